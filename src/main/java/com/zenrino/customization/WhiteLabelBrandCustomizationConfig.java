package com.zenrino.customization;

/**
 * Flags shared by the white-label brands: the portrait lobbies (cash, fast-forward, spins),
 * portrait dialogs, tournament dollars and live poker are on.
 */
public class WhiteLabelBrandCustomizationConfig extends BaseBrandCustomizationConfig {

    @Override
    public boolean pokerT$Supported() {
        return true;
    }

    @Override
    public boolean pokerLiveSupported() {
        return true;
    }

    @Override
    public boolean isSpinsLobbyEnabled() {
        return true;
    }

    @Override
    public boolean isPortraitDialogEnabled() {
        return true;
    }

    @Override
    public boolean isPoolLobbyEnabled() {
        return true;
    }

    @Override
    public boolean isPortRingLobbyEnabled() {
        return true;
    }
}
