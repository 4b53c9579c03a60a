/*
 * Binds order_cash_tender_summary_dialog, which includes warning_area_layout inside
 * paScreensEnabledLayout, and keeps that inner binding in step with this one. The include is
 * registered in sIncludes, so mapBindings puts the inner binding in slot 2. The constructor then
 * makes it a contained binding, observed as local field 0. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the inner binding. This binding itself binds
 * no variables and only manages its two dirty flags.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class OrderCashTenderSummaryDialogBindingImpl extends OrderCashTenderSummaryDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: the root at 0, paScreensEnabledLayout at 1, the included binding at 2, and the
        // eleven ids below at 3 through 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Records that the view in slot 1 contains the include named warning_area_layout and that
        // its binding goes in slot 2. This is why paScreensEnabledLayout needs no entry among the
        // ids below.
        sIncludes.setIncludes(1, 
            new String[] {"warning_area_layout"},
            new int[] {2},
            new int[] {io.jalrivik.pos.R.layout.warning_area_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.cashTenderDialogClose, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.cashTenderTotalPayableText, 7);
        sViewsWithIds.put(R.id.amountTenderedLabel, 8);
        sViewsWithIds.put(R.id.cashTenderByCustomer, 9);
        sViewsWithIds.put(R.id.cashTenderChangeText, 10);
        sViewsWithIds.put(R.id.buttonArea, 11);
        sViewsWithIds.put(R.id.openCashDrawerBtn, 12);
        sViewsWithIds.put(R.id.doneCashBtn, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderCashTenderSummaryDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same 14 as the IncludedLayouts size, so both structures agree on slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderCashTenderSummaryDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed: the included binding, watched as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (io.jalrivik.pos.databinding.WarningAreaLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // paScreensEnabledLayout is found through the include record rather than by id, so its tag
        // is cleared here, as the root's is.
        this.paScreensEnabledLayout.setTag(null);
        // Registers the inner binding as a child of this one, which is what lets its changes
        // arrive in onFieldChange.
        setContainedBinding(warningAreaLayoutWrapper);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. 0x1 is kept for changes reported by the inner binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidating this dialog also invalidates the warning area, so a full refresh covers
        // both.
        warningAreaLayoutWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the inner binding counts as pending here, so anyone waiting on this
        // binding also waits for the warning area.
        if (warningAreaLayoutWrapper.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so whatever the included layout observes follows the same
        // lifecycle as this dialog.
        warningAreaLayoutWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, matching the 1 passed to the parent
                // constructor.
                return onChangeWarningAreaLayoutWrapper((io.jalrivik.pos.databinding.WarningAreaLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWarningAreaLayoutWrapper(io.jalrivik.pos.databinding.WarningAreaLayoutBinding WarningAreaLayoutWrapper, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's id for a change to all properties. It sets flag 0x1 and
            // returns true so a rebind is requested. Any other field id returns false and is
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the inner binding's pending bindings within this pass, rather than leaving them to
        // its own schedule.
        executeBindingsOn(warningAreaLayoutWrapper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): warningAreaLayoutWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
