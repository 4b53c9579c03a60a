/*
 * Holds typed references to the views of R.layout.add_promo_code_to_bill_dialog: cancel and apply
 * buttons, an EditText, and two LinearLayouts for the input content and for a processing state. It
 * also offers static factories to inflate or bind that layout. Every overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its component-taking counterpart, which
 * calls inflateInternal or bind with this layout id. The fields are assigned once, in the
 * protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AddPromoCodeToBillDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addPromoCodeCancelBtn;

  @NonNull
  public final AppCompatButton applyPromoCodeBtn;

  /**
   * contentLayout and processingContent are separate containers, so callers can show one and hide
   * the other while the code is handled.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout processingContent;

  @NonNull
  public final EditText promoCodeInput;

  /**
   * Parameter order matches field order. Two pairs share a type (the two buttons and the two
   * LinearLayouts), so a swapped argument within a pair compiles but wires the wrong view.
   */
  protected AddPromoCodeToBillDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton addPromoCodeCancelBtn, AppCompatButton applyPromoCodeBtn, LinearLayout contentLayout, LinearLayout processingContent, EditText promoCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPromoCodeCancelBtn = addPromoCodeCancelBtn;
    this.applyPromoCodeBtn = applyPromoCodeBtn;
    this.contentLayout = contentLayout;
    this.processingContent = processingContent;
    this.promoCodeInput = promoCodeInput;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether root becomes the parent of
   * the inflated views.
   */
  @NonNull
  public static AddPromoCodeToBillDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPromoCodeToBillDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddPromoCodeToBillDialogBinding>inflateInternal(inflater, R.layout.add_promo_code_to_bill_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddPromoCodeToBillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPromoCodeToBillDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<AddPromoCodeToBillDialogBinding>inflateInternal(inflater, R.layout.add_promo_code_to_bill_dialog, null, false, component);
  }

  public static AddPromoCodeToBillDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPromoCodeToBillDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding associated with view for this layout, narrowed by cast to this type.
    return (AddPromoCodeToBillDialogBinding)bind(component, view, R.layout.add_promo_code_to_bill_dialog);
  }
}
