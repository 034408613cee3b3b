/*
 * Builds a JSON login body from the credentials, the extra parameters and the optional device
 * data, and targets the login endpoint. It turns the client's outcome into exactly one listener
 * call, made on the main thread through deliver. Subclasses use the protected constructor, set
 * their own jsonBody and endpoint, and inherit this reply parsing. A reply that cannot be parsed
 * reaches the listener as a failure with status 0.
 */
package com.zenrino.posapi.auth;

import com.zenrino.posapi.client.PosApiRequest;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Password login. The optional parameters (such as dateOfBirth) travel next to the credentials;
 * the device details go along when two-factor checks collected them.
 */
public class PosApiLoginRequest extends PosApiRequest {

    public interface PosApiLoginResponseListener {
        void posApiLoginRequestComplete(PosApiRequest request, PosApiLoginResponse response);

        void posApiLoginRequestFailed(PosApiRequest request, Integer statusCode);
    }

    protected final PosApiLoginResponseListener listener;

    public PosApiLoginRequest(String userName, String password, Map<String, String> optionalParams, String language,
                              VerifyDeviceRequestParams verifyDeviceRequestParams, PosApiLoginResponseListener listener) {
        this.listener = listener;
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("username", userName);
        body.put("password", password);
        body.put("language", language);
        // Extra keys are added after the fixed ones. A key named username, password or language
        // overwrites that value, while LinkedHashMap keeps it in its original position.
        if (optionalParams != null) {
            for (Map.Entry<String, String> entry : optionalParams.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
        // The device entry is added only when device details were supplied; otherwise the body has
        // no "device" key.
        if (verifyDeviceRequestParams != null) {
            body.put("device", verifyDeviceRequestParams.toMap());
        }
        jsonBody = new Gson().toJson(body);
    }

    /**
     * Leaves jsonBody null; the subclass must assign it before the request is sent.
     */
    protected PosApiLoginRequest(PosApiLoginResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public String posapiEndpoint() {
        return "Authentication/Login";
    }

    @Override
    public void onRequestSuccess(String response) {
        PosApiLoginResponse loginResponse;
        try {
            loginResponse = PosApiLoginResponse.build(response);
        } catch (JsonParseException | NumberFormatException e) {
            deliver(() -> listener.posApiLoginRequestFailed(PosApiLoginRequest.this, 0));
            return;
        }
        // Whatever build returned, including null, is passed on as success.
        deliver(() -> listener.posApiLoginRequestComplete(PosApiLoginRequest.this, loginResponse));
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        // The client's status code is passed on unchanged; the response text is not used.
        deliver(() -> listener.posApiLoginRequestFailed(PosApiLoginRequest.this, statusCode));
    }
}
