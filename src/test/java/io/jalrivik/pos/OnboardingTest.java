/*
 * Robolectric tests of creating and publishing a business's app. The owner of a draft business
 * signs in from the launcher and lands on the creation options. Both routes end at a drawn
 * signature whose upload the server records before a success screen: having the app built for a
 * shown price, or making it oneself through a tutorial and a five-page preview. Two tests make
 * that upload fail, one with the server down and one with the business terminated, and check that
 * nothing moves on. The last two open the publishing status from another owner's dashboard: a
 * request is mailed, and links stored on the business show up as store buttons.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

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
import io.jalrivik.pos.activity.onboarding.JalrivikMobilePreviewActivity;
import io.jalrivik.pos.activity.onboarding.JalrivikTutorialActivity;
import io.jalrivik.pos.activity.onboarding.MerchantSignatureActivity;
import io.jalrivik.stub.server.StubServer;

/** App creation for a draft business (option or the tutorial and mobile-app preview, merchant signature, success) and the app publishing status from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private StubServer server;

    /**
     * Gives each test a fresh server; the helpers below read its tables through this field.
     */
    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Reads the message of the most recent dialog, which uses the shared confirmation template.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage)).getText().toString();
    }

    /**
     * Presses the accept button of the most recent dialog.
     */
    private static void accept() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
    }

    /**
     * Draws one stroke of four points, so the pad receives a whole gesture: a touch down at t,
     * moves at t+40 and t+80 ms, and a lift at t+120 ms.
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        float[][] stroke = {{20, 40}, {60, 20}, {100, 50}, {140, 30}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    /** Ana signed in from the launcher and picked her only business, Tidepool Kitchen: a draft, so the app creation's options. */
    private static AppCreationOptionActivity draftBusinessOptions() {
        BusinessListActivity businesses = next(Screens.signIn("ana@tidepoolkitchen.example", "Tidepool#2024"), BusinessListActivity.class);
        // The list fills once the server answers, and the draft business is its only row.
        waitUntil("the owned business", () -> Screens.ownedList(businesses).getChildCount() == 1);
        Screens.pick(businesses, 0);
        return next(businesses, AppCreationOptionActivity.class);
    }

    /** Signs and confirms: the signature is uploaded for Tidepool Kitchen and the success screen says what comes next. */
    private AppCreationSuccessActivity signAndConfirm(MerchantSignatureActivity signature) {
        // The signature must be drawn before Proceed, or the screen only shows a toast, as the
        // first test checks.
        sign(signature.findViewById(R.id.signature_pad));
        click(signature, R.id.proceedBtn);
        // Proceed first asks for confirmation; nothing is uploaded until accept.
        assertEquals(signature.getString(R.string.app_creation_option_proceed_txt), dialogMessage());
        accept();
        AppCreationSuccessActivity success = next(signature, AppCreationSuccessActivity.class);
        // The stored upload names the business and carries a non-empty image.
        assertEquals(1, server.table("merchantSignatures").size());
        JsonObject upload = server.table("merchantSignatures").get(0).getAsJsonObject();
        assertEquals("TK-0001", upload.get("businessId").getAsString());
        assertTrue(upload.get("size").getAsInt() > 0);

        // The success screen loads its details before showing contentView, so its texts are read
        // only after that.
        waitUntil("the success screen", () -> shown(success, R.id.contentView));
        assertEquals(success.getString(R.string.app_request_screen_instruction_header), text(success, R.id.instructionHeader));
        // The footer begins with the business's contact phone, and only that prefix is checked.
        assertTrue(text(success, R.id.instructionFooter).startsWith("Our team will contact you at +1 207 555 0187 or "));
        return success;
    }

    /** Ana picked "Create by Jalrivik" for her draft business and accepted its price: the signature screen. */
    private static MerchantSignatureActivity signatureScreen() {
        AppCreationOptionActivity option = draftBusinessOptions();
        click(option, R.id.createByJalrivikOption);
        accept();
        return next(option, MerchantSignatureActivity.class);
    }

    /** Signs and confirms, but the upload fails: the pad is back with an error, no success screen, nothing stored. */
    private void signAndConfirmFails(MerchantSignatureActivity signature) {
        sign(signature.findViewById(R.id.signature_pad));
        click(signature, R.id.proceedBtn);
        accept();
        // The loading view hides again once the upload has failed.
        waitUntil("the upload's end", () -> !shown(signature, R.id.loadingView));

        // No next screen was started, the pad is still shown, and the common error is toasted.
        assertNull(shadowOf(signature).getNextStartedActivity());
        assertTrue(shown(signature, R.id.signature_pad));
        assertEquals(signature.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("merchantSignatures").size());
    }

    /**
     * A finger drags the pages across from right to left and lets go; the page settles. Robolectric never draws the pager, and
     * its drawn frames are what scroll it (computeScroll): they are delivered once the settling has had its time.
     */
    private static void swipeLeft(ViewPager pages) {
        // Drags at mid-height from the right edge to one pixel from the left, so the pager's width
        // sets the distance.
        Screens.drag(pages, pages.getWidth() - 1, pages.getHeight() / 2f, 1, pages.getHeight() / 2f);
        // A second of looper time lets the settle animation run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first call moves the scroller to its end position. The second finds it finished and
        // completes the scroll, which sets the current page.
        pages.computeScroll();
        pages.computeScroll();
    }

    /** Ana's only business, Tidepool Kitchen, is a draft: picking it starts the app creation. */
    @Test
    public void aDraftBusinessGoesThroughAppCreationAndCannotPublishYet() {
        AppCreationOptionActivity option = draftBusinessOptions();
        click(option, R.id.createByJalrivikOption);
        Dialog details = ShadowDialog.getLatestDialog();
        // The price dialog shows the currency and the amount in separate views.
        assertEquals("$", ((TextView) details.findViewById(R.id.priceCurrencyText)).getText().toString());
        assertEquals("500.00", ((TextView) details.findViewById(R.id.priceText)).getText().toString());
        accept();
        MerchantSignatureActivity signature = next(option, MerchantSignatureActivity.class);

        // Proceed with an empty pad is refused with a toast, and no dialog opens.
        click(signature, R.id.proceedBtn);
        waitUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(signature.getString(R.string.merchant_draw_signature_txt), ShadowToast.getTextOfLatestToast());

        AppCreationSuccessActivity success = signAndConfirm(signature);

        // back to home: the launcher opens the business's dashboard, which refuses to publish a draft's app
        click(success, R.id.backToHomeBtn);
        MainActivity main = next(success, MainActivity.class);
        waitUntil("Manage Business", () -> shown(main, R.id.ManageBusinessDashboard));
        click(main, R.id.ManageBusinessDashboard);
        ManageBusinessDashboardActivity dashboard = next(main, ManageBusinessDashboardActivity.class);
        // For a draft business, publishing opens only a dialog, not the status screen.
        click(dashboard, R.id.dashboardPublishAppBtn);
        assertEquals(dashboard.getString(R.string.app_publish_dialog_box_request), dialogMessage());
        Intent last = shadowOf(dashboard).getNextStartedActivity(); // the battery settings prompt of the dashboard's start
        // Any started intent must be one without a component, so no app screen was opened.
        assertTrue(last == null || last.getComponent() == null);
    }

    /**
     * "Create it myself": the tutorial, then the mobile-app preview of the stand-in's industry list (Tidepool Kitchen has
     * no MCC: the first industry's screens), whose Proceed needs the terms accepted, then the signature and success.
     */
    @Test
    public void creatingTheAppOneselfPreviewsItFirst() {
        AppCreationOptionActivity option = draftBusinessOptions();
        click(option, R.id.createOnAppOption);
        JalrivikTutorialActivity tutorial = next(option, JalrivikTutorialActivity.class);
        click(tutorial, R.id.mobilePreviewProceedBtn);
        JalrivikMobilePreviewActivity preview = next(tutorial, JalrivikMobilePreviewActivity.class);

        waitUntil("the industry list", () -> shown(preview, R.id.contentView));
        ViewPager pages = preview.findViewById(R.id.viewPager);
        TabLayout indicator = preview.findViewById(R.id.indicator);
        // The preview has five pages. Four swipes walk from page 0 to page 4, and after each swipe
        // the tab indicator follows the pager.
        assertEquals(5, pages.getAdapter().getCount());
        for (int page = 1; page < 5; page++) {
            swipeLeft(pages);
            assertEquals(page, pages.getCurrentItem());
            assertEquals(page, indicator.getSelectedTabPosition());
        }
        // By the last page the overlay that invites swiping is hidden.
        assertEquals(false, shown(preview, R.id.swipingViewOverlay));
        RecyclerView colours = preview.findViewById(R.id.themeColorList);
        // Picking the first theme colour paints the preview's background with the first colour of
        // the resource array.
        colours.getChildAt(0).findViewById(R.id.imageViewLayout).performClick();
        assertEquals(preview.getResources().getIntArray(R.array.mobile_preview_theme_list)[0],
                ((ColorDrawable) preview.findViewById(R.id.backgroundImage).getBackground()).getColor());

        // Proceed is first pressed without the terms checkbox and refused with a toast. Once the
        // box is ticked, Proceed opens the signature screen.
        click(preview, R.id.mobilePreviewProceedBtn);
        waitUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(preview.getString(R.string.mobile_preview_accept_terms), ShadowToast.getTextOfLatestToast());
        click(preview, R.id.termsAndConditionAgreeCheckbox);
        click(preview, R.id.mobilePreviewProceedBtn);
        signAndConfirm(next(preview, MerchantSignatureActivity.class));
    }

    @Test
    public void aSignatureThatCouldNotBeSentLeavesAnaOnTheSignatureScreen() throws Exception {
        MerchantSignatureActivity signature = signatureScreen();
        // The signature screen is reached with the server up; only the upload happens while it is
        // down.
        Screens.withServerDown(() -> signAndConfirmFails(signature));
    }

    /** Tidepool Kitchen was terminated meanwhile: the server refuses the signature (403 E2111). */
    @Test
    public void aSignatureTheServerRefusesIsNotTakenForStored() {
        MerchantSignatureActivity signature = signatureScreen();
        // The stored business is changed after the screen has loaded and before signing, so only
        // the server's answer to the upload differs.
        server.find("businesses", "businessId", "TK-0001").addProperty("businessStatus", "TERMINATED");
        signAndConfirmFails(signature);
    }

    @Test
    public void publishingIsRequestedFromTheDashboard() {
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        click(dashboard, R.id.dashboardPublishAppBtn);
        AppPublishStatusActivity status = next(dashboard, AppPublishStatusActivity.class);
        // The status screen starts with the Android state as not requested and the request button
        // shown.
        assertEquals(status.getString(R.string.app_publish_status_screen_not_requested), text(status, R.id.androidPublishInProgressText));
        click(status, R.id.appPublishRequestButton);
        assertEquals(status.getString(R.string.app_publish_confirm_message_txt), dialogMessage());
        accept();
        // The button disappears once the server has answered.
        waitUntil("the answer", () -> !shown(status, R.id.appPublishRequestButton));
        assertEquals(status.getString(R.string.app_publish_status_screen_message_publish_request_completed), dialogMessage());
        assertEquals(status.getString(R.string.app_publish_status_screen_title_two), text(status, R.id.titleTextView));
        assertEquals(status.getString(R.string.app_publish_status_screen_publish_in_progress), text(status, R.id.iosPublishInProgressText));

        // The request is stored as a mail whose subject names the business and whose content
        // carries its id.
        JsonObject mail = server.table("feedbackEmails").get(0).getAsJsonObject();
        assertEquals("[Jalrivik] - [App Publish Request]  - Harbour Cafe(HC-0001)", mail.get("subject").getAsString());
        assertTrue(mail.get("content").getAsString().contains("Business ID: HC-0001"));

        // Reopening the status screen keeps the button hidden, because the request is remembered.
        click(dashboard, R.id.dashboardPublishAppBtn);
        AppPublishStatusActivity again = next(dashboard, AppPublishStatusActivity.class);
        assertEquals(false, shown(again, R.id.appPublishRequestButton));
    }

    @Test
    public void publishedAppsShowTheirLinks() {
        JsonObject business = server.find("businesses", "businessId", "HC-0001");
        // Store links under the app features mark both apps as published.
        business.getAsJsonObject("appConfig").add("appFeatures", JsonParser.parseString("{\"promoCodeEnabled\": true,"
                + "\"androidConfig\": {\"appPublishLink\": \"https://play.google.com/store/apps/details?id=example.harbourcafe\"},"
                + "\"iosAppConfig\": {\"appPublishLink\": \"https://apps.apple.com/app/id1000000001\"}}"));
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        click(dashboard, R.id.dashboardPublishAppBtn);
        AppPublishStatusActivity status = next(dashboard, AppPublishStatusActivity.class);
        assertEquals(status.getString(R.string.app_publish_status_screen_title_publish_completed), text(status, R.id.titleTextView));
        assertTrue(shown(status, R.id.androidPublishCompleteButton) && shown(status, R.id.iosPublishCompleteBtn));
        assertEquals(false, shown(status, R.id.appPublishRequestButton));
        // The Android button opens the stored store link as the intent's data.
        click(status, R.id.androidPublishCompleteButton);
        assertEquals("https://play.google.com/store/apps/details?id=example.harbourcafe",
                shadowOf(status).getNextStartedActivity().getDataString());
    }
}
