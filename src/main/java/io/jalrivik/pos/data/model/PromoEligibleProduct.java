/*
 * Names one product a promotion applies to, by product id, with a list of its eligible variants.
 * toString includes each variant through the list's own toString and prints null when the list is
 * unset.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class PromoEligibleProduct implements Serializable {
    private String productId;
    private List<PromoEligibleVariant> variants;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<PromoEligibleVariant> getVariants() {
        return variants;
    }

    public void setVariants(List<PromoEligibleVariant> variants) {
        this.variants = variants;
    }

    @Override
    public String toString() {
        return "PromoEligibleProduct{" +
                "productId='" + productId + '\'' +
                ", variants=" + variants +
                '}';
    }
}
