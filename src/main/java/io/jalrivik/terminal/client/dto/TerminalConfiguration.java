/*
 * Requires configurations to expose their settings as a string-to-string map.
 */
package io.jalrivik.terminal.client.dto;

import java.util.Map;

public interface TerminalConfiguration {
    public Map<String, String> asMap();
}
