/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * common framing of a request: [STX] command [FS] version body [ETX] [LRC].
 */
package com.pax.poslink.internal;

import com.pax.poslink.POSLinkCommon;

public class BasePacker {
    public static final String VERSION = "1.39";

    /**
     * @return 0 when packed, -1000 for an unknown transaction, -1002 when no transaction is set, or the packer's error
     */
    public static int commonPack(String transName, String transCode, Object request, StringBuilder messageBuilder, IPacker packer) {
        if (PaxStringUtil.isEmpty(transName)) {
            return -1002;
        }
        if (PaxStringUtil.isEmpty(transCode) || packer == null) {
            return -1000;
        }
        StringBuilder body = new StringBuilder();
        body.append(transCode).append('\u001c').append(VERSION);
        int ret = packer.pack(request, body);
        if (ret != 0) {
            return ret;
        }
        body.append('\u0003');
        messageBuilder.append('\u0002').append(body).append(POSLinkCommon.lrc(body.toString()));
        return 0;
    }
}
