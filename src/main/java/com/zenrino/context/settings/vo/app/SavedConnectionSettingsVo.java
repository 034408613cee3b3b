package com.zenrino.context.settings.vo.app;

/**
 * The last login: user name and SSO token with the time they were saved, plus the partner tokens.
 * Stored with the app settings; a saved SSO younger than the auth TTL allows a silent login.
 */
public class SavedConnectionSettingsVo {

    private String userName;
    private String sso;
    private long timeStamp;
    private String sessionToken;
    private String userToken;

    /**
     * Stamped with the current time.
     */
    public static SavedConnectionSettingsVo Build(String userName, String sso) {
        SavedConnectionSettingsVo vo = new SavedConnectionSettingsVo();
        vo.userName = userName;
        vo.sso = sso;
        vo.timeStamp = System.currentTimeMillis();
        return vo;
    }

    public String getUserName() {
        return userName;
    }

    public String getSso() {
        return sso;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
