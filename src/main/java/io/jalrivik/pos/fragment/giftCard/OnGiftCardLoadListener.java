package io.jalrivik.pos.fragment.giftCard;

/**
 * Host callback receiving each filtered list's card count and status.
 */
public interface OnGiftCardLoadListener {
    void onGiftCardsLoaded(int numberOfCards, String cardType);
}
