package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Reports and tip cash-outs: the sales report of a period (SalesSummaryActivity's SalesReportResponse),
 * the end-of-day mark (MarkEndOfDayAsyncTask), and the tip balance, cash-outs and their history
 * (DashboardPage2Fragment, CashOutHistoryActivity). The item sales report reads the purchase lookup of
 * OrderRoutes.
 *
 * A sale is a paid order (payment status PAID_FULLY, PARTIALLY_REFUNDED or REFUNDED) with a payment, net of
 * its refunds, grouped by how it was paid as PurchaseOrderReportSummaryHelper groups it: "Cash", the card
 * processor's name (VISA, Mastercard, American Express, Discover, Stripe, Gift Card, ...) or "Not Specified".
 * A sales report considers the sales from the last end-of-day mark inside its period on.
 * The tip balance is the tips of the paid orders (PAID_FULLY or PARTIALLY_REFUNDED) less the earlier
 * cash-outs; a cash-out of more than the balance is refused.
 *
 * Tables: "endOfDayMarks" (businessId, markedDate, markedBy) and "cashOuts" (businessId, cashOutId and
 * the app's CashOutResponse: amount, currency, purchaseDate = when, userId = who).
 */
final class ReportRoutes {

    static final String END_OF_DAY = "endOfDayMarks";
    static final String CASH_OUTS = "cashOuts";
    private static final String BUSINESS = "/mgmt/merchants/businesses/([^/]+)";
    private static final List<String> SALE = Arrays.asList("PAID_FULLY", "PARTIALLY_REFUNDED", "REFUNDED");
    private static final List<String> TIPPED = Arrays.asList("PAID_FULLY", "PARTIALLY_REFUNDED");
    private static final String CASH = "Cash";
    private static final String NOT_SPECIFIED = "Not Specified";

    private ReportRoutes() {
    }

    static void register(StubServer s) {
        // ?startDate=..&endDate=.. (the platform's date form)
        s.route("GET", BUSINESS + "/purchases/reports/sales", call -> {
            if (business(s, call, "JALRIVIK_REPORTING") == null) {
                return;
            }
            if (!call.query.containsKey("startDate") || !call.query.containsKey("endDate")) {
                call.error(400, "E400", "A sales report needs a startDate and an endDate");
                return;
            }
            OffsetDateTime start = OrderRoutes.date(call.query.get("startDate"));
            OffsetDateTime end = OrderRoutes.date(call.query.get("endDate"));
            for (JsonElement element : s.table(END_OF_DAY)) {
                JsonObject mark = element.getAsJsonObject();
                OffsetDateTime marked = OrderRoutes.date(AccountRoutes.str(mark, "markedDate"));
                if (call.param(1).equals(AccountRoutes.str(mark, "businessId")) && marked.isAfter(start) && !marked.isAfter(end)) {
                    start = marked;
                }
            }
            Map<String, BigDecimal> byType = new TreeMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject purchase : OrderRoutes.purchasesOf(s, call.param(1))) {
                OffsetDateTime placed = OrderRoutes.date(AccountRoutes.str(purchase, "purchaseDate"));
                JsonObject payment = object(purchase, "payment");
                if (placed.isBefore(start) || !placed.isBefore(end) || payment == null
                        || !SALE.contains(AccountRoutes.str(purchase, "paymentStatus"))) {
                    continue;
                }
                BigDecimal amount = OrderRoutes.dec(purchase, "totalAmount").subtract(OrderRoutes.dec(object(purchase, "refund"), "amount"));
                byType.merge(type(payment), amount, BigDecimal::add);
                total = total.add(amount);
            }
            JsonObject salesByType = new JsonObject();
            if (byType.containsKey(CASH)) {
                salesByType.addProperty(CASH, byType.remove(CASH));
            }
            BigDecimal notSpecified = byType.remove(NOT_SPECIFIED);
            byType.forEach(salesByType::addProperty);
            if (notSpecified != null) {
                salesByType.addProperty(NOT_SPECIFIED, notSpecified);
            }
            JsonObject report = new JsonObject();
            report.add("salesByType", salesByType);
            report.addProperty("totalSales", total);
            report.addProperty("consideredStartDate", start.format(OrderRoutes.DATE));
            report.addProperty("consideredEndDate", end.format(OrderRoutes.DATE));
            call.ok(report);
        });

        // closes the business day now; answers the mark's time
        s.route("GET", BUSINESS + "/reporting/markEndOfDay", call -> {
            if (business(s, call, "JALRIVIK_REPORTING") == null) {
                return;
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("businessId", call.param(1));
            mark.addProperty("markedDate", OrderRoutes.now(s, call.param(1)));
            mark.addProperty("markedBy", OrderRoutes.who(call.session()));
            s.table(END_OF_DAY).add(mark);
            call.ok(new JsonPrimitive(AccountRoutes.str(mark, "markedDate")));
        });

        // the tip balance, with the last cash-out's time and who made it
        s.route("GET", BUSINESS + "/cashout", call -> {
            JsonObject business = business(s, call, "JALRIVIK_TIPPING");
            if (business == null) {
                return;
            }
            List<JsonObject> cashOuts = cashOutsOf(s, call.param(1));
            JsonObject balance = new JsonObject();
            balance.addProperty("amount", balance(s, call.param(1)));
            balance.add("currency", currency(business));
            if (!cashOuts.isEmpty()) {
                balance.add("purchaseDate", cashOuts.get(0).get("purchaseDate"));
                balance.add("userId", cashOuts.get(0).get("userId"));
            }
            call.ok(balance);
        });

        // CashOutRequest {"amount"}: answers the cash-out
        s.route("POST", BUSINESS + "/cashout", call -> {
            JsonObject business = business(s, call, "JALRIVIK_TIPPING");
            if (business == null) {
                return;
            }
            BigDecimal amount = OrderRoutes.cents(OrderRoutes.dec(call.body(), "amount"));
            BigDecimal balance = balance(s, call.param(1));
            if (amount.signum() <= 0) {
                call.error(400, "E400", "A cash-out needs an amount above zero");
                return;
            }
            if (amount.compareTo(balance) > 0) {
                call.error(409, "E2801", "The tip balance is " + balance + "; " + amount + " can't be cashed out");
                return;
            }
            JsonObject cashOut = new JsonObject();
            cashOut.addProperty("cashOutId", UUID.randomUUID().toString());
            cashOut.addProperty("businessId", call.param(1));
            cashOut.addProperty("amount", amount);
            cashOut.add("currency", currency(business));
            cashOut.addProperty("purchaseDate", OrderRoutes.now(s, call.param(1)));
            cashOut.addProperty("userId", OrderRoutes.who(call.session()));
            s.table(CASH_OUTS).add(cashOut);
            call.ok(cashOut);
        });

        // CashOutHistoryResponse, newest first
        s.route("GET", BUSINESS + "/cashout/lookup/start/(\\d+)/limit/(\\d+)", call -> {
            if (business(s, call, "JALRIVIK_TIPPING") == null) {
                return;
            }
            List<JsonObject> cashOuts = cashOutsOf(s, call.param(1));
            JsonArray page = new JsonArray();
            StubServer.page(cashOuts, call.param(2), call.param(3)).forEach(page::add);
            JsonObject answer = new JsonObject();
            answer.add("cashOutEntries", page);
            call.ok(answer);
        });
    }

    /** The path's business if the caller may open it and it has the add-on, or null after answering the refusal. */
    private static JsonObject business(StubServer s, StubServer.Call call, String addOn) throws IOException {
        JsonObject business = AccountRoutes.business(s, call);
        if (business != null && !AccountRoutes.hasAddOn(business, addOn)) {
            call.error(403, "E403", addOn + " is not activated for this business");
            return null;
        }
        return business;
    }

    /** How a sale was paid, named as PurchaseOrderReportSummaryHelper names it. */
    private static String type(JsonObject payment) {
        if ("cash".equals(AccountRoutes.str(payment, "paymentChannel"))) {
            return CASH;
        }
        String processor = AccountRoutes.str(payment, "processor");
        if (processor == null) {
            return NOT_SPECIFIED;
        }
        switch (processor) {
            case "M/C":
                return "Mastercard";
            case "AMEX":
                return "American Express";
            case "DCVR":
                return "Discover";
            case "PrePaid":
                return "Gift Card";
            default:
                return processor;
        }
    }

    private static BigDecimal balance(StubServer s, String businessId) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject purchase : OrderRoutes.purchasesOf(s, businessId)) {
            if (TIPPED.contains(AccountRoutes.str(purchase, "paymentStatus"))) {
                balance = balance.add(OrderRoutes.dec(object(purchase, "tip"), "amount"));
            }
        }
        for (JsonObject cashOut : cashOutsOf(s, businessId)) {
            balance = balance.subtract(OrderRoutes.dec(cashOut, "amount"));
        }
        return OrderRoutes.cents(balance);
    }

    private static List<JsonObject> cashOutsOf(StubServer s, String businessId) {
        List<JsonObject> cashOuts = new ArrayList<>();
        for (JsonElement element : s.table(CASH_OUTS)) {
            if (businessId.equals(AccountRoutes.str(element.getAsJsonObject(), "businessId"))) {
                cashOuts.add(element.getAsJsonObject());
            }
        }
        cashOuts.sort(Comparator.comparing((JsonObject cashOut) -> OrderRoutes.date(AccountRoutes.str(cashOut, "purchaseDate"))).reversed());
        return cashOuts;
    }

    private static JsonObject currency(JsonObject business) {
        String code = AccountRoutes.str(business, "currency");
        JsonObject currency = new JsonObject();
        currency.addProperty("code", code);
        currency.addProperty("symbol", java.util.Currency.getInstance(code).getSymbol(java.util.Locale.US));
        return currency;
    }

    private static JsonObject object(JsonObject object, String field) {
        return object != null && object.has(field) && object.get(field).isJsonObject() ? object.getAsJsonObject(field) : null;
    }
}
