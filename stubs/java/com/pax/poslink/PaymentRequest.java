/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the payment request; unset numbers are -1 and unset texts empty, as PaymentPacker expects.
 */
package com.pax.poslink;

public class PaymentRequest {
    public int TenderType = -1;
    public int TransType = -1;
    public String Amount = "";
    public String TipAmt = "";
    public String CashBackAmt = "";
    public String SurchargeAmt = "";
    public String TaxAmt = "";
    public String FuelAmt = "";
    public String ECRRefNum = "";
    public String InvNum = "";
    public String AuthCode = "";
    public String OrigRefNum = "";
    public String ECRTransID = "";
    public String OrigECRRefNum = "";
    public String Zip = "";
    public String Street = "";
    public String Street2 = "";
    public String ClerkID = "";
    public String PONum = "";
    public String ExtData = "";
}
