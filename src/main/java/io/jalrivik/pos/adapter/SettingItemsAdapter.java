/*
 * Shows business setting items as RecyclerView rows. onCreateViewHolder inflates one row layout,
 * and onBindViewHolder hands the item at that position to SettingItemViewHolder.updateData.
 * updateData sets the label from a string resource id, the icon from a drawable resource id, and a
 * click handler. Clicks go to the SettingItemClickListener given to the constructor, together with
 * the item's setting type and the row's root layout.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.applicationSetting.SettingItemClickListener;
import io.jalrivik.pos.data.model.register.BusinessSettingItem;

import java.util.List;

public class SettingItemsAdapter extends RecyclerView.Adapter {

    private List<BusinessSettingItem> itemList;
    private Context context;
    private SettingItemClickListener settingItemClickListener;

    public SettingItemsAdapter(List<BusinessSettingItem> itemList, Context context, SettingItemClickListener settingItemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.settingItemClickListener = settingItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.application_settings_list_item, parent, false);
        return new SettingItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BusinessSettingItem item = itemList.get(position);

        // onCreateViewHolder only ever creates SettingItemViewHolder, so the cast always succeeds
        // for holders from this adapter; any other holder is left unbound.
        if (holder instanceof SettingItemViewHolder) {
            SettingItemViewHolder itemViewHolder = (SettingItemViewHolder) holder;
            itemViewHolder.updateData(item);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * This is a non-static inner class so that updateData can read the adapter's context and click
     * listener.
     */
    public class SettingItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView settingsIconImageView;
        private TextView settingsTextView;
        private ConstraintLayout rootView;

        public SettingItemViewHolder(@NonNull View itemView) {
            super(itemView);

            settingsIconImageView = itemView.findViewById(R.id.settingImageView);
            settingsTextView = itemView.findViewById(R.id.settingsTextView);
            rootView = itemView.findViewById(R.id.rootView);
        }

        public void updateData(BusinessSettingItem item) {
            settingsTextView.setText(context.getText(item.getStringResourceId()));
            settingsIconImageView.setImageResource(item.getIconResourceId());
            // The listener is replaced on every bind and captures this item, so a recycled row
            // reports the item it currently shows rather than the one it showed before.
            rootView.setOnClickListener(v -> settingItemClickListener.onSettingItemClick(item.getSettingType(), rootView));
        }
    }
}
