/*
 * Fills the MessageItemBinding fields from an inflated message_item layout and binds one value,
 * the MessageData's session user name, into messageSentBy. Data moves from setVariable or
 * setDataModel to a dirty flag, then to requestRebind, and later to executeBindings, which reads
 * the model once and pushes the name to the text view. Two dirty bits share mDirtyFlags under the
 * object's lock: 0x1 for a new data model and 0x2 for invalidateAll, and either one triggers the
 * same text update. hasPendingBindings stays true from a set until the next pass clears the flags.
 */
package com.veltemex.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class MessageItemBindingImpl extends MessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 34 come from view ids. Slot 0 is the root card, and slot 1 (messageSentBy)
        // has no entry here; it is reached by its layout tag, which the constructor clears.
        sViewsWithIds.put(com.veltemex.school.R.id.cardContent, 2);
        sViewsWithIds.put(com.veltemex.school.R.id.headerContent, 3);
        sViewsWithIds.put(com.veltemex.school.R.id.messageType, 4);
        sViewsWithIds.put(com.veltemex.school.R.id.messageSentByLayout, 5);
        sViewsWithIds.put(com.veltemex.school.R.id.messageDate, 6);
        sViewsWithIds.put(com.veltemex.school.R.id.imageLayout, 7);
        sViewsWithIds.put(com.veltemex.school.R.id.singleImageLayout, 8);
        sViewsWithIds.put(com.veltemex.school.R.id.singleImage, 9);
        sViewsWithIds.put(com.veltemex.school.R.id.doubleImageLayout, 10);
        sViewsWithIds.put(com.veltemex.school.R.id.doubleFirstImage, 11);
        sViewsWithIds.put(com.veltemex.school.R.id.doubleSecondImage, 12);
        sViewsWithIds.put(com.veltemex.school.R.id.thirdImageLayout, 13);
        sViewsWithIds.put(com.veltemex.school.R.id.thirdSingleImage, 14);
        sViewsWithIds.put(com.veltemex.school.R.id.thirdSecondImage, 15);
        sViewsWithIds.put(com.veltemex.school.R.id.thirdThirdImage, 16);
        sViewsWithIds.put(com.veltemex.school.R.id.fourthImageLayout, 17);
        sViewsWithIds.put(com.veltemex.school.R.id.fourthSingleImage, 18);
        sViewsWithIds.put(com.veltemex.school.R.id.fourthSecondImage, 19);
        sViewsWithIds.put(com.veltemex.school.R.id.fourthThirdImage, 20);
        sViewsWithIds.put(com.veltemex.school.R.id.fourthFourthImage, 21);
        sViewsWithIds.put(com.veltemex.school.R.id.imageCountLayout, 22);
        sViewsWithIds.put(com.veltemex.school.R.id.imageCount, 23);
        sViewsWithIds.put(com.veltemex.school.R.id.messageLayout, 24);
        sViewsWithIds.put(com.veltemex.school.R.id.messageData, 25);
        sViewsWithIds.put(com.veltemex.school.R.id.pdfLayout, 26);
        sViewsWithIds.put(com.veltemex.school.R.id.pdfCount, 27);
        sViewsWithIds.put(com.veltemex.school.R.id.fileCount, 28);
        sViewsWithIds.put(com.veltemex.school.R.id.pdfIconImageView, 29);
        sViewsWithIds.put(com.veltemex.school.R.id.fileName, 30);
        sViewsWithIds.put(com.veltemex.school.R.id.additionalInfoLayout, 31);
        sViewsWithIds.put(com.veltemex.school.R.id.additionalMessage, 32);
        sViewsWithIds.put(com.veltemex.school.R.id.buttonReply, 33);
        sViewsWithIds.put(com.veltemex.school.R.id.buttonOnlineMeeting, 34);
    }

    public MessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 35 covers slot 0 through the highest id slot, 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts and order must line up with the parent constructor. For example, its fifth view
        // argument, cardContent, is slot 2, and the sixth, cardMessageModel, is slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            );
        // Clears the tags mapBindings used to find the root and messageSentBy, then records this
        // binding on the root view.
        this.cardMessageModel.setTag(null);
        this.messageSentBy.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2, so the first pass sets messageSentBy even if no model is ever set,
        // giving it null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 is dropped. Flag 0x2 alone passes the
                // same 0x3 test, so the model is still reread.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the same property id setDataModel reports in notifyPropertyChanged. A value of
        // another type throws ClassCastException here, and any other id returns false.
        if (1 == variableId) {
            setDataModel((com.school.skoolcom.search.model.MessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataModel(@Nullable com.school.skoolcom.search.model.MessageData DataModel) {
        // The field is written before the flag, so the pass requested below reads the new model.
        this.mDataModel = DataModel;
        synchronized(this) {
            // ORs in 0x1 so that a pending invalidateAll bit, 0x2, is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 1 changed, then asks for a binding pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then clears the flags under the lock. A set arriving during the pass sets new
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataModelSessionUserName = null;
        // Read once, so the reads below use the same model even if setDataModel runs meanwhile.
        com.school.skoolcom.search.model.MessageData dataModel = mDataModel;

        // 0x3 covers both bits. With flags 0x1 (new model), 0x1 & 0x3 = 1, and with 0x2
        // (invalidateAll), 0x2 & 0x3 = 2. Both are non-zero, so the name is read either way.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null.
                if (dataModel != null) {
                    // read dataModel.session_user_name
                    dataModelSessionUserName = dataModel.getSession_user_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null name shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageSentBy, dataModelSessionUserName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataModel
        flag 1 (0x2L): null
    flag mapping end*/
}
