/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the log backend interface behind com.pax.poslink.Log.
 */
package com.pax.poslink.util;

public interface RealLog {

    void configure();

    void error(String content);

    void error(String content, Throwable throwable);

    void info(String content);

    void deleteExpiredLog();
}
