package com.zenrino.poker.manager;

import android.app.Activity;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.MainMenuActivityState;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import coral.poker.Screens;

import static org.junit.Assert.assertTrue;

/**
 * Test support for the game-manager tests: signs in from the program's start, opens a lobby the
 * way the main menu does and waits for the program's work from other threads.
 */
public final class GameTables {

    private GameTables() {
    }

    /** From the program's start: signs in as demo and returns the session's games manager. */
    public static GamesManager signIn() throws InterruptedException {
        Activity menu = Screens.login("demo", "demo123");
        assertTrue("main menu not reached", ActivityStateStack.getTopState() instanceof MainMenuActivityState);
        return app().sessionState().gameManager();
    }

    public static AppContext app() {
        return BaseApplicationController.instance().appContext();
    }

    /** Opens a lobby through the main menu and waits until it lists an entry that passes the test. */
    @SuppressWarnings("unchecked")
    public static <T> T lobbyEntry(AppConsts.GameMode mode, PokerGameMoneyType money, Predicate<T> which)
            throws InterruptedException {
        if (!(ActivityStateStack.getTopState() instanceof MainMenuActivityState)) {
            ActivityStateStack.popToStateClass(ActivityStateStack.getTopState(),
                    com.zenrino.core.ui.factory.BaseActivityStateFactory.stateForBaseClass(MainMenuActivityState.class), null);
            waitFor(5000, () -> ActivityStateStack.getTopState() instanceof MainMenuActivityState);
        }
        ((MainMenuActivityState) ActivityStateStack.getTopState()).switchLobby(mode, money, null);
        Object[] found = new Object[1];
        waitFor(30000, () -> {
            Object top = ActivityStateStack.getTopState();
            if (!(top instanceof LobbyBaseActivityState) || ((LobbyBaseActivityState) top).getLobbyViewState() == null) {
                return false;
            }
            for (Object e : (List<Object>) ((LobbyBaseActivityState) top).getLobbyViewState().getFilteredLobbyEntries()) {
                if (which.test((T) e)) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /**
     * The cash lobby's row of one of the stand-in's tables, as the lobby converter makes it from
     * the lobby feed (Avon 101, Bristol 102, Cardiff 103; club table 104).
     */
    public static com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry ringLobbyRow(int tableId) {
        messages.LobbyRingTable row;
        switch (tableId) {
            case 101:
                row = new messages.LobbyRingTable(101, 101, "Avon", 0, 1, 0, 6, 5, 10, 0, 200, 1000, "EUR", 2, 0, 80,
                        false, false, false, 0, 0, null);
                break;
            case 102:
                row = new messages.LobbyRingTable(102, 102, "Bristol", 0, 1, 0, 6, 10, 25, 0, 500, 2500, "EUR", 2, 0, 200,
                        false, false, false, 0, 0, null);
                break;
            case 103:
                row = new messages.LobbyRingTable(103, 103, "Cardiff", 0, 1, 0, 9, 25, 50, 0, 1000, 5000, "EUR", 2, 0, 400,
                        false, false, false, 0, 0, null);
                break;
            default:
                row = new messages.LobbyRingTable(104, 104, "Home club table", 0, 1, 0, 6, 5, 10, 0, 200, 1000, "EUR", 2, 0,
                        80, false, false, true, 0, 7, "Home club");
                return com.zenrino.lobby.data.pg.LobbyConverterUtils.toHomeGameEntry(row, PokerGameMoneyType.REAL);
        }
        return com.zenrino.lobby.data.pg.LobbyConverterUtils.toRingEntry(row, PokerGameMoneyType.REAL);
    }

    /**
     * Quits the entries a test left open, so their timers do not outlive the test's program.
     */
    public static void quitAll() {
        if (app() == null || app().sessionState() == null || app().sessionState().gameManager() == null) {
            return;
        }
        GamesManager games = app().sessionState().gameManager();
        for (IGameTableEntry e : new java.util.ArrayList<>(games.gameTables)) {
            games.quitGameEntry(e.getUniqueId());
        }
    }

    /** Runs the main looper and the activities the program opens until the condition holds. */
    public static void waitFor(long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        assertTrue("condition not reached in " + timeoutMs + " ms", Screens.waitFor(timeoutMs, condition));
    }
}
