/*
 * Continues to payment, either with a new purchase or by updating an existing one.
 */
package io.jalrivik.pos.fragment.register.productDetail;

public interface OnProceedPaymentListener {
    void proceedPurchase();

    void updateExistingPurchase();
}
