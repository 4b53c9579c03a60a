package com.pax.poslink;

import java.util.ArrayList;

class ReportPacker {

    public static int packReport(ReportRequest request, ArrayList<String> requestsList) {
        int iret;
        ArrayList<String> arrayList = new ArrayList<>();

        //pack report header
        iret = packReportHeader(arrayList, request);
        if (iret < 0) {
            return iret;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            String str = arrayList.get(i) + "\u0003";
            char  lrc = POSLinkCommon.lrc(str);                       
            str = "\u0002" + str + String.valueOf(lrc);
            requestsList.add(str);
        }

        return 0;//SUC
    }

    /**
     * pack the report command: transaction code, version and report fields
     */
    private static int packReportHeader(ArrayList<String> arrayList, ReportRequest request) {
        Log log = new Log();
        if (request == null) {
            log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packReport,request is null");
            return -998;
        }

        if (request.TransType <= 0) {
            log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packReport,request no set");
            return -1002;
        }

        String TransCode = getTransCode(request.TransType);
        if (TransCode.length() == 0) {
            log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packReport,trans type error");
            return -1000;
        }

        String command = TransCode + "\u001C";
        command = command + "1.39";
        command = command + packFields(TransCode, request);
        arrayList.add(command);
        return 0;
    }

    private static String getTransCode(int TransType) {
        String TransCode;
        for (int i = 0; i < POSLinkCommon.reportTransCodes.length; i++) {
            if (Integer.toString(TransType).compareTo(POSLinkCommon.reportTransCodes[i][0]) == 0) {
                TransCode = POSLinkCommon.reportTransCodes[i][1];
                return TransCode;
            }
        }

        return "";
    }

    private static String packFields(String transCode, ReportRequest request){
        String command = "";

        //BELOW IS PART 1 (SPECIFIC)
        if ("R00".equals(transCode)) {
            command = command + "\u001C";

            // EDC Type
            command += getEdcTypeName(request);
            command = command + "\u001C";

            // CardType
            command = command + POSLinkCommon.getCardType(request.CardType);

        } else if ("R02".equals(transCode)) {
            command = command + "\u001C";

            // EDC Type
            command += getEdcTypeName(request);
            command = command + "\u001C";

            // Payment Type as Report Key
            command = command + POSLinkCommon.getPayType(request.PaymentType);
            command = command + "\u001C";

            // CardType
            command = command + POSLinkCommon.getCardType(request.CardType);
            command = command + "\u001C";

            // Record Number
            command = command + request.RecordNum;
            command = command + "\u001C";

            // Ref Number
            command = command + request.RefNum;
            command = command + "\u001C";

            // Auth Code
            command = command + request.AuthCode;
            command = command + "\u001C";

            // ECR Ref Number
            command = command + request.ECRRefNum;
            command = command + "\u001C";

            // Populate ExtData
            command += packExtData(request);

        } else if ("R04".equals(transCode)) {

        } else if ("R06".equals(transCode)) {

        } else if ("R08".equals(transCode)) {
            
        } else if ("R10".equals(transCode)) {
            command = command + "\u001C";

            // SAF Indicator Report Key
            command = command + request.SAFIndicator;
        }

        return command;
    }

    private static String getEdcTypeName(ReportRequest request) {
        if( request.EDCType >= 0 && request.EDCType < POSLinkCommon.edcTypeNames.length )
        {
            return POSLinkCommon.edcTypeNames[request.EDCType];
        }
        return "";
    }

    private static String packExtData(ReportRequest request) {
        String ret = "";
        String tmp = POSLinkCommon.readFromExt(request.ExtData, "MM_ID");
        if (!tmp.isEmpty()) {
            ret = ret + "MM_ID" + "=" + tmp;
            ret = ret + "\u001F";
        }
        tmp = POSLinkCommon.readFromExt(request.ExtData, "MM_Name");
        if (!tmp.isEmpty()) {
            ret = ret + "MM_NAME" + "=" + tmp;
            ret = ret + "\u001F";
        }
        if (!"".equals(ret)) {
            ret = ret.substring(0, ret.length() - 1);
        }

        return ret;
    }
}
