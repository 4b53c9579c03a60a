/*
 * Serializable cash tender figures: the total tendered and the balance still due. Both are
 * primitive doubles that default to 0.0.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

public class CashPaymentDetails implements Serializable {
    private double totalTenderAmount;
    private double tenderDueBalance;

    public double getTotalTenderAmount() {
        return totalTenderAmount;
    }

    public double getTenderDueBalance() {
        return tenderDueBalance;
    }
}
