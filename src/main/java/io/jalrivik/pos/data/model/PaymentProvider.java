package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.Map;

public class PaymentProvider implements Serializable {
    private String paymentProvider;
    private Map<String, String> additionalInfo;

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Map<String, String> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
