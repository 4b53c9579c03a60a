/*
 * Concrete binding for the progress dialog layout with a LinearLayout root. The public constructor
 * has mapBindings fill a six-slot array by the id table, and the private one casts slots 1 to 5
 * into the parent's five view fields and keeps slot 0 as the root. The mapping, root type and
 * dirty-flag handling match LandImpl exactly. The only state is mDirtyFlags, set by invalidateAll
 * and cleared by executeBindings under the object's lock.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class TerminalPaymentProgressDialogBindingImpl extends TerminalPaymentProgressDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so these five ids take 1 to 5 and mapBindings gets an array of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingProgressBar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.dialogBoxMiddle, 3);
        sViewsWithIds.put(R.id.progressMessage, 4);
        sViewsWithIds.put(R.id.instructionWebView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TerminalPaymentProgressDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TerminalPaymentProgressDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: dialogBoxMiddle has slot
        // 3 yet comes first, and instructionWebView at slot 5 comes second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
