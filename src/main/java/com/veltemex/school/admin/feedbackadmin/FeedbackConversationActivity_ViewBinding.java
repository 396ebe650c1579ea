/*
 * Butter Knife binding for the conversation screen. It finds the four required views by id under a
 * root view, assigns them to the activity's fields, and sets those fields back to null on unbind.
 * Lookup fails at bind time if an id is missing or has the wrong type.
 */
package com.veltemex.school.admin.feedbackadmin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltemex.school.R;

public class FeedbackConversationActivity_ViewBinding implements Unbinder {
  private FeedbackConversationActivity target;

  public FeedbackConversationActivity_ViewBinding(FeedbackConversationActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackConversationActivity_ViewBinding(FeedbackConversationActivity target, View source) {
    this.target = target;

    target.homeworkList = Utils.findRequiredViewAsType(source, R.id.homeworkList, "field 'homeworkList'", RecyclerView.class);
    target.homewrkTxt = Utils.findRequiredViewAsType(source, R.id.homewrkTxt, "field 'homewrkTxt'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.replyAdaminET = Utils.findRequiredViewAsType(source, R.id.replyAdaminET, "field 'replyAdaminET'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackConversationActivity target = this.target;
    // unbind works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkList = null;
    target.homewrkTxt = null;
    target.sendBtn = null;
    target.replyAdaminET = null;
  }
}
