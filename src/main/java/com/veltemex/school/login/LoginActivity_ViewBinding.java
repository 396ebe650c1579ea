/*
 * Binds LoginActivity's four annotated view fields by looking each one up by id in a source view,
 * which defaults to the window's decor view; a missing view or a wrong type makes the lookup fail.
 * unbind nulls those fields and clears the target, and a second call throws IllegalStateException.
 * The terms checkbox is not bound here, because initViews finds it itself.
 */
package com.veltemex.school.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltemex.school.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobileNum, "field 'mobileNum'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.notRegister = Utils.findRequiredViewAsType(source, R.id.notRegister, "field 'notRegister'", TextView.class);
    target.school_logo = Utils.findRequiredViewAsType(source, R.id.school_logo, "field 'school_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNum = null;
    target.btnSubmit = null;
    target.notRegister = null;
    target.school_logo = null;
  }
}
