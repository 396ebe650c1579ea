/*
 * Copies the six texts of a QuestionData (passage, question and four options) into two text views
 * and four radio buttons of the question item layout. Changes are tracked in a dirty-flag long.
 * setQuestionModel sets bit 0x1 and invalidateAll sets bit 0x2, and each then calls requestRebind.
 * Later, executeBindings takes a snapshot of the flags under a lock, clears them and pushes the
 * texts. The radio group is found by id but gets no bound value.
 */
package com.veltemex.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for question_item: passage, question and option texts come from questionModel.
 */
@SuppressWarnings("unchecked")
public class QuestionItemBindingImpl extends QuestionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id optionsGroup goes to index 7 of the array that mapBindings fills, and
        // the private constructor casts that entry to the RadioGroup.
        sViewsWithIds.put(com.veltemex.school.R.id.optionsGroup, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public QuestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 views by index: 0 is the root LinearLayout, 1 and 2 are the text
        // views, 3 to 6 are the radio buttons and 7 is the group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the placeholder tags that mapBindings used to locate these
        // views.
        this.mboundView0.setTag(null);
        this.txtPassage.setTag(null);
        this.txtQuestion.setTag(null);
        this.option1.setTag(null);
        this.option2.setTag(null);
        this.option3.setTag(null);
        this.option4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Both bits
                // fall inside the 0x3 mask, so the model is still re-read.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the questionModel id is accepted. Any other id returns false, so the caller learns
        // that the variable does not belong to this layout.
        if (com.veltemex.school.BR.questionModel == variableId) {
            setQuestionModel((com.school.lfjc_uppal.onlineexam.model.QuestionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed; executeBindings then sets all six texts to null.
     */
    public void setQuestionModel(@Nullable com.school.lfjc_uppal.onlineexam.model.QuestionData QuestionModel) {
        this.mQuestionModel = QuestionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.veltemex.school.BR.questionModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so a setter that runs during binding
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionModelPassage = null;
        java.lang.String questionModelQuestion = null;
        java.lang.String questionModelOption1 = null;
        java.lang.String questionModelOption2 = null;
        java.lang.String questionModelOption3 = null;
        java.lang.String questionModelOption4 = null;
        com.school.lfjc_uppal.onlineexam.model.QuestionData questionModel = mQuestionModel;

        // After setQuestionModel the flags are 0x1, and 0x1 & 0x3 = 1, so every getter is called
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (questionModel != null) {
                    // read questionModel.passage
                    questionModelPassage = questionModel.getPassage();
                    // read questionModel.question
                    questionModelQuestion = questionModel.getQuestion();
                    // read questionModel.option1
                    questionModelOption1 = questionModel.getOption1();
                    // read questionModel.option2
                    questionModelOption2 = questionModel.getOption2();
                    // read questionModel.option3
                    questionModelOption3 = questionModel.getOption3();
                    // read questionModel.option4
                    questionModelOption4 = questionModel.getOption4();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPassage, questionModelPassage);
            // TextViewBindingAdapter.setText leaves a view untouched when its current text already
            // has the same content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtQuestion, questionModelQuestion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option1, questionModelOption1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option2, questionModelOption2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option3, questionModelOption3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option4, questionModelOption4);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
