/*
 * Holds the three views of the pdf_item layout and offers static factories that inflate it or bind
 * to an already inflated instance. No variables are declared, so a binding only gives typed access
 * to pdfFileName, pdfIconImageView and pdfLayout. The deprecated overloads take an explicit
 * component, and the others use DataBindingUtil's default.
 */
package com.veltemex.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.veltemex.school.R;

public abstract class PdfItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView pdfFileName;

  @NonNull
  public final AppCompatImageView pdfIconImageView;

  @NonNull
  public final RelativeLayout pdfLayout;

  protected PdfItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView pdfFileName, AppCompatImageView pdfIconImageView, RelativeLayout pdfLayout) {
    // Stores the views as passed, with no checks, so a subclass must supply them from one inflated
    // pdf_item tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfFileName = pdfFileName;
    this.pdfIconImageView = pdfIconImageView;
    this.pdfLayout = pdfLayout;
  }

  @NonNull
  public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pdf_item through inflateInternal; attachToRoot decides whether the view is
    // added to root.
    return ViewDataBinding.<PdfItemBinding>inflateInternal(inflater, R.layout.pdf_item, root, attachToRoot, component);
  }

  @NonNull
  public static PdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the root view itself.
    return ViewDataBinding.<PdfItemBinding>inflateInternal(inflater, R.layout.pdf_item, null, false, component);
  }

  public static PdfItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a pdf_item layout, the layout id passed here.
    return (PdfItemBinding)bind(component, view, R.layout.pdf_item);
  }
}
