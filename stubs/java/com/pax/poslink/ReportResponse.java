/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the report response filled by ReportUnpacker.
 */
package com.pax.poslink;

public class ReportResponse {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String EDCType = "";
    public String TotalCount = "";
    public String TotalAmount = "";
    public String TotalRecord = "";
    public String RecordNumber = "";
    public String ExtData = "";
}
