/*
 * Request body that logs a cash drawer event: a triggered status string and the related
 * transaction id, both set in the constructor.
 */
package io.jalrivik.pos.data.request;

public class CashDrawerEventLogRequest extends Request{

    private String triggeredStatus;

    private String transactionId;

    /**
     * No no-argument constructor is declared, so both values must be supplied at creation.
     */
    public CashDrawerEventLogRequest(String triggeredStatus, String transactionId) {
        this.triggeredStatus = triggeredStatus;
        this.transactionId = transactionId;
    }

    public String getTriggeredStatus() {
        return triggeredStatus;
    }

    public void setTriggeredStatus(String triggeredStatus) {
        this.triggeredStatus = triggeredStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
