/*
 * Binds FeedbackAdminActivity's homeworkList and homewrkTxt fields to their views by id, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when a view is absent or has another type.
 */
package com.veltemex.school.admin.feedbackadmin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltemex.school.R;

public class FeedbackAdminActivity_ViewBinding implements Unbinder {
  private FeedbackAdminActivity target;

  public FeedbackAdminActivity_ViewBinding(FeedbackAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAdminActivity_ViewBinding(FeedbackAdminActivity target, View source) {
    this.target = target;

    target.homeworkList = Utils.findRequiredViewAsType(source, R.id.homeworkList, "field 'homeworkList'", RecyclerView.class);
    target.homewrkTxt = Utils.findRequiredViewAsType(source, R.id.homewrkTxt, "field 'homewrkTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackAdminActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkList = null;
    target.homewrkTxt = null;
  }
}
