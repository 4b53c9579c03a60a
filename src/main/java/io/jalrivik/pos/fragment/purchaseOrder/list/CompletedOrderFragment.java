/*
 * Shows the purchase orders fetched with the COMPLETED status, narrowed by the user's filter
 * criteria. startAsyncTask builds a PurchaseOrderAsyncTaskV2 whose callback hides the loading view
 * and then passes the fetched list to loadOrdersToView, or passes an ErrorResponse to
 * onPurchaseLoadingError. loadOrdersToView caches the unfiltered list in allOrders, so
 * onFilterUpdated can refilter after setFilter without a new request. After each filtering pass,
 * the host activity, which must implement OnPurchaseOrderLoadListener, is told how many orders
 * remain.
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
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompletedOrderFragment extends AbstractOrderFragment {
    private static final String TAG = "CompletedOrderFragment";

    /**
     * Holds the last unfiltered list received. It starts empty, so onFilterUpdated before any
     * fetch shows the empty message and reports a count of 0.
     */
    private List<PurchaseOrderSingleResponse> allOrders = Collections.emptyList();
    /**
     * Holds the caller's set itself. Each filtering pass copies it, so changes the caller makes
     * later apply from the next pass.
     */
    private Set<PurchaseFilterCriteria> filters = new HashSet<>();

    OnPurchaseOrderLoadListener onPurchaseOrderLoadedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here at attach time, with a
            // message naming the context, instead of failing at the first count report.
            onPurchaseOrderLoadedListener = (OnPurchaseOrderLoadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPurchaseOrderLoadListener");
        }

    }

    @Override
    public void setFilter(Set<PurchaseFilterCriteria> filters) {
        this.filters = filters;
    }

    @Override
    public void onFilterUpdated() {
        // Refilters the cached list without fetching again. setFilter should come first for new
        // criteria to take effect.
        loadOrdersToView(allOrders);
    }

    @Override
    public void startAsyncTask(boolean showLoading) {

        if (showLoading) {
            showLoadingLayout();
        }

        FragmentActivity activity = getActivity();


        // Without an attached activity no request starts, because the business id, service URL and
        // merchant token are all read through it.
        if (activity != null) {
            PurchaseOrderAsyncTaskV2 purchaseOrdersAsyncTask = new PurchaseOrderAsyncTaskV2(
                    activity.getApplicationContext(),
                    ContextHelper.getBusinessInfo(activity).getId(),
                    ServiceURLHelper.getInstance(activity).getServiceURL(),
                    "COMPLETED",
                    ContextHelper.getJalrivikMerchantToken(activity.getApplicationContext()),
                    new AsyncTaskCallbackV2<PurchaseOrderResponse>() {
                        @Override
                        public void onTaskCompleted(PurchaseOrderResponse result) {

                            hideLoadingView();
                            loadOrdersToView(result.getPurchases());
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            hideLoadingView();
                            onPurchaseLoadingError(errorResponse);
                        }
                    }
            );

            purchaseOrdersAsyncTask.execute();
        }
    }

    private void loadOrdersToView(List<PurchaseOrderSingleResponse> allOrders) {

        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Retrieved completed purchase orders: " + allOrders);

        // The list is cached before the activity check, so a result that arrives while the
        // activity is gone or finishing is still kept for the next onFilterUpdated.
        this.allOrders = allOrders;
        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {

            // An order is kept only if it passes the predicate that CriteriaBuilder.andAll builds
            // from a copy of the current filter set.
            List<PurchaseOrderSingleResponse> filteredResult = Stream.of(allOrders)
                    .filter(CriteriaBuilder.andAll(new HashSet<>(filters)))
                    .collect(Collectors.toList());

            // Example: if 4 orders are fetched and none pass the filters, the empty message shows
            // and the listener receives 0.
            if (filteredResult.isEmpty()) {
                showEmptyListMessage();
            } else {
                hideEmptyListMessage();
                updateAdaptersAndLayoutManagers(filteredResult, false, false);
            }

            onPurchaseOrderLoadedListener.onPurchaseOrderLoaded(filteredResult.size(), PurchaseOrderStatus.OrderStatus.COMPLETED);
        }
    }
}
