/*
 * Runs an Android service that receives cloud push messages for one business and turns them into
 * on-screen notifications and in-process broadcasts. The starting intent, built by getInstance,
 * carries the business id and a display type. The first onStartCommand uses them to wire two
 * receivers to four subscribers and to pick a view handler. Subscribers call back through the
 * Notifiable methods: post puts notification data into a small bounded queue, and broadcast sends
 * data straight out through LocalBroadcastManager. A self-rescheduling runnable on the main looper
 * takes items off the queue one at a time, and onDestroy tears down receivers, view handler and
 * polling loop, then announces the stop.
 */
package io.jalrivik.pos.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.cloud.dto.CommonBmData;
import io.jalrivik.pos.cloud.dto.DeviceSpecificBmData;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.cloud.notification.Notifiable;
import io.jalrivik.pos.cloud.notification.data.BroadcastData;
import io.jalrivik.pos.cloud.notification.data.NotificationData;
import io.jalrivik.pos.cloud.notification.display.ChatheadNotificationHandler;
import io.jalrivik.pos.cloud.notification.display.NotificationDisplayType;
import io.jalrivik.pos.cloud.notification.display.NotificationViewHandler;
import io.jalrivik.pos.cloud.notification.display.StubNotificationViewHandler;
import io.jalrivik.pos.cloud.notification.receiver.CommonFirCloudReceiver;
import io.jalrivik.pos.cloud.notification.receiver.DeviceSpecificFirCloudReceiver;
import io.jalrivik.pos.cloud.notification.receiver.FirCloudReceiver;
import io.jalrivik.pos.cloud.notification.subscribers.CallWaiterSubscriber;
import io.jalrivik.pos.cloud.notification.subscribers.CustomerCurbsideArrivedSubscriber;
import io.jalrivik.pos.cloud.notification.subscribers.NewOrderSubscriber;
import io.jalrivik.pos.cloud.notification.subscribers.TerminalOrdersSubscriber;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class CloudMessageService extends Service implements Notifiable {
    private static final String TAG = CloudMessageService.class.getSimpleName();
    /**
     * Capacity of the notification queue; once five items are waiting, post drops further data
     * rather than blocking the caller.
     */
    private static final int MESSAGE_QUEUE_SIZE = 5;
    /**
     * Gap between two queue polls, so at most one notification is shown every six seconds; for
     * example, three messages that arrive together are shown about 0, 6 and 12 seconds apart.
     */
    private static final long NOTIFICATION_DELAY_MILLIS = 6000L;

    private BlockingQueue<NotificationData> cloudMessageQueue;
    private SubscriberHandler subscriberHandler;

    /**
     * Set on the first onStartCommand and cleared in onDestroy, so receivers and the view handler
     * are built only once per service instance.
     */
    private boolean isRunning;

    /**
     * Handler bound to the looper of the thread that ran onCreate, which for a service is the main
     * thread, so notifications are shown on that thread.
     */
    private Handler queuePollingHandler;
    private Runnable pollScheduler;

    private NotificationViewHandler notificationViewHandler;

    private String businessId;

    /**
     * Builds the intent that starts this service; the caller passes it to startService.
     * onStartCommand reads the display type under DISPLAY_TYPE_KEY and the business id under the
     * InputIntent key, so both keys must match those reads.
     */
    public static Intent getInstance(Context context, @NonNull String businessId,
                                     NotificationDisplayType displayType) {
        FirebaseCrashlyticsLogger.log(TAG, String.format("Initializing cloud message services " +
                "get instance for business [%s]", businessId));
        Intent intent = new Intent(context, CloudMessageService.class);
        intent.putExtra("DISPLAY_TYPE_KEY", displayType);
        intent.putExtra(InputIntent.BUSINESS_ID.getIntentString(), businessId);
        return intent;
    }

    /**
     * Extra keys this service reads from its starting intent.
     */
    public enum InputIntent {
        BUSINESS_ID("BUSINESS_ID");

        private String intentString;

        InputIntent(String intentString){
            this.intentString = intentString;
        }

        public String getIntentString(){
            return this.intentString;
        }
    }

    /**
     * Action sent through LocalBroadcastManager from onDestroy, so in-process listeners learn that
     * the service has stopped.
     */
    public enum OutputIntent{
        CLOUD_MESSAGE_SERVICE_STOPPED("io.jalrivik.pos.service.CloudMessageService" +
                ".OutputIntent.CLOUD_MESSAGE_SERVICE_STOPPED");

        private String intentString;

        OutputIntent(String intentString){
            this.intentString = intentString;
        }

        public String getIntentString(){
            return this.intentString;
        }
    }

    /**
     * Binding is not supported; clients work with this service only through start and stop
     * intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "Creating service to listen to firebase cloud messages");
        super.onCreate();
        // The queue must exist before spawnPollingThread posts the first poll, because that
        // runnable reads the queue right away.
        this.cloudMessageQueue = new ArrayBlockingQueue<>(MESSAGE_QUEUE_SIZE);
        spawnPollingThread();
    }

    /**
     * Builds an ongoing notification saying realtime syncing is on, after first cancelling any
     * notification shown with id 1997. On Android O and later it creates or updates a
     * high-importance channel with green lights and a custom sound, and builds against that
     * channel. Older versions use the builder without a channel and rely on the sound and minimum
     * priority set on the notification itself.
     */
    private Notification createRealtimeNotificationStatus() {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "showing realtime sync notification status");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1997);

        Notification.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Uri notificationSound = Uri.parse(
                    "android.resource://io.talbevio.merchant.standalone/raw/notification_sound_new");
            NotificationChannel notificationChannel = new NotificationChannel
                    ("Order-Checking-Service-Info-Notification", "Order Checking Information " +
                            "Service", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("All information regarding the new orders " +
                    "and auto printing of kitchen receipt will be notified through this channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setSound(notificationSound, null);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, "Order-Checking-Service-Info-Notification");
            builder.setColor(this.getApplicationContext().getResources()
                    .getColor(R.color.cherry_dark_red_without_opacity, null))
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setGroup("SERVICE_NOTIFICATION_GROUP");
        }else{
            builder = new Notification.Builder(this);
        }
        Uri notificationSound = Uri.parse(
                "android.resource://io.talbevio.merchant.standalone/raw/notification_sound_new");

        return builder.setContentTitle("Realtime order syncing enabled")
                .setContentText("")
                .setSmallIcon(R.mipmap.ic_launcher_notification)
                .setSound(notificationSound)
                .setOngoing(true)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MIN)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Calling onStartCommand() for service with intent "+intent);
        // Later start requests are ignored while the service runs, so a second intent with another
        // business id or display type does not rewire anything. START_NOT_STICKY means the system
        // does not recreate the service after killing it.
        if(!this.isRunning) {
            isRunning = true;
            setupSubscriberHandler(intent);
            setNotificationDisplayHandler(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Destroying service that listens to firebase cloud messages");
        super.onDestroy();
        // Receivers are destroyed first, so no subscriber can post new data while the view handler
        // and the polling loop are being torn down.
        deinitSubscriberHandler();
        deinitNotificationViewHandler();
        deinitQueuePollingHandler();
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(OutputIntent.CLOUD_MESSAGE_SERVICE_STOPPED
                        .getIntentString()));
        isRunning = false;
    }

    private void setupSubscriberHandler(Intent intent){
        Log.d(TAG, "Request to Subscribe To Handle");
        String businessId = intent.getStringExtra(InputIntent.BUSINESS_ID.getIntentString());
        // The device serial goes only to the device-specific receiver, alongside the business id.
        String deviceSerial = DeviceSerialUtil.getDeviceSerial(this);
        subscriberHandler = new SubscriberHandler(businessId, deviceSerial);
    }

    private void setNotificationDisplayHandler(Intent intent){
        NotificationDisplayType displayType = (NotificationDisplayType)intent
                .getSerializableExtra("DISPLAY_TYPE_KEY");
        // The display type must be present in the intent, since switching on a null enum throws
        // NullPointerException. CUSTOM_ELO gets the chathead view; every other value gets a stub
        // handler.
        switch(displayType){
            case CUSTOM_ELO:
                notificationViewHandler  = new ChatheadNotificationHandler(this);
                break;

            default:
                notificationViewHandler = new StubNotificationViewHandler();
                break;
        }
    }

    /**
     * Called by subscribers. offer never blocks: when the queue already holds five items it
     * returns false and the data is discarded, which is only logged.
     */
    @Override
    public void post(NotificationData data) {
        boolean status = this.cloudMessageQueue.offer(data);
        Log.i(TAG, "Adding notification"+data+" to queue complete with status "+status);
    }

    @Override
    public void broadcast(BroadcastData data, BroadcastType broadcastType) {
        Log.i(TAG, "Sending broadcast "+data+" of type "+broadcastType);
        // The broadcast type's action serves as both the intent action and the extra key, so
        // receivers read the data back with that same string. LocalBroadcastManager keeps the
        // broadcast inside this app process.
        Intent sendBroadcast = new Intent();
        sendBroadcast.setAction(broadcastType.getAction());
        sendBroadcast.putExtra(broadcastType.getAction(), data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(sendBroadcast);
    }

    private void spawnPollingThread(){
        this.queuePollingHandler = new Handler();
        // Each run takes at most one item, shows it if there is one and reschedules itself, so the
        // loop keeps ticking every six seconds even when the queue is empty.
        this.pollScheduler = () -> {
            NotificationData data = CloudMessageService.this.cloudMessageQueue.poll();
            if(null != data){
                notificationViewHandler.showNotification(data);
            }
            queuePollingHandler.postDelayed(pollScheduler, NOTIFICATION_DELAY_MILLIS);
        };

        // The first poll runs as soon as the looper reaches it, not after the delay.
        queuePollingHandler.post(pollScheduler);
    }

    private void deinitQueuePollingHandler(){
        if(null != this.queuePollingHandler) {
            // Passing null removes every pending callback on this handler, including the
            // rescheduled pollScheduler; without it the loop would keep running after the service
            // is destroyed.
            this.queuePollingHandler.removeCallbacksAndMessages(null);
            this.queuePollingHandler = null;
            this.pollScheduler = null;
        }
    }

    private void deinitNotificationViewHandler(){
        notificationViewHandler.deinit();
        notificationViewHandler = null;
    }

    private void deinitSubscriberHandler(){
        subscriberHandler.deiInit();
        subscriberHandler = null;
    }

    /**
     * Owns the two cloud receivers and the four subscribers that feed this service through
     * Notifiable.
     */
    private final class SubscriberHandler{
        private FirCloudReceiver<CommonBmData> commonReceiver;
        private FirCloudReceiver<DeviceSpecificBmData> deviceSpecificReceiver;
        private CallWaiterSubscriber callWaiterSubscriber;
        private NewOrderSubscriber newOrderSubscriber;
        private TerminalOrdersSubscriber terminalOrdersSubscriber;
        private CustomerCurbsideArrivedSubscriber customerCurbsideArrivedSubscriber;

        /**
         * The same value is passed to every subscriber as its filtering start time.
         */
        private static final long FILTERING_FROM_TIME_MILLIS = 0L;

        /**
         * Order matters: the receivers are created and initialised first, then the subscribers are
         * built against the outer service, and only then are they attached.
         */
        SubscriberHandler(String businessId, String deviceSerial){
            initReceivers(businessId, deviceSerial);
            initSubscribers();
            subscribeAll();
        }

        private void initReceivers(String businessId, String deviceSerial) {
            Log.d(TAG, "Request to Init Receivers");
            this.commonReceiver = new CommonFirCloudReceiver(businessId);
            this.deviceSpecificReceiver =
                    new DeviceSpecificFirCloudReceiver(businessId, deviceSerial);
            commonReceiver.init();
            deviceSpecificReceiver.init();
        }

        private void initSubscribers(){
            this.callWaiterSubscriber =
                    new CallWaiterSubscriber(CloudMessageService.this,
                            FILTERING_FROM_TIME_MILLIS);

            this.newOrderSubscriber =
                    new NewOrderSubscriber(CloudMessageService.this,
                            FILTERING_FROM_TIME_MILLIS);

            this.terminalOrdersSubscriber =
                    new TerminalOrdersSubscriber(CloudMessageService.this,
                            FILTERING_FROM_TIME_MILLIS);

            this.customerCurbsideArrivedSubscriber =
                    new CustomerCurbsideArrivedSubscriber(CloudMessageService.this,
                            FILTERING_FROM_TIME_MILLIS);
        }

        /**
         * Destroys only the two receivers; the subscribers have no separate release step here.
         */
        void deiInit(){
            commonReceiver.destroy();
            deviceSpecificReceiver.destroy();
        }

        /**
         * The call-waiter, new-order and curbside subscribers listen to the business-wide
         * receiver, while the terminal-orders subscriber listens to the device-specific one.
         */
        private void subscribeAll(){
            commonReceiver.subscribe(callWaiterSubscriber);
            commonReceiver.subscribe(newOrderSubscriber);
            commonReceiver.subscribe(customerCurbsideArrivedSubscriber);
            deviceSpecificReceiver.subscribe(terminalOrdersSubscriber);
        }
    }
}
