/*
 * RecyclerView adapter that lists kiosk devices, showing each one's name, id, operation mode and
 * status. In MANUAL mode, a row whose requested status differs from its actual status shows a
 * progress bar and waiting text; otherwise the actual status is shown, with ONLINE or OFFLINE
 * styling. Tapping a row opens a configuration dialog through KioskDeviceListAdapterHelper, and a
 * save there is forwarded to the listener given to the constructor.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ManageKioskDevicesActivity;
import io.jalrivik.pos.data.response.DeviceEntry;

import java.util.List;

public class KioskDeviceListAdapter extends RecyclerView.Adapter<KioskDeviceListAdapter.KioskDeviceListViewHolder> {

    /**
     * Read directly by position and size, so it must match what the RecyclerView was last told
     * about.
     */
    List<DeviceEntry> kioskDeviceManagerResponseList;
    /**
     * Replaced in onCreateViewHolder by the parent's context, which is then used for drawables and
     * strings.
     */
    Context context;
    String businessId;
    private String apiServiceURL;
    String token;
    /**
     * Set only in onCreateViewHolder by casting the parent's context, so the list must be hosted
     * in an Activity.
     */
    Activity activty;

    ManageKioskDevicesActivity.KioskDeviceConfigurationSaveListener kioskDeviceConfigurationSaveListener;

    public KioskDeviceListAdapter(List<DeviceEntry> kioskDeviceManagerResponseList, Context context,
                                  String businessId, String apiServiceURL, String token,
                                  ManageKioskDevicesActivity.KioskDeviceConfigurationSaveListener kioskDeviceConfigurationSaveListener){
        this.kioskDeviceManagerResponseList = kioskDeviceManagerResponseList;
        this.context = context;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.token = token;
        this.kioskDeviceConfigurationSaveListener = kioskDeviceConfigurationSaveListener;
    }

    @Override
    public KioskDeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        activty = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.koisk_device_single_item, parent, false);
        KioskDeviceListViewHolder kioskDeviceListViewHolder = new KioskDeviceListViewHolder(view);
        return kioskDeviceListViewHolder;
    }
    @Override
    public void onBindViewHolder(final KioskDeviceListViewHolder holder, final int position) {
        // The entry is captured as final so the row's click listener opens the configuration for
        // this device.
        final DeviceEntry deviceEntry = kioskDeviceManagerResponseList.get(position);
        holder.kioskDeviceName.setText(deviceEntry.getDeviceName());
        holder.kioskDeviceId.setText(deviceEntry.getDeviceId());
        holder.kioskDeviceMode.setText((deviceEntry.getDeviceOperationMode().name()));
        // Set initial status based on device operation mode and requested status
        if (deviceEntry.getDeviceOperationMode().name().equals(DeviceEntry.DeviceOperationMode.MANUAL.name())) {
            // A settled manual device, whose requested status equals its actual status, is
            // displayed like any other device.
            if (deviceEntry.getRequestedDeviceStatus().equals(deviceEntry.getDeviceStatus())) {
                holder.kioskStatusProgressBar.setVisibility(View.GONE);
                holder.kioskDeviceStatus.setText(convertToCamelCase(deviceEntry.getRequestedDeviceStatus().name()));
                // Set status color and icon based on device status
                if (deviceEntry.getDeviceStatus().name().equals("ONLINE")) {
                    holder.kioskStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_manage_kiosk_active_v2));
                    holder.kioskDeviceStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_status_online_wrapper));
                    holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_item_active_wrapper));
                }
                if (deviceEntry.getDeviceStatus().name().equals("OFFLINE")) {
                    holder.kioskStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_manage_kiosk_inactive));
                    holder.kioskDeviceStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_status_offline_wrapper));
                    holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_item_inactive_wrapper));
                }
            } else {
                // Pending change: spinner, inactive icon and row background, and waiting text
                // built from the requested status (for example, requested ONLINE inserts
                // "Online"). The status label's background is not set in this branch.
                holder.kioskStatusProgressBar.setVisibility(View.VISIBLE);
                holder.kioskStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_manage_kiosk_inactive));
                holder.kioskDeviceStatus.setText(String.format(context.getString(R.string.kiosk_device_list_waiting_txt),
                        convertToCamelCase(deviceEntry.getRequestedDeviceStatus().name())));
                holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_item_inactive_wrapper));
            }
        } else {
            // Non-manual modes show the actual status whatever was requested.
            holder.kioskStatusProgressBar.setVisibility(View.GONE);
            holder.kioskDeviceStatus.setText(convertToCamelCase(deviceEntry.getDeviceStatus().name()));
            // Set status color and icon based on device status
            if (deviceEntry.getDeviceStatus().name().equals("ONLINE")) {
                holder.kioskStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_manage_kiosk_active_v2));
                holder.kioskDeviceStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_status_online_wrapper));
                holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_item_active_wrapper));
            }
            if (deviceEntry.getDeviceStatus().name().equals("OFFLINE")) {
                holder.kioskStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_manage_kiosk_inactive));
                holder.kioskDeviceStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_status_offline_wrapper));
                holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.kiosk_item_inactive_wrapper));
            }
        }


        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is built on each tap with the full list, the credentials and this
                // row's entry.
                KioskDeviceListAdapterHelper kioskDeviceListAdapterHelper = new KioskDeviceListAdapterHelper(kioskDeviceManagerResponseList,
                        context, businessId, apiServiceURL, token, deviceEntry, activty);
                // Wraps the outer listener so a save in the dialog reaches the listener passed to
                // the constructor.
                kioskDeviceListAdapterHelper.showDeviceConfigurationDialog(new ManageKioskDevicesActivity.KioskDeviceConfigurationSaveListener() {
                    @Override
                    public void onDeviceConfigurationSaved() {
                        kioskDeviceConfigurationSaveListener.onDeviceConfigurationSaved();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return kioskDeviceManagerResponseList.size();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "ONLINE" becomes "Online". An
     * empty string throws from substring(0, 1).
     */
    public String convertToCamelCase(String stringtoBeConverted) {
        return stringtoBeConverted.substring(0, 1).toUpperCase() + stringtoBeConverted.substring(1).toLowerCase();
    }

    /**
     * Looks each row view up once when the row is inflated; onBindViewHolder only fills them in.
     */
    public class KioskDeviceListViewHolder extends RecyclerView.ViewHolder {
        private TextView kioskDeviceName,kioskDeviceMode, kioskDeviceId, kioskDeviceStatus;
        private LinearLayout rootView;
        private ProgressBar kioskStatusProgressBar;
        private ImageView kioskStatusIcon;

        public KioskDeviceListViewHolder(View itemView) {
            super(itemView);
            kioskDeviceName = (TextView) itemView.findViewById(R.id.kioskDeviceName);
            kioskDeviceStatus = (TextView) itemView.findViewById(R.id.kioskDeviceStatus);
            kioskDeviceId = (TextView) itemView.findViewById(R.id.kioskDeviceId);
            kioskDeviceMode = (TextView) itemView.findViewById(R.id.kioskDeviceMode);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            kioskStatusProgressBar = (ProgressBar) itemView.findViewById(R.id.kioskStatusProgressBar);
            kioskStatusIcon = (ImageView) itemView.findViewById(R.id.kioskStatusIcon);
        }
    }
}
