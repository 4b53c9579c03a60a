/*
 * Computes a cart's money figures and writes them back onto the cart. The cart and config are
 * converted into an order, an order calculator runs on it with the configured rounding, and the
 * subtotal, tax total, exclusive tax, grand total and one tax line per rate are stored as prices
 * in the config's currency. Amounts come back from the calculator as whole cents and pass through
 * toPrice before they reach the cart. The V3 entry point hands all work to DefaultBillCalculator.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.jalrivik.pos.data.model.CurrencyMeta;
import io.jalrivik.pos.data.model.register.Cart.CartData;
import io.jalrivik.pos.util.billCalculator.BillCalculator;
import io.jalrivik.pos.util.billCalculator.BillCalculatorConfig;
import io.jalrivik.pos.util.billCalculator.CalcUtils;
import io.jalrivik.pos.util.billCalculator.OrderCalculator;
import io.jalrivik.pos.util.converters.CartDataToCalcConverter;
import io.realm.RealmList;

public class StandaloneBillCalculator implements BillCalculator {

    @Override
    public void calculate(CartData cart, BillCalculatorConfig config) {
        OrderCalculator.Order order = new CartDataToCalcConverter()
                .convert(new CartDataToCalcConverter.Input(config, cart));
        // A config without a rounding strategy falls back to half-up rounding.
        OrderCalculator calculator = new OrderCalculatorImpl(order,
                config.getRounding() == null ? new HalfUpRounding() : config.getRounding());
        CurrencyMeta currencyMeta = config.getCurrencyMeta();
        CurrencyData currency = config.getCurrencyData();

        // The tax result is fetched once and feeds both the total tax and the exclusive-only tax
        // fields.
        OrderCalculator.Tax tax = calculator.getTax();
        cart.setSubtotal(toPrice(calculator.getSubTotal(), currencyMeta, currency));
        cart.setTaxAmount(toPrice(tax.total(), currencyMeta, currency));
        cart.setExclusiveTaxAmount(toPrice(tax.exclusive(), currencyMeta, currency));
        cart.setTotal(toPrice(calculator.getTotal(), currencyMeta, currency));

        // The cart gets a new summary list on each call, so tax lines from an earlier calculation
        // never carry over.
        RealmList<TaxChargeData> taxSummary = new RealmList<>();
        for (OrderCalculator.TaxSummary summary : calculator.getTaxSummaries()) {
            TaxChargeData charge = new TaxChargeData();
            charge.setId(summary.taxRate().id());
            charge.setName(summary.taxRate().name());
            charge.setRate(CalcUtils.humanizedPercentageFrom(summary.taxRate().rate()));
            charge.setIncludedInPrice(summary.taxRate().isIncludedInPrice());
            // The level-two flag becomes dependency level 2; every other rate is stored as level
            // 1.
            charge.setTaxDependencyLevel(summary.taxRate().isLevelTwoTax() ? 2 : 1);
            charge.setAmount(toPrice(summary.amount(), currencyMeta, currency));
            taxSummary.add(charge);
        }
        cart.setTaxSummary(taxSummary);
    }

    @Override
    public void calculateV3(CartData cart, String cartDiscount, String tip, boolean applyTax,
                            CurrencyData currency) {
        new DefaultBillCalculator().calculateV3(cart, cartDiscount, tip, applyTax, currency);
    }

    /**
     * The cent count is scaled into a currency amount by CalcUtils using the currency meta, then
     * stored as a double together with the currency.
     */
    private static PriceData toPrice(long cents, CurrencyMeta currencyMeta, CurrencyData currency) {
        return new PriceData(CalcUtils.centsToPrice(cents, currencyMeta).doubleValue(), currency);
    }
}
