package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.Currency;

import lombok.Getter;
import lombok.Setter;

/**
 * A tip cash-out (or the current cash-out balance): amount, currency, when and by whom.
 */
@Getter
@Setter
public class CashOutResponse {
    private Double amount;
    private Currency currency;
    private String purchaseDate;
    private String userId;
}
