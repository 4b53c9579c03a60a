/*
 * Builds the template confirm dialog binding, including one nested binding for the included
 * warning_area_layout. The constructor maps fourteen slots and hands twelve of them to
 * TemplateConfirmDialogBinding. It keeps the root and the include's container in private fields,
 * then links the child binding. Each dirty-flag method forwards to the child: invalidateAll also
 * invalidates it, hasPendingBindings also asks it, and executeBindings also runs its pass. That
 * keeps parent and child in step even though this class has no variables of its own.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class TemplateConfirmDialogBindingImpl extends TemplateConfirmDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots, matching the count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view in slot 4 contains the warning_area_layout include, whose binding is stored in
        // slot 9; slot 9 is later cast to WarningAreaLayoutBinding.
        sIncludes.setIncludes(4,
            new String[] {"warning_area_layout"},
            new int[] {9},
            new int[] {io.jalrivik.pos.R.layout.warning_area_layout});
        // Maps view ids to slots; 0, 4 and 9 are absent because they are the root, the include's
        // container and the include itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.confirmTemplateDialogTitle, 2);
        sViewsWithIds.put(R.id.confirmTemplateDialogClose, 3);
        sViewsWithIds.put(R.id.confirmTemplateHeaderImage, 5);
        sViewsWithIds.put(R.id.confirmTemplateImage, 6);
        sViewsWithIds.put(R.id.confirmTemplateMessageHeader, 7);
        sViewsWithIds.put(R.id.confirmTemplateMessage, 8);
        sViewsWithIds.put(R.id.confirmTemplateRejectBtn, 10);
        sViewsWithIds.put(R.id.confirmTemplateAcceptBtn, 11);
        sViewsWithIds.put(R.id.confirmTemplateLoadingBtnView, 12);
        sViewsWithIds.put(R.id.confirmTemplateLoadingText, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public TemplateConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TemplateConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field; slots are picked by type, for example 11 for accept, 10 for
        // reject and 9 for the nested binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (io.jalrivik.pos.databinding.WarningAreaLayoutBinding) bindings[9]
            );
        // The root and the slot 4 container have no id-based field in the parent, so they are kept
        // here, and their plain tags are reset to null.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Registers the nested binding as a child, so settings applied to this binding, such as a
        // lifecycle owner, also reach it.
        setContainedBinding(this.warningAreaLayoutWrapper);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; any nonzero value makes hasPendingBindings true until the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh here also refreshes the warning area.
        warningAreaLayoutWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (warningAreaLayoutWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change on its own triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as handled while storing nothing; executeBindings reads no
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding pushes no values of its own, so the pass clears its flags and then runs any
        // pending bindings of the child.
        executeBindingsOn(warningAreaLayoutWrapper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
