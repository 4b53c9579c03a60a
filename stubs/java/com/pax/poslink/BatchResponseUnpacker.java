/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * fills a BatchResponse from the response fields (command, version, result code, result text, data...).
 */
package com.pax.poslink;

class BatchResponseUnpacker {

    /** @return 0 when unpacked, -1 when the response is too short */
    int unpack(int responseCode, String[] fields, BatchResponse response) {
        if (fields == null || fields.length < 4) {
            return -1;
        }
        response.ResultCode = fields[2];
        response.ResultTxt = fields[3];
        switch (responseCode) {
            case 1:
            case 3:
                String[] host = subFields(fields, 4);
                response.HostCode = at(host, 0);
                response.HostResponse = at(host, 1);
                response.AuthCode = at(host, 2);
                response.HostTraceNum = at(host, 4);
                response.BatchNum = at(host, 5);
                String[] counts = subFields(fields, 5);
                response.CreditCount = at(counts, 0);
                response.DebitCount = at(counts, 1);
                response.EBTCount = at(counts, 2);
                response.GiftCount = at(counts, 3);
                response.LoyaltyCount = at(counts, 4);
                response.CashCount = at(counts, 5);
                response.CHECKCount = at(counts, 6);
                String[] amounts = subFields(fields, 6);
                response.CreditAmount = at(amounts, 0);
                response.DebitAmount = at(amounts, 1);
                response.EBTAmount = at(amounts, 2);
                response.GiftAmount = at(amounts, 3);
                response.LoyaltyAmount = at(amounts, 4);
                response.CashAmount = at(amounts, 5);
                response.CHECKAmount = at(amounts, 6);
                response.Timestamp = at(fields, 7);
                response.TID = at(fields, 8);
                response.MID = at(fields, 9);
                response.ExtData = at(fields, 10);
                break;
            case 9:
                response.SAFTotalCount = at(fields, 4);
                response.SAFTotalAmount = at(fields, 5);
                response.SAFUploadedCount = at(fields, 6);
                response.SAFUploadedAmount = at(fields, 7);
                response.SAFFailedCount = at(fields, 8);
                response.SAFFailedTotal = at(fields, 9);
                break;
            case 11:
                response.SAFDeletedCount = at(fields, 4);
                break;
            default:
                break;
        }
        return 0;
    }

    static String at(String[] values, int index) {
        return values != null && index < values.length && values[index] != null ? values[index] : "";
    }

    static String[] subFields(String[] fields, int index) {
        return at(fields, index).split("\u001f", -1);
    }
}
