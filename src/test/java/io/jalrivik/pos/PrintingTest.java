/*
 * Drives the settings, order and card-payment screens through to a printed receipt, and checks the
 * HTML each receipt hands to the shadowed WebView. Printers are saved to the context helper first,
 * then picked through the settings dialogs with withStarPrinter() or the test steps. A print job
 * is held in its queue until comesOnline() calls the printer device's status listener by
 * reflection. ReceiptWebView collects pages in a static list, which server() empties before each
 * test. close() stops the printer service before the screens close, so queued jobs and device
 * connections don't carry over to the next test. Regexes then pick rows and card-slip lines out of
 * each page.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.findText;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.obvovan.ptouch.sdk.LabelInfo;
import com.starmicronics.starioextension.StarIoExt;
import com.starmicronics.starioextension.StarIoExtManagerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.jalrivik.pos.activity.ApplicationSettingsActivity;
import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.MoreOptionsDialogActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.device.PrinterDeviceManager;
import io.jalrivik.pos.util.printer.device.StarPrinterDevice;
import io.jalrivik.stub.server.StubServer;

/**
 * Receipts the app builds from its Velocity templates and hands to the off-screen WebView that draws them
 * for the printer (Robolectric's draws nothing: the page handed to it is what is checked), and printers
 * configured from the settings screen. No printer can be reached from this host: a printer coming online
 * is told to the app as the Star SDK would tell it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = PrintingTest.ReceiptWebView.class)
public class PrintingTest {

    /**
     * Captures one receipt row: the caption cell, then the amount cell with class "amount"; text
     * holding a "<" would not match.
     */
    private static final Pattern ROW = Pattern.compile("<td>([^<]*)</td><td class=\"amount\">([^<]*)</td>");
    /**
     * Captures the text of each small div, which holds one line of the gateway's card slip; HTML
     * entities such as &nbsp; are kept as written.
     */
    private static final Pattern PROCESSOR_LINE = Pattern.compile("<div class=\"small\">([^<]*)</div>");

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
        // The page list is static, so pages from the last test would otherwise be counted by
        // receipts().
        ReceiptWebView.pages.clear();
    }

    /** Leaving the app stops its printer service: its printers are let go (no reconnecting into the next test). */
    @After
    public void close() {
        // Bound again only to obtain the running instance; onDestroy() is called directly instead
        // of unbinding.
        printerService(RuntimeEnvironment.getApplication()).onDestroy();
        Screens.closeAll();
    }

    /** The order's print option with a Star receipt printer set up: the receipt is drawn once the printer is online. */
    @Test
    public void paymentReceiptShowsTheOrderAndItsTotals() {
        ManageBusinessDashboardActivity dashboard = withStarPrinter(R.string.application_settings_printer_selection_payment_receipt,
                receiptPrinter("TSP143IIIW (STR_T-001)", "USB:SN-2291847"), false);
        // Tab index 3 of the sales order list holds order 101.
        printReceipt(openOrder(dashboard, 3, "101"));
        comesOnline("USB:SN-2291847");
        // receipts(1) waits for the first page; there is no check that just one page was drawn.
        String receipt = receipts(1).get(0);

        assertTrue(receipt.contains("<div class=\"bold\">Harbour Cafe</div>"));
        assertTrue(receipt.contains("Token: 101"));
        // The totals trace as 4.25 + 2 × 3.50 = 11.25 subtotal, 8% of that = 0.90 tax, and with
        // the 0.12 levy a total of 12.27; 20.00 tendered less 12.27 gives 7.73 change.
        assertEquals(Arrays.asList("Item Qty", "Harbour Latte (Small (12 oz)) 1@4.25", "Cranberry Scone 2@3.50",
                "Subtotal $11.25", "Maine Meals Tax (8%) $0.90", "Waterfront Levy (1%) $0.12", "Total $12.27",
                "Payment method Cash", "Cash tendered $20.00", "Change $7.73"), rows(receipt));
        assertTrue(receipt.contains("+ Milk-Whole milk"));
        assertTrue(receipt.contains("Thank you!"));
    }

    /** Print all on the order's detail with a Star kitchen printer set up. */
    @Test
    public void kitchenReceiptListsWhatTheKitchenPreparesWithoutPrices() {
        String receipt = kitchenReceiptOfOrder107();

        assertTrue(receipt.contains("Token: 107"));
        assertTrue(receipt.contains("Customer: Jonah Pierce"));
        assertTrue(receipt.contains("<td class=\"qty\">2</td><td class=\"bold\">Pumpkin Spice Latte</td>"));
        assertTrue(receipt.contains("+ Milk - Oat milk"));
        assertTrue(receipt.contains("<td class=\"qty\">1</td><td class=\"bold\">Wild Blueberry Muffin</td>"));
        // A kitchen receipt carries no price, so no dollar sign may appear anywhere on the page.
        assertFalse(receipt.contains("$"));
    }

    /**
     * An ASAP pick-up order (no collection time asked for) still reaches the kitchen printer, an add-on with a
     * real subtype listed as name - type (subtype).
     */
    @Test
    public void kitchenReceiptOfAnAsapPickUpOrderIsPrintedWithItsAddOns() {
        // The order is changed on the stub server before any screen has opened, so the detail
        // screen loads it with these changes.
        JsonObject order = server.find("purchases", "transactionId", "D9EFDC21CE172849A7CE");
        // With no requested collection time, the order counts as ASAP.
        order.getAsJsonObject("collectionInfo").remove("requestedCollectionTime");
        JsonObject syrup = new JsonObject();
        syrup.addProperty("addOnName", "Extras");
        syrup.addProperty("addOnTypeName", "Vanilla syrup");
        syrup.addProperty("addOnSubTypeName", "Double pump");
        syrup.addProperty("addOnSubTypeId", "EXTRA-VANILLA");
        syrup.addProperty("addOnPrice", 0.6);
        // Appended to the first entry's add-ons, after the milk add-on it already carries.
        order.getAsJsonArray("purchaseEntries").get(0).getAsJsonObject().getAsJsonArray("addOns").add(syrup);
        String receipt = kitchenReceiptOfOrder107();

        assertTrue(receipt.contains("Token: 107"));
        assertTrue(receipt.contains("+ Milk - Oat milk"));
        assertTrue(receipt.contains("+ Extras - Vanilla syrup (Double pump)"));
    }

    /** Print all on order 107's detail with a Star kitchen printer set up: the one receipt printed. */
    private static String kitchenReceiptOfOrder107() {
        ManageBusinessDashboardActivity dashboard = withStarPrinter(R.string.application_settings_printer_selection_kitchen_receipt,
                kitchenPrinter("TSP143IIIW (STR_T-001)", "USB:SN-2291848"), false);
        // The detail's button with this id is the Print all action; order 107 is listed under tab
        // index 1.
        Screens.click(openOrder(dashboard, 1, "107"), R.id.termsAndConditionAgree);
        comesOnline("USB:SN-2291848");
        // Only the first page handed over is returned.
        String receipt = receipts(1).get(0);
        return receipt;
    }

    /**
     * A card payment's receipt with no printer set up and receipts saved to the gallery: the gateway's card
     * slip is fetched and the customer's copy (no signature required) and the merchant's are drawn.
     */
    @Test
    public void cardReceiptCopiesTreatTheSignatureLinesApart() {
        JsonObject saveToGallery = new JsonObject();
        saveToGallery.addProperty("name", ContextHelper.RECEIPT_SAVE_TO_GALLERY_ENABLED_CONFIG);
        saveToGallery.addProperty("value", "true");
        // Added to the business's manager configs in the server's data so the dashboard opens with
        // saving to the gallery switched on.
        server.find("businesses", "businessId", "HC-0001").getAsJsonObject("businessManagerConfigurations").getAsJsonArray("configs").add(saveToGallery);
        ManageBusinessDashboardActivity dashboard = Screens.ownerDashboard();
        // Write storage is granted before the receipt is printed.
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        printReceipt(openOrder(dashboard, 3, "105"));
        // Waits for two pages; they may arrive in either order, so each copy is picked out by its
        // CUSTOMER COPY marker.
        List<String> copies = receipts(2);
        String customer = copies.get(0).contains("CUSTOMER COPY") ? copies.get(0) : copies.get(1);
        String merchant = copies.get(0).contains("CUSTOMER COPY") ? copies.get(1) : copies.get(0);

        // With no printer configured, the print option shows the toast asking for a printer setup.
        assertEquals(dashboard.getString(R.string.more_options_configure_printer_settings_txt), ShadowToast.getTextOfLatestToast());
        // The payment's own created date is read from the server because the card slip prints it
        // verbatim.
        String paid = server.find("purchases", "transactionId", "DE5624AF3909369E198A").getAsJsonArray("paymentEntries")
                .get(0).getAsJsonObject().get("createdDate").getAsString();
        // The slip lines common to both copies, written with &nbsp; because PROCESSOR_LINE keeps
        // the entities.
        List<String> slip = Arrays.asList("Harbour&nbsp;Cafe", "Terminal&nbsp;PAX-A920-HC01", paid, "SALE&nbsp;-&nbsp;order&nbsp;#105",
                "VISA&nbsp;************1881", "AMOUNT&nbsp;USD&nbsp;44.41", "APPROVED&nbsp;&nbsp;REF&nbsp;TC-642A0F8121A3");
        List<String> customerLines = new ArrayList<>(slip);
        // Only the customer's copy carries the no-signature line; both end with the cardholder
        // line.
        customerLines.addAll(Arrays.asList("NO&nbsp;SIGNATURE&nbsp;REQUIRED", "CARDHOLDER&nbsp;COPY"));
        List<String> merchantLines = new ArrayList<>(slip);
        merchantLines.add("CARDHOLDER&nbsp;COPY");
        assertEquals(customerLines, processorLines(customer));
        assertEquals(merchantLines, processorLines(merchant));
        assertFalse(merchant.contains("CUSTOMER COPY"));
        assertTrue(rows(customer).containsAll(Arrays.asList("Total $44.41", "Payment method Card", "Card number ************1881")));
    }

    @Test
    public void testPrintOnTheReceiptPrinterReportsThatThePrinterCantBeReached() {
        // Saved before settings open so the configuration dialog shows this model; it is saved
        // with a 384 paper width.
        ContextHelper.saveReceiptPrinterConfiguration(RuntimeEnvironment.getApplication(), receiptPrinter("TSP143IIIW (STR_T-001)", "TCP:192.0.2.41"));
        ApplicationSettingsActivity settings = openSettings();
        choose(openPrinterConfiguration(settings), settings.getString(R.string.star_printer_name));
        choose(ShadowDialog.getLatestDialog(), settings.getString(R.string.application_settings_printer_selection_payment_receipt));
        Dialog config = ShadowDialog.getLatestDialog();
        assertEquals("TSP143IIIW (STR_T-001)", text(config, R.id.printerModelText));
        ((Spinner) config.findViewById(R.id.labelSelectionSpinner)).setSelection(1);
        idle();
        // Saved before the test print, so the test print uses the updated configuration.
        config.findViewById(R.id.updateSavePrinterBtn).performClick();
        config.findViewById(R.id.testPrinterBtn).performClick();
        idle();

        assertEquals(Integer.valueOf(576), ContextHelper.getReceiptPrinterConfiguration(settings, StarReceiptPrinter.class).getPaperWidth());
        // The toast only confirms that the job was sent; whether the print went through is read
        // from the logs.
        assertEquals("Test print sent to the PAYMENT_RECEIPT printer", ShadowToast.getTextOfLatestToast());
        waitUntil("the printer's connection fails", () -> logged("BoundedPrinterManager", "Received connect result [FAILURE]"));
        // No job may be logged as finishing successfully while the printer can't be connected.
        assertFalse(logged("BoundedPrinterManager", "completed with status: SUCCESS"));
    }

    @Test
    public void testLabelOnTheLabelPrinterReportsThatThePrinterCantBeReached() {
        BrotherLabelPrinter printer = new BrotherLabelPrinter();
        printer.setMake(Printer.Make.BROTHER);
        printer.setModel("Brother QL-820NWB");
        printer.setIpAddress("192.0.2.42");
        printer.setMacAddress("00:80:77:31:01:07");
        printer.setSerialNumber("K8Z123456");
        printer.setPrinterLabel(LabelInfo.QL700.W62);
        // Saved with its make as well, so the settings dialog opens on this printer.
        ContextHelper.saveLabelPrinterConfiguration(RuntimeEnvironment.getApplication(), printer);
        ContextHelper.setLabelPrinterMake(RuntimeEnvironment.getApplication(), Printer.Make.BROTHER);
        ApplicationSettingsActivity settings = openSettings();
        choose(openPrinterConfiguration(settings), settings.getString(R.string.brother_printer_name));
        Dialog config = ShadowDialog.getLatestDialog();
        assertEquals("192.0.2.42", text(config, R.id.printerIpAddressText));
        config.findViewById(R.id.updateSavePrinterBtn).performClick();
        config.findViewById(R.id.testPrinterBtn).performClick();
        idle();

        // The completed toast is shown even though the print fails later on the device.
        assertEquals(settings.getString(R.string.printer_label_completed_txt), ShadowToast.getTextOfLatestToast());
        waitUntil("the label printer fails", () -> logged("BrotherPrinterDevice", "Printing failed with reason: PrinterStatus{errorCode=ERROR_CONNECT_SOCKET_FAILED}"));
        // the job is kept and tried again while the printer can't be reached
        waitUntil("the label is tried again", () -> logged("BoundedPrinterManager", "Resubmit printjob to printerqueue completed with status: true"));
        // However often the job is resubmitted, none is logged as a success.
        assertFalse(logged("BoundedPrinterManager", "completed with status: SUCCESS"));
    }

    // --- steps ---

    /**
     * The owner's dashboard, with the Star printer a search on the device found set up in the settings for
     * that kind of receipt (the choice saved), its auto-print of accepted orders switched on when asked;
     * the user is back on the dashboard.
     */
    static ManageBusinessDashboardActivity withStarPrinter(int receipts, Printer printer, boolean autoPrint) {
        // Only receipt printers go to the receipt configuration; every other printer is cast to
        // the label type and saved as a label printer, which is how kitchen printers are stored.
        if (printer instanceof StarReceiptPrinter) {
            ContextHelper.saveReceiptPrinterConfiguration(RuntimeEnvironment.getApplication(), (StarReceiptPrinter) printer);
        } else {
            ContextHelper.saveLabelPrinterConfiguration(RuntimeEnvironment.getApplication(), (StarLabelPrinter) printer);
        }
        ManageBusinessDashboardActivity dashboard = Screens.ownerDashboard();
        // Settings open from this same dashboard, so the back press returns to it.
        ApplicationSettingsActivity settings = openSettings(dashboard);
        choose(openPrinterConfiguration(settings), settings.getString(R.string.star_printer_name));
        // Picks which receipt kind this printer serves, using the string resource passed in.
        choose(ShadowDialog.getLatestDialog(), settings.getString(receipts));
        Dialog config = ShadowDialog.getLatestDialog();
        if (autoPrint) {
            // Tapped before saving so the switch's state is included in the save.
            Screens.tap(config.findViewById(R.id.enableAutoPrintSwitch));
        }
        config.findViewById(R.id.updateSavePrinterBtn).performClick();
        // Cancel only closes the dialog; the save before it has already stored the choice.
        config.findViewById(R.id.cancelBtn).performClick();
        settings.onBackPressed();
        // Runs the queued main-looper work from the back press before the dashboard is returned.
        idle();
        return dashboard;
    }

    /** Sales Orders from the dashboard, the tab, and the order with that number tapped; its detail has loaded. */
    private static PurchaseOrderSingleViewActivity openOrder(ManageBusinessDashboardActivity dashboard, int tab, String orderNumber) {
        PurchaseOrderListActivity list = Screens.open(dashboard, R.string.dashboard_button_sales_order, PurchaseOrderListActivity.class);
        // Tabs are selected by index; callers pass the tab that lists their order.
        list.<TabLayout>findViewById(R.id.orderTabLayout).getTabAt(tab).select();
        waitUntil("the order " + orderNumber + " is listed", () -> findText(list.getWindow().getDecorView(), orderNumber) != null);
        View row = findText(list.getWindow().getDecorView(), orderNumber);
        // Climbs from the order number's text to the view whose parent is the list, the whole row,
        // and clicks that view.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        PurchaseOrderSingleViewActivity detail = Screens.next(list, PurchaseOrderSingleViewActivity.class);
        // The detail has loaded once its header reads "#" plus the order number.
        waitUntil("the order's detail", () -> ("#" + orderNumber).equals(text(detail, R.id.purchaseOrderId)));
        return detail;
    }

    /** The order's more options, Print receipt. */
    private static void printReceipt(PurchaseOrderSingleViewActivity detail) {
        MoreOptionsDialogActivity options = OrdersTest.moreOptions(detail);
        OrdersTest.tapOption(options, R.string.more_option_print_receipt_txt);
        // Hands the options screen's result back to the detail, which then starts the print.
        OrdersTest.returnResult(detail, options);
        idle();
    }

    /** The Star printer at that port comes online: the Star SDK tells the printer device, which tells its print queues. */
    private static void comesOnline(String portName) {
        // The device manager's private map of Star devices, read by reflection; its keys are the
        // devices created for saved printers.
        Map<StarPrinterDevice, Integer> devices = ReflectionHelpers.getField(PrinterDeviceManager.getInstance(), "starPrinterDevices");
        // Iterates a copy of the keys, so changes to the map during the callbacks don't affect the
        // loop.
        for (StarPrinterDevice device : new ArrayList<>(devices.keySet())) {
            // Devices are told apart by the port name in their settings' text; devices with no
            // settings are skipped.
            if (device.getSettings() != null && device.getSettings().toString().contains("portName='" + portName + "'")) {
                ((StarIoExtManagerListener) ReflectionHelpers.getField(device, "printerStatusListener")).onPrinterOnline();
            }
        }
    }

    /** The receipts the app handed to the WebView that draws them, once that many were. */
    private static List<String> receipts(int count) {
        // Waits for at least count pages; more may have arrived, and the copy returned holds them
        // all in arrival order.
        waitUntil(count + " receipts handed to the WebView", () -> ReceiptWebView.pages.size() >= count);
        return new ArrayList<>(ReceiptWebView.pages);
    }

    /** The receipt's two-column rows as "caption amount". */
    private static List<String> rows(String receipt) {
        List<String> rows = new ArrayList<>();
        Matcher row = ROW.matcher(receipt);
        while (row.find()) {
            // Caption and amount joined by a space, for example "Subtotal" and "$11.25" give
            // "Subtotal $11.25".
            rows.add(row.group(1) + " " + row.group(2));
        }
        return rows;
    }

    /**
     * The text of each small div on the page, in page order, with HTML entities left as written.
     */
    private static List<String> processorLines(String receipt) {
        List<String> lines = new ArrayList<>();
        Matcher line = PROCESSOR_LINE.matcher(receipt);
        while (line.find()) {
            lines.add(line.group(1));
        }
        return lines;
    }

    private static ApplicationSettingsActivity openSettings() {
        // Opens from a fresh owner dashboard.
        return openSettings(Screens.ownerDashboard());
    }

    private static ApplicationSettingsActivity openSettings(ManageBusinessDashboardActivity dashboard) {
        ApplicationSettingsActivity settings = Screens.open(dashboard, R.string.dashboard_button_settings, ApplicationSettingsActivity.class);
        RecyclerView grid = settings.findViewById(R.id.settingsItemsRecycleView);
        // The settings grid fills in asynchronously; its items are read only once some children
        // exist.
        waitUntil("the settings", () -> grid.getChildCount() > 0);
        return settings;
    }

    /** Settings' "Printer configurations": the choice of printer make. */
    private static Dialog openPrinterConfiguration(ApplicationSettingsActivity settings) {
        RecyclerView grid = settings.findViewById(R.id.settingsItemsRecycleView);
        // Only children already laid out are searched; AssertionError is thrown if none shows the
        // printer configurations label.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (settings.getString(R.string.printer_configurations).equals(text(item, R.id.settingsTextView))) {
                // The click goes on the item's root view, and the dialog it opens is returned once
                // the main looper is idle.
                item.findViewById(R.id.rootView).performClick();
                idle();
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no printer configurations item");
    }

    /** Taps the choice with that name in a selection grid dialog. */
    private static void choose(Dialog dialog, String name) {
        RecyclerView choices = dialog.findViewById(R.id.recyclerView);
        // Idled first so the dialog's list has laid out its choices before they are searched.
        idle();
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (name.equals(text(choices.getChildAt(i), R.id.textView))) {
                choices.getChildAt(i).findViewById(R.id.rootView).performClick();
                idle();
                return;
            }
        }
        // Thrown when no laid-out choice has exactly that name.
        throw new AssertionError("no choice " + name);
    }

    /** A Star receipt printer as a search on the device found and saved it (none can be reached from this host). */
    private static StarReceiptPrinter receiptPrinter(String model, String portName) {
        StarReceiptPrinter printer = new StarReceiptPrinter();
        printer.setMake(Printer.Make.STAR);
        printer.setModel(model);
        printer.setPortName(portName);
        printer.setPortSettings("");
        printer.setEmulation(StarIoExt.Emulation.StarGraphic);
        // 384 is the width the test print test later sees replaced by 576.
        printer.setPaperWidth(384);
        printer.setSerialNumber("");
        printer.setMacAddress("00:11:62:0A:3C:5F");
        return printer;
    }

    /** A Star kitchen printer as a search on the device found and saved it. */
    static StarLabelPrinter kitchenPrinter(String model, String portName) {
        StarLabelPrinter printer = new StarLabelPrinter();
        printer.setMake(Printer.Make.STAR);
        printer.setModel(model);
        printer.setPortName(portName);
        printer.setPortSettings("");
        printer.setEmulation(StarIoExt.Emulation.StarGraphic);
        // Kitchen printers are saved with a width of 576.
        printer.setPaperWidth(576);
        printer.setSerialNumber("");
        printer.setMacAddress("00:11:62:0A:3C:60");
        return printer;
    }

    /** The app's printer service, bound as the order screens bind it. */
    static PrinterService printerService(Context context) {
        // The array holds the bound service because the anonymous connection can only assign to an
        // effectively final variable.
        PrinterService[] bound = new PrinterService[1];
        context.bindService(PrinterService.getInstance(context), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((PrinterService.PrinterBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Main-looper work is run so the connection callback has fired before the slot is read; it
        // stays null if the bind did not connect.
        idle();
        return bound[0];
    }

    /**
     * How many captured log entries under that tag contain the message as a substring.
     */
    private static int count(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                count++;
            }
        }
        return count;
    }

    private static boolean logged(String tag, String message) {
        return count(tag, message) > 0;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's WebView, which draws nothing; it keeps the pages handed to it (the receipts drawn for the printer). */
    @Implements(WebView.class)
    public static class ReceiptWebView extends ShadowWebView {
        /**
         * Thread-safe because pages may be added from another thread while receipts() polls the
         * list from the test thread.
         */
        static final List<String> pages = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // The shadow's own handling comes first, then the page is recorded.
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            pages.add(data);
        }
    }
}
