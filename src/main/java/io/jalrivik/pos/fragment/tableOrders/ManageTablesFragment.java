/*
 * Lists the business's tables for table ordering, with pull-to-refresh, a retry button, and
 * loading, success and error panels. The host activity must implement both OnTablesLoadListener
 * and OnTableOrderItemActionListener, which onAttach checks by casting. loadTables reads the table
 * ordering mode from the business's add-on settings, shows the loading panel and starts
 * GetTablesAsyncTask. On an array result, loadOrdersToView stores the tables, builds a new
 * ManageTablesListAdapter and reports the count to the host. The adapter also receives allOrders,
 * which setAllOrders replaces before reloading the tables.
 */
package io.jalrivik.pos.fragment.tableOrders;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.ManageTablesListAdapter;
import io.jalrivik.pos.async.GetTablesAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.TableOrderingTable;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ManageTablesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ManageTablesFragment.class.getSimpleName();

    private RecyclerView manageTablesList;
    private SwipeRefreshLayout swipeLayout;
    private View rootView;
    private LinearLayout manageTablesErrorView;
    private LinearLayout manageTablesLoadingView;
    private LinearLayout manageTablesSuccessView;
    private Button retryButton;

    private Button refreshBtn;

    private OnTablesLoadListener onTablesLoadListener;
    private OnTableOrderItemActionListener onTableOrderItemActionListener;

    /**
     * Starts as an empty immutable list; later replaced by a fixed-size list backed by the loaded
     * array.
     */
    private List<TableOrderingTable> allTables = Collections.emptyList();
    /**
     * Passed to every adapter this fragment builds, so rows reflect the orders from the most
     * recent setAllOrders call.
     */
    private List<PurchaseOrderSingleResponse> allOrders = new ArrayList<>();

    /**
     * Stays "DEFAULT" unless a matching add-on setting is found. It is not reset at the start of
     * loadTables, so a value found earlier persists into later loads.
     */
    private String tableOrderingMode = "DEFAULT";


    public ManageTablesFragment() {
        // Required empty public constructor
    }

    /**
     * Replaces the orders and reloads the tables, so the rebuilt adapter shows rows with these
     * orders.
     */
    public void setAllOrders(List<PurchaseOrderSingleResponse> allOrders) {
        this.allOrders = allOrders;
        loadTables();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement either listener fails at attach time, with a message
        // naming the context.
        try {
            onTablesLoadListener = (OnTablesLoadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnTablesLoadListener");
        }
        try {
            onTableOrderItemActionListener = (OnTableOrderItemActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnTableOrderItemActionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_manage_tables, container, false);
        manageTablesList = rootView.findViewById(R.id.manageTablesList);
        refreshBtn = rootView.findViewById(R.id.manageDeviceRefreshBtn);
        manageTablesSuccessView = rootView.findViewById(R.id.manageTablesSuccessView);
        manageTablesErrorView = rootView.findViewById(R.id.manageTablesErrorView);
        manageTablesLoadingView = rootView.findViewById(R.id.manageTablesLoadingView);

        retryButton = rootView.findViewById(R.id.retryButton);

        swipeLayout = rootView.findViewById(R.id.manageTablesSwipeRefreshLayout);
        // Sets the colours that the refresh spinner cycles through.
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.cherry_red_without_opacity),
                getResources().getColor(R.color.success_label));
        swipeLayout.setOnRefreshListener(this);

        // Retry runs the same full load as pull-to-refresh.
        retryButton.setOnClickListener(view -> loadTables());
        return rootView;
    }

    public void loadTables() {
        FragmentActivity activity = getActivity();
        // Skips the load when the fragment is detached or the activity is finishing, so no views
        // or tasks are touched then.
        if (activity != null && !activity.isFinishing()) {
            Business businessInfo = ContextHelper.getBusinessInfo(getActivity().getApplicationContext());


            // Takes the first activated add-on whose id matches, ignoring case. Within it, the
            // first additional info named Table.Ordering.Mode, also ignoring case, supplies the
            // mode.
            Stream.of(businessInfo.getActivatedAddOns())
                    .filter(businessAddon -> businessAddon.getAddOnId().equalsIgnoreCase("Talbevio-Continuous-Ordering"))
                    .findFirst().ifPresent(addon -> {
                if (addon.getAdditionalInfos() != null) {
                    Stream.of(addon.getAdditionalInfos())
                            .filter(additionalInfo -> additionalInfo.getName().equalsIgnoreCase("Table.Ordering.Mode"))
                            .findFirst().ifPresent(additionalInfo -> tableOrderingMode = additionalInfo.getValue());
                }

            });
            // Only the loading panel is visible while the request runs.
            manageTablesSuccessView.setVisibility(View.GONE);
            manageTablesErrorView.setVisibility(View.GONE);
            manageTablesLoadingView.setVisibility(View.VISIBLE);
            String jalrivikMerchantToken = ContextHelper.getJalrivikMerchantToken(activity.getApplicationContext());
            String serviceUrl = ServiceURLHelper.getInstance(activity.getApplicationContext()).getServiceURL();
            new GetTablesAsyncTask(activity, businessInfo.getId(), jalrivikMerchantToken, serviceUrl, new AsyncCompleteCallback() {
                @Override
                public void onDataLoaded(Object data) {
                    // Any result that is not a TableOrderingTable array, including null, shows the
                    // error panel instead of the list.
                    if (data instanceof TableOrderingTable[]){
                        TableOrderingTable[] orderingTable = (TableOrderingTable[]) data;
                        loadOrdersToView((TableOrderingTable[]) orderingTable);
                    }else{
                        manageTablesSuccessView.setVisibility(View.GONE);
                        manageTablesErrorView.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onError(Exception e) {
                    manageTablesSuccessView.setVisibility(View.GONE);
                    manageTablesErrorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete(Object exception) {
                    // Hides the loading panel and stops the swipe spinner once the task reports
                    // completion.
                    hideLoadingView();
                }
            }
            ).execute();
        }

    }

    public void updateAdaptersAndLayoutManagers(List<TableOrderingTable> tables) {
        Parcelable recyclerViewState = null;
        // The cast expects the list's layout manager to be a LinearLayoutManager or null; null
        // happens on the first load.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manageTablesList.getLayoutManager();

        if (linearLayoutManager != null) {
            // Saves the scroll position before the adapter is replaced, so a refresh does not jump
            // back to the top.
            recyclerViewState = linearLayoutManager.onSaveInstanceState();
        } else {
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            manageTablesList.setLayoutManager(linearLayoutManager);
        }

        RecyclerView.Adapter<?> adapter = new ManageTablesListAdapter(getContext(), tableOrderingMode, tables, allOrders, onTableOrderItemActionListener);
        manageTablesList.setAdapter(adapter);
        // Restores the position only after the new adapter is set, and only when an earlier layout
        // manager existed.
        if (recyclerViewState != null)
            linearLayoutManager.onRestoreInstanceState(recyclerViewState);
    }

    protected void hideLoadingView() {
        manageTablesLoadingView.setVisibility(View.GONE);

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    private void loadOrdersToView(TableOrderingTable[] tables) {
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Retrieved tables: " + tables);
        // Arrays.asList wraps the array rather than copying it, and the list cannot grow or
        // shrink.
        this.allTables = Arrays.asList(tables);

        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            // A non-empty result shows the list; an empty one shows the error panel as the empty
            // message.
            if (!allTables.isEmpty()) {
                hideEmptyListMessage();
                hideLoadingView();
                updateAdaptersAndLayoutManagers(allTables);
            } else {
                showEmptyListMessage();
            }
            // The host is notified in both cases; an empty result reports 0 tables.
            onTablesLoadListener.onTablesLoaded(allTables.size(), allTables);
        }
    }

    protected void showEmptyListMessage() {
        // With swipe disabled, the retry button is the only way to reload from the empty state;
        // hideEmptyListMessage turns swipe back on.
        swipeLayout.setEnabled(false);
        manageTablesSuccessView.setVisibility(View.GONE);
        manageTablesErrorView.setVisibility(View.VISIBLE);
        // Removing the adapter clears rows left from an earlier non-empty load.
        manageTablesList.setAdapter(null);
    }

    protected void hideEmptyListMessage() {
        swipeLayout.setEnabled(true);
        manageTablesSuccessView.setVisibility(View.VISIBLE);
        manageTablesErrorView.setVisibility(View.GONE);
    }


    @Override
    public void onRefresh() {
        loadTables();
    }
}
