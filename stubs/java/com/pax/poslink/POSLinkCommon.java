/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the protocol tables (transaction, tender, EDC and card type names and their command codes) and the LRC /
 * ExtData helpers shared by the packers and unpackers.
 */
package com.pax.poslink;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class POSLinkCommon {

    /** how a response field is turned into a PaymentResponse value, see ExtDataBuilder */
    public enum ConvertType {
        COPY,
        ACCTNUM,
        CARDTYPE,
        BALANCE,
        REQUESTAMT,
        EBTVOUCHER
    }

    /** PaymentRequest.TransType names, indexed by the TransType value */
    public static final String[] PAYMENT_TRANS_TYPES = {
            "UNKNOWN", "AUTH", "SALE", "RETURN", "VOID", "POSTAUTH", "FORCEAUTH", "ADJUST", "WITHDRAWAL",
            "ACTIVATE", "ISSUE", "ADD", "CASHOUT", "DEACTIVATE", "REPLACE", "MERGE", "REPORTLOST", "VOID SALE",
            "VOID RETURN", "VOID AUTH", "VOID POSTAUTH", "VOID FORCEAUTH", "VOID WITHDRAWAL", "INQUIRY", "VERIFY",
            "REACTIVATE", "FORCED ISSUE", "FORCED ADD", "UNLOAD", "RENEW", "GET CONVERT DETAIL", "CONVERT",
            "TOKENIZE", "INCREMENTALAUTH", "BALANCE WITH LOCK", "REDEMPTION WITH UNLOCK", "REWARDS", "REENTER",
            "TRANSACTION ADJUSTMENT", "TRANSFER", "REVERSAL"};

    /** protocol transaction codes, parallel to PAYMENT_TRANS_TYPES */
    private static final String[] PAYMENT_TRANS_CODES = {
            "", "03", "01", "02", "16", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14", "15", "17",
            "18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30", "31",
            "32", "33", "34", "35", "36", "37",
            "38", "39", "99"};

    /** ManageRequest.Trans names (payment transaction of a manage command), indexed by the Trans value */
    public static final String[] transNames = PAYMENT_TRANS_TYPES;

    /** ReportRequest.PaymentType names, indexed by the PaymentType value */
    public static final String[] m = PAYMENT_TRANS_TYPES;

    /** PaymentRequest.TenderType names, indexed by the TenderType value */
    public static final String[] TENDER_TYPES = {
            "ALL", "CREDIT", "DEBIT", "CHECK", "EBT_FOODSTAMP", "EBT_CASHBENEFIT", "GIFT", "LOYALTY", "CASH", "EBT"};

    /** TenderType value to payment command */
    public static final String[][] tenderTypeCodes = {
            {"1", "T00"}, {"2", "T02"}, {"3", "T12"}, {"4", "T04"}, {"5", "T04"},
            {"6", "T06"}, {"7", "T08"}, {"8", "T10"}, {"9", "T04"}};

    /** ManageRequest.TransType names; TransType n is entry n - 1 */
    public static final String[] MANAGE_TRANS_TYPES = {
            "INIT", "GETVAR", "SETVAR", "SHOWDIALOG", "GETSIGNATURE", "SHOWMESSAGE", "CLEARMESSAGE", "RESET",
            "UPDATEIMAGE", "DOSIGNATURE", "DELETEIMAGE", "SHOWTHANKYOU", "REBOOT", "GETPINBLOCK", "INPUTACCOUNT",
            "RESETMSR", "INPUTTEXT", "CHECKFILE", "AUTHORIZECARD", "COMPLETEONLINEEMV", "REMOVECARD",
            "GETEMVTLVDATA", "SETEMVTLVDATA", "INPUTACCOUNTWITHEMV", "COMPLETECONTACTLESSEMV", "SETSAFPARAMETERS",
            "SHOWTEXTBOX", "REPRINT", "PRINTER", "SHOWITEM", "CARDINSERTDETECTION", "TOKENIZATION",
            "SHOWDIALOGFORM", "CAMERASCAN"};

    public static final String[] transTypeNames = MANAGE_TRANS_TYPES;

    /** ManageRequest.TransType value to manage command */
    public static final String[][] manageTransCodes = {
            {"1", "A00"}, {"2", "A02"}, {"3", "A04"}, {"4", "A06"}, {"5", "A08"}, {"6", "A10"}, {"7", "A12"},
            {"8", "A16"}, {"9", "A18"}, {"10", "A20"}, {"11", "A22"}, {"12", "A24"}, {"13", "A26"},
            {"14", "A28"}, {"15", "A30"}, {"16", "A32"}, {"17", "A36"}, {"18", "A38"}, {"19", "A40"},
            {"20", "A42"}, {"21", "A44"}, {"22", "A46"}, {"23", "A48"}, {"24", "A50"}, {"25", "A52"},
            {"26", "A54"}, {"27", "A56"}, {"28", "A58"}, {"29", "A60"}, {"30", "A62"}, {"31", "A64"},
            {"32", "A66"}, {"33", "A68"}, {"34", "A70"}};

    /** BatchRequest.TransType names; TransType n is entry n - 1 */
    public static final String[] BATCH_TRANS_TYPES = {
            "BATCHCLOSE", "FORCEBATCHCLOSE", "BATCHCLEAR", "PURGEBATCH", "SAFUPLOAD", "DELETESAFFILE"};

    /** BatchRequest.TransType value to batch command */
    public static final String[][] batchTransCodes = {
            {"1", "B00"}, {"2", "B02"}, {"3", "B04"}, {"4", "B06"}, {"5", "B08"}, {"6", "B10"}};

    /** ReportRequest.TransType names; TransType n is entry n - 1 */
    public static final String[] REPORT_TRANS_TYPES = {
            "LOCALTOTALREPORT", "LOCALDETAILREPORT", "LOCALFAILEDREPORT", "HOSTREPORT", "HISTORYREPORT",
            "SAFSUMMARYREPORT"};

    public static final String[] p = REPORT_TRANS_TYPES;

    /** ReportRequest.TransType value to report command */
    public static final String[][] reportTransCodes = {
            {"1", "R00"}, {"2", "R02"}, {"3", "R04"}, {"4", "R06"}, {"5", "R08"}, {"6", "R10"}};

    /** EDCType names, indexed by the EDCType value */
    public static final String[] EDC_TYPES = {"ALL", "CREDIT", "DEBIT", "CHECK", "EBT", "GIFT", "LOYALTY", "CASH"};

    public static final String[] edcTypeNames = EDC_TYPES;

    public static final String[] g = EDC_TYPES;

    /** card type names; card type n (1-based, 99 for OTHER) is entry n - 1 */
    public static final String[] CARD_TYPES = {
            "VISA", "MASTERCARD", "AMEX", "DISCOVER", "DINERCLUB", "ENROUTE", "JCB", "REVOLUTIONCARD", "VISAFLEET",
            "MASTERCARDFLEET", "FLEETONE", "FLEETWIDE", "FUELMAN", "GASCARD", "VOYAGER", "WRIGHTEXPRESS", "OTHER"};

    public static final String[] cardTypeNames = CARD_TYPES;

    private POSLinkCommon() {
    }

    /** @return the protocol code of a payment transaction type, "" when unknown */
    public static String getPayType(int transType) {
        if (transType > 0 && transType < PAYMENT_TRANS_CODES.length) {
            return PAYMENT_TRANS_CODES[transType];
        }
        return "";
    }

    /** @return the protocol code of a 1-based card type ("99" for OTHER), "" when unknown */
    public static String getCardType(int cardType) {
        if (cardType >= 1 && cardType < CARD_TYPES.length) {
            return String.format("%02d", cardType);
        }
        if (cardType == CARD_TYPES.length) {
            return "99";
        }
        return "";
    }

    /** @return the 1-based card type of a name, -1 when unknown */
    public static int parseCardType(String cardType) {
        if (cardType == null) {
            return -1;
        }
        for (int i = 0; i < CARD_TYPES.length; i++) {
            if (cardType.trim().equals(CARD_TYPES[i])) {
                return i + 1;
            }
        }
        return -1;
    }

    /** @return the index of transType in names, -1 when unknown */
    public static int parsePaymentTransType(String transType, String[] names) {
        if (transType == null) {
            return -1;
        }
        for (int i = 0; i < names.length; i++) {
            if (transType.trim().equals(names[i].trim())) {
                return i;
            }
        }
        return -1;
    }

    /** @return the text of the element &lt;tag&gt;...&lt;/tag&gt; in extData, "" when absent */
    public static String readFromExt(String extData, String tag) {
        if (extData == null || tag == null) {
            return "";
        }
        String open = "<" + tag + ">";
        int start = extData.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = extData.indexOf("</" + tag + ">", start);
        if (end < 0) {
            return "";
        }
        return extData.substring(start, end);
    }

    /** @return the XOR of all characters of data (the frame's LRC) */
    public static char lrc(String data) {
        byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
        return (char) (lrc(bytes, 0, bytes.length) & 0xFF);
    }

    /** @return the XOR of length bytes of data from offset */
    public static byte lrc(byte[] data, int offset, int length) {
        byte result = 0;
        for (int i = offset; i < offset + length && i < data.length; i++) {
            result ^= data[i];
        }
        return result;
    }

    /** @return whether the last byte of the frame is the LRC of the bytes after its STX */
    public static boolean checkLrc(List<Byte> frame) {
        if (frame == null || frame.size() < 2) {
            return false;
        }
        int start = frame.get(0) == 2 ? 1 : 0;
        byte result = 0;
        for (int i = start; i < frame.size() - 1; i++) {
            result ^= frame.get(i);
        }
        return result == frame.get(frame.size() - 1);
    }
}
