/*
 * Gives typed access to the five views of the cashout_dialog layout: an accept button, a reject
 * button, a message text, and two LinearLayouts named contentView and loadingView. The static
 * inflate and bind factories resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.cashout_dialog. They supply DataBindingUtil's default component when the caller gives
 * none.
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

public abstract class CashoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmTemplateAcceptBtn;

  @NonNull
  public final TextView confirmTemplateMessage;

  @NonNull
  public final AppCompatButton confirmTemplateRejectBtn;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * The subclass passes views already found in the inflated tree. The final fields then stay bound
   * to that one hierarchy, and _localFieldCount goes to ViewDataBinding as is.
   */
  protected CashoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmTemplateAcceptBtn, TextView confirmTemplateMessage, AppCompatButton confirmTemplateRejectBtn, LinearLayout contentView, LinearLayout loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateMessage = confirmTemplateMessage;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.contentView = contentView;
    this.loadingView = loadingView;
  }

  /**
   * With attachToRoot true the tree joins root. Otherwise a non-null root only provides layout
   * parameters, and a null root leaves the tree unattached.
   */
  @NonNull
  public static CashoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to ViewDataBinding unchanged; a null value is accepted by the
   * signature.
   */
  @NonNull
  @Deprecated
  public static CashoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CashoutDialogBinding>inflateInternal(inflater, R.layout.cashout_dialog, root, attachToRoot, component);
  }

  /**
   * The overload below inflates with a null parent and false, so the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static CashoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CashoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CashoutDialogBinding>inflateInternal(inflater, R.layout.cashout_dialog, null, false, component);
  }

  /**
   * Expects a view inflated from cashout_dialog, not from another layout.
   */
  public static CashoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CashoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CashoutDialogBinding)bind(component, view, R.layout.cashout_dialog);
  }
}
