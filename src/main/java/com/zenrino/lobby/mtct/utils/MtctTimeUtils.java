package com.zenrino.lobby.mtct.utils;

import java.util.Locale;

/**
 * Time texts of the tournament lobby and tables.
 */
public final class MtctTimeUtils {

    private MtctTimeUtils() {
    }

    /**
     * A time span in milliseconds as "h:mm:ss", or "mm:ss" under an hour; e.g. 90000 gives
     * "01:30" and 3723000 gives "1:02:03". Negative spans count as zero.
     */
    public static String getLeftTimeString(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Days, hours and minutes until a start time, e.g. "2d 03h" or "03h 15m" or "15m"; an empty
     * string once the time has passed.
     */
    public static String getStartsInString(long startTimeMillis, long nowMillis) {
        long left = startTimeMillis - nowMillis;
        if (left <= 0) {
            return "";
        }
        long totalMinutes = left / 60000;
        long days = totalMinutes / (24 * 60);
        long hours = (totalMinutes / 60) % 24;
        long minutes = totalMinutes % 60;
        if (days > 0) {
            return String.format(Locale.US, "%dd %02dh", days, hours);
        }
        if (hours > 0) {
            return String.format(Locale.US, "%02dh %02dm", hours, minutes);
        }
        if (minutes > 0) {
            return String.format(Locale.US, "%dm", minutes);
        }
        return getLeftTimeString(left);
    }
}
