/*
 * Builds the concrete binding for bill_calculation_fragment. A static table gives each of 33 view
 * ids a slot, mapBindings fills a 34-slot array from the inflated tree, and the private
 * constructor casts the slots into the parent's fields. The root goes to a private rootLayout,
 * because the parent has no field for it. With no variables or observables, the dirty flag only
 * records whether a rebind pass is pending.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class BillCalculationFragmentBindingImpl extends BillCalculationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 33 and mapBindings puts the root in slot 0, which gives the 34
        // passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.currentOrderText, 2);
        sViewsWithIds.put(R.id.spinner, 3);
        sViewsWithIds.put(R.id.billMoreActionsBtn, 4);
        sViewsWithIds.put(R.id.currentOrderId, 5);
        sViewsWithIds.put(R.id.moreOptionBtn, 6);
        sViewsWithIds.put(R.id.headerBorder, 7);
        sViewsWithIds.put(R.id.noteLayout, 8);
        sViewsWithIds.put(R.id.editBtn, 9);
        sViewsWithIds.put(R.id.orderNoteTitle, 10);
        sViewsWithIds.put(R.id.orderNoteText, 11);
        sViewsWithIds.put(R.id.noteBorder, 12);
        sViewsWithIds.put(R.id.cartItemRecyclerView, 13);
        sViewsWithIds.put(R.id.emptyLayout, 14);
        sViewsWithIds.put(R.id.bottomLayout, 15);
        sViewsWithIds.put(R.id.footerBorder, 16);
        sViewsWithIds.put(R.id.subtotalLayout, 17);
        sViewsWithIds.put(R.id.subtotalTxt, 18);
        sViewsWithIds.put(R.id.tipAmountLayout, 19);
        sViewsWithIds.put(R.id.tipAmountText, 20);
        sViewsWithIds.put(R.id.promoDiscountLayout, 21);
        sViewsWithIds.put(R.id.promoDiscountAmountTxt, 22);
        sViewsWithIds.put(R.id.taxLayout, 23);
        sViewsWithIds.put(R.id.taxIncludedSummaryTxt, 24);
        sViewsWithIds.put(R.id.taxSummaryBtn, 25);
        sViewsWithIds.put(R.id.taxTxt, 26);
        sViewsWithIds.put(R.id.totalLayout, 27);
        sViewsWithIds.put(R.id.totalTxt, 28);
        sViewsWithIds.put(R.id.buttonLayout, 29);
        sViewsWithIds.put(R.id.cancelBtn, 30);
        sViewsWithIds.put(R.id.proceedToPay, 31);
        sViewsWithIds.put(R.id.loadingView, 32);
        sViewsWithIds.put(R.id.progressCircle, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public BillCalculationFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private BillCalculationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor's parameters, not slot numbers.
        // billMoreActionsBtn (slot 4) comes first and bottomLayout (slot 15) second, while
        // progressCircle (slot 33) sits in the middle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (android.widget.ProgressBar) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // The root is held only in this private field. Callers reach it through getRoot(), since
        // BillCalculationFragmentBinding exposes no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag left on the root after mapping; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding as pending, so hasPendingBindings returns true until the first
        // executeBindings clears the flag.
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
            // Any nonzero value counts as pending. The read is under the same lock as
            // invalidateAll and executeBindings, so it never sees a half-done update.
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
        // The base constructor was given 0 local fields, so there are no observed fields and this
        // never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
