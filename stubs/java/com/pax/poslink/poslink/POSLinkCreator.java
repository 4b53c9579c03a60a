/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * creates PosLink instances bound to an Android context.
 */
package com.pax.poslink.poslink;

import android.content.Context;

import com.pax.poslink.PosLink;

public class POSLinkCreator {

    public static PosLink createPoslink(Context context) {
        return new PosLink(context);
    }
}
