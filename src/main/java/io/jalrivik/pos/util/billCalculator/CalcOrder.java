/*
 * Adapts cart line items and order-level amounts to the Calc.Order and Calc.LineItem interfaces of
 * the calvotro calc library. Money values are converted to cents by multiplying by 100. The
 * constructor wraps each line item in a CalcLineItem, which builds its tax rates and drops
 * exempted IDs. ModifiableTaxRate holds one rate and also serves as an OrderCalculator.TaxRate.
 * Combo and percent discounts, per-line discounts, modification, the refund and exchange flags,
 * and the split percent are reported as fixed zero, empty, false or null values.
 */
package io.jalrivik.pos.util.billCalculator;

import com.calvotro.core.internal.calc.Calc;
import com.calvotro.core.internal.calc.Decimal;
import com.calvotro.core.internal.calc.Price;

import io.jalrivik.pos.data.model.purchase.TaxElementData;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CalcOrder implements Calc.Order {

    public static final String BUSINESS_TAX_ID = "BUSINESS_TAX";
    public static final String PRODUCT_TAX_ID = "PRODUCT_TAX";

    private static final BigDecimal CENTS_PER_UNIT = BigDecimal.valueOf(100);

    private final List<CalcLineItem> lineItems;
    private final Decimal percentServiceCharge;
    private final Price amountDiscount;
    private final Price tip;
    private final boolean taxRemoved;

    public CalcOrder(Collection<LineItemData> lineItems, float percentServiceCharge,
                     float discountAmount, Collection<String> exemptedTaxIds, float tip,
                     boolean applyTax) {
        // A null exemption list is treated as empty, so every tax applies.
        Collection<String> exempted = exemptedTaxIds == null
                ? Collections.<String>emptyList() : exemptedTaxIds;
        this.lineItems = new ArrayList<>();
        if (lineItems != null) {
            for (LineItemData lineItem : lineItems) {
                this.lineItems.add(new CalcLineItem(lineItem, exempted));
            }
        }
        // The service charge stays a percentage, while the discount and tip become cents: a tip of
        // 2.5 becomes 250.
        this.percentServiceCharge = new Decimal(CalcUtils.bdFrom(percentServiceCharge));
        this.amountDiscount = toCents(CalcUtils.bdFrom(discountAmount));
        this.tip = toCents(CalcUtils.bdFrom(tip));
        // Passing applyTax as false makes isTaxRemoved report true.
        this.taxRemoved = !applyTax;
    }

    /**
     * Multiplies by 100, e.g. 12.34 becomes 1234.00 before being wrapped in a Price.
     */
    static Price toCents(BigDecimal amount) {
        return new Price(amount.multiply(CENTS_PER_UNIT));
    }

    @Override
    public List<CalcLineItem> getLineItems() {
        return lineItems;
    }

    @Override
    public Price getAmountDiscount() {
        return amountDiscount;
    }

    @Override
    public Price getComboDiscount() {
        return Price.ZERO;
    }

    @Override
    public Collection<Decimal> getPercentDiscounts() {
        return Collections.emptyList();
    }

    @Override
    public boolean isVat() {
        return false;
    }

    @Override
    public boolean isTaxRemoved() {
        return taxRemoved;
    }

    @Override
    public Decimal getPercentServiceCharge() {
        return percentServiceCharge;
    }

    @Override
    public Price getTip() {
        return tip;
    }

    public static class CalcLineItem implements Calc.LineItem {
        private final LineItemData lineItem;
        private final Price price;
        private final List<Calc.TaxRate> taxRates = new ArrayList<>();

        CalcLineItem(LineItemData lineItem, Collection<String> exemptedTaxIds) {
            this.lineItem = lineItem;
            // A missing unit price or amount counts as a zero price.
            this.price = lineItem.getUnitPrice() == null || lineItem.getUnitPrice().getAmount() == null
                    ? Price.ZERO : toCents(CalcUtils.bdFrom(lineItem.getUnitPrice().getAmount()));
            // Explicit tax elements take precedence; the product tax percentage is used only when
            // there are none, and only when it is positive and PRODUCT_TAX is not exempted.
            if (lineItem.getTaxElementData() != null && !lineItem.getTaxElementData().isEmpty()) {
                for (TaxElementData tax : lineItem.getTaxElementData()) {
                    if (!exemptedTaxIds.contains(tax.getId())) {
                        taxRates.add(new ModifiableTaxRate(tax.getId(), tax.getName(),
                                CalcUtils.percentageFrom(tax.getRate()), tax.isIncludedInPrice(),
                                tax.getDependsOnTaxIds()));
                    }
                }
            } else if (lineItem.getProductTaxPercentage() > 0
                    && !exemptedTaxIds.contains(PRODUCT_TAX_ID)) {
                // The fallback tax is never included in the price and has no dependencies.
                taxRates.add(new ModifiableTaxRate(PRODUCT_TAX_ID, "Product Tax",
                        CalcUtils.percentageFrom(lineItem.getProductTaxPercentage()), false, null));
            }
        }

        @Override
        public Price getPrice() {
            return price;
        }

        @Override
        public Decimal getUnitQuantity() {
            // A null count becomes zero, and any fractional part is dropped by longValue().
            return new Decimal(lineItem.getCount() == null ? 0L : lineItem.getCount().longValue());
        }

        @Override
        public boolean isExchanged() {
            return false;
        }

        @Override
        public boolean isRefunded() {
            return false;
        }

        @Override
        public boolean allowNegativePrice() {
            return false;
        }

        @Override
        public Price getModification() {
            return Price.ZERO;
        }

        @Override
        public Price getAmountDiscount() {
            return Price.ZERO;
        }

        @Override
        public Collection<Decimal> getPercentDiscounts() {
            return Collections.emptyList();
        }

        @Override
        public Collection<Calc.TaxRate> getTaxRates() {
            return taxRates;
        }

        @Override
        public Decimal getSplitPercent() {
            return null;
        }
    }

    /**
     * Equality and hash code use only the id, so two rates with the same id but different values
     * count as equal, and a set keeps only one of them.
     */
    public static class ModifiableTaxRate implements Calc.TaxRate, OrderCalculator.TaxRate {
        private String id;
        private String name;
        private BigDecimal rate;
        private boolean includedInPrice;
        private Collection<String> dependsOnTaxIds;

        public ModifiableTaxRate(String id, String name, BigDecimal rate, boolean includedInPrice,
                                 Collection<String> dependsOnTaxIds) {
            this.id = id;
            this.name = name;
            // A null rate becomes zero, and dependencies are copied into a new list, with null
            // becoming empty.
            this.rate = rate == null ? BigDecimal.ZERO : rate;
            this.includedInPrice = includedInPrice;
            this.dependsOnTaxIds = dependsOnTaxIds == null
                    ? Collections.<String>emptyList() : new ArrayList<>(dependsOnTaxIds);
        }

        @Override
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public Decimal getRate() {
            // The Calc view scales the stored rate by CalcUtils.HUNDRED, whereas rate() returns it
            // unscaled for OrderCalculator.
            return new Decimal(rate.multiply(CalcUtils.HUNDRED));
        }

        @Override
        public boolean isIncludedInPrice() {
            return includedInPrice;
        }

        @Override
        public Collection<String> dependsOnTaxIds() {
            return dependsOnTaxIds;
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public BigDecimal rate() {
            return rate;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ModifiableTaxRate)) {
                return false;
            }
            String otherId = ((ModifiableTaxRate) o).id;
            return id == null ? otherId == null : id.equals(otherId);
        }

        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }

        @Override
        public String toString() {
            return "TaxRate{id='" + id + "', name='" + name + "', rate=" + rate
                    + ", includedInPrice=" + includedInPrice + ", dependsOnTaxIds=" + dependsOnTaxIds + '}';
        }
    }
}
