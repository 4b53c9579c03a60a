/*
 * Holds one float cash-out amount, which is set after construction through the only setter.
 */
package io.jalrivik.pos.data.request;

public class CashOutRequest extends Request {
    private float amount;

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
