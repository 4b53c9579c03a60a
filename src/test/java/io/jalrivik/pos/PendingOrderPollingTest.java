/*
 * Starts the pending-order polling service the way the owner's dashboard asks the system to, then
 * advances the main looper's clock so the service fetches the business's pending orders and posts
 * its ongoing notification. Each test reads the stub server's purchases table through pending() or
 * status(), which lock the server because the polling edits it meanwhile. poll() has to come after
 * startPolling(), which sets app and polling. close() then destroys the service before the screens
 * are closed.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.data.model.SalesOrderSettings;
import io.jalrivik.pos.service.PendingOrderPollingService;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.stub.server.StubServer;

/** The pending order polling the dashboard starts: its ongoing notification follows Harbour Cafe's new orders. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderPollingTest {

    /**
     * The notification id poll() reads from the notification manager; if nothing is posted under
     * this id, the assertion in poll() fails.
     */
    private static final int NOTIFICATION_ID = 1996;

    private StubServer server;
    /**
     * Set only by startPolling(), so it stays null in a test that fails before the service is
     * built.
     */
    private ServiceController<PendingOrderPollingService> polling;
    /**
     * The dashboard's application, kept by startPolling() for string lookups, shared settings and
     * the notification manager.
     */
    private Application app;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        // Guards against tests that never got as far as starting the service.
        if (polling != null) {
            polling.destroy();
        }
        Screens.closeAll();
    }

    @Test
    public void aPendingOrderRaisesTheNewOrderNotification() {
        startPolling(Screens.ownerDashboard());
        // Counted before any poll, so the count is the number of pending orders the stub server
        // starts with.
        int pending = pending().size();
        Notification notification = poll(pending);
        // The title is filled in with the app's name and the body with the pending count, so both
        // are rebuilt from the same string resources here.
        assertEquals(app.getString(R.string.pending_order_polling_service_unattended_order_header, app.getString(R.string.app_name)),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.pending_order_polling_service_unattended_order_body, pending),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theNotificationClearsOnceNoOrderIsPending() {
        startPolling(Screens.ownerDashboard());
        // First waits for the notification that shows the initial pending orders, so the change
        // below comes after a fetch.
        poll(pending().size());
        for (JsonObject order : pending()) {
            // With no order left PENDING, the next fetch counts zero, and poll(0) waits for that
            // count before reading the notification.
            order.addProperty("purchaseStatus", "ACCEPTED"); // accepted on another till
        }
        Notification notification = poll(0);
        assertEquals(app.getString(R.string.pending_order_polling_service_no_order_header),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void autoAcceptOfPaidOrdersAcceptsOnlyThePaidPendingOrder() {
        SalesOrderSettings settings = new SalesOrderSettings();
        // Only orders already paid should be auto-accepted; orders whose payment is still
        // PAYMENT_PENDING are to stay pending.
        settings.setAutoAcceptOnlyPaidOrders(true);
        startPolling(Screens.ownerDashboard());
        // Saved after the service is created and before the looper is advanced by poll(), so the
        // settings are in place for the first fetch.
        ContextHelper.setSalesOrderSettings(app, settings);
        // The unpaid pending orders, collected before any acceptance so the expected list is
        // fixed.
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject order : pending()) {
            if ("PAYMENT_PENDING".equals(order.get("paymentStatus").getAsString())) {
                unpaid.add(order);
            }
        }
        poll(pending().size());
        waitUntil("the paid order is accepted", () -> "ACCEPTED".equals(status("109")));
        // List equality in table order: once order 109 is accepted, the only pending orders left
        // are exactly the unpaid ones collected above.
        assertEquals(unpaid, pending());
    }

    /**
     * With a kitchen printer set up in the settings, its auto-print of accepted orders switched on, the polling
     * queues the kitchen receipt of the accepted table order T-0211 with its three lines (the printer can't be
     * reached from here).
     */
    @Test
    public void acceptedTableOrderIsPrintedInTheKitchen() {
        startPolling(PrintingTest.withStarPrinter(R.string.application_settings_printer_selection_kitchen_receipt,
                PrintingTest.kitchenPrinter("mC-Print3 (STR-001)", "TCP:127.0.0.1"), true));
        poll(pending().size());
        // The printed job can't finish with no printer reachable, so the test matches the log line
        // the print manager writes when the job enters the queue; the id joins the order's id with
        // its line ids.
        waitUntil("the table order's kitchen receipt is queued", () -> ShadowLog.getLogsForTag("BoundedPrinterManager").stream().anyMatch(log ->
                log.msg.contains("Successfully added print job to printer queue [PrintJob{id='5C1E8A42F0B94D17#LI-021101#LI-021102#LI-021103_0'")));
        // Lets the printer service release its printers, as PrintingTest does after each of its
        // tests.
        PrintingTest.printerService(app).onDestroy();
    }

    /** The owner's dashboard starts the polling service; it is created and started as the system would. */
    private void startPolling(ManageBusinessDashboardActivity dashboard) {
        // Kept for the helpers below, which need the application but not the dashboard.
        app = dashboard.getApplication();
        Intent started;
        // Drains the started-service queue until it reaches the polling service's intent; other
        // services the dashboard started are skipped, and a null means the queue ran out.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !PendingOrderPollingService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the dashboard starts the pending order polling", started);
        // Built from the intent the dashboard sent, so the service receives the same extras;
        // create() must come before startCommand(), as in the system's lifecycle.
        polling = Robolectric.buildService(PendingOrderPollingService.class, started).create().startCommand(0, 1);
    }

    /**
     * Lets the polling run until it has fetched the pending orders (after 45 s of 10 s ticks) and shown them
     * at its next tick; returns its notification.
     */
    private Notification poll(int pendingOrders) {
        // Fifty seconds of virtual time covers the 45 s wait plus a tick, which sets off the
        // fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // The fetch runs off the main looper, so its result is awaited through the pending count
        // the service stores in the context helper.
        waitUntil("the pending orders are fetched", () -> ContextHelper.getTimelyPendingOrderNotification(app) == pendingOrders);
        // One further tick of ten seconds makes the service post a notification built from the
        // stored count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NOTIFICATION_ID);
        assertNotNull(notification);
        return notification;
    }

    private String status(String orderNumber) {
        // Matches a purchase of this business by its order number; purchases with no orderNumber
        // field are skipped, and null means no match.
        synchronized (server) { // the server changes its orders while the polling runs
            for (JsonElement element : server.table("purchases")) {
                JsonObject order = element.getAsJsonObject();
                if ("HC-0001".equals(order.get("businessId").getAsString()) && order.has("orderNumber") && orderNumber.equals(order.get("orderNumber").getAsString())) {
                    return order.get("purchaseStatus").getAsString();
                }
            }
            return null;
        }
    }

    /**
     * The business's purchases whose status is PENDING, in table order; an empty list when none
     * are.
     */
    private List<JsonObject> pending() {
        List<JsonObject> orders = new ArrayList<>();
        // Uses the same lock as status(), so the table is not read while the polling edits it.
        synchronized (server) {
            for (JsonElement element : server.table("purchases")) {
                JsonObject order = element.getAsJsonObject();
                if ("HC-0001".equals(order.get("businessId").getAsString()) && "PENDING".equals(order.get("purchaseStatus").getAsString())) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }
}
