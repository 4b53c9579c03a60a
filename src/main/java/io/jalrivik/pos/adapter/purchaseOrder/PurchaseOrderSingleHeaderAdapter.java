/*
 * Shows the header rows of a single purchase order, where each PurchaseOrderHeaderItem gives an
 * icon, a caption and a value. The item's additional-info string decides how the value is styled.
 * The list starts empty, and updateHeaderItems swaps in the caller's list, which getItemCount and
 * onBindViewHolder then read by position. onCreateViewHolder inflates one row layout, and its
 * holder looks up the row's views once. onBindViewHolder fills those views, either colouring a
 * status value or drawing an order type on a tinted badge, and it alternates the row background by
 * whether the position is odd or even.
 */
package io.jalrivik.pos.adapter.purchaseOrder;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.ui.model.PurchaseOrderHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderSingleHeaderAdapter
        extends RecyclerView.Adapter<PurchaseOrderSingleHeaderAdapter.PurchaseOrderSingleHeaderViewHolder> {

    Context context;
    List<PurchaseOrderHeaderItem> headerItems;
    LayoutInflater lInflater;

    /**
     * The inflater is taken from the given context's system service, and that same context later
     * supplies every string, colour and drawable used in binding.
     */
    public PurchaseOrderSingleHeaderAdapter(Context context) {
        this.context = context;
        this.headerItems = new ArrayList<>();
        this.lInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public PurchaseOrderSingleHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = lInflater.inflate(R.layout.purchase_order_single_header_item, parent, false);
        return new PurchaseOrderSingleHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseOrderSingleHeaderViewHolder holder, int position) {

        // The position is always below getItemCount, which is the size of this same list.
        PurchaseOrderHeaderItem purchaseOrderHeaderItem = this.headerItems.get(position);
        holder.headerItemIconImage.setImageDrawable(purchaseOrderHeaderItem.getIcon());
        holder.headerItemCaptionText.setText(purchaseOrderHeaderItem.getCaptionText());
        holder.headerItemValueText.setText(purchaseOrderHeaderItem.getValueText());
        // The status image stays visible only when the caption exactly matches the localized
        // order-status caption (the match is case-sensitive). A null caption throws here, because
        // equals is called on it.
        if (!purchaseOrderHeaderItem.getCaptionText().equals(context.getResources().getString(R.string.purchase_order_single_header_order_status_txt))){
            holder.headerItemValueStatusImage.setVisibility(View.GONE);
        }
        // Only the order-type cases below use this badge drawable and colour. The colour starts as
        // the accepted-status colour and is always overwritten before it is used.
        Drawable orderTypeNameBackground = context.getDrawable(R.drawable.order_type_background);
        int color = context.getResources().getColor(R.color.order_status_accepted);

        // A null additional-info value skips all value styling. A value that matches no case
        // leaves the text and image unchanged, because the switch has no default.
        if (purchaseOrderHeaderItem.getAdditionalInfo() != null){
            switch (purchaseOrderHeaderItem.getAdditionalInfo()){
                // Status values give the value text and the status image the same colour.
                // "PENDING" maps to the new-order colour.
                case "REJECTED":
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.order_status_rejected));
                    holder.headerItemValueStatusImage.setColorFilter(context.getResources().getColor(R.color.order_status_rejected));
                    break;
                case "VOID":
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.order_status_void));
                    holder.headerItemValueStatusImage.setColorFilter(context.getResources().getColor(R.color.order_status_void));
                    break;
                case "ACCEPTED":
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.order_status_accepted));
                    holder.headerItemValueStatusImage.setColorFilter(context.getResources().getColor(R.color.order_status_accepted));
                    break;
                case "READY":
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.order_status_ready));
                    holder.headerItemValueStatusImage.setColorFilter(context.getResources().getColor(R.color.order_status_ready));
                    break;
                case "PENDING":
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.order_status_new));
                    holder.headerItemValueStatusImage.setColorFilter(context.getResources().getColor(R.color.order_status_new));
                    break;
                case "COMPLETED":
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.order_status_completed));
                    holder.headerItemValueStatusImage.setColorFilter(context.getResources().getColor(R.color.order_status_completed));
                    break;
                // Order-type values get 10 px padding on each side (pixels, not dp), white text
                // and the tinted badge as their background.
                case "DELIVER":
                    //order_type_deliver
                    holder.headerItemValueText.setPadding(10, 10, 10, 10);
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.white));
                    color = context.getResources().getColor(R.color.order_type_deliver);
                    // Both the multiply and add colours are the type colour, so each channel
                    // becomes source*c/255 + c, clamped to 255. For example, with c=128, a black
                    // source pixel becomes 128 and a white one becomes 255: dark areas take the
                    // type colour and light areas wash out.
                    orderTypeNameBackground.setColorFilter(new LightingColorFilter(color, color));
                    holder.headerItemValueText.setBackground(orderTypeNameBackground);
                    break;
                case "PICK_UP":
                    //order_type_pickup
                    holder.headerItemValueText.setPadding(10, 10, 10, 10);
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.white));
                    color = context.getResources().getColor(R.color.order_type_pickup);
                    orderTypeNameBackground.setColorFilter(new LightingColorFilter(color, color));
                    holder.headerItemValueText.setBackground(orderTypeNameBackground);
                    break;
                case "IN_STORE_DINE_IN":
                    //order_type_dine_in
                    holder.headerItemValueText.setPadding(10, 10, 10, 10);
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.white));
                    color = context.getResources().getColor(R.color.order_type_dine_in);
                    orderTypeNameBackground.setColorFilter(new LightingColorFilter(color, color));
                    holder.headerItemValueText.setBackground(orderTypeNameBackground);
                    break;
                case "IN_STORE_TO_GO":
                    //order_type_togo
                    holder.headerItemValueText.setPadding(10, 10, 10, 10);
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.white));
                    color = context.getResources().getColor(R.color.order_type_togo);
                    orderTypeNameBackground.setColorFilter(new LightingColorFilter(color, color));
                    holder.headerItemValueText.setBackground(orderTypeNameBackground);
                    break;
                case "CURBSIDE":
                    //order_type_curbside
                    holder.headerItemValueText.setPadding(10, 10, 10, 10);
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.white));
                    color = context.getResources().getColor(R.color.order_type_curbside);
                    orderTypeNameBackground.setColorFilter(new LightingColorFilter(color, color));
                    holder.headerItemValueText.setBackground(orderTypeNameBackground);
                    break;
                case "DRIVE_THROUGH":
                    //order_type_drive_through
                    holder.headerItemValueText.setPadding(10, 10, 10, 10);
                    holder.headerItemValueText.setTextColor(context.getResources().getColor(R.color.white));
                    color = context.getResources().getColor(R.color.order_type_drive_through);
                    orderTypeNameBackground.setColorFilter(new LightingColorFilter(color, color));
                    holder.headerItemValueText.setBackground(orderTypeNameBackground);
                    break;

            }
        }

        // Odd positions get the a1 wrapper and even positions get a2, so position 0 uses a2 and
        // position 1 uses a1.
        if (position % 2 != 0) {
            holder.backgroundView.setBackground(context.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
        } else {
            holder.backgroundView.setBackground(context.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
        }
    }

    @Override
    public int getItemCount() {
        return this.headerItems.size();
    }

    /**
     * Keeps the caller's list by reference, so the adapter and the caller share it. Getting a row
     * count and binding both read it from then on.
     */
    public void updateHeaderItems(List<PurchaseOrderHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    /**
     * Holds the five views found once for each inflated row, so that a rebind only sets their
     * content.
     */
    public class PurchaseOrderSingleHeaderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout backgroundView;
        ImageView headerItemIconImage;
        TextView headerItemCaptionText;
        TextView headerItemValueText;
        ImageView headerItemValueStatusImage;
        public PurchaseOrderSingleHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            backgroundView = itemView.findViewById(R.id.backGroundView);
            headerItemIconImage = itemView.findViewById(R.id.headerItemIconImage);
            headerItemCaptionText = itemView.findViewById(R.id.headerItemCaptionText);
            headerItemValueText = itemView.findViewById(R.id.purchaseOrderValueText);
            headerItemValueStatusImage = itemView.findViewById(R.id.purchaseOrderSingleStatusImage);
        }
    }
}
