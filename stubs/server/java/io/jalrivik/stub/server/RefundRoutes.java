package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Refunds of a paid order as the refund, reject and void screens make them: an amount refunded from the
 * order's payments (the whole order, or one payment of a split payment), the refund of some units of its
 * items (checked first: their share of the order's discounts, and the taxes charged on them), and the refund of a card-present
 * payment, which the gateway makes at the business's payment terminal with the card held to it (see
 * PaymentRoutes for the terminal stand-in) and which the app polls for.
 *
 * A refund is recorded on each payment it comes from (payment refund entries, the payment's balance) and on
 * the order (its refund amount and payment status: PARTIALLY_REFUNDED, then REFUNDED when everything paid
 * is back). The platform's codes: E6101 nothing paid to refund, E6102 payment marked not refundable, E6103
 * a card-present payment refunded anywhere but at the terminal, E6105 more than is left to refund, E6106
 * more units of an item than are left.
 */
final class RefundRoutes {

    private static final String BUSINESS = "/mgmt/merchants/businesses/([^/]+)";
    private static final String REFUND_TRANSACTIONS = "terminalRefunds";

    private RefundRoutes() {
    }

    static void register(StubServer s) {
        // an amount refunded from the order's payment (RefundPaymentRequest, paymentId optional); answers the order
        s.route("POST", BUSINESS + "/purchases/([^/]+)/refund", call -> {
            JsonObject purchase = refundable(s, call, call.param(2));
            if (purchase == null) {
                return;
            }
            JsonObject body = call.body();
            List<JsonObject> payments = payments(call, purchase, AccountRoutes.str(body, "paymentId"), false);
            if (payments == null) {
                return;
            }
            BigDecimal amount = OrderRoutes.cents(OrderRoutes.dec(body, "amount"));
            if (refund(s, call, purchase, payments, amount, AccountRoutes.str(body, "remarks"))) {
                call.ok(purchase);
            }
        });

        // what refunding some units of the order's items gives back (ItemRefundRequest); answers ItemRefundCheckResponse
        s.route("POST", BUSINESS + "/purchases/([^/]+)/refund/line-item/check", call -> {
            JsonObject purchase = refundable(s, call, call.param(2));
            JsonObject amounts = purchase == null ? null : itemAmounts(s, call, purchase, call.body().getAsJsonArray("lineItems"));
            if (amounts != null) {
                call.ok(amounts);
            }
        });

        // the refund of those units from the order's payment; answers the order
        s.route("POST", BUSINESS + "/purchases/([^/]+)/refund/line-item/commit", call -> {
            JsonObject purchase = refundable(s, call, call.param(2));
            if (purchase == null) {
                return;
            }
            JsonObject body = call.body();
            JsonObject amounts = itemAmounts(s, call, purchase, body.getAsJsonArray("lineItems"));
            List<JsonObject> payments = amounts == null ? null : payments(call, purchase, AccountRoutes.str(body, "paymentId"), false);
            if (payments == null) {
                return;
            }
            if (refund(s, call, purchase, payments, OrderRoutes.dec(amounts, "refundTotalAmount"), AccountRoutes.str(body, "remarks"))) {
                takeBack(purchase, body.getAsJsonArray("lineItems"));
                call.ok(purchase);
            }
        });

        // a card-present refund at the terminal (CardPresentRefundRequest); answers {correlationId} to poll
        s.route("POST", PaymentRoutes.PGW_ASYNC + "/invoke-refund", call -> invokeRefund(s, call, null));
        s.route("POST", PaymentRoutes.PGW_ASYNC + "/payments/([^/]+)/invoke-refund", call -> invokeRefund(s, call, call.param(4)));
        s.route("GET", PaymentRoutes.PGW_ASYNC + "/refund-status", call -> refundStatus(s, call, null));
        s.route("GET", PaymentRoutes.PGW_ASYNC + "/refund/([^/]+)/status", call -> refundStatus(s, call, call.param(4)));
    }

    /** The order with that transaction id, if something of it was paid; otherwise answers why and returns null. */
    private static JsonObject refundable(StubServer s, StubServer.Call call, String transactionId) throws IOException {
        JsonObject purchase = OrderRoutes.purchase(s, call, transactionId);
        if (purchase == null) {
            return null;
        }
        String paymentStatus = AccountRoutes.str(purchase, "paymentStatus");
        if (!"PAID_FULLY".equals(paymentStatus) && !"PAID_PARTIALLY".equals(paymentStatus) && !"PARTIALLY_REFUNDED".equals(paymentStatus)) {
            call.error(409, "E6101", "Nothing of this order has been paid to refund");
            return null;
        }
        return purchase;
    }

    /**
     * The payments a refund comes from: the one named (by payment id or gateway correlation id), else every
     * payment with something left to refund. Card-present payments only at the terminal (cardPresent true),
     * the others only through the platform. Null after answering why not.
     */
    private static List<JsonObject> payments(StubServer.Call call, JsonObject purchase, String paymentId, boolean cardPresent) throws IOException {
        List<JsonObject> payments = new ArrayList<>();
        for (JsonElement element : PaymentRoutes.entries(purchase)) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject terminal = payment.has("terminalPaymentDetails") && payment.get("terminalPaymentDetails").isJsonObject()
                    ? payment.getAsJsonObject("terminalPaymentDetails") : null;
            boolean named = paymentId != null && (paymentId.equals(AccountRoutes.str(payment, "paymentId"))
                    || (terminal != null && paymentId.equals(AccountRoutes.str(terminal, "paymentGatewayCorrelationId"))));
            if (named && !payment.get("refundable").getAsBoolean()) {
                call.error(409, "E6102", "This payment is marked as not refundable");
                return null;
            }
            if (named || (paymentId == null && payment.get("refundable").getAsBoolean() && balance(payment).signum() > 0)) {
                boolean presentOnly = terminal != null && "CARD_PRESENT".equals(AccountRoutes.str(terminal, "refundMethodSupported"));
                if (presentOnly != cardPresent) {
                    call.error(409, "E6103", presentOnly ? "A card-present payment is refunded at the payment terminal"
                            : "Only card-present payments are refunded at the terminal");
                    return null;
                }
                payments.add(payment);
            }
        }
        if (payments.isEmpty()) {
            call.error(404, "E6101", paymentId == null ? "No payment of this order is left to refund" : "No payment " + paymentId + " in this order");
            return null;
        }
        return payments;
    }

    /** What is left of a payment: its amount less its refunds. */
    private static BigDecimal balance(JsonObject payment) {
        BigDecimal balance = OrderRoutes.dec(payment, "amount");
        if (payment.has("paymentRefundEntries") && payment.get("paymentRefundEntries").isJsonArray()) {
            for (JsonElement refund : payment.getAsJsonArray("paymentRefundEntries")) {
                balance = balance.subtract(OrderRoutes.dec(refund.getAsJsonObject(), "refundAmount"));
            }
        }
        return balance;
    }

    /**
     * Refunds the amount from the payments, each up to what is left of it, and records it on them and on the
     * order; answers the refusal and returns false when the amount is not above zero or more than is left.
     */
    private static boolean refund(StubServer s, StubServer.Call call, JsonObject purchase, List<JsonObject> payments,
                                  BigDecimal amount, String remarks) throws IOException {
        BigDecimal left = BigDecimal.ZERO;
        for (JsonObject payment : payments) {
            left = left.add(balance(payment));
        }
        if (amount.signum() <= 0) {
            call.error(400, "E400", "A refund needs an amount above zero");
            return false;
        }
        if (amount.compareTo(left) > 0) {
            call.error(409, "E6105", "The refund of " + amount + " is more than the " + OrderRoutes.cents(left) + " left to refund");
            return false;
        }
        String by = OrderRoutes.who(call.session());
        String now = OrderRoutes.now(s, call.param(1));
        BigDecimal rest = amount;
        for (JsonObject payment : payments) {
            BigDecimal part = rest.min(balance(payment));
            if (part.signum() == 0) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("refundId", "RF-" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase());
            entry.addProperty("refundAmount", part);
            entry.addProperty("employeeId", by);
            entry.addProperty("datetime", now);
            if (!payment.has("paymentRefundEntries") || !payment.get("paymentRefundEntries").isJsonArray()) {
                payment.add("paymentRefundEntries", new JsonArray());
            }
            payment.getAsJsonArray("paymentRefundEntries").add(entry);
            boolean all = balance(payment).signum() == 0;
            payment.addProperty("paymentStatus", all ? "REFUNDED" : "PARTIALLY_REFUNDED");
            if (all) {
                payment.addProperty("refundable", false);
            }
            rest = rest.subtract(part);
        }
        JsonObject refund = purchase.has("refund") && purchase.get("refund").isJsonObject() ? purchase.getAsJsonObject("refund") : new JsonObject();
        BigDecimal refunded = OrderRoutes.dec(refund, "amount").add(amount);
        refund.addProperty("amount", refunded);
        purchase.add("refund", refund);
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement element : PaymentRoutes.entries(purchase)) {
            paid = paid.add(OrderRoutes.dec(element.getAsJsonObject(), "amount"));
        }
        if (PaymentRoutes.pending(purchase).signum() == 0) {
            purchase.addProperty("paymentStatus", refunded.compareTo(paid) >= 0 ? "REFUNDED" : "PARTIALLY_REFUNDED");
        }
        PaymentRoutes.history(s, purchase, "REFUNDED", "Refund of " + amount + (remarks == null || remarks.isEmpty() ? "" : ". " + remarks), by);
        return true;
    }

    /**
     * ItemRefundCheckResponse for refunding those units ({lineItemId, refundCount}): their price less their
     * item discounts, less their share of the order's discounts and promo, and the exclusive taxes charged on
     * them (CatalogRoutes.lines) added to the price; at most what is left to refund. Null after answering why not.
     */
    private static JsonObject itemAmounts(StubServer s, StubServer.Call call, JsonObject purchase, JsonArray lines) throws IOException {
        Map<JsonObject, Integer> units = units(call, purchase, lines);
        if (units == null) {
            return null;
        }
        List<CatalogRoutes.Line> charged = CatalogRoutes.lines(s, purchase);
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        JsonArray entries = purchase.getAsJsonArray("purchaseEntries");
        for (int i = 0; i < entries.size(); i++) {
            Integer count = units.get(entries.get(i).getAsJsonObject());
            if (count == null) {
                continue;
            }
            CatalogRoutes.Line line = charged.get(i);
            BigDecimal share = BigDecimal.valueOf(count).divide(OrderRoutes.dec(entries.get(i).getAsJsonObject(), "count"), 10, RoundingMode.HALF_UP);
            price = price.add(line.price.multiply(share));
            for (JsonObject rate : line.taxes) {
                if (!rate.get("includedInPrice").getAsBoolean()) {
                    tax = tax.add(line.charges.get(rate.get("id").getAsString()).multiply(share));
                }
            }
        }
        BigDecimal subTotal = OrderRoutes.cents(price.movePointLeft(2));
        BigDecimal taxAmount = OrderRoutes.cents(tax.movePointLeft(2));
        BigDecimal left = OrderRoutes.dec(purchase, "totalAmount").subtract(PaymentRoutes.pending(purchase))
                .subtract(OrderRoutes.dec(purchase.has("refund") && purchase.get("refund").isJsonObject() ? purchase.getAsJsonObject("refund") : null, "amount"));
        JsonObject amounts = new JsonObject();
        amounts.addProperty("refundSubtotalAmount", subTotal);
        amounts.addProperty("refundTaxAmount", taxAmount);
        amounts.addProperty("refundTotalAmount", subTotal.add(taxAmount).min(OrderRoutes.cents(left)));
        return amounts;
    }

    /** The order's entries and how many units of each to refund; null after answering an unknown item or too many units. */
    private static Map<JsonObject, Integer> units(StubServer.Call call, JsonObject purchase, JsonArray lines) throws IOException {
        Map<JsonObject, Integer> units = new LinkedHashMap<>();
        for (JsonElement element : lines == null ? new JsonArray() : lines) {
            JsonObject line = element.getAsJsonObject();
            String id = AccountRoutes.str(line, "lineItemId");
            int count = line.get("refundCount").getAsInt();
            JsonObject entry = null;
            for (JsonElement candidate : purchase.getAsJsonArray("purchaseEntries")) {
                if (id != null && id.equals(AccountRoutes.str(candidate.getAsJsonObject(), "lineItemId"))) {
                    entry = candidate.getAsJsonObject();
                }
            }
            if (entry == null) {
                call.error(404, "E2301", "No item " + id + " in this order");
                return null;
            }
            int left = OrderRoutes.dec(entry, "count").intValue() - (entry.has("refundCount") ? entry.get("refundCount").getAsInt() : 0);
            if (count <= 0 || count > left) {
                call.error(409, "E6106", "Only " + left + " of " + AccountRoutes.str(entry, "productName") + " can be refunded");
                return null;
            }
            units.put(entry, count);
        }
        if (units.isEmpty()) {
            call.error(400, "E400", "No item to refund");
            return null;
        }
        return units;
    }

    /** Counts the refunded units on their entries. */
    private static void takeBack(JsonObject purchase, JsonArray lines) {
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            for (JsonElement candidate : purchase.getAsJsonArray("purchaseEntries")) {
                JsonObject entry = candidate.getAsJsonObject();
                if (AccountRoutes.str(line, "lineItemId").equals(AccountRoutes.str(entry, "lineItemId"))) {
                    int refunded = (entry.has("refundCount") ? entry.get("refundCount").getAsInt() : 0) + line.get("refundCount").getAsInt();
                    entry.addProperty("refundCount", refunded);
                    if (refunded == OrderRoutes.dec(entry, "count").intValue()) {
                        entry.addProperty("lineItemStatus", "REFUNDED");
                    }
                }
            }
        }
    }

    /**
     * The gateway checks the refund (items or an amount) against the card-present payment, then the terminal
     * refunds it to the card held to it, or the card is declined; the outcome is kept for the app's polling.
     */
    private static void invokeRefund(StubServer s, StubServer.Call call, String gatewayId) throws IOException {
        JsonObject purchase = refundable(s, call, call.param(3));
        if (purchase == null) {
            return;
        }
        JsonObject body = call.body();
        boolean items = "ITEM_REFUND".equals(AccountRoutes.str(body, "refundType"));
        JsonObject itemRequest = body.has("itemRefundRequest") && body.get("itemRefundRequest").isJsonObject() ? body.getAsJsonObject("itemRefundRequest") : new JsonObject();
        JsonObject amountRequest = body.has("refundPaymentRequest") && body.get("refundPaymentRequest").isJsonObject() ? body.getAsJsonObject("refundPaymentRequest") : new JsonObject();
        String paymentId = gatewayId != null ? gatewayId : AccountRoutes.str(items ? itemRequest : amountRequest, "paymentId");
        List<JsonObject> payments = payments(call, purchase, paymentId, true);
        if (payments == null) {
            return;
        }
        BigDecimal amount;
        if (items) {
            JsonObject amounts = itemAmounts(s, call, purchase, itemRequest.getAsJsonArray("lineItems"));
            if (amounts == null) {
                return;
            }
            amount = OrderRoutes.dec(amounts, "refundTotalAmount");
        } else {
            amount = OrderRoutes.cents(OrderRoutes.dec(amountRequest, "amount"));
        }
        BigDecimal left = BigDecimal.ZERO;
        for (JsonObject payment : payments) {
            left = left.add(balance(payment));
        }
        if (amount.signum() <= 0 || amount.compareTo(left) > 0) {
            call.error(409, "E6105", "The refund of " + amount + " is more than the " + OrderRoutes.cents(left) + " left to refund");
            return;
        }
        JsonObject terminal = PaymentRoutes.terminal(s, call);
        if (terminal == null) {
            return;
        }
        JsonObject card = terminal.getAsJsonObject("presentedCard");
        String declined = "APPROVED".equals(AccountRoutes.str(card, "response")) ? null : "Card declined: " + AccountRoutes.str(card, "declineReason");
        if (declined == null) {
            String remarks = AccountRoutes.str(items ? itemRequest : amountRequest, "remarks");
            refund(s, call, purchase, payments, amount, remarks);
            if (items) {
                takeBack(purchase, itemRequest.getAsJsonArray("lineItems"));
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", declined == null ? "SUCCESS" : "DECLINED");
        status.addProperty("errorMessage", declined);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("correlationId", "RC-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
        transaction.addProperty("transactionId", AccountRoutes.str(purchase, "transactionId"));
        transaction.add("refundStatus", status);
        s.table(REFUND_TRANSACTIONS).add(transaction);
        JsonObject answer = new JsonObject();
        answer.add("correlationId", transaction.get("correlationId"));
        call.ok(answer);
    }

    /** CardPresentRefundResponse: the order as it is now and the refund's status (the latest, or that one). */
    private static void refundStatus(StubServer s, StubServer.Call call, String correlationId) throws IOException {
        JsonObject purchase = OrderRoutes.purchase(s, call, call.param(3));
        if (purchase == null) {
            return;
        }
        JsonObject found = PaymentRoutes.polled(s, call, REFUND_TRANSACTIONS, correlationId, "No terminal refund ");
        if (found == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("purchaseEntry", purchase);
        answer.add("refundStatus", found.get("refundStatus"));
        call.ok(answer);
    }
}
