package com.pg.client.connection;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log of the connection layer.
 */
public class PGConnector {

    public static final int ERROR_LOG_LEVEL = 1;
    public static final int DEBUG_LOG_LEVEL = 2;

    private static final Logger LOG = Logger.getLogger("PGConnector");

    private PGConnector() {
    }

    public static void appendToDelegateLog(String message, int level) {
        LOG.log(level == ERROR_LOG_LEVEL ? Level.CONFIG : Level.FINE, message);
    }

    public static void appendToDelegateLog(String message, Throwable t) {
        // Interrupts are how the connection threads are stopped; they are no failure.
        LOG.log(t instanceof InterruptedException ? Level.FINE : Level.WARNING, message, t);
    }
}
