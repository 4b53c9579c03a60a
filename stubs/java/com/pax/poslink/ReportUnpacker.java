/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * fills a ReportResponse from the response fields (command, version, result code, result text, data...).
 */
package com.pax.poslink;

class ReportUnpacker {

    /** @return 0 when unpacked, -1 when the response is too short */
    int unpackReport(int responseCode, String[] fields, ReportResponse response, int edcType) {
        if (fields == null || fields.length < 4) {
            return -1;
        }
        response.ResultCode = fields[2];
        response.ResultTxt = fields[3];
        switch (responseCode) {
            case 1:
                response.EDCType = BatchResponseUnpacker.at(fields, 4);
                response.TotalCount = BatchResponseUnpacker.at(fields, 5);
                response.TotalAmount = BatchResponseUnpacker.at(fields, 6);
                break;
            case 3:
                response.TotalRecord = BatchResponseUnpacker.at(fields, 4);
                response.RecordNumber = BatchResponseUnpacker.at(fields, 5);
                response.EDCType = BatchResponseUnpacker.at(fields, 6);
                break;
            default:
                if (edcType >= 0 && edcType < POSLinkCommon.EDC_TYPES.length) {
                    response.EDCType = POSLinkCommon.EDC_TYPES[edcType];
                }
                break;
        }
        if (fields.length > 4) {
            response.ExtData = fields[fields.length - 1];
        }
        return 0;
    }
}
