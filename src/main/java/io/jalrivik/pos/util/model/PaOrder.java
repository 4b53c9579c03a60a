package io.jalrivik.pos.util.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An order as shown on the pick-up announcement (PA) display.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PaOrder {
    private String orderNumber;
    private String customerName;
    private String orderStatus;
}
