/*
 * Builds the clear-order-list binding by mapping the inflated tree into a 24-entry array indexed
 * by view id, then handing 23 typed views to the parent constructor. After construction it marks
 * every binding dirty and asks for a rebind. The layout has no variables or observed fields, so
 * executing bindings just clears the dirty state and leaves the views alone.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityClearOrderListBindingImpl extends ActivityClearOrderListBinding {

    /**
     * No included layouts, so only this tree is searched.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 23 in the order listed, and slot 0 is the root, found by its layout
        // tag. A slot number must match the index read in the constructor below.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.activityHeader, 1);

        sViewsWithIds.put(R.id.purchaseOrderListSummary, 2);

        sViewsWithIds.put(R.id.purchaseOrderListLoadingLayout, 3);

        sViewsWithIds.put(R.id.progressCircle, 4);

        sViewsWithIds.put(R.id.loadingViewText, 5);

        sViewsWithIds.put(R.id.purchaseOrderListLayout, 6);

        sViewsWithIds.put(R.id.purchaseOrderListHeader, 7);

        sViewsWithIds.put(R.id.tokenIdListHeader, 8);

        sViewsWithIds.put(R.id.orderIdListHeader, 9);

        sViewsWithIds.put(R.id.orderStatus, 10);

        sViewsWithIds.put(R.id.purchaseItemOrderStatusTxt, 11);

        sViewsWithIds.put(R.id.paymentStatusListHeader, 12);

        sViewsWithIds.put(R.id.orderStatusListHeader, 13);

        sViewsWithIds.put(R.id.purchaseOrderList, 14);

        sViewsWithIds.put(R.id.purchaseOrderMessageLayout, 15);

        sViewsWithIds.put(R.id.purchaseOrderMessageImage, 16);

        sViewsWithIds.put(R.id.purchaseOrderMessageViewText, 17);

        sViewsWithIds.put(R.id.retryBtn, 18);

        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 19);

        sViewsWithIds.put(R.id.clearPurchaseListRetryRefundBtn, 20);

        sViewsWithIds.put(R.id.confirmPurchaseOrderStatusChangeBtn, 21);

        sViewsWithIds.put(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout, 22);

        sViewsWithIds.put(R.id.purchaseOrderSingleLoadingViewTxt, 23);
    }

    public ActivityClearOrderListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is the 23 id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityClearOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants views in alphabetical order, so the slots are read out of order. For
        // example, purchaseOrderListSummary sits in slot 2 but is the fifteenth argument, and
        // clearPurchaseListRetryRefundBtn from slot 20 is the second. 0 means no observed fields.
        super(bindingComponent, root, 0
                , (io.jalrivik.pos.util.widget.RalewayTextView) bindings[1]

                , (androidx.appcompat.widget.AppCompatButton) bindings[20]

                , (androidx.appcompat.widget.AppCompatButton) bindings[21]

                , (android.widget.TextView) bindings[5]

                , (android.widget.LinearLayout) bindings[9]

                , (android.widget.LinearLayout) bindings[10]

                , (android.widget.LinearLayout) bindings[13]

                , (android.widget.LinearLayout) bindings[12]

                , (android.widget.ProgressBar) bindings[4]

                , (android.widget.TextView) bindings[11]

                , (androidx.recyclerview.widget.RecyclerView) bindings[14]

                , (android.widget.LinearLayout) bindings[7]

                , (android.widget.LinearLayout) bindings[6]

                , (android.widget.LinearLayout) bindings[3]

                , (android.widget.LinearLayout) bindings[2]

                , (android.widget.ImageView) bindings[16]

                , (android.widget.LinearLayout) bindings[15]

                , (android.widget.TextView) bindings[17]

                , (androidx.appcompat.widget.AppCompatButton) bindings[19]

                , (android.widget.TextView) bindings[23]

                , (android.widget.LinearLayout) bindings[22]

                , (androidx.appcompat.widget.AppCompatButton) bindings[18]

                , (android.widget.LinearLayout) bindings[8]

        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag was used only to find the root during mapping, so it is cleared here.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so that later lookups of the same view return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones value set by the field initializer; any non-zero value keeps
            // hasPendingBindings true.
            mDirtyFlags = 0x1L;
        }
        // Posts a rebind instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression results need writing, so running bindings only resets the flag to
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root FrameLayout is taken from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;

}
