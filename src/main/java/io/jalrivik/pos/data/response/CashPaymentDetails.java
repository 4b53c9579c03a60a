package io.jalrivik.pos.data.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CashPaymentDetails implements Serializable {
    private double totalTenderAmount;
    private double tenderDueBalance;
}
