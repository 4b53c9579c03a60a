/*
 * An error result with an optional code and a message, built through one of three constructors or
 * the unexpected factory.
 */
package io.jalrivik.pos.data.response;

public class ErrorResponse {
    private String code;
    private String message;

    /**
     * Leaves both code and message null.
     */
    public ErrorResponse() {
    }

    public ErrorResponse(String message) {
        this.message = message;
    }

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Builds an error with a message only, so getCode on the result returns null.
     */
    public static ErrorResponse unexpected(String message) {
        return new ErrorResponse(message);
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. ErrorResponse{code='null',
        // message='timeout'} for unexpected("timeout").
        return "ErrorResponse{code='" + code + "', message='" + message + "'}";
    }
}
