/*
 * Drives the games manager from a real sign-in, never by building it directly: each test calls
 * signInAndListen, builds table infos through the lobby converters and passes them to the same
 * start, restore and quit calls the lobbies use. It then checks each Result's error code, the
 * manager's gameTables list and the GAME_LIST_CHANGED notifications collected in updates. The four
 * OK starts followed by a GAME_LIMIT_EXCEEDED refusal show that four tables fill the list. The
 * After method quits whatever a test left open before the next one runs.
 */
package com.zenrino.poker.manager;

import android.app.Activity;
import android.widget.ListView;

import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.manager.HomeGameTableEntry;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.fastforward.manager.PoolEntries;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.MaxNumberTableSelectorPresenter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;
import messages.LobbyPool;

import static com.zenrino.poker.manager.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * GAME LIST from the program's start: the games manager opens cash, club and fast-forward tables
 * (the calls the lobbies make), holds at most four, offers the max-tables choice when a fifth
 * arrives anyway, and drops quit entries.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesManagerTest {

    /**
     * JUnit requires Rule fields to be public; the rule wraps every test in this class.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Runs after every test, including failed ones, so no entry opened by a test stays in the
     * session's games manager.
     */
    @After
    public void quitTables() {
        GameTables.quitAll();
    }

    /**
     * JUnit makes a new instance per test, so this starts empty each time; the last element always
     * holds the newest list snapshot, which is why the tests read updates.get(updates.size() - 1).
     */
    private final List<GamesManager.UpdateNotification> updates = new ArrayList<>();

    /**
     * Only 101, 102 and 103 give cash rows; any other id takes ringLobbyRow's default branch and
     * returns a club row instead.
     */
    private static CashTableInfo cashTable(int tableId) {
        return LobbyConverterUtils.toCashTableEntry(GameTables.ringLobbyRow(tableId));
    }

    /**
     * Id 104 takes the default branch, which returns a home-game lobby entry, so the cast holds.
     */
    private static CashTableInfo clubTable() {
        return LobbyConverterUtils.toHomeGameTableEntry(
                (com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry) GameTables.ringLobbyRow(104));
    }

    /** The pool lobby's rows of the stand-in's pools. */
    private static PoolTableInfo pool(boolean real) {
        // The two rows have different pool ids and money types, so starting both gives two
        // separate fast-forward entries.
        LobbyPool row = real
                ? new LobbyPool(301, "Fast Forward 5/10", 0, 1, 0, 6, 5, 10, 0, 200, 1000, "EUR", 40)
                : new LobbyPool(302, "Fast Forward Play 50/100", 0, 1, 0, 6, 50, 100, 0, 2000, 10000, "PLAY", 40);
        // Two conversions, as in the pool lobby: the row becomes a lobby entry for the money type,
        // and that entry becomes the PoolTableInfo.
        return LobbyConverterUtils.toPoolTableEntry(LobbyConverterUtils.toPoolEntry(row,
                real ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY));
    }

    /**
     * Must run before any start call, or the first list changes would not reach updates.
     */
    private GamesManager signInAndListen() throws InterruptedException {
        GamesManager games = GameTables.signIn();
        // The cast gives the lambda its target type; each notification's data is treated as an
        // UpdateNotification.
        games.addNotificationListener(GameManagerNotification.GAME_LIST_CHANGED,
                (GamesManager.Listener) (type, data) -> updates.add((GamesManager.UpdateNotification) data));
        return games;
    }

    @Test
    public void fourTablesAreHeldAFifthIsRefusedAndQuittingFreesASlot() throws Exception {
        GamesManager games = signInAndListen();
        CashTableInfo cardiff = cashTable(103);

        // One entry of each kind: cash table 101, the club table and both fast-forward pools.
        assertEquals(GamesManager.ErrorCode.OK, games.startCashGame(cashTable(101), true).errorCode);
        assertEquals(GamesManager.ErrorCode.OK, games.startHomeGame(clubTable(), true, 7).errorCode);
        GamesManager.Result ff = games.startFastForwardGame(pool(true));
        assertEquals(GamesManager.ErrorCode.OK, ff.errorCode);
        assertEquals(GamesManager.ErrorCode.OK, games.startFastForwardGame(pool(false)).errorCode);
        // The manager and the last notification must agree on the count, and that notification
        // asks for the table to be opened.
        assertEquals(4, games.gameTables.size());
        assertEquals(4, updates.get(updates.size() - 1).allEntries.size());
        assertTrue(updates.get(updates.size() - 1).shallOpenTable);

        // a fifth table is refused and nothing is asked of the stand-in for it
        GamesManager.Result fifth = games.startCashGame(cardiff, true);
        // A refusal carries no unique id and leaves the list unchanged.
        assertEquals(GamesManager.ErrorCode.GAME_LIMIT_EXCEEDED, fifth.errorCode);
        assertNull(fifth.uniqueGameTableId);
        assertEquals(4, games.gameTables.size());

        // quitting an entry removes it from the list and the listeners hear of it
        games.quitGameEntry(ff.uniqueGameTableId);
        // The loop below checks by unique id that none of the remaining three is the quit entry.
        assertEquals(3, games.gameTables.size());
        assertEquals(3, updates.get(updates.size() - 1).allEntries.size());
        for (IGameTableEntry e : games.gameTables) {
            assertFalse(ff.uniqueGameTableId.equals(e.getUniqueId()));
        }
        // The same Cardiff info that was refused now starts, since the quit freed a slot.
        assertEquals(GamesManager.ErrorCode.OK, games.startCashGame(cardiff, true).errorCode);
    }

    @Test
    public void aFifthTableFromAPoolJoinBringsUpTheMaxTablesChoice() throws Exception {
        // Start order fixes the indexes used below: 0 cash, 1 club, 2 play pool, 3 real pool.
        GamesManager games = signInAndListen();
        games.startCashGame(cashTable(101), true);
        games.startHomeGame(clubTable(), true, 7);
        games.startFastForwardGame(pool(false));
        games.startFastForwardGame(pool(true));
        PoolGameTableEntry ff = (PoolGameTableEntry) games.gameTables.get(3);

        // the pool's buy-in asks for two seats: the pool joins twice and the second entry is a fifth table
        waitFor(20000, () -> PoolEntries.buyIn(ff) != null);
        // Answering the pending buy-in with 2 seats is what produces the fifth entry; the waits
        // that follow track that entry, the global dialog presenter and then the screen that shows
        // the list.
        PoolEntries.answerBuyIn(ff, 2);
        waitFor(20000, () -> games.gameTables.size() == 5);
        waitFor(20000, () -> DialogManager.peekGlobalPresenter() instanceof MaxNumberTableSelectorPresenter);
        Activity[] top = new Activity[1];
        // The lambda cannot assign a local, so the followed activity is kept in top[0].
        waitFor(20000, () -> (top[0] = Screens.follow()) != null
                && top[0].getWindow().getDecorView().findViewById(R.id.max_number_table_list) != null);
        Activity screen = top[0];
        assertTrue(Screens.texts(screen).contains(
                com.zenrino.resources.ResourcesManager.getString(com.zenrino.resources.RR_basepokerapp.string.lobby_max_table_number_selector_message)));

        // the player picks the play-money pool entry to drop: it is quit
        ListView list = screen.getWindow().getDecorView().findViewById(R.id.max_number_table_list);
        assertNotNull(list);
        // All five entries are offered, including the one that exceeded the limit.
        assertEquals(5, list.getAdapter().getCount());
        // Read before the click, because the entry at index 2 (the play pool) is removed
        // afterwards.
        String dropped = games.gameTables.get(2).getUniqueId();
        // Clicks row 2, the same position the entry has in gameTables.
        list.performItemClick(null, 2, 2);
        waitFor(10000, () -> games.gameTables.size() == 4);
        for (IGameTableEntry e : games.gameTables) {
            assertFalse(dropped.equals(e.getUniqueId()));
        }
    }

    @Test
    public void restoredCashTablesAreReopenedOnceAndJoinTheirOwnTable() throws Exception {
        GamesManager games = signInAndListen();
        games.startHomeGame(clubTable(), true, 7);
        CashTableInfo avon = cashTable(101);

        // The club info passed here matches the entry already open, so only Avon should be added.
        games.restoreTables(new ArrayList<>(Arrays.asList(clubTable(), avon)), null, null);

        // the open club table is kept as it is; Avon comes back as a cash entry on table 101 itself
        assertEquals(2, games.gameTables.size());
        assertTrue(games.gameTables.get(0) instanceof HomeGameTableEntry);
        CashGameTableEntry restored = (CashGameTableEntry) games.gameTables.get(1);
        // The restored entry's id is the one built from table 101.
        assertEquals(GamesManager.buildUniqueCashGameId(101), restored.getUniqueId());
        // Waits until the entry reaches its seat-offer state before checking which table it holds.
        waitFor(20000, restored::isTableInSeatOfferState);
        assertEquals(Integer.valueOf(101), restored.getTableId());
    }

    @Test
    public void aCasinoEntryWhoseGameEndedGivesUpItsSlot() throws Exception {
        GamesManager games = signInAndListen();
        games.startHomeGame(clubTable(), true, 7);
        games.startFastForwardGame(pool(true));
        games.startFastForwardGame(pool(false));
        // Setting gameType alone is enough for addWebGame to add a fourth entry.
        WebTableInfo casino = new WebTableInfo();
        casino.gameType = 1;
        games.addWebGame(casino);
        assertEquals(4, games.gameTables.size());
        WebGameTableEntry web = (WebGameTableEntry) games.gameTables.get(3);
        assertEquals(1, games.getWebGameTableSize());

        // while its game is alive the casino entry holds its slot
        games.setWebGameStatus(web, 1, true);
        // While the status passed is true, the casino entry counts against the limit, so a cash
        // start is refused.
        assertFalse(games.canAddGameTable());
        assertEquals(GamesManager.ErrorCode.GAME_LIMIT_EXCEEDED, games.startCashGame(cashTable(101), true).errorCode);

        // once it has ended, starting a table quits it and takes the slot
        games.setWebGameStatus(web, 1, false);
        // After the status is set false, the start succeeds without growing the list: the casino
        // entry is quit and the cash entry takes its slot, keeping four.
        assertEquals(GamesManager.ErrorCode.OK, games.startCashGame(cashTable(101), true).errorCode);
        assertEquals(0, games.getWebGameTableSize());
        assertEquals(4, games.gameTables.size());
        assertFalse(games.gameTables.contains(web));
    }
}
