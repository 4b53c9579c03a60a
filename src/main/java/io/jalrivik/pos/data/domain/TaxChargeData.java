/*
 * Realm-storable tax charge with an id, name, rate, an included-in-price flag, a dependency level
 * and an amount as PriceData. Every field is assigned through a setter. There is no value
 * constructor and no primary key.
 */
package io.jalrivik.pos.data.domain;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class TaxChargeData implements RealmModel, Serializable {
    private String id;
    private String name;
    /**
     * Held as a string. Nothing in this class parses it or relates it to amount.
     */
    private String rate;
    private boolean includedInPrice;
    private int taxDependencyLevel;
    private PriceData amount;

    public TaxChargeData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isIncludedInPrice() {
        return includedInPrice;
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }

    /**
     * Has no getter, and toString leaves it out.
     */
    public void setTaxDependencyLevel(int taxDependencyLevel) {
        this.taxDependencyLevel = taxDependencyLevel;
    }

    public PriceData getAmount() {
        return amount;
    }

    public void setAmount(PriceData amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "TaxChargeData{id='" + id + "', name='" + name + "', rate='" + rate
                + "', includedInPrice=" + includedInPrice + ", amount=" + amount + '}';
    }
}
