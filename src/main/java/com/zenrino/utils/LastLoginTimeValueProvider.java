package com.zenrino.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the last login time shown in the main menu, in the device's time zone.
 */
public class LastLoginTimeValueProvider {

    private final String pattern;

    public LastLoginTimeValueProvider() {
        this("dd/MM/yyyy HH:mm");
    }

    public LastLoginTimeValueProvider(String pattern) {
        this.pattern = pattern;
    }

    /**
     * timeMs: milliseconds since the epoch.
     */
    public String format(long timeMs) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }
}
