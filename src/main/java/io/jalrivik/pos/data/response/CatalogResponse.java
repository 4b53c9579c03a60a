package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.product.Category;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.model.product.ProductTag;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The business's whole catalog: categories, products and product tags.
 */
@Getter
@Setter
public class CatalogResponse {
    private List<Category> categories = new ArrayList<>();
    private List<Product> products = new ArrayList<>();
    private List<ProductTag> productTags = new ArrayList<>();
}
