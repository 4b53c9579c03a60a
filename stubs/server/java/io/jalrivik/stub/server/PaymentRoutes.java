package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * Payments of an order as the order detail takes them: a cash payment with the tender and change (the
 * whole amount or one part of a split payment), an order marked paid in cash, and card or gift card
 * payments taken by the business's cloud payment terminal through the payment gateway.
 *
 * The terminal is a device: the gateway stand-in answers as it would from the "paymentTerminals" table
 * (data-payments.json): per business its terminal, whether it is reachable (status ONLINE/OFFLINE) and
 * the card the customer holds to it ("presentedCard": masked number, processor and the card issuer's
 * response APPROVED or DECLINED with a reason). A gift card payment reads the card held to the
 * business's gift card reader ("giftCardReaders", see GiftCardRoutes) and takes the amount from its
 * balance. Payments recorded here become the order's payment entries; its payment status and pending
 * amount follow from them.
 */
final class PaymentRoutes {

    static final String TERMINALS = "paymentTerminals";
    static final String TERMINAL_TRANSACTIONS = "terminalTransactions";
    private static final String BUSINESS = "/mgmt/merchants/businesses/([^/]+)";
    /** Synchronous terminal payments (provider terminal-pgw): the answer comes once the terminal is done. */
    private static final String PGW_SYNC = "/pgw/terminal-payments/business/([^/]+)/device/([^/]+)/transaction/([^/]+)";
    /** Asynchronous terminal payments (provider terminal-pgw-async): invoked, then polled by correlation id. */
    static final String PGW_ASYNC = "/pgw/terminal-payments/v1/business/([^/]+)/device/([^/]+)/transaction/([^/]+)";

    private PaymentRoutes() {
    }

    static void register(StubServer s) {
        // a cash payment (AddPaymentRequest); answers AddPaymentResponse {paymentEntry, purchaseHistoryEntry}
        s.route("POST", BUSINESS + "/purchases/([^/]+)/payments", call -> {
            JsonObject purchase = payable(s, call, call.param(2));
            if (purchase == null) {
                return;
            }
            JsonObject body = call.body();
            if (!"cash".equals(AccountRoutes.str(body, "paymentChannel"))) {
                call.error(400, "E400", "Only cash payments are added here; cards are taken at the payment terminal");
                return;
            }
            BigDecimal amount = OrderRoutes.cents(OrderRoutes.dec(body, "amount"));
            if (refuseAmount(call, purchase, amount)) {
                return;
            }
            JsonObject tender = body.has("cashTender") && body.get("cashTender").isJsonObject() ? body.getAsJsonObject("cashTender") : new JsonObject();
            BigDecimal tendered = OrderRoutes.cents(OrderRoutes.dec(tender, "tenderAmount"));
            BigDecimal change = OrderRoutes.cents(OrderRoutes.dec(tender, "tenderBalance"));
            if (tendered.compareTo(amount) < 0) {
                call.error(400, "E400", "The cash tendered (" + tendered + ") is less than the payment of " + amount);
                return;
            }
            if (tendered.subtract(amount).subtract(change).abs().compareTo(new BigDecimal("0.01")) > 0) {
                call.error(400, "E400", "The change from " + tendered + " for " + amount + " is " + tendered.subtract(amount) + ", not " + change);
                return;
            }
            BigDecimal tip = OrderRoutes.dec(body, "tipAmount");
            BigDecimal orderTip = purchase.has("tip") && purchase.get("tip").isJsonObject() ? OrderRoutes.dec(purchase.getAsJsonObject("tip"), "amount") : BigDecimal.ZERO;
            if (tip.signum() > 0 && OrderRoutes.cents(tip).compareTo(OrderRoutes.cents(orderTip)) != 0) {
                call.error(400, "E400", "The order's tip is " + OrderRoutes.cents(orderTip) + ", not " + OrderRoutes.cents(tip));
                return;
            }
            JsonObject entry = entry(s, call, "cash", amount, !body.has("refundable") || body.get("refundable").getAsBoolean());
            JsonObject details = new JsonObject();
            details.addProperty("totalTenderAmount", tendered);
            details.addProperty("tenderDueBalance", change);
            entry.add("cashPaymentDetails", details);
            JsonObject summary = new JsonObject();
            summary.addProperty("paymentChannel", "cash");
            summary.addProperty("totalTenderAmount", tendered);
            summary.addProperty("tenderDueBalance", change);
            addPayment(s, call, purchase, entry, summary);
            JsonObject answer = new JsonObject();
            answer.add("paymentEntry", entry);
            answer.add("purchaseHistoryEntry", purchase);
            call.ok(answer);
        });

        // the whole order marked paid in cash (MarkPaymentRequest); answers the order
        s.route("PUT", BUSINESS + "/purchases/([^/]+)/payment", call -> {
            JsonObject purchase = payable(s, call, call.param(2));
            if (purchase == null) {
                return;
            }
            JsonObject body = call.body();
            if (!"cash".equals(AccountRoutes.str(body, "paymentChannel"))) {
                call.error(400, "E400", "An order is marked paid in cash only");
                return;
            }
            BigDecimal pending = pending(purchase);
            BigDecimal tendered = OrderRoutes.cents(OrderRoutes.dec(body, "totalTenderAmount"));
            if (tendered.compareTo(pending) < 0) {
                call.error(400, "E400", "The cash tendered (" + tendered + ") is less than the " + pending + " to pay");
                return;
            }
            JsonObject entry = entry(s, call, "cash", pending, !body.has("refundable") || body.get("refundable").getAsBoolean());
            JsonObject details = new JsonObject();
            details.addProperty("totalTenderAmount", tendered);
            details.addProperty("tenderDueBalance", tendered.subtract(pending));
            entry.add("cashPaymentDetails", details);
            JsonObject summary = details.deepCopy();
            summary.addProperty("paymentChannel", "cash");
            summary.add("payerId", body.get("payerId"));
            addPayment(s, call, purchase, entry, summary);
            call.ok(purchase);
        });

        // synchronous terminal payment of what is left to pay, or of one part (TerminalPaymentRequest);
        // answers TerminalPaymentResponse once the terminal is done, or the gateway's error
        s.route("GET", PGW_SYNC + "/invoke", call -> {
            JsonObject purchase = payable(s, call, call.param(3));
            if (purchase != null) {
                answerNow(s, call, purchase, pending(purchase));
            }
        });
        s.route("POST", PGW_SYNC + "/invoke", call -> {
            JsonObject purchase = payable(s, call, call.param(3));
            if (purchase != null) {
                answerNow(s, call, purchase, OrderRoutes.cents(OrderRoutes.dec(call.body(), "totalAmount")));
            }
        });

        // asynchronous terminal payment: the terminal is invoked, the app polls the status; answers {correlationId}
        s.route("GET", PGW_ASYNC + "/invoke/bm", call -> {
            JsonObject purchase = payable(s, call, call.param(3));
            if (purchase != null) {
                invoke(s, call, purchase, pending(purchase));
            }
        });
        s.route("POST", PGW_ASYNC + "/payments/invoke/bm", call -> {
            JsonObject purchase = payable(s, call, call.param(3));
            if (purchase != null) {
                invoke(s, call, purchase, OrderRoutes.cents(OrderRoutes.dec(call.body(), "totalAmount")));
            }
        });
        s.route("GET", PGW_ASYNC + "/status", call -> status(s, call, null));
        s.route("GET", PGW_ASYNC + "/payments/([^/]+)/status", call -> status(s, call, call.param(4)));

        // the card slip of a terminal payment (by its gateway correlation id); answers ReceiptResponse
        s.route("GET", "/pgw/api/v1/business/([^/]+)/transaction/([^/]+)/receipt", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            for (JsonObject purchase : OrderRoutes.purchasesOf(s, call.param(1))) {
                for (JsonElement element : entries(purchase)) {
                    JsonObject payment = element.getAsJsonObject();
                    JsonObject details = payment.has("terminalPaymentDetails") && payment.get("terminalPaymentDetails").isJsonObject()
                            ? payment.getAsJsonObject("terminalPaymentDetails") : null;
                    if (details != null && call.param(2).equals(AccountRoutes.str(details, "paymentGatewayCorrelationId"))) {
                        call.ok(slip(s, call.param(1), purchase, payment, details));
                        return;
                    }
                }
            }
            call.error(404, "E2301", "No card payment " + call.param(2) + " in this business");
        });
    }

    /** The terminal's card slip: merchant, card, amount, approval and the signature line above its caption, the copy's note below. */
    private static JsonObject slip(StubServer s, String businessId, JsonObject purchase, JsonObject payment, JsonObject details) {
        JsonObject business = s.find("businesses", "businessId", businessId);
        JsonArray before = new JsonArray();
        before.add(AccountRoutes.str(business, "name"));
        before.add("Terminal " + AccountRoutes.str(details, "deviceId"));
        before.add(AccountRoutes.str(payment, "createdDate"));
        before.add("SALE - order #" + AccountRoutes.str(purchase, "orderNumber"));
        before.add(AccountRoutes.str(details, "processor") + " " + AccountRoutes.str(details, "maskedCardNumber"));
        before.add("AMOUNT " + AccountRoutes.str(purchase.getAsJsonObject("currency"), "code") + " " + OrderRoutes.cents(OrderRoutes.dec(payment, "amount")));
        before.add("APPROVED  REF " + AccountRoutes.str(details, "paymentGatewayCorrelationId"));
        before.add("x______________");
        JsonArray after = new JsonArray();
        after.add("Cardholder Signature");
        after.add("CARDHOLDER COPY");
        JsonObject receipt = new JsonObject();
        receipt.add("linesBeforeSignature", before);
        receipt.add("linesAfterSignature", after);
        JsonObject answer = new JsonObject();
        answer.add("receipt", receipt);
        return answer;
    }

    /** The order of the path, if it can take a payment; otherwise answers why and returns null. */
    private static JsonObject payable(StubServer s, StubServer.Call call, String transactionId) throws IOException {
        JsonObject purchase = OrderRoutes.purchase(s, call, transactionId);
        if (purchase == null) {
            return null;
        }
        String status = AccountRoutes.str(purchase, "purchaseStatus");
        String paymentStatus = AccountRoutes.str(purchase, "paymentStatus");
        if (!"PENDING".equals(status) && !"ACCEPTED".equals(status) && !"READY".equals(status)) {
            call.error(409, "E2305", "A " + status + " order can't take a payment");
            return null;
        }
        if (!"PAYMENT_PENDING".equals(paymentStatus) && !"PAID_PARTIALLY".equals(paymentStatus)) {
            call.error(409, "E2305", "This order is already paid");
            return null;
        }
        return purchase;
    }

    /** Answers the refusal of a payment amount that is not above zero or more than what is left to pay. */
    private static boolean refuseAmount(StubServer.Call call, JsonObject purchase, BigDecimal amount) throws IOException {
        if (amount.signum() <= 0) {
            call.error(400, "E400", "A payment needs an amount above zero");
            return true;
        }
        BigDecimal pending = pending(purchase);
        if (amount.compareTo(pending) > 0) {
            call.error(409, "E2306", "The payment of " + amount + " is more than the " + pending + " left to pay");
            return true;
        }
        return false;
    }

    /** What is left to pay: the total less every payment taken (refunds don't make an order unpaid). */
    static BigDecimal pending(JsonObject purchase) {
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement element : entries(purchase)) {
            paid = paid.add(OrderRoutes.dec(element.getAsJsonObject(), "amount"));
        }
        return OrderRoutes.cents(OrderRoutes.dec(purchase, "totalAmount").subtract(paid).max(BigDecimal.ZERO));
    }

    /** The order's payment entries. */
    static JsonArray entries(JsonObject purchase) {
        return purchase.getAsJsonArray("paymentEntries");
    }

    /** A new payment entry of the signed-in merchant or employee. */
    private static JsonObject entry(StubServer s, StubServer.Call call, String channel, BigDecimal amount, boolean refundable) throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty("paymentId", "PAY-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        entry.addProperty("paymentChannel", channel);
        entry.addProperty("paymentStatus", "PAID");
        entry.addProperty("amount", amount);
        entry.addProperty("createdDate", OrderRoutes.now(s, call.param(1)));
        entry.addProperty("employeeId", OrderRoutes.who(call.session()));
        entry.addProperty("refundable", refundable);
        entry.add("paymentRefundEntries", new JsonArray());
        return entry;
    }

    /** Records the payment on the order: its entries, payment summary, payment status, what is left and its history. */
    private static void addPayment(StubServer s, StubServer.Call call, JsonObject purchase, JsonObject entry, JsonObject summary) throws IOException {
        entries(purchase).add(entry);
        BigDecimal pending = pending(purchase);
        purchase.addProperty("pendingAmount", pending);
        purchase.addProperty("paymentStatus", pending.signum() == 0 ? "PAID_FULLY" : "PAID_PARTIALLY");
        purchase.add("payment", summary);
        history(s, purchase, "PAYMENT_ADDED", "Payment of " + OrderRoutes.dec(entry, "amount") + " added", OrderRoutes.who(call.session()));
    }

    /** Adds an entry to the order's purchase management history. */
    static void history(StubServer s, JsonObject purchase, String action, String summary, String by) {
        String now = OrderRoutes.now(s, AccountRoutes.str(purchase, "businessId"));
        JsonObject item = new JsonObject();
        item.addProperty("action", action);
        item.addProperty("merchantId", by);
        item.addProperty("datetime", now);
        item.addProperty("actionSummary", summary);
        purchase.getAsJsonArray("purchaseManagement").add(item);
        purchase.addProperty("updatedDate", now);
    }

    /**
     * The business's terminal, if it is reachable; otherwise answers the gateway's error and returns null
     * (E7101 no terminal, E7102 terminal not reachable).
     */
    static JsonObject terminal(StubServer s, StubServer.Call call) throws IOException {
        JsonObject terminal = s.find(TERMINALS, "businessId", call.param(1));
        if (terminal == null) {
            call.error(404, "E7101", "No payment terminal is activated for this business");
            return null;
        }
        if (!"ONLINE".equals(AccountRoutes.str(terminal, "status"))) {
            call.error(503, "E7102", "The payment terminal " + AccountRoutes.str(terminal, "terminalId") + " is not reachable");
            return null;
        }
        return terminal;
    }

    private static void answerNow(StubServer s, StubServer.Call call, JsonObject purchase, BigDecimal amount) throws IOException {
        JsonObject transaction = charge(s, call, purchase, amount);
        if (transaction == null) {
            return;
        }
        if (!"SUCCESS".equals(AccountRoutes.str(transaction.getAsJsonObject("paymentStatus"), "status"))) {
            call.error(402, "E7103", AccountRoutes.str(transaction.getAsJsonObject("paymentStatus"), "errorMessage"));
            return;
        }
        call.ok(answer(s, transaction));
    }

    private static void invoke(StubServer s, StubServer.Call call, JsonObject purchase, BigDecimal amount) throws IOException {
        JsonObject transaction = charge(s, call, purchase, amount);
        if (transaction != null) {
            JsonObject answer = new JsonObject();
            answer.add("correlationId", transaction.get("correlationId"));
            call.ok(answer);
        }
    }

    /**
     * The terminal takes the payment: the card held to it pays the amount (a gift card from its balance)
     * or is declined. Records the gateway transaction (and on success the order's payment) and returns
     * it; null after answering an error.
     */
    private static JsonObject charge(StubServer s, StubServer.Call call, JsonObject purchase, BigDecimal amount) throws IOException {
        if (refuseAmount(call, purchase, amount)) {
            return null;
        }
        JsonObject terminal = terminal(s, call);
        if (terminal == null) {
            return null;
        }
        boolean giftCard = "true".equals(call.query.get("payByGiftCard"));
        String correlationId = "TC-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        String masked;
        String processor;
        String declined = null;
        if (giftCard) {
            JsonObject reader = s.find("giftCardReaders", "businessId", call.param(1));
            String number = reader == null ? null : AccountRoutes.str(reader, "presentedCard");
            JsonObject card = number == null ? null : s.find("giftCards", "cardNumber", number);
            if (card == null || !call.param(1).equals(AccountRoutes.str(card, "businessId"))) {
                call.error(404, "E7001", "No gift card of this business was read at the terminal");
                return null;
            }
            masked = "************" + number.substring(number.length() - 4);
            processor = "PREPAID";
            BigDecimal balance = OrderRoutes.dec(card, "balance");
            if ("VOIDED".equals(AccountRoutes.str(card, "status"))) {
                declined = "The gift card ending in " + number.substring(number.length() - 4) + " is voided";
            } else if (balance.compareTo(amount) < 0) {
                declined = "The gift card's balance of " + balance + " is less than " + amount;
            } else {
                card.addProperty("balance", balance.subtract(amount));
            }
        } else {
            JsonObject card = terminal.getAsJsonObject("presentedCard");
            masked = AccountRoutes.str(card, "maskedCardNumber");
            processor = AccountRoutes.str(card, "processor");
            if (!"APPROVED".equals(AccountRoutes.str(card, "response"))) {
                declined = "Card declined: " + AccountRoutes.str(card, "declineReason");
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", declined == null ? "SUCCESS" : "DECLINED");
        status.addProperty("errorMessage", declined);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("correlationId", correlationId);
        transaction.addProperty("businessId", call.param(1));
        transaction.addProperty("transactionId", AccountRoutes.str(purchase, "transactionId"));
        transaction.addProperty("amount", amount);
        transaction.add("paymentStatus", status);
        s.table(TERMINAL_TRANSACTIONS).add(transaction);
        if (declined == null) {
            JsonObject entry = entry(s, call, "terminal-pgw", amount, true);
            JsonObject details = new JsonObject();
            details.addProperty("maskedCardNumber", masked);
            details.addProperty("processor", processor);
            details.addProperty("refundMethodSupported", "CARD_PRESENT");
            details.addProperty("paymentGatewayCorrelationId", correlationId);
            details.add("deviceId", terminal.get("terminalId"));
            details.add("employeeId", entry.get("employeeId"));
            entry.add("terminalPaymentDetails", details);
            JsonObject summary = new JsonObject();
            summary.addProperty("paymentChannel", "terminal-pgw");
            summary.addProperty("processor", processor);
            summary.addProperty("localReferenceId", correlationId);
            summary.addProperty("refundMethodSupported", "CARD_PRESENT");
            addPayment(s, call, purchase, entry, summary);
        }
        return transaction;
    }

    /** The status of the order's terminal payment (the latest, or the one with that correlation id). */
    private static void status(StubServer s, StubServer.Call call, String correlationId) throws IOException {
        JsonObject purchase = OrderRoutes.purchase(s, call, call.param(3));
        if (purchase == null) {
            return;
        }
        JsonObject found = polled(s, call, TERMINAL_TRANSACTIONS, correlationId, "No terminal payment ");
        if (found != null) {
            call.ok(answer(s, found));
        }
    }

    /**
     * The order's latest terminal transaction of that table (or the one with that correlation id); null
     * after answering E7104 when there is none.
     */
    static JsonObject polled(StubServer s, StubServer.Call call, String table, String correlationId, String missing) throws IOException {
        JsonObject found = null;
        for (JsonElement element : s.table(table)) {
            JsonObject transaction = element.getAsJsonObject();
            if (call.param(3).equals(AccountRoutes.str(transaction, "transactionId"))
                    && (correlationId == null || correlationId.equals(AccountRoutes.str(transaction, "correlationId")))) {
                found = transaction;
            }
        }
        if (found == null) {
            call.error(404, "E7104", missing + (correlationId == null ? "" : correlationId + " ") + "for this order");
            return null;
        }
        return found;
    }

    /** TerminalPaymentResponse: the order as it is now, the correlation id and the payment's status. */
    private static JsonObject answer(StubServer s, JsonObject transaction) {
        JsonObject answer = new JsonObject();
        answer.add("purchaseEntry", s.find(OrderRoutes.PURCHASES, "transactionId", AccountRoutes.str(transaction, "transactionId")));
        answer.add("correlationId", transaction.get("correlationId"));
        answer.add("paymentStatus", transaction.get("paymentStatus"));
        return answer;
    }
}
