package com.zenrino.poker.manager;

import android.app.Activity;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.table.ui.proposal.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;
import messages.LobbyRingTable;
import messages.LobbyPool;

@RunWith(RobolectricTestRunner.class)
public class GamesScratchTest {
    @Rule public final StandIns standIns = new StandIns();

    static void pump(int n) throws Exception { for (int i = 0; i < n; i++) { Thread.sleep(100); Screens.follow(); } }

    static TableActionProposalCenter center(Object e) throws Exception {
        Class<?> c = e.getClass(); while (c.getSuperclass() != null) { try { c.getDeclaredField("center"); break; } catch (NoSuchFieldException x) { c = c.getSuperclass(); } }
        java.lang.reflect.Field f = c.getDeclaredField("center");
        f.setAccessible(true);
        return (TableActionProposalCenter) f.get(e);
    }
    static void dump(IGameTableEntry e) throws Exception {
        System.out.println("ENTRY " + e.getUniqueId() + " " + ((com.zenrino.utils.BasicStateMachine.Machine) e).getActiveState());
        ITableActionProposal[] cooked = center(e).getAllCookedProposal();
        for (int i = 0; i < cooked.length; i++) if (cooked[i] != null) System.out.println("  COOKED " + TableActionProposalType.values()[i] + " " + cooked[i]);
    }

    @Test
    public void explore() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        AppContext ctx = BaseApplicationController.instance().appContext();
        GamesManager gm = ctx.sessionState().gameManager();
        // FF
        GamesManager.Result r = gm.startFastForwardGame(LobbyConverterUtils.toPoolTableEntry(LobbyConverterUtils.toPoolEntry(
                new LobbyPool(301, "Fast Forward 5/10", 0, 0, 0, 6, 5, 10, 0, 200, 1000, "EUR", 40), PokerGameMoneyType.REAL)));
        System.out.println("FF " + r.errorCode + " " + r.uniqueGameTableId);
        pump(20);
        IGameTableEntry ff = gm.gameTables.get(0);
        dump(ff);
        ITableActionProposal[] cooked = center(ff).getAllCookedProposal();
        com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal b = (com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal) cooked[TableActionProposalType.PORT_POOL_BUY_IN.ordinal()];
        System.out.println("BUYIN min=" + b.getMinBuyIn() + " max=" + b.getMaxBuyIn() + " bal=" + b.getBalance());
        b.getResponseListener().handleTableActionResponse(b.makeResponse(b.getMinBuyIn(), false, 1));
        pump(20);
        dump(ff);
        System.out.println("BAL " + standIns.gameServer.getState().realBalance("demo"));
        // club
        r = gm.startHomeGame(LobbyConverterUtils.toHomeGameTableEntry(LobbyConverterUtils.toHomeGameEntry(new LobbyRingTable(104, 104, "Home club table", 0, 0, 0, 6, 5, 10, 0, 200, 1000,
                "EUR", 2, 0, 80, false, false, true, 0, 7, "Home club"), PokerGameMoneyType.REAL)), true, 7);
        System.out.println("HOME " + r.errorCode + " " + r.uniqueGameTableId);
        pump(20);
        for (IGameTableEntry e : gm.gameTables) dump(e);
        gm.forcedSitOut(true);
        pump(10);
        for (IGameTableEntry e : gm.gameTables) dump(e);
        gm.quitGameEntry(ff.getUniqueId());
        pump(10);
        System.out.println("AFTER " + gm.gameTables + " ff=" + gm.fastForwards);
        System.out.println("BAL " + standIns.gameServer.getState().realBalance("demo"));
    }
}
