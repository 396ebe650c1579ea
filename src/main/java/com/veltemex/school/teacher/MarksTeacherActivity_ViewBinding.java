/*
 * Binds the marks-entry screen's twenty views into fields of a MarksTeacherActivity and clears
 * them again. A constructor looks up each view by id in a source view and stores it in the
 * matching field; unbind later nulls the same fields. A binding is used once, as a second unbind
 * throws.
 */
package com.veltemex.school.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltemex.school.R;

public class MarksTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private MarksTeacherActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set, or
   * the required lookups fail.
   */
  @UiThread
  public MarksTeacherActivity_ViewBinding(MarksTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view containing these ids, not only the decor view.
   */
  @UiThread
  public MarksTeacherActivity_ViewBinding(MarksTeacherActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing or
    // the view is not of the given class.
    target.academic_years = Utils.findRequiredViewAsType(source, R.id.academic_years, "field 'academic_years'", Spinner.class);
    target.exams_type = Utils.findRequiredViewAsType(source, R.id.exams_type, "field 'exams_type'", Spinner.class);
    target.get_teacher_classes = Utils.findRequiredViewAsType(source, R.id.get_teacher_classes, "field 'get_teacher_classes'", Spinner.class);
    target.get_teacher_sections = Utils.findRequiredViewAsType(source, R.id.get_teacher_sections, "field 'get_teacher_sections'", Spinner.class);
    target.get_teacher_subjects = Utils.findRequiredViewAsType(source, R.id.get_teacher_subjects, "field 'get_teacher_subjects'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.subjectMaxMarksRV = Utils.findRequiredViewAsType(source, R.id.subjectMaxMarksRV, "field 'subjectMaxMarksRV'", RecyclerView.class);
    target.maxMarks = Utils.findRequiredViewAsType(source, R.id.maxMarks, "field 'maxMarks'", TextView.class);
    target.maxMarks1 = Utils.findRequiredViewAsType(source, R.id.maxMarks1, "field 'maxMarks1'", TextView.class);
    target.maxMarks2 = Utils.findRequiredViewAsType(source, R.id.maxMarks2, "field 'maxMarks2'", TextView.class);
    target.maxMarks3 = Utils.findRequiredViewAsType(source, R.id.maxMarks3, "field 'maxMarks3'", TextView.class);
    target.etMarks = Utils.findRequiredViewAsType(source, R.id.etMarks, "field 'etMarks'", EditText.class);
    // Field names and ids differ here: checkBox1 to checkBox4 take the views with ids checkItem1
    // to checkItem4.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkItem1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkItem2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkItem3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkItem4, "field 'checkBox4'", CheckBox.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marksLayout, "field 'marksLayout'", LinearLayout.class);
    target.marksLayout1 = Utils.findRequiredViewAsType(source, R.id.marksLayout1, "field 'marksLayout1'", LinearLayout.class);
    target.marksLayout2 = Utils.findRequiredViewAsType(source, R.id.marksLayout2, "field 'marksLayout2'", LinearLayout.class);
    target.marksLayout3 = Utils.findRequiredViewAsType(source, R.id.marksLayout3, "field 'marksLayout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarksTeacherActivity target = this.target;
    // The local copy lets the field be cleared first, so a repeated call fails here before
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so those fields must not be used after unbind.
    target.academic_years = null;
    target.exams_type = null;
    target.get_teacher_classes = null;
    target.get_teacher_sections = null;
    target.get_teacher_subjects = null;
    target.recyclerView = null;
    target.subjectMaxMarksRV = null;
    target.maxMarks = null;
    target.maxMarks1 = null;
    target.maxMarks2 = null;
    target.maxMarks3 = null;
    target.etMarks = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.marksLayout = null;
    target.marksLayout1 = null;
    target.marksLayout2 = null;
    target.marksLayout3 = null;
  }
}
