/*
 * Bundles categories, products and product tags into one catalog result. Each list starts as an
 * empty ArrayList, so a list that is never replaced reads as empty rather than null.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.product.Category;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.model.product.ProductTag;

import java.util.ArrayList;
import java.util.List;

public class CatalogResponse {
    private List<Category> categories = new ArrayList<>();
    private List<Product> products = new ArrayList<>();
    private List<ProductTag> productTags = new ArrayList<>();

    /**
     * Returns the stored list itself, so a caller who changes it changes this response too.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<ProductTag> getProductTags() {
        return productTags;
    }
}
