/*
 * Bundles the values a daily sales summary receipt needs: business name and address, the summary
 * itself and the time the report was made. The constructor takes all four, and each has a getter
 * and setter, so any of them may be replaced later.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate;

import io.jalrivik.pos.util.model.DailySalesSummary;

public class ItemSalesReceiptContent {

    /**
     * Package-private, so classes in this package can read it directly.
     */
    String businessName;
    String businessAddress;


    DailySalesSummary dailySalesSummary;

    /**
     * Kept as a ready-made string; no formatting or parsing of the time happens here.
     */
    private String reportGeneratedTime;

    public ItemSalesReceiptContent(String businessName, String businessAddress, DailySalesSummary dailySalesSummary, String reportGeneratedTime) {
        this.businessName = businessName;
        this.businessAddress = businessAddress;
        this.dailySalesSummary = dailySalesSummary;
        this.reportGeneratedTime = reportGeneratedTime;
    }

    public DailySalesSummary getDailySalesSummary() {
        return dailySalesSummary;
    }

    public void setDailySalesSummary(DailySalesSummary dailySalesSummary) {
        this.dailySalesSummary = dailySalesSummary;
    }

    public String getReportGeneratedTime() {
        return reportGeneratedTime;
    }

    public void setReportGeneratedTime(String reportGeneratedTime) {
        this.reportGeneratedTime = reportGeneratedTime;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }
}
