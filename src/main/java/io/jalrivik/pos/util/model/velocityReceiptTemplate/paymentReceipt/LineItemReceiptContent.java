/*
 * Turns one purchase entry into the strings a payment receipt prints for that line: product name,
 * an optional variant, a quantity@price text, add-on labels, and an optional discount caption and
 * value. Everything is computed once in the constructor from the currency code and string
 * resources, and fields for absent parts stay null.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt;

import android.content.Context;

import androidx.core.util.Pair;

import com.annimon.stream.Optional;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AddOns;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.util.Common;

import java.util.ArrayList;
import java.util.List;

public class LineItemReceiptContent {

    private final String productName;
    private String quantityPriceText;
    private final List<String> addonNames = new ArrayList<>();
    private String variantName;
    private String discountAppliedCaption;
    private String discountAppliedValue;

    private final Context context;

    public LineItemReceiptContent(PurchaseEntries purchaseEntry, Currency currency, Context context) {
        this.context = context;
        String currencyCode = currency.getCode();

        productName = purchaseEntry.getProductName();
        extractVariantNameFrom(purchaseEntry).ifPresent(
                variantName -> this.variantName = variantName);
        extractPriceStringFrom(purchaseEntry, currencyCode).ifPresent(price ->
                this.quantityPriceText = String.format("%s@%s", (int) purchaseEntry.getCount(), price));
        populateAddonListFrom(purchaseEntry);
        extractDiscountTextFrom(purchaseEntry).ifPresent(
                discountTotal -> {
                    discountAppliedCaption = discountTotal.first;
                    discountAppliedValue = discountTotal.second;
                }
        );
    }

    /**
     * Present only when a discount exists and its amount is above zero. The caption is built from
     * the percentage via Common.extractWithoutTrailingZerosFrom, and the value is the amount run
     * through Common.formatPrice.
     */
    private Optional<Pair<String, String>> extractDiscountTextFrom(PurchaseEntries purchaseEntry) {
        if (purchaseEntry.getDiscount() != null && purchaseEntry.getDiscount().getAmount() > 0) {
            return Optional.of(Pair.create(String.format(
                    context.getString(R.string.receipt_payment_line_item_discount),
                    Common.extractWithoutTrailingZerosFrom(purchaseEntry.getDiscount().getPercentage())),
                    Common.formatPrice(purchaseEntry.getDiscount().getAmount())));
        } else {
            return Optional.empty();
        }
    }

    private void populateAddonListFrom(PurchaseEntries purchaseEntry) {
        if (purchaseEntry.getAddOns() != null
                && !purchaseEntry.getAddOns().isEmpty()) {
            for (AddOns addOn : purchaseEntry.getAddOns()) {
                // A subtype of exactly [x1] is left out of the label, which gives name-type; any
                // other subtype is appended in parentheses, as name-type (subtype).
                if (addOn.getAddOnSubTypeName().equals("[x1]")) {
                    addonNames.add(String.format("%s-%s", addOn.getAddOnName(), addOn.getAddOnTypeName()));
                } else {
                    addonNames.add(String.format("%s-%s (%s)", addOn.getAddOnName(), addOn.getAddOnTypeName(), addOn.getAddOnSubTypeName()));
                }
            }
        }
    }

    private Optional<String> extractPriceStringFrom(PurchaseEntries purchaseEntry, String currencyCode) {
        return Optional.of(Common.formatPriceWithCurrencyCodeNoSymbol(purchaseEntry.getItemPrice(), currencyCode));
    }

    /**
     * The placeholder names [base] and [base] - [base] mean no real variant, so variantName stays
     * null for them. The variant name must be non-null, since equals is called on it.
     */
    private Optional<String> extractVariantNameFrom(PurchaseEntries purchaseEntry) {
        if (!purchaseEntry.getVariantName().equals("[base]") &&
                !purchaseEntry.getVariantName().equals("[base] - [base]")
        ) {
            return Optional.of(purchaseEntry.getVariantName());
        } else {
            return Optional.empty();
        }

    }

    public String getProductName() {
        return productName;
    }

    public String getQuantityPriceText() {
        return quantityPriceText;
    }

    public List<String> getAddonNames() {
        return addonNames;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getDiscountAppliedCaption() {
        return discountAppliedCaption;
    }

    public String getDiscountAppliedValue() {
        return discountAppliedValue;
    }
}
