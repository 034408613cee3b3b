/*
 * Builds a one-field login body and inherits the parent's reply parsing and main-thread listener
 * calls.
 */
package com.zenrino.posapi.auth;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login with a token handed back by a BankID page.
 */
public class PosApiBankIDLoginRequest extends PosApiLoginRequest {

    public PosApiBankIDLoginRequest(String token, PosApiLoginResponseListener listener) {
        // jsonBody must be set here because the protected parent constructor leaves it empty.
        super(listener);
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // With Gson's default settings, a null token is omitted and the body becomes "{}".
        body.put("bankIdToken", token);
        jsonBody = new Gson().toJson(body);
    }

    @Override
    public String posapiEndpoint() {
        return "Authentication/BankIdLogin";
    }
}
