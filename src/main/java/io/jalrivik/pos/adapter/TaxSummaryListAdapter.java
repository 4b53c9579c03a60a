/*
 * Lists tax summary lines in a RecyclerView with two row kinds, chosen per item by
 * isIncludedInPrice. getItemViewType maps each TaxSummary to TAX_INCLUSIVE_VIEW or
 * TAX_EXCLUSIVE_VIEW, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder switches on the holder's view type to fill it. Exclusive rows show the tax name
 * and optional rate beside a separate amount. Inclusive rows show one styled sentence built by
 * generateInclusionSummary. All amounts are formatted with the Currency passed to the constructor.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.TaxSummary;
import io.jalrivik.pos.util.Common;

import java.util.List;

public class TaxSummaryListAdapter extends RecyclerView.Adapter {

    public static final int TAX_EXCLUSIVE_VIEW = 0;
    public static final int TAX_INCLUSIVE_VIEW = 1;
    private List<TaxSummary> taxSummary;
    private Currency currency;
    LayoutInflater inflater;

    public TaxSummaryListAdapter(List<TaxSummary> taxSummary, Currency currency, Context context) {
        this.taxSummary = taxSummary;
        this.currency = currency;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TAX_INCLUSIVE_VIEW gets the exclusive layout, so both
        // TAX_EXCLUSIVE_VIEW and unexpected values land in this branch.
        if (viewType != TAX_INCLUSIVE_VIEW) {
            View view = inflater.inflate(R.layout.tax_summary_exclusive_layout, parent, false);
            return new TaxSummaryItemTaxExclusiveViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.tax_summary_inclusive_layout, parent, false);
            return new TaxSummaryItemTaxInclusiveViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaxSummary summary = taxSummary.get(position);

        // Switching on the holder's own view type keeps each cast matched to the holder class that
        // onCreateViewHolder chose for the same type.
        switch (holder.getItemViewType()) {
            case TAX_EXCLUSIVE_VIEW:
                TaxSummaryItemTaxExclusiveViewHolder taxExclusiveViewHolder = (TaxSummaryItemTaxExclusiveViewHolder) holder;

                String taxNameAndTaxRateSummary = summary.getName();

                // A rate, when present, is appended in brackets: name VAT with a rate that prints
                // as 5 gives "VAT (5%)". Without a rate, only the name shows.
                if (summary.getRate() != null) {
                    taxNameAndTaxRateSummary = taxNameAndTaxRateSummary + " (" +summary.getRate() + "%)";
                }

                taxExclusiveViewHolder.taxNameAndTaxRateTextView.setText(taxNameAndTaxRateSummary);
                // Exclusive rows use the Positive currency formatter, while inclusive rows use
                // formatPriceWithCurrencyCode.
                String formattedTaxAmount = Common.formatPriceWithCurrencyCodePositive(summary.getAmount(), currency);
                taxExclusiveViewHolder.taxAmount.setText(formattedTaxAmount);

                break;
            case TAX_INCLUSIVE_VIEW:
                TaxSummaryItemTaxInclusiveViewHolder taxInclusiveViewHolder = (TaxSummaryItemTaxInclusiveViewHolder) holder;
                // BufferType.SPANNABLE keeps the colour span from generateInclusionSummary on the
                // displayed text.
                taxInclusiveViewHolder.taxIncludedSummary.setText(generateInclusionSummary(summary, taxInclusiveViewHolder.taxIncludedSummary), TextView.BufferType.SPANNABLE);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return taxSummary.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (taxSummary.get(position).isIncludedInPrice()) {
            return TAX_INCLUSIVE_VIEW;
        } else {
            return TAX_EXCLUSIVE_VIEW;
        }
    }

    public class TaxSummaryItemTaxExclusiveViewHolder extends RecyclerView.ViewHolder {

        TextView taxNameAndTaxRateTextView;
        TextView taxAmount;

        public TaxSummaryItemTaxExclusiveViewHolder(@NonNull View itemView) {
            super(itemView);
            taxNameAndTaxRateTextView = itemView.findViewById(R.id.taxNameAndTaxRate);
            taxAmount = itemView.findViewById(R.id.taxAmount);
        }
    }

    public class TaxSummaryItemTaxInclusiveViewHolder extends RecyclerView.ViewHolder {
        TextView taxIncludedSummary;

        public TaxSummaryItemTaxInclusiveViewHolder(@NonNull View itemView) {
            super(itemView);
            taxIncludedSummary = itemView.findViewById(R.id.taxIncludedSummary);
        }

    }

    /**
     * Builds "<name and rate> (<included amount>)" from three string resources resolved through
     * the given view, then colours everything after the first part light grey. The span starts at
     * taxNameAndRate.length() + 1, which skips the separating space. For example, if the first
     * part is 7 characters long, index 7 is the space, and the grey starts at index 8 with the
     * opening bracket and runs to the end.
     */
    private Spannable generateInclusionSummary(TaxSummary summary, View view) {
        String taxAmountString;
        String taxNameAndRate;

        if (summary.getRate() != null) {
            taxNameAndRate = String.format(view.getResources().getString(R.string.tax_name_with_rate), summary.getName(), summary.getRate());
        }
        else {
            taxNameAndRate = String.format(view.getResources().getString(R.string.tax_name_no_rate), summary.getName());
        }
        taxAmountString = String.format(view.getResources().getString(R.string.tax_included_summary), Common.formatPriceWithCurrencyCode(summary.getAmount(), this.currency));

        String completeTaxString = String.format("%s (%s)", taxNameAndRate, taxAmountString);

        Spannable spannableTaxSummary = new SpannableString(completeTaxString);
        spannableTaxSummary.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.light_grey)), taxNameAndRate.length() + 1, completeTaxString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableTaxSummary;
    }
}
