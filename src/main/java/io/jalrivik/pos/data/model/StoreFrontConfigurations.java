/*
 * Carries store-front display options: a flag for showing product prices with tax included, and a
 * list of AdditionalInfo entries. The no-argument constructor leaves the flag false and the list
 * null. The two-argument constructor stores the given list reference as is, so later changes to
 * that list are visible through getConfigs.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class StoreFrontConfigurations implements Serializable {

    private boolean showTaxInclusiveProductPrices;

    private List<AdditionalInfo> configs;

    public StoreFrontConfigurations() {
    }

    public StoreFrontConfigurations(boolean showTaxInclusiveProductPrices, List<AdditionalInfo> configs) {
        this.showTaxInclusiveProductPrices = showTaxInclusiveProductPrices;
        this.configs = configs;
    }

    public boolean isShowTaxInclusiveProductPrices() {
        return showTaxInclusiveProductPrices;
    }

    public void setShowTaxInclusiveProductPrices(boolean showTaxInclusiveProductPrices) {
        this.showTaxInclusiveProductPrices = showTaxInclusiveProductPrices;
    }

    public List<AdditionalInfo> getConfigs() {
        return configs;
    }

    public void setConfigs(List<AdditionalInfo> configs) {
        this.configs = configs;
    }

    @Override
    public String toString() {
        return "StoreFrontConfigurations{" +
                "showTaxInclusiveProductPrices=" + showTaxInclusiveProductPrices +
                ", configs=" + configs +
                '}';
    }
}
