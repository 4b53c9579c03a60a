/*
 * Renders a list of flat fees, each as a name and a formatted amount in one currency. One view
 * holder type is used; onBindViewHolder casts the generic holder to it, which holds because
 * onCreateViewHolder only ever returns that type. Fees whose amount is exactly zero keep their row
 * position but have both texts hidden.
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
import io.jalrivik.pos.data.model.FlatFeeSummary;
import io.jalrivik.pos.util.Common;

import java.util.List;

/**
 * Declared with the raw adapter type, so binding receives a plain view holder and must cast it.
 */
public class FlatFeeSummaryListAdapter extends RecyclerView.Adapter {

    private final List<FlatFeeSummary> flatfeeSummary;
    LayoutInflater inflater;
    /**
     * A single currency applied to every fee, set once at construction.
     */
    private final Currency currency;

    public FlatFeeSummaryListAdapter(List<FlatFeeSummary> flatfeeSummary, Currency currency, Context context) {
        this.flatfeeSummary = flatfeeSummary;
        this.currency = currency;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flat_fee_summary_layout, parent, false);
        return new FlatfeeSummaryItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        FlatFeeSummary feeSummary = flatfeeSummary.get(position);
        final FlatfeeSummaryItemViewHolder flatFeeSummaryViewHolder = (FlatfeeSummaryItemViewHolder) holder;

        // Exact comparison with 0.0: a fee of 0.0 hides its texts, while any nonzero value,
        // including a negative one, is shown. Both branches set visibility, so a recycled row
        // hidden for a zero fee becomes visible again.
        if (feeSummary.getAmount() != 0.0) {
            String feeName = feeSummary.getName();
            // The amount goes through Double.toString before formatting, so 12.5 is passed as
            // "12.5".
            String feeAmount = Common.formatPriceWithCurrencyCodePositive(Double.toString(feeSummary.getAmount()), currency);

            flatFeeSummaryViewHolder.flatFeeNameAndFlatFeetAmountView.setText(feeName);
            flatFeeSummaryViewHolder.flatFeeAmount.setText(feeAmount);
            flatFeeSummaryViewHolder.flatFeeNameAndFlatFeetAmountView.setVisibility(View.VISIBLE);
            flatFeeSummaryViewHolder.flatFeeAmount.setVisibility(View.VISIBLE);
        } else {
            flatFeeSummaryViewHolder.flatFeeNameAndFlatFeetAmountView.setVisibility(View.GONE);
            flatFeeSummaryViewHolder.flatFeeAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return flatfeeSummary.size();
    }

    public class FlatfeeSummaryItemViewHolder extends  RecyclerView.ViewHolder {

        TextView flatFeeNameAndFlatFeetAmountView;
        TextView flatFeeAmount;

        public FlatfeeSummaryItemViewHolder(@NonNull View itemView) {
            super(itemView);

            flatFeeNameAndFlatFeetAmountView = itemView.findViewById(R.id.flatFeeNameAndAmount);
            flatFeeAmount = itemView.findViewById(R.id.flatFeeAmount);
        }
    }
}
