/*
 * Request body carrying a refund amount, a percentage string and remarks, each mapped under its
 * field name through @Key.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

public class RefundPaymentRequest {

    @Key
    private double amount;

    @Key
    private String percentage;

    @Key
    private String remarks;

    @Override
    public String toString() {
        return "RefundPaymentRequest{" +
                "amount=" + amount +
                ", percentage='" + percentage + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
