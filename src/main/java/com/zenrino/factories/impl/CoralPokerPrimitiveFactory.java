/*
 * Keeps everything from WhiteLabelPrimitiveFactory except two things: it supplies this brand's
 * customization config and its drawer menu state.
 */
package com.zenrino.factories.impl;

import com.zenrino.context.AppContext;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.customization.CoralPokerBrandCustomizationConfig;
import com.zenrino.customization.WhiteLabelBrandConfiguration;
import com.zenrino.drawermenu.state.DrawerMenuState;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.ui.state.CoralPokerDrawerMenuState;

/**
 * This app's brand: its customization flags and its drawer menu.
 */
public class CoralPokerPrimitiveFactory extends WhiteLabelPrimitiveFactory {

    public CoralPokerPrimitiveFactory(WhiteLabelBrandConfiguration whiteLabelBrandConfiguration,
                                      UrlSchemeManager urlSchemeManager) {
        super(whiteLabelBrandConfiguration, urlSchemeManager);
    }

    /**
     * getBrandCustomizationConfig calls this lazily on first access and caches the result, so one
     * config exists per factory.
     */
    @Override
    protected BaseBrandCustomizationConfig createBrandCustomizationConfig() {
        return new CoralPokerBrandCustomizationConfig();
    }

    /**
     * Builds a new drawer menu state on each call; nothing here caches it.
     */
    @Override
    public DrawerMenuState crateDrawerMenuState(AppContext appContext) {
        return new CoralPokerDrawerMenuState(appContext);
    }
}
