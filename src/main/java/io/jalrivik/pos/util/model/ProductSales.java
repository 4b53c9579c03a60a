package io.jalrivik.pos.util.model;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Sales of one product (and variant) over the orders of an item sales report.
 */
@Getter
@Setter
@NoArgsConstructor
public class ProductSales {
    private String productName;
    private String variantName;
    /** units sold, refunded units excluded */
    private double quantity;
    /** value of the units sold, before discounts and taxes */
    private BigDecimal totalAmount = BigDecimal.ZERO;

    public ProductSales(String productName, String variantName) {
        this.productName = productName;
        this.variantName = variantName;
    }
}
