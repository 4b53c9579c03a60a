/*
 * Wires the promo product selection layout, including a nested binding for its included
 * empty-state layout, and keeps that nested binding's rebind state in step with its own. sIncludes
 * tells mapBindings that the root, slot 0, contains one include whose binding goes into slot 1.
 * The other ten ids fill slots 2 to 11. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on emptyView, and a change reported by
 * emptyView sets dirty bit 0x1 through onFieldChange. executeBindings gives no view a value: it
 * clears the flags and runs the nested binding.
 */
package io.jalrivik.pos.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import io.jalrivik.pos.R;

public class SelectedProductsForPromoFragmentBindingImpl extends SelectedProductsForPromoFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 12 to match the bindings array. Index 0 is the view that holds the include, and
        // the tag string, slot 1 and the layout id together identify the included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"selected_products_for_promo_fragment_empty_view"},
            new int[] {1},
            new int[] {R.layout.selected_products_for_promo_fragment_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 2);
        sViewsWithIds.put(R.id.dialogTitle, 3);
        sViewsWithIds.put(R.id.dialogClose, 4);
        sViewsWithIds.put(R.id.selectedProductListRecyclerView, 5);
        sViewsWithIds.put(R.id.addAnotherProductButton, 6);
        sViewsWithIds.put(R.id.backGroundView, 7);
        sViewsWithIds.put(R.id.promoDiscountSelectionIndicator, 8);
        sViewsWithIds.put(R.id.buttonArea, 9);
        sViewsWithIds.put(R.id.cancelBtn, 10);
        sViewsWithIds.put(R.id.acceptBtn, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public SelectedProductsForPromoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @SuppressLint("UnsafeOptInUsageError")
    private SelectedProductsForPromoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, emptyView, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[11]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (AppCompatButton) bindings[10]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (io.jalrivik.pos.databinding.SelectedProductsForPromoFragmentEmptyViewBinding) bindings[1]
            , (IconicsImageView) bindings[8]
            , (RecyclerView) bindings[5]
            );
        // Links emptyView to this binding as its container. This must come after super, which
        // assigns the field.
        this.setContainedBinding(this.emptyView);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the all-invalid bit. Bit 0x1 is left for changes that emptyView
                // reports.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so the child's own locking never nests inside this
        // one.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included layout follows the same lifecycle.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((io.jalrivik.pos.databinding.SelectedProductsForPromoFragmentEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(io.jalrivik.pos.databinding.SelectedProductsForPromoFragmentEmptyViewBinding EmptyView, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
