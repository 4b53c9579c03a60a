package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * A gift card issued or topped up by the business; type is a CardType name (e.g. "TOP_UP"),
 * status "ISSUED" or "VOIDED".
 */
@Getter
@Setter
public class GiftCardItem {
    private String transactionId;
    private String lastFourDigits;
    private double amount;
    private String type;
    private String status;
    private String createdDate;
}
