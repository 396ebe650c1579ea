/*
 * Binds the @BindView fields of ProfileActivity by looking up each id under a root view, and
 * clears them again on unbind.
 */
package com.veltemex.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Uses the activity window's decor view as the root, so the activity's content must already be
   * set.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field description,
    // when the id is absent or the view has another type.
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", ImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.studentName, "field 'studentName'", TextView.class);
    target.studentClass = Utils.findRequiredViewAsType(source, R.id.studentClass, "field 'studentClass'", TextView.class);
    target.studentSec = Utils.findRequiredViewAsType(source, R.id.studentSec, "field 'studentSec'", TextView.class);
    target.admNo = Utils.findRequiredViewAsType(source, R.id.admNo, "field 'admNo'", TextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobileNo, "field 'mobileNo'", TextView.class);
    target.alMbno = Utils.findRequiredViewAsType(source, R.id.alMbno, "field 'alMbno'", TextView.class);
    target.studentDob = Utils.findRequiredViewAsType(source, R.id.studentDob, "field 'studentDob'", TextView.class);
    target.studentAdd = Utils.findRequiredViewAsType(source, R.id.studentAdd, "field 'studentAdd'", TextView.class);
  }

  /**
   * Can run only once. The first call clears the target and every bound field so the activity no
   * longer holds its views; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPic = null;
    target.studentName = null;
    target.studentClass = null;
    target.studentSec = null;
    target.admNo = null;
    target.mobileNo = null;
    target.alMbno = null;
    target.studentDob = null;
    target.studentAdd = null;
  }
}
