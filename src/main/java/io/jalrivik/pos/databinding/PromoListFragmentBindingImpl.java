/*
 * Maps promo_list_fragment's view tree into an array once and passes eleven of its views to
 * PromoListFragmentBinding. The root FrameLayout is kept only in a private field. As in the other
 * bindings without variables, the class does no rebind work of its own. The constructor flags it
 * dirty and schedules a rebind, and executeBindings merely resets the flag, which drives what
 * hasPendingBindings reports.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public class PromoListFragmentBindingImpl extends PromoListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so promoListLayout starts at 1. The eleven slots plus the
        // root give the array length of 12.
        sViewsWithIds.put(R.id.promoListLayout, 1);
        sViewsWithIds.put(R.id.purchaseOrderListHeader, 2);
        sViewsWithIds.put(R.id.promoCodeListHeader, 3);
        sViewsWithIds.put(R.id.promoCampaignListHeader, 4);
        sViewsWithIds.put(R.id.promoTypeListHeader, 5);
        sViewsWithIds.put(R.id.promoStartDateListHeader, 6);
        sViewsWithIds.put(R.id.purchaseOrderListETAHeader, 7);
        sViewsWithIds.put(R.id.promoEndDateListHeader, 8);
        sViewsWithIds.put(R.id.promoListRecyclerView, 9);
        sViewsWithIds.put(R.id.noPromosContent, 10);
        sViewsWithIds.put(R.id.subHeadingText, 11);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public PromoListFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree from root and fills index 0 with the root and each listed
        // id's view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PromoListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's order. For example,
        // R.id.purchaseOrderListETAHeader has slot 7, and bindings[7] is cast to TextView and
        // becomes the ninth view argument.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[11]
            );
        // The root is not one of the base fields, so it is kept here to clear its mapping tag.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, then marks it dirty and schedules the first pass
        // of executeBindings.
        setRootTag(root);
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
        // No variables exist to assign, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed object, so every field change is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0. This is the only work a rebind does, because no view depends on a
        // variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
