package com.zenrino.posapi.kyc;

import com.google.gson.Gson;

/**
 * KYC data of the user; field names match the JSON.
 */
public class PosApiKYCDataResponse {

    public String verificationType;
    public String verificationStatus;
    public int verificationDaysLeft;

    public static PosApiKYCDataResponse build(String json) {
        return new Gson().fromJson(json, PosApiKYCDataResponse.class);
    }
}
