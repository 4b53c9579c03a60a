/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * base of the full-integration responses, filled from the SDK's response object.
 */
package com.pax.poslink.base;

import com.pax.poslink.ProcessTransResult;

public abstract class BaseResponse<T> {
    protected String resultCode = "";
    protected String resultTxt = "";
    private ProcessTransResult processTransResult;

    public void setProcessTransResult(ProcessTransResult processTransResult) {
        this.processTransResult = processTransResult;
    }

    protected abstract void unpack(T response);
}
