/*
 * Runs the application settings screen: a grid of setting tiles from SettingsHelper, where each
 * tap comes back through onSettingItemClick and opens a dialog, starts another activity or runs a
 * network task. The customer screen flow binds BluetoothService, lists paired and discovered
 * Bluetooth devices, connects to the chosen address and redraws its dialog from JSON status
 * broadcasts on the "update.content" action. Dialogs and their bindings live in fields, so
 * receivers, the service callback and onStop can reach them after the opening method returns.
 * Notification, sales order, theme and payment dialogs read stored settings, write changes back
 * through ContextHelper and restart the pending order polling service or patch the business on the
 * server.
 */
package io.jalrivik.pos.activity.applicationSetting;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.pax.poslink.CommSetting;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.activity.applicationSetting.deliverySetting.ManageDeliveryTimeExtensionActivity;
import io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting.BrotherLabelPrinterSettingImpl;
import io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting.PrinterPreviewActivity;
import io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting.PrinterSetting;
import io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting.StarLabelPrinterSettingImpl;
import io.jalrivik.pos.activity.applicationSetting.purchaseOrderSetting.ClearOrderListActivity;
import io.jalrivik.pos.adapter.SettingItemsAdapter;
import io.jalrivik.pos.adapter.util.TemplateSelectionDialogAdapter;
import io.jalrivik.pos.async.BusinessInfoAsyncTask;
import io.jalrivik.pos.async.CreatePaxTerminalDeviceAsyncTask;
import io.jalrivik.pos.async.PatchBusinessInformationAsyncTask;
import io.jalrivik.pos.async.PaxTerminalDeviceDetailsAsyncTask;
import io.jalrivik.pos.async.SendEmailAsyncTask;
import io.jalrivik.pos.async.TerminalDeviceDetailsAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.dao.ProductDao;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.model.KitchenPreparationEstimationConfig;
import io.jalrivik.pos.data.model.PaxTerminalDevice;
import io.jalrivik.pos.data.model.SalesOrderSettings;
import io.jalrivik.pos.data.model.StoreFrontConfigurations;
import io.jalrivik.pos.data.model.TerminalDevice;
import io.jalrivik.pos.data.model.register.BusinessSettingItem;
import io.jalrivik.pos.data.preferences.ThemePreference;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.request.SendFeedBackRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.databinding.ApplicationSettingsAuxiliaryScreenConfigDialogBinding;
import io.jalrivik.pos.databinding.ApplicationSettingsPaScreenConfigDialogBinding;
import io.jalrivik.pos.databinding.ApplicationSettingsPaymentSettingsConfigDialogBinding;
import io.jalrivik.pos.databinding.ApplicationSettingsPrinterConfigDialogBinding;
import io.jalrivik.pos.databinding.AuxScreenConfigAuxScreenSearchDialogBinding;
import io.jalrivik.pos.databinding.DeliverySettingsDialogBinding;
import io.jalrivik.pos.databinding.NotificationSettingsDialogBinding;
import io.jalrivik.pos.databinding.PurchaseOrderSettingsDialogBinding;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogBinding;
import io.jalrivik.pos.databinding.ThemeSettingsDialogBinding;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.service.ServiceManager;
import io.jalrivik.pos.util.BusinessPlugins;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.NetworkUtils;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.SettingsHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.model.BluetoothUIMessage;
import io.jalrivik.pos.util.model.ConnectedBluetoothDevice;
import io.jalrivik.pos.util.model.LocalTerminalType;
import io.jalrivik.pos.util.model.PendingOrderCheckModel;
import io.jalrivik.pos.util.model.TemplateSelectionModel;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.drakeet.support.toast.ToastCompat;

/**
 * Acts as the SettingItemClickListener handed to SettingItemsAdapter in onCreate, so every tile
 * tap in the grid lands in onSettingItemClick on this activity.
 */
public class ApplicationSettingsActivityCommon extends AppCompatActivity implements SettingItemClickListener {

    /**
     * Request code passed by checkPermissions and matched in onRequestPermissionsResult; a result
     * arriving with any other code falls to the default branch and is ignored.
     */
    private static final int MULTIPLE_PERMISSIONS = 119;
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult only acts on results
     * carrying this code.
     */
    private static final int REQUEST_ENABLE_BT = 120;

    /**
     * Every one of these must be granted before the device search opens. Android's Bluetooth
     * discovery needs location permission to deliver scan results, which is why location sits next
     * to the Bluetooth permissions.
     */
    private static final String[] auxScreenPermissions = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Log tag derived from the class name, so each log line from this screen can be filtered under
     * the same tag.
     */
    private static final String TAG = ApplicationSettingsActivityCommon.class.getSimpleName();

    /**
     * Stays null until onServiceConnected runs after the first bind; the remove button and sign
     * out check for null, but connectToDevice relies on the service already being bound by the
     * time a device is tapped.
     */
    protected BluetoothService bluetoothService;
    private boolean mBound = false;
    /**
     * Created and registered in onCreate, unregistered in onStop and registered again in
     * onRestart, so status broadcasts only reach this screen while it is started.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Binding of the most recently opened device search dialog; a new one replaces it each time
     * setupSearchAuxScreenDialog runs.
     */
    private AuxScreenConfigAuxScreenSearchDialogBinding auxScreenConfigAuxScreenSearchDialogBinding;
    private BroadcastReceiver broadcastReceiverNsd;
    /**
     * Loaded fresh each time the notification dialog opens, or created empty when nothing is
     * stored, and mutated by that dialog's accept button before it is saved.
     */
    private PendingOrderCheckModel pendingOrderCheckModel;
    /**
     * The dialogs below are kept in fields so onStop, dismiss listeners and async callbacks can
     * close them after the method that opened them has returned.
     */
    private AlertDialog auxScreenConfDialog;
    private AlertDialog auxScreenSearchDialogBox;
    private AlertDialog paScreenConfDialog;
    private AlertDialog paymentConfDialog;
    /**
     * Shared between the sales order switch listeners and savePurchaseOrderSettings; each switch
     * change mutates this object and then writes the whole object back.
     */
    private SalesOrderSettings salesOrderSettings;
    /**
     * Same object as this; async callbacks use it as the host for result dialogs.
     */
    private Activity activity;
    /**
     * Null on devices without Bluetooth; showAuxScreenSearchDialog returns early in that case, so
     * the search dialog never opens there.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Rebuilt on every discovery run and filled by discoveryFinishReceiver, which needs this field
     * because the receiver is created once, outside any one discovery call.
     */
    private ArrayAdapter<String> discoveredDevicesAdapter;
    /**
     * Null until the customer screen dialog has been opened once; the status broadcast handler
     * checks it so broadcasts received before that never touch missing views.
     */
    private ApplicationSettingsAuxiliaryScreenConfigDialogBinding auxiliaryScreenConfigDialogBinding;
    private ApplicationSettingsPaScreenConfigDialogBinding paScreenConfigDialogBinding;
    private ApplicationSettingsPrinterConfigDialogBinding printerConfigViewBinding;
    private ApplicationSettingsPaymentSettingsConfigDialogBinding paymentSettingsConfigDialogBinding;
    private BusinessHelper businessHelper;
    /**
     * Parses the JSON strings carried by BluetoothService broadcasts into message and device
     * objects.
     */
    private Gson gson = new Gson();
    private Context ctx;
    /**
     * Supplies the base service URL handed to every async network task started from this screen.
     */
    private ServiceURLHelper serviceURLHelper;
    private RecyclerView settingsItemsRecycleView;

    /**
     * The Printer Selection view Instance.
     */
    BrotherLabelPrinterSettingImpl printerSelectionView;

    /**
     * Connection used to bind BluetoothService. Its callbacks are delivered on the main thread
     * after the click handler that bound the service has returned, so the dialog binding is
     * already set when checkAuxiliaryScreenStatus runs.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to BluetoothService, cast the IBinder and get the service instance
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
            // Stored in the shared field so the remove button, sign out and connectToDevice can
            // call the running service later.
            bluetoothService = binder.getService();
            // Draws the dialog's first state as soon as the service is reachable, because
            // getConnectivityStatus needs the bound service.
            checkAuxiliaryScreenStatus();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only logged; bluetoothService keeps its last reference.
            Log.d(TAG, "Bluetooth Service binder onService Disconnect Called");
        }
    };

    /**
     * Wires helpers and singletons, registers the status receiver and fills the settings grid; the
     * grid items call back into onSettingItemClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        ctx = this;
        activity = this;
        setContentView(R.layout.activity_application_settings);
        businessHelper = BusinessHelper.getInstance(ctx);
        // Fetched once here and fetched again inside discoverCustomerFacingScreen before bonded
        // devices are read.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        settingsItemsRecycleView = findViewById(R.id.settingsItemsRecycleView);
        if (bluetoothAdapter == null) {
            Log.d(TAG, "Bluetooth is not available!");
        }

        ((TextView) findViewById(R.id.versionStringTxt))
                .setText(String.format(getString(R.string.version_string), "1.44.2.RELEASE", String.valueOf(261)));
        // The receiver listens only for the "update.content" action, the same action used again
        // when it is registered in onRestart.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update.content");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The payload is a JSON string in the "bluetoothServiceMessage" extra; its content
                // field is itself JSON that is parsed a second time for connected devices.
                String content = intent.getStringExtra("bluetoothServiceMessage");
                BluetoothUIMessage bluetoothUIMessage = gson.fromJson(content, BluetoothUIMessage.class);
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                Log.d(TAG, content);
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                // Only three message types change the dialog: connected shows the device,
                // disconnected shows the empty state, connecting shows the progress view; every
                // other type is only logged. Each branch is skipped until the customer screen
                // dialog has been opened once.
                if (bluetoothUIMessage.getMessageType().equals(BluetoothUIMessage.MessageType.STATE_CONNECTED)) {
                    ConnectedBluetoothDevice connectedBluetoothDevice = gson.fromJson(bluetoothUIMessage.getContent(), ConnectedBluetoothDevice.class);
                    if (auxiliaryScreenConfigDialogBinding != null) {
                        showSelectedCustomerScreenView(connectedBluetoothDevice);
                    }
                } else if (bluetoothUIMessage.getMessageType().equals(BluetoothUIMessage.MessageType.DISCONNECTED)) {
                    if (auxiliaryScreenConfigDialogBinding != null) {
                        showCustomerScreenNotSelectedView();
                    }
                } else if (bluetoothUIMessage.getMessageType().equals(BluetoothUIMessage.MessageType.STATE_CONNECTING)) {
                    if (auxiliaryScreenConfigDialogBinding != null) {
                        showCustomerScreenConnectingView();
                    }
                }
            }
        };
        // Registered on this activity's context, matching the unregisterReceiver call in onStop.
        ctx.registerReceiver(broadcastReceiver, intentFilter);
        ((TextView) findViewById(R.id.versionStringTxt))
                .setText(String.format(getString(R.string.version_string), "1.44.2.RELEASE", String.valueOf(261)));

        // Brother label printer configuration
        printerSelectionView = BrotherLabelPrinterSettingImpl.getInstance();

        // Two columns in portrait and four in landscape; the orientation is read once here, when
        // the activity is created.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            settingsItemsRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            settingsItemsRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // The tiles shown depend on SettingsHelper; a type it returns that onSettingItemClick does
        // not handle ends in the "not supported" toast.
        List<BusinessSettingItem> businessSettingItems = SettingsHelper.getAvailableSettingItems(this);
        settingsItemsRecycleView.setAdapter(new SettingItemsAdapter(businessSettingItems, this, this));
    }

    /**
     * Connecting state: only the progress content stays visible, and the device name and address
     * are blanked so stale values from an earlier device are not shown.
     */
    private void showCustomerScreenConnectingView() {
        auxiliaryScreenConfigDialogBinding.connectingBodyContent.setVisibility(View.VISIBLE);
        auxiliaryScreenConfigDialogBinding.searchAuxScreen.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.noAuxScreenView.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.selectedAuxScreenViewLayout.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.auxScreenNameText.setText("");
        auxiliaryScreenConfigDialogBinding.auxScreenMacAddressText.setText("");
        auxiliaryScreenConfigDialogBinding.removeAuxScreenBtn.setVisibility(View.GONE);
    }

    /**
     * Connected state: shows the device's name and address with a remove button and hides the
     * search button and progress view.
     */
    private void showSelectedCustomerScreenView(ConnectedBluetoothDevice connectedBluetoothDevice) {
        auxiliaryScreenConfigDialogBinding.noAuxScreenView.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.selectedAuxScreenViewLayout.setVisibility(View.VISIBLE);
        auxiliaryScreenConfigDialogBinding.auxScreenNameText.setText(connectedBluetoothDevice.getDeviceName());
        auxiliaryScreenConfigDialogBinding.auxScreenMacAddressText.setText(connectedBluetoothDevice.getDeviceMacAddress());
        auxiliaryScreenConfigDialogBinding.connectingBodyContent.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.searchAuxScreen.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.removeAuxScreenBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Empty state: shows the search button and clears the name and address texts, so a later
     * connect fills them from scratch.
     */
    private void showCustomerScreenNotSelectedView() {
        auxiliaryScreenConfigDialogBinding.noAuxScreenView.setVisibility(View.VISIBLE);
        auxiliaryScreenConfigDialogBinding.selectedAuxScreenViewLayout.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.auxScreenNameText.setText("");
        auxiliaryScreenConfigDialogBinding.auxScreenMacAddressText.setText("");
        auxiliaryScreenConfigDialogBinding.removeAuxScreenBtn.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.connectingBodyContent.setVisibility(View.GONE);
        auxiliaryScreenConfigDialogBinding.searchAuxScreen.setVisibility(View.VISIBLE);
    }

    protected void hideChangeBusiness() {
        Log.d(TAG, "hide Change Business is called");
        if (!ctx.getResources().getBoolean(R.bool.enable_password_on_login)) {
            Log.d(TAG, "hide Change Business is called");
        }
    }


    /**
     * Cancelling discovery here stops the radio scan once the screen is hidden, and dismissing
     * both customer screen dialogs keeps their windows from outliving the activity.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * which is why it is wrapped.
     */
    @Override
    protected void onStop() {
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        }
        if (auxScreenConfDialog != null) {
            auxScreenConfDialog.dismiss();
        }
        if (auxScreenSearchDialogBox != null) {
            auxScreenSearchDialogBox.dismiss();
        }
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }

    /**
     * Builds a new dialog on each tap; it always opens in the disabled layout with the plain
     * button area, whatever was shown before.
     */
    public void onPaScreenConfigClk(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        paScreenConfigDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.application_settings_pa_screen_config_dialog, null, false);
        builder.setView(paScreenConfigDialogBinding.getRoot());
        paScreenConfDialog = builder.create();

        paScreenConfigDialogBinding.paScreensDisabledLayout.setVisibility(View.VISIBLE);
        paScreenConfigDialogBinding.paScreensEnabledLayout.setVisibility(View.GONE);
        paScreenConfigDialogBinding.buttonEnabledArea.setVisibility(View.GONE);
        paScreenConfigDialogBinding.buttonArea.setVisibility(View.VISIBLE);

        paScreenConfigDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paScreenConfDialog.dismiss();
            }
        });

        paScreenConfigDialogBinding.paScreenConfigDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paScreenConfDialog.dismiss();
            }
        });

        // The enable button shows a success toast from this handler and does nothing else here.
        paScreenConfigDialogBinding.enablePaScreens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showToast("Your PA Service was started successfully", ctx, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);
            }
        });

        // setCanceledOnTouchOutside(false) keeps a stray tap outside the dialog from closing it.
        if (paScreenConfDialog != null) {
            paScreenConfDialog.show();
            paScreenConfDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * @param v The view in which the event get triggered
     */
    public void onAuxiliaryScreenConfigClk(View v) {

        // Binding with BIND_AUTO_CREATE creates the service when needed, and the later
        // startService marks it as started, so it keeps running after the dialog's dismiss
        // listener unbinds it.
        Intent intent = new Intent(this, BluetoothService.class);
        intent.putExtra("selectedMacAddress", "INIT");
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mBound = true;

        ctx.startService(intent);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        // Assigned to the field before onServiceConnected can run, because
        // checkAuxiliaryScreenStatus and the status receiver both draw into this binding.
        auxiliaryScreenConfigDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.application_settings_auxiliary_screen_config_dialog, null, false);
        builder.setView(auxiliaryScreenConfigDialogBinding.getRoot());
        auxScreenConfDialog = builder.create();

        auxiliaryScreenConfigDialogBinding.auxiliaryScreenConfigDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auxScreenConfDialog.dismiss();
            }
        });

        // Clears the stored device first, so checkAuxiliaryScreenStatus finds nothing saved and
        // shows the empty state the next time the dialog opens, then stops the service when one is
        // bound.
        auxiliaryScreenConfigDialogBinding.removeAuxScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextHelper.removeSavedAuxScreenInfo(ctx);
                if (bluetoothService != null) {
                    bluetoothService.stopService();
                }
                auxScreenConfDialog.dismiss();
            }
        });

        // The search button hands off to showAuxScreenSearchDialog, which may first ask for
        // permissions or for Bluetooth to be turned on before a search dialog opens.
        auxiliaryScreenConfigDialogBinding.searchAuxScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuxScreenSearchDialog();
            }
        });
        // Each opening of this dialog binds once, so dismissing unbinds once. unbindService throws
        // IllegalArgumentException for a connection that is not bound, which is caught and
        // printed.
        auxScreenConfDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mConnection != null) {
                    try {
                        unbindService(mConnection);
                    } catch (IllegalArgumentException exc) {
                        exc.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "MConnectionNull");
                }
            }
        });

        auxScreenConfDialog.show();
        auxScreenConfDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a grid of printer makes, one tile per model; each tile opens that make's own setup
     * dialog on top of this one, and Done only closes this picker.
     */
    public void onPrinterConfigClk(final View v) {
        final Dialog imageUploadMethodSelectionDialog = new Dialog(ctx, R.style.SettingsDialogTheme);
        imageUploadMethodSelectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TemplateSelectionGridDialogBinding imagePicSelectionDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.template_selection_grid_dialog, null, false);
        imageUploadMethodSelectionDialog.setContentView(imagePicSelectionDialogBinding.getRoot());
        imagePicSelectionDialogBinding.templateHeader.setText(getString(R.string.printer_settings_choose_make));
        imagePicSelectionDialogBinding.closeButton.setText(getString(R.string.done_btn));

        imagePicSelectionDialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadMethodSelectionDialog.dismiss();
            }
        });

        List<TemplateSelectionModel> templateSelectionModels = new ArrayList<>();

        templateSelectionModels.add(new TemplateSelectionModel.Builder()
                .name(getString(R.string.star_printer_name))
                .image(getResources().getDrawable(R.drawable.ic_star_printer_icon))
                .onClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the type picker of the make shown on the first tile, using this
                        // activity as the dialog host.
                        StarLabelPrinterSettingImpl.getInstance(ctx).showPrinterTypeSelectionDialog((Activity) ctx);
                    }
                })
                .build());

        templateSelectionModels.add(new TemplateSelectionModel.Builder()
                .name(getString(R.string.brother_printer_name))
                .image(getResources().getDrawable(R.drawable.ic_brother_printer_logo))
                .onClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Interface selection view for the Brother printer type
                        printerSelectionView.showPrinterInterfaceSelectionDialog((Activity) ctx, PrinterSetting.PrinterType.KITCHEN);
                    }
                })
                .build());

        TemplateSelectionDialogAdapter templateSelectionDialogAdapter = new TemplateSelectionDialogAdapter(templateSelectionModels, (Activity) ctx);
        // The column count equals the number of choices, so the two tiles sit on a single row; the
        // spacing decoration is given the same count so the gaps match.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, templateSelectionModels.size());
        imagePicSelectionDialogBinding.recyclerView.setLayoutManager(gridLayoutManager);
        imagePicSelectionDialogBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(templateSelectionModels.size(), Common.dpToPx(10, ctx), true));
        imagePicSelectionDialogBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        imagePicSelectionDialogBinding.recyclerView.setAdapter(templateSelectionDialogAdapter);

        imageUploadMethodSelectionDialog.show();
    }

    /**
     * Handler for the back arrow; it only finishes this activity, the same as onBackPressed.
     */
    public void onApplicationSettingPreviousClick(View v) {
        finish();
    }

    /**
     * Opens the search only when Bluetooth exists, permissions are granted and the adapter is on.
     * Missing permissions are requested and the flow resumes in onRequestPermissionsResult; a
     * disabled adapter triggers the system enable prompt and the flow resumes in onActivityResult.
     */
    private void showAuxScreenSearchDialog() {
        if (bluetoothAdapter != null) {
            if (checkPermissions()) {
                if (!bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    setupSearchAuxScreenDialog();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED counts as Bluetooth now being on and opens the
        // search dialog; cancelling the prompt only shows a toast.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode != Activity.RESULT_CANCELED) {
                setupSearchAuxScreenDialog();
            } else {
                UIHelper.showToast(getString(R.string.user_cancelled_txt), this);
            }
        }
    }

    /**
     * Finishes directly, so back from this screen behaves like the back arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds and shows the device search dialog with its two tabs and then starts discovery; the
     * dismiss listener undoes the receiver registration made by discoverCustomerFacingScreen.
     */
    private void setupSearchAuxScreenDialog() {
        auxScreenConfigAuxScreenSearchDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.aux_screen_config_aux_screen_search_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        builder.setView(auxScreenConfigAuxScreenSearchDialogBinding.getRoot());

        auxScreenSearchDialogBox = builder.create();
        auxScreenSearchDialogBox.show();
        auxScreenSearchDialogBox.setCanceledOnTouchOutside(false);

        // The two tab handlers mirror each other: the tapped tab's list becomes visible and the
        // tapped tab gets the highlighted background and red text, while the other tab is greyed
        // out.
        auxScreenConfigAuxScreenSearchDialogBinding.showDiscoveredDevicesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auxScreenConfigAuxScreenSearchDialogBinding.auxScreenPairedListViewLayout.setVisibility(View.GONE);
                auxScreenConfigAuxScreenSearchDialogBinding.auxScreenDiscoveredListViewLayout.setVisibility(View.VISIBLE);
                auxScreenConfigAuxScreenSearchDialogBinding.showDiscoveredDevicesTab.setBackgroundResource(R.drawable.dialog_box_border_bottom_btn_wrapper);
                auxScreenConfigAuxScreenSearchDialogBinding.showDiscoveredDevicesTab.setTextColor(getResources().getColor(R.color.cherry_red_without_opacity));

                auxScreenConfigAuxScreenSearchDialogBinding.showPairedDevicesTab.setBackgroundResource(R.drawable.dialog_box_border_bottom_btn_secondary_wrapper);
                auxScreenConfigAuxScreenSearchDialogBinding.showPairedDevicesTab.setTextColor(getResources().getColor(R.color.grey_text_color));
            }
        });

        auxScreenConfigAuxScreenSearchDialogBinding.showPairedDevicesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auxScreenConfigAuxScreenSearchDialogBinding.auxScreenPairedListViewLayout.setVisibility(View.VISIBLE);
                auxScreenConfigAuxScreenSearchDialogBinding.auxScreenDiscoveredListViewLayout.setVisibility(View.GONE);
                auxScreenConfigAuxScreenSearchDialogBinding.showPairedDevicesTab.setBackgroundResource(R.drawable.dialog_box_border_bottom_btn_wrapper);
                auxScreenConfigAuxScreenSearchDialogBinding.showPairedDevicesTab.setTextColor(getResources().getColor(R.color.cherry_red_without_opacity));
                auxScreenConfigAuxScreenSearchDialogBinding.showDiscoveredDevicesTab.setBackgroundResource(R.drawable.dialog_box_border_bottom_btn_secondary_wrapper);
                auxScreenConfigAuxScreenSearchDialogBinding.showDiscoveredDevicesTab.setTextColor(getResources().getColor(R.color.grey_text_color));
            }
        });

        auxScreenConfigAuxScreenSearchDialogBinding.auxScreenSearchDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auxScreenSearchDialogBox.dismiss();
            }
        });
        // One unregisterReceiver call removes the receiver from both filters it was registered
        // under. The catch covers the case where the receiver is no longer registered, for example
        // after a second dismiss.
        auxScreenSearchDialogBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (discoveryFinishReceiver != null) {
                    try {
                        unregisterReceiver(discoveryFinishReceiver);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Discovery starts only after the dialog is shown and its dismiss listener is in place, so
        // results always have a list to fill and the receiver is always removed on close.
        discoverCustomerFacingScreen(auxScreenConfigAuxScreenSearchDialogBinding, auxScreenSearchDialogBox);
    }

    /**
     * @param dialogBinding The binding of the auxiliary screen search dialog
     * @param dialog        The auxiliary screen search dialog
     */
    private void discoverCustomerFacingScreen(AuxScreenConfigAuxScreenSearchDialogBinding dialogBinding, AlertDialog dialog) {
        // A scan still running from an earlier search is cancelled first, so discovery starts over
        // and the new list only gets fresh results.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Uses request code 1, which onRequestPermissionsResult has no case for, so answering this
        // prompt does not reopen the search.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                1);
        bluetoothAdapter.startDiscovery();
        // Both lists use the same row layout, and each row's text is "name\naddress"; the click
        // handlers below rely on that shape.
        final ArrayAdapter<String> pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth_device_list_item);
        discoveredDevicesAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth_device_list_item);
        dialogBinding.pairedDeviceList.setAdapter(pairedDevicesAdapter);
        dialogBinding.discoveredDeviceList.setAdapter(discoveredDevicesAdapter);
        // The same receiver is registered under two filters so it gets each found device and the
        // end of the scan.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        ctx.registerReceiver(discoveryFinishReceiver, filter);
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        ctx.registerReceiver(discoveryFinishReceiver, filter2);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // When nothing is bonded, one placeholder row is added so the tab is not left blank.
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            pairedDevicesAdapter.add("No Paired Devices Found.");
        }

        dialogBinding.pairedDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                bluetoothAdapter.cancelDiscovery();
                String info = ((TextView) view).getText().toString();
                // A Bluetooth address in its colon form is 17 characters long, so it is cut from
                // the end of the row text. Example: "Screen\n00:11:22:33:44:55" is 24 characters,
                // and substring(7) returns "00:11:22:33:44:55".
                String macAddress = info.substring(info.length() - 17);
                connectToDevice(ctx, macAddress);
                dialog.dismiss();
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                Log.d(TAG, info);
                Log.d(TAG, macAddress);
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }
        });

        dialogBinding.discoveredDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                bluetoothAdapter.cancelDiscovery();
                String info = ((TextView) view).getText().toString();
                // Rows shorter than an address are ignored; the "No Devices Found" placeholder is
                // 16 characters, so tapping it does nothing and the dialog stays open.
                if (info.length() < 17) {
                    return;
                }
                String macAddress = info.substring(info.length() - 17);
                connectToDevice(ctx, macAddress);
                dialog.dismiss();
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                Log.d(TAG, info);
                Log.d(TAG, macAddress);
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }
        });
    }

    /**
     * Created as a field, not per search, so the dismiss listener in setupSearchAuxScreenDialog
     * can unregister the same object that discoverCustomerFacingScreen registered. Found devices
     * that are already bonded are skipped because the paired tab lists them; when the scan ends
     * with nothing found, a placeholder row is added.
     */
    private final BroadcastReceiver discoveryFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    discoveredDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (discoveredDevicesAdapter.getCount() == 0) {
                    discoveredDevicesAdapter.add("No Devices Found");
                }
            }
        }
    };

    /**
     * Discovery is cancelled again before connecting; the outcome is not returned here but arrives
     * later as connecting and connected broadcasts that redraw the customer screen dialog.
     */
    private void connectToDevice(Context context, String deviceHardwareAddress) {
        // Cancel discovery
        bluetoothAdapter.cancelDiscovery();
        bluetoothService.connectToDevice(deviceHardwareAddress);
    }

    /**
     * Collects only the permissions not yet granted and asks for all of them in one prompt under
     * MULTIPLE_PERMISSIONS. Returns false whenever a prompt was shown, so the caller stops and the
     * flow continues in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : auxScreenPermissions) {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Check the Auxiliary Screen Connection Status.
     */
    public void checkAuxiliaryScreenStatus() {
        ConnectedBluetoothDevice connectedBluetoothDevice = ContextHelper.getAuxScreenInfo(ctx);
        if (connectedBluetoothDevice != null) {
            if (bluetoothService.getConnectivityStatus()) {
                showSelectedCustomerScreenView(connectedBluetoothDevice);
            } else {
                showCustomerScreenNotSelectedView();
            }

        } else {
            showCustomerScreenNotSelectedView();
        }
    }


    /**
     * Builds the notification dialog from the stored pending order model, the interval resource
     * and the business kitchen config. Accept validates and saves the model, restarts polling and
     * patches the business; cancel discards every change.
     */
    public void onNotificationSettingsClk(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        NotificationSettingsDialogBinding notificationSettingsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.notification_settings_dialog, null, false);
        pendingOrderCheckModel = ContextHelper.getPendingOrderCheckModel(this);

        builder.setView(notificationSettingsDialogBinding.getRoot());
        AlertDialog notificationSettingsDialog = builder.create();
        // Both lists come from the same string array, so index i of the int list and of the label
        // list describe the same interval; this alignment is how labels and seconds are converted
        // back and forth.
        final List<Integer> itemIndexList = Common.parseIntArray(getResources().getStringArray(R.array.notification_settings_seconds));
        final List<String> itemValueList = Common.parseStringArray(getResources().getStringArray(R.array.notification_settings_seconds));
        Business business = ContextHelper.getBusinessInfo(getApplicationContext());
        KitchenPreparationEstimationConfig kitchenPrepConfig = ContextHelper.getKitchenPrepConfigs(business);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, itemValueList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        notificationSettingsDialogBinding.intervalSpinner.setAdapter(spinnerArrayAdapter);

        // The kitchen busy section is only shown for businesses with the kiosk plugin.
        if (this.businessHelper.businessPluginCheck(BusinessPlugins.JALRIVIK_MERCHANT_KIOSK)) {
            notificationSettingsDialogBinding.divider.setVisibility(View.VISIBLE);
            notificationSettingsDialogBinding.warningAlertTextArea.setVisibility(View.VISIBLE);
            notificationSettingsDialogBinding.orderNumberWrapperLayout.setVisibility(View.VISIBLE);
        } else {
            notificationSettingsDialogBinding.divider.setVisibility(View.GONE);
            notificationSettingsDialogBinding.warningAlertTextArea.setVisibility(View.GONE);
            notificationSettingsDialogBinding.orderNumberWrapperLayout.setVisibility(View.GONE);
        }

        if (pendingOrderCheckModel != null) {
            notificationSettingsDialogBinding.enableAutoNotificationSwitch.setChecked(pendingOrderCheckModel.isEnableStatus());
            // Converts the stored seconds into a spinner position through the aligned lists.
            // Example: with labels ["30","60"] and a stored interval of 60, indexOf gives 1, the
            // label is "60", and the adapter position is 1.
            notificationSettingsDialogBinding.intervalSpinner.setSelection(spinnerArrayAdapter.getPosition(itemValueList.get(itemIndexList.indexOf(pendingOrderCheckModel.getInterval()))));
        } else {
            // A new model is created here so the accept handler always has an object to write
            // into.
            pendingOrderCheckModel = new PendingOrderCheckModel();
            notificationSettingsDialogBinding.intervalSpinner.setSelection(0);
            // The switch default comes from a boolean resource instead of being fixed in code.
            notificationSettingsDialogBinding.enableAutoNotificationSwitch.setChecked(getResources().getBoolean(R.bool.check_pending_order_default));
        }

        // Visibility is set once by hand because the change listener is attached later and does
        // not fire for this initial state.
        if (notificationSettingsDialogBinding.enableAutoNotificationSwitch.isChecked()) {
            notificationSettingsDialogBinding.reminderFrequencyWrapper.setVisibility(View.VISIBLE);
        } else {
            notificationSettingsDialogBinding.reminderFrequencyWrapper.setVisibility(View.GONE);
        }

        // When the busy alert is off, the stored order limit is still copied into the field, so
        // turning the switch on shows the earlier value instead of an empty box.
        if (this.businessHelper.businessPluginCheck(BusinessPlugins.JALRIVIK_MERCHANT_KIOSK)) {
            if (kitchenPrepConfig != null && kitchenPrepConfig.isEnabled()) {
                notificationSettingsDialogBinding.orderNumberWrapperLayout.setVisibility(View.VISIBLE);
                notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.setChecked(true);
                notificationSettingsDialogBinding.orderNumberEditText.setText(String.valueOf(kitchenPrepConfig.getAcceptedOrderLimit()));
            } else {
                if (kitchenPrepConfig != null) {
                    notificationSettingsDialogBinding.orderNumberEditText.setText(String.valueOf(kitchenPrepConfig.getAcceptedOrderLimit()));
                }
                notificationSettingsDialogBinding.orderNumberWrapperLayout.setVisibility(View.GONE);
                notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.setChecked(false);
            }
        }

        notificationSettingsDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationSettingsDialog.dismiss();
            }
        });

        notificationSettingsDialogBinding.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order count is only checked when the busy alert is on; input that does not
                // parse as an int shows a toast and returns with the dialog still open and nothing
                // saved.
                if (notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.isChecked()) {
                    try {
                        Integer.parseInt(notificationSettingsDialogBinding.orderNumberEditText.getEditableText().toString());
                    } catch (NumberFormatException e) {
                        UIHelper.showToast(ctx.getString(R.string.input_invalid), (Activity) ctx);
                        return;
                    }
                }
                // Maps the selected label back to seconds through the same aligned lists used when
                // the dialog opened.
                int pos = itemValueList.indexOf(notificationSettingsDialogBinding.intervalSpinner.getSelectedItem());
                int intervalValue = itemIndexList.get(pos);

                pendingOrderCheckModel.setEnableStatus(notificationSettingsDialogBinding.enableAutoNotificationSwitch.isChecked());
                pendingOrderCheckModel.setInterval(intervalValue);
                // The scheduler in MainActivity gets the new interval right away, before the model
                // is saved.
                MainActivity.changeSchedulerInterval(intervalValue);

                ContextHelper.setShowNotifcationOnNewOrderEnable(ctx, pendingOrderCheckModel);
                UIHelper.showToast(ctx.getString(R.string.configuration_saved_txt), (Activity) ctx, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                // Stopping and then starting the polling service makes it pick up the model that
                // was just saved.
                ServiceManager.stopPendingOrderPollingService(ctx);
                ServiceManager.startPendingOrderPollingService(ctx);
                // This is where I either add or update my Kitchen Preparation Estimation Config
                if (kitchenPrepConfig != null) {

                    if(notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.isChecked()) {
                        String orderLimitEditableText = notificationSettingsDialogBinding.orderNumberEditText.getEditableText().toString();
                        kitchenPrepConfig.setAcceptedOrderLimit(Integer.parseInt(orderLimitEditableText));
                    }

                    kitchenPrepConfig.setEnabled(notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.isChecked());
                    updateBusiness(business, kitchenPrepConfig);
                } else {
                    // A new config is built when the business has none; with the busy alert off,
                    // its order limit is left at whatever the constructor sets.
                    KitchenPreparationEstimationConfig prepConfig = new KitchenPreparationEstimationConfig();

                    if(notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.isChecked()) {
                        prepConfig.setAcceptedOrderLimit(
                            Integer.parseInt(
                                notificationSettingsDialogBinding
                                    .orderNumberEditText.getEditableText().toString()
                            )
                        );
                    }
                    prepConfig.setEnabled(notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.isChecked());
                    updateBusiness(business, prepConfig);
                }
                // The dialog closes right after updateBusiness starts its task, without waiting
                // for the server response.
                notificationSettingsDialog.dismiss();

            }
        });
                // Toggling the busy alert only shows or hides the order count field; the value is
                // read and saved on accept.
                notificationSettingsDialogBinding.enableKitchenBusyAlertSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
                    if(checked) {
                        notificationSettingsDialogBinding.orderNumberWrapperLayout.setVisibility(View.VISIBLE);
                    } else {
                        notificationSettingsDialogBinding.orderNumberWrapperLayout.setVisibility(View.GONE);
                    }
                });
        // Same show and hide logic as the initial check above, now applied on every later toggle
        // of the notification switch.
        notificationSettingsDialogBinding.enableAutoNotificationSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                notificationSettingsDialogBinding.reminderFrequencyWrapper.setVisibility(View.VISIBLE);
            } else {
                notificationSettingsDialogBinding.reminderFrequencyWrapper.setVisibility(View.GONE);
            }
        });

        notificationSettingsDialog.show();
    }

    /**
     * Writes the config as JSON into the business's "KitchenPreparationEstimation.Config" entry,
     * matched case-insensitively, adding the entry when missing. The local Business object is
     * changed first; a replace patch with the whole store front configuration is then sent, and
     * only a BusinessDetail response is saved locally.
     */
    private void updateBusiness(Business business, KitchenPreparationEstimationConfig prepConfig) {
        List<AdditionalInfo> configs = new ArrayList<>();
        AdditionalInfo kitchenPrepConfig = null;
        StoreFrontConfigurations storeFrontConfigurations = business.getStoreFrontConfigurations();
        if (storeFrontConfigurations.getConfigs() != null) {
            // The configs are copied into a new list, so adding an entry does not change the list
            // returned by getConfigs.
            configs.addAll(storeFrontConfigurations.getConfigs());
            Optional<AdditionalInfo> kitchenConfigOptional = Stream.of(configs)
                    .filter(additionalInfo -> additionalInfo.getName().equalsIgnoreCase("KitchenPreparationEstimation.Config"))
                    .findFirst();
            if (!kitchenConfigOptional.isPresent()) {
                kitchenPrepConfig = new AdditionalInfo();
                kitchenPrepConfig.setName("KitchenPreparationEstimation.Config");
                configs.add(kitchenPrepConfig);

            }

            // Sets the value on the first entry whose name matches; that is either the existing
            // entry or the one just appended.
            for (AdditionalInfo additionalInfo : configs) {
                if (additionalInfo.getName().equalsIgnoreCase("KitchenPreparationEstimation.Config")) {
                    additionalInfo.setValue(new Gson().toJson(prepConfig));
                    break;
                }
            }
        } else {
            // With no configs at all, the list holds only the new entry, so the patch sends a
            // store front configuration containing just this config.
            kitchenPrepConfig = new AdditionalInfo();
            kitchenPrepConfig.setName("KitchenPreparationEstimation.Config");
            kitchenPrepConfig.setValue(new Gson().toJson(prepConfig));
            configs.add(kitchenPrepConfig);
        }
        storeFrontConfigurations.setConfigs(configs);

        business.setStoreFrontConfigurations(storeFrontConfigurations);

        // A single replace operation on "/storeFrontConfigurations" overwrites the whole object on
        // the server with the local copy, including entries this method did not touch.
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/storeFrontConfigurations");
        patchItemEntry.setValue(new Gson().toJsonTree(storeFrontConfigurations));
        List<PatchItemEntry> patchItemEntries = new ArrayList<>();
        patchItemEntries.add(patchItemEntry);
        PatchBusinessInformationAsyncTask patchBusinessInformationAsyncTask = new PatchBusinessInformationAsyncTask(this, business.getBusinessId(), serviceURLHelper.getServiceURL(), patchItemEntries, ContextHelper.getJalrivikMerchantToken(this), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {
                // Only a BusinessDetail result updates the stored business; any other result is
                // only logged, and the local Business keeps the changes made above.
                if (result instanceof BusinessDetail) {
                    BusinessDetail businessDetail = (BusinessDetail) result;
                    ContextHelper.saveBusinessInfo(ctx, businessDetail.getBusiness());
                    Log.d(TAG, String.format("Successfully updated the business information | response [%s]", result.toString()));

                } else {
                    Log.d(TAG, String.format("Error occurred while updating the business information | response [%s]", result.toString()));
                }

            }

            @Override
            public void onError(Exception exc) {
                Log.d(TAG, "Error occurred while updating the business information");
            }

            @Override
            public void onComplete(Object isInitialAsyncTaskComplete) {

            }
        });
        patchBusinessInformationAsyncTask.execute();
    }

    /**
     * Handles only MULTIPLE_PERMISSIONS. Success is judged by the first entry of grantResults; on
     * success the search dialog reopens unless the intent carries the printing flag, and otherwise
     * a dialog lists every requested permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS:
                Intent intent = getIntent();
                // The launching intent can carry this flag; when it is true, a grant only shows
                // the toast and does not open the Bluetooth search.
                boolean isSettingPrinterAndLackPermission = intent.getBooleanExtra("STORAGE_PRINTING_NOTIFICATION_EXTRA", false);

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permissions granted.
                    UIHelper.showToast(ctx.getString(R.string.permission_granted_txt), (Activity) ctx, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                    if (!isSettingPrinterAndLackPermission) {
                        // Only do if not isSettingPrinterAndLackPermission
                        showAuxScreenSearchDialog();
                    }

                } else {
                    // Each requested permission name is put on its own line. Example: two requests
                    // give "\nA\nB" before the message text.
                    String permissionsMissing = "";
                    for (String perms : permissions) {
                        permissionsMissing += "\n" + perms;
                    }
                    // list of the requested permissions
                    UIHelper.showDialog(permissionsMissing + " Permissions are needed to add or change Customer Screen", (Activity) ctx, ContextHelper.DIALOG_STATUS.FAILURE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Registers again because onStop unregistered the receiver, so status broadcasts resume when
     * the screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (broadcastReceiver != null) {
            ctx.registerReceiver(broadcastReceiver, new IntentFilter("update.content"));
        }
    }

    /**
     * Fetches the business from the server and replaces the stored copy. The tapped view is
     * disabled until onDataLoaded or onError runs, so the sync cannot be started twice at once.
     */
    public void onRefreshBusinessClk(View view) {
        view.setEnabled(false);
        BusinessInfoAsyncTask syncTask = new BusinessInfoAsyncTask(this.serviceURLHelper.getServiceURL(),
                ContextHelper.getBusinessInfo(this).getBusinessId(),
                ContextHelper.getJalrivikMerchantToken(this),
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(final Object result) {
                        if (result instanceof BusinessDetail) {
                            BusinessDetail businessDetail = (BusinessDetail) result;
                            Business business = businessDetail.getBusiness();
                            // After saving, the cached BusinessHelper instance is dropped and
                            // every printer queue is cleared with the business sync action.
                            ContextHelper.saveBusinessInfo(ctx, business);
                            BusinessHelper.destroyInstance();
                            ContextHelper.PrinterQueue.clearAllQueues(ctx, ContextHelper.PrinterQueue.PrinterQueueClearAction.ON_BUSINESS_SYNC);
                            UIHelper.showToast(getString(R.string.business_sync_success_txt), (Activity) ctx, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);
                        } else {
                            // An ErrorResponse shows its message; any other result that is not a
                            // BusinessDetail only re-enables the view.
                            if (result instanceof ErrorResponse) {
                                ErrorResponse errorResponse = (ErrorResponse) result;
                                UIHelper.showToast("Error occurred while syncing the business \n" + errorResponse.getMessage(), (Activity) ctx);
                            }
                        }
                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(Exception exc) {
                        UIHelper.showToastLong("Error occurred while syncing the business \n" + exc.getMessage(), (Activity) ctx);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onComplete(Object isInitialAsyncTaskComplete) {

                    }
                });
        syncTask.execute();
    }

    /**
     * Opens the payment dialog in a loading state and shows this device's serial, IP and MAC
     * address. The stored local terminal type decides which status lookup runs and what the
     * activate button does.
     */
    public void onPaymentSettingsClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        paymentSettingsConfigDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.application_settings_payment_settings_config_dialog, null, false);
        builder.setView(paymentSettingsConfigDialogBinding.getRoot());
        paymentConfDialog = builder.create();
        Business business = ContextHelper.getBusinessInfo(ctx);
        String token = ContextHelper.getJalrivikMerchantToken(ctx);

        paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.GONE);
        paymentSettingsConfigDialogBinding.paymentsEnabledLayout.setVisibility(View.GONE);
        paymentSettingsConfigDialogBinding.deviceDetailsArea.setVisibility(View.GONE);
        paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.VISIBLE);
        paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.GONE);
        paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.GONE);
        // These values are captured by the button handler and the email below, so they are read
        // once when the dialog opens.
        String deviceSerial = DeviceSerialUtil.getDeviceSerial(this);
        String deviceIp = NetworkUtils.getIPAddress(true);
        String wlanDeviceAddress = NetworkUtils.getMACAddress("wlan0");
        String ethernetDeviceAddress = NetworkUtils.getMACAddress("eth0");
        // Fallbacks: with no wlan0 address the text "No Network Interface Found" is used; with no
        // eth0 address the wlan0 value is used, so a device with only Wi-Fi shows its Wi-Fi MAC.
        if (wlanDeviceAddress == null || wlanDeviceAddress.trim().equalsIgnoreCase("")) {
            wlanDeviceAddress = "No Network Interface Found";
        }

        if (ethernetDeviceAddress == null || ethernetDeviceAddress.trim().equalsIgnoreCase("")) {
            ethernetDeviceAddress = wlanDeviceAddress;
        }

        paymentSettingsConfigDialogBinding.deviceSerialIdText.setText(deviceSerial);
        paymentSettingsConfigDialogBinding.deviceIpText.setText(deviceIp);
        paymentSettingsConfigDialogBinding.deviceMacText.setText(ethernetDeviceAddress);
        LocalTerminalType localTerminalType = ContextHelper.getLocalTerminalType(ctx);

        paymentSettingsConfigDialogBinding.paymentConfigDialogClose.setOnClickListener(v -> paymentConfDialog.dismiss());
        // A copy that is never reassigned, since the anonymous class below cannot capture a
        // variable that was reassigned.
        String finalEthernetDeviceAddress = ethernetDeviceAddress;

        paymentSettingsConfigDialogBinding.activatePaymentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NONE and both NAB types send an activation email; PAX registers this device as a
                // terminal on the server; any other type does nothing here.
                switch (localTerminalType) {
                    case NONE:
                    case NAB:
                    case PAYANYWHERE_NAB:
                        sendDeviceDetailsEmail(business, token, deviceSerial, deviceIp, finalEthernetDeviceAddress);
                        break;
                    case PAX:
                        paymentSettingsConfigDialogBinding.paymentsEnabledLayout.setVisibility(View.GONE);
                        paymentSettingsConfigDialogBinding.deviceDetailsArea.setVisibility(View.GONE);
                        paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.VISIBLE);
                        paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.GONE);
                        // The address, port and MAC fields get marker strings in place of real
                        // terminal values. The PAX status lookup later compares the stored address
                        // and port against "GET_FROM_PAX_TERMINAL_DEVICE" to tell whether the
                        // terminal still needs manual setup.
                        CommSetting commSetting = new CommSetting();
                        commSetting.setType("HTTP");
                        commSetting.setDestIP("GET_FROM_PAX_TERMINAL_DEVICE");
                        commSetting.setDestPort("GET_FROM_PAX_TERMINAL_DEVICE_DEF_10009");
                        commSetting.setMacAddr("GET_FROM_PAX_TERMINAL_DEVICE");
                        commSetting.setTimeOut("60000");
                        commSetting.setSerialPort("COM1");
                        commSetting.setBaudRate("9600");
                        commSetting.setEnableProxy(false);
                        PaxTerminalDevice paxTerminalDevice = new PaxTerminalDevice();
                        paxTerminalDevice.setAssignedPosId(deviceSerial);
                        paxTerminalDevice.setAssignedPosName("Biz Manager | Terminal Device | " + localTerminalType.name());
                        paxTerminalDevice.setBaudRate(commSetting.getBaudRate());
                        paxTerminalDevice.setSerialPort(commSetting.getSerialPort());
                        paxTerminalDevice.setBusinessId(business.getBusinessId());
                        paxTerminalDevice.setIpAddress(commSetting.getDestIP());
                        paxTerminalDevice.setPort(commSetting.getDestPort());
                        paxTerminalDevice.setMacAddress(commSetting.getMacAddr());
                        paxTerminalDevice.setIntegrationMode(commSetting.getType());

                        // A PaxTerminalDevice result marks the device active; any other result or
                        // an error closes the dialog and shows the support dialog. onComplete then
                        // shows the layouts hidden while loading.
                        CreatePaxTerminalDeviceAsyncTask createPaxTerminalDeviceAsyncTask =
                                new CreatePaxTerminalDeviceAsyncTask(business.getBusinessId(), serviceURLHelper.getServiceURL(), paxTerminalDevice, new AsyncCompleteCallback() {
                                    @Override
                                    public void onDataLoaded(Object result) {
                                        if (result instanceof PaxTerminalDevice) {
                                            paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.VISIBLE);
                                            paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.GONE);
                                        } else {
                                            paymentConfDialog.dismiss();
                                            UIHelper.showDialog("Payment Activation", "Error occurred while attempting to activate this device. Please contact Examplesoft support for assistance via support@examplesoft.example", activity, ContextHelper.DIALOG_STATUS.FAILURE);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception exc) {
                                        paymentConfDialog.dismiss();
                                        UIHelper.showDialog("Payment Activation", "Error occurred while attempting to activate this device. Please contact Examplesoft support for assistance via support@examplesoft.example", activity, ContextHelper.DIALOG_STATUS.FAILURE);
                                    }

                                    @Override
                                    public void onComplete(Object isInitialAsyncTaskComplete) {
                                        paymentSettingsConfigDialogBinding.paymentsEnabledLayout.setVisibility(View.VISIBLE);
                                        paymentSettingsConfigDialogBinding.deviceDetailsArea.setVisibility(View.VISIBLE);
                                        paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.GONE);
                                    }
                                });
                        createPaxTerminalDeviceAsyncTask.execute();
                        break;
                }
            }
        });

        // Looks up the current payment status once when the dialog opens; the activate button
        // handler above is separate and only runs on tap.
        switch (localTerminalType) {
            case NAB:
            case PAYANYWHERE_NAB:
                // A TerminalDevice result means payments are active and the activate button is
                // hidden; any other result shows the inactive label, the button and a warning
                // naming the terminal type.
                TerminalDeviceDetailsAsyncTask terminalDeviceDetailsAsyncTask =
                        new TerminalDeviceDetailsAsyncTask(business.getBusinessId(), serviceURLHelper.getServiceURL(), deviceSerial, new AsyncCompleteCallback() {
                            @Override
                            public void onDataLoaded(Object result) {
                                paymentSettingsConfigDialogBinding.paymentsEnabledLayout.setVisibility(View.VISIBLE);
                                paymentSettingsConfigDialogBinding.deviceDetailsArea.setVisibility(View.VISIBLE);
                                paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.GONE);
                                if (result instanceof TerminalDevice) {
                                    paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.GONE);
                                    paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.GONE);

                                } else {
                                    paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.GONE);
                                    paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.paymentWarningMessageWrapper.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.warningMessageText.setText(String.format(getString(R.string.terminal_payment_activation_warning_text), localTerminalType.name()));
                                }
                            }

                            @Override
                            public void onError(Exception exc) {
                                UIHelper.showDialog("Payment Activation", "Error occurred while attempting to get device payment details. Please contact Examplesoft support for assistance via support@examplesoft.example", activity, ContextHelper.DIALOG_STATUS.FAILURE);
                            }

                            @Override
                            public void onComplete(Object isInitialAsyncTaskComplete) {
                                paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.GONE);
                            }
                        });
                terminalDeviceDetailsAsyncTask.execute();
                break;
            // With no terminal type there is nothing to look up, so the inactive state and
            // activate button show at once.
            case NONE:
                paymentSettingsConfigDialogBinding.paymentsEnabledLayout.setVisibility(View.VISIBLE);
                paymentSettingsConfigDialogBinding.deviceDetailsArea.setVisibility(View.VISIBLE);
                paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.GONE);
                paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.GONE);
                paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.VISIBLE);
                paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.VISIBLE);
                break;
            case PAX:
                // A PaxTerminalDevice result is active, but its details are only shown when both
                // address and port differ from the marker. Example: a record created by the
                // activate button has the marker address, so the condition fails and the manual
                // setup label and warning show.
                PaxTerminalDeviceDetailsAsyncTask paxTerminalDeviceDetailsAsyncTask =
                        new PaxTerminalDeviceDetailsAsyncTask(business.getBusinessId(), serviceURLHelper.getServiceURL(), deviceSerial, new AsyncCompleteCallback() {
                            @Override
                            public void onDataLoaded(Object result) {
                                paymentSettingsConfigDialogBinding.paymentsEnabledLayout.setVisibility(View.VISIBLE);
                                paymentSettingsConfigDialogBinding.deviceDetailsArea.setVisibility(View.VISIBLE);
                                paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.GONE);
                                if (result instanceof PaxTerminalDevice) {
                                    PaxTerminalDevice pax = (PaxTerminalDevice) result;
                                    paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.GONE);
                                    paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.GONE);
                                    if (!pax.getIpAddress().equalsIgnoreCase("GET_FROM_PAX_TERMINAL_DEVICE") && !pax.getPort().equalsIgnoreCase("GET_FROM_PAX_TERMINAL_DEVICE")) {
                                        paymentSettingsConfigDialogBinding.paymentTerminalDetailsWrapper.setVisibility(View.VISIBLE);
                                        paymentSettingsConfigDialogBinding.paymentTerminalIpAddress.setText(pax.getIpAddress());
                                        paymentSettingsConfigDialogBinding.paymentTerminalPort.setText(pax.getPort());
                                        // The MAC row is hidden when it still holds the marker,
                                        // while the address, port and mode stay visible.
                                        if (!pax.getMacAddress().equalsIgnoreCase("GET_FROM_PAX_TERMINAL_DEVICE")) {
                                            paymentSettingsConfigDialogBinding.paymentTerminalMacAddress.setText(pax.getMacAddress());
                                        } else {
                                            paymentSettingsConfigDialogBinding.paymentTerminalMacAddressWrapper.setVisibility(View.GONE);
                                        }

                                        paymentSettingsConfigDialogBinding.paymentTerminalIntegrationMode.setText(pax.getIntegrationMode());
                                    } else {
                                        paymentSettingsConfigDialogBinding.manualSetupRequiredLabel.setVisibility(View.VISIBLE);
                                        paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.GONE);
                                        paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.GONE);
                                        paymentSettingsConfigDialogBinding.paymentWarningMessageWrapper.setVisibility(View.VISIBLE);
                                        paymentSettingsConfigDialogBinding.warningMessageText.setText(String.format(getString(R.string.terminal_payment_activation_warning_text), localTerminalType.name()));
                                    }
                                } else {
                                    // Any non-PaxTerminalDevice result is treated as not
                                    // registered: the activate button, the inactive label and the
                                    // warning are shown.
                                    paymentSettingsConfigDialogBinding.buttonArea.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.activeLabel.setVisibility(View.GONE);
                                    paymentSettingsConfigDialogBinding.inactiveLabel.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.paymentWarningMessageWrapper.setVisibility(View.VISIBLE);
                                    paymentSettingsConfigDialogBinding.warningMessageText.setText(String.format(getString(R.string.terminal_payment_activation_warning_text), localTerminalType.name()));
                                }
                            }

                            @Override
                            public void onError(Exception exc) {
                                UIHelper.showDialog("Payment Activation", "Error occurred while attempting to get device payment details. Please contact Examplesoft support for assistance via support@examplesoft.example", activity, ContextHelper.DIALOG_STATUS.FAILURE);
                            }

                            @Override
                            public void onComplete(Object isInitialAsyncTaskComplete) {
                                paymentSettingsConfigDialogBinding.loadingLayout.setVisibility(View.GONE);
                            }
                        });
                paxTerminalDeviceDetailsAsyncTask.execute();
                break;
        }


        // Shown after both the button handler and the lookup are set up; the lookup callbacks
        // update this same dialog's views later.
        if (paymentConfDialog != null) {
            paymentConfDialog.show();
            paymentConfDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Sends an activation request by email with the business, app and device details. Whether it
     * succeeds or fails, the payment dialog closes and a result dialog explains the outcome.
     */
    private void sendDeviceDetailsEmail(Business business, String jalrivikMerchantToken, String deviceSerial, String deviceIp, String finalEthernetDeviceAddress) {
        SendFeedBackRequest sendFeedBackRequest = new SendFeedBackRequest();
        // The subject has the form "[domain] - [Activate Terminal Payments]  - name(id)", filled
        // from the app domain string and the business.
        sendFeedBackRequest.setSubject(String.format("[%s] - [%s]  - %s(%s)", getString(R.string.app_domain), "Activate Terminal Payments", business.getName(), business.getBusinessId()));

        String emailBodyString = getString(R.string.activate_payments_email_body);

        // Build constants describe the hardware in one pipe-separated line, with the serial
        // appended last.
        String deviceDetailsInfo = "Model: " + Build.MODEL + " | " +
                        "Device: " + Build.DEVICE + " | " +
                        "Manufacturer: " + Build.MANUFACTURER + " | " +
                        "Board: " + Build.BOARD + " | " +
                        "Brand: " + Build.BRAND + " | " +
                        "Serial: " + deviceSerial;

        // The arguments are positional, so their order must match the placeholders in the
        // activate_payments_email_body string resource.
        sendFeedBackRequest.setContent(String.format(emailBodyString,
                getString(R.string.app_channel),
                String.format("%s(%s)", "1.44.2.RELEASE", String.valueOf(261)), deviceDetailsInfo,
                business.getBusinessId(),
                business.getName(),
                deviceSerial,
                deviceIp,
                finalEthernetDeviceAddress,
                Integer.toString(6200)));

        SendEmailAsyncTask sendEmailAsyncTask = new SendEmailAsyncTask(jalrivikMerchantToken, business.getBusinessId(), serviceURLHelper.getServiceURL(), sendFeedBackRequest, new SendEmailAsyncTask.Callback() {
            @Override
            public void onRequestResponded(Object responseObject) {
                paymentConfDialog.dismiss();
                UIHelper.showDialog("Payment Activation Request Sent", "Examplesoft Support will activate Payments for this device and contact you promptly. For any further assistance, contact Examplesoft Support via support@examplesoft.example", activity, ContextHelper.DIALOG_STATUS.SUCCESS);
            }

            @Override
            public void onError(Exception exc) {
                paymentConfDialog.dismiss();
                UIHelper.showDialog("Payment Activation", "Error occurred while attempting to send the payment activation request. Please contact Examplesoft support for assistance via support@examplesoft.example", activity, ContextHelper.DIALOG_STATUS.FAILURE);
            }

        });

        sendEmailAsyncTask.execute();
    }


    /**
     * Every switch change is saved immediately through savePurchaseOrderSettings; the dialog has
     * no accept button, and cancel only closes it.
     */
    public void onSalesOrderSettingsClick(View v) {
        PurchaseOrderSettingsDialogBinding purchaseOrderSettingsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.purchase_order_settings_dialog, null, false);
        salesOrderSettings = ContextHelper.getSalesOrderSettings(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        builder.setView(purchaseOrderSettingsDialogBinding.getRoot());
        AlertDialog notificationSettingsDialog = builder.create();

        if (salesOrderSettings != null) {
            purchaseOrderSettingsDialogBinding.autoPrintingAcceptedSwitch.setChecked(salesOrderSettings.isAutoPrintOrderWhenAccepting());
            purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderSwitch.setChecked(salesOrderSettings.isAutoAcceptPendingOrders());
            // The paid-only option is shown when auto accept is on or when paid-only was already
            // stored.
            if (purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderSwitch.isChecked() || salesOrderSettings.isAutoAcceptOnlyPaidOrders()) {
                purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidLayout.setVisibility(View.VISIBLE);
            }
            // Initial states are set before the listeners are attached, so restoring them does not
            // trigger a save.
            purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidSwitch.setChecked(salesOrderSettings.isAutoAcceptOnlyPaidOrders());
        } else {
            salesOrderSettings = new SalesOrderSettings();
            purchaseOrderSettingsDialogBinding.autoPrintingAcceptedSwitch.setChecked(false);
            purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderSwitch.setChecked(false);
            purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidLayout.setVisibility(View.GONE);
        }

        purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidLayout.setVisibility(View.VISIBLE);
                } else {
                    // Turning auto accept off also clears the paid-only switch, whose own listener
                    // then saves once more before this listener saves.
                    purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidSwitch.setChecked(false);
                    purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidLayout.setVisibility(View.GONE);
                }
                salesOrderSettings.setAutoAcceptPendingOrders(isChecked);
                savePurchaseOrderSettings();
            }
        });

        purchaseOrderSettingsDialogBinding.autoPrintingAcceptedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                salesOrderSettings.setAutoPrintOrderWhenAccepting(isChecked);
                savePurchaseOrderSettings();
            }
        });

        purchaseOrderSettingsDialogBinding.autoAcceptPendingOrderOnlyPaidSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                salesOrderSettings.setAutoAcceptOnlyPaidOrders(isChecked);
                savePurchaseOrderSettings();
            }
        });

        purchaseOrderSettingsDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationSettingsDialog.dismiss();
            }
        });

        purchaseOrderSettingsDialogBinding.clearAllOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the clear orders screen for pending, accepted and ready orders together.
                ArrayList<PurchaseOrderStatus.OrderStatus> clearAllortStatus = new ArrayList<>();
                clearAllortStatus.add(PurchaseOrderStatus.OrderStatus.PENDING);
                clearAllortStatus.add(PurchaseOrderStatus.OrderStatus.ACCEPTED);
                clearAllortStatus.add(PurchaseOrderStatus.OrderStatus.READY);
                openClearOrdersActivity(clearAllortStatus);
            }
        });

        notificationSettingsDialog.show();

    }

    /**
     * Persists the whole settings object and resets the pending order sync date to null before
     * starting the polling service.
     */
    private void savePurchaseOrderSettings() {
        ContextHelper.setSalesOrderSettings(ctx, salesOrderSettings);
        UIHelper.showToast(ctx.getString(R.string.configuration_saved_txt), (Activity) ctx, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
        ContextHelper.savePendingOrderNetworkNotificationSyncDate(ctx, null);
        ServiceManager.startPendingOrderPollingService(ctx);
    }

    /**
     * Passes the statuses as an extra under the key ClearOrderListActivity reads.
     */
    private void openClearOrdersActivity(ArrayList<PurchaseOrderStatus.OrderStatus> clearAllortStatus) {
        Intent intent = new Intent(ctx, ClearOrderListActivity.class);
        intent.putExtra(ContextHelper.CLEAR_SALES_ORDER_TYPE_INTENT, clearAllortStatus);
        startActivity(intent);

    }

    /**
     * After confirmation, records a non-fatal exception with Crashlytics, schedules MainActivity
     * through AlarmManager about 200 ms ahead, then finishes every task activity and ends the
     * process, so the app starts again from MainActivity.
     */
    public void onUploadLogClick(View view) {
        UIHelper.showDialog(getString(R.string.application_settings_upload_logs_txt), getString(R.string.application_settings_developer_logs_txt), (Activity) ctx, ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.upload_btn), getString(R.string.cancel_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Upload Log exception"));
                Intent intent = new Intent(ctx, MainActivity.class);
                // FLAG_CANCEL_CURRENT replaces any pending intent left under the same request
                // code, so the alarm launches this new intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200L, pendingIntent);
                ((Activity) ctx).finishAffinity();
                System.exit(0);
            }
        }, null);
    }

    /**
     * Finishes this screen before starting the business list, so back from that list does not
     * return here.
     */
    public void onChangeBusinessClk(View view) {
        Intent intent = new Intent(this, BusinessListActivity.class);
        finish();
        startActivity(intent);
    }

    /**
     * Clears the stored session, business and screen settings, stops the Bluetooth and background
     * services, drops cached singletons, blanks the service URL and clears Realm, then clears the
     * task and starts MainActivity fresh.
     */
    public void onSignOutClick(View view) {
        ContextHelper.saveUserSession(this, null);
        ContextHelper.saveBusinessInfo(this, null);
        ContextHelper.removeSavedPaScreenInfo(this);
        ContextHelper.removeSavedAuxScreenInfo(this);
        if (bluetoothService != null) {
            bluetoothService.stopService();
        }
        BusinessHelper.destroyInstance();
        UserSessionHelper.destroyInstance();
        ServiceManager.stopPendingOrderPollingService(ApplicationSettingsActivityCommon.this.getApplicationContext());
        ServiceManager.stopCloudMessageService(ApplicationSettingsActivityCommon.this.getApplicationContext());
        ServiceURLHelper.destroyInstance();
        ContextHelper.saveServiceURL(getApplicationContext(), "");
        (new ProductDao(Realm.getDefaultInstance())).clearRealm();
        Intent intent = new Intent(this, MainActivity.class);
        finishAffinity();
        ApplicationSettingsActivityCommon.this.startActivity(intent);
    }

    /**
     * Maps each tile type to its handler. PAYMENT_PREFERENCES and MOMO_DEVICE_SETTINGS do nothing,
     * and any type with no case shows a "not supported" toast.
     */
    @Override
    public void onSettingItemClick(BusinessSettingItem.SettingType settingType, View anchorView) {
        switch (settingType) {
            case SYNC_BUSINESS_DATA:
                onRefreshBusinessClk(anchorView);
                break;
            case SIGN_OUT:
                onSignOutClick(anchorView);
                break;
            case UPLOAD_LOGS:
                onUploadLogClick(anchorView);
                break;
            case CHANGE_BUSINESS:
                onChangeBusinessClk(anchorView);
                break;
            case PAYMENT_SETTING:
                onPaymentSettingsClick(anchorView);
                break;
            case PAYMENT_PREFERENCES:
            case MOMO_DEVICE_SETTINGS:
                break;
            case NOTIFICATION_SETTINGS:
                onNotificationSettingsClk(anchorView);
                break;
            case DELIVERY_SETTINGS:
                onDeliverySettingsClick();
                break;
            case SALES_ORDERS_SETTINGS:
                onSalesOrderSettingsClick(anchorView);
                break;
            case PRINTER_CONFIGURATIONS:
                onPrinterConfigClk(anchorView);
                break;
            case PA_SCREEN_CONFIGURATIONS:
                onPaScreenConfigClk(anchorView);
                break;
            case CUSTOMER_SCREEN_CONFIGURATIONS:
                onAuxiliaryScreenConfigClk(anchorView);
                break;
            case RECEIPT_PREVIEW:
                onReceiptPrintPreviewClk(anchorView);
                break;
            case THEME:
                onThemeSelectionClk(anchorView);
                break;
            default:
                ToastCompat.makeText(getApplicationContext(), "Not a supported function for this business", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only action opens the delivery time extension screen; the dialog stays open behind it
     * until cancel closes it.
     */
    private void onDeliverySettingsClick() {
        DeliverySettingsDialogBinding deliverySettingsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.delivery_settings_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.SettingsDialogTheme);
        builder.setView(deliverySettingsDialogBinding.getRoot());
        AlertDialog deliverySettingsDialog = builder.create();
        deliverySettingsDialogBinding.manageDeliveryTimeExtension.setOnClickListener(view -> startActivity(new Intent(ctx, ManageDeliveryTimeExtensionActivity.class)));
        deliverySettingsDialogBinding.cancelBtn.setOnClickListener(view -> deliverySettingsDialog.dismiss());
        deliverySettingsDialog.show();
    }

    /**
     * Each radio button saves its choice, applies the matching night mode right away and closes
     * the dialog. The stored mode only selects a button when the dialog opens, and any value not
     * listed selects light.
     */
    private void onThemeSelectionClk(View anchorView) {
        ThemePreference themePreference = new ThemePreference(anchorView.getContext());
        ThemeSettingsDialogBinding themeSettingsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.theme_settings_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.BusinessManagerSettingsDialogTheme);
        builder.setView(themeSettingsDialogBinding.getRoot());
        AlertDialog themeSettingsDialog = builder.create();

        // Click listeners are used instead of checked-change listeners, so the toggle calls below
        // that mark the current choice do not save or apply anything.
        themeSettingsDialogBinding.themeDarkRadioButton.setOnClickListener(view -> {
            themePreference.saveThemePreference(ThemePreference.ApplicationTheme.DARK);
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES);
            themeSettingsDialog.dismiss();
        });
        themeSettingsDialogBinding.themeLightRadioButton.setOnClickListener(view -> {
            themePreference.saveThemePreference(ThemePreference.ApplicationTheme.LIGHT);
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
            themeSettingsDialog.dismiss();
        });
        themeSettingsDialogBinding.themeFollowSystemRadioButton.setOnClickListener(view -> {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            themePreference.saveThemePreference(ThemePreference.ApplicationTheme.FOLLOW_SYSTEM);
            themeSettingsDialog.dismiss();
        });

        switch (themePreference.getThemeFromPreference()) {
            case AppCompatDelegate.MODE_NIGHT_NO:
            default:
                themeSettingsDialogBinding.themeLightRadioButton.toggle();
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                themeSettingsDialogBinding.themeDarkRadioButton.toggle();
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                themeSettingsDialogBinding.themeFollowSystemRadioButton.toggle();
                break;
        }
        themeSettingsDialog.show();
    }

    /**
     * Opens the printer preview activity; the anchor view is not used.
     */
    private void onReceiptPrintPreviewClk(View anchorView) {
        startActivity(new Intent(ctx, PrinterPreviewActivity.class));
    }
}
