/*
 * Runs the merchant welcome screen: a page slider that advances on its own, a binding to
 * BluetoothService that opens on start and closes on stop, and protected flags loaded from stored
 * settings for pending-order alerts, label printing and auto-accepting orders. A Timer fires every
 * 3 seconds and posts to the main-thread Handler, which moves the pager only while the activity is
 * resumed. The pending-order interval and its scheduler live in static fields, so
 * changeSchedulerInterval can reschedule the check without an instance. Once bound, the service
 * connection reconnects to a stored Bluetooth device when the adapter is on.
 */
package io.jalrivik.pos.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.MerchantSliderAdapter;
import io.jalrivik.pos.data.model.SalesOrderSettings;
import io.jalrivik.pos.databinding.ActivityMerchantWelcomeBinding;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.model.ConnectedBluetoothDevice;
import io.jalrivik.pos.util.model.PendingOrderCheckModel;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.Printer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MainActivityCommon extends AppCompatActivity {

    protected ServiceURLHelper serviceURLHelper;
    protected ActivityMerchantWelcomeBinding activityMerchantWelcomeBinding;
    private ViewPager viewPager;
    public static String TAG = "MainActivityCommon";
    /**
     * Static, so the executor, period, future and task are shared by every instance and reachable
     * from the static changeSchedulerInterval.
     */
    private static ScheduledExecutorService scheduledExecutorService;
    /**
     * Seconds between pending-order alerts, set in onCreate from the stored model or the resource
     * default and replaced by changeSchedulerInterval.
     */
    private static int localAlertIntervalIfOrderPending;
    private static int schedulerPeriod;
    private static ScheduledFuture<?> pendingOrderCheckFutureTask;
    private static Runnable pendingOrderCheckTask;

    //PENDING ORDER ALERT VALUES
    protected boolean isPendingOrderCheckEnabled;
    private PendingOrderCheckModel pendingOrderCheckModel;

    // AUTO PRINT WITH BROTHER LABEL PRINTER ON ACCEPT BUTTON
    protected boolean isAutoLabelPrintingForBrotherEnabled;

    // AUTO SET PENDING ORDERS TO ACCEPTED
    protected boolean isAutoChangeToAcceptedEnable = false;

    // AUTO SET TO ACCEPTED FOR PAID

    protected boolean isAutoChangeToAcceptedForPaidEnable = false;

    // AUTO PRINT ORDER ON CHANGE TO ACCEPT
    protected boolean isAutoPrintOrderOnChangeToAccept = false;

    private Context context;
    public int NUM_PAGES = 4;
    public int currentPage = 0;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * Timer thread run on the UI thread, where the ViewPager may be changed.
     */
    Handler handler = new Handler();
    public Timer swipeTimer;
    /**
     * Static flag set in onResume and cleared in onPause; the slider advances only while it is
     * true.
     */
    private static boolean currentViewIsVissible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_merchant_welcome);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        activityMerchantWelcomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_welcome);

        context = this;
        MerchantSliderAdapter viewPageradapter = new MerchantSliderAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(viewPageradapter);

        activityMerchantWelcomeBinding.indicator.setupWithViewPager(viewPager, true);

        final Runnable Update = new Runnable() {
            public void run() {
                if (currentViewIsVissible) {
                    // With NUM_PAGES at 4, moving on from page 2 would land on 3, which equals
                    // NUM_PAGES - 1, so it wraps to 0 and the timer cycles through pages 0, 1 and
                    // 2.
                    if (currentPage + 1 == NUM_PAGES - 1) {
                        currentPage = 0;
                        viewPager.setCurrentItem(currentPage, true);

                    } else {
                        // currentPage is not changed here; onPageSelected updates it once the
                        // pager switches.
                        viewPager.setCurrentItem(currentPage + 1, true);
                    }
                }

            }

        };
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };

        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);


        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the page change is posted to the
                // main Handler; the first run comes after 100 ms, then one every 3000 ms.
                handler.post(Update);
            }
        }, 100, 3000);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch stops the auto-advance for good, since a cancelled Timer cannot take
                // new tasks; returning false still lets the ViewPager handle the swipe.
                swipeTimer.cancel();
                return false;
            }
        });

        //CHECK PENDING ORDER CONFIG IN LOCAL STORAGE
        pendingOrderCheckModel = ContextHelper.getPendingOrderCheckModel(this);
        // No stored model yet, so the interval falls back to the value in resources.
        if (pendingOrderCheckModel == null) {
            localAlertIntervalIfOrderPending = getResources().getInteger(R.integer.alert_pending_order_scheduler_in_seconds);
        } else
            localAlertIntervalIfOrderPending = pendingOrderCheckModel.getInterval();
        // A launch with this extra set sends the whole task to the background right after
        // creation.
        if (getIntent().getBooleanExtra("HIDE_ACTIVITY_ON_START", false)) {
            moveTaskToBack(true);
        }
        // When another activity already roots the task, this instance finishes so only the root
        // copy stays.
        if (!isTaskRoot()) {
            finish();
        }
        // Read here because onServiceConnected, which runs only after the bind in onStart, calls
        // isEnabled on it.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbind from the service
        if (mConnection != null) {
            try {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered, for example if the bind in onStart failed; it is printed and
                // ignored.
                unbindService(mConnection);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the slider timer thread; cancelling again after a touch already cancelled it has
        // no effect.
        swipeTimer.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Intent intent = new Intent(this, BluetoothService.class);
            intent.putExtra("selectedMacAddress", "INIT");
            // Binding with BIND_AUTO_CREATE plus startService makes the service both bound and
            // started, so it keeps running after onStop unbinds, until something stops it.
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        currentViewIsVissible = true;
        // Each return to the foreground restarts the slider at the first page without animation.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentViewIsVissible = false;
    }

    public static void changeSchedulerInterval(int newInterval) {
        localAlertIntervalIfOrderPending = newInterval;
        // Reschedules only for an interval between zero and schedulerPeriod: with schedulerPeriod
        // 60, an interval of 30 cancels the old future and starts a check every 30 seconds right
        // away, while 0 or 90 is only stored.
        if (newInterval > 0 && newInterval < schedulerPeriod) {
            if (pendingOrderCheckFutureTask != null) {
                // cancel(true) interrupts a check that is running before the new schedule starts.
                pendingOrderCheckFutureTask.cancel(true);
            }
            pendingOrderCheckFutureTask = scheduledExecutorService.scheduleAtFixedRate(
                    pendingOrderCheckTask, 0, localAlertIntervalIfOrderPending, TimeUnit.SECONDS);
        }
    }


    protected void updateIsPendingOrderCheckActive() {
        // Only the Brother label printer make has a configuration here
        BrotherLabelPrinter brotherLabelPrinter;
        // Only BROTHER loads a printer configuration; any other make leaves the auto label print
        // flag false.
        switch (ContextHelper.getLabelPrinterMake(this)) {
            case BROTHER:
                brotherLabelPrinter = ContextHelper.getLabelPrinterConfiguration(this, BrotherLabelPrinter.class);
                break;
            default:
                brotherLabelPrinter = null;
        }

        pendingOrderCheckModel = ContextHelper.getPendingOrderCheckModel(this);
        if (pendingOrderCheckModel == null) {
            // No stored model, so the enabled state comes from the resource default.
            isPendingOrderCheckEnabled = getResources().getBoolean(R.bool.check_pending_order_default);
        } else
            isPendingOrderCheckEnabled = pendingOrderCheckModel.isEnableStatus();

        if (brotherLabelPrinter == null) {
            isAutoLabelPrintingForBrotherEnabled = false;
        } else {
            isAutoLabelPrintingForBrotherEnabled = brotherLabelPrinter.isAutoPrintAcceptedOrder();
        }
        // The three auto-accept flags are copied from the stored sales order settings, so they
        // reflect those settings only as of the last call to this method.
        SalesOrderSettings salesOrderSettings = ContextHelper.getSalesOrderSettings(this);
        isAutoChangeToAcceptedEnable = salesOrderSettings.isAutoAcceptPendingOrders();
        isAutoPrintOrderOnChangeToAccept = salesOrderSettings.isAutoPrintOrderWhenAccepting();
        isAutoChangeToAcceptedForPaidEnable = salesOrderSettings.isAutoAcceptOnlyPaidOrders();
    }

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothService bluetoothService;
    private boolean mBound = false;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to BluetoothService, cast the IBinder and get the service instance
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
            bluetoothService = binder.getService();
            mBound = true;


            try {
                ConnectedBluetoothDevice connectedBluetoothDevice = ContextHelper.getAuxScreenInfo(context);
                // Reconnects to the device from getAuxScreenInfo only when one is saved and
                // Bluetooth is on; any failure is printed and the binding stays up.
                if (connectedBluetoothDevice != null && bluetoothAdapter.isEnabled()) {
                    bluetoothService.connectToDevice(connectedBluetoothDevice.getDeviceMacAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the service is lost without an unbind; bluetoothService keeps its old
            // reference, so mBound is the flag to check.
            mBound = false;
        }
    };
}
