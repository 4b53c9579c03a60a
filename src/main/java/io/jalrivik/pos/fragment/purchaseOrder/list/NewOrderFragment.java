/*
 * Shows the purchase orders fetched with the PENDING status, narrowed by the user's filter
 * criteria, and keeps the pending-order notification count in step with each result.
 * startAsyncTask starts a PurchaseOrderAsyncTaskV2 whose callback either hands the list to
 * loadOrdersToView or hands the error to onPurchaseLoadingError. The unfiltered list is cached in
 * allOrders, so onFilterUpdated can refilter it after setFilter. An error with code E2111 opens a
 * dialog whose buttons both clear the stored session and local product data, stop the background
 * services, and restart at MainActivity.
 */
package io.jalrivik.pos.fragment.purchaseOrder.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.async.AsyncTaskCallbackV2;
import io.jalrivik.pos.async.PurchaseOrderAsyncTaskV2;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.dao.ProductDao;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.fragment.purchaseOrder.OnPurchaseOrderLoadListener;
import io.jalrivik.pos.service.ServiceManager;
import io.jalrivik.pos.util.criteria.CriteriaBuilder;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PendingOrderNotificationManipulationHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderListHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.realm.Realm;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class NewOrderFragment extends AbstractOrderFragment {

    private static final String TAG = "NewOrderFragment";

    /**
     * The last unfiltered list received. It starts empty, so refiltering before any fetch reports
     * 0 orders.
     */
    private List<PurchaseOrderSingleResponse> allOrders = Collections.emptyList();
    /**
     * Holds the caller's set itself, copied at each filtering pass.
     */
    private Set<PurchaseFilterCriteria> filters = new HashSet<>();

    OnPurchaseOrderLoadListener onPurchaseOrderLoadedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnPurchaseOrderLoadListener. Otherwise attaching fails with
            // a message that names the context.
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
        // Reuses the cached list with no new request.
        loadOrdersToView(allOrders);
    }

    @Override
    public void startAsyncTask(boolean showLoading) {

        if (showLoading) {
            showLoadingLayout();
        }

        FragmentActivity activity = getActivity();

        // No request is made without an attached activity, because its application context
        // supplies the business id, service URL and token.
        if (activity != null) {

            PurchaseOrderAsyncTaskV2 purchaseOrdersAsyncTask = new PurchaseOrderAsyncTaskV2(
                    activity.getApplicationContext(),
                    ContextHelper.getBusinessInfo(activity.getApplicationContext()).getId(),
                    ServiceURLHelper.getInstance(activity.getApplicationContext()).getServiceURL(),
                    "PENDING",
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

        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Retrieved new purchase orders: " + allOrders);

        // The list is cached even when the activity check below fails, so a later onFilterUpdated
        // still sees it.
        this.allOrders = allOrders;
        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {

            // PurchaseOrderListHelper narrows and orders the list using the PENDING status before
            // the user's filters are applied.
            List<PurchaseOrderSingleResponse> pendingOrders = PurchaseOrderListHelper.filterAndSortOrders(allOrders, "PENDING");

            // The notification count is taken before the user's filters. Example: with 5 pending
            // orders and filters that leave 2, the notification gets 5 while the listener below
            // gets 2.
            PendingOrderNotificationManipulationHelper.updatePendingOrderCount(getContext(), pendingOrders.size());

            // Each order must pass the predicate that CriteriaBuilder.andAll builds from a copy of
            // the current filter set.
            List<PurchaseOrderSingleResponse> filteredResult = Stream.of(pendingOrders)
                    .filter(CriteriaBuilder.andAll(new HashSet<>(filters)))
                    .collect(Collectors.toList());

            if (filteredResult.isEmpty()) {
                showEmptyListMessage();
            } else {
                hideEmptyListMessage();
                updateAdaptersAndLayoutManagers(filteredResult, false, false);
            }

            onPurchaseOrderLoadedListener.onPurchaseOrderLoaded(filteredResult.size(), PurchaseOrderStatus.OrderStatus.PENDING);
        }
    }

    @Override
    protected void onPurchaseLoadingError(ErrorResponse errorResponse) {

        FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, "Failed to load new orders: " + errorResponse);

        // The base handling runs first for every error. The termination flow below is added only
        // for one code.
        super.onPurchaseLoadingError(errorResponse);

        // Business terminated: clear the session and local data, stop the services and restart
        if (errorResponse.getCode() != null && errorResponse.getCode().equals("E2111")) {

            // Runs on either button. The steps clear the saved session, business info and screen
            // info, destroy the BusinessHelper and UserSessionHelper instances, stop both
            // services, and clear the Realm product data before the restart, so MainActivity
            // starts with nothing from the terminated business.
            View.OnClickListener okayListener = view -> {
                // requireNonNull throws a NullPointerException if the fragment is no longer
                // attached when the button is tapped. The later getActivity calls rely on this
                // check.
                ContextHelper.saveUserSession(Objects.requireNonNull(getActivity()), null);
                ContextHelper.saveBusinessInfo(getActivity(), null);
                ContextHelper.removeSavedPaScreenInfo(getActivity());
                ContextHelper.removeSavedAuxScreenInfo(getActivity());

                BusinessHelper.destroyInstance();
                UserSessionHelper.destroyInstance();

                ServiceManager.stopPendingOrderPollingService(getActivity().getApplicationContext());
                ServiceManager.stopCloudMessageService(getActivity().getApplicationContext());

                ProductDao productDao = new ProductDao(Realm.getDefaultInstance());
                productDao.clearRealm();

                Intent intent = new Intent(getActivity(), MainActivity.class);
                // finishAffinity closes the activities in this task, so the stale screens cannot
                // be returned to once MainActivity starts.
                getActivity().finishAffinity();
                startActivity(intent);
            };

            // OKAY and CANCEL both receive okayListener, so dismissing the dialog by either button
            // still runs the full cleanup.
            UIHelper.showDialog(getString(R.string.business_terminated_title),
                    getString(R.string.business_terminated_error_message),
                    null,
                    getActivity(),
                    ContextHelper.DIALOG_STATUS.FAILURE,
                    "OKAY",
                    "CANCEL",
                    okayListener,
                    okayListener);
        }
    }
}
