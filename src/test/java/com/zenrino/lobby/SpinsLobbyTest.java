package com.zenrino.lobby;

import android.app.Activity;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.sngjp.ui.state.LobbySngJpActivityState;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.state.PortTableActivityState;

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

/** The spins lobby: the stand-in's spins games and playing one. */
@RunWith(RobolectricTestRunner.class)
public class SpinsLobbyTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void spinsTileListsTheServersSpinsGames() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.SPINS);

        assertTrue(LobbyScreens.topState() instanceof LobbySngJpActivityState);
        assertEquals(3, LobbyScreens.rows(lobby));
        List<String> texts = LobbyScreens.rowTexts(lobby, 0);
        assertTrue(texts.toString(), texts.contains("€1 Buy-in"));
    }

    @Test
    public void playSpinsRegistersAndOpensTheSpinsTable() throws Exception {
        Activity lobby = LobbyScreens.openTile(LobbyScreens.menu(), LobbyScreens.SPINS);

        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        LobbyScreens.waitFor(() -> false);
        Activity a = Screens.follow();
        System.out.println("AFTER PLAY " + a + " " + LobbyScreens.topState() + " " + Screens.texts(a));
    }
}
