package com.pax.poslink;

import com.pax.poslink.util.LogStaticWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

class RequestPacker {
  private static int commBlockSize = 3000;

  /**
   * @param transRequest 業務請求參數
   * @return int  (1) 0 為正常：將參考變數 requestQueue按順序組包傳送
   * (2)負數 為異常：㈠ -996，讀檔案錯誤; ㈡-998 ，請求為空; ㈢-1000，業務類型不支持;
   * ㈣-1002，業務類型未設置
   */
  public static int packRequest(ManageRequest transRequest, ArrayList<String> requestQueue) {
    ArrayList<String> queue = new ArrayList<>();
    int result = fillPackets(queue, transRequest);
    if (result < 0) {
      return result;
    } else {
      for (int i = 0; i < queue.size(); i++) {
        String l_strReq = queue.get(i) + "\u0003";
        char LRCchar = POSLinkCommon.lrc(l_strReq);
        String request = "\u0002" + l_strReq + LRCchar;
        requestQueue.add(request);
      }
    }

    return 0;
  }

  private static int fillPackets(ArrayList<String> requestPackets, ManageRequest transRequest) {
    ArrayList<String> bodyElements = new ArrayList<>();
    final Log log = new Log();
    if (PosLink.getCurrentCom().compareTo("HTTP") == 0) {
      commBlockSize = 500;
    }
    else if (PosLink.getCurrentCom().compareTo("BLUETOOTH") == 0) {
      commBlockSize = 1000;
    }
    else if (PosLink.getCurrentCom().compareTo("SSL") == 0) {
      commBlockSize = 2000;
    }
    else if (PosLink.getCurrentCom().compareTo("HTTPS") == 0) {
      commBlockSize = 2000;
    }
    else if (PosLink.getCurrentCom().compareTo("TCP") == 0) {
      commBlockSize = 500;
    }
    else {
      commBlockSize = 3000;
    }

    if (transRequest == null) {
      log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packManage,request is null");
      return -998;
    }

    if (transRequest.TransType <= 0) {
      log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packManage,request no set");
      return -1002;
    }

    String stransAction = lookupTransCode(transRequest.TransType);
    if (stransAction.length() == 0) {
      log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "packManage,trans type error");
      return -1000;
    }

    String head = stransAction + "\u001c";
    String version = head + "1.39";
    String bodyRequest;

    bodyElements = buildTransBlocks(stransAction, transRequest);
    if (bodyElements == null || bodyElements.size() == 0) {
      log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "read Data error");
      return -996;
    }

    for (int i = 0; i < bodyElements.size(); i++) {
      bodyRequest = bodyElements.get(i);
      requestPackets.add(version + bodyRequest);
    }

    return 0;
  }

  private static String lookupTransCode(int transCode) {
    String transName = "";
    for (int i = 0; i < POSLinkCommon.manageTransCodes.length; i++) {
      if (Integer.toString(transCode).compareTo(POSLinkCommon.manageTransCodes[i][0]) == 0) {
        transName = POSLinkCommon.manageTransCodes[i][1];
        break;
      }
    }
    return transName;
  }

  private static String buildBody(String stransAction, ManageRequest transRequest) {
    String body = "";
    if ("A00".equals(stransAction)) {
      // empty
    } else if ("A02".equals(stransAction)) {
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + transRequest.VarName;
      body = body + "\u001c" + transRequest.VarName1;
      body = body + "\u001c" + transRequest.VarName2;
      body = body + "\u001c" + transRequest.VarName3;
      body = body + "\u001c" + transRequest.VarName4;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A04".equals(stransAction)) {
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + transRequest.VarName;
      body = body + "\u001c" + expandUsTokens(transRequest.VarValue);
      body = body + "\u001c" + transRequest.VarName1;
      body = body + "\u001c" + expandUsTokens(transRequest.VarValue1);
      body = body + "\u001c" + transRequest.VarName2;
      body = body + "\u001c" + expandUsTokens(transRequest.VarValue2);
      body = body + "\u001c" + transRequest.VarName3;
      body = body + "\u001c" + expandUsTokens(transRequest.VarValue3);
      body = body + "\u001c" + transRequest.VarName4;
      body = body + "\u001c" + expandUsTokens(transRequest.VarValue4);
      body = body + "\u001c";
      if (!transRequest.ExtData.isEmpty()) {
        body = body + buildExtFields(transRequest);
      }
    } else if ("A06".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Title;
      body = body + "\u001c" + transRequest.Button1;
      body = body + "\u001c" + transRequest.Button2;
      body = body + "\u001c" + transRequest.Button3;
      body = body + "\u001c" + transRequest.Button4;
      body = body + "\u001c" + transRequest.TimeOut;
    } else if ("A08".equals(stransAction)) {
      body = body + "\u001c" + "0";
      body = body + "\u001c" + "90000";
    } else if ("A10".equals(stransAction)) {
      body = body + "\u001c" + transRequest.DisplayMessage;
      body = body + "\u001c" + transRequest.Title;
      body = body + "\u001c" + transRequest.DisplayMessage2;
      body = body + "\u001c" + transRequest.TopDown;
      body = body + "\u001c" + transRequest.TaxLine;
      body = body + "\u001c" + transRequest.TotalLine;
      body = body + "\u001c" + transRequest.ImageName;
      body = body + "\u001c" + transRequest.ImageDescription;
    } else if ("A12".equals(stransAction)) {
      // empty
    } else if ("A16".equals(stransAction)) {
      // empty
    } else if ("A18".equals(stransAction)) {
      body = body + "\u001c" + transRequest.ImagePath;
    } else if ("A20".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Upload;
      body = body + "\u001c" + transRequest.HRefNum;
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + transRequest.TimeOut;
    } else if ("A22".equals(stransAction)) {
      body = body + "\u001c" + transRequest.ImageName;
    } else if ("A24".equals(stransAction)) {
      body = body + "\u001c" + transRequest.ThankYouTitle;
      body = body + "\u001c" + transRequest.ThankYouMessage1;
      body = body + "\u001c" + transRequest.ThankYouMessage2;
      body = body + "\u001c" + transRequest.ThankYouTimeOut;
    } else if ("A26".equals(stransAction)) {
      // empty
    } else if ("A28".equals(stransAction)) {
      body = body + "\u001c" + transRequest.AccountNumber;
      String encrType;
      if (!transRequest.EncryptionType.isEmpty()) {
        encrType = transRequest.EncryptionType;
      } else {
        encrType = "1";
      }

      body = body + "\u001c" + encrType;
      body = body + "\u001c" + transRequest.KeySlot;
      body = body + "\u001c" + transRequest.PinMinLength;
      body = body + "\u001c" + transRequest.PinMaxLength;
      body = body + "\u001c" + transRequest.NullPinFlag;
      body = body + "\u001c" + transRequest.PinAlgorithm;
      body = body + "\u001c" + transRequest.TimeOut;
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + POSLinkCommon.getPayType(transRequest.Trans);
      body = body + "\u001c" + transRequest.Title;
    } else if ("A30".equals(stransAction)) {
      body = body + "\u001c" + transRequest.MagneticSwipeEntryFlag;
      body = body + "\u001c" + transRequest.ManualEntryFlag;
      body = body + "\u001c" + transRequest.ContactlessEntryFlag;
      body = body + "\u001c" + transRequest.ScannerEntryFlag;
      body = body + "\u001c" + transRequest.ExpiryDatePrompt;
      body = body + "\u001c" + transRequest.TimeOut;
      body = body + "\u001c" + transRequest.EncryptionFlag;
      body = body + "\u001c" + transRequest.KeySlot;
      body = body + "\u001c" + transRequest.MINAccountLength;
      body = body + "\u001c" + transRequest.MAXAccountLength;
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + POSLinkCommon.getPayType(transRequest.Trans);
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A32".equals(stransAction)) {
      // empty
    } else if ("A36".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Title;
      body = body + "\u001c" + transRequest.InputType;
      body = body + "\u001c" + transRequest.MINLength;
      body = body + "\u001c" + transRequest.MAXLength;
      body = body + "\u001c" + transRequest.DefaultValue;
      body = body + "\u001c" + transRequest.TimeOut;
    } else if ("A38".equals(stransAction)) {
      body = body + "\u001c" + transRequest.FileName;
    } else if ("A40".equals(stransAction)) {
      String encrType;
      body = body + "\u001c" + buildAmountFields(transRequest); //amount
      body = body + "\u001c" + transRequest.MerchantDecision;
      if (!transRequest.EncryptionType.isEmpty()) {
        encrType = transRequest.EncryptionType;
      } else {
        encrType = "1";
      }
      body = body + "\u001c" + encrType;
      body = body + "\u001c" + transRequest.KeySlot;
      body = body + "\u001c" + transRequest.PinMinLength;
      body = body + "\u001c" + transRequest.PinMaxLength;
      body = body + "\u001c" + transRequest.NullPinFlag;
      body = body + "\u001c" + transRequest.PinAlgorithm;
      body = body + "\u001c" + buildEmvFields(transRequest);
      body = body + "\u001c" + transRequest.TagList;
      body = body + "\u001c" + transRequest.TimeOut;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A42".equals(stransAction)) {
      body = body + "\u001c" + transRequest.OnlineAuthorizationResult;
      body = body + "\u001c" + transRequest.ResponseCode;
      body = body + "\u001c" + transRequest.AuthorizationCode;
      body = body + "\u001c" + transRequest.IssuerAuthenticationData;
      body = body + "\u001c" + transRequest.IssuerScript1;
      body = body + "\u001c" + transRequest.IssuerScript2;
      body = body + "\u001c" + transRequest.TagList;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A44".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Message1;
      body = body + "\u001c" + transRequest.Message2;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A46".equals(stransAction)) {
      body = body + "\u001c" + transRequest.TLVType;
      body = body + "\u001c" + transRequest.TagList;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A48".equals(stransAction)) {
      body = body + "\u001c" + transRequest.TLVType;
      body = body + "\u001c" + transRequest.EMVData;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A50".equals(stransAction)) {
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + POSLinkCommon.getPayType(transRequest.Trans);
      body = body + "\u001c" + buildAmountFields(transRequest);
      body = body + "\u001c" + transRequest.MagneticSwipeEntryFlag;
      body = body + "\u001c" + transRequest.ManualEntryFlag;
      body = body + "\u001c" + transRequest.ContactlessEntryFlag;
      body = body + "\u001c" + transRequest.ContactEMVEntryFlag;
      body = body + "\u001c" + transRequest.FallbackSwipeEntryFlag;
      body = body + "\u001c" + transRequest.ScannerEntryFlag;
      body = body + "\u001c" + transRequest.FrontCameraFlag;
      body = body + "\u001c" + transRequest.RearCameraFlag;
      body = body + "\u001c" + buildPromptFields(transRequest);
      body = body + "\u001c" + transRequest.EncryptionFlag;
      body = body + "\u001c" + transRequest.KeySlot;
      body = body + "\u001c" + transRequest.PaddingChar;
      body = body + "\u001c" + transRequest.TrackDataSentinel;
      body = body + "\u001c" + transRequest.MINAccountLength;
      body = body + "\u001c" + transRequest.MAXAccountLength;
      body = body + "\u001c" + buildEmvFields(transRequest);
      body = body + "\u001c" + transRequest.TagList;
      body = body + "\u001c" + transRequest.TimeOut;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A52".equals(stransAction)) {
      body = body + "\u001c" + transRequest.IssuerAuthenticationData;
      body = body + "\u001c" + transRequest.IssuerScript1;
      body = body + "\u001c" + transRequest.IssuerScript2;
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A54".equals(stransAction)) {
      body = body + "\u001c" + transRequest.SAFMode;
      body = body + "\u001c" + transRequest.StartDateTime;
      body = body + "\u001c" + transRequest.EndDateTime;
      body = body + "\u001c" + transRequest.DurationInDays;
      body = body + "\u001c" + transRequest.MaxNumber;
      body = body + "\u001c" + transRequest.TotalCeilingAmount;
      body = body + "\u001c" + transRequest.CeilingAmountPerCardType;
      body = body + "\u001c" + transRequest.HALOPerCardType;
      body = body + "\u001c" + transRequest.SAFUploadMode;
      body = body + "\u001c" + transRequest.AutoUploadIntervalTime;
      body = body + "\u001c" + transRequest.DeleteSAFConfirmation;
    } else if ("A56".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Title;
      body = body + "\u001c" + transRequest.Text;
      body = body + "\u001c" + transRequest.Button1;
      body = body + "\u001c" + transRequest.ButtonColor1;
      body = body + "\u001c" + transRequest.Button2;
      body = body + "\u001c" + transRequest.ButtonColor2;
      body = body + "\u001c" + transRequest.Button3;
      body = body + "\u001c" + transRequest.ButtonColor3;
      body = body + "\u001c" + transRequest.TimeOut;
      body = body + "\u001c" + transRequest.ButtonKey1;
      body = body + "\u001c" + transRequest.ButtonKey2;
      body = body + "\u001c" + transRequest.ButtonKey3;
      body = body + "\u001c" + transRequest.EnableHardKey; // EnableHardKey
      body = body + "\u001c" + transRequest.HardKeyList;
      body = body + "\u001c" + transRequest.SignatureBox;
    } else if ("A58".equals(stransAction)) {
      body = body + "\u001c" + transRequest.LastReceipt;
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + transRequest.RefNum;
      body = body + "\u001c" + transRequest.AuthorizationCode;
      body = body + "\u001c" + transRequest.ECRRefNum;
    } else if ("A60".equals(stransAction)) {
      body = body + "\u001c" + transRequest.PrintCopy;
      body = body + "\u001c" + transRequest.PrintData;
    } else if ("A62".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Title;
      body = body + "\u001c" + transRequest.TopDown;
      body = body + "\u001c" + transRequest.TaxLine;
      body = body + "\u001c" + transRequest.TotalLine;
      body = body + "\u001c" + transRequest.ItemData;
    } else if ("A64".equals(stransAction)) {
      body = body + "\u001c" + buildExtFields(transRequest);
    } else if ("A66".equals(stransAction)) {
      body = body + "\u001c" + getEdcTypeName(transRequest);
      body = body + "\u001c" + transRequest.TokenCommand;
      body = body + "\u001c" + transRequest.Token;
      body = body + "\u001c" + transRequest.TokenSN;
      body = body + "\u001c" + transRequest.TimeOut;
    } else if ("A68".equals(stransAction)) {
      body = body + "\u001c" + transRequest.Title;
      body = body + "\u001c" + transRequest.Label1;
      body = body + "\u001c" + transRequest.Label1Property;
      body = body + "\u001c" + transRequest.Label2;
      body = body + "\u001c" + transRequest.Label2Property;
      body = body + "\u001c" + transRequest.Label3;
      body = body + "\u001c" + transRequest.Label3Property;
      body = body + "\u001c" + transRequest.Label4;
      body = body + "\u001c" + transRequest.Label4Property;
      body = body + "\u001c" + transRequest.ButtonType;
      body = body + "\u001c" + transRequest.TimeOut;
    } else if ("A70".equals(stransAction)) {
      body = body + "\u001c" + transRequest.CameraScanReader;
      body = body + "\u001c" + transRequest.TimeOut;
    }

    return body;
  }

  private static String getEdcTypeName(ManageRequest req) {
    String name = "";
    if ((req.EDCType >= 0) && (req.EDCType < POSLinkCommon.edcTypeNames.length)) {
      name = POSLinkCommon.edcTypeNames[req.EDCType];
    }
    return name;
  }

  private static int readImageToArray(String fileName, ArrayList<String> packs) {
    if (fileName == null || "".equals(fileName)) {
      return -1;
    }

    File file = new File(fileName);
    long fileLen = file.length();

    FileInputStream fis = null;
    try {
      byte[] buff = new byte[commBlockSize];
      Arrays.fill(buff, 0, commBlockSize, (byte) 0);
      fis = new FileInputStream(file);

      int comm = commBlockSize;
      long blockNum = fileLen % comm == 0 ? fileLen / comm : fileLen / comm + 1;
      for (int i = 0; i < blockNum; i++) {
        int size = fis.read(buff, 0, commBlockSize);

        String pack = BASE64Encoder.encode(buff, 0, size);
        packs.add(pack);

        Arrays.fill(buff, 0, commBlockSize, (byte) 0);
      }

      LogStaticWrapper.getLog().v("readImageToArray: total=" + fileLen + " packs count=" + packs.size());
    } catch (Exception exc) {
      Log.exceptionLog(exc);
    } finally {
      try {
        if (fis != null) {
          fis.close();
        }
      } catch (Exception exc) {
        Log.exceptionLog(exc);
      }
    }

    return 0;
  }

  // 裝配
  private static ArrayList<String> buildTransBlocks(String stransAction, ManageRequest transRequest) {
    ArrayList<String> blocks = new ArrayList();
    String body;
    if ("A18".equals(stransAction)) {
      ArrayList<String> bodyArray = new ArrayList<>();
      if (readImageToArray(transRequest.ImagePath, bodyArray) == -1) {
        return null;
      }

      for (int i = 0; i < bodyArray.size(); i++) {
        body = "\u001c"
                + commBlockSize * i + "\u001c"
                + bodyArray.get(i) + "\u001c";
        if (i == bodyArray.size() - 1) { // last one
          blocks.add(body + "0");
        } else {
          blocks.add(body + "1");
        }
      }

    } else {
      body = buildBody(stransAction, transRequest);
      blocks.add(body);
    }

    return blocks;
  }

  private static String expandUsTokens(String str) {
    if (str == null || "".equals(str)) {
      return "";
    }

    String ret = null;
    ret = str.replace("[US]", String.valueOf('\u001f'));
    return ret;
  }

  private static String buildExtFields(ManageRequest transRequest) {
    String extFields = "";
    String tmp;
    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "TableNum");
    if (!tmp.isEmpty()) {
      extFields = extFields + "TABLE=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "GuestNum");
    if (!tmp.isEmpty()) {
      extFields = extFields + "GUEST=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "SignatureCapture");
    if (!tmp.isEmpty()) {
      extFields = extFields + "SIGN=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "TicketNum");
    if (!tmp.isEmpty()) {
      extFields = extFields + "TICKET=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "HRefNum");
    if (!tmp.isEmpty()) {
      extFields = extFields + "HREF=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "TipRequest");
    if (!tmp.isEmpty()) {
      extFields = extFields + "TIPREQ=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "SignUploadFlag");
    if (!tmp.isEmpty()) {
      extFields = extFields + "SIGNUPLOAD=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "ReportStatus");
    if (!tmp.isEmpty()) {
      extFields = extFields + "REPORTSTATUS=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "Token");
    if (!tmp.isEmpty()) {
      extFields = extFields + "TOKEN=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "TokenRequest");
    if (!tmp.isEmpty()) {
      extFields = extFields + "TOKENREQUEST=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "CardType");
    if (!tmp.isEmpty()) {
      extFields = extFields + "CARDTYPE=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "CardTypeBitmap");
    if (!tmp.isEmpty()) {
      extFields = extFields + "CARDTYPEBITMAP=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "AmountLine");
    if (!tmp.isEmpty()) {
      extFields = extFields + "AMOUNTLINE=" + tmp;
      extFields = extFields + '\u001f';
    }

    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "MM_ID");
    if (!tmp.isEmpty()) {
      extFields = extFields + "MM_ID=" + tmp;
      extFields = extFields + '\u001f';
    }
    tmp = POSLinkCommon.readFromExt(transRequest.ExtData, "MM_Name");
    if (!tmp.isEmpty()) {
      extFields = extFields + "MM_NAME=" + tmp;
      extFields = extFields + '\u001f';
    }

    if (!"".equals(extFields)) {
      extFields = extFields.substring(0, extFields.length() - 1);    //不留最后一个unit separator
    }

    return extFields;
  }

  private static String buildAmountFields(ManageRequest transRequest) {
    String amtFields = "";
    amtFields += transRequest.Amount;
    amtFields += '\u001f';
    amtFields += transRequest.TipAmt;
    amtFields += '\u001f';
    amtFields += transRequest.CashBackAmt;
    amtFields += '\u001f';
    amtFields += transRequest.SurchargeAmt;
    amtFields += '\u001f';
    amtFields += transRequest.TaxAmt;
    amtFields += '\u001f';
    amtFields = trimTrailingSeparators(amtFields);

    return amtFields;
  }

  private static String buildPromptFields(ManageRequest transRequest) {
    String extFields = "";
    extFields += transRequest.ExpiryDatePrompt;
    extFields += '\u001f';
    extFields += transRequest.CVVPrompt;
    extFields += '\u001f';
    extFields += transRequest.ZipCodePrompt;
    extFields += '\u001f';

    return extFields;
  }

  private static String buildEmvFields(ManageRequest transRequest) {
    String emvFields = "";
    emvFields += transRequest.EmvKernelConfigurationSelection;
    emvFields += '\u001f';
    emvFields += transRequest.TransactionDate;
    emvFields += '\u001f';
    emvFields += transRequest.TransactionTime;
    emvFields += '\u001f';
    emvFields += transRequest.CurrencyCode;
    emvFields += '\u001f';
    emvFields += transRequest.CurrencyExponent;
    emvFields += '\u001f';
    emvFields += transRequest.MerchantCategoryCode;
    emvFields += '\u001f';

    return emvFields;
  }

  private static String trimTrailingSeparators(String input) {
    int count = 0;
    while (count < input.length()) {
      if (input.charAt(input.length() - 1 - count) == '\u001f') {
        count++;
      } else {
        break;
      }
    }

    return input.substring(0, input.length() - count);
  }
}
