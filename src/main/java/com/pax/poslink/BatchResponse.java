/*
 * Holds the result of a batch operation as plain public string fields. These cover the result code
 * and text, a count and amount for each tender (credit, debit, EBT, gift, loyalty, cash, check),
 * host and terminal identifiers, SAF tallies and failed-batch details.
 */
package com.pax.poslink;

public class BatchResponse {

	public String ResultCode;
	public String ResultTxt;

	public String CreditCount;
	public String CreditAmount;

	public String DebitCount;
	public String DebitAmount;
	
	public String EBTCount;
	public String EBTAmount;
	
	public String GiftCount;
	public String GiftAmount;
	
	public String LoyaltyCount;
	public String LoyaltyAmount;
	
	public String CashCount;
	public String CashAmount;
	
	public String CHECKCount;
	public String CHECKAmount;
	
	public String Timestamp;
	public String TID;
	public String MID;
	public String HostTraceNum;
	public String BatchNum;
	public String AuthCode;
	public String HostCode;
	public String HostResponse;
	public String Message;
	public String ExtData;

	public String SAFTotalCount;
	public String SAFTotalAmount;
	public String SAFUploadedCount;
	public String SAFUploadedAmount;
	public String SAFFailedCount;
	public String SAFFailedTotal;
	public String SAFDeletedCount;
	
	public String BatchFailedRefNum;
	public String BatchFailedCount;

	/**
	 * Sets every field to an empty string, so a field the response never fills reads as "" rather
	 * than null. Counts and amounts stay strings, so summing them means parsing each one first,
	 * and an empty value would make Integer.parseInt throw.
	 */
	public BatchResponse() {
		ResultCode = "";
		ResultTxt = "";

		CreditCount = "";
		CreditAmount = "";

		DebitCount = "";
		DebitAmount = "";
		
		EBTCount = "";
		EBTAmount = "";
		
		GiftCount = "";
		GiftAmount = "";
		
		LoyaltyCount = "";
		LoyaltyAmount = "";
		
		CashCount = "";
		CashAmount = "";
		
		CHECKCount = "";
		CHECKAmount = "";
		
		Timestamp = "";
		TID = "";
		MID = "";
		HostTraceNum = "";
		BatchNum = "";
		AuthCode = "";
		HostCode = "";
		HostResponse = "";
		Message = "";
		ExtData = "";
		
		SAFTotalCount = "";
		SAFTotalAmount = "";
		SAFUploadedCount = "";
		SAFUploadedAmount = "";
		SAFFailedCount = "";
		SAFFailedTotal = "";
		SAFDeletedCount = "";
		
		BatchFailedRefNum = "";
		BatchFailedCount = "";
	}
}
