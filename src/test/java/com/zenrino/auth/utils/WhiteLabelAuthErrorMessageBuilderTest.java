/*
 * Plain JUnit tests, without the Robolectric runner, that build login responses from JSON bodies
 * and check the message, title and contact-us flag that the builder picks for each refusal code.
 */
package com.zenrino.auth.utils;

import com.zenrino.posapi.auth.PosApiLoginResponse;
import com.zenrino.resources.ResourcesManager;

import org.junit.Test;

import static com.zenrino.resources.RR_basepokerapp.string.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The text, title and contact-us choice of a refused login.
 */
public class WhiteLabelAuthErrorMessageBuilderTest {

    private static WhiteLabelAuthErrorMessageBuilder.MessageBundle messageFor(String json) {
        // Parses the JSON with PosApiLoginResponse.build, so each case needs only a code and
        // optional key/value pairs.
        return WhiteLabelAuthErrorMessageBuilder.getErrorMessage(PosApiLoginResponse.build(json));
    }

    @Test
    public void wrongPasswordGetsItsTextWithoutContactUs() {
        WhiteLabelAuthErrorMessageBuilder.MessageBundle m = messageFor("{\"code\":600}");
        assertEquals(ResourcesManager.getString(pos_api_authentication_failed_err), m.errorMessage);
        assertEquals(ResourcesManager.getString(authbackend_login_failed), m.title);
        assertFalse(m.showContactUsButton);
    }

    @Test
    public void blockedAccountOffersContactUs() {
        WhiteLabelAuthErrorMessageBuilder.MessageBundle m = messageFor("{\"code\":605}");
        assertEquals(ResourcesManager.getString(pos_api_blocked_error), m.errorMessage);
        assertTrue(m.showContactUsButton);
    }

    @Test
    public void countryBlockTextDependsOnTheSubCode() {
        // The sub-error code in the values list picks the text: code 696 with sub code 64779 gets
        // the country-block text, and code 678 with sub code 1 gets the invalid-location text.
        assertEquals(ResourcesManager.getString(authbackend_country_block_error), messageFor(
                "{\"code\":696,\"values\":[{\"Key\":\"SubErrorCode\",\"Value\":\"64779\"}]}").errorMessage);
        assertEquals(ResourcesManager.getString(authbackend_location_invalid), messageFor(
                "{\"code\":678,\"values\":[{\"Key\":\"SubErrorCode\",\"Value\":\"1\"}]}").errorMessage);
    }

    @Test
    public void coolOffNamesItsEndOrFallsBackToSelfExclusion() {
        WhiteLabelAuthErrorMessageBuilder.MessageBundle m = messageFor(
                "{\"code\":1750,\"values\":[{\"Key\":\"COOLOFF_END_DATE\",\"Value\":\"1 May 2027\"}]}");
        // The end date value is put into the cool-off text by String.format, so the text reads the
        // same value that was sent.
        assertEquals(String.format(ResourcesManager.getString(posapi_login_cool_off), "1 May 2027"), m.errorMessage);
        assertEquals(ResourcesManager.getString(error_title_account_inaccessible), m.title);
        assertFalse(m.showContactUsButton);

        // Without the end date value, the same code 1750 falls back to the self-exclusion text.
        assertEquals(ResourcesManager.getString(pos_api_blocked_by_selfexclusion_error), messageFor("{\"code\":1750}").errorMessage);
    }

    @Test
    public void unknownCodeGetsTheGenericText() {
        // A code the builder does not know falls back to the generic authentication-failed text.
        assertEquals(ResourcesManager.getString(authbackend_authentication_failed), messageFor("{\"code\":4242}").errorMessage);
    }
}
