package io.jalrivik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The kiosk device manager as ManageKioskDevicesActivity and its device dialog call it: the business's
 * registered kiosks and the JSON patch of a kiosk's operation mode, requested status and scheduled
 * offline duration groups. The server stores what was requested; the kiosk itself (a device, not part
 * of this stand-in) would report its own status once it applied the request.
 */
final class KioskRoutes {

    private static final String DEVICES = "/mgmt/merchants/kiosk/businesses/([^/]+)/deviceDetails";
    private static final List<String> STATUSES = Arrays.asList("ONLINE", "OFFLINE");
    private static final List<String> MODES = Arrays.asList("MANUAL", "SCHEDULED");

    private KioskRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", DEVICES, call -> {
            if (business(s, call) != null) {
                JsonArray devices = new JsonArray();
                TableRoutes.ofBusiness(s, "kioskDevices", call.param(1)).forEach(devices::add);
                JsonObject answer = new JsonObject();
                answer.add("deviceEntries", devices);
                call.ok(answer);
            }
        });

        s.route("PUT", DEVICES + "/([^/]+)", call -> {
            JsonObject business = business(s, call);
            if (business == null) {
                return;
            }
            JsonObject device = null;
            for (JsonObject candidate : TableRoutes.ofBusiness(s, "kioskDevices", call.param(1))) {
                if (candidate.get("deviceRegistrationId").getAsString().equals(call.param(2))) {
                    device = candidate;
                }
            }
            if (device == null) {
                call.error(404, "E404", "No kiosk device " + call.param(2));
                return;
            }
            JsonArray patch = call.bodyArray();
            for (JsonElement element : patch) {
                String problem = problem(business, element.getAsJsonObject());
                if (problem != null) {
                    call.error(400, "E400", problem);
                    return;
                }
            }
            for (JsonElement element : patch) {
                JsonObject entry = element.getAsJsonObject();
                device.add(entry.get("path").getAsString().substring(1), entry.get("value"));
            }
            call.ok(device);
        });
    }

    /** What is wrong with one patch entry, or null when the server accepts it. */
    private static String problem(JsonObject business, JsonObject entry) {
        String path = AccountRoutes.str(entry, "path");
        JsonElement value = entry.get("value");
        if (!"replace".equals(AccountRoutes.str(entry, "op"))) {
            return "Unsupported patch operation " + entry;
        }
        if ("/requestedDeviceStatus".equals(path)) {
            return STATUSES.contains(value.getAsString()) ? null : "Unknown device status " + value;
        }
        if ("/deviceOperationMode".equals(path)) {
            return MODES.contains(value.getAsString()) ? null : "Unknown operation mode " + value;
        }
        if ("/deviceScheduledOfflineDurationGroups".equals(path)) {
            for (JsonElement group : value.getAsJsonArray()) {
                String groupId = AccountRoutes.str(group.getAsJsonObject(), "groupId");
                if (!hasGroup(business, groupId)) {
                    return "No duration group " + groupId;
                }
            }
            return null;
        }
        return "Unsupported patch path " + path;
    }

    private static boolean hasGroup(JsonObject business, String groupId) {
        JsonArray groups = business.getAsJsonArray("durationBasePriceGroups");
        if (groups != null) {
            for (JsonElement group : groups) {
                if (AccountRoutes.str(group.getAsJsonObject(), "id").equals(groupId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The path's business if the caller may open it and it has the kiosk add-on. */
    private static JsonObject business(StubServer s, StubServer.Call call) throws IOException {
        JsonObject business = AccountRoutes.business(s, call);
        if (business != null && !AccountRoutes.hasAddOn(business, "JALRIVIK_MERCHANT_KIOSK")) {
            call.error(403, "E403", "The kiosk add-on is not activated for this business");
            return null;
        }
        return business;
    }
}
