/*
 * Carries a single status string set at construction, with no getter.
 */
package io.jalrivik.pos.data;

public class TableOrderAssistanceStatus {
    private String status;

    public TableOrderAssistanceStatus(String status) {
        this.status = status;
    }
}
