/*
 * Concrete binding for the name layout: it maps five view ids to slots 1 to 5, lets mapBindings
 * fill a six-slot array, and passes the typed views to the parent constructor. No variables or
 * observed fields exist, so the binding pass only clears the dirty flag that invalidateAll set.
 */
package io.jalrivik.pos.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ConfigurePromoNameFragmentBindingImpl extends ConfigurePromoNameFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerText, 1);
        sViewsWithIds.put(R.id.subHeadingText, 2);
        sViewsWithIds.put(R.id.promoCodeCampaingInput, 3);
        sViewsWithIds.put(R.id.promoCodeNameHeader, 4);
        sViewsWithIds.put(R.id.promoCodeInput, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ConfigurePromoNameFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigurePromoNameFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // promoCodeCampaingInput is slot 3 and promoCodeInput is slot 5; listing these two
        // EditText casts in the wrong order would swap the fields silently.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests the first rebind.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a change to react to.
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
