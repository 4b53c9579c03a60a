/*
 * Concrete binding for the purchase order list layout. A static table maps each view id to a slot
 * index. mapBindings fills an array of 19 slots from the inflated hierarchy, with slot 0 holding
 * the root LinearLayout. The private constructor casts the slots into the superclass's fields. The
 * layout binds no variables or observables. The dirty flag is therefore the only state: the
 * constructor sets it through invalidateAll, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityPurchaseOrderListByTokenBindingImpl extends ActivityPurchaseOrderListByTokenBinding {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indexes run from 1 to 18, one per id, leaving 0 for the root. For example,
        // R.id.customerNameListHeader maps to 8, so the view with that id ends up in bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.purchaseListPreviousBtn, 1);
        sViewsWithIds.put(R.id.headerText, 2);
        sViewsWithIds.put(R.id.searchTokenButton, 3);
        sViewsWithIds.put(R.id.purchaseOrderListLayout, 4);
        sViewsWithIds.put(R.id.orderTypeListHeader, 5);
        sViewsWithIds.put(R.id.tokenIdListHeader, 6);
        sViewsWithIds.put(R.id.orderIdListHeader, 7);
        sViewsWithIds.put(R.id.customerNameListHeader, 8);
        sViewsWithIds.put(R.id.etaListHeader, 9);
        sViewsWithIds.put(R.id.purchaseOrderListETAHeader, 10);
        sViewsWithIds.put(R.id.paymentListHeader, 11);
        sViewsWithIds.put(R.id.orderTotalListHeader, 12);
        sViewsWithIds.put(R.id.tableNumberListHeader, 13);
        sViewsWithIds.put(R.id.purchaseOrderList, 14);
        sViewsWithIds.put(R.id.purchaseOrderListLoadingLayout, 15);
        sViewsWithIds.put(R.id.purchaseOrderMessageLayout, 16);
        sViewsWithIds.put(R.id.purchaseOrderMessageImage, 17);
        sViewsWithIds.put(R.id.purchaseOrderMessageViewText, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 19 is the root slot plus the 18 id entries; the array must be at least one larger than the
     * highest index in sViewsWithIds.
     */
    public ActivityPurchaseOrderListByTokenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass's parameter order, not slot order. bindings[8] comes first
     * and becomes customerNameListHeader; bindings[6] comes last and becomes tokenIdListHeader.
     */
    private ActivityPurchaseOrderListByTokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag stores this binding on the root, so
        // later bind calls on that view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind that may touch
        // the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-ones value with a single bit; either value is
                // nonzero, so hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so a change
        // never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId without storing anything, because this layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate, so a rebind changes no
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
