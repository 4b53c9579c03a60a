/*
 * Gives the purchase-history path as a format string with two %s slots, fixed at offset 0 and
 * limit 750.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

public class ApiUrlResolveCommonHelper {

    public String getPurchaseHistoryUrl(Context context) {
        return "/mgmt/merchants/businesses/%s/purchases/lookup/start/0/limit/750?purchaseStatuses=%s";
    }
}
