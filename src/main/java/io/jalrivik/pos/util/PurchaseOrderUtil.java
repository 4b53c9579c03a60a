/*
 * Negates GiftCardUtil.isGiftCardOrder, so a null order or an order without additional info counts
 * as not a gift-card order.
 */
package io.jalrivik.pos.util;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public final class PurchaseOrderUtil {

    private PurchaseOrderUtil() {
    }

    public static boolean isNotGiftCardOrder(PurchaseOrderSingleResponse order) {
        return !GiftCardUtil.isGiftCardOrder(order);
    }
}
