/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * marker of the printer-specific print settings (PT, QL, MW, PJ, RJ, TD).
 */
package com.obvovan.sdk.lmprinter.setting;

public interface PrintSettings {
}
