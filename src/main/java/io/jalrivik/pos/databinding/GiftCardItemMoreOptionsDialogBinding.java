/*
 * Holds the views of a gift card options dialog: a close area, a button to view the order and a
 * button to void the gift card. A binding comes from inflating the dialog layout or from attaching
 * to a view already inflated from it. The factories without a component argument use the default
 * binding component and forward to the deprecated overloads.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class GiftCardItemMoreOptionsDialogBinding extends ViewDataBinding {
  /**
   * A LinearLayout, not a button, so it reacts to taps only once a click listener is set on the
   * layout itself.
   */
  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final AppCompatButton viewOrderButton;

  @NonNull
  public final AppCompatButton voidGiftCard;

  /**
   * Both buttons are AppCompatButton, so swapping viewOrderButton and voidGiftCard compiles but
   * wires each field to the other view.
   */
  protected GiftCardItemMoreOptionsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogClose, AppCompatButton viewOrderButton, AppCompatButton voidGiftCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.viewOrderButton = viewOrderButton;
    this.voidGiftCard = voidGiftCard;
  }

  @NonNull
  public static GiftCardItemMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftCardItemMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout; with attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<GiftCardItemMoreOptionsDialogBinding>inflateInternal(inflater, R.layout.gift_card_item_more_options_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GiftCardItemMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftCardItemMoreOptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, which suits handing the root view to a dialog that supplies its own
    // window.
    return ViewDataBinding.<GiftCardItemMoreOptionsDialogBinding>inflateInternal(inflater, R.layout.gift_card_item_more_options_dialog, null, false, component);
  }

  public static GiftCardItemMoreOptionsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftCardItemMoreOptionsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same dialog layout, as the lookup is keyed by that layout id.
    return (GiftCardItemMoreOptionsDialogBinding)bind(component, view, R.layout.gift_card_item_more_options_dialog);
  }
}
