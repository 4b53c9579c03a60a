/*
 * Shows one purchase order and runs its payment, status change, receipt printing and cash drawer
 * steps, while mirroring each stage onto a customer-facing screen reached through a bound
 * BluetoothService. Card payments are routed by the configured LocalTerminalType to the
 * PaxPaymentHelper SDK, to an external payment app started by deep link, to a local terminal task,
 * or to a CloudTerminalPayment. Cash goes through tender dialogs and the payments view model. A
 * successful payment response replaces the inherited salesOrder with the server's copy, and the
 * next status, receipt and redirect are worked out from that copy. Messages from the customer
 * screen arrive as an "update.content" broadcast and drive age verification and mobile number
 * entry. onCreate binds the service and registers the receiver, onStop undoes both, and onRestart
 * redoes them.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.pax.poslink.CommSetting;
import com.pax.poslink.PaymentResponse;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.util.TemplateSelectionDialogAdapter;
import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.async.AsyncTaskCallbackV2;
import io.jalrivik.pos.async.CardPaymentReceiptAsyncTaskV2;
import io.jalrivik.pos.async.ChangeOrderStatusAsyncTask;
import io.jalrivik.pos.async.MarkPaymentAsyncTask;
import io.jalrivik.pos.async.PatchPurchaseOrderAgeVerificationAsyncTask;
import io.jalrivik.pos.async.PatchPurchaseOrderConsumerMobileNumberAsyncTask;
import io.jalrivik.pos.async.PatchPurchaseOrderKitchenAsyncTask;
import io.jalrivik.pos.async.PurchaseOrderSingleAddItemDiscountAsyncTask;
import io.jalrivik.pos.async.PurchaseOrderSingleChangeOrderStatusAsyncTask;
import io.jalrivik.pos.async.logging.CashDrawerEventLogAsyncTask;
import io.jalrivik.pos.async.payments.LocalTerminalDeviceDetailsAsyncTask;
import io.jalrivik.pos.async.payments.LocalTerminalPaymentAsyncTask;
import io.jalrivik.pos.async.payments.LocalTerminalPaymentViaSDKAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.async.util.AsyncTaskCompleteListener;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.Discount;
import io.jalrivik.pos.data.model.TextBroadcastStatus;
import io.jalrivik.pos.data.request.AddItemDiscountRequest;
import io.jalrivik.pos.data.request.CashDrawerEventLogRequest;
import io.jalrivik.pos.data.request.MarkPaymentRequest;
import io.jalrivik.pos.data.response.AddPaymentResponse;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.data.response.ReceiptResponse;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.databinding.AuxScreenWaitingDialogLayoutBinding;
import io.jalrivik.pos.databinding.OrderCashTenderSummaryDialogBinding;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogBinding;
import io.jalrivik.pos.databinding.TenderUiInitDialogBinding;
import io.jalrivik.pos.databinding.TenderUiNumberPadDialogBinding;
import io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.RejectedOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.common.MobileNumberInputFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.common.MobileNumberInputViewModel;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.SelectPaymentDialogFragment;
import io.jalrivik.pos.payment.IPaxPaymentListener;
import io.jalrivik.pos.payment.PaxPaymentHelper;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.BusinessManagerConfigUtil;
import io.jalrivik.pos.util.BusinessPlugins;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.GiftCardUtil;
import io.jalrivik.pos.util.NumberPadClickListener;
import io.jalrivik.pos.util.OrderStateChangeRedirectionHelper;
import io.jalrivik.pos.util.PaymentHelperUtil;
import io.jalrivik.pos.util.PurchaseOrderAdditionalInfoKeys;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.model.AuxiliaryScreenPayload;
import io.jalrivik.pos.util.model.BluetoothUIMessage;
import io.jalrivik.pos.util.model.BusinessManagerPayload;
import io.jalrivik.pos.util.model.LocalTerminalType;
import io.jalrivik.pos.util.model.TemplateSelectionModel;
import io.jalrivik.pos.util.model.WebViewData;
import io.jalrivik.pos.util.printer.OrderReceipt;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.jalrivik.pos.util.terminal.CloudTerminalPayment;
import io.jalrivik.terminal.client.IPaymentProgressListener;
import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.TerminalType;
import io.jalrivik.terminal.client.dto.pax.PaxTerminalConfiguration;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabTerminalPaymentResponse;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.support.toast.ToastCompat;

/**
 * Layered on the inherited common purchase order screen, and also receives three kinds of
 * callback: mobile number completion, terminal progress through IPaymentProgressListener (failure
 * and completed) and SDK outcomes through IPaxPaymentListener. salesOrder, businessHelper,
 * selectedBusiness, bluetoothService, isBluetoothServiceBound, paymentsViewModel and the printer
 * service are inherited state that these callbacks read and overwrite. The code therefore assumes
 * an order has been loaded before any payment button or callback fires.
 */
public class PurchaseOrderSingleViewActivity extends PurchaseOrderSingleViewActivityCommon implements MobileNumberSelectionCompleteListener, IPaymentProgressListener, IPaxPaymentListener {

    /**
     * Request code passed to startActivityForResult when the external payment app is launched;
     * onActivityResult ignores results that carry any other code.
     */
    private static final int PAYMENT_REQUEST_CODE = 123;
    /**
     * Extra keys the external payment app puts in its result intent; showTransactionResponses
     * reads each of them and substitutes a default where one is missing.
     */
    public static final String EXTRA_FIRST_NAME = "firstName";
    public static final String EXTRA_LAST_FOUR = "last4";
    public static final String EXTRA_NETWORK = "network";
    /****
     * Intent data flags
     *********/
    private static final String EXTRA_TRANSACTION_RESULT = "transactionResult";
    private static final String EXTRA_TRANSACTION_UNIQUE_ID = "transactionUniqueId";
    private static final String EXTRA_RECEIPT_ID = "receiptId";
    public static final String EXTRA_TRANSACTION_ACTION = "transactionAction";
    public static final String EXTRA_AUTH_CODE = "authCode";
    private static final String EXTRA_PARTIAL_AUTH = "isPartialAuth";
    private static final String EXTRA_REQUESTED_AMOUNT = "requestedAmount";
    private static final String EXTRA_AUTHORIZED_AMOUNT = "authorizedAmount";
    /**
     * Deep link that starts the external payment app. The single %s receives the pending amount
     * formatted by decimalFormat, so a pending amount of 12.5 yields chargeAmount=12.50.
     */
    private static final String PAYMENT_URL = "payanywhere://payment?chargeAmount=%s&ccDetails=true&acceptCash=true";
    /**
     * Action of the PendingIntent handed to UsbManager.requestPermission. The system broadcasts
     * the user's answer with this action, and mUsbReceiver is registered for it.
     */
    private static final String ACTION_USB_PERMISSION = "io.jalrivik.merchant.USB_PERMISSION";
    /**
     * Null until checkForUsbPermission creates it. That is why initializeCashDrawer calls that
     * method before detectCashDrawer passes this intent to requestPermission.
     */
    private PendingIntent mPermissionIntent;
    /**
     * Obtained in detectCashDrawer and reused by getCashDrawerStatus and openCashDrawer, so those
     * two only run after detection has set it.
     */
    private UsbManager manager;
    private AlertDialog orderCashTenderChangeDialog;
    private AlertDialog auxScreenWaitingDialog;
    private AuxScreenWaitingDialogLayoutBinding auxScreenWaitingDialogLayoutBinding;
    private Button purchaseSingleVerifyAgeBtn;
    private Button purchaseSingleChargeNowBtn;
    private TenderUiNumberPadDialogBinding tenderUiNumberPadDialogBinding;
    private TenderUiInitDialogBinding tenderUiInitDialogBinding;
    private AlertDialog orderCashTenderInitDialog;
    private AlertDialog orderCashCustomDialog;
    private OrderCashTenderSummaryDialogBinding orderCashTenderSummaryDialogBinding;
    private AlertDialog tenderSummaryDialog;
    /**
     * Last payload decoded from a customer-screen message. updateWaitingForAgeVerificationViews
     * reads its type from here rather than taking a parameter.
     */
    private AuxiliaryScreenPayload auxiliaryScreenPayload;
    /**
     * Waiting dialog shared by the PAX, NAB and external-app flows. Their callbacks dismiss it, so
     * each flow shows it before starting the payment.
     */
    private AlertDialog paxPaymentWaitingDialog;
    private AuxScreenWaitingDialogLayoutBinding paxPaymentWaitingLayoutBinding;

    private BroadcastReceiver broadcastReceiver;
    private ServiceConnection mConnection;
    private Gson gson = new Gson();
    /**
     * Numeric text of the preset tender button the user picked, with the currency symbol and
     * commas removed. An empty string means nothing is selected, and Finish then returns without
     * paying.
     */
    private String cashTenderGroupValue = "";
    private Context ctx;
    /**
     * Timeout in milliseconds for the USB transfers. It is zero, which the Android USB API treats
     * as no limit.
     */
    private long usbConnectionTimeout = TimeUnit.SECONDS.toMillis(0);
    /**
     * Set only when a USB device with the expected vendor and product ids is found.
     * checkCashDrawerStatus treats null as no drawer connected.
     */
    private UsbDevice connectedCashDrawer;
    /**
     * Two characters cut from the drawer's serial number. getCashDrawerStatus accepts a status
     * reply only if the reply's second byte, printed as two hex digits, equals this value ignoring
     * case.
     */
    private String hid;
    /**
     * Activity-scoped view model obtained in onCreate. It holds the current mobile number, the
     * broadcast status that gates echoing numbers to the customer screen, and the flag telling
     * whether finishing entry should reopen the payment choice.
     */
    MobileNumberInputViewModel mobileNumberInputViewModel;
    private View parentLayout;
    /**
     * Preset cash denominations in ascending order. getNextAvailableCashTenderValues relies on
     * that order to return the two smallest values above the rounded-up amount.
     */
    private List<Integer> tenderFullList = Arrays.asList(10, 20, 50, 100, 500, 1000, 5000, 10000);
    private final String TAG = PurchaseOrderSingleViewActivity.class.getSimpleName();
    private String deviceSerial;
    private Activity thisActivity;
    /**
     * Starts as PAX, but onCreate replaces it with the stored setting. That value selects the
     * branch in handleCardPayment and handleGiftCardPayment.
     */
    private LocalTerminalType localTerminalType = LocalTerminalType.PAX;
    private PaxPaymentHelper paxPaymentHelper;
    /**
     * Two fixed decimals with no grouping separator, as used in the payment deep link. For
     * example, 1234.5 becomes 1234.50 and 0.5 becomes 0.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * Plain view intent that carries only the purchase id. Without the refund flag,
     * onPurchaseOrderLoaded never starts the refund flow.
     */
    public static Intent getViewOrderIntent(Activity activity, String purchaseId) {
        Intent intent = new Intent(activity, PurchaseOrderSingleViewActivity.class);
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchaseId);
        return intent;
    }

    /**
     * Refund intent. After the order loads, onPurchaseOrderLoaded sees the refund flag and opens
     * the more-options refund flow with the reason. The temporary clerk token is added only when
     * non-null, so a missing extra reads back as null there.
     */
    public static Intent getRefunOrderIntent(Activity activity, String purchaseId, String refundReason, ClerkLoginResponse refundTempToken) {
        Intent intent = new Intent(activity, PurchaseOrderSingleViewActivity.class);
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchaseId);
        intent.putExtra(ContextHelper.PURCHASE_ORDER_REFUND_INTENT, true);
        intent.putExtra(ContextHelper.PURCHASE_ORDER_REFUND_REASON_INTENT, refundReason);
        if (refundTempToken != null) {
            intent.putExtra(ContextHelper.PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT, refundTempToken);
        }
        return intent;
    }

    /**
     * Terminal error path for tasks that were given this activity as listener. It closes the
     * waiting dialog, clears the line items on the customer screen and appends the service
     * description to the error toast.
     */
    @Override
    public void failure(ServiceResponse serviceResponse) {
        paxPaymentWaitingDialog.dismiss();
        finishLineItemsViewsOnCustomerScreen();
        UIHelper.showToast(getString(R.string.purchase_order_error_processing_payment) + serviceResponse.getDescription(), thisActivity);
    }


    /**
     * Terminal success path, where the string is JSON for a TerminalPaymentResponse. An empty
     * string gives the error toast. So does JSON that fails to parse, because the exception is
     * caught and leaves the response null. A parsed response goes to changeOrderAsAccepted with
     * true, so the status change is posted to the UI thread.
     */
    @Override
    public void completed(String e) {
        paxPaymentWaitingDialog.dismiss();
        if (!e.equalsIgnoreCase("")) {
            TerminalPaymentResponse terminalPaymentResponse = null;
            try {
                terminalPaymentResponse = new Gson().fromJson(e, TerminalPaymentResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            hideWebViewOnAuxScreen();
            finishLineItemsViewsOnCustomerScreen();
            if (terminalPaymentResponse != null) {
                changeOrderAsAccepted(terminalPaymentResponse, true);
            } else {
                UIHelper.showToast(getString(R.string.purchase_order_error_processing_payment), thisActivity);
            }
        } else {
            finishLineItemsViewsOnCustomerScreen();
            UIHelper.showToast(getString(R.string.purchase_order_error_processing_payment), thisActivity);
        }
    }


    @Override
    public void onPaxPaymentSuccess(PaymentResponse response) {
        // The SDK reports a captured payment. The response is only printed, then forwarded to the
        // server by markOrderAsPaid with this activity as the task's listener.
        setPaymentResponse(response);
        markOrderAsPaid(response);
    }

    @Override
    public void onPaxPaymentTimeout() {
        // Timeout and failure from the SDK only close the waiting dialog and show a dialog. Unlike
        // failure(), they leave the customer screen as it is.
        paxPaymentWaitingDialog.dismiss();
        UIHelper.showDialog(getString(R.string.payment_timeout), getString(R.string.payment_request_timed_out_txt), thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
    }

    @Override
    public void onPaxPaymentFailure() {
        paxPaymentWaitingDialog.dismiss();
        UIHelper.showDialog(getString(R.string.payment_failure), getString(R.string.payment_request_error_txt), thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
    }

    /**
     * Handles the end of mobile number entry. The flags are checked in order: a cancelled entry
     * wins over a cancelled payment, and the number is saved only when neither is set. Both cancel
     * branches tell the customer screen to drop its prompt. The entry-cancel branch also reopens
     * the payment choice when the view model flag says entry began from Charge Now. The
     * payment-cancel branch goes on to onPaymentCancel instead.
     */
    @Override
    public void onMobileNumberSelectionComplete(String fullMobileNumber, Boolean isPaymentCancelled, Boolean isCurrentMobileNumberEntryCancelled) {
        if (isCurrentMobileNumberEntryCancelled) {
            UIHelper.showToast(getString(R.string.mobile_number_entry_cancelled_txt), thisActivity);
            hideExistingMobileInput();
            // The flag is set true by showChargeNowOrMobileNumberInput and false by
            // showCustomerMobileNumberDialog, so a manual add-number never leads into payment.
            if(mobileNumberInputViewModel.isPromptChargeDialogOnNumberUpdate()) {
                showChargeNowOrMobileNumberInput(false);
            }

            // The dismiss message goes through sendToCustomerScreen. It is therefore dropped while
            // the broadcast status is DISABLED, which is the status after the customer has typed a
            // number on that screen.
            List<BusinessManagerPayload.AdditionalInfo> mobileNumberData = new ArrayList<>();
            BusinessManagerPayload.AdditionalInfo mobileNumberDataItem = new BusinessManagerPayload.AdditionalInfo();
            mobileNumberDataItem.setId("DISMISS_CUSTOMER_NUMBER_PROMPT");
            mobileNumberDataItem.setValue("true");
            mobileNumberData.add(mobileNumberDataItem);
            sendToCustomerScreen(mobileNumberData, BusinessManagerPayload.PayloadType.LINE_ITEM_DISPLAY_MOBILE_NUMBER_DISMISS);
        } else if (isPaymentCancelled) {
            hideExistingMobileInput();
            List<BusinessManagerPayload.AdditionalInfo> mobileNumberData = new ArrayList<>();
            BusinessManagerPayload.AdditionalInfo mobileNumberDataItem = new BusinessManagerPayload.AdditionalInfo();
            mobileNumberDataItem.setId("DISMISS_CUSTOMER_NUMBER_PROMPT");
            mobileNumberDataItem.setValue("true");
            mobileNumberData.add(mobileNumberDataItem);
            sendToCustomerScreen(mobileNumberData, BusinessManagerPayload.PayloadType.LINE_ITEM_DISPLAY_MOBILE_NUMBER_DISMISS);
            onPaymentCancel();
        } else {
            hideExistingMobileInput();
            Dialog progress = UIHelper.showProgressDialog(getString(R.string.updating_mobile_number_txt), thisActivity);
            // Saves the number to the order, then reloads the view from the updated purchase. The
            // progress dialog is closed in onComplete rather than in each outcome.
            new PatchPurchaseOrderConsumerMobileNumberAsyncTask(salesOrder.getBusinessId(), serviceURLHelper.getServiceURL(), salesOrder.getAdditionalInfo(), fullMobileNumber, salesOrder.getTransactionId(), jalrivikToken, new AsyncCompleteCallback() {
                @Override
                public void onDataLoaded(Object dataLoaded) {
                    if (dataLoaded instanceof PurchaseOrderUpdateResponse) {
                        PurchaseOrderUpdateResponse updateResponse = (PurchaseOrderUpdateResponse) dataLoaded;
                        PurchaseOrderHelper.updatePurchaseView((PurchaseOrderSingleViewActivity) thisActivity, selectedBusiness.getId(), serviceURLHelper.getServiceURL(), jalrivikToken, null, businessHelper.isAgeVerificationEnabled(), updateResponse.getPurchase());
                        UIHelper.showToast(getString(R.string.purchase_order_customer_mobile_number_added_txt), thisActivity, UIHelper.CustomToastType.SUCCESS, 0);
                        // Reloads with false so this refresh does not trigger the QR-scan charge
                        // prompt again.
                        onPurchaseOrderLoaded(updateResponse.getPurchase(), false);
                    } else {
                        UIHelper.showToast(getString(R.string.purchase_order_unable_to_add_customer_mobile_number_txt), thisActivity, UIHelper.CustomToastType.FAILED, 0);
                    }
                }

                @Override
                public void onError(Exception error) {
                    UIHelper.showToast(getString(R.string.purchase_order_add_mobile_number_network_txt), thisActivity, UIHelper.CustomToastType.FAILED, 0);

                }

                @Override
                public void onComplete(Object data) {
                    progress.dismiss();
                    // Re-sends the line items so the customer screen reflects the saved number. If
                    // entry started from Charge Now, it then continues to the payment choice.
                    showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker.OTHER);
                    if (mobileNumberInputViewModel.isPromptChargeDialogOnNumberUpdate()) {
                        showChargeNowOrMobileNumberInput(false);
                    }
                }
            }).execute("");
        }
    }


    @Override
    public void onPurchaseOrderLoaded(PurchaseOrderSingleResponse purchaseOrderSingleResponse, boolean shouldPromptChargeDialogOnQrScan) {
        // The base handling runs first; the QR-scan prompt, gift card flag and refund check below
        // run after it on the loaded order.
        super.onPurchaseOrderLoaded(purchaseOrderSingleResponse, shouldPromptChargeDialogOnQrScan);
        if (shouldPromptChargeDialogOnQrScan) {
            promptChargeDialogOnQRScan();
        }

        // Recomputed on every load, so navigation after payment follows the latest order contents.
        isGiftCardPurchase = GiftCardUtil.isGiftCardOrder(purchaseOrderSingleResponse);
        // The refund flow starts only when the intent carries the refund flag and the loaded order
        // is not already VOID.
        if (getIntent().getBooleanExtra(ContextHelper.PURCHASE_ORDER_REFUND_INTENT, false) && !purchaseOrderSingleResponse.getPurchaseStatus().equals(
                "VOID")) {

            Serializable refundTempToken = getIntent().getSerializableExtra(ContextHelper.PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT);

            onMoreOptionsClk(null, true, getIntent().getStringExtra(ContextHelper.PURCHASE_ORDER_REFUND_REASON_INTENT), refundTempToken != null ? (ClerkLoginResponse) refundTempToken : null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        thisActivity = this;
        parentLayout = findViewById(R.id.rootView);
        purchaseSingleChargeNowBtn = findViewById(R.id.purchaseSingleChargeNowBtn);
        purchaseSingleVerifyAgeBtn = findViewById(R.id.purchaseSingleVerifyAgeBtn);
        // Keeps the bound BluetoothService in the inherited fields. Every write to the customer
        // screen in this activity checks isBluetoothServiceBound, so nothing is sent until
        // onServiceConnected has run.
        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
                bluetoothService = binder.getService();
                isBluetoothServiceBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                isBluetoothServiceBound = false;
            }
        };

        Intent intent = new Intent(this, BluetoothService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The connection itself arrives
        // later through mConnection.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        localTerminalType = ContextHelper.getLocalTerminalType(ctx);
        deviceSerial = DeviceSerialUtil.getDeviceSerial(ctx);
        IntentFilter filter = new IntentFilter();
        filter.addAction("update.content");
        // Receives messages relayed by the Bluetooth service in the "bluetoothServiceMessage"
        // extra; intents without that extra are ignored.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String bluetoothServiceMessage = intent.getStringExtra("bluetoothServiceMessage");

                if (bluetoothServiceMessage != null) {
                    BluetoothUIMessage bluetoothUIMessage = gson.fromJson(bluetoothServiceMessage, BluetoothUIMessage.class);
                    Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>bluetoothServiceMessage>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.d(TAG, bluetoothServiceMessage);
                    Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>bluetoothServiceMessage>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    // Only MESSAGE_READ carries customer-screen content, which is itself JSON for
                    // an AuxiliaryScreenPayload. A parse failure is logged.
                    if (bluetoothUIMessage.getMessageType().equals(BluetoothUIMessage.MessageType.MESSAGE_READ)) {
                        try {
                            auxiliaryScreenPayload = gson.fromJson(bluetoothUIMessage.getContent(), AuxiliaryScreenPayload.class);
                        } catch (Exception exception) {
                            Log.e(TAG, String.valueOf(exception.getMessage()));
                        }

                        if (auxiliaryScreenPayload != null) {
                            // The customer answered the age prompt. A decline is patched to the
                            // order as not verified before the dialog switches to the cancelled
                            // view. An acceptance only switches the view, leaving the patch to the
                            // operator's accept button. These branches use
                            // auxScreenWaitingDialogLayoutBinding, which exists only after
                            // showAuxiliaryScreenWaitingDialog has run.
                            if (auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.ALCOHOL_AGREEMENT_SUCCESS) ||
                                    auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.ALCOHOL_AGREEMENT_DECLINE)) {
                                auxScreenWaitingDialogLayoutBinding.waitingDialogWaitingBodyContent.setVisibility(View.GONE);
                                auxScreenWaitingDialogLayoutBinding.updatingOrderBodyContent.setVisibility(View.VISIBLE);
                                boolean success = auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.ALCOHOL_AGREEMENT_SUCCESS);
                                String token = ContextHelper.getJalrivikMerchantToken(ctx);

                                if (!success) {
                                    new PatchPurchaseOrderAgeVerificationAsyncTask(token, selectedBusiness.getId(), serviceURLHelper.getServiceURL(), salesOrder, success, new AsyncTaskCallback() {
                                        @Override
                                        public void onTaskCompleted(Object result) throws IOException {
                                            if (result instanceof PurchaseOrderUpdateResponse) {
                                                auxScreenWaitingDialogLayoutBinding.updatingOrderBodyContent.setVisibility(View.GONE);
                                                updateWaitingForAgeVerificationViews();
                                            }
                                        }
                                    }).execute("");
                                } else {
                                    auxScreenWaitingDialogLayoutBinding.updatingOrderBodyContent.setVisibility(View.GONE);
                                    updateWaitingForAgeVerificationViews();
                                }
                            } else if (auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.LINE_ITEM_DISPLAY_MOBILE_NUMBER_UPDATE)) {
                                for (AuxiliaryScreenPayload.AdditionalInfo additionalInfo : auxiliaryScreenPayload.getAdditionalInfoList()) {
                                    if (additionalInfo.getId().equals("CUSTOMER_MOBILE_NUMBER_UPDATE")) {
                                        mobileNumberInputViewModel.setBmTextBroadcastStatus(TextBroadcastStatus.DISABLED);
                                        mobileNumberInputViewModel.setMobileNumber(additionalInfo.getValue());
                                    }
                                }
                            } else if (auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.LINE_ITEM_DISPLAY_MOBILE_NUMBER_COMPLETE)) {
                                String mobileNumber = "";
                                Boolean isEntryCancelled = false;
                                for (AuxiliaryScreenPayload.AdditionalInfo additionalInfo : auxiliaryScreenPayload.getAdditionalInfoList()) {
                                    if (additionalInfo.getId().equals("CUSTOMER_MOBILE_NUMBER_COMPLETE")) {
                                        isEntryCancelled = Boolean.valueOf(additionalInfo.getValue());
                                    } else if (additionalInfo.getId().equals("CUSTOMER_MOBILE_NUMBER_VALUE")) {
                                        mobileNumber = additionalInfo.getValue();
                                    }
                                }

                                onMobileNumberSelectionComplete(mobileNumber, false, isEntryCancelled);
                            }
                        }

                    } else if (bluetoothUIMessage.getMessageType().equals(BluetoothUIMessage.MessageType.DISCONNECTED)) {
                        if (auxScreenWaitingDialog != null) {
                            auxScreenWaitingDialog.dismiss();
                        }
                        UIHelper.showToast(getString(R.string.customer_screen_disconnected_txt), thisActivity);
                    }
                }
            }
        };
        // Registered here for the first start; onStop unregisters it and onRestart registers it
        // again.
        registerReceiver(broadcastReceiver, filter);
        // Clears anything left on the customer screen. It does nothing while the service binding
        // has not yet delivered bluetoothService.
        closePreviousCustomerScreenViews();
        // The helper receives the app's files directory path and this activity as its
        // IPaxPaymentListener.
        paxPaymentHelper = new PaxPaymentHelper(ctx, thisActivity.getApplicationContext().getFilesDir().getAbsolutePath(), this);
        mobileNumberInputViewModel = ViewModelProviders.of(this).get(MobileNumberInputViewModel.class);
        // Each stored number change is offered to the customer screen as an update.
        // sendToCustomerScreen decides from the broadcast status whether it is actually sent.
        mobileNumberInputViewModel.getMobileNumber().observe(this, mobileNumber -> {
            List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
            BusinessManagerPayload.AdditionalInfo additionalInfo = new BusinessManagerPayload.AdditionalInfo();
            additionalInfo.setId("CUSTOMER_MOBILE_NUMBER_UPDATE");
            additionalInfo.setValue(mobileNumber);
            additionalInfoList.add(additionalInfo);
            sendToCustomerScreen(additionalInfoList, BusinessManagerPayload.PayloadType.LINE_ITEM_DISPLAY_MOBILE_NUMBER_UPDATE);
        });
    }


    /**
     * Builds a fresh waiting dialog and binding on each call, replacing the fields the terminal
     * callbacks use. The cancel button and the close icon both ask PaxPaymentHelper to cancel its
     * transaction before closing, whichever local flow opened the dialog.
     */
    private void showPaxPaymentWaitingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(this);
        paxPaymentWaitingLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.aux_screen_waiting_dialog_layout, null, false);
        alertDialogBuilder.setView(paxPaymentWaitingLayoutBinding.getRoot());
        paxPaymentWaitingDialog = alertDialogBuilder.create();
        paxPaymentWaitingLayoutBinding.dialogTitle.setText(getString(R.string.purchase_order_screen_payment_header_txt));
        paxPaymentWaitingLayoutBinding.waitingDialogBodyContent.setText(getString(R.string.purchase_order_single_wait_for_customer_txt));

        paxPaymentWaitingLayoutBinding.cancelWaitingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paxPaymentHelper.cancelTransaction();
                paxPaymentWaitingDialog.dismiss();
            }
        });

        paxPaymentWaitingLayoutBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paxPaymentHelper.cancelTransaction();
                paxPaymentWaitingDialog.dismiss();
            }
        });

        paxPaymentWaitingDialog.show();
        // Touches outside the dialog do not close it; only its two buttons or a callback do.
        paxPaymentWaitingDialog.setCanceledOnTouchOutside(false);
    }

    private void setPaymentResponse(PaymentResponse p) {
        // Writes the SDK response to standard output; nothing else keeps it.
        System.out.println(p);
    }

    /**
     * Once the terminal has taken the payment, the cancel controls are hidden and the text changes
     * to a wait message, because only the server report remains. The binding is null only if no
     * waiting dialog has been shown in this activity.
     */
    public void markOrderAsPaid(PaymentResponse p) {
        if (paxPaymentWaitingLayoutBinding != null) {
            paxPaymentWaitingLayoutBinding.dialogClose.setVisibility(View.GONE);
            paxPaymentWaitingLayoutBinding.cancelWaitingBtn.setVisibility(View.GONE);
            paxPaymentWaitingLayoutBinding.waitingDialogBodyContent.setText(getString(R.string.purchase_order_single_wait_txt));
        }

        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        String token = ContextHelper.getJalrivikMerchantToken(this);
        // Reports the SDK response as a PAX payment together with the device serial and merchant
        // token; this activity is the task's listener.
        new LocalTerminalPaymentViaSDKAsyncTask(salesOrder, businessInfo, TerminalType.PAX, p, this, token, deviceSerial).execute();
    }


    /**
     * Runs only when the opening intent asks for the charge selection. Age verification comes
     * first when all of these hold: verification is enabled for the business, the order is not a
     * gift card order, it lacks the AGE_VERIFIED flag, and its status is ACCEPTED or PENDING.
     * Otherwise the Charge Now path starts directly. For example, a PENDING order with
     * verification enabled and no flag opens the age prompt.
     */
    private void promptChargeDialogOnQRScan() {
        if (getIntent().getBooleanExtra(ContextHelper.PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION, false)) {
            boolean acceptedOrder = salesOrder.getPurchaseStatus().equals("ACCEPTED");
            boolean pendingOrder = salesOrder.getPurchaseStatus().equals("PENDING");

            if (businessHelper.isAgeVerificationEnabled() && !GiftCardUtil.isGiftCardOrder(salesOrder) && !PurchaseOrderHelper.checkAdditionalInfoBoolean(salesOrder, PurchaseOrderAdditionalInfoKeys.AGE_VERIFIED) && (acceptedOrder || pendingOrder)) {
                verifyAgeButtonPressed(findViewById(R.id.purchaseSingleVerifyAgeBtn));
            } else {
                purchaseSingleChargeNowClk(findViewById(R.id.purchaseSingleChargeNowBtn));
            }
        }
    }


    @Override
    public void onShowLineItemsOnAuxScreenPressed() {
        showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker.OTHER);
    }


    @Override
    public void onAddDiscountAcceptPressed(String colllectedPin, String discountAmountStr, String discountPercentageString, View purchaseSingleView, Dialog dialog) {
        // Builds an add operation on /discount that holds both the amount and the percentage. A
        // non-null collected PIN replaces the stored merchant token as the credential sent with
        // the request.
        Discount discount = new Discount();
        discount.setAmount(Double.parseDouble(String.valueOf(discountAmountStr)));
        discount.setPercentage(ContextHelper.parseDouble(discountPercentageString));

        AddItemDiscountRequest addItemDiscountRequest = new AddItemDiscountRequest();
        addItemDiscountRequest.setValue(discount);
        addItemDiscountRequest.setOp("add");
        addItemDiscountRequest.setPath(String.format("/discount"));

        String token = ContextHelper.getJalrivikMerchantToken(ctx);
        if (colllectedPin != null) {
            token = colllectedPin;
        }
        new PurchaseOrderSingleAddItemDiscountAsyncTask((PurchaseOrderSingleViewActivity) ctx, ContextHelper.getBusinessInfo(ctx), serviceURLHelper.getServiceURL(), addItemDiscountRequest, token, salesOrder.getTransactionId(), purchaseSingleView, dialog, getBluetoothService(), isBluetoothServiceBound()).execute("");
    }


    /**
     * Scans the attached USB devices, asks permission for each through mPermissionIntent, and
     * treats a device with the expected vendor and product ids as the drawer. The first loop only
     * counts devices for the log. requestPermission only starts the system prompt; its answer
     * reaches mUsbReceiver separately while this method carries on. When several devices match,
     * each in turn becomes connectedCashDrawer and is checked.
     */
    private void detectCashDrawer() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "detectCashDrawer() called");
        manager = (UsbManager) getSystemService(Activity.USB_SERVICE);
        HashMap<String, UsbDevice> connectedCashDrawers = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = connectedCashDrawers.values().iterator();
        int devicecount = 0;
        while (deviceIterator.hasNext()) {
            devicecount++;
            deviceIterator.next();
        }
        if (devicecount == 0) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "No Usb devices detected");
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb devices detected > " + String.valueOf(devicecount));
        }
        for (UsbDevice device : connectedCashDrawers.values()) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb devices permission prompt for > " + device.getDeviceName());
            manager.requestPermission(device, mPermissionIntent);
            Log.d(String.valueOf(device.getVendorId()), String.valueOf(device.getProductId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Device Name " + device.getDeviceName());
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB vendor id " + String.valueOf(device.getVendorId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB product id " + String.valueOf(device.getProductId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Protocal " + String.valueOf(device.getDeviceProtocol()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, device.toString());
            // Check if the device is the expected APG cash drawer
            if ((device.getVendorId() == 1989) & (device.getProductId() == 1280)) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Device is the expected APG Cash drawer");
                connectedCashDrawer = device;
                // The status check reads getManufacturerName and getSerialNumber, which exist from
                // Lollipop on, so older versions stop here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Manufacture Name " + device.getManufacturerName());
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Product Name " + device.getProductName());
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Serial " + device.getSerialNumber());
                    this.checkCashDrawerStatus();
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Trying to invoke a cash drawer code on version which is not supported");
                }
            } else {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "This is some other usb devices that is connected");
            }
        }
    }


    /**
     * Derives the drawer's id from its serial and reads the drawer state. It opens the drawer only
     * when the state is CLOSED; an open drawer or an unreadable state gives a toast instead.
     */
    private void checkCashDrawerStatus() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkCashDrawerStatus()");
        if (this.connectedCashDrawer != null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "get Connection not null");
            int vendorId = this.connectedCashDrawer.getVendorId();
            int productId = this.connectedCashDrawer.getProductId();
            String manufactureName = this.connectedCashDrawer.getManufacturerName();
            int index = manufactureName.indexOf("V");
            String pinId = manufactureName.substring(index + 2, index + 3);
            String logic = manufactureName.substring(index + 3);
            String serialNumber = this.connectedCashDrawer.getSerialNumber();
            // The id is the two characters that start four positions after "HID". For a serial
            // containing "HID 3A", index2 points at H and substring(index2 + 4, index2 + 6) gives
            // "3A".
            int index2 = serialNumber.indexOf("HID");
            this.hid = serialNumber.substring(index2 + 4, index2 + 6);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkCashDrawerStatus() HID > " + this.hid);
            CashDrawerStatus cashDrawerStatus = this.getCashDrawerStatus();

            switch (cashDrawerStatus) {
                case OPEN:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status open prompting to close cash drawer");
                    UIHelper.showToast(getString(R.string.cash_drawer_open_txt), thisActivity);
                    break;
                case CLOSED:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status closed opening cash drawer");
                    this.openCashDrawer();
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
     * Opens a connection, claims interface 0 with force set so any kernel driver is detached, and
     * sends the fixed two-byte command as a control transfer. The event is then logged to the
     * server whatever the transfer returns; only an exception skips the log.
     */
    private void openCashDrawer() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() called");
        UsbDeviceConnection getConnection = this.manager.openDevice(this.connectedCashDrawer);
        if (getConnection == null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection null");
            UIHelper.showToast(getString(R.string.purchase_order_cash_drawer_error), thisActivity);
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection not null");
            UsbInterface cashDrawerInterface = this.connectedCashDrawer.getInterface(0);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() claiming interface");
            getConnection.claimInterface(cashDrawerInterface, true);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() claiming interface success");
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "sending command to cash drawer to open ");
            byte[] drawerOpenCommand = new byte[]{(byte) 1, (byte) 1};
            try {
                int response = getConnection.controlTransfer(33, 9, 0, 0, drawerOpenCommand, drawerOpenCommand.length,
                        (int) this.usbConnectionTimeout);
                sendCrashDrawerLog();
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "exception occurred while opening cash drawer");
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, e.getMessage());
            }
        }
    }

    /**
     * Records a cash drawer event of type TRANSACTION for the current order's transaction id on
     * the server.
     */
    private void sendCrashDrawerLog() {
        new CashDrawerEventLogAsyncTask(ContextHelper.getJalrivikMerchantToken(this),
                                        selectedBusiness.getId(), serviceURLHelper.getServiceURL(), new CashDrawerEventLogRequest("TRANSACTION", salesOrder.getTransactionId())).execute();
    }


    /**
     * Reads the drawer state over USB. It claims interface 0, sends the fixed two-byte status
     * command on the control pipe, then reads up to 256 bytes from endpoint 0. Only a reply of
     * exactly two bytes is interpreted. All of these map to UNKNOWN: the -1 that bulkTransfer
     * returns on failure, any other length, a connection that cannot be opened, and any exception.
     */
    private CashDrawerStatus getCashDrawerStatus() {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() called");
        UsbDeviceConnection getConnection = this.manager.openDevice(this.connectedCashDrawer);
        if (getConnection == null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() get Connection null");
            return CashDrawerStatus.UNKNOWN;
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() get Connection NOT null");
            UsbInterface intf = this.connectedCashDrawer.getInterface(0);
            // Endpoint 0 of interface 0 is the one the reply is read from.
            UsbEndpoint endpoint = intf.getEndpoint(0);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, endpoint != null ? "endpoint not null  " : "endpoint null");
            String count = Integer.toString(intf.getEndpointCount());
            String hasPermission = Boolean.toString(this.manager.hasPermission(this.connectedCashDrawer));
            String newline = System.getProperty("line.separator");
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG,
                    "No. endpoints: " + count + "  Permission: " + hasPermission + newline);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Going to try get status call ");
            // The interface is claimed with force before the transfers, as openCashDrawer also
            // does.
            getConnection.claimInterface(intf, true);
            byte[] checkStatusCommand = new byte[]{(byte) 0, (byte) 0};
            byte[] returnDataStatus;
            try {
                int controlTransfer = getConnection.controlTransfer(0x21, 9, 0, 0, checkStatusCommand,
                        checkStatusCommand.length, 0);
                returnDataStatus = new byte[256];
                int numofDataReceived = getConnection.bulkTransfer(endpoint, returnDataStatus, 256,
                        (int) this.usbConnectionTimeout);
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes >> " + String.valueOf(numofDataReceived));
                if (numofDataReceived == -1) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes -1");
                    return CashDrawerStatus.UNKNOWN;
                } else if (numofDataReceived == 2) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes 2");
                    // Byte 1 of the reply must carry the drawer id from the serial, and byte 0
                    // then holds the state. For example, with hid "3A", a reply {0x02, 0x3A} gives
                    // ds "02" and CLOSED, while {0x02, 0x3B} is rejected as UNKNOWN.
                    String hexByte = String.format("%02x", returnDataStatus[1]);
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG,
                            "no of bytes 2 is this equal to hid >>" + hexByte);

                    if (hexByte.equalsIgnoreCase(this.hid) == true) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Yes it is ");
                        String ds = String.format("%02x", returnDataStatus[0]);
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ds >> " + ds);

                        switch (ds) {

                            case "01":
                                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Current Cash drawer status is open");
                                return CashDrawerStatus.OPEN;
                            case "02":
                                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Current Cash drawer status is Closed");
                                return CashDrawerStatus.CLOSED;
                            default:
                                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Current Cash drawer status is Unknown");
                                return CashDrawerStatus.UNKNOWN;
                        }
                    } else {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "NO it is not ");
                        return CashDrawerStatus.UNKNOWN;
                    }
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes not -1 or 2");
                    return CashDrawerStatus.UNKNOWN;
                }
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Exception during cash drawer detection ");
                FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, e.getMessage());
                return CashDrawerStatus.UNKNOWN;
            }
        }
    }

    /**
     * Result of getCashDrawerStatus. UNKNOWN covers every failure and any state byte other than 01
     * or 02.
     */
    private enum CashDrawerStatus {
        OPEN, CLOSED, UNKNOWN
    }


    /**
     * Switches the age dialog to match the customer's answer held in auxiliaryScreenPayload. An
     * acceptance shows the accepted panel. A decline also hides and disables Charge Now and brings
     * back the verify-age button, so payment cannot start until age is verified again. Any other
     * payload type changes nothing.
     */
    private void updateWaitingForAgeVerificationViews() {
        if (auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.ALCOHOL_AGREEMENT_SUCCESS)) {
            auxScreenWaitingDialogLayoutBinding.waitingDialogAcceptedBodyContent.setVisibility(View.VISIBLE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogCancelledBodyContent.setVisibility(View.GONE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogWaitingBodyContent.setVisibility(View.GONE);
        } else
            if (auxiliaryScreenPayload.getPayloadType().equals(AuxiliaryScreenPayload.PayloadType.ALCOHOL_AGREEMENT_DECLINE)) {
            purchaseSingleChargeNowBtn.setVisibility(View.GONE);
            purchaseSingleChargeNowBtn.setEnabled(false);
            purchaseSingleVerifyAgeBtn.setVisibility(View.VISIBLE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogAcceptedBodyContent.setVisibility(View.GONE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogWaitingBodyContent.setVisibility(View.GONE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogCancelledBodyContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update.content");
        registerReceiver(broadcastReceiver, filter);
        bindService(new Intent(this, BluetoothService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Removes the receiver and the service binding. Each call throws IllegalArgumentException
        // when nothing is registered or bound; the exception is caught so a repeated stop does not
        // crash. The bound flag is cleared here because onServiceDisconnected is not called for an
        // unbind the app requests itself.
        super.onStop();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        isBluetoothServiceBound = false;

        if (orderCashTenderChangeDialog != null)
            orderCashTenderChangeDialog.dismiss();
    }


    /**
     * Opens the age prompt; the argument tells promptConsumerView whether a customer screen is
     * connected.
     */
    public void verifyAgeButtonPressed(View view) {
        promptConsumerView(bluetoothService != null && bluetoothService.getConnectivityStatus());
    }


    /**
     * Asks the operator to confirm, then patches the order that the kitchen rejected so it goes
     * back to the kitchen.
     */
    public void revertKitchenOrderReject(View view) {

        UIHelper.showDialog(String.format(getString(R.string.purchase_order_send_back_to_kitchen_txt)), thisActivity, ContextHelper.DIALOG_STATUS.SUCCESS, getString(R.string.yes_text), getString(R.string.no_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinearLayout warningLayout = findViewById(R.id.warningLayout);
                        patchOrderRejectedFromKitchen(selectedBusiness.getId(), salesOrder, warningLayout);
                    }
                });
    }


    @Override
    public void showWebViewOnAuxScreen(boolean isGiftCard) {
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
            BusinessManagerPayload.AdditionalInfo additionalInfo = new BusinessManagerPayload.AdditionalInfo();
            additionalInfo.setId("WEBVIEW_DATA");
            WebViewData webViewData = new WebViewData();
            if(isGiftCard) {
                webViewData.setWebUrl("https://guides.example/terminal-payments/giftcard-payments.html");
            } else {
                webViewData.setWebUrl("https://guides.example/terminal-payments/ingenico-ipp350-terminal-payment-instructions.html");
            }
            webViewData.setTimeoutSeconds(0);
            additionalInfo.setValue(gson.toJson(webViewData));
            additionalInfoList.add(additionalInfo);
            BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.WEB_VIEW, additionalInfoList);
            String jsonPayload = gson.toJson(payload);
            // Binding and connectivity are checked together right before the write.
            if (isBluetoothServiceBound && bluetoothService != null && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
            }
        } else {
            UIHelper.showToast(getString(R.string.customer_screen_disconnected_txt), thisActivity);
        }
    }

    @Override
    public void hideWebViewOnAuxScreen() {
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.WEB_VIEW_FINISH, null);
            String jsonPayload = gson.toJson(payload);
            if (isBluetoothServiceBound && bluetoothService != null && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
            }
        } else {
            UIHelper.showToast(getString(R.string.customer_screen_disconnected_txt), thisActivity);
        }
    }



    @Override
    public void onPurchaseSinglePreviousClick(View view) {
        Intent intent = new Intent();
        boolean shouldReloadOnBackPressed = getIntent().getBooleanExtra("SHOULD_REFRESH_LIST_ON_DETAIL_PAGE_BACK", false);
        intent.putExtra("RELOAD_LIST_VIEW_INTENT", (businessHelper.getOrderStateChangeRedirectionTarget().equals(BusinessManagerConfigUtil.StateChangeRedirectionDestination.NONE) ? true : shouldReloadOnBackPressed));
        setResult(Activity.RESULT_OK, intent);
        closePreviousCustomerScreenViews();
        finish();
    }


    /**
     * Sends AGE_VERIFICATION to the customer screen and opens the waiting dialog. With no
     * connected screen the dialog still opens, so the operator can confirm through its accept
     * button. With a connected screen that is not yet bound, neither the message nor the dialog
     * appears.
     */
    private void promptConsumerView(boolean bluetoothServiceConnectedAndAvailable) {
        List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
        BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.AGE_VERIFICATION, additionalInfoList);
        String jsonPayload = gson.toJson(payload);
        if (bluetoothServiceConnectedAndAvailable) {
            if (isBluetoothServiceBound && bluetoothService != null && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
                showAuxiliaryScreenWaitingDialog();
            }
        } else {
            showAuxiliaryScreenWaitingDialog();
        }
    }


    /**
     * Sends the whole order as JSON under SALES_ORDER_OBJECT. It adds whether the mobile number
     * prompt should be visible for this invoker, any number already on the order, and the screen
     * mode name. If the service is not bound and connected, the message is dropped without notice.
     */
    private void showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker customerScreenLineItemUIInvoker) {
        List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
        additionalInfoList.add(new BusinessManagerPayload.AdditionalInfo("SALES_ORDER_OBJECT", gson.toJson(salesOrder)));
        // Visibility depends on the order, the business settings and which action invoked the
        // display; an existing number is included only when the prompt is visible.
        if (PurchaseOrderHelper.shouldPromptNumberPrompt(salesOrder, businessHelper, customerScreenLineItemUIInvoker)) {
            PurchaseOrderHelper.getCustomerMobileNumber(salesOrder, businessHelper).ifPresent(mobileNumber -> {
                additionalInfoList.add(new BusinessManagerPayload.AdditionalInfo("CUSTOMER_MOBILE_NUMBER_UPDATE", mobileNumber));
            });
            additionalInfoList.add(new BusinessManagerPayload.AdditionalInfo("CUSTOMER_MOBILE_NUMBER_VISIBLE", "true"));
        } else {
            additionalInfoList.add(new BusinessManagerPayload.AdditionalInfo("CUSTOMER_MOBILE_NUMBER_VISIBLE", "false"));
        }
        additionalInfoList.add(new BusinessManagerPayload.AdditionalInfo("CUSTOMER_MOBILE_NUMBER_VIEW_MODE", businessHelper.getCustomerScreenMode().name()));
        BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.LINE_ITEMS_DISPLAY, additionalInfoList);
        String jsonPayload = gson.toJson(payload);
        if (isBluetoothServiceBound && bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            bluetoothService.writeToAuxiliaryScreen(jsonPayload);
        }
    }

    private void closePreviousCustomerScreenViews() {
        // FINISH_ALL asks the customer screen to close its views. It is sent when the activity
        // starts and before it finishes or returns a result.
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
            BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.FINISH_ALL, additionalInfoList);
            String jsonPayload = gson.toJson(payload);
            if (isBluetoothServiceBound && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
            }
        }
    }

    private void finishLineItemsViewsOnCustomerScreen() {
        // Ends only the line-item display. It is used after a terminal payment succeeds or fails
        // and when a fully paid cash order is done.
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
            BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.LINE_ITEMS_DISPLAY_FINISH, additionalInfoList);
            String jsonPayload = gson.toJson(payload);
            if (isBluetoothServiceBound && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
            }
        }
    }

    /**
     * Builds the age verification dialog with a fresh binding, replacing the one the broadcast
     * receiver updates. A PurchaseRestrictedAge store-front config, whatever its value, swaps the
     * accepted text for a string resource. Cancel buttons withdraw the prompt from the customer
     * screen. The reject buttons reject the order. The accept button saves the verification and
     * goes straight on to Charge Now.
     */
    private void showAuxiliaryScreenWaitingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(this);
        auxScreenWaitingDialogLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.aux_screen_waiting_dialog_layout, null, false);
        alertDialogBuilder.setView(auxScreenWaitingDialogLayoutBinding.getRoot());
        auxScreenWaitingDialog = alertDialogBuilder.create();

        Business businessInfo = ContextHelper.getBusinessInfo(ctx);
        if (businessInfo.getStoreFrontConfigurations() != null && businessInfo.getStoreFrontConfigurations().getConfigs() != null) {
            for (AdditionalInfo info : businessInfo.getStoreFrontConfigurations().getConfigs()) {
                if (info.getName().equals("PurchaseRestrictedAge")) {
                    String updatedText = getResources().getString(R.string.purchase_order_aux_screen_age_verify_success_txt);
                    auxScreenWaitingDialogLayoutBinding.customerAcceptedAgeText.setText(updatedText);
                }
            }
        }
        // Both cancel buttons withdraw the customer prompt and bring back the verify-age button;
        // the close icon withdraws the prompt but leaves the button as it is.
        auxScreenWaitingDialogLayoutBinding.cancelWaitingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAgeVerificationPrompt();
                purchaseSingleVerifyAgeBtn.setVisibility(View.VISIBLE);
                auxScreenWaitingDialog.dismiss();
            }
        });

        auxScreenWaitingDialogLayoutBinding.cancelledVerificationCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAgeVerificationPrompt();
                purchaseSingleVerifyAgeBtn.setVisibility(View.VISIBLE);
                auxScreenWaitingDialog.dismiss();

            }
        });

        auxScreenWaitingDialogLayoutBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAgeVerificationPrompt();
                auxScreenWaitingDialog.dismiss();
            }
        });

        // Both reject buttons close the dialog and reject the order through rejectOrder.
        auxScreenWaitingDialogLayoutBinding.cancelledVerificationRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auxScreenWaitingDialog.dismiss();
                rejectOrder();
            }
        });


        auxScreenWaitingDialogLayoutBinding.markOrderAsRejectedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auxScreenWaitingDialog.dismiss();
                rejectOrder();
            }
        });

        // Patches the order as age verified. Only a PurchaseOrderUpdateResponse goes further: it
        // restores Charge Now, hides verify-age and starts the charge flow.
        auxScreenWaitingDialogLayoutBinding.markOrderAsAcceptedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auxScreenWaitingDialogLayoutBinding.updatingOrderBodyContent.setVisibility(View.VISIBLE);
                auxScreenWaitingDialogLayoutBinding.waitingDialogAcceptedBodyContent.setVisibility(View.GONE);
                String token = ContextHelper.getJalrivikMerchantToken(ctx);
                new PatchPurchaseOrderAgeVerificationAsyncTask(token, selectedBusiness.getId(), serviceURLHelper.getServiceURL(), salesOrder, true, new AsyncTaskCallback() {
                    @Override
                    public void onTaskCompleted(Object result) throws IOException {
                        if (result instanceof PurchaseOrderUpdateResponse) {
                            auxScreenWaitingDialog.dismiss();// Auto click charge now after successful age verification
                            purchaseSingleChargeNowBtn.setVisibility(View.VISIBLE);
                            purchaseSingleChargeNowBtn.setEnabled(true);
                            purchaseSingleVerifyAgeBtn.setVisibility(View.GONE);
                            purchaseSingleChargeNowClk(findViewById(R.id.purchaseSingleChargeNowBtn));
                        }
                    }

                }).execute("");
            }
        });

        // When CustomerScreen.AgeVerify.CustomerAcceptance.Required is "true" (name and value both
        // compared ignoring case), the dialog waits for the customer's answer. Otherwise it opens
        // on the accepted panel, so the operator can confirm at once.
        boolean isAgeVerificationCustomerAcceptanceRequired = false;
        if (businessInfo.getBusinessManagerConfigurations() != null && businessInfo.getBusinessManagerConfigurations().getConfigs() != null &&
                !businessInfo.getBusinessManagerConfigurations().getConfigs().isEmpty()) {
            for (AdditionalInfo info : businessInfo.getBusinessManagerConfigurations().getConfigs()) {
                if (info.getName().equalsIgnoreCase("CustomerScreen.AgeVerify.CustomerAcceptance.Required") && info.getValue().equalsIgnoreCase(
                        "true")) {
                    isAgeVerificationCustomerAcceptanceRequired = true;
                    break;
                }
            }
        }

        if (isAgeVerificationCustomerAcceptanceRequired) {
            auxScreenWaitingDialogLayoutBinding.waitingDialogWaitingBodyContent.setVisibility(View.VISIBLE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogAcceptedBodyContent.setVisibility(View.GONE);
        } else {
            auxScreenWaitingDialogLayoutBinding.waitingDialogWaitingBodyContent.setVisibility(View.GONE);
            auxScreenWaitingDialogLayoutBinding.waitingDialogAcceptedBodyContent.setVisibility(View.VISIBLE);
        }

        auxScreenWaitingDialog.show();
        auxScreenWaitingDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Rejects the order on the server, changes the local status to REJECTED and hides both action
     * buttons. It also sets the static refresh flags so the rejected and new order lists reload.
     */
    public void rejectOrder() {
        auxScreenWaitingDialog.dismiss();
        new PurchaseOrderSingleChangeOrderStatusAsyncTask(thisActivity, ContextHelper.getBusinessInfo(ctx).getId(), serviceURLHelper.getServiceURL
                (), salesOrder, "REJECTED", "", parentLayout, jalrivikToken).execute("");

        changeOrderStatus(PurchaseOrderStatus.OrderStatus.REJECTED);
        purchaseSingleVerifyAgeBtn.setVisibility(View.GONE);
        purchaseSingleChargeNowBtn.setVisibility(View.GONE);
        RejectedOrderFragment.setAllowRefresh(true);
        NewOrderFragment.setAllowRefresh(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAgeVerificationPrompt();
        closePreviousCustomerScreenViews();
        paxPaymentHelper.cancelTransaction();
    }


    /**
     * Sends AGE_VERIFICATION_CANCEL so the customer screen drops its age prompt; nothing is sent
     * without a bound, connected screen.
     */
    private void cancelAgeVerificationPrompt() {
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            List<BusinessManagerPayload.AdditionalInfo> additionalInfoList = new ArrayList<>();
            BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.AGE_VERIFICATION_CANCEL,
                    additionalInfoList);
            String jsonPayload = gson.toJson(payload);
            if (isBluetoothServiceBound && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
            }
        }
    }

    @Override
    protected void showCustomerMobileNumberDialog() {
        mobileNumberInputViewModel.promptChargeDialogOnNumberUpdate(false);
        showMobileNumberInputDialog();
        showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker.ADD_NUMBER);
    }

    @Override
    public void purchaseSingleChargeNowClk(View view) {
        if ((isInPayableState(salesOrder)) && !salesOrder.getPurchaseStatus().equalsIgnoreCase("VOID") && !salesOrder.getPurchaseStatus().equalsIgnoreCase("REJECTED")) {
            showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker.ADD_PAYMENT);
            showChargeNowOrMobileNumberInput(true);
        }
    }

    private boolean isInPayableState(PurchaseOrderSingleResponse salesOrder) {
        return salesOrder.getPaymentStatus().equalsIgnoreCase(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name()) ||
                salesOrder.getPaymentStatus().equalsIgnoreCase(PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name());
    }


    private void showMobileNumberInputDialog() {
        // Pre-fills any number already on the order, converted by the business's country rule. It
        // then replaces an existing dialog with the same tag, so only one dialog is shown.
        PurchaseOrderHelper.getCustomerMobileNumber(salesOrder, businessHelper).ifPresent(mobileNumber -> mobileNumberInputViewModel.setMobileNumber(businessHelper.getMobileNumberForCountry(mobileNumber)));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideExistingMobileInput();
        MobileNumberInputFragment.newInstance().show(ft, "fragment_mobile_number_input");
    }

    private void hideExistingMobileInput() {
        // Dismisses the number dialog if one is showing under the shared tag, and does nothing
        // when there is none.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_mobile_number_input");
        if (prev != null) {
            DialogFragment df = (DialogFragment) prev;
            df.dismiss();
        }
    }

    /**
     * Send path for mobile number messages. Unlike the other writers, it also requires the view
     * model's broadcast status to be ENABLED or INITIAL. That lets a number received from the
     * customer screen be stored without being sent back.
     */
    private void sendToCustomerScreen(List<BusinessManagerPayload.AdditionalInfo> mobileNumberData,
            BusinessManagerPayload.PayloadType payloadType) {
        TextBroadcastStatus textBroadcastStatus = mobileNumberInputViewModel.getBmTextBroadcastStatus();
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()
                && (textBroadcastStatus == TextBroadcastStatus.ENABLED || textBroadcastStatus == TextBroadcastStatus.INITIAL)) {
            BusinessManagerPayload payload = new BusinessManagerPayload(payloadType, mobileNumberData);
            String jsonPayload = gson.toJson(payload);
            if (isBluetoothServiceBound) {
                bluetoothService.writeToAuxiliaryScreen(jsonPayload);
            }
        }
    }

    /**
     * Chooses between the number prompt and payment. When called from Charge Now and a prompt is
     * required, the prompt opens with the flag set. When entry finishes,
     * onMobileNumberSelectionComplete calls back here with false, which goes to
     * showCashOrChargeDialog. Every other call closes any prompt and opens the payment choice.
     */
    private void showChargeNowOrMobileNumberInput(boolean invokeFromChargeNowPayment) {
        if (invokeFromChargeNowPayment && PurchaseOrderHelper.shouldPromptNumberPrompt(salesOrder, businessHelper, CustomerScreenLineItemUIInvoker.ADD_PAYMENT)) {
            mobileNumberInputViewModel.promptChargeDialogOnNumberUpdate(true);
            showMobileNumberInputDialog();
        } else {
            hideExistingMobileInput();
            showCashOrChargeDialog();
        }
    }


    @Override
    protected void handleCardPayment(Double total, boolean isSplitPayment) {
        // After the base handling, a split payment on any local terminal is refused with a toast,
        // so only the NONE (cloud) branch handles splits. Otherwise the terminal type picks the
        // flow, and any other type gets the payments-not-activated dialog.
        super.handleCardPayment(total, isSplitPayment);
        String transactionId = salesOrder.getTransactionId();
        String businessId = salesOrder.getBusinessId();
        // Built before the split check; only the cloud branch uses it.
        CloudTerminalPayment.TerminalPaymentRequest terminalPaymentRequest = generateTerminalPaymentRequest(total, isSplitPayment);

        if (!localTerminalType.equals(LocalTerminalType.NONE) && isSplitPayment) {
            UIHelper.showToast(getString(R.string.split_payments_not_supported_test), getApplicationContext(), UIHelper.CustomToastType.FAILED, 0);
        } else {
            switch (localTerminalType) {
                case PAYANYWHERE_NAB:
                    makePayanywhereNabPayment(salesOrder);
                    break;
                case PAX:
                    invokeLocalPaymentForPAX(salesOrder);
                    break;
                case NAB:
                    invokeLocalNABPayments(salesOrder);
                    break;
                case NONE:
                    invokeCloudPayments(salesOrder, transactionId, businessId, terminalPaymentRequest);
                    break;
                default:
                    hideWebViewOnAuxScreen();
                    UIHelper.showDialog(getString(R.string.payments_not_activated_txt), getString(R.string.payment_activation_instructions_txt), thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
                    break;
            }
        }
    }

    @Override
    protected void handleGiftCardPayment(Double total, boolean isSplitPayment) {
        super.handleGiftCardPayment(total, isSplitPayment);
        String transactionId = salesOrder.getTransactionId();
        String businessId = salesOrder.getBusinessId();
        CloudTerminalPayment.TerminalPaymentRequest terminalPaymentRequest = generateTerminalPaymentRequest(total, isSplitPayment);

        switch (localTerminalType) {
            case NONE:
                invokeCloudPayments(salesOrder, transactionId, businessId, true, terminalPaymentRequest);
                break;
            default:
                hideWebViewOnAuxScreen();
                UIHelper.showDialog(getString(R.string.payments_not_activated_txt), getString(R.string.payment_activation_instructions_txt), thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
                break;
        }
    }

    private CloudTerminalPayment.TerminalPaymentRequest generateTerminalPaymentRequest(Double total, boolean isSplitPayment) {
        // The amount to charge is the given total for a split, or else the order's whole pending
        // amount, as a float either way. For example, with 30.00 pending, a split of 10.00
        // requests 10.0 and a non-split request asks for 30.0. The clerk's username is sent as the
        // employee id.
        CloudTerminalPayment.TerminalPaymentRequest terminalPaymentRequest = new CloudTerminalPayment.TerminalPaymentRequest();
        terminalPaymentRequest.setCurrencyCode(salesOrder.getCode());
        terminalPaymentRequest.setTotalAmount(isSplitPayment ? total.floatValue() : Double.valueOf(salesOrder.getPendingAmount()).floatValue());
        terminalPaymentRequest.setSplitPayment(isSplitPayment);
        terminalPaymentRequest.setEmployeeId(userSession.getUsername());
        return terminalPaymentRequest;
    }

    @Override
    protected void handleCashPayment(Double totalText, boolean isSplitPayment) {
        // A boolean resource chooses the tender flow: preset amounts when prediction is enabled,
        // the number pad otherwise. The split flag is not used for cash.
        if(getResources().getBoolean(R.bool.enable_merchant_tender_prediction)) {
            showCashTenderInitDialog(totalText);
        } else {
            showCashTenderCustomDialog(totalText);
        }
    }


    private void invokeLocalNABPayments(PurchaseOrderSingleResponse salesOrder) {
        // Shows the shared waiting dialog and starts the local NAB task with this activity as
        // listener, so the result arrives in failure or completed.
        showPaxPaymentWaitingDialog();
        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        String token = ContextHelper.getJalrivikMerchantToken(this);
        new LocalTerminalPaymentAsyncTask(deviceSerial, salesOrder, businessInfo, token, TerminalType.NAB, this).execute("");
    }


    private void invokeLocalPaymentForPAX(PurchaseOrderSingleResponse salesOrder) {
        // Works in two steps. The terminal's configuration is fetched first, then
        // handlePaxTerminalDeviceInvocation picks how to reach the terminal. A fetch failure
        // closes the waiting dialog the same way failure() does.
        showPaxPaymentWaitingDialog();
        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        String token = ContextHelper.getJalrivikMerchantToken(ctx);
        new LocalTerminalDeviceDetailsAsyncTask(deviceSerial, businessInfo, TerminalType.PAX, new IPaymentProgressListener() {
            @Override
            public void failure(ServiceResponse serviceResponse) {
                paxPaymentWaitingDialog.dismiss();
                finishLineItemsViewsOnCustomerScreen();
                UIHelper.showToast(getString(R.string.purchase_order_error_processing_payment) + serviceResponse.getDescription(), thisActivity);
            }

            @Override
            public void completed(String terminalDevice) {
                // The device details arrive as JSON for a PaxTerminalConfiguration.
                PaxTerminalConfiguration paxTerminalConfiguration = new Gson().fromJson(terminalDevice, PaxTerminalConfiguration.class);
                handlePaxTerminalDeviceInvocation(paxTerminalConfiguration, salesOrder);
            }

            @Override
            public void progress(String s, ServiceResponse serviceResponse) {

            }
        }, token).execute();
    }


    private void handlePaxTerminalDeviceInvocation(PaxTerminalConfiguration paxTerminalConfiguration, PurchaseOrderSingleResponse salesOrder) {
        // valueOf needs the exact name of an IntegrationMode constant. TCP and HTTP need a
        // CommSetting built from the configuration; every other mode calls the SDK with a null
        // CommSetting.
        PaxTerminalConfiguration.IntegrationMode integrationMode = PaxTerminalConfiguration.IntegrationMode.valueOf(paxTerminalConfiguration.getIntegrationMode());
        switch (integrationMode) {
            case TCP:
            case HTTP:
                invokePaxTCPorHTTPConnection(paxTerminalConfiguration, salesOrder);
                break;
            default:
                makePaxPayment(salesOrder, null);
                break;
        }
    }


    private void invokePaxTCPorHTTPConnection(PaxTerminalConfiguration paxTerminalConfiguration, PurchaseOrderSingleResponse salesOrder) {
        // When the helper returns a null CommSetting, the payment is not started and a toast is
        // shown.
        CommSetting commSetting = paxPaymentHelper.setCommSetting(paxTerminalConfiguration);
        if (commSetting != null) {
            makePaxPayment(salesOrder, commSetting);
        } else {
            Toast.makeText(ctx, getString(R.string.purchase_order_payment_not_initialized_txt), Toast.LENGTH_LONG).show();
        }
    }


    private void invokeCloudPayments(PurchaseOrderSingleResponse salesOrder, String transactionId, String businessId, CloudTerminalPayment.TerminalPaymentRequest terminalPaymentRequest) {
        invokeCloudPayments(salesOrder, transactionId, businessId, false, terminalPaymentRequest);
    }

    private void invokeCloudPayments(PurchaseOrderSingleResponse salesOrder, String transactionId, String businessId, boolean isGiftCard, CloudTerminalPayment.TerminalPaymentRequest terminalPaymentRequest) {
        // Handles the cloud payment result. A response whose order is PAID_FULLY completes the
        // order; anything less is treated as one part of a split and leads to the next payment. A
        // failure closes the instructions and runs the gift card cancel logic. A retry shows the
        // instructions again.
        CloudTerminalPayment cloudTerminalPayment = new CloudTerminalPayment(thisActivity, transactionId, businessId, isGiftCard, terminalPaymentRequest, new CloudTerminalPayment.OnCloudTerminalPaymentCompleteListener() {
            @Override
            public void onCloudTerminalPaymentCompleted(TerminalPaymentResponse response) {
                if(isOrderPaidFully(response)) {
                    changeOrderAsAccepted(response, false);
                } else {
                    handleNextPaymentOfSplitPayment(response);
                }
            }

            @Override
            public void onCloudTerminalPaymentFailed(Object result) {
                hideWebViewOnAuxScreen();
                onPaymentCancel();
            }

            @Override
            public void onCloudTerminalPaymentRetry() {
                showWebViewOnAuxScreen(isGiftCard);
            }
        });
        callTerminalRequest(cloudTerminalPayment);
    }

    private boolean isOrderPaidFully(TerminalPaymentResponse terminalPaymentResponse) {
        // Compares the returned order's payment status exactly with "PAID_FULLY".
        return terminalPaymentResponse.getPurchaseEntry().getPaymentStatus().equals("PAID_FULLY");
    }

    private void handleNextPaymentOfSplitPayment(TerminalPaymentResponse terminalPaymentResponse) {
        // Makes the returned order the current one in both the activity and the view model, then
        // refreshes the view with an empty transition list so the status stays put. It prints the
        // receipt for the entry whose gateway correlation id matches the response. For example,
        // after a 20.00 card payment on a 50.00 order, the dialog reports 20.00 charged and the
        // next-payment text shows a 50.00 total with 30.00 pending. The dialog's button reopens
        // the payment choice.
        ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusesToMove = new ArrayList<>();
        salesOrder = terminalPaymentResponse.getPurchaseEntry();
        paymentsViewModel.setSalesOrder(salesOrder);
        PurchaseOrderHelper.updatePurchaseView((PurchaseOrderSingleViewActivity) thisActivity, selectedBusiness.getBusinessId(),
                ServiceURLHelper.getInstance(thisActivity).getServiceURL(), jalrivikToken, orderStatusesToMove,
                businessHelper.isAgeVerificationEnabled(),
                salesOrder);

        Stream.of(terminalPaymentResponse.getPurchaseEntry().getPaymentEntries())
                .filter(p -> p.getTerminalPaymentDetails() != null)
                .filter(p -> p.getTerminalPaymentDetails().getPaymentGatewayCorrelationId().equals(terminalPaymentResponse.getCorrelationId()))
                .findFirst()
                .ifPresent(paymentEntry -> {
                    printPaymentReceipt(false, Optional.of(paymentEntry));
                    Spanned finalAmountText = Html.fromHtml(getString(R.string
                            .next_payment_amount_text,Common.formatPriceWithCurrencyCode(salesOrder.getTotalAmount(), salesOrder.getCurrency())
                            ,Common.formatPriceWithCurrencyCode(salesOrder.getPendingAmount(), salesOrder.getCurrency())));
                    UIHelper.showDialog(getString(R.string.payment_completed_txt), String.format(ctx.getString(R.string
                                    .payment_of_txt) + " %s " + ctx.getString(R.string.has_been_charged_txt),
                            Common.formatPriceWithCurrencyCode(paymentEntry.getAmount(), terminalPaymentResponse.getPurchaseEntry().getCurrency())), finalAmountText,
                            thisActivity
                            , ContextHelper.DIALOG_STATUS
                                    .SUCCESS, "Proceed Next Payment", view ->
                            {
                                showChargeNowOrMobileNumberInput(false);
                            });
                });
        hideWebViewOnAuxScreen();
        showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker.OTHER);
    }

    public void changeOrderAsAccepted(TerminalPaymentResponse terminalPaymentResponse, boolean runOnUiThread) {
        // salesOrder is replaced before the status change so the next status is worked out from
        // the paid order. With true, only changeOrderStatus is posted to the UI thread; the
        // customer screen messages after it are sent from the calling thread.
        salesOrder = terminalPaymentResponse.getPurchaseEntry();
        if(runOnUiThread) {
            thisActivity.runOnUiThread(() -> {
                changeOrderStatus(terminalPaymentResponse);
            });
        } else {
            changeOrderStatus(terminalPaymentResponse);
        }
        hideWebViewOnAuxScreen();
        finishLineItemsViewsOnCustomerScreen();
    }

    private void changeOrderStatus(TerminalPaymentResponse terminalPaymentResponse) {
        // Prints the receipt for the matching payment, then changes the status only when exactly
        // one next status exists. PENDING moves to ACCEPTED; ACCEPTED or READY move to COMPLETED
        // when autocomplete is configured. With no next status, no dialog is shown.
        printPaymentReceipt(false, getPaymentEntry(terminalPaymentResponse));
        ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusesToMove = purchaseOrderToMoveBasedOnCurrentStatus();
        if (orderStatusesToMove.size() == 1) {
            // The success dialog appears only after the state change completes. It reports the
            // full total, and its button either returns a gift card purchase to the gift card page
            // or redirects by the new status.
            changeOrderStatusOnButtonClick(orderStatusesToMove.get(0), false, new PurchaseOrderSingleViewActivityCommon.OnOrderStateChangeCompleteListener() {
                @Override
                public void onStateChangeComplete() {
                    UIHelper.showDialog(getString(R.string.payment_completed_txt), String.format(ctx.getString(R.string.full_payment_of_txt) +
                                    " %s " + ctx.getString(R.string.has_been_charged_txt),
                            Common.formatPriceWithCurrencyCode(terminalPaymentResponse.getPurchaseEntry().getTotalAmount(),
                                    terminalPaymentResponse.getPurchaseEntry().getCurrency())),
                            thisActivity, ContextHelper
                                    .DIALOG_STATUS
                                    .SUCCESS,
                            (View.OnClickListener) view -> {
                                if (isGiftCardPurchase) {
                                    navigateBackToGiftCardsPageOnPaymentComplete();
                                    return;
                                }
                                // Redirection uses the status of salesOrder after the change; if
                                // that status cannot be converted, no redirect happens.
                                convertPurchaseStatus(salesOrder.getPurchaseStatus()).ifPresent(status -> {
                                    OrderStateChangeRedirectionHelper.navigateToDefaultRedirectDestination(thisActivity,
                                            status,
                                            Optional.of(orderStatusesToMove.get(0)), terminalPaymentResponse);
                                });

                            });
                }
            });
        }
    }

    private Optional<PaymentEntry> getPaymentEntry(TerminalPaymentResponse terminalPaymentResponse) {
        // Finds the terminal payment entry whose gateway correlation id equals the response's.
        // Entries without terminal details are skipped, and no match gives an empty Optional.
        return Stream.of(terminalPaymentResponse.getPurchaseEntry().getPaymentEntries())
                .filter(paymentEntry -> paymentEntry.getTerminalPaymentDetails() != null)
                .filter(paymentEntry -> paymentEntry.getTerminalPaymentDetails().getPaymentGatewayCorrelationId().equals(terminalPaymentResponse.getCorrelationId()))
                .findFirst();
    }


    private void callTerminalRequest(CloudTerminalPayment cloudTerminalPayment) {
        // The business setting picks the async start (V2) or the other start method (V1) of the
        // cloud payment.
        if (BusinessHelper.isTranCloudV2Enabled(ContextHelper.getBusinessInfo(ctx))) {
            Log.d(TAG, "TranCloud Payment V2 Enabled");
            cloudTerminalPayment.startCloudTerminalPaymentAsync();
        } else {
            Log.d(TAG, "TranCloud Payment V1 Enabled");
            cloudTerminalPayment.startCloudTerminalPayment();
        }
    }

    private void makePayanywhereNabPayment(PurchaseOrderSingleResponse salesOrder) {
        // Starts the external payment app through its deep link for the pending amount; the result
        // comes back in onActivityResult under PAYMENT_REQUEST_CODE.
        showPaxPaymentWaitingDialog();
        Intent paymentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(PAYMENT_URL, decimalFormat.format(salesOrder.getPendingAmount()))));
        startActivityForResult(paymentIntent, PAYMENT_REQUEST_CODE);
    }

    private void showTransactionResponses(int requestCode, int resultCode, Intent data) {
        // Turns the external app's result extras into a response for the server and fills in
        // missing values. No auth code becomes "Not Applicable", no network becomes "NAB CASH", no
        // name becomes an empty string, and no last four becomes "Not Available"; last four 1234
        // becomes "XXXX XXXX XXXX 1234". A missing receipt id becomes "0", and the authorized
        // amount falls back to the requested amount. Null data closes the waiting dialog and shows
        // a failure dialog.
        if (data != null) {
            String transactionResult = data.getStringExtra(EXTRA_TRANSACTION_RESULT);
            String transactionUniqueId = data.getStringExtra(EXTRA_TRANSACTION_UNIQUE_ID);
            long receiptId = data.getLongExtra(EXTRA_RECEIPT_ID, 0L);
            String transactionAction = data.getStringExtra(EXTRA_TRANSACTION_ACTION);
            String authCode = data.getStringExtra(EXTRA_AUTH_CODE);
            boolean isPartialAuth = data.getBooleanExtra(EXTRA_PARTIAL_AUTH, false);
            String network = data.getStringExtra(EXTRA_NETWORK);
            String firstName = data.getStringExtra(EXTRA_FIRST_NAME);
            String lastFour = data.getStringExtra(EXTRA_LAST_FOUR);
            BigDecimal requestedAmount = data.getSerializableExtra(EXTRA_REQUESTED_AMOUNT) != null ? (BigDecimal) data.getSerializableExtra(EXTRA_REQUESTED_AMOUNT) : null;
            BigDecimal authorizedAmount = null;
            if (data.getSerializableExtra(EXTRA_AUTHORIZED_AMOUNT) != null) {
                authorizedAmount = (BigDecimal) data.getSerializableExtra(EXTRA_AUTHORIZED_AMOUNT);
            }

            PayanywhereNabTerminalPaymentResponse paymentResponse = new PayanywhereNabTerminalPaymentResponse();
            paymentResponse.setTransactionResult(transactionResult);
            paymentResponse.setTransactionUniqueId(transactionUniqueId);
            paymentResponse.setReceiptId(String.valueOf(receiptId));
            paymentResponse.setTransactionAction(transactionAction);
            paymentResponse.setAuthCode(authCode == null ? "Not Applicable" : authCode);
            paymentResponse.setPartialAuth(isPartialAuth);
            paymentResponse.setCardNetwork(network == null ? "NAB CASH" : network);
            paymentResponse.setPayerFirstName(firstName == null ? "" : firstName);
            paymentResponse.setCardLastDigits(lastFour != null ? "XXXX XXXX XXXX " + lastFour : "Not Available");
            paymentResponse.setRequestedAmount(String.valueOf(requestedAmount));
            paymentResponse.setAuthorizedAmount(String.valueOf(authorizedAmount != null ? authorizedAmount : requestedAmount));
            paymentResponse.setTransactionDateTime(System.currentTimeMillis());
            markOrderAsPaidForPayanywhereNab(paymentResponse);
        } else {
            paxPaymentWaitingDialog.dismiss();
            UIHelper.showDialog(getString(R.string.payment_failure), getString(R.string.mobile_number_entry_cancelled_txt), thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        // Only PAYMENT_REQUEST_CODE results are handled. RESULT_OK goes on to the server report;
        // RESULT_CANCELED closes the waiting dialog and shows a failure dialog.
        if (requestCode == PAYMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "result ok");
                showTransactionResponses(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "result cancelled");
                paxPaymentWaitingDialog.dismiss();
                UIHelper.showDialog(getString(R.string.payment_failure), getString(R.string.mobile_number_entry_cancelled_txt), thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
            }
        }
    }

    public void markOrderAsPaidForPayanywhereNab(PayanywhereNabTerminalPaymentResponse paymentResponse) {
        // Same server report as markOrderAsPaid, but typed PAYANYWHERE_NAB and carrying the
        // response built from the app's extras.
        if (paxPaymentWaitingLayoutBinding != null) {
            paxPaymentWaitingLayoutBinding.dialogClose.setVisibility(View.GONE);
            paxPaymentWaitingLayoutBinding.cancelWaitingBtn.setVisibility(View.GONE);
            paxPaymentWaitingLayoutBinding.waitingDialogBodyContent.setText(getString(R.string.purchase_order_single_wait_txt));
        }

        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        String token = ContextHelper.getJalrivikMerchantToken(this);
        new LocalTerminalPaymentViaSDKAsyncTask(salesOrder, businessInfo, TerminalType.PAYANYWHERE_NAB, paymentResponse, this, token, deviceSerial).execute();
    }

    private void makePaxPayment(PurchaseOrderSingleResponse salesOrder, CommSetting commSetting) {
        paxPaymentHelper.makePaxPayment(salesOrder, commSetting);
    }


    // CASH TENDER BLOCK
    private void showCashTenderInitDialog(double totalText) {
        // Preset tender dialog. It shows the amount being paid, the order total and up to three
        // suggested tenders. Picking one enables Finish, Custom Amount switches to the number pad,
        // and Finish pays with the picked value. The dialog is not cancelable, so it closes only
        // through its buttons.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(this);
        tenderUiInitDialogBinding = DataBindingUtil.inflate(inflater, R.layout.tender_ui_init_dialog, null, false);
        alertDialogBuilder.setView(tenderUiInitDialogBinding.getRoot());
        orderCashTenderInitDialog = alertDialogBuilder.create();
        String currencySymbol = salesOrder.getCurrency().getSymbol();
        updateNearestTenderAmounts(totalText, currencySymbol);
        // This field shows the order's full total, while currentAmount shows totalText, which is
        // smaller for a split payment.
        tenderUiInitDialogBinding.cashTenderTotalPayableText.setText(currencySymbol + String.format("%.2f", salesOrder.getTotalAmount()));
        tenderUiInitDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderCashTenderInitDialog.dismiss();
            }
        });

        tenderUiInitDialogBinding.customAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the selection and disables Finish before switching, so if the number
                // pad's cancel brings this dialog back, it starts with nothing picked.
                cashTenderGroupValue = "";
                tenderUiInitDialogBinding.finishTenderBtn.setEnabled(false);
                tenderUiInitDialogBinding.tenderCashGroups.clearCheck();
                orderCashTenderInitDialog.dismiss();
                showCashTenderCustomDialog(totalText);
            }
        });

        // A zero amount starts with Finish enabled; any other amount keeps it disabled until a
        // preset is picked.
        if (totalText == 0) {
            tenderUiInitDialogBinding.finishTenderBtn.setEnabled(true);
        } else {
            tenderUiInitDialogBinding.finishTenderBtn.setEnabled(false);
        }

        tenderUiInitDialogBinding.tenderCashGroups.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                if (radioButton != null && radioButton.isChecked()) {
                    tenderUiInitDialogBinding.finishTenderBtn.setEnabled(true);
                    // The button label is turned back into a number by removing the currency
                    // symbol and commas, so "$1,000" becomes "1000" for Double.valueOf.
                    cashTenderGroupValue = radioButton.getText().toString().replace(salesOrder.getCurrency().getSymbol(), "").replace(",", "");
                }
            }
        });

        tenderUiInitDialogBinding.finishTenderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cashTenderGroupValue == null || cashTenderGroupValue.isEmpty())
                    return;
                double tendered = Double.valueOf(cashTenderGroupValue);
                orderCashTenderInitDialog.dismiss();
                executeCashPayment(totalText, tendered);
            }
        });
        orderCashTenderInitDialog.show();
        orderCashTenderInitDialog.setCanceledOnTouchOutside(false);
        orderCashTenderInitDialog.setCancelable(false);
    }

    private void updateNearestTenderAmounts(Double totalText, String currencySymbol) {
        // Fills in the suggestions: the exact amount, the amount rounded up to a whole unit, and
        // up to two preset notes above that. The rounded entry is hidden when the amount is
        // already whole. For 37.25 this gives 37.25, 38.00, then 50 and 100; for 40.00 the rounded
        // entry is hidden and 50 and 100 remain. Once the rounded amount reaches 5000, only 10000
        // is left and the third button hides. From a rounded 10000 upward, both preset buttons
        // hide.
        tenderUiInitDialogBinding.currentAmount.setText(currencySymbol + String.format("%.2f", totalText));
        double nearestWholeNumber = Math.ceil(totalText);
        List<Integer> nextCashTenderAvailable = getNextAvailableCashTenderValues((int) nearestWholeNumber);
        if (nearestWholeNumber != totalText)
            tenderUiInitDialogBinding.nearCurrentAmount.setText(currencySymbol + String.format("%.2f", nearestWholeNumber));
        else
            tenderUiInitDialogBinding.nearCurrentAmount.setVisibility(View.GONE);

        if (nextCashTenderAvailable.size() > 0) {
            String secondaryAmount = Common.formatPrice(Double.valueOf(nextCashTenderAvailable.get(0)));
            tenderUiInitDialogBinding.nearSecondCurrentAmount.setText(currencySymbol + secondaryAmount);

            if (nextCashTenderAvailable.size() == 1) {
                tenderUiInitDialogBinding.nearThirdCurrentAmount.setVisibility(View.GONE);
            } else {
                String thirdAmount = Common.formatPrice(Double.valueOf(nextCashTenderAvailable.get(1)));
                tenderUiInitDialogBinding.nearThirdCurrentAmount.setText(currencySymbol + thirdAmount);
            }
        } else {
            tenderUiInitDialogBinding.nearThirdCurrentAmount.setVisibility(View.GONE);
            tenderUiInitDialogBinding.nearSecondCurrentAmount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void executeCashPayment(double totalText, double tendered) {
        // Sends the cash payment through the view model and observes the result. On success, the
        // returned order replaces salesOrder in the activity and view model before the status
        // step, cash drawer and receipt run. The customer screen and order view are refreshed
        // after that. A new observer is attached on each call.
        Dialog progress = UIHelper.showProgressDialog(getString(R.string.processing_text), thisActivity);
        paymentsViewModel.performCashPayment(totalText, tendered).observe(this, apiResponse -> {
            progress.dismiss();
            if (apiResponse.isSuccessful()) {
                AddPaymentResponse response = (AddPaymentResponse) apiResponse.body;
                salesOrder = response.getPurchaseHistoryEntry();
                paymentsViewModel.setSalesOrder(salesOrder);
                showOrderStateChangeAndOpenCashDrawer(tendered, response);
                showLineItemsOnAuxiliaryScreen(CustomerScreenLineItemUIInvoker.OTHER);
                ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusesToMove = new ArrayList<>();
                PurchaseOrderHelper.updatePurchaseView((PurchaseOrderSingleViewActivity) thisActivity, selectedBusiness.getBusinessId(),
                        ServiceURLHelper.getInstance(thisActivity).
                                getServiceURL(), jalrivikToken, orderStatusesToMove, businessHelper.isAgeVerificationEnabled(),
                        salesOrder);
            } else {
                String errorMessage = apiResponse.errorMessage;
                UIHelper.showDialog(getString(R.string.purchase_order_error_setting_payment_method_txt) + errorMessage, thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
            }
        });
    }


    public void sendMarkPaymentStateChangeConfigAsyncTask() {
        // Marks the whole order as paid in cash without a tender step. The tender equals the order
        // total, change due is 0.00, the payment is refundable, and the device id is the
        // lower-cased device serial. Payer name and id both take the order's user id, or an empty
        // string. A returned order moves to COMPLETED, an ErrorResponse shows its message, and
        // anything else shows a generic error.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "sendMarkPaymentStateChangeConfigAsyncTask () called");
        Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.processing_text), thisActivity);

        MarkPaymentRequest request = new MarkPaymentRequest();
        request.setPayerFirstName(salesOrder.getUserId() != null ? salesOrder.getUserId() : "");
        request.setPayerId(salesOrder.getUserId() != null ? salesOrder.getUserId() : "");
        request.setPayedDate(new Date().toString());
        request.setPaymentChannel("cash");
        request.setTotalTenderAmount(salesOrder.getTotalAmount());
        request.setTenderDueBalance(0.00);
        request.setRefundable(true);
        String serialNum = DeviceSerialUtil.getDeviceSerial(thisActivity).toLowerCase();
        request.setDeviceId(serialNum);
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "MarkPaymentAsyncTask() about to start async");

        new MarkPaymentAsyncTask(salesOrder, request, jalrivikToken, selectedBusiness.getId(), serviceURLHelper.getServiceURL(), new AsyncTaskCompleteListener<Object>() {

            @Override
            public void onTaskComplete(Object result) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "MarkPaymentAsyncTask async response");
                progressDialog.dismiss();
                if (result instanceof PurchaseOrderSingleResponse) {
                    salesOrder = (PurchaseOrderSingleResponse) result;
                    PurchaseOrderHelper.changeOrderStatusOnButtonClick(thisActivity, PurchaseOrderStatus.OrderStatus.COMPLETED, salesOrder);
                } else if (result instanceof ErrorResponse) {
                    ErrorResponse errorResponse = (ErrorResponse) result;
                    UIHelper.showDialog(getString(R.string.purchase_order_error_setting_payment_method_txt) + errorResponse.getMessage(),
                            thisActivity, ContextHelper.DIALOG_STATUS.FAILURE);
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "MarkPaymentAsyncTask error response " + errorResponse.toString());
                } else {
                    UIHelper.showDialog(getString(R.string.purchase_order_setting_payment_method_E191),
                            thisActivity,
                            ContextHelper.DIALOG_STATUS.FAILURE);
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "MarkPaymentAsyncTask error response else");
                }
            }
        }).execute();
    }


    private void showCashTenderCustomDialog(Double totalText) {
        // Number pad tender dialog. Finish is enabled once the entered amount reaches totalText,
        // or at once for a zero amount, and the changeAmount view shows the entered amount with
        // the currency. Cancel resets the pad, runs the gift card cancel logic and brings back the
        // preset dialog if one was created earlier.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(this);
        tenderUiNumberPadDialogBinding = DataBindingUtil.inflate(inflater, R.layout.tender_ui_number_pad_dialog, null, false);
        alertDialogBuilder.setView(tenderUiNumberPadDialogBinding.getRoot());
        orderCashCustomDialog = alertDialogBuilder.create();
        if (totalText == 0) {
            tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(true);
        } else {
            tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(false);
        }

        tenderUiNumberPadDialogBinding.changeAmount.setText(Common.formatPriceWithCurrencyCode(0.00, salesOrder.getCurrency()));
        tenderUiNumberPadDialogBinding.currencySymbol.setVisibility(View.GONE);
        tenderUiNumberPadDialogBinding.cashTenderTotalPayableText.setText(salesOrder.getCurrency().getSymbol() + String.format("%.2f", totalText));
        tenderUiNumberPadDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenderUiNumberPadDialogBinding.tenderNumberPad.setFinalAmount("000");
                orderCashCustomDialog.dismiss();
                onPaymentCancel();

                if (orderCashTenderInitDialog != null)
                    orderCashTenderInitDialog.show();
            }
        });

        tenderUiNumberPadDialogBinding.tenderNumberPad.setNumberPadClickListener(new NumberPadClickListener() {
            @Override
            public void onPinPadSelectionCompleted(double currentEnterValue) {
                // For a totalText of 25.00, entering 20.00 keeps Finish disabled, while entering
                // 25.00 or more enables it.
                if (currentEnterValue >= totalText) {
                    tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(true);
                } else {
                    tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(false);
                }
                Common.formatPrice(currentEnterValue);
                tenderUiNumberPadDialogBinding.changeAmount.setText(Common.formatPriceWithCurrencyCode(currentEnterValue, salesOrder.getCurrency
                        ()));
            }
        });

        tenderUiNumberPadDialogBinding.finishTenderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entered amount is read before the pad is reset, then paid against totalText.
                double totalTenderedAmount = tenderUiNumberPadDialogBinding.tenderNumberPad.getCurrentEnterValue();
                double totalOrderAmount = salesOrder.getTotalAmount();
                orderCashCustomDialog.dismiss();
                tenderUiNumberPadDialogBinding.tenderNumberPad.setFinalAmount("000");
                executeCashPayment(totalText, totalTenderedAmount);
            }
        });

        orderCashCustomDialog.show();
        orderCashCustomDialog.setCanceledOnTouchOutside(false);
        orderCashCustomDialog.setCancelable(false);
    }

    private void showTenderSummaryDialog(AddPaymentResponse response) {
        // Summary after a cash payment: amount paid, cash tendered and change due, all taken from
        // the returned payment entry. The local salesOrder is the response's order and supplies
        // the pending amount. this.salesOrder supplies the currency and the fully paid check;
        // executeCashPayment has already set it from the same response.
        PaymentEntry paymentEntry = response.getPaymentEntry();
        PurchaseOrderSingleResponse salesOrder = response.getPurchaseHistoryEntry();
        double totalAmount = paymentEntry.getAmount();
        String cashPaymentDetails = String.valueOf(paymentEntry.getCashPaymentDetails().getTotalTenderAmount());
        String changeDue = String.valueOf(paymentEntry.getCashPaymentDetails().getTenderDueBalance());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(this);
        orderCashTenderSummaryDialogBinding = DataBindingUtil.inflate(inflater, R.layout.order_cash_tender_summary_dialog, null, false);
        alertDialogBuilder.setView(orderCashTenderSummaryDialogBinding.getRoot());
        tenderSummaryDialog = alertDialogBuilder.create();
        orderCashTenderSummaryDialogBinding.cashTenderTotalPayableText.setText(Common.formatPriceWithCurrencyCode(totalAmount, this.salesOrder.getCurrency()));
        orderCashTenderSummaryDialogBinding.cashTenderByCustomer.setText(Common.formatPriceWithCurrencyCode(Double.parseDouble(cashPaymentDetails)
                , this.salesOrder.getCurrency()));
        orderCashTenderSummaryDialogBinding.cashTenderChangeText.setText(Common.formatPriceWithCurrencyCode(Double.parseDouble(changeDue), this.salesOrder.getCurrency()));
        double pendingAmount = salesOrder.getPendingAmount();
        // A positive pending amount means more payment is due, so a warning shows the total and
        // the remaining balance.
        if (pendingAmount > 0) {
            orderCashTenderSummaryDialogBinding.warningAreaLayoutWrapper.warningAlertTextWrapper.setVisibility(View.VISIBLE);
            Spanned warningAlertText = Html.fromHtml(getString(R.string
                            .next_payment_amount_text, Common.formatPriceWithCurrencyCode(this.salesOrder.getTotalAmount(),
                    this.salesOrder.getCurrency())
                    , Common.formatPriceWithCurrencyCode(pendingAmount,
                            this.salesOrder.getCurrency())));

            orderCashTenderSummaryDialogBinding.warningAreaLayoutWrapper.warningAlertTextView.setText(warningAlertText);
        } else {
            orderCashTenderSummaryDialogBinding.warningAreaLayoutWrapper.warningAlertTextWrapper.setVisibility(View.GONE);
        }
        boolean fullyPaid = isOrderFullyPaid(this.salesOrder);
        if (fullyPaid) {
            orderCashTenderSummaryDialogBinding.doneCashBtn.setText(R.string.order_cash_tender_done_btn);
        } else {
            orderCashTenderSummaryDialogBinding.doneCashBtn.setText(R.string.order_cash_tender_next_payment_btn);
        }

        // Done on a fully paid order withdraws the age prompt, ends the customer line-item view
        // and redirects; otherwise it reopens the payment choice for the next part.
        orderCashTenderSummaryDialogBinding.doneCashBtn.setOnClickListener(v -> {
            tenderSummaryDialog.dismiss();
            if (fullyPaid) {
                cancelAgeVerificationPrompt();
                finishLineItemsViewsOnCustomerScreen();
                handleRedirectionsAfterFullOrderPayment();
            } else {
                showChargeNowOrMobileNumberInput(false);
            }
        });

        // With the cash drawer plugin, the drawer button appears and both buttons get equal width
        // weights. Otherwise the drawer button keeps the visibility the layout gives it.
        if (businessHelper.businessPluginCheck(BusinessPlugins.JALRIVIK_BUSINESS_MANAGER_CASH_DRAWER)) {
            orderCashTenderSummaryDialogBinding.openCashDrawerBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            orderCashTenderSummaryDialogBinding.openCashDrawerBtn.setLayoutParams(param);
            orderCashTenderSummaryDialogBinding.doneCashBtn.setLayoutParams(param);
        }

        orderCashTenderSummaryDialogBinding.openCashDrawerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeCashDrawer();
            }
        });

        tenderSummaryDialog.show();
        tenderSummaryDialog.setCanceledOnTouchOutside(false);
        tenderSummaryDialog.setCancelable(false);
    }

    private void handleRedirectionsAfterFullOrderPayment() {
        // Gift card purchases go back to the gift card page. Other orders redirect by their
        // current status, passing the next status when one exists; if the status cannot be
        // converted, nothing happens.
        if (isGiftCardPurchase) {
            this.navigateBackToGiftCardsPageOnPaymentComplete();
        } else {
            convertPurchaseStatus(salesOrder.getPurchaseStatus()).ifPresent(currentStatus -> {
                ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusesToMove = purchaseOrderToMoveBasedOnCurrentStatus();
                if (!orderStatusesToMove.isEmpty()) {
                    OrderStateChangeRedirectionHelper.navigateToDefaultRedirectDestination(
                            thisActivity, currentStatus, Optional.of(orderStatusesToMove.get(0)));
                } else {
                    OrderStateChangeRedirectionHelper.navigateToDefaultRedirectDestination(
                            thisActivity, currentStatus, Optional.empty());
                }
            });
        }
    }

    private boolean isOrderFullyPaid(PurchaseOrderSingleResponse salesOrder) {
        // Exact, case-sensitive comparison with the PAID_FULLY name, unlike isInPayableState,
        // which ignores case.
        return salesOrder.getPaymentStatus().equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_FULLY.name());
    }

    @Override
    public void onPaymentCancel() {
        Optional<AdditionalInfo> additionalInfo = OrderStateChangeRedirectionHelper.getGiftCardInfo(salesOrder);
        if (additionalInfo.isPresent()) {
            handleGiftCardPaymentFailure(additionalInfo);
        }
    }

    private void handleGiftCardPaymentFailure(Optional<AdditionalInfo> giftCardInfo) {
        // Rejects the gift card order on the server, then finishes with RESULT_CANCELED and gift
        // card extras that mark the payment incomplete. Error and completion end the same way, so
        // the activity closes even when the rejection fails.
        Dialog mProgressDialog = UIHelper.showProgressDialog("Rejecting the order...", this);
        new ChangeOrderStatusAsyncTask("REJECTED", jalrivikToken, salesOrder.getTransactionId(), selectedBusiness.getId(), ServiceURLHelper
                .getInstance(this).getServiceURL(), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object dataLoaded) {

            }

            @Override
            public void onError(Exception error) {
                mProgressDialog.dismiss();
                Intent intent = getGiftCardReturnIntent(giftCardInfo, false);
                setResult(Activity.RESULT_CANCELED, intent);
                closePreviousCustomerScreenViews();
                finish();
            }

            @Override
            public void onComplete(Object response) {
                mProgressDialog.dismiss();
                Intent intent = getGiftCardReturnIntent(giftCardInfo, false);
                setResult(Activity.RESULT_CANCELED, intent);
                closePreviousCustomerScreenViews();
                finish();
            }
        }).execute();
    }

    private Intent getGiftCardReturnIntent(Optional<AdditionalInfo> additionalInfo, boolean isPaymentComplete) {
        // Result intent for the gift card page, carrying the transaction id, the gift card info
        // value as purchase type, and the completion flag. get() requires the info to be present;
        // the cancel path checks this first.
        Intent intent = new Intent();
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, salesOrder.getTransactionId());
        intent.putExtra(ContextHelper.GIFT_CARD_PURCHASE_TYPE_INTENT, additionalInfo.get().getValue());
        intent.putExtra(ContextHelper.GIFT_CARD_PURCHASE_INTENT, true);
        intent.putExtra(ContextHelper.IS_GIFT_CARD_PAYMENT_COMPLETE_INTENT, isPaymentComplete);
        return intent;
    }

    private void navigateBackToGiftCardsPageOnPaymentComplete() {
        // Returns RESULT_OK with the completion flag set, after clearing the customer screen.
        Intent intent = getGiftCardReturnIntent(OrderStateChangeRedirectionHelper.getGiftCardInfo(salesOrder), true);
        setResult(Activity.RESULT_OK, intent);
        closePreviousCustomerScreenViews();
        finish();
    }

    private List<Integer> getNextAvailableCashTenderValues(int nearestWholeNumber) {
        // Returns at most two presets that are strictly greater than the rounded amount, in list
        // order. For 38 this gives 50 and 100. For 100 it gives 500 and 1000, because 100 itself
        // is excluded. A two-element result is a subList view of the new list.
        List<Integer> nextCashTenderAvailable = new ArrayList<>();
        for (Integer cashTenderAvailable : tenderFullList) {
            if (cashTenderAvailable > nearestWholeNumber)
                nextCashTenderAvailable.add(cashTenderAvailable);
        }

        if (nextCashTenderAvailable.size() < 2)
            return nextCashTenderAvailable;
        else
            return nextCashTenderAvailable.subList(0, 2);
    }

    private void showOrderStateChangeAndOpenCashDrawer(double totalText, AddPaymentResponse response) {
        // Steps after a cash payment succeeds, in order: first the status step and summary dialog,
        // then the cash drawer, then the receipt.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "showOrderStateChangeAndOpenCashDrawer() called");
        showChangeOrderTypeOnCashDialog(response);
        initializeCashDrawer();
        printPaymentReceipt(false, Optional.of(response.getPaymentEntry()));
    }

    private void initializeCashDrawer() {
        // checkForUsbPermission must run first, because it creates the PendingIntent that
        // detectCashDrawer uses for permission requests.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "initializeCashDrawer() called");
        checkForUsbPermission();
        detectCashDrawer();
    }


    private void checkForUsbPermission() {
        // Creates the permission PendingIntent and registers mUsbReceiver for its broadcast; each
        // call makes a new registration.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkForUsbPermission() called");
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter permissionFilter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(mUsbReceiver, permissionFilter);
    }

    /**
     * Reacts to the user's answer to a USB permission prompt: a grant is only logged, and a denial
     * shows a toast.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on intent received >" + intent.getAction());
            if (ACTION_USB_PERMISSION.equals(action)) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On receive for usb permission");
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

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
    protected void handleManualReceiptPrinting() {
        PurchaseOrderSingleResponse currentPOBeingViewed = paymentsViewModel.getSalesOrder();
        List<PaymentEntry> paymentEntries = currentPOBeingViewed.getPaymentEntries();
        if(containsMultiplePayments(paymentEntries)) {
            DialogFragment dialogFragment =
                    SelectPaymentDialogFragment.newInstance(currentPOBeingViewed, view -> {
                        this.printPaymentReceipt(true, Optional.of(view));
                        return true;
                    }, getString(R.string.select_payment_for_receipt));
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BusinessManagerSettingsDialogTheme);
            dialogFragment.show(getSupportFragmentManager(), SelectPaymentDialogFragment.TAG);
        } else {
            Optional<PaymentEntry> firstEntry = Stream.of(paymentEntries).findFirst();
            if(firstEntry.isPresent()) {
                printPaymentReceipt(true, Optional.of(firstEntry.get()));
            } else {
                printPaymentReceipt(true, Optional.empty());
            }

        }
    }

    private boolean containsMultiplePayments(List<PaymentEntry> paymentEntries) {
        return paymentEntries.size() > 1;
    }

    @Override
    protected void printPaymentReceipt(boolean isReprint, Optional<PaymentEntry> paymentEntry) {
        Log.i(TAG, "Initializing payment receipt printing");
        if(paymentEntry.isPresent()) {
            PaymentEntry entry = paymentEntry.get();
            String businessId = selectedBusiness.getBusinessId();
            String token = ContextHelper.getJalrivikMerchantToken(getApplicationContext());
            if(PaymentHelperUtil.isTerminalPayment(entry.getPaymentChannel())) {
                Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.purchase_order_getting_card_details), this);
                String correlationId = entry.getTerminalPaymentDetails().getPaymentGatewayCorrelationId();
                new CardPaymentReceiptAsyncTaskV2(businessId, correlationId, token, serviceURLHelper.getServiceURL(), new
                        CardReceiptDetailsComplete(progressDialog, isReprint, paymentEntry)).execute();
            }  else {
                doOrderReceiptPrint(new OrderReceipt(selectedBusiness, salesOrder, OrderReceipt.ReceiptType.CASH, isReprint, paymentEntry));
            }
        } else {
            if(salesOrder.getPayment() != null) {
                if(PaymentHelperUtil.isTerminalPayment(salesOrder.getPayment().getPaymentChannel())) {
                    Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.purchase_order_getting_card_details), this);
                    Log.i(TAG, "Obtaining card payment details for receipt printing " + salesOrder.getTransactionId());
                    String businessId = selectedBusiness.getBusinessId();
                    String correlationId = salesOrder.getTransactionId();
                    String token = ContextHelper.getJalrivikMerchantToken(getApplicationContext());
                    new CardPaymentReceiptAsyncTaskV2(businessId, correlationId, token, serviceURLHelper.getServiceURL(), new
                            CardReceiptDetailsComplete(progressDialog, isReprint, paymentEntry)).execute();
                } else {
                    Log.i(TAG, "Printing cash receipt for " + salesOrder.getTransactionId());
                    doOrderReceiptPrint(new OrderReceipt(selectedBusiness, salesOrder, OrderReceipt.ReceiptType.CASH, isReprint, Optional.empty()));
                }
            } else {
                Log.i(TAG, "Printing unpaid receipt for " + salesOrder.getTransactionId());
                doOrderReceiptPrint(new OrderReceipt(selectedBusiness, salesOrder, OrderReceipt.ReceiptType.CASH, isReprint, Optional.empty()));
            }

        }
    }

    private void doOrderReceiptPrint(OrderReceipt receipt) {
        // Queues a receipt with the printer service. When the service is bound but no order
        // printer is configured, the user is told and the receipt may be saved to the gallery.
        // When the service is not bound, only a warning toast is shown. Each branch closes the
        // progress dialog before returning.
        Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.more_options_queueing_receipt_txt), this);
        if(isPrinterServiceBound) {
            if(printerService.isOrderPrinterConfigured()) {
                Log.i(TAG, "Order printer is configured. Attempting print of [" + receipt +"]");
                printerService.printOrderReceipt(receipt);
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                Log.w(TAG, "Order printer not configured");
                UIHelper.showToast(getString(R.string.more_options_configure_printer_settings_txt), thisActivity);
                handleReceiptSavingToStorage(receipt);
            }
        } else {
            Log.i(TAG, "Printer Service is not bound. Unable to submit print jobs");
            progressDialog.dismiss();
            UIHelper.showToast(getString(R.string.more_options_failed_to_submit_print_txt), getApplicationContext(), UIHelper.CustomToastType.WARNING, 0);
        }
    }

    private void handleReceiptSavingToStorage(PrinterConvertible printerConvertible) {
        // Runs only when saving receipts to the gallery is enabled. Without write permission, it
        // requests the permission on API level M and later and tells the user. That receipt is not
        // saved; later receipts are saved once the permission is granted.
        if(ContextHelper.isSaveReceiptsToGalleryEnabled(getApplicationContext())) {
            if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                ToastCompat.makeText(getApplicationContext(), "Receipt saving will work only after giving the file write permission", Toast.LENGTH_LONG).show();
            } else {
                // write the file to gallery
                printerService.saveReceiptToGallery(printerConvertible);
            }
        }
    }

    private void showChangeOrderTypeOnCashDialog(AddPaymentResponse response) {
        // Chooses the status step after a cash payment. One possible next status is applied at
        // once, and the summary is shown when the change completes. With none, the summary is
        // shown directly. With more than one, a grid of status choices opens.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ShowChangeOrderTypeOnCashDialog() called");
        Dialog orderChangeStatusDialog = new Dialog(ctx, R.style.MyAlertDialogTheme);
        orderChangeStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TemplateSelectionGridDialogBinding templateSelectionGridDialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.template_selection_grid_dialog, null, false);
        orderChangeStatusDialog.setContentView(templateSelectionGridDialogBinding.getRoot());
        templateSelectionGridDialogBinding.templateHeader.setText(getString(R.string.purchase_order_single_mark_order_as_txt));
        templateSelectionGridDialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderChangeStatusDialog.dismiss();
            }
        });

        List<TemplateSelectionModel> data = new ArrayList<>();

        ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusesToMove = purchaseOrderToMoveBasedOnCurrentStatus();
        if (orderStatusesToMove.size() == 1) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "orderStatusesToMove.size() == 1");
            changeOrderStatusOnButtonClick(orderStatusesToMove.get(0), false, new PurchaseOrderSingleViewActivityCommon.OnOrderStateChangeCompleteListener() {
                @Override
                public void onStateChangeComplete() {
                    showTenderSummaryDialog(response);
                }
            });
        } else if (orderStatusesToMove.isEmpty()) {
            showTenderSummaryDialog(response);
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "orderStatusesToMove.size() >= 1");
            // Choices are built only for ACCEPTED and COMPLETED; each one dismisses the grid and
            // changes the status.
            if (orderStatusesToMove.contains(PurchaseOrderStatus.OrderStatus.ACCEPTED)) {
                TemplateSelectionModel model = new TemplateSelectionModel.Builder().name(getString(R.string.accepted_txt)).image(ctx.getResources().getDrawable(R.drawable.ic_order_accepted_icon)).tint(false).
                        onClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                orderChangeStatusDialog.dismiss();
                                changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus.ACCEPTED, true);
                            }
                        }).build();
                data.add(model);
            }

            if (orderStatusesToMove.contains(PurchaseOrderStatus.OrderStatus.COMPLETED)) {
                TemplateSelectionModel model = new TemplateSelectionModel.Builder().name(getString(R.string.completed_txt)).image(ctx.getResources().getDrawable(R.drawable.ic_order_ready_icon)).tint(false).
                        onClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                orderChangeStatusDialog.dismiss();
                                changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus.COMPLETED, true);
                            }
                        }).build();
                data.add(model);
            }
            TemplateSelectionDialogAdapter adapter = new TemplateSelectionDialogAdapter(data, this);
            // The column count equals the number of choices, so all choices sit in one row.
            GridLayoutManager layoutManager = new GridLayoutManager(ctx, data.size());
            templateSelectionGridDialogBinding.recyclerView.setLayoutManager(layoutManager);
            templateSelectionGridDialogBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(data.size(), Common.dpToPx(10, ctx), true));
            templateSelectionGridDialogBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            templateSelectionGridDialogBinding.recyclerView.setAdapter(adapter);
            orderChangeStatusDialog.show();
        }
    }


    private ArrayList<PurchaseOrderStatus.OrderStatus> purchaseOrderToMoveBasedOnCurrentStatus() {
        // Possible next statuses: none for a partly paid order, ACCEPTED for a PENDING order, and
        // COMPLETED for an ACCEPTED or READY order when autocomplete after payment is configured.
        // Any other status gets none, so at most one status is returned.
        ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusesToMove = new ArrayList<>();
        if(salesOrder.getPaymentStatus().equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name())) {
            return orderStatusesToMove;
        } else {
            switch (salesOrder.getPurchaseStatus()) {
                case "PENDING":
                    orderStatusesToMove.add(PurchaseOrderStatus.OrderStatus.ACCEPTED);
                    break;
                case "ACCEPTED":
                case "READY":
                    if (businessHelper.getConfigurationBoolean(BusinessConfiguration.ORDER_AUTOCOMPLETE_AFTER_PAYMENT_ENABLED))
                        orderStatusesToMove.add(PurchaseOrderStatus.OrderStatus.COMPLETED);
                    break;
            }
            return orderStatusesToMove;
        }
    }

    @Override
    public void onMoreOptionsClk(View view) {
        super.onMoreOptionsClk(view);
    }

    public void patchOrderRejectedFromKitchen(String selectedBusinessId, PurchaseOrderSingleResponse purchaseOrder, LinearLayout warningLayout) {
        // Sends a kitchen patch for the order. A PurchaseOrderUpdateResponse refreshes the view
        // and reports success, an ErrorResponse shows its message, and null shows a generic error;
        // each of these closes the progress dialog.
        Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.purchase_order_single_screen_updating_order_txt), this);
        progressDialog.show();
        new PatchPurchaseOrderKitchenAsyncTask(jalrivikToken, selectedBusinessId, serviceURLHelper.getServiceURL(), purchaseOrder, new AsyncTaskCallback() {
            @Override
            public void onTaskCompleted(Object result) throws IOException {
                if (result != null) {
                    if (result instanceof PurchaseOrderUpdateResponse) {
                        PurchaseOrderHelper.updatePurchaseView((PurchaseOrderSingleViewActivity) thisActivity, selectedBusinessId, serviceURLHelper.getServiceURL(), jalrivikToken, null, businessHelper.isAgeVerificationEnabled(), ((PurchaseOrderUpdateResponse) result).getPurchase());
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        UIHelper.showToast(getString(R.string.purchase_order_sent_back_to_kitchen), thisActivity, UIHelper.CustomToastType.SUCCESS, 0);
                    } else if (result instanceof ErrorResponse) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        UIHelper.showToast(getString(R.string.purchase_order_unable_to_update) + ((ErrorResponse) result).getMessage(), thisActivity, UIHelper.CustomToastType.FAILED, 0);
                    }
                } else {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                    UIHelper.showToast(getString(R.string.purchase_order_error_updating_order), thisActivity, UIHelper.CustomToastType.FAILED, 0);
                }
            }
        }).execute("");
    }


    private void showGiftCardPaymentInitDialog() {
    }


    /**
     * Callback for a card receipt lookup. It joins the lines before and after the signature into
     * one array and stores them on salesOrder. It prints a customer copy, then a merchant copy
     * unless configuration disables it.
     */
    private final class CardReceiptDetailsComplete implements AsyncTaskCallbackV2<ReceiptResponse> {

        private final Dialog progressDialog;
        private final boolean isReprint;
        private Optional<PaymentEntry> paymentEntry;

        CardReceiptDetailsComplete(Dialog progressDialog, boolean isReprint, Optional<PaymentEntry> paymentEntry) {
            this.progressDialog = progressDialog;
            this.isReprint = isReprint;
            this.paymentEntry = paymentEntry;
        }
        @Override
        public void onTaskCompleted(ReceiptResponse response) {
            progressDialog.dismiss();
            String[] receiptItems = ArrayUtils.concat(response.getReceipt().getLinesBeforeSignature(), response.getReceipt().getLinesAfterSignature());
            salesOrder.setFullReceiptItems(receiptItems);
            OrderReceipt receipt = new OrderReceipt(selectedBusiness, salesOrder, receiptItems, OrderReceipt.ReceiptType.CUSTOMER_CARD, isReprint, paymentEntry);
            doOrderReceiptPrint(receipt);
            if(!isMerchantReceiptDisabled()) {
                OrderReceipt merchantReceipt = new OrderReceipt(selectedBusiness, salesOrder, receiptItems, OrderReceipt.ReceiptType.MERCHANT_CARD, isReprint, paymentEntry);
                doOrderReceiptPrint(merchantReceipt);
            } else {
                Log.i(TAG, "Merchant receipt is not configured");
            }
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            progressDialog.dismiss();
            // Error path: the toast names the order's transaction id, and nothing is printed.
            UIHelper.showToast(getString(R.string.more_options_failed_to_get_details_txt) + salesOrder.getTransactionId(), PurchaseOrderSingleViewActivity.this, UIHelper.CustomToastType.WARNING, 0);
        }
    }

    private boolean isMerchantReceiptDisabled() {
        // The first config named Sales.Order.Merchant.Receipt.Disabled decides, and only the exact
        // value "true" disables the merchant copy. Without that config, merchant copies print.
        if(selectedBusiness.getBusinessManagerConfigurations() != null && selectedBusiness.getBusinessManagerConfigurations().getConfigs() != null) {
            for(AdditionalInfo config : selectedBusiness.getBusinessManagerConfigurations().getConfigs()) {
                if(config.getName().equals("Sales.Order.Merchant.Receipt.Disabled")) {
                    return config.getValue().equals("true");
                }
            }
        }
        return false;
    }

    @Override
    public void onPaxPaymentStatus(String value) {

    }

    @Override
    public void progress(String s, ServiceResponse serviceResponse) {

    }

}
