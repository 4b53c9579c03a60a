/*
 * Mutable request body for adding a payment. It holds the amount and tip, the payment channel, an
 * optional cash tender, a refundable flag, and the device and employee ids. It has only getters
 * and setters, no logic, and does not extend Request.
 */
package io.jalrivik.pos.data.request;

public class AddPaymentRequest {
    /**
     * Both amounts start at 0f, so a request built without setAmount or setTipAmount reads as
     * zero, not null.
     */
    private float amount = 0f;

    private float tipAmount = 0f;

    private String paymentChannel;

    /**
     * Stays null unless set; the nested CashTender carries the cash handed over and the balance.
     */
    private CashTender cashTender;

    private boolean refundable;

    private String deviceId;

    private String employeeId;

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(float tipAmount) {
        this.tipAmount = tipAmount;
    }

    public CashTender getCashTender() {
        return cashTender;
    }

    public void setCashTender(CashTender cashTender) {
        this.cashTender = cashTender;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Two floats, with no check that the balance agrees with tenderAmount or with the outer
     * amount.
     */
    public static class CashTender {
        private float tenderAmount;
        private float tenderBalance;

        public float getTenderAmount() {
            return tenderAmount;
        }

        public void setTenderAmount(float tenderAmount) {
            this.tenderAmount = tenderAmount;
        }

        public float getTenderBalance() {
            return tenderBalance;
        }

        public void setTenderBalance(float tenderBalance) {
            this.tenderBalance = tenderBalance;
        }
    }
}
