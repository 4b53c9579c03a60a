/*
 * Fills in a cart's subtotal, tax, total and tax summaries by building a CalcOrder from the cart's
 * line items and passing it to TaxCalc. Discount and tip arrive as strings and are parsed to
 * floats. TaxCalc results come back in cents and are converted to two-decimal prices, then stored
 * on the cart as PriceData in the given currency. Tax summaries are converted one at a time, and a
 * rate that is not a CalcOrder.ModifiableTaxRate is reported under GENERAL_TAX_ID.
 */
package io.jalrivik.pos.util.billCalculator.impl;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.calvotro.core.internal.calc.Calc;
import com.calvotro.core.internal.calc.Decimal;

import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.jalrivik.pos.data.model.register.Cart.CartData;
import io.jalrivik.pos.util.RealmCollectors;
import io.jalrivik.pos.util.billCalculator.BillCalculator;
import io.jalrivik.pos.util.billCalculator.CalcOrder;
import io.realm.RealmList;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DefaultBillCalculator implements BillCalculator {

    // a constant ID to set against a tax charge when no corresponding tax rate is provided
    public static final String GENERAL_TAX_ID = "GENERAL_TAX";

    @Override
    public void calculateV3(CartData cart, String cartDiscount, String tip, boolean applyTax,
                            CurrencyData currency) {
        // A null or empty string counts as zero; any other text that is not a number makes
        // Float.valueOf throw NumberFormatException.
        final float discountAmount = TextUtils.isEmpty(cartDiscount) ?
                0.0f : Float.valueOf(cartDiscount);
        final float calculatedTip = TextUtils.isEmpty(tip) ?
                0.0f : Float.valueOf(tip);

        // calculate the cart total
        final CalcOrder order = new CalcOrder(cart.getLineItems(), 0.0f, discountAmount,
                cart.getExemptedTaxIds(), calculatedTip, applyTax);
        TaxCalc taxCalc = new TaxCalc(order);
        final float subtotal = convertFromCents(
                taxCalc.getLineSubtotalWithoutDiscounts(order.getLineItems()).getCents());
        final float tax = convertFromCents(taxCalc.getExclusiveTaxTotal().getCents());
        final float total = convertFromCents(taxCalc.getTotal().getCents());

        cart.setSubtotal(new PriceData(subtotal, currency));
        cart.setTaxAmount(new PriceData(tax, currency));
        // The total is rounded to two places once more, after the float is widened to a double,
        // before it is stored.
        cart.setTotal(new PriceData(BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).floatValue(), currency));
        updateTaxSummaries(cart, taxCalc, currency);
    }

    // converts an amount in cents into a price with two decimal places
    private float convertFromCents(long valueInCents) {
        // Division by 100 is always exact, so dividing without a scale cannot throw; e.g. 1999
        // becomes 19.99.
        return BigDecimal.valueOf(valueInCents).divide(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    private void updateTaxSummaries(CartData cart, TaxCalc taxCalc, CurrencyData currency) {
        final RealmList<TaxChargeData> summaries = Stream.of(taxCalc.getTaxSummaries())
                .map(summary -> convertTaxSummary(summary, currency))
                .collect(RealmCollectors.toRealmList());

        // if there is only 1 tax summary and that is a general tax charge within the group of
        // computed charges, ignore it from being stored inside the cart
        if (summaries.size() == 1 && summaries.get(0).getId().equals(GENERAL_TAX_ID)) {
            // An empty list still reaches setTaxSummary and replaces the old summary, whereas the
            // single-general-charge case leaves whatever summary the cart already had.
            return;
        }

        cart.setTaxSummary(summaries);
    }

    private TaxChargeData convertTaxSummary(Calc.TaxSummary routingSummary, CurrencyData currency) {
        TaxChargeData summary = new TaxChargeData();
        if (routingSummary.taxRate instanceof CalcOrder.ModifiableTaxRate) {
            summary.setId(routingSummary.taxRate.getId());
            summary.setName(((CalcOrder.ModifiableTaxRate) routingSummary.taxRate).getName());
            summary.setIncludedInPrice(
                    ((CalcOrder.ModifiableTaxRate) routingSummary.taxRate).isIncludedInPrice());
            summary.setRate(extractRateFrom(routingSummary.taxRate.getRate()));
        } else {
            // Without a ModifiableTaxRate there is no name, rate or inclusion flag to copy, so the
            // rate and the included flag are left unset.
            summary.setId(GENERAL_TAX_ID);
            summary.setName("General Tax");
        }
        summary.setAmount(new PriceData(routingSummary.tax.doubleValue(), currency));

        return summary;
    }

    private String extractRateFrom(final Decimal value) {
        // Reads the Decimal through its string form and drops trailing zeros, so a rate written as
        // 0.0800 is stored as "0.08".
        return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
    }
}
