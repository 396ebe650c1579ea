/*
 * Declares the views of question_fragment as final references and offers static factories that
 * create the binding. The inflate overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, which give the layout id
 * to ViewDataBinding.inflateInternal. The bind overloads do the same for a view that is already
 * inflated. QuestionFragmentBindingImpl supplies the constructor arguments from its slot array,
 * and with no variables there is nothing to set.
 */
package com.veltemex.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.veltemex.school.R;

/**
 * Base type for the question_fragment layout: the running exam's timer, question counter, the
 * frame that holds the current question_item and the Previous/Next/Submit buttons. No variables.
 */
public abstract class QuestionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final FrameLayout questionLayout;

  @NonNull
  public final AppCompatTextView txtQuestionCount;

  @NonNull
  public final AppCompatTextView txtTimer;

  /**
   * The three MaterialButton parameters come first, in the order next, previous, submit. Since
   * they share one type, as do the two text views, an argument swapped in a caller compiles and
   * leaves a field holding the wrong button or label.
   */
  protected QuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, MaterialButton btnPrevious, MaterialButton btnSubmit,
      FrameLayout questionLayout, AppCompatTextView txtQuestionCount, AppCompatTextView txtTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.questionLayout = questionLayout;
    this.txtQuestionCount = txtQuestionCount;
    this.txtTimer = txtTimer;
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the returned root view stays
    // detached.
    return ViewDataBinding.<QuestionFragmentBinding>inflateInternal(inflater, R.layout.question_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root.
    return ViewDataBinding.<QuestionFragmentBinding>inflateInternal(inflater, R.layout.question_fragment, null, false, component);
  }

  public static QuestionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The question_fragment layout id selects the binding the runtime builds for view; the result
    // is cast to this type.
    return (QuestionFragmentBinding)bind(component, view, R.layout.question_fragment);
  }
}
