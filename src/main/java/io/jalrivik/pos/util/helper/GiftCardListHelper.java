/*
 * Filters gift cards by status. TYPE_ALL returns the input list itself, ISSUED keeps issued cards,
 * and any other query keeps cards whose status is VOIDED.
 */
package io.jalrivik.pos.util.helper;

import io.jalrivik.pos.data.response.GiftCardItem;

import java.util.ArrayList;
import java.util.List;

public class GiftCardListHelper {

    private static final String TAG = PurchaseOrderListHelper.class.getSimpleName();

    public static List<GiftCardItem> filterGiftCards(List<GiftCardItem> list, String query) {
        if (!query.equals("TYPE_ALL")) {
            if (query.equals("ISSUED")) {
                return getGiftCardsBasedOnType(list, "ISSUED");
            } else {
                return getGiftCardsBasedOnType(list, "VOIDED");
            }
        }
        return list;
    }

    /**
     * Builds a new list, in input order, of items whose status equals type exactly, leaving the
     * input untouched.
     */
    private static List<GiftCardItem> getGiftCardsBasedOnType(List<GiftCardItem> list, String type) {
        List<GiftCardItem> newList = new ArrayList<>();
        for (GiftCardItem item : list) {
            if (item.getStatus().equals(type)) {
                newList.add(item);
            }
        }
        return newList;
    }
}
