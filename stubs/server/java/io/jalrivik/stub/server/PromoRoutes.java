package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A business's promo plans (promo codes), as the app's promo screens list, create, edit and remove them
 * (PromoPlansAsyncTask, CreatePromoPlanAsyncTask, EditPromoPlanAsyncTask, DeletePromoPlanAsyncTask).
 * Records are kept in the "promoPlans" table in the shape of the app's PromoPlan.
 */
final class PromoRoutes {

    private static final String PLANS = "promoPlans";

    private PromoRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/mgmt/merchants/businesses/([^/]+)/promo/?", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            JsonArray plans = new JsonArray();
            for (JsonElement plan : s.table(PLANS)) {
                if (call.param(1).equals(AccountRoutes.str(plan.getAsJsonObject(), "businessId"))) {
                    plans.add(plan);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("promoPlans", plans);
            call.ok(answer);
        });

        s.route("POST", "/mgmt/merchants/businesses/([^/]+)/promo/create", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonObject plan = call.body().deepCopy();
            if (!valid(call, plan) || !uniqueCode(call, s, plan)) {
                return;
            }
            plan.addProperty("id", "PP-" + java.util.UUID.randomUUID().toString().substring(0, 8).toUpperCase());
            plan.addProperty("businessId", call.param(1));
            plan.addProperty("status", "ACTIVE");
            s.table(PLANS).add(plan);
            call.ok(plan);
        });

        s.route("POST", "/mgmt/merchants/businesses/([^/]+)/promo/update", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonObject plan = call.body().deepCopy();
            JsonObject stored = plan(s, call, AccountRoutes.str(plan, "id"));
            if (stored == null || !valid(call, plan) || !uniqueCode(call, s, plan)) {
                return;
            }
            for (String field : new String[]{"promoCode", "title", "description", "timezone", "promoCriteria", "promoPeriod"}) {
                stored.add(field, plan.get(field));
            }
            if (plan.has("status") && !plan.get("status").isJsonNull()) {
                stored.add("status", plan.get("status"));
            }
            call.ok(stored);
        });

        s.route("POST", "/mgmt/merchants/businesses/([^/]+)/promo/remove", call -> {
            if (AccountRoutes.business(s, call) == null) {
                return;
            }
            JsonObject stored = plan(s, call, AccountRoutes.str(call.body(), "promoPlanId"));
            if (stored != null) {
                s.table(PLANS).remove(stored);
                call.ok(stored);
            }
        });
    }

    /** The business's plan with that id, or null after answering E2502. */
    private static JsonObject plan(StubServer s, StubServer.Call call, String id) throws java.io.IOException {
        JsonObject plan = id == null ? null : s.find(PLANS, "id", id);
        if (plan == null || !call.param(1).equals(AccountRoutes.str(plan, "businessId"))) {
            call.error(404, "E2502", "Promo plan not found");
            return null;
        }
        return plan;
    }

    /**
     * A plan needs a code and a title, a period whose expiry follows its start, and either a whole-order
     * percentage (above 0, at most 100) or products with variant percentages; otherwise answers E2503.
     */
    private static boolean valid(StubServer.Call call, JsonObject plan) throws java.io.IOException {
        String problem = null;
        JsonObject criteria = object(plan, "promoCriteria");
        JsonObject rule = object(object(plan, "promoPeriod"), "expiryPromoRule");
        if (blank(AccountRoutes.str(plan, "promoCode")) || blank(AccountRoutes.str(plan, "title"))) {
            problem = "A promo code and a campaign name are required";
        } else if (rule == null || !before(AccountRoutes.str(rule, "startDate"), AccountRoutes.str(rule, "expiryDate"))) {
            problem = "The promo period must end after it starts";
        } else if (criteria == null) {
            problem = "The promo criteria are missing";
        } else if (object(criteria, "totalAmount") != null) {
            if (!percentage(object(criteria, "totalAmount"))) {
                problem = "The discount percentage must be above 0 and at most 100";
            }
        } else if (!products(criteria.get("eligibleProducts"))) {
            problem = "Choose the products of the promo and their discount percentages";
        }
        if (problem != null) {
            call.error(400, "E2503", problem);
        }
        return problem == null;
    }

    /** Promo codes are unique within a business; answers E2501 for another plan's code. */
    private static boolean uniqueCode(StubServer.Call call, StubServer s, JsonObject plan) throws java.io.IOException {
        for (JsonElement element : s.table(PLANS)) {
            JsonObject other = element.getAsJsonObject();
            if (call.param(1).equals(AccountRoutes.str(other, "businessId"))
                    && AccountRoutes.str(plan, "promoCode").equalsIgnoreCase(AccountRoutes.str(other, "promoCode"))
                    && !AccountRoutes.str(other, "id").equals(AccountRoutes.str(plan, "id"))) {
                call.error(409, "E2501", "The promo code " + AccountRoutes.str(plan, "promoCode") + " is already in use");
                return false;
            }
        }
        return true;
    }

    private static boolean products(JsonElement products) {
        if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0) {
            return false;
        }
        for (JsonElement product : products.getAsJsonArray()) {
            JsonElement variants = product.getAsJsonObject().get("variants");
            if (blank(AccountRoutes.str(product.getAsJsonObject(), "productId")) || variants == null
                    || !variants.isJsonArray() || variants.getAsJsonArray().size() == 0) {
                return false;
            }
            for (JsonElement variant : variants.getAsJsonArray()) {
                if (blank(AccountRoutes.str(variant.getAsJsonObject(), "sku")) || !percentage(variant.getAsJsonObject())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean percentage(JsonObject holder) {
        String value = AccountRoutes.str(holder, "percentage");
        if (value == null) {
            return false;
        }
        BigDecimal percentage = new BigDecimal(value);
        return percentage.signum() > 0 && percentage.compareTo(BigDecimal.valueOf(100)) <= 0;
    }

    private static boolean before(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        try {
            return start != null && end != null && format.parse(start).before(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }

    private static JsonObject object(JsonObject holder, String field) {
        JsonElement element = holder == null ? null : holder.get(field);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
