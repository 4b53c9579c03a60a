/*
 * Binds the price-plan selection layout. One tree walk collects the seven id-bearing views and the
 * FrameLayout root into an eight-slot array. The views go to the superclass by type, and the root
 * is kept privately. Rebinding state is a single dirty-flag long that only records that one bind
 * is owed, because nothing is bound to variables or observable fields.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalrivik.pos.R;

/**
 * Provides access to the views in the activity_price_plan_selection.xml layout file.
 */
public class ActivityPricePlanSelectionBindingImpl extends ActivityPricePlanSelectionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.pricePlanList, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.progressCircle, 4);
        sViewsWithIds.put(R.id.loadingViewText, 5);
        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 6);
        sViewsWithIds.put(R.id.proceedBtn, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPricePlanSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the seven table entries plus slot 0 for the root. For example,
        // R.id.proceedBtn maps to slot 7, which is cast to AppCompatButton and passed as the fifth
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPricePlanSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker the library used to locate this
        // hierarchy. setRootTag then stores this binding on the root so the binding can be looked
        // up from the view.
        this.mboundView0.setTag(null);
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
            // A nonzero value means a rebind is owed. After construction the flag is 1, so this
            // returns true until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
