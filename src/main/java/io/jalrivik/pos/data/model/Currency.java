/*
 * Serializable currency code and symbol, fixed once constructed because there are no setters. The
 * no-argument constructor leaves both null.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class Currency implements Serializable {
    private String code;
    private String symbol;

    public Currency() {
    }

    public Currency(String code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return "Currency{" +
                "code='" + code + '\'' +
                ", symbol='" + symbol + '\'' +
                '}';
    }
}
