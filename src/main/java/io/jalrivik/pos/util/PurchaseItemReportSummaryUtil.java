/*
 * Aggregates a list of purchase orders into a daily sales summary. getProductSalesForPurchase goes
 * through each order with a counted status, adds order-level amounts through addRevenue, and,
 * unless the order is fully refunded, merges its item lines into a map keyed by product and
 * variant. After the loop it derives the net amount after refunds. A null response or a null
 * purchase list gives a summary with only that derived value set. decimal() turns nullable numbers
 * into BigDecimal by way of their string form.
 */
package io.jalrivik.pos.util;

import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.model.DailySalesSummary;
import io.jalrivik.pos.util.model.ProductSales;
import io.jalrivik.pos.util.model.RevenueSummary;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public class PurchaseItemReportSummaryUtil {

    public DailySalesSummary getProductSalesForPurchase(PurchaseOrderResponse purchaseOrderResponse) {
        DailySalesSummary summary = new DailySalesSummary();
        HashMap<String, ProductSales> productSales = new HashMap<>();
        RevenueSummary revenue = summary.getRevenueSummary();

        if (purchaseOrderResponse != null && purchaseOrderResponse.getPurchases() != null) {
            for (PurchaseOrderSingleResponse order : purchaseOrderResponse.getPurchases()) {
                // Orders whose status is not counted contribute nothing, neither revenue nor
                // items.
                if (!isSale(order)) {
                    continue;
                }
                addRevenue(revenue, order);
                // A REFUNDED order still adds its totals and refund amount to revenue but no
                // product lines.
                if (order.getPurchaseEntries() == null
                        || PurchaseOrderSingleResponse.PaymentStatus.REFUNDED.name().equals(order.getPaymentStatus())) {
                    continue;
                }
                for (PurchaseEntries entry : order.getPurchaseEntries()) {
                    // Quantity is net of refunds: count 3 with 1 refunded gives 2; fully refunded
                    // lines are skipped.
                    double quantity = entry.getCount() - entry.getRefundCount();
                    if (quantity <= 0) {
                        continue;
                    }
                    // Base variants collapse to the product name alone, so they merge into one
                    // entry; other variants get keys such as "Latte - Large".
                    String variantName = Common.isBaseVariant(entry.getVariantName()) ? null : entry.getVariantName();
                    String key = variantName == null ? entry.getProductName() : entry.getProductName() + " - " + variantName;
                    ProductSales sales = productSales.get(key);
                    if (sales == null) {
                        sales = new ProductSales(entry.getProductName(), variantName);
                        productSales.put(key, sales);
                    }
                    sales.setQuantity(sales.getQuantity() + quantity);
                    // Each line adds price times net quantity, rounded half-up to two places: a
                    // price of 1.005 for one unit adds 1.01.
                    sales.setTotalAmount(sales.getTotalAmount()
                            .add(decimal(entry.getItemPrice()).multiply(decimal(quantity)))
                            .setScale(2, RoundingMode.HALF_UP));
                    // Only lines that reach this point add to the total quantity, so refunded
                    // units are excluded.
                    revenue.setTotalProductQuantity(revenue.getTotalProductQuantity() + quantity);
                }
            }
        }
        // Net revenue is set once after the loop, e.g. 100.00 in totals with 15.50 refunded gives
        // 84.50.
        revenue.setTotalAmountAfterRefund(revenue.getTotalAmount().subtract(revenue.getTotalRefundAmount()));
        summary.setProductSalesForPurchase(productSales);
        return summary;
    }

    /**
     * Unlike PaymentUtil.isOrderRefundable, this excludes PAID_PARTIALLY and includes REFUNDED.
     */
    private static boolean isSale(PurchaseOrderSingleResponse order) {
        String status = order.getPaymentStatus();
        return PurchaseOrderSingleResponse.PaymentStatus.PAID_FULLY.name().equals(status)
                || PurchaseOrderSingleResponse.PaymentStatus.PARTIALLY_REFUNDED.name().equals(status)
                || PurchaseOrderSingleResponse.PaymentStatus.REFUNDED.name().equals(status);
    }

    private static void addRevenue(RevenueSummary revenue, PurchaseOrderSingleResponse order) {
        // Currency comes from the first counted order that has one; later orders are summed as
        // they are, with no check against it.
        if (revenue.getCurrency() == null) {
            revenue.setCurrency(order.getCurrency());
        }
        revenue.setTotalAmount(revenue.getTotalAmount().add(decimal(order.getTotalAmount())));
        revenue.setTotalSubTotalAmount(revenue.getTotalSubTotalAmount().add(decimal(order.getSubTotalAmount())));
        if (order.getTax() != null) {
            revenue.setTotalTax(revenue.getTotalTax().add(decimal(order.getTax().getAmount())));
        }
        // the order's and its items' discounts, and its promo code's
        BigDecimal discounts = decimal(order.getTotalProductDiscountAmount());
        if (order.getPromo() != null) {
            discounts = discounts.add(decimal(order.getPromo().getAmount()));
        }
        revenue.setTotalDiscounts(revenue.getTotalDiscounts().add(discounts));
        if (order.getDeliveryCharge() != null) {
            revenue.setTotalDeliveryCharge(revenue.getTotalDeliveryCharge().add(decimal(order.getDeliveryCharge().getAmount())));
        }
        if (order.getRefund() != null && order.getRefund().getAmount() != null) {
            // The refund amount is added directly rather than through decimal(), and is skipped
            // when null.
            revenue.setTotalRefundAmount(revenue.getTotalRefundAmount().add(order.getRefund().getAmount()));
        }
    }

    /**
     * Going through String.valueOf keeps a double such as 0.1 as exactly 0.1 rather than its
     * binary expansion; null counts as zero.
     */
    private static BigDecimal decimal(Object number) {
        return number == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(number));
    }
}
