/*
 * Fills a caller-supplied line item from one purchase entry and its product: ids, count and tax
 * come from the entry, the name from the product, and add-on and variant types are picked from the
 * product's catalogue by matching SKUs the entry recorded. The LineItemData passed to the
 * constructor is itself mutated and returned, so each converter instance serves one line item.
 */
package io.jalrivik.pos.util.converters;

import android.util.Log;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.realm.RealmList;

public class ProductDataToLineItemConverter implements Converter<ProductData, LineItemData> {

    private static final String TAG = "ProductDataToLineItemConverter";

    private LineItemData lineItemData;
    private PurchaseEntries purchaseEntry;
    private CurrencyData currencyData;

    public ProductDataToLineItemConverter(LineItemData lineItemData,
                                          PurchaseEntries purchaseEntry, CurrencyData currencyData) {
        this.lineItemData = lineItemData;
        this.purchaseEntry = purchaseEntry;
        this.currencyData = currencyData;
    }

    @Override
    public LineItemData convert(ProductData data) {
        lineItemData.setProductId(purchaseEntry.getProductId());
        lineItemData.setLineItemId(purchaseEntry.getLineItemId());
        // The entry's count is narrowed to int by a cast.
        lineItemData.setCount((int) purchaseEntry.getCount());
        lineItemData.setProductTaxPercentage(purchaseEntry.getProductTaxPercentage());
        lineItemData.setProductName(data.getName());

        lineItemData.setAnimateBackground(false);

        // Match purchased add-ons to the product's add-on types by the first sub-type's SKU
        RealmList<AddOnTypeData> addOnTypes = new RealmList<>();
        // Every purchased add-on is checked against every type of every product add-on. A type is
        // added once per purchased add-on whose sub-type id matches, ignoring case, so two
        // matching entries add it twice. Each type needs at least one sub-type, since get(0) is
        // read.
        Stream.of(purchaseEntry.getAddOns()).forEach(purchaseAddOn ->
                Stream.of(data.getAddOns()).forEach(addOnData ->
                        Stream.of(addOnData.getTypes()).forEach(addOnType -> {
                            if (addOnType.getSubTypes().get(0).getSku().equalsIgnoreCase(purchaseAddOn.getAddOnSubTypeId())) {
                                addOnTypes.add(addOnType);
                            }
                        })
                )
        );


        // When several variant types share the SKU, the last one wins. When none matches, the
        // variant type the line item already held stays in place.
        Stream.of(data.getVariants().getTypes()).forEach(variantType -> {
            if (purchaseEntry.getVariantId().equalsIgnoreCase(variantType.getSku())) {
                FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Setting variant type from ProductData to line Item converter");
                lineItemData.setVariantType(new VariantTypeData(variantType));
            }
        });

        lineItemData.setAddOnTypes(addOnTypes);
        return lineItemData;
    }

}
