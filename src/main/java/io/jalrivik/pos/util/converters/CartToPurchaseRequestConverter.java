/*
 * Builds the purchase request for a cart. Each line item becomes a Purchase with the product id,
 * variant SKU, line item id, id and count, plus one SKU per add-on type taken from that type's
 * first subtype. The promo reservation id is always copied. The tip and the exempted tax ids are
 * set only when present, so a missing tip or an empty exemption list leaves those request fields
 * unset.
 */
package io.jalrivik.pos.util.converters;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.model.purchase.Purchase;
import io.jalrivik.pos.data.model.purchase.PurchaseRequest;
import io.jalrivik.pos.data.model.register.Cart.CartData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CartToPurchaseRequestConverter implements Converter<CartData, PurchaseRequest> {
    @Override
    public PurchaseRequest convert(CartData txObj) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();

        List<Purchase> purchaseList = new ArrayList<>();
        Stream.of(txObj.getLineItems())
                .forEach(lineItemData -> {
                    Purchase addedProduct = new Purchase(lineItemData.getProductId(),
                            lineItemData.getVariantType().getSku(),
                            lineItemData.getLineItemId(),
                            lineItemData.getId(), lineItemData.getCount());
                    List<String> addOnTypes = new ArrayList<>();
                    Stream.of(lineItemData.getAddOnTypes()).forEach(addOnTypeData -> {
                        // Only the first subtype's SKU is sent for each add-on type, and a type
                        // with no subtypes makes get(0) throw.
                        addOnTypes.add(addOnTypeData.getSubTypes().get(0).getSku());
                    });
                    addedProduct.setAddOnSubTypeIds(addOnTypes);
                    purchaseList.add(addedProduct);
                });
        purchaseRequest.setPurchases(purchaseList);
        purchaseRequest.setPromoReservationId(txObj.getPromoReservationId());
        if(txObj.getTipAmount() != null){
            // The tip amount is narrowed to float for the request.
            purchaseRequest.setTipAmount(txObj.getTipAmount().getAmount().floatValue());
        }
        if(!CollectionUtils.isEmpty(txObj.getExemptedTaxIds())){
            // Copied into a new list rather than handing the request the cart's own list.
            List<String> exemptedTaxes = new ArrayList<>();
            Stream.of(txObj.getExemptedTaxIds()).forEach(s -> {
                exemptedTaxes.add(s);
            });
            purchaseRequest.setExemptedTaxIds(exemptedTaxes);
        }
        return purchaseRequest;
    }
}
