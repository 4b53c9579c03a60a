package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * The server's error body ({"code": "E1001", "message": "..."}); the app checks codes such as E1001
 * (session expired), E2411 (merchant API not activated) and E2111 (business terminated).
 */
@Getter
@Setter
public class ErrorResponse {
    private String code;
    private String message;

    public ErrorResponse() {
    }

    public ErrorResponse(String message) {
        this.message = message;
    }

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorResponse unexpected(String message) {
        return new ErrorResponse(message);
    }

    @Override
    public String toString() {
        return "ErrorResponse{code='" + code + "', message='" + message + "'}";
    }
}
