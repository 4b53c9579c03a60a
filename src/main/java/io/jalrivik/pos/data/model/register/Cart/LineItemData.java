/*
 * Represents one line in a cart: the product, its chosen variant type and add-on types, unit
 * price, quantity, tax elements and tax percentage, and a status of DRAFT or LOCKED. It can be
 * stored by Realm and is marked Serializable. Two flags, animateBackground and showEditView, sit
 * beside the data; they start true and false respectively and change only through their setters.
 */
package io.jalrivik.pos.data.model.register.Cart;

import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.purchase.TaxElementData;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.io.Serializable;

public class LineItemData implements RealmModel, Serializable {

    /**
     * id and lineItemId are separate fields with their own accessors; nothing in this class ties
     * one to the other.
     */
    private String id;
    private String productName, productId;
    /**
     * A line holds at most one variant type but any number of add-on types.
     */
    private VariantTypeData variantType;
    private RealmList<AddOnTypeData> addOnTypes;
    private PriceData unitPrice;
    /**
     * Boxed Integer, so it is null until setCount is called, and unboxing it before then throws a
     * NullPointerException.
     */
    private Integer count;
    /**
     * Starts true, unlike the same flag in AddonHybrid, which starts false.
     */
    private boolean animateBackground = true;
    /**
     * Null until set; otherwise one of the two LineItemStatusForCart values.
     */
    private LineItemStatusForCart lineItemStatus;
    private String lineItemId;
    private RealmList<TaxElementData> taxElementData;
    /**
     * Primitive double, so it reads 0.0 until set; it is stored apart from taxElementData and
     * nothing here derives one from the other.
     */
    private double productTaxPercentage;
    private boolean showEditView = false;

    public LineItemStatusForCart getLineItemStatus() {
        return lineItemStatus;
    }

    public void setLineItemStatus(LineItemStatusForCart lineItemStatus) {
        this.lineItemStatus = lineItemStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public VariantTypeData getVariantType() {
        return variantType;
    }

    public void setVariantType(VariantTypeData variantType) {
        this.variantType = variantType;
    }

    public RealmList<AddOnTypeData> getAddOnTypes() {
        return addOnTypes;
    }

    public void setAddOnTypes(RealmList<AddOnTypeData> addOnTypes) {
        this.addOnTypes = addOnTypes;
    }

    public PriceData getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(PriceData unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isAnimateBackground() {
        return animateBackground;
    }

    public void setAnimateBackground(boolean animateBackground) {
        this.animateBackground = animateBackground;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public RealmList<TaxElementData> getTaxElementData() {
        return taxElementData;
    }

    public void setTaxElementData(RealmList<TaxElementData> taxElementData) {
        this.taxElementData = taxElementData;
    }

    public double getProductTaxPercentage() {
        return productTaxPercentage;
    }

    public void setProductTaxPercentage(double productTaxPercentage) {
        this.productTaxPercentage = productTaxPercentage;
    }

    public boolean isShowEditView() {
        return showEditView;
    }

    public void setShowEditView(boolean showEditView) {
        this.showEditView = showEditView;
    }

    @Override
    public String toString() {
        // Includes every field, with nested objects rendered through their own toString.
        return "LineItemData{" +
                "id='" + id + '\'' +
                ", productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", variantType=" + variantType +
                ", addOnTypes=" + addOnTypes +
                ", unitPrice=" + unitPrice +
                ", count=" + count +
                ", animateBackground=" + animateBackground +
                ", lineItemStatus=" + lineItemStatus +
                ", lineItemId='" + lineItemId + '\'' +
                ", taxElementData=" + taxElementData +
                ", productTaxPercentage=" + productTaxPercentage +
                ", showEditView=" + showEditView +
                '}';
    }

    /**
     * Only two states; this class never changes the status itself, so moving between DRAFT and
     * LOCKED is up to callers of setLineItemStatus.
     */
    public enum LineItemStatusForCart {DRAFT, LOCKED}
}
