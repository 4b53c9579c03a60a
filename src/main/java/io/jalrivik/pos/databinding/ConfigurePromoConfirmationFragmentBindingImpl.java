/*
 * Concrete binding for the confirmation layout: sViewsWithIds gives each view id a slot,
 * mapBindings collects the views into an array, and the constructor hands them to the parent as
 * typed fields. The layout binds no variables or observable fields, so the dirty flag only records
 * that a rebind was requested. invalidateAll sets the flag and calls requestRebind, and
 * executeBindings clears it without touching any view.
 */
package io.jalrivik.pos.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ConfigurePromoConfirmationFragmentBindingImpl extends ConfigurePromoConfirmationFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root; adding a
     * view needs a new entry here, a larger count in mapBindings and a matching cast below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerText, 1);
        sViewsWithIds.put(R.id.subHeadingText, 2);
        sViewsWithIds.put(R.id.promoCampaignLayout, 3);
        sViewsWithIds.put(R.id.promoCampaignCodeName, 4);
        sViewsWithIds.put(R.id.promoCodeLayout, 5);
        sViewsWithIds.put(R.id.promoCodeName, 6);
        sViewsWithIds.put(R.id.promoType, 7);
        sViewsWithIds.put(R.id.promoCodeType, 8);
        sViewsWithIds.put(R.id.promoStartFromLayout, 9);
        sViewsWithIds.put(R.id.promoCodeStartFrom, 10);
        sViewsWithIds.put(R.id.promoCodeEndsAt, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ConfigurePromoConfirmationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is slot 0 for the root plus the eleven slots 1 to 11 mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ConfigurePromoConfirmationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: headerText comes
        // from slot 1, while promoCodeEndsAt, the fourth argument, comes from slot 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the views are found, and setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flag starts with all bits set; this resets it to 1 so hasPendingBindings
        // reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag shared with hasPendingBindings and executeBindings;
        // requestRebind is called after the lock is released.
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
            // The layout has no variables, so any id is accepted and the value ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed up is 0, so no change can mark
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
