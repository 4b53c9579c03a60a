/*
 * Holds a triggered status and a transaction id for a cash drawer event, and declares no
 * accessors.
 */
package io.jalrivik.pos.data.response;

public class CashDrawerEventLogResponse {
    private String triggeredStatus;
    private String transactionId;
}
