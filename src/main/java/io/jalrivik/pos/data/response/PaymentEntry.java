package io.jalrivik.pos.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One payment of an order (orders paid by split payment have several). The channel tells which of the
 * details objects is set: "cash", "terminal-pgw" or an online gateway.
 */
@Getter
@Setter
public class PaymentEntry implements Serializable {
    private String paymentId;
    private String paymentChannel;
    private String paymentStatus;
    private double amount;
    private String createdDate;
    private String employeeId;
    private boolean refundable;
    private CashPaymentDetails cashPaymentDetails;
    private TerminalPaymentDetails terminalPaymentDetails;
    private OnlinePaymentDetails onlinePaymentDetails;
    private List<PaymentRefundEntry> paymentRefundEntries = new ArrayList<>();
}
