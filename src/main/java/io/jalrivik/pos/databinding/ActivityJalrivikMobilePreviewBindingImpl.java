/*
 * Concrete binding for the mobile preview layout. It finds its views once, by scanning the
 * inflated tree with an id-to-slot table, and passes them to the parent constructor. A single
 * dirty-flag word tracks whether a binding pass is pending: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. The table has no entry for
 * viewPagerHeader, so that field is null for this class.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityJalrivikMobilePreviewBindingImpl extends ActivityJalrivikMobilePreviewBinding  {

    /**
     * Null because no included layouts need nested bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
     * FrameLayout, which has no entry in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.checkBrandLogoImage, 2);
        sViewsWithIds.put(R.id.checkBackgroundImage, 3);
        sViewsWithIds.put(R.id.test, 4);
        sViewsWithIds.put(R.id.chooseText, 5);
        sViewsWithIds.put(R.id.checkAppIconImage, 6);
        sViewsWithIds.put(R.id.swipingViewOverlay, 7);
        sViewsWithIds.put(R.id.backgroundImage, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.mobilePhoneImage, 10);
        sViewsWithIds.put(R.id.merchantHomeSliderBtnContainer, 11);
        sViewsWithIds.put(R.id.indicator, 12);
        sViewsWithIds.put(R.id.themeColorList, 13);
        sViewsWithIds.put(R.id.termsAndConditionLayout, 14);
        sViewsWithIds.put(R.id.termsAndConditionAgreeCheckbox, 15);
        sViewsWithIds.put(R.id.mobilePreviewLoadingView, 16);
        sViewsWithIds.put(R.id.progressCircle, 17);
        sViewsWithIds.put(R.id.loadingViewText, 18);
        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 19);
        sViewsWithIds.put(R.id.mobilePreviewProceedBtn, 20);
        sViewsWithIds.put(R.id.mobilePreviewBtnLoadingView, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root and fills a 22-slot array: one slot for the root plus one for each of
     * the 21 ids above. For example, R.id.backgroundImage maps to 8, so bindings[8] becomes the
     * first view argument below.
     */
    public ActivityJalrivikMobilePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityJalrivikMobilePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are listed in the parent's parameter order, which is why the indices look
        // shuffled. The 0 is the number of observed local fields, which is why onFieldChange never
        // has anything to react to. The final null fills viewPagerHeader.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , null
            );
        // The root FrameLayout comes from slot 0, which mapBindings fills from root itself rather
        // than from the id table.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the root FrameLayout's tag to null before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that a later bind call on the same view can return it
        // instead of mapping again.
        setRootTag(root);
        // Must follow the field assignments, since it schedules a pass on this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. The field starts as all ones, so the binding already counts
                // as pending from construction until the first executeBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not run since the last invalidation.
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
        // Returning false tells the base class that no field change requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
