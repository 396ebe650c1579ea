/*
 * Declares the views of question_item (passage, question text, a radio group and four radio
 * options) and the questionModel variable, plus static factories. A generated subclass supplies
 * the constructor arguments and implements setQuestionModel. The inflate overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the overloads that take one, which
 * give the layout id to ViewDataBinding.inflateInternal. The bind overloads do the same for a view
 * that is already inflated.
 */
package com.veltemex.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.school.lfjc_uppal.onlineexam.model.QuestionData;
import com.veltemex.school.R;

/**
 * Base type for the question_item layout: one question with its four options; variable
 * questionModel.
 */
public abstract class QuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioGroup optionsGroup;

  @NonNull
  public final AppCompatTextView txtPassage;

  @NonNull
  public final AppCompatTextView txtQuestion;

  /**
   * Stored by the subclass's setQuestionModel and returned by getQuestionModel; it may be null.
   */
  @Bindable
  protected QuestionData mQuestionModel;

  /**
   * The four RadioButton parameters share one type, so they must be passed as option1 to option4
   * in that order; a swap would still compile.
   */
  protected QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton option1, RadioButton option2, RadioButton option3, RadioButton option4,
      RadioGroup optionsGroup, AppCompatTextView txtPassage, AppCompatTextView txtQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.optionsGroup = optionsGroup;
    this.txtPassage = txtPassage;
    this.txtQuestion = txtQuestion;
  }

  /**
   * An implementation is expected to store the model and request a rebind so the bound views
   * reflect it.
   */
  public abstract void setQuestionModel(@Nullable QuestionData questionModel);

  @Nullable
  public QuestionData getQuestionModel() {
    return mQuestionModel;
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return ViewDataBinding.<QuestionItemBinding>inflateInternal(inflater, R.layout.question_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed; the caller attaches the returned root view.
    return ViewDataBinding.<QuestionItemBinding>inflateInternal(inflater, R.layout.question_item, null, false, component);
  }

  public static QuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The question_item layout id tells the runtime which binding to build for view; the result is
    // cast to QuestionItemBinding.
    return (QuestionItemBinding)bind(component, view, R.layout.question_item);
  }
}
