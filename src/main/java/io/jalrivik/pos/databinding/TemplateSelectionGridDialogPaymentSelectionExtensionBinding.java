/*
 * Gives typed access to the three views of the payment-selection form of the selection grid
 * dialog: a price amount text, a RecyclerView and a close button. It matches
 * TemplateSelectionGridDialogBinding except that it has priceAmountText where that class has
 * templateHeader, so the two bindings are not interchangeable even though both hold recyclerView
 * and closeButton. Inflation uses
 * R.layout.template_selection_grid_dialog_payment_selection_extension through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class TemplateSelectionGridDialogPaymentSelectionExtensionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView priceAmountText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments follow alphabetical field order: closeButton, priceAmountText, recyclerView. Each
   * has a distinct type, so an argument mix-up fails to compile.
   */
  protected TemplateSelectionGridDialogPaymentSelectionExtensionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton, TextView priceAmountText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.priceAmountText = priceAmountText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TemplateSelectionGridDialogPaymentSelectionExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and reaches inflateInternal through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateSelectionGridDialogPaymentSelectionExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemplateSelectionGridDialogPaymentSelectionExtensionBinding>inflateInternal(inflater, R.layout.template_selection_grid_dialog_payment_selection_extension, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateSelectionGridDialogPaymentSelectionExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateSelectionGridDialogPaymentSelectionExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the caller places getRoot() into its dialog or
    // container.
    return ViewDataBinding.<TemplateSelectionGridDialogPaymentSelectionExtensionBinding>inflateInternal(inflater, R.layout.template_selection_grid_dialog_payment_selection_extension, null, false, component);
  }

  public static TemplateSelectionGridDialogPaymentSelectionExtensionBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, not from the plain selection grid
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSelectionGridDialogPaymentSelectionExtensionBinding bind(@NonNull View view, @Nullable Object component) {
    return (TemplateSelectionGridDialogPaymentSelectionExtensionBinding)bind(component, view, R.layout.template_selection_grid_dialog_payment_selection_extension);
  }
}
