package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * Total tax of an order, with its exclusive and inclusive parts when the platform sends them.
 */
public class Tax implements Serializable {
    private double percentage;
    private double amount;
    private String taxTypes;
    private ExclusiveTax exclusiveTax;
    private InclusiveTax inclusiveTax;

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTaxTypes() {
        return taxTypes;
    }

    public void setTaxTypes(String taxTypes) {
        this.taxTypes = taxTypes;
    }

    public ExclusiveTax getExclusiveTax() {
        return exclusiveTax;
    }

    public void setExclusiveTax(ExclusiveTax exclusiveTax) {
        this.exclusiveTax = exclusiveTax;
    }

    public InclusiveTax getInclusiveTax() {
        return inclusiveTax;
    }

    public void setInclusiveTax(InclusiveTax inclusiveTax) {
        this.inclusiveTax = inclusiveTax;
    }
}
