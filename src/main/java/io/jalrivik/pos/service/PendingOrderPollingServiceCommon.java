/*
 * Runs as a foreground Android service that keeps one status notification up to date and
 * periodically pulls purchase orders for one business from the API. A tick-based poller drives two
 * paths. Each tick rebuilds the notification from a pending-order count kept in local preferences.
 * Each completed duration, and each local reload broadcast, starts a guarded API fetch whose
 * response drives kitchen printing, auto-accepting of pending orders, curbside-arrival tracking
 * and the stored pending count used by the next tick. onCreate binds the printer service and goes
 * foreground, onStartCommand starts polling once per instance, and onDestroy tears all of it down
 * in reverse.
 */
package io.jalrivik.pos.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.async.AsyncTaskCallbackV2;
import io.jalrivik.pos.async.PurchaseOrderPendingCheckAsyncTaskV2;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.domain.printer.PrintedTableOrderKitchenReceiptJobData;
import io.jalrivik.pos.data.model.SalesOrderSettings;
import io.jalrivik.pos.data.preferences.CurbsideArrivalPref;
import io.jalrivik.pos.data.repository.PrintedKitchenReceiptJobRepository;
import io.jalrivik.pos.data.repository.PrintedTableOrderKitchenReceiptJobRepository;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.service.viewModel.NotificationStatus;
import io.jalrivik.pos.service.viewModel.OrderPollingNotificationViewModel;
import io.jalrivik.pos.service.viewModel.PollingServiceNotificationInfo;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.PurchaseOrderUtil;
import io.jalrivik.pos.util.broadcastReceiver.CurbsideArrivedReceiver;
import io.jalrivik.pos.util.criteria.purchase.PurchaseCriteriaFactory;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.model.PendingOrderCheckModel;
import io.jalrivik.pos.util.poller.impl.TickBasedDurationPoller;
import io.jalrivik.pos.util.printer.ExtendedSingleLabelCreator;
import io.jalrivik.pos.util.printer.KitchenReceipt;
import io.jalrivik.pos.util.printer.Label;
import io.jalrivik.pos.util.printer.LabelsCreator;
import io.jalrivik.pos.util.printer.PurchaseEntriesForExtendedLabel;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

/**
 * Extends LifecycleService so the service itself is the LifecycleOwner used in onCreate to observe
 * the view model's notification LiveData; observation stops when the service is destroyed.
 */
public class PendingOrderPollingServiceCommon extends LifecycleService {
    private static final String TAG = "PendingOrderPollingService";

    /**
     * A fetch that started more than this many milliseconds ago is treated as stalled:
     * handlePendingOrderFetch cancels its task and clears the lock so a new fetch can begin.
     */
    private static final long ORDER_FETCH_CALL_LOCK_RESET_MILLIS = 60_000L;

    /**
     * Action strings for local broadcasts that leave this service; the stopped action is sent from
     * onDestroy.
     */
    public enum OutputIntent {
        PENDING_ORDER_POLLING_SERVICE_STOPPED("io.jalrivik.pos.service.PendingOrderPollingService.OutputIntent.PENDING_ORDER_POLLING_SERVICE_STOPPED"),
        CUSTOMER_CURBSIDE_MORE_WAITING("io.jalrivik.pos.service.PendingOrderPollingService.OutputIntent.CUSTOMER_CURBSIDE_MORE_WAITING");

        private String intentString;

        OutputIntent(String intentString) {
            this.intentString = intentString;
        }

        public String getIntentString() {
            return intentString;
        }
    }

    /**
     * Extra keys written by getInstance and read back by init; when an extra is absent, init falls
     * back to a 45000 ms duration and a 10000 ms tick.
     */
    public enum  InputIntent {
        TICK_MILLIS("TICK_MILLIS"),
        DURATION_MILLIS("DURATION_MILLIS"),
        BUSINESS_ID("BUSINESS_ID");

        private String intentString;

        InputIntent(String intentString) {
            this.intentString = intentString;
        }

        public String getIntentString() {
            return intentString;
        }
    }

    /**
     * Kept in a final field because unbindService in onDestroy must receive the same connection
     * object that bindService received in onCreate.
     */
    private final ServiceConnection printerServiceConnection = new PrinterServiceConnection();

    /**
     * Most recent fetch task, kept so it can be cancelled on a stale-lock reset or when the
     * service is destroyed.
     */
    private AsyncTask lastAsyncTask;
    /**
     * Partial wake lock taken in startPendingOrderService; onDestroy releases it only if it is
     * still held.
     */
    private PowerManager.WakeLock wakeLock;
    private TickBasedDurationPoller tickBasedDurationPoller;
    private NewOrderBroadcastReceiver newOrderBroadcastReceiver;
    /**
     * True while a fetch is in flight; compareAndSet in handlePendingOrderFetch makes the check
     * and the claim a single step, and the fetch callback or the stale reset sets it back to
     * false.
     */
    private AtomicBoolean orderFetchCallLock;
    /**
     * Epoch millis at which the last fetch started; seeded with the creation time in onCreate, so
     * the first stale check measures from service creation.
     */
    private AtomicLong lastOrderFetchStartTime;

    /**
     * Stays null until onServiceConnected runs, because binding in onCreate completes
     * asynchronously.
     */
    private PrinterService printerService;
    /**
     * Gates handleKitchenPrint; cleared on disconnect while printerService keeps its last
     * reference.
     */
    private boolean isPrinterServiceBound;
    /**
     * Makes startPendingOrderService run once per service instance, however many times
     * onStartCommand is delivered.
     */
    private boolean isRunning;
    private String businessId;
    /**
     * Header of the last non-recurring notification that was posted; onNotificationUpdated
     * compares against it to skip reposting the same content.
     */
    private String nonRecurringNotificationVisibleHeader = StringUtils.EMPTY;
    /**
     * One mutable instance shared by every update: updatePendingOrderNotification overwrites its
     * fields and pushes the same object to the view model.
     */
    private PollingServiceNotificationInfo pollingServiceNotificationInfo;

    private RetrofitJalrivikApiService retrofitJalrivikApiService;
    /**
     * Collects the subscriptions made by markOrderAsAccepted so onDestroy can cancel accept
     * requests that are still in flight.
     */
    private CompositeDisposable disposables;
    private OrderPollingNotificationViewModel viewModel;

    /**
     * One shared observer for every merged batch of accept requests. Because the requests
     * subscribe on the io scheduler and no observeOn is applied, these callbacks run on an io
     * thread.
     */
    Observer<Response<PurchaseOrderUpdateResponse>> orderStatueChangeObserver = new Observer<Response<PurchaseOrderUpdateResponse>>() {
        @Override
        public void onSubscribe(Disposable d) {
            Log.i(TAG, "Successfully subscribed to observer");
        }

        @Override
        public void onNext(Response<PurchaseOrderUpdateResponse> purchaseOrderSingleResponse) {
            Log.i(TAG, "Observer on next ");
            // Only successful HTTP responses lead to printing; a non-successful response reaches
            // this method but is dropped without a log.
            if (purchaseOrderSingleResponse.isSuccessful()) {
                Log.i(TAG, "Successfully marked " + purchaseOrderSingleResponse + " as accepted");
                // The accepted purchase from the response body is wrapped as a one-element list so
                // the shared printing path can handle it.
                doKitchenPrintForNewOrdersAccepted(Collections.singletonList(purchaseOrderSingleResponse.body().getPurchase()));
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.w(TAG, "Observer OnError Failed to update purchase order as accepted " + e.getMessage());
        }

        @Override
        public void onComplete() {
            Log.i(TAG, "Observer onComplete");
            Log.w(TAG, "All order has been marked as completed sending broadcast to update view");
            // Reached once every merged request has completed, so the UI gets one refresh per
            // batch rather than one per order.
            sendResult();

        }
    };

    /**
     * Builds the start intent for PendingOrderPollingService, carrying the three extras that init
     * reads back when the service starts.
     */
    public static Intent getInstance(Context context, int durationMillis,
                                     int tickMillis, String businessId) {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Instance creation called");
        Intent intent = new Intent(context, PendingOrderPollingService.class);
        intent.putExtra(InputIntent.DURATION_MILLIS.getIntentString(), durationMillis);
        intent.putExtra(InputIntent.TICK_MILLIS.getIntentString(), tickMillis);
        intent.putExtra(InputIntent.BUSINESS_ID.getIntentString(), businessId);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Some component want to bind with the service");
        return null;
    }

    @Override
    public void onCreate() {
        // The view model comes straight from the factory rather than a ViewModelStore, so this
        // service owns the only reference to it.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(OrderPollingNotificationViewModel.class);

        viewModel.getNotificationInfo().observe(this,notificationInfo -> {
            onNotificationUpdated(notificationInfo);
        });

        super.onCreate();
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Pending order polling service has been created".toUpperCase());
        this.orderFetchCallLock = new AtomicBoolean(false);
        this.lastOrderFetchStartTime = new AtomicLong(new Date().getTime());
        // BIND_AUTO_CREATE starts the printer service if needed; until the connection callback
        // fires, printing paths see isPrinterServiceBound as false.
        bindService(new Intent(this, PrinterService.class), printerServiceConnection, Context.BIND_AUTO_CREATE);
        // One Retrofit client built here is reused for every accept PATCH made by
        // markOrderAsAccepted.
        this.retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(ServiceURLHelper.getInstance(this).getServiceURL()).create(RetrofitJalrivikApiService.class);
        this.disposables = new CompositeDisposable();

        // Seeds the shared notification info from the stored count. updatePendingOrderNotification
        // creates that object first, so it is non-null for startForeground even when the settings
        // branch pushes nothing.
        updatePendingOrderNotification(ContextHelper.getTimelyPendingOrderNotification(PendingOrderPollingServiceCommon.this));
        // The foreground notification uses id 1996, the same id that onNotificationUpdated and the
        // cancel in createPendingOrderServiceInfoNotification use, so later updates replace it.
        startForeground(1996, createPendingOrderServiceInfoNotification(pollingServiceNotificationInfo));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG,"Memory is low service might be killed");
    }

    /**
     * Recurring notifications are always reposted; a non-recurring one is reposted only when its
     * header differs, ignoring case, from the last non-recurring header posted. Example: a
     * no-order notice is posted and its header stored; an identical notice on the next tick is
     * skipped; a recurring warning in between resets the stored header to empty, so the next
     * no-order notice is posted again.
     */
    private void onNotificationUpdated(PollingServiceNotificationInfo notificationInfo) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if(notificationInfo.isRecurring() ||
                !notificationInfo.getHeader().equalsIgnoreCase(nonRecurringNotificationVisibleHeader)){
            notificationManager.notify(1996, createPendingOrderServiceInfoNotification(notificationInfo));
            // The reset must come before the recurring check below, so that a newly posted
            // non-recurring header is stored and a recurring one leaves the stored header empty.
            nonRecurringNotificationVisibleHeader = "";
        }
        if(!notificationInfo.isRecurring()){
            nonRecurringNotificationVisibleHeader = notificationInfo.getHeader();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        FirebaseCrashlyticsLogger.log(TAG, "Calling onStartCommand() for service with intent " + intent + " start id "+startId);
        if (intent == null) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "intent is null not starting the service");
            return START_STICKY;
        }
        startPendingOrderService(intent);
        return START_STICKY;
    }

    /**
     * init must run before start because init builds the poller that start then uses.
     */
    private void startPendingOrderService(Intent intent) {
        if (isRunning) {
            return;
        }
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Starting the foreground service task");
        isRunning = true;
        init(intent);
        tickBasedDurationPoller.start();
        registerNewOrderBroadcastReceiver();
        // A partial wake lock keeps the CPU running while the screen is off, so the poller's
        // callbacks keep firing.
        setWakeLock();
    }

    /**
     * businessId can be null when the extra is missing; initiatePendingOrderNotificationFetch then
     * returns without starting a fetch.
     */
    private void init(Intent intent) {
        businessId = intent.getStringExtra(InputIntent.BUSINESS_ID.getIntentString());
        int durationMillis = intent.getIntExtra(InputIntent.DURATION_MILLIS.getIntentString(), 45000);
        int tickMillis = intent.getIntExtra(InputIntent.TICK_MILLIS.getIntentString(), 10000);
        tickBasedDurationPoller = new TickBasedDurationPoller.Builder()
                .setDurationMillis(durationMillis)
                .setTickMillis(tickMillis)
                .setCallback(new TickBasedDurationPollerCallback())
                .build();
    }

    private void setWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "TalbevioBusinessManager::PollingServiceWakeLogTag");
        wakeLock.acquire();
    }

    /**
     * Stops the poller and the receiver first so no new fetch can start, cancels a running fetch,
     * unbinds the printer, announces the stop, cancels in-flight accept requests, then drops the
     * wake lock and removes the foreground notification.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "Destroying service that polls and responds to firebase cloud messages");
        super.onDestroy();
        tearDownFallbackPollers();
        if (lastAsyncTask != null) lastAsyncTask.cancel(true);
        this.isRunning = false;
        unbindService(printerServiceConnection);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(OutputIntent.PENDING_ORDER_POLLING_SERVICE_STOPPED.getIntentString()));
        clearOrderAcceptingObservables();
        try {
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
            isRunning = false;
            stopForeground(true);
        } catch (Exception e) {
            FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, "Error occured when clearing wake lock " + e);
        }
    }

    private void clearOrderAcceptingObservables() {
        // clear disposes every held subscription and leaves the container usable, unlike dispose.
        if (disposables != null && disposables.size() > 0) disposables.clear();
    }

    /**
     * Listens only on LocalBroadcastManager, so only broadcasts sent inside this app with the
     * reload action trigger a fetch.
     */
    private void registerNewOrderBroadcastReceiver() {
        newOrderBroadcastReceiver = new NewOrderBroadcastReceiver();
        IntentFilter newOrderIntentFilter = new IntentFilter(BroadcastType.RELOAD_PURCHASE_ORDERS.getAction());
        LocalBroadcastManager.getInstance(PendingOrderPollingServiceCommon.this).registerReceiver(newOrderBroadcastReceiver, newOrderIntentFilter);
    }

    private void tearDownFallbackPollers() {
        Log.i(TAG, "Tearing down fallback pollers for new orders");
        if (tickBasedDurationPoller != null) tickBasedDurationPoller.stop();
        if (newOrderBroadcastReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(newOrderBroadcastReceiver);
    }

    /**
     * Local broadcast that asks listening screens to refresh the pending view. It is sent when
     * auto-accept is off, when nothing is pending, when unpaid orders are left unaccepted, and
     * after an accept batch completes.
     */
    public void sendResult() {
        Intent intent = new Intent("io.jalrivik.pos.REQUEST_PROCESSED");
        intent.putExtra("io.jalrivik.pos.MSG", "REFRESH_PENDING_VIEW");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void handleNotificationTrigger(int pendingOrderCount) {
        updatePendingOrderNotification(pendingOrderCount);
    }

    /**
     * Chooses one of three notifications. With auto-accept on, a single non-recurring success
     * notice is shown whatever the count. Otherwise, when the pending check is enabled, a count
     * above zero gives a recurring warning, for example body text formatted with 3 for three
     * orders, and zero gives a non-recurring success notice. With the check disabled, nothing is
     * pushed and the previous notification stays.
     */
    private void updatePendingOrderNotification(int pendingOrderCount) {

        if(pollingServiceNotificationInfo == null){
            pollingServiceNotificationInfo = new PollingServiceNotificationInfo();
        }
        if (ContextHelper.getSalesOrderSettings(this).isAutoAcceptPendingOrders()) {
            FirebaseCrashlyticsLogger.log(TAG, "showing single notification for auto accept enabled");
            pollingServiceNotificationInfo.setHeader(String.format(getString(R.string.pending_order_polling_service_auto_accept_header), getString(R.string.app_name)));
            pollingServiceNotificationInfo.setMessage(getString(R.string.pending_order_polling_service_auto_accept_body));
            pollingServiceNotificationInfo.setNotificationStatus(NotificationStatus.SUCCESS);
            pollingServiceNotificationInfo.setRecurring(false);

            viewModel.setNotificationInfo(pollingServiceNotificationInfo);

        } else {
            if (isPendingOrderCheckEnabled()) {
                if (pendingOrderCount > 0) {
                    pollingServiceNotificationInfo.setHeader(String.format(getString(R.string.pending_order_polling_service_unattended_order_header), getString(R.string.app_name)));
                    pollingServiceNotificationInfo.setMessage(String.format(getString(R.string.pending_order_polling_service_unattended_order_body), pendingOrderCount));
                    pollingServiceNotificationInfo.setNotificationStatus(NotificationStatus.WARNING);
                    pollingServiceNotificationInfo.setRecurring(true);

                    viewModel.setNotificationInfo(pollingServiceNotificationInfo);
                } else {
                    FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "No pending orders to notify.");
                    pollingServiceNotificationInfo.setHeader(getString(R.string.pending_order_polling_service_no_order_header));
                    pollingServiceNotificationInfo.setMessage(String.format(getString(R.string.pending_order_polling_service_no_order_body), getString(R.string.app_name)));
                    pollingServiceNotificationInfo.setNotificationStatus(NotificationStatus.SUCCESS);
                    pollingServiceNotificationInfo.setRecurring(false);

                    viewModel.setNotificationInfo(pollingServiceNotificationInfo);
                }

            } else
                Log.d(TAG, "Pending Order Notification visibility disabled in settings menu");
        }
    }

    /**
     * A stored model decides; only when none is stored does the boolean resource default apply.
     */
    private boolean isPendingOrderCheckEnabled() {
        PendingOrderCheckModel pendingOrderCheckModel = ContextHelper.getPendingOrderCheckModel(this);
        boolean defaultValue = getResources().getBoolean(R.bool.check_pending_order_default);
        if (pendingOrderCheckModel != null) {
            return pendingOrderCheckModel.isEnableStatus();
        }
        return defaultValue;
    }

    /**
     * Example: a fetch starts at t=0 and never calls back. At t=30000 the lock is still held, so
     * the call is skipped. At t=61000 the difference exceeds 60000, so the task is cancelled and
     * the lock cleared, and compareAndSet then claims it for a new fetch. The start time is
     * updated only when a fetch actually begins.
     */
    private void handlePendingOrderFetch() {
        long timeDifferenceSinceLastCall = new Date().getTime() - lastOrderFetchStartTime.get();
        if (timeDifferenceSinceLastCall > ORDER_FETCH_CALL_LOCK_RESET_MILLIS) {
            Log.i(TAG, "Resetting order fetch lock since previous fetch has taken too long to respond");
            if (lastAsyncTask != null) lastAsyncTask.cancel(true);
            orderFetchCallLock.set(false);
        }
        if (orderFetchCallLock.compareAndSet(false, true)) {
            Log.i(TAG, "Initializing pending order fetch, auto accepting and printing functions");
            lastOrderFetchStartTime.set(new Date().getTime());
            initiatePendingOrderNotificationFetch();
        } else {
            Log.i(TAG, "Not executing a pending order fetch due to already executing process");
        }
    }

    /**
     * Returns without creating a task when there is no business id or the merchant token is empty;
     * otherwise the callback reports the outcome.
     */
    private void initiatePendingOrderNotificationFetch() {
        Log.d(TAG, "Initializing pending order fetch");
        String jalrivikMerchantToken = ContextHelper.getJalrivikMerchantToken(this);
        if (businessId == null || jalrivikMerchantToken.isEmpty()) return;
        lastAsyncTask = new PurchaseOrderPendingCheckAsyncTaskV2(businessId,
                ServiceURLHelper.getInstance(this).getServiceURL(),
                jalrivikMerchantToken,
                new PendingOrderFetchCallback())
                .execute();
    }

    /**
     * Already-accepted orders are printed first. Pending ones are then auto-accepted, and those
     * print later through the observer. The stored count is written last from this same response,
     * so it still includes orders whose accept requests have not yet finished.
     */
    private void handlePendingOrderFetchResponse(PurchaseOrderResponse purchaseOrderResponse) {
        handleKitchenPrint(purchaseOrderResponse);
        handleAutoAcceptNewOrders(purchaseOrderResponse);
        updateCurbsideOrderPrefs(purchaseOrderResponse);
        updateLocalPendingOrderCount(purchaseOrderResponse);
    }

    /**
     * The count saved here is what the next tick reads in TickBasedDurationPollerCallback.onTick.
     */
    private void updateLocalPendingOrderCount(PurchaseOrderResponse purchaseOrderResponse) {
        long pendingOrderCount = Stream.of(purchaseOrderResponse.getPurchases())
                .filter(singleResponse -> singleResponse.getPurchaseStatus().equals("PENDING"))
                .count();
        ContextHelper.saveTimelyPendingOrderNotification(getApplicationContext(), (int) pendingOrderCount);
    }

    /**
     * Among curbside-arrived orders, those whose isOngoing is false are marked seen, and ongoing
     * ones are recorded as arrivals, which may trigger a notification broadcast.
     */
    private void updateCurbsideOrderPrefs(PurchaseOrderResponse purchaseOrderResponse) {
        Map<Boolean, List<PurchaseOrderSingleResponse>> orderMappedByArrivalStatus = Stream.of(purchaseOrderResponse.getPurchases())
                .filter(PurchaseCriteriaFactory.CURBSIDE_ARRIVED)
                .collect(Collectors.partitioningBy(PurchaseOrderSingleResponse::isOngoing));

        updateOrdersAsSeen(orderMappedByArrivalStatus.get(false));
        notifyNewArrivalsIfPresent(updateNewCurbsideArrivals(orderMappedByArrivalStatus.get(true)));
    }

    /**
     * Broadcasts only when at least one arrival id is missing from the seen set, and then sends a
     * single intent carrying the status of the first element the set yields. Example: arrivals {A,
     * B} with seen {A} fail containsAll, so one broadcast is sent. An empty arrival set passes
     * containsAll and returns early.
     */
    private void notifyNewArrivalsIfPresent(Set<CurbsideArrivalPref> arrivalPrefs) {
        Set<String> seenArrivals = ContextHelper.getCurbsideArrivalSeenOrders(getApplicationContext());
        Set<String> allArrivals = Stream.of(arrivalPrefs).map(CurbsideArrivalPref::getTransactionId).collect(Collectors.toSet());
        if (seenArrivals.containsAll(allArrivals)) {
            Log.i(TAG, "No new curbside arrivals to notify");
            return;
        }
        Stream.of(arrivalPrefs).findFirst().ifPresent(singleArrival ->
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        CurbsideArrivedReceiver.getBroadcastIntent(singleArrival.getOrderStatus())));
    }

    /**
     * With no ongoing arrivals, the stored arrival set is returned unchanged; otherwise a pref is
     * built from each order's transaction id and status, and the result of storing them is
     * returned.
     */
    private Set<CurbsideArrivalPref> updateNewCurbsideArrivals(List<PurchaseOrderSingleResponse> orderResponses) {
        if (orderResponses == null || orderResponses.isEmpty()) return ContextHelper.getCurbsideArrivedOrders(getApplicationContext());
        Set<CurbsideArrivalPref> arrivalPrefs = Stream.of(orderResponses)
                .map(response -> new CurbsideArrivalPref(response.getTransactionId(), response.getPurchaseStatus()))
                .collect(Collectors.toSet());
        return ContextHelper.updateCurbsideArrivedOrders(getApplicationContext(), arrivalPrefs);
    }

    /**
     * Null or empty input leaves the seen set untouched; otherwise the transaction ids of these
     * arrivals are added through ContextHelper.
     */
    private void updateOrdersAsSeen(List<PurchaseOrderSingleResponse> closedPurchaseOrdersWithCurbsideArrival) {
        if (closedPurchaseOrdersWithCurbsideArrival == null || closedPurchaseOrdersWithCurbsideArrival.isEmpty()) return;

        Set<String> previouslyArrivedOrderIds = Stream.of(closedPurchaseOrdersWithCurbsideArrival)
                .map(PurchaseOrderSingleResponse::getTransactionId)
                .collect(Collectors.toSet());

        ContextHelper.updateCustomerCurbsideArrivalSeen(getApplicationContext(), previouslyArrivedOrderIds);
    }

    /**
     * Prints only orders whose status is ACCEPTED and that are not gift-card orders; if the
     * printer service is not bound yet, this cycle prints nothing.
     */
    private void handleKitchenPrint(PurchaseOrderResponse purchaseOrderResponse) {
        if (isPrinterServiceBound) {
            doKitchenPrint(Stream.of(purchaseOrderResponse.getPurchases())
                    .filter(singleResponse -> singleResponse.getPurchaseStatus().equals("ACCEPTED"))
                    .filter(PurchaseOrderUtil::isNotGiftCardOrder)
                    .collect(Collectors.toList()));
        } else
            Log.i(TAG, "Printer Service is not bound. Unable to submit print jobs");
    }

    /**
     * Entry point used by the accept observer for orders that were just accepted.
     */
    protected void doKitchenPrintForNewOrdersAccepted(List<PurchaseOrderSingleResponse> newPurchaseOrderResponses) {
        doKitchenPrint(newPurchaseOrderResponses);
    }

    /**
     * With auto print off, nothing happens. With neither printer configured, a warning toast is
     * shown. A configured kitchen printer takes the receipt path even when a label printer is also
     * configured; only when just the label printer exists are labels printed. On the receipt path,
     * one receipt per order is built with the configured copy count, receipts whose job id is
     * already recorded are dropped, and table orders are trimmed to unprinted line items.
     */
    private void doKitchenPrint(List<PurchaseOrderSingleResponse> nonGiftCardAcceptedPurchaseOrderResponses) {
        boolean autoPrintOrderThroughSettings = printerService.isAutoPrintAcceptedKitchenReceipt();
        Log.i(TAG, "Auto printing of accepted orders status: [" + autoPrintOrderThroughSettings + "]");
        boolean isKitchenPrinterConfigured = printerService.isKitchenPrinterConfigured();
        boolean isLabelPrinterConfigured = printerService.isLabelPrinterConfigured();
        int numberOfCopiesOfKitchenReceipt =
                BusinessHelper.getInstance(getApplicationContext())
                        .getConfigurationInt(BusinessConfiguration.RECEIPT_ORDER_NUMBER_OF_COPIES);
        if (autoPrintOrderThroughSettings) {
            if (!isKitchenPrinterConfigured && !isLabelPrinterConfigured) {
                String noKitchenPrinterInfo = getString(R.string.pending_order_no_kitchen_printers_configured_txt);
                Log.w(TAG, "No kitchen printers have been configured.");
                UIHelper.showToast(noKitchenPrinterInfo, this, UIHelper.CustomToastType.WARNING, Toast.LENGTH_SHORT);
            } else if (isKitchenPrinterConfigured) {
                List<KitchenReceipt> allAcceptedKitchenReceipts =
                        validateAndFilterLineItemsFromPrint(Stream.of(nonGiftCardAcceptedPurchaseOrderResponses)
                                .filter(PurchaseOrderUtil::isNotGiftCardOrder)
                                .map(singleResponse -> new ExtendedSingleLabelCreator(singleResponse, this).getKitchenReceipt(false, numberOfCopiesOfKitchenReceipt))
                                .filter(kitchenReceipt -> {
                                    String printJobId = kitchenReceipt.getPrintJobId();
                                    Log.d(TAG, String.format("doKitchenPrint: kitchen receipt id to be printed [%s]", printJobId));
                                    // Despite its name, this is true when the job id is not yet
                                    // recorded, and the filter keeps exactly those receipts.
                                    boolean isKitchenReceiptAlreadyPrinted = !labelAlreadyPrinted(printJobId);

                                    Log.d(TAG,String.format("doKitchenPrint: kitchen print not already printed : [%s] ",isKitchenReceiptAlreadyPrinted));
                                    return isKitchenReceiptAlreadyPrinted;
                                })
                                .collect(Collectors.toList()));

                submitKitchenReceiptPrintJobs(allAcceptedKitchenReceipts);
            } else {
                List<Label> listOfLabels = new ArrayList<>();
                // Each order can yield several labels, so all of them are flattened into one list
                // before filtering by print job id.
                Stream.of(nonGiftCardAcceptedPurchaseOrderResponses).map(singleResponse ->
                        new LabelsCreator(singleResponse, this, false).getListOfLabels())
                        .forEach(listOfLabels::addAll);
                submitKitchenLabelPrintJobs(Stream.of(listOfLabels)
                        .filter(labelData -> !labelAlreadyPrinted(labelData.getPrintJobId()))
                        .collect(Collectors.toList()));
            }
        } else {
            Log.i(TAG, "Auto printing of orders is disabled.");
        }
    }

    /**
     * Opens a Realm instance per call and closes it in finally. Any exception is logged and
     * treated as not printed, so the job will still be submitted.
     */
    private boolean labelAlreadyPrinted(String lineItemId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            return new PrintedKitchenReceiptJobRepository(realm).containsPrintJob(lineItemId);
        } catch (Exception e) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, e.getMessage());
        } finally {
            if (realm != null) realm.close();
        }
        return false;
    }

    /**
     * copyFromRealm detaches the record so it stays readable after the finally block closes the
     * Realm; a missing record or any exception yields an empty Optional.
     */
    private Optional<PrintedTableOrderKitchenReceiptJobData> getTableOrderKitchenPrintedLineItems(String transactionId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            PrintedTableOrderKitchenReceiptJobData printedTableOrderKitchenReceiptJobData = new PrintedTableOrderKitchenReceiptJobRepository(realm).getPrintJobsForTransactionId(transactionId);
            if (printedTableOrderKitchenReceiptJobData == null) {
                return Optional.empty();
            }

            return Optional.of(realm.copyFromRealm(printedTableOrderKitchenReceiptJobData));
        } catch (Exception e) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, e.getMessage());
        } finally {
            if (realm != null) realm.close();
        }
        return Optional.empty();
    }

    /**
     * Receipts without a table number, or with no earlier print record for their transaction, pass
     * through unchanged. For the rest, an entry is kept only when no recorded id matches its line
     * item id, ignoring case, and the receipt is mutated to hold only those entries. Example:
     * recorded [L1, L2] and current [L1, L2, L3] give a receipt holding only L3; if every entry
     * was printed before, the receipt is dropped.
     */
    private List<KitchenReceipt> validateAndFilterLineItemsFromPrint(List<KitchenReceipt> allKitchenReceipt) {
        List<KitchenReceipt> allAcceptedKitchenReceipts = new ArrayList<>();

        for (KitchenReceipt kitchenReceipt : allKitchenReceipt) {
            if (StringUtils.isNotEmpty(kitchenReceipt.getTableNumber())) {
                Optional<PrintedTableOrderKitchenReceiptJobData> previousPrintedTableOrderKitchenReceiptJobData = getTableOrderKitchenPrintedLineItems(kitchenReceipt.getTransactionID());

                if (previousPrintedTableOrderKitchenReceiptJobData.isPresent() && StringUtils.isNotEmpty(kitchenReceipt.getTableNumber())) {
                    RealmList<String> printedLineItemIds = previousPrintedTableOrderKitchenReceiptJobData.get().getPrintedLineItemIds();

                    ArrayList<PurchaseEntriesForExtendedLabel> allLineItemsOfCurrentOrder = kitchenReceipt.getPurchaseOrderEntryList();


                    ArrayList<PurchaseEntriesForExtendedLabel> newKitchenReceiptPurchaseODOEntries = new ArrayList<>();
                    Stream.of(allLineItemsOfCurrentOrder).forEach(receiptPurchaseODOEntry -> {
                        // anyMatch is true when this entry was printed before, so only entries
                        // with no match are added below.
                        boolean newLineItemFound = Stream.of(printedLineItemIds)
                                .anyMatch(printedLineItemId ->
                                        receiptPurchaseODOEntry.getLineItemId()
                                                .equalsIgnoreCase(printedLineItemId));

                        if (!newLineItemFound) {
                            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, String.format("New Line Item found [%s] adding to print list for order [%s]",
                                    receiptPurchaseODOEntry.getLineItemId(), kitchenReceipt.getTransactionID()));
                            newKitchenReceiptPurchaseODOEntries.add(receiptPurchaseODOEntry);
                        }
                    });

                    kitchenReceipt.setPurchaseOrderEntryList(newKitchenReceiptPurchaseODOEntries);
                    if (!newKitchenReceiptPurchaseODOEntries.isEmpty()) allAcceptedKitchenReceipts.add(kitchenReceipt);
                } else {
                    allAcceptedKitchenReceipts.add(kitchenReceipt);
                }
            } else {
                allAcceptedKitchenReceipts.add(kitchenReceipt);
            }
        }

        return allAcceptedKitchenReceipts;
    }

    /**
     * Checks the print-job repository again right before each submission, so a job recorded since
     * the earlier filter is not sent twice.
     */
    private void submitKitchenReceiptPrintJobs(List<KitchenReceipt> allAcceptedKitchenReceipts) {
        Stream.of(allAcceptedKitchenReceipts)
                .filter(kitchenReceipt -> !labelAlreadyPrinted(kitchenReceipt.getPrintJobId()))
                .forEach(kitchenReceipt -> printerService.printKitchenReceipt(kitchenReceipt));
    }

    private void submitKitchenLabelPrintJobs(List<Label> allKitchenLabels) {
        Stream.of(allKitchenLabels)
                .filter(labelData -> !labelAlreadyPrinted(labelData.getPrintJobId()))
                .forEach(labelData -> printerService.printLabel(labelData));
    }

    /**
     * With both settings off, or nothing pending, the method only sends a refresh. The paid-only
     * setting takes precedence over general auto-accept when both are on, and accepts only pending
     * orders whose payment channel is non-blank. Example: 5 pending with 3 paid accepts 3 and,
     * because 2 remain, refreshes now; the accept batch refreshes again on completion. If all 5
     * are paid, only the batch's completion refreshes; if none are, nothing is sent and the
     * immediate refresh covers it.
     */
    private void handleAutoAcceptNewOrders(PurchaseOrderResponse purchaseOrderResponse) {
        SalesOrderSettings salesOrderSettings = ContextHelper.getSalesOrderSettings(this);
        boolean autoAcceptOrdersThroughSettings = salesOrderSettings.isAutoAcceptPendingOrders();
        boolean autoAcceptOnlyPaidOrders = salesOrderSettings.isAutoAcceptOnlyPaidOrders();
        Log.i(TAG, "Detected autoAcceptNewOrders: [" + autoAcceptOrdersThroughSettings + "] and autoAcceptOnlyPaidOrders: [" + autoAcceptOnlyPaidOrders + "]");
        if (!autoAcceptOrdersThroughSettings && !autoAcceptOnlyPaidOrders) {
            sendResult();
            return;
        }

        List<PurchaseOrderSingleResponse> pendingOrders = Stream.of(purchaseOrderResponse.getPurchases())
                .filter(singleResponse -> singleResponse.getPurchaseStatus().equals("PENDING"))
                .collect(Collectors.toList());

        if (pendingOrders.isEmpty()) {
            sendResult();
            return;
        }
        if (autoAcceptOnlyPaidOrders) {

            List<PurchaseOrderSingleResponse> pendingValidPaidOrders = Stream.of(pendingOrders)
                    .filter(purchaseOrderSingleResponse -> purchaseOrderSingleResponse.getPayment() != null)
                    .filter(purchaseOrderSingleResponse -> purchaseOrderSingleResponse.getPayment().getPaymentChannel() != null)
                    .filter(purchaseOrderSingleResponse -> !purchaseOrderSingleResponse.getPayment().getPaymentChannel().trim().isEmpty())
                    .collect(Collectors.toList());

            batchMarkOrderAsAccepted(pendingValidPaidOrders);
            if (pendingOrders.size() - pendingValidPaidOrders.size() > 0) {
                sendResult();
            }
        } else {
            batchMarkOrderAsAccepted(pendingOrders);
        }
    }

    /**
     * Builds a single JSON Patch replace of /purchaseStatus with ACCEPTED, using the order's own
     * business id, which shadows the field. Nothing is sent until subscription. doOnSubscribe adds
     * the subscription to the container so onDestroy can cancel it, and subscribeOn moves the
     * network call onto the io scheduler.
     */
    private Observable<Response<PurchaseOrderUpdateResponse>> markOrderAsAccepted(PurchaseOrderSingleResponse orderResponse) {
        String jalrivikMerchantToken = ContextHelper.getFormattedJalrivikMerchantToken(this);
        String transactionId = orderResponse.getTransactionId();
        String businessId = orderResponse.getBusinessId();
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setValue("ACCEPTED");
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/purchaseStatus");
        PatchItemEntry[] patchList = {patchItemEntry};
        return retrofitJalrivikApiService.changeOrderStatus(businessId, transactionId, jalrivikMerchantToken, patchList)
                .doOnSubscribe(disposable -> disposables.add(disposable))
                .subscribeOn(Schedulers.io());
    }

    /**
     * An empty list subscribes nothing, so the observer's onComplete refresh does not fire;
     * callers send their own refresh for that case. merge runs all requests concurrently and feeds
     * every result to the one shared observer.
     */
    private void batchMarkOrderAsAccepted(List<PurchaseOrderSingleResponse> validPurchaseOrderResponses) {

        if (validPurchaseOrderResponses.size() > 0) {
            List<Observable<Response<PurchaseOrderUpdateResponse>>> allObservables =
                    Stream.of(validPurchaseOrderResponses)
                            .map(this::markOrderAsAccepted)
                            .collect(Collectors.toList());
            Observable.merge(allObservables).subscribe(orderStatueChangeObserver);
        }
    }

    /**
     * For recurring info, the existing notification with id 1996 is cancelled first, so the new
     * one is posted fresh instead of updated in place.
     */
    private Notification createPendingOrderServiceInfoNotification(PollingServiceNotificationInfo notificationInfo) {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "showing notification count");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationInfo.isRecurring())
            notificationManager.cancel(1996);

        final String POLLING_SERVICE_CHANNEL_ID = "Order-Checking-Service-Info-Notification";
        Notification.Builder notificationBuilder;
        // From Android O, notifications need a channel; creating a channel whose id already exists
        // does not reset its importance or sound, so this repeated call only re-registers it.
        // Colour and large icon then follow the status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://io.talbevio.merchant.standalone/raw/notification_sound_new");

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(POLLING_SERVICE_CHANNEL_ID, "Order Checking Information Service", importance);
            notificationChannel.setDescription("All information regarding the new orders and auto printing of kitchen receipt will be notified through this channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setSound(soundUri, null);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(this, POLLING_SERVICE_CHANNEL_ID);

            notificationBuilder
                    .setColor(getApplicationContext().getResources().getColor(R.color.cherry_dark_red_without_opacity, null))
                    .setVisibility(Notification.VISIBILITY_PUBLIC);

            switch (notificationInfo.getNotificationStatus()) {
                case ERROR:
                    notificationBuilder
                            .setColor(getApplicationContext().getResources().getColor(R.color.error_label, null))
                            .setLargeIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_error_red));
                    break;
                case WARNING:
                    notificationBuilder
                            .setColor(getApplicationContext().getResources().getColor(R.color.warning_label, null))
                            .setLargeIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_warning_icon_amber));
                    break;
                case SUCCESS:
                    notificationBuilder
                            .setColor(getApplicationContext().getResources().getColor(R.color.success_label, null))
                            .setLargeIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_checked_green));
                    break;
            }

        } else {
            // Before Android O there are no channels: the builder takes no channel id, and the
            // large icon is decoded to a bitmap instead of an Icon.
            notificationBuilder = new Notification.Builder(this);

            switch (notificationInfo.getNotificationStatus()){
                case ERROR:
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_error_red));
                    break;
                case WARNING:
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_warning_icon_amber));
                    break;
                case SUCCESS:
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_checked_green));
                    break;
            }
        }

        // Tapping the notification opens the purchase order list with its parent back stack;
        // request code 0 with FLAG_UPDATE_CURRENT makes each build update the same pending intent.
        Intent purchaseOrderListIntent = PurchaseOrderListActivity.getInstance(this);
        purchaseOrderListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(purchaseOrderListIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = Uri.parse("android.resource://io.talbevio.merchant.standalone/raw/notification_sound_new");

        // setPriority only affects versions before O; from O the channel importance set above
        // applies.
        return notificationBuilder.setContentTitle(notificationInfo.getHeader())
                .setContentText(notificationInfo.getMessage())
                .setSmallIcon(R.mipmap.ic_launcher_notification)
                .setSound(soundUri)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setTicker(notificationInfo.getMessage())
                .setPriority(Notification.PRIORITY_HIGH)
                .build();
    }

    /**
     * onTick only refreshes the notification from the stored count and never calls the network;
     * onDurationComplete is the path that triggers an API fetch.
     */
    private class TickBasedDurationPollerCallback implements TickBasedDurationPoller.Callback {

        @Override
        public void onTick() {
            Log.i(TAG, "Pending order notification tick() received. Showing order count notification");
            int pendingOrderCountFromPreference = ContextHelper.getTimelyPendingOrderNotification(PendingOrderPollingServiceCommon.this);
            handleNotificationTrigger(pendingOrderCountFromPreference);
        }

        @Override
        public void onDurationComplete() {
            Log.i(TAG, "Pending order fallback duration reached. Polling from API");
            handlePendingOrderFetch();
        }
    }

    private class NewOrderBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "Pending order update detected. Fetching from API");
            // Resetting the poller restarts its duration after a pushed reload, so the timed
            // fallback fetch does not follow right behind this one; the fetch lock still applies.
            tickBasedDurationPoller.reset();
            handlePendingOrderFetch();
        }
    }

    /**
     * Fills printerService on connect; on disconnect only the bound flag is cleared, which stops
     * handleKitchenPrint from submitting jobs.
     */
    private final class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PrinterService.PrinterBinder binder = (PrinterService.PrinterBinder) iBinder;
            printerService = binder.getService();
            isPrinterServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            isPrinterServiceBound = false;
        }
    }

    private class PendingOrderFetchCallback implements AsyncTaskCallbackV2<PurchaseOrderResponse> {
        @Override
        public void onTaskCompleted(PurchaseOrderResponse purchaseOrderResponse) {
            Log.i(TAG, "Pending order fetch complete");
            // The lock is released before the response is handled, so a new fetch may start while
            // this response is still being printed and accepted.
            orderFetchCallLock.set(false);
            handlePendingOrderFetchResponse(purchaseOrderResponse);
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            Log.i(TAG, "Error occurred while fetching pending orders " + errorResponse);
            // On error only the lock is released; the stored pending count and the notification
            // keep their previous values.
            orderFetchCallLock.set(false);
        }
    }
}
