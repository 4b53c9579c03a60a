/*
 * Runs a dialog-style screen of extra actions for one purchase order, and returns the chosen
 * action to the screen that started it. onCreate reads the order and business from the intent and
 * binds the printer service. resetView then shows either the action selector or, when the intent
 * asks for a refund, the refund confirmation screen. Most actions either finish with a result
 * intent at once, or swap a confirmation fragment into the content holder whose callback finishes
 * later. This class also prints order and card receipts, detects and opens a USB cash drawer, and
 * routes partial, item and full refunds to the payment they should be charged against.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;
import com.google.android.gms.common.util.ArrayUtils;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.giftcard.GiftCardsActivity;
import io.jalrivik.pos.async.AsyncTaskCallbackV2;
import io.jalrivik.pos.async.CardPaymentReceiptAsyncTaskV2;
import io.jalrivik.pos.async.logging.CashDrawerEventLogAsyncTask;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.product.Refund;
import io.jalrivik.pos.data.request.CashDrawerEventLogRequest;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.ReceiptResponse;
import io.jalrivik.pos.databinding.PurchaseOrderSingleViewMoreOptionsDialogBinding;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.AddOrderNoteFragmentFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.MoreOptionSelectorFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.NotifyCustomerFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.OrderRejectVoidStateChangeConfirmationFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.OrderRejectVoidStateChangeConfirmationFragmentMain;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.OrderStateChangeConfirmationFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.SelectPaymentDialogFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.TrackDeliveryFragment;
import io.jalrivik.pos.service.PrinterService;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.GiftCardUtil;
import io.jalrivik.pos.util.PaymentUtil;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.printer.OrderReceipt;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_NOTE_RESULT_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_PUSH_MESSAGE_RESULT_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_SEND_PUSH_RESULT_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_TEMP_TOKEN_RESULT_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_REFUND_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_REFUND_REASON_INTENT;
import static io.jalrivik.pos.util.helper.ContextHelper.PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT;
import static io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger.log;

/**
 * Hosts the option fragments and receives their callbacks through the listener interfaces it
 * implements. Every confirming callback ends by calling setResult and finish, and every declining
 * callback returns to resetView. The refund callbacks depend on an
 * OrderRejectVoidStateChangeConfirmationFragment being the fragment currently registered under
 * ORDER_STATUS_CHANGE_FRAGMENT_TAG.
 */
public class MoreOptionsDialogActivityCommon extends AppCompatActivity implements
        MoreOptionSelectorFragment.OnFragmentInteractionListener,
        OrderStateChangeConfirmationFragment.OnFragmentInteractionListener,
        NotifyCustomerFragment.OnFragmentInteractionListener,
        AddOrderNoteFragmentFragment.OnFragmentInteractionListener,
        OrderRejectVoidStateChangeConfirmationFragmentMain.OnFragmentInteractionListener,
        OnRefundConfirmListener, OnRefundPaymentSelectedListener {

    private final String TAG = MoreOptionsDialogActivityCommon.class.getSimpleName();

    /**
     * Fragment tags let findFragmentByTag locate the fragment now shown in contentFragmentHolder.
     * The accept and ready screens share ORDER_STATUS_CHANGE_FRAGMENT_TAG with the reject, void
     * and refund screens.
     */
    private String MORE_OPTION_SELECTOR_FRAGMENT_TAG = "MORE_OPTION_SELECTOR_FRAGMENT_TAG";
    private String ORDER_STATUS_CHANGE_FRAGMENT_TAG = "ORDER_STATUS_CHANGE_FRAGMENT_TAG";
    private String NOTIFY_CUSTOMER_FRAGMENT_TAG = "NOTIFY_CUSTOMER_FRAGMENT_TAG";
    private String ADD_NOTE_FRAGMENT_TAG = "ADD_NOTE_FRAGMENT_TAG";

    private String TRACK_DELIVERY_FRAGMENT_TAG = "TRACK_DELIVERY_FRAGMENT_TAG";

    /**
     * Stays false until onServiceConnected runs. Binding is asynchronous, so prints started before
     * then fall into the "not bound" branch of doOrderReceiptPrint.
     */
    protected boolean isPrinterServiceBound;

    /**
     * Read from the intent in onCreate before resetView runs, because the selector and refund
     * fragments are built from it. Refund amounts fall back to its total or its payment entries.
     */
    protected PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    protected Business selectedBusiness;
    protected PrinterService printerService;
    protected ServiceURLHelper serviceURLHelper;
    /**
     * Holds this same instance, so anonymous listeners and the USB receiver can reach the activity
     * for resources and toasts.
     */
    protected Activity activity;
    private PurchaseOrderSingleViewMoreOptionsDialogBinding viewBinding;
    private UserSessionHelper userSessionHelper;
    /**
     * Set by CardReceiptDetailsComplete when a card receipt arrives, and exposed through the
     * getter and setter below.
     */
    private ReceiptResponse lastReceiptResponse = null;

    // For cash drawer
    private static final String ACTION_USB_PERMISSION = "io.jalrivik.merchant.USB_PERMISSION";
    /**
     * Two-character value cut from the drawer's serial number in checkCashDrawerStatus.
     * getCashDrawerStatus compares the status reply against it, so it must be set before the
     * status is read.
     */
    private String hid;
    /**
     * Assigned in detectCashDrawer only when a device with the expected vendor and product ids is
     * found. It is used for every later open and status call.
     */
    private UsbDevice connectedCashDrawer;
    /**
     * Broadcast intent handed to UsbManager.requestPermission. It is created in
     * checkForUsbPermission, which must run before detectCashDrawer asks for permission.
     */
    private PendingIntent mPermissionIntent;

    /**
     * Obtained in detectCashDrawer. getCashDrawerStatus and openCashDrawer use it to open the
     * device, so detection has to come first.
     */
    private UsbManager manager;

    /**
     * Evaluates to 0 milliseconds. It is passed as the timeout to the control and bulk transfers
     * below.
     */
    private long usbConnectionTimeout = TimeUnit.SECONDS.toMillis(0);

    public boolean isMerchantReceiptDisabled = false;

    /**
     * Result of reading the drawer. UNKNOWN covers every failure: no connection, a short or long
     * reply, a mismatched HID, an unexpected status byte, or an exception.
     */
    private enum CashDrawerStatus {
        OPEN, CLOSED, UNKNOWN
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        serviceURLHelper = ServiceURLHelper.getInstance(this);
        userSessionHelper = UserSessionHelper.getInstance(this);

        // The content view and binding must exist before resetView, because resetView writes the
        // dialog title through viewBinding.
        viewBinding = DataBindingUtil.setContentView(this,
                R.layout.purchase_order_single_view_more_options_dialog);
        activity = this;

        // Both extras are cast straight to their types, so the caller must put a
        // PurchaseOrderSingleResponse and a Business under these keys.
        this.purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) getIntent().getSerializableExtra("PURCHASE_ORDER_INTENT");

        this.selectedBusiness = (Business) getIntent().getSerializableExtra("BUSINESS_INFO_INTENT");


        viewBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // BIND_AUTO_CREATE starts the printer service if needed. The connection object sets
        // printerService and the bound flag once the binder arrives.
        bindService(new Intent(this, PrinterService.class), printerServiceConnection, Context.BIND_AUTO_CREATE);

        // Chooses the first screen: the refund confirmation when the refund extra is true,
        // otherwise the option selector.
        resetView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate with the same connection object.
        unbindService(printerServiceConnection);
    }


    /* cash drawer related methods */

    public void initializeCashDrawer() {
        // The receiver is registered first, so the permission replies triggered inside
        // detectCashDrawer have a listener waiting.
        checkForUsbPermission();
        detectCashDrawer();
    }

    // Prepares the USB permission intent and registers the receiver for its result.
    private void checkForUsbPermission() {
        log(Log.INFO, TAG, "checkForUsbPermission() called");
        // Request code 0 and flags 0. The broadcast carries only the custom action, which
        // mUsbReceiver filters on.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // The receiver stays registered on this activity's context after this call returns.
        registerReceiver(mUsbReceiver, filter);
    }

    private void detectCashDrawer() {
        log(Log.INFO, TAG, "detectCashDrawer() called");
        // The count below is only for logging. An empty device map skips the loop, so no drawer is
        // assigned and no message is shown.
        manager = (UsbManager) this.getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();

        int deviceCount = 0;
        for (UsbDevice usbDevice : deviceList.values()) {
            deviceCount++;
        }
        if (deviceCount == 0) {
            log(Log.INFO, TAG, "No Usb devices detected");
        } else {
            log(Log.INFO, TAG, "Usb devices detected > " + String.valueOf(deviceCount));
        }


        // Permission is requested for every attached device, not only the drawer. The answer
        // arrives later through mUsbReceiver, while the checks below run at once in the same pass.
        for (UsbDevice device : deviceList.values()) {
            log(Log.INFO, TAG, "Usb devices permission prompt for > " + device.getDeviceName());
            manager.requestPermission(device, mPermissionIntent);
            Log.d(String.valueOf(device.getVendorId()), String.valueOf(device.getProductId()));

            log(Log.INFO, TAG, "USB Device Name " + device.getDeviceName());
            log(Log.INFO, TAG, "USB vendor id " + String.valueOf(device.getVendorId()));
            log(Log.INFO, TAG, "USB product id " + String.valueOf(device.getProductId()));
            log(Log.INFO, TAG, "USB Protocal " + String.valueOf(device.getDeviceProtocol()));
            log(Log.INFO, TAG, device.toString());


            // Cash drawer specific vendor IDs
            if (((device.getVendorId() == 0x07c5) & (device.getProductId() == 0x0500))) {
                // Only the device whose vendor id and product id both match the values above is
                // treated as the drawer. Every other device just logs and is skipped.
                log(Log.INFO, TAG, "USB Device is the expected APG Cash drawer");

                connectedCashDrawer = device;
                // getManufacturerName, getProductName and getSerialNumber exist only from API 21.
                // On older versions the drawer is remembered but its status is never checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    log(Log.INFO, TAG, "USB Manufacture Name " + device.getManufacturerName());
                    log(Log.INFO, TAG, "USB Product Name " + device.getProductName());
                    log(Log.INFO, TAG, "USB Serial " + device.getSerialNumber());
                    checkCashDrawerStatus();
                } else {
                    log(Log.INFO, TAG, "Trying to invoke a cash drawer code on version which is not supported");
                }

            } else {
                // There are other USB devices connected like a mouse or a keyboard, etc.
                log(Log.INFO, TAG, "This is some other usb devices that is connected");
            }
        }
    }

    /**
     * Opens the drawer, asks it for its status, and reads a two-byte reply. The first byte is the
     * drawer state and the second must echo hid. Any other outcome maps to UNKNOWN, so callers
     * never see an exception from here.
     */
    private CashDrawerStatus getCashDrawerStatus() {
        log(Log.INFO, TAG, "getCashDrawerStatus() called");
        // A null connection here returns UNKNOWN without touching the interface or endpoints.
        UsbDeviceConnection usbConnection = manager.openDevice(connectedCashDrawer);

        if (usbConnection == null) {
            log(Log.INFO, TAG, "getCashDrawerStatus() get Connection null");
            return CashDrawerStatus.UNKNOWN;
        } else {
            log(Log.INFO, TAG, "getCashDrawerStatus() get Connection NOT null");

            //Get the connected cash drawer ready.
            UsbInterface usbInterface = connectedCashDrawer.getInterface(0);
            // Uses the first interface and its first endpoint as the channel to read the reply
            // from.
            UsbEndpoint endPoint = usbInterface.getEndpoint(0);
            if (endPoint != null) {
                log(Log.INFO, TAG, "endpoint not null  ");
            } else {
                log(Log.INFO, TAG, "endpoint null");
            }


            String interfaceCount = Integer.toString(usbInterface.getEndpointCount());
            String permission = Boolean.toString(manager.hasPermission(connectedCashDrawer));
            String line = System.getProperty("line.separator");

            log(Log.INFO, TAG, "No. endpoints: " + interfaceCount + "  Permission: " + permission + line);

            // Request the status from it and parse to determine if we're closed or open
            log(Log.INFO, TAG, "Going to try get status call ");
            int readBytes = -1;
            byte[] bytes;
            boolean forceClaim = true;
            // forceClaim true lets the claim detach any kernel driver bound to the interface, so
            // the transfers below can reach the device.
            usbConnection.claimInterface(usbInterface, forceClaim);

            byte statusRequestType = (byte) 0x21;
            byte statusRequest = (byte) 0x09;
            byte statusType = (byte) 0x00;
            byte statusEndPoint = (byte) 0x00;
            byte statusLength = (byte) 0x00;
            // The outgoing payload is two bytes. The same variable is later replaced by a 256-byte
            // read buffer.
            bytes = new byte[]{statusType, statusLength};
            try {
                // Sends the status request first. Its return value is not read, and only the bulk
                // read below decides the outcome.
                usbConnection.controlTransfer(statusRequestType,
                        statusRequest,
                        0,
                        statusEndPoint,
                        bytes,
                        bytes.length,
                        0);

                int MAX_USB_SIZE = 256;
                bytes = new byte[MAX_USB_SIZE];

                // bulkTransfer returns the number of bytes read, or -1 on failure. The checks
                // below accept exactly 2 and map everything else to UNKNOWN.
                readBytes = usbConnection.bulkTransfer(endPoint, bytes, MAX_USB_SIZE, (int) usbConnectionTimeout);
                int NO_OF_BYTES_EXPECTED = 2;


                log(Log.INFO, TAG, "no of bytes >> " + String.valueOf(readBytes));

                // With 2 bytes read, byte 1 is formatted as two lowercase hex digits and compared
                // to hid ignoring case. For example, a byte 0x3F gives "3f", which matches a hid
                // of "3F". Negative bytes format unsigned, so (byte) -1 gives "ff".
                if (readBytes != -1) {
                    if (readBytes != NO_OF_BYTES_EXPECTED) {
                        log(Log.INFO, TAG, "no of bytes not -1 or 2");
                        return CashDrawerStatus.UNKNOWN;
                    } else {
                        log(Log.INFO, TAG, "no of bytes 2");
                        log(Log.INFO, TAG, "no of bytes 2 is this equal to hid >>" + String.format("%02x", bytes[1]));

                        // The second byte has to match the HID read from the serial number.
                        if (String.format("%02x", bytes[1]).equalsIgnoreCase(hid)) {
                            log(Log.INFO, TAG, "Yes it is ");
                            // Byte 0 as hex decides the state: "01" is OPEN, "02" is CLOSED, and
                            // any other value is UNKNOWN. For example, a reply of {0x02, hid}
                            // means closed.
                            String ds = String.format("%02x", bytes[0]);
                            log(Log.INFO, TAG, "ds >> " + ds);
                            switch (ds) {
                                case "01":
                                    log(Log.INFO, TAG, "Current Cash drawer status is open");
                                    return CashDrawerStatus.OPEN;
                                case "02":
                                    log(Log.INFO, TAG, "Current Cash drawer status is Closed");
                                    return CashDrawerStatus.CLOSED;
                                default:
                                    log(Log.INFO, TAG, "Current Cash drawer status is Unknown");
                                    return CashDrawerStatus.UNKNOWN;
                            }
                        } else {
                            log(Log.INFO, TAG, "NO it is not ");
                            return CashDrawerStatus.UNKNOWN;
                        }
                    }
                } else {
                    log(Log.INFO, TAG, "no of bytes -1");
                    return CashDrawerStatus.UNKNOWN;
                }
            } catch (Exception e) {
                log(Log.INFO, TAG, "Exception during cash drawer detection ");
                log(Log.ERROR, TAG, e.getMessage());
                return CashDrawerStatus.UNKNOWN;
            }
        }
    }

    /**
     * Derives hid from the serial number, reads the drawer status, then acts on it. It opens the
     * drawer only when it reports CLOSED. An open drawer gets a close prompt, and an unreadable
     * one gets an error toast.
     */
    private void checkCashDrawerStatus() {
        log(Log.INFO, TAG, "checkCashDrawerStatus()");
        if (connectedCashDrawer != null) {
            log(Log.INFO, TAG, "get Connection not null");
            connectedCashDrawer.getVendorId();
            connectedCashDrawer.getProductId();
            String manufacturerName = connectedCashDrawer.getManufacturerName();
            // hidMajor and hidMinor are cut at fixed offsets after the first "V" in the
            // manufacturer name. If no "V" is present, indexOf gives -1 and the cuts start at
            // index 1.
            int VIndex = manufacturerName.indexOf("V");
            String hidMajor = manufacturerName.substring(VIndex + 2, VIndex + 3);
            String hidMinor = manufacturerName.substring(VIndex + 3);
            String serialNumber = connectedCashDrawer.getSerialNumber();
            // hid is the two characters starting four places after "HID". For a serial "HID=3F",
            // "HID" is at index 0, so substring(4, 6) gives "3F".
            int hidIndex = serialNumber.indexOf("HID");
            hid = serialNumber.substring(hidIndex + 4, hidIndex + 6);

            log(Log.INFO, TAG, "checkCashDrawerStatus() HID > " + hid);

            // This local variable shares the enum's name. The switch below still resolves its case
            // labels as CashDrawerStatus constants.
            CashDrawerStatus CashDrawerStatus = getCashDrawerStatus();

            switch (CashDrawerStatus) {
                case OPEN:
                    log(Log.INFO, TAG, "Cash drawer status open prompting to close cash drawer");
                    UIHelper.showToast(activity.getResources().getString(R.string.cash_drawer_open_txt), activity);
                    break;
                case CLOSED:
                    log(Log.INFO, TAG, "Cash drawer status closed opening cash drawer");
                    // Opening is tried only when the drawer is known to be shut. An already open
                    // drawer is never sent the open command.
                    openCashDrawer();
                    break;
                case UNKNOWN:
                    log(Log.INFO, TAG, "Cash drawer status unknown prompting error");
                    UIHelper.showToast(activity.getResources().getString(R.string.purchase_order_cash_drawer_error), activity);
                    break;
                default:
                    break;
            }
        } else {
            log(Log.INFO, TAG, "get Connection  null no cash drawer detected");
            UIHelper.showToastLong(activity.getResources().getString(R.string.cash_drawers_not_connected), activity);

        }
    }

    /**
     * Sends the two-byte open command to the drawer, and queues a server log event once the
     * transfer call returns without throwing. A null connection shows the generic drawer error
     * toast instead.
     */
    private void openCashDrawer() {
        log(Log.INFO, TAG, "openCashDrawer() called");
        byte[] bytes;
        UsbDeviceConnection usbConnection = manager.openDevice(connectedCashDrawer);

        if (usbConnection == null) {
            log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection null");
            UIHelper.showToast(activity.getResources().getString(R.string.purchase_order_cash_drawer_error), activity);
        } else {
            log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection not null");

            UsbInterface usbInterface = connectedCashDrawer.getInterface(0);
            log(Log.INFO, TAG, "openCashDrawer() claiming interface");

            boolean forceClaim = true;
            // The interface is claimed again here because this opens its own connection, separate
            // from the one used for the status read.
            usbConnection.claimInterface(usbInterface, forceClaim);
            log(Log.INFO, TAG, "openCashDrawer() claiming interface success");

            log(Log.INFO, TAG, "sending command to cash drawer to open ");
            byte usbRequestType = (byte) 0x21;
            byte usbRequest = (byte) 0x09;
            byte usbPLength = (byte) 0x00;
            byte usbValue = (byte) 0x01;
            byte usbOnOff = (byte) 0x01;
            bytes = new byte[]{usbValue, usbOnOff};
            try {

                // The payload is {0x01, 0x01} with a length of 2. Exceptions are only logged, so
                // the user gets no toast when this fails.
                usbConnection.controlTransfer(usbRequestType, usbRequest, 0, usbPLength, bytes, 2, (int) usbConnectionTimeout);
                // Runs only after controlTransfer returns. An exception skips the event log.
                sendCrashDrawerLog();
            } catch (Exception e) {
                log(Log.INFO, TAG, "exception occurred while opening cash drawer");
                log(Log.INFO, TAG, e.getMessage());
            }
        }
    }

    /**
     * Posts a cash drawer event typed "TRANSACTION" for this order's transaction id, using the
     * merchant token, the selected business id and the current service URL. It needs
     * selectedBusiness and purchaseOrderSingleResponse to be non-null.
     */
    private void sendCrashDrawerLog() {
        new CashDrawerEventLogAsyncTask(ContextHelper.getJalrivikMerchantToken(this),
                selectedBusiness.getId(), serviceURLHelper.getServiceURL(),
                new CashDrawerEventLogRequest(
                        "TRANSACTION",
                        purchaseOrderSingleResponse.getTransactionId()))
                .execute();
    }


    //A broadcast receiver to handle the permission request response of usb manager.
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        // Handles only ACTION_USB_PERMISSION broadcasts. A grant is just logged and does not
        // re-run the status check. A denial shows a long toast asking for USB permission.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            log(Log.INFO, TAG, "on intent received >" + intent.getAction());
            if (ACTION_USB_PERMISSION.equals(action)) {
                log(Log.INFO, TAG, "On receive for usb permission");
                // Locks on the receiver instance itself, so two permission replies are handled one
                // at a time.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // A missing EXTRA_PERMISSION_GRANTED counts as denied, because the default
                    // passed here is false.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        log(Log.INFO, TAG, "Usb connection permission accepted");
                        if (device != null) {
                            log(Log.INFO, TAG, "usb connection devices");
                        } else {
                            log(Log.INFO, TAG, "No usb connection devices");
                        }
                    } else {
                        log(Log.INFO, TAG, "Usb connection permission denied");
                        UIHelper.showToastLong(getString(R.string.more_options_usb_permission_txt), activity);
                    }
                }
            }
        }
    };


    /* Printer and Receipt related methods */

    public void printPaymentReceipt(PurchaseOrderSingleResponse salesOrderResponse, Optional<PaymentEntry> paymentEntryOptional, boolean isReprint){
        // Chooses the receipt type in three steps. A given payment entry is checked first, then
        // the order's own payment, and with neither the order prints as a CASH receipt. A
        // "terminal-pgw" channel fetches the card receipt lines from the server before printing,
        // and any other channel prints at once.
        Log.i(TAG, "Initializing payment receipt printing");
        String businessId = selectedBusiness.getBusinessId();
        String merchantToken = ContextHelper.getJalrivikMerchantToken(getApplicationContext());
        // With an entry, the card-receipt lookup key is that entry's gateway correlation id. The
        // fallback branch below uses the order's transaction id instead.
        if(paymentEntryOptional.isPresent()) {
            PaymentEntry paymentEntry = paymentEntryOptional.get();
            // The channel must equal "terminal-pgw" exactly, and a null channel would throw here.
            // Every other value prints as a cash receipt.
            if (paymentEntry.getPaymentChannel().equals("terminal-pgw")) {
                Log.i(TAG, "Obtaining card payment details for receipt printing " + salesOrderResponse.getTransactionId());
                Dialog card_receipt_progress = UIHelper.showProgressDialog(activity.getResources().getString(R.string.purchase_order_getting_card_details), this);
                String correlationId = paymentEntry.getTerminalPaymentDetails().getPaymentGatewayCorrelationId();
                new CardPaymentReceiptAsyncTaskV2(businessId, correlationId, merchantToken,
                        ServiceURLHelper.getInstance(this).getServiceURL(),
                        new CardReceiptDetailsComplete(card_receipt_progress, salesOrderResponse, isReprint, paymentEntryOptional)).execute();
            } else {
                Log.i(TAG, "Printing cash receipt for " + salesOrderResponse.getTransactionId());
                OrderReceipt cashReceipt = new OrderReceipt(selectedBusiness, salesOrderResponse, OrderReceipt.ReceiptType.CASH, isReprint, paymentEntryOptional);
                doOrderReceiptPrint(cashReceipt);
            }
        } else if(salesOrderResponse.getPayment() != null) {
            // Same split as above, but it reads the single payment on the order because no entry
            // was passed.
            if (salesOrderResponse.getPayment().getPaymentChannel().equals("terminal-pgw")) {
                Log.i(TAG, "Obtaining card payment details for receipt printing " + salesOrderResponse.getTransactionId());
                Dialog card_receipt_progress = UIHelper.showProgressDialog(activity.getResources().getString(R.string.purchase_order_getting_card_details), this);
                String transactionId = salesOrderResponse.getTransactionId();
                new CardPaymentReceiptAsyncTaskV2(businessId, transactionId, merchantToken,
                        ServiceURLHelper.getInstance(this).getServiceURL(),
                        new CardReceiptDetailsComplete(card_receipt_progress, salesOrderResponse, isReprint, paymentEntryOptional)).execute();
            } else {
                Log.i(TAG, "Printing cash receipt for " + salesOrderResponse.getTransactionId());
                OrderReceipt cashReceipt = new OrderReceipt(selectedBusiness, salesOrderResponse, OrderReceipt.ReceiptType.CASH, isReprint, paymentEntryOptional);
                doOrderReceiptPrint(cashReceipt);
            }
        } else {
            // Reached when no entry is given and the order has no payment. It uses the CASH
            // receipt type, like the paid cash path.
            Log.i(TAG, "Printing unpaid receipt for " + salesOrderResponse.getTransactionId());
            OrderReceipt unpaidReceipt = new OrderReceipt(selectedBusiness, salesOrderResponse, OrderReceipt.ReceiptType.CASH, isReprint, paymentEntryOptional);
            doOrderReceiptPrint(unpaidReceipt);
        }
    }

    /**
     * Callback for the card receipt fetch. It always dismisses the progress dialog shown before
     * the request. On success it prints the customer copy and then, unless disabled, the merchant
     * copy. Both copies use the same joined receipt lines.
     */
    private final class CardReceiptDetailsComplete implements AsyncTaskCallbackV2<ReceiptResponse> {

        private final Dialog progressDialog;
        private final PurchaseOrderSingleResponse salesOrder;

        private final boolean isReprint;

        private final Optional<PaymentEntry> paymentEntryOptional;

        CardReceiptDetailsComplete(Dialog progressDialog, PurchaseOrderSingleResponse salesOrder, boolean isReprint, Optional<PaymentEntry> paymentEntryOptional) {
            this.progressDialog = progressDialog;
            this.salesOrder = salesOrder;
            this.isReprint = isReprint;
            this.paymentEntryOptional = paymentEntryOptional;
        }

        @Override
        public void onTaskCompleted(ReceiptResponse receiptResponse) {

            // Stored first, so getLastReceiptResponse returns this reply even if printing below
            // fails.
            lastReceiptResponse = receiptResponse;

            progressDialog.dismiss();
            // The lines before the signature come first and the lines after follow. For example, 3
            // lines and 2 lines give a 5-line array in that order.
            String[] concatenatedReceiptLines = ArrayUtils.concat(
                    receiptResponse.getReceipt().getLinesBeforeSignature(),
                    receiptResponse.getReceipt().getLinesAfterSignature()
            );

            // The joined lines are also stored on the order object the caller passed in, so they
            // stay with that order after printing.
            salesOrder.setFullReceiptItems(concatenatedReceiptLines);

            // The customer copy is queued before the merchant copy, so it prints first.
            OrderReceipt gatewayReceipt = new OrderReceipt(selectedBusiness, salesOrder, concatenatedReceiptLines, OrderReceipt.ReceiptType.CUSTOMER_CARD, isReprint, paymentEntryOptional);
            doOrderReceiptPrint(gatewayReceipt);

            // Checked on every callback against the business settings. The public field of the
            // same name is not consulted.
            if(!isMerchantReceiptDisabled()){
                OrderReceipt gatewayMerchantReceipt =
                        new OrderReceipt(
                                selectedBusiness,
                                salesOrder,
                                concatenatedReceiptLines,
                                OrderReceipt.ReceiptType.MERCHANT_CARD,
                                isReprint,
                                paymentEntryOptional);

                doOrderReceiptPrint(gatewayMerchantReceipt);
            } else {
                Log.i(TAG, "Merchant receipt is not configured");
            }
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            progressDialog.dismiss();
            // The failure toast ends with the transaction id, so staff can tell which order's card
            // details could not be fetched.
            UIHelper.showToast(getString(R.string.more_options_failed_to_get_details_txt) + salesOrder.getTransactionId(), MoreOptionsDialogActivityCommon.this, UIHelper.CustomToastType.WARNING, 0);
        }
    }


    /**
     * Optionally saves the receipt to the gallery, then submits it for printing. Each branch
     * dismisses its progress dialog before returning, so the dialog never outlives the call.
     */
    protected void doOrderReceiptPrint(OrderReceipt orderReceipt) {
        // Saving needs both a bound service and the gallery setting. It happens even when no order
        // printer is configured.
        if (isPrinterServiceBound && ContextHelper.isSaveReceiptsToGalleryEnabled(getApplicationContext())) {
            printerService.saveReceiptToGallery(orderReceipt);
        }
        Dialog dialog = UIHelper.showProgressDialog(getString(R.string.more_options_queueing_receipt_txt), this);
        // Three outcomes: print when bound and a printer is configured, prompt to configure the
        // printer when bound but unconfigured, or show a warning when the service is not bound.
        if (isPrinterServiceBound) {
            if (printerService.isOrderPrinterConfigured()) {
                printerService.printOrderReceipt(orderReceipt);
                dialog.dismiss();
            } else {
                dialog.dismiss();
                Log.i(TAG, "Order printer not configured");
                UIHelper.showToast(getString(R.string.more_options_configure_printer_settings_txt), this);
            }
        } else {
            Log.i(TAG, "Printer Service is not bound. Unable to submit print jobs");
            dialog.dismiss();
            UIHelper.showToast(getString(R.string.more_options_failed_to_submit_print_txt), getApplicationContext(), UIHelper.CustomToastType.WARNING, 0);
        }
    }


    /**
     * Holds the last card receipt fetched through this screen. It is null until one arrives or the
     * setter is called.
     */
    public ReceiptResponse getLastReceiptResponse() {
        return lastReceiptResponse;
    }

    public void setLastReceiptResponse(ReceiptResponse lastReceiptResponse) {
        this.lastReceiptResponse = lastReceiptResponse;
    }

    /**
     * A single instance, so onDestroy unbinds with the same object that onCreate bound with.
     */
    protected final ServiceConnection printerServiceConnection = new PrinterServiceConnection();

    /**
     * Fills printerService and the bound flag that doOrderReceiptPrint checks. The cast assumes
     * the service returns its own PrinterBinder.
     */
    private final class PrinterServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PrinterService.PrinterBinder printerBinder = (PrinterService.PrinterBinder) iBinder;
            printerService = printerBinder.getService();
            isPrinterServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // printerService keeps its last reference here. Only the flag changes, which routes
            // later prints to the "not bound" warning.
            isPrinterServiceBound = false;
        }
    }

    /**
     * Walks the business configs and stops at the first entry named
     * "Sales.Order.Merchant.Receipt.Disabled". It returns true only when that entry's value is
     * exactly "true", which is case-sensitive. A missing config list or entry yields false, so
     * merchant copies print by default.
     */
    public boolean isMerchantReceiptDisabled() {
        if (selectedBusiness.getBusinessManagerConfigurations() != null
                && selectedBusiness.getBusinessManagerConfigurations().getConfigs() != null) {
            List<AdditionalInfo> additionalInfoList = selectedBusiness.getBusinessManagerConfigurations().getConfigs();
            for (AdditionalInfo additionalInfo : additionalInfoList) {
                if (additionalInfo.getName().equals("Sales.Order.Merchant.Receipt.Disabled")) {
                    // Only the first matching entry counts. Later duplicates with the same name
                    // are never read.
                    return additionalInfo.getValue().equals("true");
                }
            }
        }
        return false;
    }

    /**
     * The one-argument form forwards a null temp token. The fragments built below receive that
     * null whenever this path is used.
     */
    @Override
    public void onOptionTapped(MoreOptionSelectorFragment.MoreOptionButtonAction moreOptionButtonAction) {
        onOptionTapped(moreOptionButtonAction, null);
    }

    /**
     * Dispatches a selector tap. PRINT_RECEIPT, SHOW_ON_SECOND_SCREEN, ADD_DISCOUNT, EDIT_ORDER,
     * ADD_CUSTOMER_MOBILE_NUMBER and CHARGE_NOW finish at once and return their name. Accept,
     * reject, void, ready, notify, note, refund and track swap a confirmation fragment into
     * contentFragmentHolder, and that fragment's callback finishes later.
     */
    @Override
    public void onOptionTapped(MoreOptionSelectorFragment.MoreOptionButtonAction moreOptionButtonAction, ClerkLoginResponse tempToken) {
        // Computed once before the switch, because void and refund both depend on it.
        boolean isGiftCardOrder = GiftCardUtil.isGiftCardOrder(purchaseOrderSingleResponse);

        switch (moreOptionButtonAction) {
            case PRINT_RECEIPT: {
                finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.PRINT_RECEIPT);
                break;
            }
            case ACCEPT_ORDER: {
                viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_accept_order_txt));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.ACCEPTED, purchaseOrderSingleResponse.getRequestChannel()), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
                break;
            }
            case REJECT_ORDER: {
                viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_reject_order_txt));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderRejectVoidStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.REJECTED, tempToken, purchaseOrderSingleResponse), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
                break;
            }
            case VOID_ORDER: {
                // For gift card orders a warning toast is shown, but the void screen still opens.
                // The flag is passed on so that screen knows the order type.
                if (isGiftCardOrder) {
                    UIHelper.showToast(getString(R.string.gift_card_purchase_refund_warning), getApplicationContext(), UIHelper.CustomToastType.WARNING, 0);
                }

                viewBinding.dialogTitle.setText(getResources().getText(R.string.more_options_dialog_main_screen_void_order_txt));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderRejectVoidStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.VOID, tempToken, purchaseOrderSingleResponse, isGiftCardOrder, ""), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
                break;
            }
            case ORDER_READY: {
                viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_order_ready_txt));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.READY, purchaseOrderSingleResponse.getRequestChannel()), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
                break;
            }
            case SHOW_ON_SECOND_SCREEN: {
                finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.SHOW_ON_SECOND_SCREEN);
                break;
            }
            case NOTIFY_CUSTOMER: {
                viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_notify_customer_txt));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, NotifyCustomerFragment.newInstance(tempToken), NOTIFY_CUSTOMER_FRAGMENT_TAG).commit();
                break;
            }
            case ADD_NOTE: {
                // The note screen is seeded with the order's current merchant remarks. Unlike the
                // other screens, it does not change the dialog title.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, AddOrderNoteFragmentFragment.newInstance(purchaseOrderSingleResponse.getMerchantRemarks()), ADD_NOTE_FRAGMENT_TAG).commit();
                break;
            }
            case ADD_DISCOUNT: {
                finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.ADD_DISCOUNT);
                break;
            }
            case REFUND_ORDER: {

                // A completed gift card order cannot be refunded here. Its dialog offers to void
                // the card in GiftCardsActivity instead, and every other order opens the refund
                // screen.
                if (isCompletedGiftCardOrder(isGiftCardOrder)) {
                    UIHelper.showDialog(getString(R.string.gift_card_order_complete_refund_error_header),
                            getString(R.string.gift_card_order_complete_refund_error),
                            this, ContextHelper.DIALOG_STATUS.FAILURE,
                            getString(R.string.gift_card_order_complete_refund_error_accepte_button),
                            getString(R.string.cancel_button_text),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sets the CLOSE_SELF result and finishes this screen, then
                                    // starts GiftCardsActivity with the void flag, the ISSUE card
                                    // type and this order's transaction id.
                                    finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.CLOSE_SELF);
                                    // Initiating void intent
                                    Intent giftCardsActivityIntent = new Intent(activity, GiftCardsActivity.class);
                                    giftCardsActivityIntent.putExtra(ContextHelper.GIFT_CARD_INITIATE_VOID_INTENT, true);
                                    giftCardsActivityIntent.putExtra(ContextHelper.GIFT_CARD_PURCHASE_TYPE_INTENT, GiftCardsActivity.CardType.ISSUE.name());
                                    giftCardsActivityIntent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchaseOrderSingleResponse.getTransactionId());
                                    startActivity(giftCardsActivityIntent);
                                }
                            });
                } else {
                    viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_refund_order_only_txt));
                    // The menu refund opens the shared reject/void fragment with OrderStatus.NONE
                    // and an empty reason. The intent-driven refund in resetView uses VOID
                    // instead.
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderRejectVoidStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.NONE, tempToken, purchaseOrderSingleResponse, isGiftCardOrder, ""), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
                }

                break;
            }
            case EDIT_ORDER: {
                finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.EDIT_ORDER);
                break;
            }
            case ADD_CUSTOMER_MOBILE_NUMBER: {
                finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.ADD_CUSTOMER_MOBILE_NUMBER);
                break;
            }
            case TRACK_DELIVERY: {
                viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_track_delivery_txt));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, TrackDeliveryFragment.newInstance(tempToken, purchaseOrderSingleResponse), TRACK_DELIVERY_FRAGMENT_TAG).commit();
                break;
            }
            case CHARGE_NOW:
                finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction.CHARGE_NOW);
                break;
            default:
                break;
        }
    }

    /**
     * True only when the order holds a gift card and is already completed.
     */
    private boolean isCompletedGiftCardOrder(boolean isGiftCardOrder) {
        return isGiftCardOrder && purchaseOrderSingleResponse.isCompleted();
    }

    /**
     * The caller reads the action back by its enum name from the result extra. RESULT_OK is always
     * set on this path.
     */
    private void finishActivitySettingResult(MoreOptionSelectorFragment.MoreOptionButtonAction moreOptionButtonAction) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, moreOptionButtonAction.name());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Confirmation from the reject, void and refund screens. When accepted, it maps the order
     * state to an action name and adds the push message, the push flag and the temp token. It also
     * always sets a flag asking the caller to finish its single-order view. When declined, it
     * rebuilds the first screen.
     */
    @Override
    public void onOrderStatusConfirmation(boolean isAccepted, PurchaseOrderStatus.OrderStatus orderState, boolean sendPushNotifications, String message, ClerkLoginResponse tempTokenObject) {
        if (isAccepted) {
            Intent resultIntent = new Intent();
            // REJECTED returns REJECT_ORDER, VOID returns VOID_ORDER, COMPLETED returns
            // REFUND_ORDER and NONE returns UPDATE_ORDER_DETAILS. Any other state adds no action
            // extra, but the result is still RESULT_OK with the other extras.
            switch (orderState) {
                case REJECTED:
                    resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.REJECT_ORDER.name());
                    break;
                case VOID:
                    resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.VOID_ORDER.name());
                    break;
                case COMPLETED:
                    resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.REFUND_ORDER.name());
                    break;
                case NONE:
                    resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.UPDATE_ORDER_DETAILS.name());
                    break;
                default:
                    break;
            }
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_PUSH_MESSAGE_RESULT_INTENT, message);
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_SEND_PUSH_RESULT_INTENT, sendPushNotifications);
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_TEMP_TOKEN_RESULT_INTENT, tempTokenObject);
            // Set only on this path. The accept and ready confirmations below do not ask the
            // caller to close its order view.
            resultIntent.putExtra("FINISH_PURCHASE_ORDER_SINGLE_VIEW_ACTIVITY", true);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            // In the intent-driven refund flow, resetView reopens the refund screen and may prompt
            // for permission again, rather than showing the selector.
            resetView();
        }
    }

    /**
     * Confirmation from the accept and ready screens. It carries only the action name and the push
     * flag. Any state other than ACCEPTED or READY returns RESULT_OK with no action extra.
     */
    @Override
    public void onOrderStatusConfirmation(boolean isAccepted, PurchaseOrderStatus.OrderStatus orderState, boolean sendPushNotifications) {
        if (isAccepted) {
            Intent resultIntent = new Intent();
            switch (orderState) {
                case ACCEPTED:
                    resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.ACCEPT_ORDER.name());
                    break;
                case READY:
                    resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.ORDER_READY.name());
                    break;
                default:
                    break;
            }
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_SEND_PUSH_RESULT_INTENT, sendPushNotifications);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            resetView();
        }
    }

    /**
     * Returns NOTIFY_CUSTOMER with the typed message and the clerk token, so the caller can send
     * the notification.
     */
    @Override
    public void onNotificationDialogConfirmation(boolean isAccepted, String message, ClerkLoginResponse tempTokenObject) {
        if (isAccepted) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.NOTIFY_CUSTOMER.name());
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_PUSH_MESSAGE_RESULT_INTENT, message);
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_TEMP_TOKEN_RESULT_INTENT, tempTokenObject);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            resetView();
        }
    }

    /**
     * Decides the first screen from the launch intent. It runs from onCreate and after every
     * declined confirmation, so a refund-launched screen always comes back to the refund screen.
     */
    private void resetView() {
        // Both extras are read from the original launch intent, which this class never changes, so
        // each call sees the same values.
        boolean startRefund = getIntent().getBooleanExtra(PURCHASE_ORDER_REFUND_INTENT, false);
        Serializable tempToken = getIntent().getSerializableExtra(PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT);

        // If it's refund flow
        if (startRefund) {
            // The session's business summary is set from the selected business before any
            // permission dialog runs.
            BusinessSummary businessSummary = new BusinessSummary(
                    selectedBusiness.getName(), selectedBusiness.getId());
            userSessionHelper.setBusinessSummary(businessSummary);
            // If no temp token is found, then ask for temp token from the user.
            if (tempToken == null) {
                // With no temp token, a clerk must pass the REJECT_ORDER permission check. The
                // refund screen opens only inside the callback, using the clerk response as its
                // token.
                userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.REJECT_ORDER, this, clerkResponse -> {
                    viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_refund_order_only_txt));
                    boolean isGiftCardOrder = GiftCardUtil.isGiftCardOrder(purchaseOrderSingleResponse);
                    // Built as a VOID confirmation, with the refund reason taken from the intent.
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderRejectVoidStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.VOID, clerkResponse, purchaseOrderSingleResponse, isGiftCardOrder, getIntent().getStringExtra(PURCHASE_ORDER_REFUND_REASON_INTENT)), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
                });
            }
            // If a temp token is found, then show the refund fragment directly.
            else {
                viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_refund_order_only_txt));
                boolean isGiftCardOrder = GiftCardUtil.isGiftCardOrder(purchaseOrderSingleResponse);
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, OrderRejectVoidStateChangeConfirmationFragment.newInstance(PurchaseOrderStatus.OrderStatus.VOID, (ClerkLoginResponse) tempToken, purchaseOrderSingleResponse, isGiftCardOrder, getIntent().getStringExtra(PURCHASE_ORDER_REFUND_REASON_INTENT)), ORDER_STATUS_CHANGE_FRAGMENT_TAG).commit();
            }
        } else {
            // The normal entry point: the selector built from the order and business, under its
            // own tag.
            viewBinding.dialogTitle.setText(getResources().getString(R.string.more_options_dialog_main_screen_selector_header_text));
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.contentFragmentHolder, MoreOptionSelectorFragment.newInstance(purchaseOrderSingleResponse, selectedBusiness), MORE_OPTION_SELECTOR_FRAGMENT_TAG).commit();
        }
    }

    /**
     * Returns ADD_NOTE with the edited note text. A decline rebuilds the first screen.
     */
    @Override
    public void onOrderNoteDialogConfirmation(boolean isAccepted, String orderNote) {
        if (isAccepted) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT, MoreOptionSelectorFragment.MoreOptionButtonAction.ADD_NOTE.name());
            resultIntent.putExtra(PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_NOTE_RESULT_INTENT, orderNote);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            resetView();
        }
    }

    /**
     * An item refund sets the amount first and then the item list on the same fragment. With
     * several payments, the amount is applied later, after the user picks a payment.
     */
    @Override
    public void onItemsToRefundConfirmed(BigDecimal refundAmount, Map<String, Integer> itemList) {
        OrderRejectVoidStateChangeConfirmationFragment orderRejectVoidStateChangeConfirmationFragment = (OrderRejectVoidStateChangeConfirmationFragment) getSupportFragmentManager().findFragmentByTag(ORDER_STATUS_CHANGE_FRAGMENT_TAG);
        // Fails if the fragment under ORDER_STATUS_CHANGE_FRAGMENT_TAG is missing (null) or is not
        // the reject/void type (bad cast).
        updateRefundPaymentInfo(refundAmount, orderRejectVoidStateChangeConfirmationFragment, Refund.RefundType.ITEM_REFUND);
        orderRejectVoidStateChangeConfirmationFragment.updateRefundItemList(itemList);
    }

    @Override
    public void onPaymentRefundConfirmed() {
        OrderRejectVoidStateChangeConfirmationFragment orderRejectVoidStateChangeConfirmationFragment = (OrderRejectVoidStateChangeConfirmationFragment) getSupportFragmentManager().findFragmentByTag(ORDER_STATUS_CHANGE_FRAGMENT_TAG);

        // A null amount means a full refund. updateRefundPaymentInfo then uses the order total or
        // the single payment's balance.
        updateRefundPaymentInfo(null, orderRejectVoidStateChangeConfirmationFragment, Refund.RefundType.PARTIAL_REFUND);
    }

    /**
     * Routes a partial refund by payment count. With no entries the given amount is used as is,
     * even when canRefundPercentage is true. With one entry the percentage, if enabled, is applied
     * to that payment's balance. With several, the user picks a payment first.
     */
    @Override
    public void onPaymentPartialRefundConfirmed(Double refundAmount, String refundReason, boolean canRefundPercentage) {
        OrderRejectVoidStateChangeConfirmationFragment orderRejectVoidStateChangeConfirmationFragment = (OrderRejectVoidStateChangeConfirmationFragment) getSupportFragmentManager().findFragmentByTag(ORDER_STATUS_CHANGE_FRAGMENT_TAG);

        List<PaymentEntry> paymentEntries = purchaseOrderSingleResponse.getPaymentEntries();

        // The fragment receives Optional.empty() here, meaning no payment entry is tied to the
        // refund.
        if (paymentEntries == null || paymentEntries.isEmpty()) {
            orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount(refundAmount.doubleValue(), refundReason, canRefundPercentage, Optional.empty());
        } else if (paymentEntries.size() == 1) {
            PaymentEntry paymentEntry = paymentEntries.get(0);
            BigDecimal paymentBalance = new BigDecimal(String.valueOf(PaymentUtil.getPaymentBalance(paymentEntry)));
            // When canRefundPercentage is true, refundReason is parsed as the percentage. For
            // example, a balance of 80.0 with "25" refunds 20.00.
            if (canRefundPercentage) {
                orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount(getPercentageAppliedValue(refundReason, paymentBalance.floatValue()).doubleValue(), refundReason, canRefundPercentage, Optional.of(paymentEntry));
            } else {
                orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount(refundAmount.doubleValue(), refundReason, canRefundPercentage, Optional.of(paymentEntry));
            }
        } else {
            // The Double is converted through BigDecimal.valueOf, and the percentage is applied
            // later to whichever payment is chosen.
            showPaymentSelectionForRefundDialog(BigDecimal.valueOf(refundAmount.doubleValue()), refundReason, canRefundPercentage);
        }
    }

    /**
     * Called from the first validator once a payment passes its checks. It applies the amount and
     * payment to the open refund fragment.
     */
    @Override
    public void onPaymentSelected(PaymentEntry paymentEntry, Refund.RefundType refundType, BigDecimal refundAmount) {
        OrderRejectVoidStateChangeConfirmationFragment orderRejectVoidStateChangeConfirmationFragment = (OrderRejectVoidStateChangeConfirmationFragment) getSupportFragmentManager().findFragmentByTag(ORDER_STATUS_CHANGE_FRAGMENT_TAG);
        orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount(refundAmount, Optional.of(paymentEntry));
    }

    /**
     * The partial-refund variant reached from handleValidationOnPaymentSelection. It also passes
     * along the reason and the percentage flag.
     */
    public void onPaymentSelected(PaymentEntry paymentEntry, Refund.RefundType refundType, BigDecimal refundAmount, String partialRefundReason, boolean canRefundPercentage) {
        OrderRejectVoidStateChangeConfirmationFragment orderRejectVoidStateChangeConfirmationFragment = (OrderRejectVoidStateChangeConfirmationFragment) getSupportFragmentManager().findFragmentByTag(ORDER_STATUS_CHANGE_FRAGMENT_TAG);
        orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount(refundAmount.doubleValue(), partialRefundReason, canRefundPercentage, Optional.of(paymentEntry));
    }

    /**
     * Chooses the refund amount and payment for item and full refunds. With no payments it uses
     * the given amount, or the order total when the amount is null. With one payment it uses the
     * amount, or that payment's balance. With more, it defers to the selection dialog.
     */
    private void updateRefundPaymentInfo(BigDecimal refundAmount, OrderRejectVoidStateChangeConfirmationFragment orderRejectVoidStateChangeConfirmationFragment, Refund.RefundType refundType) {
        List<PaymentEntry> paymentEntries = purchaseOrderSingleResponse.getPaymentEntries();

        // getTotalAmount goes through String.valueOf, so the BigDecimal keeps its printed decimal
        // form.
        if (paymentEntries == null || paymentEntries.isEmpty()) {
            orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount((refundAmount == null) ? new BigDecimal(String.valueOf(purchaseOrderSingleResponse.getTotalAmount())) : refundAmount, Optional.empty());
        } else if (paymentEntries.size() == 1) {
            PaymentEntry paymentEntry = paymentEntries.get(0);
            BigDecimal paymentBalance = new BigDecimal(String.valueOf(PaymentUtil.getPaymentBalance(paymentEntry)));
            orderRejectVoidStateChangeConfirmationFragment.updateRefundAmount((refundAmount == null) ? paymentBalance : refundAmount, Optional.of(paymentEntry));
        } else {
            // With several payments, the amount and refund type go to the dialog, and its
            // validator calls onPaymentSelected.
            showPaymentSelectionForRefundDialog(refundAmount, refundType);
        }
    }

    /**
     * Opens the payment picker with a validator. A payment that is not refundable, or whose
     * balance is below a positive refund amount, shows a toast and returns false. Otherwise the
     * validator applies the refund itself through onPaymentSelected and returns true.
     */
    private void showPaymentSelectionForRefundDialog(BigDecimal refundAmount, Refund.RefundType refundType) {
        Currency currency = purchaseOrderSingleResponse.getCurrency();
        Predicate<PaymentEntry> validator = paymentEntry -> {
            if (!paymentEntry.isRefundable()) {
                UIHelper.showToast(getString(R.string.select_payment_not_refundable), this, UIHelper.CustomToastType.FAILED, 0);
                return false;
            }
            float paymentBalance = PaymentUtil.getPaymentBalance(paymentEntry);
            // A null or zero amount means "refund the whole balance". For example, a balance of
            // 25.0 refunds 25.0. A positive amount must fit the balance: 30 against 25 is refused.
            if (Optional.ofNullable(refundAmount).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0) {
                if (paymentBalance >= refundAmount.floatValue()) {
                    this.onPaymentSelected(paymentEntry, refundType, refundAmount);
                } else {
                    UIHelper.showToast(getString(R.string.refund_amount_exceeding_payment_balance, Common.formatPriceWithCurrencyCode(refundAmount.floatValue(),
                            currency), Common.formatPriceWithCurrencyCode(paymentBalance,
                            currency)), this, UIHelper.CustomToastType.FAILED, 0);
                    return false;
                }
            } else {
                // The balance float becomes a BigDecimal through its string form, so 19.99f
                // becomes 19.99 exactly.
                this.onPaymentSelected(paymentEntry, refundType, new BigDecimal(String.valueOf(paymentBalance)));
            }
            return true;
        };

        // The validator runs for each chosen payment. The picker is shown with no title and the
        // settings dialog theme.
        DialogFragment selectPaymentDialogFragment = SelectPaymentDialogFragment.newInstance(purchaseOrderSingleResponse, validator, getString(R.string.select_payment_to_refund));
        selectPaymentDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BusinessManagerSettingsDialogTheme);
        selectPaymentDialogFragment.show(getSupportFragmentManager(), SelectPaymentDialogFragment.TAG);
    }

    /**
     * The partial-refund picker. With canRefundPercentage true, the amount is recomputed from each
     * chosen payment's own balance before validation. Otherwise the fixed amount is validated
     * against that balance.
     */
    private void showPaymentSelectionForRefundDialog(BigDecimal refundAmount, String partialRefundReason, boolean canRefundPercentage) {
        Currency currency = purchaseOrderSingleResponse.getCurrency();
        Predicate<PaymentEntry> validator = paymentEntry -> {
            if (!paymentEntry.isRefundable()) {
                UIHelper.showToast(getString(R.string.select_payment_not_refundable), this, UIHelper.CustomToastType.FAILED, 0);
                return false;
            }
            float paymentBalance = PaymentUtil.getPaymentBalance(paymentEntry);
            // For example, "10" against a balance of 50.0 validates 5.00. The same "10" against
            // 200.0 validates 20.00.
            if (canRefundPercentage) {
                return handleValidationOnPaymentSelection(getPercentageAppliedValue(partialRefundReason, paymentBalance), partialRefundReason, canRefundPercentage, currency, paymentEntry, paymentBalance);
            } else {
                return handleValidationOnPaymentSelection(refundAmount, partialRefundReason, canRefundPercentage, currency, paymentEntry, paymentBalance);
            }
        };
        DialogFragment selectPaymentDialogFragment = SelectPaymentDialogFragment.newInstance(purchaseOrderSingleResponse, validator, getString(R.string.select_payment_to_refund));
        selectPaymentDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BusinessManagerSettingsDialogTheme);
        selectPaymentDialogFragment.show(getSupportFragmentManager(), SelectPaymentDialogFragment.TAG);
    }

    /**
     * Computes balance / 100, rounded HALF_UP to 5 places, times refundReason parsed as a number,
     * then rounds HALF_UP to 2 places. For example, 33.33 and "15" give 0.33330 × 15 = 4.99950,
     * which becomes 5.00. A non-numeric refundReason throws NumberFormatException.
     */
    private BigDecimal getPercentageAppliedValue(String refundReason, float paymentBalance) {
        return new BigDecimal(String.valueOf(paymentBalance))
                .divide(new BigDecimal(100), 5, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(refundReason))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Same arithmetic for a Double balance. For example, 80.0 and "25" give 0.80000 × 25 = 20.00.
     */
    private BigDecimal getPercentageAppliedValue(String refundReason, Double paymentBalance) {
        return new BigDecimal(String.valueOf(paymentBalance))
                .divide(new BigDecimal(100), 5, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(refundReason))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Shared check for partial refunds on a chosen payment. A positive amount must not exceed the
     * balance when compared as floats. A null or zero amount refunds the full balance. Success
     * calls the five-argument onPaymentSelected with PARTIAL_REFUND and returns true.
     */
    private boolean handleValidationOnPaymentSelection(BigDecimal refundAmount, String partialRefundReason, boolean canRefundPercentage, Currency currency, PaymentEntry paymentEntry, float paymentBalance) {
        // For example, an amount of 12.50 against a balance of 10.00 shows the exceeding-balance
        // toast and returns false, so nothing is applied.
        if (Optional.ofNullable(refundAmount).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0) {
            if (paymentBalance >= refundAmount.floatValue()) {
                this.onPaymentSelected(paymentEntry, Refund.RefundType.PARTIAL_REFUND, refundAmount, partialRefundReason, canRefundPercentage);
            } else {
                UIHelper.showToast(getString(R.string.refund_amount_exceeding_payment_balance, Common.formatPriceWithCurrencyCode(refundAmount.floatValue(),
                        currency), Common.formatPriceWithCurrencyCode(paymentBalance,
                        currency)), this, UIHelper.CustomToastType.FAILED, 0);
                return false;
            }
        } else {
            // With no positive amount, the whole balance of the chosen payment is refunded. For
            // example, a balance of 42.0 sends 42.0.
            this.onPaymentSelected(paymentEntry, Refund.RefundType.PARTIAL_REFUND, new BigDecimal(String.valueOf(paymentBalance)), partialRefundReason, canRefundPercentage);
        }
        return true;
    }

}
