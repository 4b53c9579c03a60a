package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cart line of a purchase request: product, chosen variant (sku), quantity and chosen add-on sub types.
 */
public class Purchase implements Serializable {
    private String productId;
    private String variantId;
    private String lineItemId;
    private String cartItemId;
    private int count;
    private List<String> addOnSubTypeIds = new ArrayList<>();

    public Purchase(String productId, String variantId, String lineItemId, String cartItemId, int count) {
        this.productId = productId;
        this.variantId = variantId;
        this.lineItemId = lineItemId;
        this.cartItemId = cartItemId;
        this.count = count;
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

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getAddOnSubTypeIds() {
        return addOnSubTypeIds;
    }

    public void setAddOnSubTypeIds(List<String> addOnSubTypeIds) {
        this.addOnSubTypeIds = addOnSubTypeIds;
    }

    @Override
    public String toString() {
        return "Purchase{" +
                "productId='" + productId + '\'' +
                ", variantId='" + variantId + '\'' +
                ", lineItemId='" + lineItemId + '\'' +
                ", cartItemId='" + cartItemId + '\'' +
                ", count=" + count +
                ", addOnSubTypeIds=" + addOnSubTypeIds +
                '}';
    }
}
