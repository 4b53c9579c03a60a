package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.product.Product;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the business's products and the total number of products.
 */
@Getter
@Setter
public class ProductListResponse {
    private List<Product> products;
    private int total;
}
