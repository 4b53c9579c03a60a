package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Gift cards as GiftCardsActivity and GiftCardsViewModel use them: the platform's lookup of a business's
 * gift card transactions, the sale (a purchase of a custom "Gift Card" item) that pays for an issue or a
 * top-up and its completion, and the payment gateway's gift card calls (issue, top-up, their voids, balance
 * check), which work on the card held to the business's gift card terminal.
 *
 * Tables: "giftCards" (card number, balance, status ACTIVE/VOIDED), "giftCardEntries" (the app's GiftCardItem
 * plus the business and card number), "giftCardReaders" (per business, the card presented at its terminal:
 * a newly issued card stays there) and "purchases" (the sales).
 */
final class GiftCardRoutes {

    private static final String CARDS = "giftCards";
    private static final String ENTRIES = "giftCardEntries";
    private static final String READERS = "giftCardReaders";
    private static final String PURCHASES = "purchases";
    private static final String PGW = "/pgw/gift-cards/business/([^/]+)/device/([^/]+)";

    private GiftCardRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/mgmt/merchants/businesses/([^/]+)/gift-cards/lookup/start/(\\d+)/limit/(\\d+)", call -> {
            if (giftCardBusiness(s, call) == null) {
                return;
            }
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement element : s.table(ENTRIES)) {
                if (call.param(1).equals(AccountRoutes.str(element.getAsJsonObject(), "businessId"))) {
                    entries.add(element.getAsJsonObject());
                }
            }
            entries.sort((a, b) -> created(b).compareTo(created(a)));
            JsonArray page = new JsonArray();
            for (JsonObject entry : StubServer.page(entries, call.param(2), call.param(3))) {
                page.add(item(entry));
            }
            JsonObject answer = new JsonObject();
            answer.add("giftCards", page);
            call.ok(answer);
        });

        s.route("GET", PGW + "/balance-check/invoke", call -> {
            JsonObject business = giftCardBusiness(s, call);
            JsonObject card = business == null ? null : presentedCard(s, call);
            if (card == null) {
                return;
            }
            if ("VOIDED".equals(AccountRoutes.str(card, "status"))) {
                call.error(409, "E7002", "The gift card ending in " + lastFour(card) + " is voided");
                return;
            }
            JsonObject balance = new JsonObject();
            balance.add("balance", card.get("balance"));
            String number = AccountRoutes.str(card, "cardNumber");
            balance.addProperty("maskedCardNumber", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
            JsonObject answer = new JsonObject();
            answer.add("giftCardBalance", balance);
            call.ok(answer);
        });

        s.route("GET", PGW + "/transaction/([^/]+)/issue/invoke", call -> {
            JsonObject business = giftCardBusiness(s, call);
            JsonObject sale = business == null ? null : sale(s, call, "ISSUE");
            if (sale == null) {
                return;
            }
            String number = String.format("6036710000%06d", 400001 + s.table(CARDS).size());
            JsonObject card = new JsonObject();
            card.addProperty("businessId", call.param(1));
            card.addProperty("cardNumber", number);
            card.add("balance", sale.get("totalAmount"));
            card.addProperty("status", "ACTIVE");
            s.table(CARDS).add(card);
            reader(s, call.param(1)).addProperty("presentedCard", number);
            call.ok(entry(s, business, sale, card, "ISSUE"));
        });

        s.route("GET", PGW + "/transaction/([^/]+)/top-up/invoke", call -> {
            JsonObject business = giftCardBusiness(s, call);
            JsonObject sale = business == null ? null : sale(s, call, "TOP_UP");
            JsonObject card = sale == null ? null : presentedCard(s, call);
            if (card == null) {
                return;
            }
            if ("VOIDED".equals(AccountRoutes.str(card, "status"))) {
                call.error(409, "E7002", "The gift card ending in " + lastFour(card) + " is voided and cannot be topped up");
                return;
            }
            card.addProperty("balance", card.get("balance").getAsBigDecimal().add(sale.get("totalAmount").getAsBigDecimal()));
            call.ok(entry(s, business, sale, card, "TOP_UP"));
        });

        s.route("GET", PGW + "/transaction/([^/]+)/issue/void/invoke", call -> voidEntry(s, call, "ISSUE"));
        s.route("GET", PGW + "/transaction/([^/]+)/top-up/void/invoke", call -> voidEntry(s, call, "TOP_UP"));
    }

    /**
     * Voids the issue (the card with it: no balance left) or the top-up (its amount leaves the card) made
     * by the transaction; a voided transaction can't be voided again.
     */
    private static void voidEntry(StubServer s, StubServer.Call call, String type) throws IOException {
        if (giftCardBusiness(s, call) == null) {
            return;
        }
        JsonObject entry = null;
        for (JsonElement element : s.table(ENTRIES)) {
            JsonObject candidate = element.getAsJsonObject();
            if (call.param(3).equals(AccountRoutes.str(candidate, "transactionId"))
                    && call.param(1).equals(AccountRoutes.str(candidate, "businessId"))) {
                entry = candidate;
            }
        }
        if (entry == null || !type.equals(AccountRoutes.str(entry, "type"))) {
            call.error(404, "E2301", "No gift card " + (type.equals("ISSUE") ? "issue" : "top-up") + " for this transaction");
            return;
        }
        if ("VOIDED".equals(AccountRoutes.str(entry, "status"))) {
            call.error(409, "E7003", "The gift card transaction is already voided");
            return;
        }
        JsonObject card = s.find(CARDS, "cardNumber", AccountRoutes.str(entry, "cardNumber"));
        if (type.equals("ISSUE")) {
            card.addProperty("status", "VOIDED");
            card.addProperty("balance", BigDecimal.ZERO);
        } else {
            BigDecimal balance = card.get("balance").getAsBigDecimal().subtract(entry.get("amount").getAsBigDecimal());
            if ("VOIDED".equals(AccountRoutes.str(card, "status"))) {
                call.error(409, "E7002", "The gift card ending in " + lastFour(card) + " is voided");
                return;
            }
            if (balance.signum() < 0) {
                call.error(409, "E7005", "The top-up has already been spent from the card");
                return;
            }
            card.addProperty("balance", balance);
        }
        entry.addProperty("status", "VOIDED");
        JsonObject answer = new JsonObject();
        answer.add("giftCardEntry", item(entry));
        call.ok(answer);
    }

    /** Records the card's new issue or top-up paid by the sale; answers the gateway's giftCardEntry. */
    private static JsonObject entry(StubServer s, JsonObject business, JsonObject sale, JsonObject card, String type) {
        JsonObject entry = new JsonObject();
        entry.add("businessId", business.get("businessId"));
        entry.add("cardNumber", card.get("cardNumber"));
        entry.add("transactionId", sale.get("transactionId"));
        entry.addProperty("lastFourDigits", lastFour(card));
        entry.add("amount", sale.get("totalAmount"));
        entry.addProperty("type", type);
        entry.addProperty("status", "ISSUED");
        entry.addProperty("createdDate", now(business));
        s.table(ENTRIES).add(entry);
        JsonObject answer = new JsonObject();
        answer.add("giftCardEntry", item(entry));
        return answer;
    }

    /**
     * The gift card sale of the path's transaction, of that type (GIFT_CARD_PURCHASE_TYPE), paid and not used
     * for a card yet; otherwise answers the error and returns null.
     */
    private static JsonObject sale(StubServer s, StubServer.Call call, String type) throws IOException {
        JsonObject sale = purchase(s, call, call.param(3));
        if (sale == null) {
            return null;
        }
        String saleType = null;
        JsonElement infos = sale.get("additionalInfo");
        if (infos != null && infos.isJsonArray()) {
            for (JsonElement info : infos.getAsJsonArray()) {
                if ("GIFT_CARD_PURCHASE_TYPE".equals(AccountRoutes.str(info.getAsJsonObject(), "name"))) {
                    saleType = AccountRoutes.str(info.getAsJsonObject(), "value");
                }
            }
        }
        if (!type.equals(saleType)) {
            call.error(400, "E7006", "The transaction is not a gift card " + (type.equals("ISSUE") ? "issue" : "top-up") + " sale");
            return null;
        }
        if (!"PAID_FULLY".equals(AccountRoutes.str(sale, "paymentStatus"))) {
            call.error(402, "E7007", "The gift card sale has not been paid");
            return null;
        }
        if (s.find(ENTRIES, "transactionId", call.param(3)) != null) {
            call.error(409, "E7004", "The transaction has already been used for a gift card");
            return null;
        }
        return sale;
    }

    private static JsonObject purchase(StubServer s, StubServer.Call call, String transactionId) throws IOException {
        JsonObject purchase = s.find(PURCHASES, "transactionId", transactionId);
        if (purchase == null || !call.param(1).equals(AccountRoutes.str(purchase, "businessId"))) {
            call.error(404, "E2301", "Transaction record not found");
            return null;
        }
        return purchase;
    }

    /** The card held to the business's gift card terminal, or null after answering E7001. */
    private static JsonObject presentedCard(StubServer s, StubServer.Call call) throws IOException {
        String number = AccountRoutes.str(reader(s, call.param(1)), "presentedCard");
        JsonObject card = number == null ? null : s.find(CARDS, "cardNumber", number);
        if (card == null || !call.param(1).equals(AccountRoutes.str(card, "businessId"))) {
            call.error(404, "E7001", "No gift card of this business was read at the terminal");
            return null;
        }
        return card;
    }

    private static JsonObject reader(StubServer s, String businessId) {
        JsonObject reader = s.find(READERS, "businessId", businessId);
        if (reader == null) {
            reader = new JsonObject();
            reader.addProperty("businessId", businessId);
            s.table(READERS).add(reader);
        }
        return reader;
    }

    /** The business of the path, if the caller may open it and it has the gift card add-on. */
    private static JsonObject giftCardBusiness(StubServer s, StubServer.Call call) throws IOException {
        JsonObject business = AccountRoutes.business(s, call);
        if (business != null && !AccountRoutes.hasAddOn(business, "TALBEVIO_GIFT_CARDS")) {
            call.error(403, "E2412", "Gift cards are not activated for this business");
            return null;
        }
        return business;
    }

    /** An entry in the shape of the app's GiftCardItem. */
    private static JsonObject item(JsonObject entry) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"transactionId", "lastFourDigits", "amount", "type", "status", "createdDate"}) {
            item.add(field, entry.get(field));
        }
        return item;
    }

    private static OffsetDateTime created(JsonObject entry) {
        return OffsetDateTime.parse(AccountRoutes.str(entry, "createdDate"));
    }

    private static String lastFour(JsonObject card) {
        String number = AccountRoutes.str(card, "cardNumber");
        return number.substring(number.length() - 4);
    }

    private static String now(JsonObject business) {
        return ZonedDateTime.now(ZoneId.of(AccountRoutes.str(business, "timezone")))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    /**
     * The sale of a gift card issue or top-up (POST .../purchases with custom purchases only, handed on by
     * CatalogRoutes): custom items priced by the merchant, which become the order's entries.
     */
    static void createCustomPurchase(StubServer s, StubServer.Call call) throws java.io.IOException {
        JsonObject business = AccountRoutes.business(s, call);
        if (business == null) {
            return;
        }
        JsonObject request = call.body();
        JsonArray items = request.has("customPurchases") ? request.getAsJsonArray("customPurchases") : new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray entries = new JsonArray();
        for (JsonElement item : items) {
            JsonObject custom = item.getAsJsonObject();
            BigDecimal price = custom.get("price").getAsBigDecimal();
            int quantity = custom.get("quantity").getAsInt();
            if (price.signum() <= 0 || quantity <= 0) {
                call.error(400, "E2303", "Each item needs a price and a quantity above zero");
                return;
            }
            total = total.add(price.multiply(BigDecimal.valueOf(quantity)));
            JsonObject entry = new JsonObject();
            entry.addProperty("lineItemId", UUID.randomUUID().toString());
            entry.add("productName", custom.get("name"));
            entry.add("variantPrice", custom.get("price"));
            entry.addProperty("count", quantity);
            entry.add("itemPrice", custom.get("price"));
            entry.addProperty("productTaxPercentage", 0);
            entries.add(entry);
        }
        if (items.size() == 0) {
            call.error(400, "E2303", "The purchase has no items");
            return;
        }
        JsonObject currency = new JsonObject();
        currency.add("code", business.get("currency"));
        currency.addProperty("symbol", java.util.Currency.getInstance(AccountRoutes.str(business, "currency")).getSymbol());
        JsonObject purchase = new JsonObject();
        purchase.addProperty("orderNumber", String.format(java.util.Locale.ROOT, "G-%04d", s.table(PURCHASES).size() + 1));
        purchase.add("paymentMethod", request.get("paymentMethod"));
        purchase.add("collectionMethod", request.get("collectionMethod"));
        purchase.add("collectionInfo", request.get("collectionInfo"));
        purchase.add("additionalInfo", request.get("additionalInfo"));
        purchase.add("purchaseEntries", entries);
        purchase.add("currency", currency);
        purchase.addProperty("subTotalAmount", total);
        purchase.addProperty("totalAmount", total);
        purchase = OrderRoutes.newPurchase(s, call.param(1), purchase);
        s.table(PURCHASES).add(purchase);
        call.ok(purchase);
    }
}
