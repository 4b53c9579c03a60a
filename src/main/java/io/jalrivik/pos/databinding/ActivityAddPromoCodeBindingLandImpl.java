/*
 * Binds the variant of activity_add_promo_code built around a scroll-disabled view pager with an
 * indicator list and the cancel and add buttons. Its id table fills slots 1 to 4, and the root
 * FrameLayout sits at slot 0. Every text input and promo button field gets null here, so callers
 * must null-check them when this variant is bound. No variables are bound, so executeBindings just
 * clears the dirty flag.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityAddPromoCodeBindingLandImpl extends ActivityAddPromoCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings[] indices in the constructor. For example,
        // contentViewpager is slot 2.
        sViewsWithIds.put(R.id.viewPagerIndicatorRecyclerView, 1);
        sViewsWithIds.put(R.id.contentViewpager, 2);
        sViewsWithIds.put(R.id.cancelAddPromoBtn, 3);
        sViewsWithIds.put(R.id.addPromoCodeBtn, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAddPromoCodeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover the root at slot 0 plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddPromoCodeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, with null for each view absent from this variant.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ScrollView) null
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (io.jalrivik.pos.util.widget.ScrollDisabledViewPager) bindings[2]
            , (android.widget.EditText) null
            , (android.widget.LinearLayout) null
            , (android.widget.LinearLayout) null
            , (android.widget.TextView) null
            , (android.widget.LinearLayout) null
            , (android.widget.EditText) null
            , (android.widget.EditText) null
            , (android.widget.EditText) null
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag so setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial bind pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, because there is nothing else to track.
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
            // Accepts any variable id, stores nothing and returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
