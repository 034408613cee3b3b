/*
 * Carries one opt-in reply as two final values fixed at construction, with no validation or
 * interpretation of the response code here.
 */
package com.zenrino.poker.ui.rewardsurfacing;

/**
 * The rewards server's answer to an opt-in request (response code 100 = opted in).
 */
public class OptinChallengeStatus {

    private final String bindingName;
    private final int responseCode;

    public OptinChallengeStatus(String bindingName, int responseCode) {
        this.bindingName = bindingName;
        this.responseCode = responseCode;
    }

    public String getBindingName() {
        return bindingName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Debug text only; a null binding name prints as "null".
     */
    @Override
    public String toString() {
        return "OptinChallengeStatus{bindingName=" + bindingName + ", responseCode=" + responseCode + "}";
    }
}
