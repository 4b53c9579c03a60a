/*
 * Runs the table-ordering screen: a two-tab pager holding an orders list and a table-management
 * list, plus a right-side drawer of customer assistance requests fed by a view model. The
 * fragments report back through the load and item-action listener interfaces this class
 * implements. Those callbacks update the tab counters, share the latest orders with the table
 * list, and open dialogs that run async tasks to add, edit or delete tables, create table orders
 * and cancel passcodes. Local broadcasts, registered between onStart and onStop, trigger order
 * reloads and assistance refreshes. A bound Bluetooth service is used on resume to close views on
 * an auxiliary customer screen, and launch intents carry order filters, an optional target tab and
 * an optional drawer flag.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.adapter.PasscodesListAdapter;
import io.jalrivik.pos.async.CreateTableOrderAsyncTask;
import io.jalrivik.pos.async.RemovePasscodeAsyncTask;
import io.jalrivik.pos.async.TableOrderingTableManagerAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.TableOrderAssistance;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.CreateTableOrderRequest;
import io.jalrivik.pos.data.model.CreateTableRequest;
import io.jalrivik.pos.data.model.TableOrder;
import io.jalrivik.pos.data.model.TableOrderingTable;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.CreateTableOrderDialogBinding;
import io.jalrivik.pos.databinding.CreateTableOrderingTableDialogBinding;
import io.jalrivik.pos.databinding.TableOrderSettingsDialogBinding;
import io.jalrivik.pos.databinding.ViewPasscodesDialogLayoutBinding;
import io.jalrivik.pos.fragment.purchaseOrder.list.ReadyOrderFragment;
import io.jalrivik.pos.fragment.tableOrders.ManageTablesFragment;
import io.jalrivik.pos.fragment.tableOrders.OnTableOrderItemActionListener;
import io.jalrivik.pos.fragment.tableOrders.OnTableOrderLoadListener;
import io.jalrivik.pos.fragment.tableOrders.OnTablesLoadListener;
import io.jalrivik.pos.fragment.tableOrders.OrdersFragment;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.model.BusinessManagerPayload;
import io.jalrivik.pos.util.widget.ViewPagerAdapter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Implements the three listener interfaces so fragments and adapters can route order, table and
 * passcode events here, where the dialogs and tab headers are managed.
 */
public class TableOrdersActivity extends AppCompatActivity implements OnTableOrderLoadListener, OnTablesLoadListener, OnTableOrderItemActionListener {
    /**
     * Request code that onActivityResult checks, together with RESULT_OK and the reload flag,
     * before refreshing the orders list.
     */
    public static final int PURCHASE_LIST_ACTIVITY_REQUEST = 1993;
    /**
     * Name of the boolean extra a returning activity sets to ask for the orders list to be
     * reloaded.
     */
    public static final String RELOAD_LIST_VIEW_BOOLEAN_INTENT = "RELOAD_LIST_VIEW_INTENT";
    private static final String TAG = "TableOrdersActivity";
    /**
     * Extra holding a serialized Tab value; goToTargetIntent uses its ordinal as the tab index.
     */
    private static final String TARGET_TAB_KEY = "TARGET_TAB";
    /**
     * Extra holding filter criteria as enum constant names, because the intent carries a string
     * list rather than the enum set itself.
     */
    private static final String ORDER_FILTERS_INTENT_KEY = "ORDER_FILTERS_INTENT";
    /**
     * Boolean extra that makes onResume open the assistance drawer with its refresh spinner
     * running.
     */
    private static final String OPEN_ASSISTANCE_SHEET_INTENT_KEY = "OPEN_ASSISTANCE_SHEET_INTENT_KEY";
    /**
     * Created in initializeFragments; it receives the cached orders whenever orders load and again
     * after a table is added or edited.
     */
    ManageTablesFragment manageTablesFragment;
    private BluetoothService bluetoothService;
    /**
     * True between onServiceConnected and either a disconnect or onStop; it is checked before
     * writing to the auxiliary screen.
     */
    private boolean mBound = false;
    /**
     * Serializes the payload sent to the auxiliary screen.
     */
    private Gson gson = new Gson();
    private LinearLayout settingsButton;
    private TabLayout orderListTabLayout;
    private LinearLayout addNewTableBtn;
    /**
     * Filled once in initializeFragments from the launch intent; the orders fragment gets a
     * read-only view of this same set, not a copy.
     */
    private final Set<PurchaseFilterCriteria> filterCriteria = new HashSet<>();
    private OrdersFragment ordersFragment;

    private Business businessInfo;
    /**
     * Same object as this; used as the Context and Activity for dialogs and async tasks.
     */
    Activity thisActivity;
    private String merchantToken;
    /**
     * Shared by the add and edit table dialogs; each new dialog replaces it, and
     * onManageTableTable reads the input from whichever dialog was built last.
     */
    private CreateTableOrderingTableDialogBinding createTableOrderingTableDialogBinding;
    private CreateTableOrderDialogBinding createTableOrderDialogBinding;
    private ViewPasscodesDialogLayoutBinding viewPasscodesDialogLayoutBinding;
    private AlertDialog createTableOrderingTableDialog;
    private AlertDialog createTableOrderDialog;
    private AlertDialog viewPasscodesDialog;
    /**
     * Application context set in onCreate before setupAssistanceRequestUIs reads business info
     * from it.
     */
    private Context context;
    private ViewPager orderListViewPager;
    private ServiceURLHelper serviceURLHelper;

    /**
     * Reloads orders on a local broadcast; registered in onStart and unregistered in onStop.
     */
    BroadcastReceiver receiver;
    /**
     * Asks the view model to refetch assistance requests on each new-request broadcast.
     */
    BroadcastReceiver newAssistanceRequestBroadcastReceiver;
    private LinearLayout assistanceRequestsButton;
    private DrawerLayout assistanceRequestDrawerLayout;
    private ImageView assistanceRequestCloseDrawerButton;
    private ImageView bellIcon;
    private RelativeLayout assistanceRequestCountWrapper;
    private TextView assistanceRequestCountTextView;
    private RecyclerView assistanceRequestListView;
    private TableOrderSettingsDialogBinding tableOrderSettingsDialogBinding;
    private SwipeRefreshLayout assistanceSwipeLayout;
    /**
     * Last orders list reported for the ORDERS status; each load replaces it rather than merging,
     * and it is pushed to manageTablesFragment after table changes.
     */
    List<PurchaseOrderSingleResponse> allOrders = new ArrayList<>();
    /**
     * Handle for the repeating bell wiggle; null whenever no repetition is scheduled.
     */
    Disposable wiggleDisposable = null;

    private TableOrderViewModel mViewModel = null;

    /**
     * Stores an empty filter list, so initializeFragments has a list to read and the orders tab
     * starts unfiltered.
     */
    public static Intent getInstance(Context context) {
        return new Intent(context, TableOrdersActivity.class).putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, new ArrayList<>());
    }

    /**
     * Stores the criteria as their enum names; for example, a set holding two criteria becomes a
     * two-element string list that initializeFragments maps back through safeValueOf. List order
     * follows set iteration and does not matter, because the names are collected back into a set.
     */
    public static Intent getInstance(Context context, Set<PurchaseFilterCriteria> filterCriteria) {
        ArrayList<String> criteriaNames = Stream.of(filterCriteria).map(PurchaseFilterCriteria::name).collect(Collectors.toCollection(ArrayList::new));
        return new Intent(context, TableOrdersActivity.class).putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, criteriaNames);
    }

    /**
     * Same as the no-filter overload, plus a flag that opens the assistance drawer on resume.
     */
    public static Intent getInstance(Context context, boolean openAssistanceSheet) {
        return new Intent(context, TableOrdersActivity.class).putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, new ArrayList<>()).putExtra(OPEN_ASSISTANCE_SHEET_INTENT_KEY, openAssistanceSheet);
    }

    /**
     * Tab is an enum and therefore Serializable, which lets putExtra store it for goToTargetIntent
     * to read back.
     */
    public static Intent getInstance(Context context, Tab tab, Set<PurchaseFilterCriteria> filterCriteria) {
        ArrayList<String> criteriaNames = Stream.of(filterCriteria).map(PurchaseFilterCriteria::name).collect(Collectors.toCollection(ArrayList::new));
        return new Intent(context, TableOrdersActivity.class).putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, criteriaNames).putExtra(TARGET_TAB_KEY, tab);
    }

    /**
     * Keeps a reference to the bound Bluetooth service; the binder cast requires the service to
     * hand back its LocalBinder.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
            bluetoothService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared here; onStop also drops the service reference.
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assistanceRequestCloseDrawerButton = findViewById(R.id.assistanceRequestCloseDrawerButton);
        this.serviceURLHelper = ServiceURLHelper.getInstance(this);
        // The view model is obtained and initialized before setupAssistanceRequestUIs attaches its
        // observers.
        this.mViewModel = ViewModelProviders.of(this).get(TableOrderViewModel.class);
        this.mViewModel.init();
        setContentView(R.layout.table_orders_activity);
        thisActivity = this;
        // Runs before initializeFragments, so order fragments the fragment manager restored from
        // an earlier instance are removed before fresh ones are created.
        clearAllFragments();
        // Must precede setupViewPager, which adds the fragments created here to the pager.
        initializeFragments();
        context = getApplicationContext();
        merchantToken = ContextHelper.getJalrivikMerchantToken(thisActivity);
        businessInfo = ContextHelper.getBusinessInfo(this);
        orderListViewPager = findViewById(R.id.viewPager);
        // The pager has only two pages, so a limit of 4 keeps both fragments alive while switching
        // tabs.
        orderListViewPager.setOffscreenPageLimit(4);
        setupViewPager(orderListViewPager);
        orderListTabLayout = findViewById(R.id.orderTabLayout);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist only after
        // this call; the custom headers below depend on it.
        orderListTabLayout.setupWithViewPager(orderListViewPager);
        settingsButton = findViewById(R.id.settingsButton);
        addNewTableBtn = findViewById(R.id.addNewTableBtn);
        addNewTableBtn.setOnClickListener(v -> {
            showAddTableDialog();
        });
        // The custom headers contain the poCount view that onPurchaseOrderLoaded and
        // onTablesLoaded write counts into.
        TabLayout.Tab orderTab = orderListTabLayout.getTabAt(0);
        orderTab.setCustomView(R.layout.table_orders_orders_tab_header);
        TabLayout.Tab manageTablesTab = orderListTabLayout.getTabAt(1);
        manageTablesTab.setCustomView(R.layout.table_orders_manage_tables_tab_header);
        // Only the REFRESH_PENDING_VIEW message in the io.jalrivik.pos.MSG extra triggers a
        // reload; any other message is ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getStringExtra("io.jalrivik.pos.MSG");
                if (action.equals("REFRESH_PENDING_VIEW")) {
                    Log.d(TAG, "Updating Purchase List");
                    updateList();
                }
            }
        };

        settingsButton.setOnClickListener(v -> {
            // The popup has a single item with id 1, which opens the settings dialog; the listener
            // returns true for every click, marking it handled.
            ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.TableOrderSettingsPopupMenu);
            PopupMenu popup = new PopupMenu(ctw, v);
            popup.getMenu().add(0, 1, 0, "Configure Table Assistance");
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1) {
                    showTableOrderingSettingsDialog();
                }

                return true;
            });
            popup.show();
        });

        this.newAssistanceRequestBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "Broadcast received for new assistance request");
                mViewModel.updateAssistanceRequests(getApplicationContext());
            }
        };

        // These views must be looked up before setupAssistanceRequestUIs, which attaches listeners
        // to them.
        this.assistanceRequestDrawerLayout = findViewById(R.id.drawerLayout);
        this.assistanceRequestsButton = findViewById(R.id.assistanceRequestsButton);
        this.assistanceRequestCloseDrawerButton = findViewById(R.id.assistanceRequestCloseDrawerButton);
        this.bellIcon = findViewById(R.id.bellIcon);
        this.assistanceRequestCountWrapper = findViewById(R.id.assistanceRequestCountWrapper);
        this.assistanceRequestCountTextView = findViewById(R.id.assistanceRequestCountTextView);
        this.assistanceRequestListView = findViewById(R.id.assistanceRequestListView);
        this.assistanceSwipeLayout = findViewById(R.id.assistanceSwipeLayout);
        setupAssistanceRequestUIs();

        Intent bluetoothServiceIntent = new Intent(this, BluetoothService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection callback arrives later
        // and asynchronously, so the service can still be null during the first onResume.
        bindService(bluetoothServiceIntent, mConnection,
                Context.BIND_AUTO_CREATE);

        // Runs after the tabs exist, so the requested tab can be selected.
        goToTargetIntent();
    }

    /**
     * Wires the drawer buttons, pull-to-refresh and the assistance list to the view model's
     * LiveData. The observers are bound to this activity's lifecycle, so they receive updates only
     * while it is started.
     */
    private void setupAssistanceRequestUIs() {
        // Shadows the field of the same name; only its timezone is used, passed to the adapter.
        Business businessInfo = ContextHelper.getBusinessInfo(context);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.wiggle);
        this.assistanceRequestsButton.setOnClickListener(view -> {
            this.assistanceRequestDrawerLayout.openDrawer(Gravity.RIGHT);
        });
        this.assistanceRequestCloseDrawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assistanceRequestDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
        this.assistanceSwipeLayout.setOnRefreshListener(() -> {
            mViewModel.updateAssistanceRequests(getApplicationContext());
        });

        // The adapter starts empty and is filled by the list observer; its two callbacks either
        // mark a table order as assisted through the view model or open the linked purchase order.
        AssistanceListAdapter adapter = new AssistanceListAdapter(Collections.emptyList(), businessInfo.getTimezone(), getApplicationContext(), tableOrderId -> {
            mViewModel.markOrderAsAssisted(tableOrderId, getApplicationContext());
        }, purchaseId -> {
            goToOrder(purchaseId);
        });
        this.assistanceRequestListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.assistanceRequestListView.setAdapter(adapter);

        this.mViewModel.getAssistanceRequestList().observe(this, list -> {
            // Cancels notifications for every table still in the list, so showing the list clears
            // alerts for requests that are pending.
            cancelNotificationForAssistanceRequests(list);
            // Stops the spinner started by pull-to-refresh or by openAssistanceDrawerBasedOnIntent
            // once any result arrives.
            stopRefreshLayoutAnimation();

            // A null or empty list hides the badge and the list and cancels the repeating wiggle;
            // otherwise list.size() feeds the badge, so three requests show 3.
            if (list == null || list.isEmpty()) {
                this.assistanceRequestCountWrapper.setVisibility(View.GONE);
                this.assistanceRequestListView.setVisibility(View.GONE);
                stopWiggleAnimation();
            } else {
                this.assistanceRequestCountWrapper.setVisibility(View.VISIBLE);
                this.assistanceRequestCountTextView.setText(String.valueOf(list.size()));
                // Shakes the bell once now; repeatWiggleAnimation then repeats the shake every
                // five seconds until the list turns empty or the activity is destroyed.
                this.bellIcon.startAnimation(shake);
                this.assistanceRequestListView.setVisibility(View.VISIBLE);
                adapter.updateList(list);
                repeatWiggleAnimation(shake);
            }
        });

        this.mViewModel.getAssistanceRequestError().observe(this, error -> {
            stopRefreshLayoutAnimation();
            // Redraws the current rows even though no new list arrived.
            adapter.notifyDataSetChanged();

            // API_FAILURE gets the server-error message; every other error type falls through to
            // the connection message.
            if (error.getErrorType() == TableOrderViewModel.AssistanceRequestError.ErrorType.API_FAILURE) {
                Toast.makeText(getApplicationContext(), "Unexpected error occurred while communicating with the servers. Please try again.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Error occurred while connecting with the servers. Please checkout your internet connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the single-order screen with the purchase id stored under ContextHelper's purchase-id
     * key.
     */
    private void goToOrder(String purchaseId) {
        Intent intent = new Intent(this, PurchaseOrderSingleViewActivity.class);
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchaseId);
        startActivity(intent);
    }

    private void cancelNotificationForAssistanceRequests(List<TableOrderAssistance> list) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification id is the hash of the table number as a string; table 7 gives
        // "7".hashCode() = 55. A notification is removed only if it was posted under that same id
        // with no tag.
        Stream.of(list).map(TableOrderAssistance::getTableNumber).forEach(tableNumber -> manager.cancel(String.valueOf(tableNumber).hashCode()));
    }

    private void stopRefreshLayoutAnimation() {
        // Guarded so setRefreshing(false) is issued only while the spinner is showing.
        if (this.assistanceSwipeLayout.isRefreshing()) {
            assistanceSwipeLayout.setRefreshing(false);
        }
    }

    private void stopWiggleAnimation() {
        // Disposing ends the interval subscription, and nulling the field marks that none is
        // active, so calling this twice does nothing further.
        if (this.wiggleDisposable != null) {
            wiggleDisposable.dispose();
            wiggleDisposable = null;
        }
    }

    private void repeatWiggleAnimation(Animation shake) {
        // Disposes any earlier ticker first, so repeated list updates never stack more than one
        // timer.
        stopWiggleAnimation();
        // Observable.interval first fires after five seconds and then every five seconds. Each
        // tick is moved to the main thread before the bell animation starts, since views must be
        // touched there, and errors are ignored.
        this.wiggleDisposable =
                Observable
                        .interval(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ignored -> {
                                    this.bellIcon.startAnimation(shake);
                                },
                                throwable -> {

                                }
                        );
    }

    private void openAssistanceDrawerBasedOnIntent() {
        // Reads the launch intent on every resume, so while the intent stays unchanged the drawer
        // reopens each time. The spinner set here is cleared by the list or error observer once
        // the refresh started in onResume returns.
        if (getIntent().getBooleanExtra(OPEN_ASSISTANCE_SHEET_INTENT_KEY, false)) {
            this.assistanceRequestDrawerLayout.openDrawer(Gravity.RIGHT);
            this.assistanceSwipeLayout.setRefreshing(true);
        }
    }

    /**
     * Builds a fresh settings binding each time, loads the call-waiter enabled flag and re-enable
     * delay from webstore config, and sends the chosen values to the view model.
     */
    private void showTableOrderingSettingsDialog() {
        tableOrderSettingsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.table_order_settings_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(tableOrderSettingsDialogBinding.getRoot());
        AlertDialog alertDialog = builder.create();
        Optional<AdditionalInfo> callWaiterEnabled = ContextHelper.getWebstoreConfig("TableOrdering.CallWaiter.Button.Enabled", getApplicationContext());
        Optional<AdditionalInfo> callWaiterDelay = ContextHelper.getWebstoreConfig("TableOrdering.CallWaiter.Button.ReEnable.After", getApplicationContext());
        // Both lists are parsed from the same array resource, so position i in the integer list
        // and in the text list refer to the same delay; the lookups below rely on this alignment.
        List<Integer> callWaiterDelayValues = Common.parseIntArray(getResources().getStringArray(R.array.call_waiter_delay));
        List<String> callWaiterDelayValueText = Common.parseStringArray(getResources().getStringArray(R.array.call_waiter_delay));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, callWaiterDelayValueText);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        this.tableOrderSettingsDialogBinding.callWaiterDelaySpinner.setAdapter(adapter);

        // Without an enabled config the switch keeps its layout default; otherwise
        // Boolean.parseBoolean reads only "true", in any letter case, as checked.
        callWaiterEnabled.ifPresent(value -> tableOrderSettingsDialogBinding.callWaiterEnableSwitch.setChecked(Boolean.parseBoolean(value.getValue())));
        if (callWaiterDelay.isPresent()) {
            String delayValues = callWaiterDelay.get().getValue();
            // Maps the stored value to its text entry: if the stored value were "30" at index 2 of
            // the integer list, the text at index 2 would be located in the adapter and selected.
            // A non-numeric value makes parseInt throw NumberFormatException.
            Integer delayValuesInt = Integer.parseInt(delayValues);
            int index = callWaiterDelayValues.indexOf(delayValuesInt);
            tableOrderSettingsDialogBinding.callWaiterDelaySpinner.setSelection(adapter.getPosition(callWaiterDelayValueText.get(index)));
        } else {
            // With no stored delay, the first entry is preselected.
            this.tableOrderSettingsDialogBinding.callWaiterDelaySpinner.setSelection(0);
        }

        this.tableOrderSettingsDialogBinding.cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        this.tableOrderSettingsDialogBinding.acceptBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Reverses the mapping: the selected text's index in the text list picks the integer
            // delay at the same index.
            int selectedDelay = callWaiterDelayValues.get(callWaiterDelayValueText.indexOf(tableOrderSettingsDialogBinding.callWaiterDelaySpinner.getSelectedItem()));
            boolean isSeeable = tableOrderSettingsDialogBinding.callWaiterEnableSwitch.isChecked();
            // The callback passed here shows the error toast; the view model decides when to call
            // it.
            this.mViewModel.updateTableOrderSettings(isSeeable, selectedDelay, () -> {
                Toast.makeText(getApplicationContext(), "Error occurred while updating the table order settings.", Toast.LENGTH_LONG).show();
            }, getApplicationContext());
        });
        alertDialog.show();
        // Taps outside the dialog are ignored, so it closes through its buttons or the back key.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Clears and focuses the table number input, shows the form and hides the progress area;
     * Continue then hands off to onManageTableTable in ADD mode with no table id.
     */
    private void showAddTableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity, R.style.TableOrderingDialogTheme);
        createTableOrderingTableDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.create_table_ordering_table_dialog, null, false);
        builder.setView(createTableOrderingTableDialogBinding.getRoot());
        createTableOrderingTableDialog = builder.create();
        // Business info is read when the dialog opens and captured by the Continue listener.
        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        createTableOrderingTableDialogBinding.tableOrderDetailsArea.setVisibility(View.VISIBLE);
        createTableOrderingTableDialogBinding.createTableDialogButtonArea.setVisibility(View.VISIBLE);
        createTableOrderingTableDialogBinding.creatingTableOrderLayout.setVisibility(View.GONE);
        createTableOrderingTableDialogBinding.tableNumberInput.setText("");
        createTableOrderingTableDialogBinding.tableNumberInput.requestFocus();

        createTableOrderingTableDialogBinding.createTableDialogCloseButton.setOnClickListener((view -> {
            createTableOrderingTableDialog.dismiss();
        }));

        createTableOrderingTableDialogBinding.continueButton.setOnClickListener((view -> {
            onManageTableTable(businessInfo.getBusinessId(), null, merchantToken, TableOrderingTableManagerAsyncTask.ManageMode.ADD);
        }));

        if (createTableOrderingTableDialog != null) {
            createTableOrderingTableDialog.show();
            createTableOrderingTableDialog.setCanceledOnTouchOutside(false);
        }
    }
    /**
     * Shared by add and edit. It reads the table number from the current dialog binding, swaps the
     * form for a progress view and runs the manager task in the given mode. A blank or
     * whitespace-only number shows a warning and leaves the form open, while a valid number is
     * sent untrimmed.
     */
    private void onManageTableTable(String businessId, String tableId, String merchantToken, final TableOrderingTableManagerAsyncTask.ManageMode manageMode) {
        if (createTableOrderingTableDialogBinding.tableNumberInput != null) {
            String tableNumber = createTableOrderingTableDialogBinding.tableNumberInput.getText().toString();
            if (!tableNumber.trim().equalsIgnoreCase("")) {
                createTableOrderingTableDialogBinding.tableOrderDetailsArea.setVisibility(View.GONE);
                createTableOrderingTableDialogBinding.createTableDialogButtonArea.setVisibility(View.GONE);
                createTableOrderingTableDialogBinding.creatingTableOrderLayout.setVisibility(View.VISIBLE);

                // onComplete dismisses the dialog and pushes allOrders to manageTablesFragment
                // again.
                new TableOrderingTableManagerAsyncTask(thisActivity, businessId, tableId, new CreateTableRequest(tableNumber), merchantToken, manageMode,
                        new AsyncCompleteCallback() {
                            @Override
                            public void onComplete(Object data) {
                                createTableOrderingTableDialog.dismiss();
                                manageTablesFragment.setAllOrders(allOrders);
                            }

                            @Override
                            public void onDataLoaded(Object data) {
                                String successMessage;
                                String errorMessage;

                                switch (manageMode) {
                                    case UPDATE:
                                        successMessage = getString(R.string.table_orders_updated_successfully_txt);
                                        errorMessage = getString(R.string.table_orders_error_occurred_txt);
                                        break;
                                    case ADD:
                                        successMessage = getString(R.string.table_orders_created_successfully_txt);
                                        errorMessage = getString(R.string.table_orders_error_creating_txt);
                                        break;
                                    default:
                                        break;
                                }

                                // A TableOrderingTable result counts as success, and its number is
                                // formatted into the toast; any other object is cast to
                                // ErrorResponse.
                                if (data instanceof TableOrderingTable) {
                                    TableOrderingTable tableOrder = (TableOrderingTable) data;
                                    UIHelper.showToast(String.format(getString(R.string.table_orders_created_successfully_txt), tableOrder.getTableNumber()), thisActivity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                                } else {
                                    ErrorResponse errorResponse = (ErrorResponse) data;
                                    String errorExtraText = "";
                                    // Known error codes add a specific explanation after the
                                    // generic text; any other code leaves the extra text empty.
                                    switch (errorResponse.getCode()) {
                                        case "E31001":
                                            errorExtraText = getString(R.string.E31001_error_message);
                                            break;
                                    }

                                    UIHelper.showToast(getString(R.string.table_orders_error_creating_table) + errorExtraText, thisActivity, UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                String errorMessage;

                                switch (manageMode) {
                                    case UPDATE:
                                        errorMessage = getString(R.string.table_orders_error_occurred_txt);
                                        break;
                                    case ADD:
                                        errorMessage = getString(R.string.table_orders_error_creating_txt);
                                        break;
                                    default:
                                        break;
                                }

                                // On an exception the dialog is closed, and the exception message
                                // is appended to the warning.
                                createTableOrderingTableDialog.dismiss();
                                UIHelper.showToast(getString(R.string.table_orders_error_creating_table) + e.getMessage(), thisActivity, UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);

                            }
                        }).execute();
            } else {
                UIHelper.showToast(getString(R.string.table_orders_cannot_be_empty), thisActivity, UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Creates both fragments and rebuilds the filter set from the intent's names. safeValueOf
     * yields an empty Optional for a name that matches no criterion, and those names are dropped.
     * The collector's supplier returns the existing field set, so results are added to it rather
     * than to a new set.
     */
    private void initializeFragments() {
        this.ordersFragment = new OrdersFragment();
        this.manageTablesFragment = new ManageTablesFragment();
        ArrayList<String> criteriaList = getIntent().getStringArrayListExtra(ORDER_FILTERS_INTENT_KEY);
        Stream.of(criteriaList)
                .map(PurchaseFilterCriteria::safeValueOf)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toCollection(() -> this.filterCriteria));
        // The fragment gets a read-only view, so it can read the filters but not change them.
        ordersFragment.setFilter(Collections.unmodifiableSet(this.filterCriteria));
    }

    /**
     * Triggered by the refresh broadcast and by a returning activity that asked for a reload.
     */
    private void updateList() {
        ordersFragment.startAsyncTask(false);
    }

    private void goToTargetIntent() {
        // The Tab ordinal is used directly as a tab index, while the pager has two tabs.
        // NEW_ORDERS selects 0 and ACCEPTED_ORDERS selects 1; later constants make getTabAt return
        // null and leave the selection unchanged.
        Tab targetTab = (Tab) getIntent().getSerializableExtra(TARGET_TAB_KEY);
        if (targetTab != null) {
            TabLayout.Tab tab = this.orderListTabLayout.getTabAt(targetTab.ordinal());
            if (tab != null) {
                tab.select();
            }
        }
    }

    private void closePreviousCustomerScreenViews() {
        // Sends a FINISH_ALL payload with an empty list, as JSON, to the auxiliary screen; nothing
        // is sent unless the service is bound and reports a connection.
        if (bluetoothService != null && bluetoothService.getConnectivityStatus()) {
            BusinessManagerPayload payload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.FINISH_ALL, Collections.EMPTY_LIST);
            String payloadString = gson.toJson(payload);

            if (mBound && bluetoothService.getConnectivityStatus()) {
                bluetoothService.writeToAuxiliaryScreen(payloadString);
            }
        }
    }

    /**
     * Adds fragments to view pager
     */
    private void setupViewPager(ViewPager viewPager) {
        // Page order fixes the tab indices: orders are 0 and tables are 1, which the tab-header
        // setup and the count callbacks rely on.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ordersFragment, getString(R.string.table_orders_screen_orders_tab_title));
        adapter.addFragment(manageTablesFragment, getString(R.string.table_orders_screen_manage_tables_tab_title));
        viewPager.setAdapter(adapter);
    }

    /**
     * Has the View-argument signature of a click handler and closes this screen.
     */
    public void onPurchaseListPreviousClick(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On pause");
    }

    private void clearAllFragments() {
        // Removes any OrdersFragment and ReadyOrderFragment instances held by the fragment
        // manager; commitAllowingStateLoss lets the removal commit even after state has been
        // saved.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OrdersFragment) {
                    fragmentTransaction.remove(fragment);
                }
                if (fragment instanceof ReadyOrderFragment) {
                    fragmentTransaction.remove(fragment);
                }
            }

            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On resume");
        // Closes customer-screen views each time this screen comes forward, but only if the
        // service is already bound by then.
        closePreviousCustomerScreenViews();
        openAssistanceDrawerBasedOnIntent();
        // Fetches assistance requests on every resume; the results reach the observers set up in
        // setupAssistanceRequestUIs.
        this.mViewModel.updateAssistanceRequests(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so broadcasts are handled only while the activity
        // is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("io.jalrivik.pos.REQUEST_PROCESSED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(newAssistanceRequestBroadcastReceiver, new IntentFilter(BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT.getAction()));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds because onStop unbinds; onCreate does the first bind, so a first start does not
        // bind twice.
        bindService(new Intent(this, BluetoothService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a cancelled result or a missing flag leaves the list as
        // it is.
        if (requestCode == PURCHASE_LIST_ACTIVITY_REQUEST && resultCode == RESULT_OK && data != null &&
                data.getBooleanExtra(RELOAD_LIST_VIEW_BOOLEAN_INTENT, false)) {
            updateList();
        }
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newAssistanceRequestBroadcastReceiver);
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound;
            // catching it lets onStop continue.
            unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cleared here because onServiceDisconnected is not called for an ordinary unbind.
        mBound = false;
        bluetoothService = null;
        super.onStop();
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On stop");
    }

    @Override
    protected void onDestroy() {
        // Disposes the repeating wiggle so the interval stops firing for this activity's views.
        stopWiggleAnimation();
        super.onDestroy();
    }

    @Override
    public void onPurchaseOrderLoaded(int orderCount, PurchaseOrderStatus.OrderStatus orderStatus, List<PurchaseOrderSingleResponse> response) {
        Log.d(TAG, "Order Count >>> " + orderCount + " purchase status >>>>>> " + orderStatus.name());
        switch (orderStatus) {
            case ORDERS:
                TabLayout.Tab tab = orderListTabLayout.getTabAt(0);
                View view = tab.getCustomView();
                TextView count = view.findViewById(R.id.poCount);
                count.setText(String.valueOf(orderCount));
                allOrders = response;
                manageTablesFragment.setAllOrders(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTablesLoaded(int tableCount, List<TableOrderingTable> tableOrderingTables) {
        Log.d(TAG, "Table Count >>> " + tableCount);
        TabLayout.Tab tab = orderListTabLayout.getTabAt(1);
        View view = tab.getCustomView();
        TextView count = view.findViewById(R.id.poCount);
        count.setText(String.valueOf(tableCount));
    }

    @Override
    public void onNewTableOrderActionClicked(TableOrderingTable table, boolean longClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity, R.style.TableOrderingDialogTheme);
        createTableOrderDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.create_table_order_dialog, null, false);
        builder.setView(createTableOrderDialogBinding.getRoot());
        createTableOrderDialog = builder.create();
        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        String merchantToken = ContextHelper.getJalrivikMerchantToken(thisActivity);
        createTableOrderDialogBinding.tableOrderDetailsArea.setVisibility(View.GONE);
        createTableOrderDialogBinding.createTableDialogButtonArea.setVisibility(View.GONE);
        createTableOrderDialogBinding.creatingTableOrderLayout.setVisibility(View.VISIBLE);

        createTableOrderDialogBinding.createTableDialogCloseButton.setOnClickListener((view -> {
            createTableOrderDialog.dismiss();
        }));

        // Both share buttons only close the dialog.
        createTableOrderDialogBinding.textThisButton.setOnClickListener((view -> {
            createTableOrderDialog.dismiss();
        }));

        createTableOrderDialogBinding.printThisButton.setOnClickListener((view -> {
            createTableOrderDialog.dismiss();
        }));

        // The dialog is shown before the task starts, so the progress view is visible while the
        // request runs.
        if (createTableOrderDialog != null) {
            createTableOrderDialog.show();
            createTableOrderDialog.setCanceledOnTouchOutside(false);
        }

        new CreateTableOrderAsyncTask(thisActivity, businessInfo.getBusinessId(), this.serviceURLHelper.getServiceURL(), table.getTableId(), new CreateTableOrderRequest(0), merchantToken,
                new AsyncCompleteCallback() {
                    @Override
                    public void onComplete(Object success) {
                        // Hides the progress view on completion; onDataLoaded decides whether the
                        // details appear.
                        createTableOrderDialogBinding.creatingTableOrderLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDataLoaded(Object data) {
                        if (data instanceof TableOrder) {
                            TableOrder tableOrder = (TableOrder) data;
                            createTableOrderDialogBinding.tableOrderPasscode.setText(tableOrder.getPasscode());
                            createTableOrderDialogBinding.tableNumberText.setText(String.format(getString(R.string.table_order_create_txt), table.getTableNumber()));
                            createTableOrderDialogBinding.tableOrderDetailsArea.setVisibility(View.VISIBLE);
                            createTableOrderDialogBinding.createTableDialogButtonArea.setVisibility(View.VISIBLE);

                            boolean smsEnabled = false;
                            boolean printEnabled = false;

                            // Scans the business configs for the passcode output types entry by
                            // case-insensitive name and stops at the first match. Its value is
                            // split on commas and each part matched case-insensitively:
                            // "sms,Print" enables both buttons, while "SMS, PRINT" enables only
                            // text, because " PRINT" keeps its space. With no matching entry both
                            // buttons are hidden.
                            if (businessInfo.getBusinessManagerConfigurations() != null && businessInfo.getBusinessManagerConfigurations().getConfigs() != null) {
                                for (AdditionalInfo additionalInfo : businessInfo.getBusinessManagerConfigurations().getConfigs()) {
                                    if (additionalInfo.getName().equalsIgnoreCase("Table.Orders.Passcode.Output.Types")) {
                                        String[] outputTypesArray = additionalInfo.getValue().split(",");
                                        for (String outputType : outputTypesArray) {
                                            if (outputType.equalsIgnoreCase("SMS")) {
                                                smsEnabled = true;
                                            }
                                            if (outputType.equalsIgnoreCase("PRINT")) {
                                                printEnabled = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }

                            if (smsEnabled) {
                                createTableOrderDialogBinding.textThisButton.setVisibility(View.VISIBLE);
                            } else {
                                createTableOrderDialogBinding.textThisButton.setVisibility(View.GONE);
                            }

                            if (printEnabled) {
                                createTableOrderDialogBinding.printThisButton.setVisibility(View.VISIBLE);
                            } else {
                                createTableOrderDialogBinding.printThisButton.setVisibility(View.GONE);
                            }
                        } else {
                            // Any result other than a TableOrder is cast to ErrorResponse, and its
                            // message is appended to the warning.
                            createTableOrderDialog.dismiss();
                            ErrorResponse errorResponse = (ErrorResponse) data;
                            UIHelper.showToast(getString(R.string.table_orders_error_creating_table_order) + errorResponse.getMessage(), thisActivity, UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        createTableOrderDialog.dismiss();
                        UIHelper.showToast(getString(R.string.table_orders_error_creating_table_order) + e.getMessage(), thisActivity, UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);
                    }
                }).execute();
    }

    /**
     * Reuses the add-table layout and the shared binding fields, prefilled with the current
     * number, and calls onManageTableTable in UPDATE mode with the table id.
     */
    private void showEditTableDialog(TableOrderingTable tableOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity, R.style.TableOrderingDialogTheme);
        createTableOrderingTableDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.create_table_ordering_table_dialog, null, false);
        builder.setView(createTableOrderingTableDialogBinding.getRoot());
        createTableOrderingTableDialog = builder.create();
        Business businessInfo = ContextHelper.getBusinessInfo(thisActivity);
        String merchantToken = ContextHelper.getJalrivikMerchantToken(thisActivity);
        createTableOrderingTableDialogBinding.tableOrderDetailsArea.setVisibility(View.VISIBLE);
        createTableOrderingTableDialogBinding.createTableDialogButtonArea.setVisibility(View.VISIBLE);
        createTableOrderingTableDialogBinding.creatingTableOrderLayout.setVisibility(View.GONE);
        createTableOrderingTableDialogBinding.tableNumberInput.setText(tableOrder.getTableNumber());
        createTableOrderingTableDialogBinding.tableNumberInput.requestFocus();

        createTableOrderingTableDialogBinding.createTableDialogCloseButton.setOnClickListener((view -> {
            createTableOrderingTableDialog.dismiss();
        }));

        createTableOrderingTableDialogBinding.continueButton.setOnClickListener((view -> {
            onManageTableTable(businessInfo.getBusinessId(), tableOrder.getTableId(), merchantToken, TableOrderingTableManagerAsyncTask.ManageMode.UPDATE);
        }));

        if (createTableOrderingTableDialog != null) {
            createTableOrderingTableDialog.show();
            createTableOrderingTableDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onEditTableActionClicked(TableOrderingTable tableOrder, boolean longClick) {
        // The longClick flag is not used; short and long clicks both open the edit dialog.
        showEditTableDialog(tableOrder);
    }

    @Override
    public void onDeleteTableActionClicked(TableOrderingTable tableData, boolean longClick) {
        // Asks for confirmation first; the delete task runs only from the dialog's delete action,
        // with a null request body and the table id.
        String successMsg = getString(R.string.table_orders_deleted_txt);
        // A %s is appended, leaving a format placeholder at the end of the error text.
        String errorMsg = getString(R.string.table_orders_error_occurred_txt) + "%s";
        UIHelper.showDialog(
                String.format(getString(R.string.table_orders_delete_table_txt), tableData.getTableNumber()),
                thisActivity,
                ContextHelper.DIALOG_STATUS.FAILURE,
                getString(R.string.delete_text),
                getString(R.string.cancel_text),
                view -> {
                    // Uses the businessInfo and merchantToken fields read in onCreate, whereas the
                    // edit dialog rereads them.
                    new TableOrderingTableManagerAsyncTask(thisActivity, businessInfo.getBusinessId(), tableData.getTableId(), null, merchantToken, TableOrderingTableManagerAsyncTask.ManageMode.DELETE,
                            new DeleteTableCallback(this, successMsg, errorMsg)).execute();
                });

    }

    @Override
    public void onViewPasscodesForTableActionClicked(TableOrderingTable tableOrder, boolean longClick) {
        // Builds a fresh passcode dialog for the table; an empty active-order list shows the empty
        // view instead of the list.
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        viewPasscodesDialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_passcodes_dialog_layout, null, false);
        builder.setView(viewPasscodesDialogLayoutBinding.getRoot());
        viewPasscodesDialog = builder.create();
        viewPasscodesDialogLayoutBinding.dialogClose.setOnClickListener((view -> {
            viewPasscodesDialog.dismiss();
        }));

        Parcelable recyclerViewState;
        // If the layout already set a layout manager, its scroll state is saved and restored
        // around the adapter change; otherwise a vertical manager is created and no state is
        // restored.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) viewPasscodesDialogLayoutBinding.passcodesRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            recyclerViewState = linearLayoutManager.onSaveInstanceState(); //Save recycler view state
        } else {
            recyclerViewState = null;
            linearLayoutManager = new LinearLayoutManager(thisActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewPasscodesDialogLayoutBinding.passcodesRecyclerView.setLayoutManager(linearLayoutManager);
        }

        //Update the UI
        if (tableOrder.getActiveTableOrders().isEmpty()) {
            viewPasscodesDialogLayoutBinding.noPasscodesView.setVisibility(View.VISIBLE);
            viewPasscodesDialogLayoutBinding.passcodesView.setVisibility(View.GONE);
        } else {
            viewPasscodesDialogLayoutBinding.noPasscodesView.setVisibility(View.GONE);
            viewPasscodesDialogLayoutBinding.passcodesView.setVisibility(View.VISIBLE);
            // The adapter receives the dialog and this activity as its listener.
            PasscodesListAdapter passcodesListAdapter = new PasscodesListAdapter(tableOrder.getActiveTableOrders(), thisActivity,
                    viewPasscodesDialog, this);
            viewPasscodesDialogLayoutBinding.passcodesRecyclerView.setAdapter(passcodesListAdapter);
        }

        if (recyclerViewState != null) {
            linearLayoutManager.onRestoreInstanceState(recyclerViewState); //Restore recycler view state
        }

        if (viewPasscodesDialog != null) {
            viewPasscodesDialog.show();
            viewPasscodesDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onCancelPasscodeActionClicked(TableOrder tableOrder) {
        // Cancels one table order's passcode; only a TableOrder result shows the success toast,
        // while other results, completion and errors show nothing.
        new RemovePasscodeAsyncTask(thisActivity, tableOrder, businessInfo.getBusinessId(), ContextHelper.getJalrivikMerchantToken(thisActivity.getApplicationContext()),
                ServiceURLHelper.getInstance(thisActivity.getApplicationContext()).getServiceURL(), new AsyncCompleteCallback() {
            @Override
            public void onComplete(Object data) {

            }

            @Override
            public void onDataLoaded(Object data) {
                if (data instanceof TableOrder) {
                    UIHelper.showToast(thisActivity.getResources().getString(R.string.table_ordering_passcodes_modal_cancel_success_text),
                            thisActivity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }).execute();
    }

    /**
     * Tab constants; goToTargetIntent uses their ordinals as tab indices.
     */
    public enum Tab {
        NEW_ORDERS,
        ACCEPTED_ORDERS,
        READY_ORDERS,
        COMPLETED_ORDERS,
        REJECTED_ORDERS;

        /**
         * Maps order status strings to tabs: both REJECTED and VOID map to REJECTED_ORDERS, and
         * unknown strings give an empty Optional. Matching is case-sensitive, and a null value
         * throws NullPointerException from the String switch.
         */
        public static Optional<Tab> getTabFrom(String value) {
            switch (value) {
                case "PENDING":
                    return Optional.of(NEW_ORDERS);
                case "ACCEPTED":
                    return Optional.of(ACCEPTED_ORDERS);
                case "READY":
                    return Optional.of(READY_ORDERS);
                case "COMPLETED":
                    return Optional.of(COMPLETED_ORDERS);
                case "REJECTED":
                    return Optional.of(REJECTED_ORDERS);
                case "VOID":
                    return Optional.of(REJECTED_ORDERS);
                default:
                    return Optional.empty();
            }
        }
    }
}
