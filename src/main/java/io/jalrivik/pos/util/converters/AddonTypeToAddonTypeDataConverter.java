/*
 * Builds a new AddOnType model from stored AddOnTypeData. It copies the name and description, and
 * for each subtype the name, SKU, description, default and active flags and the price amount. No
 * ids are set on the result.
 */
package io.jalrivik.pos.util.converters;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.model.product.AddOnSubType;
import io.jalrivik.pos.data.model.product.AddOnType;
import io.jalrivik.pos.data.model.product.Price;

/**
 * Takes AddOnTypeData as input and returns AddOnType.
 */
public class AddonTypeToAddonTypeDataConverter implements Converter<AddOnTypeData, AddOnType> {
    @Override
    public AddOnType convert(AddOnTypeData data) {
        AddOnType addOnTypePosted = new AddOnType();

        addOnTypePosted.setName(data.getName());
        addOnTypePosted.setDescription(data.getDescription());

        addOnTypePosted.setSubTypes(Stream.of(data.getSubTypes())
                .map(addOnSubTypeData -> {

                    AddOnSubType addOnSubTypePosted = new AddOnSubType();
                    addOnSubTypePosted.setName(addOnSubTypeData.getName());
                    addOnSubTypePosted.setSku(addOnSubTypeData.getSku());

                    // A new Price carrying only the amount, so the result shares no price object
                    // with the stored data.
                    Price price = new Price();
                    price.setAmount(addOnSubTypeData.getPrice().getAmount());

                    addOnSubTypePosted.setPrice(price);
                    addOnSubTypePosted.setDescription(addOnSubTypeData.getDescription());
                    addOnSubTypePosted.setDefaultSelection(addOnSubTypeData.isDefaultSelection());
                    addOnSubTypePosted.setActive(addOnSubTypeData.isActive());

                    return addOnSubTypePosted;
                }).collect(Collectors.toList()));
        return addOnTypePosted;
    }
}
