/*
 * Builds the notification settings dialog's binding. The public constructor walks the inflated
 * tree with mapBindings into an 11-slot array, placing each id-carrying view at the index listed
 * in sViewsWithIds. The private constructor then casts those slots into the parent's typed fields.
 * The layout declares no variables or observed fields, so the dirty-flag cycle only records state:
 * invalidateAll sets one bit and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether that has happened.
 */
package io.jalrivik.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public class NotificationSettingsDialogBindingImpl extends NotificationSettingsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is absent because slot 0 holds the root LinearLayout, read into mboundView0.
        // Indices 1 to 10 must match the array reads in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enableAutoNotificationSwitch, 1);
        sViewsWithIds.put(R.id.reminderFrequencyWrapper, 2);
        sViewsWithIds.put(R.id.intervalSpinner, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.warningAlertTextArea, 5);
        sViewsWithIds.put(R.id.enableKitchenBusyAlertSwitch, 6);
        sViewsWithIds.put(R.id.orderNumberWrapperLayout, 7);
        sViewsWithIds.put(R.id.orderNumberEditText, 8);
        sViewsWithIds.put(R.id.cancelBtn, 9);
        sViewsWithIds.put(R.id.acceptBtn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NotificationSettingsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root in slot 0 plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so nothing is observed and onFieldChange can return
        // false. Casts follow the parent's parameter order, not index order; the accept button
        // comes first, from slot 10.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first rebind pass runs executeBindings once.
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
