/*
 * Adds no methods to IPokerActionView; holders only show or dismiss it.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IDMPokerActionDMSliderpanelView extends IPokerActionView {
}
