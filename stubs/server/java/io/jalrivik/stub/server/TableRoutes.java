package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Continuous ordering (table orders) as TableOrdersActivity, its fragments and TableOrderViewModel call it:
 * the business's tables, the table orders (passcodes) opened on them, the customers' assistance requests,
 * the table-order purchases of the orders tab and the business's JSON-patch update that stores the
 * table-ordering settings in its webstore configuration.
 */
final class TableRoutes {

    private static final String ADD_ON = "Talbevio-Continuous-Ordering";
    private static final String BASE = "/mgmt/merchants/businesses/([^/]+)/continuous-ordering";
    private static final Random RANDOM = new Random();

    private TableRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", BASE + "/tables", call -> {
            JsonObject business = business(s, call);
            if (business != null) {
                JsonArray tables = new JsonArray();
                for (JsonObject table : ofBusiness(s, "tables", call.param(1))) {
                    tables.add(tableView(s, table));
                }
                call.ok(tables);
            }
        });

        s.route("POST", BASE + "/tables", call -> {
            JsonObject business = business(s, call);
            String number = AccountRoutes.str(call.body(), "tableNumber");
            if (business == null || !validNumber(s, call, number, null)) {
                return;
            }
            JsonObject table = new JsonObject();
            table.addProperty("businessId", call.param(1));
            table.addProperty("tableId", "TBL-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
            table.addProperty("tableNumber", number.trim());
            s.table("tables").add(table);
            call.ok(tableView(s, table));
        });

        s.route("PUT", BASE + "/tables/([^/]+)", call -> {
            JsonObject table = table(s, call);
            String number = AccountRoutes.str(call.body(), "tableNumber");
            if (table != null && validNumber(s, call, number, table)) {
                table.addProperty("tableNumber", number.trim());
                call.ok(tableView(s, table));
            }
        });

        // a table with an order still open on it can't go; its passcodes without orders go with it
        s.route("DELETE", BASE + "/tables/([^/]+)", call -> {
            JsonObject table = table(s, call);
            if (table == null) {
                return;
            }
            List<JsonObject> tableOrders = activeTableOrders(s, table);
            for (JsonObject tableOrder : tableOrders) {
                if (AccountRoutes.str(tableOrder, "transactionId") != null) {
                    call.error(409, "E409", "Table " + AccountRoutes.str(table, "tableNumber") + " has an ongoing order");
                    return;
                }
            }
            for (JsonObject tableOrder : tableOrders) {
                tableOrder.addProperty("status", "CLOSED");
            }
            JsonObject view = tableView(s, table);
            s.table("tables").remove(table);
            call.ok(view);
        });

        s.route("POST", BASE + "/tables/([^/]+)/create-table-order", call -> {
            JsonObject table = table(s, call);
            if (table == null) {
                return;
            }
            JsonObject tableOrder = new JsonObject();
            tableOrder.addProperty("businessId", call.param(1));
            tableOrder.addProperty("tableOrderId", "TO-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
            tableOrder.add("tableId", table.get("tableId"));
            tableOrder.addProperty("passcode", newPasscode(s, call.param(1)));
            tableOrder.addProperty("guestCount", call.body().has("guestCount") ? call.body().get("guestCount").getAsInt() : 0);
            tableOrder.addProperty("status", "ACTIVE");
            s.table("tableOrders").add(tableOrder);
            call.ok(tableOrderView(tableOrder));
        });

        // a passcode can be removed while no order was placed with it
        s.route("DELETE", BASE + "/table-order/([^/]+)/remove", call -> {
            if (business(s, call) == null) {
                return;
            }
            JsonObject tableOrder = null;
            for (JsonObject candidate : ofBusiness(s, "tableOrders", call.param(1))) {
                if (candidate.get("tableOrderId").getAsString().equals(call.param(2)) && "ACTIVE".equals(AccountRoutes.str(candidate, "status"))) {
                    tableOrder = candidate;
                }
            }
            if (tableOrder == null) {
                call.error(404, "E404", "No active table order " + call.param(2));
            } else if (AccountRoutes.str(tableOrder, "transactionId") != null) {
                call.error(409, "E409", "An order was placed with this passcode");
            } else {
                tableOrder.addProperty("status", "REMOVED");
                call.ok(tableOrderView(tableOrder));
            }
        });

        s.route("GET", BASE + "/assistance-requests", call -> {
            if (business(s, call) == null) {
                return;
            }
            String status = call.query.get("status");
            List<JsonObject> requests = new ArrayList<>();
            for (JsonObject request : ofBusiness(s, "assistanceRequests", call.param(1))) {
                if (status == null || status.equals(AccountRoutes.str(request, "status"))) {
                    requests.add(request);
                }
            }
            requests.sort(Comparator.comparing(request -> OffsetDateTime.parse(request.get("createdAt").getAsString())));
            JsonArray answer = new JsonArray();
            requests.forEach(answer::add);
            call.ok(answer);
        });

        s.route("PUT", BASE + "/assistance-requests/([^/]+)", call -> {
            if (business(s, call) == null) {
                return;
            }
            String status = AccountRoutes.str(call.body(), "status");
            JsonObject request = null;
            for (JsonObject candidate : ofBusiness(s, "assistanceRequests", call.param(1))) {
                if (candidate.get("assistanceRequestId").getAsString().equals(call.param(2))) {
                    request = candidate;
                }
            }
            if (request == null) {
                call.error(404, "E404", "No assistance request " + call.param(2));
            } else if (!"PENDING".equals(status) && !"ATTENDED".equals(status)) {
                call.error(400, "E400", "Unknown assistance request status " + status);
            } else {
                request.addProperty("status", status);
                request.addProperty("lastUpdated", OffsetDateTime.now(zone(s, call.param(1))).withNano(0).toString());
                call.ok(request);
            }
        });
    }

    /** The path's business if the caller may open it and it has the continuous-ordering add-on. */
    private static JsonObject business(StubServer s, StubServer.Call call) throws IOException {
        JsonObject business = AccountRoutes.business(s, call);
        if (business != null && !AccountRoutes.hasAddOn(business, ADD_ON)) {
            call.error(403, "E403", "Continuous ordering is not activated for this business");
            return null;
        }
        return business;
    }

    /** The table of the path's second parameter in the path's business, or null after answering 404. */
    private static JsonObject table(StubServer s, StubServer.Call call) throws IOException {
        if (business(s, call) == null) {
            return null;
        }
        for (JsonObject table : ofBusiness(s, "tables", call.param(1))) {
            if (table.get("tableId").getAsString().equals(call.param(2))) {
                return table;
            }
        }
        call.error(404, "E404", "No table " + call.param(2));
        return null;
    }

    /** A table number must be given and no other table of the business may have it (E31001). */
    private static boolean validNumber(StubServer s, StubServer.Call call, String number, JsonObject self) throws IOException {
        if (number == null || number.trim().isEmpty()) {
            call.error(400, "E400", "A table number is required");
            return false;
        }
        for (JsonObject table : ofBusiness(s, "tables", call.param(1))) {
            if (table != self && table.get("tableNumber").getAsString().equalsIgnoreCase(number.trim())) {
                call.error(409, "E31001", "A table with number " + number.trim() + " already exists");
                return false;
            }
        }
        return true;
    }

    static List<JsonObject> ofBusiness(StubServer s, String name, String businessId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : s.table(name)) {
            if (businessId.equals(AccountRoutes.str(element.getAsJsonObject(), "businessId"))) {
                records.add(element.getAsJsonObject());
            }
        }
        return records;
    }

    private static List<JsonObject> activeTableOrders(StubServer s, JsonObject table) {
        List<JsonObject> tableOrders = new ArrayList<>();
        for (JsonObject tableOrder : ofBusiness(s, "tableOrders", table.get("businessId").getAsString())) {
            if (tableOrder.get("tableId").equals(table.get("tableId")) && "ACTIVE".equals(AccountRoutes.str(tableOrder, "status"))) {
                tableOrders.add(tableOrder);
            }
        }
        return tableOrders;
    }

    /** A table as the app's TableOrderingTable: id, number and its active table orders. */
    private static JsonObject tableView(StubServer s, JsonObject table) {
        JsonArray tableOrders = new JsonArray();
        for (JsonObject tableOrder : activeTableOrders(s, table)) {
            tableOrders.add(tableOrderView(tableOrder));
        }
        JsonObject view = new JsonObject();
        view.add("tableId", table.get("tableId"));
        view.add("tableNumber", table.get("tableNumber"));
        view.add("activeTableOrders", tableOrders);
        return view;
    }

    /** A table order as the app's TableOrder. */
    private static JsonObject tableOrderView(JsonObject tableOrder) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"tableOrderId", "tableId", "passcode", "transactionId"}) {
            view.add(field, tableOrder.get(field));
        }
        return view;
    }

    /** Four digits no active table order of the business uses. */
    private static String newPasscode(StubServer s, String businessId) {
        while (true) {
            String passcode = String.format("%04d", RANDOM.nextInt(10000));
            if (ofBusiness(s, "tableOrders", businessId).stream().noneMatch(order ->
                    passcode.equals(AccountRoutes.str(order, "passcode")) && "ACTIVE".equals(AccountRoutes.str(order, "status")))) {
                return passcode;
            }
        }
    }

    static ZoneId zone(StubServer s, String businessId) {
        return ZoneId.of(s.find("businesses", "businessId", businessId).get("timezone").getAsString());
    }
}
