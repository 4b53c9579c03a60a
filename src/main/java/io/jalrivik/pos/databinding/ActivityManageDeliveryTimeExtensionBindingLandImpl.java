/*
 * Links a second variant of the delivery-time-extension layout to the same abstract binding
 * parent. It uses its own slot numbering, and this layout variant has no timeButtons view.
 * mapBindings fills an array from the tree using the static id table. The private constructor
 * casts those slots in the parent's parameter order, keeps the root and requests a first pass.
 * Binding passes only clear the dirty flag.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityManageDeliveryTimeExtensionBindingLandImpl extends ActivityManageDeliveryTimeExtensionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are handed to mapBindings.
        sIncludes = null;
        // Slot numbers differ from the other variant: step1 to step3 sit at 2 to 4 here, ahead of
        // the buttons. The casts below must follow this table, not the other one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manageDeliveryTimeExtensionBody, 1);
        sViewsWithIds.put(R.id.step1, 2);
        sViewsWithIds.put(R.id.step2, 3);
        sViewsWithIds.put(R.id.step3, 4);
        sViewsWithIds.put(R.id.onCreateProgressCircle, 5);
        sViewsWithIds.put(R.id.defaultLayout, 6);
        sViewsWithIds.put(R.id.manageTimeExtensionTitle, 7);
        sViewsWithIds.put(R.id.minute10Btn, 8);
        sViewsWithIds.put(R.id.minute10Lbl, 9);
        sViewsWithIds.put(R.id.minute15Btn, 10);
        sViewsWithIds.put(R.id.minute15Lbl, 11);
        sViewsWithIds.put(R.id.minute20Btn, 12);
        sViewsWithIds.put(R.id.minute20Lbl, 13);
        sViewsWithIds.put(R.id.minute30Btn, 14);
        sViewsWithIds.put(R.id.minute30Lbl, 15);
        sViewsWithIds.put(R.id.customTimeBtn, 16);
        sViewsWithIds.put(R.id.customTimeLblDefault, 17);
        sViewsWithIds.put(R.id.customTimeLayout, 18);
        sViewsWithIds.put(R.id.customTimeLblSelected, 19);
        sViewsWithIds.put(R.id.customTimeValue, 20);
        sViewsWithIds.put(R.id.extendBtn, 21);
        sViewsWithIds.put(R.id.extendingProgressLayout, 22);
        sViewsWithIds.put(R.id.extendingProgressCircle, 23);
        sViewsWithIds.put(R.id.layoutAfterExtension, 24);
        sViewsWithIds.put(R.id.manageTimeExtensionTitleAlt, 25);
        sViewsWithIds.put(R.id.extendedTime, 26);
        sViewsWithIds.put(R.id.revertBtn, 27);
        sViewsWithIds.put(R.id.revertIcon, 28);
        sViewsWithIds.put(R.id.revertBtnTxt, 29);
        sViewsWithIds.put(R.id.revertingProgressLayout, 30);
        sViewsWithIds.put(R.id.revertingProgressCircle, 31);
        sViewsWithIds.put(R.id.backBtn, 32);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityManageDeliveryTimeExtensionBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: the root plus the 32 ids above, one fewer than the other variant because
        // timeButtons is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityManageDeliveryTimeExtensionBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the other variant's call but uses this file's slots; for example,
        // backBtn is slot 32 here and 33 there. The final argument is null because this layout has
        // no timeButtons view, so that parent field is null for this variant even where it is
        // marked non-null.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , null
            );
        // Slot 0 holds the root RelativeLayout, which the parent has no field for.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then records this binding on the root through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit also overwrites the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flag set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id and value are accepted without being kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no view receives a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
