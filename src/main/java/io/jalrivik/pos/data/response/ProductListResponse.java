/*
 * Holds a product list plus a separate int total. getTotal returns the stored value rather than
 * counting the list.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.product.Product;

import java.util.List;

public class ProductListResponse {
    private List<Product> products;
    private int total;

    public List<Product> getProducts() {
        return products;
    }

    public int getTotal() {
        return total;
    }
}
