/*
 * Builds the order list filters dialog's binding. The public constructor collects the inflated
 * views into a 14-slot array by the indices in sViewsWithIds. The private constructor casts each
 * slot to the field type the parent expects. No layout variables or observed fields exist, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test one dirty bit.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class OrderListFiltersDialogLayoutBindingImpl extends OrderListFiltersDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root LinearLayout takes slot 0 and is not listed. Ids 1 to 13 must match the reads
        // in the private constructor, or a view lands in the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogClose, 1);
        sViewsWithIds.put(R.id.orderTypeVisibilitySwitch, 2);
        sViewsWithIds.put(R.id.tokenIdVisibilitySwitch, 3);
        sViewsWithIds.put(R.id.orderIdVisibilitySwitch, 4);
        sViewsWithIds.put(R.id.customerNameVisibilitySwitch, 5);
        sViewsWithIds.put(R.id.etaVisibilitySwitch, 6);
        sViewsWithIds.put(R.id.collectionMethodVisibilitySwitch, 7);
        sViewsWithIds.put(R.id.paymentVisibilitySwitch, 8);
        sViewsWithIds.put(R.id.orderTotalVisibilitySwitch, 9);
        sViewsWithIds.put(R.id.tableNumberSwitchWrapper, 10);
        sViewsWithIds.put(R.id.tableNumberVisibilitySwitch, 11);
        sViewsWithIds.put(R.id.closeFiltersDialogBtn, 12);
        sViewsWithIds.put(R.id.saveFiltersBtn, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderListFiltersDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots hold the root plus the thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderListFiltersDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, matching onFieldChange returning false. Slots
        // are read in the parent's alphabetical parameter order; the close button comes first from
        // slot 12 and the order type switch from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so one rebind pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work here is clearing the flag; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
