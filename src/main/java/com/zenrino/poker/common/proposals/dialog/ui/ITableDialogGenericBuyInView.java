package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;

/**
 * A buy-in dialog view shown for a buy-in proposal (TableDialogGenericBuyInPresenter fills it).
 */
public interface ITableDialogGenericBuyInView extends IPokerActionGenericBuyInView {
}
