/*
 * Declares the bound views and the dataModel variable of exam_completed_item, plus the static
 * factories that create a binding. ExamCompletedItemBindingImpl supplies the constructor arguments
 * and implements setDataModel. Each inflate overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, which hands the layout id
 * to ViewDataBinding.inflateInternal. The bind overloads follow the same pattern for a view that
 * is already inflated.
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
 * Base type for the exam_completed_item layout (one submitted exam with its Key paper button);
 * variable dataModel.
 */
public abstract class ExamCompletedItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnKeyPaper;

  @NonNull
  public final AppCompatTextView examName;

  @NonNull
  public final AppCompatTextView examSubject;

  /**
   * Stored by the subclass's setter and read both by getDataModel and by the binding pass; it may
   * be null.
   */
  @Bindable
  protected ExamListData mDataModel;

  protected ExamCompletedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnKeyPaper, AppCompatTextView examName, AppCompatTextView examSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKeyPaper = btnKeyPaper;
    this.examName = examName;
    this.examSubject = examSubject;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind, or the text views
   * keep their old values.
   */
  public abstract void setDataModel(@Nullable ExamListData dataModel);

  @Nullable
  public ExamListData getDataModel() {
    return mDataModel;
  }

  @NonNull
  public static ExamCompletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamCompletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned root view is not
    // added to it.
    return ViewDataBinding.<ExamCompletedItemBinding>inflateInternal(inflater, R.layout.exam_completed_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExamCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamCompletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view gets its layout params only when it is later added to
    // one.
    return ViewDataBinding.<ExamCompletedItemBinding>inflateInternal(inflater, R.layout.exam_completed_item, null, false, component);
  }

  public static ExamCompletedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamCompletedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding runtime which binding to build for view; the result is
    // cast to this type.
    return (ExamCompletedItemBinding)bind(component, view, R.layout.exam_completed_item);
  }
}
