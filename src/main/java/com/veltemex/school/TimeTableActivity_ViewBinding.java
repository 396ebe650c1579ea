/*
 * Butter Knife binding for TimeTableActivity that fills five view fields from the layout: the
 * WebView, the radio group, both layouts and timeBtn. Each lookup is required and checked for
 * type, so a missing or mistyped view fails at bind time, not on first use. unbind sets all five
 * fields to null, and calling it a second time throws.
 */
package com.veltemex.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeTableActivity_ViewBinding implements Unbinder {
  private TimeTableActivity target;

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    // The one-argument form binds against the activity's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.photos_view, "field 'radioGroup'", RadioGroup.class);
    target.no_records_layout = Utils.findRequiredViewAsType(source, R.id.no_records, "field 'no_records_layout'", LinearLayout.class);
    target.timeTableLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeTableLayout'", RelativeLayout.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'timeBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableActivity target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.radioGroup = null;
    target.no_records_layout = null;
    target.timeTableLayout = null;
    target.timeBtn = null;
  }
}
