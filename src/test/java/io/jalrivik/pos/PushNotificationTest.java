package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.cloud.notification.receiver.CommonFirCloudReceiver;
import io.jalrivik.pos.cloud.notification.receiver.FirCloudReceiver;
import io.jalrivik.pos.gcm.JalrivikGcmListenerService;
import io.jalrivik.pos.gcm.RegistrationIntentService;
import io.jalrivik.pos.service.CloudMessageService;
import io.jalrivik.pos.util.helper.ContextHelper;

/** Push messages (GCM stand-in) and cloud updates (the cloud message service) reaching the signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private ManageBusinessDashboardActivity dashboard;

    @Before
    public void dashboard() throws Exception {
        Screens.server();
        dashboard = ownerDashboard();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The intent the dashboard started that service with. */
    private Intent started(Class<?> service) {
        for (Intent intent; (intent = shadowOf(dashboard.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    @Test
    public void pushMessageShowsTheAppsNotification() {
        Robolectric.buildIntentService(RegistrationIntentService.class, started(RegistrationIntentService.class)).handleIntent();
        assertEquals("HC-0001-merchant", ContextHelper.getLastAccessGcmTopic(dashboard));

        Intent push = new Intent(dashboard, JalrivikGcmListenerService.class)
                .putExtra("from", "/topics/HC-0001-merchant")
                .putExtra("message", "{\"messageId\": 7, \"message\": \"New order #1042 from Olivia\", \"correlationId\": \"TX-1042\"}");
        Robolectric.buildService(JalrivikGcmListenerService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(dashboard.getString(R.string.app_name), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New order #1042 from Olivia", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PurchaseOrderSingleViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("TX-1042", open.getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
    }

    private static void callWaiter(long updatedOn) {
        String path = CommonFirCloudReceiver.pathFor("HC-0001");
        assertTrue(FirCloudReceiver.publish(path, "{\"triggers\": {\"callWaiter\": {\"lastUpdatedOn\": " + updatedOn
                + ", \"payload\": \"Table 4\"}}}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cloudUpdatesReachTheDashboardOnlyWhenNewer() {
        ServiceController<CloudMessageService> cloud = Robolectric.buildService(CloudMessageService.class,
                started(CloudMessageService.class)).create().startCommand(0, 1);
        try {
            callWaiter(1000); // the state of the business' cloud data when listening starts
            callWaiter(1000);
            assertEquals(null, ShadowDialog.getLatestDialog());
            callWaiter(2000);
            waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
            assertEquals("A Dine-In Customer has requested for assistance",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage)).getText().toString());
        } finally {
            cloud.destroy();
        }
    }
}
