/*
 * Drives the cash-game lobby end to end under Robolectric. Each case signs in as demo, opens the
 * cash tile through LobbyScreens, and checks what the StandIns game server's tables become on
 * screen. The cases cover the table count and row texts, seating through Play Now, and play-money
 * mode. They also cover the Hold'em toggle, sorting, the info panel, the grid or carousel choice,
 * the seats filter and the More Info web page. After each case the backend is shut down so its
 * threads cannot answer into the next case.
 */
package com.zenrino.lobby;

import android.app.Activity;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.ring.ui.state.LobbyRingActivityState;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.state.PortTableActivityState;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cash-game lobby, fed by the stand-in game server: list, join, filters, info. */
@RunWith(RobolectricTestRunner.class)
public class CashLobbyTest {

    /**
     * Gives each case its own game server; the expected row counts and table ids below depend on
     * that server's fixed set of tables.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        // Runs after every case, failed ones included, because a live backend would keep
        // delivering answers to the next case's fresh servers.
        LobbyScreens.closeSession();
    }

    @Test
    public void cashTileListsTheServersRealMoneyTables() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.CASH);

        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof LobbyRingActivityState);
        // the stand-in's real-money cash tables, club tables excluded
        assertEquals(5, LobbyScreens.rows(lobby));
        // The filter bar's total must agree with the adapter's own row count.
        assertEquals("5", ((TextView) lobby.findViewById(R.id.ptm_lobby_common_filter_total_table_value)).getText().toString());
        List<String> texts = Screens.texts(lobby);
        assertTrue(texts.toString(), texts.contains("Blinds: €0.05/€0.10"));
        assertTrue(texts.toString(), texts.contains("NLH"));
    }

    @Test
    public void playNowJoinsTheSelectedTableAndOpensTheTable() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.CASH);

        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        // Joining goes through the server, so the test keeps the looper running, bounded by 5000,
        // until a screen other than the lobby is on top.
        Screens.followAwayFrom(5000, lobby.getClass());

        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof PortTableActivityState);
        GamesManager games = BaseApplicationController.instance().appContext().sessionState().gameManager();
        assertEquals(1, games.gameTables.size());
        // No row was touched, so Play Now used the lobby's default selection, and the game manager
        // now holds that table, RING-101, as its only open table.
        assertEquals("RING-101", games.gameTables.get(0).getUniqueId());
    }

    @Test
    public void playMoneyModeListsOnlyThePlayMoneyTables() throws Exception {
        Activity menu = LobbyScreens.menu();
        menu.findViewById(R.id.ptm_main_menu_drawer_layout_game_mode_play).performClick();
        // The mode change is allowed to settle before the tile is opened, so the lobby loads in
        // play-money mode.
        Screens.follow();

        Activity lobby = LobbyScreens.openTile(menu, LobbyScreens.CASH);

        // Three play-money tables instead of five real-money ones; their blinds carry no currency
        // sign.
        assertEquals(3, LobbyScreens.rows(lobby));
        assertTrue(LobbyScreens.rowTexts(lobby, 0).toString(), LobbyScreens.rowTexts(lobby, 0).contains("Blinds: 0.50/1"));
    }

    @Test
    public void gameTypeToggleNarrowsTheListAndSortAndGridAndInfoAct() throws Exception {
        Activity menu = LobbyScreens.menu();
        Activity lobby = LobbyScreens.openTile(menu, LobbyScreens.CASH);

        // every stand-in table is Hold'em: switching Hold'em off leaves none, switching it on brings them back
        lobby.findViewById(R.id.ptm_lobby_filter_holdem).performClick();
        assertEquals(0, LobbyScreens.rows(lobby));
        assertTrue(LobbyScreens.shown(lobby.findViewById(R.id.ptm_common_lobby_no_table_found_text)));
        lobby.findViewById(R.id.ptm_lobby_filter_holdem).performClick();
        assertEquals(5, LobbyScreens.rows(lobby));

        // stakes ascending first, the sort box turns the order round
        assertTrue(LobbyScreens.rowTexts(lobby, 0).contains("Blinds: €0.05/€0.10"));
        // After the tap, follow runs before the first row is read again, so the re-sorted list is
        // the one being checked.
        Screens.tap(lobby, lobby.findViewById(R.id.ptm_common_lobby_sort_iv));
        Screens.follow();
        assertTrue(LobbyScreens.rowTexts(lobby, 0).toString(), LobbyScreens.rowTexts(lobby, 0).contains("Blinds: €0.50/€1"));

        Screens.tap(lobby, lobby.findViewById(R.id.ptm_lobby_info_btn));
        assertTrue(LobbyScreens.shown(lobby.findViewById(R.id.ptm_common_lobby_info_layout)));
        Screens.tap(lobby, lobby.findViewById(R.id.ptm_lobby_info_view_close_btn));

        // grid to carousel; the choice is kept for the next visit
        Screens.tap(lobby, lobby.findViewById(R.id.ptm_common_lobby_changer_iv));
        assertTrue(LobbyScreens.shown(lobby.findViewById(R.id.ptm_common_lobby_carousal_parent)));
        assertFalse(LobbyScreens.shown(lobby.findViewById(R.id.ptm_common_lobby_grid_rv)));
        // Going back to the menu and reopening the tile shows that the carousel choice outlives
        // the lobby activity.
        lobby.onBackPressed();
        Screens.follow();
        Activity again = LobbyScreens.openTile(menu, LobbyScreens.CASH);
        assertTrue(LobbyScreens.shown(again.findViewById(R.id.ptm_common_lobby_carousal_parent)));
    }

    @Test
    public void filterPanelSeatsNarrowTheListAndTheCount() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.CASH);

        Screens.tap(lobby, lobby.findViewById(R.id.ptm_common_lobby_filter_iv));
        // touch looks up the visible view whose trimmed text is exactly this, through
        // LobbyScreens.find, and taps it.
        touch(lobby, "Seats");
        assertTrue(Screens.texts(lobby).toString(), Screens.texts(lobby).contains("7-10 (Full Ring)"));
        touch(lobby, "2(Heads Up)");
        // the stand-in has one heads-up table
        assertTrue(Screens.texts(lobby).toString(), Screens.texts(lobby).contains("Showing 1 of 5 Tables"));
        // Applying the panel leaves only the single heads-up table in the list.
        touch(lobby, "Show Results");
        assertEquals(1, LobbyScreens.rows(lobby));
    }

    private static void touch(Activity screen, String text) {
        Screens.tap(screen, LobbyScreens.find(screen.getWindow().getDecorView(), text));
    }

    @Test
    public void moreInfoOpensTheCashInfoPage() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.CASH);

        lobby.findViewById(R.id.ptm_lobby_info_btn).performClick();
        lobby.findViewById(R.id.ptm_lobby_info_view_more_info_btn).performClick();
        // More Info leaves the lobby for a web screen, and pageUrl reads the URL that screen's
        // WebView last loaded.
        Activity page = Screens.followAwayFrom(5000, lobby.getClass());

        assertEquals("http://127.0.0.1:8089/portal/cash-more-info", LobbyScreens.pageUrl(page));
    }
}
