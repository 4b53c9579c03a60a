/*
 * Lists the supported terminal types that TerminalPaymentHelper.init switches on.
 */
package io.jalrivik.terminal.client;

import com.google.api.client.util.Value;

public enum TerminalType {

    @Value("NAB")
    NAB,
    @Value("PAX")
    PAX,
    @Value("PAYANYWHERE_NAB")
    PAYANYWHERE_NAB
}
