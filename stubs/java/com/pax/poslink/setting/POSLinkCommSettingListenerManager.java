/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * passes a newly set comm setting on to the POSListener (proxy) launcher.
 */
package com.pax.poslink.setting;

import com.pax.poslink.CommSetting;
import com.pax.poslink.proxy.POSListenerLauncher;

public class POSLinkCommSettingListenerManager {

    public static void handle(CommSetting commSetting) {
        if (commSetting != null) {
            POSListenerLauncher.getInstance().setCommSetting(commSetting);
        }
    }
}
