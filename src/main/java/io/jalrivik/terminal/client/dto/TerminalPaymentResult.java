/*
 * Outcome of a terminal payment; each @Value ties a constant to the identical string in data read
 * by the Google HTTP client.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Value;

public enum TerminalPaymentResult {

    @Value("SUCCESS")
    SUCCESS,
    @Value("DECLINED")
    DECLINED,
    @Value("ERROR")
    ERROR
}
