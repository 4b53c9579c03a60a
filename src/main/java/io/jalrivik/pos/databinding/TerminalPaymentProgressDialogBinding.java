/*
 * Exposes the five views of the terminal_payment_progress_dialog layout as final fields and offers
 * static factories for an instance. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.terminal_payment_progress_dialog, and both bind overloads end in
 * ViewDataBinding.bind with the same id; the shorter forms only add
 * DataBindingUtil.getDefaultComponent(). The class is abstract, and two subclasses in this
 * document, Impl and LandImpl, fill the fields through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class TerminalPaymentProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogBoxMiddle;

  @NonNull
  public final WebView instructionWebView;

  @NonNull
  public final FrameLayout loadingProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressMessage;

  /**
   * Subclasses pass views in this parameter order, not in their slot order; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected TerminalPaymentProgressDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dialogBoxMiddle, WebView instructionWebView,
      FrameLayout loadingProgressBar, ProgressBar progressBar, TextView progressMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBoxMiddle = dialogBoxMiddle;
    this.instructionWebView = instructionWebView;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  @NonNull
  public static TerminalPaymentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TerminalPaymentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TerminalPaymentProgressDialogBinding>inflateInternal(inflater, R.layout.terminal_payment_progress_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TerminalPaymentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TerminalPaymentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view gets no parent layout parameters and stays detached
    // until the caller adds it.
    return ViewDataBinding.<TerminalPaymentProgressDialogBinding>inflateInternal(inflater, R.layout.terminal_payment_progress_dialog, null, false, component);
  }

  public static TerminalPaymentProgressDialogBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TerminalPaymentProgressDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TerminalPaymentProgressDialogBinding)bind(component, view, R.layout.terminal_payment_progress_dialog);
  }
}
