/*
 * Carries a custom form command's result, with every field starting as an empty string.
 */
package com.pax.poslink;

public class CustomFormResponse {
	public String ResultCode;
	public String ResultTxt;
	public String FormList;
	public String VarList;
	public String RunFormResult;

	public CustomFormResponse() {
		ResultCode = "";
		ResultTxt = "";
		FormList = "";
		VarList = "";
		RunFormResult = "";
	}
}
