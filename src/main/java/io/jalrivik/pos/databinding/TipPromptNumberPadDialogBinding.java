/*
 * Exposes six views of the tip_prompt_number_pad_dialog layout as final fields: header and
 * input-value text views, a TenderNumberPad, an action-button container, and cancel and enter
 * buttons. Each static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.tip_prompt_number_pad_dialog, and each bind overload ends in ViewDataBinding.bind with
 * the same id. The non-deprecated overloads only add DataBindingUtil.getDefaultComponent().
 * TipPromptNumberPadDialogBindingImpl supplies the cast views through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.widget.TenderNumberPad;

public abstract class TipPromptNumberPadDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final TextView customTipInputValue;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TenderNumberPad numberPadView;

  @NonNull
  public final AppCompatButton tipPromptDialogCancelBtn;

  @NonNull
  public final AppCompatButton tipPromptDialogEnterBtn;

  /**
   * View parameters are in alphabetical field order, so a subclass must pass actionButtons first
   * whatever slot it occupies.
   */
  protected TipPromptNumberPadDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionButtons, TextView customTipInputValue,
      TextView headerText, TenderNumberPad numberPadView,
      AppCompatButton tipPromptDialogCancelBtn, AppCompatButton tipPromptDialogEnterBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.customTipInputValue = customTipInputValue;
    this.headerText = headerText;
    this.numberPadView = numberPadView;
    this.tipPromptDialogCancelBtn = tipPromptDialogCancelBtn;
    this.tipPromptDialogEnterBtn = tipPromptDialogEnterBtn;
  }

  @NonNull
  public static TipPromptNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false it only takes root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipPromptNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipPromptNumberPadDialogBinding>inflateInternal(inflater, R.layout.tip_prompt_number_pad_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TipPromptNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipPromptNumberPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned root view has no layout parameters from a
    // container.
    return ViewDataBinding.<TipPromptNumberPadDialogBinding>inflateInternal(inflater, R.layout.tip_prompt_number_pad_dialog, null, false, component);
  }

  public static TipPromptNumberPadDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipPromptNumberPadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view under R.layout.tip_prompt_number_pad_dialog and casts the result to this type.
    return (TipPromptNumberPadDialogBinding)bind(component, view, R.layout.tip_prompt_number_pad_dialog);
  }
}
