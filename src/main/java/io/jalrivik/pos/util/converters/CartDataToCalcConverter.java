/*
 * Turns a cart and a bill configuration into an order for the bill calculator. convert reads the
 * service charge percentage and converts each line item's unit price to cents using the config's
 * currency metadata. It attaches tax rates to each line and adds the promo discount and tip, also
 * in cents, each defaulting to zero when absent. A line's tax rates come from its own tax
 * elements, filtered by the cart's exempted ids and by collection-method restrictions. When a line
 * has no tax elements, they come from the business tax rate and the product's tax percentage.
 */
package io.jalrivik.pos.util.converters;

import com.google.common.base.Strings;

import io.jalrivik.pos.data.model.CurrencyMeta;
import io.jalrivik.pos.data.model.purchase.TaxElementData;
import io.jalrivik.pos.data.model.register.Cart.CartData;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.util.billCalculator.BillCalculatorConfig;
import io.jalrivik.pos.util.billCalculator.CalcUtils;
import io.jalrivik.pos.util.billCalculator.OrderCalculator;
import io.jalrivik.pos.util.billCalculator.impl.LineItemImpl;
import io.jalrivik.pos.util.billCalculator.impl.OrderImpl;
import io.jalrivik.pos.util.billCalculator.impl.TaxRateImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class CartDataToCalcConverter implements Converter<CartDataToCalcConverter.Input, OrderCalculator.Order> {

    /**
     * Pairs the config and the cart so both can pass through the single-argument Converter
     * interface; convert reads the fields directly.
     */
    public static class Input {
        private final BillCalculatorConfig config;
        private final CartData cartData;

        public Input(BillCalculatorConfig config, CartData cartData) {
            this.config = config;
            this.cartData = cartData;
        }
    }

    @Override
    public OrderCalculator.Order convert(Input data) {
        BillCalculatorConfig config = data.config;
        CurrencyMeta currencyMeta = config.getCurrencyMeta();
        CartData cartData = data.cartData;

        // A null or empty config value means no service charge; otherwise CalcUtils converts the
        // string into the calculator's percentage form.
        BigDecimal serviceChargePercentage;
        if (Strings.isNullOrEmpty(config.getServiceChargePercentage())) {
            serviceChargePercentage = BigDecimal.ZERO;
        } else {
            serviceChargePercentage = CalcUtils.percentageFrom(config.getServiceChargePercentage());
        }

        // The config's tax-inclusive setting is passed to the calculator as its VAT flag.
        return new OrderImpl.Builder()
                .isVat(config.isTaxInclusive())
                .lineItems(convertLineItems(cartData, currencyMeta, config))
                .serviceChargePercentage(serviceChargePercentage)
                .amountDiscount(extractPromoDiscount(cartData, currencyMeta))
                .tip(extractTipAmount(cartData, currencyMeta))
                .build();
    }

    private Collection<OrderCalculator.LineItem> convertLineItems(CartData cartData,
                                                                  CurrencyMeta currencyMeta,
                                                                  BillCalculatorConfig config) {

        // Presized to the number of lines, since each cart line becomes exactly one calculator
        // line.
        Collection<OrderCalculator.LineItem> lineItems = new ArrayList<>(cartData.getLineItems().size());

        for (LineItemData liData : cartData.getLineItems()) {
            // The unit price goes through double before it is converted to cents, and the last
            // argument is a fixed 0 for every line.
            lineItems.add(new LineItemImpl(
                    liData.getLineItemId(),
                    CalcUtils.priceToCents(liData.getUnitPrice().getAmount().doubleValue(), currencyMeta),
                    liData.getCount(),
                    extractTaxRates(liData, config, cartData.getExemptedTaxIds()),
                    0
            ));
        }

        return lineItems;
    }

    /**
     * Returns the tip in cents, or 0 when the cart has no tip.
     */
    private long extractTipAmount(CartData cartData, CurrencyMeta currencyMeta) {
        if (cartData.getTipAmount() != null) {
            return CalcUtils.priceToCents(cartData.getTipAmount().getAmount().doubleValue(), currencyMeta);
        } else {
            return 0;
        }
    }

    /**
     * Same pattern as the tip: the promo discount in cents, or 0 when there is none.
     */
    private long extractPromoDiscount(CartData cartData, CurrencyMeta currencyMeta) {
        if (cartData.getPromoDiscount() != null) {
            return CalcUtils.priceToCents(cartData.getPromoDiscount().getAmount().doubleValue(), currencyMeta);
        } else {
            return 0;
        }
    }

    /**
     * For example, a line with elements for taxes X and Y, where the cart exempts Y and X has no
     * restrictions, yields only X. A line with no elements, a business rate set and a product
     * percentage of 5 yields two rates, business first and then product.
     */
    private Collection<OrderCalculator.TaxRate> extractTaxRates(LineItemData liData,
                                                                BillCalculatorConfig billConfig,
                                                                List<String> exemptedTaxIds) {
        if (CollectionUtils.isNotEmpty(liData.getTaxElementData())) {
            List<OrderCalculator.TaxRate> taxRates = new ArrayList<>(liData.getTaxElementData().size());

            for (TaxElementData tax : liData.getTaxElementData()) {

                // pick only the taxes that are not exempted and are applicable
                if (!isTaxExempted(tax, exemptedTaxIds) && isTaxApplicable(tax, billConfig)) {
                    taxRates.add(convertTaxElement(tax));
                }
            }

            return taxRates;
        } else {
            // no tax elements on the line item: fall back to the business and product tax rates
            List<OrderCalculator.TaxRate> taxRates = new ArrayList<>(2);
            if (!StringUtils.isEmpty(billConfig.getTaxRate())) {
                taxRates.add(TaxRateImpl.businessTax(billConfig.getTaxRate()));
            }

            // Only a positive product percentage adds a rate; zero or a negative value adds
            // nothing.
            if (liData.getProductTaxPercentage() > 0) {
                taxRates.add(TaxRateImpl.productTax(liData.getProductTaxPercentage()));
            }

            return taxRates;
        }
    }

    /**
     * A null or empty exemption list exempts nothing.
     */
    private boolean isTaxExempted(TaxElementData tax, List<String> exemptedTaxIds) {
        if (exemptedTaxIds == null || exemptedTaxIds.isEmpty()) {
            return false;
        }

        return exemptedTaxIds.contains(tax.getId());
    }

    /**
     * For example, restrictions ["IN_STORE_TO_GO"] apply only when the config's pickup subtypes
     * include IN_STORE_TO_GO, and ["PICK_UP"] always apply. Any other value on its own makes the
     * tax inapplicable.
     */
    private boolean isTaxApplicable(TaxElementData tax, BillCalculatorConfig billConfig) {
        if (CollectionUtils.isEmpty(tax.getRestrictedCollectionMethods())) {
            // if we don't have restricted methods, then tax is applicable
            return true;
        }

        // otherwise the tax is applicable only if one of its restricted
        // collection methods matches the current configuration
        for (String collectionMethod : tax.getRestrictedCollectionMethods()) {
            if (isDirectRestricted(collectionMethod) ||
                    isToGoRestricted(billConfig, collectionMethod)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the method is IN_STORE_TO_GO and the config lists that pickup subtype.
     */
    private boolean isToGoRestricted(BillCalculatorConfig billConfig, String collectionMethod) {
        return isInStoreToGoSupported(billConfig) &&
                "IN_STORE_TO_GO".equals(collectionMethod);
    }

    private boolean isInStoreToGoSupported(BillCalculatorConfig billConfig) {
        return CollectionUtils.isNotEmpty(billConfig.getPickupSubtypesSupported()) &&
                billConfig.getPickupSubtypesSupported().contains("IN_STORE_TO_GO");
    }

    /**
     * A PICK_UP restriction counts as applicable whatever the config says.
     */
    private boolean isDirectRestricted(String collectionMethod) {
        return "PICK_UP".equals(collectionMethod);
    }

    /**
     * The rate goes through the same percentage conversion as the service charge.
     */
    private OrderCalculator.TaxRate convertTaxElement(TaxElementData tax) {
        return new TaxRateImpl.Builder()
                .id(tax.getId())
                .name(tax.getName())
                .rate(CalcUtils.percentageFrom(tax.getRate()))
                .dependsOnTaxIds(extractDependsOnTaxIds(tax))
                .isIncludedInPrice(tax.isIncludedInPrice())
                .build();
    }

    /**
     * Never returns null; the builder gets an empty list when the tax depends on nothing.
     */
    private List<String> extractDependsOnTaxIds(TaxElementData tax) {
        return tax.getDependsOnTaxIds() == null ?
                Collections.emptyList() : tax.getDependsOnTaxIds();
    }
}
