package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.jalrivik.pos.activity.AppPublishStatusActivity;
import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.onboarding.AppCreationOptionActivity;
import io.jalrivik.pos.activity.onboarding.AppCreationSuccessActivity;
import io.jalrivik.pos.activity.onboarding.MerchantSignatureActivity;
import io.jalrivik.stub.server.StubServer;

/** App creation for a draft business (option, merchant signature, success) and the app publishing status from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage)).getText().toString();
    }

    private static void accept() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        float[][] stroke = {{20, 40}, {60, 20}, {100, 50}, {140, 30}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    /** Ana's only business, Tidepool Kitchen, is a draft: picking it starts the app creation. */
    @Test
    public void aDraftBusinessGoesThroughAppCreationAndCannotPublishYet() {
        BusinessListActivity businesses = next(Screens.signIn("ana@tidepoolkitchen.example", "Tidepool#2024"), BusinessListActivity.class);
        waitUntil("the owned business", () -> Screens.ownedList(businesses).getChildCount() == 1);
        Screens.pick(businesses, 0);
        AppCreationOptionActivity option = next(businesses, AppCreationOptionActivity.class);
        click(option, R.id.createByJalrivikOption);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("$", ((TextView) details.findViewById(R.id.priceCurrencyText)).getText().toString());
        assertEquals("500.00", ((TextView) details.findViewById(R.id.priceText)).getText().toString());
        accept();
        MerchantSignatureActivity signature = next(option, MerchantSignatureActivity.class);

        click(signature, R.id.proceedBtn);
        waitUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(signature.getString(R.string.merchant_draw_signature_txt), ShadowToast.getTextOfLatestToast());

        sign(signature.findViewById(R.id.signature_pad));
        click(signature, R.id.proceedBtn);
        assertEquals(signature.getString(R.string.app_creation_option_proceed_txt), dialogMessage());
        accept();
        AppCreationSuccessActivity success = next(signature, AppCreationSuccessActivity.class);
        assertEquals(1, server.table("merchantSignatures").size());
        JsonObject upload = server.table("merchantSignatures").get(0).getAsJsonObject();
        assertEquals("TK-0001", upload.get("businessId").getAsString());
        assertTrue(upload.get("size").getAsInt() > 0);

        waitUntil("the request is filed", () -> shown(success, R.id.contentView));
        assertEquals(success.getString(R.string.app_request_screen_instruction_header), text(success, R.id.instructionHeader));
        assertTrue(text(success, R.id.instructionFooter).startsWith("Our team will contact you at +1 207 555 0187 or "));

        // back to home: the launcher opens the business's dashboard, which refuses to publish a draft's app
        click(success, R.id.backToHomeBtn);
        MainActivity main = next(success, MainActivity.class);
        waitUntil("Manage Business", () -> shown(main, R.id.ManageBusinessDashboard));
        click(main, R.id.ManageBusinessDashboard);
        ManageBusinessDashboardActivity dashboard = next(main, ManageBusinessDashboardActivity.class);
        click(dashboard, R.id.dashboardPublishAppBtn);
        assertEquals(dashboard.getString(R.string.app_publish_dialog_box_request), dialogMessage());
        Intent last = shadowOf(dashboard).getNextStartedActivity(); // the battery settings prompt of the dashboard's start
        assertTrue(last == null || last.getComponent() == null);
    }

    @Test
    public void publishingIsRequestedFromTheDashboard() {
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        click(dashboard, R.id.dashboardPublishAppBtn);
        AppPublishStatusActivity status = next(dashboard, AppPublishStatusActivity.class);
        assertEquals(status.getString(R.string.app_publish_status_screen_not_requested), text(status, R.id.androidPublishInProgressText));
        click(status, R.id.appPublishRequestButton);
        assertEquals(status.getString(R.string.app_publish_confirm_message_txt), dialogMessage());
        accept();
        waitUntil("the answer", () -> !shown(status, R.id.appPublishRequestButton));
        assertEquals(status.getString(R.string.app_publish_status_screen_message_publish_request_completed), dialogMessage());
        assertEquals(status.getString(R.string.app_publish_status_screen_title_two), text(status, R.id.titleTextView));
        assertEquals(status.getString(R.string.app_publish_status_screen_publish_in_progress), text(status, R.id.iosPublishInProgressText));

        JsonObject mail = server.table("feedbackEmails").get(0).getAsJsonObject();
        assertEquals("[Jalrivik] - [App Publish Request]  - Harbour Cafe(HC-0001)", mail.get("subject").getAsString());
        assertTrue(mail.get("content").getAsString().contains("Business ID: HC-0001"));

        click(dashboard, R.id.dashboardPublishAppBtn);
        AppPublishStatusActivity again = next(dashboard, AppPublishStatusActivity.class);
        assertEquals(false, shown(again, R.id.appPublishRequestButton));
    }

    @Test
    public void publishedAppsShowTheirLinks() {
        JsonObject business = server.find("businesses", "businessId", "HC-0001");
        business.getAsJsonObject("appConfig").add("appFeatures", JsonParser.parseString("{\"promoCodeEnabled\": true,"
                + "\"androidConfig\": {\"appPublishLink\": \"https://play.google.com/store/apps/details?id=example.harbourcafe\"},"
                + "\"iosAppConfig\": {\"appPublishLink\": \"https://apps.apple.com/app/id1000000001\"}}"));
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        click(dashboard, R.id.dashboardPublishAppBtn);
        AppPublishStatusActivity status = next(dashboard, AppPublishStatusActivity.class);
        assertEquals(status.getString(R.string.app_publish_status_screen_title_publish_completed), text(status, R.id.titleTextView));
        assertTrue(shown(status, R.id.androidPublishCompleteButton) && shown(status, R.id.iosPublishCompleteBtn));
        assertEquals(false, shown(status, R.id.appPublishRequestButton));
        click(status, R.id.androidPublishCompleteButton);
        assertEquals("https://play.google.com/store/apps/details?id=example.harbourcafe",
                shadowOf(status).getNextStartedActivity().getDataString());
    }
}
