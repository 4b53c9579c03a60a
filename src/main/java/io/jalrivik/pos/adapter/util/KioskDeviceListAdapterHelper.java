/*
 * Builds the settings dialog for one kiosk device and turns the chosen settings into op/path/value
 * patch entries for that device. showDeviceConfigurationDialog inflates the dialog and seeds the
 * mode and status from the device entry. It wires buttons that record the chosen mode and status
 * in fields, and opens a second dialog that lists duration groups through
 * KioskDeviceScheduledTimeAdapter, whose callbacks add to and remove from durationGroupList.
 * Accepting calls applyPatch, which sends either a manual status patch or a scheduled
 * offline-groups patch through PatchKioskDeviceStatusAsyncTask. A DeviceEntry response is reported
 * to the listener stored by the dialog call, so that call must come before any patch.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ManageKioskDevicesActivity;
import io.jalrivik.pos.async.OrderNoteAsyncTask;
import io.jalrivik.pos.async.PatchKioskDeviceStatusAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.DeviceEntry;
import io.jalrivik.pos.data.response.DurationGroup;
import io.jalrivik.pos.databinding.KioskDeviceManagerDeviceSettingsDialogBinding;
import io.jalrivik.pos.databinding.KioskDeviceManagerScheduledTimeDialogBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KioskDeviceListAdapterHelper {
    /**
     * Device list passed on to the schedule adapter; this class only stores and forwards it.
     */
    List<DeviceEntry> kioskDeviceManagerResponseList;
    /**
     * Both patch methods cast this to Activity, so it must be an Activity instance.
     */
    Context context;
    String businessId;
    private String apiServiceURL;
    String token;
    /**
     * The one device being configured; its status and mode seed the dialog, and its registration
     * id addresses every patch.
     */
    DeviceEntry deviceEntry;
    Activity activty;
    /**
     * Duration groups picked in the schedule dialog, filled through the scheduler callbacks and
     * sent as the offline groups of a scheduled patch. Nothing in this class clears it, so picks
     * persist for the life of the helper.
     */
    final List<DurationGroup> durationGroupList = new ArrayList<>();
    /**
     * Either MANUAL or SCHEDULE, set when the dialog opens and by the mode buttons; applyPatch
     * only tests for MANUAL.
     */
    String scheduleType;
    /**
     * ONLINE or OFFLINE as chosen in the dialog; sent unchanged as the requested status of a
     * manual patch.
     */
    String requestedDeviceStatus;
    boolean isStatusChanged = false;

    /**
     * Set by showDeviceConfigurationDialog and called from the patch callbacks after a save; it is
     * null until that method has run.
     */
    private ManageKioskDevicesActivity.KioskDeviceConfigurationSaveListener kioskDeviceConfigurationSaveListener;


    public KioskDeviceListAdapterHelper(List<DeviceEntry> kioskDeviceManagerResponseList, Context context, String businessId, String apiServiceURL, String token, DeviceEntry deviceEntry, Activity activty) {
        this.kioskDeviceManagerResponseList = kioskDeviceManagerResponseList;
        this.context = context;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.token = token;
        this.deviceEntry = deviceEntry;
        this.activty = activty;
    }

    /**
     * Builds a fresh settings dialog and a fresh schedule sub-dialog on each call, resets the mode
     * and status fields from the device entry, and shows the settings dialog. Nothing is sent
     * until the user taps accept in one of the two dialogs.
     */
    public void showDeviceConfigurationDialog(ManageKioskDevicesActivity.KioskDeviceConfigurationSaveListener kioskDeviceConfigurationSaveListener) {
        this.kioskDeviceConfigurationSaveListener = kioskDeviceConfigurationSaveListener;
        KioskDeviceManagerDeviceSettingsDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activty), R.layout.kiosk_device_manager_device_settings_dialog, null, false);

        // Starts from the device's current status, so accepting without touching the status
        // buttons resends that status. A status other than ONLINE or OFFLINE leaves the field as
        // it was, which is null on the first call.
        if (deviceEntry.getDeviceStatus().name().equals("ONLINE")) {
            requestedDeviceStatus = "ONLINE";
        } else if (deviceEntry.getDeviceStatus().name().equals("OFFLINE")) {
            requestedDeviceStatus = "OFFLINE";
        }
        // The mode buttons act as a two-way toggle: the picked one is highlighted, the other is
        // greyed, and only the matching value row stays visible.
        binding.scheduledMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.manualMode.setBackgroundColor(context.getResources().getColor(R.color.dark_grey));
                binding.scheduledMode.setBackgroundColor(context.getResources().getColor(R.color.cherry_red_80_percent_opacity));
                binding.scheduledValue.setVisibility(View.VISIBLE);
                binding.manualValue.setVisibility(View.GONE);
                scheduleType = "SCHEDULE";

            }
        });

        binding.manualMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.scheduledMode.setBackgroundColor(context.getResources().getColor(R.color.dark_grey));
                binding.manualMode.setBackgroundColor(context.getResources().getColor(R.color.cherry_red_80_percent_opacity));
                binding.scheduledValue.setVisibility(View.GONE);
                binding.manualValue.setVisibility(View.VISIBLE);
                scheduleType = "MANUAL";
            }
        });

        // Only the current status button is coloured here; the other keeps its layout colour until
        // a status button is tapped.
        if (deviceEntry.getDeviceStatus().name().equals("ONLINE")) {
            binding.manualModeOnline.setBackgroundColor(context.getResources().getColor(R.color.order_status_completed));
        } else {
            binding.manualModeOffline.setBackgroundColor(context.getResources().getColor(R.color.order_status_accepted));
        }


        binding.manualModeOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.manualModeOffline.setBackgroundColor(context.getResources().getColor(R.color.order_status_accepted));
                binding.manualModeOnline.setBackgroundColor(context.getResources().getColor(R.color.dark_grey));
                requestedDeviceStatus = "OFFLINE";
            }
        });
        binding.manualModeOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.manualModeOnline.setBackgroundColor(context.getResources().getColor(R.color.order_status_completed));
                binding.manualModeOffline.setBackgroundColor(context.getResources().getColor(R.color.dark_grey));
                requestedDeviceStatus = "ONLINE";

            }
        });
        // The initial mode comes from the device, so scheduleType is always set before the accept
        // button can be tapped. Any mode other than MANUAL opens in the schedule view.
        if (deviceEntry.getDeviceOperationMode().name().equals("MANUAL")) {
            binding.manualMode.setBackgroundColor(context.getResources().getColor(R.color.cherry_red_80_percent_opacity));
            binding.manualValue.setVisibility(View.VISIBLE);
            binding.scheduledValue.setVisibility(View.GONE);
            scheduleType = "MANUAL";


        } else {
            binding.scheduledMode.setBackgroundColor(context.getResources().getColor(R.color.cherry_red_80_percent_opacity));
            binding.manualValue.setVisibility(View.GONE);
            binding.scheduledValue.setVisibility(View.VISIBLE);
            scheduleType = "SCHEDULE";

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BusinessManagerSettingsDialogTheme);
        builder.setView(binding.getRoot());
        final Dialog confirmDialog = builder.create();
        // Sends the patch for whichever mode is showing and closes the dialog at once; the result
        // arrives later through the task callbacks.
        binding.acceptBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyPatch(scheduleType, deviceEntry, requestedDeviceStatus);
                        confirmDialog.dismiss();

                    }
                }
        );


        // Rows come from the business's duration groups, and the business id and token are read
        // from ContextHelper here rather than from this helper's fields. The scheduler callbacks
        // are the only way row check changes reach durationGroupList.
        KioskDeviceScheduledTimeAdapter adapter = new KioskDeviceScheduledTimeAdapter(ContextHelper.getBusinessInfo(activty).getDurationBasePriceGroups(), activty, ContextHelper.getBusinessInfo(activty).getId(), ContextHelper.getJalrivikMerchantToken(activty), deviceEntry, kioskDeviceManagerResponseList, activty, new KioskScheduleTimeScheduler() {
            @Override
            public void addScheduleTimeItem(DurationGroup durationGroup) {
                durationGroupList.add(durationGroup);
            }

            // addScheduleTimeItem never checks for an existing id, so one group can appear several
            // times; matching on id drops every copy at once.
            @Override
            public void removeScheduleTimeItem(DurationGroup durationGroup) {
                // Remove every selected group that has the same group id
                for (Iterator<DurationGroup> iterator = durationGroupList.iterator(); iterator.hasNext(); ) {
                    DurationGroup selectedGroup = iterator.next();
                    if (selectedGroup.getGroupId().equals(durationGroup.getGroupId())) {
                        iterator.remove();
                    }
                }
            }
        });

        // The schedule dialog is built once per call and reused each time the scheduled value row
        // is tapped, so its adapter and list state carry over between openings.
        KioskDeviceManagerScheduledTimeDialogBinding scheduledTimeDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activty), R.layout.kiosk_device_manager_scheduled_time_dialog, null, false);
        scheduledTimeDialogBinding.kioskDeviceSchedulerRecylerView.setLayoutManager(new LinearLayoutManager(context));
        scheduledTimeDialogBinding.kioskDeviceSchedulerRecylerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        AlertDialog.Builder createScheduleTimeDialogBuilder = new AlertDialog.Builder(context, R.style.AddonDialog);
        createScheduleTimeDialogBuilder.setView(scheduledTimeDialogBinding.getRoot());
        final Dialog scheduleTimeDialog = createScheduleTimeDialogBuilder.create();
        binding.scheduledValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleTimeDialog.show();
            }
        });


        binding.cancelBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

        scheduledTimeDialogBinding.cancelBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleTimeDialog.dismiss();
                    }
                });

        // Accepting the schedule dialog sends a scheduled patch straight away with the current
        // picks, apart from the settings dialog's own accept button.
        scheduledTimeDialogBinding.scheduledAcceptBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPatchScheduledItemEntries(deviceEntry, durationGroupList);
                        scheduleTimeDialog.dismiss();
                    }
                });
        confirmDialog.show();
    }

    /**
     * Routes on the mode string: only exactly MANUAL sends a status patch, and anything else,
     * SCHEDULE included, sends the scheduled patch with durationGroupList. A null scheduleType
     * throws NullPointerException, so callers outside the dialog must pass a mode.
     */
    public void applyPatch(String scheduleType, DeviceEntry deviceEntry, String requestedDeviceStatus) {

        if (scheduleType.equals("MANUAL")) {
            getPatchItemEntries(deviceEntry, requestedDeviceStatus);
        } else {
            getPatchScheduledItemEntries(deviceEntry, durationGroupList);
        }
    }

    /**
     * Builds two replace entries and starts the async PATCH for the device's registration id. For
     * example, OFFLINE sends replace /requestedDeviceStatus OFFLINE, then replace
     * /deviceOperationMode MANUAL. It always returns null; the outcome is reported only through
     * the callback.
     */
    public PatchItemEntry getPatchItemEntries(DeviceEntry registeredDevice, String requestedDeviceStatus) {
        List<PatchItemEntry> patchItemEntries = new ArrayList<>();
        PatchItemEntry requestedDeviceStatusPatchItemEntry;
        PatchItemEntry deviceOperationMode;
        // Throws ClassCastException if the helper was built with a context that is not an
        // Activity.
        Activity context = (Activity) this.context;
        PatchKioskDeviceStatusAsyncTask patchTask;

        requestedDeviceStatusPatchItemEntry = new PatchItemEntry();
        requestedDeviceStatusPatchItemEntry.setValue(requestedDeviceStatus);
        requestedDeviceStatusPatchItemEntry.setOp("replace");
        requestedDeviceStatusPatchItemEntry.setPath("/requestedDeviceStatus");

        deviceOperationMode = new PatchItemEntry();
        deviceOperationMode.setValue(DeviceEntry.DeviceOperationMode.MANUAL.name());
        deviceOperationMode.setOp("replace");
        deviceOperationMode.setPath("/deviceOperationMode");

        patchItemEntries.add(requestedDeviceStatusPatchItemEntry);
        patchItemEntries.add(deviceOperationMode);

        patchTask = new PatchKioskDeviceStatusAsyncTask(context, businessId, apiServiceURL, registeredDevice.getDeviceRegistrationId(), patchItemEntries, token,
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object result) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, OrderNoteAsyncTask.TAG, "on Data loaded");
                        // Only a DeviceEntry response counts as saved and notifies the listener;
                        // any other result is logged and dropped.
                        if (result instanceof DeviceEntry) {
                            DeviceEntry returnedEntry = (DeviceEntry) result;
                            kioskDeviceConfigurationSaveListener.onDeviceConfigurationSaved();
                        }
                    }

                    @Override
                    public void onComplete(Object result) {

                    }

                    @Override
                    public void onError(Exception e) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, OrderNoteAsyncTask.TAG, "on Data error");
                        FirebaseCrashlyticsLogger.log(Log.INFO, OrderNoteAsyncTask.TAG, e.getMessage());

                    }
                });
        patchTask.execute();
        return null;
    }


    /**
     * Same flow as the manual patch, but for schedule mode. The groups entry is added only for a
     * non-empty list: with two picked groups it sends replace
     * /deviceScheduledOfflineDurationGroups holding both, then replace /deviceOperationMode
     * SCHEDULED, and with none it sends only the mode entry. It always returns null.
     */
    public PatchItemEntry getPatchScheduledItemEntries(DeviceEntry registeredDevice, List<DurationGroup> durationGroupList) {
        List<PatchItemEntry> patchItemEntries = new ArrayList<>();
        PatchItemEntry requestedDeviceOfflineDurationGroupPatchItemEntry;
        PatchItemEntry deviceOperationMode;
        Activity context = (Activity) this.context;
        PatchKioskDeviceStatusAsyncTask patchTask;

        if (durationGroupList != null && durationGroupList.size() != 0) {
            requestedDeviceOfflineDurationGroupPatchItemEntry = new PatchItemEntry();
            requestedDeviceOfflineDurationGroupPatchItemEntry.setValue(durationGroupList);
            requestedDeviceOfflineDurationGroupPatchItemEntry.setOp("replace");
            requestedDeviceOfflineDurationGroupPatchItemEntry.setPath("/deviceScheduledOfflineDurationGroups");
            patchItemEntries.add(requestedDeviceOfflineDurationGroupPatchItemEntry);
        }

        deviceOperationMode = new PatchItemEntry();
        deviceOperationMode.setValue(DeviceEntry.DeviceOperationMode.SCHEDULED.name());
        deviceOperationMode.setOp("replace");
        deviceOperationMode.setPath("/deviceOperationMode");
        patchItemEntries.add(deviceOperationMode);

        patchTask = new PatchKioskDeviceStatusAsyncTask(context, businessId, apiServiceURL, registeredDevice.getDeviceRegistrationId(), patchItemEntries, token,
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object result) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, OrderNoteAsyncTask.TAG, "on Data loaded");


                        // As in the manual patch, only a DeviceEntry result triggers the save
                        // listener.
                        if (result instanceof DeviceEntry) {
                            DeviceEntry returnedEntry = (DeviceEntry) result;
                            kioskDeviceConfigurationSaveListener.onDeviceConfigurationSaved();
                        }

                    }

                    @Override
                    public void onComplete(Object result) {

                    }

                    @Override
                    public void onError(Exception e) {
                        FirebaseCrashlyticsLogger.log(Log.INFO, OrderNoteAsyncTask.TAG, "on Data error");
                        FirebaseCrashlyticsLogger.log(Log.INFO, OrderNoteAsyncTask.TAG, e.getMessage());

                    }
                });
        patchTask.execute();
        return null;
    }


}
