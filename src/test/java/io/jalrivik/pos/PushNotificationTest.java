/*
 * Tests of push messages and cloud updates against the stub server that `Screens.server()` sets up
 * before each test, with the owner's dashboard opened as the shared context. The push test runs
 * the registration service that the dashboard started, then feeds a message to the listener
 * service and checks the notification it shows. The cloud tests write JSON over HTTP PUT to the
 * business's realtime database path. They start the cloud message service from the dashboard's own
 * start intent, with `app` recording the local broadcast actions it sends. Waits poll the cloud
 * receiver's logs and `broadcasts`, and each cloud test destroys its service in `finally`.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.gcm.JalrivikGcmListenerService;
import io.jalrivik.pos.gcm.RegistrationIntentService;
import io.jalrivik.pos.service.CloudMessageService;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.helper.ContextHelper;

/** Push messages (GCM stand-in) and cloud updates (the cloud documents the cloud message service listens to) reaching the signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private ManageBusinessDashboardActivity dashboard;
    /** The actions of the app's local broadcasts that reached it, in order. */
    private final List<String> broadcasts = new ArrayList<>();
    /**
     * Only the actions passed to `cloudService` reach this receiver, so `broadcasts` holds just
     * those types.
     */
    private final BroadcastReceiver app = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getAction());
        }
    };

    @Before
    public void dashboard() throws Exception {
        Screens.server();
        dashboard = ownerDashboard();
    }

    @After
    public void close() {
        // The push test never registers `app`, and `LocalBroadcastManager` then has nothing to
        // remove.
        LocalBroadcastManager.getInstance(dashboard).unregisterReceiver(app);
        Screens.closeAll();
    }

    /** The intent the dashboard started that service with. */
    private Intent started(Class<?> service) {
        // Each `getNextStartedService` call removes an intent from the queue, so intents of other
        // services before the match are consumed, and a second lookup of the same service fails.
        for (Intent intent; (intent = shadowOf(dashboard.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** The cloud message service the dashboard started, with the app listening to its broadcasts of these types. */
    private ServiceController<CloudMessageService> cloudService(BroadcastType... types) {
        // Each action of the given types is added, so with no types the filter matches nothing.
        IntentFilter filter = new IntentFilter();
        for (BroadcastType type : types) {
            filter.addAction(type.getAction());
        }
        // The receiver is registered before the service is created, so broadcasts sent during
        // `create` or `startCommand` are recorded too.
        LocalBroadcastManager.getInstance(dashboard).registerReceiver(app, filter);
        // The service gets the very intent the dashboard started it with, extras included, then
        // `create` and `startCommand(0, 1)` as the system would call them.
        return Robolectric.buildService(CloudMessageService.class, started(CloudMessageService.class)).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageShowsTheAppsNotification() {
        // `handleIntent` runs the registration synchronously; the stored topic is the one the push
        // below is sent from.
        Robolectric.buildIntentService(RegistrationIntentService.class, started(RegistrationIntentService.class)).handleIntent();
        assertEquals("HC-0001-merchant", ContextHelper.getLastAccessGcmTopic(dashboard));

        // The `message` extra is a JSON string whose `correlationId` must come back as the order
        // id on the notification's tap intent.
        Intent push = new Intent(dashboard, JalrivikGcmListenerService.class)
                .putExtra("from", "/topics/HC-0001-merchant")
                .putExtra("message", "{\"messageId\": 7, \"message\": \"New order #1042 from Olivia\", \"correlationId\": \"TX-1042\"}");
        Robolectric.buildService(JalrivikGcmListenerService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected from this single push.
        assertEquals(1, shown.size());
        assertEquals(dashboard.getString(R.string.app_name), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New order #1042 from Olivia", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // `getSavedIntent` reads the intent wrapped in the notification's `PendingIntent`.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PurchaseOrderSingleViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("TX-1042", open.getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
    }

    /** Writes a location of the business's cloud documents on the server, as the platform does. */
    private static void write(String location, String json) throws IOException {
        // For example, location `"orders/newOrder"` gives `REALTIME_DATABASE_URL +
        // "/businesses/HC-0001/common/orders/newOrder.json"`, and PUT replaces the whole value
        // there.
        HttpURLConnection put = (HttpURLConnection) new URL(Property.REALTIME_DATABASE_URL + "/businesses/HC-0001/common/" + location + ".json").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream body = put.getOutputStream()) {
            body.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // `getResponseCode` completes the request; any status but 200 fails the test.
        assertEquals(200, put.getResponseCode());
    }

    private static String flag(long updatedOn, String payload) {
        // `flag(1000, "#1042")` gives `{"lastUpdatedOn": 1000, "payload": "#1042"}`; the payload
        // is inserted unescaped, so it must not hold a quote or backslash.
        return "{\"lastUpdatedOn\": " + updatedOn + ", \"payload\": \"" + payload + "\"}";
    }

    /** The cloud receiver's logs that begin with this. */
    private static long logged(String message) {
        // Prefix matching counts a log even when details follow the given text.
        return ShadowLog.getLogsForTag("FirCloudReceiver").stream().filter(log -> log.msg.startsWith(message)).count();
    }

    /** Waits for the condition, letting the app's delayed work run meanwhile. */
    private static void waitAWhileUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll moves the main looper's clock 5 seconds ahead, running delayed tasks due
            // by then, which plain `waitUntil` does not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void cloudUpdatesGoOnAfterTheStreamWasLost() throws IOException {
        write("orders/newOrder", flag(1000, "#1042")); // when the service starts listening
        ServiceController<CloudMessageService> cloud = cloudService(BroadcastType.RELOAD_PURCHASE_ORDERS);
        try {
            String listening = "Listening to cloud data at businesses/HC-0001/common";
            // Exactly one listening log confirms a single listen before the server goes down.
            waitUntil("the service listens", () -> logged(listening) == 1);
            // the server goes away: the stream ends, and listening again fails until it is back
            Screens.withServerDown(() -> waitAWhileUntil("listening again fails",
                    () -> logged("Cannot listen to cloud data at businesses/HC-0001/common") > 0));
            // A second listening log, with the server back, shows the service listened again.
            waitAWhileUntil("the service listens again", () -> logged(listening) > 1);
            // Timestamp 5000 is newer than the 1000 seen at start, so it must produce a broadcast.
            write("orders/newOrder", flag(5000, "#1043"));
            waitUntil("the new order", () -> !broadcasts.isEmpty());
        } finally {
            // Destroyed in `finally` so the service stops even when a wait or assertion fails.
            cloud.destroy();
        }
    }

    @Test
    public void cloudUpdatesReachTheDashboardOnlyWhenNewer() throws IOException {
        // The initial state holds `callWaiter` at timestamp 1000.
        write("triggers", "{\"callWaiter\": " + flag(1000, "Table 2") + "}"); // when the service starts listening
        ServiceController<CloudMessageService> cloud = cloudService(BroadcastType.RELOAD_PURCHASE_ORDERS,
                BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT);
        try {
            waitUntil("the service listens", () -> ShadowLog.getLogsForTag("FirCloudReceiver").stream()
                    .anyMatch(log -> log.msg.equals("Listening to cloud data at businesses/HC-0001/common")));
            // Same timestamp 1000 as the state at start.
            write("triggers/callWaiter", flag(1000, "Table 2"));
            // Timestamp 5000 is newer, so this must broadcast.
            write("orders/newOrder", flag(5000, "#1042"));
            waitUntil("the new order", () -> !broadcasts.isEmpty());
            // the waiter calls known when listening started and written again are no news
            assertEquals(Arrays.asList(BroadcastType.RELOAD_PURCHASE_ORDERS.getAction()), broadcasts);
            // No assistance dialog came from the `callWaiter` writes so far.
            assertEquals(null, ShadowDialog.getLatestDialog());

            // Timestamp 2000 is newer than 1000, so a dialog and a second broadcast follow.
            write("triggers/callWaiter", flag(2000, "Table 4"));
            waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
            // Index 0 is the order reload, so the assistance request is the second action.
            assertEquals(BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT.getAction(), broadcasts.get(1));
            assertEquals("A Dine-In Customer has requested for assistance",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage)).getText().toString());
        } finally {
            cloud.destroy();
        }
    }
}
