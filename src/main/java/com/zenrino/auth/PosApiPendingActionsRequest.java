package com.zenrino.auth;

import com.zenrino.posapi.client.PosApiRequest;

/**
 * Asks the sign-in API for the actions the user still has to complete after login. The raw JSON
 * goes to the listener, which reads it with PosApiPendingActionsResponse.
 */
public class PosApiPendingActionsRequest extends PosApiRequest {

    public interface PosApiLoginResponseListener {
        void posApiLoginRequestFailed(PosApiPendingActionsRequest request, int statusCode);

        void posApiLoginRequestComplete(PosApiPendingActionsRequest request, String pendingActionsData);
    }

    private final PosApiLoginResponseListener listener;

    public PosApiPendingActionsRequest(String sessionToken, String userToken, PosApiLoginResponseListener listener) {
        this.listener = listener;
        httpMethod = "GET";
        addHeader(HEADER_SESSION_TOKEN, sessionToken);
        addHeader(HEADER_USER_TOKEN, userToken);
    }

    @Override
    public String posapiEndpoint() {
        return "Authentication/PendingActions";
    }

    @Override
    public void onRequestSuccess(String response) {
        deliver(() -> listener.posApiLoginRequestComplete(PosApiPendingActionsRequest.this, response));
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        deliver(() -> listener.posApiLoginRequestFailed(PosApiPendingActionsRequest.this, statusCode));
    }
}
