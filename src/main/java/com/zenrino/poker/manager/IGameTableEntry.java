package com.zenrino.poker.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;

/**
 * Table entry as seen by the table UI and managers. Mtct entries implement it through
 * MtctBaseGameTableEntry.
 */
public interface IGameTableEntry {

	// common
	void quitEntry();

	String getUniqueId();
	String getShortDescription();
	String getEntryName();
	String getTableBackgroundImage();

	/**
	 * Mtct entries always return false here and from offerSeatIfAllowed.
	 */
	boolean isTableInSeatOfferState();

	boolean offerSeatIfAllowed();

	// PG stuff
	void connectToUiTableContainer(String key, ITableViewContainer tableViewContainer);

	void disconnectFromUiTableContainer(ITableViewContainer tableViewContainer);

	ITableActionProposal.ITimerData getActiveProposalWithTimer();

	BaseMessageHandlerList getBaseMessageHandlerList();

	PokerGameMoneyType getGameMoneyType();


	/**
	 * Defines type of game entry, mtt, sng, mtct, native, etc.
	 * */
	public PokerGameEntryType getTableEntryType();

	int getGameType();

	/**
	 * Returns the hand ID last stored through setPreviousHandID. In mtct entries this is null
	 * until one is set.
	 */
	String getPreviousHandId();
	/**
	 * Used to update previous hand ID
	 * */
	void setPreviousHandID(String previousHandID);

	/**
	 * Webview stuff
	 * */
	Object getCasinoWebView();

	/**
	 * Returns table seat count
	 */
	public int getTableSeatCount();

	/**
	 * Returns table poker game type
	 */
	public PokerGameType getPokerGameType();

	/**
	 * Returns the current game mode
	 */
	AppConsts.GameMode getGameMode();

	/**
	 * Whether casino is active for this entry
	 */
	boolean getIsCasinoActive();

	/**
	 * Whether the casino game is alive
	 */
	public boolean getIsCasinoGameAlive();

	/**
	 * Ties the entry to a single game table by numeric ID.
	 */
	long getGameTableId();
}
