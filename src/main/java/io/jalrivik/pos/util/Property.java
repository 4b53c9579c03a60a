/*
 * Derives the service base URLs once, at class load, from the "jalrivik.server" system property,
 * falling back to DEFAULT_SERVER when the property is absent.
 */
package io.jalrivik.pos.util;

public final class Property {

    public static final String SERVER_PROPERTY = "jalrivik.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089";

    public static final String API_BASE_URL;
    public static final String MERCHANT_REGISTRY_API_URL;
    public static final String TERMINAL_PAYMENT_API_URL;
    public static final String REALTIME_DATABASE_URL;
    public static final String MOCK_INDUSTRY_LIST_URL;

    static {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        // Trailing slashes are removed so appended paths never produce "//"; a value ending in "/"
        // or "//" loses every one. Four URLs share this base, and the fifth appends a path.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        API_BASE_URL = server;
        MERCHANT_REGISTRY_API_URL = server;
        TERMINAL_PAYMENT_API_URL = server;
        REALTIME_DATABASE_URL = server;
        MOCK_INDUSTRY_LIST_URL = server + "/s/pyiay0dxpbtkbq2/business_list.json?dl=0";
    }

    private Property() {
    }
}
