/*
 * Connects the merchant signature layout's views to the fields of the abstract binding it extends.
 * A static table maps view ids to array slots. mapBindings fills those slots from the inflated
 * tree, and the private constructor passes them to the parent in its parameter order. It then
 * keeps the root FrameLayout and schedules a pass. No variables or observed fields exist, so each
 * pass only clears mDirtyFlags.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityMerchantSignatureBindingImpl extends ActivityMerchantSignatureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are involved, so this stays null.
        sIncludes = null;
        // Slots 1 to 13, with slot 0 for the root. The pad's id is signature_pad, while its field
        // is signaturePad.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.TitleTextViewTwo, 2);
        sViewsWithIds.put(R.id.instructionHeader, 3);
        sViewsWithIds.put(R.id.agreementTextView, 4);
        sViewsWithIds.put(R.id.signaturePadDescriptionArea, 5);
        sViewsWithIds.put(R.id.signature_pad, 6);
        sViewsWithIds.put(R.id.signature_pad_description, 7);
        sViewsWithIds.put(R.id.clearCanvasButton, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
        sViewsWithIds.put(R.id.progressCircle, 10);
        sViewsWithIds.put(R.id.loadingViewText, 11);
        sViewsWithIds.put(R.id.purchaseOrderSingleBackBtn, 12);
        sViewsWithIds.put(R.id.proceedBtn, 13);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMerchantSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = root plus 13 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields (0). Views follow the parent's parameter order, so slot 2 comes first
        // (the title) and slot 5 comes last. A cast fails if the layout changes a view's type.
        super(bindingComponent, root, 0
            , (io.jalrivik.pos.util.widget.RalewayTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // The root FrameLayout is held here because the parent has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first, empty binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit, replacing the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, resetting the flags ends the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
