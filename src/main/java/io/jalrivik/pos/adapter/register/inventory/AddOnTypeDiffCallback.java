/*
 * DiffUtil callback for AddOnTypeData lists. Rows match by id. Contents are compared by name and
 * then by the first subtype only: its active flag, SKU and price amount.
 */
package io.jalrivik.pos.adapter.register.inventory;

import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.DiffUtil;

import io.jalrivik.pos.data.domain.AddOnSubTypeData;
import io.jalrivik.pos.data.domain.AddOnTypeData;

import java.util.List;

public class AddOnTypeDiffCallback extends DiffUtil.Callback {

    private final List<AddOnTypeData> oldList;
    private final List<AddOnTypeData> newList;

    public AddOnTypeDiffCallback(List<AddOnTypeData> oldList, List<AddOnTypeData> newList) {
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
        return ObjectsCompat.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AddOnTypeData oldItem = oldList.get(oldItemPosition);
        AddOnTypeData newItem = newList.get(newItemPosition);
        if (!ObjectsCompat.equals(oldItem.getName(), newItem.getName())) {
            return false;
        }
        // Subtypes after the first are never compared.
        AddOnSubTypeData oldSubType = firstSubType(oldItem);
        AddOnSubTypeData newSubType = firstSubType(newItem);
        // If either side has no subtype, the contents are equal only when both lack one.
        if (oldSubType == null || newSubType == null) {
            return oldSubType == newSubType;
        }
        return oldSubType.isActive() == newSubType.isActive()
                && ObjectsCompat.equals(oldSubType.getSku(), newSubType.getSku())
                && ObjectsCompat.equals(amount(oldSubType), amount(newSubType));
    }

    /**
     * Returns null for a null or empty subtype list, otherwise the element at index 0.
     */
    private static AddOnSubTypeData firstSubType(AddOnTypeData type) {
        return type.getSubTypes() == null || type.getSubTypes().isEmpty() ? null : type.getSubTypes().get(0);
    }

    private static Double amount(AddOnSubTypeData subType) {
        // A missing price yields a null amount rather than an exception.
        return subType.getPrice() == null ? null : subType.getPrice().getAmount();
    }
}
