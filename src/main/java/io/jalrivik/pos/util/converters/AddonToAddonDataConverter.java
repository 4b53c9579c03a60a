/*
 * Converts a product add-on into AddOnData with nested type and subtype data, assigning ids along
 * the way. The add-on's own id prefixes every derived id, so it must be set before conversion. The
 * source types and subtypes are updated in place.
 */
package io.jalrivik.pos.util.converters;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnSubTypeData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.model.product.AddOn;
import io.jalrivik.pos.util.RealmCollectors;

public class AddonToAddonDataConverter implements Converter<AddOn, AddOnData> {
    @Override
    public AddOnData convert(AddOn addOn) {
        AddOnData addOnData = new AddOnData(addOn);

        addOnData.setTypes(Stream.of(addOn.getTypes())
                .map(addOnType -> {
                    // Type id is the add-on id plus the first subtype's SKU, and an empty subtype
                    // list makes get(0) throw.
                    addOnType.setId(addOn.getId().concat(addOnType.getSubTypes().get(0).getSku()));
                    AddOnTypeData addOnTypeData = new AddOnTypeData(addOnType);
                    addOnTypeData.setSubTypes(Stream.of(addOnType.getSubTypes())
                            .map(addOnSubType -> {
                                // The subtype and its price share one id, the type id plus the
                                // subtype SKU, so "A1S1" and "S2" give "A1S1S2".
                                addOnSubType.setId(addOnType.getId().concat(addOnSubType.getSku()));
                                addOnSubType.getPrice().setId(addOnType.getId().concat(addOnSubType.getSku()));
                                return new AddOnSubTypeData(addOnSubType);
                            })
                            .collect(RealmCollectors.toRealmList()));

                    return addOnTypeData;
                })
                .collect(RealmCollectors.toRealmList()));
        return addOnData;
    }
}
