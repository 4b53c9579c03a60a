package io.jalrivik.pos.util.billCalculator;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * This interface serves as an equivalent for <code>Calc</code> class from the Clover Java SDK.
 */
public interface OrderCalculator {
    /**
     * All amounts are in the currency's minor units.
     */
    long getTotal();

    long getSubTotal();

    long getServiceCharge();

    Tax getTax();

    Collection<TaxSummary> getTaxSummaries();

    /**
     * From getTax, total is always inclusive plus exclusive.
     */
    interface Tax {
        long total();

        long inclusive();

        long exclusive();
    }

    interface TaxSummary {
        /**
         * One rounded amount per tax rate across the whole order.
         */
        long amount();

        TaxRate taxRate();
    }

    interface TaxRate {
        /**
         * A rate with a null or empty dependency list is level one. Any other rate is level two
         * and is also charged on its level-one dependencies' charges.
         */
        default boolean isLevelOneTax() {
            return CollectionUtils.isEmpty(dependsOnTaxIds());
        }

        default boolean isLevelTwoTax() {
            return !CollectionUtils.isEmpty(dependsOnTaxIds());
        }

        Collection<String> dependsOnTaxIds();

        String id();

        boolean isIncludedInPrice();

        String name();

        /**
         * A fraction that is multiplied directly by the taxable amount, e.g. 0.08 for 8%.
         */
        BigDecimal rate();

    }

    interface LineItem {
        long amountDiscount();

        String id();

        long price();

        int quantity();

        Collection<TaxRate> taxRates();
    }

    interface Order {
        long amountDiscount();

        long deliveryCharge();

        /**
         * For a VAT order, exclusive taxes are not added on top of the total.
         *
         * @return if the order is vat or not
         */
        boolean isVat();

        Collection<LineItem> lineItems();


        /**
         * A fraction multiplied directly by the discounted subtotal; it must be non-null.
         */
        BigDecimal serviceChargePercentage();


        long tip();
    }
}
