package io.jalrivik.pos.data.model.register;

import java.io.Serializable;

/**
 * Result of reserving a promo code; {@code transactionId} is the promo reservation id.
 */
public class ReservePromoResponse implements Serializable {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
