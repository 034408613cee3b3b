/*
 * Holds key constants in a nested portal class; values carry namespace prefixes, and sportsLobby
 * uses sports: though placed under portal.
 */
package com.zenrino.config;

public class UrlTemplateIds {

    public static class portal {
       public static final String additionalDetails = "portal:additional-details";
       public static final String paypal = "portal:payPalRelease";
       public static final String documentUpload = "portal:document-upload-url";
       public static final String sportsLobby = "sports:lobby-url";

    }
}
