package io.jalrivik.pos.util.pax.domain;

import android.content.Context;

import com.pax.poslink.PosLink;
import com.pax.poslink.poslink.POSLinkCreator;

/**
 * Creates the POSLink instance the PAX payment helper talks to the terminal through.
 */
public final class POSLinkCreatorWrapper {

    private POSLinkCreatorWrapper() {
    }

    /** Creates the POSLink on the calling thread and hands it to onCreate before returning. */
    public static void createSync(Context context, OnCreate onCreate) {
        PosLink posLink = POSLinkCreator.createPoslink(context);
        onCreate.onPOSLinkObtain(posLink);
    }

    public interface OnCreate {
        void onPOSLinkObtain(PosLink posLink);
    }
}
