package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The orders of a business as the order list, the token search, the order detail and the pending order
 * polling read and change them: lookups by status, dates and token, one order, JSON-patch changes
 * (status, merchant note, additional info, order and item discounts), a promo code applied to an order
 * and notifications to an order's customer. Orders are kept in the "purchases" table in the JSON shape
 * of the app's PurchaseOrderSingleResponse; the server recomputes their amounts when discounts change.
 * The package-private helpers (purchase, purchasesOf, newPurchase, changeStatus, recalculate, now, dec, cents) are meant
 * for the other order routes (payments, refunds, reports) and the routes that create orders (register, gift cards).
 */
final class OrderRoutes {

    static final String PURCHASES = "purchases";
    static final String NOTIFICATIONS = "consumerNotifications";
    /** The platform's date form, e.g. 2024-05-17T12:48:00-0400. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateTimeFormatter PROMO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final Pattern DATE_VALUE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{4}");
    private static final Pattern ENTRY_DISCOUNT = Pattern.compile("/purchaseEntries/(\\d+)/discount");
    private static final String BUSINESS = "/mgmt/merchants/businesses/([^/]+)";
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal CENT = new BigDecimal("0.01");

    /**
     * The statuses an order may move to from each status, as the app's order screens offer them; a
     * pending order is also closed at once (completed when paid, voided when part-paid) by the clear
     * order list (OrderStatusChangeNetworkTaskConverter).
     */
    private static final Map<String, List<String>> NEXT = new HashMap<>();

    static {
        NEXT.put("PENDING", Arrays.asList("ACCEPTED", "REJECTED", "COMPLETED", "VOID"));
        NEXT.put("ACCEPTED", Arrays.asList("READY", "COMPLETED", "VOID"));
        NEXT.put("READY", Arrays.asList("COMPLETED", "VOID"));
        NEXT.put("COMPLETED", Arrays.asList("VOID"));
        NEXT.put("REJECTED", new ArrayList<>());
        NEXT.put("VOID", new ArrayList<>());
    }

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        // the order list's tabs, the token search and the pending order polling:
        // ?purchaseStatuses=A,B[&startDate=..&endDate=..][&orderNumber=..], newest first
        s.route("GET", BUSINESS + "/purchases/lookup/start/(\\d+)/limit/(\\d+)", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            List<String> statuses = call.query.containsKey("purchaseStatuses")
                    ? Arrays.asList(call.query.get("purchaseStatuses").split(",")) : new ArrayList<>(NEXT.keySet());
            for (String status : statuses) {
                if (!NEXT.containsKey(status)) {
                    call.error(400, "E400", "Unknown purchase status " + status);
                    return;
                }
            }
            OffsetDateTime start = call.query.containsKey("startDate") ? date(call.query.get("startDate")) : null;
            OffsetDateTime end = call.query.containsKey("endDate") ? date(call.query.get("endDate")) : null;
            String orderNumber = call.query.get("orderNumber");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject purchase : purchasesOf(s, call.param(1))) {
                OffsetDateTime placed = date(AccountRoutes.str(purchase, "purchaseDate"));
                if (statuses.contains(AccountRoutes.str(purchase, "purchaseStatus"))
                        && (start == null || !placed.isBefore(start)) && (end == null || !placed.isAfter(end))
                        && (orderNumber == null || orderNumber.equals(AccountRoutes.str(purchase, "orderNumber")))) {
                    found.add(purchase);
                }
            }
            found.sort(Comparator.comparing((JsonObject purchase) -> date(AccountRoutes.str(purchase, "purchaseDate"))).reversed());
            JsonArray page = new JsonArray();
            StubServer.page(found, call.param(2), call.param(3)).forEach(page::add);
            JsonObject answer = new JsonObject();
            answer.add("purchases", page);
            call.ok(answer);
        });

        s.route("GET", BUSINESS + "/purchases/([^/]+)", call -> {
            JsonObject purchase = purchase(s, call, call.param(2));
            if (purchase != null) {
                call.ok(purchase);
            }
        });

        // JSON-patch changes: [{"op": "replace", "path": "/purchaseStatus", "value": "ACCEPTED"}, ...];
        // answers {"purchase": ...}. PUT from the order screens, PATCH from the polling and mobile number.
        StubServer.Handler patch = call -> {
            JsonObject purchase = purchase(s, call, call.param(2));
            if (purchase == null) {
                return;
            }
            JsonObject changed = purchase.deepCopy();
            for (JsonElement element : patches(call)) {
                JsonObject change = element.getAsJsonObject();
                String refusal = apply(s, call, changed, change);
                if (refusal != null) {
                    return;
                }
            }
            purchase.keySet().retainAll(changed.keySet());
            for (Entry<String, JsonElement> field : changed.entrySet()) {
                purchase.add(field.getKey(), field.getValue());
            }
            JsonObject answer = new JsonObject();
            answer.add("purchase", purchase);
            call.ok(answer);
        };
        s.route("PUT", BUSINESS + "/purchases/([^/]+)", patch);
        s.route("PATCH", BUSINESS + "/purchases/([^/]+)", patch);

        // a promo code applied to an open, unpaid order (PromoCodeReservation); answers the order
        s.route("POST", BUSINESS + "/purchases/([^/]+)/promo", call -> {
            JsonObject purchase = purchase(s, call, call.param(2));
            if (purchase == null) {
                return;
            }
            String refusal = discountRefusal(purchase);
            if (refusal == null && (dec(purchase.getAsJsonObject("discount"), "amount").signum() > 0 || lineDiscounts(purchase).signum() > 0)) {
                refusal = "This order is already discounted";
            }
            if (refusal != null) {
                call.error(409, "E2303", refusal);
                return;
            }
            JsonObject body = call.body();
            BigDecimal subTotal = dec(purchase, "subTotalAmount");
            if (body.has("amount") && dec(body, "amount").subtract(subTotal).abs().compareTo(CENT) > 0) {
                call.error(400, "E400", "The order's amount is " + subTotal);
                return;
            }
            JsonObject plan = promoPlan(s, call.param(1), AccountRoutes.str(body, "promoCode"));
            if (plan == null) {
                call.error(400, "EAP0110", "This promo code is not valid");
                return;
            }
            if (!promoRunning(plan)) {
                call.error(400, "EAP0112", "This promo code has expired or can no longer be used");
                return;
            }
            JsonObject criteria = plan.getAsJsonObject("promoCriteria");
            if (criteria.has("minimumTotalAmount") && subTotal.compareTo(dec(criteria, "minimumTotalAmount")) < 0) {
                call.error(400, "EAP0110", "The order is below the promo's minimum amount of " + dec(criteria, "minimumTotalAmount"));
                return;
            }
            BigDecimal amount = promoAmount(purchase, criteria);
            if (amount.signum() == 0) {
                call.error(400, "EAP0110", "No item of this order is eligible for this promo code");
                return;
            }
            JsonObject promo = new JsonObject();
            promo.add("promoCode", plan.get("promoCode"));
            promo.add("promoTitle", plan.get("title"));
            promo.addProperty("amount", amount);
            purchase.add("promo", promo);
            recalculate(s, purchase);
            purchase.addProperty("updatedDate", now(s, call.param(1)));
            call.ok(purchase);
        });

        // a message to the customer of one of the business's orders (PushNotificationRequest)
        s.route("POST", BUSINESS + "/notifications/users/([^/]+)", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonObject body = call.body();
            String userId = call.param(2);
            String correlationId = AccountRoutes.str(body, "correlationId");
            boolean customer = false;
            boolean correlated = correlationId == null;
            for (JsonObject purchase : purchasesOf(s, call.param(1))) {
                if (userId.equals(AccountRoutes.str(purchase, "userId"))) {
                    customer = true;
                    correlated |= correlationId != null && correlationId.equals(AccountRoutes.str(purchase, "transactionId"));
                }
            }
            if (!customer) {
                call.error(404, "E2501", "No customer " + userId + " has ordered from this business");
                return;
            }
            if (!correlated) {
                call.error(404, "E2301", "No order " + correlationId + " of this customer");
                return;
            }
            String message = AccountRoutes.str(body, "message");
            if (message == null || message.trim().isEmpty()) {
                call.error(400, "E400", "A notification needs a message");
                return;
            }
            JsonObject notification = new JsonObject();
            notification.addProperty("businessId", call.param(1));
            notification.addProperty("userId", userId);
            notification.add("event", body.get("event"));
            notification.addProperty("message", message);
            notification.addProperty("correlationId", correlationId);
            notification.addProperty("sentBy", who(call.session()));
            notification.addProperty("sentDate", now(s, call.param(1)));
            s.table(NOTIFICATIONS).add(notification);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Success");
            call.ok(answer);
        });
    }

    /**
     * The order with that transaction id of the path's business (first parameter), if the caller may open
     * the business; otherwise answers the platform's error (see AccountRoutes.business; E2301 for an order
     * the business doesn't have) and returns null.
     */
    static JsonObject purchase(StubServer s, StubServer.Call call, String transactionId) throws IOException {
        if (AccountRoutes.business(s, call) == null) {
            return null;
        }
        for (JsonObject purchase : purchasesOf(s, call.param(1))) {
            if (transactionId.equals(AccountRoutes.str(purchase, "transactionId"))) {
                return purchase;
            }
        }
        call.error(404, "E2301", "No order " + transactionId + " in this business");
        return null;
    }

    static List<JsonObject> purchasesOf(StubServer s, String businessId) {
        List<JsonObject> purchases = new ArrayList<>();
        for (JsonElement element : s.table(PURCHASES)) {
            if (businessId.equals(AccountRoutes.str(element.getAsJsonObject(), "businessId"))) {
                purchases.add(element.getAsJsonObject());
            }
        }
        return purchases;
    }

    /**
     * A new order of the business in the platform's full shape (the fields every order it returns carries,
     * as data-orders.json's orders have them): a walk-in order placed now, pending and unpaid (a walk-in sale
     * has no consumer account: the platform names it ANONYMOUS_USER), with the given fields (those not null)
     * over it and its entries in the same shape. Every route that creates an order makes it here.
     */
    static JsonObject newPurchase(StubServer s, String businessId, JsonObject fields) {
        String now = now(s, businessId);
        JsonObject purchase = over("{userId: null, consumerName: 'ANONYMOUS_USER', consumerEmail: null, msisdn: null,"
                + " purchaseStatus: 'PENDING', requestChannel: 'WALK_IN_ORDER', collectionMethod: 'PICK_UP', pickupMethodSubtype: 'NONE',"
                + " purchaseEntries: [], discount: {percentage: 0, amount: 0}, serviceCharge: {percentage: 0, amount: 0, deliveryChargeForMerchant: 0},"
                + " additionalComments: null, merchantRemarks: null, additionalInfo: [], notificationManagement: [], refundable: false,"
                + " paymentEntries: [], purchaseManagement: [], subTotalAmount: 0, totalProductDiscountAmount: 0, taxSummary: [],"
                + " tax: {percentage: 0, amount: 0, taxTypes: 'EXCLUSIVE'}, totalAmount: 0, paymentStatus: 'PAYMENT_PENDING'}", fields);
        purchase.addProperty("transactionId", UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase(Locale.ROOT));
        purchase.addProperty("businessId", businessId);
        purchase.addProperty("purchaseDate", now);
        purchase.addProperty("updatedDate", now);
        purchase.add("purchaseEntries", purchaseEntries(purchase.getAsJsonArray("purchaseEntries")));
        purchase.add("pendingAmount", purchase.get("totalAmount"));
        return purchase;
    }

    /**
     * Order entries in the platform's full shape: each of its base variant unless named, as ordered in the first
     * serving, not refunded nor printed yet.
     */
    static JsonArray purchaseEntries(JsonArray given) {
        JsonArray entries = new JsonArray();
        for (JsonElement entry : given) {
            entries.add(over("{cartItemId: null, productId: null, variantId: null, variantName: '[base]', addOns: [], refundCount: 0,"
                    + " lineItemStatus: 'ORDERED', servingBatchNumber: 1, printed: false}", entry.getAsJsonObject()));
        }
        return entries;
    }

    private static JsonObject over(String defaults, JsonObject fields) {
        JsonObject object = JsonParser.parseString(defaults).getAsJsonObject();
        for (Entry<String, JsonElement> field : fields.entrySet()) {
            if (!field.getValue().isJsonNull()) {
                object.add(field.getKey(), field.getValue());
            }
        }
        return object;
    }

    static boolean canChange(String from, String to) {
        return NEXT.containsKey(from) && NEXT.get(from).contains(to);
    }

    /** Moves the order to that status and records who did it in its purchase management history. */
    static void changeStatus(StubServer s, JsonObject purchase, String status, String by) {
        String now = now(s, AccountRoutes.str(purchase, "businessId"));
        purchase.addProperty("purchaseStatus", status);
        purchase.addProperty("updatedDate", now);
        JsonObject entry = new JsonObject();
        entry.addProperty("action", status);
        entry.addProperty("merchantId", by);
        entry.addProperty("datetime", now);
        entry.addProperty("actionSummary", "Order " + status.toLowerCase());
        purchase.getAsJsonArray("purchaseManagement").add(entry);
    }

    /** Who the session is, as the order history records it: the merchant's email or the employee's name. */
    static String who(StubServer.Session session) {
        return session.clerk != null ? AccountRoutes.str(session.clerk, "userName") : session.email;
    }

    /** The current time in the business's time zone, in the platform's date form. */
    static String now(StubServer s, String businessId) {
        JsonObject business = s.find("businesses", "businessId", businessId);
        String zone = business == null ? null : AccountRoutes.str(business, "timezone");
        return OffsetDateTime.now(zone == null ? ZoneId.of("UTC") : ZoneId.of(zone)).withNano(0).format(DATE);
    }

    /** A date in the platform's form, with milliseconds (promo periods) or in ISO form. */
    static OffsetDateTime date(String value) {
        for (DateTimeFormatter form : new DateTimeFormatter[]{DATE, PROMO_DATE}) {
            try {
                return OffsetDateTime.parse(value, form);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return OffsetDateTime.parse(value);
    }

    /**
     * Recomputes an order's amounts from its entries: the subtotal (item price x count), the item, order
     * and promo discounts, its taxes as the bill computes them (each entry charged its product's taxes on its
     * share of the discounted amount, CatalogRoutes.lines), the service charge, delivery charge and tip,
     * the total and what is still to be paid.
     */
    static void recalculate(StubServer s, JsonObject purchase) {
        BigDecimal subTotal = BigDecimal.ZERO;
        for (JsonElement element : purchase.getAsJsonArray("purchaseEntries")) {
            JsonObject entry = element.getAsJsonObject();
            subTotal = subTotal.add(dec(entry, "itemPrice").multiply(dec(entry, "count")));
        }
        subTotal = cents(subTotal);
        BigDecimal orderDiscount = dec(purchase.getAsJsonObject("discount"), "amount");
        BigDecimal discounts = lineDiscounts(purchase).add(orderDiscount);
        BigDecimal promo = purchase.has("promo") && purchase.get("promo").isJsonObject()
                ? dec(purchase.getAsJsonObject("promo"), "amount") : BigDecimal.ZERO;
        BigDecimal taxable = subTotal.subtract(discounts).subtract(promo).max(BigDecimal.ZERO);

        purchase.add("taxSummary", CatalogRoutes.summary(CatalogRoutes.lines(s, purchase)));
        JsonObject tax = CatalogRoutes.taxTotal(purchase.getAsJsonArray("taxSummary"), purchase.getAsJsonObject("tax"));
        BigDecimal taxAmount = dec(tax.getAsJsonObject("exclusiveTax"), "amount");

        JsonObject serviceCharge = purchase.getAsJsonObject("serviceCharge");
        if (dec(serviceCharge, "percentage").signum() > 0) {
            serviceCharge.addProperty("amount", cents(taxable.multiply(dec(serviceCharge, "percentage")).divide(HUNDRED)));
        }
        BigDecimal charges = dec(serviceCharge, "amount");
        for (String field : new String[]{"deliveryCharge", "tip"}) {
            if (purchase.has(field) && purchase.get(field).isJsonObject()) {
                charges = charges.add(dec(purchase.getAsJsonObject(field), "amount"));
            }
        }
        BigDecimal total = cents(taxable.add(taxAmount).add(charges));
        purchase.addProperty("subTotalAmount", subTotal);
        purchase.addProperty("totalProductDiscountAmount", discounts);
        purchase.addProperty("totalAmount", total);

        String paymentStatus = AccountRoutes.str(purchase, "paymentStatus");
        boolean open = "PAYMENT_PENDING".equals(paymentStatus) || "PAID_PARTIALLY".equals(paymentStatus);
        purchase.addProperty("pendingAmount", open ? PaymentRoutes.pending(purchase) : BigDecimal.ZERO);
    }

    /**
     * The orders were recorded up to a moment, that of the newest pending order (new orders are the ones just
     * placed): the orders of the days before it (three days) are moved, every date of them, so that it was
     * placed a few minutes ago; the token search only looks at the last day. Orders outside those days keep
     * their dates. Called when the server loads its data.
     */
    static void rebaseDates(StubServer s) {
        OffsetDateTime recorded = null;
        for (JsonElement element : s.table(PURCHASES)) {
            JsonObject purchase = element.getAsJsonObject();
            OffsetDateTime placed = date(AccountRoutes.str(purchase, "purchaseDate"));
            if ("PENDING".equals(AccountRoutes.str(purchase, "purchaseStatus")) && (recorded == null || placed.isAfter(recorded))) {
                recorded = placed;
            }
        }
        if (recorded == null) {
            return;
        }
        Duration shift = Duration.between(recorded, OffsetDateTime.now().minusMinutes(7)).truncatedTo(ChronoUnit.MINUTES);
        for (JsonElement element : s.table(PURCHASES)) {
            JsonObject purchase = element.getAsJsonObject();
            OffsetDateTime placed = date(AccountRoutes.str(purchase, "purchaseDate"));
            if (placed.isAfter(recorded) || placed.isBefore(recorded.minusDays(3))) {
                continue;
            }
            JsonObject business = s.find("businesses", "businessId", AccountRoutes.str(purchase, "businessId"));
            String zone = business == null ? null : AccountRoutes.str(business, "timezone");
            shiftDates(purchase, shift, zone == null ? ZoneId.of("UTC") : ZoneId.of(zone));
        }
    }

    private static void shiftDates(JsonElement element, Duration shift, ZoneId zone) {
        if (element.isJsonObject()) {
            for (Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && DATE_VALUE.matcher(value.getAsString()).matches()) {
                    field.setValue(new JsonPrimitive(date(value.getAsString()).plus(shift).atZoneSameInstant(zone).format(DATE)));
                } else {
                    shiftDates(value, shift, zone);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                shiftDates(item, shift, zone);
            }
        }
    }

    /** Applies one JSON-patch change to the order; answers the refusal and returns it, or returns null. */
    private static String apply(StubServer s, StubServer.Call call, JsonObject purchase, JsonObject change) throws IOException {
        String op = AccountRoutes.str(change, "op");
        String path = String.valueOf(AccountRoutes.str(change, "path"));
        JsonElement value = change.has("value") ? change.get("value") : JsonNull.INSTANCE;
        if (!"add".equals(op) && !"replace".equals(op)) {
            return refuse(call, 400, "E400", "Unsupported change " + op + " " + path);
        }
        Matcher entryDiscount = ENTRY_DISCOUNT.matcher(path);
        if ("/purchaseStatus".equals(path)) {
            String from = AccountRoutes.str(purchase, "purchaseStatus");
            String to = value.isJsonNull() ? null : value.getAsString();
            if (!canChange(from, to)) {
                return refuse(call, 409, "E2302", "An order that is " + from + " can't become " + to);
            }
            String paymentStatus = AccountRoutes.str(purchase, "paymentStatus");
            if ("COMPLETED".equals(to) && ("PAYMENT_PENDING".equals(paymentStatus) || "PAID_PARTIALLY".equals(paymentStatus))) {
                return refuse(call, 409, "E2303", "Only a fully paid order can be completed");
            }
            changeStatus(s, purchase, to, who(call.session()));
        } else if ("/merchantRemarks".equals(path)) {
            purchase.add("merchantRemarks", value.isJsonNull() || value.getAsString().trim().isEmpty() ? JsonNull.INSTANCE : value);
            purchase.addProperty("updatedDate", now(s, call.param(1)));
        } else if ("/additionalInfo".equals(path)) {
            if (!value.isJsonArray()) {
                return refuse(call, 400, "E400", "The additional info is a list of name and value pairs");
            }
            for (JsonElement info : value.getAsJsonArray()) {
                if (!info.isJsonObject() || AccountRoutes.str(info.getAsJsonObject(), "name") == null) {
                    return refuse(call, 400, "E400", "Each additional info needs a name");
                }
            }
            purchase.add("additionalInfo", value);
            purchase.addProperty("updatedDate", now(s, call.param(1)));
        } else if ("/discount".equals(path) || entryDiscount.matches()) {
            JsonObject entry = null;
            if (entryDiscount.matches()) {
                int index = Integer.parseInt(entryDiscount.group(1));
                JsonArray entries = purchase.getAsJsonArray("purchaseEntries");
                if (index >= entries.size()) {
                    return refuse(call, 400, "E400", "The order has no entry " + index);
                }
                entry = entries.get(index).getAsJsonObject();
            }
            String refusal = discount(purchase, entry, value);
            if (refusal != null) {
                return refuse(call, 409, "E2304", refusal);
            }
            recalculate(s, purchase);
            purchase.addProperty("updatedDate", now(s, call.param(1)));
        } else {
            return refuse(call, 400, "E400", "Unsupported change " + op + " " + path);
        }
        return null;
    }

    private static String refuse(StubServer.Call call, int status, String code, String message) throws IOException {
        call.error(status, code, message);
        return message;
    }

    /**
     * Sets a manual discount ({"amount", "percentage"}) on the order (entry null: a percentage of its
     * subtotal) or on one of its entries (a percentage of the entry's price x count); returns why it
     * can't, or null.
     */
    private static String discount(JsonObject purchase, JsonObject entry, JsonElement value) {
        String refusal = discountRefusal(purchase);
        if (refusal != null) {
            return refusal;
        }
        if (!value.isJsonObject()) {
            return "A discount has an amount and a percentage";
        }
        BigDecimal percentage = dec(value.getAsJsonObject(), "percentage");
        BigDecimal amount = dec(value.getAsJsonObject(), "amount");
        if (percentage.signum() < 0 || percentage.compareTo(HUNDRED) > 0 || amount.signum() < 0) {
            return "A discount is between 0 and 100 %";
        }
        BigDecimal base;
        BigDecimal tolerance = CENT;
        if (entry == null) {
            if (lineDiscounts(purchase).signum() > 0) {
                return "This order has item discounts; an order discount can't be added";
            }
            base = dec(purchase, "subTotalAmount");
        } else {
            if (purchase.has("discounts") && purchase.get("discounts").isJsonArray() && purchase.getAsJsonArray("discounts").size() > 0) {
                return "This order has discounts; an item discount can't be added";
            }
            base = dec(entry, "itemPrice").multiply(dec(entry, "count"));
            tolerance = CENT.multiply(dec(entry, "count").max(BigDecimal.ONE));
        }
        BigDecimal expected = cents(base.multiply(percentage).divide(HUNDRED));
        if (amount.subtract(expected).abs().compareTo(tolerance) > 0) {
            return "A discount of " + percentage.stripTrailingZeros().toPlainString() + " % of " + cents(base) + " is " + expected + ", not " + amount;
        }
        JsonObject discount = new JsonObject();
        discount.addProperty("percentage", percentage);
        discount.addProperty("amount", cents(amount));
        if (entry == null) {
            purchase.add("discount", discount);
        } else if (amount.signum() == 0) {
            entry.remove("discount");
        } else {
            entry.add("discount", discount);
        }
        return null;
    }

    /** Why the order takes no discount or promo code (closed, paid or already promoted), or null. */
    private static String discountRefusal(JsonObject purchase) {
        String status = AccountRoutes.str(purchase, "purchaseStatus");
        if (!"PENDING".equals(status) && !"ACCEPTED".equals(status) && !"READY".equals(status)) {
            return "A " + status + " order can't be discounted";
        }
        if (!"PAYMENT_PENDING".equals(AccountRoutes.str(purchase, "paymentStatus"))) {
            return "A paid order can't be discounted";
        }
        if (purchase.has("promo") && purchase.get("promo").isJsonObject() && dec(purchase.getAsJsonObject("promo"), "amount").signum() > 0) {
            return "This order has a promo code; it can't take another discount";
        }
        return null;
    }

    private static BigDecimal lineDiscounts(JsonObject purchase) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : purchase.getAsJsonArray("purchaseEntries")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("discount") && entry.get("discount").isJsonObject()) {
                total = total.add(dec(entry.getAsJsonObject("discount"), "amount"));
            }
        }
        return total;
    }

    private static JsonObject promoPlan(StubServer s, String businessId, String promoCode) {
        for (JsonElement element : s.table("promoPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (businessId.equals(AccountRoutes.str(plan, "businessId")) && promoCode != null
                    && promoCode.equalsIgnoreCase(AccountRoutes.str(plan, "promoCode"))) {
                return plan;
            }
        }
        return null;
    }

    private static boolean promoRunning(JsonObject plan) {
        if (!"ACTIVE".equals(AccountRoutes.str(plan, "status"))) {
            return false;
        }
        JsonObject rule = plan.has("promoPeriod") ? plan.getAsJsonObject("promoPeriod").getAsJsonObject("expiryPromoRule") : null;
        OffsetDateTime now = OffsetDateTime.now();
        return rule == null || (!now.isBefore(date(AccountRoutes.str(rule, "startDate"))) && now.isBefore(date(AccountRoutes.str(rule, "expiryDate"))));
    }

    /** The promo's discount on the order: a percentage of the subtotal, or of the eligible products' entries. */
    private static BigDecimal promoAmount(JsonObject purchase, JsonObject criteria) {
        if (criteria.has("totalAmount") && criteria.get("totalAmount").isJsonObject()) {
            return cents(dec(purchase, "subTotalAmount").multiply(dec(criteria.getAsJsonObject("totalAmount"), "percentage")).divide(HUNDRED));
        }
        BigDecimal amount = BigDecimal.ZERO;
        if (criteria.has("eligibleProducts") && criteria.get("eligibleProducts").isJsonArray()) {
            for (JsonElement element : purchase.getAsJsonArray("purchaseEntries")) {
                JsonObject entry = element.getAsJsonObject();
                for (JsonElement product : criteria.getAsJsonArray("eligibleProducts")) {
                    if (!String.valueOf(AccountRoutes.str(entry, "productId")).equals(AccountRoutes.str(product.getAsJsonObject(), "productId"))) {
                        continue;
                    }
                    JsonArray variants = product.getAsJsonObject().getAsJsonArray("variants");
                    for (JsonElement variant : variants == null ? new JsonArray() : variants) {
                        String sku = AccountRoutes.str(variant.getAsJsonObject(), "sku");
                        if (sku == null || sku.equals(AccountRoutes.str(entry, "variantId"))) {
                            amount = amount.add(cents(dec(entry, "itemPrice").multiply(dec(entry, "count"))
                                    .multiply(dec(variant.getAsJsonObject(), "percentage")).divide(HUNDRED)));
                            break;
                        }
                    }
                }
            }
        }
        return amount;
    }

    private static JsonArray patches(StubServer.Call call) throws IOException {
        try (Reader reader = new InputStreamReader(call.exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            if (!body.isJsonArray()) {
                throw new IllegalArgumentException("A list of JSON-patch changes is expected");
            }
            return body.getAsJsonArray();
        }
    }

    static BigDecimal dec(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? BigDecimal.ZERO : new BigDecimal(value.getAsString());
    }

    static BigDecimal cents(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }
}
