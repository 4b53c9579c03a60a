/*
 * Exposes three views of the purchase_order_single_view_more_options_dialog layout as final
 * fields: the FrameLayout contentFragmentHolder, the LinearLayout dialogClose and the TextView
 * dialogTitle. Instances come from inflate, which inflates the layout first, or from bind, which
 * wraps an existing root. In both cases ViewDataBinding supplies the views to the protected
 * constructor, and they are never reassigned afterwards.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class PurchaseOrderSingleViewMoreOptionsDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFragmentHolder;

  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The parent receives the component, root and observed-field count first; each view is then
   * stored exactly as passed.
   */
  protected PurchaseOrderSingleViewMoreOptionsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFragmentHolder, LinearLayout dialogClose, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFragmentHolder = contentFragmentHolder;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static PurchaseOrderSingleViewMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseOrderSingleViewMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater has no parent to take layout parameters from and
    // attachToRoot has no effect.
    return ViewDataBinding.<PurchaseOrderSingleViewMoreOptionsDialogBinding>inflateInternal(inflater, R.layout.purchase_order_single_view_more_options_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseOrderSingleViewMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseOrderSingleViewMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<PurchaseOrderSingleViewMoreOptionsDialogBinding>inflateInternal(inflater, R.layout.purchase_order_single_view_more_options_dialog, null, false, component);
  }

  public static PurchaseOrderSingleViewMoreOptionsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseOrderSingleViewMoreOptionsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating again; the library's
    // result is cast to this type.
    return (PurchaseOrderSingleViewMoreOptionsDialogBinding)bind(component, view, R.layout.purchase_order_single_view_more_options_dialog);
  }
}
