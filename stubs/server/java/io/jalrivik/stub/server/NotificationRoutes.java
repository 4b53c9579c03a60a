package io.jalrivik.stub.server;

import com.google.gson.JsonObject;

/**
 * Messages a business sends to all its customers (NotifyAllCustomers): stored per business in the
 * customerNotifications table, as the platform would queue them for its push service.
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "/mgmt/merchants/businesses/([^/]+)/notifications/all", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            JsonObject body = call.body();
            String message = AccountRoutes.str(body, "message");
            if (message == null || message.trim().isEmpty()) {
                call.error(400, "E2601", "The message is empty");
                return;
            }
            JsonObject notification = body.deepCopy();
            notification.addProperty("businessId", AccountRoutes.str(business, "businessId"));
            notification.addProperty("sentOn", System.currentTimeMillis());
            s.table("customerNotifications").add(notification);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Success");
            call.ok(answer);
        });
    }
}
