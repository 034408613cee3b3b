/*
 * Registers tournament-style games from a real sign-in and follows each to its table entry.
 * lobbyEntry opens the wanted lobby through the main menu and picks a listed entry; the
 * registration is started either by the lobby's click handler or by the registration helper;
 * pressRegister then finds and presses the dialog's Register button. Each test waits for the games
 * manager to hold one entry whose unique id and peer id come from the assigned instance or
 * tournament. A third test registers twice through the tournaments manager and reads the refusal's
 * message. Results arrive from other threads, so every check goes through waitFor.
 */
package com.zenrino.poker.sngjp.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.manager.GameTables;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.pg.session.TournamentRegistrationHelper;
import com.zenrino.poker.pg.session.TournamentsManager;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.BaseActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.manager.GameTables.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * SPINS / TOURNAMENT TABLE from the program's start: a spins game registered from the spins lobby
 * and a sit & go registered through the registration helper each get their entry, which joins the
 * table the stand-in game server assigns.
 */
@RunWith(RobolectricTestRunner.class)
public class SngJpGameTableEntryTest {

    /**
     * Its game server is read for the demo player's real balance.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Quits entries left open so their timers do not reach the next test.
     */
    @After
    public void quitTables() {
        GameTables.quitAll();
    }

    /**
     * Depth-first search in child order: returns the first shown TextView whose text equals the
     * string, or null if none does; contentEquals compares any CharSequence by content.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the registration dialog's Register button on the top screen. */
    private static void pressRegister() throws InterruptedException {
        // One-element array so the polling lambda can hand the button out.
        View[] button = new View[1];
        // Each poll reads the top activity again; a null top counts as not found. If nothing is
        // found in 20 s, waitFor fails the test before the click below.
        waitFor(20000, () -> {
            Activity top = Screens.follow();
            button[0] = top == null ? null : withText(top.getWindow().getDecorView(), "Register");
            return button[0] != null;
        });
        button[0].performClick();
    }

    @Test
    public void aSpinsGameFromTheLobbyIsRegisteredAndJoinsItsTable() throws Exception {
        GamesManager games = GameTables.signIn();
        // Balance before registering, to check the exact buy-in charge later.
        long start = standIns.gameServer.getState().realBalance("demo");
        // The predicate accepts anything, so the first listed spins entry is used.
        PGSngJpLobbyEntry spins = GameTables.lobbyEntry(AppConsts.GameMode.SNG_JP, PokerGameMoneyType.REAL,
                (PGSngJpLobbyEntry e) -> true);
        LobbyBaseActivityState lobby = (LobbyBaseActivityState) ActivityStateStack.getTopState();

        // Goes through the lobby's own click handler with that entry, which leads to the dialog
        // pressRegister waits for.
        lobby.getLobbyViewState().onLobbyItemClick(0, spins);
        pressRegister();

        // the stand-in registered the player in a spins instance: its entry joins that table
        waitFor(20000, () -> games.gameTables.size() == 1);
        SngJpGameTableEntry entry = (SngJpGameTableEntry) games.gameTables.get(0);
        // The entry's unique id is derived from its instance id, which must be positive.
        assertEquals(GamesManager.buildUniqueSngJPGameId(entry.getSngJpInstanceId()), entry.getUniqueId());
        assertTrue(entry.getSngJpInstanceId() > 0);
        // The demo balance drops by exactly the entry's buy-in.
        assertEquals(start - spins.getBuyIn(), standIns.gameServer.getState().realBalance("demo"));
        waitFor(20000, () -> entry.getActiveState() instanceof SngJpGameJoinedState);
        // Once joined, the entry's messages are addressed to its instance id as peer.
        assertEquals(entry.getSngJpInstanceId().intValue(), entry.getBaseMessageHandlerList().getPeerId());
        // The lookup by instance id returns the very same object, so identity is checked rather
        // than equality.
        assertTrue(games.getSngJpTournamentGameEntry(entry.getSngJpInstanceId()) == entry);
    }

    @Test
    public void aSitAndGoRegistrationMovesItsEntryToTheAssignedTable() throws Exception {
        GamesManager games = GameTables.signIn();
        PGMtctLobbyEntry sitAndGo = GameTables.lobbyEntry(AppConsts.GameMode.SIT_AND_GO, PokerGameMoneyType.REAL,
                (PGMtctLobbyEntry e) -> e.getMtctId() == 501);
        BaseActivityState lobby = (BaseActivityState) ActivityStateStack.getTopState();
        // Written by the helper's callback; null means no answer yet.
        TournamentRegistrationHelper.Result[] outcome = new TournamentRegistrationHelper.Result[1];

        // what the tournament details' register button starts
        TournamentRegistrationHelper.forMtct(GameTables.app(), lobby, sitAndGo,
                (helper, result, instanceId, tableId) -> outcome[0] = result).start();
        pressRegister();

        // The callback and the new entry arrive on separate paths, so both are waited for
        // together.
        waitFor(20000, () -> outcome[0] != null && games.gameTables.size() == 1);
        assertEquals(TournamentRegistrationHelper.Result.SUCCESS, outcome[0]);
        // The entry is found by tournament id 501, and its unique id is built from that id.
        IGameTableEntry entry = games.getMtctTournamentGameEntry(501);
        assertNotNull(entry);
        assertTrue(entry instanceof MtctSngGameTableEntry);
        assertEquals(GamesManager.buildUniqueMtctGameId(501), entry.getUniqueId());
        // The handler list can be null before the table is joined; a positive peer id shows it has
        // one.
        waitFor(20000, () -> entry.getBaseMessageHandlerList() != null
                && entry.getBaseMessageHandlerList().getPeerId() > 0);

        // quitting the tournament table removes its entry
        games.quitGameEntry(entry.getUniqueId());
        // Quitting empties the list and the lookup by 501 no longer finds anything.
        assertTrue(games.gameTables.isEmpty());
        assertEquals(null, games.getMtctTournamentGameEntry(501));
    }

    @Test
    public void aRefusedRegistrationReportsTheBuilderText() throws Exception {
        GameTables.signIn();
        PGMtctLobbyEntry major = GameTables.lobbyEntry(AppConsts.GameMode.TOURNAMENTS, PokerGameMoneyType.REAL,
                (PGMtctLobbyEntry e) -> e.getMtctId() == 401);
        // Registration goes through the tournaments manager directly, with no dialog or table
        // involved.
        TournamentsManager tournaments = GameTables.app().sessionState().tournamentsManager();
        // Slot 0 records the first answer and slot 1 the second; null means that answer has not
        // come yet.
        Boolean[] success = new Boolean[2];
        PGMtctResponseErrorMessageBuilder.MessageBundle[] bundle = new PGMtctResponseErrorMessageBuilder.MessageBundle[1];

        // the registration the register dialog sends, twice: the stand-in refuses the second without a text
        tournaments.registerForTournament(major, null, MtctBuyInType.CASH, major.getBuyIn(), null,
                (ref, id, ok, messages) -> success[0] = ok);
        waitFor(20000, () -> success[0] != null);
        assertTrue(success[0]);
        tournaments.registerForTournament(major, null, MtctBuyInType.CASH, major.getBuyIn(), null,
                (ref, id, ok, messages) -> {
                    bundle[0] = messages;
                    success[1] = ok;
                });
        waitFor(20000, () -> success[1] != null);
        assertFalse(success[1]);
        // The refusal's message equals the resource text the error builder uses for an existing
        // registration.
        assertEquals(ResourcesManager.getString(RR_basepokerapp.string.join_mtt_already_regsitered_err), bundle[0].errorMessage);
    }
}
