/*
 * Lists three modes for a customer mobile number: none, verification only, or verification with
 * input.
 */
package io.jalrivik.pos.data.model;

public enum  CustomerMobileNumberViewMode {
    NONE, VERIFICATION_ONLY, VERIFICATION_WITH_INPUT
}
