/*
 * Callbacks the cart footer rows fire for delete, edit, increment and decrement, each receiving
 * the line item the user touched.
 */
package io.jalrivik.pos.fragment.register.domain.Cart;

import io.jalrivik.pos.data.model.register.Cart.LineItemData;

public interface LineItemInteractListener {
    void onItemDeleteClick(LineItemData lineItemData);

    void onItemEditClick(LineItemData lineItemData);

    void onItemIncrementClick(LineItemData lineItemData);

    void onItemDecrementClick(LineItemData lineItemData);
}
