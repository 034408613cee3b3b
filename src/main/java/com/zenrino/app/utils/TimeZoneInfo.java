package com.zenrino.app.utils;

import java.util.TimeZone;

/**
 * The game server's time zone as the server describes it: the zone, whether daylight saving time
 * is in effect now, and the short names to show.
 */
public class TimeZoneInfo {

    private final TimeZone timeZone;
    private final boolean dstEnabled;
    private final String standardShortDisplayName;
    private final String daylightShortDisplayName;

    public TimeZoneInfo(TimeZone timeZone, boolean dstEnabled, String standardShortDisplayName,
                        String daylightShortDisplayName) {
        this.timeZone = timeZone;
        this.dstEnabled = dstEnabled;
        this.standardShortDisplayName = standardShortDisplayName;
        this.daylightShortDisplayName = daylightShortDisplayName;
    }

    /**
     * From a zone id such as "Europe/London"; DST state and names come from the platform.
     */
    public static TimeZoneInfo fromZoneId(String zoneId) {
        TimeZone tz = TimeZone.getTimeZone(zoneId);
        boolean dst = tz.inDaylightTime(new java.util.Date());
        return new TimeZoneInfo(tz, dst,
                tz.getDisplayName(false, TimeZone.SHORT, java.util.Locale.ENGLISH),
                tz.useDaylightTime() ? tz.getDisplayName(true, TimeZone.SHORT, java.util.Locale.ENGLISH) : null);
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isDSTEnabled() {
        return dstEnabled;
    }

    public String getStandardShortDisplayName() {
        return standardShortDisplayName;
    }

    public String getDaylightShortDisplayName() {
        return daylightShortDisplayName;
    }
}
