/*
 * Holds an op, path and Discount value, each set through its own setter, in the op/path/value
 * shape of a JSON Patch operation.
 */
package io.jalrivik.pos.data.request;

import io.jalrivik.pos.data.model.Discount;

public class AddItemDiscountRequest extends Request {
    private String op;
    private String path;
    private Discount value;

    public void setOp(String op) {
        this.op = op;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setValue(Discount value) {
        this.value = value;
    }
}
