/*
 * Sets up process-wide services when the app process starts, and ties the supervision of
 * background services to whether the app is in the foreground. onCreate stores the singleton and
 * registers itself with ProcessLifecycleOwner. It then initialises icon fonts, Realm and
 * Crashlytics, schedules a daily printing-queue job and applies the night-mode theme. Each move to
 * the foreground registers local-broadcast listeners and starts the cloud messaging, pending-order
 * polling and printer services. Each of those listeners restarts its service when that service
 * broadcasts that it stopped. Moving to the background only unregisters the terminal payment
 * listener.
 */
package io.jalrivik.pos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.ionicons_typeface_library.Ionicons;

import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.preferences.ThemePreference;
import io.jalrivik.pos.service.CloudMessageService;
import io.jalrivik.pos.service.PendingOrderPollingServiceCommon;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.service.ServiceManager;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.broadcastReceiver.ConnectivityReceiver;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.terminal.CloudTerminalPayment;
import io.jalrivik.pos.worker.PrintingQueueWorker;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

public class Application extends MultiDexApplication implements LifecycleObserver {

    /**
     * Set once in onCreate and read through getInstance; null until the platform has created the
     * Application.
     */
    private static Application mInstance;
    /**
     * Listeners are kept as fields so the exact instance registered with LocalBroadcastManager can
     * later be passed to unregisterReceiver; each register call replaces the stored reference.
     */
    private BroadcastReceiver cloudMessageAvailabilityListener;
    private BroadcastReceiver printerServiceAvailabilityListener;
    private BroadcastReceiver pendingOrderPollingAvailabilityListener;
    private BroadcastReceiver terminalPaymentNotificationListener;

    private final static String TAG =Application.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Registered first so ProcessLifecycleOwner can deliver ON_START and ON_STOP to
        // onForeground and onBackground; those events arrive when the first activity starts, after
        // onCreate has returned.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        initializeIconics();
        // Realm must be initialised before any code opens a Realm with the default configuration
        // set in initializeRealm.
        initializeRealm();
        initializeCrashlytics();
        initializeMaintenanceTasks();
        setupApplicationTheme();
    }

    /**
     * Applies the stored night-mode setting app-wide before any activity is created, so every
     * activity opens in the chosen theme.
     */
    private void setupApplicationTheme() {
        ThemePreference themePreference = new ThemePreference(this);
        AppCompatDelegate.setDefaultNightMode(themePreference.getThemeFromPreference());
    }

    /**
     * Schedules PrintingQueueWorker through WorkManager to run about every 24 hours; each call
     * enqueues a separate periodic request.
     */
    public void initializeMaintenanceTasks(){
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(PrintingQueueWorker.class, 24, TimeUnit.HOURS)
                        .build();
        WorkManager.getInstance().enqueue(workRequest);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        Log.i(TAG, "Lifecycle event app foregrounded is called. Initializing lifecycle dependent components.");
        setupCloudMessagingService();
        startTerminalPaymentListener();
        setupFallbackPolling();
        setupPrinterService();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        Log.i(TAG, "Lifecycle event app backgrounded is called. Deinitializing lifecycle dependent components.");
        stopTerminalPaymentService();
    }

    /**
     * Collection is switched on unconditionally. The user id and the custom keys (business id,
     * email, name and device serial) are attached only when stored business info exists, so
     * reports from a device without it carry no business identity.
     */
    private void initializeCrashlytics(){
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
        Business businessInfo = ContextHelper.getBusinessInfo(this);
        if(businessInfo != null){
            crashlytics.setUserId(businessInfo.getId());
            crashlytics.setCustomKey("business-id",businessInfo.getId());
            crashlytics.setCustomKey("user-email",businessInfo.getEmail());
            crashlytics.setCustomKey("business-name",businessInfo.getName());
            crashlytics.setCustomKey("system-id", DeviceSerialUtil.getDeviceSerial(this));
        }
    }

    private void initializeRealm(){
        Realm.init(this);
        // With deleteRealmIfMigrationNeeded, Realm discards the local database instead of
        // migrating it when the schema changes, so locally stored data is lost across such an
        // upgrade.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Registers the Ionicons and FontAwesome fonts with Iconics so icons from those two sets can
     * be rendered.
     */
    private void initializeIconics(){
        Iconics.init(getApplicationContext());
        Iconics.registerFont(new Ionicons());
        Iconics.registerFont(new FontAwesome());
    }

    /**
     * The stop listener is registered before the service is started, so a stop broadcast sent soon
     * after startup still finds a receiver.
     */
    private void setupCloudMessagingService(){
        registerCloudServiceAvailabilityListener();
        ServiceManager.startCloudMessageService(this);
    }

    private void startTerminalPaymentListener(){
        registerTerminalPaymentListener();
    }

    private void stopTerminalPaymentService(){
        stopTerminalPaymentListener();
    }

    private void setupFallbackPolling() {
        registerPendingOrderPollingAvailabilityListener();
        ServiceManager.startPendingOrderPollingService(this);
    }

    private void setupPrinterService(){
        registerPrinterServiceAvailabilityListener();
        ServiceManager.startPrinterService(this);
    }

    @SuppressWarnings("unused")
    private void stopCloudMessagingService(){
        if(cloudMessageAvailabilityListener != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cloudMessageAvailabilityListener);
        }
        ServiceManager.stopCloudMessageService(this);
    }

    @SuppressWarnings("unused")
    private void stopPendingOrderFallbackPoller(){
        if(pendingOrderPollingAvailabilityListener != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pendingOrderPollingAvailabilityListener);
        }
        ServiceManager.stopPendingOrderPollingService(this);
    }

    @SuppressWarnings("unused")
    private void stopPrinterService(){
        if(printerServiceAvailabilityListener != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(printerServiceAvailabilityListener);
        }
        ServiceManager.stopPrinterService(this);
    }

    /**
     * Matches only the cloud message service's stopped action; LocalBroadcastManager delivers it
     * only within this process.
     */
    private void registerCloudServiceAvailabilityListener(){
        cloudMessageAvailabilityListener = new CloudMessageAvailabilityListener();
        IntentFilter serviceIntentFilter = new IntentFilter(CloudMessageService.OutputIntent.CLOUD_MESSAGE_SERVICE_STOPPED.getIntentString());
        LocalBroadcastManager.getInstance(this).registerReceiver(cloudMessageAvailabilityListener,serviceIntentFilter);
    }

    /**
     * Stores the receiver in terminalPaymentNotificationListener before registering it, so
     * onBackground can unregister the same instance; it reacts to the
     * TRAN_CLOUD_TRANSACTION_UPDATE action.
     */
    private void registerTerminalPaymentListener(){
        CloudTerminalPayment.TerminalPaymentNotificationBroadCastReceiver terminalPaymentOperationBroadcastReceiver = new CloudTerminalPayment.TerminalPaymentNotificationBroadCastReceiver();
        terminalPaymentNotificationListener = terminalPaymentOperationBroadcastReceiver;
        IntentFilter broadcastIntentFilter = new IntentFilter(BroadcastType.TRAN_CLOUD_TRANSACTION_UPDATE.getAction());
        LocalBroadcastManager.getInstance(this).registerReceiver(terminalPaymentOperationBroadcastReceiver,broadcastIntentFilter);
    }

    /**
     * The field is null if the app is backgrounded without ever having reached the foreground, and
     * the null check skips the call in that case.
     */
    private void stopTerminalPaymentListener(){
        if(terminalPaymentNotificationListener != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(terminalPaymentNotificationListener);
        }
    }

    private void registerPendingOrderPollingAvailabilityListener(){
        pendingOrderPollingAvailabilityListener = new PendingOrderPollingAvailabilityListener();
        IntentFilter serviceIntentFilter = new IntentFilter(PendingOrderPollingServiceCommon.OutputIntent.PENDING_ORDER_POLLING_SERVICE_STOPPED.getIntentString());
        LocalBroadcastManager.getInstance(this).registerReceiver(pendingOrderPollingAvailabilityListener,serviceIntentFilter);
    }

    private void registerPrinterServiceAvailabilityListener(){
        printerServiceAvailabilityListener = new PrinterServiceAvailabilityListener();
        IntentFilter serviceIntentFilter = new IntentFilter(PrinterService.OutputIntent.PRINTER_SERVICE_STOPPED.getIntentString());
        LocalBroadcastManager.getInstance(this).registerReceiver(printerServiceAvailabilityListener,serviceIntentFilter);
    }

    /**
     * Returns the instance stored in onCreate.
     */
    public static synchronized Application getInstance() {
        return mInstance;
    }

    /**
     * Writes a static field on ConnectivityReceiver, so only one listener is held at a time and
     * each call replaces the previous one, whichever screen set it.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Restarts the cloud message service each time it announces that it stopped;
     * LocalBroadcastManager runs this on the main thread, once per stop broadcast, for as long as
     * the listener stays registered.
     */
    private final class CloudMessageAvailabilityListener extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG,"CloudMessageService has been destroyed. Attempting to restart.");
            ServiceManager.startCloudMessageService(Application.this);
        }
    }

    /**
     * Restarts the pending-order polling service each time it broadcasts that it stopped.
     */
    private final class PendingOrderPollingAvailabilityListener extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG,"PendingOrderPollingService has been destroyed. Attempting to restart.");
            ServiceManager.startPendingOrderPollingService(Application.this);
        }
    }

    /**
     * Restarts the printer service each time it broadcasts that it stopped.
     */
    private final class PrinterServiceAvailabilityListener extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG,"PrinterService has been destroyed. Attempting to restart.");
            ServiceManager.startPrinterService(Application.this);
        }
    }
}
