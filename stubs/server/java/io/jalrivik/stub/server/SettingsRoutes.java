package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The settings screens' calls: JSON patches of the business (kitchen preparation estimation in the
 * store front configurations, the delivery time extension in the business manager configurations and
 * the delivery areas), and the open orders ClearOrderListActivity lists and closes (the purchases of
 * the orders area, served here only for the paths that screen calls).
 */
final class SettingsRoutes {

    /** Fields of a business its merchant can't change through a patch. */
    private static final List<String> FIXED_FIELDS = Arrays.asList("businessId", "activatedAddOns", "businessStatus", "status");

    private SettingsRoutes() {
    }

    static void register(StubServer s) {
        // a JSON patch of the business: [{"op": "add|replace|remove", "path": "/a/b", "value": ...}]; answers BusinessDetail
        s.route("PATCH", "/mgmt/merchants/businesses/([^/]+)", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            JsonObject patched = business.deepCopy();
            for (JsonElement element : call.bodyArray()) {
                String problem = apply(patched, element.getAsJsonObject());
                if (problem != null) {
                    call.error(400, "E400", problem + ": " + element);
                    return;
                }
            }
            String invalid = invalidBusiness(patched);
            if (invalid != null) {
                call.error(400, "E400", invalid);
                return;
            }
            for (String field : new ArrayList<>(business.keySet())) {
                business.remove(field);
            }
            for (Map.Entry<String, JsonElement> field : patched.entrySet()) {
                business.add(field.getKey(), field.getValue());
            }
            String id = business.get("businessId").getAsString();
            call.ok(AccountRoutes.detail(s, id, AccountRoutes.role(s, call.session(), business)));
        });
    }

    /** Applies one patch operation to the business; returns what is wrong with it, or null. */
    private static String apply(JsonObject business, JsonObject operation) {
        // Only add, replace and remove are handled here; the JSON Patch standard also defines
        // move, copy and test, which this stub answers as unsupported.
        String op = AccountRoutes.str(operation, "op");
        String path = AccountRoutes.str(operation, "path");
        if (path == null || !path.startsWith("/") || path.length() < 2) {
            return "A patch needs a path";
        }
        // Path tokens are split on "/" without decoding the standard's "~1" and "~0" escapes, so a
        // key holding "/" or "~" can't be reached.
        String[] keys = path.substring(1).split("/");
        if (FIXED_FIELDS.contains(keys[0])) {
            return "The business's " + keys[0] + " can't be changed";
        }
        JsonElement parent = business;
        for (int i = 0; i < keys.length - 1; i++) {
            parent = child(parent, keys[i]);
            if (parent == null) {
                return "No " + path + " in the business";
            }
        }
        String key = keys[keys.length - 1];
        JsonElement value = operation.get("value");
        boolean exists = child(parent, key) != null;
        if ("replace".equals(op) || "remove".equals(op)) {
            if (!exists) {
                return "No " + path + " in the business";
            }
        } else if (!"add".equals(op)) {
            return "Unsupported operation " + op;
        }
        if (parent.isJsonObject()) {
            if ("remove".equals(op)) {
                parent.getAsJsonObject().remove(key);
            } else {
                parent.getAsJsonObject().add(key, value);
            }
        } else if (parent.isJsonArray()) {
            JsonArray array = parent.getAsJsonArray();
            if ("add".equals(op) && "-".equals(key)) {
                array.add(value);
            } else if ("remove".equals(op)) {
                array.remove(Integer.parseInt(key));
            } else if ("replace".equals(op)) {
                array.set(Integer.parseInt(key), value);
            } else {
                // The standard lets add insert at an array index and shift the later elements;
                // this stub refuses any index other than "-".
                return "Only \"-\" adds to an array";
            }
        } else {
            return "No " + path + " in the business";
        }
        return null;
    }

    private static JsonElement child(JsonElement parent, String key) {
        if (parent != null && parent.isJsonObject()) {
            return parent.getAsJsonObject().get(key);
        }
        if (parent != null && parent.isJsonArray() && key.matches("\\d+") && Integer.parseInt(key) < parent.getAsJsonArray().size()) {
            return parent.getAsJsonArray().get(Integer.parseInt(key));
        }
        return null;
    }

    /** What a patched business may not hold: configurations without a name, delivery times under a minute. */
    private static String invalidBusiness(JsonObject business) {
        for (String configurations : new String[]{"storeFrontConfigurations", "businessManagerConfigurations"}) {
            JsonElement holder = business.get(configurations);
            if (holder != null && holder.isJsonObject() && holder.getAsJsonObject().has("configs")) {
                for (JsonElement config : holder.getAsJsonObject().getAsJsonArray("configs")) {
                    if (AccountRoutes.str(config.getAsJsonObject(), "name") == null) {
                        return "Every configuration of " + configurations + " needs a name";
                    }
                }
            }
        }
        JsonElement areas = business.get("deliverySupportedAreas");
        if (areas != null && areas.isJsonArray()) {
            for (JsonElement area : areas.getAsJsonArray()) {
                JsonElement minutes = area.getAsJsonObject().get("maxDeliveryTimeInMinutes");
                if (minutes == null || minutes.getAsInt() < 1) {
                    return "The delivery time of area " + AccountRoutes.str(area.getAsJsonObject(), "deliveryAreaId") + " must be a minute or more";
                }
            }
        }
        return null;
    }
}
