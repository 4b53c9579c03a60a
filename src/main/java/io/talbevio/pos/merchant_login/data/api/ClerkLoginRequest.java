package io.talbevio.pos.merchant_login.data.api;

import lombok.Getter;

/**
 * Sign-in of an employee (clerk) of a business with the PIN.
 */
@Getter
public class ClerkLoginRequest extends Request {
    private final String username;
    private final String pin;
    private final String businessId;

    public ClerkLoginRequest(String username, String pin, String businessId) {
        this.username = username;
        this.pin = pin;
        this.businessId = businessId;
    }
}
