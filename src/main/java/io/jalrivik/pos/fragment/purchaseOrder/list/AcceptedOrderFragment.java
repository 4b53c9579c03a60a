/*
 * Accepted-orders tab of the order list. It fetches orders with ACCEPTED status, filters and sorts
 * them, applies the user's filter criteria and shows the result. startAsyncTask runs
 * PurchaseOrderAsyncTaskV2 with the business id, service URL and merchant token read through the
 * activity, and its callback passes the result to loadOrdersToView or to the base class's error
 * screen. The last fetched list is kept so onFilterUpdated can apply changed filters without a new
 * request. After each render the number of orders shown is reported to the host activity, which
 * must implement OnPurchaseOrderLoadListener.
 */
package io.jalrivik.pos.fragment.purchaseOrder.list;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.async.AsyncTaskCallbackV2;
import io.jalrivik.pos.async.PurchaseOrderAsyncTaskV2;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.fragment.purchaseOrder.OnPurchaseOrderLoadListener;
import io.jalrivik.pos.util.criteria.CriteriaBuilder;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderListHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AcceptedOrderFragment extends AbstractOrderFragment {

    private static final String TAG = "AcceptedOrderFragment";

    /**
     * Set in onAttach from the host activity; it receives the filtered count after each render.
     */
    OnPurchaseOrderLoadListener onPurchaseOrderLoadedListener;

    /**
     * Holds the unfiltered orders from the latest response. It starts as an empty list, so
     * onFilterUpdated before any load shows the empty message.
     */
    private List<PurchaseOrderSingleResponse> allOrders = Collections.emptyList();

    /**
     * setFilter replaces this set completely rather than merging into it, and afterwards it is the
     * caller's own set object.
     */
    private Set<PurchaseFilterCriteria> filters = new HashSet<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            onPurchaseOrderLoadedListener = (OnPurchaseOrderLoadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPurchaseOrderLoadListener");
        }
    }

    @Override
    public void setFilter(Set<PurchaseFilterCriteria> filters) {
        this.filters = filters;
    }

    /**
     * Renders again from allOrders, so changing a filter makes no network call.
     */
    @Override
    public void onFilterUpdated() {
        loadOrdersToView(allOrders);
    }

    @Override
    public void startAsyncTask(boolean isForManualRefresh) {
        // Only a manual refresh shows the loading panel; when the flag is false the current list
        // stays on screen during the fetch.
        if (isForManualRefresh) {
            showLoadingLayout();
        }

        FragmentActivity activity = getActivity();
        // A fragment with no activity makes no request.
        if (activity != null) {
            new PurchaseOrderAsyncTaskV2(activity.getApplicationContext(), ContextHelper.getBusinessInfo(activity).getId(), ServiceURLHelper.getInstance(activity)
                    .getServiceURL(), PurchaseOrderStatus.OrderStatus.ACCEPTED.name(), ContextHelper.getJalrivikMerchantToken(activity
                    .getApplicationContext()),
                    new AsyncTaskCallbackV2<PurchaseOrderResponse>() {
                        @Override
                        public void onTaskCompleted(PurchaseOrderResponse orderResponse) {
                            hideLoadingView();
                            loadOrdersToView(orderResponse.getPurchases());
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            hideLoadingView();
                            onPurchaseLoadingError(errorResponse);
                        }
                    }).execute();
        }
    }

    /**
     * allOrders is updated before the activity check, so the latest list is kept for
     * onFilterUpdated even when nothing is drawn. The helper applies the ACCEPTED status filter
     * and the sort, and the criteria predicate then runs over a copy of the filter set. The count
     * reported is taken after filtering: five accepted orders of which two match a DELIVERY filter
     * report 2.
     */
    private void loadOrdersToView(List<PurchaseOrderSingleResponse> orderResponses) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Retrieved accepted purchase orders: " + orderResponses);
        allOrders = orderResponses;
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            List<PurchaseOrderSingleResponse> filteredOrders = Stream.of(PurchaseOrderListHelper.filterAndSortOrders(orderResponses, PurchaseOrderStatus.OrderStatus.ACCEPTED.name()))
                    .filter(CriteriaBuilder.andAll(new HashSet<>(filters)))
                    .collect(Collectors.toList());
            if (filteredOrders.isEmpty()) {
                showEmptyListMessage();
            } else {
                hideEmptyListMessage();
                updateAdaptersAndLayoutManagers(filteredOrders, false, false);
            }
            // The count is reported for empty results too, so the host's count can drop to 0.
            onPurchaseOrderLoadedListener.onPurchaseOrderLoaded(filteredOrders.size(), PurchaseOrderStatus.OrderStatus.ACCEPTED);
        }
    }

    /**
     * Logs the error before the base class shows the error message.
     */
    @Override
    protected void onPurchaseLoadingError(ErrorResponse errorResponse) {
        FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, "Failed to load new orders: " + errorResponse);
        super.onPurchaseLoadingError(errorResponse);
    }
}
