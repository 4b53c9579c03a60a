/*
 * Creates a PosLink through POSLinkCreator and passes it to a callback.
 */
package io.jalrivik.pos.util.pax.domain;

import android.content.Context;

import com.pax.poslink.PosLink;
import com.pax.poslink.poslink.POSLinkCreator;

public final class POSLinkCreatorWrapper {

    private POSLinkCreatorWrapper() {
    }

    public static void createSync(Context context, OnCreate onCreate) {
        PosLink posLink = POSLinkCreator.createPoslink(context);
        // The callback runs on the calling thread before createSync returns.
        onCreate.onPOSLinkObtain(posLink);
    }

    public interface OnCreate {
        void onPOSLinkObtain(PosLink posLink);
    }
}
