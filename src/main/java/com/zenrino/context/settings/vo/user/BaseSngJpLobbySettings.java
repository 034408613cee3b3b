package com.zenrino.context.settings.vo.user;

/**
 * The spins lobby remembers the buy-in the user picked last.
 */
public class BaseSngJpLobbySettings {

    long lastSelectedBuyIn;

    public BaseSngJpLobbySettings() {
    }

    public BaseSngJpLobbySettings(long lastSelectedBuyIn) {
        this.lastSelectedBuyIn = lastSelectedBuyIn;
    }

    public long getLastSelectedBuyIn() {
        return lastSelectedBuyIn;
    }
}
