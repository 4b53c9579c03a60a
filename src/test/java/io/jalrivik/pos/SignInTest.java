/*
 * Drives the app's sign-in screens under Robolectric and checks where each path ends: an owner
 * picking a business, an employee picking a business and entering a PIN, a wrong password, a
 * business without the POS add-on, and relaunches with a saved, expired or terminated session. It
 * also checks that each dashboard button opens its screen or dialog. Each test gets its server
 * from Screens.server() before it starts and ends with Screens.closeAll(). Activities are started
 * through Screens helpers, waitUntil covers asynchronous loads, and next() picks up the activity a
 * screen started. The launcher-to-login hand-off is done by hand: the started intent is launched
 * and the login screen's result is replayed through the Robolectric shadows.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.OWNER;
import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.dashboardButton;
import static io.jalrivik.pos.Screens.dashboardButtons;
import static io.jalrivik.pos.Screens.ownedList;
import static io.jalrivik.pos.Screens.ownerBusinesses;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.pick;
import static io.jalrivik.pos.Screens.signIn;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.type;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.List;

import io.jalrivik.pos.activity.ApplicationSettingsActivity;
import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.activity.ManageKioskDevicesActivity;
import io.jalrivik.pos.activity.NotifyAllCustomers;
import io.jalrivik.pos.activity.ProductListActivity;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.activity.ScanSalesQRCodeActivity;
import io.jalrivik.pos.activity.TableOrdersActivity;
import io.jalrivik.pos.activity.giftcard.GiftCardsActivity;
import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.util.broadcastReceiver.ConnectivityReceiver;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.stub.server.StubServer;
import io.talbevio.pos.merchant_login.activities.LoginActivity;

/** Sign-in from the launcher, business selection and the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {


    /**
     * Server for the current test; tests reset it, read its tables and edit its records to steer
     * what the app loads.
     */
    private StubServer server;

    /**
     * Runs before every test, so the server field is set before any screen is launched.
     */
    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    /**
     * Runs after every test, failed ones included, so screens opened by one test are closed
     * through Screens.closeAll before the next test begins.
     */
    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Picking the owner's first business must open a dashboard whose header fills its format
     * placeholder with that business's name and whose button titles match all thirteen listed
     * here.
     */
    @Test
    public void ownerSignsInPicksBusinessAndSeesDashboard() {
        BusinessListActivity businesses = ownerBusinesses();
        pick(businesses, 0);
        ManageBusinessDashboardActivity dashboard = next(businesses, ManageBusinessDashboardActivity.class);
        assertEquals(String.format(dashboard.getString(R.string.dashboard_screen_header_txt_with_place_holder), "Harbour Cafe"),
                text(dashboard, R.id.dashboardHeader));
        assertEquals(titles(dashboard, R.string.dashboard_button_register, R.string.dashboard_button_sales_order,
                R.string.dashboard_button_table_orders, R.string.dashboard_button_qr_scan,
                R.string.dashboard_button_search_by_token, R.string.dashboard_button_gift_cards,
                R.string.dashboard_button_open_cash_drawer, R.string.dashboard_button_settings,
                R.string.dashboard_button_notify_customer, R.string.dashboard_button_promo_code,
                R.string.dashboard_button_manage_products, R.string.dashboard_button_manage_devices,
                R.string.dashboard_button_sales_summary), dashboardButtons(dashboard));
    }

    /**
     * Resolves each string id against the activity's resources into a LinkedHashSet, which keeps
     * the given order and drops duplicates. For example, two ids with the same text give a
     * one-element set. Expected titles are then compared with dashboardButtons without hard-coding
     * any text.
     */
    private static Set<String> titles(Activity activity, int... ids) {
        Set<String> titles = new LinkedHashSet<>();
        for (int id : ids) {
            titles.add(activity.getString(id));
        }
        return titles;
    }

    /**
     * An employee who signs in through the launcher's login screen sees only the first seven of
     * the owner's titles; settings, notify, promo code, products, devices and sales summary must
     * be absent.
     */
    @Test
    public void employeeSignsInWithPinAndSeesOnlyPermittedButtons() {
        MainActivity main = Screens.launch(MainActivity.class);
        LoginActivity login = employeeSignsIn(main);
        // Robolectric does not return a finished activity's result on its own, so the login
        // screen's result code and intent are handed back to the launcher here, as the platform
        // would on return.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // next() takes the activity the launcher started after receiving the result; the user name
        // shown on it is the employee picked in employeeSignsIn.
        ManageBusinessDashboardActivity dashboard = next(main, ManageBusinessDashboardActivity.class);
        assertEquals("sam", text(dashboard, R.id.loggedUserName));
        assertEquals(titles(dashboard, R.string.dashboard_button_register, R.string.dashboard_button_sales_order,
                R.string.dashboard_button_table_orders, R.string.dashboard_button_qr_scan,
                R.string.dashboard_button_search_by_token, R.string.dashboard_button_gift_cards,
                R.string.dashboard_button_open_cash_drawer), dashboardButtons(dashboard));
    }

    /**
     * The session is dropped after the login screen finishes but before the launcher gets its
     * result, so the launcher has to fall back to its own employee list and PIN dialog.
     */
    @Test
    public void employeeWhoseSessionEndsBeforeTheBusinessLoadsSignsInAgainWithAPin() throws Exception {
        MainActivity main = Screens.launch(MainActivity.class);
        LoginActivity login = employeeSignsIn(main);
        // The reset comes before receiveResult, so the business load that the result triggers
        // meets a session the server no longer knows.
        server.reset(); // the server forgets the session
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("priya", text(priyaSignsInWithHerPin(main), R.id.loggedUserName));
    }

    /**
     * Bringing the launcher back twice must not add connectivity receivers: after the launch and
     * two comeBack calls, exactly one ConnectivityReceiver is registered.
     */
    @Test
    public void launcherShownAgainListensForTheNetworkOnce() {
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.comeBack(main);
        Screens.comeBack(main);
        // Registrations are counted by type across the whole application, so a receiver added on
        // every return would make this count 3.
        assertEquals(1, shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.broadcastReceiver instanceof ConnectivityReceiver).count());
    }

    /** The launcher's employee list: Priya picked and her PIN entered, the dashboard opens. */
    private static ManageBusinessDashboardActivity priyaSignsInWithHerPin(MainActivity main) {
        // The dialog appears after an asynchronous load, so the wait needs both the dialog and its
        // two employee rows before the dialog is taken.
        waitUntil("the employee list", () -> ShadowDialog.getLatestDialog() != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.usernameListView)).getChildCount() == 2);
        // One dialog holds both the employee list and the digit keys, so this single reference
        // serves the row click and the key presses.
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((RecyclerView) pinDialog.findViewById(R.id.usernameListView)).getChildAt(1).performClick();
        // Row 1, the second employee, is clicked, then four digit keys in this order; no confirm
        // key is pressed, so the fourth digit has to trigger the sign-in that next() waits for.
        for (int digit : new int[] {R.id.numberSeven, R.id.numberThree, R.id.numberZero, R.id.numberFive}) {
            pinDialog.findViewById(digit).performClick();
        }
        return next(main, ManageBusinessDashboardActivity.class);
    }

    /** Sam signs in from the launcher with his PIN at Harbour Cafe; the login screen ends with its result. */
    private static LoginActivity employeeSignsIn(MainActivity main) {
        // The launcher starts the login screen for a result; Robolectric records that start
        // instead of running it, so the test launches it itself below.
        click(main, R.id.loginToDashboard);
        // Keeps the recorded start for a result, whose intent is used to launch the login screen.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        // Drains the same start from the plain started-activity queue, so a later next(main, ...)
        // finds the dashboard rather than this login intent.
        shadowOf(main).getNextStartedActivity();
        // Launching with the recorded intent gives the login screen the extras the launcher sent.
        LoginActivity login = Screens.launch(LoginActivity.class, forResult.intent);
        // Entering the owner's address and taking the employee path makes the login screen list
        // that merchant's businesses.
        type(login, R.id.emailEditText, OWNER);
        click(login, R.id.employeeSignInButton);
        RecyclerView businesses = login.findViewById(R.id.businessRecyclerView);
        // Waits for three business rows; the click then goes to the first row's wrapper view
        // rather than to the row itself.
        waitUntil("the merchant's businesses", () -> login.findViewById(R.id.businessRecyclerView) != null
                && ((RecyclerView) login.findViewById(R.id.businessRecyclerView)).getChildCount() == 3);
        ((RecyclerView) login.findViewById(R.id.businessRecyclerView)).getChildAt(0)
                .findViewById(R.id.bussinessListButtonWrapper).performClick();
        // Employee rows use the same wrapper id as business rows; the first of the two employees
        // is clicked.
        waitUntil("the employees", () -> login.findViewById(R.id.employeeRecyclerView) != null
                && ((RecyclerView) login.findViewById(R.id.employeeRecyclerView)).getChildCount() == 2);
        ((RecyclerView) login.findViewById(R.id.employeeRecyclerView)).getChildAt(0)
                .findViewById(R.id.bussinessListButtonWrapper).performClick();
        // The PIN pad is a DialogFragment nested in the login screen's first fragment and is found
        // by tag in that fragment's child manager; get(0) takes the first fragment as its host.
        waitUntil("the PIN pad", () -> login.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("PIN_ENTRY_DIALOG") != null);
        // requireView throws if the fragment has no view yet, which is why the wait above must
        // come first.
        View pad = ((androidx.fragment.app.DialogFragment) login.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("PIN_ENTRY_DIALOG")).requireView();
        // The four digit keys are pressed in this order; there is no separate submit press.
        for (int digit : new int[] {R.id.numberFour, R.id.numberEight, R.id.numberTwo, R.id.numberOne}) {
            pad.findViewById(digit).performClick();
        }
        // The login screen finishing marks a successful sign-in; callers then replay its result
        // into the launcher.
        waitUntil("the employee is signed in", login::isFinishing);
        return login;
    }

    /**
     * A wrong password on the owner path keeps the login screen open and shows the
     * invalid-credentials text.
     */
    @Test
    public void wrongPasswordShowsTheError() {
        MainActivity main = Screens.launch(MainActivity.class);
        click(main, R.id.loginToDashboard);
        LoginActivity login = Screens.launch(LoginActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent);
        type(login, R.id.emailEditText, OWNER);
        // nextButton is the password path, unlike employeeSignInButton, and the password field
        // appears asynchronously.
        click(login, R.id.nextButton);
        waitUntil("the password step", () -> shown(login, R.id.passwordEditText));
        type(login, R.id.passwordEditText, "harbour#2024");
        click(login, R.id.signInButton);
        waitUntil("the error", () -> shown(login, R.id.errorText));
        assertEquals(login.getString(R.string.ml_invalid_credentials_txt), text(login, R.id.errorText));
        // Because the login screen is not finishing, no result goes back to the launcher.
        assertEquals(false, login.isFinishing());
    }

    /**
     * The second owned business lacks the POS add-on. Its row button is disabled, yet picking the
     * row offers an access request. Accepting it records one feedback mail for that business and
     * opens no screen.
     */
    @Test
    public void businessWithoutPosAddOnOffersTheAccessRequest() {
        BusinessListActivity businesses = ownerBusinesses();
        // The button is disabled, but pick() still reaches the row, and that is what brings up the
        // dialog.
        View kiosk = ownedList(businesses).getChildAt(1);
        assertEquals(false, kiosk.findViewById(R.id.bussinessListButton).isEnabled());
        pick(businesses, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(businesses.getString(R.string.business_list_page_merchant_api_not_activated_text),
                ((TextView) dialog.findViewById(R.id.confirmTemplateMessage)).getText().toString());
        dialog.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        waitUntil("the request is sent", () -> !dialog.isShowing());
        // The server's feedbackEmails table holds what the app sent; one entry with the second
        // business's id means exactly one request.
        JsonArray mails = server.table("feedbackEmails");
        assertEquals(1, mails.size());
        assertEquals("HC-0002", mails.get(0).getAsJsonObject().get("businessId").getAsString());
        // The conditional turns "no started activity" into 0, so this asserts the app stayed on
        // the business list.
        assertEquals(0, shadowOf(businesses).getNextStartedActivity() == null ? 0 : 1);
    }

    /**
     * With the server down, accepting the request closes the dialog, shows the request error toast
     * and stores no request id.
     */
    @Test
    public void accessRequestThatCannotBeSentIsNotRecorded() throws Exception {
        BusinessListActivity businesses = ownerBusinesses();
        pick(businesses, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the click and its aftermath run inside withServerDown, so the business list and the
        // dialog load normally first.
        Screens.withServerDown(() -> {
            dialog.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
            waitUntil("the request ends", () -> !dialog.isShowing());
            assertEquals(businesses.getString(R.string.request_for_permission_error_message_txt), ShadowToast.getTextOfLatestToast());
            assertEquals(0, ContextHelper.getBusinessManagerRequestIDList(businesses).size());
        });
    }

    /** The owner picks Harbour Cafe; then the app is started again. */
    private MainActivity restartAfterPickingBusiness() {
        // Reaching the dashboard stores the session that the relaunch below finds.
        BusinessListActivity businesses = ownerBusinesses();
        pick(businesses, 0);
        next(businesses, ManageBusinessDashboardActivity.class);
        // A new launcher instance starts from whatever the previous sign-in stored.
        return Screens.launch(MainActivity.class);
    }

    /**
     * A relaunch after picking a business shows Manage Business instead of the login button, and
     * that button opens the dashboard.
     */
    @Test
    public void restartWithSavedSessionOffersManageBusiness() {
        MainActivity main = restartAfterPickingBusiness();
        waitUntil("Manage Business", () -> shown(main, R.id.ManageBusinessDashboard));
        assertEquals(false, shown(main, R.id.loginToDashboard));
        click(main, R.id.ManageBusinessDashboard);
        next(main, ManageBusinessDashboardActivity.class);
    }

    /**
     * The server forgets the stored session before the relaunch, so the launcher asks for an
     * employee PIN and the second employee signs in.
     */
    @Test
    public void expiredSessionAsksForAnEmployeePin() throws Exception {
        BusinessListActivity businesses = ownerBusinesses();
        pick(businesses, 0);
        next(businesses, ManageBusinessDashboardActivity.class);
        server.reset(); // the server forgets the session
        MainActivity main = Screens.launch(MainActivity.class);
        assertEquals("priya", text(priyaSignsInWithHerPin(main), R.id.loggedUserName));
    }

    @Test
    public void terminatedBusinessSignsTheUserOut() {
        BusinessListActivity businesses = ownerBusinesses();
        pick(businesses, 0);
        next(businesses, ManageBusinessDashboardActivity.class);
        // Marks the chosen business terminated in the server's data, so the relaunch loads a
        // terminated business.
        server.find("businesses", "businessId", "HC-0001").addProperty("businessStatus", "TERMINATED");
        MainActivity main = Screens.launch(MainActivity.class);
        waitUntil("the error", () -> shown(main, R.id.businessInfoErrorRetryText));
        assertEquals(main.getString(R.string.business_list_page_business_terminated_error_message),
                text(main, R.id.businessInfoErrorRetryText));
        assertEquals(main.getString(R.string.logout_text), text(main, R.id.retryBtn));
        // In this state the retry button carries the logout label, so clicking it signs out
        // instead of retrying. The login button returns and the stored merchant token is cleared.
        click(main, R.id.retryBtn);
        assertEquals(true, shown(main, R.id.loginToDashboard));
        assertEquals("", io.jalrivik.pos.util.helper.ContextHelper.getJalrivikMerchantToken(main));
    }

    /**
     * Each screen-opening dashboard button must start its activity, and that activity's window
     * must come on screen. The search-by-token and sales-summary buttons open dialogs instead, and
     * open cash drawer is not pressed.
     */
    @Test
    public void dashboardButtonsOpenTheirScreens() {
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        // Camera permission is granted first, so the QR scan button opens its screen rather than a
        // permission request.
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // LinkedHashMap keeps the buttons clicked in insertion order, so a failure points at the
        // first button that breaks.
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(R.string.dashboard_button_register, RegisterActivity.class);
        screens.put(R.string.dashboard_button_sales_order, PurchaseOrderListActivity.class);
        screens.put(R.string.dashboard_button_table_orders, TableOrdersActivity.class);
        screens.put(R.string.dashboard_button_qr_scan, ScanSalesQRCodeActivity.class);
        screens.put(R.string.dashboard_button_gift_cards, GiftCardsActivity.class);
        screens.put(R.string.dashboard_button_settings, ApplicationSettingsActivity.class);
        screens.put(R.string.dashboard_button_notify_customer, NotifyAllCustomers.class);
        screens.put(R.string.dashboard_button_promo_code, PromoCodeListActivity.class);
        screens.put(R.string.dashboard_button_manage_products, ProductListActivity.class);
        screens.put(R.string.dashboard_button_manage_devices, ManageKioskDevicesActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> screen : screens.entrySet()) {
            dashboardButton(dashboard, dashboard.getString(screen.getKey())).performClick();
            // next() takes the dashboard's latest started activity and checks its class; the wait
            // then needs its window to be shown.
            Activity opened = next(dashboard, screen.getValue());
            waitUntil(screen.getValue().getSimpleName() + " is shown", () -> opened.getWindow().getDecorView().isShown());
        }
        // Each dialog is dismissed after its wait; the next wait then needs a newly shown latest
        // dialog, because the dismissed one is no longer showing.
        for (int dialogButton : new int[] {R.string.dashboard_button_search_by_token, R.string.dashboard_button_sales_summary}) {
            dashboardButton(dashboard, dashboard.getString(dialogButton)).performClick();
            waitUntil("its dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
