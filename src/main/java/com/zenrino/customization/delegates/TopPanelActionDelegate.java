package com.zenrino.customization.delegates;

import com.zenrino.ui.state.PokerActivityState;

/**
 * What the top panel's balance and deposit buttons open for a brand.
 */
public interface TopPanelActionDelegate {

    void openCashier(PokerActivityState parentState);

    void openDeposite(PokerActivityState parentState);
}
