/*
 * Implements the question_fragment binding. Every bound view is found by id into slots 1 to 6,
 * with the LinearLayout root at slot 0, and the slots are passed to the base constructor in its
 * parameter order. A single dirty bit exists; invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view. Nothing else marks the binding dirty.
 */
package com.veltemex.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for question_fragment with no variables; executeBindings only clears the flags.
 */
@SuppressWarnings("unchecked")
public class QuestionFragmentBindingImpl extends QuestionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here decide which array index each cast in the constructor reads: timer
        // 1 up to submit 6.
        sViewsWithIds.put(com.veltemex.school.R.id.txtTimer, 1);
        sViewsWithIds.put(com.veltemex.school.R.id.txtQuestionCount, 2);
        sViewsWithIds.put(com.veltemex.school.R.id.questionLayout, 3);
        sViewsWithIds.put(com.veltemex.school.R.id.btnPrevious, 4);
        sViewsWithIds.put(com.veltemex.school.R.id.btnNext, 5);
        sViewsWithIds.put(com.veltemex.school.R.id.btnSubmit, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public QuestionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 7: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order reads slots 5, 4, 6, 3, 2, 1 so that next, previous, submit, frame, count and
        // timer reach the matching base parameters.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it means a full refresh.
                mDirtyFlags = 0x1L;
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
            // Reports true for any id without storing anything, since the layout declares no
            // variables.
            return variableSet;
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
            // Clearing the flags is all the pass does, so hasPendingBindings returns false after
            // it until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
