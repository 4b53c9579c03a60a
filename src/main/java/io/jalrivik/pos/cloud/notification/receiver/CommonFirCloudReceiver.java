package io.jalrivik.pos.cloud.notification.receiver;

import io.jalrivik.pos.cloud.dto.CommonBmData;

/**
 * The cloud data shared by all devices of a business (new orders, call waiter and curbside triggers).
 */
public class CommonFirCloudReceiver extends FirCloudReceiver<CommonBmData> {

    public CommonFirCloudReceiver(String businessId) {
        super(pathFor(businessId), CommonBmData.class);
    }

    public static String pathFor(String businessId) {
        return "businesses/" + businessId + "/common";
    }
}
