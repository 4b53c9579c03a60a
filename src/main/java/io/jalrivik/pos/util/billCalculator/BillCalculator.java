/*
 * Calculation contract for carts: the default calculate method turns the cart's tip and the
 * config's currency into a calculateV3 call with no cart discount and tax applied.
 */
package io.jalrivik.pos.util.billCalculator;

import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.model.register.Cart.CartData;

public interface BillCalculator {

    default void calculate(CartData cart, BillCalculatorConfig config) {
        // The tip is passed as the string form of its amount, or null when the cart has no tip or
        // no amount.
        String tip = cart.getTipAmount() == null || cart.getTipAmount().getAmount() == null
                ? null : String.valueOf(cart.getTipAmount().getAmount());
        calculateV3(cart, null, tip, true, config.getCurrencyData());
    }

    void calculateV3(CartData cart, String cartDiscount, String tip, boolean applyTax,
                     CurrencyData currency);
}
