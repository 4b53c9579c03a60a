/*
 * Lists the purchase-order filters offered to the user, pairing each shared predicate with the
 * string resource for its title. Callers get the predicate through getCriteria, so the values can
 * be combined by CriteriaBuilder.andAll. safeValueOf turns a stored name back into a filter
 * without throwing.
 */
package io.jalrivik.pos.util.criteria.purchase;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.criteria.Criteria;
import io.jalrivik.pos.util.criteria.CriteriaBuilder;

public enum PurchaseFilterCriteria implements Criteria<PurchaseOrderSingleResponse> {

    /**
     * ALL uses the always-true predicate, so it keeps every order and has no effect when ANDed
     * with other filters.
     */
    ALL(CriteriaBuilder.truePredicate(), R.string.purchase_order_filter_all_orders_title),
    DELIVERY(PurchaseCriteriaFactory.DELIVERY, R.string.purchase_order_filter_all_delivery_orders_title),
    PICKUP(PurchaseCriteriaFactory.PICKUP, R.string.purchase_order_filter_all_pickup_orders_title),
    CURBSIDE(PurchaseCriteriaFactory.CURBSIDE, R.string.purchase_order_filter_all_curbside_orders_title),
    CURBSIDE_CUSTOMER_ARRIVED(PurchaseCriteriaFactory.CURBSIDE_ARRIVED, R.string.purchase_order_filter_all_curbside_arrival_orders_title),
    DRIVE_THROUGH(PurchaseCriteriaFactory.DRIVE_THROUGH, R.string.purchase_order_filter_drive_through_orders_title),
    IN_STORE_DINE_IN(PurchaseCriteriaFactory.IN_STORE_DINE_IN, R.string.purchase_order_filter_all_curbside_dine_in_orders_title),
    IN_STORE_TO_GO(PurchaseCriteriaFactory.IN_STORE_TO_GO, R.string.purchase_order_filter_all_curbside_to_go_orders_title);

    private final Predicate<PurchaseOrderSingleResponse> filter;
    private final int displayRes;

    PurchaseFilterCriteria(Predicate<PurchaseOrderSingleResponse> filter, int displayRes) {
        this.filter = filter;
        this.displayRes = displayRes;
    }

    @Override
    public Predicate<PurchaseOrderSingleResponse> getCriteria() {
        return filter;
    }

    public int getDisplayRes() {
        return displayRes;
    }

    /**
     * Lookup is by exact, case-sensitive constant name. An unknown name such as "pickup" gives an
     * empty Optional instead of the exception that valueOf throws.
     */
    public static Optional<PurchaseFilterCriteria> safeValueOf(String name) {
        try {
            return Optional.of(valueOf(name));
        } catch (IllegalArgumentException iae) {
            return Optional.empty();
        }
    }
}
