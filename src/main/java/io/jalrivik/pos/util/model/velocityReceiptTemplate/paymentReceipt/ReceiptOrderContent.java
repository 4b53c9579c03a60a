/*
 * Builds every text section of a payment receipt for one purchase order, ready for a template to
 * render. The constructor does all the work once, filling fields in a fixed order. The result
 * covers the header lines, line items, the rows before and after the grand total, the refund rows,
 * the card-processor slip and the footer. Callers only read the results through the getters.
 * Payment rows come from the optional PaymentEntry when one is given; otherwise they come from the
 * legacy payment and refund data on the order. The receipt type decides which processor lines are
 * kept and which footer lines appear. The Context resolves every caption from string resources.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.DeliveryInfo;
import io.jalrivik.pos.data.model.DiscountAmount;
import io.jalrivik.pos.data.model.FlatFeeSummary;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.model.SimpleDiscount;
import io.jalrivik.pos.data.model.TaxSummary;
import io.jalrivik.pos.data.response.BusinessDynamicEntries;
import io.jalrivik.pos.data.response.CashPaymentDetails;
import io.jalrivik.pos.data.response.OnlinePaymentDetails;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PaymentRefundEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.TerminalPaymentDetails;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.PaymentHelperUtil;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.Pair;
import io.jalrivik.pos.util.printer.OrderReceipt;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds formatted receipt sections as plain strings, lists and ordered maps; no rendering happens
 * here, and nothing is recomputed after construction.
 */
public class ReceiptOrderContent {

    /**
     * Used only for string and resource lookups, so all captions follow the device's current
     * locale.
     */
    private final Context context;
    /**
     * Header lines in the order they are added: order id, order time, then each optional line
     * whose extractor returned a value, and finally any dynamic fields.
     */
    private final List<String> topInfoList = new ArrayList<>();
    private final List<LineItemReceiptContent> lineItemReceiptContents = new ArrayList<>();
    /**
     * Rows from subtotal through taxes, fees and charges, shown above the grand total.
     * LinkedHashMap keeps insertion order, so the order of puts is the display order. A second put
     * with the same label replaces the earlier value but keeps its first position.
     */
    private final LinkedHashMap<String, String> bottomInfoPreTotalMap = new LinkedHashMap<>();
    /**
     * Rows printed after the grand total: promo title, split-payment details, payment method, cash
     * tender and balance, card number and card type.
     */
    private final LinkedHashMap<String, String> bottomInfoPostTotalMap = new LinkedHashMap<>();
    /**
     * Single refund block built from the legacy refund data; it stays empty whenever a
     * PaymentEntry is supplied.
     */
    private final LinkedHashMap<String, String> bottomInfoRefundMap = new LinkedHashMap<>();
    /**
     * One ordered map per refund on the supplied PaymentEntry; it stays empty when no PaymentEntry
     * is given.
     */
    private final List<LinkedHashMap<String, String>> bottomInfoRefundMapList = new ArrayList<>();
    /**
     * Not final because encodeSpaceForLinesFromPaymentProcessor swaps in a new list after the
     * lines are filtered.
     */
    private List<String> linesFromPaymentProcessor = new ArrayList<>();

    /**
     * Footer lines for cash and customer-card receipts only; other receipt types leave it empty.
     */
    private final List<String> customerReceiptFooterList = new ArrayList<>();
    private final String paymentDetailHeaderCaption;
    private final Pair<String, String> itemHeaderCaptionPair;

    /**
     * These four stay null when the order has no matching data, so readers must null-check them.
     */
    private String tokenNumberText;
    private String refundHeaderText;
    private String customerCommentsText;
    private Pair<String, String> grandTotalCaptionPair;

    /**
     * linesFromCardPgw must be non-null because its length is read unconditionally; an empty array
     * simply yields no processor lines. paymentEntryOptional selects the new payment data path
     * over the legacy fields for the cashier, post-total and refund sections.
     */
    public ReceiptOrderContent(final PurchaseOrderSingleResponse purchaseOrder,
                               final Business business,
                               final String[] linesFromCardPgw,
                               final Context context,
                               final OrderReceipt.ReceiptType orderReceiptType,
                               final Optional<PaymentEntry> paymentEntryOptional) {

        this.context = context;
        Currency currency = purchaseOrder.getCurrency();
        BusinessHelper businessHelper = BusinessHelper.getInstance(business);

        // Token text is set only when the order carries a non-empty order number; otherwise the
        // field stays null.
        constructTokenNumberText(purchaseOrder).ifPresent(tokenNumber ->
            tokenNumberText = tokenNumber);

        constructRefundHeaderText(purchaseOrder).ifPresent(refundHeader ->
                refundHeaderText = refundHeader);

        // The header is built before the line items because nothing later depends on it, and its
        // helpers only append to topInfoList.
        populateTopInfoList(businessHelper, purchaseOrder, paymentEntryOptional);

        itemHeaderCaptionPair = Pair.create(
                context.getString(R.string.receipt_payment_item_header),
                context.getString(R.string.receipt_payment_item_quanty_header));

        // The sections are filled in receipt order. Each call writes only its own field, so
        // reordering them changes no content, only which resource lookups happen first.
        populateLineItemReceiptContent(purchaseOrder);
        populateBottomInfoPreTotalMap(purchaseOrder);
        populateGrandTotalPair(purchaseOrder, currency);
        populateBottomInfoPostTotalMap(purchaseOrder, paymentEntryOptional);
        populateBottomRefundMap(purchaseOrder, paymentEntryOptional);


        paymentDetailHeaderCaption =
                context.getString(R.string.receipt_payment_payment_details);

        // This runs after the maps are built and touches only linesFromPaymentProcessor; for cash
        // receipts the list stays empty.
        populateLinesFromPaymentProcessor(linesFromCardPgw, orderReceiptType);

        constructCustomerComments(purchaseOrder).ifPresent(comments ->
            customerCommentsText = comments);

        // The refund-policy line depends on whether the order has a legacy refund, so refunded
        // orders print no policy text.
        populateCustomerReceiptFooterMessage(orderReceiptType, purchaseOrder, businessHelper);
    }


    /**
     * Formats the order total with its currency code and pairs it with the grand-total caption, as
     * a label and value for one row.
     */
    private void populateGrandTotalPair(PurchaseOrderSingleResponse purchaseOrder, Currency currency) {
        String totalAmountStr = Common.formatPriceWithCurrencyCode(
                purchaseOrder.getTotalAmount(),
                currency);

        grandTotalCaptionPair = Pair.create(
                context.getString(R.string.receipt_payment_grand_total),
                totalAmountStr);
    }

    /**
     * Returns the additional comments inserted into the comments resource format, or empty when
     * they are null or "". Whitespace-only comments still count as present.
     */
    private Optional<String> constructCustomerComments(PurchaseOrderSingleResponse purchaseOrder) {
        if (purchaseOrder.getAdditionalComments() != null
                && !purchaseOrder.getAdditionalComments().equalsIgnoreCase("")) {
            return Optional.of(String.format(
                    context.getString(R.string.receipt_kitchen_customer_comments),
                    purchaseOrder.getAdditionalComments()));
        }
        return Optional.empty();
    }

    /**
     * Footer lines are built only for cash and customer-card receipts. The customer copy starts
     * with a customer-copy note, and both end with a greeting. The refund policy sits between them
     * when it applies.
     */
    private void populateCustomerReceiptFooterMessage(final OrderReceipt.ReceiptType orderReceiptType,
                                                      final PurchaseOrderSingleResponse purchaseOrder,
                                                      final BusinessHelper bH) {
        switch (orderReceiptType) {
            // Cash receipts have no copy label, only the optional policy line followed by the
            // greeting.
            case CASH:
                extractRefundPolicyText(purchaseOrder, bH).ifPresent(refundFooter ->
                        customerReceiptFooterList.add(refundFooter));

                customerReceiptFooterList.add(context.getString(
                        R.string.receipt_payment_bottom_info_footer_greeting));
                break;
            case CUSTOMER_CARD:
                customerReceiptFooterList.add(context.getString(
                        R.string.receipt_payment_bottom_info_customer_copy));

                extractRefundPolicyText(purchaseOrder, bH).ifPresent(refundFooter ->
                        customerReceiptFooterList.add(refundFooter));

                customerReceiptFooterList.add(context.getString(
                        R.string.receipt_payment_bottom_info_footer_greeting));

                break;
            // Other receipt types, such as the merchant card copy, get no footer.
            default:
                break;
        }
    }

    /**
     * The policy text comes from business configuration and is returned only when the order has no
     * legacy refund. A refunded order, or a missing configuration entry, yields empty.
     */
    private Optional<String> extractRefundPolicyText(PurchaseOrderSingleResponse purchaseOrderSingleResponse, BusinessHelper businessHelper) {
        if (purchaseOrderSingleResponse.getRefund() == null) {
            Optional<String> refundPolicyText = businessHelper.getConfigurationString(BusinessConfiguration.RECEIPT_PAYMENT_REFUND_POLICY_FOOTER_TEXT);

            if (refundPolicyText.isPresent()) {
                return refundPolicyText;
            }
        }

        return Optional.empty();
    }

    /**
     * Processor lines are kept only for merchant or customer card receipts with at least one line.
     * A leading dot on a line is stripped first. Then each line that precedes a line containing
     * "Cardholder Signature" is dropped. For example, [".X", "____", "Cardholder Signature"]
     * becomes ["X"] on the merchant copy and ["X", "NO SIGNATURE REQUIRED"] on the customer copy.
     */
    private void populateLinesFromPaymentProcessor(String[] linesFromCardPgw, OrderReceipt.ReceiptType orderReceiptType) {
        if (linesFromCardPgw.length > 0
                && (orderReceiptType == OrderReceipt.ReceiptType.MERCHANT_CARD
                    || orderReceiptType == OrderReceipt.ReceiptType.CUSTOMER_CARD)) {

            // A separate array holds the stripped lines, so the look-ahead below checks the next
            // line after its dot is removed.
            String[] allLinesFromCardPgw = new String[linesFromCardPgw.length];

            for (int i = 0; i < linesFromCardPgw.length; i++) {
                // Only one leading dot is removed: "..A" becomes ".A".
                if (linesFromCardPgw[i].startsWith(".")) {
                    allLinesFromCardPgw[i] = linesFromCardPgw[i].substring(1);
                } else {
                    allLinesFromCardPgw[i] = linesFromCardPgw[i];
                }
            }

            switch (orderReceiptType) {
                case MERCHANT_CARD: {
                    for (int i = 0; i < allLinesFromCardPgw.length; i++) {
                        // The merchant copy drops both the signature line and the line directly
                        // above it. The bounds check keeps the last line from looking past the end
                        // of the array.
                        if (!allLinesFromCardPgw[i].contains("Cardholder Signature") && !(i < allLinesFromCardPgw.length - 1 && allLinesFromCardPgw[i + 1].contains("Cardholder Signature"))) {
                            linesFromPaymentProcessor.add(allLinesFromCardPgw[i]);
                        }
                    }
                    break;
                }
                case CUSTOMER_CARD: {
                    for (int i = 0; i < allLinesFromCardPgw.length; i++) {
                        // On the customer copy, the signature caption is replaced in place rather
                        // than removed, so the line still prints.
                        if (allLinesFromCardPgw[i].contains("Cardholder Signature")) {
                            linesFromPaymentProcessor.add(allLinesFromCardPgw[i].replace("Cardholder Signature", "NO SIGNATURE REQUIRED"));
                        } else if (!(i < allLinesFromCardPgw.length - 1 && allLinesFromCardPgw[i + 1].contains("Cardholder Signature"))) {
                            linesFromPaymentProcessor.add(allLinesFromCardPgw[i]);
                        }
                    }
                    break;
                }

            }

            // Runs only when lines were selected. It turns spaces into HTML non-breaking-space
            // entities so the template keeps the processor's column spacing.
            encodeSpaceForLinesFromPaymentProcessor();

        }
    }

    /**
     * Rebuilds the list with every plain space replaced by "&nbsp;"; other whitespace, such as
     * tabs, is left as is.
     */
    private void encodeSpaceForLinesFromPaymentProcessor() {
        linesFromPaymentProcessor = Stream.of(linesFromPaymentProcessor).map(s ->  s.replace(" ", "&nbsp;"))
                .collect(Collectors.toList());
    }

    /**
     * There are two refund sources. With a PaymentEntry, each of its refund entries becomes its
     * own map in bottomInfoRefundMapList. Without one, the order's single legacy refund fills
     * bottomInfoRefundMap, using the cashier and date taken from its purchase-management records.
     */
    private void populateBottomRefundMap(final PurchaseOrderSingleResponse purchaseOrder,
                                         final Optional<PaymentEntry> paymentEntryOptional) {
        if (paymentEntryOptional.isPresent()) {
            List<PaymentRefundEntry> paymentRefundEntries = paymentEntryOptional.get().getPaymentRefundEntries();
            // Each refund map holds the amount row first, then an optional "refunded by" row and
            // an optional date row. The last two use empty strings as values, so they print as
            // label-only lines.
            for (PaymentRefundEntry refundEntry : paymentRefundEntries) {
                LinkedHashMap<String, String> bottomRefundMap = new LinkedHashMap<>();
                bottomRefundMap.put(
                        context.getString(R.string.receipt_payment_bottom_info_refund),
                        Common.formatPriceWithCurrencyCode(
                                refundEntry.getRefundAmount(),
                                purchaseOrder.getCurrency()));

                // The refund employee id is expected in an id|name form; getEmployee returns the
                // part after the first "|".
                Optional<String> refundCashierOptional = getEmployee(refundEntry.getEmployeeId());

                if (refundCashierOptional.isPresent()) {
                    bottomRefundMap.put(
                            String.format(
                                    context.getString(R.string.receipt_payment_bottom_info_refund_by),
                                    refundCashierOptional.get()),
                            "");
                }

                // An empty or null datetime adds no date row; a value that fails to parse is shown
                // as given.
                Optional<String> refundDateOptional = getFormattedDate(refundEntry.getDatetime());

                if (refundDateOptional.isPresent()) {
                    bottomRefundMap.put(refundDateOptional.get(), "");
                }
                // The map is added even when only the amount row is present.
                bottomInfoRefundMapList.add(bottomRefundMap);

            }
        } else {
            // Without a PaymentEntry, the refund block appears only if the order has a refund
            // object; its amount is converted from BigDecimal to double before formatting.
            if(purchaseOrder.getRefund() != null){
                bottomInfoRefundMap.put(
                        context.getString(R.string.receipt_payment_bottom_info_refund),
                        Common.formatPriceWithCurrencyCode(
                                purchaseOrder.getRefund().getAmount().doubleValue(),
                                purchaseOrder.getCurrency()));
                Optional<String> refundCashierOptional = extractRefundCashier(purchaseOrder);

                if (refundCashierOptional.isPresent()) {
                    bottomInfoRefundMap.put(
                        String.format(
                                context.getString(R.string.receipt_payment_bottom_info_refund_by),
                                refundCashierOptional.get()),
                         "");
                }

                Optional<String> refundDateOptional = extractRefundDate(purchaseOrder);

                if (refundDateOptional.isPresent()) {
                    bottomInfoRefundMap.put(refundDateOptional.get(), "");
                }
            }
        }
    }

    /**
     * Empty means the datetime was null or ""; otherwise the result comes from
     * parseDateForReceipt.
     */
    private Optional<String> getFormattedDate(String datetime) {
        if (StringUtils.isEmpty(datetime)){
            return Optional.empty();
        }
        return Optional.of(parseDateForReceipt(datetime));
    }

    /**
     * Returns the second "|"-separated field of the employee id, e.g. "7|Front Desk" gives "Front
     * Desk"; null or empty ids give empty.
     */
    private Optional<String> getEmployee(String employeeId) {
        if (StringUtils.isEmpty(employeeId)){
            return Optional.empty();
        }
        return Optional.of(employeeId.split("\\|")[1]);
    }

    /**
     * Builds the pre-total rows in a fixed order: subtotal, one aggregate discount row, named
     * discounts, promo, taxes, flat fees, service charge, tip and delivery fee. Discount amounts
     * use the negative formatter; charges use the plain one.
     */
    private void populateBottomInfoPreTotalMap(final PurchaseOrderSingleResponse purchaseOrder) {
        Currency currency = purchaseOrder.getCurrency();

        bottomInfoPreTotalMap.put(
                context.getString(R.string.receipt_payment_bottom_info_subtotal),
                Common.formatPriceWithCurrencyCode(
                        purchaseOrder.getSubTotalAmount(),
                        currency));

        // Only one of three aggregate discount rows is added. Product-level discounts take
        // priority, then line-item discounts, then the order-level percentage discount.
        if (purchaseOrder.getTotalProductDiscountAmount() > 0) {
            double totalLevelDiscount = purchaseOrder.getDiscount().getAmount();
            double productLevelDiscount = purchaseOrder.getTotalProductDiscountAmount();
            // With product discounts, the order-level discount is added to them: 2.00 of product
            // discount plus 1.50 at order level gives one row of 3.50, shown as negative.
            double discountAmount = totalLevelDiscount + productLevelDiscount;
            bottomInfoPreTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_discount),
                    Common.formatPriceWithCurrencyCodeNegative(
                            discountAmount,
                            currency));
        } else if (purchaseOrder.getTotalLineItemDiscount() > 0) {
            // Used only when there is no product-level discount; the order-level discount is not
            // added here.
            double totalLineItemDiscount = purchaseOrder.getTotalLineItemDiscount();
                bottomInfoPreTotalMap.put(
                        context.getString(R.string.receipt_payment_bottom_info_discount),
                        Common.formatPriceWithCurrencyCodeNegative(
                                totalLineItemDiscount,
                                currency));
        } else if(purchaseOrder.getDiscount().getAmount() > 0){
            // This row is reached only when neither product nor line-item discounts exist. Its
            // label embeds the order discount percentage with trailing zeros stripped, for example
            // 10.50 becomes 10.5.
            bottomInfoPreTotalMap.put(
                    String.format(
                            context.getString(R.string.receipt_payment_bottom_info_discount_with_percent),
                            Common.extractWithoutTrailingZerosFrom(purchaseOrder.getDiscount().getPercentage())),
                    Common.formatPriceWithCurrencyCodeNegative(
                            purchaseOrder.getDiscount().getAmount(),
                            currency));


        }


        // Discounts should be rendered to the receipt if present
        if (CollectionUtils.isNotEmpty(purchaseOrder.getDiscounts())) {
            // Each named discount gets its own row after the aggregate one. FIXED_PERCENTAGE
            // discounts show their percentage in the label, e.g. "Staff (15%)"; other types show
            // only the name.
            for (DiscountAmount discountAmount: purchaseOrder.getDiscounts()) {
                SimpleDiscount discount = discountAmount.getDiscount();
                String discountLabel =  discount.getType().equals("FIXED_PERCENTAGE")
                                        ? String.format("%s (%s%%)", discount.getName(), discount.getPercentage())
                                        : discount.getName();

                bottomInfoPreTotalMap.put(
                        discountLabel,
                        Common.formatPriceWithCurrencyCodeNegative(
                                discountAmount.getAppliedAmount(),
                                currency));
            }
        }

        // Receipt entry for when promo has been applied
        if (purchaseOrder.getPromo() != null && purchaseOrder.getPromo().getAmount() >= 0) {
            // The promo row appears whenever a promo exists with a non-negative amount, so a zero
            // promo still prints as a negative zero amount.
            bottomInfoPreTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_discount_promo),
                    Common.formatPriceWithCurrencyCodeNegative(
                            purchaseOrder.getPromo().getAmount(),
                            currency));
        }

        // This Tax value should be rendered to the receipt if exist
        if (CollectionUtils.isNotEmpty(purchaseOrder.getTaxSummary())) {
            // When a tax summary list exists, it replaces the single tax row below. Included taxes
            // become label-only rows carrying the amount inside the label; excluded taxes get a
            // name label and an amount value.
            for (TaxSummary taxSummary: purchaseOrder.getTaxSummary()) {

                    if(taxSummary.isIncludedInPrice()) {
                        String taxLabel = generateInclusionSummary(taxSummary, currency);
                        bottomInfoPreTotalMap.put(taxLabel, "");
                    }
                else {
                    // The tax with id GENERAL_TAX shows its bare name; any other excluded tax
                    // shows its name with the rate, e.g. "City (2.5%)".
                    String taxLabel = isGeneralTax(taxSummary)
                            ? String.format("%s", taxSummary.getName())
                            : String.format("%s (%s%%)", taxSummary.getName(), taxSummary.getRate());

                    bottomInfoPreTotalMap.put(
                            taxLabel,
                            Common.formatPriceWithCurrencyCode(
                                    taxSummary.getAmount(),
                                    currency));
                }
            }
        } else {
            // Fallback for orders without a tax summary: a single tax row, shown only when the
            // amount is above zero.
            if (purchaseOrder.getTax() != null && purchaseOrder.getTax().getAmount() > 0) {
                bottomInfoPreTotalMap.put(
                        context.getString(R.string.receipt_payment_bottom_info_tax),
                        Common.formatPriceWithCurrencyCode(
                                purchaseOrder.getTax().getAmount(),
                                currency));
            }
        }

        if (CollectionUtils.isNotEmpty(purchaseOrder.getFlatFeeSummary())) {
            for (FlatFeeSummary flatFee: purchaseOrder.getFlatFeeSummary()) {
                // Flat fees with a zero amount are skipped; negative fees are still shown.
                if(flatFee.getAmount() != 0) {

                    bottomInfoPreTotalMap.put(
                            flatFee.getName(),
                            Common.formatPriceWithCurrencyCode(
                                    flatFee.getAmount(),
                                    currency));
                }
            }
        }

        if (purchaseOrder.getServiceCharge() != null && purchaseOrder.getServiceCharge().getAmount() > 0) {
            bottomInfoPreTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_service_charge),
                    Common.formatPriceWithCurrencyCode(
                            purchaseOrder.getServiceCharge().getAmount(),
                            currency));
        }

        if (purchaseOrder.getTip() != null && purchaseOrder.getTip().getAmount() >  0) {
            bottomInfoPreTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_tip),
                    Common.formatPriceWithCurrencyCode(
                            purchaseOrder.getTip().getAmount(), currency));
        }

        // The delivery fee row is added only for DELIVER orders, and only when the charge is above
        // zero.
        if (CollectionMethod.DELIVER.toString().equals(purchaseOrder.getCollectionMethod())) {
            if (purchaseOrder.getDeliveryCharge() != null && purchaseOrder.getDeliveryCharge().getAmount() > 0) {
                bottomInfoPreTotalMap.put(
                        context.getString(R.string.receipt_payment_bottom_info_delivery_fee),
                        Common.formatPriceWithCurrencyCode(
                                purchaseOrder.getDeliveryCharge().getAmount(),
                                currency));
            }
        }


    }

    /**
     * A promo title row, when present, always leads the post-total rows. After it come the payment
     * details from whichever data source applies.
     */
    private void populateBottomInfoPostTotalMap(final PurchaseOrderSingleResponse purchaseOrder,
                                                final Optional<PaymentEntry> paymentEntryOptional) {
        Currency currency = purchaseOrder.getCurrency();

        if (purchaseOrder.getPromo() != null && purchaseOrder.getPromo().getPromoTitle() != null) {
            bottomInfoPostTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_promo_used),
                    purchaseOrder.getPromo().getPromoTitle());
        }

        if (paymentEntryOptional.isPresent()) {
            applyPaymentDetailsBasedOnNewPaymentData(purchaseOrder, paymentEntryOptional, currency);
        } else {
            applyPaymentDetailsBasedOnLegacyPaymentData(purchaseOrder, currency);
        }
    }

    /**
     * Assumes the optional holds a value; the caller checks this first. A payment that differs
     * from the order total is labelled as a split with its own amount, e.g. a 30.00 order paid
     * 10.00 here. Card or cash details follow.
     */
    private void applyPaymentDetailsBasedOnNewPaymentData(PurchaseOrderSingleResponse purchaseOrder, Optional<PaymentEntry> paymentEntryOptional, Currency currency) {
        PaymentEntry paymentEntry = paymentEntryOptional.get();

        // The compare is an exact inequality between the two amounts, with no tolerance for
        // rounding.
        if (purchaseOrder.getTotalAmount() != paymentEntry.getAmount()) {
            bottomInfoPostTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_payment_type),
                    context.getString(R.string.payment_type_split));
            bottomInfoPostTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_payment_amount),
                    Common.formatPriceWithCurrencyCode(
                            paymentEntry.getAmount(),
                            currency));
        }

        // Terminal and online channels share the card caption. If both detail objects are set, the
        // online card number and processor overwrite the terminal ones, since they use the same
        // row labels.
        if (PaymentHelperUtil.isTerminalPayment(paymentEntry.getPaymentChannel()) || PaymentHelperUtil.isOnlinePayment(paymentEntry.getPaymentChannel())) {

            applyPaymentMethod(context.getString(R.string.receipt_payment_bottom_info_payment_method_card));

            TerminalPaymentDetails terminalPaymentDetails = paymentEntry.getTerminalPaymentDetails();

            if (terminalPaymentDetails != null) {
                if (!StringUtils.isEmpty(terminalPaymentDetails.getMaskedCardNumber())) {
                    applyCardNumber(terminalPaymentDetails.getMaskedCardNumber());
                }

                if (!StringUtils.isEmpty(terminalPaymentDetails.getProcessor())) {
                    applyPaymentProcessor(terminalPaymentDetails.getProcessor());
                }
            }

            OnlinePaymentDetails onlinePaymentDetails = paymentEntry.getOnlinePaymentDetails();

            if (onlinePaymentDetails != null) {
                if (!StringUtils.isEmpty(onlinePaymentDetails.getMaskedCardNumber())) {
                    applyCardNumber(onlinePaymentDetails.getMaskedCardNumber());
                }

                if (!StringUtils.isEmpty(onlinePaymentDetails.getProcessor())) {
                    applyPaymentProcessor(onlinePaymentDetails.getProcessor());
                }

            }


        } else if (PaymentHelperUtil.isCashPayment(paymentEntry.getPaymentChannel())) {

            // For cash, the detail object is read directly, with no null check, for tender and
            // change rows.
            applyPaymentMethod(context.getString(R.string.receipt_payment_bottom_info_payment_method_cash));

            CashPaymentDetails cashPaymentDetails = paymentEntry.getCashPaymentDetails();

            applyTenderAmount(Common.formatPriceWithCurrencyCode(
                    cashPaymentDetails.getTotalTenderAmount(),
                    currency));

            applyDueBalance(Common.formatPriceWithCurrencyCode(
                    cashPaymentDetails.getTenderDueBalance(),
                    currency));
        }
    }

    /**
     * Legacy path, used without a PaymentEntry. Any channel other than "cash" (case-insensitive)
     * is labelled as card, but card number and processor rows are added only for the terminal-pgw
     * and jalrivik-pgw channels.
     */
    private void applyPaymentDetailsBasedOnLegacyPaymentData(PurchaseOrderSingleResponse purchaseOrder, Currency currency) {
        if (purchaseOrder.getPayment() != null
                && purchaseOrder.getPayment().getPaymentChannel() != null) {

            String cardText = context.getString(
                    R.string.receipt_payment_bottom_info_payment_method_card);

            // A legacy channel of "cash" shows the cash caption; any other channel shows the card
            // caption.
            applyPaymentMethod(purchaseOrder.getPayment().getPaymentChannel()
                    .equalsIgnoreCase("cash") ? context.getString(
                    R.string.receipt_payment_bottom_info_payment_method_cash) : cardText);


            // Tender and balance are optional here, each added only when its BigDecimal is
            // non-null.
            if (purchaseOrder.getPayment().getPaymentChannel().equalsIgnoreCase("cash")) {
                if (purchaseOrder.getPayment() != null
                        && purchaseOrder.getPayment().getTotalTenderAmount() != null) {
                    applyTenderAmount(Common.formatPriceWithCurrencyCode(
                            purchaseOrder.getPayment().getTotalTenderAmount().doubleValue(),
                            currency));
                }

                if (purchaseOrder.getPayment() != null
                        && purchaseOrder.getPayment().getTenderDueBalance() != null) {
                    applyDueBalance(Common.formatPriceWithCurrencyCode(
                            purchaseOrder.getPayment().getTenderDueBalance().doubleValue(),
                            currency));
                }
            } else if (purchaseOrder.getPayment().getPaymentChannel().equalsIgnoreCase("terminal-pgw")
                    || purchaseOrder.getPayment().getPaymentChannel().equalsIgnoreCase("jalrivik-pgw")) {
                // For legacy card payments, the payer id holds the displayed card number; null or
                // "" skips the row.
                if (purchaseOrder.getPayment().getPayerId() != null
                        && !purchaseOrder.getPayment().getPayerId().equals("")) {
                    applyCardNumber(purchaseOrder.getPayment().getPayerId());
                }

                String paymentProcessor = purchaseOrder.getPayment().getProcessor();

                if (paymentProcessor != null && !paymentProcessor.equals("")) {
                    applyPaymentProcessor(paymentProcessor);
                }
            }
        }
    }

    /**
     * Each apply helper writes one labelled row into the post-total map. A repeated call replaces
     * the value but keeps the row in its first position.
     */
    private void applyPaymentMethod(String stringRes) {
        bottomInfoPostTotalMap.put(
                context.getString(R.string.receipt_payment_bottom_info_payment_method),
                stringRes);
    }

    private void applyTenderAmount(String formattedAmt) {
        bottomInfoPostTotalMap.put(
                context.getString(R.string.receipt_payment_bottom_info_cash_tender),
                formattedAmt);
    }

    private void applyDueBalance(String formattedAmt) {
        bottomInfoPostTotalMap.put(
                context.getString(R.string.receipt_payment_bottom_info_cash_tender_balance),
                formattedAmt);
    }

    private void applyCardNumber(String maskedCardNumber) {
        bottomInfoPostTotalMap.put(
                context.getString(R.string.receipt_payment_bottom_info_card_number),
                maskedCardNumber);
    }

    private void applyPaymentProcessor(String paymentProcessor) {

        // A processor code of PREPAID is shown as "GIFT CARD"; any other code is printed as given.
        if(paymentProcessor.equals("PREPAID")) {
            bottomInfoPostTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_card_type),
                    "Gift Card".toUpperCase());
        }
        else {
            bottomInfoPostTotalMap.put(
                    context.getString(R.string.receipt_payment_bottom_info_card_type),
                    paymentProcessor);
        }


    }

    /**
     * Builds one LineItemReceiptContent per purchase entry, in the order's entry order, all
     * sharing the order's currency.
     */
    private void populateLineItemReceiptContent(final PurchaseOrderSingleResponse purchaseOrder) {
        for (PurchaseEntries purchaseEntries : purchaseOrder.getPurchaseEntries()) {
            lineItemReceiptContents.add(new LineItemReceiptContent(purchaseEntries,
                    purchaseOrder.getCurrency(), context));
        }

    }

    /**
     * The order id and order time are always added first. Each later line appears only when its
     * extractor returns a value, in this order: paid via, cashier, order type, delivery address,
     * collection time, customer name, phone, then dynamic fields.
     */
    private void populateTopInfoList(final BusinessHelper businessHelper,
                                     final PurchaseOrderSingleResponse purchaseOrder,
                                     final Optional<PaymentEntry> paymentEntryOptional) {
        topInfoList.add(
                String.format(
                        context.getString(R.string.receipt_payment_top_info_order_id),
                        purchaseOrder.getTransactionId()));

        topInfoList.add(
                String.format(
                        context.getString(R.string.receipt_payment_top_info_order_time),
                        parseDateForReceipt(purchaseOrder.getPurchaseDate())));

        // Paid-via can be disabled by configuration and is omitted while payment is still pending.
        extractPaymentChannelFrom(purchaseOrder, businessHelper).ifPresent(paymentChannel ->
            topInfoList.add(
                    String.format(
                    context.getString(R.string.receipt_payment_top_info_paid_via),
                    paymentChannel)));

        extractCashierFrom(purchaseOrder, paymentEntryOptional).ifPresent(cashier ->
                topInfoList.add(
                        String.format(
                                context.getString(R.string.receipt_payment_top_info_cashier),
                                cashier)));

        extractOrderTypeFrom(purchaseOrder, businessHelper).ifPresent(orderType ->
                topInfoList.add(
                        String.format(
                                context.getString(R.string.receipt_payment_top_info_order_type),
                                orderType)));

        extractDeliveryAddressFrom(purchaseOrder, businessHelper).ifPresent(deliveryAddress ->
                topInfoList.add(
                        String.format(
                                context.getString(R.string.receipt_payment_top_info_delivery_address),
                                deliveryAddress)));

        // The requested time is labelled as pick-up or delivery by collection method. Any other
        // method adds nothing, though the extractor already returns empty in that case.
        extractCollectionTimeFromPurchase(purchaseOrder, businessHelper).ifPresent(requestedTime -> {
            String collectionMethod = purchaseOrder.getCollectionMethod();

            if (collectionMethod != null) {
                if (collectionMethod.equalsIgnoreCase(CollectionMethod.PICK_UP.name())) {
                    topInfoList.add(String.format(
                            context.getString(R.string.receipt_payment_top_info_pick_up_time),
                            requestedTime));
                } else if (collectionMethod.equalsIgnoreCase(CollectionMethod.DELIVER.name())) {
                    topInfoList.add(String.format(
                            context.getString(R.string.receipt_payment_top_info_deliver_time),
                            requestedTime));
                }
            }
        });

        extractCustomerNameFrom(purchaseOrder, businessHelper).ifPresent(customerName -> {
            topInfoList.add(
                    String.format(
                            context.getString(R.string.receipt_payment_top_info_customer),
                            customerName));
        });

        extractCustomerPhoneFrom(purchaseOrder, businessHelper).ifPresent(phone -> {
            topInfoList.add(
                    String.format(
                            context.getString(R.string.receipt_payment_top_info_customer_phone),
                            phone));
        });


        // Each dynamic entry becomes a "key : value" line that ends in a newline, unlike the other
        // header lines.
        if (shouldAddDynamicFields(purchaseOrder, businessHelper)) {
            List<BusinessDynamicEntries> dynamicEntries = purchaseOrder.getDynamicEntries();

            if (dynamicEntries != null) {

                for (BusinessDynamicEntries businessDynamicEntries : dynamicEntries) {
                    String info = String.format("%s : %s\n",
                            businessDynamicEntries.getKey(),
                            businessDynamicEntries.getValue());

                    topInfoList.add(info);


                }

            }

        }
    }

    /**
     * Parses an ISO-style timestamp with an RFC 822 zone offset, such as +0000. It reformats it in
     * the device's default date-time style. Input that fails to parse, including "", is returned
     * unchanged; null input is not guarded.
     */
    private String parseDateForReceipt(String currentDateTimeString) {
        // Formatter instances are created on every call, since SimpleDateFormat is not thread-safe
        // and is not shared here.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        DateFormat outputFormat = DateFormat.getDateTimeInstance();

        String outputDateText = currentDateTimeString;

        try {
            Date newDate = df.parse(currentDateTimeString);

            if (newDate != null) {
                outputDateText = outputFormat.format(newDate);
            }
        } catch (ParseException e) {
            //Suppress error
        }

        return outputDateText;
    }

    /**
     * A refund header appears only for the PARTIALLY_REFUNDED or REFUNDED status with a legacy
     * refund amount above zero. The partial status picks the partial header. Status matching is
     * case-sensitive, and a null status is not guarded.
     */
    private Optional<String> constructRefundHeaderText(final PurchaseOrderSingleResponse purchaseOrder) {
        String paymentStatus = purchaseOrder.getPaymentStatus();

        if ((paymentStatus.equals("PARTIALLY_REFUNDED") || paymentStatus.equals("REFUNDED"))
                && purchaseOrder.getRefund() != null
                && purchaseOrder.getRefund().getAmount().compareTo(BigDecimal.ZERO) > 0) {
            if (paymentStatus.equals("PARTIALLY_REFUNDED")) {
                return Optional.of(context.getString(R.string.receipt_payment_partially_refund_header));
            } else {
                return Optional.of(context.getString(R.string.receipt_payment_refund_header));
            }
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the order number inserted into the token resource format; null or "" gives empty.
     */
    private Optional<String> constructTokenNumberText(
            final PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        if (purchaseOrderSingleResponse.getOrderNumber() != null
                && !purchaseOrderSingleResponse.getOrderNumber().equalsIgnoreCase("")) {

            return Optional.of(String.format(
                    context.getString(R.string.receipt_payment_token),
                    purchaseOrderSingleResponse.getOrderNumber()));
        }
        return Optional.empty();
    }

    /**
     * Returns nothing when disabled by configuration or while payment is pending. Kiosk pay-now
     * orders whose consumer name contains "-" use the trimmed text after the first dash, e.g.
     * "Kiosk - Card" gives "Card". Otherwise online channels show the online caption and all other
     * channels show the register caption.
     */
    private Optional<String> extractPaymentChannelFrom(final PurchaseOrderSingleResponse purchaseOrder,
                                                       final BusinessHelper businessHelper) {

        if (businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_PAID_VIA_DISABLED)) {
            return Optional.empty();
        }

        if (purchaseOrder.getRequestChannel().equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.KIOSK.name())) {
            if (!purchaseOrder.getPaymentStatus().equalsIgnoreCase(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name())) {
                if (purchaseOrder.getPaymentMethod().equalsIgnoreCase(PurchaseOrderSingleResponse.PaymentMethod.PAY_NOW.name())
                        && purchaseOrder.getConsumerName().contains("-")) {
                    // split("-")[1] takes only the second part, so "A-B-C" gives "B".
                    return Optional.of(purchaseOrder.getConsumerName().split("-")[1].trim());
                }
            }
        }

        // A kiosk order that misses the dash rule falls through to here and is shown as paid at
        // the register.
        if (!purchaseOrder.getPaymentStatus().equalsIgnoreCase(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name())) {
            if (purchaseOrder.getRequestChannel().equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.ORDER_AHEAD.name())
                    || purchaseOrder.getRequestChannel().equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.WEB_STORE.name())) {
                return Optional.of(context.getString(R.string.receipt_payment_top_info_paid_via_online));
            } else {
                return Optional.of(context.getString(R.string.receipt_payment_top_info_paid_via_register));
            }
        }

        return Optional.empty();
    }


    /**
     * With a PaymentEntry, the cashier comes from its employee id. Otherwise it comes from the
     * merchant id of the first PAYMENT_ADDED management record. In both cases, the second
     * "|"-separated field is used.
     */
    private Optional<String> extractCashierFrom(final PurchaseOrderSingleResponse purchaseOrder,
                                                final Optional<PaymentEntry> paymentEntryOptional) {
        if (paymentEntryOptional.isPresent()) {
            String additionalInfo = paymentEntryOptional.get().getEmployeeId();

            if (StringUtils.isEmpty(additionalInfo)) {
                return Optional.empty();
            }

            // ofNullable is needed because the helper returns null for ids without a "|".
            return Optional.ofNullable(getPayerIdFromAdditionalInfo(additionalInfo));
        }

        // Only the first PAYMENT_ADDED record is used, even if the payment was added more than
        // once.
        if (CollectionUtils.isNotEmpty(purchaseOrder.getPurchaseManagement())) {
            return
                    Stream.of(purchaseOrder.getPurchaseManagement())
                            .filter(management ->
                                    "PAYMENT_ADDED".equals(management.getAction()))
                            .map(management -> management.getMerchantId())
                            .findFirst()
                            .map(this::getPayerIdFromAdditionalInfo);

        }

        return Optional.empty();
    }

    /**
     * Returns the part after the first "|" of an id|name string. Per the stated format that is the
     * full name, e.g. "42|Front Desk" gives "Front Desk". Without a "|" it returns null.
     */
    private String getPayerIdFromAdditionalInfo(String additionalInfo) {
        //payer info must follow the format <payerId>|<payerFullName>
        String payerId = null;

        if (additionalInfo.contains("|")) {
            payerId = additionalInfo.split("\\|")[1];
        }

        return payerId;
    }

    /**
     * Builds the label for a tax already included in prices. The name, with the rate when set, is
     * combined with the included-amount text, giving "<name part> (<amount part>)" as a single
     * label with no separate value.
     */
    private String generateInclusionSummary(TaxSummary taxSummary, Currency currency) {

        String includedTaxFormat = (taxSummary.getRate() != null)
                ? String.format(context.getResources().getString(R.string.tax_name_with_rate),
                taxSummary.getName(), taxSummary.getRate())
                : String.format(context.getResources().getString(R.string.tax_name_no_rate),
                taxSummary.getName());

        String taxIncludedFormat = String.format(context.getResources().getString(R.string.tax_included_summary),
                Common.formatPriceWithCurrencyCode(taxSummary.getAmount(), currency));

        return String.format("%s (%s)", includedTaxFormat, taxIncludedFormat);


    }

    /**
     * A tax whose id is GENERAL_TAX is treated as general; a null id is treated as not general.
     */
    private boolean isGeneralTax(TaxSummary taxSummary) {
        return "GENERAL_TAX".equals(taxSummary.getId());
    }

    /**
     * Takes the first REFUNDED management record whose merchant id contains "|" and returns the
     * part after the first "|". Records without a pipe are skipped instead of failing.
     */
    private Optional<String> extractRefundCashier(final PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        if (CollectionUtils.isNotEmpty(purchaseOrderSingleResponse.getPurchaseManagement())) {
            return
                    Stream.of(purchaseOrderSingleResponse.getPurchaseManagement())
                            .filter(management ->
                                    "REFUNDED".equals(management.getAction()))
                            .filter(management ->
                                !TextUtils.isEmpty(management.getMerchantId()) &&
                                management.getMerchantId().contains("|"))
                            .findFirst()
                            .map(management ->management.getMerchantId().split("\\|")[1]);
        }

        return Optional.empty();
    }

    /**
     * Uses the datetime of the first REFUNDED record, even when it is null. parseDateForReceipt
     * then receives that value as is.
     */
    private Optional<String> extractRefundDate(final PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        if (CollectionUtils.isNotEmpty(purchaseOrderSingleResponse.getPurchaseManagement())) {
            return Stream.of(purchaseOrderSingleResponse.getPurchaseManagement())
                    .filter(management ->
                            "REFUNDED".equals(management.getAction()))
                    .map(management ->management.getDatetime())
                    .findFirst()
                    .map(datetime -> parseDateForReceipt(datetime));
        }

        return Optional.empty();
    }

    /**
     * Requires the order-type flag. DELIVER shows the delivery caption. PICK_UP shows the
     * subtype's display name, or the generic pick-up caption when the subtype is null or NONE.
     * Other methods show nothing.
     */
    private Optional<String> extractOrderTypeFrom(final PurchaseOrderSingleResponse purchaseOrder,
                                                  final BusinessHelper businessHelper) {
        if (!businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_ORDER_TYPE_ENABLED)) {
            return Optional.empty();
        }

        if (CollectionMethod.DELIVER.toString().equals(purchaseOrder.getCollectionMethod())) {
            return Optional.of(context.getString(R.string.receipt_payment_top_info_order_type_delivery));
        }

        if (CollectionMethod.PICK_UP.toString().equals(purchaseOrder.getCollectionMethod())) {
            PickupMethodSubtype pickupMethodSubtype = purchaseOrder.getPickupMethodSubtype();

            // A subtype other than NONE overrides the generic caption.
            if(pickupMethodSubtype != null && pickupMethodSubtype != PickupMethodSubtype.NONE) {
            return Optional.of(pickupMethodSubtype.getDisplayName());
            }
            else {
                return Optional.of(context.getString(R.string.receipt_payment_top_info_order_type_pick_up));
            }
        }

        return Optional.empty();
    }

    /**
     * Requires the address flag, a DELIVER method (case-insensitive) and a delivery address
     * object. The text itself comes from PurchaseOrderHelper.
     */
    private Optional<String> extractDeliveryAddressFrom(final PurchaseOrderSingleResponse purchaseOrder,
                                                        final BusinessHelper businessHelper) {
        if (!businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_DELIVERY_ADDRESS_ENABLED)) {
            return Optional.empty();
        }
        DeliveryInfo deliveryInfo = purchaseOrder.getDeliveryInfo();

        if (CollectionMethod.DELIVER.name().equalsIgnoreCase(purchaseOrder.getCollectionMethod())
                && deliveryInfo != null
                && deliveryInfo.getDeliveryAddress() != null) {
            return Optional.of(PurchaseOrderHelper.getDeliveryAddressString(purchaseOrder));
        }

        return Optional.empty();
    }

    /**
     * Returns nothing for table orders or when the flag is off. For pick-up or delivery, the
     * requested time is formatted. A missing time becomes "", which survives parsing unchanged, so
     * the line shows an empty time.
     */
    private Optional<String> extractCollectionTimeFromPurchase(final PurchaseOrderSingleResponse purchaseOrder,
                                                               final BusinessHelper businessHelper) {
        // Any non-empty table number suppresses the collection time, regardless of the collection
        // method.
        if (StringUtils.isNotEmpty(purchaseOrder.getTableNumber())) {
            return Optional.empty();
        }

        if (!businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_COLLECTION_TIME_ENABLED)) {
            return Optional.empty();
        }

        String collectionMethod = purchaseOrder.getCollectionMethod();

        if (collectionMethod != null) {
            if (collectionMethod.equalsIgnoreCase(CollectionMethod.PICK_UP.name())) {
                // Pick-up orders are assumed to carry collection info, since it is read without a
                // null check.
                String collectionTime = purchaseOrder.getCollectionInfo().getRequestedCollectionTime();
                return Optional.of(parseDateForReceipt(collectionTime == null ? "" : collectionTime));
            } else if (collectionMethod.equalsIgnoreCase(CollectionMethod.DELIVER.name())) {
                // Delivery orders are assumed to carry delivery info; only the time value itself
                // is null-checked.
                String deliveryTime = purchaseOrder.getDeliveryInfo().getRequestedDeliveryTime();
                if (deliveryTime == null || deliveryTime.isEmpty()) {
                    deliveryTime = "";
                }
                return Optional.of(parseDateForReceipt(deliveryTime));
            }
        }

        return Optional.empty();
    }

    /**
     * Requires the customer-info flag. Pick-up orders take the collector name from collection
     * info; other orders take it from delivery info when present. Empty names and the
     * ANONYMOUS_USER placeholder yield nothing.
     */
    private Optional<String> extractCustomerNameFrom(final PurchaseOrderSingleResponse purchaseOrder,
                                                     final BusinessHelper businessHelper) {
        String name = null;

        if (!businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_CUSTOMER_INFO_ENABLED)) {
            return Optional.empty();
        }

        // Here the method name is matched case-sensitively, unlike the equalsIgnoreCase checks in
        // the header code.
        if(CollectionMethod.PICK_UP.name().equals(purchaseOrder.getCollectionMethod())){
            name = purchaseOrder.getCollectionInfo().getCollectorName();
        }
        else if (purchaseOrder.getDeliveryInfo() != null) {
             name = purchaseOrder.getDeliveryInfo().getCollectorName();
        }

        if (!StringUtils.isNotEmpty(name) || name.equals("ANONYMOUS_USER")) {
            return Optional.empty();
        }

        return Optional.of(name);
    }

    /**
     * When the customer-info flag is on, this always returns a value. The MSISDN is formatted for
     * the business's country, or "-" is used when it is null, so the phone line always prints.
     */
    private Optional<String> extractCustomerPhoneFrom(final PurchaseOrderSingleResponse purchaseOrder,
                                                      final BusinessHelper businessHelper) {
        String phone = null;

        if (!businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_CUSTOMER_INFO_ENABLED)) {
            return Optional.empty();
        }

        if(purchaseOrder.getMsisdn() != null){
            phone = purchaseOrder.getMsisdn();
            phone = businessHelper.getMobileNumberForCountry(phone);
            return Optional.of(phone);
        }
        else {
            phone = "-";
            return Optional.of(phone);
        }
    }


    /**
     * True only when dynamic fields are enabled in configuration and the order has a non-null
     * dynamic entry list; an empty list still returns true and adds no lines.
     */
    private static boolean shouldAddDynamicFields(PurchaseOrderSingleResponse purchaseOrderSingleResponse, BusinessHelper businessHelper) {
        if (businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_DYNAMIC_FIELDS_ENABLED)
        && purchaseOrderSingleResponse.getDynamicEntries()!= null){
            return true;
        }
        return false;
    }





    /**
     * Null when the order has no order number.
     */
    public String getTokenNumberText() {
        return tokenNumberText;
    }

    /**
     * The getters return the live collections, so changes a caller makes show up in this object.
     */
    public List<String> getTopInfoList() {
        return topInfoList;
    }

    /**
     * Null unless constructRefundHeaderText matched a refunded status with a positive refund.
     */
    public String getRefundHeaderText() {
        return refundHeaderText;
    }

    public List<LineItemReceiptContent> getLineItemReceiptContents() {
        return lineItemReceiptContents;
    }

    public LinkedHashMap<String, String> getBottomInfoPreTotalMap() {
        return bottomInfoPreTotalMap;
    }

    public LinkedHashMap<String, String> getBottomInfoPostTotalMap() {
        return bottomInfoPostTotalMap;
    }

    public LinkedHashMap<String, String> getBottomInfoRefundMap() {
        return bottomInfoRefundMap;
    }

    /**
     * Non-empty only on the PaymentEntry path, with one map per refund entry.
     */
    public List<LinkedHashMap<String, String>> getBottomInfoRefundMapList() {
        return bottomInfoRefundMapList;
    }

    /**
     * Empty except for merchant or customer card receipts; the lines hold &nbsp; in place of
     * spaces.
     */
    public List<String> getLinesFromPaymentProcessor() {
        return linesFromPaymentProcessor;
    }

    /**
     * Null when the order has no additional comments.
     */
    public String getCustomerCommentsText() {
        return customerCommentsText;
    }

    public List<String> getCustomerReceiptFooterList() {
        return customerReceiptFooterList;
    }

    public Pair<String, String> getGrandTotalCaptionPair() {
        return grandTotalCaptionPair;
    }

    public String getPaymentDetailHeaderCaption() {
        return paymentDetailHeaderCaption;
    }

    public Pair<String, String> getItemHeaderCaptionPair() {
        return itemHeaderCaptionPair;
    }
}
