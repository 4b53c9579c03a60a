/*
 * Provides typed references to a notify-customer layout that holds a text field and cancel and
 * send buttons. An instance comes from inflating that layout or from attaching to a view already
 * inflated from it. Each factory without a component argument fills in the default binding
 * component and forwards to the deprecated overload, which calls ViewDataBinding. The constructor
 * keeps each view in a final field, so callers read the entered text and set button listeners
 * through the binding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class FragmentMoreOptionNotifyCustomerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton moreOptionsScreenNotifyCustomerLayoutCancelBtn;

  /**
   * The binding keeps no copy of the text. Reading it means calling getText on this view at the
   * moment the value is needed.
   */
  @NonNull
  public final EditText moreOptionsScreenNotifyCustomerLayoutEditTxt;

  @NonNull
  public final AppCompatButton moreOptionsScreenNotifyCustomerLayoutSendBtn;

  /**
   * The cancel and send buttons share a type, so swapping those two arguments would still compile
   * but would attach each name to the other view.
   */
  protected FragmentMoreOptionNotifyCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton moreOptionsScreenNotifyCustomerLayoutCancelBtn, EditText moreOptionsScreenNotifyCustomerLayoutEditTxt, AppCompatButton moreOptionsScreenNotifyCustomerLayoutSendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOptionsScreenNotifyCustomerLayoutCancelBtn = moreOptionsScreenNotifyCustomerLayoutCancelBtn;
    this.moreOptionsScreenNotifyCustomerLayoutEditTxt = moreOptionsScreenNotifyCustomerLayoutEditTxt;
    this.moreOptionsScreenNotifyCustomerLayoutSendBtn = moreOptionsScreenNotifyCustomerLayoutSendBtn;
  }

  @NonNull
  public static FragmentMoreOptionNotifyCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionNotifyCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root view is
    // not yet in the hierarchy.
    return ViewDataBinding.<FragmentMoreOptionNotifyCustomerBinding>inflateInternal(inflater, R.layout.fragment_more_option_notify_customer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreOptionNotifyCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionNotifyCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent at all, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentMoreOptionNotifyCustomerBinding>inflateInternal(inflater, R.layout.fragment_more_option_notify_customer, null, false, component);
  }

  public static FragmentMoreOptionNotifyCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionNotifyCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this same layout, since the lookup uses its layout id; the
    // cast relies on that match.
    return (FragmentMoreOptionNotifyCustomerBinding)bind(component, view, R.layout.fragment_more_option_notify_customer);
  }
}
