/*
 * Serializable cart line naming a product, a variant, a line item and a cart item, with a count
 * and the ids of chosen add-on subtypes. The constructor fixes the five core values; only the
 * add-on id list can be replaced later.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Purchase implements Serializable {
    private String productId;
    private String variantId;
    private String lineItemId;
    private String cartItemId;
    private int count;
    /**
     * Starts empty, so a purchase built without add-ons prints [] rather than null.
     */
    private List<String> addOnSubTypeIds = new ArrayList<>();

    public Purchase(String productId, String variantId, String lineItemId, String cartItemId, int count) {
        this.productId = productId;
        this.variantId = variantId;
        this.lineItemId = lineItemId;
        this.cartItemId = cartItemId;
        this.count = count;
    }

    /**
     * Stores the given list as it is, so passing null makes toString print null, and later changes
     * to the caller's list show here.
     */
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
