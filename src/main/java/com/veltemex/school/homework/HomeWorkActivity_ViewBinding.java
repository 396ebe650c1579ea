/*
 * Butter Knife binding for HomeWorkActivity. It looks up the list and the placeholder text by id,
 * either in a given view or in the window's decor view, and assigns them to the activity's fields;
 * unbind clears them again.
 */
package com.veltemex.school.homework;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltemex.school.R;

public class HomeWorkActivity_ViewBinding implements Unbinder {
  private HomeWorkActivity target;

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
    this.target = target;

    target.homeworkList = Utils.findRequiredViewAsType(source, R.id.homeworkList, "field 'homeworkList'", RecyclerView.class);
    target.homewrkTxt = Utils.findRequiredViewAsType(source, R.id.homewrkTxt, "field 'homewrkTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWorkActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkList = null;
    target.homewrkTxt = null;
  }
}
