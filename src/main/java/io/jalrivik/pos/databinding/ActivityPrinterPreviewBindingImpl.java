/*
 * Binds the printer preview layout. A single walk of the view tree fills a fifteen-slot array with
 * the fourteen id-bearing views and the LinearLayout root. The views are then cast and passed to
 * the superclass in its parameter order, and the root is kept in a private field. A one-word dirty
 * flag, guarded by the instance lock, records whether a rebind is owed, and since nothing is
 * bound, rebinding merely clears it.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalrivik.pos.R;

/**
 * Provides access to the views in the activity_printer_preview.xml layout file.
 */
public class ActivityPrinterPreviewBindingImpl extends ActivityPrinterPreviewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 14 in the table and slot 0 holds the root, which is why
        // mapBindings is told to allocate 15 entries.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.orderIdInputLayout, 2);
        sViewsWithIds.put(R.id.orderIdInput, 3);
        sViewsWithIds.put(R.id.orderIdContentLayout, 4);
        sViewsWithIds.put(R.id.loadedOrderId, 5);
        sViewsWithIds.put(R.id.radioButtonLayout, 6);
        sViewsWithIds.put(R.id.checkCustomerNotificationLayout, 7);
        sViewsWithIds.put(R.id.radioGroup, 8);
        sViewsWithIds.put(R.id.paymentReceiptRadioButton, 9);
        sViewsWithIds.put(R.id.kitchenReceiptRadioButton, 10);
        sViewsWithIds.put(R.id.loadingLayout, 11);
        sViewsWithIds.put(R.id.progressCircle, 12);
        sViewsWithIds.put(R.id.loadingViewText, 13);
        sViewsWithIds.put(R.id.receiptPreviewWebView, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPrinterPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPrinterPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here because the superclass wants views in field-name order. So
        // slot 7, the customer notification layout, comes first, and slot 14, the WebView, comes
        // last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[8]
            , (android.webkit.WebView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind. When that runs, executeBindings has no
        // expressions to evaluate and just zeroes the flag.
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
        // Every variable id is accepted and nothing is stored, so any call reports success without
        // changing what the views show.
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
}
