/*
 * Base screen for one tab of the purchase order list. It inflates a shared layout with column
 * headers, a swipe-to-refresh list, a loading panel and a message panel, and gives subclasses
 * helpers to show loaded orders, an empty message or an error. Subclasses supply setFilter,
 * onFilterUpdated and startAsyncTask. View creation, swipe refresh and the retry button each call
 * startAsyncTask(true), so every new view starts a load. A static flag shared by all instances
 * lets other code ask the next resumed fragment to rebuild its view by detaching and reattaching
 * itself, which runs onCreateView and the load again.
 */
package io.jalrivik.pos.fragment.purchaseOrder.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.PurchaseOrderListAdapter;
import io.jalrivik.pos.data.model.OrderListColumnFilters;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderListHelper;

import java.util.List;
import java.util.Set;

public abstract class AbstractOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so one flag covers every list fragment. The first fragment to resume after the flag
     * is set clears it and is the only one that rebuilds.
     */
    private static boolean allowRefresh;
    /**
     * Must be set before the view is created, because updateHeaderVisibility reads it to switch
     * the headers to the table layout.
     */
    private boolean isTableOrdersView = false;
    private LinearLayout loadingLayout;
    private LinearLayout messageLayout;
    private ImageView messageImageView;
    private TextView messageTxt;
    private RecyclerView purchaseOrderListRecyclerView;
    private LinearLayout orderTypeListHeader;
    private LinearLayout tokenIdListHeader;
    private LinearLayout orderIdListHeader;
    private LinearLayout customerNameListHeader;
    private LinearLayout etaListHeader;
    private LinearLayout servingsListHeader;
    private LinearLayout collectionMethodListHeader;
    private LinearLayout paymentListHeader;
    private LinearLayout orderStatusListHeader;
    private LinearLayout orderTotalListHeader;
    private LinearLayout tableNumberListHeader;
    private Button retryConnectBtn;
    private View rootView;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Context kept from onAttach; onPurchaseLoadingError reads its message strings through it.
     */
    private Context context;

    public boolean isTableOrdersView() {
        return isTableOrdersView;
    }

    public void setTableOrdersView(boolean isTableOrdersView) {
        this.isTableOrdersView = isTableOrdersView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_template, container, false);

        // connection error screen
        retryConnectBtn = rootView.findViewById(R.id.retryBtn);
        // The retry button is on the connection error screen and repeats the load with the loading
        // panel shown.
        retryConnectBtn.setOnClickListener(this::onRetryButtonClicked);

        swipeLayout = rootView.findViewById(R.id.pendingOrderSwipeRefreshLayout);
        // The colours are resolved to int values first, because setColorSchemeColors takes colour
        // values rather than resource ids.
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.cherry_red_without_opacity),
                getResources().getColor(R.color.success_label));

        swipeLayout.setOnRefreshListener(this);

        orderTypeListHeader = rootView.findViewById(R.id.orderTypeListHeader);
        tokenIdListHeader = rootView.findViewById(R.id.tokenIdListHeader);
        orderIdListHeader = rootView.findViewById(R.id.orderIdListHeader);
        customerNameListHeader = rootView.findViewById(R.id.customerNameListHeader);
        etaListHeader = rootView.findViewById(R.id.etaListHeader);
        servingsListHeader = rootView.findViewById(R.id.servingsListHeader);
        collectionMethodListHeader = rootView.findViewById(R.id.collectionMethodListHeader);
        paymentListHeader = rootView.findViewById(R.id.paymentListHeader);
        orderStatusListHeader = rootView.findViewById(R.id.orderStatusListHeader);
        orderTotalListHeader = rootView.findViewById(R.id.orderTotalListHeader);
        tableNumberListHeader = rootView.findViewById(R.id.tableNumberListHeader);

        // All header lookups must be finished before this call, because it sets the visibility of
        // every header field.
        updateHeaderVisibility();

        loadingLayout = rootView.findViewById(R.id.purchaseOrderListLoadingLayout);
        messageLayout = rootView.findViewById(R.id.purchaseOrderMessageLayout);
        messageImageView = rootView.findViewById(R.id.purchaseOrderMessageImage);
        messageTxt = rootView.findViewById(R.id.purchaseOrderMessageViewText);
        purchaseOrderListRecyclerView = rootView.findViewById(R.id.purchaseOrderList);

        // The load starts only after every view above has been found, so its callbacks can use
        // them. Because onCreateView runs again after each detach and attach, each rebuild starts
        // a fresh load.
        startAsyncTask(true);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getFragmentManager() returns null when the fragment is not attached. The flag is cleared
        // before the transactions so that this fragment does not rebuild again on its next resume.
        if (allowRefresh && getFragmentManager() != null) {
            allowRefresh = false;
            // Detaching destroys the view and attaching recreates it, in two separate commits.
            // This reruns onCreateView, so the headers are recomputed from the saved settings and
            // the orders are fetched again.
            getFragmentManager().beginTransaction().detach(this).commit();
            getFragmentManager().beginTransaction().attach(this).commit();
        }
    }

    /**
     * Column settings come from ContextHelper, and when none are stored the defaults are saved so
     * later reads find them. Each header is shown or hidden by its own flag. The servings and
     * order status headers have no flag here: they are set to visible only in table view, where
     * the order type and ETA headers are hidden whatever the settings say.
     */
    public void updateHeaderVisibility() {
        OrderListColumnFilters orderListColumnFilters = ContextHelper.getOrderListColumnFilters(getActivity());
        if (orderListColumnFilters == null || orderListColumnFilters.equals("")) {
            orderListColumnFilters = OrderListColumnFilters.getDefaultSetting();
            ContextHelper.saveOrderListColumnFilters(getActivity(), orderListColumnFilters);
        }
        orderTypeListHeader.setVisibility(orderListColumnFilters.isOrderTypeColumnVisible() ? View.VISIBLE : View.GONE);
        tokenIdListHeader.setVisibility(orderListColumnFilters.isTokenIdColumnVisible() ? View.VISIBLE : View.GONE);
        orderIdListHeader.setVisibility(orderListColumnFilters.isOrderIdColumnVisible() ? View.VISIBLE : View.GONE);
        customerNameListHeader.setVisibility(orderListColumnFilters.isCustomerNameColumnVisible() ? View.VISIBLE : View.GONE);
        etaListHeader.setVisibility(orderListColumnFilters.isEtaColumnVisible() ? View.VISIBLE : View.GONE);
        collectionMethodListHeader.setVisibility(orderListColumnFilters.isCollectionMethodVisible() ? View.VISIBLE : View.GONE);
        paymentListHeader.setVisibility(orderListColumnFilters.isPaymentColumnVisible() ? View.VISIBLE : View.GONE);
        orderTotalListHeader.setVisibility(orderListColumnFilters.isOrderTotalColumnVisible() ? View.VISIBLE : View.GONE);
        tableNumberListHeader.setVisibility(orderListColumnFilters.isTableNumberColumnVisible() ? View.VISIBLE : View.GONE);

        // Runs after the settings are applied, so table view overrides them.
        if (isTableOrdersView) {
            orderTypeListHeader.setVisibility(View.GONE);
            etaListHeader.setVisibility(View.GONE);
            orderStatusListHeader.setVisibility(View.VISIBLE);
            servingsListHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static setter, so any caller can ask whichever list fragment resumes next to rebuild its
     * view.
     */
    public static void setAllowRefresh(boolean allowRefresh) {
        AbstractOrderFragment.allowRefresh = allowRefresh;
    }

    public static boolean isAllowRefresh() {
        return AbstractOrderFragment.allowRefresh;
    }

    @Override
    public void onRefresh() {
        startAsyncTask(true);
    }

    protected void onRetryButtonClicked(View v) {
        startAsyncTask(true);
    }

    /**
     * Uses the same detach-and-attach rebuild as onResume, but runs it at once and does not check
     * the flag.
     */
    public void refreshFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().detach(this).commit();
            getFragmentManager().beginTransaction().attach(this).commit();
        }
    }

    /**
     * Swipe refresh is turned off while the empty message shows, and the adapter is cleared so no
     * old rows stay behind the message.
     */
    protected void showEmptyListMessage() {
        swipeLayout.setEnabled(false);
        messageImageView.setImageDrawable(getResources().getDrawable(R.drawable.order_not_found));
        messageTxt.setText(getString(R.string.purchase_order_screen_no_orders));
        messageLayout.setVisibility(View.VISIBLE);
        purchaseOrderListRecyclerView.setAdapter(null);
    }

    /**
     * Turns swipe refresh back on after showEmptyListMessage turned it off.
     */
    protected void hideEmptyListMessage() {
        swipeLayout.setEnabled(true);
        messageLayout.setVisibility(View.GONE);
    }

    protected void showLoadingLayout() {
        PurchaseOrderListHelper.showUpdateLayout(rootView);
    }

    protected void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
        // Stops the spinner that a pull-to-refresh left running.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Each call builds a new adapter over the given list and passes isTokenOrder and newOrder to
     * PurchaseOrderListAdapter unchanged. The layout manager's state is saved before the adapter
     * is swapped and restored afterwards, so a refresh keeps the scroll position instead of
     * jumping back to the top.
     */
    protected void updateAdaptersAndLayoutManagers(List<PurchaseOrderSingleResponse> orderResponses, boolean isTokenOrder, boolean newOrder) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) purchaseOrderListRecyclerView.getLayoutManager();
        Parcelable state = null;

        if (layoutManager != null) {
            //retrieve state to preserve across reload
            state = layoutManager.onSaveInstanceState();
        }
        else {
            // On the first load there is no layout manager yet, so a vertical one is created and
            // there is no saved state to restore.
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            purchaseOrderListRecyclerView.setLayoutManager(layoutManager);
        }

        // Set adapter
        PurchaseOrderListAdapter orderListAdapter = new PurchaseOrderListAdapter(getContext(), orderResponses, isTokenOrder, newOrder);

        purchaseOrderListRecyclerView.setAdapter(orderListAdapter);

        //Restore state post update
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }

    /**
     * A response with no code is shown as a connection failure, and the one code checked here gets
     * the access-denied text. A null errorResponse, or any other code, gets the generic failure
     * text.
     */
    protected void onPurchaseLoadingError(ErrorResponse errorResponse) {
        PurchaseOrderListHelper.showErrorLayout(rootView);
        // The null-code test must come before the equals call, because calling equals on a null
        // code would throw.
        if(errorResponse != null && errorResponse.getCode() == null) {
            messageTxt.setText(context.getResources().getString(R.string.purchase_order_screen_get_order_failed_no_internet));
        }
        else if(errorResponse != null && errorResponse.getCode().equals("E2411")) {
            messageTxt.setText(context.getResources().getString(R.string.purchase_order_screen_access_denied));
        }
        else {
            messageTxt.setText(context.getResources().getString(R.string.purchase_order_screen_get_order_failed));
        }
        // Clears the list so old orders do not show behind the error message.
        purchaseOrderListRecyclerView.setAdapter(null);
        messageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The subclass stores the criteria here; onFilterUpdated then applies them.
     */
    public abstract void setFilter(Set<PurchaseFilterCriteria> filters);

    public abstract void onFilterUpdated();

    /**
     * Called with true from view creation, swipe refresh and retry; each subclass decides what the
     * flag changes.
     */
    public abstract void startAsyncTask(boolean isForManualRefresh);
}
