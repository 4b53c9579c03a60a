package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sign-in, the merchant registry, employees (clerks) and the businesses a user may open, as the app's
 * login module, MainActivity, BusinessListActivity and the PIN dialogs call them.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // registry: where (which platform server) a merchant's businesses live
        s.route("GET", "/registry/merchants/([^/]+)/businesses", call -> {
            JsonArray entries = new JsonArray();
            for (JsonElement element : s.table("registry")) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                if (entry.get("merchantId").getAsString().equalsIgnoreCase(call.param(1))) {
                    entry.addProperty("serviceUrl", s.baseUrl());
                    entries.add(entry);
                }
            }
            call.ok(entries);
        });

        s.route("POST", "/merchants/signin", call -> {
            JsonObject merchant = merchant(s, str(call.body(), "username"));
            if (merchant == null || !merchant.get("password").getAsString().equals(str(call.body(), "password"))) {
                call.error(401, "E1001", "Invalid email or password");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("accessToken", s.newToken(new StubServer.Session(merchant.get("email").getAsString(), null)));
            call.ok(answer);
        });

        // the businesses of a merchant for the employee sign-in (no token: the employee signs in with a PIN next)
        s.route("GET", "/merchants/businesses/summary", call -> {
            JsonObject merchant = merchant(s, call.query.get("email"));
            if (merchant == null) {
                call.error(404, "E2001", "No merchant with that email");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("businessSummaries", summaries(s, merchant.getAsJsonArray("owns")));
            answer.add("managedByBusinessSummaries", summaries(s, merchant.getAsJsonArray("manages")));
            call.ok(answer);
        });

        s.route("GET", "/merchants/clerk/([^/]+)", call -> {
            JsonArray clerks = new JsonArray();
            for (JsonElement element : s.table("clerks")) {
                JsonObject clerk = element.getAsJsonObject();
                if (clerk.get("businessId").getAsString().equals(call.param(1))) {
                    JsonObject summary = new JsonObject();
                    summary.add("userName", clerk.get("userName"));
                    clerks.add(summary);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("clerkSummaries", clerks);
            call.ok(answer);
        });

        s.route("POST", "/merchants/clerk/login", call -> {
            JsonObject body = call.body();
            JsonObject clerk = null;
            for (JsonElement element : s.table("clerks")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("businessId").getAsString().equals(str(body, "businessId"))
                        && candidate.get("userName").getAsString().equals(str(body, "username"))) {
                    clerk = candidate;
                }
            }
            if (clerk == null || !clerk.get("pin").getAsString().equals(str(body, "pin"))) {
                call.error(401, "E1001", "Incorrect PIN");
                return;
            }
            JsonArray permissions = new JsonArray();
            for (JsonElement permission : clerk.getAsJsonArray("permissions")) {
                JsonObject id = new JsonObject();
                id.add("id", permission);
                permissions.add(id);
            }
            JsonObject answer = new JsonObject();
            answer.add("username", clerk.get("userName"));
            answer.addProperty("accessToken", s.newToken(new StubServer.Session(null, clerk)));
            answer.add("permissions", permissions);
            call.ok(answer);
        });

        s.route("GET", "/merchants/businesses", call -> {
            StubServer.Session session = call.session();
            if (session == null) {
                return;
            }
            JsonObject answer = new JsonObject();
            if (session.clerk != null) {
                JsonArray own = new JsonArray();
                own.add(detail(s, session.clerk.get("businessId").getAsString(), "CLERK"));
                answer.add("businesses", own);
                answer.add("managedBusinesses", new JsonArray());
            } else {
                JsonObject merchant = merchant(s, session.email);
                answer.add("businesses", details(s, merchant.getAsJsonArray("owns"), "OWNER"));
                answer.add("managedBusinesses", details(s, merchant.getAsJsonArray("manages"), "MANAGER"));
            }
            call.ok(answer);
        });

        s.route("GET", "/mgmt/merchants/businesses/([^/]+)", call -> {
            JsonObject business = business(s, call);
            if (business != null) {
                call.ok(detail(s, business.get("businessId").getAsString(), role(s, call.session(), business)));
            }
        });

        // the merchant's request to have the merchant API (the POS add-on) activated, and other feedback mail
        s.route("POST", "/mgmt/merchants/businesses/([^/]+)/feedback/email", call -> {
            StubServer.Session session = call.session();
            if (session == null) {
                return;
            }
            JsonObject mail = call.body().deepCopy();
            mail.addProperty("businessId", call.param(1));
            s.table("feedbackEmails").add(mail);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "OK");
            call.ok(answer);
        });
    }

    /**
     * The business of the path's first parameter, if the caller may open it; otherwise answers the
     * platform's error (E1001 unknown session, E2101 not found or not the caller's, E2111 terminated,
     * E2411 merchant API not activated) and returns null.
     */
    static JsonObject business(StubServer s, StubServer.Call call) throws java.io.IOException {
        StubServer.Session session = call.session();
        if (session == null) {
            return null;
        }
        JsonObject business = s.find("businesses", "businessId", call.param(1));
        if (business == null || role(s, session, business) == null) {
            call.error(404, "E2101", "Business not found");
            return null;
        }
        if ("TERMINATED".equals(str(business, "businessStatus"))) {
            call.error(403, "E2111", "This business has been terminated");
            return null;
        }
        if (!hasAddOn(business, "JALRIVIK_MERCHANT_POS")) {
            call.error(403, "E2411", "The merchant API is not activated for this business");
            return null;
        }
        return business;
    }

    static boolean hasAddOn(JsonObject business, String addOnId) {
        JsonArray addOns = business.getAsJsonArray("activatedAddOns");
        if (addOns != null) {
            for (JsonElement addOn : addOns) {
                if (addOnId.equals(str(addOn.getAsJsonObject(), "addOnId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    static String role(StubServer s, StubServer.Session session, JsonObject business) {
        String id = business.get("businessId").getAsString();
        if (session.clerk != null) {
            return session.clerk.get("businessId").getAsString().equals(id) ? "CLERK" : null;
        }
        JsonObject merchant = merchant(s, session.email);
        if (contains(merchant.getAsJsonArray("owns"), id)) {
            return "OWNER";
        }
        return contains(merchant.getAsJsonArray("manages"), id) ? "MANAGER" : null;
    }

    private static JsonObject merchant(StubServer s, String email) {
        if (email == null) {
            return null;
        }
        for (JsonElement element : s.table("merchants")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject detail(StubServer s, String businessId, String group) {
        JsonObject userGroup = new JsonObject();
        userGroup.addProperty("groupId", group);
        JsonObject detail = new JsonObject();
        detail.add("business", s.find("businesses", "businessId", businessId));
        detail.add("businessUserGroup", userGroup);
        return detail;
    }

    private static JsonArray details(StubServer s, JsonArray ids, String group) {
        JsonArray details = new JsonArray();
        for (JsonElement id : ids) {
            details.add(detail(s, id.getAsString(), group));
        }
        return details;
    }

    private static JsonArray summaries(StubServer s, JsonArray ids) {
        JsonArray summaries = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject summary = new JsonObject();
            summary.add("businessId", id);
            summary.add("businessName", s.find("businesses", "businessId", id.getAsString()).get("name"));
            summaries.add(summary);
        }
        return summaries;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
