/*
 * Exposes the eight views of the gift card balance check dialog layout as final fields: the
 * balance and last-four-digits texts, the title, the header image, the close area and the accept
 * and reject buttons. The inflate overloads create R.layout.template_giftcard_balance_check_dialog
 * through ViewDataBinding.inflateInternal. bind attaches a binding to a view tree already built
 * from that layout. Both routes return the concrete subclass that calls the protected constructor.
 * Overloads without a component substitute DataBindingUtil.getDefaultComponent().
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class TemplateGiftcardBalanceCheckDialogBinding extends ViewDataBinding {
  /**
   * All fields are final and assigned only in the constructor, so a binding always points at the
   * same views.
   */
  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final AppCompatButton confirmTemplateAcceptBtn;

  @NonNull
  public final LinearLayout confirmTemplateDialogClose;

  @NonNull
  public final TextView confirmTemplateDialogTitle;

  @NonNull
  public final ImageView confirmTemplateHeaderImage;

  @NonNull
  public final AppCompatButton confirmTemplateRejectBtn;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView lastFourDigitsTextView;

  /**
   * Parameter order is alphabetical by field name. Three TextViews and two AppCompatButtons share
   * types, so a misordered call still compiles while putting, say, the balance view into
   * lastFourDigitsTextView.
   */
  protected TemplateGiftcardBalanceCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balanceTextView, AppCompatButton confirmTemplateAcceptBtn, LinearLayout confirmTemplateDialogClose, TextView confirmTemplateDialogTitle, ImageView confirmTemplateHeaderImage, AppCompatButton confirmTemplateRejectBtn, LinearLayout dialogBoxHeader, TextView lastFourDigitsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTextView = balanceTextView;
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateDialogClose = confirmTemplateDialogClose;
    this.confirmTemplateDialogTitle = confirmTemplateDialogTitle;
    this.confirmTemplateHeaderImage = confirmTemplateHeaderImage;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.dialogBoxHeader = dialogBoxHeader;
    this.lastFourDigitsTextView = lastFourDigitsTextView;
  }

  @NonNull
  public static TemplateGiftcardBalanceCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload, so both paths use the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateGiftcardBalanceCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemplateGiftcardBalanceCheckDialogBinding>inflateInternal(inflater, R.layout.template_giftcard_balance_check_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateGiftcardBalanceCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateGiftcardBalanceCheckDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the view gets no parent layout params and is not attached, which
    // leaves placement to the caller.
    return ViewDataBinding.<TemplateGiftcardBalanceCheckDialogBinding>inflateInternal(inflater, R.layout.template_giftcard_balance_check_dialog, null, false, component);
  }

  public static TemplateGiftcardBalanceCheckDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateGiftcardBalanceCheckDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast narrows it to this layout's type.
    return (TemplateGiftcardBalanceCheckDialogBinding)bind(component, view, R.layout.template_giftcard_balance_check_dialog);
  }
}
