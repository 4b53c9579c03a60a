/*
 * Holds one instruction URL string, in a package-private field that same-package code can read
 * without the getter.
 */
package io.jalrivik.pos.data.response;

public class TerminalPaymentInstructionResponse {
    String instructionUrl;

    public String getInstructionUrl() {
        return instructionUrl;
    }

    public void setInstructionUrl(String instructionUrl) {
        this.instructionUrl = instructionUrl;
    }
}
