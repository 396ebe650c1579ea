/*
 * Binds FeedbackActivity's three view fields by looking up their ids under a root view and
 * checking each view's type. unbind sets the fields back to null and may run only once; a second
 * call throws IllegalStateException. The one-argument constructor uses the window's decor view as
 * root, so it must run after the content view is set.
 */
package com.veltemex.school.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veltemex.school.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.homeworkList = Utils.findRequiredViewAsType(source, R.id.homeworkList, "field 'homeworkList'", RecyclerView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.homewrkTxt = Utils.findRequiredViewAsType(source, R.id.homewrkTxt, "field 'homewrkTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkList = null;
    target.floatingActionButton = null;
    target.homewrkTxt = null;
  }
}
