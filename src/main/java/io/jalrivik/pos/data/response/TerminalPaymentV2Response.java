package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a request that invokes a cloud terminal: the correlation id to poll the transaction with.
 */
@Getter
@Setter
public class TerminalPaymentV2Response {
    private String correlationId;
}
