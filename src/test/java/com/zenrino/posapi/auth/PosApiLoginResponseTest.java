/*
 * Feeds JSON login answers to PosApiLoginResponse.build and checks the fields it derives from the
 * answer's key-value lists. registrationCompleted comes from ClaimValues, errorCode, subErrorCode
 * and coolOffTime come from a failure's values, and needKYCData comes from PostLoginValues.
 */
package com.zenrino.posapi.auth;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the login answer's lists mean to the flow: the registration claim, the sub error code or
 * cool-off end of a failure, and whether KYC data is needed.
 */
public class PosApiLoginResponseTest {

    @Test
    public void registrationClaimFalseMarksAnIncompleteProfile() {
        // Only the registration key's false value counts; another key holding false is ignored. An
        // empty or missing ClaimValues list leaves the profile complete.
        assertFalse(PosApiLoginResponse.build("{\"ClaimValues\":[{\"Key\":\"other\",\"Value\":\"false\"},"
                + "{\"Key\":\"" + PosApiLoginResponse.REGISTRATION_COMPLETED_KEY + "\",\"Value\":\"false\"}]}").registrationCompleted);
        assertTrue(PosApiLoginResponse.build("{\"ClaimValues\":[]}").registrationCompleted);
        assertTrue(PosApiLoginResponse.build("{}").registrationCompleted);
    }

    @Test
    public void failureCarriesItsSubErrorCodeOrCoolOffEnd() {
        PosApiLoginResponse countryBlock = PosApiLoginResponse.build(
                "{\"code\":678,\"message\":\"m\",\"values\":[{\"Key\":\"SubErrorCode\",\"Value\":\"64073\"}]}");
        assertEquals(678, countryBlock.errorCode);
        assertEquals(64073, countryBlock.subErrorCode);

        PosApiLoginResponse coolOff = PosApiLoginResponse.build(
                "{\"code\":1750,\"values\":[{\"Key\":\"COOLOFF_END_DATE\",\"Value\":\"2027-01-01\"}]}");
        assertEquals("2027-01-01", coolOff.coolOffTime);

        // a success never reads the list
        assertEquals(0, PosApiLoginResponse.build("{\"values\":[{\"Key\":\"SubErrorCode\",\"Value\":\"5\"}]}").subErrorCode);
    }

    @Test
    public void kycDataIsNeededUnlessAProfilePageOrAamsFlagIsSet() {
        // Any other post-login key still means KYC data is needed, while either of the two flags
        // clears that need; an empty list needs none.
        assertTrue(PosApiLoginResponse.build("{\"PostLoginValues\":[{\"Key\":\"X\",\"Value\":\"1\"}]}").needKYCData);
        assertFalse(PosApiLoginResponse.build("{\"PostLoginValues\":[{\"Key\":\"DISPLAY_PROFILE_UPDATE_PAGE\",\"Value\":\"TRUE\"}]}").needKYCData);
        assertFalse(PosApiLoginResponse.build("{\"PostLoginValues\":[{\"Key\":\"AAMSTO\",\"Value\":\"true\"}]}").needKYCData);
        assertFalse(PosApiLoginResponse.build("{\"PostLoginValues\":[]}").needKYCData);
    }
}
