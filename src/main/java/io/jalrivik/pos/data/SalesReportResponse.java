/*
 * Holds a sales report: a total, amounts per sales type keyed by type name, and the start and end
 * dates the server considered, kept as strings.
 */
package io.jalrivik.pos.data;

import java.util.HashMap;
import java.util.Map;

public class SalesReportResponse {

    /**
     * Starts as an empty map, so a new object returns an empty map rather than null, as does one
     * Gson parses from JSON that lacks this key.
     */
    private Map<String, Float> salesByType = new HashMap<>();

    private float totalSales;
    private String consideredStartDate;
    private String consideredEndDate;


    public Map<String, Float> getSalesByType() {
        return salesByType;
    }

    public void setSalesByType(Map<String, Float> salesByType) {
        this.salesByType = salesByType;
    }

    public float getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(float totalSales) {
        this.totalSales = totalSales;
    }

    public String getConsideredStartDate() {
        return consideredStartDate;
    }

    public void setConsideredStartDate(String consideredStartDate) {
        this.consideredStartDate = consideredStartDate;
    }

    public String getConsideredEndDate() {
        return consideredEndDate;
    }

    public void setConsideredEndDate(String consideredEndDate) {
        this.consideredEndDate = consideredEndDate;
    }
}
