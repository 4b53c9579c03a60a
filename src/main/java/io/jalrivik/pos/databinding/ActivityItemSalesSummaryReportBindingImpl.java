/*
 * Builds the sales-summary binding by collecting the layout's views into an array and passing each
 * slot to the base constructor under its expected type. sViewsWithIds gives each view ID an index
 * from 1 to 29, and slot 0 is the RelativeLayout root. No variables or observable fields are
 * bound, so mDirtyFlags only records whether a rebind was requested, and executeBindings clears
 * it.
 */
package io.jalrivik.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalrivik.pos.R;

public class ActivityItemSalesSummaryReportBindingImpl extends ActivityItemSalesSummaryReportBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.salesSummaryGeneratedTime, 2);
    sViewsWithIds.put(R.id.warningIconImageView, 3);
    sViewsWithIds.put(R.id.purchaseOrderListSummary, 4);
    sViewsWithIds.put(R.id.salesListContentView, 5);
    sViewsWithIds.put(R.id.purchaseOrderListHeader, 6);
    sViewsWithIds.put(R.id.orderTypeListHeader, 7);
    sViewsWithIds.put(R.id.tokenIdListHeader, 8);
    sViewsWithIds.put(R.id.orderIdListHeader, 9);
    sViewsWithIds.put(R.id.salesItemRecyclerView, 10);
    sViewsWithIds.put(R.id.reportSummary, 11);
    sViewsWithIds.put(R.id.totalQuantity, 12);
    sViewsWithIds.put(R.id.totalAmount, 13);
    sViewsWithIds.put(R.id.totalDiscountAmount, 14);
    sViewsWithIds.put(R.id.totalTaxAmount, 15);
    sViewsWithIds.put(R.id.totalSaleAmount, 16);
    sViewsWithIds.put(R.id.totalRefundAmount, 17);
    sViewsWithIds.put(R.id.totalRevenueAmount, 18);
    sViewsWithIds.put(R.id.salesSummaryReportErrorView, 19);
    sViewsWithIds.put(R.id.errorMessageText, 20);
    sViewsWithIds.put(R.id.purchaseSummaryRetryBtn, 21);
    sViewsWithIds.put(R.id.salesSummaryReportLoadingView, 22);
    sViewsWithIds.put(R.id.progressCircle, 23);
    sViewsWithIds.put(R.id.loadingViewText, 24);
    sViewsWithIds.put(R.id.footerLayout, 25);
    sViewsWithIds.put(R.id.appPreviewScreenPreviousBtn, 26);
    sViewsWithIds.put(R.id.salesSummaryRefreshBtn, 27);
    sViewsWithIds.put(R.id.salesSummaryPrintBtnArea, 28);
    sViewsWithIds.put(R.id.salesSummaryPrintBtn, 29);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityItemSalesSummaryReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the array length: slot 0 for the root plus slots 1 to 29. A smaller count would leave
    // no room for salesSummaryPrintBtn at 29.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private ActivityItemSalesSummaryReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are listed in the base constructor's alphabetical order, so slot numbers jump. For
    // example, totalAmount is bindings[13] and totalQuantity is bindings[12], but totalAmount
    // comes first. A view of another class under one of these IDs throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[26]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[20]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.TextView) bindings[24]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[23]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[21]
        , (android.widget.TableLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.RelativeLayout) bindings[5]
        , (io.jalrivik.pos.util.widget.RalewayTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[29]
        , (android.widget.LinearLayout) bindings[28]
        , (androidx.appcompat.widget.AppCompatButton) bindings[27]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[3]
        );
    // The root is cast to RelativeLayout, matching the top element of this layout.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so later lookups from that view can find it.
    setRootTag(root);
    // Marks a first pass as pending, so hasPendingBindings is true until the scheduled pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Guarded by this object because the flag can be set and cleared from different threads.
        // requestRebind schedules executeBindings instead of running it immediately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so this only resets the flag to zero.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered; the base constructor was given a
    // local field count of 0.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId and stores nothing, since the class holds no variable
    // fields.
    return true;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
