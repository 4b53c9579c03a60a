/*
 * Carries the fields of a terminal payment request as a mutable bean: callers set what a
 * transaction needs through the setters and leave the rest at their defaults, and Jackson then
 * serialises the object under the @JsonInclude rule below. The two integer fields start at -1 and
 * all twenty-four string fields at an empty string, so a newly built request holds no nulls. No
 * setter checks or converts its input: amounts and identifiers are stored exactly as passed, and
 * toString renders every field as text.
 */
package io.jalrivik.terminal.client.dto.pax;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * NON_NULL drops only null properties, so the empty-string defaults are still written out; a
 * string field leaves the output only after its setter is called with null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaxTerminalPaymentGeneratedRequest {
    /**
     * -1 marks both integer fields as unset; a primitive int is never null, so TenderType and
     * TransType are always serialised, as -1 when never set.
     */
    private int TenderType = -1;
    private int TransType = -1;
    /**
     * Amounts are kept as text, so the caller picks their format, for example "10.00" or "1000";
     * nothing here parses, rounds or validates them.
     */
    private String Amount = "";
    private String CashBackAmt = "";
    private String ClerkID = "";
    private String Zip = "";
    private String TipAmt = "";
    private String TaxAmt = "";
    private String Street = "";
    private String Street2 = "";
    private String SurchargeAmt = "";
    private String ServerID = "";
    private String AutoSubmit = "";
    private String PONum = "";
    private String OrigRefNum = "";
    private String Misc3Amt = "";
    private String Misc2Amt = "";
    private String Misc1Amt = "";
    private String MerchantKey = "";
    private String InvNum = "";
    private String ECRRefNum = "";
    private String ECRTransID = "";
    private String OrigECRRefNum = "";
    private String AuthCode = "";
    private String ExtData = "";
    private String FuelAmt = "";

    public int getTenderType() {
        return TenderType;
    }

    /**
     * Any int is accepted, including -1, which puts the field back to its unset value.
     */
    public void setTenderType(int value) {
        this.TenderType = value;
    }

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int value) {
        this.TransType = value;
    }

    public String getAmount() {
        return Amount;
    }

    /**
     * Stores the value as given; null removes Amount from Jackson output under NON_NULL, while ""
     * keeps it as an empty string.
     */
    public void setAmount(String value) {
        this.Amount = value;
    }

    public String getCashBackAmt() {
        return CashBackAmt;
    }

    public void setCashBackAmt(String value) {
        this.CashBackAmt = value;
    }

    public String getClerkID() {
        return ClerkID;
    }

    public void setClerkID(String value) {
        this.ClerkID = value;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String value) {
        this.Zip = value;
    }

    public String getTipAmt() {
        return TipAmt;
    }

    public void setTipAmt(String value) {
        this.TipAmt = value;
    }

    public String getTaxAmt() {
        return TaxAmt;
    }

    public void setTaxAmt(String value) {
        this.TaxAmt = value;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String value) {
        this.Street = value;
    }

    public String getStreet2() {
        return Street2;
    }

    public void setStreet2(String value) {
        this.Street2 = value;
    }

    public String getSurchargeAmt() {
        return SurchargeAmt;
    }

    public void setSurchargeAmt(String value) {
        this.SurchargeAmt = value;
    }

    public String getServerID() {
        return ServerID;
    }

    public void setServerID(String value) {
        this.ServerID = value;
    }

    public String getAutoSubmit() {
        return AutoSubmit;
    }

    public void setAutoSubmit(String value) {
        this.AutoSubmit = value;
    }

    public String getPONum() {
        return PONum;
    }

    public void setPONum(String value) {
        this.PONum = value;
    }

    public String getOrigRefNum() {
        return OrigRefNum;
    }

    public void setOrigRefNum(String value) {
        this.OrigRefNum = value;
    }

    public String getMisc3Amt() {
        return Misc3Amt;
    }

    public void setMisc3Amt(String value) {
        this.Misc3Amt = value;
    }

    public String getMisc2Amt() {
        return Misc2Amt;
    }

    public void setMisc2Amt(String value) {
        this.Misc2Amt = value;
    }

    public String getMisc1Amt() {
        return Misc1Amt;
    }

    public void setMisc1Amt(String value) {
        this.Misc1Amt = value;
    }

    public String getMerchantKey() {
        return MerchantKey;
    }

    public void setMerchantKey(String value) {
        this.MerchantKey = value;
    }

    public String getInvNum() {
        return InvNum;
    }

    public void setInvNum(String value) {
        this.InvNum = value;
    }

    public String getECRRefNum() {
        return ECRRefNum;
    }

    public void setECRRefNum(String value) {
        this.ECRRefNum = value;
    }

    public String getECRTransID() {
        return ECRTransID;
    }

    public void setECRTransID(String value) {
        this.ECRTransID = value;
    }

    public String getOrigECRRefNum() {
        return OrigECRRefNum;
    }

    public void setOrigECRRefNum(String value) {
        this.OrigECRRefNum = value;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String value) {
        this.AuthCode = value;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String value) {
        this.ExtData = value;
    }

    public String getFuelAmt() {
        return FuelAmt;
    }

    public void setFuelAmt(String value) {
        this.FuelAmt = value;
    }

    /**
     * Lists all twenty-six fields in declaration order, quoting the strings but not the two ints;
     * a null string prints as 'null' and the empty default as '', so the two cases can be told
     * apart.
     */
    @Override
    public String toString() {
        return "PaxTerminalPaymentGeneratedRequest{" +
                "TenderType=" + TenderType +
                ", TransType=" + TransType +
                ", Amount='" + Amount + '\'' +
                ", CashBackAmt='" + CashBackAmt + '\'' +
                ", ClerkID='" + ClerkID + '\'' +
                ", Zip='" + Zip + '\'' +
                ", TipAmt='" + TipAmt + '\'' +
                ", TaxAmt='" + TaxAmt + '\'' +
                ", Street='" + Street + '\'' +
                ", Street2='" + Street2 + '\'' +
                ", SurchargeAmt='" + SurchargeAmt + '\'' +
                ", ServerID='" + ServerID + '\'' +
                ", AutoSubmit='" + AutoSubmit + '\'' +
                ", PONum='" + PONum + '\'' +
                ", OrigRefNum='" + OrigRefNum + '\'' +
                ", Misc3Amt='" + Misc3Amt + '\'' +
                ", Misc2Amt='" + Misc2Amt + '\'' +
                ", Misc1Amt='" + Misc1Amt + '\'' +
                ", MerchantKey='" + MerchantKey + '\'' +
                ", InvNum='" + InvNum + '\'' +
                ", ECRRefNum='" + ECRRefNum + '\'' +
                ", ECRTransID='" + ECRTransID + '\'' +
                ", OrigECRRefNum='" + OrigECRRefNum + '\'' +
                ", AuthCode='" + AuthCode + '\'' +
                ", ExtData='" + ExtData + '\'' +
                ", FuelAmt='" + FuelAmt + '\'' +
                '}';
    }
}
