/*
 * Drives the owner's settings screen from the dashboard. Each test starts the server afresh
 * through Screens, signs in, opens Settings and acts on a grid item or the dialog it shows. It
 * then checks up to three places: the screen, the values stored on the device and read through
 * ContextHelper, and the server's JSON tables read through the helpers at the end. Server effects
 * arrive from other threads and are awaited with waitUntil, while local changes only need an idle
 * main looper. Every activity is closed after each test, and the process-wide night mode is reset.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.jalrivik.pos.activity.ApplicationSettingsActivity;
import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.activity.applicationSetting.deliverySetting.ManageDeliveryTimeExtensionActivity;
import io.jalrivik.pos.activity.applicationSetting.purchaseOrderSetting.ClearOrderListActivity;
import io.jalrivik.pos.data.preferences.ThemePreference;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.PendingOrderCheckModel;
import io.jalrivik.stub.server.StubServer;

/** The owner's settings screen and its dialogs, from the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Holds what Screens.server() returned; tests edit its tables before acting and read them back
     * afterwards to see what the app sent.
     */
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
        // AppCompatDelegate keeps the default night mode in static state that outlives the test,
        // so the dark-theme choice is undone here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkThemeIsAppliedAndKept() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog themes = openItem(settings, R.string.settings_theme);
        // The choice takes effect on the click; there is no accept button in this dialog.
        themes.findViewById(R.id.themeDarkRadioButton).performClick();
        idle();

        assertFalse(themes.isShowing());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, new ThemePreference(settings).getThemeFromPreference());
        // Changing the night mode recreates the settings activity, which makes the old instance
        // stale; Screens.current returns the newest one started.
        ApplicationSettingsActivity recreated = Screens.current(ApplicationSettingsActivity.class);
        // The mask keeps only the night bits of uiMode, so other configuration flags do not affect
        // the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(((CompoundButton) openItem(recreated, R.string.settings_theme).findViewById(R.id.themeDarkRadioButton)).isChecked());
    }

    @Test
    public void notificationSettingsAreKeptAfterReopening() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog notifications = openItem(settings, R.string.application_settings_notification_text);
        ((Spinner) notifications.findViewById(R.id.intervalSpinner)).setSelection(3);
        notifications.findViewById(R.id.acceptBtn).performClick();
        idle();

        // Saving is local, so the toast is already there after one idle and no waitUntil is
        // needed.
        assertEquals(settings.getString(R.string.configuration_saved_txt), ShadowToast.getTextOfLatestToast());
        PendingOrderCheckModel saved = ContextHelper.getPendingOrderCheckModel(settings);
        // The enable switch was never touched, yet the saved model is enabled and the switch is
        // checked on reopening.
        assertTrue(saved.isEnableStatus());
        assertEquals(120, saved.getInterval());
        Dialog reopened = openItem(settings, R.string.application_settings_notification_text);
        assertEquals("2 minutes", ((Spinner) reopened.findViewById(R.id.intervalSpinner)).getSelectedItem());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.enableAutoNotificationSwitch)).isChecked());
    }

    @Test
    public void kitchenBusyAlertIsStoredOnTheBusiness() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog notifications = openItem(settings, R.string.application_settings_notification_text);
        // The order-limit row stays hidden until the kitchen-busy switch is on; turning the switch
        // on shows the row with 12 filled in.
        assertFalse(visible(notifications, R.id.orderNumberWrapperLayout));
        ((CompoundButton) notifications.findViewById(R.id.enableKitchenBusyAlertSwitch)).setChecked(true);
        assertTrue(visible(notifications, R.id.orderNumberWrapperLayout));
        assertEquals("12", ((TextView) notifications.findViewById(R.id.orderNumberEditText)).getText().toString());
        ((TextView) notifications.findViewById(R.id.orderNumberEditText)).setText("6");
        notifications.findViewById(R.id.acceptBtn).performClick();

        // The kitchen setting lives on the server as a JSON string in storeFrontConfigurations;
        // kitchenConfig parses it on every poll until isEnabled turns true.
        waitUntil("the kitchen busy alert is stored", () -> kitchenConfig().get("isEnabled").getAsBoolean());
        assertEquals(6, kitchenConfig().get("acceptedOrderLimit").getAsInt());
        // The business copy kept on the device is awaited separately, because the server having
        // the value does not mean the device has it yet.
        waitUntil("the business is saved on the device", () ->
                ContextHelper.getKitchenPrepConfigs(ContextHelper.getBusinessInfo(settings)).isEnabled());
        Dialog reopened = openItem(settings, R.string.application_settings_notification_text);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.enableKitchenBusyAlertSwitch)).isChecked());
        assertEquals("6", ((TextView) reopened.findViewById(R.id.orderNumberEditText)).getText().toString());
    }

    @Test
    public void kitchenBusyAlertWithoutOrderLimitIsRefused() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog notifications = openItem(settings, R.string.application_settings_notification_text);
        // The config text is captured before the attempt so that the end of the test can show it
        // is unchanged.
        String stored = config(business(), "storeFrontConfigurations", "KitchenPreparationEstimation.Config");
        ((CompoundButton) notifications.findViewById(R.id.enableKitchenBusyAlertSwitch)).setChecked(true);
        ((TextView) notifications.findViewById(R.id.orderNumberEditText)).setText("");
        notifications.findViewById(R.id.acceptBtn).performClick();
        idle();

        // An empty limit is refused with the input_invalid toast, and the dialog stays open for
        // correction.
        assertEquals(settings.getString(R.string.input_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(notifications.isShowing());
        // A condition that is already true still makes waitUntil idle the looper and run the
        // paused AsyncTasks once. Any request sent despite the refusal would therefore reach the
        // server before the comparison below.
        waitUntil("requests on their way are answered", () -> true);
        assertEquals(stored, config(business(), "storeFrontConfigurations", "KitchenPreparationEstimation.Config"));
    }

    @Test
    public void deliveryTimeExtensionIsStoredOnTheBusiness() {
        ApplicationSettingsActivity settings = openSettings();
        openItem(settings, R.string.delivery_settings_txt).findViewById(R.id.manageDeliveryTimeExtension).performClick();
        ManageDeliveryTimeExtensionActivity extension = next(settings, ManageDeliveryTimeExtensionActivity.class);
        // The default layout with the minute choices shows only after the server answered.
        waitUntil("the time choices", () -> shown(extension, R.id.defaultLayout));
        Screens.click(extension, R.id.minute15Btn);
        Screens.click(extension, R.id.extendBtn);

        waitUntil("the extension is shown", () -> shown(extension, R.id.layoutAfterExtension));
        assertEquals("Delivery time extended by 15 minutes", Screens.text(extension, R.id.extendedTime));
        // Extending by 15 stores "15" under that name and raises both areas by the same amount: 35
        // + 15 = 50 and 50 + 15 = 65. These are the base values the revert test returns to.
        assertEquals("15", config(business(), "businessManagerConfigurations", "Delivery.RushHour.TimeExtension.Minutes"));
        assertEquals(50, area(0).get("maxDeliveryTimeInMinutes").getAsInt());
        assertEquals(65, area(1).get("maxDeliveryTimeInMinutes").getAsInt());
    }

    @Test
    public void signingOutLandsOnTheLaunchersLogin() {
        ApplicationSettingsActivity settings = openSettings();
        clickItem(settings, R.string.sign_out);

        MainActivity launcher = next(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(shown(launcher, R.id.loginToDashboard));
        assertNull(ContextHelper.getBusinessInfo(launcher));
    }

    @Test
    public void deliveryTimeExtendedElsewhereIsShownAndReverted() {
        // The server is set up as if a 20-minute extension were already running: the config entry
        // is added and both areas are raised by 20 (35 to 55, 50 to 70).
        JsonObject extension = new JsonObject();
        extension.addProperty("name", "Delivery.RushHour.TimeExtension.Minutes");
        extension.addProperty("value", "20");
        business().getAsJsonObject("businessManagerConfigurations").getAsJsonArray("configs").add(extension);
        area(0).addProperty("maxDeliveryTimeInMinutes", 55);
        area(1).addProperty("maxDeliveryTimeInMinutes", 70);
        ApplicationSettingsActivity settings = openSettings();
        openItem(settings, R.string.delivery_settings_txt).findViewById(R.id.manageDeliveryTimeExtension).performClick();
        ManageDeliveryTimeExtensionActivity screen = next(settings, ManageDeliveryTimeExtensionActivity.class);

        waitUntil("the running extension", () -> shown(screen, R.id.layoutAfterExtension));
        // The screen sees the running extension, reports it with a toast and shows the extended
        // layout instead of the choices.
        assertEquals(screen.getString(R.string.manage_time_extension_already_extended_toast_txt), ShadowToast.getTextOfLatestToast());
        assertEquals("Delivery time extended by 20 minutes", Screens.text(screen, R.id.extendedTime));
        Screens.click(screen, R.id.revertBtn);
        waitUntil("the time choices", () -> shown(screen, R.id.defaultLayout));
        // Reverting removes the config entry, so config finds no such name and returns null, and
        // it takes the 20 minutes back off both areas.
        assertNull(config(business(), "businessManagerConfigurations", "Delivery.RushHour.TimeExtension.Minutes"));
        assertEquals(35, area(0).get("maxDeliveryTimeInMinutes").getAsInt());
        assertEquals(50, area(1).get("maxDeliveryTimeInMinutes").getAsInt());
    }

    @Test
    public void salesOrderSettingsAreKeptAfterReopening() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog sales = openItem(settings, R.string.sales_order_settings);
        // The only-paid row is hidden until automatic acceptance is switched on.
        assertFalse(visible(sales, R.id.autoAcceptPendingOrderOnlyPaidLayout));
        ((CompoundButton) sales.findViewById(R.id.autoAcceptPendingOrderSwitch)).setChecked(true);
        ((CompoundButton) sales.findViewById(R.id.autoAcceptPendingOrderOnlyPaidSwitch)).setChecked(true);
        ((CompoundButton) sales.findViewById(R.id.autoPrintingAcceptedSwitch)).setChecked(true);
        // Switch changes are saved without an accept button, so one idle is enough for the saved
        // toast.
        idle();

        assertEquals(settings.getString(R.string.configuration_saved_txt), ShadowToast.getTextOfLatestToast());
        Dialog reopened = openItem(settings, R.string.sales_order_settings);
        assertTrue(visible(reopened, R.id.autoAcceptPendingOrderOnlyPaidLayout));
        assertTrue(((CompoundButton) reopened.findViewById(R.id.autoAcceptPendingOrderOnlyPaidSwitch)).isChecked());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.autoPrintingAcceptedSwitch)).isChecked());
        // turning automatic acceptance off also turns off accepting only paid orders
        ((CompoundButton) reopened.findViewById(R.id.autoAcceptPendingOrderSwitch)).setChecked(false);
        assertFalse(visible(reopened, R.id.autoAcceptPendingOrderOnlyPaidLayout));
        // The stored settings follow the switch at once: only-paid is turned off along with
        // auto-accept, while printing on acceptance stays on.
        assertFalse(ContextHelper.getSalesOrderSettings(settings).isAutoAcceptOnlyPaidOrders());
        assertTrue(ContextHelper.getSalesOrderSettings(settings).isAutoPrintOrderWhenAccepting());
    }

    @Test
    public void clearingOrdersClosesEveryOpenOrder() {
        // openClearOrders has already checked that the list and its summary match the server's
        // count of open orders.
        ClearOrderListActivity clear = openClearOrders();
        Screens.click(clear, R.id.confirmPurchaseOrderStatusChangeBtn);

        waitUntil("the orders are cleared", () -> Screens.text(clear, R.id.purchaseItemOrderStatusTxt)
                .equals(clear.getString(R.string.clear_order_list_done)));
        // The four named orders each end in a closing status, and no order of the business is left
        // pending, accepted or ready.
        assertEquals("REJECTED", status("HC1-7F3A9C21"));
        assertEquals("COMPLETED", status("HC1-8B41D0E7"));
        assertEquals("VOID", status("HC1-92C5E613"));
        assertEquals("VOID", status("HC1-A07D3B58"));
        assertEquals(0, openOrders());
    }

    @Test
    public void anOrderClosedElsewhereIsReportedAsNotCleared() {
        ClearOrderListActivity clear = openClearOrders();
        // The order is voided on the server after the list loaded but before confirming, so the
        // app's update for that order does not succeed.
        server.find("purchases", "transactionId", "HC1-A07D3B58").addProperty("purchaseStatus", "VOID");
        Screens.click(clear, R.id.confirmPurchaseOrderStatusChangeBtn);

        waitUntil("the clearing ends", () -> shown(clear, R.id.clearPurchaseListRetryRefundBtn));
        // The failure text is formatted with 1, the order voided beforehand; the other orders are
        // still closed, as the zero count shows.
        assertEquals(clear.getString(R.string.clear_order_list_failed, 1), Screens.text(clear, R.id.purchaseItemOrderStatusTxt));
        assertEquals("REJECTED", status("HC1-7F3A9C21"));
        assertEquals(0, openOrders());
    }

    @Test
    public void syncingReloadsTheBusinessFromTheServer() {
        ApplicationSettingsActivity settings = openSettings();
        // The name is changed on the server only after Settings opened, so the new name can reach
        // the device only through the sync.
        business().addProperty("name", "Harbour Cafe & Oyster Bar");
        clickItem(settings, R.string.application_settings_sync_business_text);

        waitUntil("the sync", () -> settings.getString(R.string.business_sync_success_txt).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Harbour Cafe & Oyster Bar", ContextHelper.getBusinessInfo(settings).getName());
    }

    @Test
    public void changingBusinessShowsTheBusinessList() {
        ApplicationSettingsActivity settings = openSettings();
        clickItem(settings, R.string.change_business);

        // Changing business finishes Settings and starts the business list, which fills with the
        // owner's three businesses.
        BusinessListActivity businesses = next(settings, BusinessListActivity.class);
        assertTrue(settings.isFinishing());
        waitUntil("the owned businesses", () -> Screens.ownedList(businesses).getChildCount() == 3);
    }

    @Test
    public void paymentActivationIsRequestedByMail() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog payments = openItem(settings, R.string.payment_settings);
        // Payments start out inactive, and the dialog shows the device serial that the request
        // must carry.
        assertTrue(visible(payments, R.id.inactiveLabel));
        String serial = ((TextView) payments.findViewById(R.id.deviceSerialIdText)).getText().toString();
        payments.findViewById(R.id.activatePaymentsButton).performClick();

        // The server records the request as a row of its feedbackEmails table; exactly one row is
        // expected.
        waitUntil("the request is sent", () -> server.table("feedbackEmails").size() == 1);
        JsonObject mail = server.table("feedbackEmails").get(0).getAsJsonObject();
        assertTrue(mail.get("subject").getAsString().contains("Activate Terminal Payments"));
        assertTrue(mail.get("content").getAsString().contains(serial));
        // The confirmation comes in a new dialog, so its visible texts are searched, and the
        // payments dialog must be closed by then.
        waitUntil("the confirmation", () -> Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Payment Activation Request Sent"));
        assertFalse(payments.isShowing());
    }

    @Test
    public void customerScreenSearchFindsNoBluetoothScreen() {
        // Bluetooth and location permissions are granted and the adapter is enabled before the
        // screen opens; no device is paired or discovered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ApplicationSettingsActivity settings = openSettings();
        Dialog screen = openItem(settings, R.string.customer_screen_configurations);
        assertTrue(visible(screen, R.id.noAuxScreenView));
        screen.findViewById(R.id.searchAuxScreen).performClick();
        idle();

        Dialog search = ShadowDialog.getLatestDialog();
        // With nothing paired, the paired list holds a single text item instead of devices.
        assertEquals("No Paired Devices Found.", ((ListView) search.findViewById(R.id.pairedDeviceList)).getAdapter().getItem(0));
        // The end of discovery is broadcast by hand, so the discovered list shows its
        // nothing-found text.
        settings.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        assertEquals("No Devices Found", ((ListView) search.findViewById(R.id.discoveredDeviceList)).getAdapter().getItem(0));
        ListView found = search.findViewById(R.id.discoveredDeviceList);
        // Clicking that text item leaves the search dialog open.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        idle();
        assertTrue(search.isShowing());
    }

    @Test
    public void paScreensCanBeEnabled() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog pa = openItem(settings, R.string.pa_screen_configurations);
        // PA screens start disabled; enabling them reports success in a toast.
        assertTrue(visible(pa, R.id.paScreensDisabledLayout));
        pa.findViewById(R.id.enablePaScreens).performClick();
        idle();

        assertEquals("Your PA Service was started successfully", ShadowToast.getTextOfLatestToast());
    }

    // --- steps ---

    /** The owner's dashboard, then Settings; the launcher's other requests are set aside. */
    private static ApplicationSettingsActivity openSettings() {
        ApplicationSettingsActivity settings = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_settings,
                ApplicationSettingsActivity.class);
        // Drains every intent recorded as started by Settings, so that a later next(settings, ...)
        // sees only the activities started during the test.
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // the dashboard's battery optimisation request, answered by the system
        }
        return settings;
    }

    /** Taps the settings grid's item with that title. */
    private static void clickItem(ApplicationSettingsActivity settings, int title) {
        // The RecyclerView only lays out rows near the screen, so each position is scrolled to and
        // the looper idled before findViewByPosition can return its row.
        RecyclerView grid = settings.findViewById(R.id.settingsItemsRecycleView);
        String text = settings.getString(title);
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            idle();
            View item = grid.getLayoutManager().findViewByPosition(position);
            if (text.equals(((TextView) item.findViewById(R.id.settingsTextView)).getText().toString())) {
                // The click goes to the row's rootView, and the loop returns at the first row
                // whose title matches; when no row matches, an AssertionError names the missing
                // title.
                item.findViewById(R.id.rootView).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no settings item " + text);
    }

    private static Dialog openItem(ApplicationSettingsActivity settings, int title) {
        clickItem(settings, title);
        // The item's dialog is taken to be the latest dialog shown, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static boolean visible(Dialog dialog, int id) {
        // isShown also checks every ancestor, so a view inside a hidden row counts as not visible.
        return dialog.findViewById(id).isShown();
    }

    private static void idle() {
        // Runs only the main looper; unlike waitUntil, it does not run the paused AsyncTasks, so
        // it does not let network requests go out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ClearOrderListActivity openClearOrders() {
        ApplicationSettingsActivity settings = openSettings();
        openItem(settings, R.string.sales_order_settings).findViewById(R.id.clearAllOrders).performClick();
        ClearOrderListActivity clear = next(settings, ClearOrderListActivity.class);
        // Counted on the server before the screen loads, then compared with both the list size and
        // the summary text.
        int open = openOrders();
        waitUntil("the open orders", () -> shown(clear, R.id.confirmPurchaseOrderStatusChangeBtn));
        assertEquals(open, ((RecyclerView) clear.findViewById(R.id.purchaseOrderList)).getAdapter().getItemCount());
        assertEquals(clear.getString(R.string.clear_order_list_summary, open), Screens.text(clear, R.id.purchaseItemOrderStatusTxt));
        return clear;
    }

    /** Harbour Cafe's orders on the server that are pending, accepted or ready. */
    private int openOrders() {
        // Counts purchases of business HC-0001 whose status is PENDING, ACCEPTED or READY; any
        // other status, such as VOID, REJECTED or COMPLETED, counts as closed.
        int open = 0;
        for (JsonElement purchase : server.table("purchases")) {
            String status = purchase.getAsJsonObject().get("purchaseStatus").getAsString();
            if ("HC-0001".equals(purchase.getAsJsonObject().get("businessId").getAsString())
                    && ("PENDING".equals(status) || "ACCEPTED".equals(status) || "READY".equals(status))) {
                open++;
            }
        }
        return open;
    }

    private String status(String transactionId) {
        // Reads the status live from the server's purchases table, so it reflects what the app
        // changed.
        return server.find("purchases", "transactionId", transactionId).get("purchaseStatus").getAsString();
    }

    private JsonObject business() {
        return server.find("businesses", "businessId", "HC-0001");
    }

    private JsonObject area(int index) {
        // Indexes the business's deliverySupportedAreas array; the tests use areas 0 and 1.
        return business().getAsJsonArray("deliverySupportedAreas").get(index).getAsJsonObject();
    }

    private JsonObject kitchenConfig() {
        // The config value is JSON text, and it is parsed again on every call so that each poll
        // sees the server's current state.
        return JsonParser.parseString(config(business(), "storeFrontConfigurations", "KitchenPreparationEstimation.Config")).getAsJsonObject();
    }

    /**
     * Scans the holder's configs array in order and returns the value of the first entry with that
     * name, or null when none has it.
     */
    private static String config(JsonObject business, String holder, String name) {
        for (JsonElement config : business.getAsJsonObject(holder).getAsJsonArray("configs")) {
            if (name.equals(config.getAsJsonObject().get("name").getAsString())) {
                return config.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }
}
