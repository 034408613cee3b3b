package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * The turn panel: action buttons (fold / check-call / bet-raise) and the bet panel (presets and
 * slider), which can be hidden.
 */
public interface IPokerActionTurnOptionPanelView extends IPokerActionView {

    IPokerActionTurnOptionButtonsView getActionButtonsView();

    IPokerActionTurnOptionBetPanelView getBetPanelView();

    void setBetPanelVisible(boolean visible);
}
