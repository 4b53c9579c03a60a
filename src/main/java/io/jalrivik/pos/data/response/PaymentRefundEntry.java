/*
 * A Serializable record of one refund against a payment: refund id, a float amount, employee id
 * and a datetime string. The refund id has no getter, so only the amount, employee and datetime
 * can be read.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

public class PaymentRefundEntry implements Serializable {
    private String refundId;
    private float refundAmount;
    private String employeeId;
    private String datetime;

    public float getRefundAmount() {
        return refundAmount;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDatetime() {
        return datetime;
    }
}
