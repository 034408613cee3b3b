package com.zenrino.context.state;

/**
 * Who signed in: the login id and the SSO token the sign-in API gave, plus an optional partner
 * session id.
 */
public class AuthUserProfile {

    protected final String userId;
    protected final String sso;
    protected String partnerSessionId;

    public AuthUserProfile(String userId, String sso) {
        this.userId = userId;
        this.sso = sso;
    }

    public String getUserId() {
        return userId;
    }

    public String getSso() {
        return sso;
    }

    public String getPartnerSessionId() {
        return partnerSessionId;
    }
}
