/*
 * Resolves the thirteen id-bearing views of the promo type configuration layout into the fields of
 * ConfigurePromoTypeFragmentBinding and tracks pending binding work. The id table assigns slots 1
 * to 13 in a 14-element array built by mapBindings; slot 0 holds the root. The private constructor
 * casts those slots into superclass fields, clears the root's tag, registers this binding on the
 * root and schedules the first pass. mDirtyFlags, guarded by synchronized(this), is set by
 * invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ConfigurePromoTypeFragmentBindingImpl extends ConfigurePromoTypeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no slot holds a nested binding.
        sIncludes = null;
        // Slot 0 is missing here because the root is found by its tag, not by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerText, 1);
        sViewsWithIds.put(R.id.subHeadingText, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.orderPromoBtn, 4);
        sViewsWithIds.put(R.id.fullOrderDiscountPercentageSubHeading, 5);
        sViewsWithIds.put(R.id.fullOrderDiscountPercentageLabel, 6);
        sViewsWithIds.put(R.id.orderPromoDiscountAmount, 7);
        sViewsWithIds.put(R.id.productPromoBtn, 8);
        sViewsWithIds.put(R.id.specificProductsSubheading, 9);
        sViewsWithIds.put(R.id.specificProductPromoDiscountSelectedLabel, 10);
        sViewsWithIds.put(R.id.specificProductPromoDiscountSelectedText, 11);
        sViewsWithIds.put(R.id.linearLayout3, 12);
        sViewsWithIds.put(R.id.promoDiscountSelectionIndicator, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfigurePromoTypeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ConfigurePromoTypeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Indices follow the superclass parameter order,
        // so bindings[6] comes first; slots 4 and 8 are ConstraintLayouts, not Views of another
        // type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag served mapBindings and is cleared once the root is resolved.
        this.mboundView0.setTag(null);
        // Lets later lookups on root return this binding instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; hasPendingBindings only tests for
                // nonzero.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change notification never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the entire pass, as nothing is written to views
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
