/*
 * Carries the result of a management command: status, echoed variable values, captured card, PIN,
 * signature, barcode and EMV data, and device details.
 */
package com.pax.poslink;

public class ManageResponse {
	public String ResultCode;
	public String ResultTxt;
	public String SN;
	public String VarValue;
	public String VarValue1;
	public String VarValue2;
	public String VarValue3;
	public String VarValue4;
	public String ButtonNum;
	public String SigFileName;
	public String PinBlock;
	public String KSN;
	public String EntryMode;
	public String Track1Data;
	public String Track2Data;
	public String Track3Data;
	public String PAN;
	public String ExpiryDate;
	public String QRCode;
	public String Text;
	public String EMVData;
	public String ExtData;
	public String AuthorizationResult;
	public String SignatureFlag;
	public String Token;
	public String TokenSN;
	public String TagList;
	public String ModelName;
	public String PrimaryFirmVersion;
	public String MacAddress;

	public String LinesPerScreen;
	public String CharsPerLine;

	public String CardInsertStatus;

	public String CardHolderName;
	public String MaskedPAN;
	public String ServiceCode;
	public String BarcodeType;
	public String BarcodeData;
	public String EncryptedSensitiveTLVData;
	public String EncryptedEMVTLVData;
	public String EncryptionTransmissionBlock;
	public String PinBypassStatus;
	public String OnlinePINFlag;
	public String CVVCode;
	public String ZipCode;
	public String ContactlessTransactionPath;
	/**
	 * SignStatus is the only field given its default at declaration, as "0" rather than an empty
	 * string.
	 */
	public String SignStatus = "0";
	public String LabelSelected;

	/**
	 * The constructor assigns "" to most fields, but Token, TokenSN, CardHolderName, ServiceCode,
	 * OnlinePINFlag and the encrypted TLV fields are not assigned and start as null. Callers need
	 * a null check before calling methods on them.
	 */
	public ManageResponse() {
		ResultCode = "";
		ResultTxt = "";
		SN = "";
		VarValue = "";
		VarValue1 = "";
		VarValue2 = "";
		VarValue3 = "";
		VarValue4 = "";
		ButtonNum = "";
		SigFileName = "";
		PinBlock = "";
		KSN = "";

		EntryMode = "";
		Track1Data = "";
		Track2Data = "";
		Track3Data = "";
		PAN = "";
		MaskedPAN = "";
		ExpiryDate = "";
		QRCode = "";
		Text = "";
		EMVData = "";
		ExtData = "";
		AuthorizationResult = "";
		SignatureFlag = "";
		TagList = "";
		ModelName = "";
		PrimaryFirmVersion = "";
		MacAddress = "";
		LinesPerScreen = "";
		CharsPerLine = "";
		CardInsertStatus = "";

		BarcodeType = "";
		BarcodeData = "";
		EncryptionTransmissionBlock = "";
		PinBypassStatus = "";
		CVVCode = "";
		ZipCode = "";
		LabelSelected = "";

	}
}
