/*
 * Resolves the dialog's six identified views into the superclass fields and keeps the root
 * LinearLayout as mboundView0. mapBindings walks root and places each view in the slot that
 * sViewsWithIds gives it, slots 1 to 6, with the root in slot 0. Binding state is one dirty bit.
 * The constructor's invalidateAll sets it and schedules a rebind, and executeBindings only clears
 * it, since no expression or variable feeds any view.
 */
package io.jalrivik.pos.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class SalesAgentInfoDialogBindingImpl extends SalesAgentInfoDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxMiddle, 1);
        sViewsWithIds.put(R.id.salesAgentEmailEditText, 2);
        sViewsWithIds.put(R.id.confirmTemplateRejectBtn, 3);
        sViewsWithIds.put(R.id.confirmTemplateAcceptBtn, 4);
        sViewsWithIds.put(R.id.confirmTemplateLoadingBtnView, 5);
        sViewsWithIds.put(R.id.confirmTemplateLoadingText, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SalesAgentInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 7 slots: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressLint("UnsafeOptInUsageError")
    private SalesAgentInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so the accept button comes from
        // slot 4 and the email field from slot 2. A wrong slot number here would hand the wrong
        // view to a field or fail the cast.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatButton) bindings[3]
            , (LinearLayout) bindings[1]
            , (EditText) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
