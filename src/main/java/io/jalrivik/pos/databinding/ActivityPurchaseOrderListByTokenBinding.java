/*
 * Holds typed references to the views of R.layout.activity_purchase_order_list_by_token and offers
 * static inflate and bind factories for that layout. The views are a header text, a search button,
 * a RecyclerView for the order rows and a set of LinearLayout column headers. It also holds
 * separate LinearLayouts for the list, the loading state and the message state, the last with its
 * own image and text. Every factory without a component argument adds
 * DataBindingUtil.getDefaultComponent(), so every factory ends in inflateInternal or bind with
 * this one layout id. The fields are set only through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class ActivityPurchaseOrderListByTokenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customerNameListHeader;

  @NonNull
  public final LinearLayout etaListHeader;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout orderIdListHeader;

  @NonNull
  public final LinearLayout orderTotalListHeader;

  @NonNull
  public final LinearLayout orderTypeListHeader;

  @NonNull
  public final LinearLayout paymentListHeader;

  /**
   * Typed as LinearLayout, not as a button widget, so callers reach it only through View and
   * LinearLayout methods.
   */
  @NonNull
  public final LinearLayout purchaseListPreviousBtn;

  /**
   * The only list widget in this binding; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView purchaseOrderList;

  @NonNull
  public final TextView purchaseOrderListETAHeader;

  @NonNull
  public final LinearLayout purchaseOrderListLayout;

  @NonNull
  public final LinearLayout purchaseOrderListLoadingLayout;

  /**
   * The image and text views further down sit with purchaseOrderMessageLayout, giving a third
   * content state beside the list layout and the loading layout.
   */
  @NonNull
  public final ImageView purchaseOrderMessageImage;

  @NonNull
  public final LinearLayout purchaseOrderMessageLayout;

  @NonNull
  public final TextView purchaseOrderMessageViewText;

  @NonNull
  public final AppCompatButton searchTokenButton;

  @NonNull
  public final LinearLayout tableNumberListHeader;

  @NonNull
  public final LinearLayout tokenIdListHeader;

  /**
   * Takes eighteen views in the same order as the field declarations. Many share the LinearLayout
   * type, so a subclass that passes two of them in swapped positions still compiles but wires the
   * wrong view to each field. Check the argument order whenever a field is added or renamed.
   */
  protected ActivityPurchaseOrderListByTokenBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout customerNameListHeader, LinearLayout etaListHeader, TextView headerText, LinearLayout orderIdListHeader, LinearLayout orderTotalListHeader, LinearLayout orderTypeListHeader, LinearLayout paymentListHeader, LinearLayout purchaseListPreviousBtn, RecyclerView purchaseOrderList, TextView purchaseOrderListETAHeader, LinearLayout purchaseOrderListLayout, LinearLayout purchaseOrderListLoadingLayout, ImageView purchaseOrderMessageImage, LinearLayout purchaseOrderMessageLayout, TextView purchaseOrderMessageViewText, AppCompatButton searchTokenButton, LinearLayout tableNumberListHeader, LinearLayout tokenIdListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerNameListHeader = customerNameListHeader;
    this.etaListHeader = etaListHeader;
    this.headerText = headerText;
    this.orderIdListHeader = orderIdListHeader;
    this.orderTotalListHeader = orderTotalListHeader;
    this.orderTypeListHeader = orderTypeListHeader;
    this.paymentListHeader = paymentListHeader;
    this.purchaseListPreviousBtn = purchaseListPreviousBtn;
    this.purchaseOrderList = purchaseOrderList;
    this.purchaseOrderListETAHeader = purchaseOrderListETAHeader;
    this.purchaseOrderListLayout = purchaseOrderListLayout;
    this.purchaseOrderListLoadingLayout = purchaseOrderListLoadingLayout;
    this.purchaseOrderMessageImage = purchaseOrderMessageImage;
    this.purchaseOrderMessageLayout = purchaseOrderMessageLayout;
    this.purchaseOrderMessageViewText = purchaseOrderMessageViewText;
    this.searchTokenButton = searchTokenButton;
    this.tableNumberListHeader = tableNumberListHeader;
    this.tokenIdListHeader = tokenIdListHeader;
  }

  /**
   * Delegates with the default component; the result is never null, per the annotation.
   */
  @NonNull
  public static ActivityPurchaseOrderListByTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseOrderListByTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns the concrete binding built for it;
    // attachToRoot chooses between adding the hierarchy to root and using root only for layout
    // parameters.
    return ViewDataBinding.<ActivityPurchaseOrderListByTokenBinding>inflateInternal(inflater, R.layout.activity_purchase_order_list_by_token, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseOrderListByTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseOrderListByTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean no layout parameters from a parent are applied and the returned
    // root is unattached.
    return ViewDataBinding.<ActivityPurchaseOrderListByTokenBinding>inflateInternal(inflater, R.layout.activity_purchase_order_list_by_token, null, false, component);
  }

  public static ActivityPurchaseOrderListByTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseOrderListByTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for view and this layout id to this binding type.
    return (ActivityPurchaseOrderListByTokenBinding)bind(component, view, R.layout.activity_purchase_order_list_by_token);
  }
}
