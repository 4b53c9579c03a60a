/*
 * Takes the same op, path and value fields as AddItemDiscountRequest, but value is an untyped
 * Object.
 */
package io.jalrivik.pos.data.request;

public class PatchItemEntry extends Request {
    private String op;
    private String path;
    private Object value;

    public void setOp(String op) {
        this.op = op;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Any object is accepted as the value, so its type is not checked here.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
