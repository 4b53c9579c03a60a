/*
 * Error code strings kept as named constants for callers to compare against.
 */
package io.jalrivik.pos.util.helper;

public class ErrorCodes {
    public static final String BUSINESS_USER_ALREADY_EXISTS = "E2002";
    public static final String JALRIVIK_MERCHANT_API_ACCESS_DENIED = "E2411";
}
