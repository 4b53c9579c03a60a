/*
 * Shows an item-level sales report for the current business day, which runs from 05:00 to 05:00 on
 * the next day. Each fetch recomputes that window and requests orders in it from the service
 * through DailySalesSummaryAsyncTask. The orders are then summarized with
 * PurchaseItemReportSummaryUtil into revenue totals and a per-product list. The report is fetched
 * again on every onResume and on the retry and refresh buttons, and those buttons stay disabled
 * until the task reports completion. A PrinterService, bound in onCreate and unbound in onDestroy,
 * prints the loaded report when the print button is pressed and a report printer is configured.
 */
package io.jalrivik.pos.activity.reporting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.reporting.ProductSalesAdapter;
import io.jalrivik.pos.async.DailySalesSummaryAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.databinding.ActivityItemSalesSummaryReportBinding;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.PurchaseItemReportSummaryUtil;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.model.DailySalesSummary;
import io.jalrivik.pos.util.model.RevenueSummary;
import io.jalrivik.pos.util.printer.ReportReceipt;
import io.jalrivik.pos.util.widget.RalewayTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ItemSalesSummaryActivity extends AppCompatActivity {
    private static final String TAG = ItemSalesSummaryActivity.class.getSimpleName();
    private ActivityItemSalesSummaryReportBinding activityItemSalesSummaryReportBinding;
    /**
     * Timestamp strings with a numeric zone offset, rewritten by setDate before each fetch and
     * passed to the task as the window bounds.
     */
    private String startDate, endDate;
    /**
     * Reassigned by setDate; after a fetch these hold the window start and end.
     */
    Calendar newCalendar1 = Calendar.getInstance();
    Calendar newCalendar2 = Calendar.getInstance();
    /**
     * Used by loadUI to build the summary that fills the screen.
     */
    private final PurchaseItemReportSummaryUtil itemReportSummaryUtil = new PurchaseItemReportSummaryUtil();

    private ServiceURLHelper serviceURLHelper;
    private PrinterService printerService;
    /**
     * Set only by the service connection callbacks. The print button checks it before using
     * printerService, which stays null until the first connection.
     */
    private boolean isPrinterServiceBound;
    private final ServiceConnection printerServiceConnection = new PrinterServiceConnection();
    private Business selectedBusiness;
    private RalewayTextView generatedTimeView;
    /**
     * Reference to the activity, used inside anonymous classes where "this" would be the inner
     * object.
     */
    private Activity thisActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        activityItemSalesSummaryReportBinding = DataBindingUtil.setContentView(this, R.layout.activity_item_sales_summary_report);
        thisActivity = this;
        selectedBusiness = ContextHelper.getBusinessInfo(this);
        generatedTimeView = findViewById(R.id.salesSummaryGeneratedTime);
        // The generated-time label is set once at creation; later refreshes do not update it.
        generatedTimeView.setText(getString(R.string.purchase_order_summary_screen_generated_txt) + " " + getReportGeneratedTime());
        activityItemSalesSummaryReportBinding.purchaseSummaryRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSalesSummaryReport();
            }
        });
        activityItemSalesSummaryReportBinding.salesSummaryRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSalesSummaryReport();
            }
        });
        activityItemSalesSummaryReportBinding.warningIconImageView.setOnClickListener(view -> UIHelper.showToast(getString(R.string.item_report_warning_text), this, UIHelper.CustomToastType.WARNING, Toast.LENGTH_LONG));
        // The bound service stays available for the whole life of the screen. A print press before
        // onServiceConnected arrives shows the "not bound" toast instead.
        bindService(new Intent(this, PrinterService.class),
                printerServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Disables the controls that start a fetch or a print while a request is in flight; onComplete
     * enables them again.
     */
    private void setButtonState(boolean enable) {
        activityItemSalesSummaryReportBinding.purchaseSummaryRetryBtn.setEnabled(enable);
        activityItemSalesSummaryReportBinding.salesSummaryPrintBtn.setEnabled(enable);
        activityItemSalesSummaryReportBinding.salesSummaryRefreshBtn.setEnabled(enable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume recomputes the window, so returning to the screen after
        // 05:00 moves the report to the new business day.
        getSalesSummaryReport();
    }


    private void setDate() {
        newCalendar1 = Calendar.getInstance();
        newCalendar2 = Calendar.getInstance();
        // Boundaries are computed in the device's default time zone; only the string output below
        // uses the business's zone.
        Date currentDate = Calendar.getInstance().getTime();
        Calendar reportGenerationTime = Calendar.getInstance();
        reportGenerationTime.setTime(new Date());
        reportGenerationTime.set(Calendar.HOUR_OF_DAY, 00);
        reportGenerationTime.set(Calendar.MINUTE, 00);
        reportGenerationTime.set(Calendar.SECOND, 00);
        // Today's midnight; time2 below is today's 05:00, and both keep the milliseconds of the
        // current time.
        Date time1 = reportGenerationTime.getTime();
        Calendar reportGenerationTime2 = Calendar.getInstance();
        reportGenerationTime2.setTime(new Date());
        reportGenerationTime2.set(Calendar.HOUR_OF_DAY, 05);
        reportGenerationTime2.set(Calendar.MINUTE, 00);
        reportGenerationTime2.set(Calendar.SECOND, 00);
        Date time2 = reportGenerationTime2.getTime();
        Date date1, date2;
        // Before 05:00 the business day began yesterday. At 02:30 the window runs from yesterday
        // 05:00 to today 05:00; at 14:00 the else branch runs it from today 05:00 to tomorrow
        // 05:00.
        if (currentDate.after(time1) && currentDate.before(time2)) {
            newCalendar1.add(Calendar.DATE, -1);
            newCalendar1.set(Calendar.HOUR_OF_DAY, 05);
            newCalendar1.set(Calendar.MINUTE, 00);
            newCalendar1.set(Calendar.SECOND, 00);
            date1 = newCalendar1.getTime();
            newCalendar2.set(Calendar.HOUR_OF_DAY, 05);
            newCalendar2.set(Calendar.MINUTE, 00);
            newCalendar2.set(Calendar.SECOND, 00);
            date2 = newCalendar2.getTime();
        } else {
            newCalendar1.set(Calendar.HOUR_OF_DAY, 05);
            newCalendar1.set(Calendar.MINUTE, 00);
            newCalendar1.set(Calendar.SECOND, 00);
            date1 = newCalendar1.getTime();
            newCalendar2.add(Calendar.DATE, 1);
            newCalendar2.set(Calendar.HOUR_OF_DAY, 05);
            newCalendar2.set(Calendar.MINUTE, 00);
            newCalendar2.set(Calendar.SECOND, 00);
            date2 = newCalendar2.getTime();
        }

        // The trailing Z writes a numeric offset such as +0530. Formatting in the business's zone
        // changes the wall-clock digits shown but not the instant they describe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(selectedBusiness.getTimezone()));
        String currentDateS = sdf.format(currentDate);
        startDate = sdf.format(date1);
        endDate = sdf.format(date2);
        Log.d(TAG, "Current Date" + currentDateS);
        Log.d(TAG, "Report Start Date" + startDate);
        Log.d(TAG, "Report End Date" + endDate);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(printerServiceConnection);
    }


    public void onPurchaseListPreviousClick(View view) {
        finish();
    }

    /**
     * Formats the current instant in the business's time zone: month abbreviation, day, year, and
     * 12-hour time with a dot separator and an AM/PM marker.
     */
    public String getReportGeneratedTime() {
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh.mm.a", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(selectedBusiness.getTimezone()));
        return sdf.format(currentDate);
    }

    public void getSalesSummaryReport() {
        // Buttons are disabled and the window recomputed before the request, so a fetch always
        // uses bounds for the current moment.
        setButtonState(false);
        setDate();
        // Shows only the loading view; the callbacks then decide whether the content or the error
        // view becomes visible.
        activityItemSalesSummaryReportBinding.salesSummaryReportErrorView.setVisibility(View.GONE);
        activityItemSalesSummaryReportBinding.salesSummaryReportLoadingView.setVisibility(View.VISIBLE);
        activityItemSalesSummaryReportBinding.salesListContentView.setVisibility(View.GONE);
        // The merchant token is read fresh on each fetch and passed to the task with the business
        // id and service URL.
        String jalrivikMerchantToken = ContextHelper.getJalrivikMerchantToken(thisActivity);


        DailySalesSummaryAsyncTask salesSummaryAsyncTask = new DailySalesSummaryAsyncTask(thisActivity, selectedBusiness.getId(), serviceURLHelper.getServiceURL(),
                "PENDING,READY,ACCEPTED,VOID,REJECTED,COMPLETED",
                startDate,
                endDate,
                jalrivikMerchantToken, new AsyncCompleteCallback() {

            @Override
            public void onDataLoaded(Object o) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on Data loaded");
                // Any result that is not a PurchaseOrderResponse, including null, is shown as the
                // error view with the print area hidden.
                if (o instanceof PurchaseOrderResponse) {
                    PurchaseOrderResponse purchaseOrderResponse = (PurchaseOrderResponse) o;
                    PurchaseItemReportSummaryUtil itemReportSummaryUtil = new PurchaseItemReportSummaryUtil();
                    itemReportSummaryUtil.getProductSalesForPurchase(purchaseOrderResponse);
                    loadUI(purchaseOrderResponse);

                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on Data error");
                    activityItemSalesSummaryReportBinding.salesSummaryReportErrorView.setVisibility(View.VISIBLE);
                    activityItemSalesSummaryReportBinding.salesListContentView.setVisibility(View.GONE);
                    activityItemSalesSummaryReportBinding.salesSummaryPrintBtnArea.setVisibility(View.GONE);
                    activityItemSalesSummaryReportBinding.errorMessageText.setText(R.string.item_sales_summary_error_txt);
                }
            }

            // The error view and the hidden print area match the non-response branch above, so
            // both failure paths leave the screen in the same state.
            @Override
            public void onError(Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on Data error");
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, e.getMessage());
                activityItemSalesSummaryReportBinding.salesListContentView.setVisibility(View.GONE);
                activityItemSalesSummaryReportBinding.salesSummaryPrintBtnArea.setVisibility(View.GONE);
                activityItemSalesSummaryReportBinding.salesSummaryReportErrorView.setVisibility(View.VISIBLE);
                activityItemSalesSummaryReportBinding.errorMessageText.setText(R.string.item_sales_summary_error_txt);
            }

            @Override
            public void onComplete(Object o) {
                // Hiding the loading view and enabling the buttons happens here rather than in the
                // success or error branches.
                activityItemSalesSummaryReportBinding.salesSummaryReportLoadingView.setVisibility(View.GONE);
                setButtonState(true);
            }

        });
        salesSummaryAsyncTask.execute();

    }


    /**
     * An empty product list shows the error view and hides the print area; the content view is
     * already hidden from the start of the fetch.
     */
    private void loadUI(PurchaseOrderResponse response) {
        DailySalesSummary totalSale = itemReportSummaryUtil.getProductSalesForPurchase(response);
        if (totalSale.getProductSalesForPurchase().isEmpty()) {
            Log.d(TAG, "Result empty");
            activityItemSalesSummaryReportBinding.salesSummaryReportErrorView.setVisibility(View.VISIBLE);
            activityItemSalesSummaryReportBinding.salesSummaryPrintBtnArea.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "Result notEmpty");
            activityItemSalesSummaryReportBinding.salesSummaryReportErrorView.setVisibility(View.GONE);
            activityItemSalesSummaryReportBinding.salesListContentView.setVisibility(View.VISIBLE);
            activityItemSalesSummaryReportBinding.salesSummaryPrintBtnArea.setVisibility(View.VISIBLE);
            setRevenueData(totalSale.getRevenueSummary());
            setRecyclerView(totalSale);
            // The listener is set again on each successful load, so it captures the latest
            // response and prints that one.
            setPrintBtnClickListener(response);
        }
    }

    private void setPrintBtnClickListener(PurchaseOrderResponse response) {
        activityItemSalesSummaryReportBinding.salesSummaryPrintBtn.setOnClickListener(view -> {

            if (isPrinterServiceBound) {
                if (printerService.isReportPrinterConfigured()) {
                    String businessData = getReportGeneratedTime();
                    // The receipt gets a freshly formatted time, so the printed time is when
                    // printing happened, not the time on the screen's label.
                    ReportReceipt reportReceipt = new ReportReceipt(selectedBusiness, response, null, businessData, ReportReceipt.ReceiptType.ITEM_SALES);
                    printerService.printReportReceipt(reportReceipt);
                } else {
                    UIHelper.showToast(getResources().getString(R.string.more_options_configure_printer_settings_txt), getApplicationContext());
                }
            } else {
                Log.i(TAG, "Printer Service is not bound. Unable to submit print jobs");
                UIHelper.showToast(getResources().getString(R.string.more_options_failed_to_submit_print_txt), getApplicationContext(), UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);
            }
        });
    }

    private void setRecyclerView(DailySalesSummary dailySalesSummary) {
        activityItemSalesSummaryReportBinding.salesItemRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity));
        activityItemSalesSummaryReportBinding.salesItemRecyclerView.setAdapter(new ProductSalesAdapter(thisActivity, dailySalesSummary));
    }


    private void setRevenueData(RevenueSummary revenueSummary) {
        // totalAmount shows the subtotal and totalSaleAmount shows the total. Each value is
        // converted to float before currency formatting.
        activityItemSalesSummaryReportBinding.totalAmount.setText(Common.formatPriceWithCurrencyCode(revenueSummary.getTotalSubTotalAmount().floatValue(), revenueSummary.getCurrency()));
        activityItemSalesSummaryReportBinding.totalSaleAmount.setText(Common.formatPriceWithCurrencyCode(revenueSummary.getTotalAmount().floatValue(), revenueSummary.getCurrency()));
        // Tax is shown with a leading "+", while refunds and discounts below get a leading "-", so
        // the lines read as adjustments to the subtotal.
        activityItemSalesSummaryReportBinding.totalTaxAmount.setText(String.format("%s%s", "+", Common.formatPriceWithCurrencyCode(revenueSummary.getTotalTax().floatValue(), revenueSummary.getCurrency())));
        activityItemSalesSummaryReportBinding.totalRefundAmount.setText(String.format("%s%s", "-", Common.formatPriceWithCurrencyCode(revenueSummary.getTotalRefundAmount().floatValue(), revenueSummary.getCurrency())));
        activityItemSalesSummaryReportBinding.totalDiscountAmount.setText(String.format("%s%s", "-", Common.formatPriceWithCurrencyCode(revenueSummary.getTotalDiscounts().floatValue(), revenueSummary.getCurrency())));
        activityItemSalesSummaryReportBinding.totalRevenueAmount.setText(Common.formatPriceWithCurrencyCode(revenueSummary.getTotalAmountAfterRefund().floatValue(), revenueSummary.getCurrency()));
        // The quantity is cast to int, which drops any fractional part.
        activityItemSalesSummaryReportBinding.totalQuantity.setText(String.valueOf((int) revenueSummary.getTotalProductQuantity()));
    }


    /**
     * Takes the PrinterService from its binder on connect and keeps isPrinterServiceBound in step
     * with the connection state.
     */
    private final class PrinterServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            PrinterService.PrinterBinder binderService = (PrinterService.PrinterBinder) service;
            printerService = binderService.getService();
            isPrinterServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; printerService keeps its last reference, but the print
            // button does not use it while the flag is false.
            isPrinterServiceBound = false;
        }
    }
}
