/*
 * Lists tax lines for the register. An exclusive tax shows its name and formatted amount. A tax
 * that is included in the price shows one line: its name (with the rate when there is one), then a
 * grey "included" note in parentheses. The view type is the layout resource ID itself:
 * getItemViewType picks the layout, onCreateViewHolder inflates that ID and picks a matching
 * holder, and onBindViewHolder switches on the same ID.
 */
package io.jalrivik.pos.adapter.register;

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
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.jalrivik.pos.util.Common;

import java.util.List;

public class TaxSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list are read on later binds.
     */
    private List<TaxChargeData> taxSummaries;

    public TaxSummaryAdapter(List<TaxChargeData> taxSummaries) {
        this.taxSummaries = taxSummaries;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout, which works because getItemViewType only
        // returns these two layout IDs.
        final View viewItem = LayoutInflater
                .from(parent.getContext())
                .inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.register_tax_exclusive_item:
                return new ExclusiveTaxVH(viewItem);
            case R.layout.register_tax_inclusive_item:
                return new InclusiveTaxVH(viewItem);
            // Any other type falls back to the exclusive holder.
            default:
                return new ExclusiveTaxVH(viewItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final TaxChargeData taxCharge = taxSummaries.get(position);
        // isIncludedInPrice alone decides which of the two layouts a row uses.
        if (taxCharge.isIncludedInPrice()) {
            return R.layout.register_tax_inclusive_item;
        } else {
            return R.layout.register_tax_exclusive_item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final TaxChargeData taxRecord = taxSummaries.get(position);

        switch (viewHolder.getItemViewType()) {
            case R.layout.register_tax_exclusive_item:
                final ExclusiveTaxVH exclusiveTaxVH = (ExclusiveTaxVH) viewHolder;
                exclusiveTaxVH.taxName.setText(taxRecord.getName());

                final PriceData taxAmount = taxRecord.getAmount();

                // The currency comes from the tax's own price data and is passed along with the
                // amount.
                final String taxAmountLabel = Common.formatPriceWithCurrencyCode(
                        taxAmount.getAmount(),
                        taxAmount.getCurrency());

                exclusiveTaxVH.taxAmount.setText(taxAmountLabel);
                break;
            case R.layout.register_tax_inclusive_item:
                final InclusiveTaxVH inclusiveTaxVH = (InclusiveTaxVH) viewHolder;
                final Spannable inclusiveTaxRecordLine = generateInclusionSummary(taxRecord,
                        viewHolder.itemView);
                inclusiveTaxVH.taxIncludedSummary.setText(inclusiveTaxRecordLine);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return taxSummaries.size();
    }

    private static class InclusiveTaxVH extends RecyclerView.ViewHolder {
        private TextView taxIncludedSummary;

        InclusiveTaxVH(@NonNull View itemView) {
            super(itemView);
            taxIncludedSummary = (TextView) itemView.findViewById(R.id.taxIncludedSummary);
        }
    }

    private static class ExclusiveTaxVH extends RecyclerView.ViewHolder {
        TextView taxName;
        TextView taxAmount;

        ExclusiveTaxVH(@NonNull View itemView) {
            super(itemView);
            taxName = (TextView) itemView.findViewById(R.id.taxName);
            taxAmount = (TextView) itemView.findViewById(R.id.taxAmount);
        }
    }

    private Spannable generateInclusionSummary(TaxChargeData chargeData, View view) {
        String taxDisplayName;

        // A tax with a rate uses the template that takes both the name and the rate. Otherwise the
        // template takes only the name.
        if (chargeData.getRate() != null) {
            taxDisplayName = String.format(
                    view.getResources().getString(R.string.tax_name_with_rate),
                    chargeData.getName(),
                    chargeData.getRate());
        } else {
            taxDisplayName = String.format(
                    view.getResources().getString(R.string.tax_name_no_rate),
                    chargeData.getName());
        }

        final String inclusionSummaryTemplate =
                view.getResources().getString(R.string.tax_included_summary);

        final String inclusionSummaryLabel = String.format(inclusionSummaryTemplate,
                Common.formatPriceWithCurrencyCode(chargeData.getAmount()));

        final String inclusionSummaryLine = String.format("%s (%s)", taxDisplayName, inclusionSummaryLabel);

        // For a display name "VAT" (length 3), a line such as "VAT (…)" is grey from index 4 to
        // its end. Only the parenthesised note is dimmed.
        final Spannable spannable = new SpannableString(inclusionSummaryLine);
        spannable.setSpan(
                new ForegroundColorSpan(view.getResources().getColor(R.color.light_grey)),
                // Plus 1 For blank space in between taxDisplayName and inclusionSummaryLabel
                taxDisplayName.length() + 1,
                inclusionSummaryLine.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

}
