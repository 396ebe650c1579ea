/*
 * Locates the 24 views of an inflated layout and hands them to the KeyPaperItemBinding
 * constructor, keeping the root ConstraintLayout itself in mboundView0. The static id table tells
 * mapBindings which array slot each view id fills, and the private constructor casts each slot to
 * the type the parent constructor takes. No variables or expressions are bound. setVariable stores
 * nothing, and executeBindings only clears the dirty flag that invalidateAll sets, so
 * hasPendingBindings turns false after the first binding pass.
 */
package com.veltemex.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class KeyPaperItemBindingImpl extends KeyPaperItemBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // so slots 1 to 23 come from here, and the array size of 24 passed below must stay one
        // above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltemex.school.R.id.constraint_layout, 1);
        sViewsWithIds.put(com.veltemex.school.R.id.imgQuestionLayout, 2);
        sViewsWithIds.put(com.veltemex.school.R.id.imgQuestion, 3);
        sViewsWithIds.put(com.veltemex.school.R.id.txtPassage, 4);
        sViewsWithIds.put(com.veltemex.school.R.id.txtQuestion, 5);
        sViewsWithIds.put(com.veltemex.school.R.id.answerLayout, 6);
        sViewsWithIds.put(com.veltemex.school.R.id.studentAnswerLayout, 7);
        sViewsWithIds.put(com.veltemex.school.R.id.studentAnswer, 8);
        sViewsWithIds.put(com.veltemex.school.R.id.actualAnswerLayout, 9);
        sViewsWithIds.put(com.veltemex.school.R.id.correctAnswer, 10);
        sViewsWithIds.put(com.veltemex.school.R.id.optionsLayout, 11);
        sViewsWithIds.put(com.veltemex.school.R.id.opt1Layout, 12);
        sViewsWithIds.put(com.veltemex.school.R.id.tick1, 13);
        sViewsWithIds.put(com.veltemex.school.R.id.txtOption1, 14);
        sViewsWithIds.put(com.veltemex.school.R.id.opt2Layout, 15);
        sViewsWithIds.put(com.veltemex.school.R.id.tick2, 16);
        sViewsWithIds.put(com.veltemex.school.R.id.txtOption2, 17);
        sViewsWithIds.put(com.veltemex.school.R.id.opt3Layout, 18);
        sViewsWithIds.put(com.veltemex.school.R.id.tick3, 19);
        sViewsWithIds.put(com.veltemex.school.R.id.txtOption3, 20);
        sViewsWithIds.put(com.veltemex.school.R.id.opt4Layout, 21);
        sViewsWithIds.put(com.veltemex.school.R.id.tick4, 22);
        sViewsWithIds.put(com.veltemex.school.R.id.txtOption4, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KeyPaperItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree under root once, filling the 24-slot array from the id table, then
        // passes it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private KeyPaperItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange returns false.
        // Each cast must match the view's real class in the layout, or construction throws
        // ClassCastException, and the argument order must follow the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a dirty flag set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and the single flag 0x1 means rebind everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
