/*
 * Binds the landscape welcome-screen layout. One walk of the view tree collects its twelve
 * id-bearing views plus the root, and the views are cast and handed to the superclass constructor.
 * The static id table fixes which array slot each view lands in, and the private constructor reads
 * those slots. A single long of dirty flags drives rebinding: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, always under the instance lock.
 * Nothing is bound to variables or observable fields, so a rebind only resets the flag.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalrivik.pos.R;

/**
 * Provides access to the views in the landscape activity_merchant_welcome.xml layout file.
 */
public class ActivityMerchantWelcomeBindingLandImpl extends ActivityMerchantWelcomeBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so numbering starts at 1 and mapBindings is told to allocate 13 slots, one more
        // than the twelve entries here.
        sViewsWithIds.put(R.id.merchantHomeSliderContainer, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.animated_logo_img_view, 4);
        sViewsWithIds.put(R.id.businessInfoLoadingLayout, 5);
        sViewsWithIds.put(R.id.progressCircle, 6);
        sViewsWithIds.put(R.id.loadingViewText, 7);
        sViewsWithIds.put(R.id.businessInfoErrorRetryLayout, 8);
        sViewsWithIds.put(R.id.businessInfoErrorRetryText, 9);
        sViewsWithIds.put(R.id.retryBtn, 10);
        sViewsWithIds.put(R.id.loginToDashboard, 11);
        sViewsWithIds.put(R.id.ManageBusinessDashboard, 12);
    }

    public ActivityMerchantWelcomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantWelcomeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor exactly. For example, slot 12, the
        // ManageBusinessDashboard button, goes first and slot 0 goes last; swapping two
        // AppCompatButton slots would still compile but bind the wrong buttons.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 so that a first rebind is owed even though no variable has ever been
        // set.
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
