/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the plain-Java log backend, used until POSLinkAndroid installs the Android one; forwards to java.util.logging.
 */
package com.pax.poslink.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaRealLogImpl implements RealLog {
    private static final Logger LOGGER = Logger.getLogger("POSLink");

    @Override
    public void configure() {
    }

    @Override
    public void error(String content) {
        LOGGER.severe(content);
    }

    @Override
    public void error(String content, Throwable throwable) {
        LOGGER.log(Level.SEVERE, content, throwable);
    }

    @Override
    public void info(String content) {
        LOGGER.info(content);
    }

    @Override
    public void deleteExpiredLog() {
    }
}
