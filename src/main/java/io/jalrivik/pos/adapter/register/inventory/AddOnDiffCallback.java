/*
 * DiffUtil callback for AddOnData lists. Rows match by id. A match is unchanged when name, active
 * and mandatory flags, maximum selections allowed and the number of types all agree.
 */
package io.jalrivik.pos.adapter.register.inventory;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.DiffUtil;

import io.jalrivik.pos.data.domain.AddOnData;

import java.util.List;

public class AddOnDiffCallback extends DiffUtil.Callback {

    private final List<AddOnData> oldList;
    private final List<AddOnData> newList;

    public AddOnDiffCallback(List<AddOnData> oldList, List<AddOnData> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two null ids count as the same item.
        return ObjectsCompat.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AddOnData oldItem = oldList.get(oldItemPosition);
        AddOnData newItem = newList.get(newItemPosition);
        return ObjectsCompat.equals(oldItem.getName(), newItem.getName())
                && oldItem.isActive() == newItem.isActive()
                && oldItem.isMandatory() == newItem.isMandatory()
                && oldItem.getMaxSelectionsAllowed() == newItem.getMaxSelectionsAllowed()
                && typeCount(oldItem) == typeCount(newItem);
    }

    /**
     * A null type list counts as 0 types.
     */
    private static int typeCount(AddOnData addOn) {
        return addOn.getTypes() == null ? 0 : addOn.getTypes().size();
    }
}
