/*
 * Android screen that loads the sales report for the current business day from the API, lists the
 * sales amount for each type plus a Total row, and can print that report through a bound printer
 * service. onCreate builds the API client, the currency, the views and the button handlers, then
 * binds PrinterService. onResume and the refresh and retry buttons all call getSalesSummaryReport,
 * which first computes the report window with setDate and then observes the response, switching
 * between the loader, success and error views. The last successful response is kept so the print
 * handler can build a ReportReceipt from it, and the inner connection class records whether the
 * printer service is bound.
 */
package io.jalrivik.pos.activity.reporting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.util.PurchaseSummaryListAdapter;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.SalesReportResponse;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderReportSummaryHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.model.PurchaseSummaryItem;
import io.jalrivik.pos.util.printer.ReportReceipt;
import io.jalrivik.pos.util.widget.RalewayTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;

public class SalesSummaryActivity extends AppCompatActivity {

    BroadcastReceiver receiver;
    private static final String TAG = SalesSummaryActivity.class.getSimpleName();
    private Context context;
    private Activity thisActivity;
    private Business selectedBusiness;
    private PreferenceProvider preferenceProvider;
    private ServiceURLHelper serviceURLHelper;
    /**
     * Report window bounds, written by setDate in the business timezone and sent to
     * getSalesReport; both are rebuilt on every fetch.
     */
    private String startDate;
    private String endDate;
    /**
     * Holds the currency set in onCreate; getSalesSummaryReport reads it back to format every row
     * and the header.
     */
    PurchaseOrderReportSummaryHelper purchaseOrderReportSummaryHelper =
            new PurchaseOrderReportSummaryHelper();
    /**
     * Both calendars are replaced at the start of every setDate call, so these initial instances
     * never define a report window.
     */
    Calendar startDateTime = Calendar.getInstance();
    Calendar endDateTime = Calendar.getInstance();
    private List<PurchaseSummaryItem> purchasesList = new ArrayList<>();
    private RecyclerView summaryView;
    private TextView amountHeader;
    private LinearLayout successView;
    private LinearLayout errorView;
    private LinearLayout headerView;
    private LinearLayout loaderView;
    private RetrofitJalrivikApiService retrofitJalrivikApiService;
    private ScheduledFuture<?> pendingOrderCheckFutureTask;
    private LinearLayout salesSummaryPrintBtnArea;
    private Button retryButton;
    private Button printButton;
    private boolean isPrinterServiceBound;
    private PrinterService printerService;
    private RalewayTextView generatedTimeView;
    private Button refreshButton;
    /**
     * Null until the first successful response arrives; the print handler passes whatever value is
     * current into the receipt.
     */
    private SalesReportResponse salesReportResponse;
    private PurchaseOrderResponse poResponse;

    /**
     * One final connection instance, so unbindService in onDestroy receives the same object that
     * bindService registered.
     */
    private final ServiceConnection printerServiceConnection = new PrinterServiceConnection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        setContentView(R.layout.activity_sales_summary_report);
        thisActivity = SalesSummaryActivity.this;
        this.context = getApplicationContext();

        preferenceProvider = new PreferenceProvider(getApplicationContext());
        String serviceURL = preferenceProvider.getServiceURL();
        // The Retrofit client targets the service URL stored in preferences, so that URL must be
        // saved before this screen opens.
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(serviceURL)
                .create(RetrofitJalrivikApiService.class);

        selectedBusiness = ContextHelper.getBusinessInfo(getApplicationContext());
        // java.util.Currency.getInstance throws IllegalArgumentException when the business
        // currency is not a valid ISO 4217 code, which would crash onCreate; the symbol it returns
        // follows the device's default locale.
        purchaseOrderReportSummaryHelper.setCurrency(
                new Currency(selectedBusiness.getCurrency(),
                        java.util.Currency.getInstance(selectedBusiness.getCurrency()).getSymbol()));

        selectedBusiness = ContextHelper.getBusinessInfo(thisActivity);
        summaryView = findViewById(R.id.purchaseOrderSummaryList);
        amountHeader = findViewById(R.id.purchaseOrderSummaryAmountHeader);
        successView = findViewById(R.id.salesSummaryReportSucessView);
        errorView = findViewById(R.id.salesSummaryReportErrorView);
        headerView = findViewById(R.id.purchaseOrderSummaryHeader);
        salesSummaryPrintBtnArea = findViewById(R.id.salesSummaryPrintBtnArea);
        retryButton = findViewById(R.id.purchaseSummaryRetryBtn);
        refreshButton = findViewById(R.id.salesSummaryRefreshBtn);
        printButton = findViewById(R.id.salesSummaryPrintBtn);
        generatedTimeView = findViewById(R.id.salesSummaryGeneratedTime);
        generatedTimeView.setText(getString(R.string.purchase_order_summary_screen_generated_txt) + " " + getReportGeneratedTime());
        loaderView = findViewById(R.id.salesSummaryReportLoadingView);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSalesSummaryReport();
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSalesSummaryReport();
            }
        });

        // The buttons are disabled at the start of the handler and re-enabled at its end on every
        // branch, whether or not a print job was submitted.
        printButton.setOnClickListener(view -> {
            setButtonState(false);
            if (isPrinterServiceBound) {
                // printerService is only read while isPrinterServiceBound is true, which
                // onServiceConnected sets only after assigning it.
                if (printerService.isReportPrinterConfigured()) {
                    // The receipt takes the time of the click, which can differ from the time
                    // shown in generatedTimeView.
                    String reportGeneratedTime = getReportGeneratedTime();
                    ReportReceipt reportReceipt = new ReportReceipt(selectedBusiness,
                            poResponse, salesReportResponse, reportGeneratedTime,
                            ReportReceipt.ReceiptType.DAILY_SALES);
                    printerService.printReportReceipt(reportReceipt);
                } else {
                    UIHelper.showToast(getResources().
                                    getString(R.string.more_options_configure_printer_settings_txt),
                            getApplicationContext());
                }
            } else {
                Log.i(TAG, "Printer Service is not bound. Unable to submit print jobs");
                UIHelper.showToast(getResources()
                                .getString(R.string.more_options_failed_to_submit_print_txt),
                        getApplicationContext(), UIHelper.CustomToastType.WARNING, 0);
            }
            setButtonState(true);
        });
        Intent intent=new Intent(this, PrinterService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection arrives
        // asynchronously, so a print click before onServiceConnected takes the not-bound branch.
        bindService(intent, printerServiceConnection, BIND_AUTO_CREATE);
    }

    private void setButtonState(boolean enabled) {
        refreshButton.setEnabled(enabled);
        printButton.setEnabled(enabled);
        retryButton.setEnabled(enabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including right after onCreate, so
        // the report and its window are recomputed on every resume.
        getSalesSummaryReport();
    }

    // Before 5 o'clock the report covers the previous business day, otherwise the current one.
    private void setDate() {
        startDateTime = Calendar.getInstance();
        endDateTime = Calendar.getInstance();
        Date currentDate = Calendar.getInstance().getTime();
        Calendar reportStartRefCal = Calendar.getInstance();
        reportStartRefCal.setTime(new Date());
        reportStartRefCal.set(Calendar.HOUR_OF_DAY, 00);
        reportStartRefCal.set(Calendar.MINUTE, 00);
        reportStartRefCal.set(Calendar.SECOND, 00);
        Date reportStartRef = reportStartRefCal.getTime();
        Calendar reportEndRefCal = Calendar.getInstance();
        reportEndRefCal.setTime(new Date());
        reportEndRefCal.set(Calendar.HOUR_OF_DAY, 05);
        reportEndRefCal.set(Calendar.MINUTE, 00);
        reportEndRefCal.set(Calendar.SECOND, 00);
        Date reportEndRef = reportEndRefCal.getTime();
        Date reportStartDate;
        Date reportEndDate;
        // Worked example: at 03:00 on day D the window runs from D-1 05:00 to D 05:00; at 14:00 on
        // D it runs from D 05:00 to D+1 05:00. The calendars use the device's default timezone,
        // and only the formatting below uses the business timezone.
        if (currentDate.after(reportStartRef) && currentDate.before(reportEndRef)) {
            startDateTime.add(Calendar.DATE, -1);
            startDateTime.set(Calendar.HOUR_OF_DAY, 05);
            startDateTime.set(Calendar.MINUTE, 00);
            startDateTime.set(Calendar.SECOND, 00);
            reportStartDate = startDateTime.getTime();
            endDateTime.set(Calendar.HOUR_OF_DAY, 05);
            endDateTime.set(Calendar.MINUTE, 00);
            endDateTime.set(Calendar.SECOND, 00);
            reportEndDate = endDateTime.getTime();

        } else {
            startDateTime.set(Calendar.HOUR_OF_DAY, 05);
            startDateTime.set(Calendar.MINUTE, 00);
            startDateTime.set(Calendar.SECOND, 00);
            reportStartDate = startDateTime.getTime();
            endDateTime.add(Calendar.DATE, 1);
            endDateTime.set(Calendar.HOUR_OF_DAY, 05);
            endDateTime.set(Calendar.MINUTE, 00);
            endDateTime.set(Calendar.SECOND, 00);
            reportEndDate = endDateTime.getTime();

        }
        // The Z pattern writes a numeric UTC offset such as +0530, so the API receives absolute
        // instants.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        // TimeZone.getTimeZone falls back to GMT when the business timezone ID is not recognised.
        sdf.setTimeZone(TimeZone.getTimeZone(selectedBusiness.getTimezone()));
        String cDate = sdf.format(currentDate);
        startDate = sdf.format(reportStartDate);
        endDate = sdf.format(reportEndDate);

        Log.d(TAG, "Current Date" + cDate);
        Log.d(TAG, "Report Start Date" + startDate);
        Log.d(TAG, "Report End Date" + endDate);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService call in onCreate; the connection object stays the same for the
        // life of the activity.
        unbindService(printerServiceConnection);
    }

    public void onPurchaseListPreviousClick(View view) {
        // Previous-button handler; finishing the activity leads to onDestroy, which unbinds the
        // printer service.
        finish();
    }

    public String getReportGeneratedTime() {
        Date currentTime = Calendar.getInstance().getTime();
        // Uses a 12-hour clock with an AM/PM marker and a dot between hours and minutes, formatted
        // in the business timezone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh.mm.a", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(selectedBusiness.getTimezone()));
        return sdf.format(currentTime);
    }

    public void getSalesSummaryReport() {
        // The window is recalculated before each request, so a refresh after 05:00 moves the
        // report to the new business day.
        setDate();
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        String businessId = selectedBusiness.getId();
        String formattedJalrivikMerchantToken = ContextHelper
                .getFormattedJalrivikMerchantToken(thisActivity);
        // observe(this) delivers the result only while the activity is at least started; each call
        // observes a new LiveData returned by the service.
        retrofitJalrivikApiService.getSalesReport(formattedJalrivikMerchantToken, businessId,
                        startDate, endDate)
                .observe(this, listApiResponse -> {
                    if (listApiResponse.isSuccessful()) {
                        salesReportResponse = listApiResponse.body;
                        Map<String, Float> salesByType = salesReportResponse.getSalesByType();
                        // An empty salesByType map is shown with the same error view as a failed
                        // call, and the print area is hidden so nothing can be printed.
                        if (salesByType.keySet().isEmpty()) {
                            loaderView.setVisibility(View.GONE);
                            successView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            salesSummaryPrintBtnArea.setVisibility(View.GONE);
                            headerView.setVisibility(View.GONE);

                        } else {
                            loaderView.setVisibility(View.GONE);
                            salesSummaryPrintBtnArea.setVisibility(View.VISIBLE);
                            successView.setVisibility(View.VISIBLE);
                            headerView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                            Currency currency = purchaseOrderReportSummaryHelper.getCurrency();

                            // This local list shadows the purchasesList field, so the field is not
                            // touched. Entries with zero or negative values are dropped; for
                            // example, {Card: 120.0, Cash: 0.0} yields a single Card row.
                            List<PurchaseSummaryItem> purchasesList = Stream.of(salesByType)
                                    .filter(value -> value.getValue() > 0)
                                    .map(value -> new PurchaseSummaryItem(value.getKey(),
                                            Common.formatPriceWithCurrencyCode(value.getValue(),
                                                    currency)))
                                    .collect(Collectors.toList());

                            // The Total row comes from getTotalSales, not from summing the rows
                            // above, so it can include types that the filter removed.
                            purchasesList.add(new PurchaseSummaryItem("Total", Common.formatPriceWithCurrencyCode(salesReportResponse.getTotalSales(), currency)));
                            PurchaseSummaryListAdapter adapter =
                                    new PurchaseSummaryListAdapter(purchasesList);
                            summaryView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Appends the business currency code in parentheses to the amount
                            // column header.
                            amountHeader.setText(getString(R.string.purchase_order_summary_screen_amount_header_txt) + " (" + currency.getCode() + " )");
                        }
                    } else {
                        loaderView.setVisibility(View.GONE);
                        successView.setVisibility(View.GONE);
                        headerView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });

    }

    private final class PrinterServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only when the service returns its PrinterBinder, which happens when
            // it runs in this process; any other binder type throws ClassCastException.
            PrinterService.PrinterBinder binder = (PrinterService.PrinterBinder) service;
            printerService = binder.getService();
            isPrinterServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // printerService keeps its last reference, but clearing the flag stops the print
            // handler from using it until the service reconnects.
            isPrinterServiceBound = false;
        }
    }
}
