/*
 * Fills curly-brace placeholders in a string with values from a map.
 */
package io.jalrivik.terminal.client.util;

import java.util.Map;

import org.apache.commons.text.StringSubstitutor;

public class ApiUtil {
    public static String replacePlaceholders(String input, Map<String, String> params) {
        // Example: "/items/{id}" with id=7 becomes "/items/7"; placeholders whose key is absent
        // from the map are left as written.
        return new StringSubstitutor(params, "{", "}").replace(input);
    }
}
