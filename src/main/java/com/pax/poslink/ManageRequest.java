/*
 * Collects every parameter a management command may need in one object. These include variable
 * names and values, dialog and display text, image and signature paths, PIN and card-input
 * prompts, and EMV, SAF, printing and label settings. The three int selectors hold table indexes
 * that the Parse methods derive from names in POSLinkCommon, with -1 meaning unset or unknown. The
 * constructor gives most string fields a default, so a caller sets only the fields the chosen
 * command uses.
 */
package com.pax.poslink;

public class ManageRequest {
	/**
	 * TransType, EDCType and Trans are ints rather than strings; they are meant to be filled from
	 * names through the Parse methods below.
	 */
	public int TransType;
	public int EDCType;
	public int Trans;
	public String VarName;
	public String VarValue;
	public String VarName1;
	public String VarValue1;
	public String VarName2;
	public String VarValue2;
	public String VarName3;
	public String VarValue3;
	public String VarName4;
	public String VarValue4;
	public String Title;
	public String Button1;
	public String Button2;
	public String Button3;
	public String Button4;
	public String DisplayMessage;
	public String DisplayMessage2;
	public String X;
	public String Y;
	public String W;
	public String H;
	public String ImagePath;
	public String ImageName;
	public int Upload;
	public String HRefNum;
	public String TimeOut;
	public String ThankYouTitle;
	public String ThankYouMessage1;
	public String ThankYouMessage2;
	public String ThankYouTimeOut;
	public String AccountNumber;
	public String EncryptionType;
	public String KeySlot;
	public String PinMinLength;
	public String PinMaxLength;
	public String NullPinFlag;
	public String PinAlgorithm;
	public String MagneticSwipeEntryFlag;
	public String ManualEntryFlag;
	public String ContactlessEntryFlag;
	public String ContactEMVEntryFlag;
	public String ScannerEntryFlag;
	public String FrontCameraFlag;
	public String RearCameraFlag;
	public String ExpiryDatePrompt;
	public String EncryptionFlag;
	public String MINAccountLength;
	public String MAXAccountLength;
	public String InputType;
	public String DefaultValue;
	public String MINLength;
	public String MAXLength;
	public String FileName;
	public String SigSavePath;
	public String Amount;
	public String CashBackAmt;
	public String SurchargeAmt;
	public String TipAmt;
	public String TaxAmt;
	public String CurrencyCode;
	public String CountryCode;
	public String MerchantDecision;
	public String ExtData;
	public String OnlineAuthorizationResult;
	public String ResponseCode;
	public String AuthorizationCode;
	public String IssuerAuthenticationData;
	public String IssuerScript1;
	public String IssuerScript2;
	public String Message1;
	public String Message2;
	public String TokenCommand;
	public String TLVType;
	public String TagList;
	public String EMVData;
	public String SAFMode;
	public String StartDateTime;
	public String EndDateTime;
	public String DurationInDays;
	public String MaxNumber;
	public String TotalCeilingAmount;
	public String CeilingAmountPerCardType;
	public String HALOPerCardType;
	public String SAFUploadMode;
	public String AutoUploadIntervalTime;
	public String DeleteSAFConfirmation;
	public String ButtonColor1;
	public String ButtonColor2;
	public String ButtonColor3;
	public String Text;
	public String ButtonKey1;
	public String ButtonKey2;
	public String ButtonKey3;

	public String EnableHardKey;
	public String HardKeyList;

	public String LastReceipt;
	public String RefNum;
	public String ECRRefNum;

	public String PrintCopy;
	public String PrintData;
	public String TopDown;
	public String TaxLine;
	public String TotalLine;
	public String ImageDescription;
	public String ItemData;
	public String Token;
	public String TokenSN;
	public String EmvKernelConfigurationSelection;
	public String TransactionDate;
	public String TransactionTime;
	public String CurrencyExponent;
	public String CVVPrompt;
	public String ZipCodePrompt;
	public String FallbackSwipeEntryFlag;
	public String MerchantCategoryCode;
	public String SignatureBox;
	public String Label1;
	public String Label2;
	public String Label3;
	public String Label4;
	public String Label1Property;
	public String Label2Property;
	public String Label3Property;
	public String Label4Property;
	public String ButtonType;
	public String PaddingChar;

	public String TrackDataSentinel;

	public String CameraScanReader;

	public ManageRequest() {
		// -1 marks the three selectors as unset, the same value the Parse methods return when a
		// name is not found.
		TransType = -1;
		EDCType = -1;
		Trans = -1;
		VarName = "";
		VarValue = "";
		VarName1 = "";
		VarValue1 = "";
		VarName2 = "";
		VarValue2 = "";
		VarName3 = "";
		VarValue3 = "";
		VarName4 = "";
		VarValue4 = "";
		Title = "";
		Button1 = "";
		Button2 = "";
		Button3 = "";
		Button4 = "";
		DisplayMessage = "";
		DisplayMessage2 = "";
		X = "";
		Y = "";
		W = "";
		H = "";
		ImagePath = "";
		ImageName = "";
		Upload = 0;

		HRefNum = "";
		TimeOut = "";
		ThankYouTitle = "";
		ThankYouMessage1 = "";
		ThankYouMessage2 = "";
		ThankYouTimeOut = "";
		AccountNumber = "";
		// EncryptionType defaults to "1" rather than the empty string used for most fields, and
		// the entry-source flags below all default to "0".
		EncryptionType = "1";
		KeySlot = "";
		PinMinLength = "";
		PinMaxLength = "";
		NullPinFlag = "";
		PinAlgorithm = "";
		MagneticSwipeEntryFlag = "0";
		ManualEntryFlag = "0";
		ContactlessEntryFlag = "0";
		ContactEMVEntryFlag = "0";
		ScannerEntryFlag = "0";
		FrontCameraFlag = "0";
		RearCameraFlag = "0";

		ExpiryDatePrompt = "0";
		EncryptionFlag = "0";
		// The account length bounds default to "10" and "19" and the input length bounds below to
		// "0" and "32", so an unchanged request still carries these values.
		MINAccountLength = "10";
		MAXAccountLength = "19";

		InputType = "0";
		DefaultValue = "";
		MINLength = "0";
		MAXLength = "32";
		FileName = "";
		SigSavePath = "";
		Amount = "";
		CashBackAmt = "";
		SurchargeAmt = "";
		TipAmt = "";
		TaxAmt = "";
		CurrencyCode = "";
		CountryCode = "";
		MerchantDecision = "";
		ExtData = "";
		OnlineAuthorizationResult = "";
		ResponseCode = "";
		AuthorizationCode = "";
		IssuerAuthenticationData = "";
		IssuerScript1 = "";
		IssuerScript2 = "";
		Message1 = "";
		Message2 = "";
		TagList = "";
		EMVData = "";
		TLVType = "";

		SAFMode = "";
		StartDateTime = "";
		EndDateTime = "";
		DurationInDays = "";
		// MaxNumber defaults to "9999" while the other SAF limits stay empty.
		MaxNumber = "9999";
		TotalCeilingAmount = "";
		CeilingAmountPerCardType = "";
		HALOPerCardType = "";
		SAFUploadMode = "";
		AutoUploadIntervalTime = "";
		// DeleteSAFConfirmation here and EnableHardKey below are preset to "0" while the rest of
		// their groups stay empty.
		DeleteSAFConfirmation = "0";

		ButtonColor1 = "";
		ButtonColor2 = "";
		ButtonColor3 = "";

		Text = "";
		ButtonKey1 = "";
		ButtonKey2 = "";
		ButtonKey3 = "";

		EnableHardKey = "0";
		HardKeyList = "";

		LastReceipt = "";
		RefNum = "";
		ECRRefNum = "";

		PrintCopy = "";
		PrintData = "";
		TopDown = "";
		TaxLine = "";
		TotalLine = "";
		ImageDescription = "";
		ItemData = "";

		EmvKernelConfigurationSelection = "";
		TransactionDate = "";
		TransactionTime = "";
		CurrencyExponent = "";
		CVVPrompt = "";
		ZipCodePrompt = "";
		FallbackSwipeEntryFlag = "";
		MerchantCategoryCode = "";
		SignatureBox = "";
		Label1 = "";
		Label2 = "";
		Label3 = "";
		Label4 = "";
		Label1Property = "";
		Label2Property = "";
		Label3Property = "";
		Label4Property = "";
		ButtonType = "";
		PaddingChar = "";

		TrackDataSentinel = "";
		CameraScanReader = "";
	}

	/**
	 * Trims both sides and compares case-sensitively, then returns the one-based position: a match
	 * at index 0 gives 1, one at index 2 gives 3, and no match gives -1. A null argument throws
	 * NullPointerException.
	 */
	public int ParseTransType(String transType) {
		for (int i = 0; i < POSLinkCommon.transTypeNames.length; i++) {
			if (transType.trim().compareTo(POSLinkCommon.transTypeNames[i].trim()) == 0) {
				return (i + 1);
			}
		}

		return -1;
	}

	/**
	 * Unlike ParseTransType, this returns the zero-based index, so the first name maps to 0; -1
	 * still means no match.
	 */
	public int ParseEDCType(String eDCtype) {
		for (int i = 0; i < POSLinkCommon.edcTypeNames.length; i++) {
			if (eDCtype.trim().compareTo(POSLinkCommon.edcTypeNames[i].trim()) == 0) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Uses the same trimmed, case-sensitive, zero-based lookup against POSLinkCommon.transNames.
	 */
	public int ParseTrans(String trans) {
		for (int i = 0; i < POSLinkCommon.transNames.length; i++) {
			if (trans.trim().compareTo(POSLinkCommon.transNames[i].trim()) == 0) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Passes the same arguments to CSupportA.convertSigToPic and returns its int result unchanged.
	 */
	public int ConvertSigToPic(String fileName, String extData, String outputBmpFilePath) {
		return CSupportA.convertSigToPic(fileName, extData, outputBmpFilePath);
	}

}
