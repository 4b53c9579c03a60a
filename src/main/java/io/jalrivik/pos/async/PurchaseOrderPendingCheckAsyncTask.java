/*
 * Polls the merchant API for open purchase orders and acts on the result on the main thread.
 * doInBackground fetches one lookup page of orders whose status is pending, ready or accepted.
 * onPostExecute then splits them by status, hands the ready set to the callback, auto-prints
 * accepted orders on the label printer, and posts or clears a single pending-order notification.
 * When auto-accept is on, it starts a status-change task per pending order (or per paid one, with
 * the paid-only flag). Each task's callback notifies the consumer and lowers the stored pending
 * count through the shared count and purchaseOrderCount fields.
 */
package io.jalrivik.pos.async;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.starmicronics.starioextension.StarIoExtManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PendingOrderNotificationManipulationHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The result is typed Object: it is the parsed PurchaseOrderResponse on success and null when the
 * request throws.
 */
public class PurchaseOrderPendingCheckAsyncTask extends AsyncTask<String, Context, Object> {

    protected static final String TAG = "PurchaseOrderPendingCheckerAsyncTask";
    /**
     * Sent as the purchaseStatuses query parameter, but onPostExecute sorts the returned orders by
     * comparing against the literals PENDING, READY and ACCEPTED.
     */
    private String purchaseOrderStatuses = PurchaseOrderStatus.OrderStatus.PENDING + "," + PurchaseOrderStatus.OrderStatus.READY + "," + PurchaseOrderStatus.OrderStatus.ACCEPTED;
    protected String businessId, jalrivikAccessToken;
    protected Context context;
    private boolean isAutoChangeToAcceptedEnable;
    private boolean isAutoChangeToAcceptedForPaidEnable;
    private AsyncTaskCallback asyncTaskCallback;
    /**
     * Number of auto-accept tasks that have delivered data in the current pass; reset at the start
     * of each pass in changeAllOrderToAccepted.
     */
    private int count = 0;
    /**
     * Pending-order total captured when the auto-accept pass starts; each status-change callback
     * subtracts count from it to get the remaining pending count.
     */
    private int purchaseOrderCount = 0;
    private String apiBaseUrl;
    private StarIoExtManager starIoExtManagerForReceipts;
    /**
     * Handed to LabelPrinterHelper when accepted orders are auto-printed.
     */
    private StarIoExtManager starIoExtManagerForLabels;

    public PurchaseOrderPendingCheckAsyncTask(String businessId, String jalrivikAccessToken, String apiBaseUrl, Context context, boolean isAutoChangeToAcceptedEnable, boolean isAutoChangeToAcceptedForPaidEnable, StarIoExtManager starIoExtManagerForReceipts, StarIoExtManager starIoExtManagerForLabels, AsyncTaskCallback asyncTaskCallback) {
        this.businessId = businessId;
        this.apiBaseUrl = apiBaseUrl;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.context = context;
        this.isAutoChangeToAcceptedEnable = isAutoChangeToAcceptedEnable;
        this.isAutoChangeToAcceptedForPaidEnable = isAutoChangeToAcceptedForPaidEnable;
        this.asyncTaskCallback = asyncTaskCallback;
        this.starIoExtManagerForReceipts = starIoExtManagerForReceipts;
        this.starIoExtManagerForLabels = starIoExtManagerForLabels;
    }

    @Override
    protected Object doInBackground(String... strings) {
        // Asks for the first 750 orders (start 0, limit 750) in the three statuses, authorised
        // with the access token; the varargs are not read.
        try {
            return new RestClient(apiBaseUrl).getObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/purchases/lookup/start/0/limit/750?purchaseStatuses=%s", businessId, purchaseOrderStatuses), jalrivikAccessToken, PurchaseOrderResponse.class);
        } catch (Exception ex) {
            // Every exception is logged and swallowed, so the caller only ever sees a null result
            // for a failed fetch.
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object response) {
        // A null result is logged and forwarded as null, with no notification or printing work.
        if (response != null) {
            // Any non-null result of another type skips the sorting and notification work and goes
            // straight to the callback.
            if (response instanceof PurchaseOrderResponse) {
                PurchaseOrderResponse purchases = (PurchaseOrderResponse) response;

                PurchaseOrderResponse pendingOrders = new PurchaseOrderResponse();
                PurchaseOrderResponse readyOrders = new PurchaseOrderResponse();
                PurchaseOrderResponse acceptedWithPrintingEnabledOrders = new PurchaseOrderResponse();

                ArrayList<PurchaseOrderSingleResponse> pendingOrdersList = new ArrayList<>();
                ArrayList<PurchaseOrderSingleResponse> readyOrdersList = new ArrayList<>();
                ArrayList<PurchaseOrderSingleResponse> acceptedOrdersList = new ArrayList<>();
                //Segregate orders based on status
                for (PurchaseOrderSingleResponse purchase : purchases.getPurchases()) {
                    // Matching is exact and case-sensitive, and orders with any other status are
                    // dropped; for example, statuses PENDING, READY, PENDING give two pending
                    // orders and one ready order.
                    if (purchase.getPurchaseStatus().equals("PENDING")) {
                        pendingOrdersList.add(purchase);
                    } else if (purchase.getPurchaseStatus().equals("READY")) {
                        readyOrdersList.add(purchase);
                    } else if (purchase.getPurchaseStatus().equals("ACCEPTED")) {
                        acceptedOrdersList.add(purchase);
                    }
                }

                pendingOrders.setPurchases(pendingOrdersList);
                readyOrders.setPurchases(readyOrdersList);
                acceptedWithPrintingEnabledOrders.setPurchases(acceptedOrdersList);

                //Notify Order list view to refresh the listings of orders in the view
                notifyCallback(readyOrders);

                // The channel is registered on every run before any notify call, because on
                // Android 8 and later a notification posted to a channel that does not exist is
                // not shown.
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                //Set Notification channel to send notification
                setNotificationChannelInfo(notificationManager, "PENDING_ORDERS_CHANNEL", "Pending Orders Channel", "This is the notification channel related to pending orders");

                // Printing runs only when at least one accepted order came back; the list and the
                // label printer manager are passed to LabelPrinterHelper as they are.
                if (acceptedWithPrintingEnabledOrders.getPurchases().size() > 0) {
                    LabelPrinterHelper.autoPrintAcceptedOrders(acceptedWithPrintingEnabledOrders.getPurchases(), context, starIoExtManagerForLabels);
                }

                //push notification to mobile device
                if (pendingOrders.getPurchases().size() > 0) {
                    // The status-change tasks started here run asynchronously, so the notification
                    // built below still counts every fetched pending order.
                    if (isAutoChangeToAcceptedEnable) {
                        //Auto change to orders state to accepted
                        changeAllOrderToAccepted(pendingOrders);
                    }
                    //Cancel previously released pending order notifications - if any
                    notificationManager.cancel(1991);

                    // The same id, 1991, is used to cancel, as the PendingIntent request code and
                    // to notify, so each poll replaces the one pending-order notification instead
                    // of adding another.
                    Intent notifyIntent = PurchaseOrderListActivity.getInstance(context);
                    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 1991
                    // and replaces its extras with those of notifyIntent.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1991, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // This is the same sound resource as the channel; on Android 8 and later the
                    // channel's sound governs, so this builder setting only matters on older
                    // versions.
                    Uri customSoundUri = Uri.parse("android.resource://io.talbevio.merchant.standalone/raw/notification_sound_new");

                    // The content text and ticker carry the pending count; for example, 3 pending
                    // orders give "You have 3 Pending Order(s)".
                    Notification notification = new NotificationCompat.Builder(context, "PENDING_ORDERS_CHANNEL")
                            .setSmallIcon(R.drawable.ic_talbevio_bm_1)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(String.format("You have %s Pending Order(s)", String.valueOf(pendingOrders.getPurchases().size())))
                            .setSound(customSoundUri)
                            .setContentIntent(pendingIntent)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setTicker(String.format("You have %s Pending Order(s)", String.valueOf(pendingOrders.getPurchases().size())))
                            .setOngoing(true)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setAutoCancel(true)
                            .build();

                    // Show the pending order notification
                    notificationManager.notify(1991, notification);

                    // Save the current notification state, preferably the count of pending order - important when timely notifications are subscribed
                    ContextHelper.saveTimelyPendingOrderNotification(context, pendingOrders.getPurchases().size());

                } else {
                    //Cancel previously released pending order notifications - if any
                    notificationManager.cancel(1991);
                    // Save the current notification state, preferably the count of pending order - important when timely notifications are subscribed
                    ContextHelper.saveTimelyPendingOrderNotification(context, 0);
                    // With no pending orders the callback runs a second time, now with the full
                    // unsplit response, after the earlier call that passed only the ready orders.
                    notifyCallback(response);
                }
            } else {
                notifyCallback(response);
            }
        } else {
            Log.d(TAG, "Response Null");
            notifyCallback(null);
        }

    }

    /**
     * notifyCallback()
     * <p/>
     * : callback method to pass the result object to the caller
     */
    private void notifyCallback(Object response) {
        try {

            // An IOException thrown by the callback is printed and not rethrown, so onPostExecute
            // goes on with its notification work.
            asyncTaskCallback.onTaskCompleted(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a high-importance channel with green lights and the custom sound; below Android 8
     * nothing is registered because channels do not exist there.
     */
    private void setNotificationChannelInfo(NotificationManager notificationManager, String channelId, String channelName, String channelDescription) {
        Uri customSoundUri = Uri.parse("android.resource://io.talbevio.merchant.standalone/raw/notification_sound_new");
        if (customSoundUri == null) {
            Log.d(TAG, "Local sound parsed for the notification is null");
        } else {
            Log.d(TAG, customSoundUri.toString());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setSound(customSoundUri, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Marks all pending orders to accepted state
     *
     * @param purchaseOrderResponse
     */
    private void changeAllOrderToAccepted(PurchaseOrderResponse purchaseOrderResponse) {
        // Resets count and sets purchaseOrderCount to the full pending total, including orders the
        // paid-only filter skips; for example, 4 pending with 1 unpaid gives purchaseOrderCount 4
        // but only three tasks.
        if (purchaseOrderResponse.getPurchases().size() > 0) {
            count = 0;
            purchaseOrderCount = purchaseOrderResponse.getPurchases().size();
            for (final PurchaseOrderSingleResponse purchase : purchaseOrderResponse.getPurchases()) {
                // With the paid-only flag, an order is accepted only when it has a payment whose
                // channel is non-empty, and a null payment skips it; without the flag every
                // pending order is accepted.
                if (isAutoChangeToAcceptedForPaidEnable) {
                    if (purchase.getPayment() != null) {
                        if (!(purchase.getPayment().getPaymentChannel().equalsIgnoreCase(""))) {
                            updateOrderToAccepted(purchase);
                        }
                    }
                } else {
                    updateOrderToAccepted(purchase);
                }
            }
            // The refresh broadcast goes out as soon as the tasks are started, not after they
            // finish, because execute returns at once.
            sendResult("REFRESH_PENDING_VIEW");
        }
    }

    private void updateOrderToAccepted(final PurchaseOrderSingleResponse purchase) {
        // One ChangeOrderStatusAsyncTask per order sets ACCEPTED by transaction id; the anonymous
        // callback captures the purchase so its follow-up steps act on that order.
        ChangeOrderStatusAsyncTask changeOrderStatusAsyncTask = new ChangeOrderStatusAsyncTask("ACCEPTED", jalrivikAccessToken, purchase.getTransactionId(), businessId, apiBaseUrl, new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {
                // Only the success log depends on the result type; the consumer notification and
                // the count update below run for any result delivered to onDataLoaded.
                if (result instanceof PurchaseOrderUpdateResponse) {
                    PurchaseOrderUpdateResponse success = (PurchaseOrderUpdateResponse) result;
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "purchase order status changed for purchase id >>> " + purchase.getTransactionId());
                }
                //Notify Customer about the update
                sendConsumerPushNotification(purchase);

                //Update notification count
                count++;
                // Remaining count is the pass total minus callbacks so far: with
                // purchaseOrderCount 3, the first callback stores 2, the second 1 and the third 0.
                PendingOrderNotificationManipulationHelper.updatePendingOrderCount(context, purchaseOrderCount - count);
            }

            @Override
            public void onError(Exception e) {
                // A failure only logs, and count is not incremented, so that order is still
                // included in the stored remaining count.
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "purchase order status changed for purchase id Error >>> " + purchase.getTransactionId());
            }

            @Override
            public void onComplete(Object result) {
            }
        });

        changeOrderStatusAsyncTask.execute("");
    }

    /**
     * Sends Result back to the activity
     *
     * @param message - Message to be send to the activity
     */
    public void sendResult(String message) {
        // Sends a local in-process broadcast; receivers match this action and read the message
        // extra, which is left out when message is null.
        Intent intent = new Intent("io.jalrivik.pos.REQUEST_PROCESSED");
        if (message != null)
            intent.putExtra("io.jalrivik.pos.MSG", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends a consumer notification informing the consumer that the purchase order is accepted
     *
     * @param purchase - Purchase object based on which the push notification is constructed and sent
     */
    private void sendConsumerPushNotification(PurchaseOrderSingleResponse purchase) {
        // The push request links the accept message to the order through the transaction id as
        // correlation id, and it is addressed to the order's user id.
        PushNotificationRequest pushNotificationRequest = new PushNotificationRequest();
        pushNotificationRequest.setMessage(context.getResources().getString(R.string.push_notification_accept_message));
        pushNotificationRequest.setEvent("SALES_ORDER_ACCEPTED");
        pushNotificationRequest.setCorrelationId(purchase.getTransactionId());

        ConsumerNotificationAsyncTask consumerNotificationAsyncTask = new ConsumerNotificationAsyncTask(businessId, pushNotificationRequest, purchase.getUserId(), apiBaseUrl, jalrivikAccessToken, new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {
                // The outcome is only logged; nothing is retried or reported back to this task's
                // caller.
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Consumer Message sent for Accepted order");
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Unable to send consumer message");
            }

            @Override
            public void onComplete(Object result) {
            }
        });

        consumerNotificationAsyncTask.execute("");

    }

}
