/*
 * Builds the request that runs a named custom form, packed as a CustomFormRequest with trans type
 * RUN FORM.
 */
package com.pax.poslink.customFormManage;

import com.pax.poslink.CustomFormRequest;
import com.pax.poslink.base.BaseRequest;

/**
 * 调用交易表单
 */
public class RunFormRequest extends BaseRequest<CustomFormRequest> {

    private String timeOut;

    private String formName;

    public RunFormRequest() {
        formName = "";
        // The timeout defaults to the text 300 and the form name starts empty.
        timeOut = "300";
    }

    /**
     * 交易表单名称
     * @param formName 表单名称
     */
    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * 交易表单的超时时间
     * @param timeOut 超时时间
     */
    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    protected CustomFormRequest pack() {
        CustomFormRequest customFormRequest = new CustomFormRequest();

        customFormRequest.TransType = "RUN FORM";
        customFormRequest.FormName = this.formName;
        // String.valueOf returns the same text, or "null" if setTimeOut was given null.
        customFormRequest.TimeOut = String.valueOf(this.timeOut);

        return customFormRequest;
    }
}
