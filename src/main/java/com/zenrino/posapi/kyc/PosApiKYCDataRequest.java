/*
 * Sends a GET to the KYC endpoint with the user and session tokens as headers, then parses the
 * reply for the listener. Parse errors and a null parse result both become a failure with status
 * 0, while client failures keep their status. Every listener call goes through deliver, so it runs
 * on the main thread.
 */
package com.zenrino.posapi.kyc;

import com.zenrino.posapi.client.PosApiRequest;
import com.google.gson.JsonParseException;

/**
 * Reads the KYC status of the user identified by the tokens of the login.
 */
public class PosApiKYCDataRequest extends PosApiRequest {

    public interface PosApiKYCDataResponseListener {
        void posApiKYCDataRequestComplete(PosApiKYCDataRequest request, PosApiKYCDataResponse response);

        void posApiKYCDataRequestFailed(PosApiKYCDataRequest request, Integer statusCode);
    }

    private final PosApiKYCDataResponseListener listener;

    public PosApiKYCDataRequest(String userToken, String sessionToken, PosApiKYCDataResponseListener listener) {
        this.listener = listener;
        // The method is set explicitly because there is no body. addHeader skips null tokens, so
        // the request may go out with only one token header or none.
        httpMethod = "GET";
        addHeader(HEADER_USER_TOKEN, userToken);
        addHeader(HEADER_SESSION_TOKEN, sessionToken);
    }

    @Override
    public String posapiEndpoint() {
        return "Kyc/Data";
    }

    @Override
    public void onRequestSuccess(String response) {
        PosApiKYCDataResponse kycResponse;
        try {
            kycResponse = PosApiKYCDataResponse.build(response);
        } catch (JsonParseException e) {
            deliver(() -> listener.posApiKYCDataRequestFailed(PosApiKYCDataRequest.this, 0));
            return;
        }
        // A null result is treated like a parse error, so on success the listener never receives a
        // null response.
        if (kycResponse == null) {
            deliver(() -> listener.posApiKYCDataRequestFailed(PosApiKYCDataRequest.this, 0));
            return;
        }
        deliver(() -> listener.posApiKYCDataRequestComplete(PosApiKYCDataRequest.this, kycResponse));
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        deliver(() -> listener.posApiKYCDataRequestFailed(PosApiKYCDataRequest.this, statusCode));
    }
}
