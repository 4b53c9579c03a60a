/*
 * Write-only payload pairing a promo code and a BigDecimal amount with a list of line items. It
 * has setters but no getters, so its contents leave this object only through serialization or
 * reflection.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PromoCodeReservation implements Serializable {
    private String promoCode;
    private BigDecimal amount;
    private List<PromoReserveLineItem> lineItems;

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setLineItems(List<PromoReserveLineItem> lineItems) {
        this.lineItems = lineItems;
    }

    /**
     * Line entry whose five fields are set once in the constructor and have no accessors; price is
     * a BigDecimal and quantity an int count.
     */
    public static class PromoReserveLineItem implements Serializable {
        private String lineItemId;
        private String productId;
        private String variantId;
        private BigDecimal price;
        private int quantity;

        public PromoReserveLineItem(String lineItemId, String productId, String variantId, BigDecimal price, int quantity) {
            this.lineItemId = lineItemId;
            this.productId = productId;
            this.variantId = variantId;
            this.price = price;
            this.quantity = quantity;
        }
    }
}
