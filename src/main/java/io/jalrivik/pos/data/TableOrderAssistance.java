/*
 * Read-only view of one table assistance request: ids, table number, request type, a request
 * count, and creation and last-update times kept as unparsed strings.
 */
package io.jalrivik.pos.data;

/**
 * Only the implicit no-argument constructor exists and no method assigns a field, so values can
 * arrive only through reflection, for example from a deserializer.
 */
public class TableOrderAssistance {
    private int assistanceRequestId;
    private String transactionId;
    private String tableNumber;
    private String requestType;
    private int requestCount;
    private String createdAt;
    private String lastUpdated;

    public int getAssistanceRequestId() {
        return assistanceRequestId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public String getRequestType() {
        return requestType;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the lastUpdated field.
     */
    public String getLastUpdatedUpdated() {
        return lastUpdated;
    }
}
