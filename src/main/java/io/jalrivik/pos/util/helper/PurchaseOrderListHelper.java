/*
 * Drives the purchase order list screen: it toggles the loading, message and list layouts inside a
 * given root view and fills the RecyclerView from a load result. The result arrives as an untyped
 * object and is branched on being a PurchaseOrderResponse, an ErrorResponse, or anything else or
 * null. Only the first kind reaches onResponseSuccess, which installs a new
 * PurchaseOrderListAdapter while keeping the scroll position. Orders are narrowed by
 * filterAndSortOrders or filterAndSortTableOrders, which put ACCEPTED, READY and table lists
 * newest-updated first. showUpdateLayout shows the loading layout, and both update methods hide it
 * again when a result arrives.
 */
package io.jalrivik.pos.util.helper;

import android.app.Activity;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderListAdapter;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.fragment.purchaseOrder.OnPurchaseOrderLoadListener;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderListHelper {
    private static final String TAG = PurchaseOrderListHelper.class.getSimpleName();

    /**
     * Clears the list by detaching its adapter and reveals the message layout, leaving whatever
     * image and text that layout already holds.
     */
    public static void showErrorLayout(View view) {
        LinearLayout messageLayout = view.findViewById(R.id.purchaseOrderMessageLayout);
        RecyclerView orderList = view.findViewById(R.id.purchaseOrderList);
        orderList.setAdapter(null);
        messageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Prepares for a reload: the full loading layout is shown only when the swipe-to-refresh
     * spinner is not already running, so the two progress indicators do not appear together, and
     * any earlier message is hidden.
     */
    public static void showUpdateLayout(View view) {
        LinearLayout messageLayout = view.findViewById(R.id.purchaseOrderMessageLayout);
        LinearLayout loadingLayout = view.findViewById(R.id.purchaseOrderListLoadingLayout);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.pendingOrderSwipeRefreshLayout);

        if (!swipeRefreshLayout.isRefreshing()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        messageLayout.setVisibility(View.GONE);
    }

    /**
     * Renders one status tab from a load result. The loading layout is hidden first in every case,
     * even when the activity is finishing and nothing else is touched.
     */
    @Deprecated
    public static void updatePurchaseListView(Object object, View view, Activity activity, String status, OnPurchaseOrderLoadListener purchaseOrderLoadListener) {

        LinearLayout messageLayout = view.findViewById(R.id.purchaseOrderMessageLayout);
        LinearLayout loadingLayout = view.findViewById(R.id.purchaseOrderListLoadingLayout);
        ImageView messageImage = view.findViewById(R.id.purchaseOrderMessageImage);
        TextView messageTextView = view.findViewById(R.id.purchaseOrderMessageViewText);
        TextView orderETAHeader = view.findViewById(R.id.purchaseOrderListETAHeader);
        RecyclerView orderList = view.findViewById(R.id.purchaseOrderList);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.pendingOrderSwipeRefreshLayout);


        loadingLayout.setVisibility(View.GONE);

        if (!activity.isFinishing()) {

            // Null, unknown and error results all end with an empty list and a visible message.
            // Only the error branch changes the message text, and none of them changes the image.
            if (object != null) {
                // response received
                if (swipeRefreshLayout.isRefreshing()) {
                    // Stops the pull-to-refresh spinner for any non-null result, errors included.
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (object instanceof PurchaseOrderResponse) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "PurchaseOrderResponse");
                    PurchaseOrderResponse response = (PurchaseOrderResponse) object;
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "PurchaseOrderResponse entry count >> " + String.valueOf(response.getPurchases().size()));

                    // The filter compares status ignoring case, e.g. a purchase status of
                    // "pending" stays in the PENDING tab.
                    List<PurchaseOrderSingleResponse> filteredList = filterAndSortOrders(response.getPurchases(), status);

                    // Unlike the filter, this check is case-sensitive, so only the exact string
                    // PENDING refreshes the pending count, which is taken from the filtered size.
                    if (status.equals("PENDING")) {
                        PendingOrderNotificationManipulationHelper.updatePendingOrderCount(activity, filteredList.size());
                    }

                    if (filteredList != null) {
                        if (filteredList.size() > 0) {
                            messageLayout.setVisibility(View.GONE);
                            onResponseSuccess(filteredList, activity, orderList, false, false);
                        } else {
                            // Pull-to-refresh is switched off while the empty-list message is
                            // shown.
                            swipeRefreshLayout.setEnabled(false);
                            messageImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.order_not_found));
                            messageTextView.setText(activity.getString(R.string.purchase_order_screen_no_orders));
                            messageLayout.setVisibility(View.VISIBLE);
                            orderList.setAdapter(null);
                        }
                        // Reports the count in both the empty and the non-empty case. status must
                        // equal an OrderStatus constant name exactly, because Enum.valueOf throws
                        // IllegalArgumentException otherwise.
                        purchaseOrderLoadListener.onPurchaseOrderLoaded(filteredList.size(), PurchaseOrderStatus.OrderStatus.valueOf(status));
                    }
                } else if (object instanceof ErrorResponse) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ErrorResponse");
                    ErrorResponse errorResponse = (ErrorResponse) object;
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ErrorResponse message >> " + errorResponse.getMessage());
                    // error processing for orders
                    if (errorResponse.getCode().equals("E2411")) {
                        // access denied
                        messageTextView.setText(activity.getString(R.string.purchase_order_screen_access_denied));
                    } else {
                        // Every error code other than E2411 gets the generic load-failure text.
                        messageTextView.setText(activity.getString(R.string.purchase_order_screen_get_order_failed));
                    }
                    orderList.setAdapter(null);
                    messageLayout.setVisibility(View.VISIBLE);
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Response unknown ");
                    orderList.setAdapter(null);
                    messageLayout.setVisibility(View.VISIBLE);
                }
            } else {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Response null ");
                orderList.setAdapter(null);
                messageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the orders in a new adapter. If a LinearLayoutManager is already attached, its state
     * is saved before the swap and restored after it. If none is attached, a vertical one is
     * created, and because there is no saved state the list starts at the top. The two flags are
     * passed straight to the adapter.
     */
    private static void onResponseSuccess(List<PurchaseOrderSingleResponse> orderResponses, final Activity activity, RecyclerView orderList, boolean isTableOrderView, boolean isViewOnly) {
        Parcelable recyclerViewState = null;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) orderList.getLayoutManager());
        if (layoutManager != null) {
            recyclerViewState = layoutManager.onSaveInstanceState();
        } else {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            orderList.setLayoutManager(layoutManager);
        }

        orderList.setAdapter(new PurchaseOrderListAdapter(activity, orderResponses, isTableOrderView, isViewOnly));

        // keep the scroll position across adapter replacement
        if (recyclerViewState != null) {
            layoutManager.onRestoreInstanceState(recyclerViewState);
        }
    }

    /**
     * Builds a new list of the orders whose purchase status equals status ignoring case, leaving
     * the input list untouched. ACCEPTED and READY results are sorted newest-updated first, and
     * every other status keeps the input order. For example, inputs A(PENDING), B(READY),
     * C(PENDING) with status pending give A, C.
     */
    public static List<PurchaseOrderSingleResponse> filterAndSortOrders(List<PurchaseOrderSingleResponse> orderResponses, String status) {
        ArrayList<PurchaseOrderSingleResponse> filteredOrders = new ArrayList<>();
        for (PurchaseOrderSingleResponse response : orderResponses) {
            if (response.getPurchaseStatus().equalsIgnoreCase(status)) {
                filteredOrders.add(response);
            }
        }

        if (status.equalsIgnoreCase("ACCEPTED") || status.equalsIgnoreCase("READY")) {
            return sortOrderBasedOnUpdatedDate(filteredOrders);
        }
        return filteredOrders;
    }

    /**
     * Keeps orders whose table id is non-null and not blank after trimming, so "  " is dropped.
     * Each kept order is flagged as a table order view on the shared object itself, and the result
     * is then sorted newest-updated first.
     */
    public static List<PurchaseOrderSingleResponse> filterAndSortTableOrders(List<PurchaseOrderSingleResponse> orderResponses) {
        ArrayList<PurchaseOrderSingleResponse> filteredOrders = new ArrayList<>();
        for (PurchaseOrderSingleResponse response : orderResponses) {
            if (response.getTableId() != null && !response.getTableId().trim().equalsIgnoreCase("")) {
                response.setTableOrderView(true);
                filteredOrders.add(response);
            }
        }
        return sortOrderBasedOnUpdatedDate(filteredOrders);
    }

    // newest updated order first
    private static ArrayList<PurchaseOrderSingleResponse> sortOrderBasedOnUpdatedDate(ArrayList<PurchaseOrderSingleResponse> filteredOrders) {
        // Sorts the given list in place and returns that same list. Timestamps carry a numeric
        // zone offset, as the Z pattern letter reads. Comparing o2 to o1 reverses the natural
        // order, so a later update sorts first. If either date fails to parse, the pair compares
        // as equal. A new formatter is built for every comparison.
        Collections.sort(filteredOrders, new Comparator<PurchaseOrderSingleResponse>() {
            @Override
            public int compare(PurchaseOrderSingleResponse o1, PurchaseOrderSingleResponse o2) {
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
                Date o1Date = null;
                Date o2Date = null;
                try {
                    o1Date = f.parse(o1.getUpdatedDate());
                    o2Date = f.parse(o2.getUpdatedDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
                return o2Date.compareTo(o1Date);
            }
        });
        return filteredOrders;
    }

    /**
     * Renders the all-orders view: every purchase in the response is listed with no status filter
     * or sort, in table-order, view-only mode, under an ordered-on header. Unlike
     * updatePurchaseListView it leaves swipe-to-refresh alone and reports no count, and it shows
     * the list layout when orders exist.
     */
    public static void updateAllPurchaseListView(Object object, View view, Activity activity) {

        LinearLayout messageLayout = view.findViewById(R.id.purchaseOrderMessageLayout);
        LinearLayout loadingLayout = view.findViewById(R.id.purchaseOrderListLoadingLayout);
        LinearLayout listLayout = view.findViewById(R.id.purchaseOrderListLayout);

        ImageView messageImage = view.findViewById(R.id.purchaseOrderMessageImage);
        TextView messageTextView = view.findViewById(R.id.purchaseOrderMessageViewText);
        TextView orderETAHeader = view.findViewById(R.id.purchaseOrderListETAHeader);
        RecyclerView orderList = view.findViewById(R.id.purchaseOrderList);
        // The header text is set before the finishing check, so it changes even while the activity
        // is closing.
        orderETAHeader.setText(activity.getString(R.string.purchase_order_single_header_ordered_on_txt));

        loadingLayout.setVisibility(View.GONE);

        if (!activity.isFinishing()) {

            if (object != null) {
                // response received
                if (object instanceof PurchaseOrderResponse) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "PurchaseOrderResponse");
                    PurchaseOrderResponse response = (PurchaseOrderResponse) object;
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "PurchaseOrderResponse entry count >> " + String.valueOf(response.getPurchases().size()));

                    List<PurchaseOrderSingleResponse> responseList = response.getPurchases();
                    if (responseList != null) {
                        if (responseList.size() > 0) {
                            messageLayout.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                            onResponseSuccess(response.getPurchases(), activity, orderList, true, true);
                        } else {
                            messageImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.order_not_found));
                            // An empty response uses the generic no-orders text instead of the
                            // per-status one.
                            messageTextView.setText(activity.getString(R.string.purchase_order_screen_no_orders_generic));
                            messageLayout.setVisibility(View.VISIBLE);
                            orderList.setAdapter(null);
                        }
                    }
                } else if (object instanceof ErrorResponse) {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ErrorResponse");
                    ErrorResponse errorResponse = (ErrorResponse) object;
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "ErrorResponse message >> " + errorResponse.getMessage());
                    // error processing for orders
                    if (errorResponse.getCode().equals("E2411")) {
                        // access denied
                        messageTextView.setText(activity.getString(R.string.purchase_order_screen_access_denied));
                    } else {
                        messageTextView.setText(activity.getString(R.string.purchase_order_screen_get_order_failed));
                    }
                    orderList.setAdapter(null);
                    messageLayout.setVisibility(View.VISIBLE);
                } else {
                    FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Response unknown ");
                    orderList.setAdapter(null);
                    messageLayout.setVisibility(View.VISIBLE);
                }
            } else {
                FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Response null ");
                orderList.setAdapter(null);
                messageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
