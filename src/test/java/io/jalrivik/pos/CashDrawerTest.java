/*
 * Robolectric tests of the dashboard's open-cash-drawer button against a fake USB drawer.
 * dashboardWithDrawer registers a device with one HID interface and one IN endpoint, grants
 * permission for it, and queues one status report. The UsbLink shadow answers reads on that
 * endpoint from the queue and records every control transfer. Each test then checks the recorded
 * commands and the stub server's cashDrawerEvents table. The queues are static and shared between
 * tests, so they are emptied before each test.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.dashboardButton;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.stub.server.StubServer;

/** The dashboard's Open cash drawer button and an APG drawer attached over USB (Robolectric's USB shadows). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CashDrawerTest.UsbLink.class)
public class CashDrawerTest {

    /**
     * Second byte of every queued status report.
     */
    private static final byte HID = 0x0a;
    /**
     * Expected command payloads, compared as strings with what UsbLink recorded.
     */
    private static final byte[] STATUS_QUERY = {0x0, 0x0};
    private static final byte[] OPEN = {0x1, 0x1};

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
        // The static queues would otherwise carry reports or commands over from an earlier test.
        UsbLink.incoming.clear();
        UsbLink.commands.clear();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void closedDrawerIsOpenedAndTheOpeningLogged() {
        ManageBusinessDashboardActivity dashboard = dashboardWithDrawer((byte) 0x02);
        dashboardButton(dashboard, dashboard.getString(R.string.dashboard_button_open_cash_drawer)).performClick();
        // Waits for the logged event before checking the commands, so both checks see the finished
        // exchange.
        waitUntil("the opening is logged", () -> server.table("cashDrawerEvents").size() == 1);
        // Exactly two commands must have been sent, in this order: the status query, then the open
        // command.
        assertEquals(Arrays.asList(Arrays.toString(STATUS_QUERY), Arrays.toString(OPEN)), UsbLink.sent());
        JsonObject event = server.table("cashDrawerEvents").get(0).getAsJsonObject();
        assertEquals("HC-0001", event.get("businessId").getAsString());
        assertEquals("MANUAL", event.get("triggeredStatus").getAsString());
        // A drawer opened from the button is logged as MANUAL for business HC-0001 with a null
        // transaction.
        assertTrue(event.get("transactionId").isJsonNull());
    }

    @Test
    public void openDrawerIsNotOpenedAgain() {
        ManageBusinessDashboardActivity dashboard = dashboardWithDrawer((byte) 0x01);
        dashboardButton(dashboard, dashboard.getString(R.string.dashboard_button_open_cash_drawer)).performClick();
        waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(dashboard.getString(R.string.cash_drawer_open_txt), ShadowToast.getTextOfLatestToast());
        // Only the status query is sent, and nothing is logged on the server.
        assertEquals(Arrays.asList(Arrays.toString(STATUS_QUERY)), UsbLink.sent());
        assertEquals(0, server.table("cashDrawerEvents").size());
    }

    /** The owner's dashboard with an APG drawer attached whose status report is [status, HID]. */
    private static ManageBusinessDashboardActivity dashboardWithDrawer(byte status) {
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        // Address 0x81 has bit 0x80 set, so getDirection returns USB_DIR_IN and UsbLink answers
        // reads on this endpoint from the queue.
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10);
        UsbInterface hid = new UsbInterface(0, 0, "APG HID", UsbConstants.USB_CLASS_HID, 0, 0);
        hid.setEndpoints(new Parcelable[] {in});
        UsbConfiguration configuration = new UsbConfiguration(1, "APG", 0x80, 50);
        configuration.setInterfaces(new Parcelable[] {hid});
        // The serial given to the builder and the one the reader stub returns are the same string.
        UsbDevice drawer = new UsbDevice.Builder("/dev/bus/usb/001/002", 1989, 1280, 0, 0, 0, "APG V10",
                "Cash Drawer", "1.0", new UsbConfiguration[] {configuration}, "A7-1604 HID 0a",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "A7-1604 HID 0a";
                    }
                });
        // The true grants permission for the device, so the app can open it without a permission
        // request.
        shadowOf((UsbManager) dashboard.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(drawer, true);
        // Exactly one report is queued, so any second read returns -1.
        UsbLink.incoming.add(new byte[] {status, HID});
        return dashboard;
    }

    /**
     * Robolectric's connection writes every bulk transfer to its outgoing stream and feeds incoming data
     * only to UsbRequests; this one answers a bulk transfer on an IN endpoint with the device's next report
     * and records the control transfers (the drawer's commands).
     */
    @Implements(UsbDeviceConnection.class)
    public static class UsbLink extends ShadowUsbDeviceConnection {
        /**
         * Reports are handed out first in, first out through poll.
         */
        static final Deque<byte[]> incoming = new ArrayDeque<>();
        static final List<byte[]> commands = new ArrayList<>();

        /**
         * Arrays are turned into strings so assertEquals compares their contents instead of array
         * identity.
         */
        static List<String> sent() {
            List<String> sent = new ArrayList<>();
            commands.forEach(command -> sent.add(Arrays.toString(command)));
            return sent;
        }

        @Override
        @Implementation
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            // Only the first length bytes are copied, so the record keeps the command even if the
            // app later reuses the buffer.
            commands.add(Arrays.copyOf(buffer, length));
            return super.controlTransfer(requestType, request, value, index, buffer, length, timeout);
        }

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // Writes and other OUT transfers keep the default shadow behaviour.
            if (endpoint.getDirection() != UsbConstants.USB_DIR_IN) {
                return super.bulkTransfer(endpoint, buffer, length, timeout);
            }
            byte[] report = incoming.poll();
            if (report == null) {
                // An empty queue is reported as a failed transfer.
                return -1;
            }
            // A report longer than the buffer is cut to length; a two-byte report read into an
            // eight-byte buffer copies two bytes and returns 2.
            System.arraycopy(report, 0, buffer, 0, Math.min(report.length, length));
            return Math.min(report.length, length);
        }
    }
}
