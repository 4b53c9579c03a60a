/*
 * Gives typed access to the 23 id-bearing views of the clear-order-list layout: an activity
 * header, loading and message panels, list column headers, a RecyclerView and several action
 * buttons. The static inflate and bind factories all pass R.layout.activity_clear_order_list to
 * ViewDataBinding, which builds the subclass registered for that layout. That subclass calls the
 * protected constructor once, with every view already cast, and the final fields then keep those
 * references for the life of the binding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.widget.RalewayTextView;

public abstract class ActivityClearOrderListBinding extends ViewDataBinding {
  /**
   * This is the only field typed with a project widget, RalewayTextView. The subclass casts slot 1
   * to it, so the layout must declare that class for this id.
   */
  @NonNull
  public final RalewayTextView activityHeader;

  @NonNull
  public final AppCompatButton clearPurchaseListRetryRefundBtn;

  @NonNull
  public final AppCompatButton confirmPurchaseOrderStatusChangeBtn;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final LinearLayout orderIdListHeader;

  @NonNull
  public final LinearLayout orderStatus;

  @NonNull
  public final LinearLayout orderStatusListHeader;

  @NonNull
  public final LinearLayout paymentStatusListHeader;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView purchaseItemOrderStatusTxt;

  @NonNull
  public final RecyclerView purchaseOrderList;

  @NonNull
  public final LinearLayout purchaseOrderListHeader;

  @NonNull
  public final LinearLayout purchaseOrderListLayout;

  @NonNull
  public final LinearLayout purchaseOrderListLoadingLayout;

  @NonNull
  public final LinearLayout purchaseOrderListSummary;

  @NonNull
  public final ImageView purchaseOrderMessageImage;

  @NonNull
  public final LinearLayout purchaseOrderMessageLayout;

  @NonNull
  public final TextView purchaseOrderMessageViewText;

  @NonNull
  public final AppCompatButton purchaseOrderSingleBackBtn;

  @NonNull
  public final TextView purchaseOrderSingleLoadingViewTxt;

  @NonNull
  public final LinearLayout purchaseOrderSingleUpdatePurchaseLoadingLayout;

  @NonNull
  public final AppCompatButton retryBtn;

  @NonNull
  public final LinearLayout tokenIdListHeader;

  /**
   * There are 23 view parameters in alphabetical order of field name. Eleven of them are
   * LinearLayouts and four are AppCompatButtons, so an argument moved within those types still
   * compiles but points a field at the wrong view.
   */
  protected ActivityClearOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RalewayTextView activityHeader,
      AppCompatButton clearPurchaseListRetryRefundBtn,
      AppCompatButton confirmPurchaseOrderStatusChangeBtn, TextView loadingViewText,
      LinearLayout orderIdListHeader, LinearLayout orderStatus, LinearLayout orderStatusListHeader,
      LinearLayout paymentStatusListHeader, ProgressBar progressCircle,
      TextView purchaseItemOrderStatusTxt, RecyclerView purchaseOrderList,
      LinearLayout purchaseOrderListHeader, LinearLayout purchaseOrderListLayout,
      LinearLayout purchaseOrderListLoadingLayout, LinearLayout purchaseOrderListSummary,
      ImageView purchaseOrderMessageImage, LinearLayout purchaseOrderMessageLayout,
      TextView purchaseOrderMessageViewText, AppCompatButton purchaseOrderSingleBackBtn,
      TextView purchaseOrderSingleLoadingViewTxt,
      LinearLayout purchaseOrderSingleUpdatePurchaseLoadingLayout, AppCompatButton retryBtn,
      LinearLayout tokenIdListHeader) {
    // The local field count goes to ViewDataBinding for its listener table; the subclass passes 0
    // because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityHeader = activityHeader;
    this.clearPurchaseListRetryRefundBtn = clearPurchaseListRetryRefundBtn;
    this.confirmPurchaseOrderStatusChangeBtn = confirmPurchaseOrderStatusChangeBtn;
    this.loadingViewText = loadingViewText;
    this.orderIdListHeader = orderIdListHeader;
    this.orderStatus = orderStatus;
    this.orderStatusListHeader = orderStatusListHeader;
    this.paymentStatusListHeader = paymentStatusListHeader;
    this.progressCircle = progressCircle;
    this.purchaseItemOrderStatusTxt = purchaseItemOrderStatusTxt;
    this.purchaseOrderList = purchaseOrderList;
    this.purchaseOrderListHeader = purchaseOrderListHeader;
    this.purchaseOrderListLayout = purchaseOrderListLayout;
    this.purchaseOrderListLoadingLayout = purchaseOrderListLoadingLayout;
    this.purchaseOrderListSummary = purchaseOrderListSummary;
    this.purchaseOrderMessageImage = purchaseOrderMessageImage;
    this.purchaseOrderMessageLayout = purchaseOrderMessageLayout;
    this.purchaseOrderMessageViewText = purchaseOrderMessageViewText;
    this.purchaseOrderSingleBackBtn = purchaseOrderSingleBackBtn;
    this.purchaseOrderSingleLoadingViewTxt = purchaseOrderSingleLoadingViewTxt;
    this.purchaseOrderSingleUpdatePurchaseLoadingLayout = purchaseOrderSingleUpdatePurchaseLoadingLayout;
    this.retryBtn = retryBtn;
    this.tokenIdListHeader = tokenIdListHeader;
  }

  @NonNull
  public static ActivityClearOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_clear_order_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClearOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_clear_order_list under root. Whether the new tree is added to root depends
    // on attachToRoot; with false, root only provides layout params.
    return ViewDataBinding.<ActivityClearOrderListBinding>inflateInternal(inflater, R.layout.activity_clear_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the tree unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_clear_order_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClearOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach binding.getRoot() itself, because no parent is given.
    return ViewDataBinding.<ActivityClearOrderListBinding>inflateInternal(inflater, R.layout.activity_clear_order_list, null, false, component);
  }

  public static ActivityClearOrderListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityClearOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of activity_clear_order_list, because the layout id
    // chooses the binding class.
    return (ActivityClearOrderListBinding)bind(component, view, R.layout.activity_clear_order_list);
  }
}
