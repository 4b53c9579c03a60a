/*
 * DiffUtil callback comparing two AddonHybrid lists so that a RecyclerView can apply only the
 * changed rows. Rows are matched by their variant flag plus id. A match counts as unchanged when
 * its type name, selected count and minimum and maximum selection counts are equal.
 */
package io.jalrivik.pos.adapter.register;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.DiffUtil;

import io.jalrivik.pos.data.model.register.AddonHybrid;

import java.util.List;

public class VariantAddonSummaryDiffCallback extends DiffUtil.Callback {

    private final List<AddonHybrid> oldList;
    private final List<AddonHybrid> newList;

    public VariantAddonSummaryDiffCallback(List<AddonHybrid> oldList, List<AddonHybrid> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list has size 0, so DiffUtil never asks for a position in it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AddonHybrid oldItem = oldList.get(oldItemPosition);
        AddonHybrid newItem = newList.get(newItemPosition);
        // A variant and an addon that share an id are treated as different rows.
        return oldItem.isVariant() == newItem.isVariant()
                && ObjectsCompat.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AddonHybrid oldItem = oldList.get(oldItemPosition);
        AddonHybrid newItem = newList.get(newItemPosition);
        // ObjectsCompat.equals treats two nulls as equal; changes to any field other than these
        // four do not mark the row as changed.
        return ObjectsCompat.equals(oldItem.getTypeName(), newItem.getTypeName())
                && ObjectsCompat.equals(oldItem.getSelectedCount(), newItem.getSelectedCount())
                && ObjectsCompat.equals(oldItem.getMinimumSelectionCount(), newItem.getMinimumSelectionCount())
                && ObjectsCompat.equals(oldItem.getMaximumSelectionCount(), newItem.getMaximumSelectionCount());
    }
}
