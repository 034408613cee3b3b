package com.zenrino.posapi.twofa;

import com.google.gson.Gson;

/**
 * Answer of the device check: status is "trusted", "suspicious" or "blocked".
 */
public class DeviceVerificationResponse {

    private String status;
    private String deviceId;

    public String getStatus() {
        return status;
    }

    public static DeviceVerificationResponse build(String json) {
        return new Gson().fromJson(json, DeviceVerificationResponse.class);
    }
}
