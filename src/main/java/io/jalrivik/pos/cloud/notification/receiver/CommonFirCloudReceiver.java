/*
 * Receiver for a business's shared cloud data, read as CommonBmData.
 */
package io.jalrivik.pos.cloud.notification.receiver;

import io.jalrivik.pos.cloud.dto.CommonBmData;

public class CommonFirCloudReceiver extends FirCloudReceiver<CommonBmData> {

    public CommonFirCloudReceiver(String businessId) {
        super(pathFor(businessId), CommonBmData.class);
    }

    /**
     * Business id "b1" gives "businesses/b1/common".
     */
    public static String pathFor(String businessId) {
        return "businesses/" + businessId + "/common";
    }
}
