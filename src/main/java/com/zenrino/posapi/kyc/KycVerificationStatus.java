/*
 * Holds three values fixed at construction and decides whether the user counts as verified by
 * comparing the status text to STATUS_VERIFIED, ignoring case. The verification type is stored,
 * but no getter exposes it.
 */
package com.zenrino.posapi.kyc;

/**
 * KYC state of the logged-in user, kept in the auth profile for the main menu reminder.
 */
public class KycVerificationStatus {

    public static final String STATUS_VERIFIED = "Verified";

    private final String kycVerificationType;
    private final String kycVerificationStatus;
    private final int kycVerificationDaysLeft;

    public KycVerificationStatus(String kycVerificationType, String kycVerificationStatus, int kycVerificationDaysLeft) {
        this.kycVerificationType = kycVerificationType;
        this.kycVerificationStatus = kycVerificationStatus;
        this.kycVerificationDaysLeft = kycVerificationDaysLeft;
    }

    public String getKycVerificationStatus() {
        return kycVerificationStatus;
    }

    public int getKycVerificationDaysLeft() {
        return kycVerificationDaysLeft;
    }

    /**
     * Calling on the constant makes a null status give false instead of throwing; "VERIFIED" and
     * "verified" both give true.
     */
    public boolean isKycVerified() {
        return STATUS_VERIFIED.equalsIgnoreCase(kycVerificationStatus);
    }
}
