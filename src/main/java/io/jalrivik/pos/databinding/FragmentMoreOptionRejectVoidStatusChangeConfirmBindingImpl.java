/*
 * Concrete binding for the reject and void confirmation layout. It finds 46 identified views plus
 * the root FrameLayout in one pass and hands them to the parent class as typed references. The
 * layout's binding has no variables or observable fields, so the rebind cycle only tracks a dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. Every read and write of that flag takes the
 * instance lock, so a request and its execution see a consistent value.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class FragmentMoreOptionRejectVoidStatusChangeConfirmBindingImpl extends FragmentMoreOptionRejectVoidStatusChangeConfirmBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
     * FrameLayout, which the constructor reads last, so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a distinct slot below the array size passed to mapBindings, which is 47. A
        // new identified view would need slot 47 and an array size of 48 to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moreOptionsScreenRejectOrderLayout, 1);
        sViewsWithIds.put(R.id.moreOptionsRejectOrderNotifyText, 2);
        sViewsWithIds.put(R.id.moreOptionsScreenRejectOrderReasonEditTxt, 3);
        sViewsWithIds.put(R.id.checkCustomerNotificationLayout, 4);
        sViewsWithIds.put(R.id.moreOptionsRejectOrderNotifyCB, 5);
        sViewsWithIds.put(R.id.paymentDetails, 6);
        sViewsWithIds.put(R.id.basicVoidButtons, 7);
        sViewsWithIds.put(R.id.moreOptionsScreenRejectLayoutCancelBtn, 8);
        sViewsWithIds.put(R.id.moreOptionsScreenRejectOrderLayoutConfirmBtn, 9);
        sViewsWithIds.put(R.id.refundTypeButtons, 10);
        sViewsWithIds.put(R.id.refundTypeButtonsRow1, 11);
        sViewsWithIds.put(R.id.itemRefundBtn, 12);
        sViewsWithIds.put(R.id.partialRefundBtn, 13);
        sViewsWithIds.put(R.id.refundTypeButtonsRow2, 14);
        sViewsWithIds.put(R.id.fullRefundBtn, 15);
        sViewsWithIds.put(R.id.noRefundBtn, 16);
        sViewsWithIds.put(R.id.refundButtons, 17);
        sViewsWithIds.put(R.id.partialRefundButton, 18);
        sViewsWithIds.put(R.id.fullRefundButton, 19);
        sViewsWithIds.put(R.id.noRefundButton, 20);
        sViewsWithIds.put(R.id.partialRefundView, 21);
        sViewsWithIds.put(R.id.refundModeRadioGroup, 22);
        sViewsWithIds.put(R.id.amountRefundMode, 23);
        sViewsWithIds.put(R.id.percentageRefundMode, 24);
        sViewsWithIds.put(R.id.totalAmountLabel, 25);
        sViewsWithIds.put(R.id.totalAmount, 26);
        sViewsWithIds.put(R.id.refundAmountTxt, 27);
        sViewsWithIds.put(R.id.percentageView, 28);
        sViewsWithIds.put(R.id.percentageValueView, 29);
        sViewsWithIds.put(R.id.refundPaymentWrapper, 30);
        sViewsWithIds.put(R.id.paymentTypeIconImageView, 31);
        sViewsWithIds.put(R.id.paymentTypeTextView, 32);
        sViewsWithIds.put(R.id.maskedCardNumberTextView, 33);
        sViewsWithIds.put(R.id.paymentAmountTextView, 34);
        sViewsWithIds.put(R.id.refundAmountTextView, 35);
        sViewsWithIds.put(R.id.refundBasicButtons, 36);
        sViewsWithIds.put(R.id.refundCancelButton, 37);
        sViewsWithIds.put(R.id.refundProceedButton, 38);
        sViewsWithIds.put(R.id.refundDoneLayout, 39);
        sViewsWithIds.put(R.id.refundDoneButton, 40);
        sViewsWithIds.put(R.id.loadingLayout, 41);
        sViewsWithIds.put(R.id.progressCircle, 42);
        sViewsWithIds.put(R.id.loadingViewText, 43);
        sViewsWithIds.put(R.id.progressUpdating, 44);
        sViewsWithIds.put(R.id.progressBar, 45);
        sViewsWithIds.put(R.id.progressMessage, 46);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMoreOptionRejectVoidStatusChangeConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root once and returns 47 entries: index 0 for the
        // root plus one per id above. For example, the view with id progressMessage ends up at
        // index 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentMoreOptionRejectVoidStatusChangeConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot numbers: the
        // first is bindings[23] (amountRefundMode) and the second is bindings[7]
        // (basicVoidButtons). Each cast must match the view's real class in the layout, or
        // construction throws ClassCastException. The 0 is the local field count, because nothing
        // observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[45]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[37]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag that mapBindings read on the root, now that the view is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It narrows the flag to
        // the single bit 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets; any non-zero value means a rebind is
                // due.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id; this binding holds no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables or expressions, nothing is written into the views. Clearing the
            // flag is the whole binding step, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
