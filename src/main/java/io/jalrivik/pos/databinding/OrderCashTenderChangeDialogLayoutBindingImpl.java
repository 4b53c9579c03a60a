/*
 * Locates the thirteen views of order_cash_tender_change_dialog_layout that have ids and hands
 * them to OrderCashTenderChangeDialogLayoutBinding. The layout root is a RelativeLayout. The
 * layout binds no variables and observes no fields, so the only state is a dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, without changing any
 * view.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class OrderCashTenderChangeDialogLayoutBindingImpl extends OrderCashTenderChangeDialogLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its slot in the bindings array. Slot 0 is kept for the root, so the
        // numbering runs from 1 to 13.
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
        sViewsWithIds.put(R.id.cashTenderDialogClose, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.paScreensEnabledLayout, 5);
        sViewsWithIds.put(R.id.cashTenderTotalPayableText, 6);
        sViewsWithIds.put(R.id.amountTenderedLabel, 7);
        sViewsWithIds.put(R.id.tenderedAmountInput, 8);
        sViewsWithIds.put(R.id.cashTenderChangeText, 9);
        sViewsWithIds.put(R.id.buttonArea, 10);
        sViewsWithIds.put(R.id.doneCashBtn, 11);
        sViewsWithIds.put(R.id.cancelBtn, 12);
        sViewsWithIds.put(R.id.finishTenderBtn, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderCashTenderChangeDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 14 slots: the root plus the thirteen
        // ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderCashTenderChangeDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is bound. Casts follow the slot
        // table; for example, slot 7 is amountTenderedLabel, slot 10 is buttonArea and slot 8 is
        // the EditText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[8]
            );
        // Slot 0 is the root, which is a RelativeLayout here, so this cast fails if the layout's
        // root type changes without the cast being changed too.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that mapBindings used to identify the root. setRootTag then links the
        // root to this binding, so bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag 0x1 in place of the all-ones start value and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, and it stands for a full rebind.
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
            // No view is bound to data, so execution only clears the flags. hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
