/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * outcome of a proxy command: data, and whether the proxy finishes with it or sends it to the terminal.
 */
package com.pax.poslink.proxy.commandHandler;

public class HandleResult {
    /** the data is the proxy's final result */
    public static final int ACTION_FINISH = 1;
    /** the data is sent to the terminal and its next command is awaited */
    public static final int ACTION_EXCHANGE = 2;

    private final String data;
    private final int nextAction;

    public HandleResult(String data, int nextAction) {
        this.data = data;
        this.nextAction = nextAction;
    }

    public String getData() {
        return data;
    }

    public int getNextAction() {
        return nextAction;
    }
}
