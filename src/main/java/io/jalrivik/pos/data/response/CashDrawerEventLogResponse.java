package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * The server's record of a logged cash drawer event.
 */
@Getter
@Setter
public class CashDrawerEventLogResponse {
    private String triggeredStatus;
    private String transactionId;
}
