/*
 * Gathers static helpers for the single purchase-order screen and for a USB cash drawer.
 * updatePurchaseView fills the screen from a PurchaseOrderSingleResponse: it builds three detail
 * tabs, sets button states from the order and payment status, flags list fragments for refresh and
 * builds the header rows through getHeaderItems and its per-row getters. It also saves the
 * business id, base URL, token and age-verification flag in static fields.
 * changeOrderStatusOnButtonClick reads those fields later and, after a successful status change,
 * calls updatePurchaseView again with the updated order. The cash-drawer path starts at
 * initializeCashDrawer, which registers a permission receiver, scans USB devices, reads the drawer
 * state and opens the drawer when it is closed.
 */
package io.jalrivik.pos.util.helper;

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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivityCommon;
import io.jalrivik.pos.adapter.purchaseOrder.PurchaseOrderSingleHeaderAdapter;
import io.jalrivik.pos.async.ChangeOrderStatusAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.DeliveryAddress;
import io.jalrivik.pos.data.model.DeliveryProvider;
import io.jalrivik.pos.data.model.Payment;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.model.purchase.RefundMethod;
import io.jalrivik.pos.data.response.BusinessDynamicEntries;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.fragment.purchaseOrder.list.AcceptedOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.CompletedOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.ReadyOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.RejectedOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderAdditionalDetailsTab;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderItemsTab;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderPaymentDetailsTab;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.MoreOptionSelectorFragment;
import io.jalrivik.pos.ui.model.PurchaseOrderHeaderItem;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.GiftCardUtil;
import io.jalrivik.pos.util.OrderStateChangeRedirectionHelper;
import io.jalrivik.pos.util.PurchaseOrderAdditionalInfoKeys;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.widget.PurchaseOrderTabPagerAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * All members are static, so the order-screen fields and the cash-drawer fields are shared by
 * every caller in the process. The most recent updatePurchaseView call decides which business, URL
 * and token a later status change sends.
 */
public class PurchaseOrderHelper {
    /**
     * Parsing pattern for timestamps in the order response: the date, a literal T, the time to the
     * second and an RFC 822 zone offset such as +0000. A ParseException from it sends getOrderedOn
     * and getReadyBy to their fallback values.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Output format for header times. getOrderedOn and getReadyBy reassign it from
     * Common.formatDateTime with the configuration locale before each format call, so this initial
     * pattern is replaced before this class ever formats with it.
     */
    private static DateFormat dateFormatWithoutSecond = new SimpleDateFormat("hh:mm a  MMM d");
    /**
     * Bundle keys under which updatePurchaseView stores the business and the order in the single
     * bundle handed to every tab fragment.
     */
    private static final String SELECTED_BUSINESS = "SELECTED_BUSINESS";
    private static final String PURCHASE_ORDER_SINGLE_RESPONSE = "PURCHASE_ORDER_SINGLE_RESPONSE";
    /**
     * Key looked up in a delivery provider's additionalInfo map by isEnableCompleteBtn. A value
     * that Boolean.parseBoolean reads as true disables the complete button for delivery orders.
     */
    private static final String DISABLE_MERCHANT_COMPLETE_ORDER = "Merchant.Complete.Order.Disable";
    /**
     * Delivery provider name, compared ignoring case, whose settings isEnableCompleteBtn consults.
     */
    private static final String DELIVERY_GATEWAY = "talbevio-delivery-gw";
    /**
     * Key of a dynamic entry. getHeaderItems shows that entry's value as the table number when the
     * order has no table number of its own.
     */
    private static final String DYNAMIC_ENTRY_TABLE_NUMBER = "Table Number";
    /**
     * These four statics are null or false until the first updatePurchaseView call sets them.
     * changeOrderStatusOnButtonClick and its success callback read them.
     */
    private static String selectedBusinessId;
    private static boolean isAgeVerificationEnabled;
    private static String apiBaseUrl;
    private static String jalrivikToken;
    static String TAG = PurchaseOrderHelper.class.getSimpleName();
    /**
     * Cash-drawer state. detectCashDrawer sets manager and connectedCashDrawer,
     * checkCashDrawerStatus sets hid from the drawer's serial number, and getCashDrawerStatus
     * reads all three, so detection must run before a status read.
     */
    static UsbManager manager;
    static String hid;
    static UsbDevice connectedCashDrawer;
    /**
     * Created by checkForUsbPermission and passed to UsbManager.requestPermission for each device.
     * The system broadcasts it with the grant result, and mUsbReceiver handles that broadcast.
     */
    private static PendingIntent mPermissionIntent;
    /**
     * Timeout in milliseconds for the drawer's bulk read and its open command. TimeUnit converts 0
     * seconds, so the value is 0.
     */
    private static long usbConnectionTimeout = TimeUnit.SECONDS.toMillis(0);
    /**
     * Action of the permission broadcast. checkForUsbPermission uses it for both the PendingIntent
     * and the IntentFilter, so the two must stay equal for mUsbReceiver to receive the reply.
     */
    private static final String ACTION_USB_PERMISSION = "io.jalrivik.merchant.USB_PERMISSION";
    /**
     * Value of the PRIMARY_BUTTON_UNPAID_ORDERS_ACTION business setting that lets the primary
     * button advance the order status even when the order is not fully paid.
     */
    private static final String CONFIG_STATE_CHANGE = "STATE_CHANGE";

    /**
     * Handles the USB permission result. It only logs the outcome and, on denial, shows a toast.
     * It opens no connection; the drawer is read separately by detectCashDrawer and
     * checkCashDrawerStatus.
     */
    private static final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "on intent received >" + intent.getAction());

            // Any other action is ignored. The filter registered in checkForUsbPermission lets
            // only this action through in any case.
            if (ACTION_USB_PERMISSION.equals(action)) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On receive for usb permission");
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // EXTRA_PERMISSION_GRANTED defaults to false here, so a reply without that
                    // extra counts as a denial and reaches the toast below.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb connection permission accepted");
                        if (device != null) {
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "usb connection devices");
                        } else {
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "No usb connection devices");
                        }
                    } else {
                        // The context is cast to Activity for the toast, so this receiver relies
                        // on being registered through an Activity, as checkForUsbPermission does.
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb connection permission denied");
                        UIHelper.showToastLong("Usb permission is needed to open the cash drawer", (Activity) context);
                    }
                }
            }
        }
    };

    /**
     * Result of getCashDrawerStatus. UNKNOWN covers a null connection, a failed or
     * unexpected-length read, a second byte that does not match hid, an exception, and a first
     * byte other than the open and closed codes.
     */
    private enum CashDrawerStatus {
        OPEN,
        CLOSED,
        UNKNOWN
    }

    /**
     * True only while the order is still open and not fully paid: the REJECTED, VOID and COMPLETED
     * statuses and a PAID_FULLY payment status each give false. Both getters must be non-null
     * because equals is called on them. Example: ACCEPTED with PAID_PARTIALLY gives true; READY
     * with PAID_FULLY gives false.
     */
    public static boolean enableDiscount(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        return !purchaseOrderSingleResponse.getPurchaseStatus().equals("REJECTED")
                && !purchaseOrderSingleResponse.getPurchaseStatus().equals("VOID") && !purchaseOrderSingleResponse.getPurchaseStatus().equals("COMPLETED")
                && !purchaseOrderSingleResponse.getPaymentStatus().equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_FULLY.name());
    }

    /**
     *
     * @param purchaseOrderSingleViewActivity : present order view activity
     * @param businessId : selected business id of present order
     * @param baseUrl : api base url.
     * @param token : jalrivik token
     * @param orderStates : provide order states where we want to refresh after updating
     * @param purchaseOrderResponse : purchase single view response
     */
    public static void updatePurchaseView(@NonNull final PurchaseOrderSingleViewActivity purchaseOrderSingleViewActivity,
                                          String businessId,
                                          String baseUrl,
                                          String token,
                                          List<PurchaseOrderStatus.OrderStatus> orderStates,
                                          boolean ageVerificationEnabled,
                                          PurchaseOrderSingleResponse purchaseOrderResponse) {
        // These statics outlive the call. changeOrderStatusOnButtonClick reads them when the user
        // changes the status, and its success callback passes them back into this method, so every
        // later refresh keeps the same business, URL, token and age flag.
        PurchaseOrderHelper.selectedBusinessId = businessId;
        PurchaseOrderHelper.apiBaseUrl = baseUrl;
        PurchaseOrderHelper.jalrivikToken = token;
        PurchaseOrderHelper.isAgeVerificationEnabled = ageVerificationEnabled;
        Business business = ContextHelper.getBusinessInfo(purchaseOrderSingleViewActivity);
        final  ViewPager viewPager = (ViewPager) purchaseOrderSingleViewActivity.findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) purchaseOrderSingleViewActivity.findViewById(R.id.tabs);
        TextView purchaseOrderId = (TextView) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseOrderId);
        TextView orderTotalAmount = (TextView) purchaseOrderSingleViewActivity.findViewById(R.id.orderTotalAmount);
        Button termsAndConditionAgreeButton = (Button) purchaseOrderSingleViewActivity.findViewById(R.id.termsAndConditionAgree);
        LinearLayout statusView = (LinearLayout) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseOrderSingleStatusLayout);
        Button moreOptionsBtn = (Button) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseSingleMoreOptionsBtn);
        Button markPaymentAsPaidBtn = (Button) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseSingleChargeNowBtn);
        Button verifyAgeButton = (Button) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseSingleVerifyAgeBtn);
        Button refundPaymentBtn = (Button) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseSingleRefundBtn);
        Button discountPaymentBtn = (Button) purchaseOrderSingleViewActivity.findViewById(R.id.purchaseAddDiscountBtn);
        LinearLayout warningLayout = (LinearLayout) purchaseOrderSingleViewActivity.findViewById(R.id.warningLayout);
        LinearLayout customerArrivedLayout = (LinearLayout) purchaseOrderSingleViewActivity.findViewById(R.id.customer_curbside_arrived_view);

        // Each call builds a new adapter with three new tab fragments, so a refresh after a status
        // change replaces the tabs rather than updating the existing ones.
        PurchaseOrderTabPagerAdapter purchaseOrderTabPagerAdapter = new PurchaseOrderTabPagerAdapter(purchaseOrderSingleViewActivity.getSupportFragmentManager());

        // One bundle is shared by all three tabs. The order and the business are stored as
        // Serializable values under the two key constants.
        Bundle bundle = new Bundle();
        bundle.putSerializable(PURCHASE_ORDER_SINGLE_RESPONSE, purchaseOrderResponse);
        bundle.putSerializable(SELECTED_BUSINESS, business);

        purchaseOrderTabPagerAdapter.addFragment(new OrderItemsTab(), purchaseOrderSingleViewActivity.getString(R.string.purchase_order_helper_order_items), bundle);
        purchaseOrderTabPagerAdapter.addFragment(new OrderPaymentDetailsTab(), purchaseOrderSingleViewActivity.getString(R.string.purchase_order_helper_payment), bundle);
        purchaseOrderTabPagerAdapter.addFragment(new OrderAdditionalDetailsTab(), purchaseOrderSingleViewActivity.getString(R.string.purchase_order_helper_additional_details), bundle);
        purchaseOrderTabPagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(purchaseOrderTabPagerAdapter);
        // With three pages, a limit of 2 keeps every tab alive whichever tab is selected.
        viewPager.setOffscreenPageLimit(2);

        // This must run before showCustomerCommentsNotificationAnimation, which fetches the tab at
        // index 2 from this TabLayout and sets a custom view on it. Without the tabs created here,
        // getTabAt(2) would have no tab to return.
        tabLayout.setupWithViewPager(viewPager);

        //showing the notification animation on customer comments tab
        showCustomerCommentsNotificationAnimation(purchaseOrderResponse, purchaseOrderSingleViewActivity);

        // The quick-action area is made visible on every refresh. Each button's visibility and
        // enabled state are then set below.
        final LinearLayout quickActionsLayout = (LinearLayout) purchaseOrderSingleViewActivity.findViewById(R.id.quickActionsButtonArea);
        quickActionsLayout.setVisibility(View.VISIBLE);

        //enable the conditions and agree button again, it will ensure new button will be clickable
        termsAndConditionAgreeButton.setEnabled(true);
        orderTotalAmount.setText(Common.formatPriceWithCurrencyCode(purchaseOrderResponse.getTotalAmount(), purchaseOrderResponse.getCurrency()));
        Log.d("TAG", purchaseOrderResponse.toString());
        // Defaults applied on every refresh: the charge button is shown and the refund button is
        // hidden. The status switch and disableChargeNowIfThereIsAPayment then adjust the charge
        // button.
        markPaymentAsPaidBtn.setVisibility(View.VISIBLE);
        refundPaymentBtn.setVisibility(View.GONE);
        // Each known status is passed to PurchaseOrderSingleViewActivity.changeOrderStatus and
        // shows the status row; a VOID order passes REJECTED. A status string outside these six
        // cases changes nothing in this switch.
        switch (purchaseOrderResponse.getPurchaseStatus()) {
            case "VOID":
                statusView.setVisibility(View.VISIBLE);
                verifyAgeButton.setVisibility(View.GONE);
                PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.REJECTED);
                PurchaseOrderSingleViewActivity.setMoreOptionsBtnStatus(true);
                discountPaymentBtn.setEnabled(false);
                markPaymentAsPaidBtn.setEnabled(false);
                break;
            // Only PENDING gates the charge button behind age verification. With the flag on and
            // no AGE_VERIFIED entry whose value is exactly "true", the Verify Age button replaces
            // the charge button. Otherwise the charge button is shown and Verify Age is hidden.
            case "PENDING":
                statusView.setVisibility(View.VISIBLE);
                PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.PENDING);
                markPaymentAsPaidBtn.setEnabled(true);
                if (isAgeVerificationEnabled){
                    if (!checkAdditionalInfoBoolean(purchaseOrderResponse, PurchaseOrderAdditionalInfoKeys.AGE_VERIFIED)){
                        markPaymentAsPaidBtn.setVisibility(View.GONE);
                        verifyAgeButton.setVisibility(View.VISIBLE);
                    } else {
                        markPaymentAsPaidBtn.setVisibility(View.VISIBLE);
                        verifyAgeButton.setVisibility(View.GONE);
                    }
                }else {
                    markPaymentAsPaidBtn.setVisibility(View.VISIBLE);
                    verifyAgeButton.setVisibility(View.GONE);
                }
                break;
            case "ACCEPTED":
                statusView.setVisibility(View.VISIBLE);
                PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.ACCEPTED);
                markPaymentAsPaidBtn.setEnabled(true);
                break;
            case "READY":
                statusView.setVisibility(View.VISIBLE);
                PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.READY);
                markPaymentAsPaidBtn.setEnabled(true);
                break;
            // REJECTED and COMPLETED, like VOID, disable charging. The discount state set in these
            // cases is overwritten below by enableDiscount, which also returns false for these
            // statuses.
            case "REJECTED":
                PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.REJECTED);
                statusView.setVisibility(View.VISIBLE);
                verifyAgeButton.setVisibility(View.GONE);
                discountPaymentBtn.setEnabled(false);
                markPaymentAsPaidBtn.setEnabled(false);
                break;
            case "COMPLETED":
                statusView.setVisibility(View.VISIBLE);
                PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.COMPLETED);
                PurchaseOrderSingleViewActivity.setMoreOptionsBtnStatus(true);
                discountPaymentBtn.setEnabled(false);
                markPaymentAsPaidBtn.setEnabled(false);
                break;
            default:
                break;
        }
        // More Options is enabled after the switch whatever the status.
        moreOptionsBtn.setEnabled(true);
        // This runs after the switch, so it can relabel, rewire, enable or disable the charge
        // button on top of what the status case set. That method describes when it leaves the
        // button unchanged.
        disableChargeNowIfThereIsAPayment(purchaseOrderSingleViewActivity, markPaymentAsPaidBtn, purchaseOrderResponse, business);
        String orderNumberText = "#" + purchaseOrderResponse.getOrderNumber();
        purchaseOrderId.setText(orderNumberText);
        // setting discount btn
        discountPaymentBtn.setEnabled(enableDiscount(purchaseOrderResponse));
        // orderStates names the order lists to refresh, and each one gets its allowRefresh flag
        // set. A null list skips this step. VOID and REJECTED share RejectedOrderFragment, so
        // either one flags that list.
        if (orderStates != null) {
            for (PurchaseOrderStatus.OrderStatus orderStatus : orderStates) {
                switch (orderStatus) {
                    case PENDING:
                        NewOrderFragment.setAllowRefresh(true);
                        break;
                    case ACCEPTED:
                        AcceptedOrderFragment.setAllowRefresh(true);
                        break;
                    case READY:
                        ReadyOrderFragment.setAllowRefresh(true);
                        break;
                    case COMPLETED:
                        CompletedOrderFragment.setAllowRefresh(true);
                        break;
                    case VOID:
                    case REJECTED:
                        RejectedOrderFragment.setAllowRefresh(true);
                        break;
                    default:
                        break;
                }
            }
        }

        // These last steps read only the response: the kitchen-rejection warning, the
        // curbside-arrived banner, and the header list built by getHeaderItems.
        showWarningText(purchaseOrderResponse, warningLayout);
        showCustomerCurbsideArrivedLayout(purchaseOrderResponse, customerArrivedLayout);
        populatePurchaseOrderItems(purchaseOrderSingleViewActivity, purchaseOrderResponse);
    }

    /**
     * A new layout manager and a new adapter are attached on each call, so the header list is
     * rebuilt from scratch on every refresh.
     */
    private static void populatePurchaseOrderItems(@NonNull  PurchaseOrderSingleViewActivity activity, PurchaseOrderSingleResponse purchaseOrder) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.purchaseOrderHeaderList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        PurchaseOrderSingleHeaderAdapter headerAdapter = new PurchaseOrderSingleHeaderAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        headerAdapter.updateHeaderItems(getHeaderItems(activity, purchaseOrder));
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * Builds the header rows in display order: status, the due amount when it is shown, order id,
     * customer, ordered-on, then either ready-by or table number, and finally payment, order type
     * and channel. Every row object is created up front, even one that is never added. The
     * tableNumber row starts empty and is filled from the order's table number or from a "Table
     * Number" dynamic entry.
     */
    private static List<PurchaseOrderHeaderItem> getHeaderItems(@NonNull PurchaseOrderSingleViewActivity activity, PurchaseOrderSingleResponse purchaseOrder){
        List<PurchaseOrderHeaderItem> headerItems = new ArrayList<>();
        PurchaseOrderHeaderItem orderStatus = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_bill_new),
                activity.getResources().getString(R.string.purchase_order_single_header_order_status_txt),
                getOrderStatus(activity, purchaseOrder));
        // additionalInfo carries the raw status string alongside the localised caption, for
        // example "READY" next to the translated ready-tab title.
        orderStatus.setAdditionalInfo(purchaseOrder.getPurchaseStatus());
        // The transaction id is shortened by ContextHelper.trimTransactionID using the integer
        // resource purchase_order_id_trimming_value, then prefixed with #.
        PurchaseOrderHeaderItem orderId = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_number_new),
                activity.getResources().getString(R.string.purchase_order_single_header_order_id_txt),
                String.format("#%s",ContextHelper.trimTransactionID(purchaseOrder.getTransactionId(),
                        activity.getResources().getInteger(R.integer.purchase_order_id_trimming_value))));
        PurchaseOrderHeaderItem customer = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_profile_lined_new),
                activity.getResources().getString(R.string.purchse_order_single_header_customer_txt),
                getCustomerName(purchaseOrder));
        PurchaseOrderHeaderItem orderedOn = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_calendar_new),
                activity.getResources().getString(R.string.purchase_order_single_header_ordered_on_txt),
                getOrderedOn(activity, purchaseOrder));
        PurchaseOrderHeaderItem tableNumber = new PurchaseOrderHeaderItem();
        if(!Strings.isNullOrEmpty(purchaseOrder.getTableNumber())){
            tableNumber.setIcon(activity.getResources().getDrawable(R.drawable.ic_table_number));
            tableNumber.setCaptionText(activity.getResources().getString(R.string.purchase_order_single_header_table_number_txt));
            tableNumber.setValueText(purchaseOrder.getTableNumber());
        }
        PurchaseOrderHeaderItem readyBy = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_clock_icon_new),
                getReadyByCaptionText(activity, purchaseOrder),
                getReadyBy(activity, purchaseOrder));
        PurchaseOrderHeaderItem paymentStatus = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_payment_status),
                activity.getResources().getString(R.string.purchase_order_single_header_payment_txt),
                getPaymentStatus(purchaseOrder.getPaymentStatus(), purchaseOrder.getPaymentMethod(), purchaseOrder.getPurchaseStatus(),
                        purchaseOrder.getPayment(), activity, purchaseOrder.getContinuousOrderingTableOrderId()));
        PurchaseOrderHeaderItem orderType = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_order_type_icon),
                activity.getResources().getString(R.string.purchase_order_single_header_order_type_txt),
                getOrderType(activity, purchaseOrder));
        // The order-type row's additionalInfo holds the pickup subtype name when a subtype other
        // than NONE is set. Otherwise it holds the collection method string, such as "DELIVER".
        if(purchaseOrder.getPickupMethodSubtype() != null && !purchaseOrder.getPickupMethodSubtype().equals(PickupMethodSubtype.NONE)){
            orderType.setAdditionalInfo(purchaseOrder.getPickupMethodSubtype().name());
        }else{
            orderType.setAdditionalInfo(purchaseOrder.getCollectionMethod());
        }
        PurchaseOrderHeaderItem orderedVia = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_smartphone_new),
                activity.getResources().getString(R.string.purchase_order_single_header_ordered_via_txt),
                getOrderedViaText(activity, purchaseOrder));
        headerItems.add(orderStatus);
        // A null pending amount counts as 0.0, which fails the dueAmount>0 test, so no due row
        // appears.
        Double   dueAmount    = (Double)Optional.ofNullable(purchaseOrder.getPendingAmount()).orElse(0.0);
        // Example: total 50.0, pending 20.0 and payment status PAID_PARTIALLY. The due row shows
        // the formatted 20.0, is inserted right after the status row and carries REJECTED in its
        // additionalInfo.
        if(showDueAmountHeader(purchaseOrder, dueAmount)){
            PurchaseOrderHeaderItem dueSection  = new PurchaseOrderHeaderItem(activity.getResources().getDrawable(R.drawable.ic_bill_new),
                    activity.getResources().getString(R.string.purchase_order_single_header_order_due_amount_txt),
                    Common.formatPriceWithCurrencyCode(dueAmount,purchaseOrder.getCurrency()));
            dueSection.setAdditionalInfo(PurchaseOrderStatus.OrderStatus.REJECTED.name());
            headerItems.add(dueSection);
        }
        headerItems.add(orderId);
        headerItems.add(customer);
        headerItems.add(orderedOn);
        // With no table number on the order itself, the dynamic entries are searched for one.
        // getRequestChannel() must be non-null for the kiosk check inside.
        if(Strings.isNullOrEmpty(purchaseOrder.getTableNumber())){
            // No need to add the ready for time for Kisok orders
            if (!purchaseOrder.getRequestChannel().equals(PurchaseOrderSingleResponse.RequestChannel.KIOSK.name())) {
                headerItems.add(readyBy);
            }
            // Only the first entry whose key is exactly "Table Number" is used, and it replaces
            // ready-by. The remove call changes nothing when ready-by was never added.
            if(purchaseOrder.getDynamicEntries() != null && purchaseOrder.getDynamicEntries().size() > 0){
                for (BusinessDynamicEntries dynamicEntries: purchaseOrder.getDynamicEntries()) {
                    if(dynamicEntries.getKey().equals(DYNAMIC_ENTRY_TABLE_NUMBER)){
                        headerItems.remove(readyBy);
                        tableNumber.setIcon(activity.getResources().getDrawable(R.drawable.ic_table_number));
                        tableNumber.setCaptionText(activity.getResources().getString(R.string.purchase_order_single_header_table_number_txt));
                        tableNumber.setValueText(dynamicEntries.getValue());
                        headerItems.add(tableNumber);
                        break;
                    }
                }
            }
        }else{
            // The order has its own table number, so tableNumber was already filled above and
            // ready-by is left out entirely.
            headerItems.add(tableNumber);
        }
        headerItems.add(paymentStatus);
        headerItems.add(orderType);
        headerItems.add(orderedVia);
        return headerItems;
    }

    /**
     * True when the pending amount is above zero, passes the != check against getTotalAmount(),
     * and the payment status is PAYMENT_PENDING or PAID_PARTIALLY. A pending amount of 0.0 or a
     * PAID_FULLY status never shows the row; a null payment status would throw on equals.
     */
    private static boolean showDueAmountHeader(PurchaseOrderSingleResponse purchaseOrder,Double dueAmount){
        String paymentStatus                 = purchaseOrder.getPaymentStatus();
        return (dueAmount>0 && dueAmount!=purchaseOrder.getTotalAmount())&&
                (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name())||
                        paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name()));
    }

    /**
     * Maps the six known status strings to localised tab titles. Any other string is shown exactly
     * as it arrives.
     */
    private static String getOrderStatus(Context context, PurchaseOrderSingleResponse purchaseOrder){

        switch (purchaseOrder.getPurchaseStatus()) {
            case "VOID":
                return context.getResources().getString(R.string.purchase_order_screen_void_tab_title);
            case "PENDING":
                return context.getResources().getString(R.string.purchase_order_screen_new_order_tab_title);
            case "ACCEPTED":
                return context.getResources().getString(R.string.purchase_order_screen_accepted_tab_title);
            case "READY":
                return context.getResources().getString(R.string.purchase_order_screen_order_ready_tab_title);
            case "REJECTED":
                return context.getResources().getString(R.string.purchase_order_screen_rejected_tab_title);
            case "COMPLETED":
                return context.getResources().getString(R.string.purchase_order_screen_completed_tab_title);
            default:
                return purchaseOrder.getPurchaseStatus();
        }
    }

    /**
     * Delivery orders get the delivery-time caption, and every other collection method, pickup
     * variants included, gets the pickup-time caption. getCollectionMethod() must not be null.
     */
    private static String getReadyByCaptionText(Context context, PurchaseOrderSingleResponse purchaseOrder){
        if(purchaseOrder.getCollectionMethod().equals(CollectionMethod.DELIVER.toString())){
            return context.getResources().getString(R.string.purchase_order_single_screen_order_delivery_time_header);
        }else{
            return context.getResources().getString(R.string.purchase_order_single_screen_order_pickup_time_header);
        }
    }

    /**
     * Collection info takes precedence when present, even for a delivery order. Otherwise a
     * DELIVER order uses the delivery info's collector name. Both pass through
     * ContextHelper.validateCustomerName; other orders without collection info get "N/A".
     */
    private static String getCustomerName(PurchaseOrderSingleResponse purchaseOrder){
        String customerName = "N/A";
        if (purchaseOrder.getCollectionInfo() != null) {
            return ContextHelper.validateCustomerName(purchaseOrder.getCollectionInfo().getCollectorName());
        } else if (purchaseOrder.getCollectionMethod().equals("DELIVER")) {
            return ContextHelper.validateCustomerName(purchaseOrder.getDeliveryInfo().getCollectorName());
        }
        return customerName;
    }

    /**
     * Parses the purchase date with dateFormat and reformats it for the device locale. If parsing
     * fails, the raw purchase-date string is shown instead and the stack trace is printed.
     */
    private static String getOrderedOn(Context context, PurchaseOrderSingleResponse purchaseOrder){
        String purchaseDate = "N/A";
        // Reassigning the shared static formatter on every call ties the output to the current
        // configuration locale.
        dateFormatWithoutSecond  = Common.formatDateTime(context.getResources().getConfiguration().locale);
        try {
            Date date = dateFormat.parse(purchaseOrder.getPurchaseDate());
            purchaseDate = dateFormatWithoutSecond.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            purchaseDate = purchaseOrder.getPurchaseDate();
        }
        return purchaseDate;
    }

    /**
     * Uses the collection-info time first, then the delivery time for DELIVER orders, and
     * otherwise the not-applicable text. The two branches fall back differently. For collection,
     * an unparseable time is shown raw and a NullPointerException leaves "N/A". For delivery, a
     * NullPointerException gives the not-applicable text and any other exception an empty string.
     */
    private static String getReadyBy(Context context, PurchaseOrderSingleResponse purchaseOrder){
        String readyBy = "N/A";
        Locale locale = context.getResources().getConfiguration().locale;
        if (purchaseOrder.getCollectionInfo() != null) {
            try {
                dateFormatWithoutSecond  = Common.formatDateTime(locale);
                Date date = dateFormat.parse(purchaseOrder.getCollectionInfo().getRequestedCollectionTime());
                readyBy = dateFormatWithoutSecond.format(date);
            } catch (ParseException e) {
                readyBy = purchaseOrder.getCollectionInfo().getRequestedCollectionTime();
            }catch (NullPointerException e){
                e.getCause();
            }
        } else if (purchaseOrder.getCollectionMethod().equals("DELIVER")) {
            // getDeliveryInfo() is read outside the try block, so a DELIVER order without
            // collection info must carry delivery info.
            String requestedDeliveryTime = purchaseOrder.getDeliveryInfo().getRequestedDeliveryTime();
            try {
                dateFormatWithoutSecond = Common.formatDateTime(locale);
                Date date = dateFormat.parse(requestedDeliveryTime);
                readyBy = dateFormatWithoutSecond.format(date);
            } catch (NullPointerException e) {
                readyBy = context.getResources().getString(R.string.not_applicable_txt);
            } catch (Exception e) {
                e.printStackTrace();
                readyBy = "";
            }
        } else {
            readyBy = context.getResources().getString(R.string.not_applicable_txt);
        }
        return readyBy;
    }

    /**
     * Example: a pickup order whose subtype is neither null nor NONE gives the pickup label, then
     * " - ", then the subtype's getReadableValue for its display name. A null or NONE subtype
     * gives the bare pickup label, and DELIVER gives the delivery label.
     */
    private static String getOrderType(Context context, PurchaseOrderSingleResponse purchaseOrder){
        String orderType = "";
        if (purchaseOrder.getCollectionMethod().equals(CollectionMethod.DELIVER.toString())) {
            orderType = context.getResources().getString(R.string.purchase_order_screen_deliver_collection_method);
        } else {
            String collectionMethod = context.getResources().getString(R.string.purchase_order_screen_pick_up_collection_method);
            PickupMethodSubtype pickupMethodSubtype = purchaseOrder.getPickupMethodSubtype();
            if (pickupMethodSubtype != null && pickupMethodSubtype != PickupMethodSubtype.NONE) {
                collectionMethod = collectionMethod + " - " + pickupMethodSubtype.getReadableValue(context, pickupMethodSubtype.getDisplayName());
            }
            orderType = collectionMethod;
        }
        return orderType;
    }

    /**
     * Non-kiosk orders show only the readable channel. Kiosk orders append the consumer name,
     * which must be non-null. When the name has a hyphen, only the piece after the first hyphen,
     * up to any next hyphen, is kept and trimmed: "Front - Lane 2" becomes "Lane 2", and the text
     * reads the channel label followed by " - Lane 2".
     */
    private static String getOrderedViaText(@NonNull PurchaseOrderSingleViewActivity activity, PurchaseOrderSingleResponse purchaseOrder){
        String orderedVia = "";
        String requestChannelReadableText = PurchaseOrderSingleResponse.getReadableValueForRequestChannel(activity, purchaseOrder.getRequestChannel());
        if (purchaseOrder.getRequestChannel().equals(PurchaseOrderSingleResponse.RequestChannel.KIOSK.name())) {
            String consumerName = purchaseOrder.getConsumerName();
            if(consumerName.contains("-")){
                consumerName = consumerName.split("-")[1].trim();
            }
            orderedVia = String.format("%s %s", requestChannelReadableText, getValidConsumerName(consumerName));
        } else {
            orderedVia = requestChannelReadableText;
        }
        return orderedVia;
    }

    /**
     * The banner shows only while the order is accepted or ready and the customer has flagged
     * curbside arrival. Every other case hides it, so a banner left over from an earlier state is
     * cleared on refresh.
     */
    private static void showCustomerCurbsideArrivedLayout(PurchaseOrderSingleResponse purchaseOrderSingleResponse, LinearLayout customerArrivedLayout) {
        if ((purchaseOrderSingleResponse.isAccepted() || purchaseOrderSingleResponse.isReady()) && purchaseOrderSingleResponse.isCustomerCurbsideArrived()) {
            customerArrivedLayout.setVisibility(View.VISIBLE);
        } else {
            customerArrivedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Prefixes a non-null name with "- " for the kiosk channel text. A null name yields an empty
     * string.
     */
    private static String getValidConsumerName(String consumerName) {
        if (consumerName != null) {
            return "- " + consumerName;
        }

        return "";
    }

    /**
     * The warning is visible only when REJECTED_FROM_KITCHEN has the exact value "true" in the
     * additional info, as tested by checkAdditionalInfoBoolean.
     */
    private static void showWarningText(PurchaseOrderSingleResponse purchaseOrderSingleResponse, LinearLayout warningLayout) {
        boolean isRejectedByKitchen = PurchaseOrderHelper.checkAdditionalInfoBoolean(purchaseOrderSingleResponse, PurchaseOrderAdditionalInfoKeys.REJECTED_FROM_KITCHEN);

        if (isRejectedByKitchen)
            warningLayout.setVisibility(View.VISIBLE);
        else
            warningLayout.setVisibility(View.GONE);
    }

    /**
     * Gives the third tab a custom header view. When the order has non-empty additional comments,
     * it shows the tab's new-notification icon with a pop-in animation that restarts itself from
     * onAnimationEnd, so it loops. Without comments the icon is hidden.
     */
    private static void showCustomerCommentsNotificationAnimation(PurchaseOrderSingleResponse purchaseOrderSingleResponse, final Activity activity) {
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tabs);
        // setCustomView replaces the tab header with the inflated layout, and the icon is looked
        // up inside that view. The tab at index 2 must exist; the tab setup in updatePurchaseView
        // provides it.
        View customCustomerCommentsLayout = tabLayout.getTabAt(2).setCustomView(R.layout.purchase_order_single_view_more_details_tab_header).getCustomView();
        final ImageView newNotificationIcon = (ImageView) customCustomerCommentsLayout.findViewById(R.id.newNotificationIcon);
        if (purchaseOrderSingleResponse.getAdditionalComments() != null && !purchaseOrderSingleResponse.getAdditionalComments().equals("")) {
            if (newNotificationIcon != null) {
                newNotificationIcon.setVisibility(View.VISIBLE);
                final Animation expandIn = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
                expandIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Restarting the same Animation at its end repeats the pop-in with no
                        // limit, instead of using a repeat count.
                        newNotificationIcon.startAnimation(expandIn);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                newNotificationIcon.startAnimation(expandIn);
            } else {
                Log.d("TAG", "notification icon null");
            }
        } else {
            if (newNotificationIcon != null)
                newNotificationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the order's additional info for entries whose name equals key.toString() and returns
     * true as soon as one has the value "true", compared case-sensitively. A null list, no
     * matching name, or values such as "TRUE" or "1" all give false. With duplicate names, any
     * single "true" wins.
     */
    public static boolean checkAdditionalInfoBoolean(PurchaseOrderSingleResponse purchaseOrderSingleResponse, PurchaseOrderAdditionalInfoKeys key) {
        List<AdditionalInfo> additionalInfoList = new ArrayList<>();
        if (purchaseOrderSingleResponse.getAdditionalInfo() != null) additionalInfoList = purchaseOrderSingleResponse.getAdditionalInfo();

        for (AdditionalInfo additionalInfo : additionalInfoList) {
            if (additionalInfo.getName().equals(key.toString())) {
                if (additionalInfo.getValue().equals("true")) return true;
            }
        }

        return false;
    }

    /**
     * Decides the primary (charge) button's role. When the business setting equals STATE_CHANGE,
     * the button advances PENDING to ACCEPTED to READY to COMPLETED whatever the payment state.
     * Otherwise it advances only when fullPaymentIsDone and the payment channel is non-empty. For
     * orders that fail that test, this method leaves the button's label, listener and enabled
     * state as updatePurchaseView set them. Whenever a switch is reached, a status other than
     * those three disables the button.
     */
    private static void disableChargeNowIfThereIsAPayment(final Activity activity, Button primaryButton, final PurchaseOrderSingleResponse purchaseOrderSingleResponse, Business selectedBusiness) {
        BusinessHelper businessHelper = BusinessHelper.getInstance(activity);
        Optional<String> primaryButtonConfigString = businessHelper.getConfigurationString(BusinessConfiguration.PRIMARY_BUTTON_UNPAID_ORDERS_ACTION);
        // getConfigurationString returns an Optional, and an absent setting behaves like any value
        // other than STATE_CHANGE.
        if (primaryButtonConfigString.isPresent() && primaryButtonConfigString.get().equals(CONFIG_STATE_CHANGE)) {
            switch (purchaseOrderSingleResponse.getPurchaseStatus()) {
                case "PENDING":
                    primaryButton.setText(activity.getString(R.string.purchase_order_screen_mark_as_accepted));
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeOrderStatusOnButtonClick(activity, PurchaseOrderStatus.OrderStatus.ACCEPTED, purchaseOrderSingleResponse);
                        }
                    });
                    break;
                case "ACCEPTED":
                    primaryButton.setText(activity.getString(R.string.purchase_order_screen_mark_as_ready));
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeOrderStatusOnButtonClick(activity, PurchaseOrderStatus.OrderStatus.READY, purchaseOrderSingleResponse);
                        }
                    });
                    break;
                case "READY":
                    // For READY orders, isEnableCompleteBtn can block completion of a delivery
                    // order through the delivery gateway provider's setting.
                    primaryButton.setEnabled(isEnableCompleteBtn(selectedBusiness, purchaseOrderSingleResponse));
                    primaryButton.setText(R.string.purchase_order_screen_mark_as_completed);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In STATE_CHANGE mode, a READY order with no payment object or an
                            // empty channel asks for confirmation first. Yes calls
                            // sendMarkPaymentStateChangeConfigAsyncTask, so the activity must be a
                            // PurchaseOrderSingleViewActivity. An order with a payment channel
                            // completes directly.
                            if (purchaseOrderSingleResponse.getPayment() == null || purchaseOrderSingleResponse.getPayment().getPaymentChannel().equalsIgnoreCase("")) {
                                String alertMessageTextAsPerLanguage = String.format(activity.getString(R.string.purchase_order_mark_paid_and_completed_txt));
                                UIHelper.showDialog(alertMessageTextAsPerLanguage, activity, ContextHelper.DIALOG_STATUS.SUCCESS, activity.getString(R.string.yes_text), activity.getString(R.string.no_text), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((PurchaseOrderSingleViewActivity)activity).sendMarkPaymentStateChangeConfigAsyncTask();
                                    }
                                });
                            } else {
                                changeOrderStatusOnButtonClick(activity, PurchaseOrderStatus.OrderStatus.COMPLETED, purchaseOrderSingleResponse);
                            }
                        }
                    });
                    break;
                default:
                    primaryButton.setEnabled(false);
                    break;
            }
        } else {
            // The payment is dereferenced only when fullPaymentIsDone is true, so any status other
            // than PAYMENT_PENDING or PAID_PARTIALLY must come with a payment object. Example:
            // PAID_FULLY, channel "cash" and status ACCEPTED give a Mark as Ready button.
            if (fullPaymentIsDone(purchaseOrderSingleResponse.getPaymentStatus()) &&
                    !purchaseOrderSingleResponse.getPayment().getPaymentChannel().equalsIgnoreCase("")) {
                switch (purchaseOrderSingleResponse.getPurchaseStatus()) {
                    case "PENDING":
                        primaryButton.setText(activity.getString(R.string.purchase_order_screen_mark_as_accepted));
                        primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeOrderStatusOnButtonClick(activity, PurchaseOrderStatus.OrderStatus.ACCEPTED, purchaseOrderSingleResponse);
                            }
                        });
                        break;
                    case "ACCEPTED":
                        primaryButton.setText(activity.getString(R.string.purchase_order_screen_mark_as_ready));
                        primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeOrderStatusOnButtonClick(activity, PurchaseOrderStatus.OrderStatus.READY, purchaseOrderSingleResponse);
                            }
                        });
                        break;
                    case "READY":
                        primaryButton.setEnabled(isEnableCompleteBtn(selectedBusiness, purchaseOrderSingleResponse));
                        primaryButton.setText(R.string.purchase_order_screen_mark_as_completed);
                        primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                changeOrderStatusOnButtonClick(activity, PurchaseOrderStatus.OrderStatus.COMPLETED, purchaseOrderSingleResponse);
                            }
                        });
                        break;
                    default:
                        primaryButton.setEnabled(false);
                        break;
                }
            }
        }
    }

    /**
     * Inverse test: any status other than PAYMENT_PENDING and PAID_PARTIALLY counts as done,
     * including REFUNDED and PARTIALLY_REFUNDED. A null status would throw on equals.
     */
    private static boolean fullPaymentIsDone(String paymentStatus) {
        return !(paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name()) ||
                paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name()));
    }

    /**
     * Completion stays enabled except for DELIVER orders whose business lists the delivery gateway
     * provider with the disable key set to a string that Boolean.parseBoolean reads as true, such
     * as "true" or "TRUE". Only the first matching provider is consulted, and a missing key parses
     * as false, which keeps the button enabled.
     */
    private static boolean isEnableCompleteBtn(Business selectedBusiness, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        DeliveryProvider[] deliveryProviders = selectedBusiness.getDeliveryProviders();
        if (purchaseOrderSingleResponse.getCollectionMethod().equals(CollectionMethod.DELIVER.toString()) && deliveryProviders != null) {
            for (DeliveryProvider deliveryProvider : deliveryProviders) {
                if (deliveryProvider.getDeliveryProvider().equalsIgnoreCase(DELIVERY_GATEWAY)) {
                    return !Boolean.parseBoolean((String) deliveryProvider.getAdditionalInfo().get(DISABLE_MERCHANT_COMPLETE_ORDER));
                }
            }
        }
        return true;
    }

    /**
     * Builds the payment label for the header row. It starts from the in-store text, returns ""
     * for a null status, and refines the label by status, then method, then channel or processor.
     * Example: PAID_FULLY with CASH_ON_COLLECT and channel "split" gives the in-store split text.
     * PAID_FULLY with PAY_NOW and a non-blank continuous-ordering id gives the table text. An
     * unrecognised status keeps the in-store text.
     */
    public static String getPaymentStatus(String paymentStatus, String paymentMethod, String purchaseOrderStatus, Payment purchasePayment, Context mContext, String continuousOrderSessionId) {
        String paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store);
        if (paymentStatus == null) {
            return "";
        }

        // For PAID_FULLY, paymentMethod must be non-null. A method other than CASH_ON_COLLECT or
        // PAY_NOW keeps the in-store text.
        if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_FULLY.name())) {
            if (paymentMethod.equals(PurchaseOrderSingleResponse.PaymentMethod.CASH_ON_COLLECT.name())) {
                paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store_card);
                // Cash-on-collect starts from the card label. It changes only for channel "cash"
                // or "split" (ignoring case), or for a "PrePaid" processor (exact case), which
                // gives the gift-card text. A null payment keeps the card label.
                if (purchasePayment != null) {
                    if (purchasePayment.getPaymentChannel().equalsIgnoreCase("cash")) {
                        paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store_cash);
                    } else if (purchasePayment.getPaymentChannel().equalsIgnoreCase("split")) {
                        paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store_split);
                    } else {
                        String processor = purchasePayment.getProcessor();
                        if (!StringUtils.isEmpty(processor) && processor.equals("PrePaid")) {
                            paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store_gift_card);
                        }
                    }
                }
            } else if (paymentMethod.equals(PurchaseOrderSingleResponse.PaymentMethod.PAY_NOW.name())) {
                paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_app);
                if (continuousOrderSessionId != null && !continuousOrderSessionId.trim().equalsIgnoreCase("")) {
                    paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_table);
                }
            }
        } else if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name())) {
            // A pending cash-on-collect order reads as in-store cash only once it is COMPLETED
            // with no payment record. Otherwise it keeps the in-store text, the same text set for
            // every other method.
            if (paymentMethod.equals(PurchaseOrderSingleResponse.PaymentMethod.CASH_ON_COLLECT.name())) {
                if (purchaseOrderStatus.equals("COMPLETED") && purchasePayment == null) {
                    paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store_cash);
                }
            } else {
                paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_in_store);
            }
        } else if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.REFUNDED.name())) {
            paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_refunded);
        } else if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name())) {
            paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_paid_partially);
        } else if (paymentStatus.equals(PurchaseOrderSingleResponse.PaymentStatus.PARTIALLY_REFUNDED.name())) {
            paymentType = mContext.getString(R.string.purchase_order_screen_payment_type_partially_refunded);
        }
        return paymentType;
    }

    /**
     * Starts the server-side status change and swaps the back button for a loading view until the
     * task reports completion. It uses the statics stored by updatePurchaseView, so that method
     * must have run first. On success it refreshes the screen with the updated order and then
     * navigates. An ErrorResponse or an exception shows a toast.
     */
    public static void changeOrderStatusOnButtonClick(final Activity activity, final PurchaseOrderStatus.OrderStatus orderStatus, final PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        LinearLayout backToOrdersButtonLayout = (LinearLayout) activity.findViewById(R.id.purchaseOrderSingleBackBtn);
        final LinearLayout purchaseOrderLoadingView = (LinearLayout) activity.findViewById(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout);
        backToOrdersButtonLayout.setVisibility(View.GONE);
        purchaseOrderLoadingView.setVisibility(View.VISIBLE);
        ChangeOrderStatusAsyncTask changeOrderStatusAsyncTask = new ChangeOrderStatusAsyncTask(orderStatus.name(), jalrivikToken, purchaseOrderSingleResponse.getTransactionId(),
                selectedBusinessId, apiBaseUrl, new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (data instanceof PurchaseOrderUpdateResponse) {
                    // List order matters. Index 0 holds the new status, and index 1 holds the
                    // status from the response captured when the button was wired.
                    // updatePurchaseView flags both lists for refresh, and navigation receives
                    // index 0 and then index 1 wrapped in an Optional.
                    final ArrayList<PurchaseOrderStatus.OrderStatus> orderStatusList = new ArrayList<>();
                    orderStatusList.add(orderStatus);
                    switch (purchaseOrderSingleResponse.getPurchaseStatus()) {
                        case "VOID":
                            orderStatusList.add(PurchaseOrderStatus.OrderStatus.VOID);
                            break;
                        case "PENDING":
                            orderStatusList.add(PurchaseOrderStatus.OrderStatus.PENDING);
                            break;
                        case "ACCEPTED":
                            orderStatusList.add(PurchaseOrderStatus.OrderStatus.ACCEPTED);
                            break;
                        case "READY":
                            orderStatusList.add(PurchaseOrderStatus.OrderStatus.READY);
                            break;
                        case "REJECTED":
                            orderStatusList.add(PurchaseOrderStatus.OrderStatus.REJECTED);
                            break;
                        case "COMPLETED":
                            orderStatusList.add(PurchaseOrderStatus.OrderStatus.COMPLETED);
                            break;
                        default:
                            break;
                    }
                    PurchaseOrderUpdateResponse purchaseOrderUpdateResponse = (PurchaseOrderUpdateResponse) data;
                    // The cast requires the caller to have passed a
                    // PurchaseOrderSingleViewActivity. The refreshed view is built from the
                    // purchase in the update response, not the old response.
                    PurchaseOrderHelper.updatePurchaseView(((PurchaseOrderSingleViewActivity) activity), PurchaseOrderHelper.selectedBusinessId,
                            PurchaseOrderHelper.apiBaseUrl, PurchaseOrderHelper.jalrivikToken, orderStatusList, isAgeVerificationEnabled,
                            purchaseOrderUpdateResponse.getPurchase());
                    // orderStatusList.get(1) exists only when the old status was one of the six
                    // handled above.
                    OrderStateChangeRedirectionHelper.navigateToDefaultRedirectDestination(activity, orderStatusList.get(0), Optional.of(orderStatusList.get(1)));
                } else if (data instanceof ErrorResponse) {
                    UIHelper.showToastLong(String.format("%s \n %s", "Error Occurred while change the order status", ((ErrorResponse) data).getMessage()), activity);
                }
            }

            @Override
            public void onError(Exception e) {
                UIHelper.showToastLong("Error Occurred while change the order status", activity);
            }

            @Override
            public void onComplete(Object data) {
                // Runs as the task's completion callback and looks the views up again, restoring
                // the back button and hiding the loading view.
                final LinearLayout backToOrdersButtonLayout = (LinearLayout) activity.findViewById(R.id.purchaseOrderSingleBackBtn);
                final LinearLayout purchaseOrderLoadingView = (LinearLayout) activity.findViewById(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout);
                backToOrdersButtonLayout.setVisibility(View.VISIBLE);
                purchaseOrderLoadingView.setVisibility(View.GONE);
            }
        });
        changeOrderStatusAsyncTask.execute("");
    }


    /**
     * Opens a connection to the given device, force-claims interface 0 and sends a fixed two-byte
     * control transfer with the given timeout. The parameters shadow the static TAG, manager and
     * timeout fields. A null connection shows an error toast, and an exception thrown by the
     * transfer is only logged.
     */
    public static void openCashDrawer(String TAG, Activity activity, UsbManager manager, UsbDevice device, long usbConnectionTimeout) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() called");
        final UsbDeviceConnection connection = manager.openDevice(device);
        byte buffer[] = { (byte) 0x01, (byte) 0x01 };
        if (connection == null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection null");
            UIHelper.showToast("Error occurred while opening cash drawer", activity);
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() UsbDeviceConnection -> connection not null");
            // Interface 0 is taken as the drawer's interface. claimInterface with force set to
            // true detaches any kernel driver bound to that interface.
            final UsbInterface currentUsbInterface = device.getInterface(0);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() claiming interface");
            connection.claimInterface(currentUsbInterface, true);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "openCashDrawer() claiming interface success");
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "sending command to cash drawer to open ");
            try {
                int requestType = 0x21;
                int requestId = 9;
                int valueToSend = 0;
                int index = 0;
                int length = 2;
                // The long timeout is narrowed to int; with the class default the value passed is
                // 0.
                int timeout = (int) usbConnectionTimeout;
                connection.controlTransfer(requestType, requestId, valueToSend, index, buffer, length, timeout);
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "exception occurred while opening cash drawer");
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, e.getMessage());
            }
        }
    }

    /**
     * Decides whether to prompt for the customer's mobile number. Gift-card orders and businesses
     * without MERCHANT_SCREEN_NUMBER_PROMPT_ENABLED never prompt. Otherwise an ADD_NUMBER invoker
     * always prompts, an ADD_PAYMENT invoker prompts only when no number is available, and any
     * other invoker gets false.
     */
    public static boolean shouldPromptNumberPrompt(
            final PurchaseOrderSingleResponse purchaseOrderSingleResponse,
            final BusinessHelper businessHelper,
            final PurchaseOrderSingleViewActivityCommon.CustomerScreenLineItemUIInvoker mobileNumberUIInvoker) {

        boolean isStoreGiftCardMerchandise = GiftCardUtil.isGiftCardOrder(purchaseOrderSingleResponse);
        if (isStoreGiftCardMerchandise) {
            return false;
        }

        if (!businessHelper.getConfigurationBoolean(BusinessConfiguration.MERCHANT_SCREEN_NUMBER_PROMPT_ENABLED)) {
            return false;
        }

        // A number counts as available when msisdn is non-empty and not "-", or when any
        // additional-info entry is named CUSTOMER_MOBILE_NUMBER, compared ignoring case and
        // whatever its value. Example: msisdn "-" with no such entry leaves this false, so
        // ADD_PAYMENT prompts.
        boolean isAvailable = !TextUtils.isEmpty(purchaseOrderSingleResponse.getMsisdn()) && !purchaseOrderSingleResponse.getMsisdn().equals("-");

        if (purchaseOrderSingleResponse.getAdditionalInfo() != null) {
            for (AdditionalInfo info : purchaseOrderSingleResponse.getAdditionalInfo()) {
                if (info.getName().equalsIgnoreCase(PurchaseOrderAdditionalInfoKeys.CUSTOMER_MOBILE_NUMBER.name())) {
                    isAvailable = true;
                }
            }
        }

        final boolean isAddPayment = mobileNumberUIInvoker.equals(PurchaseOrderSingleViewActivityCommon.CustomerScreenLineItemUIInvoker.ADD_PAYMENT);
        final boolean isAddingCustomerNumber = mobileNumberUIInvoker.equals(PurchaseOrderSingleViewActivityCommon.CustomerScreenLineItemUIInvoker.ADD_NUMBER);

        // The invoker holds one enum value, so isAddPayment and isAddingCustomerNumber are never
        // both true, and the expression reduces to the two cases above.
        return (isAddPayment && !isAddingCustomerNumber && !isAvailable) || (!isAddPayment && isAddingCustomerNumber);
    }

    /**
     * Returns msisdn when it is non-empty and not "-". Otherwise it takes the first entry named
     * exactly CUSTOMER_MOBILE_NUMBER (case-sensitive here, unlike shouldPromptNumberPrompt) and
     * passes it through businessHelper.getMobileNumberForCountry. Failing both, it returns an
     * empty Optional; a null from getMobileNumberForCountry also gives an empty Optional.
     */
    public static Optional<String> getCustomerMobileNumber(final PurchaseOrderSingleResponse purchaseOrderSingleResponse, final BusinessHelper businessHelper) {
        if (!TextUtils.isEmpty(purchaseOrderSingleResponse.getMsisdn()) && !purchaseOrderSingleResponse.getMsisdn().equals("-")) {
            return Optional.ofNullable(purchaseOrderSingleResponse.getMsisdn());
        }
        final List<AdditionalInfo> additionalInfo = purchaseOrderSingleResponse.getAdditionalInfo();
        if (additionalInfo != null && !additionalInfo.isEmpty()) {
            for (final AdditionalInfo info : additionalInfo) {
                if (PurchaseOrderAdditionalInfoKeys.CUSTOMER_MOBILE_NUMBER.name().equals(info.getName())) {
                    return Optional.ofNullable(businessHelper.getMobileNumberForCountry(info.getValue()));
                }
            }
        }
        return Optional.ofNullable(null);
    }

    /**
     * With a relevant payment entry, a "terminal-pgw" channel returns the name of the terminal
     * details' supported refund method, and any other channel returns CARD_NOT_PRESENT. Without
     * one, the order's payment decides: its own refund-method string, or CARD_NOT_PRESENT when
     * that string is null. No entry and no payment gives an empty Optional.
     */
    public static Optional<String> getRefundSupportedMethod(PurchaseOrderSingleResponse purchaseOrderSingleResponse, Optional<PaymentEntry> relevantPaymentEntry) {
        if (relevantPaymentEntry.isPresent()) {
            return relevantPaymentEntry
                    .map(entry -> {
                        if (entry.getPaymentChannel().equals("terminal-pgw")) {
                            return entry.getTerminalPaymentDetails().getRefundMethodSupported().name();
                        } else {
                            return RefundMethod.CARD_NOT_PRESENT.name();
                        }
                    });
        } else {
            final Payment payment = purchaseOrderSingleResponse.getPayment();
            if (payment != null) {
                if (payment.getRefundMethodSupported() != null) {
                    return Optional.of(payment.getRefundMethodSupported());
                } else {
                    return Optional.of(RefundMethod.CARD_NOT_PRESENT.name());
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Returns AVAILABLE_MSISDN for a non-empty msisdn other than "-". Otherwise it returns
     * AVAILABLE_ADDITIONAL_INFO when an entry named exactly CUSTOMER_MOBILE_NUMBER has a non-empty
     * value, and UNAVAILABLE in every other case. Unlike shouldPromptNumberPrompt, an entry with
     * an empty value does not count here.
     */
    public static MoreOptionSelectorFragment.CustomerNumberAvailability getCustomerMobileNumberAvailable(final PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        if (!TextUtils.isEmpty(purchaseOrderSingleResponse.getMsisdn()) && !purchaseOrderSingleResponse.getMsisdn().equals("-")) {
            return MoreOptionSelectorFragment.CustomerNumberAvailability.AVAILABLE_MSISDN;
        }
        final List<AdditionalInfo> additionalInfo = purchaseOrderSingleResponse.getAdditionalInfo();
        if (additionalInfo != null && !additionalInfo.isEmpty()) {
            for (final AdditionalInfo info : additionalInfo) {
                if (PurchaseOrderAdditionalInfoKeys.CUSTOMER_MOBILE_NUMBER.name().equals(info.getName()) && !TextUtils.isEmpty(info.getValue())) {
                    return MoreOptionSelectorFragment.CustomerNumberAvailability.AVAILABLE_ADDITIONAL_INFO;
                }
            }
        }
        return MoreOptionSelectorFragment.CustomerNumberAvailability.UNAVAILABLE;
    }

    // This function is just for getting the status of the cash drawer that the device is connected to.

    private static CashDrawerStatus getCashDrawerStatus() {
        // Needs manager, connectedCashDrawer and hid to be set already; detectCashDrawer and
        // checkCashDrawerStatus set them. It claims interface 0, sends a control transfer of two
        // zero bytes, then reads up to 256 bytes from the first endpoint with
        // usbConnectionTimeout. Only a 2-byte reply whose second byte, as two hex digits, matches
        // hid ignoring case yields a state from the first byte. Every other path returns UNKNOWN.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() called");
        final UsbDeviceConnection connection = manager.openDevice(connectedCashDrawer);
        if (connection == null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() get Connection null");
            return CashDrawerStatus.UNKNOWN;
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "getCashDrawerStatus() get Connection NOT null");
            // Interface 0 and endpoint 0 are used as the read path. The endpoint count and the
            // permission state are only logged, not checked.
            final UsbInterface ui = connectedCashDrawer.getInterface(0);
            UsbEndpoint endptIn = ui.getEndpoint(0);
            String endPointState = (endptIn != null) ? "endpoint not null  " : "endpoint null";
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, endPointState);

            String noofEnd = Integer.toString(ui.getEndpointCount());
            String picknum = Boolean.toString(manager.hasPermission(connectedCashDrawer));
            String newLine = System.getProperty("line.separator");
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "No. endpoints: " + noofEnd + "  Permission: " + picknum + newLine);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Going to try get status call ");
            connection.claimInterface(ui, true);
            byte[] buffer = { (byte) 0x00, (byte) 0x00 };
            try {
                connection.controlTransfer(0x21, 9, 0, 0, buffer, buffer.length, 0);
                byte[] bb = new byte[256];
                // bulkTransfer returns the number of bytes read, or -1 on failure, and that count
                // selects the branch below.
                int ii = connection.bulkTransfer(endptIn, bb, 256, (int) usbConnectionTimeout);
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes >> " + String.valueOf(ii));
                if (ii != -1) {
                    if (ii == 2) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes 2");
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes 2 is this equal to hid >>" + String.format("%02x", (byte) bb[1]));
                        // Example: reply bytes 0x02, 0x07 with hid "07". bb[1] formats as "07" and
                        // matches, then bb[0] formats as "02", so CLOSED is returned. A first byte
                        // of "01" gives OPEN, and any other value gives UNKNOWN.
                        if (String.format("%02x", (byte) bb[1]).equalsIgnoreCase(hid)) {
                            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Yes it is ");
                            String ds = String.format("%02x", (byte) bb[0]);
                            FirebaseCrashlyticsLogger.log(Log.INFO,TAG, "ds >> " + ds );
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
                        }
                    } else {
                        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes not -1 or 2");
                    }
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "no of bytes -1");
                }
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Exception during cash drawer detection ");
                FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, e.getMessage());
                return CashDrawerStatus.UNKNOWN;
            }
        }
        return CashDrawerStatus.UNKNOWN;
    }

    /**
     * Lists every attached USB device, requests permission for each through mPermissionIntent, and
     * treats a device with vendor id 1989 and product id 1280 as the drawer. A match becomes
     * connectedCashDrawer and, on API 21 or later, triggers checkCashDrawerStatus in the same
     * loop, which may open the drawer. If several devices match, each replaces the stored device
     * and runs its own check.
     */
    private static void detectCashDrawer(Activity activity) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "detectCashDrawer() called");
        manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        // The first pass only counts devices for the log line. The iterator is then recreated for
        // the second pass because the first one is exhausted.
        int intuSize = 0;
        while (deviceIterator.hasNext()) {
            intuSize = intuSize + 1;
            deviceIterator.next();
        }
        String connectedUsbdevices = (intuSize == 0) ? "No Usb devices detected" : "Usb devices detected > " + String.valueOf(intuSize);
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, connectedUsbdevices);
        deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            final UsbDevice device = deviceIterator.next();
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Usb devices permission prompt for > " + device.getDeviceName());
            // requestPermission is asynchronous: the result reaches mUsbReceiver later, and this
            // loop continues without waiting for the reply.
            manager.requestPermission(device, mPermissionIntent);
            Log.d(String.valueOf(device.getVendorId()), String.valueOf(device.getProductId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Device Name " + device.getDeviceName());
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB vendor id " + String.valueOf(device.getVendorId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB product id " + String.valueOf(device.getProductId()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Protocal " + String.valueOf(device.getDeviceProtocol()));
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, device.toString());
            // checking if the device connected is Apt cash drawer
            if ((device.getVendorId() == 1989) & (device.getProductId() == 1280)) {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Device is the expected APG Cash drawer");
                connectedCashDrawer = device;// make the apg drawer the connected drawer;
                // getManufacturerName and getSerialNumber, used here and in checkCashDrawerStatus,
                // exist from API level 21, so older devices skip the status check.
                if (Build.VERSION.SDK_INT >= 21) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Manufacture Name " + device.getManufacturerName());
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Product Name " + device.getProductName());
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "USB Serial " + device.getSerialNumber());
                    checkCashDrawerStatus(activity);
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Trying to invoke a cash drawer code on version which is not supported");
                }
            } else {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "This is some other usb devices that is connected");
            }
        }
    }

    /**
     * Public entry point that reads the drawer state and acts on it. OPEN shows an "already open"
     * toast, CLOSED calls openCashDrawer with the static manager, drawer and timeout, and UNKNOWN
     * shows an error toast. With no drawer detected, it shows a no-drawer toast instead. manager
     * must already be set by detectCashDrawer.
     */
    public static void checkCashDrawerStatus(Activity activity) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkCashDrawerStatus()");
        if (connectedCashDrawer != null) {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "get Connection not null");
            int vendorId = connectedCashDrawer.getVendorId();
            int productId = connectedCashDrawer.getProductId();
            String catref = connectedCashDrawer.getManufacturerName();
            final String vid = catref.substring(catref.indexOf("V") + 2, catref.indexOf("V") + 3);
            String snStr = connectedCashDrawer.getSerialNumber();
            // hid is the two characters that start four positions after the first "HID" in the
            // serial number. Example: for serial "X HID 07", indexOf gives 2, so substring(6, 8)
            // returns "07". The serial must have enough characters after "HID" for this substring.
            hid = snStr.substring(snStr.indexOf("HID") + 4, snStr.indexOf("HID") + 6);
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkCashDrawerStatus() HID > " + hid);
            // The status read must come after hid is set, because getCashDrawerStatus compares the
            // reply with it.
            CashDrawerStatus status = getCashDrawerStatus();
            switch (status) {
                case OPEN:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status open prompting to close cash drawer");
                    UIHelper.showToast("Cash drawer already open", activity);
                    break;
                case CLOSED:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status closed opening cash drawer");
                    openCashDrawer(TAG, activity, manager, connectedCashDrawer, usbConnectionTimeout);
                    break;
                case UNKNOWN:
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Cash drawer status unknown prompting error");
                    UIHelper.showToast("Error occurred while opening cash drawer", activity);
                    break;
            }
        } else {
            FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "get Connection  null no cash drawer detected");
            UIHelper.showToastLong("No Cash drawers Connected", activity);
        }
    }

    /**
     * Order matters: checkForUsbPermission creates mPermissionIntent and registers mUsbReceiver
     * before detectCashDrawer passes that intent to each permission request.
     */
    public static void initializeCashDrawer(Activity activity) {
        checkForUsbPermission(activity);
        detectCashDrawer(activity);
    }

    /**
     * Each call builds a broadcast PendingIntent with request code 0 and no flags, and registers
     * mUsbReceiver on the given activity for ACTION_USB_PERMISSION.
     */
    private static void checkForUsbPermission(Activity activity) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "checkForUsbPermission() called");
        //Usb permission
        mPermissionIntent = PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        activity.registerReceiver(mUsbReceiver, filter);
    }

    public static String getDeliveryAddressString(PurchaseOrderSingleResponse response) {
        DeliveryAddress deliveryAddress = response.getDeliveryInfo().getDeliveryAddress();

        String addressLine1 = (deliveryAddress.getLine1() != null && !deliveryAddress.getLine1().equals("")) ?
                deliveryAddress.getLine1() : "";
        String addressLine2 = (deliveryAddress.getLine2() != null && !deliveryAddress.getLine2().equals("")) ?
                deliveryAddress.getLine2() : "";
        String addressCity = (deliveryAddress.getCity() != null && !deliveryAddress.getCity().equals("")) ?
                deliveryAddress.getCity() : "";
        String addressState = (deliveryAddress.getState() != null && !deliveryAddress.getState().equals("")) ?
                deliveryAddress.getState() : "";
        String addressZip = (deliveryAddress.getZip() != null && !deliveryAddress.getZip().equals("")) ?
                deliveryAddress.getZip() : "";

        StringBuilder showStringBuilder = new StringBuilder();

        if (!addressLine1.equals("")) {
            showStringBuilder.append(addressLine1);
        }

        if (!addressLine2.equals("")) {
            showStringBuilder.append(", ");
            showStringBuilder.append(addressLine2);
        }

        if (!addressCity.equals("")) {
            showStringBuilder.append(", ");
            showStringBuilder.append(addressCity);
        }

        if (!addressState.equals("")) {
            showStringBuilder.append(", ");
            showStringBuilder.append(addressState);
        }

        if (!addressZip.equals("")) {
            showStringBuilder.append(", ");
            showStringBuilder.append(addressZip);
        }

        return showStringBuilder.toString();
    }
}
