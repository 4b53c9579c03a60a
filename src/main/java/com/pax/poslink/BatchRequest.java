package com.pax.poslink;

public class BatchRequest {
	public int TransType;
	public int EDCType;
	public String Timestamp;
	public String SAFIndicator;
	public int CardType;
	public int PaymentType;
	public String RecordNum;
	public String RefNum;
	public String AuthCode;
	public String ECRRefNum;
	public String ExtData;

	public BatchRequest() {
		// -1 marks unset; the batch log names a type only if TransType is 1 to the table length.
		TransType = -1;
		EDCType = -1;
		Timestamp = "";
		SAFIndicator = "";
		CardType = -1;
		PaymentType = -1;
		RecordNum = "";
		RefNum = "";
		AuthCode = "";
		ECRRefNum = "";
		ExtData = "";
	}

	/**
	 * get the 1-based position of transType, -1 if not found
	 */
	public int ParseTransType(String transType) {
		for (int i = 0; i < POSLinkCommon.BATCH_TRANS_TYPES.length; i++) {
			// Both sides are trimmed so padded names still match; a null argument throws.
			if(transType.trim().compareTo(POSLinkCommon.BATCH_TRANS_TYPES[i].trim())==0){
				// Returns i + 1 so the result is 1-based, and 0 is never returned; the first entry
				// gives 1. The batch log reads BATCH_TRANS_TYPES[TransType - 1].
				return i+1;
			}
		}
		return -1;
	}

	/**
	 * get the position of edcType, -1 if not found
	 */
	public int ParseEDCType(String _edcType) {
		for (int i = 0; i < POSLinkCommon.EDC_TYPES.length; i++) {
			if(_edcType.trim().compareTo(POSLinkCommon.EDC_TYPES[i].trim())==0){
				return i;
			}
		}
		return -1;
	}

	/**
	 * get the position of cardType
	 * @return {@link POSLinkCommon#parseCardType}
	 */
	public int ParseCardType(String _cardType){
		return POSLinkCommon.parseCardType(_cardType);
	}

	/**
	 * get the position of paymentType
	 * @return {@link POSLinkCommon#parsePaymentTransType}
	 */
	public int ParsePaymentType(String _paymentType){
		return POSLinkCommon.parsePaymentTransType(_paymentType,POSLinkCommon.PAYMENT_TRANS_TYPES);
	}
}
