/*
 * Write-only serializable line for an ad hoc item, with a name, a float price and an int quantity
 * set by setters and printed by toString. No total is computed here, and nothing rejects a zero or
 * negative quantity.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

public class CustomPurchase implements Serializable {
    private String name;
    private float price;
    private int quantity;

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "CustomPurchase{" +
                "name='" + name + '\'' +
                ", price=" + price +
                ", quantity=" + quantity +
                '}';
    }
}
