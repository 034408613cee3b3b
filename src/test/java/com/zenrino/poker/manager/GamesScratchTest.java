package com.zenrino.poker.manager;

import android.app.Activity;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.ring.ui.state.LobbyRingActivityState;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;
import messages.LobbyRingTable;

@RunWith(RobolectricTestRunner.class)
public class GamesScratchTest {
    @Rule public final StandIns standIns = new StandIns();

    @Test
    public void explore() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        ((MainMenuActivityState) ActivityStateStack.getTopState()).switchLobby(AppConsts.GameMode.CASH_GAME, PokerGameMoneyType.REAL, null);
        Activity lobby = Screens.followAwayFrom(5000, menu.getClass());
        LobbyRingActivityState ls = (LobbyRingActivityState) ActivityStateStack.getTopState();
        PGRingLobbyTableEntry e = LobbyConverterUtils.toRingEntry(new LobbyRingTable(101, 101, "Avon", 0, 0, 0, 6, 5, 10, 0, 200, 1000,
                "EUR", 2, 0, 80, false, false, false, 0, 0, null), PokerGameMoneyType.REAL);
        AppContext ctx = BaseApplicationController.instance().appContext();
        System.out.println("RESULT " + ctx.sessionState().gameManager().startCashGame(LobbyConverterUtils.toCashTableEntry(e), true).errorCode);
        Activity table = Screens.follow();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            table = Screens.follow();
        }
        GamesManager gm = ctx.sessionState().gameManager();
        System.out.println("TABLE " + table + " top=" + ActivityStateStack.getTopState());
        System.out.println("TEXTS " + Screens.texts(table));
        for (IGameTableEntry g : gm.gameTables) {
            System.out.println("ENTRY " + g.getUniqueId() + " " + ((com.zenrino.utils.BasicStateMachine.Machine) g).getActiveState());
        }
        System.out.println("BAL " + standIns.gameServer.getState().realBalance("demo"));
    }
}
