package com.zenrino.poker.manager;

import android.app.Activity;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class GamesScratch2Test {
    @Rule public final StandIns standIns = new StandIns();

    static void pump(int n) throws Exception { for (int i = 0; i < n; i++) { Thread.sleep(100); Screens.follow(); } }

    @Test
    public void explore() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        AppContext ctx = BaseApplicationController.instance().appContext();
        GamesManager gm = ctx.sessionState().gameManager();
        ((MainMenuActivityState) ActivityStateStack.getTopState()).switchLobby(AppConsts.GameMode.SNG_JP, PokerGameMoneyType.REAL, null);
        pump(30);
        LobbyBaseActivityState ls = (LobbyBaseActivityState) ActivityStateStack.getTopState();
        System.out.println("LOBBY " + ls + " " + ls.getLobbyViewState() + " entries=" + ls.getLobbyViewState().getFilteredLobbyEntries());
        Activity a = Screens.follow();
        System.out.println("TEXTS " + Screens.texts(a));
        Object e = ls.getLobbyViewState().getFilteredLobbyEntries().get(0);
        ls.getLobbyViewState().onLobbyItemClick(0, e);
        pump(20);
        a = Screens.follow();
        System.out.println("TEXTS2 " + a + " " + Screens.texts(a));
        System.out.println("GAMES " + gm.gameTables);
    }
}
