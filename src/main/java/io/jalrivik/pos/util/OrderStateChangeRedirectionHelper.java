/*
 * Ends the current activity with a result describing an order status change, unless the business
 * configuration selects NONE. The result carries the old status name, the new status name when
 * known, and a reload flag that is set exactly when the new status is unknown. The overload with a
 * terminal payment response behaves the same, and the gift-card lookup is passed straight through
 * to GiftCardUtil.
 */
package io.jalrivik.pos.util;

import com.annimon.stream.Optional;

import android.app.Activity;
import android.content.Intent;

import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;

public final class OrderStateChangeRedirectionHelper {

    public static final String CHANGED_STATUS_KEY = "PURCHASE_ORDER_CHANGED_STATUS_KEY";
    public static final String CURRENT_STATUS_KEY = "PURCHASE_ORDER_CURRENT_STATUS_KEY";

    private OrderStateChangeRedirectionHelper() {
    }

    /**
     * Both fromStatus and toStatus must be non-null, since their values are read without checks.
     */
    public static void navigateToDefaultRedirectDestination(Activity activity, PurchaseOrderStatus.OrderStatus fromStatus,
                                                            Optional<PurchaseOrderStatus.OrderStatus> toStatus) {
        BusinessManagerConfigUtil.StateChangeRedirectionDestination destination =
                BusinessHelper.getInstance(activity).getOrderStateChangeRedirectionTarget();
        // With NONE, no result is set and the activity stays open.
        if (destination == BusinessManagerConfigUtil.StateChangeRedirectionDestination.NONE) {
            return;
        }
        Intent result = new Intent();
        // Reload is requested only when toStatus is empty; when it is present, the status names
        // are sent instead.
        result.putExtra(PurchaseOrderListActivity.RELOAD_LIST_VIEW_BOOLEAN_INTENT, !toStatus.isPresent());
        result.putExtra(CHANGED_STATUS_KEY, fromStatus.name());
        toStatus.ifPresent(status -> result.putExtra(CURRENT_STATUS_KEY, status.name()));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * The payment response is ignored; this overload only forwards to the one above.
     */
    public static void navigateToDefaultRedirectDestination(Activity activity, PurchaseOrderStatus.OrderStatus fromStatus,
                                                            Optional<PurchaseOrderStatus.OrderStatus> toStatus,
                                                            TerminalPaymentResponse terminalPaymentResponse) {
        navigateToDefaultRedirectDestination(activity, fromStatus, toStatus);
    }

    public static Optional<AdditionalInfo> getGiftCardInfo(PurchaseOrderSingleResponse order) {
        return GiftCardUtil.getGiftCardPurchaseInfo(order);
    }
}
