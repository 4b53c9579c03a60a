/*
 * Exposes the views of a status-change confirmation layout: a message text, a notify-customer
 * checkbox with its own container, and cancel and confirm buttons. A binding is obtained by
 * inflating the layout or by attaching to a view already inflated from it. The public factories
 * without a component forward to deprecated overloads, passing the default component. The
 * constructor stores each view once, so callers read and wire them through the returned binding
 * after creation.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class FragmentMoreOptionStatusChangeConfirmBinding extends ViewDataBinding {
  /**
   * Kept as a reference separate from the checkbox, so the container and the checkbox can be
   * handled on their own.
   */
  @NonNull
  public final LinearLayout checkCustomerNotificationLayout;

  @NonNull
  public final TextView messageText;

  /**
   * The checkbox state is read live from this view; the binding keeps no copy of whether it is
   * checked.
   */
  @NonNull
  public final CheckBox moreOptionsAcceptOrderNotifyCB;

  @NonNull
  public final AppCompatButton moreOptionsScreenAcceptLayoutCancelBtn;

  @NonNull
  public final AppCompatButton moreOptionsScreenAcceptOrderLayoutConfirmBtn;

  /**
   * Each parameter is stored as given and in the same order as the fields. Cancel and confirm
   * share a type, so swapping them compiles but wires each field to the other button.
   */
  protected FragmentMoreOptionStatusChangeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout checkCustomerNotificationLayout, TextView messageText, CheckBox moreOptionsAcceptOrderNotifyCB, AppCompatButton moreOptionsScreenAcceptLayoutCancelBtn, AppCompatButton moreOptionsScreenAcceptOrderLayoutConfirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkCustomerNotificationLayout = checkCustomerNotificationLayout;
    this.messageText = messageText;
    this.moreOptionsAcceptOrderNotifyCB = moreOptionsAcceptOrderNotifyCB;
    this.moreOptionsScreenAcceptLayoutCancelBtn = moreOptionsScreenAcceptLayoutCancelBtn;
    this.moreOptionsScreenAcceptOrderLayoutConfirmBtn = moreOptionsScreenAcceptOrderLayoutConfirmBtn;
  }

  @NonNull
  public static FragmentMoreOptionStatusChangeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionStatusChangeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the confirmation layout resource. With attachToRoot false, root only lends layout
    // params and the view stays detached.
    return ViewDataBinding.<FragmentMoreOptionStatusChangeConfirmBinding>inflateInternal(inflater, R.layout.fragment_more_option_status_change_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreOptionStatusChangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionStatusChangeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentMoreOptionStatusChangeConfirmBinding>inflateInternal(inflater, R.layout.fragment_more_option_status_change_confirm, null, false, component);
  }

  public static FragmentMoreOptionStatusChangeConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionStatusChangeConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this confirmation layout, since the lookup is keyed by its
    // layout id.
    return (FragmentMoreOptionStatusChangeConfirmBinding)bind(component, view, R.layout.fragment_more_option_status_change_confirm);
  }
}
