/*
 * Read-only serializable tag with an id and a name, exposed through two getters.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;

public class ProductTag implements Serializable {
    private String productTagId;
    private String name;

    public String getProductTagId() {
        return productTagId;
    }

    public String getName() {
        return name;
    }
}
