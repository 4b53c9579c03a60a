/*
 * Requires payments to expose their fields as a string-to-string map.
 */
package io.jalrivik.terminal.client.dto;

import java.util.Map;

public interface TerminalPayment {
    public Map<String, String> asMap();
}
