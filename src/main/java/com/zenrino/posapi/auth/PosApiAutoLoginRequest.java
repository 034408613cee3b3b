/*
 * Builds a token-login body and reuses the parent's reply handling, so success and failure reach
 * the same listener callbacks as a password login.
 */
package com.zenrino.posapi.auth;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Silent login with a saved single sign-on token.
 */
public class PosApiAutoLoginRequest extends PosApiLoginRequest {

    public PosApiAutoLoginRequest(String sso, String language, PosApiLoginResponseListener listener) {
        // The protected parent constructor leaves jsonBody unset, so this constructor must fill
        // it.
        super(listener);
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // Gson's default settings drop null values, so a null token is left out of the body.
        body.put("ssoToken", sso);
        body.put("language", language);
        jsonBody = new Gson().toJson(body);
    }

    @Override
    public String posapiEndpoint() {
        return "Authentication/AutoLogin";
    }
}
