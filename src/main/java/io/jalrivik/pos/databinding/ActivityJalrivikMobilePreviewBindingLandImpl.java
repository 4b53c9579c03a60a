/*
 * Concrete binding for a second arrangement of the mobile preview layout. It is built the same way
 * as ActivityJalrivikMobilePreviewBindingImpl but uses its own id table. Here viewPagerHeader has
 * an id, so each of the parent's twenty-two view fields receives a view. The slot numbers differ
 * from the other class, so neither table can be reused for the other. The dirty-flag cycle is the
 * same: construction and invalidateAll mark a pass as pending, requestRebind schedules it, and
 * executeBindings clears the flag.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityJalrivikMobilePreviewBindingLandImpl extends ActivityJalrivikMobilePreviewBinding  {

    /**
     * No included layouts, so sIncludes stays null and nothing nested is bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for this arrangement. viewPagerHeader takes slot 3, and slot 0 is left for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.swipingViewOverlay, 2);
        sViewsWithIds.put(R.id.viewPagerHeader, 3);
        sViewsWithIds.put(R.id.backgroundImage, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.mobilePhoneImage, 6);
        sViewsWithIds.put(R.id.merchantHomeSliderBtnContainer, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.checkBrandLogoImage, 9);
        sViewsWithIds.put(R.id.checkBackgroundImage, 10);
        sViewsWithIds.put(R.id.test, 11);
        sViewsWithIds.put(R.id.chooseText, 12);
        sViewsWithIds.put(R.id.checkAppIconImage, 13);
        sViewsWithIds.put(R.id.themeColorList, 14);
        sViewsWithIds.put(R.id.termsAndConditionLayout, 15);
        sViewsWithIds.put(R.id.termsAndConditionAgreeCheckbox, 16);
        sViewsWithIds.put(R.id.mobilePreviewLoadingView, 17);
        sViewsWithIds.put(R.id.progressCircle, 18);
        sViewsWithIds.put(R.id.loadingViewText, 19);
        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 20);
        sViewsWithIds.put(R.id.mobilePreviewProceedBtn, 21);
        sViewsWithIds.put(R.id.mobilePreviewBtnLoadingView, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityJalrivikMobilePreviewBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover the root plus the 22 ids. For example, R.id.mobilePreviewBtnLoadingView
        // maps to 22, the last slot, which the constructor passes on as
        // mobilePreviewBtnLoadingView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityJalrivikMobilePreviewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order. The last one, bindings[3],
        // supplies viewPagerHeader where the other class passes null. The leading 0 means no local
        // fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Slot 0 holds the root FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the root's tag to null before setRootTag below attaches this binding to root.
        this.mboundView0.setTag(null);
        // Lets a later bind call on the same root view reuse this binding.
        setRootTag(root);
        // Runs after all fields are set, since the pass it schedules works on this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding; the initial all-ones value already reads
                // as pending before this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a concurrent set or clear is seen
            // consistently.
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
        // No field is observed (the count is 0), so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass does nothing but reset the flags, which makes hasPendingBindings false until
            // the next invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
