/*
 * Wraps one GiftCardItem, giftCardEntry, with accessors that store and return the reference
 * unchanged.
 */
package io.jalrivik.pos.data.response;

public class NewGiftCardResponse {
    private GiftCardItem giftCardEntry;

    public GiftCardItem getGiftCardEntry() {
        return giftCardEntry;
    }

    public void setGiftCardEntry(GiftCardItem giftCardEntry) {
        this.giftCardEntry = giftCardEntry;
    }
}
