package com.zenrino.posapi.client;

import com.zenrino.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to the sign-in API. PosApiClient builds the URL from posapiEndpoint(), sends the body
 * and headers, and reports the outcome on its worker thread through onRequestSuccess or
 * onRequestFailed; the requests hand it to their listeners on the main thread (deliver).
 */
public abstract class PosApiRequest {

    public static final String HEADER_SESSION_TOKEN = "x-bwin-sessionToken";
    public static final String HEADER_USER_TOKEN = "x-bwin-userToken";

    /** Null lets the client choose: POST with a body, GET without. */
    public String httpMethod;
    public String jsonBody;
    public Map<String, String> httpHeaderParams;

    public abstract String posapiEndpoint();

    public abstract void onRequestSuccess(String response);

    public abstract void onRequestFailed(int statusCode, String response);

    /**
     * Runs a listener call on the main thread: the client reports on its worker thread, and the
     * listeners (auth states, screens) work with the app state and the UI.
     */
    protected void deliver(Runnable call) {
        ThreadUtils.performOnMainThread(call);
    }

    protected void addHeader(String name, String value) {
        if (value == null) {
            return;
        }
        if (httpHeaderParams == null) {
            httpHeaderParams = new HashMap<String, String>();
        }
        httpHeaderParams.put(name, value);
    }
}
