/*
 * Declares typed handles for the views of R.layout.sales_agent_info_dialog: one EditText, two
 * AppCompatButtons, two LinearLayouts and one TextView. It also provides the static inflate and
 * bind entry points for that layout. All inflate overloads reach ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads cast the library's bind result. Overloads that take
 * no component use DataBindingUtil.getDefaultComponent(). The protected constructor receives the
 * views from a subclass and keeps them in final fields.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class SalesAgentInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmTemplateAcceptBtn;

  @NonNull
  public final LinearLayout confirmTemplateLoadingBtnView;

  @NonNull
  public final TextView confirmTemplateLoadingText;

  @NonNull
  public final AppCompatButton confirmTemplateRejectBtn;

  @NonNull
  public final LinearLayout dialogBoxMiddle;

  /**
   * Exposed as an EditText, so callers get text-input methods without casting. No binding variable
   * mirrors its contents.
   */
  @NonNull
  public final EditText salesAgentEmailEditText;

  protected SalesAgentInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmTemplateAcceptBtn, LinearLayout confirmTemplateLoadingBtnView,
      TextView confirmTemplateLoadingText, AppCompatButton confirmTemplateRejectBtn,
      LinearLayout dialogBoxMiddle, EditText salesAgentEmailEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateLoadingBtnView = confirmTemplateLoadingBtnView;
    this.confirmTemplateLoadingText = confirmTemplateLoadingText;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.dialogBoxMiddle = dialogBoxMiddle;
    this.salesAgentEmailEditText = salesAgentEmailEditText;
  }

  @NonNull
  public static SalesAgentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths reach
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SalesAgentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SalesAgentInfoDialogBinding>inflateInternal(inflater, R.layout.sales_agent_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SalesAgentInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SalesAgentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, so the returned root is not attached
    // to any view group.
    return ViewDataBinding.<SalesAgentInfoDialogBinding>inflateInternal(inflater, R.layout.sales_agent_info_dialog, null, false, component);
  }

  public static SalesAgentInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesAgentInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library finds or creates for view under this layout id.
    return (SalesAgentInfoDialogBinding)bind(component, view, R.layout.sales_agent_info_dialog);
  }
}
