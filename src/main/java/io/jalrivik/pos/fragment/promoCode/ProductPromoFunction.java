/*
 * Defines the callback a host implements to hear that promo product selection was confirmed.
 */
package io.jalrivik.pos.fragment.promoCode;

public class ProductPromoFunction {

    public interface OnProductSelectionConfirmListener {
        void onProductSelectionConfirmed();
    }
}
