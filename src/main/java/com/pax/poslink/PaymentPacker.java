package com.pax.poslink;

import com.pax.poslink.internal.MapBuilder;

import java.util.ArrayList;
import java.util.Map;

class PaymentPacker {
    private static final Map<String, String> extFieldCodes = MapBuilder.<String, String>create()
            .put("TableNum", "TABLE")
            .put("GuestNum", "GUEST")
            .put("SignatureCapture", "SIGN")
            .put("TicketNum", "TICKET")
            .put("HRefNum", "HREF")
            .put("TipRequest", "TIPREQ")
            .put("SignUploadFlag", "SIGNUPLOAD")
            .put("ReportStatus", "REPORTSTATUS")
            .put("Token", "TOKEN")
            .put("TokenRequest", "TOKENREQUEST")
            .put("CardType", "CARDTYPE")
            .put("CardTypeBitmap", "CARDTYPEBITMAP")
            .put("PassthruData", "PASSTHRUDATA")

            .put("Odometer", "ODOMETER")
            .put("VehicleNo", "VEHICLENO")
            .put("JobNo", "JOBNO")
            .put("DriverID", "DRIVERID")
            .put("EmployeeNo", "EMPLOYEENO")
            .put("LicenseNo", "LICENSENO")
            .put("JobID", "JOBID")
            .put("DepartmentNo", "DEPARTMENTNO")

            .put("CustomerData", "CUSTOMERDATA")
            .put("UserID", "USERID")
            .put("VehicleID", "VEHICLEID")

            .put("ReturnReason", "RETURNREASON")
            .put("OrigTransDate", "ORIGTRANSDATE")
            .put("OrigPAN", "ORIGPAN")
            .put("OrigExpiryDate", "ORIGEXPIRYDATE")
            .put("OrigTransTime", "ORIGTRANSTIME")

            .put("DisProgPrompts", "DISPROGPROMPTS")

            .put("GatewayID", "GATEWAYID")
            .put("EntryModeBitmap", "ENTRYMODEBITMAP")
            .put("GetSign", "GETSIGN")
            .put("ReceiptPrint", "RECEIPTPRINT")
            .put("CPMode", "CPMODE")
            .put("Track1Data", "TRACK1DATA")
            .put("Track2Data", "TRACK2DATA")
            .put("Track3Data", "TRACK3DATA")

            .put("DebitNetwork", "DEBITNETWORK")
            .put("MM_ID", "MM_ID")
            .put("MM_Name", "MM_NAME")

            .put("FleetPromptCode", "FLEETPROMPTCODE")
            .put("CustomerEnrollmentCode", "CUSTOMERENROLLMENTCODE")
            .put("StationNo", "STATIONNO")
            .put("OrigSettlementDate", "ORIGSETTLEMENTDATE")
            .put("OrigTransType", "ORIGTRANSTYPE")
            .put("CustomizeData1", "CUSTOMIZEDATA1")
            .put("CustomizeData2", "CUSTOMIZEDATA2")
            .put("CustomizeData3", "CUSTOMIZEDATA3")
            .put("SurchargeFeeRequest", "SURCHARGEFEEREQUEST")
            .build();

    static int packPayment(PaymentRequest request, ArrayList<String> packedMsgList) {
        ArrayList<String> tempMessageList = new ArrayList<>();
        int result = buildPayment(request, tempMessageList);
        if (result < 0) return result;
        // frame each message as STX + message + ETX + LRC
        for (int i = 0; i < tempMessageList.size(); i++) {
            String tempMessage = tempMessageList.get(i);
            tempMessage += "\u0003";
            char lrc = POSLinkCommon.lrc(tempMessage);
            String fullMsg = "\u0002" + tempMessage + lrc;
            packedMsgList.add(fullMsg);
        }
        return 0;
    }

    private static int buildPayment(PaymentRequest request, ArrayList<String> packedMsgList) {
        String transID;
        Log log = new Log();
        String transCode = "";
        String tenderCode = "";
        String paramGroup = "";
        String response = "";

        if (request.TransType == -1 || request.TenderType == -1) {
            log.writeLog(0, log._FILE_(), log._LINE_(), log._FUNC_(), "packPayment,request no TransType or TenderType");
            return -1002;
        }
        transID = "1.39";

        tenderCode = tenderTypeCode(request.TenderType);
        if (tenderCode.length() == 0) {
            log.writeLog(0, log._FILE_(), log._LINE_(), log._FUNC_(), "packPayment,tender type error");
            return -1001;
        }

        paramGroup += tenderCode + "\u001c";
        paramGroup += transID + "\u001c";

        transCode = POSLinkCommon.getPayType(request.TransType);
        if (transCode.length() == 0) {
            log.writeLog(0, log._FILE_(), log._LINE_(), log._FUNC_(), "packPayment,trans type error");
            return -1000;
        }
        paramGroup += transCode + "\u001c";

        String transData = buildTransData(tenderCode, request);
        paramGroup += transData;

        response = paramGroup;
        packedMsgList.add(response);

        return 0;
    }

    private static String tenderTypeCode(int tenderType) {
        String tenderCode = "";
        int length = POSLinkCommon.tenderTypeCodes.length;
        for (int i = 0; i < length; i++) {
            if (Integer.toString(tenderType).compareTo(POSLinkCommon.tenderTypeCodes[i][0]) == 0) {
                tenderCode = POSLinkCommon.tenderTypeCodes[i][1];
                break;
            }
        }
        return tenderCode;
    }

    private static String buildTransData(String paymentType, PaymentRequest request) {
        String amounts = buildAmounts(request);
        String captureData = buildCardData(request);
        String referenceData = buildReferenceData(request);
        String addressData = buildAddressData(request);
        String clerkData = buildClerkData(request);
        String taxData = buildTaxData(request);
        String motoData = buildMotoData(request);
        String extData = buildExtraData(request);
        String checkData = buildCheckData(request);
        String transData = "";

        if ("T00".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += captureData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += addressData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += taxData;
            transData += "\u001c";
            transData += motoData;
            transData += "\u001c";
            transData += extData;
            transData += "\u001c";
            String _EchoData = POSLinkCommon.readFromExt(request.ExtData, "POSEchoData");
            transData += _EchoData;
        } else if ("T02".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += captureData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += extData;
        } else if ("T04".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += captureData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += extData;
        } else if ("T06".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += captureData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += extData;
        } else if ("T08".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += captureData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += extData;
        } else if ("T10".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += extData;
        } else if ("T12".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += checkData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += extData;
        } else if ("T14".equals(paymentType)) {
            transData += amounts;
            transData += "\u001c";
            transData += captureData;
            transData += "\u001c";
            transData += referenceData;
            transData += "\u001c";
            transData += addressData;
            transData += "\u001c";
            transData += clerkData;
            transData += "\u001c";
            transData += taxData;
            transData += "\u001c";
            transData += motoData;
            transData += "\u001c";
            transData += extData;
        }
        return transData;
    }

    private static String buildAmounts(PaymentRequest request) {
        String amounts = "";
        amounts += request.Amount;
        amounts += "\u001f";
        amounts += request.TipAmt;
        amounts += "\u001f";
        amounts += request.CashBackAmt;
        amounts += "\u001f";
        amounts += request.SurchargeAmt;
        amounts += "\u001f";
        amounts += request.TaxAmt;
        amounts += "\u001f";
        amounts += request.FuelAmt;
        amounts += "\u001f";
        int sep = amounts.length();
        while (sep > 0) {
            if (amounts.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        amounts = amounts.substring(0, sep);
        return amounts;
    }

    private static String buildCardData(PaymentRequest request) {
        String cardData = "";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "Account");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "ExpDate");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "CVV");
        cardData += "\u001f";
        cardData += getTenderSubType(request);
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "VoucherNum");
        cardData += "\u001f";
        String force = POSLinkCommon.readFromExt(request.ExtData, "Force");
        cardData += "T".equals(force) ? "1" : "";
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "FirstName");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "LastName");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "CountryCode");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "StateCode");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "CityName");
        cardData += "\u001f";
        cardData += POSLinkCommon.readFromExt(request.ExtData, "EmailAddress");
        cardData += "\u001f";
        int sep = cardData.length();
        while (sep > 0) {
            if (cardData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        cardData = cardData.substring(0, sep);
        return cardData;
    }

    private static String buildReferenceData(PaymentRequest request) {
        String referenceData = "";
        referenceData += request.ECRRefNum;
        referenceData += "\u001f";
        referenceData += request.InvNum;
        referenceData += "\u001f";
        referenceData += request.AuthCode;
        referenceData += "\u001f";
        referenceData += request.OrigRefNum;
        referenceData += "\u001f";
        referenceData += POSLinkCommon.readFromExt(request.ExtData, "TimeStamp");
        referenceData += "\u001f";
        referenceData += request.ECRTransID;
        referenceData += "\u001f";
        if (request.OrigECRRefNum == null || request.OrigECRRefNum.isEmpty()) {
            referenceData += POSLinkCommon.readFromExt(request.ExtData, "OrigECRRefNum");
        } else {
            referenceData += request.OrigECRRefNum;
        }
        referenceData += "\u001f";
        int sep = referenceData.length();
        while (sep > 0) {
            if (referenceData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        referenceData = referenceData.substring(0, sep);
        return referenceData;
    }

    private static String buildAddressData(PaymentRequest request) {
        String addressData = "";
        addressData += request.Zip;
        addressData += "\u001f";
        addressData += request.Street;
        addressData += "\u001f";
        addressData += request.Street2;
        addressData += "\u001f";
        int sep = addressData.length();
        while (sep > 0) {
            if (addressData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        addressData = addressData.substring(0, sep);
        return addressData;
    }

    private static String buildClerkData(PaymentRequest request) {
        String clerkData = "";
        clerkData += request.ClerkID;
        clerkData += "\u001f";
        clerkData += POSLinkCommon.readFromExt(request.ExtData, "ShiftID");
        clerkData += "\u001f";
        int sep = clerkData.length();
        while (sep > 0) {
            if (clerkData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        clerkData = clerkData.substring(0, sep);
        return clerkData;
    }

    private static String buildTaxData(PaymentRequest request) {
        String taxData = "";
        taxData += request.PONum;
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "CustomerCode");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "TaxExempt");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "TaxExemptID");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "MerchantTaxID");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "DestinationZipCode");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "ProductDescription");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "LocalTax");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "NationalTax");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "CustomerTaxID");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "SummaryCommodityCode");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "DiscountAmt");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "FreightAmt");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "DutyAmt");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "ShipFromZipCode");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "VATInvoiceRefNum");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "OrderDate");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "VATTaxAmt");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "VATTaxRate");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "AlternateTaxAmt");
        taxData += "\u001f";
        taxData += POSLinkCommon.readFromExt(request.ExtData, "AlternateTaxID");
        taxData += "\u001f";
        int sep = taxData.length();
        while (sep > 0) {
            if (taxData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        taxData = taxData.substring(0, sep);
        return taxData;
    }

    private static String buildMotoData(PaymentRequest request) {
        String motoData = "";
        motoData += POSLinkCommon.readFromExt(request.ExtData, "MOTOECommerceMode");
        motoData += "\u001f";
        motoData += POSLinkCommon.readFromExt(request.ExtData, "MOTOECommerceTransType");
        motoData += "\u001f";
        motoData += POSLinkCommon.readFromExt(request.ExtData, "ECommerceSecureType");
        motoData += "\u001f";
        motoData += POSLinkCommon.readFromExt(request.ExtData, "MOTOECommerceOrderNum");
        motoData += "\u001f";
        motoData += POSLinkCommon.readFromExt(request.ExtData, "Installments");
        motoData += "\u001f";
        motoData += POSLinkCommon.readFromExt(request.ExtData, "CurrentInstallment");
        motoData += "\u001f";
        int sep = motoData.length();
        while (sep > 0) {
            if (motoData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        motoData = motoData.substring(0, sep);
        return motoData;
    }

    private static String buildExtraData(PaymentRequest request) {
        StringBuilder extData = new StringBuilder("");
        for (String elementName : extFieldCodes.keySet()) {
            String val;
            val = POSLinkCommon.readFromExt(request.ExtData, elementName);
            if (val.isEmpty()) continue;
            extData.append(extFieldCodes.get(elementName));
            extData.append("=");
            extData.append(val);
            extData.append("\u001f");
        }
        String str = extData.toString();
        int sep = str.length();
        boolean done = false;
        while (sep > 0 && !done) {
            if (str.charAt(sep - 1) != '\u001f') {
                done = true;
            } else {
                sep--;
            }
        }
        str = str.substring(0, sep);
        return new StringBuilder(str).toString();
    }

    private static String buildCheckData(PaymentRequest request) {
        String checkData = "";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "CheckSaleType");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "CheckRoutingNum");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "Account");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "CheckNum");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "CheckType");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "CheckIDType");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "CheckIDValue");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "Birth");
        checkData += "\u001f";
        checkData += POSLinkCommon.readFromExt(request.ExtData, "PhoneNum");
        checkData += "\u001f";
        checkData += request.Zip;
        checkData += "\u001f";
        int sep = checkData.length();
        while (sep > 0) {
            if (checkData.charAt(sep - 1) != '\u001f') {
                break;
            }
            sep--;
        }
        checkData = checkData.substring(0, sep);
        return checkData;
    }

    // tender types 4, 5 and 9 carry a sub type; all others send an empty one
    private static String getTenderSubType(PaymentRequest request) {
        String tenderSubType = "V";
        if (request.TenderType == 5) {
            tenderSubType = "C";
        } else if (request.TenderType == 4) {
            String eBTFSV = POSLinkCommon.readFromExt(request.ExtData, "EBTFoodStampVoucher");
            if (eBTFSV.compareTo("T") != 0) {
                tenderSubType = "F";
            }
        } else if (request.TenderType == 9) {
            String eBTType = POSLinkCommon.readFromExt(request.ExtData, "EBTType");
            if (!"".equals(eBTType) || POSLinkCommon.readFromExt(request.ExtData, "EBTFoodStampVoucher").compareTo("T") != 0) {
                tenderSubType = eBTType;
            }
        } else {
            tenderSubType = "";
        }
        return tenderSubType;
    }

}
