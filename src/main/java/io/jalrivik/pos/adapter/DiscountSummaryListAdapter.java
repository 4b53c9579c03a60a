/*
 * Lists discounts, one row per DiscountAmount, with a label and the applied amount formatted as a
 * negative price in the given currency. The label is the discount's name, with its percentage
 * appended when the type is FIXED_PERCENTAGE.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.DiscountAmount;
import io.jalrivik.pos.data.model.SimpleDiscount;
import io.jalrivik.pos.util.Common;

import java.util.List;

public class DiscountSummaryListAdapter extends RecyclerView.Adapter<DiscountSummaryListAdapter.DiscountViewHolder> {

    private static final String FIXED_PERCENTAGE = "FIXED_PERCENTAGE";

    /**
     * Kept as the caller's list; a null list is treated as empty.
     */
    private final List<DiscountAmount> discounts;
    private final Currency currency;
    private final LayoutInflater inflater;

    public DiscountSummaryListAdapter(List<DiscountAmount> discounts, Currency currency, Context context) {
        this.discounts = discounts;
        this.currency = currency;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscountViewHolder(inflater.inflate(R.layout.discount_summary_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder holder, int position) {
        DiscountAmount discountAmount = discounts.get(position);
        SimpleDiscount discount = discountAmount.getDiscount();
        // Without an attached discount the label stays empty, but the applied amount is still
        // shown.
        String label = "";
        if (discount != null) {
            // For a FIXED_PERCENTAGE discount named "Staff" with percentage 10 the label is "Staff
            // (10%)", since %% prints a literal percent sign; every other type shows the name
            // alone.
            label = FIXED_PERCENTAGE.equals(discount.getType())
                    ? String.format("%s (%s%%)", discount.getName(), discount.getPercentage())
                    : discount.getName();
        }
        holder.discountName.setText(label);
        holder.discountAmount.setText(Common.formatPriceWithCurrencyCodeNegative(discountAmount.getAppliedAmount(), currency));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return discounts == null ? 0 : discounts.size();
    }

    static class DiscountViewHolder extends RecyclerView.ViewHolder {
        final TextView discountName;
        final TextView discountAmount;

        DiscountViewHolder(@NonNull View itemView) {
            super(itemView);
            discountName = itemView.findViewById(R.id.discountName);
            discountAmount = itemView.findViewById(R.id.discountAmount);
        }
    }
}
