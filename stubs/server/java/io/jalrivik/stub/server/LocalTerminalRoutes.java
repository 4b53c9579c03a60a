package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The payment gateway's set-up call for the card terminals a POS drives itself (io.jalrivik.terminal.client:
 * PAX, NAB and Payanywhere NAB on the business's own network): the terminal's configuration, taken from the
 * business's terminal payment provider of that name ("terminal" beside it in the business's data). The
 * payment then goes from the POS to the device, which can't be reached from here.
 */
final class LocalTerminalRoutes {

    private LocalTerminalRoutes() {
    }

    static void register(StubServer s) {
        for (String provider : new String[]{"pax", "nab", "payanywhere-nab"}) {
            s.route("GET", "/pgw/" + provider + "/ltp/business/([^/]+)/device/([^/]+)/terminal-info", call -> {
                JsonObject business = AccountRoutes.business(s, call);
                if (business == null) {
                    return;
                }
                JsonArray providers = business.has("terminalPaymentProviders") ? business.getAsJsonArray("terminalPaymentProviders") : new JsonArray();
                for (JsonElement element : providers) {
                    JsonObject terminalProvider = element.getAsJsonObject();
                    if (provider.equals(AccountRoutes.str(terminalProvider, "paymentProvider")) && terminalProvider.has("terminal")) {
                        JsonObject terminal = terminalProvider.getAsJsonObject("terminal").deepCopy();
                        terminal.add("businessId", business.get("businessId"));
                        call.ok(terminal);
                        return;
                    }
                }
                call.error(404, "E7101", "No " + provider + " terminal is set up for this business");
            });
        }
    }
}
