/*
 * Concrete footer binding. Unlike the add-on and header bindings, the root here is a
 * RelativeLayout kept privately in slot 0, and background is a separate FrameLayout in slot 1. The
 * constructor scans eight slots, passes seven views to the parent, tags the root and requests a
 * pass. Because no variables exist, that pass only clears the dirty flag.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class LineItemFooterBindingImpl extends LineItemFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Background is mapped by id at slot 1, which shows it is a child of the root rather than the
     * root itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.editBtn, 2);
        sViewsWithIds.put(R.id.deleteBtn, 3);
        sViewsWithIds.put(R.id.quantityDecrease, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.quantityIncrease, 6);
        sViewsWithIds.put(R.id.headerBorder, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1 marks the binding as pending until invalidateAll and then executeBindings run.
     */
    private long mDirtyFlags = -1L;

    public LineItemFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the RelativeLayout root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LineItemFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: background 1, count 5,
        // delete 3, edit 2, border 7, decrease 4, increase 6.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[5]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (View) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // The root is kept only in this private field, since the parent declares no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Lets a later lookup on this view return this instance.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that hasPendingBindings and executeBindings also take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran but executeBindings has not yet cleared the flag.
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
            // No expressions exist, so a pass only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
}
