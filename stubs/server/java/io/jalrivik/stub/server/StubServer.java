package io.jalrivik.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the product's platform server (the real backend can't be had): a small HTTP server on
 * this machine that serves the paths the app calls, keeps its state in memory and answers from it.
 * The state is loaded at start from stubs/server/data.json and data-*.json beside it (merchants with
 * passwords, businesses with their add-ons and configuration, clerks with PINs and permissions, the
 * merchant registry, and each area's records). It checks passwords and PINs, issues tokens and refuses
 * unknown ones with the platform's E1001 code.
 *
 * Run alone: java -cp target/test-classes:<gson jar> io.jalrivik.stub.server.StubServer [port] [data.json]
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    interface Handler {
        void handle(Call call) throws IOException;
    }

    /** One request: its path parameters, query, body and the session of its bearer token. */
    final class Call {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, String> query;
        private JsonObject body;

        Call(HttpExchange exchange, Matcher path) {
            this.exchange = exchange;
            this.path = path;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        String param(int group) {
            return path.group(group);
        }

        JsonObject body() throws IOException {
            if (body == null) {
                try (Reader reader = new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement element = JsonParser.parseReader(reader);
                    body = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                }
            }
            return body;
        }

        /** The request body when it is a JSON array (a JSON patch). */
        JsonArray bodyArray() throws IOException {
            try (Reader reader = new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement element = JsonParser.parseReader(reader);
                if (!element.isJsonArray()) {
                    throw new IllegalArgumentException("A JSON patch (array) was expected");
                }
                return element.getAsJsonArray();
            }
        }

        /** The session of the request's bearer token, or null after answering 401 E1001. */
        Session session() throws IOException {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            Session session = header == null ? null : sessions.get(header.replaceFirst("^Bearer ", ""));
            if (session == null) {
                error(401, "E1001", "Authentication failed: the session is unknown or has expired");
            }
            return session;
        }

        void ok(Object json) throws IOException {
            send(200, json);
        }

        void error(int status, String code, String message) throws IOException {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            send(status, error);
        }

        private void send(int status, Object json) throws IOException {
            byte[] bytes = (json instanceof JsonElement ? json.toString() : gson.toJson(json))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A signed-in merchant (email) or employee (clerk of one business). */
    static final class Session {
        final String email;
        final JsonObject clerk;

        Session(String email, JsonObject clerk) {
            this.email = email;
            this.clerk = clerk;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    final Gson gson = new Gson();
    final Map<String, Session> sessions = new HashMap<>();
    /** The open event streams (CloudRoutes) and the location each one listens to. */
    final Map<HttpExchange, String> streams = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Path dataFile;
    private HttpServer server;
    JsonObject data;

    public StubServer(Path dataFile) {
        this.dataFile = dataFile;
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        ReportRoutes.register(this);
        OnboardingRoutes.register(this);
        NotificationRoutes.register(this);
        TableRoutes.register(this);
        KioskRoutes.register(this);
        PromoRoutes.register(this);
        GiftCardRoutes.register(this);
        CatalogRoutes.register(this);
        SettingsRoutes.register(this);
        PaymentRoutes.register(this);
        RefundRoutes.register(this);
        CashDrawerRoutes.register(this);
        LocalTerminalRoutes.register(this);
        CloudRoutes.register(this);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public synchronized StubServer start(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public synchronized void stop() {
        CloudRoutes.endStreams(this);
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Back to the state of the data: forgets tokens and every change made since. The data is the data
     * file plus the data-*.json files beside it (one per area), their top-level tables joined.
     */
    public synchronized void reset() throws IOException {
        CloudRoutes.endStreams(this);
        data = read(dataFile);
        try (java.nio.file.DirectoryStream<Path> areas = Files.newDirectoryStream(dataFile.toAbsolutePath().getParent(), "data-*.json")) {
            for (Path area : areas) {
                for (Map.Entry<String, JsonElement> table : read(area).entrySet()) {
                    table(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        }
        OrderRoutes.rebaseDates(this);
        sessions.clear();
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The top-level array of the data file with that name. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The page of a list that a lookup's start and limit (path parameters) ask for. */
    static <T> List<T> page(List<T> list, String start, String limit) {
        int from = Math.min(Integer.parseInt(start), list.size());
        return list.subList(from, Math.min(from + Integer.parseInt(limit), list.size()));
    }

    /** The first object of a table whose field has that value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement element : table(table)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    String newToken(Session session) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, session);
        return token;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            synchronized (this) {
                for (Route route : routes) {
                    Matcher matcher = route.pattern.matcher(path);
                    if (route.method.equals(method) && matcher.matches()) {
                        route.handler.handle(new Call(exchange, matcher));
                        return;
                    }
                }
                new Call(exchange, null).error(404, "E404", "No such resource: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            new Call(exchange, null).error(400, "E400", String.valueOf(e.getMessage()));
        } finally {
            if (!streams.containsKey(exchange)) {
                exchange.close();
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer server = new StubServer(data).start(port);
        System.out.println("Stand-in server on " + server.baseUrl() + " with " + data);
        Thread.currentThread().join();
    }
}
