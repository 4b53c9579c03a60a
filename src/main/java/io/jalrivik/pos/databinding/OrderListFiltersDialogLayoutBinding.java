/*
 * Holds the views of the order list filters dialog as public final fields, which a subclass fills
 * through the protected constructor. The static inflate overloads build the tree from
 * R.layout.order_list_filters_dialog_layout and return the typed binding. The bind overloads wrap
 * a view that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which do the work, so
 * callers normally use the shorter forms.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class OrderListFiltersDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton closeFiltersDialogBtn;

  @NonNull
  public final SwitchCompat collectionMethodVisibilitySwitch;

  @NonNull
  public final SwitchCompat customerNameVisibilitySwitch;

  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final SwitchCompat etaVisibilitySwitch;

  @NonNull
  public final SwitchCompat orderIdVisibilitySwitch;

  @NonNull
  public final SwitchCompat orderTotalVisibilitySwitch;

  @NonNull
  public final SwitchCompat orderTypeVisibilitySwitch;

  @NonNull
  public final SwitchCompat paymentVisibilitySwitch;

  @NonNull
  public final AppCompatButton saveFiltersBtn;

  /**
   * A LinearLayout, unlike the visibility switches listed around it; tableNumberVisibilitySwitch
   * is a separate field.
   */
  @NonNull
  public final LinearLayout tableNumberSwitchWrapper;

  @NonNull
  public final SwitchCompat tableNumberVisibilitySwitch;

  @NonNull
  public final SwitchCompat tokenIdVisibilitySwitch;

  /**
   * Views arrive in alphabetical field order. Nine parameters share the SwitchCompat type, so a
   * subclass that swaps two of them still compiles but wires the wrong switch to the wrong field.
   */
  protected OrderListFiltersDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeFiltersDialogBtn, SwitchCompat collectionMethodVisibilitySwitch, SwitchCompat customerNameVisibilitySwitch, LinearLayout dialogClose, SwitchCompat etaVisibilitySwitch, SwitchCompat orderIdVisibilitySwitch, SwitchCompat orderTotalVisibilitySwitch, SwitchCompat orderTypeVisibilitySwitch, SwitchCompat paymentVisibilitySwitch, AppCompatButton saveFiltersBtn, LinearLayout tableNumberSwitchWrapper, SwitchCompat tableNumberVisibilitySwitch, SwitchCompat tokenIdVisibilitySwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeFiltersDialogBtn = closeFiltersDialogBtn;
    this.collectionMethodVisibilitySwitch = collectionMethodVisibilitySwitch;
    this.customerNameVisibilitySwitch = customerNameVisibilitySwitch;
    this.dialogClose = dialogClose;
    this.etaVisibilitySwitch = etaVisibilitySwitch;
    this.orderIdVisibilitySwitch = orderIdVisibilitySwitch;
    this.orderTotalVisibilitySwitch = orderTotalVisibilitySwitch;
    this.orderTypeVisibilitySwitch = orderTypeVisibilitySwitch;
    this.paymentVisibilitySwitch = paymentVisibilitySwitch;
    this.saveFiltersBtn = saveFiltersBtn;
    this.tableNumberSwitchWrapper = tableNumberSwitchWrapper;
    this.tableNumberVisibilitySwitch = tableNumberVisibilitySwitch;
    this.tokenIdVisibilitySwitch = tokenIdVisibilitySwitch;
  }

  @NonNull
  public static OrderListFiltersDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListFiltersDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the fixed layout id, so the inflated tree always comes from
    // order_list_filters_dialog_layout whatever the caller's parent is.
    return ViewDataBinding.<OrderListFiltersDialogLayoutBinding>inflateInternal(inflater, R.layout.order_list_filters_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderListFiltersDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload below rather than to the four-argument one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListFiltersDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned tree detached, and the layout root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<OrderListFiltersDialogLayoutBinding>inflateInternal(inflater, R.layout.order_list_filters_dialog_layout, null, false, component);
  }

  /**
   * Meant for a view already inflated from this layout by other means, such as a dialog's own
   * inflation.
   */
  public static OrderListFiltersDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderListFiltersDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from order_list_filters_dialog_layout.
    return (OrderListFiltersDialogLayoutBinding)bind(component, view, R.layout.order_list_filters_dialog_layout);
  }
}
