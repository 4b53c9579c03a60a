/*
 * Exposes the filter dialog's views: eight RadioButtons for order filters, a close ImageView and
 * the root LinearLayout. The class also provides static factories that inflate
 * R.layout.purchase_order_filter_dialog or bind its existing root. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads,
 * which reach ViewDataBinding's inflateInternal or bind. The field values are set only through the
 * protected constructor, which PurchaseOrderFilterDialogBindingImpl calls once it has located each
 * view by id.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class PurchaseOrderFilterDialogBinding extends ViewDataBinding {
    /**
     * Assigned once from the subclass's mapped array; the eight RadioButton fields differ only by
     * name, not by type.
     */
    @NonNull
    public final RadioButton allOrdersFilterItem;

    @NonNull
    public final RadioButton curbsideArrivalsFilterItem;

    @NonNull
    public final RadioButton curbsideOrdersFilterItem;

    @NonNull
    public final RadioButton deliveryOrderFilterItem;

    /**
     * The close icon is the only ImageView in the binding.
     */
    @NonNull
    public final ImageView dialogClose;

    @NonNull
    public final RadioButton dineInFilterItem;

    @NonNull
    public final RadioButton driveThroughFilterItem;

    @NonNull
    public final RadioButton pickOrdersFilterItem;

    /**
     * This field is the dialog's root view, found at index 0 of the mapped array, not by an id.
     */
    @NonNull
    public final LinearLayout purchaseOrderFilterLayout;

    @NonNull
    public final RadioButton toGoFilterItem;

    /**
     * Views are taken in field-name order. Eight arguments share the RadioButton type, so an
     * argument misplaced among them would compile and bind the wrong button to a field.
     */
    protected PurchaseOrderFilterDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RadioButton allOrdersFilterItem,
            RadioButton curbsideArrivalsFilterItem, RadioButton curbsideOrdersFilterItem,
            RadioButton deliveryOrderFilterItem, ImageView dialogClose,
            RadioButton dineInFilterItem, RadioButton driveThroughFilterItem,
            RadioButton pickOrdersFilterItem, LinearLayout purchaseOrderFilterLayout,
            RadioButton toGoFilterItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allOrdersFilterItem = allOrdersFilterItem;
        this.curbsideArrivalsFilterItem = curbsideArrivalsFilterItem;
        this.curbsideOrdersFilterItem = curbsideOrdersFilterItem;
        this.deliveryOrderFilterItem = deliveryOrderFilterItem;
        this.dialogClose = dialogClose;
        this.dineInFilterItem = dineInFilterItem;
        this.driveThroughFilterItem = driveThroughFilterItem;
        this.pickOrdersFilterItem = pickOrdersFilterItem;
        this.purchaseOrderFilterLayout = purchaseOrderFilterLayout;
        this.toGoFilterItem = toGoFilterItem;
    }

    @NonNull
    public static PurchaseOrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Looks up the default component and forwards it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PurchaseOrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates purchase_order_filter_dialog. The tree is added to root only when attachToRoot
        // is true; otherwise root just shapes the LayoutParams.
        return ViewDataBinding.<PurchaseOrderFilterDialogBinding>inflateInternal(inflater, R.layout.purchase_order_filter_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static PurchaseOrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PurchaseOrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root comes back detached, with no parent and attachToRoot false, so the caller
        // decides where it goes.
        return ViewDataBinding.<PurchaseOrderFilterDialogBinding>inflateInternal(inflater, R.layout.purchase_order_filter_dialog, null, false, component);
    }

    public static PurchaseOrderFilterDialogBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchaseOrderFilterDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view is expected to be the root of purchase_order_filter_dialog, and the returned
        // ViewDataBinding is cast to this type.
        return (PurchaseOrderFilterDialogBinding)bind(component, view, R.layout.purchase_order_filter_dialog);
    }
}
