/*
 * Converts a catalog response into storable CatalogData holding categories, their products and
 * tags, and one currency. Categories and tags are converted first, so each product can link to
 * those same objects by id. Each product is then converted with its variants and add-ons and added
 * to every category it names. That step also gathers the product's tags onto the category without
 * duplicates. Only categories are set on the catalog, so products reach it through them.
 */
package io.jalrivik.pos.util.converters;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.ProductTagData;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.response.CatalogResponse;
import io.jalrivik.pos.util.RealmCollectors;
import io.realm.RealmList;

import java.util.List;

public class CatalogResponseToDataConverter implements Converter<CatalogResponse, CatalogData> {
    @Override
    public CatalogData convert(CatalogResponse response) {
        CatalogData catalogData = new CatalogData();
        List<Product> productList = response.getProducts();

        // The currency is taken from the first product's first variant type's price. An empty
        // product list or a null first product falls back to USD with "$".
        final Currency[] currency = {
                !productList.isEmpty() && productList.get(0) != null
                ? productList.get(0).getVariants().getTypes().get(0).getPrice().getCurrency()
                : new Currency("USD", "$")
        };

        CurrencyData currencyData = new CurrencyData(currency[0]);

        RealmList<CategoryData> categoryDataList = Stream.of(response.getCategories())
                .map(CategoryData::new).collect(RealmCollectors.toRealmList());

        RealmList<ProductTagData> productTagDataList = Stream.of(response.getProductTags()).map(ProductTagData::new)
                .collect(RealmCollectors.toRealmList());

        Stream.of(productList).forEach(product -> {
            ProductData productData = new ProductData(product);
            // A tag id with no matching tag in the response is dropped; each match is the same
            // object held in the shared tag list.
            Stream.of(product.getTags()).forEach(s -> {
                Stream.of(productTagDataList)
                        .filter(productTagData -> productTagData.getProductTagId().equals(s))
                        .findFirst()
                        .ifPresent(productData.getTags()::add);
            });

            // New converter instances are created for each product.
            VariantToVariantDataConverter variantToVariantDataConverter = new VariantToVariantDataConverter();
            AddonToAddonDataConverter addonToAddonDataConverter = new AddonToAddonDataConverter();

            productData.setVariants(variantToVariantDataConverter.convert(product));
            productData.setAddOns(Stream.of(product.getAddOns()).map(addOn -> {
                // The add-on id must be set before conversion, because the add-on converter
                // prefixes it to every type and subtype id; product "P1" with first SKU "S1" gives
                // "P1S1".
                addOn.setId(product.getProductId()
                        .concat(addOn.getTypes().get(0).getSubTypes().get(0).getSku()));
                return addonToAddonDataConverter.convert(addOn);
            }).collect((RealmCollectors.toRealmList())));

            Stream.of(product.getCategories()).forEach(s -> {
                // A linear search for each category id named by the product.
                CategoryData parentCategoryData = Stream.of(categoryDataList)
                        .filter(categoryData -> categoryData.getCategoryId().equals(s))
                        .findFirst().orElse(null);
                if (parentCategoryData == null) {
                    // Returns only from this lambda call, skipping an unknown category id and
                    // moving on to the next one.
                    return;
                }

                // Runs after the product's tags were filled above, so the category receives them;
                // a tag already present is not added again.
                Stream.of(productData.getTags()).forEach(tag -> {
                    if (!parentCategoryData.getTags().contains(tag)) {
                        parentCategoryData.getTags().add(tag);
                    }
                });

                // A product in several categories is the same ProductData object in each of them.
                parentCategoryData.getProducts().add(productData);
            });
        });

        catalogData.setCategories(categoryDataList);
        catalogData.setCurrencyData(currencyData);

        return catalogData;
    }
}
