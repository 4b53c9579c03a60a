/*
 * Builds the register product item binding: it maps the layout's views into a six-slot array,
 * passes them to RegisterProductItemBinding and records itself on the root view. With no variables
 * or observed fields, the dirty-flag cycle is minimal. invalidateAll sets one bit and requests a
 * rebind, hasPendingBindings reports it, and executeBindings only clears it. Every read and write
 * of mDirtyFlags happens under synchronized(this).
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class RegisterProductItemBindingImpl extends RegisterProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings receives null for included layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root; for
        // example, R.id.productName maps to slot 4, which the private constructor casts to
        // TextView as productName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shortCodeLayoutBackground, 1);
        sViewsWithIds.put(R.id.shortCodeTxt, 2);
        sViewsWithIds.put(R.id.thumpImage, 3);
        sViewsWithIds.put(R.id.productName, 4);
        sViewsWithIds.put(R.id.productPrice, 5);
    }

    public RegisterProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must exceed the highest slot used, 5; a smaller size could not hold
        // productPrice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegisterProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 0 becomes background, 4 and 5 the name and price, 1 the short
        // code layout, 2 its text and 3 the image.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.background.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view returns this instance.
        setRootTag(root);
        // The field starts with every bit set; this replaces it with 0x1 and requests the first
        // pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice can force a rebind, so every call returns
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as handled while storing nothing; executeBindings reads no
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so the pass only clears the flags, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
