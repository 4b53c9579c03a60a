/*
 * Concrete tutorial-layout binding. It locates its twenty-three views once, through a table from
 * view id to array slot, and forwards them to the parent constructor in the parent's parameter
 * order. Every field of the parent gets a view, viewPagerHeader included. Pending work is tracked
 * by one dirty-flag word: it starts as all ones, invalidateAll sets a single bit and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings tests it under the same lock.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityJalrivikTutorialBindingImpl extends ActivityJalrivikTutorialBinding  {

    /**
     * Null because the layout pulls in no included layouts that have bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers for each view id. Slot 0 is the root FrameLayout, so the ids use slots 1 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.dropboxMessageTxt, 2);
        sViewsWithIds.put(R.id.brandLogoNumRdBtn, 3);
        sViewsWithIds.put(R.id.backgroundImageNumRdBtn, 4);
        sViewsWithIds.put(R.id.appIconNumRdBtn, 5);
        sViewsWithIds.put(R.id.productImageNumRdBtn, 6);
        sViewsWithIds.put(R.id.slideButtonSelectionGroup, 7);
        sViewsWithIds.put(R.id.brandLogoRdBtn, 8);
        sViewsWithIds.put(R.id.backgroundImageRdBtn, 9);
        sViewsWithIds.put(R.id.appIconRdBtn, 10);
        sViewsWithIds.put(R.id.productImageRdBtn, 11);
        sViewsWithIds.put(R.id.swipingViewOverlay, 12);
        sViewsWithIds.put(R.id.viewPagerHeader, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.indicator, 15);
        sViewsWithIds.put(R.id.termsAndConditionLayout, 16);
        sViewsWithIds.put(R.id.termsAndConditionAgreeCheckbox, 17);
        sViewsWithIds.put(R.id.mobilePreviewLoadingView, 18);
        sViewsWithIds.put(R.id.progressCircle, 19);
        sViewsWithIds.put(R.id.loadingViewText, 20);
        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 21);
        sViewsWithIds.put(R.id.mobilePreviewProceedBtn, 22);
        sViewsWithIds.put(R.id.mobilePreviewBtnLoadingView, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityJalrivikTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots are the root plus 23 ids. For example, R.id.appIconNumRdBtn maps to 5, and
        // bindings[5] is the first view argument below because appIconNumRdBtn comes first in the
        // parent's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityJalrivikTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices look unordered because they follow the parent's alphabetical parameter list.
        // The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        // Slot 0 is filled by mapBindings with the root itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the root FrameLayout's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        // Ties this binding to root, so binding the same view again can find it.
        setRootTag(root);
        // Placed last so every final field is set before a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Unlike the all-ones start value, only bit 0 is set here; either way the binding
                // reads as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is still owed.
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
        // With no observed fields, nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
