/*
 * Binds one variant of activity_add_promo_code that holds the scroll view, text inputs, promo
 * choice buttons and action buttons. A static table maps each view id to a slot in the array
 * filled by mapBindings, with slot 0 reserved for the root FrameLayout. The slots are then handed
 * to the base constructor. No variables or observable fields are bound, so rebinding only clears
 * the dirty flag.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityAddPromoCodeBindingImpl extends ActivityAddPromoCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indices read in the private constructor. For
        // example, promoCodeInput is stored at slot 2 and later read as bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addPromoContentScrollView, 1);
        sViewsWithIds.put(R.id.promoCodeInput, 2);
        sViewsWithIds.put(R.id.promoCodeTitleInput, 3);
        sViewsWithIds.put(R.id.startDateInput, 4);
        sViewsWithIds.put(R.id.endDateInput, 5);
        sViewsWithIds.put(R.id.orderPromoBtn, 6);
        sViewsWithIds.put(R.id.fullOrderDiscountPercentageLabel, 7);
        sViewsWithIds.put(R.id.orderPromoDiscountAmount, 8);
        sViewsWithIds.put(R.id.productPromoBtn, 9);
        sViewsWithIds.put(R.id.cancelAddPromoBtn, 10);
        sViewsWithIds.put(R.id.addPromoCodeBtn, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAddPromoCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at slot 0 plus the 11 id-mapped views at slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddPromoCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view pager and indicator list get null because their ids are not in this variant's
        // table.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.ScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (io.jalrivik.pos.util.widget.ScrollDisabledViewPager) null
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because nothing else is tracked.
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
        // Every variable id is reported as set, although none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flags, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
