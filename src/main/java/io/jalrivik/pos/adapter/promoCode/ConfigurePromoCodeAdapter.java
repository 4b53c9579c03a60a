/*
 * Binds the steps of promo code configuration into a RecyclerView, one row per step, and styles
 * each row by whether its step is completed. A completed step shows the check indicator, the
 * checked background and success-coloured text, and hides its own icon. An open step shows its
 * icon on the step background, with text in the theme's primary colour. The adapter keeps the
 * caller's list by reference and sets no click handling of its own.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.model.ui.PromoConfigurationListItem;

import java.util.List;

public class ConfigurePromoCodeAdapter extends RecyclerView.Adapter<ConfigurePromoCodeAdapter.PromoCodeViewHolder> {

    private List<PromoConfigurationListItem> promoConfigurationListItems;

    private int prevSelectedPromoConfigListItem = 0;

    private Context context;

    public ConfigurePromoCodeAdapter(List<PromoConfigurationListItem> promoConfigurationListItems, Context context) {
        this.promoConfigurationListItems = promoConfigurationListItems;
        this.context = context;
    }

    @Override
    public PromoCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.configure_promo_code_list_item, parent, false);
        return new PromoCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PromoCodeViewHolder holder, int position) {
        // Completion state is read at bind time, so a step's look changes only when its row is
        // bound again.
        PromoConfigurationListItem promoConfigurationListItem = promoConfigurationListItems.get(position);

        holder.configurationText.setText(promoConfigurationListItem.getConfigurationTitle());
        // The indicator and the icon are shown in opposite cases, so exactly one of them is
        // visible for any step.
        holder.promoDiscountConfigurationSelectionIndicator.setVisibility(promoConfigurationListItem.isConfigurationCompleted() ? View.VISIBLE : View.GONE);
        holder.configurationIcon.setImageDrawable(promoConfigurationListItem.getImageDrawable());
        holder.configurationIcon.setVisibility(promoConfigurationListItem.isConfigurationCompleted() ? View.GONE : View.VISIBLE);

        if (!promoConfigurationListItem.isConfigurationCompleted()) {
            holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.add_promo_step_background));

            // Resolves colorPrimary from the context's theme, falling back to the fixed colour
            // resource when the attribute is not defined.
            holder.configurationText.setTextColor(MaterialColors.getColor(context, R.attr.colorPrimary, context.getResources().getColor(R.color.theme_v2_100_percent_opacity)));
        } else {
            holder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.add_promo_step_checked_background));

            holder.configurationText.setTextColor(context.getResources().getColor(R.color.success_label));
        }
    }

    @Override
    public int getItemCount() {
        return promoConfigurationListItems.size();
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding only has to set
     * their contents.
     */
    public class PromoCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView configurationText;
        public ImageView promoDiscountConfigurationSelectionIndicator;
        public ImageView configurationIcon;
        public LinearLayout rootView;

        public PromoCodeViewHolder(View itemView) {
            super(itemView);
            configurationText = itemView.findViewById(R.id.configurationText);
            promoDiscountConfigurationSelectionIndicator = itemView.findViewById(R.id.promoDiscountConfigurationSelectionIndicator);
            configurationIcon = itemView.findViewById(R.id.configurationIcon);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

    /**
     * Replaces the stored index. No redraw is requested here.
     */
    public void setPrevSelectedPromoConfigListItem(int prevSelectedPromoConfigListItem) {
        this.prevSelectedPromoConfigListItem = prevSelectedPromoConfigListItem;
    }
}
