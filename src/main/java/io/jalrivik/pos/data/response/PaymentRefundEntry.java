package io.jalrivik.pos.data.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One refund made against a payment of an order.
 */
@Getter
@Setter
public class PaymentRefundEntry implements Serializable {
    private String refundId;
    private float refundAmount;
    private String employeeId;
    private String datetime;
}
