package io.jalrivik.pos.data.model.product;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A tag products can carry (see Product.getTags(), which holds tag ids), as listed in the catalog.
 */
@Getter
@Setter
public class ProductTag implements Serializable {
    private String productTagId;
    private String name;
}
