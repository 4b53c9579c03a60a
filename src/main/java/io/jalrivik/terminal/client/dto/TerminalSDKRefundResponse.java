/*
 * Requires SDK refund responses to expose their fields as a string map.
 */
package io.jalrivik.terminal.client.dto;

import java.util.Map;

public interface TerminalSDKRefundResponse {
    public Map<String, String> asMap();
}
