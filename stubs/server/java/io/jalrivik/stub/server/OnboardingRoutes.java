package io.jalrivik.stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * App creation for a business (onboarding): the merchant's signature upload (MerchantSignatureActivity)
 * is stored (merchantSignatures).
 */
final class OnboardingRoutes {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    private OnboardingRoutes() {
    }

    static void register(StubServer s) {
        // the industry list of the mobile-app preview, a file download (no token): its screens by industry (MCC)
        s.route("GET", "/s/pyiay0dxpbtkbq2/business_list\\.json", call -> {
            JsonObject list = new JsonObject();
            list.add("industries", s.table("industries"));
            call.ok(list);
        });

        // multipart/form-data with one part "file": the signature as a PNG image
        s.route("POST", "/mgmt/merchants/onboard/businesses/([^/]+)/digisign", call -> {
            JsonObject business = AccountRoutes.business(s, call);
            if (business == null) {
                return;
            }
            String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] image = type == null || !type.contains("boundary=") ? null
                    : filePart(read(call.exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
            if (image == null || !startsWith(image, PNG)) {
                call.error(400, "E2701", "The signature must be a PNG image in the part named file");
                return;
            }
            String id = AccountRoutes.str(business, "businessId");
            JsonObject signature = new JsonObject();
            signature.addProperty("businessId", id);
            signature.addProperty("size", image.length);
            signature.addProperty("url", "/onboard/businesses/" + id + "/digisign/" + UUID.randomUUID() + ".png");
            s.table("merchantSignatures").add(signature);
            JsonObject answer = new JsonObject();
            answer.add("url", signature.get("url"));
            call.ok(answer);
        });
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The content of the part named "file", or null. */
    private static byte[] filePart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
        if (end < 0) {
            return null;
        }
        byte[] content = new byte[end - start - 4];
        System.arraycopy(body, start + 4, content, 0, content.length);
        return content;
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
