/*
 * Generic result wrapper used across the terminal client, carrying a status code string, a
 * readable description and an optional typed result. The static factories build the common success
 * and failure shapes, and failure responses never carry a result. isSuccess compares the status
 * with SUCCESS only, so every other code, whatever its prefix, counts as a failure.
 */
package io.jalrivik.terminal.client;

public class ServiceResponse<T> {

    /**
     * Status codes used by callers; only SUCCESS makes isSuccess return true.
     */
    public static final String SUCCESS = "S1000";
    public static final String INTERNAL_ERROR = "S1001";
    public static final String TERMINAL_REQUEST_GENERATION_FAILED = "E2001";
    public static final String PAYMENT_VALIDATION_FAILED = "E2002";
    public static final String TERMINAL_DETAILS_NOT_FOUND = "E2003";
    public static final String TERMINAL_PAYMENT_FAILED = "E4001";
    public static final String TERMINAL_PAYMENT_REJECTED = "E4002";
    public static final String CONFIG_FILE_NOT_FOUND = "E3001";
    public static final String INVALID_PAYMENT_RESPONSE = "E4003";
    public static final String PAYMENT_NOT_FOUND = "E4004";
    public static final String INVALID_IP_ADDRESS = "E5001";
    public static final String INVALID_PORT_NUMBER = "E5002";
    public static final String TERMINAL_NOT_INITIALIZED_PROPERLY = "E5003";
    public static final String REFUND_REQUEST_FAILED = "E4005";
    public static final String INVALID_REQUEST = "E6000";

    private String status;
    private String description;
    /**
     * Null on every failure built by the factories and on the no-argument success.
     */
    private T result;

    public ServiceResponse(String status, String description, T result) {
        this.status = status;
        this.description = description;
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        // Calls equals on status, so status must be non-null; every factory except failure(status,
        // description) supplies a non-null constant.
        return status.equals(SUCCESS);
    }

    public static <T> ServiceResponse<T> success() {
        return new ServiceResponse<>(SUCCESS, "Success", null);
    }

    public static <T> ServiceResponse<T> success(T result) {
        return new ServiceResponse<>(SUCCESS, "Success", result);
    }

    /**
     * The no-argument failure uses the generic INTERNAL_ERROR code, which
     * TerminalPaymentHelper.init returns when no terminal type case applies.
     */
    public static <T> ServiceResponse<T> failure() {
        return new ServiceResponse<>(INTERNAL_ERROR, "Internal Error", null);
    }

    /**
     * Lets a caller copy another response's status and description into a response of a different
     * result type, dropping the result, as TerminalPaymentHelper does when a configuration fetch
     * fails.
     */
    public static <T> ServiceResponse<T> failure(String status, String description) {
        return new ServiceResponse<>(status, description, null);
    }

    @Override
    public String toString() {
        return "ServiceResponse{" +
                "status='" + status + '\'' +
                ", description='" + description + '\'' +
                ", result=" + result +
                '}';
    }
}
