/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the payment response filled by ExtDataBuilder.
 */
package com.pax.poslink;

public class PaymentResponse {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String AuthCode = "";
    public String ApprovedAmount = "";
    public String AvsResponse = "";
    public String BogusAccountNum = "";
    public String CardType = "";
    public String CvResponse = "";
    public String HostCode = "";
    public String HostResponse = "";
    public String Message = "";
    public String RefNum = "";
    public String RawResponse = "";
    public String RemainingBalance = "";
    public String ExtraBalance = "";
    public String RequestedAmount = "";
    public String Timestamp = "";
    public String SigFileName = "";
    public String SignData = "";
    public String ExtData = "";

    @Override
    public String toString() {
        return "PaymentResponse{ResultCode='" + ResultCode + "', ResultTxt='" + ResultTxt + "', AuthCode='" + AuthCode
                + "', ApprovedAmount='" + ApprovedAmount + "', CardType='" + CardType + "', RefNum='" + RefNum
                + "', Timestamp='" + Timestamp + "'}";
    }
}
