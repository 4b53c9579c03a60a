/*
 * Realm model of a product tag whose equality and hash depend only on productTagId.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.ProductTag;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class ProductTagData implements RealmModel, Serializable {
    @PrimaryKey
    private String productTagId;
    private String name;

    public ProductTagData() {
    }

    public ProductTagData(ProductTag productTag) {
        this.productTagId = productTag.getProductTagId();
        this.name = productTag.getName();
    }

    public String getProductTagId() {
        return productTagId;
    }

    public String getName() {
        return name;
    }

    /**
     * Names are ignored, so tags with id "t1" named "Vegan" and "Vegetarian" are equal, and two
     * tags with null ids are equal. The instanceof test also accepts subclass instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductTagData)) {
            return false;
        }
        String otherId = ((ProductTagData) o).productTagId;
        return productTagId == null ? otherId == null : productTagId.equals(otherId);
    }

    /**
     * Matches equals: equal ids give equal hashes and a null id hashes to 0, so tags behave
     * consistently as set members or map keys.
     */
    @Override
    public int hashCode() {
        return productTagId == null ? 0 : productTagId.hashCode();
    }

    @Override
    public String toString() {
        return "ProductTagData{productTagId='" + productTagId + "', name='" + name + "'}";
    }
}
