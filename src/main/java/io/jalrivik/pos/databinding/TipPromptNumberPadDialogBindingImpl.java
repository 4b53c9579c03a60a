/*
 * Concrete binding for the tip number-pad dialog with a LinearLayout root. The public constructor
 * has mapBindings fill seven slots by the id table. The private one casts slots 1 to 6 into the
 * parent's six fields, keeps slot 0 as root, then attaches itself to the root and schedules a
 * first bind. mDirtyFlags is the only state; invalidateAll sets it and executeBindings clears it,
 * both under this object's lock.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class TipPromptNumberPadDialogBindingImpl extends TipPromptNumberPadDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, so six ids in slots 1 to 6 need an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerText, 1);
        sViewsWithIds.put(R.id.customTipInputValue, 2);
        sViewsWithIds.put(R.id.numberPadView, 3);
        sViewsWithIds.put(R.id.actionButtons, 4);
        sViewsWithIds.put(R.id.tipPromptDialogCancelBtn, 5);
        sViewsWithIds.put(R.id.tipPromptDialogEnterBtn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TipPromptNumberPadDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TipPromptNumberPadDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Casts follow the table: R.id.numberPadView sits at slot 3, so bindings[3] must be a
        // TenderNumberPad. It is the fourth argument because the parent lists actionButtons,
        // customTipInputValue and headerText before it.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (io.jalrivik.pos.util.widget.TenderNumberPad) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value without storing anything; the class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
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
