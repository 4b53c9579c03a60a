/*
 * Shows purchase orders in five tabs (new, accepted, ready, completed, rejected/void), each backed
 * by its own list fragment, and all fragments share one filter set parsed from the launching
 * intent. onCreate removes fragments restored by the fragment manager, creates fresh ones, wires
 * them into a ViewPager and tab headers, then jumps to an optional target tab; fragments report
 * their counts back through onPurchaseOrderLoaded. Local broadcasts drive list refreshes and the
 * curbside-arrival and call-waiter dialogs, with receivers registered in onStart or onResume and
 * removed in onStop or onPause. A bound BluetoothService is used on resume to send a finish-all
 * payload to an auxiliary screen, and a column-visibility dialog saves its choices through
 * ContextHelper.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessAddon;
import io.jalrivik.pos.data.model.OrderListColumnFilters;
import io.jalrivik.pos.databinding.OrderListFiltersDialogLayoutBinding;
import io.jalrivik.pos.fragment.purchaseOrder.OnPurchaseOrderLoadListener;
import io.jalrivik.pos.fragment.purchaseOrder.PurchaseOrderFilterDialog;
import io.jalrivik.pos.fragment.purchaseOrder.list.AcceptedOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.CompletedOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.ReadyOrderFragment;
import io.jalrivik.pos.fragment.purchaseOrder.list.RejectedOrderFragment;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.util.broadcastReceiver.CallWaiterNotificationReceiver;
import io.jalrivik.pos.util.broadcastReceiver.CurbsideArrivedReceiver;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.model.BusinessManagerPayload;
import io.jalrivik.pos.util.widget.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the load listener for its tab fragments, the receiver of filter-dialog choices, and
 * the callback target for the curbside and call-waiter broadcast receivers it registers.
 */
public class PurchaseOrderListActivity extends AppCompatActivity implements OnPurchaseOrderLoadListener, PurchaseOrderFilterDialog.OrderFilterSelectionListener, CurbsideArrivedReceiver.Callback, CallWaiterNotificationReceiver.NotificationCallback {

    /**
     * Intent extra holding a Tab enum value; goToTargetIntent reads it back with
     * getSerializableExtra and selects the tab at its ordinal.
     */
    private static final String TARGET_TAB_KEY = "TARGET_TAB";

    /**
     * The constant order must match the order fragments are added in setupViewPager and the header
     * indices set in onCreate, because a constant's ordinal is used directly as its tab position.
     */
    public enum Tab {
        NEW_ORDERS,
        ACCEPTED_ORDERS,
        READY_ORDERS,
        COMPLETED_ORDERS,
        REJECTED_ORDERS;

        /**
         * Maps an order status string to the tab that lists it; REJECTED and VOID share the
         * rejected tab, and any other string gives an empty Optional. The argument must be
         * non-null, since switching on a null String throws NullPointerException. Example: "VOID"
         * gives REJECTED_ORDERS, whose ordinal 4 is the fifth tab.
         */
        public static Optional<Tab> getTabFrom(String orderStatus) {
            switch (orderStatus) {
                case "PENDING":
                    return Optional.of(NEW_ORDERS);

                case "ACCEPTED":
                    return Optional.of(ACCEPTED_ORDERS);

                case "REJECTED":
                    return Optional.of(REJECTED_ORDERS);

                case "VOID":
                    return Optional.of(REJECTED_ORDERS);

                case "COMPLETED":
                    return Optional.of(COMPLETED_ORDERS);

                case "READY":
                    return Optional.of(READY_ORDERS);

                default:
                    return Optional.empty();
            }
        }
    }

    private static final String TAG = "PurchaseOrderListActivity";
    public static boolean isActivityVisible = false;
    /**
     * The column-visibility dialog and its binding are built once in
     * initializeFilterOrderListColumns and reused each time the dialog opens.
     */
    private OrderListFiltersDialogLayoutBinding orderListFiltersDialogLayoutBinding;
    private AlertDialog orderListFiltersDialogBox;
    private NewOrderFragment newOrderFragment;
    private CompletedOrderFragment completedOrderFragment;
    private AcceptedOrderFragment acceptedOrderFragment;
    private RejectedOrderFragment rejectedAndCanceledOrderFragment;
    private ViewPager orderListViewPager;
    private TabLayout orderListTabLayout;
    private LinearLayout filterOrderListColumnsBtn;
    private EditText purchaseOrderSearchEditText;
    private Context context;
    private Activity thisActivity;
    private ReadyOrderFragment orderReadyFragment;
    private Business businessInfo;
    /**
     * Current column settings: loaded or defaulted on create, changed in place by the dialog's
     * save button, and read back each time the dialog opens.
     */
    private OrderListColumnFilters orderListColumnFilters;
    private BluetoothService bluetoothService;
    /**
     * True from onServiceConnected until onServiceDisconnected or the unbind in onStop; it is
     * checked before writing to the auxiliary screen.
     */
    private boolean mBound = false;
    private Gson gson = new Gson();
    /**
     * Set when bindService succeeds and cleared after unbinding, so onStart binds only when not
     * already bound and onStop unbinds only what was bound.
     */
    private boolean serviceShouldUnbind;
    /**
     * Refresh receiver created in onCreate, registered in onStart and unregistered in onStop.
     */
    BroadcastReceiver receiver;
    /**
     * Kept so that a new curbside or call-waiter dialog is not opened while the previous one is
     * still showing.
     */
    private Dialog curbsideArrivalDialog;
    private Dialog callWaiterDialog;
    /**
     * Both receivers are recreated and registered on every onResume and unregistered in onPause.
     */
    private BroadcastReceiver curbsideArrivalReceiver;
    private BroadcastReceiver callWaiterReceiver;
    /**
     * One set shared by all five fragments. They receive unmodifiable views of it, so
     * onFilterSelected changes it in place instead of replacing it, and the fragments see the
     * change through their views.
     */
    private final Set<PurchaseFilterCriteria> filterCriteria = new HashSet<>();

    /**
     * Stores the service instance once binding completes; until then bluetoothService stays null
     * and closePreviousCustomerScreenViews sends nothing.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to BluetoothService, cast the IBinder and get the service instance
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
            bluetoothService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared and the bluetoothService reference is kept, so later writes
            // are gated by this flag together with the connectivity check.
            mBound = false;
        }
    };

    /**
     * Extra carrying filter criteria as their enum names; initializeFragments turns them back into
     * PurchaseFilterCriteria values.
     */
    private static final String ORDER_FILTERS_INTENT_KEY = "ORDER_FILTERS_INTENT";

    /**
     * Launches with an empty criteria list, so filterCriteria starts empty and the subtitle is
     * hidden.
     */
    public static Intent getInstance(Context context){
        return new Intent(context, PurchaseOrderListActivity.class)
                .putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, new ArrayList<>());
    }

    /**
     * Criteria travel as their name() strings because the extra is a string list. On the receiving
     * side, names that safeValueOf does not resolve to a present Optional are dropped.
     */
    public static Intent getInstance(Context context, Set<PurchaseFilterCriteria> criteria){
        ArrayList<String> filterNames = Stream.of(criteria)
                .map(PurchaseFilterCriteria::name)
                .collect(Collectors.toCollection(ArrayList::new));

        return new Intent(context, PurchaseOrderListActivity.class)
                .putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, filterNames);
    }

    /**
     * Same as the criteria-only variant, but also stores the tab, which goToTargetIntent selects
     * once the pager is set up.
     */
    public static Intent getInstance(Context context, Tab tab, Set<PurchaseFilterCriteria> criteria){
        ArrayList<String> filterNames = Stream.of(criteria)
                .map(PurchaseFilterCriteria::name)
                .collect(Collectors.toCollection(ArrayList::new));

        return new Intent(context, PurchaseOrderListActivity.class)
                .putStringArrayListExtra(ORDER_FILTERS_INTENT_KEY, filterNames)
                .putExtra(TARGET_TAB_KEY, tab);
    }

    /**
     * Request code checked in onActivityResult; results from any other request code are ignored.
     */
    public static final int PURCHASE_LIST_ACTIVITY_REQUEST = 1993;

    /**
     * Result extra that, when true, makes onActivityResult reload all five tabs instead of only
     * the tabs for the changed statuses.
     */
    public static final String RELOAD_LIST_VIEW_BOOLEAN_INTENT = "RELOAD_LIST_VIEW_INTENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_order_list_activity);
        thisActivity = this;

        // Fragments restored by the fragment manager after recreation are removed before fresh
        // ones are made, so the pager holds only the new instances. initializeFragments must run
        // before updatePageSubtitle, which reads the filterCriteria that it fills.
        clearAllFragments();
        initializeFragments();
        updatePageSubtitle();

        // context and businessInfo must be set before initializeFilterOrderListColumns, which
        // reads both.
        context = this.getApplicationContext();
        businessInfo = ContextHelper.getBusinessInfo(this);

        orderListViewPager = findViewById(R.id.viewPager);
        // With five pages, a limit of four keeps every page retained whichever tab is selected.
        orderListViewPager.setOffscreenPageLimit(4);
        setupViewPager(orderListViewPager);

        orderListTabLayout = findViewById(R.id.orderTabLayout);
        orderListTabLayout.setupWithViewPager(orderListViewPager);

        // Header layouts are attached by index to match the fragment order in setupViewPager;
        // onPurchaseOrderLoaded later finds each count view by these same indices.
        orderListTabLayout.getTabAt(0).setCustomView(R.layout.purchase_order_list_view_new_order_tab_header);
        orderListTabLayout.getTabAt(1).setCustomView(R.layout.purchase_order_list_view_accepted_tab_header);
        orderListTabLayout.getTabAt(2).setCustomView(R.layout.purchase_order_list_view_ready_tab_header);
        orderListTabLayout.getTabAt(3).setCustomView(R.layout.purchase_order_list_view_completed_tab_header);
        orderListTabLayout.getTabAt(4).setCustomView(R.layout.purchase_order_list_view_rejected_canceled_tab_header);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a message extra equal to REFRESH_PENDING_VIEW triggers a full refresh;
                // other messages sent with the same action are ignored.
                String result = intent.getStringExtra("io.jalrivik.pos.MSG");
                if(result.equals("REFRESH_PENDING_VIEW")) {
                    Log.d(TAG, "Updating Purchase List");
                    updateList();
                }
            }
        };

        initializePurchaseOrderSearchEditText();
        initializeFilterOrderListColumns();
        setupPurchaseFilterClick();

        // Binding is asynchronous, so the flag records only that the request was accepted; while
        // it stays set, the bind in onStart is skipped.
        if(bindService(new Intent(this, BluetoothService.class), mConnection, Context.BIND_AUTO_CREATE))
            serviceShouldUnbind = true;


        // Runs last because it selects a tab in the TabLayout that onCreate has just linked to the
        // pager.
        goToTargetIntent();
    }

    /**
     * A new receiver is made on each call, and onPause unregisters the instance stored here, so
     * registrations pair one to one across resume and pause.
     */
    private void registerCurbsideArrivalListener(){
        curbsideArrivalReceiver = new CurbsideArrivedReceiver(this);

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(curbsideArrivalReceiver, CurbsideArrivedReceiver.getFilter());
    }

    /**
     * Uses the same resume and pause pairing as the curbside listener, and delivers requests to
     * onCallWaiterRequestReceived.
     */
    private void registerCallWaiterNotificationListener(){
        Log.d(TAG, "Scanning fot call waiter");
        callWaiterReceiver = new CallWaiterNotificationReceiver(this);

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(callWaiterReceiver, CallWaiterNotificationReceiver.getFilter());
    }

    /**
     * Creates the five tab fragments and fills filterCriteria from the intent's name list. Each
     * name goes through safeValueOf and only present results are kept. The collector's supplier
     * returns the field itself, so the criteria land in the shared set rather than in a new
     * collection.
     */
    private void initializeFragments(){
        newOrderFragment = new NewOrderFragment();
        completedOrderFragment = new CompletedOrderFragment();
        acceptedOrderFragment = new AcceptedOrderFragment();
        rejectedAndCanceledOrderFragment = new RejectedOrderFragment();
        orderReadyFragment = new ReadyOrderFragment();

        Stream.of(getIntent().getStringArrayListExtra(ORDER_FILTERS_INTENT_KEY))
                .map(PurchaseFilterCriteria::safeValueOf)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toCollection(() -> filterCriteria));

        // Each fragment gets a read-only view backed by filterCriteria, not a copy, so later
        // in-place changes reach the fragments without another setFilter call.
        newOrderFragment.setFilter(Collections.unmodifiableSet(filterCriteria));
        acceptedOrderFragment.setFilter(Collections.unmodifiableSet(filterCriteria));
        orderReadyFragment.setFilter(Collections.unmodifiableSet(filterCriteria));
        completedOrderFragment.setFilter(Collections.unmodifiableSet(filterCriteria));
        rejectedAndCanceledOrderFragment.setFilter(Collections.unmodifiableSet(filterCriteria));
    }

    /**
     * Shows the display string of the first criterion other than ALL, or hides the subtitle when
     * the set is empty or holds only ALL. With several non-ALL criteria, the one chosen follows
     * HashSet iteration order, which is unspecified.
     */
    private void updatePageSubtitle(){
        Stream.of(filterCriteria)
                .filter(criteria -> criteria != PurchaseFilterCriteria.ALL)
                .map(PurchaseFilterCriteria::getDisplayRes)
                .findFirst()
                .map(this::getString)
                .ifPresentOrElse(this::showSubtitleWith, this::hideSubtitle);

    }

    private void showSubtitleWith(String title){
        LinearLayout subtitleLayout = findViewById(R.id.purchase_order_list_subtitle_layout);
        TextView subtitleText = findViewById(R.id.purchase_order_list_subtitle_text);

        subtitleText.setText(title);
        subtitleLayout.setVisibility(View.VISIBLE);
    }

    private void hideSubtitle(){
        LinearLayout subtitleLayout = findViewById(R.id.purchase_order_list_subtitle_layout);
        subtitleLayout.setVisibility(View.GONE);
    }

    private void setupPurchaseFilterClick(){
        View view = findViewById(R.id.filterOrderListBtn);

        // The dialog is given the live set, and the user's choice comes back through
        // onFilterSelected.
        view.setOnClickListener(view1 ->
                PurchaseOrderFilterDialog.getInstance(filterCriteria)
                        .show(getSupportFragmentManager(), "filter-dialog"));
    }

    /**
     * Restarts loading in all five fragments with the flag false; called by the refresh broadcast
     * and by a reload result.
     */
    private void updateList() {
        newOrderFragment.startAsyncTask(false);
        acceptedOrderFragment.startAsyncTask(false);
        orderReadyFragment.startAsyncTask(false);
        completedOrderFragment.startAsyncTask(false);
        rejectedAndCanceledOrderFragment.startAsyncTask(false);
    }

    /**
     * Restarts only the fragment for the given status, with the flag true; REJECTED and VOID both
     * go to the rejected tab, matching Tab.getTabFrom.
     */
    private void updateList(PurchaseOrderStatus.OrderStatus status) {
        switch (status){
            case PENDING:
                newOrderFragment.startAsyncTask(true);
                break;

            case ACCEPTED:
                acceptedOrderFragment.startAsyncTask(true);
                break;

            case REJECTED:
                rejectedAndCanceledOrderFragment.startAsyncTask(true);
                break;

            case VOID:
                rejectedAndCanceledOrderFragment.startAsyncTask(true);
                break;

            case COMPLETED:
                completedOrderFragment.startAsyncTask(true);
                break;

            case READY:
                orderReadyFragment.startAsyncTask(true);
                break;
        }
    }

    private void goToTargetIntent(){
        // The stored enum is read back as a Serializable. When the extra is absent, nothing is
        // selected and the pager stays on its first page.
        Tab targetTab = (Tab) getIntent().getSerializableExtra(TARGET_TAB_KEY);

        if(targetTab != null){
            // The ordinal equals the tab index because Tab's constant order matches the pager
            // order.
            TabLayout.Tab tab = orderListTabLayout.getTabAt(targetTab.ordinal());

            if(tab != null) tab.select();
        }
    }

    /**
     * Sends a FINISH_ALL payload with an empty list, serialised with Gson, to the auxiliary
     * screen. Nothing is sent until the service has connected and reports connectivity. The write
     * also needs mBound, so after the unbind in onStop no write happens even though
     * bluetoothService is still set.
     */
    private void closePreviousCustomerScreenViews(){
        if((bluetoothService != null) && (bluetoothService.getConnectivityStatus())){
            BusinessManagerPayload payload =
                    new BusinessManagerPayload(BusinessManagerPayload.PayloadType.FINISH_ALL, Collections.emptyList());

            String data = gson.toJson(payload);
            if(mBound && bluetoothService.getConnectivityStatus()) bluetoothService.writeToAuxiliaryScreen(data);
        }
    }

    // To check if a Business is subscribed to Continuous Ordering Add-on
    // and to show the Table Number Column if they are subscribed and returns
    // the Table Number Column as invisible if they are not

    private void initializeFilterOrderListColumns(){
        // The continuous-ordering add-on decides both the default visibility of the table-number
        // column and whether its switch appears in the dialog; a business with no add-on list
        // counts as not subscribed.
        boolean isSubscribedToContinuousOrder = false;
        if(businessInfo != null && businessInfo.getActivatedAddOns() != null) {
            for(BusinessAddon businessAddon : businessInfo.getActivatedAddOns()) {
                if (businessAddon.getAddOnId().equalsIgnoreCase("Talbevio-Continuous-Ordering")){
                    isSubscribedToContinuousOrder = true;
                    break;
                }
            }
        }

        // Defaults are built and saved only when nothing is stored yet. An existing saved setting
        // is used as it is, even if the subscription has changed since it was saved.
        orderListColumnFilters = ContextHelper.getOrderListColumnFilters(context);
        if((orderListColumnFilters == null) || (orderListColumnFilters.equals(""))){
            orderListColumnFilters = OrderListColumnFilters.getDefaultSetting();

            if (isSubscribedToContinuousOrder) {
                orderListColumnFilters.setTableNumberColumnVisible(true);
            }

            ContextHelper.saveOrderListColumnFilters(context, orderListColumnFilters);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent because the view becomes the dialog's content.
        orderListFiltersDialogLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.order_list_filters_dialog_layout, null, false);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.SettingsDialogTheme);
        alertDialogBuilder.setView(orderListFiltersDialogLayoutBinding.getRoot());
        orderListFiltersDialogBox = alertDialogBuilder.create();

        orderListFiltersDialogLayoutBinding.closeFiltersDialogBtn.setOnClickListener(view -> orderListFiltersDialogBox.dismiss());
        orderListFiltersDialogLayoutBinding.dialogClose.setOnClickListener(view -> orderListFiltersDialogBox.dismiss());

        // Copies every switch into the settings object, saves it, closes the dialog and asks each
        // fragment to refresh so the new columns show. Any exception from the refreshes is caught
        // and printed instead of escaping the click handler.
        orderListFiltersDialogLayoutBinding.saveFiltersBtn.setOnClickListener(view -> {
            orderListColumnFilters.setOrderTypeColumnVisible(orderListFiltersDialogLayoutBinding.orderTypeVisibilitySwitch.isChecked());
            orderListColumnFilters.setTokenIdColumnVisible(orderListFiltersDialogLayoutBinding.tokenIdVisibilitySwitch.isChecked());
            orderListColumnFilters.setOrderIdColumnVisible(orderListFiltersDialogLayoutBinding.orderIdVisibilitySwitch.isChecked());
            orderListColumnFilters.setCustomerNameColumnVisible(orderListFiltersDialogLayoutBinding.customerNameVisibilitySwitch.isChecked());
            orderListColumnFilters.setEtaColumnVisible(orderListFiltersDialogLayoutBinding.etaVisibilitySwitch.isChecked());
            orderListColumnFilters.setCollectionMethodVisible(orderListFiltersDialogLayoutBinding.collectionMethodVisibilitySwitch.isChecked());
            orderListColumnFilters.setPaymentColumnVisible(orderListFiltersDialogLayoutBinding.paymentVisibilitySwitch.isChecked());
            orderListColumnFilters.setOrderTotalColumnVisible(orderListFiltersDialogLayoutBinding.orderTotalVisibilitySwitch.isChecked());
            orderListColumnFilters.setTableNumberColumnVisible(orderListFiltersDialogLayoutBinding.tableNumberVisibilitySwitch.isChecked());

            ContextHelper.saveOrderListColumnFilters(context, orderListColumnFilters);
            orderListFiltersDialogBox.dismiss();

            try {
                newOrderFragment.refreshFragment();
                completedOrderFragment.refreshFragment();
                acceptedOrderFragment.refreshFragment();
                orderReadyFragment.refreshFragment();
                rejectedAndCanceledOrderFragment.refreshFragment();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Hidden by default and shown only for subscribed businesses, so a business without the
        // add-on has no switch for the table-number column.
        orderListFiltersDialogLayoutBinding.tableNumberSwitchWrapper.setVisibility(View.GONE);

        if (isSubscribedToContinuousOrder) {
            orderListFiltersDialogLayoutBinding.tableNumberSwitchWrapper.setVisibility(View.VISIBLE);
        }

        filterOrderListColumnsBtn = findViewById(R.id.filterOrderListColumnsBtn);
        filterOrderListColumnsBtn.setOnClickListener(view -> {
            // Switches are reset from the saved settings each time the dialog opens, so changes
            // left in a dialog that was closed without saving are discarded.
            orderListFiltersDialogLayoutBinding.orderTypeVisibilitySwitch.setChecked(orderListColumnFilters.isOrderTypeColumnVisible());
            orderListFiltersDialogLayoutBinding.tokenIdVisibilitySwitch.setChecked(orderListColumnFilters.isTokenIdColumnVisible());
            orderListFiltersDialogLayoutBinding.orderIdVisibilitySwitch.setChecked(orderListColumnFilters.isOrderIdColumnVisible());
            orderListFiltersDialogLayoutBinding.customerNameVisibilitySwitch.setChecked(orderListColumnFilters.isCustomerNameColumnVisible());
            orderListFiltersDialogLayoutBinding.etaVisibilitySwitch.setChecked(orderListColumnFilters.isEtaColumnVisible());
            orderListFiltersDialogLayoutBinding.collectionMethodVisibilitySwitch.setChecked(orderListColumnFilters.isCollectionMethodVisible());
            orderListFiltersDialogLayoutBinding.paymentVisibilitySwitch.setChecked(orderListColumnFilters.isPaymentColumnVisible());
            orderListFiltersDialogLayoutBinding.orderTotalVisibilitySwitch.setChecked(orderListColumnFilters.isOrderTotalColumnVisible());
            orderListFiltersDialogLayoutBinding.tableNumberVisibilitySwitch.setChecked(orderListColumnFilters.isTableNumberColumnVisible());

            orderListFiltersDialogBox.show();
            // A touch outside the dialog no longer cancels it.
            orderListFiltersDialogBox.setCanceledOnTouchOutside(false);
        });
    }

    private void initializePurchaseOrderSearchEditText(){
        purchaseOrderSearchEditText = findViewById(R.id.purchaseOrderListSearchEditTxt);
        purchaseOrderSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action opens the single-order screen for the typed text with every
                // '#' removed, so "#1042" becomes "1042"; an empty box shows a toast instead.
                // Returning true marks the action as handled in both cases.
                String filterWord = String.valueOf(v.getText());
                if(!filterWord.equalsIgnoreCase("")) {
                    Intent intent = new Intent(PurchaseOrderListActivity.this, PurchaseOrderSingleViewActivity.class);
                    intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, String.valueOf(v.getText()).replaceAll("#", ""));
                    startActivity(intent);
                }else{
                    UIHelper.showToast(PurchaseOrderListActivity.this.context.getResources().getString(R.string.scan_qr_empty_error_txt), thisActivity);
                }
                return true;
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls sets the tab order (new, accepted, ready, completed,
        // rejected), which must match Tab and the header indices.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(newOrderFragment, getString(R.string.purchase_order_screen_new_order_tab_title));
        adapter.addFragment(acceptedOrderFragment, getString(R.string.purchase_order_screen_accepted_tab_title));
        adapter.addFragment(orderReadyFragment, getString(R.string.purchase_order_screen_order_ready_tab_title));
        adapter.addFragment(completedOrderFragment, getString(R.string.purchase_order_screen_completed_tab_title));
        adapter.addFragment(rejectedAndCanceledOrderFragment, getString(R.string.purchase_order_screen_rejected_tab_title));
        viewPager.setAdapter(adapter);
    }

    @SuppressWarnings("unused")
    public void onPurchaseListPreviousClick(View view){
        // Closes this screen by finishing the activity.
        finish();
    }

    @Override
    public void onFilterSelected(PurchaseFilterCriteria criteria) {
        // Replaces the whole criteria set with the single chosen criterion, then updates the
        // subtitle and notifies each fragment. Because the fragments hold views of this set, the
        // clear and add here are what they read.
        filterCriteria.clear();
        filterCriteria.add(criteria);

        updatePageSubtitle();
        newOrderFragment.onFilterUpdated();
        acceptedOrderFragment.onFilterUpdated();
        orderReadyFragment.onFilterUpdated();
        completedOrderFragment.onFilterUpdated();
        rejectedAndCanceledOrderFragment.onFilterUpdated();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receivers created in onResume, so neither one delivers arrival or
        // call-waiter callbacks while the activity is paused.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On pause");

        // Unregister receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(curbsideArrivalReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callWaiterReceiver);
    }

    /**
     * Removes any restored instances of the five tab fragment types in one transaction.
     * commitAllowingStateLoss lets the commit go ahead even after state has been saved, but then
     * the removal is not part of that saved state.
     */
    private void clearAllFragments(){
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if(list != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : list) {
                if (fragment instanceof AcceptedOrderFragment) {
                    transaction.remove(fragment);
                }

                if (fragment instanceof ReadyOrderFragment) {
                    transaction.remove(fragment);
                }

                if (fragment instanceof NewOrderFragment) {
                    transaction.remove(fragment);
                }

                if (fragment instanceof CompletedOrderFragment) {
                    transaction.remove(fragment);
                }

                if (fragment instanceof RejectedOrderFragment) {
                    transaction.remove(fragment);
                }
            }

            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On resume");
        // Each resume clears the auxiliary screen, empties the search box and registers both
        // notification receivers again.
        closePreviousCustomerScreenViews();
        purchaseOrderSearchEditText.setText("");

        registerCurbsideArrivalListener();
        registerCallWaiterNotificationListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refresh broadcasts are received between onStart and onStop. The bind here happens only
        // after onStop has unbound, because the bind in onCreate already set the flag for the
        // first start.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("io.jalrivik.pos.REQUEST_PROCESSED"));
        if(!serviceShouldUnbind && bindService(new Intent(this, BluetoothService.class), mConnection, Context.BIND_AUTO_CREATE))
            serviceShouldUnbind = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, results that are not RESULT_OK, and results without data.
        if (requestCode == PURCHASE_LIST_ACTIVITY_REQUEST && resultCode == RESULT_OK && data != null){
            if (data.getBooleanExtra(RELOAD_LIST_VIEW_BOOLEAN_INTENT, false)){
                updateList();
            } else {
                // Refreshes the tab for toStatus first and then the tab for fromStatus. For
                // example, fromStatus "PENDING" and toStatus "ACCEPTED" reload the accepted tab
                // and then the new-orders tab. valueOf throws IllegalArgumentException for a name
                // that is not an OrderStatus constant.
                String fromStatus = data.getStringExtra("PURCHASE_ORDER_CHANGED_STATUS_KEY");
                String toStatus = data.getStringExtra("PURCHASE_ORDER_CURRENT_STATUS_KEY");

                if (toStatus != null){
                    updateList(PurchaseOrderStatus.OrderStatus.valueOf(toStatus));
                }

                if (fromStatus != null){
                    updateList(PurchaseOrderStatus.OrderStatus.valueOf(fromStatus));
                }

            }
        }
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // The IllegalArgumentException from unbindService is caught so it does not escape onStop,
        // and the flags are reset only after a successful unbind.
        try {
            if(serviceShouldUnbind) {
                unbindService(mConnection);
                serviceShouldUnbind = false;
                mBound = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The column dialog is dismissed on stop, which drops any unsaved switch changes.
        if (orderListFiltersDialogBox != null) {
            orderListFiltersDialogBox.dismiss();
        }

        super.onStop();
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "On stop");
    }

    @Override
    public void onPurchaseOrderLoaded(int count, PurchaseOrderStatus.OrderStatus status) {
        Log.d(TAG, "Order Count >>> " + count + " purchase status >>>>>> " + status.name());
        // Writes the count into the poCount view of the matching tab header, using the header
        // order set in onCreate. VOID has no case here, so a VOID count leaves every badge
        // unchanged.
        switch (status){
            case PENDING:
                TextView pendingOrderCount = orderListTabLayout.getTabAt(0).getCustomView().findViewById(R.id.poCount);
                pendingOrderCount.setText(String.valueOf(count));
                break;

            case ACCEPTED:
                TextView acceptedOrderCount = orderListTabLayout.getTabAt(1).getCustomView().findViewById(R.id.poCount);
                acceptedOrderCount.setText(String.valueOf(count));
                break;

            case READY:
                TextView orderReadyCount = orderListTabLayout.getTabAt(2).getCustomView().findViewById(R.id.poCount);
                orderReadyCount.setText(String.valueOf(count));
                break;

            case COMPLETED:
                TextView completedOrderCount = orderListTabLayout.getTabAt(3).getCustomView().findViewById(R.id.poCount);
                completedOrderCount.setText(String.valueOf(count));
                break;

            case REJECTED:
                TextView rejectedCanceledOrderCount = orderListTabLayout.getTabAt(4).getCustomView().findViewById(R.id.poCount);
                rejectedCanceledOrderCount.setText(String.valueOf(count));
                break;

        }
    }

    @Override
    public void onCurbsideUpdate(int count, String status) {
        // The plural resource uses count both to pick the form and as the format argument. A
        // dialog opens only when none is showing, and its callback relaunches this list filtered
        // to CURBSIDE_CUSTOMER_ARRIVED on the tab for status.
        String message =  getResources().getQuantityString(R.plurals.customer_curbside_arrivals_notification_message, count, count);
        Set<PurchaseFilterCriteria> criteria = new HashSet<>();
        criteria.add(PurchaseFilterCriteria.CURBSIDE_CUSTOMER_ARRIVED);

        if(curbsideArrivalDialog == null || !curbsideArrivalDialog.isShowing()) {
            curbsideArrivalDialog = UIHelper.showDialog(
                    message,
                    this,
                    ContextHelper.DIALOG_STATUS.NONE,
                    context.getResources().getString(R.string.view_now_btn),
                    context.getResources().getString(R.string.view_later_btn),
                    view -> goToFilteredPurchaseOrderListActivity(status, criteria)
            );
        }
    }

    @Override
    public void onCallWaiterRequestReceived() {
        // Uses the same single-dialog guard as curbside arrivals; the callback opens the table
        // orders screen.
        if(callWaiterDialog == null || !callWaiterDialog.isShowing()) {
            callWaiterDialog = UIHelper.showDialog(
                    "A Dine-In Customer has requested for assistance",
                    this,
                    ContextHelper.DIALOG_STATUS.NONE,
                    getString(R.string.view_now_btn),
                    getString(R.string.view_later_btn),
                    view -> goToTableOrdersSwipeLayout()
            );
        }
    }

    public void goToTableOrdersSwipeLayout() {
        Intent intent = TableOrdersActivity.getInstance(context, true);
        // If a TableOrdersActivity is already in the task, the activities above it are closed
        // instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToFilteredPurchaseOrderListActivity(String status, Set<PurchaseFilterCriteria> criteria) {
        // Starts a new instance of this activity with the given criteria, opened on the status's
        // tab when Tab.getTabFrom maps it and otherwise on the first tab, then finishes the
        // current one. For example, status "READY" opens READY_ORDERS at index 2. The fallback
        // intent is built even when it is not used, since orElse takes a value rather than a
        // supplier.
        startActivity(
                Tab.getTabFrom(status)
                        .map(tab -> getInstance(this,tab, criteria))
                        .orElse(getInstance(this, criteria))
        );

        finish();
    }
}
