/*
 * Concrete binding for the bullet-point confirm dialog. The constructor collects the inflated
 * views into an array by slot, passes them to the base class, tags the root and schedules one
 * binding pass. The layout declares no variables or observable fields, so executeBindings only
 * clears the dirty flag. invalidateAll sets that flag and hasPendingBindings reads it, each under
 * this object's lock.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class TemplateConfirmDialogBulletViewExtenstionBindingImpl extends TemplateConfirmDialogBulletViewExtenstionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the nine views with ids take slots 1 to 9. The 10
        // passed to mapBindings is this total, and it must grow if an id is added.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.confirmTemplateDialogTitle, 2);
        sViewsWithIds.put(R.id.confirmTemplateDialogClose, 3);
        sViewsWithIds.put(R.id.confirmTemplateHeaderImage, 4);
        sViewsWithIds.put(R.id.confirmTemplateMessageHeader, 5);
        sViewsWithIds.put(R.id.confirmTemplateMessage, 6);
        sViewsWithIds.put(R.id.bulletPointRecyclerView, 7);
        sViewsWithIds.put(R.id.confirmTemplateRejectBtn, 8);
        sViewsWithIds.put(R.id.confirmTemplateAcceptBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TemplateConfirmDialogBulletViewExtenstionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TemplateConfirmDialogBulletViewExtenstionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Each bindings index matches sViewsWithIds, for example
        // slot 7 is the RecyclerView, so changing one table entry means changing the matching cast
        // here too.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so later
        // lookups of that view return this instance.
        this.mboundView0.setTag(null);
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
        synchronized(this) {
            // mDirtyFlags starts at all ones and is reset only by executeBindings, so this stays
            // true until the first binding pass has run.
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
