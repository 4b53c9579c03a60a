/*
 * Concrete binding for the payment selection dialog. The static id table gives five views slots 1
 * to 5, mapBindings collects them plus the root into a six-element array, and the private
 * constructor casts each slot to its widget type and passes it to the parent. No variables or
 * observables exist, so rebinding does nothing beyond setting and clearing mDirtyFlags under the
 * instance lock.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class LayoutPaymentSelectionDialogBindingImpl extends LayoutPaymentSelectionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table, not the parent's parameter order. The pager, slot 5, is the
        // second view argument in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.paymentTypeDialogTitle, 2);
        sViewsWithIds.put(R.id.priceAmountText, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.paymentMethodPager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPaymentSelectionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root in slot 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPaymentSelectionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (io.jalrivik.pos.util.widget.WrapContentHeightViewPager) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only zeroes mDirtyFlags, so a rebind here changes no
        // view.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the local field count passed up
        // is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
