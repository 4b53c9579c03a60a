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

    public CurrencyData(Currency currency) {
        this.code = currency.getCode();
        this.symbol = currency.getSymbol();
    }

    public CurrencyData(String code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "CurrencyData{code='" + code + "', symbol='" + symbol + "'}";
    }
}
