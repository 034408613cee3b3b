/*
 * Sends the device fingerprint to the sign-in API's Device/Verify endpoint and reports the answer
 * to a listener. The constructor serializes the params' map into the JSON body. PosApiClient then
 * calls onRequestSuccess or onRequestFailed on its worker thread, and each of the three paths
 * passes exactly one listener call to the main thread through deliver.
 */
package com.zenrino.posapi.twofa;

import com.zenrino.posapi.client.PosApiRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Asks the sign-in API whether this device may log in.
 */
public class PosApiVerifyDeviceRequest extends PosApiRequest {

    public interface Listener {
        void requestFailed(PosApiVerifyDeviceRequest request, int statusCode);

        void requestCompleted(PosApiVerifyDeviceRequest request, DeviceVerificationResponse response);
    }

    private final Listener listener;

    public PosApiVerifyDeviceRequest(VerifyDeviceRequestParams params, Listener listener) {
        this.listener = listener;
        jsonBody = new Gson().toJson(params.toMap());
    }

    @Override
    public String posapiEndpoint() {
        return "Device/Verify";
    }

    @Override
    public void onRequestSuccess(String response) {
        DeviceVerificationResponse verificationResponse;
        try {
            verificationResponse = DeviceVerificationResponse.build(response);
        } catch (JsonParseException e) {
            // A body Gson cannot parse is reported as a failure with status code 0, a value
            // outside the HTTP status range, so the listener can tell it apart from a server
            // error.
            deliver(() -> listener.requestFailed(PosApiVerifyDeviceRequest.this, 0));
            return;
        }
        deliver(() -> listener.requestCompleted(PosApiVerifyDeviceRequest.this, verificationResponse));
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        deliver(() -> listener.requestFailed(PosApiVerifyDeviceRequest.this, statusCode));
    }
}
