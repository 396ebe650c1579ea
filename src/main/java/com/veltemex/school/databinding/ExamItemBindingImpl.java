/*
 * Implements the exam_item binding. The constructor maps five slots (root card 0, examName 1,
 * examSubject 2, examInfo 3, btnStartExam 4), hands them to the base constructor and schedules a
 * first full bind with invalidateAll. setDataModel and invalidateAll set dirty bits under the lock
 * on this and request a rebind. executeBindings takes and clears the bits, and if any is set it
 * writes the model's exam name and subject into their text views. examInfo and the button are only
 * exposed as references and get nothing from the model.
 */
package com.veltemex.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for exam_item: the exam name and subject come from dataModel.
 */
@SuppressWarnings("unchecked")
public class ExamItemBindingImpl extends ExamItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // examInfo and btnStartExam are found by id and have no binding expressions, so
        // executeBindings never writes them.
        sViewsWithIds.put(com.veltemex.school.R.id.examInfo, 3);
        sViewsWithIds.put(com.veltemex.school.R.id.btnStartExam, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ExamItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 5: the root, three text views and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base parameters: button, examInfo, examName, examSubject,
        // which are slots 4, 3, 1 and 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.examName.setTag(null);
        this.examSubject.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces the initial all-ones value and forces the next pass to
                // rewrite both texts even if no model was set.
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
        if (com.veltemex.school.BR.dataModel == variableId) {
            setDataModel((com.school.lfjc_uppal.onlineexam.model.ExamListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataModel(@Nullable com.school.lfjc_uppal.onlineexam.model.ExamListData DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            // Bit 0x1 marks dataModel as changed; the OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.veltemex.school.BR.dataModel);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter racing with this pass sets fresh
            // bits for another pass instead of losing them.
            mDirtyFlags = 0;
        }
        java.lang.String dataModelExam_name = null;
        java.lang.String dataModelSubject_name = null;
        com.school.lfjc_uppal.onlineexam.model.ExamListData dataModel = mDataModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, so both text views end up cleared.
                if (dataModel != null) {
                    // read dataModel.exam_name
                    dataModelExam_name = dataModel.getExam_name();
                    // read dataModel.subject_name
                    dataModelSubject_name = dataModel.getSubject_name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examName, dataModelExam_name);
            // Example: a model with subject name Physics shows Physics in examSubject after the
            // next pass, while examInfo keeps whatever text it had.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examSubject, dataModelSubject_name);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
