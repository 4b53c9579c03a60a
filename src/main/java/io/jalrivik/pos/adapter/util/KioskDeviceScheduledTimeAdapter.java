/*
 * Shows each duration group of the business as a checkable row and reports check changes to a
 * KioskScheduleTimeScheduler. Binding a row first resets its checkbox. It then pre-checks the row
 * when the device already lists that group among its scheduled offline groups, and reports that
 * saved group. After that it attaches listeners, so later user changes add or remove a group with
 * the row's id and a price of 0.0. Tapping anywhere on the row toggles the checkbox and goes
 * through the same listener.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.DurationBasePriceGroup;
import io.jalrivik.pos.data.response.DeviceEntry;
import io.jalrivik.pos.data.response.DurationGroup;

import java.util.ArrayList;
import java.util.List;

public class KioskDeviceScheduledTimeAdapter extends RecyclerView.Adapter<KioskDeviceScheduledTimeAdapter.KioskDeviceScheduledTimeViewHolder> {
    List<DurationBasePriceGroup> durationBasedTimeGroupsList = new ArrayList<>();
    final List<DurationGroup> durationGroupList = new ArrayList<>();
    Context context;
    String businessId;
    String token;
    DeviceEntry deviceEntry;
    List<DeviceEntry> kioskDeviceManagerResponseList;
    Activity activty;
    /**
     * Receives every add and remove; the receiver, not this adapter, holds the resulting
     * selection.
     */
    KioskScheduleTimeScheduler kioskScheduleTimeScheduler;

    public KioskDeviceScheduledTimeAdapter(List<DurationBasePriceGroup> durationBasedTimeGroupsList, Context context, String businessId, String token, DeviceEntry deviceEntry, List<DeviceEntry> kioskDeviceManagerResponseList, Activity activty, KioskScheduleTimeScheduler kioskScheduleTimeScheduler) {
        this.durationBasedTimeGroupsList = durationBasedTimeGroupsList;
        this.context = context;
        this.businessId = businessId;
        this.token = token;
        this.deviceEntry = deviceEntry;
        this.kioskDeviceManagerResponseList = kioskDeviceManagerResponseList;
        this.activty = activty;
        this.kioskScheduleTimeScheduler =  kioskScheduleTimeScheduler;
    }


    @Override
    public KioskDeviceScheduledTimeAdapter.KioskDeviceScheduledTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the context and activity given to the constructor with the parent's; the cast
        // requires the parent to sit in an Activity.
        context = parent.getContext();
        activty = (Activity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.kiosk_device_schedule_time_single_item, parent, false);
        return new KioskDeviceScheduledTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KioskDeviceScheduledTimeAdapter.KioskDeviceScheduledTimeViewHolder kioskDeviceScheduledTimeViewHolder, int position) {
        final DurationBasePriceGroup durationBasedTimeGroups = durationBasedTimeGroupsList.get(position);
        // The listener is detached before the reset because rows are recycled: otherwise
        // setChecked(false) would fire the previous row's listener and remove that row's group.
        kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.setOnCheckedChangeListener(null);
        kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.setChecked(false);
        // Pre-checking happens before the new listener is attached, so the saved group is reported
        // directly; binding the same row again reports it again.
        if (deviceEntry.getDeviceScheduledOfflineDurationGroups() != null) {
            for (DurationGroup durationGroup : deviceEntry.getDeviceScheduledOfflineDurationGroups()) {
                // Saved group ids are compared with the row id in its string form.
                if (durationGroup.getGroupId().equals(durationBasedTimeGroups.getId().toString())) {
                    kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.setChecked(true);
                    kioskScheduleTimeScheduler.addScheduleTimeItem(durationGroup);
                }
            }
        }
        // The description follows the first field present, in this order: day of week, start and
        // end day-time, start and end time, then specific dates. A start without its end sets no
        // description or type text.
        kioskDeviceScheduledTimeViewHolder.scheduleTimeHeader.setText(durationBasedTimeGroups.getId().toString());
        if (durationBasedTimeGroups.getDayOfWeek() != null) {
            kioskDeviceScheduledTimeViewHolder.scheduleTimeDesc.setText(durationBasedTimeGroups.getDayOfWeek().toString());
            kioskDeviceScheduledTimeViewHolder.scheduleTimeRangeType.setText(R.string.kiosk_device_specific_day_txt);


        } else if (durationBasedTimeGroups.getStartDayAndTime() != null) {

            if (durationBasedTimeGroups.getEndDayAndTime() != null) {
                kioskDeviceScheduledTimeViewHolder.scheduleTimeDesc.setText(durationBasedTimeGroups.getStartDayAndTime().toString() + " to " + durationBasedTimeGroups.getEndDayAndTime().toString());
                kioskDeviceScheduledTimeViewHolder.scheduleTimeRangeType.setText(R.string.kiosk_device_specific_day_range_txt);
            }

        } else if (durationBasedTimeGroups.getStartTime() != null) {
            if (durationBasedTimeGroups.getEndTime() != null) {
                kioskDeviceScheduledTimeViewHolder.scheduleTimeDesc.setText(durationBasedTimeGroups.getStartTime().toString() + " to " + durationBasedTimeGroups.getEndTime().toString());
                kioskDeviceScheduledTimeViewHolder.scheduleTimeRangeType.setText(R.string.kiosk_device_specific_date_range_txt);
            }

        } else if (durationBasedTimeGroups.getSpecificDates() != null) {
            // Strips the brackets from the list's string form, so a list printed as [a, b] shows
            // as a, b.
            kioskDeviceScheduledTimeViewHolder.scheduleTimeDesc.setText(durationBasedTimeGroups.getSpecificDates().toString().replace("[", "").replace("]", ""));
            kioskDeviceScheduledTimeViewHolder.scheduleTimeRangeType.setText(R.string.kiosk_device_specific_dates_txt);
        }

        // A check adds a new group with this row's id and price 0.0. An uncheck sends a group with
        // the same id, which the receiver matches by id to remove.
        kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    DurationGroup durationGroup = new DurationGroup();
                    durationGroup.setGroupId(durationBasedTimeGroups.getId());
                    durationGroup.setPrice(0.0);
                    kioskScheduleTimeScheduler.addScheduleTimeItem(durationGroup);
                } else {
                    DurationGroup durationGroup = new DurationGroup();
                    durationGroup.setGroupId(durationBasedTimeGroups.getId());
                    durationGroup.setPrice(0.0);
                    kioskScheduleTimeScheduler.removeScheduleTimeItem(durationGroup);
                }

            }

        });
        // Tapping the row flips the checkbox, which fires the listener above rather than calling
        // the scheduler directly.
        kioskDeviceScheduledTimeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.isChecked()) {
                    kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.setChecked(false);

                } else {
                    kioskDeviceScheduledTimeViewHolder.scheduleTimeSelectedCheckBox.setChecked(true);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null group list shows no rows instead of failing.
        if (durationBasedTimeGroupsList != null) {
            return durationBasedTimeGroupsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the row's views once per inflated row, so binding does not search the layout again.
     */
    public class KioskDeviceScheduledTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView scheduleTimeHeader;
        private TextView scheduleTimeDesc;
        private TextView scheduleTimeRangeType;
        private CheckBox scheduleTimeSelectedCheckBox;
        private LinearLayout rootView;
        private LinearLayout kioskDeviceTimeErrorView;
        private LinearLayout kioskTimeView;


        public KioskDeviceScheduledTimeViewHolder(View itemView) {
            super(itemView);
            scheduleTimeHeader = (TextView) itemView.findViewById(R.id.scheduleTimeHeader);
            scheduleTimeDesc = (TextView) itemView.findViewById(R.id.scheduleTimeDesc);
            scheduleTimeRangeType = (TextView) itemView.findViewById(R.id.scheduleTimeRangeType);
            scheduleTimeSelectedCheckBox = (CheckBox) itemView.findViewById(R.id.scheduleTimeSelectedCheckBox);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            kioskDeviceTimeErrorView = (LinearLayout) itemView.findViewById(R.id.kioskDeviceTimeErrorView);
            kioskTimeView = (LinearLayout) itemView.findViewById(R.id.kioskTimeView);
        }
    }


}
