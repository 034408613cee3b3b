package com.zenrino.utils;

/**
 * Data carried by a scheme reply of the login web pages, as split by BwinURLSchemeDataExtractor:
 * the segments after "//" are user name, SSO token, super cookie and partner session id.
 */
public class BwinexData {

    private final String userName;
    private final String sso;
    private final String superCookie;
    private final String partnetSessionId;

    public BwinexData(String[] data) {
        this.userName = segment(data, 0);
        this.sso = segment(data, 1);
        this.superCookie = segment(data, 2);
        this.partnetSessionId = segment(data, 3);
    }

    private static String segment(String[] data, int idx) {
        if (data == null || idx >= data.length || data[idx] == null) {
            return null;
        }
        try {
            return java.net.URLDecoder.decode(data[idx], "UTF-8");
        } catch (Exception e) {
            return data[idx];
        }
    }

    /**
     * A reply holds a login when it carries both a user name and an SSO token.
     */
    public boolean isLoggedIn() {
        return !StringUtils.isNullOrEmpty(userName) && !StringUtils.isNullOrEmpty(sso);
    }

    public String getUserName() {
        return userName;
    }

    public String getSso() {
        return sso;
    }

    public String getSuperCookie() {
        return superCookie;
    }

    public String getPartnetSessionId() {
        return partnetSessionId;
    }
}
