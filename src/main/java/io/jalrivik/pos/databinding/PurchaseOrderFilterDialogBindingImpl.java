/*
 * Finds the ten views of purchase_order_filter_dialog in one scan and passes them to
 * PurchaseOrderFilterDialogBinding. The root goes straight into the public
 * purchaseOrderFilterLayout field. It keeps no variables or observed fields, so its dirty flag is
 * the only state that a rebind changes. That flag is set on construction and cleared by
 * executeBindings.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class PurchaseOrderFilterDialogBindingImpl extends PurchaseOrderFilterDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close icon takes slot 1 and the eight filter buttons take slots 2 to 9. Slot 0 is
        // the root, so the array size is 10.
        sViewsWithIds.put(R.id.dialogClose, 1);
        sViewsWithIds.put(R.id.all_orders_filter_item, 2);
        sViewsWithIds.put(R.id.pick_orders_filter_item, 3);
        sViewsWithIds.put(R.id.curbside_orders_filter_item, 4);
        sViewsWithIds.put(R.id.curbside_arrivals_filter_item, 5);
        sViewsWithIds.put(R.id.drive_through_filter_item, 6);
        sViewsWithIds.put(R.id.dine_in_filter_item, 7);
        sViewsWithIds.put(R.id.to_go_filter_item, 8);
        sViewsWithIds.put(R.id.delivery_order_filter_item, 9);
    }

    public PurchaseOrderFilterDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-element array from the tree: the root at index 0 and each listed
        // id's view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PurchaseOrderFilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Puts each slot into alphabetical field order. For example,
        // R.id.delivery_order_filter_item holds slot 9, so bindings[9] is the fourth view
        // argument, after the all, curbside-arrivals and curbside-orders buttons.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[9]
            , (ImageView) bindings[1]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[3]
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[8]
            );
        // Clears the root's mapping tag through the base field, then tags the root with this
        // binding.
        this.purchaseOrderFilterLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and queues the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind does nothing but zero the flag; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
