/*
 * Holds the filter fields of a report query, with int fields starting at -1 and strings empty,
 * plus parsers that map type names to the int codes those fields take.
 */
package com.pax.poslink;

public class ReportRequest {
    public int TransType = -1;
    public int EDCType = -1;
    public int CardType = -1;
    public int PaymentType = -1;
    public String RecordNum = "";
    public String RefNum = "";
    public String AuthCode = "";
    public String ECRRefNum = "";
    public String SAFIndicator = "";
    public String ExtData = "";

    public int ParseEDCType(String edcType) {
        for (int index = 0; index < POSLinkCommon.g.length; index++) {
            if (edcType.trim().compareTo(POSLinkCommon.g[index].trim()) == 0) {
                return index;
            }
        }
        return -1;
    }

    public int ParseCardType(String cardType) {
        return POSLinkCommon.parseCardType(cardType);
    }

    public int ParsePaymentType(String paymentType) {
        return POSLinkCommon.parsePaymentTransType(paymentType, POSLinkCommon.m);
    }

    /**
     * Both sides are trimmed before comparing, and codes start at 1: a match at index 0 of p
     * returns 1, and no match returns -1.
     */
    public int ParseTransType(String transType) {
        for (int index = 0; index < POSLinkCommon.p.length; index++) {
            if (transType.trim().compareTo(POSLinkCommon.p[index].trim()) == 0) {
                return index + 1;
            }
        }
        return -1;
    }
}
