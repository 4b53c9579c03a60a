/*
 * Runs one sales order screen. On create it reads the order id from the launching intent, loads
 * the order with an async task and binds a printer service, whose connection callbacks fill in
 * printerService and isPrinterServiceBound. Each loaded or updated order passes through
 * onPurchaseOrderLoaded into salesOrder and the payments view model, and the later actions read it
 * from there: discounts, notes, status changes, customer notifications and printing. Actions
 * picked in the more-options screen come back through onActivityResult, which for some actions
 * first reloads the order, and are then dispatched by handleMoreOptionResult. The order-state
 * flags and the action buttons are static, so every instance shares them and each onCreate resets
 * them. Many protected hooks do nothing here or only show a toast, so a subclass supplies that
 * behaviour.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.PaymentTypeDialog;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.PaymentsViewModel;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.pos.async.ChangeOrderStatusAsyncTask;
import io.jalrivik.pos.async.ConsumerNotificationAsyncTask;
import io.jalrivik.pos.async.OrderNoteAsyncTask;
import io.jalrivik.pos.async.PurchaseOrderSingleViewAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.data.response.PushNotificationResponse;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderAdditionalDetailsTab;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.MoreOptionSelectorFragment.MoreOptionButtonAction;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.service.PrinterService;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.OrderStateChangeRedirectionHelper;
import io.jalrivik.pos.util.PurchaseOrderUtil;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.printer.ExtendedSingleLabelCreator;
import io.jalrivik.pos.util.printer.KitchenReceipt;
import io.jalrivik.pos.util.printer.LabelsCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Base activity for the sales order single view. The flavor specific
 * sales order single views extend this class, which holds the code that
 * is shared among them: common buttons, listeners and order actions.
 */
public class PurchaseOrderSingleViewActivityCommon extends AppCompatActivity
        implements OnPurchaseOrderLoadListener, OrderAdditionalDetailsTab.CheckCustomerCommentPresentListener, OnDiscountAddedListener {

    /**
     * Merchant token read in onCreate. Because it is static, the most recent onCreate overwrites
     * it for all instances. Every async call here uses it as the credential unless a temporary
     * clerk token is supplied.
     */
    protected static String jalrivikToken;

    /**
     * Called by changeOrderStatusOnButtonClick only after the server returns a
     * PurchaseOrderUpdateResponse, and before any redirection. It is not called when the update
     * fails or returns an ErrorResponse.
     */
    public interface OnOrderStateChangeCompleteListener {
        void onStateChangeComplete();
    }

    //request codes for activity calls
    public static final int MORE_OPTIONS_ACTIVITY_REQUEST = 1991;
    /**
     * Request code for the register (edit order) screen. onActivityResult treats result code 1
     * from that screen as a failure and shows the message that screen returned.
     */
    public static final int REGISTER_ACTIVITY_REQUEST = 1992;

    /**
     * The buttons are static so that the static changeOrderStatus and setMoreOptionsBtnStatus can
     * reach them. They refer to the views of whichever instance ran onCreate last.
     */
    protected static Button addDiscountBtn;

    /**
     * Hidden while a loading overlay is shown and made visible again when the async work
     * completes, so the user cannot leave the screen in the middle of an update.
     */
    protected LinearLayout backToDashboardBtn;

    protected Context ctx;

    protected BusinessHelper businessHelper;

    /**
     * Overlay shown during note, notification and status updates. It is hidden by the onComplete
     * callbacks and by hideLoadingView.
     */
    protected LinearLayout purchaseOrderUpdateLoadingView;

    protected ClerkLoginResponse userSession;

    /**
     * Same object as ctx, kept as an Activity. The view-refresh helpers need it cast to
     * PurchaseOrderSingleViewActivity.
     */
    private Activity thisActivity;

    protected View parentLayout;

    protected static Button chargeNowBtn;

    protected boolean isBluetoothServiceBound = false;

    /**
     * Set only by PrinterServiceConnection. printerService stays null until the connection
     * callback runs, which is why the print-all path checks this flag before touching the service.
     */
    protected boolean isPrinterServiceBound;

    final String TAG = "PurchaseOrderSingleView";

    /**
     * Message text on the update overlay. After a note or notification finishes it is reset to the
     * generic status-loading text, so a later status change does not show a stale message.
     */
    private TextView purchaseOrderSingleLoadingViewTxt;

    protected static Button moreOptionsBtn;

    /**
     * Of these three layouts only one is meant to be visible at a time. showErrorLayout switches
     * to the not-found layout.
     */
    LinearLayout purchaseOrderLoadingLayout;
    LinearLayout purchaseOrderNotFoundLayout;
    LinearLayout purchaseOrderSingleLayout;

    /**
     * Business taken from ContextHelper in onCreate. Its id goes into status changes,
     * notifications and view refreshes.
     */
    protected Business selectedBusiness;

    //selector dialog box for payments
    private Dialog selectPaymentDialog;

    private AlertDialog discountSelectionDialog;

    private View discountDialogView;

    protected ServiceURLHelper serviceURLHelper;

    /**
     * Latest order received from the server. It is null until the first fetch completes, and most
     * actions below dereference it without a check.
     */
    protected PurchaseOrderSingleResponse salesOrder;

    boolean isFromSeekBar = false;

    private static boolean isOrderVoidable;

    /**
     * At most one of these static flags is true at a time. changeOrderStatus clears all of them
     * before setting one.
     */
    private static boolean isOrderCompleted;

    protected static boolean isOrderNew;

    protected static boolean isOrderAccepted;

    protected static boolean isOrderReady;

    /**
     * These four flags default to true in onCreate and are all forced to false unless the business
     * manager type resource equals ORDER_HEAD.
     */
    public static boolean sendNotifOrderAccepted;

    public static boolean sendNotifOrderReady;

    public static boolean sendNotifOrderRejected;

    public static boolean sendNotifOrderVoid;

    protected RecyclerView purchaseOrderHeaderList;
    /**
     * Taken in onCreate from the activity-scoped ViewModelProvider. Every loaded order is pushed
     * into it, so the payment dialogs read the same order and payment amount as this screen.
     */
    protected PaymentsViewModel paymentsViewModel;

    public boolean isBluetoothServiceBound() {
        return isBluetoothServiceBound;
    }

    protected BluetoothService bluetoothService;

    public BluetoothService getBluetoothService() {
        return bluetoothService;
    }

    protected PrinterService printerService;

    /**
     * A single connection instance is used for both bindService in onCreate and unbindService in
     * onDestroy, which is needed for the unbind to match the bind.
     */
    protected final ServiceConnection printerServiceConnection = new PrinterServiceConnection();

    private TextView discountAmountTxt;

    private EditText discountPercentageEditTxt;

    private SeekBar discountPercentageSeekBar;

    public final String AGE_VERIFICATION_CUSTOMER_ACCEPTANCE_REQUIRED_KEY = "CustomerScreen.AgeVerify.CustomerAcceptance.Required";

    /**
     * Read from the launching intent, false when the extra is absent, and forwarded unchanged to
     * the more-options screen.
     */
    protected boolean isGiftCardPurchase = false;

    /**
     * setContentView must run before every findViewById below. fetchOrder is called only after the
     * three layouts are looked up, because for an invalid id it calls showErrorLayout at once, and
     * that method uses them.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        setContentView(R.layout.purchase_order_single_activity);

        // Read before fetchOrder, which passes the token to the load task.
        jalrivikToken = ContextHelper.getJalrivikMerchantToken(this);

        userSession = UserSessionHelper.getInstance(this).getUserSession();

        ctx = this;
        thisActivity = this;

        //root view of the screen
        parentLayout = findViewById(R.id.rootView);

        chargeNowBtn = findViewById(R.id.purchaseSingleChargeNowBtn);

        moreOptionsBtn = findViewById(R.id.purchaseSingleMoreOptionsBtn);

        addDiscountBtn = findViewById(R.id.purchaseAddDiscountBtn);

        // The static flags outlive earlier instances, so they are cleared again for each new
        // screen.
        isOrderNew = false;
        isOrderAccepted = false;
        isOrderReady = false;
        isOrderCompleted = false;

        //send order notifications default states
        sendNotifOrderReady = true;
        sendNotifOrderAccepted = true;
        sendNotifOrderRejected = true;
        sendNotifOrderVoid = true;

        //order states set based on business manager type
        if (!getResources().getString(R.string.clover_business_manager_type).equals("ORDER_HEAD")) {
            // Example: any manager type other than ORDER_HEAD turns off all four notification
            // flags that were just set to true.
            sendNotifOrderReady = false;
            sendNotifOrderAccepted = false;
            sendNotifOrderRejected = false;
            sendNotifOrderVoid = false;
        }

        //Find the selected business
        Business businessInfo = ContextHelper.getBusinessInfo(this);
        selectedBusiness = businessInfo;

        businessHelper = BusinessHelper.getInstance(thisActivity);

        //get order loading layout
        purchaseOrderUpdateLoadingView = findViewById(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout);

        purchaseOrderSingleLoadingViewTxt = findViewById(R.id.purchaseOrderSingleLoadingViewTxt);

        //back to dashboard button
        backToDashboardBtn = findViewById(R.id.purchaseOrderSingleBackBtn);

        purchaseOrderLoadingLayout = findViewById(R.id.purchaseOrderLoadingLayout);
        purchaseOrderNotFoundLayout = findViewById(R.id.purchaseOrderNotFoundLayout);
        purchaseOrderSingleLayout = findViewById(R.id.purchaseOrderSingleLayout);

        fetchOrder();

        Intent intent = new Intent(this, PrinterService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running. The binding completes
        // later in PrinterServiceConnection.onServiceConnected.
        bindService(intent, printerServiceConnection, Context.BIND_AUTO_CREATE);

        isGiftCardPurchase = getIntent().getBooleanExtra(ContextHelper.GIFT_CARD_PURCHASE_INTENT, false);

        purchaseOrderHeaderList = findViewById(R.id.purchaseOrderHeaderList);

        // The cast requires the runtime class to be PurchaseOrderSingleViewActivity or a subclass
        // of it. Any other subclass of this base would throw a ClassCastException here.
        paymentsViewModel = ViewModelProviders.of((PurchaseOrderSingleViewActivity) this).get(PaymentsViewModel.class);
    }

    public PurchaseOrderSingleResponse getSalesOrder() {
        return salesOrder;
    }

    /**
     * Hides the update overlay, stores the order and hands it to the payments view model.
     * updateAvailability is not read here. Of the callers shown, only the initial fetch passes
     * true.
     */
    @Override
    public void onPurchaseOrderLoaded(PurchaseOrderSingleResponse order, boolean updateAvailability) {
        hideLoadingView();
        this.salesOrder = order;
        paymentsViewModel.setSalesOrder(order);
    }

    /**
     * Merges the new intent's extras into the current intent, so clearNotifications and fetchOrder
     * read the new purchase id. Extras under other keys stay as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntent().putExtras(intent);
        fetchOrder();
    }

    /**
     * Releases the printer binding made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(printerServiceConnection);
    }

    /**
     * Runs on every resume, so a notification for this order that arrives while the screen is in
     * the background is removed when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearNotifications();
    }

    /**
     * Cancels the notification whose id is the hashCode of the purchase id. For example, the id
     * "A" gives "A".hashCode() == 65, so notification 65 is cancelled. A null or empty id cancels
     * nothing.
     */
    private void clearNotifications() {
        String purchaseId = getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (!StringUtils.isEmpty(purchaseId)) {
            notificationManager.cancel(purchaseId.hashCode());
        }
    }

    /**
     * Loads the order whose id comes from the launching intent.
     */
    private void fetchOrder() {
        fetchOrder(Optional.empty());
    }

    /**
     * Takes the transaction id from the given order when present, otherwise from the intent. A
     * null id or one that fails ContextHelper.isValidPurchaseOrderId shows the not-found layout,
     * and no request is made.
     */
    private void fetchOrder(Optional<PurchaseOrderSingleResponse> order) {
        String transactionId = order.isPresent()
                ? order.get().getTransactionId()
                : getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT);
        if (transactionId != null && ContextHelper.isValidPurchaseOrderId(transactionId)) {
            new PurchaseOrderSingleViewAsyncTask(
                    this,
                    ContextHelper.getBusinessInfo(thisActivity).getId(),
                    serviceURLHelper.getServiceURL(),
                    transactionId,
                    jalrivikToken,
                    this::onOrderLoaded).execute("");
        } else {
            showErrorLayout(new ErrorResponse("Order not valid"));
        }
    }

    /**
     * Only a PurchaseOrderSingleResponse is handled. Any other result leaves the screen as it is.
     */
    private void onOrderLoaded(Object result) {
        if (result instanceof PurchaseOrderSingleResponse) {
            PurchaseOrderSingleResponse order = (PurchaseOrderSingleResponse) result;
            onPurchaseOrderLoaded(order, true);
            updateCurbsideArrivalSeen(order);
        }
    }

    /**
     * The arrival is recorded as seen only when the order is curbside and the customer has
     * arrived. Both must be true.
     */
    private void updateCurbsideArrivalSeen(PurchaseOrderSingleResponse result) {
        if (result.isCurbside() && result.isCustomerCurbsideArrived()) {
            ContextHelper.updateCustomerCurbsideArrivalSeen(getApplicationContext(), result.getTransactionId());
        }
    }

    /**
     * Hides the order and loading layouts and shows the not-found layout.
     */
    private void showErrorLayout(ErrorResponse purchaseOrderSingleResponse) {
        purchaseOrderSingleLayout.setVisibility(View.GONE);
        purchaseOrderNotFoundLayout.setVisibility(View.VISIBLE);
        purchaseOrderLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Closes this screen and returns to whatever screen is below it.
     */
    public void onPurchaseSinglePreviousClick(View view) {
        finish();
    }

    /**
     * Enables or disables the order action buttons.
     */
    public void setUIbuttonStatus(boolean status) {
        chargeNowBtn.setEnabled(status);
        moreOptionsBtn.setEnabled(status);
        addDiscountBtn.setEnabled(status);
    }

    /**
     * Because the button is static, this changes the button of the most recently created instance.
     */
    public static void setMoreOptionsBtnStatus(boolean status) {
        moreOptionsBtn.setEnabled(status);
    }

    /**
     * This base version only disables the clicked view for 500 ms, which stops a double tap.
     * handleMoreOptionResult also routes CHARGE_NOW here, passing chargeNowBtn as the view.
     */
    public void purchaseSingleChargeNowClk(View view) {
        //disable the button for 500 ms as soon pressed
        ContextHelper.disableView(view, 500);
    }

    /**
     * Plain more-options call: not a refund, an empty refund reason and no temporary token.
     */
    public void onMoreOptionsClk(View view) {
        onMoreOptionsClk(view,false,"", null);
    }

    /**
     * Sends the order, the business, the refund settings and the gift card flag to the
     * more-options screen. Its result comes back in onActivityResult under
     * MORE_OPTIONS_ACTIVITY_REQUEST.
     */
    public void onMoreOptionsClk(View view, final boolean isRefund, String refundReason, ClerkLoginResponse tempToken) {
        Intent moreActivityIntent = new Intent(this, MoreOptionsDialogActivity.class);
        moreActivityIntent.putExtra("PURCHASE_ORDER_INTENT", salesOrder);
        moreActivityIntent.putExtra("BUSINESS_INFO_INTENT", selectedBusiness);
        moreActivityIntent.putExtra(ContextHelper.PURCHASE_ORDER_REFUND_INTENT, isRefund);
        moreActivityIntent.putExtra(ContextHelper.PURCHASE_ORDER_REFUND_REASON_INTENT, refundReason);
        moreActivityIntent.putExtra(ContextHelper.GIFT_CARD_PURCHASE_INTENT, isGiftCardPurchase);
        moreActivityIntent.putExtra(ContextHelper.PURCHASE_ORDER_REFUND_TEMP_TOKEN_INTENT, tempToken);
        startActivityForResult(moreActivityIntent, MORE_OPTIONS_ACTIVITY_REQUEST);
    }

    /**
     * Method which changes the isOrderNew, isOrderAccepted,isOrderCompleted and isOrderReady
     * based on their status change.
     * For each orderStatus, a certain boolean state will be set true as per switch case switching.
     */
    public static void changeOrderStatus(PurchaseOrderStatus.OrderStatus orderStatus) {

        //set the boolean states to be false
        isOrderNew = false;
        isOrderAccepted = false;
        isOrderReady = false;
        isOrderCompleted = false;

        // Example: ACCEPTED leaves only isOrderAccepted true. VOID matches the default branch and
        // leaves all four flags false. REJECTED also leaves them all false, and additionally
        // disables the static charge and discount buttons.
        switch (orderStatus) {
            case PENDING:
                isOrderNew = true;
                break;
            case ACCEPTED:
                isOrderAccepted = true;
                break;
            case READY:
                isOrderReady = true;
                break;
            case COMPLETED:
                isOrderCompleted = true;
                break;
            case REJECTED:
                // once rejected disable uis related to rejected orders
                chargeNowBtn.setEnabled(false);
                addDiscountBtn.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * The kitchen printer takes priority. When both printer kinds are configured, only the kitchen
     * receipt is printed, and labels are tried only when there is no kitchen printer.
     */
    public void purchaseOrderSinglePrintAllBtnClk(View view) {

        if (isPrinterServiceBound) {

            if (printerService.isKitchenPrinterConfigured()) {

                attemptKitchenPrint(salesOrder, true);

            } else if (printerService.isLabelPrinterConfigured()) {

                attemptLabelPrint(salesOrder, true);

            } else {

                Log.w(TAG, "No kitchen printers have been configured. Not submitting print jobs.");

                UIHelper.showToast(getString(R.string.purchase_order_configure_kitchen_printer),
                        getApplicationContext());
            }

        } else {

            Log.i(TAG, "Printer Service is not bound. Unable to submit print jobs");

            UIHelper.showToast(getString(R.string.more_options_failed_to_submit_print_txt), getApplicationContext(),
                    UIHelper.CustomToastType.WARNING,0);
        }
    }

    /**
     * Gift card orders are skipped without a message. One kitchen receipt is built, with
     * isManualPrint true from print-all and false from the auto-print after an accept.
     */
    private void attemptKitchenPrint(PurchaseOrderSingleResponse order, boolean isManualPrint) {
        if (PurchaseOrderUtil.isNotGiftCardOrder(order)) {
            Log.i(TAG, "Attempting to print kitchen receipt for [" + order + "]");
            KitchenReceipt kitchenReceipt = new ExtendedSingleLabelCreator(order, PurchaseOrderSingleViewActivityCommon.this).getKitchenReceipt(isManualPrint, 1);
            printerService.printKitchenReceipt(kitchenReceipt);
        }
    }

    /**
     * Builds every label for the order and sends each one to the printer service in list order.
     * Gift card orders are skipped without a message.
     */
    private void attemptLabelPrint(PurchaseOrderSingleResponse order, boolean printAll) {
        if (PurchaseOrderUtil.isNotGiftCardOrder(order)) {
            Log.i(TAG, "Kitchen label printer is configured. Attempting printing of print jobs.");
            Stream.of(new LabelsCreator(order, ctx, printAll).getListOfLabels())
                    .forEach(label -> {
                        printerService.printLabel(label);
                    });
        }
    }

    /**
     * Function for concatenating 2 arrays.
     * @param <T> dataType of the original order Items array
     */
    public static <T> T[] concat(T[] first, T[] second) {
        // Arrays.copyOf creates an array of the combined length that holds first and ends in
        // nulls, and arraycopy then overwrites that tail with second. Example: [a,b] plus [c]
        // gives [a,b,null], then [a,b,c]. The result has the runtime type of first, and a null
        // array argument throws.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }


    /**
     * Opens the discount dialog with the order's current discount percentage, discount amount and
     * subtotal. This requires salesOrder and its discount to be non-null.
     */
    public void purchaseSingleAddDiscountClk(View view) {
        //disable the button for 500 ms as soon pressed
        ContextHelper.disableView(view, 500);
        addDiscountDialogShow(salesOrder.getDiscount().getPercentage(), salesOrder.getDiscount().getAmount(),
                salesOrder.getSubTotalAmount());
    }

    /**
     * Overload for the path with no manager approval: the manager token is null.
     */
    private void addDiscountDialogShow(double discPer, double discAmount, double subTotal) {
        addDiscountDialogShow(discPer, discAmount, subTotal, null);
    }

    /**
     * An order-level discount is refused if any line item already has a positive discount, or if
     * the order has a positive promo amount. Example: entries with discounts 0 and 2.50 make the
     * second entry set the flag, and the loop stops there.
     */
    private void addDiscountDialogShow(double discPer, double discAmount, double subTotal, String managerToken) {
        boolean discriminateDiscountCase = false;

        for (PurchaseEntries entry : salesOrder.getPurchaseEntries()) {
            if (entry.getDiscount() != null && entry.getDiscount().getAmount() > 0) {
                discriminateDiscountCase = true;
                break;
            }
        }

        if (discriminateDiscountCase) {
            UIHelper.showToast(getString(R.string.purchase_order_discount_not_available), ctx);

        } else if (salesOrder.getPromo() != null && salesOrder.getPromo().getAmount() > 0) {
            UIHelper.showToast(getString(R.string.purchase_order_product_discount_not_available), ctx);
        } else {
            FragmentTransaction discountDialogFragmentTransacion = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("TABBED_DISCOUNT_DIALOG_TAG");
            // Dismisses a discount dialog that is already open under the same tag, so two dialogs
            // are never stacked.
            if (prev != null) {
                DialogFragment df = (DialogFragment) prev;
                df.dismiss();
            }
            // Adding the transaction to the back stack lets the back key remove the dialog as a
            // single step.
            discountDialogFragmentTransacion.addToBackStack(null);
            // Create and show the dialog.
            DialogFragment newFragment = TabbedDiscountDialog.newInstance(subTotal, discPer, discAmount, managerToken);
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
            newFragment.show(discountDialogFragmentTransacion, "TABBED_DISCOUNT_DIALOG_TAG");
        }
    }

    /**
     * CollectionUtils.isEmpty is true for both null and empty lists, so a view model that has no
     * payment methods loaded yet shows the warning instead of the dialog.
     */
    protected void showCashOrChargeDialog() {

        if (CollectionUtils.isEmpty(paymentsViewModel.getAvailablePaymentMethods().getValue())) {
            UIHelper.showToast(getString(R.string.purchase_order_single_view_no_payments_defined), ctx, UIHelper.CustomToastType.WARNING, Toast.LENGTH_LONG);

        } else {
            // Cancelling the payment type dialog is routed to onPaymentCancel.
            PaymentTypeDialog paymentTypeDialog = new PaymentTypeDialog(view -> onPaymentCancel(), salesOrder);
            paymentTypeDialog.show(getSupportFragmentManager(), PaymentTypeDialog.TAG);
        }
    }

    /**
     * Closes the payment type dialog, if it is open, before starting the chosen method. The amount
     * comes from the view model and can be null. Methods with no matching case do nothing.
     */
    public void initiatePaymentMethod(PaymentsViewModel.ChargingMethod chargingMethod, boolean printAfterPayment) {

        Fragment paymentTypeDialog = getSupportFragmentManager().findFragmentByTag(PaymentTypeDialog.TAG);
        if (paymentTypeDialog != null) {
            ((PaymentTypeDialog) paymentTypeDialog).dismiss();
        }

        Double tenderedAmount = paymentsViewModel.getNextPaymentAmount().getValue();

        switch (chargingMethod) {
            case CASH:
                handleCashPayment(tenderedAmount, printAfterPayment);
                break;
            case CARD:
                handleCardPayment(tenderedAmount, printAfterPayment);
                showWebViewOnAuxScreen(false);
                break;
            case GIFT_CARD:
                handleGiftCardPayment(tenderedAmount, printAfterPayment);
                break;
            default: break;
        }
    }

    /**
     * Default card handling only asks for the auxiliary-screen web view without gift card mode.
     */
    protected void handleCardPayment(Double tenderedAmount, boolean printAfterPayment) {
        showWebViewOnAuxScreen(false);
    }

    /**
     * Default gift card handling asks for the auxiliary-screen web view in gift card mode.
     */
    protected void handleGiftCardPayment(Double tenderedAmount, boolean printAfterPayment) {
        showWebViewOnAuxScreen(true);
    }

    protected void handleCashPayment(Double amount, boolean printAfterPayment) {
        // stub
    }

    /**
     * Base version does not print anything. It only shows the not-supported toast, whatever
     * payment details are passed.
     */
    protected void printPaymentReceipt(boolean isDebit, Optional<PaymentEntry> paymentDetails) {
        UIHelper.showToast(getString(R.string.purchase_order_receipt_printing_not_supported), thisActivity, UIHelper.CustomToastType.SUCCESS, 0);
    }


    public void onPaymentCancel() {
    }

    public void hideWebViewOnAuxScreen() {
    }

    /**
     * For the more-options request only RESULT_OK is handled. The returned action string must
     * exactly match a MoreOptionButtonAction constant, because valueOf throws for any other value
     * and for null.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MORE_OPTIONS_ACTIVITY_REQUEST) {

            if (resultCode == RESULT_OK) {
                String moreOptionResult = data.getStringExtra(ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_RESULT_INTENT);

                boolean pushAfterAction = data.getBooleanExtra(ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_SEND_PUSH_RESULT_INTENT, false);

                String pushMessage = data.getStringExtra(ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_PUSH_MESSAGE_RESULT_INTENT);

                ClerkLoginResponse tempToken = (ClerkLoginResponse) data.getSerializableExtra(ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_STATE_TEMP_TOKEN_RESULT_INTENT);

                // Falls back to the id in the intent when no order has been loaded yet.
                String purchaseId = salesOrder != null ? salesOrder.getTransactionId() : getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT);

                MoreOptionButtonAction action = MoreOptionButtonAction.valueOf(moreOptionResult);

                // Reject, void, refund and update need the current payment status and payment
                // entries, so the order is loaded again first. The progress dialog is dismissed
                // whatever the load returns.
                if (isActionNeedsUpdatedOrderDetails(action)) {

                    Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.loading_txt), this);

                    new PurchaseOrderSingleViewAsyncTask(
                            this,
                            ContextHelper.getBusinessInfo(thisActivity).getId(),
                            serviceURLHelper.getServiceURL(),
                            purchaseId,
                            jalrivikToken,
                            result -> {
                                progressDialog.dismiss();
                                if (result instanceof PurchaseOrderSingleResponse) {

                                    PurchaseOrderSingleResponse order = (PurchaseOrderSingleResponse) result;
                                    onPurchaseOrderLoaded(order, false);
                                    handleMoreOptionResult(order, data, action, pushAfterAction, pushMessage, tempToken);
                                } else {
                                    UIHelper.showDialog(
                                            getString(R.string.order_fetch_failed), this, ContextHelper.DIALOG_STATUS.FAILURE);
                                }
                            }
                    ).execute("");
                } else {
                    // The remaining actions run without reloading the order, and receive null as
                    // the order.
                    handleMoreOptionResult(null, data, action, pushAfterAction, pushMessage, tempToken);
                }
            }
        } else if (requestCode == REGISTER_ACTIVITY_REQUEST) {
            // Result code 1 is how the register screen reports that it could not edit the order.
            // Its message is shown in a failure dialog.
            if (resultCode == 1) {
                if (data != null) {
                    String message = data.getStringExtra("REGISTER_ACTIVITY_RESULT");
                    UIHelper.showDialog(getString(R.string.unable_to_edit_order_txt), message, thisActivity, ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
                }
            }
        }
    }

    /**
     * Exactly the actions whose branches in handleMoreOptionResult read the order argument.
     */
    private boolean isActionNeedsUpdatedOrderDetails(MoreOptionButtonAction action) {
        return action == MoreOptionButtonAction.REJECT_ORDER
                || action == MoreOptionButtonAction.VOID_ORDER
                || action == MoreOptionButtonAction.REFUND_ORDER
                || action == MoreOptionButtonAction.UPDATE_ORDER_DETAILS;
    }

    /**
     * Dispatches one more-options action. The order argument is non-null only for the actions
     * accepted by isActionNeedsUpdatedOrderDetails. Push notifications are sent from completion
     * listeners, so they go out only after the status change succeeds.
     */
    private void handleMoreOptionResult(final PurchaseOrderSingleResponse order, final Intent data, final MoreOptionButtonAction action, final boolean pushAfterAction, final String pushMessage, ClerkLoginResponse tempToken) {
        switch (action) {
            case ADD_DISCOUNT:
                UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(thisActivity);
                // The business summary is stored before the permission check, so the check is made
                // against the current business.
                userSessionHelper.setBusinessSummary(new BusinessSummary(selectedBusiness.getName(), selectedBusiness.getId()));
                userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.ADD_DISCOUNT
                        , thisActivity
                        , new UserSessionHelper.OnPermissionCheckCompleteListener() {
                    @Override
                    public void onPermissionCheckCompleteSuccess(ClerkLoginResponse authorizedClerkResponse) {
                        // Uses the access token of the clerk who approved the discount, or null
                        // when no clerk response is given. The token is passed on to the discount
                        // dialog.
                        String managerToken = authorizedClerkResponse != null
                                ? authorizedClerkResponse.getAccessToken()
                                : null;
                        addDiscountDialogShow(salesOrder.getDiscount().getPercentage(),
                                salesOrder.getDiscount().getAmount(), salesOrder.getSubTotalAmount(), managerToken);
                    }
                });

                break;
            case ADD_NOTE:
                String orderNote = data.getStringExtra(ContextHelper.PURCHASE_ORDER_MORE_ACTIVITY_PURCHASE_NOTE_RESULT_INTENT);
                // The note text comes back from the more-options screen in the result data.
                addOrderNote(orderNote);
                break;
            case ACCEPT_ORDER:
                // Accepting closes the screen through the redirect helper, and notifies the
                // customer only when pushAfterAction is set.
                changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus.ACCEPTED, true, () -> {
                    if (pushAfterAction) {
                        sendPushNotification(getResources().getString(R.string.push_notification_accept_message), "SALES_ORDER_ACCEPTED", false, tempToken);
                    }
                });
                break;
            case REJECT_ORDER:
                changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus.REJECTED, true, () -> {
                    if (pushAfterAction) {
                        // The reason text from more-options is appended directly to the base
                        // reject message, with no separator added here.
                        sendPushNotification(getResources().getString(R.string.push_notification_reject_message) + pushMessage, "SALES_ORDER_REJECTED", false, tempToken);
                    }
                });
                break;
            case ORDER_READY:
                // The ready change passes tempToken, so the view refresh after the update uses the
                // approving clerk's token instead of the merchant token.
                changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus.READY, true, tempToken, () -> {
                    if (pushAfterAction) {
                        sendPushNotification(getResources().getString(R.string.push_notification_ready_message), "SALES_ORDER_READY", false, tempToken);
                    }
                });
                break;
            case VOID_ORDER:
                Runnable runnable = () -> {
                    // Whether the screen closes after a void comes from the result data, and
                    // defaults to false.
                    boolean finishVoid = data.getBooleanExtra("FINISH_PURCHASE_ORDER_SINGLE_VIEW_ACTIVITY", false);
                    changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus.VOID, finishVoid, () -> {
                        if (pushAfterAction) {
                            sendPushNotification(getResources().getString(R.string.push_notification_void_message) + pushMessage, "SALES_ORDER_VOID", false, tempToken);
                        }
                    });
                };

                // Example: an order with two payment entries that is not fully refunded asks for
                // confirmation first. Answering no does nothing. A fully refunded order, or one
                // with at most one payment entry, is voided at once.
                if (isOrderFullyRefunded(order)
                        || order.getPaymentEntries().size() <= 1) {
                    runnable.run();
                } else {
                    UIHelper.showDialog(
                            getString(R.string.not_fully_refunded_order_state_change_confirm_text,
                                    getString(R.string.order_state_change_confirm_text_option_void).toLowerCase()), this, ContextHelper.DIALOG_STATUS.NONE,
                            getString(R.string.yes_text), getString(R.string.no_text), view -> {
                                runnable.run();
                            });
                }

                break;
            case REFUND_ORDER:
            case UPDATE_ORDER_DETAILS:
                // After a refund or an update, the screen redirects only when the order is fully
                // refunded, and it treats that as a change to REJECTED.
                if (isOrderFullyRefunded(order)) {
                    navigateToRedirectDestination(PurchaseOrderStatus.OrderStatus.REJECTED);
                }

                break;
            case NOTIFY_CUSTOMER:
                // Custom customer message, shown with the loading overlay, unlike the
                // notifications sent after status changes.
                sendPushNotification(pushMessage, "SALES_ORDER_CUSTOM", true, tempToken);
                break;
            case EDIT_ORDER:
                navigateToRegister();
                break;
            case SHOW_ON_SECOND_SCREEN:
                onShowLineItemsOnAuxScreenPressed();
                break;
            case ADD_CUSTOMER_MOBILE_NUMBER:
                showCustomerMobileNumberDialog();
                break;

            case CHARGE_NOW:
                purchaseSingleChargeNowClk(chargeNowBtn);
                break;
            case PRINT_RECEIPT:
                handleManualReceiptPrinting();
                break;
            case CLOSE_SELF:
                finish();
                break;
        }
    }

    /**
     * Fully refunded means the payment status string is exactly "REFUNDED", case included.
     */
    private boolean isOrderFullyRefunded(PurchaseOrderSingleResponse order) {
        return order.getPaymentStatus().equals("REFUNDED");
    }

    /**
     * Base version only shows the not-supported toast.
     */
    protected void handleManualReceiptPrinting() {
        UIHelper.showToast(getString(R.string.purchase_order_receipt_printing_not_supported), thisActivity, UIHelper.CustomToastType.SUCCESS, 0);
    }

    /**
     * Does not navigate when the order's current status string is not one that
     * convertPurchaseStatus recognises.
     */
    public void navigateToRedirectDestination(PurchaseOrderStatus.OrderStatus newStatus) {
        convertPurchaseStatus(salesOrder.getPurchaseStatus()).ifPresent(oldStatus -> {
            OrderStateChangeRedirectionHelper.navigateToDefaultRedirectDestination(thisActivity, oldStatus, Optional.of(newStatus));
        });
    }

    public void onShowLineItemsOnAuxScreenPressed() {
    }

    /**
     * Base version only reports that the feature is not available.
     */
    protected void showCustomerMobileNumberDialog() {
        UIHelper.showToast(getString(R.string.feature_not_available_txt), thisActivity);
    }

    public void showWebViewOnAuxScreen(boolean isGiftCard) {
    }

    /**
     * Opens the register screen with the current order for editing. A failure comes back in
     * onActivityResult under REGISTER_ACTIVITY_REQUEST.
     */
    private void navigateToRegister() {
        Intent intent = new Intent(thisActivity, RegisterActivity.class);
        intent.putExtra(ContextHelper.SALES_ORDER_EXTRA_INTENT, salesOrder);
        startActivityForResult(intent, REGISTER_ACTIVITY_REQUEST);
    }

    /**
     * Sends one patch entry in JSON Patch form that replaces the merchantRemarks field with the
     * note text.
     */
    private void addOrderNote(String note) {
        showLoadingView(getString(R.string.purchase_order_single_screen_order_add_notes_loading_text));
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setValue(note);
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/merchantRemarks");

        new OrderNoteAsyncTask(
                salesOrder.getBusinessId(),
                serviceURLHelper.getServiceURL(),
                new PatchItemEntry[]{patchItemEntry},
                salesOrder.getTransactionId(),
                jalrivikToken,
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object result) {
                        // On success the view is refreshed with the returned order first, and that
                        // order then becomes salesOrder.
                        if (result instanceof PurchaseOrderUpdateResponse) {
                            PurchaseOrderUpdateResponse response = (PurchaseOrderUpdateResponse) result;
                            PurchaseOrderHelper.updatePurchaseView(
                                    (PurchaseOrderSingleViewActivity) thisActivity,
                                    selectedBusiness.getId(),
                                    serviceURLHelper.getServiceURL(),
                                    jalrivikToken,
                                    null,
                                    businessHelper.isAgeVerificationEnabled(),
                                    response.getPurchase());
                            UIHelper.showToast(
                                    getString(R.string.order_note_added_txt),
                                    thisActivity,
                                    UIHelper.CustomToastType.SUCCESS,
                                    0);
                            onPurchaseOrderLoaded(response.getPurchase(), false);
                        } else {
                            UIHelper.showToast(
                                    getString(R.string.unable_to_add_order_note_txt),
                                    thisActivity,
                                    UIHelper.CustomToastType.FAILED,
                                    0);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        UIHelper.showToast(
                                getString(R.string.unable_to_add_order_note_txt),
                                thisActivity,
                                UIHelper.CustomToastType.FAILED,
                                0);
                    }

                    @Override
                    public void onComplete(Object result) {
                        // Restores the dashboard button, hides the overlay and puts back the
                        // generic status-loading text.
                        backToDashboardBtn.setVisibility(View.VISIBLE);

                        purchaseOrderUpdateLoadingView.setVisibility(View.GONE);

                        purchaseOrderSingleLoadingViewTxt.setText(
                                getString(R.string.purchase_order_single_screen_order_status_loading_text));
                    }

                }).execute("");
    }

    /**
     * Hides the dashboard button and shows the overlay with the given message.
     */
    private void showLoadingView(String loadingMsg) {
        backToDashboardBtn.setVisibility(View.GONE);
        purchaseOrderUpdateLoadingView.setVisibility(View.VISIBLE);
        purchaseOrderSingleLoadingViewTxt.setText(loadingMsg);
    }

    /**
     * Unlike the note and notification completions, this leaves the overlay text unchanged.
     */
    private void hideLoadingView() {
        backToDashboardBtn.setVisibility(View.VISIBLE);
        purchaseOrderUpdateLoadingView.setVisibility(View.GONE);
    }

    /**
     * The notification is addressed to the order's user id and correlated by transaction id. A
     * temporary clerk token, when given, replaces the merchant token. The overlay is used only
     * when showLoadingOverlay is true.
     */
    private void sendPushNotification(String customMessage, String eventType, boolean showLoadingOverlay, ClerkLoginResponse tempToken) {
        if (showLoadingOverlay) {
            backToDashboardBtn.setVisibility(View.GONE);
            purchaseOrderUpdateLoadingView.setVisibility(View.VISIBLE);
            purchaseOrderSingleLoadingViewTxt.setText(getString(R.string.purchase_order_single_screen_order_status_notifying_loading_text));
        }

        PushNotificationRequest pushNotificationRequest = new PushNotificationRequest();
        pushNotificationRequest.setMessage(customMessage);
        pushNotificationRequest.setEvent(eventType);
        pushNotificationRequest.setCorrelationId(salesOrder.getTransactionId());

        ConsumerNotificationAsyncTask asyncTask =
                new ConsumerNotificationAsyncTask(selectedBusiness.getId(),
                        pushNotificationRequest,
                        salesOrder.getUserId(),
                        serviceURLHelper.getServiceURL(),
                        tempToken != null ? tempToken.getAccessToken() : jalrivikToken,
                        new AsyncCompleteCallback() {
                            @Override
                            public void onDataLoaded(Object result) {

                                if (result instanceof PushNotificationResponse) {

                                    PushNotificationResponse pushNotificationResponse = (PushNotificationResponse) result;

                                    // A success toast appears only when the message is exactly
                                    // "Success". Any other message in a valid response shows no
                                    // toast.
                                    if (pushNotificationResponse.getMessage().equals("Success")) {

                                        UIHelper.showToast(getString(R.string.push_notification_sent_to_customer),
                                                thisActivity,
                                                UIHelper.CustomToastType.SUCCESS,
                                                0);
                                    }
                                } else {

                                    UIHelper.showToast(getString(R.string.push_notification_sending_failed),
                                            thisActivity,
                                            UIHelper.CustomToastType.FAILED,
                                            0);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                UIHelper.showToast(getString(R.string.push_notification_sending_failed),
                                        thisActivity,
                                        UIHelper.CustomToastType.FAILED,
                                        0);
                            }

                            @Override
                            public void onComplete(Object result) {
                                // The overlay is restored only if this call was the one that
                                // showed it.
                                if (showLoadingOverlay) {
                                    backToDashboardBtn.setVisibility(View.VISIBLE);

                                    purchaseOrderUpdateLoadingView.setVisibility(View.GONE);

                                    purchaseOrderSingleLoadingViewTxt.setText(getString(R.string.purchase_order_single_screen_order_status_loading_text));
                                }
                            }
                        });
        asyncTask.execute();
    }

    /**
     * Overload with no temporary token and no completion listener.
     */
    protected void changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus purchaseOrderStatus, boolean closeSingleActivity) {
        changeOrderStatusOnButtonClick(purchaseOrderStatus, closeSingleActivity, null, null);
    }

    /**
     * Overload with no temporary token.
     */
    protected void changeOrderStatusOnButtonClick(PurchaseOrderStatus.OrderStatus purchaseOrderStatus, boolean closeSingleActivity, OnOrderStateChangeCompleteListener onOrderStateChangeCompleteListener) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "changeOrderStatusOnButtonClick() called");
        changeOrderStatusOnButtonClick(purchaseOrderStatus, closeSingleActivity, null, onOrderStateChangeCompleteListener);
    }

    /**
     * Shows the overlay, asks the server for the new status, and on success builds statusList with
     * the requested status first and, when recognised, the current status second. Example:
     * accepting a PENDING order gives [ACCEPTED, PENDING]. This must happen before
     * onPurchaseOrderLoaded replaces salesOrder at the end, or the previous status would be lost.
     */
    protected void changeOrderStatusOnButtonClick(final PurchaseOrderStatus.OrderStatus orderStatusToChange
            , final boolean closeSingleActivity
            , ClerkLoginResponse tempToken
            , OnOrderStateChangeCompleteListener onOrderStateChangeCompleteListener) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "changeOrderStatusOnButtonClick() called");


        //disable the view back to dashboard
        backToDashboardBtn.setVisibility(View.GONE);
        //show loading view as soon as button pressed
        purchaseOrderUpdateLoadingView.setVisibility(View.VISIBLE);

        ChangeOrderStatusAsyncTask changeOrderStatusAsyncTask = new ChangeOrderStatusAsyncTask(
                orderStatusToChange.name(),
                jalrivikToken,
                salesOrder.getTransactionId(),
                selectedBusiness.getId(),
                ServiceURLHelper.getInstance(this).getServiceURL(),
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object result) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "onDataLoaded() ");
                        if (result instanceof PurchaseOrderUpdateResponse) {
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "onDataLoaded() result instanceof PurchaseOrderUpdateResponse ");
                            List<PurchaseOrderStatus.OrderStatus> statusList = new ArrayList<>();
                            statusList.add(orderStatusToChange);
                            convertPurchaseStatus(salesOrder.getPurchaseStatus()).ifPresent(e -> statusList.add(e));
                            PurchaseOrderUpdateResponse purchaseOrderUpdateResponse = (PurchaseOrderUpdateResponse) result;

                            // When the returned order is accepted, an automatic kitchen receipt
                            // print is attempted.
                            if (purchaseOrderUpdateResponse.getPurchase().isAccepted()) {
                                printKitchenReceiptForAcceptedOrder(purchaseOrderUpdateResponse);
                            }

                            // The refresh uses the temporary clerk token when one is given,
                            // otherwise the merchant token.
                            PurchaseOrderHelper.updatePurchaseView(
                                    (PurchaseOrderSingleViewActivity) thisActivity,
                                    selectedBusiness.getId(),
                                    serviceURLHelper.getServiceURL(),
                                    tempToken == null
                                            ? jalrivikToken
                                            : tempToken.getAccessToken(),
                                    statusList,
                                    businessHelper.isAgeVerificationEnabled(),
                                    ((PurchaseOrderUpdateResponse) result).getPurchase());

                            // The listener runs before any redirection. In handleMoreOptionResult
                            // that is where the customer notification is sent.
                            if (onOrderStateChangeCompleteListener != null) {
                                onOrderStateChangeCompleteListener.onStateChangeComplete();
                            }

                            if (closeSingleActivity) {
                                OrderStateChangeRedirectionHelper.navigateToDefaultRedirectDestination(thisActivity, statusList.get(0), Optional.of(statusList.get(1)));
                            }

                            // The updated order becomes salesOrder last, after the refresh and the
                            // redirection.
                            onPurchaseOrderLoaded(((PurchaseOrderUpdateResponse) result).getPurchase(), false);

                        } else if (result instanceof ErrorResponse) {

                            // The toast shows a generic error line followed by the server's
                            // message.
                            ErrorResponse errorResponse = (ErrorResponse) result;
                            UIHelper.showToastLong(String.format("%s \n %s",
                                    getString(R.string.purchase_order_error_message_txt),
                                    errorResponse.getMessage()), thisActivity);
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on error" + errorResponse.toString());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on error");
                        UIHelper.showToastLong(getString(R.string.purchase_order_error_message_txt), thisActivity);
                    }

                    @Override
                    public void onComplete(Object result) {
                        // Runs after success or failure and restores the dashboard button and the
                        // overlay.
                        backToDashboardBtn.setVisibility(View.VISIBLE);
                        purchaseOrderUpdateLoadingView.setVisibility(View.GONE);
                    }

                });

        changeOrderStatusAsyncTask.execute("");
    }

    /**
     * Prints the kitchen receipt only when the printer service is bound and auto-print for
     * accepted orders is on. Otherwise it shows the failed-to-submit warning.
     */
    protected void printKitchenReceiptForAcceptedOrder(PurchaseOrderUpdateResponse result) {
        boolean isAutoPrintAcceptedKitchenReceiptEnabled = printerService.isAutoPrintAcceptedKitchenReceipt();
        if (isPrinterServiceBound && isAutoPrintAcceptedKitchenReceiptEnabled) {
            attemptKitchenPrint(result.getPurchase(), false);
        } else {
            Log.i(TAG, "Printer Service is not bound. Unable to submit kitchen print jobs");

            UIHelper.showToast(getString(R.string.more_options_failed_to_submit_print_txt), getApplicationContext(),
                    UIHelper.CustomToastType.WARNING, 0);
        }
    }

    /**
     * Called back from the discount dialog, and forwards to onAddDiscountAcceptPressed, which is
     * empty in this class.
     */
    @Override
    public void applyDiscount(String discPercent
            , String discAmount
            , String subTotal
            , View parent
            , Dialog dialog) {
        onAddDiscountAcceptPressed(discPercent, discAmount, subTotal, parent, dialog);
    }

    @Override
    public void onCustomerCommentPresentChecked(boolean status) {
    }

    /**
     * Method for adding discount to the order.
     * @param discPercent, discount percentage
     * @param doubleDiscountAmount, total discount amount for the order.
     * @param subTotal, sub total of the order.
     */
    public void onAddDiscountAcceptPressed(String discPercent
            , String doubleDiscountAmount
            , String subTotal, View parent
            , Dialog dialog) {
        //stub
    }

    /**
     * Maps the server's status strings, matched exactly and case-sensitively, to OrderStatus.
     * Example: "VOID" gives VOID, while "Pending" gives empty. A null status throws, because
     * switching on a null String does.
     */
    protected Optional<PurchaseOrderStatus.OrderStatus> convertPurchaseStatus(String status) {
        Optional<PurchaseOrderStatus.OrderStatus> orderStatusOptional;
        switch (status) {
            case "PENDING":
                orderStatusOptional = Optional.of(PurchaseOrderStatus.OrderStatus.PENDING);
                break;
            case "ACCEPTED":
                orderStatusOptional = Optional.of(PurchaseOrderStatus.OrderStatus.ACCEPTED);
                break;
            case "VOID":
                orderStatusOptional = Optional.of(PurchaseOrderStatus.OrderStatus.VOID);
                break;
            case "COMPLETED":
                orderStatusOptional = Optional.of(PurchaseOrderStatus.OrderStatus.COMPLETED);
                break;
            case "REJECTED":
                orderStatusOptional = Optional.of(PurchaseOrderStatus.OrderStatus.REJECTED);
                break;
            case "READY":
                orderStatusOptional = Optional.of(PurchaseOrderStatus.OrderStatus.READY);
                break;
            default:
                orderStatusOptional = Optional.empty();
                break;
        }
        return orderStatusOptional;
    }

    /**
     * Separate from PaymentsViewModel.ChargingMethod, which is the one initiatePaymentMethod
     * receives.
     */
    public enum ChargingMethod {
        CASH, CHARGE, GIFT_CARD
    }

    public enum CustomerScreenLineItemUIInvoker {
        ADD_PAYMENT,
        ADD_NUMBER,
        OTHER
    }

    /**
     * Empty in this class.
     */
    protected void executeCashPayment(double tendered, double change) {

    }

    /**
     * Expects the binder to be PrinterService's own PrinterBinder. onServiceDisconnected only
     * clears the flag, and printerService keeps its last reference.
     */
    private final class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PrinterService.PrinterBinder binder = (PrinterService.PrinterBinder) service;
            printerService = binder.getService();
            isPrinterServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isPrinterServiceBound = false;
        }
    }
}
