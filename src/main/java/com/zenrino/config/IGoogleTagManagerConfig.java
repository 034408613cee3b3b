package com.zenrino.config;

/**
 * App config value the Google Tag Manager tracker reads.
 */
public interface IGoogleTagManagerConfig {

    String getGoogleTagManagerId();
}
