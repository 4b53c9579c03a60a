/*
 * Classifies payment channel strings by comparing them, ignoring case, with fixed channel names; a
 * null channel matches none of them and gives false.
 */
package io.jalrivik.pos.util;

public final class PaymentHelperUtil {

    public static final String CASH_CHANNEL = "cash";
    public static final String TERMINAL_CHANNEL = "terminal-pgw";
    public static final String TERMINAL_ASYNC_CHANNEL = "terminal-pgw-async";
    public static final String ONLINE_CHANNEL = "jalrivik-pgw";

    private PaymentHelperUtil() {
    }

    public static boolean isCashPayment(String paymentChannel) {
        return CASH_CHANNEL.equalsIgnoreCase(paymentChannel);
    }

    /**
     * Both the synchronous and asynchronous terminal channels count, so "TERMINAL-PGW-ASYNC" is a
     * terminal payment.
     */
    public static boolean isTerminalPayment(String paymentChannel) {
        return TERMINAL_CHANNEL.equalsIgnoreCase(paymentChannel) || TERMINAL_ASYNC_CHANNEL.equalsIgnoreCase(paymentChannel);
    }

    public static boolean isOnlinePayment(String paymentChannel) {
        return ONLINE_CHANNEL.equalsIgnoreCase(paymentChannel);
    }
}
