package com.zenrino.poker.mtct.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.PokerGameType;

/**
 * A sit & go tournament at its table.
 */
public class MtctSngGameTableEntry extends MtctBaseGameTableEntry {

    public MtctSngGameTableEntry(String gameEntryUniqueId, AppContext appContext, PGMtctLobbyEntry lobbyEntry, int openedTableId) {
        super(gameEntryUniqueId, appContext, lobbyEntry, openedTableId);
    }

    /**
     * The table starts with the player's current deck and raise bar settings; later changes come
     * through the settings notifications.
     */
    @Override
    protected void onCreate() {
        viewBridge.getTableViewContainer().updateTableSettings(
                appContext.sessionState().userSettings().gameSettings().isFourColorDeck());
        viewBridge.getTableViewContainer().updateRaiseBarSettings(
                appContext.sessionState().userSettings().gameSettings().isRaiseBarEnabled());
    }

    @Override
    protected void onShutdown() {
        viewBridge.getTableViewContainer().makeTableEmpty();
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.MTCT_SNG;
    }

    @Override
    public int getGameType() {
        return 2;
    }

    @Override
    public Object getCasinoWebView() {
        return null;
    }

    @Override
    public int getTableSeatCount() {
        return lobbyEntry.getTableSeatCount();
    }

    @Override
    public PokerGameType getPokerGameType() {
        return lobbyEntry.getPokerGameType();
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.SIT_AND_GO;
    }

    @Override
    public boolean getIsCasinoActive() {
        return false;
    }

    @Override
    public boolean getIsCasinoGameAlive() {
        return false;
    }

    @Override
    public long getGameTableId() {
        return openedTableId > 0 ? openedTableId : 0;
    }
}
