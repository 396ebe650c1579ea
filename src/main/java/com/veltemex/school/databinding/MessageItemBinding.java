/*
 * Declares the view references and the one bindable MessageData value of the message_item layout,
 * plus static factories that inflate that layout or attach to an already inflated one. The
 * protected constructor fills each public final field once, from the arguments a subclass passes
 * in that order, and the fields never change afterwards. The data model is read through
 * getDataModel, while setting it is left to the subclass, which also decides what gets rebound.
 * The deprecated overloads take an explicit binding component, and the others pass
 * DataBindingUtil's default component to them.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.school.skoolcom.search.model.MessageData;
import com.veltemex.school.R;

public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout additionalInfoLayout;

  @NonNull
  public final MaterialTextView additionalMessage;

  @NonNull
  public final MaterialButton buttonOnlineMeeting;

  @NonNull
  public final MaterialButton buttonReply;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final CardView cardMessageModel;

  @NonNull
  public final AppCompatImageView doubleFirstImage;

  @NonNull
  public final LinearLayout doubleImageLayout;

  @NonNull
  public final AppCompatImageView doubleSecondImage;

  @NonNull
  public final MaterialTextView fileCount;

  @NonNull
  public final MaterialTextView fileName;

  @NonNull
  public final AppCompatImageView fourthFourthImage;

  @NonNull
  public final FrameLayout fourthImageLayout;

  @NonNull
  public final AppCompatImageView fourthSecondImage;

  @NonNull
  public final AppCompatImageView fourthSingleImage;

  @NonNull
  public final AppCompatImageView fourthThirdImage;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final MaterialTextView imageCount;

  @NonNull
  public final LinearLayout imageCountLayout;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final AppCompatTextView messageData;

  @NonNull
  public final MaterialTextView messageDate;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final MaterialTextView messageSentBy;

  @NonNull
  public final LinearLayout messageSentByLayout;

  @NonNull
  public final MaterialTextView messageType;

  @NonNull
  public final LinearLayout pdfCount;

  @NonNull
  public final AppCompatImageView pdfIconImageView;

  @NonNull
  public final RelativeLayout pdfLayout;

  @NonNull
  public final AppCompatImageView singleImage;

  @NonNull
  public final LinearLayout singleImageLayout;

  @NonNull
  public final LinearLayout thirdImageLayout;

  @NonNull
  public final AppCompatImageView thirdSecondImage;

  @NonNull
  public final AppCompatImageView thirdSingleImage;

  @NonNull
  public final AppCompatImageView thirdThirdImage;

  @Bindable
  protected MessageData mDataModel;

  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout additionalInfoLayout, MaterialTextView additionalMessage,
      MaterialButton buttonOnlineMeeting, MaterialButton buttonReply, LinearLayout cardContent,
      CardView cardMessageModel, AppCompatImageView doubleFirstImage,
      LinearLayout doubleImageLayout, AppCompatImageView doubleSecondImage, MaterialTextView fileCount,
      MaterialTextView fileName, AppCompatImageView fourthFourthImage, FrameLayout fourthImageLayout,
      AppCompatImageView fourthSecondImage, AppCompatImageView fourthSingleImage,
      AppCompatImageView fourthThirdImage, LinearLayout headerContent, MaterialTextView imageCount,
      LinearLayout imageCountLayout, CardView imageLayout, AppCompatTextView messageData,
      MaterialTextView messageDate, LinearLayout messageLayout, MaterialTextView messageSentBy,
      LinearLayout messageSentByLayout, MaterialTextView messageType, LinearLayout pdfCount,
      AppCompatImageView pdfIconImageView, RelativeLayout pdfLayout, AppCompatImageView singleImage,
      LinearLayout singleImageLayout, LinearLayout thirdImageLayout, AppCompatImageView thirdSecondImage,
      AppCompatImageView thirdSingleImage, AppCompatImageView thirdThirdImage) {
    // _localFieldCount is the number of observable fields the subclass watches. The view arguments
    // below are stored as given, with no null checks, so a subclass must pass views taken from one
    // inflated message_item tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoLayout = additionalInfoLayout;
    this.additionalMessage = additionalMessage;
    this.buttonOnlineMeeting = buttonOnlineMeeting;
    this.buttonReply = buttonReply;
    this.cardContent = cardContent;
    this.cardMessageModel = cardMessageModel;
    this.doubleFirstImage = doubleFirstImage;
    this.doubleImageLayout = doubleImageLayout;
    this.doubleSecondImage = doubleSecondImage;
    this.fileCount = fileCount;
    this.fileName = fileName;
    this.fourthFourthImage = fourthFourthImage;
    this.fourthImageLayout = fourthImageLayout;
    this.fourthSecondImage = fourthSecondImage;
    this.fourthSingleImage = fourthSingleImage;
    this.fourthThirdImage = fourthThirdImage;
    this.headerContent = headerContent;
    this.imageCount = imageCount;
    this.imageCountLayout = imageCountLayout;
    this.imageLayout = imageLayout;
    this.messageData = messageData;
    this.messageDate = messageDate;
    this.messageLayout = messageLayout;
    this.messageSentBy = messageSentBy;
    this.messageSentByLayout = messageSentByLayout;
    this.messageType = messageType;
    this.pdfCount = pdfCount;
    this.pdfIconImageView = pdfIconImageView;
    this.pdfLayout = pdfLayout;
    this.singleImage = singleImage;
    this.singleImageLayout = singleImageLayout;
    this.thirdImageLayout = thirdImageLayout;
    this.thirdSecondImage = thirdSecondImage;
    this.thirdSingleImage = thirdSingleImage;
    this.thirdThirdImage = thirdThirdImage;
  }

  /**
   * Implementations store the value, which may be null, and schedule a rebind.
   */
  public abstract void setDataModel(@Nullable MessageData dataModel);

  @Nullable
  public MessageData getDataModel() {
    // Returns whatever was last set, or null before any set.
    return mDataModel;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated view is added to root;
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.message_item and creates its binding through inflateInternal. The generic
    // cast relies on that layout's binding being this type.
    return ViewDataBinding.<MessageItemBinding>inflateInternal(inflater, R.layout.message_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MessageItemBinding>inflateInternal(inflater, R.layout.message_item, null, false, component);
  }

  public static MessageItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from message_item, such as one reused in a list, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from message_item, since that is the layout id passed for the
    // lookup.
    return (MessageItemBinding)bind(component, view, R.layout.message_item);
  }
}
