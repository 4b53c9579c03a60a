/*
 * Lists payment summary rows as a label and an amount, and gives the last row bold, cherry-red, 27
 * sp text. Every other row is reset to the typeface, colors and size that its holder captured from
 * the inflated layout. The reset is needed because holders are recycled: a holder that once showed
 * the last row would otherwise keep that emphasis. Backgrounds alternate by position, with even
 * rows getting a fixed color resource and odd rows the layout's own background.
 */
package io.jalrivik.pos.adapter.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.model.PurchaseSummaryItem;

import java.util.List;

public class PurchaseSummaryListAdapter extends RecyclerView.Adapter<PurchaseSummaryListAdapter.PurchaseOrderListViewHolder> {

    /**
     * Set in onCreateViewHolder from the parent, and read in onBindViewHolder for colors. This
     * relies on RecyclerView creating a holder before binding it.
     */
    Context context;
    List<PurchaseSummaryItem> summaryList;

    public PurchaseSummaryListAdapter(List<PurchaseSummaryItem> summaryList) {
        this.summaryList = summaryList;
    }

    @NonNull
    @Override
    public PurchaseOrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.purchase_order_summary_list_item, parent, false);
        return new PurchaseOrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseOrderListViewHolder holder, int position) {
        // With four items, only position 3 gets the emphasized style. With an empty list no row is
        // bound, so this comparison never runs.
        if (position == summaryList.size() - 1) {
            holder.name.setText(summaryList.get(position).getPayment());
            holder.amount.setText(summaryList.get(position).getAmount());
            holder.name.setTypeface(null, Typeface.BOLD);
            holder.name.setTextColor(context.getResources().getColor(R.color.cherry_red_without_opacity));
            holder.amount.setTextColor(context.getResources().getColor(R.color.cherry_red_without_opacity));
            holder.amount.setTypeface(null, Typeface.BOLD);
            // The single-argument setTextSize uses scaled pixels, so this is 27 sp.
            holder.name.setTextSize(27f);
            holder.amount.setTextSize(27f);

        } else {
            holder.name.setText(summaryList.get(position).getPayment());
            holder.amount.setText(summaryList.get(position).getAmount());
            holder.name.setTypeface(holder.nameTypeface);
            holder.amount.setTypeface(holder.amountTypeface);
            holder.name.setTextColor(holder.nameColors);
            holder.amount.setTextColor(holder.amountColors);
            // getTextSize returned raw pixels, so the size is restored in COMPLEX_UNIT_PX. Passing
            // the value as sp would scale it a second time.
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.nameSize);
            holder.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.amountSize);
        }
        // Positions 0 and 2 get list_btn_a1, while positions 1 and 3 get back the layout's
        // original background. Both branches set a background, so a recycled row never keeps the
        // wrong one.
        if (position % 2 == 0) {
            holder.rootView.setBackgroundResource(R.color.list_btn_a1);
        } else {
            holder.rootView.setBackground(holder.rootBackground);
        }

    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    public class PurchaseOrderListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootView;
        private TextView name, amount;
        private Typeface nameTypeface, amountTypeface;
        private ColorStateList nameColors, amountColors;
        private float nameSize, amountSize;
        private Drawable rootBackground;

        /**
         * Captures the default styling before any bind changes it. These values are the baseline
         * that non-last rows are reset to.
         */
        public PurchaseOrderListViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.summaryName);
            amount = itemView.findViewById(R.id.summaryAmount);
            rootView = itemView.findViewById(R.id.rootView);
            nameTypeface = name.getTypeface();
            amountTypeface = amount.getTypeface();
            nameColors = name.getTextColors();
            amountColors = amount.getTextColors();
            nameSize = name.getTextSize();
            amountSize = amount.getTextSize();
            rootBackground = rootView.getBackground();
        }
    }

}
