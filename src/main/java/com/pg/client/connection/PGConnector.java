package com.pg.client.connection;

import com.zenrino.utils.LoggerD;

/**
 * Log of the connection layer.
 */
public class PGConnector {

    public static final int ERROR_LOG_LEVEL = 1;
    public static final int DEBUG_LOG_LEVEL = 2;

    private static final LoggerD.Log LOG = LoggerD.getLogger("PGConnector");

    private PGConnector() {
    }

    public static void appendToDelegateLog(String message, int level) {
        if (level == ERROR_LOG_LEVEL) {
            LOG.e(message);
        } else {
            LOG.d(message);
        }
    }

    public static void appendToDelegateLog(String message, Throwable t) {
        // Interrupts are how the connection threads are stopped; they are no failure.
        if (t instanceof InterruptedException) {
            LOG.d(message);
        } else {
            LOG.e(message, t);
        }
    }
}
