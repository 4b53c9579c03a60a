package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The business catalog (categories, product tags, products with variants, add-on groups and taxes),
 * its visibility switches, and the register's bill: checkBill, purchases and promo code reservations.
 * Products name their add-on groups and taxes by id ({"groupId": ...}, {"id": ...}); the catalog
 * answer expands them as the app's Product/AddOn/TaxItem. Bills are computed here from the catalog's
 * prices, never taken from the caller: per line, inclusive taxes are taken out of the price, exclusive
 * taxes are charged on the rest, a dependent tax also on the taxes it depends on; each tax is summed
 * unrounded over the lines and rounded half up once. An order's recalculation and a refund of its items
 * compute its taxes the same way (lines, charge).
 */
final class CatalogRoutes {

    private static final String BASE = "/mgmt/merchants/businesses/([^/]+)";

    private CatalogRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", BASE + "/catalog", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            String id = call.param(1);
            JsonArray products = new JsonArray();
            for (JsonObject product : of(s, "catalogProducts", id)) {
                products.add(expand(s, business, product));
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", strip(of(s, "catalogCategories", id)));
            answer.add("products", products);
            answer.add("productTags", strip(of(s, "catalogTags", id)));
            call.ok(answer);
        });

        s.route("GET", BASE + "/addonGroups", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("addonGroupList", strip(of(s, "addonGroups", call.param(1))));
            call.ok(answer);
        });

        s.route("GET", BASE + "/taxes", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonArray taxes = new JsonArray();
            for (JsonObject tax : of(s, "taxes", call.param(1))) {
                JsonObject item = new JsonObject();
                for (String field : new String[] {"id", "name", "rate", "includedInPrice"}) {
                    item.add(field, tax.get(field));
                }
                taxes.add(item);
            }
            call.ok(taxes);
        });

        s.route("PATCH", BASE + "/products/([^/]+)", call -> patch(s, call, "catalogProducts", "productId", "/active"));
        s.route("PATCH", BASE + "/categories/([^/]+)", call -> patch(s, call, "catalogCategories", "categoryId", "/active"));
        // an add-on group: "/active" switches the group, "/addons" replaces its options (with their switches)
        s.route("PUT", BASE + "/addonGroups/([^/]+)", call -> patch(s, call, "addonGroups", "groupId", "/active", "/addons"));

        s.route("POST", BASE + "/purchases/checkBill", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business != null) {
                JsonObject bill = bill(s, call, business, call.body(), false);
                if (bill != null) {
                    call.ok(bill);
                }
            }
        });

        s.route("POST", BASE + "/purchases", call -> {
            if (!call.body().has("purchases") && call.body().has("customPurchases")) {
                GiftCardRoutes.createCustomPurchase(s, call);
                return;
            }
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            JsonObject bill = bill(s, call, business, call.body(), true);
            if (bill == null) {
                return;
            }
            bill.addProperty("orderNumber", String.format(Locale.ROOT, "R-%04d", of(s, "purchases", call.param(1)).size() + 1));
            bill.addProperty("purchaseStatus", "ACCEPTED");
            JsonObject purchase = OrderRoutes.newPurchase(s, call.param(1), bill);
            s.table("purchases").add(purchase);
            call.ok(purchase);
        });

        // an order edited in the register: same bill, same order
        s.route("PUT", BASE + "/purchases/([^/]+)/update", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            JsonObject purchase = s.find("purchases", "transactionId", call.param(2));
            if (purchase == null || !call.param(1).equals(AccountRoutes.str(purchase, "businessId"))) {
                call.error(404, "E3001", "Purchase not found");
                return;
            }
            JsonObject bill = bill(s, call, business, call.body(), true);
            if (bill != null) {
                bill.add("purchaseEntries", OrderRoutes.purchaseEntries(bill.getAsJsonArray("purchaseEntries")));
                for (Map.Entry<String, JsonElement> field : bill.entrySet()) {
                    purchase.add(field.getKey(), field.getValue());
                }
                purchase.addProperty("pendingAmount", purchase.get("totalAmount").getAsDouble());
                purchase.addProperty("updatedDate", OrderRoutes.now(s, call.param(1)));
                call.ok(purchase);
            }
        });

        s.route("POST", BASE + "/promo/reserve", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            JsonObject body = call.body();
            JsonObject plan = promoPlan(s, call.param(1), AccountRoutes.str(body, "promoCode"));
            if (plan == null) {
                call.error(400, "E3501", "This promo code is not valid or has expired");
                return;
            }
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement element : array(body, "lineItems")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject product = product(s, call.param(1), AccountRoutes.str(line, "productId"));
                if (product == null || variant(product, AccountRoutes.str(line, "variantId")) == null) {
                    call.error(400, "E3001", "Unknown product in the reservation");
                    return;
                }
                amount = amount.add(line.get("price").getAsBigDecimal().multiply(line.get("quantity").getAsBigDecimal()));
            }
            if (!body.has("amount") || amount.subtract(body.get("amount").getAsBigDecimal()).abs().compareTo(new BigDecimal("0.01")) > 0) {
                call.error(400, "E3502", "The reservation amount does not add up to its line items");
                return;
            }
            BigDecimal minimum = plan.getAsJsonObject("promoCriteria").has("minimumTotalAmount")
                    ? plan.getAsJsonObject("promoCriteria").get("minimumTotalAmount").getAsBigDecimal() : BigDecimal.ZERO;
            if (amount.compareTo(minimum) < 0) {
                call.error(400, "E3503", "The order is below this promo code's minimum of " + minimum.toPlainString());
                return;
            }
            JsonObject reservation = new JsonObject();
            reservation.addProperty("transactionId", "PR-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
            reservation.addProperty("businessId", call.param(1));
            reservation.addProperty("promoCode", plan.get("promoCode").getAsString());
            reservation.addProperty("status", "RESERVED");
            s.table("promoReservations").add(reservation);
            JsonObject answer = new JsonObject();
            answer.add("transactionId", reservation.get("transactionId"));
            call.ok(answer);
        });

        s.route("DELETE", BASE + "/promo/reserve/([^/]+)", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonObject reservation = reservation(s, call.param(1), call.param(2));
            if (reservation == null) {
                call.error(404, "E3504", "No such promo reservation");
                return;
            }
            s.table("promoReservations").remove(reservation);
            call.ok(new JsonObject());
        });
    }

    /** A product as the catalog answers it: prices in the business currency, add-on groups and taxes expanded. */
    private static JsonObject expand(StubServer s, JsonObject business, JsonObject stored) {
        JsonObject product = stored.deepCopy();
        product.remove("businessId");
        JsonObject currency = currency(business);
        for (JsonElement type : product.getAsJsonObject("variants").getAsJsonArray("types")) {
            type.getAsJsonObject().getAsJsonObject("price").add("currency", currency);
        }
        JsonArray addOns = new JsonArray();
        for (JsonObject group : groups(s, stored)) {
            JsonObject addOn = new JsonObject();
            for (String field : new String[] {"groupId", "name", "mandatory", "maxSelectionsAllowed", "active"}) {
                addOn.add(field, group.get(field));
            }
            JsonArray types = new JsonArray();
            for (JsonObject option : options(group)) {
                JsonObject type = option.deepCopy();
                type.getAsJsonArray("subTypes").get(0).getAsJsonObject().getAsJsonObject("price").add("currency", currency);
                types.add(type);
            }
            addOn.add("types", types);
            if (types.size() > 0) {
                addOns.add(addOn);
            }
        }
        product.add("addOns", addOns);
        JsonArray taxes = new JsonArray();
        for (JsonObject tax : taxes(s, stored)) {
            JsonObject item = tax.deepCopy();
            item.remove("businessId");
            taxes.add(item);
        }
        product.add("taxes", taxes);
        return product;
    }

    /** The active add-on groups a product names. */
    private static List<JsonObject> groups(StubServer s, JsonObject product) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement ref : array(product, "addOns")) {
            JsonObject group = find(s, "addonGroups", "groupId", product.get("businessId").getAsString(), AccountRoutes.str(ref.getAsJsonObject(), "groupId"));
            if (group != null && group.get("active").getAsBoolean()) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The options of a group that are switched on. */
    private static List<JsonObject> options(JsonObject group) {
        List<JsonObject> options = new ArrayList<>();
        for (JsonElement option : array(group, "addons")) {
            JsonObject subType = option.getAsJsonObject().getAsJsonArray("subTypes").get(0).getAsJsonObject();
            if (!subType.has("active") || subType.get("active").getAsBoolean()) {
                options.add(option.getAsJsonObject());
            }
        }
        return options;
    }

    private static List<JsonObject> taxes(StubServer s, JsonObject product) {
        List<JsonObject> taxes = new ArrayList<>();
        for (JsonElement ref : array(product, "taxes")) {
            JsonObject tax = find(s, "taxes", "id", product.get("businessId").getAsString(), AccountRoutes.str(ref.getAsJsonObject(), "id"));
            if (tax != null) {
                taxes.add(tax);
            }
        }
        return taxes;
    }

    /** JSON Patch "replace" of the listed paths of one record of the caller's business. */
    private static void patch(StubServer s, StubServer.Call call, String table, String idField, String... paths) throws java.io.IOException {
        if (AccountRoutes.business(s, call) == null) {
            return;
        }
        JsonObject record = find(s, table, idField, call.param(1), call.param(2));
        if (record == null) {
            call.error(404, "E3001", "Not found: " + call.param(2));
            return;
        }
        JsonArray operations = call.bodyArray();
        for (JsonElement element : operations) {
            JsonObject operation = element.getAsJsonObject();
            String path = AccountRoutes.str(operation, "path");
            if (!"replace".equals(AccountRoutes.str(operation, "op")) || !java.util.Arrays.asList(paths).contains(path)) {
                call.error(400, "E400", "Unsupported patch " + operation);
                return;
            }
            if ("/addons".equals(path) && !sameOptions(record, operation.getAsJsonArray("value"))) {
                call.error(400, "E400", "The add-on options do not belong to this group");
                return;
            }
        }
        for (JsonElement element : operations) {
            JsonObject operation = element.getAsJsonObject();
            record.add(AccountRoutes.str(operation, "path").substring(1), operation.get("value"));
        }
        JsonObject answer = record.deepCopy();
        answer.remove("businessId");
        call.ok(answer);
    }

    private static boolean sameOptions(JsonObject group, JsonArray options) {
        List<String> skus = new ArrayList<>();
        for (JsonElement option : array(group, "addons")) {
            skus.add(option.getAsJsonObject().getAsJsonArray("subTypes").get(0).getAsJsonObject().get("sku").getAsString());
        }
        if (options.size() != skus.size()) {
            return false;
        }
        for (JsonElement option : options) {
            for (JsonElement subType : option.getAsJsonObject().getAsJsonArray("subTypes")) {
                if (!skus.contains(AccountRoutes.str(subType.getAsJsonObject(), "sku"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The bill of a purchase request in the shape of PurchaseOrderSingleResponse, or null after
     * answering the error (unknown or hidden product, variant or add-on, unknown promo reservation).
     */
    private static JsonObject bill(StubServer s, StubServer.Call call, JsonObject business, JsonObject request, boolean consumePromo) throws java.io.IOException {
        String businessId = call.param(1);
        List<String> exempted = strings(request, "exemptedTaxIds");
        List<Line> lines = new ArrayList<>();
        JsonArray entries = new JsonArray();
        for (JsonElement element : array(request, "purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            JsonObject product = product(s, businessId, AccountRoutes.str(purchase, "productId"));
            JsonObject variant = product == null ? null : variant(product, AccountRoutes.str(purchase, "variantId"));
            if (variant == null || !product.get("active").getAsBoolean()) {
                call.error(400, "E3001", "Product not available: " + AccountRoutes.str(purchase, "productId"));
                return null;
            }
            int count = purchase.get("count").getAsInt();
            if (count < 1) {
                call.error(400, "E400", "Count must be at least 1");
                return null;
            }
            long unit = cents(variant.getAsJsonObject("price").get("amount").getAsBigDecimal());
            JsonArray addOns = new JsonArray();
            for (String sku : strings(purchase, "addOnSubTypeIds")) {
                JsonObject addOn = addOn(s, product, sku);
                if (addOn == null) {
                    call.error(400, "E3002", "Add-on not available: " + sku);
                    return null;
                }
                unit += cents(addOn.get("addOnPrice").getAsBigDecimal());
                addOns.add(addOn);
            }
            lines.add(line(s, business, product, unit * count, exempted, request));
            JsonObject entry = new JsonObject();
            entry.add("lineItemId", purchase.get("lineItemId"));
            entry.add("cartItemId", purchase.get("cartItemId"));
            entry.add("productId", product.get("productId"));
            entry.add("productName", product.get("name"));
            entry.add("variantId", variant.get("sku"));
            entry.add("variantName", variant.get("name"));
            entry.add("variantPrice", variant.getAsJsonObject("price").get("amount"));
            entry.add("addOns", addOns);
            entry.addProperty("count", count);
            entry.addProperty("itemPrice", amount(unit));
            entries.add(entry);
        }
        if (lines.isEmpty()) {
            call.error(400, "E3003", "The order has no items");
            return null;
        }

        long subtotal = 0;
        for (Line line : lines) {
            subtotal += line.total;
        }
        JsonObject promo = null;
        long discount = 0;
        String reservationId = AccountRoutes.str(request, "promoReservationId");
        if (reservationId != null && !reservationId.isEmpty()) {
            JsonObject reservation = reservation(s, businessId, reservationId);
            JsonObject plan = reservation == null ? null : promoPlan(s, businessId, AccountRoutes.str(reservation, "promoCode"));
            if (plan == null) {
                call.error(400, "E3504", "The promo code reservation is unknown or has expired");
                return null;
            }
            discount = Math.min(subtotal, discount(plan, lines, array(request, "purchases")));
            promo = new JsonObject();
            promo.add("promoCode", plan.get("promoCode"));
            promo.add("promoTitle", plan.get("title"));
            promo.addProperty("amount", amount(discount));
            if (consumePromo) {
                reservation.addProperty("status", "USED");
            }
        }

        BigDecimal multiplier = charge(lines, discount);
        JsonArray summary = summary(lines);
        JsonObject taxTotal = taxTotal(summary, new JsonObject());
        long exclusive = cents(taxTotal.getAsJsonObject("exclusiveTax").get("amount").getAsBigDecimal());
        long discounted = multiplier.multiply(BigDecimal.valueOf(subtotal)).setScale(0, RoundingMode.HALF_UP).longValueExact();
        long serviceCharge = AccountRoutes.str(business, "serviceChargePercentage") == null ? 0
                : new BigDecimal(AccountRoutes.str(business, "serviceChargePercentage")).multiply(BigDecimal.valueOf(discounted))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValueExact();
        long tip = request.has("tipAmount") ? cents(request.get("tipAmount").getAsBigDecimal()) : 0;
        if (tip < 0) {
            call.error(400, "E400", "The tip can't be negative");
            return null;
        }

        JsonObject bill = new JsonObject();
        bill.addProperty("businessId", businessId);
        bill.add("purchaseEntries", entries);
        bill.add("currency", currency(business));
        bill.add("collectionMethod", request.get("collectionMethod"));
        bill.add("pickupMethodSubtype", request.get("pickupMethodSubtype"));
        bill.add("paymentMethod", request.get("paymentMethod"));
        bill.add("collectionInfo", request.get("collectionInfo"));
        bill.add("additionalComments", request.get("additionalComments"));
        bill.addProperty("subTotalAmount", amount(subtotal));
        bill.add("tax", taxTotal);
        bill.add("taxSummary", summary);
        JsonArray exemptedTaxes = new JsonArray();
        for (String id : exempted) {
            JsonObject tax = find(s, "taxes", "id", businessId, id);
            if (tax != null) {
                JsonObject item = new JsonObject();
                item.add("id", tax.get("id"));
                item.add("name", tax.get("name"));
                item.addProperty("percentage", tax.get("rate").getAsDouble());
                exemptedTaxes.add(item);
            }
        }
        bill.add("exemptedTaxes", exemptedTaxes);
        if (promo != null) {
            bill.add("promo", promo);
        }
        // the platform always answers the service charge, $0 when the business charges none
        JsonObject charge = new JsonObject();
        charge.addProperty("amount", amount(serviceCharge));
        bill.add("serviceCharge", charge);
        if (tip > 0) {
            JsonObject tipAmount = new JsonObject();
            tipAmount.addProperty("amount", amount(tip));
            bill.add("tip", tipAmount);
        }
        bill.addProperty("totalAmount", amount(discounted + exclusive + serviceCharge + tip));
        return bill;
    }

    /**
     * The lines of a stored order (its recalculation, a refund of its items): each entry's price less its own
     * discount, charged the taxes its product carries, less the order's exempted taxes, with the order's
     * discount and promo shared over them (charge).
     */
    static List<Line> lines(StubServer s, JsonObject purchase) {
        String businessId = AccountRoutes.str(purchase, "businessId");
        JsonObject business = s.find("businesses", "businessId", businessId);
        List<String> exempted = new ArrayList<>();
        for (JsonElement tax : array(purchase, "exemptedTaxes")) {
            exempted.add(AccountRoutes.str(tax.getAsJsonObject(), "id"));
        }
        List<Line> lines = new ArrayList<>();
        for (JsonElement element : purchase.getAsJsonArray("purchaseEntries")) {
            JsonObject entry = element.getAsJsonObject();
            long total = cents(entry.get("itemPrice").getAsBigDecimal().multiply(entry.get("count").getAsBigDecimal()));
            if (entry.has("discount") && entry.get("discount").isJsonObject()) {
                total -= cents(entry.getAsJsonObject("discount").get("amount").getAsBigDecimal());
            }
            lines.add(line(s, business, product(s, businessId, AccountRoutes.str(entry, "productId")), total, exempted, purchase));
        }
        long discount = 0;
        for (String field : new String[]{"discount", "promo"}) {
            if (purchase.has(field) && purchase.get(field).isJsonObject()) {
                discount += cents(purchase.getAsJsonObject(field).get("amount").getAsBigDecimal());
            }
        }
        charge(lines, discount);
        return lines;
    }

    /** A line of that price charged the product's taxes (not exempted, for the order's collection method), else the business tax. */
    private static Line line(StubServer s, JsonObject business, JsonObject product, long total, List<String> exempted, JsonObject order) {
        Line line = new Line(total);
        for (JsonObject tax : product == null ? new ArrayList<JsonObject>() : taxes(s, product)) {
            if (!exempted.contains(tax.get("id").getAsString()) && applies(tax, order)) {
                line.taxes.add(tax);
            }
        }
        if (line.taxes.isEmpty() && !exempted.contains("BUSINESS_TAX") && AccountRoutes.str(business, "taxPercentage") != null) {
            JsonObject tax = new JsonObject();
            tax.addProperty("id", "BUSINESS_TAX");
            tax.addProperty("name", "Business Tax");
            tax.add("rate", business.get("taxPercentage"));
            tax.addProperty("includedInPrice", false);
            line.taxes.add(tax);
        }
        return line;
    }

    /**
     * Shares the discount (cents) over the lines by their price and charges each line its taxes: inclusive
     * taxes are taken out of its discounted price, exclusive taxes are charged on the rest, a dependent tax
     * also on the line's taxes it depends on. Returns the share of their price the lines keep.
     */
    private static BigDecimal charge(List<Line> lines, long discount) {
        long subtotal = 0;
        for (Line line : lines) {
            subtotal += line.total;
        }
        BigDecimal multiplier = subtotal == 0 ? BigDecimal.ONE
                : BigDecimal.valueOf(subtotal - discount).divide(BigDecimal.valueOf(subtotal), 5, RoundingMode.HALF_UP);
        for (Line line : lines) {
            line.price = multiplier.multiply(BigDecimal.valueOf(line.total)).setScale(0, RoundingMode.HALF_UP);
            BigDecimal divisor = BigDecimal.ONE;
            for (JsonObject tax : line.taxes) {
                if (tax.get("includedInPrice").getAsBoolean()) {
                    BigDecimal base = BigDecimal.ONE;
                    for (String dependsOn : strings(tax, "dependsOnTaxIds")) {
                        JsonObject other = taxOf(line, dependsOn);
                        base = other == null ? base : base.add(fraction(other));
                    }
                    divisor = divisor.add(fraction(tax).multiply(base));
                }
            }
            BigDecimal taxable = line.price.divide(divisor, 5, RoundingMode.HALF_UP);
            Map<String, BigDecimal> levelOne = new LinkedHashMap<>();
            for (JsonObject tax : line.taxes) {
                if (strings(tax, "dependsOnTaxIds").isEmpty()) {
                    levelOne.put(tax.get("id").getAsString(), fraction(tax).multiply(taxable));
                }
            }
            line.charges.putAll(levelOne);
            for (JsonObject tax : line.taxes) {
                if (!strings(tax, "dependsOnTaxIds").isEmpty()) {
                    BigDecimal base = taxable;
                    for (String dependsOn : strings(tax, "dependsOnTaxIds")) {
                        if (levelOne.containsKey(dependsOn)) {
                            base = base.add(levelOne.get(dependsOn));
                        }
                    }
                    line.charges.put(tax.get("id").getAsString(), fraction(tax).multiply(base));
                }
            }
        }
        return multiplier;
    }

    /** The lines' charges as TaxSummary: each tax summed unrounded over the lines and rounded half up once. */
    static JsonArray summary(List<Line> lines) {
        Map<String, BigDecimal> charges = new LinkedHashMap<>();
        Map<String, JsonObject> rates = new LinkedHashMap<>();
        for (Line line : lines) {
            for (JsonObject tax : line.taxes) {
                String id = tax.get("id").getAsString();
                charges.merge(id, line.charges.get(id), BigDecimal::add);
                rates.put(id, tax);
            }
        }
        JsonArray summary = new JsonArray();
        for (Map.Entry<String, BigDecimal> charge : charges.entrySet()) {
            JsonObject tax = rates.get(charge.getKey());
            JsonObject item = new JsonObject();
            item.add("id", tax.get("id"));
            item.add("name", tax.get("name"));
            item.addProperty("rate", tax.get("rate").getAsString());
            item.addProperty("amount", amount(charge.getValue().setScale(0, RoundingMode.HALF_UP).longValueExact()).toPlainString());
            item.addProperty("taxDependencyLevel", strings(tax, "dependsOnTaxIds").isEmpty() ? 1 : 2);
            item.addProperty("includedInPrice", tax.get("includedInPrice").getAsBoolean());
            summary.add(item);
        }
        return summary;
    }

    /** Sets the order's tax (TaxTotal) from its tax summary: the amount, its types, the exclusive and inclusive amounts. */
    static JsonObject taxTotal(JsonArray summary, JsonObject taxTotal) {
        long inclusive = 0;
        long exclusive = 0;
        for (JsonElement element : summary) {
            long cents = cents(element.getAsJsonObject().get("amount").getAsBigDecimal());
            if (element.getAsJsonObject().get("includedInPrice").getAsBoolean()) {
                inclusive += cents;
            } else {
                exclusive += cents;
            }
        }
        taxTotal.addProperty("amount", amount(inclusive + exclusive));
        taxTotal.addProperty("taxTypes", inclusive == 0 ? "EXCLUSIVE" : exclusive == 0 ? "INCLUSIVE" : "MIXED");
        JsonObject exclusiveTax = new JsonObject();
        exclusiveTax.addProperty("amount", amount(exclusive));
        taxTotal.add("exclusiveTax", exclusiveTax);
        JsonObject inclusiveTax = new JsonObject();
        inclusiveTax.addProperty("amount", amount(inclusive));
        taxTotal.add("inclusiveTax", inclusiveTax);
        return taxTotal;
    }

    /** A promo's discount in cents: its percentage of the subtotal plus its per-variant percentages. */
    private static long discount(JsonObject plan, List<Line> lines, JsonArray purchases) {
        JsonObject criteria = plan.getAsJsonObject("promoCriteria");
        BigDecimal discount = BigDecimal.ZERO;
        if (criteria.has("totalAmount")) {
            long subtotal = 0;
            for (Line line : lines) {
                subtotal += line.total;
            }
            discount = criteria.getAsJsonObject("totalAmount").get("percentage").getAsBigDecimal()
                    .multiply(BigDecimal.valueOf(subtotal)).divide(BigDecimal.valueOf(100));
        }
        for (JsonElement eligible : array(criteria, "eligibleProducts")) {
            for (JsonElement variant : array(eligible.getAsJsonObject(), "variants")) {
                for (int i = 0; i < purchases.size(); i++) {
                    JsonObject purchase = purchases.get(i).getAsJsonObject();
                    if (AccountRoutes.str(eligible.getAsJsonObject(), "productId").equals(AccountRoutes.str(purchase, "productId"))
                            && AccountRoutes.str(variant.getAsJsonObject(), "sku").equals(AccountRoutes.str(purchase, "variantId"))) {
                        discount = discount.add(variant.getAsJsonObject().get("percentage").getAsBigDecimal()
                                .multiply(BigDecimal.valueOf(lines.get(i).total)).divide(BigDecimal.valueOf(100)));
                    }
                }
            }
        }
        return discount.setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    /** An active promo plan of the business with that code, within its period. */
    private static JsonObject promoPlan(StubServer s, String businessId, String code) {
        for (JsonObject plan : of(s, "promoPlans", businessId)) {
            if (plan.get("promoCode").getAsString().equalsIgnoreCase(String.valueOf(code).trim())
                    && "ACTIVE".equals(AccountRoutes.str(plan, "status")) && inPeriod(plan)) {
                return plan;
            }
        }
        return null;
    }

    private static boolean inPeriod(JsonObject plan) {
        JsonObject rule = plan.has("promoPeriod") ? plan.getAsJsonObject("promoPeriod").getAsJsonObject("expiryPromoRule") : null;
        if (rule == null) {
            return true;
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        ZonedDateTime now = ZonedDateTime.now();
        return !now.isBefore(ZonedDateTime.parse(rule.get("startDate").getAsString(), format))
                && now.isBefore(ZonedDateTime.parse(rule.get("expiryDate").getAsString(), format));
    }

    private static JsonObject reservation(StubServer s, String businessId, String id) {
        JsonObject reservation = find(s, "promoReservations", "transactionId", businessId, id);
        return reservation != null && "RESERVED".equals(AccountRoutes.str(reservation, "status")) ? reservation : null;
    }

    private static boolean applies(JsonObject tax, JsonObject request) {
        List<String> restricted = strings(tax, "restrictedCollectionMethods");
        return restricted.isEmpty() || restricted.contains(AccountRoutes.str(request, "collectionMethod"))
                || restricted.contains(AccountRoutes.str(request, "pickupMethodSubtype"));
    }

    private static JsonObject taxOf(Line line, String id) {
        for (JsonObject tax : line.taxes) {
            if (tax.get("id").getAsString().equals(id)) {
                return tax;
            }
        }
        return null;
    }

    private static BigDecimal fraction(JsonObject tax) {
        return new BigDecimal(tax.get("rate").getAsString()).divide(BigDecimal.valueOf(100));
    }

    private static JsonObject product(StubServer s, String businessId, String productId) {
        return find(s, "catalogProducts", "productId", businessId, productId);
    }

    private static JsonObject variant(JsonObject product, String sku) {
        for (JsonElement type : product.getAsJsonObject("variants").getAsJsonArray("types")) {
            if (type.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                return type.getAsJsonObject();
            }
        }
        return null;
    }

    /** The chosen add-on option as PurchaseEntries' AddOns, if the product offers it now. */
    private static JsonObject addOn(StubServer s, JsonObject product, String sku) {
        for (JsonObject group : groups(s, product)) {
            for (JsonObject option : options(group)) {
                JsonObject subType = option.getAsJsonArray("subTypes").get(0).getAsJsonObject();
                if (subType.get("sku").getAsString().equals(sku)) {
                    JsonObject addOn = new JsonObject();
                    addOn.add("addOnName", group.get("name"));
                    addOn.add("addOnTypeName", option.get("name"));
                    addOn.add("addOnSubTypeName", subType.get("name"));
                    addOn.add("addOnSubTypeId", subType.get("sku"));
                    addOn.add("addOnPrice", subType.getAsJsonObject("price").get("amount"));
                    return addOn;
                }
            }
        }
        return null;
    }

    private static JsonObject currency(JsonObject business) {
        JsonObject currency = new JsonObject();
        String code = AccountRoutes.str(business, "currency");
        currency.addProperty("code", code);
        currency.addProperty("symbol", java.util.Currency.getInstance(code).getSymbol(Locale.US));
        return currency;
    }

    private static long cents(BigDecimal amount) {
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static BigDecimal amount(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    private static List<JsonObject> of(StubServer s, String table, String businessId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : s.table(table)) {
            if (businessId.equals(AccountRoutes.str(element.getAsJsonObject(), "businessId"))) {
                records.add(element.getAsJsonObject());
            }
        }
        return records;
    }

    private static JsonObject find(StubServer s, String table, String field, String businessId, String value) {
        for (JsonObject record : of(s, table, businessId)) {
            if (value != null && value.equals(AccountRoutes.str(record, field))) {
                return record;
            }
        }
        return null;
    }

    private static JsonArray strip(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            JsonObject copy = record.deepCopy();
            copy.remove("businessId");
            array.add(copy);
        }
        return array;
    }

    private static JsonArray array(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    private static List<String> strings(JsonObject object, String field) {
        List<String> strings = new ArrayList<>();
        for (JsonElement element : array(object, field)) {
            strings.add(element.getAsString());
        }
        return strings;
    }

    /** One purchased line: its price in cents, the taxes it is charged, its discounted price and each tax's charge on it (cents, unrounded). */
    static final class Line {
        final long total;
        final List<JsonObject> taxes = new ArrayList<>();
        BigDecimal price;
        final Map<String, BigDecimal> charges = new LinkedHashMap<>();

        Line(long total) {
            this.total = total;
        }
    }
}
