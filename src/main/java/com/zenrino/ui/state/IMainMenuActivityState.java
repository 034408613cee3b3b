/*
 * Callbacks a main menu container sends to its state for menu, deposit, cashback, money switcher
 * and home games tile input. It also answers queries for the home games flag and the casino and
 * sports addresses.
 */
package com.zenrino.ui.state;

import com.zenrino.config.PokerAppConfig;

public interface IMainMenuActivityState {
    void onMenuButtonPressed(int id);
    void onMenuButtonPressed(PokerAppConfig.MainMenuItem menuItem);
    void onDepositButtonPressed();
    void onCashbackButtonPressed();
    void onSwitcherChanged(boolean isPlayButtonSelected);
    void onHomeGamesTileClicked();
    boolean isHomeGamesEnabled();
    String getCasinoURL();
    String getSportsURL();
}
