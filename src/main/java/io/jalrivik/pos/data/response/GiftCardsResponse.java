/*
 * Holds a list of GiftCardItem entries and is Serializable, so serializing a non-empty list also
 * needs GiftCardItem to be Serializable.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;
import java.util.List;

public class GiftCardsResponse implements Serializable {
    private List<GiftCardItem> giftCards;

    public List<GiftCardItem> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(List<GiftCardItem> giftCards) {
        this.giftCards = giftCards;
    }
}
