package io.jalrivik.pos.fragment.tableOrders;

import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

import java.util.List;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnTableOrderLoadListener {
    /**
     * OrdersFragment passes the count and the list after its filters are applied, with orderType
     * ORDERS.
     */
    void onPurchaseOrderLoaded(int numberOfOrders, PurchaseOrderStatus.OrderStatus orderType, List<PurchaseOrderSingleResponse> allOrders);
}
