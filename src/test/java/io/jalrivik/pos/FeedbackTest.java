/*
 * Robolectric tests of the feedback form opened from the owner's dashboard. A filled form is
 * mailed through the server, a refused request leaves the typed text in place, and a form with an
 * empty field never reaches the server. Every test starts on a fresh server with the form open and
 * closes every screen afterwards.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.ownerDashboard;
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

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.SendFeedbackActivity;
import io.jalrivik.stub.server.StubServer;

/** Send feedback from the dashboard's header: the mail is stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private StubServer server;
    private SendFeedbackActivity feedback;

    /**
     * Runs before each test, so each one starts with a fresh server from Screens and the form just
     * opened from the dashboard's header button.
     */
    @Before
    public void openFeedback() throws Exception {
        server = Screens.server();
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        click(dashboard, R.id.dashboardSendFeedbackBtn);
        feedback = next(dashboard, SendFeedbackActivity.class);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void feedbackIsMailedFromTheDashboard() {
        type(feedback, R.id.sendFeedbackSubjectEditTxt, "Kitchen tickets");
        type(feedback, R.id.sendFeedbackSubjectEmailEditText, "ops@harbourcafe.example");
        type(feedback, R.id.sendFeedbackContentEditTxt, "How do I reprint a kitchen ticket?");
        click(feedback, R.id.sendFeedbackContentSendButton);
        // The outcome is shown in a dialog, so the test waits for one before reading its message.
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(feedback.getString(R.string.app_publish_status_screen_message_publish_request_completed),
                ((TextView) done.findViewById(R.id.confirmTemplateMessage)).getText().toString());
        // After a success only the message box is checked as emptied; the refusal test checks that
        // the fields are kept.
        assertEquals("", text(feedback, R.id.sendFeedbackContentEditTxt));

        // One send stores exactly one mail, filed under the signed-in owner's business id.
        assertEquals(1, server.table("feedbackEmails").size());
        JsonObject mail = server.table("feedbackEmails").get(0).getAsJsonObject();
        assertEquals("HC-0001", mail.get("businessId").getAsString());
        // The subject is built from the business's name and id, not from the subject typed above.
        assertEquals("[Jalrivik] - [Contact Us]  - Harbour Cafe(HC-0001)", mail.get("subject").getAsString());
        String content = mail.get("content").getAsString();
        // The content is passed as the assertion message, so a failing check prints all of it.
        assertTrue(content, content.contains("Contact email: ops@harbourcafe.example")
                && content.endsWith("How do I reprint a kitchen ticket?"));
    }

    @Test
    public void feedbackTheServerRefusesKeepsWhatWasTyped() throws Exception {
        type(feedback, R.id.sendFeedbackSubjectEditTxt, "Kitchen tickets");
        type(feedback, R.id.sendFeedbackSubjectEmailEditText, "ops@harbourcafe.example");
        type(feedback, R.id.sendFeedbackContentEditTxt, "How do I reprint a kitchen ticket?");
        // Resetting the server drops the signed-in session, so the send is refused and the common
        // error message is shown instead.
        server.reset(); // the server forgets the session
        click(feedback, R.id.sendFeedbackContentSendButton);
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(feedback.getString(R.string.common_error_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage)).getText().toString());
        assertEquals("How do I reprint a kitchen ticket?", text(feedback, R.id.sendFeedbackContentEditTxt));
        assertEquals("Kitchen tickets", text(feedback, R.id.sendFeedbackSubjectEditTxt));
    }

    @Test
    public void feedbackWithAnEmptyFieldIsNotSent() {
        type(feedback, R.id.sendFeedbackSubjectEditTxt, "Kitchen tickets");
        // The email field is left empty here.
        type(feedback, R.id.sendFeedbackContentEditTxt, "How do I reprint a kitchen ticket?");
        click(feedback, R.id.sendFeedbackContentSendButton);
        waitUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(feedback.getString(R.string.fill_all_fields_error_txt), ShadowToast.getTextOfLatestToast());
        // The toast comes before any request, so nothing is stored.
        assertEquals(0, server.table("feedbackEmails").size());
    }
}
