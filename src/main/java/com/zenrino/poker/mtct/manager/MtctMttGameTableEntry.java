/*
 * Table entry for a multi-table tournament: it fixes the entry type, the game type code and the
 * tournaments game mode, and leaves the rest to the base entry.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.poker.vo.PokerGameEntryType;

/**
 * A multi-table tournament at the player's current table.
 */
public class MtctMttGameTableEntry extends MtctBaseGameTableEntry {

    public MtctMttGameTableEntry(String gameEntryUniqueId, AppContext appContext, PGMtctLobbyEntry lobbyEntry, int openedTableId) {
        super(gameEntryUniqueId, appContext, lobbyEntry, openedTableId);
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.MTCT_MTT;
    }

    @Override
    public int getGameType() {
        // Game type code 1 marks the MTT entry; the sit & go entry uses 2.
        return 1;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.TOURNAMENTS;
    }
}
