/*
 * Receives order changes picked in dialogs: a promo code to apply and the ids of taxes to remove.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import java.util.List;

public interface OnApplyOrderChangeListener {
    public void applyPromoCode(String selectedPromoCode);

    void applyTaxChanges(List<String> taxIdToRemove);
}
