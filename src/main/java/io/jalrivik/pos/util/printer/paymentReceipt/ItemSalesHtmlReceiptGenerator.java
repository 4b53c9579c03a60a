/*
 * Fills the template context for an item-sales report: the report content, the daily summary's
 * product sales sorted by name, the revenue summary and a formatter for prices and quantities. It
 * always uses the default WebView config.
 */
package io.jalrivik.pos.util.printer.paymentReceipt;

import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.model.DailySalesSummary;
import io.jalrivik.pos.util.model.ProductSales;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ItemSalesReceiptContent;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.velocity.VelocityContext;

public class ItemSalesHtmlReceiptGenerator extends HtmlReceiptGenerator {

    private final ItemSalesReceiptContent content;

    public ItemSalesHtmlReceiptGenerator(ItemSalesReceiptContent content, String htmlTemplate) {
        super(htmlTemplate, new ReceiptWebViewConfig());
        this.content = content;
    }

    @Override
    protected void fillContext(VelocityContext context) {
        // content must not be null. A null summary leaves revenue unset, productSales empty and
        // the formatter's currency null.
        DailySalesSummary summary = content.getDailySalesSummary();
        List<ProductSales> productSales = new ArrayList<>();
        Currency currency = null;
        if (summary != null) {
            if (summary.getProductSalesForPurchase() != null) {
                productSales.addAll(summary.getProductSalesForPurchase().values());
            }
            if (summary.getRevenueSummary() != null) {
                currency = summary.getRevenueSummary().getCurrency();
            }
            context.put("revenue", summary.getRevenueSummary());
        }
        // Case-insensitive by name; a null name compares as empty, so such entries sort first.
        Collections.sort(productSales, (a, b) -> nameOf(a).compareToIgnoreCase(nameOf(b)));
        context.put("report", content);
        context.put("productSales", productSales);
        context.put("fmt", new Formatter(currency));
    }

    private static String nameOf(ProductSales sales) {
        return sales.getProductName() == null ? "" : sales.getProductName();
    }

    public static class Formatter {
        private final Currency currency;

        Formatter(Currency currency) {
            this.currency = currency;
        }

        public String price(BigDecimal amount) {
            // A null amount is formatted as zero in the given currency.
            return Common.formatPriceWithCurrencyCode((amount == null ? BigDecimal.ZERO : amount).doubleValue(), currency);
        }

        public String quantity(double quantity) {
            // Whole numbers print without decimals and others as Java prints doubles: 3.0 gives
            // "3", 2.5 gives "2.5".
            return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
        }
    }
}
