/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * the problems found by validating print settings.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.util.ArrayList;
import java.util.List;

public class ValidatePrintSettingsReport {
    private final List<ValidatePrintSettingsIssue> issues = new ArrayList<>();

    /** adds issue; null (an unknown issue code) is ignored */
    public void addIssue(ValidatePrintSettingsIssue issue) {
        if (issue != null) {
            issues.add(issue);
        }
    }
}
