/*
 * Callback for refund item changes, carrying an amount and a product-id-to-count map.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import java.util.Map;

public interface OnRefundItemSelectedListener {
    void onRefundItemSelected(double amount, Map<String, Integer> productIdCountMap);
    void onRefundItemRemoved(double amount, Map<String, Integer> productIdCountMap);
}
