/*
 * Finds the gift-card purchase entry among an order's additional info, matching the entry name
 * against the GIFT_CARD_PURCHASE_TYPE constant name. The first match is returned; a null order, a
 * null info list or no match gives an empty Optional, which isGiftCardOrder turns into false.
 */
package io.jalrivik.pos.util;

import com.annimon.stream.Optional;

import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public final class GiftCardUtil {

    private GiftCardUtil() {
    }

    public static Optional<AdditionalInfo> getGiftCardPurchaseInfo(PurchaseOrderSingleResponse order) {
        if (order == null || order.getAdditionalInfo() == null) {
            return Optional.empty();
        }
        for (AdditionalInfo info : order.getAdditionalInfo()) {
            if (PurchaseOrderAdditionalInfoKeys.GIFT_CARD_PURCHASE_TYPE.name().equals(info.getName())) {
                return Optional.of(info);
            }
        }
        return Optional.empty();
    }

    public static boolean isGiftCardOrder(PurchaseOrderSingleResponse order) {
        return getGiftCardPurchaseInfo(order).isPresent();
    }
}
