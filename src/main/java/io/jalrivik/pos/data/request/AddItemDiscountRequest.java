package io.jalrivik.pos.data.request;

import io.jalrivik.pos.data.model.Discount;

import lombok.Getter;
import lombok.Setter;

/**
 * JSON Patch operation adding a discount to an order or one of its entries.
 */
@Getter
@Setter
public class AddItemDiscountRequest extends Request {
    private String op;
    private String path;
    private Discount value;
}
