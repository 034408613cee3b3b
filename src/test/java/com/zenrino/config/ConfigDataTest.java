/*
 * Checks how WhiteLabelAppConfig is built from JSON through StartUpConfig.parseAppConfig and what
 * its getters derive from the result. It covers the defaults for missing keys, the fallback for
 * localised strings, brand matching and the countries-list mode. One case loads the config the app
 * ships with, using the application's own StartUpConfig. The other cases parse small JSON strings
 * through the parse helper.
 */
package com.zenrino.config;

import com.zenrino.app.BaseApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app config as the program reads it (Gson through StartUpConfig) and the rules it carries. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDataTest {

    /**
     * The cast is needed because parseAppConfig's declared return type is wider than the class
     * passed in; a null result passes through unchanged.
     */
    private static WhiteLabelAppConfig parse(String json) {
        return (WhiteLabelAppConfig) StartUpConfig.parseAppConfig(json, WhiteLabelAppConfig.class);
    }

    @Test
    public void shippedConfigPointsEveryHostAtThisMachine() {
        StartUpConfig startUp = BaseApplicationController.instance().appContext().startUpConfig();
        WhiteLabelAppConfig config = (WhiteLabelAppConfig) startUp.loadAppConfig();

        assertEquals("127.0.0.1", config.getPgBackendHost()[0]);
        assertEquals("127.0.0.1", config.getPgBackendPlayHost()[0]);
        assertEquals("2147", config.getPgBackendPort());
        assertTrue(config.getValidPosApiUrl().startsWith("http://127.0.0.1:"));
        assertEquals("CORALPOKER", config.getPgBrandId());
        assertTrue(config.isPortraitEnabled());
    }

    @Test
    public void brokenJsonGivesNoConfig() {
        // A truncated document yields null rather than throwing or returning a partly filled
        // config, so any caller must null-check the result.
        assertNull(parse("{ \"brand_id\": "));
    }

    @Test
    public void localisedStringPrefersTheConfigThenTheStringTable() {
        WhiteLabelAppConfig config = parse("{\"dynamic_localised_strings\": ["
                + "{\"key\": \"authbackend_disconnected\", \"en\": \"Gone\"},"
                + "{\"key\": \"authbackend_reconnect\", \"en\": \"\"}]}");

        assertEquals("Gone", config.getLocalisedString("authbackend_disconnected"));
        // An empty value in the config does not count as a translation, so the key falls back to
        // the app's string table.
        assertEquals("Reconnect?", config.getLocalisedString("authbackend_reconnect"));
        // An empty key returns an empty string, not null.
        assertEquals("", config.getLocalisedString(""));
    }

    @Test
    public void brandChecksDifferInLetterCase() {
        WhiteLabelAppConfig config = parse("{\"brand_id\": \"PPNJ\"}");
        // isBrand ignores letter case, but the last assertion shows isNJBrand matches only the
        // upper-case id.
        assertTrue(config.isBrand("ppnj"));
        assertFalse(config.isBrand(""));
        assertTrue(config.isNJBrand());
        assertFalse(config.isDotComBrand());
        assertFalse(parse("{\"brand_id\": \"ppnj\"}").isNJBrand());
    }

    @Test
    public void countriesListIsAWhiteListUnlessMarkedBlack() {
        // With no allowed_countries_mode the list counts as a white list. BLACK_LIST turns that
        // off, and an unrecognised value such as "white" keeps the default.
        assertTrue(parse("{}").isAllowedCountriesWhiteList());
        assertFalse(parse("{\"allowed_countries_mode\": \"BLACK_LIST\"}").isAllowedCountriesWhiteList());
        assertTrue(parse("{\"allowed_countries_mode\": \"white\"}").isAllowedCountriesWhiteList());
    }
}
