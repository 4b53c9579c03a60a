/*
 * Binds the terminal payment error dialog layout, exposing the error message text, the retry and
 * cancel buttons, and three LinearLayouts named buttonArea, content and paScreensEnabledLayout.
 * The inflate overloads use ViewDataBinding.inflateInternal with
 * R.layout.terminal_payment_error_dialog, and bind wraps an already inflated view of it. Each path
 * yields the concrete subclass, which assigns the six final fields once through the protected
 * constructor.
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

public abstract class TerminalPaymentErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout paScreensEnabledLayout;

  @NonNull
  public final AppCompatButton retryBtn;

  /**
   * Three LinearLayouts and two AppCompatButtons share types, and the arguments follow
   * alphabetical field order. Passing content where buttonArea belongs still compiles but binds
   * the wrong container.
   */
  protected TerminalPaymentErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonArea, AppCompatButton cancelBtn,
      LinearLayout content, TextView errorMessage, LinearLayout paScreensEnabledLayout,
      AppCompatButton retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.errorMessage = errorMessage;
    this.paScreensEnabledLayout = paScreensEnabledLayout;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static TerminalPaymentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TerminalPaymentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TerminalPaymentErrorDialogBinding>inflateInternal(inflater, R.layout.terminal_payment_error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TerminalPaymentErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TerminalPaymentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent, so the caller adds getRoot() to its dialog.
    return ViewDataBinding.<TerminalPaymentErrorDialogBinding>inflateInternal(inflater, R.layout.terminal_payment_error_dialog, null, false, component);
  }

  public static TerminalPaymentErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TerminalPaymentErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type. view must come from the terminal payment error
    // layout.
    return (TerminalPaymentErrorDialogBinding)bind(component, view, R.layout.terminal_payment_error_dialog);
  }
}
