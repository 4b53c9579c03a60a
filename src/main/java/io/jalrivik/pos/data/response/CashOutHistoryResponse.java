/*
 * Holds a list of CashOutResponse entries in cashOutEntries. The accessors store and return the
 * list reference unchanged.
 */
package io.jalrivik.pos.data.response;

import java.util.ArrayList;

public class CashOutHistoryResponse {
    private ArrayList<CashOutResponse> cashOutEntries;

    public ArrayList<CashOutResponse> getCashOutEntries() {
        return cashOutEntries;
    }

    public void setCashOutEntries(ArrayList<CashOutResponse> cashOutEntries) {
        this.cashOutEntries = cashOutEntries;
    }
}
