package com.zenrino.config;

/**
 * App config value the Fabric/Firebase analytics tracker reads.
 */
public interface IFabricAppConfig {

    Boolean isFirebaseAnalyticsEnabled();
}
