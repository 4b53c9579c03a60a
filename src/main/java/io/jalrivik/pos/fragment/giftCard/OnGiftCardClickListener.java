/*
 * Callback the adapter uses to report which gift card was tapped.
 */
package io.jalrivik.pos.fragment.giftCard;

import io.jalrivik.pos.data.response.GiftCardItem;

public interface OnGiftCardClickListener {
    void onGiftCardClick(GiftCardItem giftCardItem);
}
