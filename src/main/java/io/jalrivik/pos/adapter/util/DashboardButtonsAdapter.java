/*
 * Shows dashboard action buttons from DashboardButtonItem values, each with an icon, a title and
 * an optional text color. A tap forwards the item and the tapped view to the fragment's click
 * listener.
 */
package io.jalrivik.pos.adapter.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.fragment.dashboard.DashboardPageFragment;
import io.jalrivik.pos.util.model.ui.DashboardButtonItem;

import java.util.List;

public class DashboardButtonsAdapter extends RecyclerView.Adapter<DashboardButtonsAdapter.ButtonViewHolder> {

    private final List<DashboardButtonItem> buttons;
    private final Context context;
    /**
     * May be null, in which case taps do nothing.
     */
    private final DashboardPageFragment.DashboardActionButtonClickListener listener;

    public DashboardButtonsAdapter(List<DashboardButtonItem> buttons, Context context,
                                   DashboardPageFragment.DashboardActionButtonClickListener listener) {
        this.buttons = buttons;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_button_item, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
        final DashboardButtonItem item = buttons.get(position);
        holder.icon.setImageResource(item.getIconResId());
        holder.title.setText(item.getDisplayName());
        // A null or empty color keeps the title's current color. Color.parseColor accepts forms
        // such as "#RRGGBB" and "#AARRGGBB" and throws IllegalArgumentException for text it cannot
        // read.
        if (!TextUtils.isEmpty(item.getTextColor())) {
            try {
                holder.title.setTextColor(Color.parseColor(item.getTextColor()));
            } catch (IllegalArgumentException ignored) {
                // keep the theme's text color for a color the platform can't parse
            }
        }
        // Set on every bind so that a recycled view reports the item it currently shows.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onActionButtonClick(item, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero buttons.
        return buttons == null ? 0 : buttons.size();
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.dashboardButtonIcon);
            title = itemView.findViewById(R.id.dashboardButtonTitle);
        }
    }
}
