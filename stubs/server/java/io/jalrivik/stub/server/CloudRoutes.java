package io.jalrivik.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The realtime database of the cloud documents (the app's FirCloudReceiver) in its REST form. PUT
 * /&lt;path&gt;.json writes the JSON body at that location of the database's tree, as the platform does.
 * GET /&lt;path&gt;.json with "Accept: text/event-stream" streams the location: a "put" event with its data at
 * once, then one for each write at or under it ("path" relative to it) and for each write above it
 * ("/" with its new data). The tree is kept in the state as "realtimeDatabase"; the streams stay open
 * (StubServer.streams) until the server is reset or stopped.
 */
final class CloudRoutes {

    private static final String DATABASE = "realtimeDatabase";

    private CloudRoutes() {
    }

    static void register(StubServer s) {
        s.route("PUT", "/(.+)\\.json", call -> {
            String location = call.param(1);
            JsonElement value = JsonParser.parseReader(new InputStreamReader(call.exchange.getRequestBody(), StandardCharsets.UTF_8));
            String[] keys = location.split("/");
            JsonObject parent = database(s);
            for (int i = 0; i < keys.length - 1; i++) {
                if (!parent.has(keys[i]) || !parent.get(keys[i]).isJsonObject()) {
                    parent.add(keys[i], new JsonObject());
                }
                parent = parent.getAsJsonObject(keys[i]);
            }
            parent.add(keys[keys.length - 1], value);
            for (Map.Entry<HttpExchange, String> stream : s.streams.entrySet()) {
                String listened = stream.getValue();
                if (location.equals(listened) || location.startsWith(listened + "/")) {
                    put(s, stream.getKey(), location.equals(listened) ? "/" : location.substring(listened.length()), value);
                } else if (listened.startsWith(location + "/")) {
                    put(s, stream.getKey(), "/", at(s, listened));
                }
            }
            call.ok(value);
        });

        s.route("GET", "/(.+)\\.json", call -> {
            call.exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            call.exchange.sendResponseHeaders(200, 0);
            s.streams.put(call.exchange, call.param(1));
            put(s, call.exchange, "/", at(s, call.param(1)));
        });
    }

    /** Ends the open streams (at reset and stop). */
    static void endStreams(StubServer s) {
        for (HttpExchange stream : s.streams.keySet()) {
            stream.close();
        }
        s.streams.clear();
    }

    private static JsonObject database(StubServer s) {
        if (!s.data.has(DATABASE)) {
            s.data.add(DATABASE, new JsonObject());
        }
        return s.data.getAsJsonObject(DATABASE);
    }

    /** The data at a location, null when there is none. */
    private static JsonElement at(StubServer s, String location) {
        JsonElement node = database(s);
        for (String key : location.split("/")) {
            node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
        }
        return node;
    }

    /** Sends a put event on a stream; a stream whose listener has gone is ended. */
    private static void put(StubServer s, HttpExchange stream, String path, JsonElement data) {
        JsonObject event = new JsonObject();
        event.addProperty("path", path);
        event.add("data", data);
        try {
            OutputStream out = stream.getResponseBody();
            out.write(("event: put\ndata: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException gone) {
            s.streams.remove(stream);
            stream.close();
        }
    }
}
