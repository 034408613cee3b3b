package com.zenrino.scheme;

/**
 * Where a URL handed to UrlSchemeManager came from.
 */
public final class UrlSchemeBaseSourceTags {

    /** Attribution or push deep link. */
    public static final String DEEP_LINK = "deep_link";
    /** A link a general web page navigated to. */
    public static final String GENERIC_WEB = "generic_web";
    /** A link the registration portal navigated to. */
    public static final String VANILLA_PORTAL = "vanilla_portal";

    private UrlSchemeBaseSourceTags() {
    }
}
