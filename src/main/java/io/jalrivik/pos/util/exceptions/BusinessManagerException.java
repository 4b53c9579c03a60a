/*
 * Unchecked exception that carries one BusinessManagerErrors code plus free-text details. Callers
 * need not declare it, and a catcher can read both the code and the details.
 */
package io.jalrivik.pos.util.exceptions;

import io.jalrivik.pos.util.exceptions.codes.BusinessManagerErrors;

public class BusinessManagerException extends RuntimeException {

    private final BusinessManagerErrors businessManagerErrors;
    private String additionalErrorDetails;

    public BusinessManagerException(BusinessManagerErrors businessManagerErrors, String additionalErrorDetails) {
        this.businessManagerErrors = businessManagerErrors;
        this.additionalErrorDetails = additionalErrorDetails;
    }

    public BusinessManagerErrors getBusinessManagerErrors() {
        return businessManagerErrors;
    }

    public String getAdditionalErrorDetails() {
        return additionalErrorDetails;
    }
}
