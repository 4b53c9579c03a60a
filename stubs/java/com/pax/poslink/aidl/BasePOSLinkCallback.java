/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * receives the response of a full-integration call.
 */
package com.pax.poslink.aidl;

import com.pax.poslink.base.BaseResponse;

public interface BasePOSLinkCallback<T extends BaseResponse> {

    void onFinish(T response);
}
