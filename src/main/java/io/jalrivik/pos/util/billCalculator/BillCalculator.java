package io.jalrivik.pos.util.billCalculator;

import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.model.register.Cart.CartData;

/**
 * Computes the subtotal, taxes, tax summary and total of a cart and stores them on the cart.
 */
public interface BillCalculator {

    /**
     * Calculates the bill of the cart with the business settings held by the config.
     */
    default void calculate(CartData cart, BillCalculatorConfig config) {
        String tip = cart.getTipAmount() == null || cart.getTipAmount().getAmount() == null
                ? null : String.valueOf(cart.getTipAmount().getAmount());
        calculateV3(cart, null, tip, true, config.getCurrencyData());
    }

    /**
     * Calculates the bill of the cart.
     *
     * @param cartDiscount order level discount amount, empty for none
     * @param tip          tip amount, empty for none
     * @param applyTax     false to leave all taxes out
     */
    void calculateV3(CartData cart, String cartDiscount, String tip, boolean applyTax,
                     CurrencyData currency);
}
