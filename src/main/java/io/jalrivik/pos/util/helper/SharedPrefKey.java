/*
 * Groups string key constants, each equal to its own field name, for a mock host, port and path
 * and a one-time proxy flag.
 */
package io.jalrivik.pos.util.helper;

public class SharedPrefKey {
    public static final String CURRENT_MOCK_PATH = "CURRENT_MOCK_PATH";
    public static final String CURRENT_MOCK_PORT = "CURRENT_MOCK_PORT";
    public static final String CURRENT_MOCK_HOST = "CURRENT_MOCK_HOST";
    public static final String HAS_DISABLE_PROXY_ONCE = "HAS_DISABLE_PROXY_ONCE";
}
