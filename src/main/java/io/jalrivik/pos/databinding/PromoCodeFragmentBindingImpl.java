/*
 * Locates the twelve views of promo_code_fragment in one pass over the tree and passes them to
 * PromoCodeFragmentBinding's constructor in that class's argument order. Unlike a root kept in a
 * private field, the root here is the ConstraintLayout exposed as promocodeFragment. The class
 * declares no variables and no observed fields. Its dirty-flag cycle is therefore the whole
 * rebind: construction schedules one, and executeBindings only resets the flag.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public class PromoCodeFragmentBindingImpl extends PromoCodeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the indexes into the bindings array. Slot 0, not listed, is the root,
        // so eleven ids here plus the root give the array size of 12 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.promoDialogClose, 2);
        sViewsWithIds.put(R.id.promoLoading, 3);
        sViewsWithIds.put(R.id.progressCircle, 4);
        sViewsWithIds.put(R.id.loadingViewText, 5);
        sViewsWithIds.put(R.id.emptyPromoList, 6);
        sViewsWithIds.put(R.id.emptyPromoText, 7);
        sViewsWithIds.put(R.id.promoContent, 8);
        sViewsWithIds.put(R.id.promoList, 9);
        sViewsWithIds.put(R.id.footerLayout, 10);
        sViewsWithIds.put(R.id.addPromocodeBtn, 11);
    }

    public PromoCodeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 12-element array: the root at
        // index 0 and each view with a listed id at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PromoCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base constructor's alphabetical order. For example,
        // addPromocodeBtn sits in slot 11 but is the first view argument, and the root at
        // bindings[0] is the last argument.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[11]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[4]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // The root is already stored as promocodeFragment by the base constructor, so its mapping
        // tag is cleared through that field.
        this.promocodeFragment.setTag(null);
        setRootTag(root);
        // setRootTag registers this binding on the root view. invalidateAll then overwrites the
        // field initializer's all-ones flags with 1 and requests the first rebind.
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
        // Accepts any variable id and stores nothing, returning true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed up is 0, so this never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that invalidateAll and hasPendingBindings use, so a
        // concurrent check never sees a half-finished update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
