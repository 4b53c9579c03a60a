/*
 * Carries the parameters of a custom form command; the CommandType strings name the command
 * values, and FormType starts at "1".
 */
package com.pax.poslink;

public class CustomFormRequest {
	public String TransType;
	public String FormType;
	public String VarNameList;
	public String FormName;
	public String TimeOut;
	public String VarList;

	public CustomFormRequest() {
		TransType = "";
		FormType = "1";
		VarNameList = "";
		FormName = "";
		TimeOut = "";
		VarList = "";
	}

	public interface CommandType {
		String GET_FORM_LIST = "GET FORM LIST";
		String GET_VAR_LIST = "GET VAR LIST";
		String RUN_FORM = "RUN FORM";
		String SET_VAR_LIST = "SET VAR LIST";
	}
}
