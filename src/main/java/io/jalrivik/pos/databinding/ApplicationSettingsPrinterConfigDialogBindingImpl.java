/*
 * Connects the printer configuration dialog's views to the abstract binding's fields and keeps the
 * included printer list item binding in step with it. At class load it records which slot each
 * view id occupies, and that the view in slot 9 holds an included brother_printer_list_item layout
 * whose binding goes in slot 10. The public constructor hands these tables to mapBindings, which
 * fills a 24-slot array; the private constructor then casts each slot into a superclass field.
 * mDirtyFlags, read and written under synchronized(this), marks pending work. invalidateAll sets
 * it and also invalidates the nested item, and executeBindings clears it and then runs the nested
 * item's pass.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ApplicationSettingsPrinterConfigDialogBindingImpl extends ApplicationSettingsPrinterConfigDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 matches the slot count passed to mapBindings. Each slot holds the root (slot 0), a
        // view with an id, the include's parent, or the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include sits inside the view at slot 9, and its binding lands in slot 10. That is
        // why bindings[10] is cast to BrotherPrinterListItemBinding rather than to a View.
        sIncludes.setIncludes(9,
            new String[] {"brother_printer_list_item"},
            new int[] {10},
            new int[] {io.jalrivik.pos.R.layout.brother_printer_list_item});
        // Slots 0, 9 and 10 are missing from this table. They are the root, the include's parent
        // and the included binding, which mapBindings resolves through tags and sIncludes instead
        // of ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
        sViewsWithIds.put(R.id.colorPickerDialogClose, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.printerNote, 5);
        sViewsWithIds.put(R.id.noPrinterView, 6);
        sViewsWithIds.put(R.id.consumerReceiptMessageTextIcon, 7);
        sViewsWithIds.put(R.id.customerInstructionText, 8);
        sViewsWithIds.put(R.id.printerManageLayout, 11);
        sViewsWithIds.put(R.id.changePrinterBtn, 12);
        sViewsWithIds.put(R.id.reconnectPrinterBtn, 13);
        sViewsWithIds.put(R.id.removePrinterBtn, 14);
        sViewsWithIds.put(R.id.testPrinterBtn, 15);
        sViewsWithIds.put(R.id.autoPrintEnableLayout, 16);
        sViewsWithIds.put(R.id.labelSelectionSpinner, 17);
        sViewsWithIds.put(R.id.enableAutoPrintSwitchLayout, 18);
        sViewsWithIds.put(R.id.enableAutoPrintSwitch, 19);
        sViewsWithIds.put(R.id.searchForPrinter, 20);
        sViewsWithIds.put(R.id.updateSaveCancelLayout, 21);
        sViewsWithIds.put(R.id.cancelBtn, 22);
        sViewsWithIds.put(R.id.updateSavePrinterBtn, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ApplicationSettingsPrinterConfigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and builds the array inside the this(...) argument,
        // because Java allows no statement before that call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ApplicationSettingsPrinterConfigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count given to ViewDataBinding. The casts follow the superclass
        // parameter order, not slot order, so changing a slot number in sViewsWithIds means
        // changing the matching index here.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (io.jalrivik.pos.databinding.BrotherPrinterListItemBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the slot 9 view carried tags that let mapBindings find them. Once they are
        // resolved, their tags are cleared.
        this.mboundView0.setTag(null);
        this.selectedPrinterViewLayout.setTag(null);
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.selectedPrinterView);
        // Stores this binding on root, so later lookups of the binding for that view return this
        // instance.
        setRootTag(root);
        // Schedules the first pass; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty. hasPendingBindings only tests for
                // nonzero, so the exact bit does not change behaviour here.
                mDirtyFlags = 0x2L;
        }
        // The included item is invalidated too, so its own flag is set and it rebinds alongside
        // this binding.
        selectedPrinterView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flag clear, this binding reports pending work while the included item
        // still has bindings to run.
        if (selectedPrinterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returning false tells ViewDataBinding that a change notification needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the pass starts, so an invalidation that
        // arrives during the pass sets it again and leads to another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included item's pending bindings now, in the same pass as this binding.
        executeBindingsOn(selectedPrinterView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
