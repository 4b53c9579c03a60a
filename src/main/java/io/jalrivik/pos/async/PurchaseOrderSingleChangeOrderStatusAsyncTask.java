/*
 * Changes one purchase order's status on the server and then updates the order detail screen to
 * match. The constructor captures the activity's overlay, back button and action buttons, and
 * onPreExecute shows the loading overlay on the UI thread. doInBackground sends a one-entry
 * replace of the purchase status off the UI thread and returns the update response, or null when
 * the call throws. onPostExecute shows a toast for the new status and may start a
 * PushNotificationAsyncTask for the customer. It also disables charging and discounts for
 * rejected, void and completed orders, redraws the screen from the returned purchase, and restores
 * the back button and overlay.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PendingOrderNotificationManipulationHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.helper.UIHelper;

@Deprecated
public class PurchaseOrderSingleChangeOrderStatusAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "PurchaseOrderSingleChangeOrderStatusAsyncTask";

    Activity activity;
    private String apiServiceURL;
    String reasonMessage;
    String businessId;
    View purchaseOrderView;
    PurchaseOrderSingleResponse salesOrder;
    String status;
    String businessName;
    String jalrivikToken;
    LinearLayout purchaseOrderUpdateLoadingView;
    LinearLayout backToDashboardBtn;
    Button purchaseSingleChargeNowBtn;
    Button purchaseSingleAddDiscountBtn;
    ImageView purchaseOrderCollectionTypeStatusImage;
    private BusinessHelper businessHelper;

    /**
     * The activity must have a layout with the looked-up ids already set, because findViewById
     * returns null for missing views and onPreExecute would then fail on them. salesOrder is the
     * order as it was loaded before this change, and reasonMessage is appended to the rejection
     * and void notification texts.
     */
    public PurchaseOrderSingleChangeOrderStatusAsyncTask(Activity activity, String businessId, String apiServiceURL,
          PurchaseOrderSingleResponse salesOrder, String status, String reasonMessage, View purchaseOrderView, String jalrivikToken) {
        this.activity = activity;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.status = status;
        this.salesOrder = salesOrder;
        this.purchaseOrderView = purchaseOrderView;
        this.reasonMessage = reasonMessage;
        this.jalrivikToken = jalrivikToken;

        this.purchaseOrderUpdateLoadingView = activity.findViewById(R.id.purchaseOrderSingleUpdatePurchaseLoadingLayout);
        this.backToDashboardBtn = activity.findViewById(R.id.purchaseOrderSingleBackBtn);
        this.purchaseSingleChargeNowBtn = activity.findViewById(R.id.purchaseSingleChargeNowBtn);
        this.purchaseSingleAddDiscountBtn = activity.findViewById(R.id.purchaseAddDiscountBtn);

        this.businessName = ContextHelper.getBusinessInfo(activity).getName();

        businessHelper = BusinessHelper.getInstance(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        backToDashboardBtn.setVisibility(View.GONE);
        purchaseOrderUpdateLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(String... params) {
        // The body is one patch entry that replaces "/purchaseStatus" with the requested status.
        // It is sent as a one-element array through the client's putObjectWithAuthorization.
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setValue(status);
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/purchaseStatus");

        PatchItemEntry[] patchItemEntries = {patchItemEntry};

        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // For example, businessId "b1" and transaction id "t9" give
            // "/mgmt/merchants/businesses/b1/purchases/t9".
            String resourcePath = String.format("/mgmt/merchants/businesses/%s/purchases/%s", businessId, salesOrder.getTransactionId());
            return  restClient.putObjectWithAuthorization(
                    resourcePath, this.jalrivikToken, patchItemEntries, PurchaseOrderUpdateResponse.class);
        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());

        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        // Every caught failure ends here, and onPostExecute turns this null into the generic
        // update error toast.
        return null;
    }

    @Override
    protected void onPostExecute(Object object){
        super.onPostExecute(object);
        if(object != null){
            if(object instanceof PurchaseOrderUpdateResponse){
                PurchaseOrderUpdateResponse response = (PurchaseOrderUpdateResponse) object;
                // A null code on the returned purchase counts as success, and any non-null code
                // shows the error toast instead.
                if(response.getPurchase().getCode() == null){

                    // This checks the status the order had before the update, so the pending count
                    // is reduced and the notification with id 1991 is cancelled only when a
                    // PENDING order leaves that state.
                    if(salesOrder.getPurchaseStatus().equals("PENDING")) {
                        PendingOrderNotificationManipulationHelper.reducePendingOrderCount(activity);
                        NotificationManager notificationManager =
                                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

                        notificationManager.cancel(1991);
                    }
                    // A status outside the five cases skips the toast and the buttons and only
                    // redraws the view. A null status would throw NullPointerException, because
                    // Java cannot switch on a null String.
                    switch(status){
                        case "ACCEPTED":
                            UIHelper.showToast(activity.getString(R.string.purchase_order_accepted_txt), activity,
                                    UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                            // The send flags are static fields on PurchaseOrderSingleViewActivity
                            // and are read at the moment this callback runs.
                            if(PurchaseOrderSingleViewActivity.sendNotifOrderAccepted) {
                                PushNotificationRequest request = new PushNotificationRequest();
                                request.setMessage(activity.getResources().getString(R.string.push_notification_accept_message));
                                request.setEvent("SALES_ORDER_ACCEPTED");
                                request.setCorrelationId(salesOrder.getTransactionId());
                                sendPushNotification(request);
                            }
                            break;
                        case "REJECTED":
                            UIHelper.showToast(activity.getString(R.string.purchase_order_rejected_txt), activity,
                                    UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                            if(PurchaseOrderSingleViewActivity.sendNotifOrderRejected) {
                                PushNotificationRequest request = new PushNotificationRequest();
                                // The reason text is concatenated directly after the resource
                                // string, with nothing added in between.
                                request.setMessage(activity.getResources().getString(R.string.push_notification_reject_message) + reasonMessage);
                                request.setEvent("SALES_ORDER_REJECTED");
                                request.setCorrelationId(salesOrder.getTransactionId());
                                sendPushNotification(request);
                            }
                            purchaseSingleAddDiscountBtn.setEnabled(false);
                            purchaseSingleChargeNowBtn.setEnabled(false);
                            break;

                        case "VOID":
                            UIHelper.showToast(activity.getString(R.string.purchase_order_marked_void_txt), activity,
                                    UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                            // A void order is shown on the screen through the activity's static
                            // setter with the REJECTED status.
                            PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.REJECTED);
                            PurchaseOrderSingleViewActivity.setMoreOptionsBtnStatus(true);
                            Log.d("TAG", String.valueOf(PurchaseOrderSingleViewActivity.sendNotifOrderVoid));
                            if(PurchaseOrderSingleViewActivity.sendNotifOrderVoid) {
                                PushNotificationRequest request = new PushNotificationRequest();
                                request.setMessage(activity.getResources().getString(R.string.push_notification_void_message) + reasonMessage);
                                request.setEvent("SALES_ORDER_VOID");
                                request.setCorrelationId(salesOrder.getTransactionId());
                                sendPushNotification(request);
                            }
                            purchaseSingleAddDiscountBtn.setEnabled(false);
                            purchaseSingleChargeNowBtn.setEnabled(false);
                            break;
                        case "COMPLETED":
                            UIHelper.showToast(activity.getString(R.string.purchase_order_charge_success_txt), activity,
                                    UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                            PurchaseOrderSingleViewActivity.changeOrderStatus(PurchaseOrderStatus.OrderStatus.COMPLETED);
                            PurchaseOrderSingleViewActivity.setMoreOptionsBtnStatus(true);
                            purchaseSingleAddDiscountBtn.setEnabled(false);
                            purchaseSingleChargeNowBtn.setEnabled(false);
                            break;
                        case "READY":
                            UIHelper.showToast(activity.getString(R.string.purchase_order_marked_ready_txt), activity,
                                    UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                            if(PurchaseOrderSingleViewActivity.sendNotifOrderReady) {
                                PushNotificationRequest request = new PushNotificationRequest();
                                request.setMessage(activity.getResources().getString(R.string.push_notification_ready_message));
                                request.setEvent("SALES_ORDER_READY");
                                request.setCorrelationId(salesOrder.getTransactionId());
                                sendPushNotification(request);
                            }
                            break;
                    }

                    // The cast requires the activity to be a PurchaseOrderSingleViewActivity, or
                    // it throws ClassCastException. The screen is redrawn from the purchase the
                    // server returned, not from salesOrder.
                    PurchaseOrderHelper.updatePurchaseView((PurchaseOrderSingleViewActivity)activity, businessId, apiServiceURL, this.jalrivikToken,
                            null, this.businessHelper.isAgeVerificationEnabled(), response.getPurchase());

                } else {
                    UIHelper.showToast(activity.getString(R.string.purchase_order_update_error_txt), activity);
                }
            }
        } else {
            UIHelper.showToast(activity.getString(R.string.purchase_order_update_error_txt), activity);
        }
        // These lines run after any PushNotificationAsyncTask started above has shown the same
        // overlay in its onPreExecute, so that overlay is hidden again while its request is still
        // in flight.
        backToDashboardBtn.setVisibility(View.VISIBLE);
        purchaseOrderUpdateLoadingView.setVisibility(View.GONE);
    }
    /**
     * The notification goes to the user id stored on salesOrder. The "" passed to execute is
     * ignored by the push task's doInBackground.
     */
    public void sendPushNotification(PushNotificationRequest request) {
        new PushNotificationAsyncTask(
                activity, businessId, apiServiceURL, request, salesOrder.getUserId(), this.jalrivikToken).execute("");
    }

}
