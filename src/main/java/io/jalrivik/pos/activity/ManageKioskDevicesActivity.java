/*
 * Shows a business's kiosk devices in a two-column grid and reloads them from the service when the
 * screen resumes, when refresh or retry is pressed, and when a device configuration save is
 * reported back. getKioskDevices starts a KioskDeviceManagerAsyncTask with the business id,
 * service URL and merchant token. Its callback sorts the entries, builds a fresh
 * KioskDeviceListAdapter and switches which of the loading, error, header and success panels are
 * visible. The adapter receives a KioskDeviceConfigurationSaveListener that calls getKioskDevices
 * again, so each save leads to a full reload. onCreate must run first, because the callback writes
 * to the views it looks up.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.util.KioskDeviceListAdapter;
import io.jalrivik.pos.async.KioskDeviceManagerAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.response.DeviceEntry;
import io.jalrivik.pos.data.response.KioskDeviceManagerResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.Collections;
import java.util.Comparator;

public class ManageKioskDevicesActivity extends AppCompatActivity {

    private static final String TAG = PurchaseOrderListActivity.class.getSimpleName();

    private Activity thisActivity;
    private ServiceURLHelper serviceURLHelper;
    private Context context;
    GridLayoutManager gridLayoutManager;
    private RecyclerView summaryView;

    private LinearLayout kioskDeviceSuccessView;
    private LinearLayout kioskDeviceLoadingView;
    private LinearLayout kioskDeviceErrorView;
    private LinearLayout kioskDeviceHeaderView;
    private Button kioskDeviceRetryButton;
    private Button refreshBtn;

    private RecyclerView kioskDeviceSchedulerRecylerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here and then read on every load for the base service URL, which goes to
        // both the task and the adapter.
        serviceURLHelper =  ServiceURLHelper.getInstance(this);
        thisActivity = this;
        // The adapter built on each load receives this application context rather than the
        // activity.
        context = getApplicationContext();

        setContentView(R.layout.activity_manage_kiosk_devices_activity);
        summaryView = (RecyclerView) findViewById(R.id.kioskDeviceRecylerView);
        refreshBtn = (Button) findViewById(R.id.manageDeviceRefreshBtn);


        kioskDeviceSuccessView = (LinearLayout) findViewById(R.id.kioskDeviceSuccessView);
        kioskDeviceErrorView = (LinearLayout) findViewById(R.id.kioskDeviceErrorView);
        kioskDeviceLoadingView = (LinearLayout) findViewById(R.id.kioskDeviceLoadingView);
        kioskDeviceRetryButton = (Button) findViewById(R.id.kioskDeviceRetryButton);
        kioskDeviceHeaderView = (LinearLayout) findViewById(R.id.kioskDeviceHeaderView);

        // Two columns per row. setHasFixedSize below tells the RecyclerView that changes in
        // adapter content do not change its own size.
        gridLayoutManager = new GridLayoutManager(this,2);

        summaryView.setHasFixedSize(true);
        summaryView.setLayoutManager(gridLayoutManager);

        // Refresh and retry both start a new load. Nothing blocks a press while a load is pending,
        // so each press starts another task.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getKioskDevices();
            }
        });

        kioskDeviceRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getKioskDevices();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list on first show and again each time
        // the user returns to this screen.
        getKioskDevices();
    }
    public void getKioskDevices() {

        // Each call builds and executes a new task. The business info and token are read at call
        // time, so changes to them take effect on the next load.
        new KioskDeviceManagerAsyncTask(thisActivity,
                ContextHelper.getBusinessInfo(thisActivity).getId(),
                serviceURLHelper.getServiceURL(),
                ContextHelper.getJalrivikMerchantToken(thisActivity), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {
                FirebaseCrashlyticsLogger.log(4, TAG, "on Data loaded");
                KioskDeviceListAdapter adapter;
                if (result instanceof KioskDeviceManagerResponse) {
                    KioskDeviceManagerResponse res = (KioskDeviceManagerResponse) result;
                    // Entries are sorted by device name only when the list holds more than two.
                    // With a null, empty, one-entry or two-entry list the order from the response
                    // is kept.
                    if (res.getDeviceEntries()!= null && !res.getDeviceEntries().isEmpty() && res.getDeviceEntries().size()>2){
                        Collections.sort(res.getDeviceEntries(),
                                new Comparator<DeviceEntry>() {
                                    @Override
                                    public int compare(DeviceEntry p1, DeviceEntry p2) {
                                        // String.compareTo is case-sensitive, so "Zeta" sorts
                                        // before "alpha". A null device name throws here.
                                        return p1.getDeviceName().compareTo(p2.getDeviceName());
                                    }
                                }
                        );

                    }

                    // A new adapter is built on every successful load instead of updating the
                    // previous one. It receives the same business id, URL and token that the task
                    // used.
                    adapter = new KioskDeviceListAdapter(res.getDeviceEntries(),
                            context,
                            ContextHelper.getBusinessInfo(thisActivity).getId(),
                            serviceURLHelper.getServiceURL(),
                            ContextHelper.getJalrivikMerchantToken(thisActivity),
                            new KioskDeviceConfigurationSaveListener() {
                                @Override
                                public void onDeviceConfigurationSaved() {
                                    // After a save the whole list is fetched again rather than
                                    // patched locally.
                                    getKioskDevices();
                                }
                            });
                    summaryView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    kioskDeviceLoadingView.setVisibility(View.GONE);
                    kioskDeviceErrorView.setVisibility(View.GONE);
                    kioskDeviceHeaderView.setVisibility(View.VISIBLE);
                    kioskDeviceSuccessView.setVisibility(View.VISIBLE);
                } else {
                    // A result that is not a KioskDeviceManagerResponse, including null, is
                    // handled as a failure. The error panel with its retry button is shown and the
                    // header is hidden.
                    kioskDeviceSuccessView.setVisibility(View.GONE);
                    kioskDeviceHeaderView.setVisibility(View.GONE);
                    kioskDeviceLoadingView.setVisibility(View.GONE);
                    kioskDeviceErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
                // Logs a fixed marker and then the exception message. The header panel keeps
                // whatever visibility it had before.
                FirebaseCrashlyticsLogger.log(4, TAG, "on Data error");
                FirebaseCrashlyticsLogger.log(4, TAG, e.getMessage());
                kioskDeviceLoadingView.setVisibility(View.GONE);
                kioskDeviceErrorView.setVisibility(View.VISIBLE);
                kioskDeviceSuccessView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(Object result) {
                // Hides only the loading panel. The other panels keep the state that onDataLoaded
                // or onError set.
                kioskDeviceLoadingView.setVisibility(View.GONE);
            }
        }).execute();
    }

    public void onPurchaseListPreviousClick(View view){
        finish();
    }

    /**
     * The adapter holds this listener. The implementation passed in getKioskDevices reloads the
     * list.
     */
    public interface KioskDeviceConfigurationSaveListener {
        void onDeviceConfigurationSaved();
    }
}
