/*
 * Butter Knife binding that looks up the required school_logo ImageView in the activity's decor
 * view and assigns it to the field. unbind clears the field, and a second unbind throws.
 */
package com.veltemex.school;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplachActivity_ViewBinding implements Unbinder {
  private SplachActivity target;

  @UiThread
  public SplachActivity_ViewBinding(SplachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplachActivity_ViewBinding(SplachActivity target, View source) {
    this.target = target;

    target.school_logo = Utils.findRequiredViewAsType(source, R.id.school_logo, "field 'school_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplachActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.school_logo = null;
  }
}
