/*
 * Subclass whose override returns the parent's purchase-history path unchanged, passing the
 * context through.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

public class ApiUrlResolveHelper extends ApiUrlResolveCommonHelper {

    @Override
    public String getPurchaseHistoryUrl(Context context) {
        return super.getPurchaseHistoryUrl(context);
    }

}
