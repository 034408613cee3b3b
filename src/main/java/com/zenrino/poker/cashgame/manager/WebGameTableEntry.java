/*
 * Represents a web-hosted game as a table entry for the game manager. It holds the table's
 * WebTableInfo, an attached web view object, and a view bridge through which UI table containers
 * are attached and removed. Setters write straight into the WebTableInfo passed to the
 * constructor, so other holders of that object see the changes. A TableActionProposalCenter, built
 * on the shared grandLock and the bridge's container, supplies timed proposals. quitEntry closes
 * the entry under that same lock and unregisters it from the session's game manager.
 */
package com.zenrino.poker.cashgame.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.utils.BasicStateMachine;

public class WebGameTableEntry extends BasicStateMachine.Machine<CashGameTableEntry.State> implements IGameTableEntry{
    /**
     * A single lock object, handed to the proposal center through its constructor; quitEntry holds
     * it while closing the entry.
     */
    final Object grandLock = new Object();
    final String gameEntryUniqueId;
    final WebTableInfo tableInfo;
    final TableViewBridge viewBridge;
    final TableActionProposalCenter center;
    final AppContext appContext;
    public Object webview;
    /**
     * Sets isGameAlive, which getIsCasinoGameAlive reads back; it is a separate flag from
     * isCasinoGameActive, which setCasinoMainGameStatus and getIsCasinoActive use.
     */
    public void setCasinoStatus(boolean status){
        tableInfo.isGameAlive = status;
    }
    public void setWebview(Object webView){
        this.webview = webView;
    }
    public void setGameType(int gameType){
        this.tableInfo.gameType = gameType;
    }
    public WebGameTableEntry(String gameEntryUniqueId, WebTableInfo tableInfo, AppContext appContext) {
        super();
        this.gameEntryUniqueId = gameEntryUniqueId;
        this.tableInfo = tableInfo;
        this.appContext = appContext;
        // The bridge must exist before the center is built, because the center receives the
        // bridge's table view container along with grandLock and this entry.
        viewBridge = new TableViewBridge();
        center = new TableActionProposalCenter(grandLock, this, viewBridge.getTableViewContainer());
    }

    @Override
    public void setPreviousHandID(String previousHandID) {

    }

    @Override
    public int getTableSeatCount() {
        return 0;
    }

    @Override
    public String getUniqueId() {
        return this.gameEntryUniqueId;
    }

    @Override
    public long getGameTableId() {
        return 0;
    }

    @Override
    public boolean isTableInSeatOfferState() {
        return false;
    }

    @Override
    public BaseMessageHandlerList getBaseMessageHandlerList() {
        return null;
    }

    @Override
    public void connectToUiTableContainer(String anchorId, ITableViewContainer container) {
        viewBridge.attachTableView(anchorId, container);

    }

    @Override
    public void disconnectFromUiTableContainer(ITableViewContainer container) {
        viewBridge.removeTableView(container);
    }

    @Override
    public ITableActionProposal.ITimerData getActiveProposalWithTimer() {
        TableActionProposalCenter tableActionProposalCenter = this.center;
        // Takes the center's cooked proposals and picks the one matched by PROPOSAL_WITH_TIMER;
        // the cast passes a null through unchanged and throws ClassCastException if the match is
        // not an ITimerData.
        ITableActionProposal[] allCookedProposals = tableActionProposalCenter.getAllCookedProposal();
        Object proposalFromList = TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, allCookedProposals);
        return (ITableActionProposal.ITimerData) proposalFromList;
    }

    @Override
    public PokerGameType getPokerGameType() {
        return null;
    }

    @Override
    public PokerGameMoneyType getGameMoneyType() {
        return PokerGameMoneyType.PLAY;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return null;
    }

    @Override
    public String getEntryName() {
        return this.tableInfo.name;
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.WEB_GAME;
    }

    @Override
    public void quitEntry() {
        // closeTableEntry runs while holding grandLock, the same lock object the proposal center
        // received.
        synchronized (grandLock) {
            this.closeTableEntry();
        }
    }

    @Override
    public String getPreviousHandId() {
        return null;
    }

    @Override
    public String getTableBackgroundImage() {
        return null;
    }

    @Override
    public boolean offerSeatIfAllowed() {
        return false;
    }
    @Override
    public boolean getIsCasinoActive(){
        return this.tableInfo.isCasinoGameActive;
    }
    @Override
    public Object getCasinoWebView(){
        return webview;
    }

    @Override
    public String getShortDescription() {
        return "";
    }

    public void setCasinoMainGameStatus(boolean isGameActive){
        this.tableInfo.isCasinoGameActive = isGameActive;
    }

    @Override
    public int getGameType() {
        return tableInfo.gameType;
    }

    @Override
    public boolean getIsCasinoGameAlive() {
        return tableInfo.isGameAlive;
    }

    public Integer getTableId(){
        return tableInfo.tableId;
    }

    void closeTableEntry(){
        // Switches the state machine to its inherited activeState with a null argument first, then
        // asks the session's game manager to drop this entry through removeWebGame.
        switchToState(activeState,null);
        appContext.sessionState().gameManager().removeWebGame(this);
    }

}
