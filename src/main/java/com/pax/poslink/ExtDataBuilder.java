/*
 * Unpacks a payment response from a terminal. The raw values are first placed into fixed slots
 * chosen by a response-format map, and each slot is split into subfields on the 0x1F separator.
 * The static fieldSpecs table then drives one pass that picks a subfield or whole slot, optionally
 * converts it, and writes it either to a PaymentResponse field or to an element under an ExtData
 * XML root. A second pass turns the key=value subfields of slot 12 into more elements, and may set
 * the signature fields from RefNum and Timestamp, so it must run after the first pass has set
 * those. The XML is serialized, its outer ExtData tags are stripped, and the rest is stored in
 * response.ExtData.
 */
package com.pax.poslink;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The tables are static and shared by every instance; the only instance state is parsed, which
 * each unpack call replaces.
 */
class ExtDataBuilder
{
	/**
	 * Indexed by column 0 of fieldSpecs; entries 0 to 16 label response fields set through
	 * setResponseField, and the rest become XML element names through getTagName.
	 */
	static String[] tagNames = {"AuthCode", "ApprovedAmount", "AvsResponse", "BogusAccountNum", "CardType",
			"CvResponse", "HostCode", "HostResponse", "Message", "RefNum", "RawResponse", "RemainingBalance",
			"ExtraBalance", "RequestedAmount", "ResultCode", "ResultTxt", "Timestamp", "SignatureResponse",
			"PLCardPresent", "PLStreet", "PLEntryMode", "PLNameOnCard", "PLZip", "PLPONumber", "PLCustCode", "AmountDue",
			"TipAmount", "CashBackAmount", "MerchantFee", "TaxAmount", "ExpDate", "EBTType", "VoucherNum",
			"NewAccountNo", "CVVMessage", "CheckSaleType", "CheckRoutingNum", "CheckNum", "CheckType", "CheckIDType",
			"CheckIDValue", "Birth", "PhoneNum", "ECRRefNum", "AVSMessgae", "TaxExempt", "TaxExemptID",
			"MOTOECommerceMode", "MOTOECommerceTransType", "ECommerceSecureType", "MOTOECommerceOrderNum",
			"Installments", "CurrentInstallment", "HostTraceNum", "BatchNum", "InvNum"};

	/**
	 * Row r is chosen by responseFormatIndex; entry i sends values[i] to slot v[k]. Rows holding
	 * only -1 place nothing, so every slot stays empty. In row 11, values[7] lands in v[8] and
	 * values[8] in v[12], leaving v[7] empty.
	 */
	static int[][] fieldIndexMap = { // fetch field from values according to responseFormatIndex
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 12},
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 8, 12},
			{-1},
			{0, 1, 2, 3, 4, 5, 6, 13, 8, 12}
	};


	/**
	 * Inner, non-static class, so it is only created through an ExtDataBuilder instance, as unpack
	 * does.
	 */
	class ParsedFields
	{
		public String authCode        = "";
		public String approvedAmount  = "";
		public String avsResponse     = "";
		public String bogusAccountNum = "";
		public String cardType        = "";
		public String cvResponse      = "";
		public String hostCode        = "";
		public String hostResponse    = "";
		public String message         = "";
		public String refNum          = "";
		public String rawResponse     = "";
		public String remainingBalance= "";
		public String extraBalance    = "";
		public String requestedAmount = "";

		/**
		 * Sizes the scratch slot array in unpack; 15 is one more than the 14 fields above, so slot
		 * 14 exists but is never copied out.
		 */
		public int size()
		{
			return 15;
		}

	}
	private ParsedFields parsed = null;
	
	/**
	 * responseFormatIndex must be a valid row of fieldIndexMap. transType is read only by the
	 * V/F/C conversion. Returns 0 on success, or -1 on a table or card-type error; on -1 any rows
	 * handled before the failure have already been written to response.
	 */
	public int unpack(int responseFormatIndex, String[] values, PaymentResponse response, int transType) {

		int i;
		// One subfield array per slot 0 to 13, filled after the slots are built.
		String[][] extData = new String[14][];
		Element root = null;
		Log log = new Log();
		Document doc = null;

		// Replaced on every call, so it only ever reflects the latest response.
		parsed = new ParsedFields();

		final int size = parsed.size();

		String[] v = new String[size];
		// Only the shorter of the two lengths is walked: extra values are ignored, and map entries
		// past the end of values leave their slot empty.
		int count = (values.length < fieldIndexMap[responseFormatIndex].length) ? values.length : fieldIndexMap[responseFormatIndex].length;
		// Pre-filling with empty strings means unmapped slots split cleanly below instead of being
		// null.
		for (i = 0; i < size; i++) {
			v[i] = "";
		}
		for (i = 0; i < count; i++) {
			int k = fieldIndexMap[responseFormatIndex][i];
			// Skips -1 placeholders and any index that would overrun v.
			if (k < 0 || k >= size) {
				continue;
			}
			v[k] = values[i];
		}

		parsed.authCode         = v[0];
		parsed.approvedAmount   = v[1];
		parsed.avsResponse      = v[2];
		parsed.bogusAccountNum  = v[3];
		parsed.cardType         = v[4];
		parsed.cvResponse       = v[5];
		parsed.hostCode         = v[6];
		parsed.hostResponse     = v[7];
		parsed.message          = v[8];
		parsed.refNum           = v[9];
		parsed.rawResponse      = v[10];
		parsed.remainingBalance = v[11];
		parsed.extraBalance     = v[12];
		parsed.requestedAmount  = v[13];

		try {
			// If no builder can be made, doc stays null and root is never created.
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			doc = docBuilder.newDocument();
		} catch (ParserConfigurationException e) {
			Log.exceptionLog(e);
		}
		if(doc != null) {
			root = doc.createElement("ExtData");
			doc.appendChild(root);
		}

		// split each value into its 0x1F separated subfields
		for (i=0;i<14;i++) {
			String str;
			str = v[i];
			// String.split drops trailing empty strings, so a slot with subfields A, B and an
			// empty third gives length 2; the length checks below therefore treat missing and
			// trailing-empty subfields alike.
			extData[i] = str.split(Character.toString((char)0x1F));
		}

		for (i = 0; i < fieldSpecs.length; i++) {
			String ss;
			if ( fieldSpecs[i][5] == 0 ) { // disabled entry
				continue;
			}

			// A subfield is used only when both the slot and subfield columns are set; otherwise
			// the whole slot is taken, as for ResultCode, which reads all of slot 2.
			if ( fieldSpecs[i][2] >= 0 && fieldSpecs[i][1] >= 0 ) {
				if ( extData[fieldSpecs[i][1]].length > fieldSpecs[i][2] ) {
					ss = extData[fieldSpecs[i][1]][fieldSpecs[i][2]];
				} else {
					ss = "";
				}
			} else {
				// A whole-slot row with no slot index is a table error; the loop stops, and later
				// rows are not processed.
				if ( fieldSpecs[i][1] < 0 ) {
					log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackPayment program error");
					return -1;
				}
				ss = v[fieldSpecs[i][1]];
			}

			String temp = "";
			// The case numbers are the ordinals of the ConvertType values placed in column 3.
			switch ( fieldSpecs[i][3] ) {
				case 0: // kept as is
					break;
				case 1: // take the second subfield if the first one is too short
					// This conversion needs the second slot and subfield columns.
					if ( fieldSpecs[i][7] < 0 || fieldSpecs[i][6] < 0 ) {
						log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackPayment program error");
						return -1;
					}
					if ( extData[fieldSpecs[i][6]].length > fieldSpecs[i][7] ) {
						temp = extData[fieldSpecs[i][6]][fieldSpecs[i][7]];
					} else {
						temp = "";
					}
					// For example, ss "12" with temp "4111" becomes "4111", while ss "1234" is
					// kept whatever temp is.
					if ( ss.length() < 4 && temp.length() >= 4) {
						ss = temp;
					}
					break;
				case 2: // ss is integer index, into the card type names
					if ( ss.length() != 0 ) {
						// A non-numeric code makes parseInt throw NumberFormatException out of
						// unpack.
						int in = Integer.parseInt(ss);
						if (in >= 0 && in < POSLinkCommon.cardTypeNames.length) {
							// Codes are used 1-based, so a code of 1 gives the first name in
							// cardTypeNames.
							temp = POSLinkCommon.cardTypeNames[in-1];
						} else if (in == 99) {
							temp = POSLinkCommon.cardTypeNames[POSLinkCommon.cardTypeNames.length-1];
						} else {
							// Any other code aborts the whole unpack with -1.
							log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackPayment error");
							return -1;
						}
						ss = temp;
					}
					break;
				case 3: // kept as is
					break;
				case 4: // sum of both subfields
					if ( fieldSpecs[i][6] < 0 || fieldSpecs[i][7] < 0 ) {
						log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackPayment program error");
						return -1;
					}
					if ( extData[fieldSpecs[i][6]].length > fieldSpecs[i][7] ) {
						temp = extData[fieldSpecs[i][6]][fieldSpecs[i][7]];
					} else {
						temp = "";
					}
					// For example, ss "1000" and temp "250" give "1250". When both are empty, the
					// result is an empty string, not "0".
					if (temp.length() != 0 || ss.length() != 0) {
						int a = 0, b = 0;
						if (ss.length() > 0) {
							a = Integer.parseInt(ss);
						}
						if (temp.length() > 0) {
							b = Integer.parseInt(temp);
						}
						temp = Integer.toString(a+b);
					}
					ss = temp;
					break;
				case 5: // V/F/C flag mapped to T/F depending on the transaction type
					// With type 4, an unknown flag clears the value. With type 9, only V survives,
					// as T. Every other transaction type yields an empty string.
					if ( transType == 4 ) {
						if ( ss.compareTo("V") == 0 )
							ss = "T";
						else if ( ss.compareTo("F") == 0 || ss.compareTo("C") == 0 )
							ss = "F";
						else
							ss = "";
					}
					else if ( transType == 9 && ss.compareTo("V") == 0 )
						ss = "T";
					else
						ss = "";
					break;

				default:
					log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "unpackPayment error" );
					return -1;
			}

			// Response fields are always assigned, even with an empty string, so earlier values
			// are overwritten. XML elements are only added when there is text.
			if ( fieldSpecs[i][4] == 0 ) {
				setResponseField(fieldSpecs[i][0], ss, response);
			} else if ( ss.length() > 0 && fieldSpecs[i][5] > 0 ) {
				Element elem = doc.createElement(getTagName(fieldSpecs[i][0]));
				elem.appendChild(doc.createTextNode(ss));
				root.appendChild(elem);
			}
		}

		// Slot 12 carries key=value pairs, one per subfield; subfields without '=' are skipped.
		for (i=0; i<extData[12].length; i++) {
			final String divE = "=";

			// Only the first '=' splits, so TOKEN=ab=c gives key TOKEN and value ab=c.
			int index = extData[12][i].indexOf(divE);
			if ( -1 != index ) {
				String ss1,ss2;
				ss1 = extData[12][i].substring(0,index);
				ss2 = extData[12][i].substring(index+1);

				if (ss1.equals("TABLE")) {
					{
						Element elem = doc.createElement("TableNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("GUEST")) {
					{
						Element elem = doc.createElement("GuestNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("TICKET")) {
					{
						Element elem = doc.createElement("TicketNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("DISAMT")) {
					{
						Element elem = doc.createElement("DisamtNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("CHGAMT")) {
					{
						Element elem = doc.createElement("ChgamtNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("SIGNSTATUS")) {
					{
						Element elem = doc.createElement("SignStatusNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("FPS")) {
					{
						Element elem = doc.createElement("FPSOffline");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("FPSSIGN")) {
					{
						Element elem = doc.createElement("FPSSignStatusNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("FPSRECEIPT")) {
					{
						Element elem = doc.createElement("FPSReceiptModeNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("REPORTSTATUS")) {
					{
						Element elem = doc.createElement("ReportStatusNum");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("TOKEN")) {
					{
						Element elem = doc.createElement("Token");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("ADDLRSPDATA")) {
					{
						Element elem = doc.createElement("ADDLRSPDATA");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("SIGNDATA")) {
					{
						//SigFileName：由 Timestamp 和 4 位 RefNum 生成。
						//生成规则为 Timestamp_RefNum
						int nRefNum;

						// RefNum and Timestamp were set by the fieldSpecs pass above; if either is
						// empty, SigFileName is left unchanged.
						if (response.RefNum.length() > 0 && response.Timestamp.length() > 0) {
							// RefNum must be decimal or Integer.valueOf throws. The %04d pad turns
							// RefNum 12 into 0012, while longer values such as 12345 are kept
							// whole.
							nRefNum = Integer.valueOf(response.RefNum);
							response.SigFileName = String.format("%s_%04d",response.Timestamp,nRefNum);
						}

						Element elem = doc.createElement("SIGNDATA");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
						// The same text goes both into the element and into response.SignData.
						response.SignData = ss2;
					}
				} else if (ss1.equals("PRINTLINE1")) {
					{
						Element elem = doc.createElement("PRINTLINE1");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("PRINTLINE2")) {
					{
						Element elem = doc.createElement("PRINTLINE2");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("PRINTLINE3")) {
					{
						Element elem = doc.createElement("PRINTLINE3");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("PRINTLINE4")) {
					{
						Element elem = doc.createElement("PRINTLINE4");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("PRINTLINE5")) {
					{
						Element elem = doc.createElement("PRINTLINE5");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else if (ss1.equals("MM_NAME")) {
					{
						Element elem = doc.createElement("MM_Name");
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				} else {
					{
						// Unknown keys become element names as they are, so a key that is not a
						// valid XML name makes createElement throw a DOMException.
						Element elem = doc.createElement(ss1);
						elem.appendChild(doc.createTextNode(ss2));
						root.appendChild(elem);
					}
				}
			}
		}

		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		String xmlString = "";
		Transformer transformer;
		try {
			transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			// No indentation, so the stripped text below has no added whitespace between elements.
			transformer.setOutputProperty(OutputKeys.INDENT, "no");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
			// The writer encodes to UTF-8 bytes in out. It buffers, so it must be flushed before
			// the bytes are read back.
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
			StreamResult result = new StreamResult(writer);
			transformer.transform(source, result);
			writer.flush();
			// Decoded with the same charset it was written in.
			xmlString = out.toString("UTF-8");
		} catch (TransformerConfigurationException e) {
			// Each failure is only logged; xmlString stays empty, so ExtData ends up empty.
			Log.exceptionLog(e);
		} catch (IllegalArgumentException e) {
			Log.exceptionLog(e);
		} catch (TransformerException e) {
			Log.exceptionLog(e);
		} catch (UnsupportedEncodingException e) {
			Log.exceptionLog(e);
		}

		// strip the enclosing <ExtData> and </ExtData> tags
		if (xmlString.length() < 12)
			response.ExtData = "";
		else
			response.ExtData = xmlString.substring(9, xmlString.length() - 10);

		// Reached only when every enabled row converted without error.
		return 0;
	}

	/**
	 * Only indexes 0 to 16 are mapped; any other index leaves response unchanged.
	 */
	private void setResponseField(int index, String value, PaymentResponse response)
	{
		switch (index)
		{
			case 0:
				response.AuthCode = value;
				break;
			case 1:
				response.ApprovedAmount = value;
				break;
			case 2:
				response.AvsResponse = value;
				break;
			case 3:
				response.BogusAccountNum = value;
				break;
			case 4:
				response.CardType = value;
				break;
			case 5:
				response.CvResponse = value;
				break;
			case 6:
				response.HostCode = value;
				break;
			case 7:
				response.HostResponse = value;
				break;
			case 8:
				response.Message = value;
				break;
			case 9:
				response.RefNum = value;
				break;
			case 10:
				response.RawResponse = value;
				break;
			case 11:
				response.RemainingBalance = value;
				break;
			case 12:
				response.ExtraBalance = value;
				break;
			case 13:
				response.RequestedAmount = value;
				break;
			case 14:
				response.ResultCode = value;
				break;
			case 15:
				response.ResultTxt = value;
				break;
			case 16:
				response.Timestamp = value;
				break;
		}
	}


	// columns: tag index, value index, subfield, conversion, target (0 response field, 1 extData element),
	// enabled, second value index, second subfield. Tag indexes correspond to the tagNames array
	static int[][] fieldSpecs = 
	{
			{0, 4, 2, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{1, 6, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{2, 9, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{3, 7, 0, POSLinkCommon.ConvertType.ACCTNUM.ordinal(), 0, 1, 13, 2},
			{4, 7, 6, POSLinkCommon.ConvertType.CARDTYPE.ordinal(), 0, 1, -1, -1},
			{5, 7, 8, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{6, 4, 3, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{7, 4, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{8, 4, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{9, 8, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{10, -1, -1, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 0, -1, -1},
			{11, 6, 6, POSLinkCommon.ConvertType.BALANCE.ordinal(), 0, 1, -1, -1},
			{12, 6, 7, POSLinkCommon.ConvertType.BALANCE.ordinal(), 0, 1, -1, -1},
			{13, 6, 0, POSLinkCommon.ConvertType.REQUESTAMT.ordinal(), 0, 1, 6, 1},
			{14, 2, -1, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{15, 3, -1, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},
			{16, 8, 2, POSLinkCommon.ConvertType.COPY.ordinal(), 0, 1, -1, -1},

//very similar to above, but goes to extData element
			{17, -1, -1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 0, -1, -1},
			{18, 7, 10, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{19, -1, -1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 0, -1, -1},
			{20, 7, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{21, 7, 7, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{22, 13, 9, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{23, 10, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{24, 10, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{25, 6, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{26, 6, 2, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{27, 6, 3, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{28, 6, 4, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{29, 6, 5, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{30, 7, 2, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{31, 7, 3, POSLinkCommon.ConvertType.EBTVOUCHER.ordinal(), 1, 1, -1, -1},
			{32, 7, 4, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{33, 7, 5, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{34, 7, 9, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{35, 13, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{36, 13, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{37, 13, 3, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{38, 13, 4, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{39, 13, 5, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{40, 13, 6, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{41, 13, 7, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{42, 13, 8, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{43, 8, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{44, 9, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{45, 10, 2, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{46, 10, 3, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{47, 11, 0, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{48, 11, 1, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{49, 11, 2, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{50, 11, 3, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{51, 11, 4, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{52, 11, 5, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{53, 4, 4, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{54, 4, 5, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1},
			{55, 8, 3, POSLinkCommon.ConvertType.COPY.ordinal(), 1, 1, -1, -1}

	};

	/**
	 * Indexes past the end of tagNames give an empty name; otherwise the stored name is returned
	 * trimmed.
	 */
	private String getTagName(int index)
	{
		if (index >= tagNames.length) {
			return "";
		}
		return tagNames[index].trim();
	}
}
