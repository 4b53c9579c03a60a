/*
 * Gives typed, final references to the 29 views of the activity_item_sales_summary_report layout.
 * These are ten LinearLayouts, nine TextViews, four AppCompatButtons, and one each of
 * RelativeLayout, RecyclerView, TableLayout, ProgressBar, ImageView and RalewayTextView. Static
 * inflate and bind factories create or attach a binding. Overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to the overloads that take one, which
 * pass R.layout.activity_item_sales_summary_report to ViewDataBinding. The constructor stores each
 * view it receives.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.widget.RalewayTextView;

/**
 * The class is abstract with a protected constructor, so callers get instances from the factories
 * below rather than with new.
 */
public abstract class ActivityItemSalesSummaryReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton appPreviewScreenPreviousBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView loadingViewText;

  @NonNull
  public final LinearLayout orderIdListHeader;

  @NonNull
  public final LinearLayout orderTypeListHeader;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout purchaseOrderListHeader;

  @NonNull
  public final LinearLayout purchaseOrderListSummary;

  @NonNull
  public final AppCompatButton purchaseSummaryRetryBtn;

  /**
   * The TableLayout is held alongside the separate total TextViews, so code can set a total
   * directly without walking the table's rows.
   */
  @NonNull
  public final TableLayout reportSummary;

  /**
   * Only the view is held here. This class sets no adapter or layout manager, and RecyclerView
   * lays out no rows until both are attached.
   */
  @NonNull
  public final RecyclerView salesItemRecyclerView;

  @NonNull
  public final RelativeLayout salesListContentView;

  /**
   * The only field typed as RalewayTextView. Any methods that class adds are reachable through
   * this field without a cast.
   */
  @NonNull
  public final RalewayTextView salesSummaryGeneratedTime;

  @NonNull
  public final AppCompatButton salesSummaryPrintBtn;

  @NonNull
  public final LinearLayout salesSummaryPrintBtnArea;

  @NonNull
  public final AppCompatButton salesSummaryRefreshBtn;

  @NonNull
  public final LinearLayout salesSummaryReportErrorView;

  @NonNull
  public final LinearLayout salesSummaryReportLoadingView;

  @NonNull
  public final LinearLayout tokenIdListHeader;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalDiscountAmount;

  @NonNull
  public final TextView totalQuantity;

  @NonNull
  public final TextView totalRefundAmount;

  @NonNull
  public final TextView totalRevenueAmount;

  @NonNull
  public final TextView totalSaleAmount;

  @NonNull
  public final TextView totalTaxAmount;

  @NonNull
  public final ImageView warningIconImageView;

  /**
   * Parameters follow alphabetical field order, not layout order. For example,
   * appPreviewScreenPreviousBtn comes first here but fills slot 26 of the array built for this
   * layout. Nine parameters are TextView and ten are LinearLayout, so a swapped argument compiles
   * silently.
   */
  protected ActivityItemSalesSummaryReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton appPreviewScreenPreviousBtn,
      LinearLayout contentLayout, TextView errorMessageText, LinearLayout footerLayout,
      TextView loadingViewText, LinearLayout orderIdListHeader, LinearLayout orderTypeListHeader,
      ProgressBar progressCircle, LinearLayout purchaseOrderListHeader,
      LinearLayout purchaseOrderListSummary, AppCompatButton purchaseSummaryRetryBtn,
      TableLayout reportSummary, RecyclerView salesItemRecyclerView,
      RelativeLayout salesListContentView, RalewayTextView salesSummaryGeneratedTime,
      AppCompatButton salesSummaryPrintBtn, LinearLayout salesSummaryPrintBtnArea,
      AppCompatButton salesSummaryRefreshBtn, LinearLayout salesSummaryReportErrorView,
      LinearLayout salesSummaryReportLoadingView, LinearLayout tokenIdListHeader,
      TextView totalAmount, TextView totalDiscountAmount, TextView totalQuantity,
      TextView totalRefundAmount, TextView totalRevenueAmount, TextView totalSaleAmount,
      TextView totalTaxAmount, ImageView warningIconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appPreviewScreenPreviousBtn = appPreviewScreenPreviousBtn;
    this.contentLayout = contentLayout;
    this.errorMessageText = errorMessageText;
    this.footerLayout = footerLayout;
    this.loadingViewText = loadingViewText;
    this.orderIdListHeader = orderIdListHeader;
    this.orderTypeListHeader = orderTypeListHeader;
    this.progressCircle = progressCircle;
    this.purchaseOrderListHeader = purchaseOrderListHeader;
    this.purchaseOrderListSummary = purchaseOrderListSummary;
    this.purchaseSummaryRetryBtn = purchaseSummaryRetryBtn;
    this.reportSummary = reportSummary;
    this.salesItemRecyclerView = salesItemRecyclerView;
    this.salesListContentView = salesListContentView;
    this.salesSummaryGeneratedTime = salesSummaryGeneratedTime;
    this.salesSummaryPrintBtn = salesSummaryPrintBtn;
    this.salesSummaryPrintBtnArea = salesSummaryPrintBtnArea;
    this.salesSummaryRefreshBtn = salesSummaryRefreshBtn;
    this.salesSummaryReportErrorView = salesSummaryReportErrorView;
    this.salesSummaryReportLoadingView = salesSummaryReportLoadingView;
    this.tokenIdListHeader = tokenIdListHeader;
    this.totalAmount = totalAmount;
    this.totalDiscountAmount = totalDiscountAmount;
    this.totalQuantity = totalQuantity;
    this.totalRefundAmount = totalRefundAmount;
    this.totalRevenueAmount = totalRevenueAmount;
    this.totalSaleAmount = totalSaleAmount;
    this.totalTaxAmount = totalTaxAmount;
    this.warningIconImageView = warningIconImageView;
  }

  @NonNull
  public static ActivityItemSalesSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityItemSalesSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root, LayoutInflater
    // drops the top-level layout parameters from the XML.
    return ViewDataBinding.<ActivityItemSalesSummaryReportBinding>inflateInternal(inflater, R.layout.activity_item_sales_summary_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityItemSalesSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityItemSalesSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityItemSalesSummaryReportBinding>inflateInternal(inflater, R.layout.activity_item_sales_summary_report, null, false, component);
  }

  public static ActivityItemSalesSummaryReportBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItemSalesSummaryReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_item_sales_summary_report layout; the base
    // result is cast to this type.
    return (ActivityItemSalesSummaryReportBinding)bind(component, view, R.layout.activity_item_sales_summary_report);
  }
}
