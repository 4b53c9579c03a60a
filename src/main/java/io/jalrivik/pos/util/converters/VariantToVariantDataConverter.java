/*
 * Converts a product's variant into VariantData, first writing ids into the product's own Variant,
 * VariantType and price objects. Each id is the product id with a SKU appended; for example,
 * product "P1" and SKU "RED" give "P1RED". The variant takes the first type's SKU, so the type
 * list must not be empty.
 */
package io.jalrivik.pos.util.converters;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.model.product.Variant;
import io.jalrivik.pos.data.model.product.VariantType;
import io.jalrivik.pos.util.RealmCollectors;

public class VariantToVariantDataConverter implements Converter<Product, VariantData> {

    @Override
    public VariantData convert(Product product) {
        Variant variant = product.getVariants();
        variant.setId(product.getProductId().concat(((VariantType) product.getVariants().getTypes().get(0)).getSku()));

        VariantData variants = new VariantData(variant);
        variants.setTypes(Stream.of(variant.getTypes()).map(variantType -> {
            variantType.setId(product.getProductId().concat(variantType.getSku()));
            variantType.getPrice().setId(product.getProductId().concat(variantType.getSku()));
            return new VariantTypeData(variantType);
        }).collect(RealmCollectors.toRealmList()));
        return variants;
    }
}
