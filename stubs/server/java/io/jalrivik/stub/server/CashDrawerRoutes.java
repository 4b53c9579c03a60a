package io.jalrivik.stub.server;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The cash drawer event log as CashDrawerEventLogAsyncTask posts it: each opening of a business's cash
 * drawer, by hand from the dashboard (MANUAL) or for a cash payment (TRANSACTION, with its transaction),
 * stored with the server's time in "cashDrawerEvents"; the answer is the logged event.
 */
final class CashDrawerRoutes {

    static final String EVENTS = "cashDrawerEvents";
    private static final List<String> TRIGGERS = Arrays.asList("MANUAL", "TRANSACTION");

    private CashDrawerRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "/mgmt/merchants/businesses/([^/]+)/eventLog/cashDrawer", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            if (!AccountRoutes.hasAddOn(business, "JALRIVIK_BUSINESS_MANAGER_CASH_DRAWER")) {
                call.error(403, "E403", "The cash drawer add-on is not activated for this business");
                return;
            }
            JsonObject body = call.body();
            String trigger = AccountRoutes.str(body, "triggeredStatus");
            String transactionId = AccountRoutes.str(body, "transactionId");
            if (!TRIGGERS.contains(trigger)) {
                call.error(400, "E400", "Unknown cash drawer trigger " + trigger);
                return;
            }
            if ("TRANSACTION".equals(trigger) == (transactionId == null || transactionId.isEmpty())) {
                call.error(400, "E400", "A transaction id belongs to TRANSACTION events only");
                return;
            }
            JsonObject event = new JsonObject();
            event.addProperty("eventId", UUID.randomUUID().toString());
            event.addProperty("businessId", call.param(1));
            event.addProperty("triggeredStatus", trigger);
            event.addProperty("transactionId", transactionId);
            event.addProperty("loggedAt", OffsetDateTime.now().toString());
            s.table(EVENTS).add(event);
            JsonObject answer = new JsonObject();
            answer.addProperty("triggeredStatus", trigger);
            answer.addProperty("transactionId", transactionId);
            call.ok(answer);
        });
    }
}
