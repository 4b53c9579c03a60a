/*
 * Holds a terminal payment result as twenty string fields. Each field carries @Key, so the Google
 * HTTP client's JSON parser fills it from a key matching the field name exactly, capital first
 * letter included, such as ResultCode or AuthCode; the setters are a second way to fill it.
 * Nothing has a default, so any key missing from the input leaves its field null. Every value,
 * amounts and codes included, stays raw text, and reading ResultCode or ApprovedAmount is left to
 * the caller.
 */
package io.jalrivik.terminal.client.dto.pax;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.api.client.util.Key;

/**
 * NON_NULL only affects Jackson serialisation; unlike the request class, these fields start as
 * null, so every field the parsed input lacked is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaxTerminalPaymentResponse {
    @Key
    private String ApprovedAmount;
    @Key
    private String AuthCode;
    @Key
    private String AvsResponse;
    @Key
    private String BogusAccountNum;
    @Key
    private String CardType;
    @Key
    private String CvResponse;
    @Key
    private String ExtData;
    @Key
    private String ExtraBalance;
    @Key
    private String HostCode;
    @Key
    private String HostResponse;
    @Key
    private String Message;
    @Key
    private String RawResponse;
    @Key
    private String RefNum;
    @Key
    private String RemainingBalance;
    @Key
    private String RequestedAmount;
    /**
     * ResultCode is text and is null when its key was absent, so callers must check for null and
     * compare as strings; "00" and "0" are different values here.
     */
    @Key
    private String ResultCode;
    @Key
    private String ResultTxt;
    @Key
    private String SigFileName;
    @Key
    private String SignData;
    @Key
    private String Timestamp;

    public String getAuthCode() {
        return AuthCode;
    }

    /**
     * Setters replace the value as given, null included, which makes that field drop out of
     * NON_NULL output.
     */
    public void setAuthCode(String value) {
        this.AuthCode = value;
    }

    public String getApprovedAmount() {
        return ApprovedAmount;
    }

    public void setApprovedAmount(String value) {
        this.ApprovedAmount = value;
    }

    public String getAvsResponse() {
        return AvsResponse;
    }

    public void setAvsResponse(String value) {
        this.AvsResponse = value;
    }

    public String getBogusAccountNum() {
        return BogusAccountNum;
    }

    public void setBogusAccountNum(String value) {
        this.BogusAccountNum = value;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String value) {
        this.CardType = value;
    }

    public String getCvResponse() {
        return CvResponse;
    }

    public void setCvResponse(String value) {
        this.CvResponse = value;
    }

    public String getHostCode() {
        return HostCode;
    }

    public void setHostCode(String value) {
        this.HostCode = value;
    }

    public String getHostResponse() {
        return HostResponse;
    }

    public void setHostResponse(String value) {
        this.HostResponse = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public String getRefNum() {
        return RefNum;
    }

    public void setRefNum(String value) {
        this.RefNum = value;
    }

    public String getRawResponse() {
        return RawResponse;
    }

    public void setRawResponse(String value) {
        this.RawResponse = value;
    }

    public String getRemainingBalance() {
        return RemainingBalance;
    }

    public void setRemainingBalance(String value) {
        this.RemainingBalance = value;
    }

    public String getExtraBalance() {
        return ExtraBalance;
    }

    public void setExtraBalance(String value) {
        this.ExtraBalance = value;
    }

    public String getRequestedAmount() {
        return RequestedAmount;
    }

    public void setRequestedAmount(String value) {
        this.RequestedAmount = value;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String value) {
        this.ResultCode = value;
    }

    public String getResultTxt() {
        return ResultTxt;
    }

    public void setResultTxt(String value) {
        this.ResultTxt = value;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String value) {
        this.Timestamp = value;
    }

    public String getSigFileName() {
        return SigFileName;
    }

    public void setSigFileName(String value) {
        this.SigFileName = value;
    }

    public String getSignData() {
        return SignData;
    }

    public void setSignData(String value) {
        this.SignData = value;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String value) {
        this.ExtData = value;
    }

    /**
     * Builds the text in getter order, not declaration order; a null field prints as 'null' inside
     * the quotes, which reads the same as a field holding the word null.
     */
    @Override
    public String toString() {
        return "PaxTerminalPaymentResponse{" +
                "AuthCode='" + AuthCode + '\'' +
                ", ApprovedAmount='" + ApprovedAmount + '\'' +
                ", AvsResponse='" + AvsResponse + '\'' +
                ", BogusAccountNum='" + BogusAccountNum + '\'' +
                ", CardType='" + CardType + '\'' +
                ", CvResponse='" + CvResponse + '\'' +
                ", HostCode='" + HostCode + '\'' +
                ", HostResponse='" + HostResponse + '\'' +
                ", Message='" + Message + '\'' +
                ", RefNum='" + RefNum + '\'' +
                ", RawResponse='" + RawResponse + '\'' +
                ", RemainingBalance='" + RemainingBalance + '\'' +
                ", ExtraBalance='" + ExtraBalance + '\'' +
                ", RequestedAmount='" + RequestedAmount + '\'' +
                ", ResultCode='" + ResultCode + '\'' +
                ", ResultTxt='" + ResultTxt + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                ", SigFileName='" + SigFileName + '\'' +
                ", SignData='" + SignData + '\'' +
                ", ExtData='" + ExtData + '\'' +
                '}';
    }
}
