/*
 * Tells DiffUtil how two product lists differ. Items are the same when their product IDs match
 * ignoring case. Matched items count as unchanged when their names match ignoring case and the
 * amount on their first variant type's price is equal. Both lists are held by reference and read
 * while calculateDiff runs.
 */
package io.jalrivik.pos.adapter.register;

import androidx.recyclerview.widget.DiffUtil;

import io.jalrivik.pos.data.domain.ProductData;
import io.realm.RealmList;

public class ProductDiffCallback extends DiffUtil.Callback {

    private RealmList<ProductData> oldList;
    private RealmList<ProductData> newList;

    public ProductDiffCallback(RealmList<ProductData> oldList, RealmList<ProductData> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The ID comparison ignores case, so "ab1" and "AB1" count as the same product.
        return oldList.get(oldItemPosition).getProductId().equalsIgnoreCase(newList.get(newItemPosition).getProductId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ProductData oldProductItem = oldList.get(oldItemPosition);
        ProductData newProductItem = newList.get(newItemPosition);

        // Only the first variant type is compared, so every product needs at least one type. The
        // price amounts are compared with ==.
        return oldProductItem.getName().equalsIgnoreCase(newProductItem.getName()) &&
                oldProductItem.getVariants().getTypes().get(0).getPrice().getAmount() ==
                        newProductItem.getVariants().getTypes().get(0).getPrice().getAmount();
    }
}
