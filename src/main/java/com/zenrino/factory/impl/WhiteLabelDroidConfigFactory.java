package com.zenrino.factory.impl;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.config.WhiteLabelAppConfig;

/**
 * The config classes of the white-label app: what the start-up config and the app config JSON are
 * read into.
 */
public class WhiteLabelDroidConfigFactory {

    public Class<? extends StartUpConfig> startUpConfigType() {
        return StartUpConfig.class;
    }

    public Class<? extends PokerAppConfig> appConfigType() {
        return WhiteLabelAppConfig.class;
    }
}
