/*
 * Table-ordering variant of AbstractOrderFragment that loads orders with status PENDING, ACCEPTED
 * or READY. onAttach marks the base as the table-orders view and requires the host to implement
 * OnTableOrderLoadListener. startAsyncTask fetches orders with PurchaseOrderAsyncTaskV2.
 * loadOrdersToView keeps the unfiltered result in allOrders, narrows it with
 * PurchaseOrderListHelper.filterAndSortTableOrders, and updates the pending-order count from that
 * list. It then applies the user's filter criteria before filling the list and notifying the host.
 * onFilterUpdated reapplies the filters to the stored orders without a new request.
 */
package io.jalrivik.pos.fragment.tableOrders;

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
import io.jalrivik.pos.fragment.purchaseOrder.list.AbstractOrderFragment;
import io.jalrivik.pos.util.criteria.CriteriaBuilder;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PendingOrderNotificationManipulationHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderListHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrdersFragment extends AbstractOrderFragment {

    private static final String TAG = OrdersFragment.class.getSimpleName();
    private List<PurchaseOrderSingleResponse> allOrders = Collections.emptyList();
    /**
     * The user's filter criteria, combined through CriteriaBuilder.andAll when the list is built.
     */
    private Set<PurchaseFilterCriteria> filters = new HashSet<>();

    OnTableOrderLoadListener onTableOrderLoadListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.setTableOrdersView(true);
        try {
            onTableOrderLoadListener = (OnTableOrderLoadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnTableOrderLoadListener");
        }

    }

    @Override
    public void setFilter(Set<PurchaseFilterCriteria> filters) {
        // Only stores the filters; the list changes when onFilterUpdated runs.
        this.filters = filters;
    }

    @Override
    public void onFilterUpdated() {
        // Refilters the last fetched orders locally; before the first load this is an empty list.
        loadOrdersToView(allOrders);
    }

    @Override
    public void startAsyncTask(boolean clearData) {
        // clearData only decides whether the loading layout is shown; existing data is not cleared
        // here.
        if (clearData) {
            showLoadingLayout();
        }
        FragmentActivity activity = getActivity();
        // No request is started while the fragment is detached.
        if (activity != null) {
            new PurchaseOrderAsyncTaskV2(activity.getApplicationContext(), ContextHelper.getBusinessInfo(activity.getApplicationContext()).getId(), ServiceURLHelper.getInstance(activity).getServiceURL(), "PENDING,ACCEPTED,READY", ContextHelper.getJalrivikMerchantToken(activity.getApplicationContext()), new AsyncTaskCallbackV2<PurchaseOrderResponse>() {

                @Override
                public void onTaskCompleted(PurchaseOrderResponse result) {
                    // The loading view is hidden before rendering in both outcomes.
                    hideLoadingView();
                    loadOrdersToView(result.getPurchases());
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    hideLoadingView();
                    onPurchaseLoadingError(errorResponse);
                }
            }).execute();
        }
    }

    private void loadOrdersToView(List<PurchaseOrderSingleResponse> orders) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Retrieved new purchase orders: " + orders);

        this.allOrders = orders;
        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            List<PurchaseOrderSingleResponse> filteredOrders = PurchaseOrderListHelper.filterAndSortTableOrders(orders);
            // The pending count uses the list before user filters are applied, so filtering does
            // not change it.
            PendingOrderNotificationManipulationHelper.updatePendingOrderCount(getContext(), filteredOrders.size());

            List<PurchaseOrderSingleResponse> filteredList = Stream.of(filteredOrders)
                    .filter(CriteriaBuilder.andAll(new HashSet<>(filters))).collect(Collectors.toList());
            if (!filteredList.isEmpty()) {
                hideEmptyListMessage();
                updateAdaptersAndLayoutManagers(filteredList, false, false);
            } else {
                showEmptyListMessage();
            }
            // Unlike the pending count, the host receives the count and list after user filters
            // are applied.
            onTableOrderLoadListener.onPurchaseOrderLoaded(filteredList.size(), PurchaseOrderStatus.OrderStatus.ORDERS, filteredList);
        }
    }

    @Override
    protected void onPurchaseLoadingError(ErrorResponse response) {
        // Logs the error, then defers to the base class's error handling.
        FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, "Failed to load new orders: " + response);
        super.onPurchaseLoadingError(response);

    }
}
