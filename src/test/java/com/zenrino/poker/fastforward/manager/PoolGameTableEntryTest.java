package com.zenrino.poker.fastforward.manager;

import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.poker.manager.GameTables;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerGameMoneyType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.StandIns;
import messages.LobbyPool;

import static com.zenrino.poker.manager.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * FF POOL from the program's start: a pool from the pool lobby is joined through the stand-in
 * (availability, buy-in, join), its entry is seated at the stand-in's tables and leaves the pool
 * when quit.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolGameTableEntryTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void quitTables() {
        GameTables.quitAll();
    }

    /** The pool lobby's row of the stand-in's real-money pool. */
    private static PoolTableInfo pool301() {
        LobbyPool row = new LobbyPool(301, "Fast Forward 5/10", 0, 1, 0, 6, 5, 10, 0, 200, 1000, "EUR", 40);
        return LobbyConverterUtils.toPoolTableEntry(LobbyConverterUtils.toPoolEntry(row, PokerGameMoneyType.REAL));
    }

    @Test
    public void aPoolIsJoinedPlayedAtTheStandInsTableAndLeft() throws Exception {
        GamesManager games = GameTables.signIn();
        long start = standIns.gameServer.getState().realBalance("demo");

        GamesManager.Result result = games.startFastForwardGame(pool301());
        assertEquals(GamesManager.ErrorCode.OK, result.errorCode);
        PoolGameTableEntry entry = (PoolGameTableEntry) games.gameTables.get(0);
        assertTrue(entry.getPoolEntryId() < 0);

        // the pool is available: the buy-in is offered within the pool's limits and bought
        waitFor(20000, () -> PoolEntries.buyIn(entry) != null);
        assertTrue(entry.getActiveState() instanceof PoolJoiningState);
        PortTableActionGenericBuyInProposal offer = PoolEntries.buyIn(entry);
        assertEquals(200, offer.getMinBuyIn());
        assertEquals(1000, offer.getMaxBuyIn());
        long paid = PoolEntries.answerBuyIn(entry, 1);

        // joined under the stand-in's entry id, then seated at a table of the pool
        waitFor(20000, () -> entry.getActiveState() instanceof PoolPlayingTableState);
        assertTrue(entry.getPoolEntryId() > 0);
        assertEquals(start - paid, standIns.gameServer.getState().realBalance("demo"));
        assertTrue(entry.getBaseMessageHandlerList().getPeerId() > 0);

        // quitting leaves the pool: the entry is gone and the stand-in pays the stack back
        games.quitGameEntry(entry.getUniqueId());
        assertTrue("left: " + games.gameTables, games.gameTables.isEmpty());
        assertNull(entry.getActiveState());
        waitFor(20000, () -> standIns.gameServer.getState().realBalance("demo") > start - paid);
    }

    @Test
    public void oneBuyInAtATimePerPoolAndACancelledBuyInClosesTheEntry() throws Exception {
        GamesManager games = GameTables.signIn();
        long start = standIns.gameServer.getState().realBalance("demo");
        games.startFastForwardGame(pool301());
        PoolGameTableEntry entry = (PoolGameTableEntry) games.gameTables.get(0);
        waitFor(20000, () -> PoolEntries.buyIn(entry) != null);

        // while this buy-in is open the same pool cannot be started again
        GamesManager.Result second = games.startFastForwardGame(pool301());
        assertEquals(GamesManager.ErrorCode.ERR_POOL_ACTIVE_BUY_IN, second.errorCode);
        assertEquals(1, games.gameTables.size());

        // cancelling the buy-in closes the entry without joining; afterwards the pool can be started again
        PortTableActionGenericBuyInProposal offer = PoolEntries.buyIn(entry);
        offer.getResponseListener().handleTableActionResponse(offer.makeCancelResponse());
        assertTrue(games.gameTables.isEmpty());
        assertEquals(start, standIns.gameServer.getState().realBalance("demo"));
        assertEquals(GamesManager.ErrorCode.OK, games.startFastForwardGame(pool301()).errorCode);
    }
}
