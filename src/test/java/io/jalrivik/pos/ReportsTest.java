package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.starmicronics.starioextension.StarIoExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.reporting.ItemSalesSummaryActivity;
import io.jalrivik.pos.activity.reporting.SalesSummaryActivity;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.stub.server.StubServer;

/**
 * Harbour Cafe's daily sales summary (the server's sales report by payment type), item sales report
 * (computed by the app from the day's orders) and report printing.
 *
 * Both reports cover the business day, 05:00 to 05:00 in the business's time zone (the report screens'
 * rule). The recorded day's orders were placed over the last five hours (the server moves them to now):
 * the test puts Harbour Cafe, and the device as a shop's device is, in a zone where it is now mid-afternoon,
 * so that they fall into today's business day whenever the test runs. Paid that day: 101 (cash), 102, 107
 * and 109 (Stripe), 105 (VISA) and 103 (Stripe, refunded in full); the others are unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Read when the class loads, before any test changes the default, so close() can restore it.
     */
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

    /** The sales report's rows for the day's paid orders. */
    private static final List<String> THE_DAYS_PAYMENTS = Arrays.asList("Cash $12.27", "Stripe $117.24", "VISA $44.41", "Total $173.92");

    /** The item sales report's rows: the paid orders' items; the refunded order's and unpaid orders' are not sold. */
    private static final List<String> THE_DAYS_ITEMS = Arrays.asList("Americano - Large (16 oz) 2 $9.90", "Clam Chowder - Bowl 1 $11.50",
            "Clam Chowder - Cup 1 $8.50", "Cranberry Scone 2 $7.00", "Espresso 1 $3.00",
            "Harbour Cafe Mug 1 $12.00", "Harbour Latte - Small (12 oz) 1 $4.25", "Lobster Roll 3 $80.50",
            "Pumpkin Spice Latte 2 $13.00", "Wild Blueberry Muffin 1 $3.75");

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
        // Picks the whole-hour offset, from -12 to +11, at which it is 15:00 now: at 20:00 UTC it
        // gives floorMod(7, 24) - 12 = -5, and at 03:00 UTC floorMod(24, 24) - 12 = -12. The
        // orders of the last five hours then fall between 10:00 and 15:00 there, inside the 05:00
        // business day.
        int offset = Math.floorMod(15 - OffsetDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // The sign is always written and the hours take two digits, so -5 gives "GMT-05:00" and 3
        // gives "GMT+03:00".
        String afternoon = String.format("GMT%+03d:00", offset);
        server.find("businesses", "businessId", "HC-0001").addProperty("timezone", afternoon);
        // The device gets the business's zone too. The default is global to the JVM, so close()
        // puts the captured one back.
        TimeZone.setDefault(TimeZone.getTimeZone(afternoon));
    }

    @After
    public void close() {
        PrintingTest.printerService(RuntimeEnvironment.getApplication()).onDestroy();
        Screens.closeAll();
        TimeZone.setDefault(DEVICE_ZONE);
    }

    @Test
    public void salesReportTotalsTheDaysPaidOrdersByPaymentType() {
        SalesSummaryActivity report = salesReport(Screens.ownerDashboard());

        // 12.27 cash; 21.11 + 18.27 + 77.86 by Stripe (103's 10.64 refunded); 44.41 by VISA
        assertEquals(THE_DAYS_PAYMENTS, salesRows(report));
        assertEquals("Amount (USD )", text(report, R.id.purchaseOrderSummaryAmountHeader));
    }

    @Test
    public void itemSalesReportListsTheProductsSoldAndTheRevenue() {
        ItemSalesSummaryActivity report = itemSalesReport(Screens.ownerDashboard());

        // the paid orders' items; the refunded order's (Chai Latte, Whoopie Pie) and unpaid orders' are not sold
        assertEquals(THE_DAYS_ITEMS, itemRows(report));
        // The units of the rows above: 2+1+1+2+1+1+1+3+2+1.
        assertEquals("15", text(report, R.id.totalQuantity));
        // 105's order discount and 102's promo code
        assertEquals("-$4.14", text(report, R.id.totalDiscountAmount));
        assertEquals("$184.56", text(report, R.id.totalSaleAmount));
        // With the sales amount above, 184.56 - 10.64 gives the revenue of 173.92.
        assertEquals("-$10.64", text(report, R.id.totalRefundAmount));
        // the net revenue is the sales report's total
        assertEquals("$173.92", text(report, R.id.totalRevenueAmount));
    }

    @Test
    public void aPartialRefundIsTakenOffBothReports() {
        // one of order 107's two Pumpkin Spice Lattes was refunded (6.50 and its 9.08 % taxes)
        JsonObject order = order("107");
        order.addProperty("paymentStatus", "PARTIALLY_REFUNDED");
        // This relies on order 107's first entry being its two Pumpkin Spice Lattes.
        order.getAsJsonArray("purchaseEntries").get(0).getAsJsonObject().addProperty("refundCount", 1);
        JsonObject refund = new JsonObject();
        // 6.50 plus its 9.08 % tax is 7.09. That takes Stripe from 117.24 to 110.15 and the total
        // from 173.92 to 166.83.
        refund.addProperty("amount", 7.09);
        order.add("refund", refund);
        // Opened only after the stub order has been changed, so that both reports load the changed
        // order.
        ManageBusinessDashboardActivity dashboard = Screens.ownerDashboard();

        assertEquals(Arrays.asList("Cash $12.27", "Stripe $110.15", "VISA $44.41", "Total $166.83"), salesRows(salesReport(dashboard)));
        ItemSalesSummaryActivity items = itemSalesReport(dashboard);
        assertTrue(itemRows(items).contains("Pumpkin Spice Latte 1 $6.50"));
        // One of the 15 units is refunded.
        assertEquals("14", text(items, R.id.totalQuantity));
        // The full refund of order 103 plus this one: 10.64 + 7.09.
        assertEquals("-$17.73", text(items, R.id.totalRefundAmount));
        // The sales less all refunds: 184.56 - 17.73.
        assertEquals("$166.83", text(items, R.id.totalRevenueAmount));
    }

    @Test
    public void salesReportOfABusinessInAnotherZoneThanTheDeviceStillTotalsTheDaysOrders() {
        businessHoursAheadOfTheDevice(8);
        SalesSummaryActivity report = salesReport(Screens.ownerDashboard());

        assertEquals(THE_DAYS_PAYMENTS, salesRows(report));
    }

    @Test
    public void itemSalesReportOfABusinessInAnotherZoneThanTheDeviceStillListsTheDaysSales() {
        businessHoursAheadOfTheDevice(8);
        ItemSalesSummaryActivity report = itemSalesReport(Screens.ownerDashboard());

        assertEquals(THE_DAYS_ITEMS, itemRows(report));
        assertEquals("15", text(report, R.id.totalQuantity));
        assertEquals("$173.92", text(report, R.id.totalRevenueAmount));
    }

    @Test
    public void printingTheSalesReportNeedsAReceiptPrinterWhichCantBeReachedFromHere() {
        SalesSummaryActivity report = salesReport(Screens.ownerDashboard());
        click(report, R.id.salesSummaryPrintBtn);
        // the screen's message goes to UIHelper with the application context, for which it shows no toast
        assertTrue(logged("UIHelper", "Attempting to show Toast with message: [" + report.getString(R.string.more_options_configure_printer_settings_txt) + "]"));
        assertEquals(0, ShadowToast.shownToastCount());

        StarReceiptPrinter printer = new StarReceiptPrinter();
        printer.setMake(Printer.Make.STAR);
        printer.setModel("TSP143IIIW (STR_T-001)");
        // This address is in a block kept for documentation, which nothing answers, so the
        // connection can only fail.
        printer.setPortName("TCP:192.0.2.41");
        printer.setPortSettings("");
        printer.setEmulation(StarIoExt.Emulation.StarGraphic);
        printer.setPaperWidth(576);
        printer.setSerialNumber("");
        printer.setMacAddress("00:11:62:0A:3C:5F");
        ContextHelper.saveReceiptPrinterConfiguration(report, printer);
        // Tells the printer service to take up the saved configuration. Idling the main looper
        // delivers the broadcast before the second click.
        LocalBroadcastManager.getInstance(report).sendBroadcast(
                new Intent(PrinterService.InputBroadcastIntent.ORDER_PRINTER_CHANGED.getIntentString()));
        shadowOf(Looper.getMainLooper()).idle();
        click(report, R.id.salesSummaryPrintBtn);

        // A substring match, so the job's own details after "ReportReceipt{" don't matter.
        assertTrue(logged("BoundedPrinterManager", "Submitting forced print job [ReportReceipt{"));
        waitUntil("the printer's connection fails", () -> logged("BoundedPrinterManager", "Received connect result [FAILURE]"));
        // The job must not pass as printed after its connection failed.
        assertFalse(logged("BoundedPrinterManager", "completed with status: SUCCESS"));
    }

    // --- steps ---

    /** Dashboard, Sales summary, then one of the daily sales summary dialog's reports. */
    private static <T extends Activity> T openReport(ManageBusinessDashboardActivity dashboard, int name, Class<T> type) {
        Screens.dashboardButton(dashboard, dashboard.getString(R.string.dashboard_button_sales_summary)).performClick();
        // Lets the click's dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.daily_sales_summary_txt), ((TextView) dialog.findViewById(R.id.templateHeader)).getText().toString());
        RecyclerView choices = dialog.findViewById(R.id.recyclerView);
        // Only the rows the dialog has laid out are searched.
        for (int i = 0; i < choices.getChildCount(); i++) {
            View choice = choices.getChildAt(i);
            if (dashboard.getString(name).equals(((TextView) choice.findViewById(R.id.textView)).getText().toString())) {
                choice.findViewById(R.id.rootView).performClick();
                dialog.dismiss();
                return Screens.next(dashboard, type);
            }
        }
        throw new AssertionError("no report " + dashboard.getString(name));
    }

    private static SalesSummaryActivity salesReport(ManageBusinessDashboardActivity dashboard) {
        SalesSummaryActivity report = openReport(dashboard, R.string.daily_sales_summary_sales_report, SalesSummaryActivity.class);
        // The rows are read only once the loading view is hidden.
        waitUntil("the sales report", () -> !shown(report, R.id.salesSummaryReportLoadingView));
        return report;
    }

    private static ItemSalesSummaryActivity itemSalesReport(ManageBusinessDashboardActivity dashboard) {
        ItemSalesSummaryActivity report = openReport(dashboard, R.string.daily_sales_summary_item_sales_report, ItemSalesSummaryActivity.class);
        waitUntil("the item sales report", () -> !shown(report, R.id.salesSummaryReportLoadingView));
        return report;
    }

    /** The sales report's lines: payment type and amount. */
    private static List<String> salesRows(SalesSummaryActivity report) {
        return rows(report.findViewById(R.id.purchaseOrderSummaryList), R.id.summaryName, R.id.summaryAmount);
    }

    /** The item report's lines: product (and variant), units and amount. */
    private static List<String> itemRows(ItemSalesSummaryActivity report) {
        return rows(report.findViewById(R.id.salesItemRecyclerView), R.id.productSalesName, R.id.productSalesQuantity, R.id.productSalesAmount);
    }

    private static List<String> rows(RecyclerView list, int... columns) {
        // The list makes rows only when laid out, and getChildCount() counts only those. A 4000 px
        // tall layout has room for every row of these reports; rows beyond it would go uncounted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> cells = new ArrayList<>();
            for (int column : columns) {
                cells.add(((TextView) list.getChildAt(i).findViewById(column)).getText().toString());
            }
            rows.add(String.join(" ", cells));
        }
        return rows;
    }

    private JsonObject order(String orderNumber) {
        for (JsonElement element : server.table("purchases")) {
            JsonObject order = element.getAsJsonObject();
            // An order is matched by number only among Harbour Cafe's orders.
            if ("HC-0001".equals(order.get("businessId").getAsString()) && orderNumber.equals(order.get("orderNumber").getAsString())) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNumber);
    }

    /**
     * Harbour Cafe's zone that many hours ahead of the device's (where it stays mid-afternoon): 8 hours ahead it is late
     * evening there, so the day's orders are the same business day's in either zone.
     */
    private void businessHoursAheadOfTheDevice(int hours) {
        // Milliseconds to whole hours. The zone set before each test is a fixed GMT offset, so the
        // raw offset is the whole offset.
        int device = TimeZone.getDefault().getRawOffset() / 3_600_000;
        // Wraps into -12..+11, so GMT-05 plus 8 gives GMT+03:00 (23:00 there), and GMT+07 plus 8
        // gives GMT-09:00 (also 23:00).
        String zone = String.format("GMT%+03d:00", Math.floorMod(device + hours + 12, 24) - 12);
        server.find("businesses", "businessId", "HC-0001").addProperty("timezone", zone);
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }
}
