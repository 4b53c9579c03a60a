/*
 * Connects the merchant welcome layout's views to the abstract binding's fields. A static table
 * assigns slots, and mapBindings fills them from the tree. The private constructor hands every
 * slot, including the root at slot 0, to the parent. It then clears the root's tag and schedules a
 * pass. No variables or observed fields exist, so passes only reset mDirtyFlags.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityMerchantWelcomeBindingImpl extends ActivityMerchantWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null: this layout brings no included layouts to mapBindings.
        sIncludes = null;
        // Slots 1 to 12 map the ids; slot 0 is the root and needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animated_logo_img_view, 1);
        sViewsWithIds.put(R.id.merchantHomeSliderContainer, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.businessInfoLoadingLayout, 5);
        sViewsWithIds.put(R.id.progressCircle, 6);
        sViewsWithIds.put(R.id.loadingViewText, 7);
        sViewsWithIds.put(R.id.businessInfoErrorRetryLayout, 8);
        sViewsWithIds.put(R.id.businessInfoErrorRetryText, 9);
        sViewsWithIds.put(R.id.retryBtn, 10);
        sViewsWithIds.put(R.id.loginToDashboard, 11);
        sViewsWithIds.put(R.id.ManageBusinessDashboard, 12);
    }

    public ActivityMerchantWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The root at slot 0 is the last argument and becomes the parent's
        // rootView field, so this class keeps no private root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            );
        // This relies on the parent constructor having already stored rootView. Clearing its tag
        // comes before setRootTag records this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id and value gets true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to set on any view beyond this reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
