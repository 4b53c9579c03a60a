/*
 * Serializable BigDecimal refund amount with a getter, plus a two-value enum for item and partial
 * refunds.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;
import java.math.BigDecimal;

public class Refund implements Serializable {
    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public enum RefundType {
        ITEM_REFUND, PARTIAL_REFUND
    }
}
