/*
 * Shows the addon groups of a product variant as tappable rows with the group's type name. A group
 * with at least one selection shows the count in success colours on a checked background.
 * Otherwise the row shows a prompt, either the minimum selection count or "Select Any", in theme
 * colours. updateList diffs the old and new lists with VariantAddonSummaryDiffCallback, adopts the
 * new list by reference and dispatches the changes. A tap reports the row position to the
 * listener.
 */
package io.jalrivik.pos.adapter.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.register.AddonHybrid;
import io.jalrivik.pos.databinding.VariantAddonSummaryListItemBinding;
import io.jalrivik.pos.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VariantAddonSummaryAdapter
        extends RecyclerView.Adapter<VariantAddonSummaryAdapter.VariantAddonSummaryViewHolder> {

    String TAG = "VariantAddonSummaryAdapter";

    List<AddonHybrid> addonHybrids;
    private Context ctx;
    private OnItemClickListener<Integer> onItemClickListener;
    private LayoutInflater lInflater;

    public VariantAddonSummaryAdapter(Context ctx, OnItemClickListener<Integer> onItemClickListener) {
        this.ctx = ctx;
        this.onItemClickListener = onItemClickListener;
        this.addonHybrids = new ArrayList<>();
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VariantAddonSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.variant_addon_summary_list_item, parent, false);
        // The row comes from the generated binding, and the binding's root becomes the holder's
        // itemView.
        VariantAddonSummaryListItemBinding variantAddonSummaryListItemBinding = VariantAddonSummaryListItemBinding.inflate(lInflater, parent, false);
        return new VariantAddonSummaryViewHolder(variantAddonSummaryListItemBinding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (addonHybrids != null) ? addonHybrids.size() : 0;
    }

    public class VariantAddonSummaryViewHolder extends RecyclerView.ViewHolder {
        VariantAddonSummaryListItemBinding variantAddonSummaryListItemBinding;

        public VariantAddonSummaryViewHolder(VariantAddonSummaryListItemBinding variantAddonSummaryListItemBinding) {
            super(variantAddonSummaryListItemBinding.getRoot());
            this.variantAddonSummaryListItemBinding = variantAddonSummaryListItemBinding;
        }

        void bind(final AddonHybrid addonHybrid, final int position) {
            this.variantAddonSummaryListItemBinding.addonName.setText(addonHybrid.getTypeName());

            final Integer selectedCount = addonHybrid.getSelectedCount();
            // The Integer is unboxed here, so the selected count must not be null.
            if (selectedCount > 0) {
                // Both branches set the background and both text colours, so a recycled row never
                // keeps the other state's styling.
                this.variantAddonSummaryListItemBinding.background.setBackground(ctx.getResources().getDrawable(R.drawable.secondary_border_button_checked, null));
                this.variantAddonSummaryListItemBinding.addonName.setTextColor(ctx.getResources().getColor(R.color.success_label));
                this.variantAddonSummaryListItemBinding.addonSelection.setTextColor(ctx.getResources().getColor(R.color.success_label));
                this.variantAddonSummaryListItemBinding.addonSelection
                        .setText(ctx.getResources().getQuantityString(R.plurals.variant_addon_summary_selection_post_selected, selectedCount, selectedCount));
            } else {
                // This prompt is used when the minimum is zero or less. The string is written
                // inline, not taken from resources.
                String preSelectionOptions = "Select Any";

                final Integer minimumSelectionCount = addonHybrid.getMinimumSelectionCount();
                // A minimum of 2, for example, picks the plural form for 2 and inserts 2 into the
                // prompt.
                if (minimumSelectionCount > 0) {
                    preSelectionOptions = ctx.getResources()
                            .getQuantityString(R.plurals.variant_addon_summary_selection_pre_selected, minimumSelectionCount, minimumSelectionCount);
                }
                this.variantAddonSummaryListItemBinding.addonSelection.setText(preSelectionOptions);
                this.variantAddonSummaryListItemBinding.background.setBackground(ctx.getResources().getDrawable(R.drawable.secondary_border_button_wrapper, ctx.getTheme()));
                // The colour is colorOnSecondary resolved from the context's theme, falling back
                // to main_text_color when the theme does not define that attribute.
                this.variantAddonSummaryListItemBinding.addonName.setTextColor(MaterialColors.getColor(ctx,
                        R.attr.colorOnSecondary,
                        ctx.getResources().getColor(R.color.main_text_color)));
                this.variantAddonSummaryListItemBinding.addonSelection.setTextColor(MaterialColors.getColor(ctx,
                        R.attr.colorOnSecondary,
                        ctx.getResources().getColor(R.color.main_text_color)));
            }
            // The listener receives the position passed in at bind time, not the row's data.
            this.variantAddonSummaryListItemBinding.background.setOnClickListener(view -> onItemClickListener.onItemClicked(position));
        }
    }

    public void updateList(List<AddonHybrid> addonHybridsList) {
        // The diff runs before the list is reassigned, so the callback compares the current list
        // against the new one.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new VariantAddonSummaryDiffCallback(this.addonHybrids, addonHybridsList));
        // The caller's list is adopted by reference rather than copied.
        this.addonHybrids = addonHybridsList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(VariantAddonSummaryViewHolder holder, int position) {
        holder.bind(addonHybrids.get(position), position);
    }
}
