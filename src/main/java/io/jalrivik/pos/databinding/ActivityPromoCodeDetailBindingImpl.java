/*
 * The concrete binding for the promo code detail layout. A static table maps 22 view ids to slots
 * 1 to 22, mapBindings fills a 23-slot array from the root (slot 0 is the root), and the private
 * constructor casts each slot into the parent's view fields. The binding has no variables or
 * observable fields, so a rebind only clears a dirty flag and leaves the views untouched.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityPromoCodeDetailBindingImpl extends ActivityPromoCodeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its index in the bindings array. The constructor reads those same
        // indices, so changing a number here requires the matching change to the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 2);
        sViewsWithIds.put(R.id.promoDetailEditBtn, 3);
        sViewsWithIds.put(R.id.promoCopyBtn, 4);
        sViewsWithIds.put(R.id.promoDeleteBtn, 5);
        sViewsWithIds.put(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout, 6);
        sViewsWithIds.put(R.id.progressCircle, 7);
        sViewsWithIds.put(R.id.purchaseOrderSingleLoadingViewTxt, 8);
        sViewsWithIds.put(R.id.purchaseOrderSingleLayout, 9);
        sViewsWithIds.put(R.id.purchaseOrderSingleViewLayout, 10);
        sViewsWithIds.put(R.id.promoCode, 11);
        sViewsWithIds.put(R.id.promoDescription, 12);
        sViewsWithIds.put(R.id.promoType, 13);
        sViewsWithIds.put(R.id.promoStartDate, 14);
        sViewsWithIds.put(R.id.promoEndDate, 15);
        sViewsWithIds.put(R.id.orderLevelDiscountLayout, 16);
        sViewsWithIds.put(R.id.orderLevelPromoPercentageText, 17);
        sViewsWithIds.put(R.id.productSpecificOrderLayout, 18);
        sViewsWithIds.put(R.id.loadingProgressBar, 19);
        sViewsWithIds.put(R.id.loadingLayout, 20);
        sViewsWithIds.put(R.id.loadingViewText, 21);
        sViewsWithIds.put(R.id.productListRecyclerView, 22);
    }

    public ActivityPromoCodeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: slot 0 for the root plus the 22 mapped ids. sIncludes is null
        // because no included layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPromoCodeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not index order; for example,
        // slot 20 (loadingLayout) comes second. The literal 0 is the local observable field count.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's plain tag before setRootTag associates the root view with this
        // binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, because with no variables there is nothing else to mark. The
                // field starts with all bits set, so the binding also counts as pending before
                // this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so a variable set here never changes
        // what the views show.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock used by invalidateAll. No view updates follow,
            // because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
