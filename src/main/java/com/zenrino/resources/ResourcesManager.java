package com.zenrino.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts shown to the user, by RR_basepokerapp.string key, from the StringResources bundle (a
 * locale-specific StringResources_xx would be preferred by ResourceBundle when present).
 */
public final class ResourcesManager {

    static final String BUNDLE_NAME = "com.zenrino.resources.StringResources";

    private ResourcesManager() {
    }

    private static ResourceBundle bundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

    /**
     * The text for the key; the key itself when the bundle has no text for it.
     */
    public static String getString(String key) {
        String s = getString(key, true);
        return s != null ? s : key;
    }

    /**
     * With nullIfMissing, a key without text gives null; otherwise the key itself.
     */
    public static String getString(String key, boolean nullIfMissing) {
        if (key == null) {
            return null;
        }
        try {
            return bundle().getString(key);
        } catch (MissingResourceException e) {
            return nullIfMissing ? null : key;
        }
    }
}
