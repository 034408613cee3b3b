/*
 * Writes to android.util.Log, either under one default tag or under a per-logger tag, gated by
 * three global flags. The static methods and every Log instance read the same volatile flags, so
 * enableTestingMode also silences debug and info output of loggers created earlier. Callers can
 * check the isLoggable methods first to skip building a costly message. A null message is written
 * as the text "null" through String.valueOf.
 */
package com.zenrino.utils;

/**
 * Thin wrapper over android.util.Log. Debug output is on until testing mode switches the app to
 * errors only.
 */
public final class LoggerD {

    private static final String DEFAULT_TAG = "Poker";

    /**
     * All three flags are on by default. They are volatile so a switch made on one thread is seen
     * by logging calls on other threads.
     */
    private static volatile boolean debugEnabled = true;
    private static volatile boolean infoEnabled = true;
    private static volatile boolean errorEnabled = true;

    private LoggerD() {
    }

    /**
     * In testing mode only errors are written.
     */
    public static void enableTestingMode() {
        // errorEnabled is set as well, so testing mode always leaves error output on, whatever its
        // state was before.
        debugEnabled = false;
        infoEnabled = false;
        errorEnabled = true;
    }

    public static boolean isLoggableD() {
        return debugEnabled;
    }

    public static boolean isLoggableI() {
        return infoEnabled;
    }

    public static boolean isLoggableE() {
        return errorEnabled;
    }

    public static void d(String msg) {
        if (debugEnabled) {
            android.util.Log.d(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (infoEnabled) {
            android.util.Log.i(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (errorEnabled) {
            android.util.Log.e(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable t) {
        if (errorEnabled) {
            android.util.Log.e(DEFAULT_TAG, String.valueOf(msg), t);
        }
    }

    public static Log getLogger(String tag) {
        return new Log(tag);
    }

    /**
     * A logger bound to one tag.
     */
    public static class Log {
        private final String tag;

        Log(String tag) {
            // A null or empty tag falls back to DEFAULT_TAG. For example, getLogger("") logs under
            // "Poker".
            this.tag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        }

        public boolean isLoggableD() {
            return debugEnabled;
        }

        public boolean isLoggableI() {
            return infoEnabled;
        }

        public boolean isLoggableE() {
            return errorEnabled;
        }

        public void d(String msg) {
            if (debugEnabled) {
                android.util.Log.d(tag, String.valueOf(msg));
            }
        }

        public void i(String msg) {
            if (infoEnabled) {
                android.util.Log.i(tag, String.valueOf(msg));
            }
        }

        public void e(String msg) {
            if (errorEnabled) {
                android.util.Log.e(tag, String.valueOf(msg));
            }
        }

        public void e(String msg, Throwable t) {
            if (errorEnabled) {
                android.util.Log.e(tag, String.valueOf(msg), t);
            }
        }
    }
}
