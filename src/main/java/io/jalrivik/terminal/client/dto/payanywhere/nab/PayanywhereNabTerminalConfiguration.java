/*
 * Holds a terminal's business and device identifiers and exposes both as a string map for the
 * TerminalConfiguration contract.
 */
package io.jalrivik.terminal.client.dto.payanywhere.nab;

import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.dto.TerminalConfiguration;

import java.util.HashMap;
import java.util.Map;

public class PayanywhereNabTerminalConfiguration implements TerminalConfiguration {

    @Key
    private String businessId;

    @Key
    private String deviceId;

    public String getBusinessId() {
        return businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public Map<String, String> asMap() {
        return new HashMap<String, String>(){{
            put("businessId", businessId);
            put("deviceId", deviceId);
        }};
    }
}
