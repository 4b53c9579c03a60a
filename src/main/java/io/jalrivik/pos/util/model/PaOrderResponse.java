package io.jalrivik.pos.util.model;

import java.util.ArrayList;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * What is sent (as JSON) to the connected pick-up announcement displays: the orders to show.
 */
@Getter
@Setter
@NoArgsConstructor
public class PaOrderResponse {
    private ArrayList<PaOrder> paOrders = new ArrayList<>();
}
