/*
 * Binds FeedbackConversationStuActivity's four view fields (the list, the empty-state text, the
 * send button and the reply input) by id lookups that also check each view's type. The
 * one-argument constructor takes the window's decor view as root, so it must run after the content
 * view is set. unbind nulls the same four fields and throws IllegalStateException if called a
 * second time.
 */
package com.veltemex.school.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltemex.school.R;

public class FeedbackConversationStuActivity_ViewBinding implements Unbinder {
  private FeedbackConversationStuActivity target;

  public FeedbackConversationStuActivity_ViewBinding(FeedbackConversationStuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackConversationStuActivity_ViewBinding(FeedbackConversationStuActivity target,
      View source) {
    this.target = target;

    target.homeworkList = Utils.findRequiredViewAsType(source, R.id.homeworkList, "field 'homeworkList'", RecyclerView.class);
    target.homewrkTxt = Utils.findRequiredViewAsType(source, R.id.homewrkTxt, "field 'homewrkTxt'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.replyAdaminET = Utils.findRequiredViewAsType(source, R.id.replyAdaminET, "field 'replyAdaminET'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackConversationStuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkList = null;
    target.homewrkTxt = null;
    target.sendBtn = null;
    target.replyAdaminET = null;
  }
}
