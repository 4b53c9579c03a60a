/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * one label (paper) a printer model supports.
 */
package com.obvovan.ptouch.sdk;

public class LabelParam {
    public int paperID;

    public LabelParam(int paperID) {
        this.paperID = paperID;
    }
}
