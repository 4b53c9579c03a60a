/*
 * Serializable provider name plus a string-to-string map of extra details; the getter returns the
 * stored map, which may be null.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.Map;

public class PaymentProvider implements Serializable {
    private String paymentProvider;
    private Map<String, String> additionalInfo;

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }
}
