/*
 * Covers the fast-forward pool lobby. It checks the three pools the game server lists, entering a
 * pool through Play Now, and the buy-in and game-type filters with their reset. It also checks the
 * chooser that appears when a second pool seat would open one table too many. That last case opens
 * three cash tables directly through GamesManager before entering the pool, so the pool's two
 * seats bring the count to five. Waits keep the main looper running because table and pool answers
 * arrive on the network thread.
 */
package com.zenrino.lobby;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.ff.ui.state.LobbyPoolActivityState;
import com.zenrino.poker.manager.GameTables;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.TableScreens;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.MaxNumberTableSelectorPresenter;
import com.zenrino.ui.view.NumberOfSeatsRadioButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fast-forward lobby: the stand-in's pools, its buy-in and game filters, playing a pool. */
@RunWith(RobolectricTestRunner.class)
public class FastForwardLobbyTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        LobbyScreens.closeSession();
    }

    @Test
    public void playNowEntersTheSelectedPool() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.FAST_FORWARD);
        assertTrue(LobbyScreens.topState() instanceof LobbyPoolActivityState);
        // The game server offers three pools, and Play Now below enters the one the lobby has
        // selected.
        assertEquals(3, LobbyScreens.rows(lobby));

        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        Screens.followAwayFrom(5000, lobby.getClass());

        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof PortTableActivityState);
        GamesManager games = BaseApplicationController.instance().appContext().sessionState().gameManager();
        // The only open table is the pool's; no cash table was opened in this case.
        assertEquals(1, games.gameTables.size());
        // the buy-in view, once the pool's availability answer is in, names the pool's own limit
        LobbyScreens.waitFor(() -> Screens.texts(Screens.follow()).contains("No Limit Texas Hold'em"));
        List<String> texts = Screens.texts(Screens.follow());
        // If the wait ran out, this assertion fails with every text on the screen in its message.
        assertTrue(texts.toString(), texts.contains("No Limit Texas Hold'em"));
    }

    @Test
    public void filtersNarrowTheListAndResetRestoresIt() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.FAST_FORWARD);
        Screens.tap(lobby, lobby.findViewById(R.id.ptm_common_lobby_filter_iv));
        GridView buyIns = lobby.findViewById(R.id.ptm_lobby_common_filter_selected_buy_in_grid_view);
        // follow lets the opened filter panel fill its buy-in grid before the adapter is counted.
        Screens.follow();
        // "All" and the three pools' buy-ins
        assertEquals(4, buyIns.getAdapter().getCount());

        // Position 0 is "All", so position 2 is the second pool buy-in; choosing it leaves one
        // pool.
        View second = buyIns.getAdapter().getView(2, null, buyIns);
        second.performClick();
        assertEquals(1, LobbyScreens.rows(lobby));
        // Reset drops the buy-in choice and brings all three pools back.
        lobby.findViewById(R.id.ptm_lobby_common_filter_reset_btn).performClick();
        assertEquals(3, LobbyScreens.rows(lobby));

        lobby.findViewById(R.id.ptm_lobby_filter_omaha).performClick();
        // Once the Omaha filter is touched no pool matches, and the reset that follows again
        // restores all three.
        assertEquals(0, LobbyScreens.rows(lobby));
        lobby.findViewById(R.id.ptm_lobby_common_filter_reset_btn).performClick();
        assertEquals(3, LobbyScreens.rows(lobby));
    }

    @Test
    public void twoSeatsWithThreeCashTablesOpenBringTheMaxTablesChooser() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.FAST_FORWARD);
        GamesManager games = BaseApplicationController.instance().appContext().sessionState().gameManager();
        // Three cash tables are opened directly from the game server's lobby rows for tables 101
        // to 103, so the player already has three tables before entering the pool.
        for (int table : new int[] {101, 102, 103}) {
            games.startCashGame(LobbyConverterUtils.toCashTableEntry(GameTables.ringLobbyRow(table)), true);
        }

        Screens.tap(lobby, lobby.findViewById(R.id.ptm_common_lobby_play_now_btn));
        Activity table = Screens.followAwayFrom(5000, lobby.getClass());
        // The pool table shows its buy-in button only after the server answers, so the wait is
        // bounded by 20000.
        GameTables.waitFor(20000, () -> TableScreens.shown(table.findViewById(R.id.ptm_ff_buy_in_button)));
        for (NumberOfSeatsRadioButton seats : TableScreens.find(table.findViewById(R.id.ptm_ff_buy_in_nos_rg), NumberOfSeatsRadioButton.class)) {
            // Only the two-seat option is clicked; the other seat counts are left as they were.
            if (seats.getNumberOfSeats() == 2) {
                seats.performClick(); // the table's buy-in view has no laid-out art yet (table layouts are in progress)
            }
        }
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();

        // the pool's second seat, answered on the network thread, is a fifth table: the player chooses one to drop
        GameTables.waitFor(20000, () -> games.gameTables.size() == 5);
        GameTables.waitFor(20000, () -> DialogManager.peekGlobalPresenter() instanceof MaxNumberTableSelectorPresenter);
        // the player drops the first table listed (a chooser left open would take the next case's taps)
        GameTables.waitFor(5000, () -> Screens.follow().findViewById(R.id.max_number_table_list) instanceof ListView
                && ((ListView) Screens.follow().findViewById(R.id.max_number_table_list)).getChildCount() > 0);
        Activity top = Screens.follow();
        Screens.tap(top, ((ListView) top.findViewById(R.id.max_number_table_list)).getChildAt(0));
        // The case ends only once the tap has closed one table, leaving four, and no global
        // presenter remains.
        GameTables.waitFor(20000, () -> games.gameTables.size() == 4 && DialogManager.peekGlobalPresenter() == null);
    }
}
