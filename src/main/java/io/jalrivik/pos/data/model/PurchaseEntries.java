/*
 * Serializable line of a purchase: the product and variant with their names and prices, add-ons,
 * quantity, item price, two discounts, ids for the line and the cart item, a refund count, a tax
 * percentage, a note, a status, a serving batch and a printed flag. Every member is a plain getter
 * or setter with no calculation, so values such as the item price are stored as supplied rather
 * than derived from the others. toString prints every field, nesting the discounts and the add-on
 * list.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class PurchaseEntries implements Serializable {
    private String productName;
    private String productId;
    private String variantId;
    private String variantName;
    private double variantPrice;
    /**
     * The add-on list is stored by reference, so edits made through getAddOns change this entry.
     */
    private List<AddOns> addOns;
    /**
     * Quantity is a double, so fractional values such as 0.5 fit; refundCount is an int and holds
     * whole numbers only.
     */
    private double count;
    private double itemPrice;
    /**
     * Two separate Discount values are held, this one and promoDiscount; nothing here combines
     * them or stops both being set.
     */
    private Discount discount;
    /**
     * Two ids are kept, one for the line item and one for the cart item. Neither is generated or
     * checked here, so both start as null.
     */
    private String lineItemId;
    private String cartItemId;
    private int refundCount;
    /**
     * Held as a float and not applied to any price in this class.
     */
    private float productTaxPercentage;
    private Discount promoDiscount;
    private String note;
    /**
     * Free-form status text; this class accepts any string, including null.
     */
    private String lineItemStatus;
    private int servingBatchNumber;
    /**
     * False for a new entry until setPrinted(true) is called.
     */
    private boolean printed;

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public double getVariantPrice() {
        return variantPrice;
    }

    public void setVariantPrice(double variantPrice) {
        this.variantPrice = variantPrice;
    }

    public List<AddOns> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<AddOns> addOns) {
        this.addOns = addOns;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public float getProductTaxPercentage() {
        return productTaxPercentage;
    }

    public void setProductTaxPercentage(float productTaxPercentage) {
        this.productTaxPercentage = productTaxPercentage;
    }

    public Discount getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(Discount promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLineItemStatus() {
        return lineItemStatus;
    }

    public void setLineItemStatus(String lineItemStatus) {
        this.lineItemStatus = lineItemStatus;
    }

    public int getServingBatchNumber() {
        return servingBatchNumber;
    }

    public void setServingBatchNumber(int servingBatchNumber) {
        this.servingBatchNumber = servingBatchNumber;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    /**
     * Strings print in single quotes, so a null name shows as 'null'; nested add-ons and discounts
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "PurchaseEntries{" +
                "productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", variantId='" + variantId + '\'' +
                ", variantName='" + variantName + '\'' +
                ", variantPrice=" + variantPrice +
                ", addOns=" + addOns +
                ", count=" + count +
                ", itemPrice=" + itemPrice +
                ", discount=" + discount +
                ", lineItemId='" + lineItemId + '\'' +
                ", cartItemId='" + cartItemId + '\'' +
                ", refundCount=" + refundCount +
                ", productTaxPercentage=" + productTaxPercentage +
                ", promoDiscount=" + promoDiscount +
                ", note='" + note + '\'' +
                ", lineItemStatus='" + lineItemStatus + '\'' +
                ", servingBatchNumber='" + servingBatchNumber + '\'' +
                ", printed=" + printed +
                '}';
    }
}
