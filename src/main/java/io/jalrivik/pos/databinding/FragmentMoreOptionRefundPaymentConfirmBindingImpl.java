/*
 * Concrete binding for the refund-payment confirmation layout. A static table maps each view id to
 * a slot index, mapBindings walks the root view and fills a 40-slot Object array, and the private
 * constructor casts each slot to the type the parent constructor expects. Slot 0 is the root
 * FrameLayout, which has no table entry. No variables or observable fields exist, so the dirty
 * flag holds 1 after construction and executeBindings only resets it to 0.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class FragmentMoreOptionRefundPaymentConfirmBindingImpl extends FragmentMoreOptionRefundPaymentConfirmBinding {

    /**
     * Null because this layout embeds no bound include layouts, so mapBindings has no nested
     * bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is the view id and value is the slot in the bindings array. Indices 1 through 39 are
        // used once each and 0 is left for the root, which is why mapBindings is told 40 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moreOptionsScreenRejectOrderLayout, 1);
        sViewsWithIds.put(R.id.moreOptionsRejectOrderNotifyText, 2);
        sViewsWithIds.put(R.id.paymentDetails, 3);
        sViewsWithIds.put(R.id.partialRefundView, 4);
        sViewsWithIds.put(R.id.refundModeRadioGroup, 5);
        sViewsWithIds.put(R.id.percentageRefundMode, 6);
        sViewsWithIds.put(R.id.amountRefundMode, 7);
        sViewsWithIds.put(R.id.totalAmount, 8);
        sViewsWithIds.put(R.id.percentageView, 9);
        sViewsWithIds.put(R.id.percentageValueView, 10);
        sViewsWithIds.put(R.id.refundAmountTxt, 11);
        sViewsWithIds.put(R.id.checkCustomerNotificationLayout, 12);
        sViewsWithIds.put(R.id.moreOptionsRejectOrderNotifyCB, 13);
        sViewsWithIds.put(R.id.moreOptionsScreenRejectOrderReasonEditTxt, 14);
        sViewsWithIds.put(R.id.progressUpdating, 15);
        sViewsWithIds.put(R.id.progressCircle, 16);
        sViewsWithIds.put(R.id.loadingViewText, 17);
        sViewsWithIds.put(R.id.refundTypeButtons, 18);
        sViewsWithIds.put(R.id.refundTypeButtonsRow2, 19);
        sViewsWithIds.put(R.id.itemRefundBtn, 20);
        sViewsWithIds.put(R.id.fullRefundBtn, 21);
        sViewsWithIds.put(R.id.refundTypeButtonsRow1, 22);
        sViewsWithIds.put(R.id.noRefundBtn, 23);
        sViewsWithIds.put(R.id.partialRefundBtn, 24);
        sViewsWithIds.put(R.id.basicVoidButtons, 25);
        sViewsWithIds.put(R.id.moreOptionsScreenRejectLayoutCancelBtn, 26);
        sViewsWithIds.put(R.id.moreOptionsScreenRejectOrderLayoutConfirmBtn, 27);
        sViewsWithIds.put(R.id.refundButtons, 28);
        sViewsWithIds.put(R.id.noRefundButton, 29);
        sViewsWithIds.put(R.id.partialRefundButton, 30);
        sViewsWithIds.put(R.id.fullRefundButton, 31);
        sViewsWithIds.put(R.id.refundBasicButtons, 32);
        sViewsWithIds.put(R.id.refundCancelButton, 33);
        sViewsWithIds.put(R.id.refundProceedButton, 34);
        sViewsWithIds.put(R.id.refundDoneLayout, 35);
        sViewsWithIds.put(R.id.refundDoneButton, 36);
        sViewsWithIds.put(R.id.loadingLayout, 37);
        sViewsWithIds.put(R.id.progressBar, 38);
        sViewsWithIds.put(R.id.progressMessage, 39);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentMoreOptionRefundPaymentConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is 39 id entries plus the root slot. Adding a view id means raising this count,
        // adding a table entry and adding a cast in the private constructor together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot the table assigned to that view's id. For example,
     * R.id.amountRefundMode maps to 7, so the first widget argument is bindings[7] cast to
     * RadioButton.
     */
    private FragmentMoreOptionRefundPaymentConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing in this layout is observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            );
        // The root has no id entry, so mapBindings leaves it in slot 0. The cast requires the
        // layout's outermost element to be a FrameLayout, or it throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that the binding lookup relied on now that the root has been found.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, even though there is
        // nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this lock by invalidateAll, hasPendingBindings and
        // executeBindings, which may run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind for later instead of running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after executeBindings clears the field this returns
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId, including unknown ones, and stores nothing, since the layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (local field count 0), so a change notification never marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Has no views to update, so clearing the flag is all it does. That is what makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
