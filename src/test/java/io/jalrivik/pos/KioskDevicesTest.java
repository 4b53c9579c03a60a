/*
 * Robolectric tests of the kiosk device screen, run against the server that Screens.server()
 * starts before each test; every screen is closed after each test. Each test opens the screen from
 * the owner's dashboard through devices(). It then reads a card's text by its position in the list
 * and checks the matching record in the server's kioskDevices table. The tests cover a manual
 * switch to offline, an offline schedule built from the business's time groups, and the error view
 * with its Retry once the kiosk add-on is removed and put back.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.ManageKioskDevicesActivity;
import io.jalrivik.stub.server.StubServer;

/** Manage Devices: the business's kiosks, their manual status and their offline schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp") // a POS tablet: every device card is laid out
public class KioskDevicesTest {

    /**
     * Set anew before each test; tests edit its tables directly, and edits made before a screen
     * loads shape what that screen shows.
     */
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Waits until the list holds three child views, the number of kiosks the server's data gives;
     * getChildCount counts only cards that are laid out, so a smaller window or a different device
     * count keeps this wait from ever succeeding.
     */
    private static ManageKioskDevicesActivity devices(ManageBusinessDashboardActivity dashboard) {
        ManageKioskDevicesActivity screen = Screens.open(dashboard, R.string.dashboard_button_manage_devices, ManageKioskDevicesActivity.class);
        waitUntil("the devices", () -> list(screen).getChildCount() == 3);
        return screen;
    }

    private static RecyclerView list(ManageKioskDevicesActivity screen) {
        return screen.findViewById(R.id.kioskDeviceRecylerView);
    }

    /**
     * The card index is a child position, which matches the adapter position only while every card
     * is laid out and the list is not scrolled; an index past the laid-out children makes
     * getChildAt return null.
     */
    private static String cell(ManageKioskDevicesActivity screen, int card, int id) {
        return ((TextView) list(screen).getChildAt(card).findViewById(id)).getText().toString();
    }

    /**
     * Read again after each action so the assertions see the state the screen's requests left on
     * the server.
     */
    private JsonObject device(String registrationId) {
        return server.find("kioskDevices", "deviceRegistrationId", registrationId);
    }

    @Test
    public void ownerSwitchesAKioskOffline() {
        ManageKioskDevicesActivity screen = devices(Screens.ownerDashboard());
        // sorted by name; a scheduled kiosk shows the status it reported
        assertEquals("Entrance Kiosk", cell(screen, 0, R.id.kioskDeviceName));
        assertEquals("Front Counter Kiosk", cell(screen, 1, R.id.kioskDeviceName));
        assertEquals("HCK-7F3A21", cell(screen, 1, R.id.kioskDeviceId));
        assertEquals("Online", cell(screen, 1, R.id.kioskDeviceStatus));
        assertEquals("SCHEDULED", cell(screen, 2, R.id.kioskDeviceMode));
        assertEquals("Offline", cell(screen, 2, R.id.kioskDeviceStatus));

        // The second card by name belongs to the record KR-HC-0101, as the assertions below show;
        // tapping it opens its settings dialog.
        list(screen).getChildAt(1).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.manualModeOffline).performClick();
        settings.findViewById(R.id.acceptBtn).performClick();
        // stored as requested; the card waits until the kiosk itself reports the change
        String waiting = screen.getString(R.string.kiosk_device_list_waiting_txt, "Offline");
        waitUntil("the card waits for the kiosk", () -> waiting.equals(cell(screen, 1, R.id.kioskDeviceStatus)));
        assertEquals(View.VISIBLE, list(screen).getChildAt(1).findViewById(R.id.kioskStatusProgressBar).getVisibility());
        // Choosing manual offline stores both the requested status and the manual mode on the
        // record.
        assertEquals("OFFLINE", device("KR-HC-0101").get("requestedDeviceStatus").getAsString());
        assertEquals("MANUAL", device("KR-HC-0101").get("deviceOperationMode").getAsString());
    }

    @Test
    public void ownerSchedulesAKioskOffline() {
        ManageKioskDevicesActivity screen = devices(Screens.ownerDashboard());
        // The first card by name belongs to the record KR-HC-0103, which the schedule checks below
        // read.
        list(screen).getChildAt(0).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.scheduledMode).performClick();
        settings.findViewById(R.id.scheduledValue).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        RecyclerView groups = schedule.findViewById(R.id.kioskDeviceSchedulerRecylerView);
        waitUntil("the business's time groups", () -> groups.getChildCount() == 3);
        assertEquals("Sundays", ((TextView) groups.getChildAt(0).findViewById(R.id.scheduleTimeHeader)).getText().toString());
        assertEquals("2024-07-04, 2024-11-28, 2024-12-25", ((TextView) groups.getChildAt(2).findViewById(R.id.scheduleTimeDesc)).getText().toString());
        // Groups are picked by position, first and third; the stored array lists them in that
        // order, each with a price of 0.0.
        groups.getChildAt(0).performClick();
        groups.getChildAt(2).performClick();
        schedule.findViewById(R.id.scheduledAcceptBtn).performClick();
        // The store happens in the background, so the test polls the record instead of asserting
        // at once.
        waitUntil("the schedule is stored", () -> "SCHEDULED".equals(device("KR-HC-0103").get("deviceOperationMode").getAsString()));
        assertEquals("[{\"groupId\":\"Sundays\",\"price\":0.0},{\"groupId\":\"Public holidays\",\"price\":0.0}]",
                device("KR-HC-0103").get("deviceScheduledOfflineDurationGroups").toString());
        waitUntil("the card shows the mode", () -> "SCHEDULED".equals(cell(screen, 0, R.id.kioskDeviceMode)));
    }

    /** Devices the server refuses (the kiosk add-on is off meanwhile) show the error; once it is back, Retry lists them again. */
    @Test
    public void devicesThatCannotBeLoadedOfferARetry() {
        ManageKioskDevicesActivity screen = devices(Screens.ownerDashboard());
        JsonObject business = server.find("businesses", "businessId", "HC-0001");
        // Copied first so the original add-on list can be put back after the kiosk add-on is taken
        // away.
        com.google.gson.JsonArray addOns = business.getAsJsonArray("activatedAddOns").deepCopy();
        Screens.withoutAddOn("JALRIVIK_MERCHANT_KIOSK");
        click(screen, R.id.manageDeviceRefreshBtn);
        waitUntil("the error", () -> shown(screen, R.id.kioskDeviceErrorView));
        assertEquals(false, shown(screen, R.id.kioskDeviceSuccessView));

        // Replacing the property with the saved copy turns the add-on on again before Retry asks
        // for the devices.
        business.add("activatedAddOns", addOns);
        click(screen, R.id.kioskDeviceRetryButton);
        waitUntil("the devices again", () -> !shown(screen, R.id.kioskDeviceErrorView));
        assertEquals(true, shown(screen, R.id.kioskDeviceHeaderView) && shown(screen, R.id.kioskDeviceSuccessView));
        assertEquals(3, list(screen).getChildCount());
    }
}
