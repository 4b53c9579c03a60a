/*
 * Concrete binding for the add-on line item. The root FrameLayout fills slot 0 and becomes the
 * background field, while the name and price texts take slots 1 and 2. Nothing is bound from
 * variables, so the dirty flag only tracks whether a requested pass has run yet.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class LineItemAddonContentBindingImpl extends LineItemAddonContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two child views are listed. The root needs no entry because mapBindings always
     * places it in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.addOnName, 1);
        sViewsWithIds.put(R.id.price, 2);
    }
    /**
     * Begins at -1 so the binding reads as pending before invalidateAll sets its single bit.
     */
    private long mDirtyFlags = -1L;

    public LineItemAddonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LineItemAddonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Here the background field is the root itself, so its tag is cleared through that field
        // instead of through a separate root reference.
        this.background.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since this layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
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
            // The pass has nothing to evaluate, so clearing the flags is its only effect.
            mDirtyFlags = 0;
        }
    }
}
