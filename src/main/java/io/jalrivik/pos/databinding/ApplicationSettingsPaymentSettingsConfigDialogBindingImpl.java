/*
 * Concrete binding for the payment settings dialog layout. A static table maps 27 view ids to
 * slots 1 to 27, and mapBindings fills a 28-entry array from the root. The private constructor
 * casts those slots into the parent's fields and keeps slot 0 as the RelativeLayout root. With no
 * variables or expressions in the layout, the dirty flag is the only state: invalidateAll sets it,
 * requestRebind leads to executeBindings, and executeBindings clears it.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ApplicationSettingsPaymentSettingsConfigDialogBindingImpl extends ApplicationSettingsPaymentSettingsConfigDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, so the highest slot, 27, sets the array size of 28 used
        // below. A new id needs both a new slot here and a cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
        sViewsWithIds.put(R.id.paymentConfigDialogClose, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.paymentsEnabledLayout, 5);
        sViewsWithIds.put(R.id.deviceDetailsArea, 6);
        sViewsWithIds.put(R.id.activeLabel, 7);
        sViewsWithIds.put(R.id.manualSetupRequiredLabel, 8);
        sViewsWithIds.put(R.id.inactiveLabel, 9);
        sViewsWithIds.put(R.id.deviceSerialIdText, 10);
        sViewsWithIds.put(R.id.deviceIpText, 11);
        sViewsWithIds.put(R.id.deviceMacText, 12);
        sViewsWithIds.put(R.id.paymentTerminalDetailsWrapper, 13);
        sViewsWithIds.put(R.id.paymentTerminalIpAddress, 14);
        sViewsWithIds.put(R.id.paymentTerminalPort, 15);
        sViewsWithIds.put(R.id.paymentTerminalMacAddressWrapper, 16);
        sViewsWithIds.put(R.id.paymentTerminalMacAddress, 17);
        sViewsWithIds.put(R.id.paymentTerminalIntegrationMode, 18);
        sViewsWithIds.put(R.id.loadingLayout, 19);
        sViewsWithIds.put(R.id.progressCircle, 20);
        sViewsWithIds.put(R.id.waitingDialogBodyContent, 21);
        sViewsWithIds.put(R.id.paymentWarningMessageWrapper, 22);
        sViewsWithIds.put(R.id.warningMessageText, 23);
        sViewsWithIds.put(R.id.buttonArea, 24);
        sViewsWithIds.put(R.id.activatePaymentsButton, 25);
        sViewsWithIds.put(R.id.buttonEnabledArea, 26);
        sViewsWithIds.put(R.id.restartPaScreens, 27);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ApplicationSettingsPaymentSettingsConfigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and places each view whose id is in sViewsWithIds
        // at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ApplicationSettingsPaymentSettingsConfigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order. For example,
        // slot 25 (activatePaymentsButton) comes first and slot 7 (activeLabel) second. A wrong
        // index with the same type would still run but would wire the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can be
        // found again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, which leads to executeBindings clearing it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough, since no variable or field changes are tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings uses. It returns true from
            // construction until the first executeBindings pass sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and reported as set, and nothing
        // is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a pass only clears the flags. After that,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
