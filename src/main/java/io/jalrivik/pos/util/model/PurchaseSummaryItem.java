package io.jalrivik.pos.util.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A line of the sales summary report: a payment type (or "Total") and its formatted amount.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PurchaseSummaryItem implements Serializable {
    private String payment;
    private String amount;
}
