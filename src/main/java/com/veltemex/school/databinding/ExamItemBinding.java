/*
 * Declares the bound views and the dataModel variable of exam_item, the row for an exam that can
 * still be taken, plus its static factories. ExamItemBindingImpl builds the instance and
 * implements setDataModel. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, which give the exam_item
 * layout id to ViewDataBinding.inflateInternal. The bind overloads do the same for an already
 * inflated view.
 */
package com.veltemex.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.school.lfjc_uppal.onlineexam.model.ExamListData;
import com.veltemex.school.R;

/**
 * Base type for the exam_item layout (one open exam with its Start button); variable dataModel.
 */
public abstract class ExamItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnStartExam;

  @NonNull
  public final AppCompatTextView examInfo;

  @NonNull
  public final AppCompatTextView examName;

  @NonNull
  public final AppCompatTextView examSubject;

  /**
   * Set by the subclass's setDataModel and read by getDataModel and by the binding pass; null is
   * allowed.
   */
  @Bindable
  protected ExamListData mDataModel;

  protected ExamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnStartExam, AppCompatTextView examInfo, AppCompatTextView examName,
      AppCompatTextView examSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartExam = btnStartExam;
    this.examInfo = examInfo;
    this.examName = examName;
    this.examSubject = examSubject;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind so the name and
   * subject texts refresh.
   */
  public abstract void setDataModel(@Nullable ExamListData dataModel);

  @Nullable
  public ExamListData getDataModel() {
    return mDataModel;
  }

  @NonNull
  public static ExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ExamItemBinding>inflateInternal(inflater, R.layout.exam_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view.
    return ViewDataBinding.<ExamItemBinding>inflateInternal(inflater, R.layout.exam_item, null, false, component);
  }

  public static ExamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The exam_item layout id selects the binding the runtime creates for view; the result is cast
    // to ExamItemBinding.
    return (ExamItemBinding)bind(component, view, R.layout.exam_item);
  }
}
