/*
 * Resolves the eleven id-bearing views of the printer list item layout into the fields of
 * BrotherPrinterListItemBinding and tracks whether a binding pass is pending. The static table
 * maps each id to a slot in a 12-element array built by mapBindings, and the private constructor
 * casts those slots into superclass fields. mDirtyFlags is read and written inside
 * synchronized(this): invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero. The printer configuration dialog embeds this binding as an
 * included layout and drives its invalidation and execution.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class BrotherPrinterListItemBindingImpl extends BrotherPrinterListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included here, so mapBindings gets null and no slot holds a nested binding.
        sIncludes = null;
        // Ids take slots 1 to 11. Slot 0 is left for the root, which mapBindings finds by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.printerImageIcon, 1);
        sViewsWithIds.put(R.id.categoryArea, 2);
        sViewsWithIds.put(R.id.printerModelText, 3);
        sViewsWithIds.put(R.id.printerInterfaceLayout, 4);
        sViewsWithIds.put(R.id.printerConnectedInterfaceTextView, 5);
        sViewsWithIds.put(R.id.printerIpAddressLayout, 6);
        sViewsWithIds.put(R.id.printerIpAddressText, 7);
        sViewsWithIds.put(R.id.printerMacAddressLayout, 8);
        sViewsWithIds.put(R.id.printerMacAddressText, 9);
        sViewsWithIds.put(R.id.printerSerialAddressLayout, 10);
        sViewsWithIds.put(R.id.printerSerialAddressText, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BrotherPrinterListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the eleven ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BrotherPrinterListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. The casts follow the superclass parameter order,
        // so bindings[2] is the first view passed, not bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag served mapBindings and is cleared once the root is resolved.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; hasPendingBindings tests only for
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
        // Returning false means no change notification ever triggers a rebind from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire pass, since nothing is written to views in this method.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
