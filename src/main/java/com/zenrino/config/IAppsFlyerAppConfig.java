package com.zenrino.config;

/**
 * App config values the AppsFlyer tracker reads.
 */
public interface IAppsFlyerAppConfig {

    String getAppsFlyerDevKey();

    /**
     * Never null: an absent value counts as disabled.
     */
    Boolean getAppsFlyerEnabled();
}
