/*
 * Holds the username, password and optional parameters of one login; DroidTouchIdAuthHelper turns
 * it into JSON with Gson for saving.
 */
package com.zenrino.core.auth;

import java.util.Map;

/**
 * Credentials kept for fingerprint login.
 */
public class LoginCredentialsVO {

    public final String username;
    public final String password;
    public final Map<String, String> optionalParams;

    public LoginCredentialsVO(String username, String password, Map<String, String> optionalParams) {
        this.username = username;
        this.password = password;
        this.optionalParams = optionalParams;
    }
}
