/*
 * Concrete binding for the tip selection dialog. The public constructor scans the root once and
 * fills a 14-slot array: the root goes in slot 0, and each id-bearing view goes in the slot given
 * by sViewsWithIds. It then hands those slots to the parent's final fields. No variables or
 * expressions are bound, so the dirty flag only records that a rebind pass was requested, and
 * executeBindings just clears it. Every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class LayoutTipSelectionDialogBindingImpl extends LayoutTipSelectionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot numbers must stay below the count
     * passed to mapBindings and must match the indexes read in the private constructor. For
     * example, radio5 lands in slot 3 and is passed as the seventh view argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tip_selection_percentage_area, 1);
        sViewsWithIds.put(R.id.radioBtnGroup, 2);
        sViewsWithIds.put(R.id.radio5, 3);
        sViewsWithIds.put(R.id.radio10, 4);
        sViewsWithIds.put(R.id.radio15, 5);
        sViewsWithIds.put(R.id.radio20, 6);
        sViewsWithIds.put(R.id.radio25, 7);
        sViewsWithIds.put(R.id.custom_tip_amount, 8);
        sViewsWithIds.put(R.id.tip_percentage_tip_amount_separator, 9);
        sViewsWithIds.put(R.id.tipAmountText, 10);
        sViewsWithIds.put(R.id.totalTipAmount, 11);
        sViewsWithIds.put(R.id.skipTipButton, 12);
        sViewsWithIds.put(R.id.applyTipButton, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutTipSelectionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count: the root plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutTipSelectionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[13]
            , (AppCompatButton) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[3]
            , (RadioGroup) bindings[2]
            , (AppCompatButton) bindings[12]
            , (TextView) bindings[10]
            , (View) bindings[9]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[11]
            );
        // Slot 0 is the root LinearLayout, which has no public field and is kept only here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it
        // without scanning again.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, so hasPendingBindings returns true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables are declared. Writing under the lock
                // keeps this value consistent with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags to zero, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
