/*
 * Binds a confirmation dialog that shows a price with its currency and offers accept and reject
 * buttons. The binding is obtained by inflating the dialog layout or by attaching to a view
 * already inflated from it. Public factories without a component forward with the default binding
 * component to the deprecated overloads that call ViewDataBinding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class JalrivikCreateAppDetailsDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmTemplateAcceptBtn;

  @NonNull
  public final AppCompatButton confirmTemplateRejectBtn;

  /**
   * Currency and amount are separate TextViews, so each must be set on its own; the binding does
   * not format or join them.
   */
  @NonNull
  public final TextView priceCurrencyText;

  @NonNull
  public final TextView priceText;

  /**
   * Both buttons are AppCompatButton, so the accept and reject arguments could be swapped without
   * a compile error; keep them in the declared order.
   */
  protected JalrivikCreateAppDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmTemplateAcceptBtn, AppCompatButton confirmTemplateRejectBtn, TextView priceCurrencyText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.priceCurrencyText = priceCurrencyText;
    this.priceText = priceText;
  }

  @NonNull
  public static JalrivikCreateAppDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JalrivikCreateAppDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout; with attachToRoot false, root only provides layout params and
    // the view is returned detached.
    return ViewDataBinding.<JalrivikCreateAppDetailsDialogBinding>inflateInternal(inflater, R.layout.jalrivik_create_app_details_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static JalrivikCreateAppDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JalrivikCreateAppDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the dialog or caller decides where the root view goes.
    return ViewDataBinding.<JalrivikCreateAppDetailsDialogBinding>inflateInternal(inflater, R.layout.jalrivik_create_app_details_dialog, null, false, component);
  }

  public static JalrivikCreateAppDetailsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JalrivikCreateAppDetailsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this dialog layout, since the cast relies on the layout id
    // matching.
    return (JalrivikCreateAppDetailsDialogBinding)bind(component, view, R.layout.jalrivik_create_app_details_dialog);
  }
}
