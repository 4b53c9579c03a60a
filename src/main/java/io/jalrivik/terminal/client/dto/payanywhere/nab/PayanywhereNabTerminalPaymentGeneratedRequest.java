/*
 * Holds the two values of a payment request sent to the terminal, with defaults so that an
 * untouched instance is already complete.
 */
package io.jalrivik.terminal.client.dto.payanywhere.nab;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayanywhereNabTerminalPaymentGeneratedRequest {

    /**
     * Starts at 123, and as an int it is always written, even under NON_NULL.
     */
    private int paymentRequestCode = 123;

    /**
     * Starts at "0.00". Setting it to null drops the key from Jackson output because of NON_NULL.
     */
    private String amount = "0.00";

    public int getPaymentRequestCode() {
        return paymentRequestCode;
    }

    public void setPaymentRequestCode(int paymentRequestCode) {
        this.paymentRequestCode = paymentRequestCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "PayanywhereNabTerminalPaymentGeneratedRequest{" +
                "paymentRequestCode=" + paymentRequestCode +
                ", amount='" + amount + '\'' +
                '}';
    }
}
