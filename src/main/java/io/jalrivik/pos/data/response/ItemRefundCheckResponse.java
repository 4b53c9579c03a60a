/*
 * Holds the subtotal, total and tax of a refund check as BigDecimal values. The total and tax
 * getters clamp negative amounts to zero.
 */
package io.jalrivik.pos.data.response;

import java.math.BigDecimal;

public class ItemRefundCheckResponse {
    private BigDecimal refundSubtotalAmount;
    private BigDecimal refundTotalAmount;
    private BigDecimal refundTaxAmount;

    /**
     * Unlike the total and tax, the subtotal is returned as stored, even when it is negative.
     */
    public BigDecimal getRefundSubtotalAmount() {
        return refundSubtotalAmount;
    }

    public void setRefundSubtotalAmount(BigDecimal refundSubtotalAmount) {
        this.refundSubtotalAmount = refundSubtotalAmount;
    }

    /**
     * Replaces a negative total with zero in the field itself, so later reads and toString see
     * zero too; for example, -2.50 becomes 0. A null total throws NullPointerException from
     * compareTo.
     */
    public BigDecimal getRefundTotalAmount() {
        if(refundTotalAmount.compareTo(BigDecimal.ZERO) < 0){
            refundTotalAmount = BigDecimal.ZERO;
        }
        return refundTotalAmount;
    }

    public void setRefundTotalAmount(BigDecimal refundTotalAmount) {
        this.refundTotalAmount = refundTotalAmount;
    }

    /**
     * Same clamp as the total: a negative tax such as -0.30 is overwritten with zero. A null tax
     * also throws from compareTo.
     */
    public BigDecimal getRefundTaxAmount() {
        if(refundTaxAmount.compareTo(BigDecimal.ZERO) < 0){
            refundTaxAmount = BigDecimal.ZERO;
        }
        return refundTaxAmount;
    }

    public void setRefundTaxAmount(BigDecimal refundTaxAmount) {
        this.refundTaxAmount = refundTaxAmount;
    }

    /**
     * Prints the fields as stored, so a negative total or tax shows here until its getter has run
     * once.
     */
    @Override
    public String toString() {
        return "ItemRefundCheckResponse{" +
                "refundSubtotalAmount=" + refundSubtotalAmount +
                ", refundTotalAmount=" + refundTotalAmount +
                ", refundTaxAmount=" + refundTaxAmount +
                '}';
    }
}
