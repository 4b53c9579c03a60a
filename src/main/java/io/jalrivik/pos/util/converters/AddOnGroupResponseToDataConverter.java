/*
 * Turns an add-on group response into storable AddOnData records, one per group, with the group id
 * as its id. Each group's types and subtypes are converted into nested data. Their ids are built
 * by prefixing the group id to the first subtype's SKU or to the subtype's own SKU. The source
 * model objects are changed in place along the way: ids and a price currency are set on them
 * before the data objects are built from them.
 */
package io.jalrivik.pos.util.converters;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.AddOnGroupData;
import io.jalrivik.pos.data.domain.AddOnSubTypeData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.product.AddOn;
import io.jalrivik.pos.data.response.AddOnGroupResponse;
import io.jalrivik.pos.util.RealmCollectors;
import io.realm.RealmList;

public class AddOnGroupResponseToDataConverter implements Converter<AddOnGroupResponse, AddOnGroupData> {
    @Override
    public AddOnGroupData convert(AddOnGroupResponse response) {
        AddOnGroupData txObj = new AddOnGroupData();
        RealmList<AddOnData> addOnDataRealmList = new RealmList<>();

        Stream.of(response.getAddonGroupList())
                .forEach(addOn -> {
                    AddOnData addOnData = this.convertAddOn(addOn);
                    // Replaces whatever id the AddOnData got from the source add-on with the group
                    // id.
                    addOnData.setId(addOn.getGroupId());
                    addOnDataRealmList.add(addOnData);

                });
        txObj.setAddonGroupList(addOnDataRealmList);
        return txObj;
    }

    public AddOnData convertAddOn(AddOn addOn) {
        AddOnData addOnData = new AddOnData(addOn);

        addOnData.setTypes(Stream.of(addOn.getAddons())
                .map(addOnType -> {
                    // The first subtype's SKU becomes the source type's id, so every type needs at
                    // least one subtype or get(0) throws.
                    addOnType.setId(addOnType.getSubTypes().get(0).getSku());
                    AddOnTypeData addOnTypeData = new AddOnTypeData(addOnType);
                    // For example, group "G1" with first subtype SKU "S9" gives the type data id
                    // "G1S9".
                    addOnTypeData.setId(addOn.getGroupId().concat(addOnType.getSubTypes().get(0).getSku()));
                    addOnTypeData.setSubTypes(Stream.of(addOnType.getSubTypes())
                            .map(addOnSubType -> {

                                addOnSubType.setId(addOnSubType.getSku());
                                // The price id is the type id just set, which is the first
                                // subtype's SKU, followed by this subtype's SKU.
                                addOnSubType.getPrice().setId(addOnType.getId().concat(addOnSubType.getSku()));
                                // Set on the source subtype before the AddOnSubTypeData below is
                                // built from it.
                                addOnSubType.getPrice().setCurrency(new Currency("", ""));

                                AddOnSubTypeData addOnSubTypeData = new AddOnSubTypeData(addOnSubType);
                                // Group id plus subtype SKU, which differs from the price id set
                                // above.
                                addOnSubTypeData.setId(addOn.getGroupId().concat(addOnSubType.getSku()));
                                return addOnSubTypeData;
                            })
                            .collect(RealmCollectors.toRealmList()));
                    return addOnTypeData;
                })
                .collect(RealmCollectors.toRealmList()));
        return addOnData;
    }
}
