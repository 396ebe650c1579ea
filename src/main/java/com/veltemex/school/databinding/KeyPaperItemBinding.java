/*
 * Gives code direct references to the views of key_paper_item: a passage, a question text and
 * image, four option rows each with a text and a tick image, and layouts for the student's answer
 * and the correct answer. A binding is created through the inflate or bind factories, which give
 * the layout id to the data binding runtime; that runtime then calls the protected constructor
 * with the mapped views. With no variables declared, nothing in this type writes to the views, so
 * any text, image or visibility they show has to be set through these fields.
 */
package com.veltemex.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltemex.school.R;

/**
 * Base type for the key_paper_item layout. It holds one final reference for each view that has
 * an id and no variables. The parameters follow the order in which KeyPaperItemBindingImpl passes
 * its casts: constraintLayout (id constraint_layout, slot 1) comes after optionsLayout.
 */
public abstract class KeyPaperItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actualAnswerLayout;

  @NonNull
  public final LinearLayout answerLayout;

  /**
   * Typed LinearLayout, so the view that carries this id in the layout has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final AppCompatTextView correctAnswer;

  @NonNull
  public final AppCompatImageView imgQuestion;

  @NonNull
  public final FrameLayout imgQuestionLayout;

  @NonNull
  public final RelativeLayout opt1Layout;

  @NonNull
  public final RelativeLayout opt2Layout;

  @NonNull
  public final RelativeLayout opt3Layout;

  @NonNull
  public final RelativeLayout opt4Layout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AppCompatTextView studentAnswer;

  @NonNull
  public final LinearLayout studentAnswerLayout;

  @NonNull
  public final AppCompatImageView tick1;

  @NonNull
  public final AppCompatImageView tick2;

  @NonNull
  public final AppCompatImageView tick3;

  @NonNull
  public final AppCompatImageView tick4;

  @NonNull
  public final AppCompatTextView txtOption1;

  @NonNull
  public final AppCompatTextView txtOption2;

  @NonNull
  public final AppCompatTextView txtOption3;

  @NonNull
  public final AppCompatTextView txtOption4;

  @NonNull
  public final AppCompatTextView txtPassage;

  @NonNull
  public final AppCompatTextView txtQuestion;

  /**
   * Each field is assigned once from the parameter of the same name, but parameters of one type
   * are interchangeable to the compiler. For example, the five LinearLayout parameters
   * (actualAnswerLayout, answerLayout, optionsLayout, constraintLayout, studentAnswerLayout) or
   * the four tick images could be swapped in a caller without an error, putting the wrong view in
   * a field.
   */
  protected KeyPaperItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actualAnswerLayout, LinearLayout answerLayout, AppCompatTextView correctAnswer,
      AppCompatImageView imgQuestion, FrameLayout imgQuestionLayout, RelativeLayout opt1Layout,
      RelativeLayout opt2Layout, RelativeLayout opt3Layout, RelativeLayout opt4Layout,
      LinearLayout optionsLayout, LinearLayout constraintLayout, AppCompatTextView studentAnswer,
      LinearLayout studentAnswerLayout, AppCompatImageView tick1, AppCompatImageView tick2,
      AppCompatImageView tick3, AppCompatImageView tick4, AppCompatTextView txtOption1,
      AppCompatTextView txtOption2, AppCompatTextView txtOption3, AppCompatTextView txtOption4,
      AppCompatTextView txtPassage, AppCompatTextView txtQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualAnswerLayout = actualAnswerLayout;
    this.answerLayout = answerLayout;
    this.correctAnswer = correctAnswer;
    this.imgQuestion = imgQuestion;
    this.imgQuestionLayout = imgQuestionLayout;
    this.opt1Layout = opt1Layout;
    this.opt2Layout = opt2Layout;
    this.opt3Layout = opt3Layout;
    this.opt4Layout = opt4Layout;
    this.optionsLayout = optionsLayout;
    this.constraintLayout = constraintLayout;
    this.studentAnswer = studentAnswer;
    this.studentAnswerLayout = studentAnswerLayout;
    this.tick1 = tick1;
    this.tick2 = tick2;
    this.tick3 = tick3;
    this.tick4 = tick4;
    this.txtOption1 = txtOption1;
    this.txtOption2 = txtOption2;
    this.txtOption3 = txtOption3;
    this.txtOption4 = txtOption4;
    this.txtPassage = txtPassage;
    this.txtQuestion = txtQuestion;
  }

  @NonNull
  public static KeyPaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, so the runtime builds the binding without a custom binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyPaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes key_paper_item's layout id, so the runtime inflates that layout and returns its
    // binding; when attachToRoot is true, the root view is added to root.
    return ViewDataBinding.<KeyPaperItemBinding>inflateInternal(inflater, R.layout.key_paper_item, root, attachToRoot, component);
  }

  @NonNull
  public static KeyPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyPaperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view.
    return ViewDataBinding.<KeyPaperItemBinding>inflateInternal(inflater, R.layout.key_paper_item, null, false, component);
  }

  public static KeyPaperItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyPaperItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the runtime picks the binding from the key_paper_item
    // layout id and the result is cast to this type.
    return (KeyPaperItemBinding)bind(component, view, R.layout.key_paper_item);
  }
}
