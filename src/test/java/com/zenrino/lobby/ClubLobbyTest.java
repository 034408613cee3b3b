/*
 * Exercises club games: the main menu leads to the club menu, then to the tables of the clubs demo
 * belongs to, then into a table and a paid buy-in. clubMenu and clubTables are the shared
 * navigation steps. Each asserts the top of the activity-state stack, so a wrong screen fails at
 * the step that reached it. The last case follows the join through to the game server and compares
 * demo's real balance before and after the buy-in.
 */
package com.zenrino.lobby;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesActivityState;
import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesMenuActivityState;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.TableScreens;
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
import static org.junit.Assert.assertTrue;

/** Club games: the menu, the clubs' tables the server lists for the member, joining one. */
@RunWith(RobolectricTestRunner.class)
public class ClubLobbyTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        LobbyScreens.closeSession();
    }

    private static Activity clubMenu() throws Exception {
        Activity menu = LobbyScreens.menu();
        menu.findViewById(R.id.ptm_main_menu_home_games_ll).performClick();
        // The club menu is a new activity, so the helper waits until the main menu is no longer on
        // top and returns the activity that replaced it.
        Activity clubMenu = Screens.followAwayFrom(5000, menu.getClass());
        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof LobbyHomeGamesMenuActivityState);
        return clubMenu;
    }

    private static Activity clubTables() throws Exception {
        Activity clubMenu = clubMenu();
        clubMenu.findViewById(R.id.ptm_home_game_view_all_games_btn).performClick();
        Screens.followAwayFrom(5000, clubMenu.getClass());
        // The table list is filled by an answer from the network thread, so the row count of
        // whatever screen is on top is polled, up to waitFor's ten-second limit.
        LobbyScreens.waitFor(() -> LobbyScreens.rows(Screens.follow()) > 0);
        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof LobbyHomeGamesActivityState);
        // follow is called again rather than reusing an earlier reference, since the list screen
        // is whatever activity is on top after the wait.
        return Screens.follow();
    }

    @Test
    public void viewAllGamesListsTheTablesOfTheMembersClubs() throws Exception {
        Activity lobby = clubTables();

        // clubs 7 (two tables) and 8 (one table) of the stand-in, both approved memberships
        assertEquals(3, LobbyScreens.rows(lobby));
        List<String> texts = Screens.texts(lobby);
        assertTrue(texts.toString(), texts.contains("Home club") && texts.contains("Friends club"));

        // a club's toggle keeps its name when a touch switches it
        ToggleButton friends = (ToggleButton) ((ViewGroup) lobby.findViewById(R.id.club_name_parent_lyt)).getChildAt(2);
        boolean checked = friends.isChecked();
        Screens.tap(lobby, friends);
        assertEquals(!checked, friends.isChecked());
        // Both the checked and the unchecked state must show the club's name rather than
        // ToggleButton's default on and off labels.
        assertEquals("Friends club", friends.getText().toString());
    }

    @Test
    public void joinNewClubOpensTheClubPage() throws Exception {
        Activity clubMenu = clubMenu();

        clubMenu.findViewById(R.id.ptm_home_game_join_new_club_btn).performClick();
        Activity page = Screens.followAwayFrom(5000, clubMenu.getClass());

        assertEquals("http://127.0.0.1:8089/portal/join-club", LobbyScreens.pageUrl(page));
    }

    @Test
    public void playNowSeatsThePlayerAtTheSelectedClubTableAfterABuyIn() throws Exception {
        Activity lobby = clubTables();

        // the club bar lies below PLAY NOW, not over it
        View playNow = lobby.findViewById(R.id.ptm_common_lobby_play_now_btn);
        int[] button = new int[2], bar = new int[2];
        playNow.getLocationOnScreen(button);
        lobby.findViewById(R.id.club_name_parent_lyt).getLocationOnScreen(bar);
        // Screen y grows downwards, so the bar's top must sit at or below the button's bottom
        // edge; the failure message shows both tops.
        assertTrue(bar[1] + " < " + button[1], bar[1] >= button[1] + playNow.getHeight());
        Screens.tap(lobby, playNow);
        Activity table = Screens.followAwayFrom(5000, lobby.getClass());

        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof PortTableActivityState);
        GamesManager games = BaseApplicationController.instance().appContext().sessionState().gameManager();
        assertEquals(1, games.gameTables.size());
        // The opened table is the club table RING-104, not RING-101, the table the cash lobby's
        // Play Now opens.
        assertEquals("RING-104", games.gameTables.get(0).getUniqueId());

        // random seating (the shipped client config names this channel): Join now, the buy-in, the seat
        TableScreens.waitFor(10000, () -> LobbyScreens.find(table.getWindow().getDecorView(), "JOIN NOW") != null);
        Screens.tap(table, LobbyScreens.find(table.getWindow().getDecorView(), "JOIN NOW"));
        TableScreens.waitFor(10000, () -> TableScreens.shown(table.findViewById(R.id.ptm_ff_buy_in_button)));
        // The balance is read from the server state just before the buy-in, so the later
        // comparison measures this charge alone.
        long balance = standIns.gameServer.getState().realBalance("demo");
        Screens.tap(table, table.findViewById(R.id.ptm_ff_buy_in_button));
        // The server makes the charge after the client's request, so the balance is polled for up
        // to 10000 before the drop is asserted.
        TableScreens.waitFor(10000, () -> standIns.gameServer.getState().realBalance("demo") < balance);
        assertTrue(balance + " not charged", standIns.gameServer.getState().realBalance("demo") < balance);
    }
}
