/*
 * Holds the device fingerprint and turns it into the string map that requests serialize as their
 * JSON body. Every field but superCookie is fixed at construction. superCookie can be replaced
 * through setSuperCookie, and toMap reads the current values on each call, so a later toMap picks
 * up the new cookie.
 */
package com.zenrino.posapi.twofa;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device fingerprint sent with the device check and the password login.
 */
public class VerifyDeviceRequestParams {

    /**
     * The only field that is not final, so a caller can swap in a fresh cookie while reusing the
     * other values.
     */
    private String superCookie;
    private final String channel;
    private final String os;
    private final String osVersion;
    private final String resolution;
    private final String timeZone;
    private final String language;
    private final String deviceId;
    private final String macAddress;

    public VerifyDeviceRequestParams(String superCookie, String channel, String os, String osVersion,
                                     String resolution, String timeZone, String language,
                                     String deviceId, String macAddress) {
        this.superCookie = superCookie;
        this.channel = channel;
        this.os = os;
        this.osVersion = osVersion;
        this.resolution = resolution;
        this.timeZone = timeZone;
        this.language = language;
        this.deviceId = deviceId;
        this.macAddress = macAddress;
    }

    public String getSuperCookie() {
        return superCookie;
    }

    public void setSuperCookie(String superCookie) {
        this.superCookie = superCookie;
    }

    public Map<String, String> toMap() {
        // LinkedHashMap keeps the keys in insertion order, so the body lists them in the order
        // below. A null field is kept in the map as a null entry.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("superCookie", superCookie);
        map.put("channel", channel);
        map.put("os", os);
        map.put("osVersion", osVersion);
        map.put("resolution", resolution);
        map.put("timeZone", timeZone);
        map.put("language", language);
        map.put("deviceId", deviceId);
        map.put("macAddress", macAddress);
        return map;
    }
}
