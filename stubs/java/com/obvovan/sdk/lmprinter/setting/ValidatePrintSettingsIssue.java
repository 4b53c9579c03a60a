/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * one problem found by validating print settings.
 */
package com.obvovan.sdk.lmprinter.setting;

public class ValidatePrintSettingsIssue {

    public enum Rank {
        Error, Warning, Notice
    }

    private final Rank rank;
    private final String description;
    private final int code;

    public ValidatePrintSettingsIssue(Rank rank, String description, int code) {
        this.rank = rank;
        this.description = description;
        this.code = code;
    }

    @Override
    public String toString() {
        return rank + " (" + code + "): " + description;
    }
}
