/*
 * Shared predicates that classify a purchase order by its fulfilment flags. PurchaseFilterCriteria
 * binds each one to a title for display.
 */
package io.jalrivik.pos.util.criteria.purchase;

import com.annimon.stream.function.Predicate;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class PurchaseCriteriaFactory {

    public static final Predicate<PurchaseOrderSingleResponse> DELIVERY =
            PurchaseOrderSingleResponse::isDelivery;


    public static final Predicate<PurchaseOrderSingleResponse> PICKUP =
            PurchaseOrderSingleResponse::isPickup;

    /**
     * Curbside counts only for pickup orders, so a delivery order flagged curbside fails.
     */
    public static final Predicate<PurchaseOrderSingleResponse> CURBSIDE =
            purchaseOrderSingleResponse -> purchaseOrderSingleResponse.isPickup() && purchaseOrderSingleResponse.isCurbside();


    /**
     * Arrival counts only for pickup curbside orders; the customer-arrived flag alone is not
     * enough.
     */
    public static final Predicate<PurchaseOrderSingleResponse> CURBSIDE_ARRIVED =
            purchaseOrderSingleResponse -> purchaseOrderSingleResponse.isPickup() &&
                    purchaseOrderSingleResponse.isCurbside() &&
                    purchaseOrderSingleResponse.isCustomerCurbsideArrived();

    /**
     * This predicate and the two below repeat the pickup and curbside checks before their own
     * flag. An order with isDriveThrough, isInStoreDineIn or isInStoreToGo set but isCurbside
     * false therefore matches none of them.
     */
    public static final Predicate<PurchaseOrderSingleResponse> DRIVE_THROUGH =
            purchaseOrderSingleResponse -> purchaseOrderSingleResponse.isPickup() &&
                    purchaseOrderSingleResponse.isCurbside() &&
                    purchaseOrderSingleResponse.isDriveThrough();

    public static final Predicate<PurchaseOrderSingleResponse> IN_STORE_DINE_IN =
            purchaseOrderSingleResponse -> purchaseOrderSingleResponse.isPickup() &&
                    purchaseOrderSingleResponse.isCurbside() &&
                    purchaseOrderSingleResponse.isInStoreDineIn();

    public static final Predicate<PurchaseOrderSingleResponse> IN_STORE_TO_GO =
            purchaseOrderSingleResponse -> purchaseOrderSingleResponse.isPickup() &&
                    purchaseOrderSingleResponse.isCurbside() &&
                    purchaseOrderSingleResponse.isInStoreToGo();

    private PurchaseCriteriaFactory() {
    }
}
