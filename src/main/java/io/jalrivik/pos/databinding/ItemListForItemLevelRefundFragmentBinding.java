/*
 * Gives typed access to an item-level refund screen: a RecyclerView for the items, a reason
 * EditText, three TextViews for the refund amount, tax and total, and cancel, confirm and close
 * controls. The constructor stores all eight views once, and callers fill the text views and the
 * list and wire the buttons through the binding. Factories inflate the layout or attach to a view
 * already inflated from it, filling in the default component where none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class ItemListForItemLevelRefundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * A LinearLayout, so it responds to taps only once a listener is set on it.
   */
  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final RecyclerView itemListRecyclerView;

  /**
   * Named after its view id in this layout; the reason text is read live from this view.
   */
  @NonNull
  public final EditText moreOptionsScreenRejectOrderReasonEditTxt;

  /**
   * These three TextViews only display values. Nothing in the binding computes or links them, so
   * the total shows whatever the caller writes.
   */
  @NonNull
  public final TextView refundAmountValue;

  @NonNull
  public final TextView refundTaxAmountValue;

  @NonNull
  public final TextView refundTotalAmountValue;

  /**
   * Arguments must stay in the declared order. Two of a type, such as cancelBtn and confirmBtn or
   * the three amount TextViews, would still compile if swapped but wire the wrong views.
   */
  protected ItemListForItemLevelRefundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelBtn, LinearLayout closeButton, AppCompatButton confirmBtn, RecyclerView itemListRecyclerView, EditText moreOptionsScreenRejectOrderReasonEditTxt, TextView refundAmountValue, TextView refundTaxAmountValue, TextView refundTotalAmountValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.itemListRecyclerView = itemListRecyclerView;
    this.moreOptionsScreenRejectOrderReasonEditTxt = moreOptionsScreenRejectOrderReasonEditTxt;
    this.refundAmountValue = refundAmountValue;
    this.refundTaxAmountValue = refundTaxAmountValue;
    this.refundTotalAmountValue = refundTotalAmountValue;
  }

  @NonNull
  public static ItemListForItemLevelRefundFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListForItemLevelRefundFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the refund layout resource. attachToRoot picks between adding the view to root and
    // only using root's layout params.
    return ViewDataBinding.<ItemListForItemLevelRefundFragmentBinding>inflateInternal(inflater, R.layout.item_list_for_item_level_refund_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListForItemLevelRefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListForItemLevelRefundFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller places the returned root view.
    return ViewDataBinding.<ItemListForItemLevelRefundFragmentBinding>inflateInternal(inflater, R.layout.item_list_for_item_level_refund_fragment, null, false, component);
  }

  public static ItemListForItemLevelRefundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListForItemLevelRefundFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this refund layout, since the binding is looked up by
    // that layout id.
    return (ItemListForItemLevelRefundFragmentBinding)bind(component, view, R.layout.item_list_for_item_level_refund_fragment);
  }
}
