/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * packs a BatchRequest into framed command messages ([STX] command [FS] version [FS] fields [ETX] [LRC]).
 */
package com.pax.poslink;

import java.util.ArrayList;

class BatchRequestPacker {

    /** @return 0 when packed, -998 without request, -1002 when no TransType is set, -1000 for an unknown TransType */
    static int pack(BatchRequest request, ArrayList<String> requestsList) {
        if (request == null) {
            return -998;
        }
        if (request.TransType <= 0) {
            return -1002;
        }
        String transCode = "";
        for (String[] code : POSLinkCommon.batchTransCodes) {
            if (code[0].equals(Integer.toString(request.TransType))) {
                transCode = code[1];
                break;
            }
        }
        if (transCode.isEmpty()) {
            return -1000;
        }
        StringBuilder command = new StringBuilder(transCode).append('\u001c').append("1.39");
        if ("B00".equals(transCode) || "B02".equals(transCode) || "B04".equals(transCode)) {
            command.append('\u001c').append(edcTypeName(request.EDCType));
        } else if ("B08".equals(transCode) || "B10".equals(transCode)) {
            command.append('\u001c').append(request.SAFIndicator);
        }
        command.append('\u0003');
        requestsList.add("\u0002" + command + POSLinkCommon.lrc(command.toString()));
        return 0;
    }

    private static String edcTypeName(int edcType) {
        if (edcType >= 0 && edcType < POSLinkCommon.edcTypeNames.length) {
            return POSLinkCommon.edcTypeNames[edcType];
        }
        return "";
    }
}
