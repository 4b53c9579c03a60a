/*
 * Holds a single name setting.
 */
package io.jalrivik.pos.util.model;

public class PaSettings {
    private String paName;

    public String getPaName() {
        return paName;
    }

    public void setPaName(String paName) {
        this.paName = paName;
    }
}
