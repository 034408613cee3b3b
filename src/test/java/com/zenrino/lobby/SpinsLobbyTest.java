/*
 * Tests the spins lobby against the game server. It covers the three spins games and their row
 * text, which game enables the ultra button, registering through the buy-in dialog, and the
 * refusal when the balance is too low. The registering case checks that the server took the buy-in
 * from demo's real balance. The last case lowers the starting real balance in the server settings
 * before signing in, so the buy-in cannot be paid.
 */
package com.zenrino.lobby;

import android.app.Activity;
import android.view.View;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.sngjp.ui.state.LobbySngJpActivityState;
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

/** The spins lobby: the stand-in's spins games and playing one. */
@RunWith(RobolectricTestRunner.class)
public class SpinsLobbyTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        LobbyScreens.closeSession();
    }

    @Test
    public void spinsTileListsTheServersSpinsGames() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.SPINS);

        assertTrue(LobbyScreens.topState() instanceof LobbySngJpActivityState);
        assertEquals(3, LobbyScreens.rows(lobby));
        List<String> texts = LobbyScreens.rowTexts(lobby, 0);
        // Row 0 is the €1 spins game, and its tile shows the buy-in as a single text.
        assertTrue(texts.toString(), texts.contains("€1 Buy-in"));
    }

    @Test
    public void ultraIsOfferedOnlyForASpinsGameThatHasAnUltraCard() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.SPINS);
        View play = lobby.findViewById(R.id.ptm_common_lobby_play_now_btn);
        View ultra = lobby.findViewById(R.id.ptm_common_lobby_play_ultra_btn);

        // the €1 spins carries a normal and an ultra card: both buttons
        assertTrue(play.isEnabled() && ultra.isEnabled());

        LobbyScreens.tapRow(lobby, 1); // the €5 spins: a normal card only
        assertTrue(play.isEnabled());
        assertFalse(ultra.isEnabled());
    }

    @Test
    public void playSpinsRegistersThroughTheBuyInDialogAndOpensTheSpinsTable() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.SPINS);

        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        LobbyScreens.waitFor(() -> Screens.texts(Screens.follow()).contains("Register"));
        // Register is tapped on whatever screen is on top, once polling has found that text there.
        LobbyScreens.tap(Screens.follow(), "Register");
        Screens.followAwayFrom(5000, lobby.getClass());

        assertTrue(String.valueOf(LobbyScreens.topState()), LobbyScreens.topState() instanceof PortTableActivityState);
        GamesManager games = BaseApplicationController.instance().appContext().sessionState().gameManager();
        assertEquals(1, games.gameTables.size());
        // demo's real balance at the game server falls from 100000 by exactly 100 after
        // registering for the first game.
        assertEquals(100000 - 100, standIns.gameServer.getState().realBalance("demo"));
    }

    @Test
    public void anUnaffordableSpinsSaysThereIsNotEnoughMoney() throws Exception {
        // The starting balance is changed before menu() signs demo in, so demo starts with 50.
        standIns.gameServer.getState().getSettings().startRealBalance = 50;
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.SPINS);

        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();

        LobbyScreens.waitFor(() -> Screens.texts(Screens.follow()).contains("You don't have enough money to play the tournament."));
        assertTrue(Screens.texts(Screens.follow()).toString(),
                Screens.texts(Screens.follow()).contains("You don't have enough money to play the tournament."));
        // The refusal charges nothing, so the balance stays at 50.
        assertEquals(50, standIns.gameServer.getState().realBalance("demo"));
    }
}
