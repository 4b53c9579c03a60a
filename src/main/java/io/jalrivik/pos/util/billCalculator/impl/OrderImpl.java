/*
 * Carries the order-level inputs that OrderCalculatorImpl reads: the VAT flag, line items, service
 * charge fraction, order discount, tip and delivery charge, with the amounts as longs in the same
 * minor units as line item prices. The constructor is private, so instances come only from
 * Builder. Builder starts with false, zero and null defaults and copies its fields into a new
 * OrderImpl on each build call. Nothing is validated or copied defensively, and the line item
 * collection is shared by reference.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import io.jalrivik.pos.util.billCalculator.OrderCalculator;

import java.math.BigDecimal;
import java.util.Collection;

public class OrderImpl implements OrderCalculator.Order {

    /**
     * When true, getTotal in OrderCalculatorImpl leaves exclusive taxes out of the total.
     */
    private final boolean isVat;
    private final Collection<OrderCalculator.LineItem> lineItems;
    /**
     * A fraction, not a percent number: OrderCalculatorImpl multiplies it directly with the
     * discounted subtotal, so 0.1 means ten percent.
     */
    private final BigDecimal serviceChargePercentage;
    private final long amountDiscount;
    private final long tip;
    private final long deliveryCharge;

    private OrderImpl(final boolean isVat,
                      final Collection<OrderCalculator.LineItem> lineItems,
                      final BigDecimal serviceChargePercentage,
                      final long amountDiscount,
                      final long tip,
                      final long deliveryCharge) {
        this.isVat = isVat;
        this.lineItems = lineItems;
        this.serviceChargePercentage = serviceChargePercentage;
        this.amountDiscount = amountDiscount;
        this.tip = tip;
        this.deliveryCharge = deliveryCharge;
    }

    @Override
    public boolean isVat() {
        return isVat;
    }

    @Override
    public Collection<OrderCalculator.LineItem> lineItems() {
        return lineItems;
    }

    @Override
    public BigDecimal serviceChargePercentage() {
        return serviceChargePercentage;
    }

    @Override
    public long amountDiscount() {
        return amountDiscount;
    }

    @Override
    public long tip() {
        return tip;
    }

    @Override
    public long deliveryCharge() {
        return deliveryCharge;
    }

    public static class Builder {
        private boolean isVat;
        private Collection<OrderCalculator.LineItem> lineItems;
        private BigDecimal serviceChargePercentage;
        private long amountDiscount;
        private long tip;
        private long deliveryCharge;

        public Builder isVat(final boolean isVat) {
            this.isVat = isVat;
            return this;
        }

        public Builder lineItems(final Collection<OrderCalculator.LineItem> lineItems) {
            this.lineItems = lineItems;
            return this;
        }

        public Builder serviceChargePercentage(final BigDecimal serviceChargePercentage) {
            this.serviceChargePercentage = serviceChargePercentage;
            return this;
        }

        public Builder amountDiscount(final long amountDiscount) {
            this.amountDiscount = amountDiscount;
            return this;
        }

        public Builder tip(final long tip) {
            this.tip = tip;
            return this;
        }

        public Builder deliveryCharge(final long deliveryCharge) {
            this.deliveryCharge = deliveryCharge;
            return this;
        }

        /**
         * lineItems and serviceChargePercentage stay null unless set, and OrderCalculatorImpl
         * iterates the first and multiplies the second when it computes the total, so both must be
         * set before that.
         */
        public OrderImpl build() {
            return new OrderImpl(isVat, lineItems, serviceChargePercentage, amountDiscount, tip,
                    deliveryCharge);
        }
    }
}
