/*
 * Table entry for a sit & go: it fixes the entry type, the game type code and the sit & go game
 * mode, and leaves the rest to the base entry.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.poker.vo.PokerGameEntryType;

/**
 * A sit & go tournament at its table.
 */
public class MtctSngGameTableEntry extends MtctBaseGameTableEntry {

    public MtctSngGameTableEntry(String gameEntryUniqueId, AppContext appContext, PGMtctLobbyEntry lobbyEntry, int openedTableId) {
        super(gameEntryUniqueId, appContext, lobbyEntry, openedTableId);
    }

    @Override
    public PokerGameEntryType getTableEntryType() {
        return PokerGameEntryType.MTCT_SNG;
    }

    @Override
    public int getGameType() {
        // Game type code 2 marks the sit & go entry; the MTT entry uses 1.
        return 2;
    }

    @Override
    public AppConsts.GameMode getGameMode() {
        return AppConsts.GameMode.SIT_AND_GO;
    }
}
