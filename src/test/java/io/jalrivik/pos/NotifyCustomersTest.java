/*
 * Robolectric tests of the screen that sends one message to all of a business's customers; the
 * screen is opened from the owner's dashboard before each test. The send() helper types a message,
 * accepts the confirm dialog and waits for a toast, whose text each test compares with the success
 * or failure string. The server's customerNotifications table is counted before and after to show
 * whether a record was stored. Empty messages and discarding a typed one are checked without any
 * request.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.open;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.type;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.jalrivik.pos.activity.NotifyAllCustomers;
import io.jalrivik.stub.server.StubServer;

/** Notify all customers from the dashboard: the message is stored on the server for the business. */
@RunWith(RobolectricTestRunner.class)
public class NotifyCustomersTest {

    private StubServer server;
    private NotifyAllCustomers notify;

    @Before
    public void openNotify() throws Exception {
        server = Screens.server();
        notify = open(ownerDashboard(), R.string.dashboard_button_notify_customer, NotifyAllCustomers.class);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Returns the text of the latest toast once any toast has been shown, so it must run before
     * any other toast in the test; an earlier toast would end the wait at once and return the old
     * text.
     */
    private String send(String message) {
        type(notify, R.id.notifyAllCustomerEditTxt, message);
        click(notify, R.id.notifyAllCustomerSendBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(notify.getString(R.string.notify_customer_screen_send_confirm_header_txt),
                ((TextView) confirm.findViewById(R.id.confirmTemplateDialogTitle)).getText().toString());
        confirm.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        // The loading view is checked right after accepting, before the answer; the send button is
        // checked again once the toast appears.
        assertTrue(shown(notify, R.id.notifyAllCustomerSendMsgLoadingLayout));
        waitUntil("the answer", () -> ShadowToast.shownToastCount() > 0);
        assertTrue(shown(notify, R.id.notifyAllCustomerSendBtn));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void messageIsSentToAllCustomersFromTheDashboard() {
        // The new record is appended, so its index equals the old size: with two records before,
        // it is read at index 2.
        int before = server.table("customerNotifications").size();
        assertEquals(notify.getString(R.string.push_notification_sent_to_customer), send("Fresh scones today: two for one until noon!"));
        assertEquals("", text(notify, R.id.notifyAllCustomerEditTxt));
        assertEquals(before + 1, server.table("customerNotifications").size());
        JsonObject sent = server.table("customerNotifications").get(before).getAsJsonObject();
        assertEquals("HC-0001", sent.get("businessId").getAsString());
        assertEquals("Fresh scones today: two for one until noon!", sent.get("message").getAsString());
        assertEquals("BROADCAST", sent.get("event").getAsString());
    }

    @Test
    public void emptyMessageIsRefusedAndATypedOneIsOnlyDiscardedAfterAsking() {
        click(notify, R.id.notifyAllCustomerSendBtn);
        waitUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(notify.getString(R.string.empty_message_error_txt), ShadowToast.getTextOfLatestToast());
        // An empty message is refused with a toast before any confirm dialog is shown.
        assertEquals(null, ShadowDialog.getLatestDialog());

        type(notify, R.id.notifyAllCustomerEditTxt, "Closed on Monday");
        // The counter shows the typed length over the limit: Closed on Monday has 16 characters.
        assertEquals("16/160", text(notify, R.id.notifyAllCustomerEditTxtCount));
        // Invokes the screen's back handler directly rather than through a view.
        notify.onNotificationScreenPreviousClick(null);
        Dialog discard = ShadowDialog.getLatestDialog();
        assertEquals(notify.getString(R.string.notify_customer_screen_previous_btn_confirm_header_txt),
                ((TextView) discard.findViewById(R.id.confirmTemplateDialogTitle)).getText().toString());
        // The screen stays open until the discard is accepted.
        assertEquals(false, notify.isFinishing());
        discard.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        assertTrue(notify.isFinishing());
    }

    @Test
    public void refusedSendingShowsTheFailure() throws Exception {
        // Counted before the reset; the size must stay the same, so a refused send stores no
        // record.
        int before = server.table("customerNotifications").size();
        server.reset(); // the server forgets the session: it answers E1001
        assertEquals(notify.getString(R.string.push_notification_sending_failed), send("Closed on Monday"));
        assertEquals(before, server.table("customerNotifications").size());
    }
}
