package io.jalrivik.pos;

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
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.obvovan.ptouch.sdk.LabelInfo;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.jalrivik.pos.activity.ApplicationSettingsActivity;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.kitchenReceipt.KitchenReceiptContent;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt.PaymentReceiptContent;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.OrderReceipt;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.paymentReceipt.KitchenReceiptHtmlGenerator;
import io.jalrivik.pos.util.printer.paymentReceipt.PaymentReceiptHtmlGenerator;
import io.jalrivik.stub.server.StubServer;

/**
 * Receipts rendered from the app's Velocity templates (the off-screen WebView that draws them for the
 * printer does not render under Robolectric: the HTML is what is checked), and printers configured
 * from the settings screen. No printer can be reached from this host.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    private static final Pattern ROW = Pattern.compile("<td>([^<]*)</td><td class=\"amount\">([^<]*)</td>");
    private static final Pattern PROCESSOR_LINE = Pattern.compile("<div class=\"small\">([^<]*)</div>");

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    /** Leaving the app stops its printer service: its printers are let go (no reconnecting into the next test). */
    @After
    public void close() {
        printerService(RuntimeEnvironment.getApplication()).onDestroy();
        Screens.closeAll();
    }

    @Test
    public void paymentReceiptShowsTheOrderAndItsTotals() {
        Context context = Screens.ownerDashboard();
        String receipt = paymentReceipt(context, order("HC1-8B41D0E7"), new String[0], OrderReceipt.ReceiptType.CASH);

        assertTrue(receipt.contains("<div class=\"bold\">Harbour Cafe</div>"));
        assertTrue(receipt.contains("Token: A-102"));
        assertEquals(Arrays.asList("Item Qty", "Clam Chowder 1@9.50", "Caffe Latte 1@4.75", "Lobster Roll 1@18.00",
                "Subtotal $32.25", "Business Tax (8.875%) $2.86", "Total $35.11",
                "Payment method Cash", "Cash tendered $40.00", "Change $4.89"), rows(receipt));
        assertTrue(receipt.contains("Comments: Extra napkins please"));
        assertTrue(receipt.contains("Thank you!"));
    }

    @Test
    public void kitchenReceiptListsWhatTheKitchenPreparesWithoutPrices() {
        Context context = Screens.ownerDashboard();
        String template = ContextHelper.getHtmlStringFromAsserts("receipt-templates/order/kitchen-receipt.html", context);
        String receipt = new KitchenReceiptHtmlGenerator(new KitchenReceiptContent(BusinessHelper.getInstance(context),
                order("HC1-8B41D0E7"), context), template, new ReceiptWebViewConfig()).convertHtmlTemplate();

        assertTrue(receipt.contains("Token: A-102"));
        assertTrue(receipt.contains("Customer: Ellie Marsh"));
        assertTrue(receipt.contains("<td class=\"qty\">1</td><td class=\"bold\">Lobster Roll</td>"));
        assertTrue(receipt.contains("Comments: Extra napkins please"));
        assertFalse(receipt.contains("$"));
    }

    @Test
    public void cardReceiptCopiesTreatTheSignatureLinesApart() {
        Context context = Screens.ownerDashboard();
        String[] processorLines = {"VISA CREDIT", "**** **** **** 4242", "AUTH CODE 004512", "x______________", "Cardholder Signature"};
        String customer = paymentReceipt(context, order("HC1-92C5E613"), processorLines, OrderReceipt.ReceiptType.CUSTOMER_CARD);
        String merchant = paymentReceipt(context, order("HC1-92C5E613"), processorLines, OrderReceipt.ReceiptType.MERCHANT_CARD);
        String cash = paymentReceipt(context, order("HC1-92C5E613"), processorLines, OrderReceipt.ReceiptType.CASH);

        assertEquals(Arrays.asList("VISA&nbsp;CREDIT", "****&nbsp;****&nbsp;****&nbsp;4242", "AUTH&nbsp;CODE&nbsp;004512",
                "NO&nbsp;SIGNATURE&nbsp;REQUIRED"), processorLines(customer));
        assertTrue(customer.contains("CUSTOMER COPY"));
        assertEquals(Arrays.asList("VISA&nbsp;CREDIT", "****&nbsp;****&nbsp;****&nbsp;4242", "AUTH&nbsp;CODE&nbsp;004512"),
                processorLines(merchant));
        assertFalse(merchant.contains("CUSTOMER COPY"));
        assertTrue(processorLines(cash).isEmpty());
        assertTrue(rows(customer).containsAll(Arrays.asList("Lobster Roll 2@18.00", "Total $39.19", "Payment method Card")));
    }

    @Test
    public void anOrderReceiptIsQueuedOnceUnlessItIsAReprint() {
        Context context = Screens.ownerDashboard();
        ContextHelper.saveReceiptPrinterConfiguration(context, receiptPrinter("TSP143IIIU (STR_T-001)", "USB:SN-2291847"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(PrinterService.InputBroadcastIntent.ORDER_PRINTER_CHANGED.getIntentString()));
        PrinterService printers = printerService(context);
        assertTrue(printers.isOrderPrinterConfigured());
        Business business = ContextHelper.getBusinessInfo(context);
        printers.printOrderReceipt(new OrderReceipt(business, order("HC1-8B41D0E7"), OrderReceipt.ReceiptType.CASH, false, Optional.empty()));
        printers.printOrderReceipt(new OrderReceipt(business, order("HC1-8B41D0E7"), OrderReceipt.ReceiptType.CASH, false, Optional.empty()));
        printers.printOrderReceipt(new OrderReceipt(business, order("HC1-8B41D0E7"), OrderReceipt.ReceiptType.CASH, true, Optional.empty()));

        assertEquals(1, count("BoundedPrinterManager", "Successfully added print job to printer queue [PrintJob{id='HC1-8B41D0E7_0'"));
        assertEquals(1, count("BoundedPrinterManager", "This print job is already in the printer queue [PrintJob{id='HC1-8B41D0E7_0'"));
        assertEquals(1, count("BoundedPrinterManager", "Submitting forced print job"));
    }

    @Test
    public void printerSearchFindsNoPrinterOnThisHost() {
        ApplicationSettingsActivity settings = openSettings();
        choose(openPrinterConfiguration(settings), settings.getString(R.string.star_printer_name));
        choose(ShadowDialog.getLatestDialog(), settings.getString(R.string.application_settings_printer_selection_payment_receipt));
        choose(ShadowDialog.getLatestDialog(), "LAN");
        Dialog star = ShadowDialog.getLatestDialog();
        assertTrue(star.findViewById(R.id.noPrinterView).isShown());
        searchFindsNone(star);

        choose(openPrinterConfiguration(settings), settings.getString(R.string.brother_printer_name));
        Dialog brother = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.printer_settings_brother_label), text(brother, R.id.dialogTitle));
        searchFindsNone(brother);
    }

    @Test
    public void testPrintOnTheReceiptPrinterReportsThatThePrinterCantBeReached() {
        ContextHelper.saveReceiptPrinterConfiguration(RuntimeEnvironment.getApplication(), receiptPrinter("TSP143IIIW (STR_T-001)", "TCP:192.0.2.41"));
        ApplicationSettingsActivity settings = openSettings();
        choose(openPrinterConfiguration(settings), settings.getString(R.string.star_printer_name));
        choose(ShadowDialog.getLatestDialog(), settings.getString(R.string.application_settings_printer_selection_payment_receipt));
        Dialog config = ShadowDialog.getLatestDialog();
        assertEquals("TSP143IIIW (STR_T-001)", text(config, R.id.printerModelText));
        ((Spinner) config.findViewById(R.id.labelSelectionSpinner)).setSelection(1);
        idle();
        config.findViewById(R.id.updateSavePrinterBtn).performClick();
        config.findViewById(R.id.testPrinterBtn).performClick();
        idle();

        assertEquals(Integer.valueOf(576), ContextHelper.getReceiptPrinterConfiguration(settings, StarReceiptPrinter.class).getPaperWidth());
        assertEquals("Test print sent to the PAYMENT_RECEIPT printer", ShadowToast.getTextOfLatestToast());
        waitUntil("the printer's connection fails", () -> logged("BoundedPrinterManager", "Received connect result [FAILURE]"));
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
        ContextHelper.saveLabelPrinterConfiguration(RuntimeEnvironment.getApplication(), printer);
        ContextHelper.setLabelPrinterMake(RuntimeEnvironment.getApplication(), Printer.Make.BROTHER);
        ApplicationSettingsActivity settings = openSettings();
        choose(openPrinterConfiguration(settings), settings.getString(R.string.brother_printer_name));
        Dialog config = ShadowDialog.getLatestDialog();
        assertEquals("192.0.2.42", text(config, R.id.printerIpAddressText));
        config.findViewById(R.id.updateSavePrinterBtn).performClick();
        config.findViewById(R.id.testPrinterBtn).performClick();
        idle();

        assertEquals(settings.getString(R.string.printer_label_completed_txt), ShadowToast.getTextOfLatestToast());
        waitUntil("the label printer fails", () -> logged("BrotherPrinterDevice", "Printing failed with reason: PrinterStatus{errorCode=ERROR_CONNECT_SOCKET_FAILED}"));
        // the job is kept and tried again while the printer can't be reached
        waitUntil("the label is tried again", () -> logged("BoundedPrinterManager", "Resubmit printjob to printerqueue completed with status: true"));
        assertFalse(logged("BoundedPrinterManager", "completed with status: SUCCESS"));
    }

    // --- steps ---

    private PurchaseOrderSingleResponse order(String transactionId) {
        return new Gson().fromJson(server.find("purchases", "transactionId", transactionId), PurchaseOrderSingleResponse.class);
    }

    /** The payment receipt's HTML as PaymentReceiptConverter renders it before drawing it for the printer. */
    private static String paymentReceipt(Context context, PurchaseOrderSingleResponse order, String[] processorLines,
                                         OrderReceipt.ReceiptType type) {
        String template = ContextHelper.getHtmlStringFromAsserts("receipt-templates/order/payment-receipt.html", context);
        PaymentReceiptContent content = new PaymentReceiptContent(BusinessHelper.getInstance(context), order,
                processorLines, type, Optional.empty(), context);
        return new PaymentReceiptHtmlGenerator(content, template, new ReceiptWebViewConfig()).convertHtmlTemplate();
    }

    /** The receipt's two-column rows as "caption amount". */
    private static List<String> rows(String receipt) {
        List<String> rows = new ArrayList<>();
        Matcher row = ROW.matcher(receipt);
        while (row.find()) {
            rows.add(row.group(1) + " " + row.group(2));
        }
        return rows;
    }

    private static List<String> processorLines(String receipt) {
        List<String> lines = new ArrayList<>();
        Matcher line = PROCESSOR_LINE.matcher(receipt);
        while (line.find()) {
            lines.add(line.group(1));
        }
        return lines;
    }

    private static ApplicationSettingsActivity openSettings() {
        ApplicationSettingsActivity settings = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_settings,
                ApplicationSettingsActivity.class);
        RecyclerView grid = settings.findViewById(R.id.settingsItemsRecycleView);
        waitUntil("the settings", () -> grid.getChildCount() > 0);
        return settings;
    }

    /** Settings' "Printer configurations": the choice of printer make. */
    private static Dialog openPrinterConfiguration(ApplicationSettingsActivity settings) {
        RecyclerView grid = settings.findViewById(R.id.settingsItemsRecycleView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (settings.getString(R.string.printer_configurations).equals(text(item, R.id.settingsTextView))) {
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
        idle();
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (name.equals(text(choices.getChildAt(i), R.id.textView))) {
                choices.getChildAt(i).findViewById(R.id.rootView).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    private static void searchFindsNone(Dialog config) {
        config.findViewById(R.id.searchForPrinter).performClick();
        idle();
        Dialog search = ShadowDialog.getLatestDialog();
        waitUntil("the search ends", () -> search.findViewById(R.id.printerConfigPrinterNotFoundView).isShown());
        assertFalse(search.findViewById(R.id.printerListViewLayout).isShown());
        search.dismiss();
    }

    /** A Star receipt printer as a search on the device found and saved it (none can be reached from this host). */
    private static StarReceiptPrinter receiptPrinter(String model, String portName) {
        StarReceiptPrinter printer = new StarReceiptPrinter();
        printer.setMake(Printer.Make.STAR);
        printer.setModel(model);
        printer.setPortName(portName);
        printer.setPortSettings("");
        printer.setEmulation(StarIoExt.Emulation.StarGraphic);
        printer.setPaperWidth(384);
        printer.setSerialNumber("");
        printer.setMacAddress("00:11:62:0A:3C:5F");
        return printer;
    }

    /** The app's printer service, bound as the order screens bind it. */
    static PrinterService printerService(Context context) {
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
        idle();
        return bound[0];
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
