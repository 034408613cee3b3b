/*
 * Declares the rank panel that PortPokerActionRankHandler fills with rank, winnings, screen name
 * and buy-in text. The view reports its response and cancel clicks back through the nested
 * Listener.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionRankView extends IPokerActionView {
	/**
	 * Each callback passes in the view that was clicked, and the handler dismisses that view after
	 * it replies.
	 */
	public interface Listener {
		public void onRankResponseClicked(IPokerActionRankView view);
		public void onRankCancelClicked(IPokerActionRankView view);
	}

	public void setScreenName(String screenName);
	public void setRank(int rank);
	public void setWonAmount(String wonAmount);

	public void setBuyInValue(String string);
	public void setBuyInValueCaption(String string);

	/**
	 * These three setters receive null when no buy-in applies, as for generic rank and re-entry.
	 */
	public void setBuyIN(final String buyIN);
	public void setFee(final String rakeFee);
	public void setMultiCurrency(final String buyInsMultiCurrency);
	
	public void setListener(IPokerActionRankView.Listener listener);
}
