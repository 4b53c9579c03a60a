/*
 * Carries a single code string, held in a package-private field with a getter and setter.
 */
package io.jalrivik.pos.data.response;

public class SendFeedbackResponse {

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
