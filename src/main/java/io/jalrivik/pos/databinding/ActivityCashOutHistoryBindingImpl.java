/*
 * Concrete binding for the cash-out history layout: it maps the inflated tree once into an array
 * indexed by view id, passes the typed entries to the parent constructor, and marks itself dirty.
 * The layout declares no variables and no observed fields, so a rebind only clears the dirty flag
 * and never touches a view.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class ActivityCashOutHistoryBindingImpl extends ActivityCashOutHistoryBinding {

    /**
     * Null because no layouts are included, so mapping walks only this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot in the array that mapBindings fills. Slot 0 is left for the
        // root, which is found by its layout tag rather than by an id, so ids use slots 1 to 10.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.cashOutListLayout, 1);

        sViewsWithIds.put(R.id.productListHeader, 2);

        sViewsWithIds.put(R.id.cashOutRecyclerView, 3);

        sViewsWithIds.put(R.id.cashoutListMessageLayout, 4);

        sViewsWithIds.put(R.id.productListMessageViewText, 5);

        sViewsWithIds.put(R.id.retryBtn, 6);

        sViewsWithIds.put(R.id.cashoutListLoadingLayout, 7);

        sViewsWithIds.put(R.id.progressCircle, 8);

        sViewsWithIds.put(R.id.loadingViewText, 9);

        sViewsWithIds.put(R.id.appPreviewScreenPreviousBtn, 10);
    }

    public ActivityCashOutHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is ten id slots plus slot 0. A new id needs a new table entry, a larger size
        // and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCashOutHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // cashOutListLayout sits in slot 1 but is the second argument, and
        // appPreviewScreenPreviousBtn from slot 10 comes first.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]

                , (android.widget.LinearLayout) bindings[1]

                , (androidx.recyclerview.widget.RecyclerView) bindings[3]

                , (android.widget.LinearLayout) bindings[7]

                , (android.widget.LinearLayout) bindings[4]

                , (android.widget.TextView) bindings[9]

                , (android.widget.LinearLayout) bindings[2]

                , (android.widget.TextView) bindings[5]

                , (android.widget.ProgressBar) bindings[8]

                , (androidx.appcompat.widget.AppCompatButton) bindings[6]

        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag was needed only to locate it while mapping, so it is cleared here.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so that later lookups and bind calls on the same view
        // return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Before this line the field initializer has already set all 64 bits, so
            // hasPendingBindings reports true from construction until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to write into views, so a rebind consists only of clearing
            // the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root FrameLayout from slot 0, with its tag cleared in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;

}
