/*
 * Binds ContactActivity's eight fields to their views by id and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root to search, and the
 * two-argument one searches the given view.
 */
package com.veltemex.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, so the
    // layout must hold all eight views.
    target.schoolImage = Utils.findRequiredViewAsType(source, R.id.schoolImage, "field 'schoolImage'", ImageView.class);
    target.schoolLogo = Utils.findRequiredViewAsType(source, R.id.schoolLogo, "field 'schoolLogo'", ImageView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'schoolName'", TextView.class);
    target.schoolAddress = Utils.findRequiredViewAsType(source, R.id.schoolAddress, "field 'schoolAddress'", TextView.class);
    target.schoolEmail = Utils.findRequiredViewAsType(source, R.id.schoolEmail, "field 'schoolEmail'", TextView.class);
    target.schoolWebsite = Utils.findRequiredViewAsType(source, R.id.schoolWebsite, "field 'schoolWebsite'", TextView.class);
    target.schoolPhone1 = Utils.findRequiredViewAsType(source, R.id.schoolPhone1, "field 'schoolPhone1'", TextView.class);
    target.schoolPhone2 = Utils.findRequiredViewAsType(source, R.id.schoolPhone2, "field 'schoolPhone2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolImage = null;
    target.schoolLogo = null;
    target.schoolName = null;
    target.schoolAddress = null;
    target.schoolEmail = null;
    target.schoolWebsite = null;
    target.schoolPhone1 = null;
    target.schoolPhone2 = null;
  }
}
