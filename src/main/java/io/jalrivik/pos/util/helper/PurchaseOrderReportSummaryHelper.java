/*
 * Turns a list of purchases into summary rows, one per payment type with the money taken, followed
 * by a total. getValidPurchases resets the running state and picks orders that are fully paid with
 * a payment, or refunded. It converts each order's net amount to cents and passes it to
 * addToSummaryList. That method adds the amount to the total and to one bucket: cash, a card
 * processor, or not specified. Buckets live in salesSummary as strings in currency units and are
 * read back into cents when more is added; getTotal turns the cents total back into units.
 */
package io.jalrivik.pos.util.helper;

import com.google.android.gms.common.util.CollectionUtils;

import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.model.PurchaseSummaryItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class PurchaseOrderReportSummaryHelper implements Serializable {
    private static final String TAG = PurchaseOrderReportSummaryHelper.class.getSimpleName();

    /**
     * These labels are the map keys that getValidPurchases looks up as the literals Cash and Not
     * Specified, so the two must stay equal.
     */
    private String cashSalesName = "Cash";
    private String undefinedCardsName = "Not Specified";

    private BigDecimal total = new BigDecimal("0.00");
    private Currency currency = null;

    /**
     * Maps each payment label to its running amount in currency units, kept as a string. Being a
     * TreeMap, labels other than cash come out in natural string order.
     */
    TreeMap<String, String> salesSummary = new TreeMap<>();
    BigDecimal cashSales = new BigDecimal("0.00");
    BigDecimal undefinedCards = new BigDecimal("0.00");

    // amounts are summed in cents
    BigDecimal multiplyBy = new BigDecimal("100");

    /**
     * Returns the rows in a fixed order: cash, every remaining label in map order, not specified,
     * then Total. An empty or null purchase list gives an empty list with no Total row.
     */
    public List<PurchaseSummaryItem> getValidPurchases(final PurchaseOrderResponse purchaseOrderResponse) {
        // Resets all running state so the same instance can be reused for another response.
        total = new BigDecimal("0.00");
        cashSales = new BigDecimal("0.00");
        undefinedCards = new BigDecimal("0.00");
        salesSummary = new TreeMap<>();

        if (CollectionUtils.isEmpty(purchaseOrderResponse.getPurchases())) {
            return Collections.emptyList();
        }

        for (PurchaseOrderSingleResponse purchaseOrderSingleResponse : purchaseOrderResponse.getPurchases()) {
            // Overwritten by each order, so the last order's currency formats every row.
            currency = purchaseOrderSingleResponse.getCurrency();
            // A refunded order is counted whatever its payment field holds, and a fully paid one
            // only when it has a payment. Any other status is skipped.
            if ((purchaseOrderSingleResponse.getPayment() != null
                    && purchaseOrderSingleResponse.getPaymentStatus().equals("PAID_FULLY"))
                    || (purchaseOrderSingleResponse.getPaymentStatus().equals("REFUNDED"))) {
                if (purchaseOrderSingleResponse.getRefund() != null) {
                    if (purchaseOrderSingleResponse.getRefund().getAmount() != null) {
                        // Net cents are the total minus the refund, e.g. 12.50 less a 2.50 refund
                        // gives 1250 - 250 = 1000 cents. Without a refund amount, the full total
                        // counts.
                        BigDecimal refAmnbd = new BigDecimal(String.valueOf(purchaseOrderSingleResponse.getRefund().getAmount())).multiply(multiplyBy);
                        BigDecimal subbd = new BigDecimal(purchaseOrderSingleResponse.getTotalAmount()).multiply(multiplyBy).subtract(refAmnbd);
                        addToSummaryList(purchaseOrderSingleResponse, subbd);
                    } else {
                        BigDecimal totbd = new BigDecimal(purchaseOrderSingleResponse.getTotalAmount()).multiply(multiplyBy);
                        addToSummaryList(purchaseOrderSingleResponse, totbd);
                    }
                } else {
                    BigDecimal totbd = new BigDecimal(purchaseOrderSingleResponse.getTotalAmount()).multiply(multiplyBy);
                    addToSummaryList(purchaseOrderSingleResponse, totbd);
                }
            }
        }

        List<PurchaseSummaryItem> purchaseSummaryItems = new ArrayList<>();

        boolean containsUnknownSalesType = false;
        Set<String> keys = salesSummary.keySet();
        PurchaseSummaryItem purchaseSummaryItem = new PurchaseSummaryItem();

        if (keys.contains("Cash")) {
            PurchaseSummaryItem cashItem = new PurchaseSummaryItem();
            cashItem.setPayment("Cash");
            cashItem.setAmount(Common.formatPriceWithCurrencyCode(salesSummary.get("Cash"), currency));
            purchaseSummaryItems.add(cashItem);
            // Removing from the key set removes the entry from salesSummary itself, which keeps
            // Cash and Not Specified out of the loop below.
            keys.remove("Cash");
        }
        if (keys.contains("Not Specified")) {
            containsUnknownSalesType = true;
            purchaseSummaryItem.setPayment("Not Specified");
            purchaseSummaryItem.setAmount(Common.formatPriceWithCurrencyCode(salesSummary.get("Not Specified"), currency));
            keys.remove("Not Specified");
        }

        for (String key : keys) {
            PurchaseSummaryItem purchaseSummaryItem_ = new PurchaseSummaryItem();
            String keyd = "";
            // The PrePaid label is shown as Gift Card but still sorts by its key.
            if(key.equals("PrePaid")){
                keyd= "Gift Card";
            }else{
                keyd = key;
            }
            purchaseSummaryItem_.setPayment(keyd);
            purchaseSummaryItem_.setAmount(Common.formatPriceWithCurrencyCode(salesSummary.get(key), currency));
            purchaseSummaryItems.add(purchaseSummaryItem_);
        }

        // unspecified payments are listed after the known ones
        if (containsUnknownSalesType) {
            purchaseSummaryItems.add(purchaseSummaryItem);
        }

        PurchaseSummaryItem totalItem = new PurchaseSummaryItem();
        totalItem.setPayment("Total");
        // getTotal converts the cents total to units, e.g. 1000 cents to 10.00.
        totalItem.setAmount(Common.formatPriceWithCurrencyCode(this.getTotal().doubleValue(), currency));
        purchaseSummaryItems.add(totalItem);

        return purchaseSummaryItems;
    }

    private BigDecimal calculateTotal(final BigDecimal amount) {
        return total = total.add(amount);
    }

    /**
     * Maps processor codes to display labels, e.g. M/C becomes Mastercard; unknown codes pass
     * through unchanged.
     */
    private String validateName(final String rawValue) {
        String alternativeName = rawValue;
        switch (rawValue) {
            case "VISA":
                alternativeName = "VISA";
                break;
            case "M/C":
                alternativeName = "Mastercard";
                break;
            case "AMEX":
                alternativeName = "American Express";
                break;
            case "DCVR":
                alternativeName = "Discover";
                break;
            case "CASH":
                alternativeName = "CASH";
                break;
            default:

        }
        return alternativeName;
    }

    /**
     * Divides the cents total by 100, rounds half-even to two decimals, and stores the result back
     * into total as well as returning it.
     */
    public BigDecimal getTotal() {
        return total = total.divide(multiplyBy).setScale(2, RoundingMode.HALF_EVEN);
    }

    /**
     * Only a payment channel of exactly lowercase cash goes to the cash bucket. Other payments go
     * to their processor's label, or to Not Specified when there is no processor.
     */
    private void addToSummaryList(final PurchaseOrderSingleResponse purchaseOrderSingleResponse, final BigDecimal amount) {
        if (purchaseOrderSingleResponse.getPayment().getPaymentChannel().equals("cash")) {
            calculateTotal(amount);
            cashSales = cashSales.add(amount).setScale(2, RoundingMode.HALF_EVEN);
            salesSummary.put(cashSalesName, String.valueOf(cashSales.divide(multiplyBy)));
        } else {
            if (purchaseOrderSingleResponse.getPayment().getProcessor() != null) {
                if (salesSummary.containsKey(validateName(purchaseOrderSingleResponse.getPayment().getProcessor()))) {
                    // An existing processor bucket is parsed from its unit string and scaled back
                    // to cents before the new amount is added, e.g. "10.00" becomes 1000 cents.
                    BigDecimal initialAmount = new BigDecimal(salesSummary.get(validateName(purchaseOrderSingleResponse.getPayment().getProcessor()))).multiply(multiplyBy);
                    BigDecimal total_ = initialAmount.add(amount).setScale(2, RoundingMode.HALF_EVEN);
                    calculateTotal(amount);
                    salesSummary.put(validateName(purchaseOrderSingleResponse.getPayment().getProcessor()), String.valueOf(total_.divide(multiplyBy)));
                } else {
                    BigDecimal amn_ = amount.setScale(2, RoundingMode.HALF_EVEN);
                    salesSummary.put(validateName(purchaseOrderSingleResponse.getPayment().getProcessor()), String.valueOf(amn_.divide(multiplyBy)));
                    calculateTotal(amn_);
                }
            } else {
                calculateTotal(amount);
                undefinedCards = undefinedCards.add(amount).setScale(2, RoundingMode.HALF_EVEN);
                salesSummary.put(undefinedCardsName, String.valueOf(undefinedCards.divide(multiplyBy)));
            }
        }
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }
}
