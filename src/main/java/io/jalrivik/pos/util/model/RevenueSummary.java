/*
 * Holds revenue totals for a sales summary: amount, tax, discounts, delivery, subtotal, refunds,
 * amount after refund, product quantity and a currency. Every BigDecimal starts at zero so callers
 * can add to it without null checks. Currency starts null. No total here is computed from another,
 * so the setters alone decide each value. Keeping totalAmountAfterRefund in line with totalAmount
 * and totalRefundAmount is up to the caller.
 */
package io.jalrivik.pos.util.model;

import io.jalrivik.pos.data.model.Currency;

import java.math.BigDecimal;

public class RevenueSummary {
    /**
     * BigDecimal is immutable, so adding to a total means writing it back, for example
     * setTotalAmount(getTotalAmount().add(lineTotal)). Calling add alone changes nothing here.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private BigDecimal totalTax = BigDecimal.ZERO;
    private BigDecimal totalDiscounts = BigDecimal.ZERO;
    private BigDecimal totalDeliveryCharge = BigDecimal.ZERO;
    private BigDecimal totalSubTotalAmount = BigDecimal.ZERO;

    private BigDecimal totalRefundAmount = BigDecimal.ZERO;
    private BigDecimal totalAmountAfterRefund = BigDecimal.ZERO;
    private Currency currency;
    /**
     * This is a double, so fractional sums work, for example 1.5 plus 2 gives 3.5. Unlike the
     * BigDecimal totals, it follows binary floating-point rounding.
     */
    private double totalProductQuantity = 0;

    /**
     * Package-private, so only classes in this package, such as DailySalesSummary, can create one.
     */
    RevenueSummary() {
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public BigDecimal getTotalDiscounts() {
        return totalDiscounts;
    }

    public void setTotalDiscounts(BigDecimal totalDiscounts) {
        this.totalDiscounts = totalDiscounts;
    }

    public BigDecimal getTotalDeliveryCharge() {
        return totalDeliveryCharge;
    }

    public void setTotalDeliveryCharge(BigDecimal totalDeliveryCharge) {
        this.totalDeliveryCharge = totalDeliveryCharge;
    }

    public BigDecimal getTotalSubTotalAmount() {
        return totalSubTotalAmount;
    }

    public void setTotalSubTotalAmount(BigDecimal totalSubTotalAmount) {
        this.totalSubTotalAmount = totalSubTotalAmount;
    }

    public BigDecimal getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(BigDecimal totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public BigDecimal getTotalAmountAfterRefund() {
        return totalAmountAfterRefund;
    }

    public void setTotalAmountAfterRefund(BigDecimal totalAmountAfterRefund) {
        this.totalAmountAfterRefund = totalAmountAfterRefund;
    }

    public double getTotalProductQuantity() {
        return totalProductQuantity;
    }

    public void setTotalProductQuantity(double totalProductQuantity) {
        this.totalProductQuantity = totalProductQuantity;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Currency is stored as given and nothing converts the amounts when it changes.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
