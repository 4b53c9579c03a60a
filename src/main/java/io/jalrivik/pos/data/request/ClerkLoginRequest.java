/*
 * Fixes a clerk's username, PIN and business id at construction; the fields are final, and the
 * class has no setters or getters.
 */
package io.jalrivik.pos.data.request;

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
