/*
 * Callback through which an order list reports how many orders it shows for one order status.
 */
package io.jalrivik.pos.fragment.purchaseOrder;

import io.jalrivik.pos.data.PurchaseOrderStatus;

public interface OnPurchaseOrderLoadListener {

    void onPurchaseOrderLoaded(int count, PurchaseOrderStatus.OrderStatus orderStatus);
}
