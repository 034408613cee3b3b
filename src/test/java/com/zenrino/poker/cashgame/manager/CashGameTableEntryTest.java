package com.zenrino.poker.cashgame.manager;

import android.view.View;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.container.PortTableActivityContainer;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.manager.GameTables;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.CashTableInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.manager.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * CASH TABLE and CLUB entries from the program's start: a lobby table is quick-seated, joined,
 * bought into, sat out and left through the stand-in game server; a club table is joined directly.
 */
@RunWith(RobolectricTestRunner.class)
public class CashGameTableEntryTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void quitTables() {
        GameTables.quitAll();
    }

    private static Object cooked(CashGameTableEntry entry, TableActionProposalType type) {
        return entry.center.getAllCookedProposal()[type.ordinal()];
    }

    private static String seatStep(CashGameTableEntry entry) {
        Object state = entry.getActiveState();
        if (!(state instanceof CashGameJoinedState) || ((CashGameJoinedState) state).getTableActiveState() == null) {
            return null;
        }
        return ((CashGameJoinedState) state).getTableActiveState().getClass().getSimpleName();
    }

    private static CashTableInfo ringTable(int tableId) {
        return LobbyConverterUtils.toCashTableEntry(GameTables.ringLobbyRow(tableId));
    }

    @Test
    public void aLobbyTableIsQuickSeatedJoinedBoughtIntoSatOutAndLeft() throws Exception {
        GamesManager games = GameTables.signIn();
        long start = standIns.gameServer.getState().realBalance("demo");
        PGRingLobbyTableEntry avon = GameTables.lobbyEntry(AppConsts.GameMode.CASH_GAME, PokerGameMoneyType.REAL,
                (PGRingLobbyTableEntry e) -> e.getTableId() == 101);

        // the lobby row is tapped: the entry is made and the table screen opens on it
        ((LobbyBaseActivityState) ActivityStateStack.getTopState()).getLobbyViewState().onLobbyItemClick(0, avon);
        waitFor(20000, () -> Screens.follow() instanceof PortTableActivityContainer && games.gameTables.size() == 1);
        CashGameTableEntry entry = (CashGameTableEntry) games.gameTables.get(0);
        assertEquals(GamesManager.buildUniqueCashGameId(101), entry.getUniqueId());

        // the quick seat found a seat, the table was joined and the seat reserved: the buy-in is asked
        waitFor(20000, () -> cooked(entry, TableActionProposalType.PORT_POOL_BUY_IN) != null);
        assertTrue(entry.getActiveState() instanceof CashGameJoinedState);
        View[] buyIn = new View[1];
        waitFor(20000, () -> (buyIn[0] = Screens.follow().getWindow().getDecorView()
                .findViewById(coral.poker.R.id.ptm_ff_buy_in_button)) != null && buyIn[0].isShown());
        assertTrue(Screens.texts(Screens.follow()).stream().anyMatch(t -> t.contains("Avon")));
        buyIn[0].performClick();

        waitFor(20000, () -> "StateSeated".equals(seatStep(entry)));
        long paid = start - standIns.gameServer.getState().realBalance("demo");
        assertTrue(paid >= entry.getTableInfo().minBuyInAmount && paid <= entry.getTableInfo().maxBuyInAmount);

        // a forced sit-out (reality check, heads-up info) sits the player out: the table offers "I'm back"
        games.forcedSitOut(true);
        waitFor(20000, () -> cooked(entry, TableActionProposalType.POKER_SITOUT_IAM_BACK) != null);

        // another player leaves while it is their turn (RemovePlayer), then the next seat is to act (CurrentPlayer)
        java.lang.reflect.Field field = CashGameJoinedState.class.getDeclaredField("tableController");
        field.setAccessible(true);
        BaseTableController table = (BaseTableController) field.get(entry.getActiveState());
        int other = 0;
        while (other == table.getOwnSeat() || table.getSeatsData()[other] == null) {
            other++;
        }
        table.setActiveSeat(other);
        table.removePlayer(other);
        table.setActiveSeat(table.getOwnSeat());

        // quitting leaves the table: the entry is gone and the stand-in pays the stack back
        games.quitGameEntry(entry.getUniqueId());
        assertTrue(games.gameTables.isEmpty());
        assertEquals(null, entry.getActiveState());
        waitFor(20000, () -> standIns.gameServer.getState().realBalance("demo") > start - paid);
    }

    @Test
    public void aClubTableIsJoinedDirectlyAndOffersItsSeats() throws Exception {
        GamesManager games = GameTables.signIn();
        CashTableInfo info = LobbyConverterUtils.toHomeGameTableEntry(
                (com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry) GameTables.ringLobbyRow(104));
        GamesManager.Result result = games.startHomeGame(info, true, 7);
        assertEquals(GamesManager.ErrorCode.OK, result.errorCode);
        HomeGameTableEntry entry = (HomeGameTableEntry) games.gameTables.get(0);
        assertEquals(7, entry.getClubId());

        // no quick seat: the club table itself is joined and its free seats are offered
        waitFor(20000, entry::isTableInSeatOfferState);
        assertEquals(Integer.valueOf(104), entry.getTableId());
        assertTrue(entry.offerSeatIfAllowed());
        waitFor(20000, () -> cooked(entry, TableActionProposalType.PORT_POOL_BUY_IN) != null);
        assertFalse(entry.isTableInSeatOfferState());

        // the same club table again is the same entry
        assertEquals(GamesManager.ErrorCode.ALREADY_ADDED, games.startHomeGame(info, true, 7).errorCode);
        assertEquals(1, games.gameTables.size());
    }

    @Test
    public void aTableQuitWhileItsQuickSeatIsPendingStaysClosed() throws Exception {
        GamesManager games = GameTables.signIn();
        games.startCashGame(ringTable(101), true);
        CashGameTableEntry entry = (CashGameTableEntry) games.gameTables.get(0);
        assertTrue(entry.getActiveState() instanceof CashGameQuickSeatState);

        games.quitGameEntry(entry.getUniqueId());
        // the stand-in's seat answer still arrives: it must not join the table of the closed entry
        waitFor(20000, () -> !BaseApplicationController.instance().appContext().sessionState().tournamentsManager()
                .getQuickSeatTableCenter().isBusy());
        assertEquals(null, entry.getActiveState());
        assertEquals(null, entry.getBaseMessageHandlerList());
        assertTrue(games.gameTables.isEmpty());
    }
}
