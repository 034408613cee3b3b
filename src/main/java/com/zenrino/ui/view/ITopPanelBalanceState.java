package com.zenrino.ui.view;

import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * A top panel that also shows the user's balance for one money type and a deposit button.
 */
public interface ITopPanelBalanceState extends ITopPanelState {

    void setGameMoneyType(PokerGameMoneyType gameMoneyType);

    void showDepositButton(boolean show);
}
