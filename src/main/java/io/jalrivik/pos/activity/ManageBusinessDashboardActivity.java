/*
 * Shows the business dashboard and drives a USB cash drawer on request. On creation it fills the
 * header with the business name, starts the cloud-message and pending-order polling services, asks
 * once to be excluded from battery optimization and starts token registration. A cash-drawer click
 * registers a permission receiver, scans the attached USB devices and requests permission for each
 * one. When a device matches a fixed vendor and product id, the code reads the drawer status over
 * USB, opens a closed drawer with a control transfer and reports that opening to the server. The
 * fields manager, connectedCashDrawer and hid carry the device and its serial-derived id between
 * these steps.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.logging.CashDrawerEventLogAsyncTask;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.SalesOrderSettings;
import io.jalrivik.pos.data.request.CashDrawerEventLogRequest;
import io.jalrivik.pos.fragment.dashboard.DashboardPage2Fragment;
import io.jalrivik.pos.gcm.RegistrationIntentService;
import io.jalrivik.pos.service.ServiceManager;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.widget.RalewayTextView;
import io.jalrivik.pos.util.widget.ViewStatePagerAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ManageBusinessDashboardActivity extends ManageBusinessDashboardActivityCommon {


    private static final String TAG = "ManageBusinessDashboardActivity";

    /**
     * Request code passed to startActivityForResult when asking to ignore battery optimization;
     * onActivityResult uses it to recognise that reply.
     */
    private final int ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_REQUEST_CODE = 1998;

    /**
     * Result of getCashDrawerStatus; UNKNOWN covers every failed open, read, id mismatch or
     * unrecognised status byte.
     */
    private enum  CashDrawerStatus {
        OPEN, CLOSED, UNKNOWN
    }

    protected RalewayTextView dashboardHeader;
    private Activity thisActivity;
    Business business;
    private DashboardPage2Fragment dashboardPage2Fragment;

    /**
     * Serves both as the action of the pending intent given to requestPermission and as the filter
     * for mUsbReceiver, so the two must stay equal for permission replies to arrive.
     */
    private static final String ACTION_USB_PERMISSION = "io.jalrivik.merchant.USB_PERMISSION";
    private UsbManager manager;
    private PendingIntent mPermissionIntent;
    /**
     * Set only when a scanned device matches the expected vendor and product id, and kept across
     * later clicks; openCashDrawer and getCashDrawerStatus both open connections to it.
     */
    private UsbDevice connectedCashDrawer;
    /**
     * Two characters cut from the drawer's serial number in checkCashDrawerStatus, which must run
     * before getCashDrawerStatus compares them with the second byte of the status reply.
     */
    private String hid;
    /**
     * Zero seconds converts to 0 ms, which UsbDeviceConnection transfers treat as waiting with no
     * time limit.
     */
    private long usbConnectionTimeout = TimeUnit.SECONDS.toMillis(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardHeader = (RalewayTextView) findViewById(R.id.dashboardHeader);
        business = ContextHelper.getBusinessInfo(this);
        thisActivity = this;

        // The header string is a format resource with a placeholder filled by the business name,
        // so a business must already be stored in the context.
        dashboardHeader.setText(String.format(
                getResources().getString(R.string.dashboard_screen_header_txt_with_place_holder),
                business.getName()));

        ServiceManager.startCloudMessageService(getApplicationContext());
        ServiceManager.startPendingOrderPollingService(getApplicationContext());

        // Battery prompt comes first, and its reply is handled in onActivityResult; token
        // registration then starts without waiting for that reply.
        promptRemoveBatteryOptimization();

        getToken();
    }

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        // The base pager is set up first so its ViewStatePagerAdapter exists before a tipping page
        // is appended.
        super.setupViewPager(viewPager);
        if (BusinessHelper.getInstance(this).isTippingEnabled()) {
            dashboardPage2Fragment = new DashboardPage2Fragment();
            ((ViewStatePagerAdapter) viewPager.getAdapter()).addFragment(dashboardPage2Fragment, "", null);
            // Without this notification the pager would not show the fragment added to its adapter
            // after setup.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only on API 23 and later; it opens the system request only if the app is not yet exempt and
     * the user has not answered before, a flag that onActivityResult sets.
     */
    private void promptRemoveBatteryOptimization() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
            if(!pm.isIgnoringBatteryOptimizations(packageName) && !ContextHelper.isRespondedToIgnoreBatteryOptimization(this)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivityForResult(intent, ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_REQUEST_CODE);
            }
        }
    }

    /**
     * Called from onCreate on the UI thread, so runOnUiThread runs the runnable at once instead of
     * queuing it.
     */
    private void getToken() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // Start IntentService to register this application with GCM.
                    Intent intent = new Intent(ManageBusinessDashboardActivity.this, RegistrationIntentService.class);
                    startService(intent);

            }
        });
    }

    @Override
    public void onOpenCashDrawerClk(View v) {
        // Permission setup must come first because detectCashDrawer passes mPermissionIntent to
        // requestPermission for each device.
        checkForUsbPermission();
        detectCashDrawer();
    }

    /**
     * Builds the broadcast pending intent for USB permission replies and registers mUsbReceiver
     * for that action; every click repeats both steps.
     */
    private void checkForUsbPermission() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkForUsbPermission() called");

        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(mUsbReceiver, filter);
    }

    /**
     * The first loop only counts devices for logging; the second requests permission and checks
     * ids. requestPermission replies asynchronously to mUsbReceiver, so the status check below
     * runs without waiting for the user's answer and depends on permission granted earlier.
     */
    private void detectCashDrawer() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "detectCashDrawer() called");

        manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        int noOfDevices = 0;
        while (deviceIterator.hasNext()){
            deviceIterator.next();
            noOfDevices ++;
        }

        if (noOfDevices == 0) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "No Usb devices detected");
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb devices detected > " + String.valueOf(noOfDevices));
        }

        deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            UsbDevice device = deviceIterator.next();
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb devices permission prompt for > " + device.getDeviceName());
            manager.requestPermission(device, mPermissionIntent);

            Log.d(String.valueOf(device.getVendorId()), String.valueOf(device.getProductId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Device Name " + device.getDeviceName());
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB vendor id " + String.valueOf(device.getVendorId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB product id " + String.valueOf(device.getProductId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Protocal " + String.valueOf(device.getDeviceProtocol()));

            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, device.toString());

            // Only this vendor and product pair is handled as the cash drawer; any other device is
            // logged and skipped. Non-short-circuit & still yields true only when both ids match.
            if((device.getVendorId() == 1989) & (device.getProductId() == 1280)) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Device is the expected APG Cash drawer");
                connectedCashDrawer = device;
                // getManufacturerName, getProductName and getSerialNumber need API 21, so older
                // systems only log and never reach the status check.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Manufacture Name " + device.getManufacturerName());
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Product Name " + device.getProductName());
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Serial " + device.getSerialNumber());
                    checkCashDrawerStatus();
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Trying to invoke a cash drawer code on version which is not supported");
                }
            } else {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "This is some other usb devices that is connected");
            }
        }

    }

    /**
     * Parses version fields and the HID token from the device strings, then reads the status. An
     * open drawer shows a toast asking to close it, a closed one is opened, and an unknown status
     * shows an error toast.
     */
    private void checkCashDrawerStatus() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkCashDrawerStatus()");

        if (connectedCashDrawer != null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "get Connection not null");

            int idVendor = connectedCashDrawer.getVendorId();
            int idProduct = connectedCashDrawer.getProductId();
            String manufactureName = connectedCashDrawer.getManufacturerName();

            // Takes one character two places after the first "V" as version and the rest as
            // revision. For "Drawer V 4R2", "V" is at 7, so version is "4" and revision is "R2".
            int versionInt = manufactureName.indexOf("V") + 2;
            int versionInt1 = versionInt + 1;
            String version = manufactureName.substring(versionInt, versionInt1);
            String revision = manufactureName.substring(versionInt1);

            String deviceSerial = connectedCashDrawer.getSerialNumber();
            // Skips the four characters of "HID" plus one separator and keeps the next two. For
            // "SN HID:0A", indexOf gives 3, i is 7, so hid is "0A".
            int i = deviceSerial.indexOf("HID") + 4;
            hid = deviceSerial.substring(i, i + 2);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkCashDrawerStatus() HID > " + hid);

            switch (getCashDrawerStatus()) {
                case OPEN:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status open prompting to close cash drawer");
                    UIHelper.showToast(getString(R.string.cash_drawer_open_txt), thisActivity);
                    break;
                case CLOSED:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status closed opening cash drawer");
                    openCashDrawer();
                    break;
                case UNKNOWN:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status unknown prompting error");
                    UIHelper.showToast(getString(R.string.purchase_order_cash_drawer_error), thisActivity);
                    break;
            }

        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "get Connection  null no cash drawer detected");
            UIHelper.showToastLong(getString(R.string.cash_drawers_not_connected), thisActivity);
        }

    }

    /**
     * Opens its own connection, forces a claim on interface 0 and sends the two-byte report {1,
     * 1}. The server event is sent whenever controlTransfer returns without throwing, whatever
     * byte count it returns.
     */
    private void openCashDrawer() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() called");
        UsbDeviceConnection conn = manager.openDevice(connectedCashDrawer);

        if (conn == null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection null");
            UIHelper.showToast("Error occurred while opening cash drawer", thisActivity);
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection not null");
            UsbInterface usbInterface = connectedCashDrawer.getInterface(0);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() claiming interface");
            conn.claimInterface(usbInterface, true);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() claiming interface success");
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "sending command to cash drawer to open ");
            final byte[] buffer = {0x1, 0x1};
            try {
                conn.controlTransfer(0x21, 0x9, 0, 0, buffer, buffer.length, (int) usbConnectionTimeout);
                sendCrashDrawerLog();
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "exception occurred while opening cash drawer");
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, e.getMessage());
            }
        }
    }

    /**
     * Reports a "MANUAL" drawer opening with no second value, using the merchant token, business
     * id and service URL, on an AsyncTask so the request leaves the UI thread.
     */
    private void sendCrashDrawerLog() {
        CashDrawerEventLogRequest manualCashDrawerOpenRequest = new CashDrawerEventLogRequest("MANUAL", null);
        CashDrawerEventLogAsyncTask cashDrawerEventLogAsyncTaskTask =new CashDrawerEventLogAsyncTask(ContextHelper.getJalrivikMerchantToken(this), business.getId(), ServiceURLHelper.getInstance(this).getServiceURL(), manualCashDrawerOpenRequest);
        cashDrawerEventLogAsyncTaskTask.execute();
    }

    /**
     * Opens a connection, claims interface 0, writes {0, 0} by control transfer and then reads up
     * to 256 bytes from endpoint 0. Only a two-byte reply whose second byte matches hid can give
     * OPEN or CLOSED; every other path, exceptions included, returns UNKNOWN.
     */
    private CashDrawerStatus getCashDrawerStatus() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() called");
        byte[] buffer;
        UsbDeviceConnection conn = manager.openDevice(connectedCashDrawer);

        if (conn == null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() get Connection null");
            return CashDrawerStatus.UNKNOWN;
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() get Connection NOT null");

            final UsbInterface usbInterface = connectedCashDrawer.getInterface(0);
            final UsbEndpoint usbEndpoint = usbInterface.getEndpoint(0);
            String endpointTypeString;
            if (usbEndpoint != null){
                endpointTypeString = "endpoint not null  ";
            } else {
                endpointTypeString= "endpoint null";
            }
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, endpointTypeString);

            String skrapText = "No. endpoints: " + Integer.toString(usbInterface.getEndpointCount())
                    + "  Permission: " + Boolean.toString(manager.hasPermission(connectedCashDrawer))
                    + System.getProperty("line.separator");
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, skrapText);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Going to try get status call ");
            // Passing true forces the claim, detaching any kernel driver already bound to the
            // interface so the transfers below can reach it.
            conn.claimInterface(usbInterface, true);
            buffer = new byte[] {0x0, 0x0};
            try {
                conn.controlTransfer(0x21, 0x9, 0, 0, buffer, buffer.length, 0);
                byte[] tempBuffer = new byte[256];

                // Uses usbConnectionTimeout of 0, so the read waits until data arrives or the
                // transfer fails with -1.
                int bytesRead = conn.bulkTransfer(usbEndpoint, tempBuffer, tempBuffer.length, (int) usbConnectionTimeout);
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes >> " + String.valueOf(bytesRead));

                if (bytesRead == -1) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes -1");
                    return CashDrawerStatus.UNKNOWN;
                }

                if (bytesRead == 2) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes 2");
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes 2 is this equal to hid >>" + (String.format("%02x", tempBuffer[1])));
                    // %02x on a byte prints its unsigned two-digit hex, e.g. -1 gives "ff", and
                    // equalsIgnoreCase lets a hid of "0A" match "0a".
                    if (!String.format("%02x", tempBuffer[1]).equalsIgnoreCase(hid)) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "NO it is not ");
                        return CashDrawerStatus.UNKNOWN;
                    } else {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Yes it is ");
                        String ds = String.format("%02x", tempBuffer[0]);
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ds >> " + ds);
                        // A first byte of "01" means open and "02" means closed; any other value
                        // leaves the switch and ends at the UNKNOWN return below.
                        switch (ds) {
                            case "01":
                                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Current Cash drawer status is open");
                                return CashDrawerStatus.OPEN;
                            case "02":
                                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Current Cash drawer status is Closed");
                                return CashDrawerStatus.CLOSED;
                        }
                    }

                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes not -1 or 2");
                    return CashDrawerStatus.UNKNOWN;
                }
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Current Cash drawer status is Unknown");
                return CashDrawerStatus.UNKNOWN;
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Exception during cash drawer detection ");
                FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, e.getMessage());
                return CashDrawerStatus.UNKNOWN;
            }
        }
    }

    /**
     * Handles replies to requestPermission; a grant only logs whether a device came with it, so
     * the drawer is not checked again here and the user must click again.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on intent received >" + intent.getAction());
            if (ACTION_USB_PERMISSION.equals(action)) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On receive for usb permission");
                // Locks on the receiver instance itself, since this refers to the anonymous
                // BroadcastReceiver here.
                synchronized (this) {
                    UsbDevice device = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // A missing EXTRA_PERMISSION_GRANTED defaults to false, so it is treated as a
                    // denial and shows the permission toast.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb connection permission accepted");
                        if (device != null) {
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "usb connection devices");
                        } else {
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "No usb connection devices");
                        }
                    } else {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb connection permission denied");
                        UIHelper.showToastLong(getString(R.string.purchase_order_permission_txt), thisActivity);
                    }
                }
            }
        }
    };

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply, cancel or OK, marks the question as answered, so
        // promptRemoveBatteryOptimization will not open the system request again.
        if(requestCode == ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_REQUEST_CODE) {
            ContextHelper.setRespondedToIgnoreBatteryOptimization(true, this);

            FirebaseCrashlyticsLogger.log(TAG, String.valueOf(resultCode));
            // Cancelling leaves the app under battery optimization, so a failure dialog explains
            // the consequence; OK is only logged.
            if(resultCode == RESULT_CANCELED) {
                FirebaseCrashlyticsLogger.log(TAG, "User has has cancelled battery optimization showing warning dialog to user");
                UIHelper.showDialog(getString(R.string.dashboard_screen_battery_optimization_reject_alert), this, ContextHelper.DIALOG_STATUS.FAILURE);
            } else if(resultCode == RESULT_OK) {
                FirebaseCrashlyticsLogger.log(TAG, "User has given permission to disable battery optimization");
            }
        }
    }

    @Override
    protected void logConfigurations() {
        super.logConfigurations();
        Printer.Make labelPrinterMake = ContextHelper.getLabelPrinterMake(thisActivity);

        // Only STAR and BROTHER label printers have a configuration class here; any other make
        // logs nothing for the label printer.
        switch (labelPrinterMake) {
            case STAR:
                StarLabelPrinter starPrinter = ContextHelper.getLabelPrinterConfiguration(thisActivity, StarLabelPrinter.class);
                FirebaseCrashlyticsLogger.log(Log.DEBUG,TAG, (starPrinter != null)?starPrinter.toString():"Star Label Printer Configuration Null");
                break;
            case BROTHER:
                BrotherLabelPrinter brotherLabelPrinter = ContextHelper.getLabelPrinterConfiguration(thisActivity, BrotherLabelPrinter.class);
                FirebaseCrashlyticsLogger.log(Log.DEBUG,TAG, (brotherLabelPrinter != null)?brotherLabelPrinter.toString():"Brother Printer Label Configuration Null");
                break;
        }


        // The receipt printer configuration is always read as a Star printer, whatever label
        // printer make is set.
        StarReceiptPrinter receiptPrinter = ContextHelper.getReceiptPrinterConfiguration(thisActivity, StarReceiptPrinter.class);
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, (receiptPrinter != null)?receiptPrinter.toString():"Star Receipt Printer Configuration Null");

        SalesOrderSettings salesOrderSettings = ContextHelper.getSalesOrderSettings(thisActivity);
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, (salesOrderSettings==null)?"SALES ORDER SETTINGS NULL":salesOrderSettings.toString());
    }
}
