/*
 * Looks up twelve views by id in a source view and assigns them to HomeActivity's fields; unbind
 * later sets the same fields back to null. findRequiredViewAsType throws when a view is missing or
 * has another type, and the error names the field from the description string.
 */
package com.veltemex.school.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.adprogressbarlib.AdCircleProgress;
import com.chahinem.pageindicator.PageIndicator;
import com.veltemex.school.R;

/**
 * Wires the annotated fields of HomeActivity to their views, and clears them in unbind.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view so the whole activity tree is searched, which needs the content
    // view already set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message when the lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.recentList = Utils.findRequiredViewAsType(source, R.id.recentList, "field 'recentList'", RecyclerView.class);
    target.recentMess = Utils.findRequiredViewAsType(source, R.id.recentMess, "field 'recentMess'", TextView.class);
    target.noMessa = Utils.findRequiredViewAsType(source, R.id.noMessa, "field 'noMessa'", TextView.class);
    target.noGallery = Utils.findRequiredViewAsType(source, R.id.noGallery, "field 'noGallery'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // The field name fullGallery differs from its id, gallery.
    target.fullGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'fullGallery'", RelativeLayout.class);
    target.horizontalIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'horizontalIndicator'", PageIndicator.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'messageList'", RecyclerView.class);
    target._adCircleProgressView = Utils.findRequiredViewAsType(source, R.id.downloadProgressView, "field '_adCircleProgressView'", AdCircleProgress.class);
    target._frameProgressLayout = Utils.findRequiredViewAsType(source, R.id.downloadingLayout, "field '_frameProgressLayout'", FrameLayout.class);
    target._txtDownloadPercentage = Utils.findRequiredViewAsType(source, R.id.downloadPercentage, "field '_txtDownloadPercentage'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a later call fails the
    // check above.
    this.target = null;

    target.viewPager = null;
    target.recentList = null;
    target.recentMess = null;
    target.noMessa = null;
    target.noGallery = null;
    target.gridView = null;
    target.fullGallery = null;
    target.horizontalIndicator = null;
    target.messageList = null;
    target._adCircleProgressView = null;
    target._frameProgressLayout = null;
    target._txtDownloadPercentage = null;
  }
}
