/*
 * Holds typed references to the views of the tip selection dialog layout: a percentage area with a
 * radio group and five percentage radio buttons, a custom-amount button, a separator, two tip
 * amount texts, and skip and apply buttons. Callers get an instance through one of the static
 * inflate or bind methods. All of them pass layout_tip_selection_dialog to the data binding
 * library, and the concrete subclass fills the final fields once through the protected
 * constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class LayoutTipSelectionDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton applyTipButton;

    @NonNull
    public final AppCompatButton customTipAmount;

    @NonNull
    public final RadioButton radio10;

    @NonNull
    public final RadioButton radio15;

    @NonNull
    public final RadioButton radio20;

    @NonNull
    public final RadioButton radio25;

    @NonNull
    public final RadioButton radio5;

    @NonNull
    public final RadioGroup radioBtnGroup;

    @NonNull
    public final AppCompatButton skipTipButton;

    @NonNull
    public final TextView tipAmountText;

    @NonNull
    public final View tipPercentageTipAmountSeparator;

    @NonNull
    public final LinearLayout tipSelectionPercentageArea;

    @NonNull
    public final TextView totalTipAmount;

    /**
     * Called by the concrete subclass after the view tree has been scanned. Each view argument
     * must already be the view for the matching id, because the fields are final and cannot be
     * corrected later.
     */
    protected LayoutTipSelectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton applyTipButton, AppCompatButton customTipAmount, RadioButton radio10,
            RadioButton radio15, RadioButton radio20, RadioButton radio25, RadioButton radio5,
            RadioGroup radioBtnGroup, AppCompatButton skipTipButton, TextView tipAmountText,
            View tipPercentageTipAmountSeparator, LinearLayout tipSelectionPercentageArea,
            TextView totalTipAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyTipButton = applyTipButton;
        this.customTipAmount = customTipAmount;
        this.radio10 = radio10;
        this.radio15 = radio15;
        this.radio20 = radio20;
        this.radio25 = radio25;
        this.radio5 = radio5;
        this.radioBtnGroup = radioBtnGroup;
        this.skipTipButton = skipTipButton;
        this.tipAmountText = tipAmountText;
        this.tipPercentageTipAmountSeparator = tipPercentageTipAmountSeparator;
        this.tipSelectionPercentageArea = tipSelectionPercentageArea;
        this.totalTipAmount = totalTipAmount;
    }

    /**
     * Use this form when a parent is known. With attachToRoot false, LayoutInflater reads the
     * parent's layout params without adding the view. It delegates with the default component from
     * DataBindingUtil.
     */
    @NonNull
    public static LayoutTipSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit component. The layout id passed here is what makes the
     * result castable to this binding type.
     */
    @NonNull
    @Deprecated
    public static LayoutTipSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTipSelectionDialogBinding>inflateInternal(inflater, R.layout.layout_tip_selection_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout params from the XML.
     */
    @NonNull
    public static LayoutTipSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false explicitly, matching the parent-less overload above.
     */
    @NonNull
    @Deprecated
    public static LayoutTipSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutTipSelectionDialogBinding>inflateInternal(inflater, R.layout.layout_tip_selection_dialog, null, false, component);
    }

    /**
     * Binds a view tree that is already inflated. The cast to this type holds only if the view
     * came from layout_tip_selection_dialog.
     */
    @NonNull
    @Deprecated
    public static LayoutTipSelectionDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutTipSelectionDialogBinding)bind(component, view, R.layout.layout_tip_selection_dialog);
    }

    /**
     * Entry point for an existing view. It supplies the default component.
     */
    @NonNull
    public static LayoutTipSelectionDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
