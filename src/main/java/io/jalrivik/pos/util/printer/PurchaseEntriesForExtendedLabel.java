/*
 * Serializable holder for one purchased line item on an extended label: id, name, price, count, a
 * free-text note and add-on names, all of which toString prints.
 */
package io.jalrivik.pos.util.printer;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseEntriesForExtendedLabel implements Serializable {
    private String lineItemId;
    private String productName;
    private double productPrice;
    /**
     * A double, so fractional quantities such as 1.5 are kept as they are.
     */
    private double count;
    private String note;
    /**
     * Starts as an empty list; setAddOns stores the given reference as is, so a null argument
     * leaves it null and later changes to the caller's list show up here.
     */
    private ArrayList<String> addOns = new ArrayList<>();

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAddOns(ArrayList<String> addOns) {
        this.addOns = addOns;
    }

    @Override
    public String toString() {
        return "PurchaseEntriesForExtendedLabel{lineItemId='" + lineItemId + "', productName='" + productName
                + "', productPrice=" + productPrice + ", count=" + count + ", note='" + note + "', addOns=" + addOns + '}';
    }
}
