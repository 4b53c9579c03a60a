/*
 * Builds the concrete binding for aux_screen_waiting_dialog_layout. A static table maps each view
 * id to a slot, mapBindings walks the inflated tree once to fill a 16-slot array, and the private
 * constructor casts each slot into the matching parent field. The layout declares no variables or
 * observables, so the dirty-flag methods only track whether a rebind pass is pending, and
 * executeBindings sets no view values.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class AuxScreenWaitingDialogLayoutBindingImpl extends AuxScreenWaitingDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent from this table because mapBindings puts the root view there. The ids
        // fill slots 1 to 15, which is why the array size passed below is 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
        sViewsWithIds.put(R.id.dialogClose, 3);
        sViewsWithIds.put(R.id.waitingDialogWaitingBodyContent, 4);
        sViewsWithIds.put(R.id.progressCircle, 5);
        sViewsWithIds.put(R.id.waitingDialogBodyContent, 6);
        sViewsWithIds.put(R.id.cancelWaitingBtn, 7);
        sViewsWithIds.put(R.id.updatingOrderBodyContent, 8);
        sViewsWithIds.put(R.id.waitingDialogCancelledBodyContent, 9);
        sViewsWithIds.put(R.id.cancelledVerificationCancelBtn, 10);
        sViewsWithIds.put(R.id.cancelledVerificationRejectBtn, 11);
        sViewsWithIds.put(R.id.waitingDialogAcceptedBodyContent, 12);
        sViewsWithIds.put(R.id.customerAcceptedAgeText, 13);
        sViewsWithIds.put(R.id.markOrderAsRejectedBtn, 14);
        sViewsWithIds.put(R.id.markOrderAsAcceptedBtn, 15);
    }

    public AuxScreenWaitingDialogLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AuxScreenWaitingDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 7, mapped from R.id.cancelWaitingBtn, comes first as cancelWaitingBtn, and slot 0,
        // the root, goes to moreOptionsScreenMarkOrderReadyLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the layout tag on the root once mapping is done; setRootTag then stores this
        // binding on the root, so later bind or getBinding calls on that view find it.
        this.moreOptionsScreenMarkOrderReadyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses. Setting it and calling requestRebind
                // schedules a pass that ends in executeBindings.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll;
            // this pass does no other work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
