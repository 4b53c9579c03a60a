/*
 * Realm-storable copy of a Currency's code and symbol, with no primary key.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.Currency;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class CurrencyData implements RealmModel, Serializable {
    private String code;
    private String symbol;

    public CurrencyData() {
    }

    /**
     * Takes code and symbol from currency at construction. The class has no setters to change them
     * afterwards.
     */
    public CurrencyData(Currency currency) {
        this.code = currency.getCode();
        this.symbol = currency.getSymbol();
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return "CurrencyData{code='" + code + "', symbol='" + symbol + "'}";
    }
}
