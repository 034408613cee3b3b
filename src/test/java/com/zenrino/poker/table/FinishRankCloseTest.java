package com.zenrino.poker.table;

import android.app.Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * FINISH RANK, the cancel branch: closing the winner dialog ends the spins without a new buy-in. A class of
 * its own, so that it starts in a JVM of its own like every test class (the program's state is static).
 */
@RunWith(RobolectricTestRunner.class)
public class FinishRankCloseTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

    @After
    public void closeSession() {
        com.zenrino.poker.manager.GameTables.quitAll();
        TableScreens.closeSession();
    }

    @Test
    public void closingTheWinnerDialogEndsTheSpinsWithoutBuyingInAgain() throws Exception {
        standIns.gameServer.getState().getSettings().botDelayMs = 100;
        standIns.gameServer.getState().getSettings().nextHandDelayMs = 300;
        Activity table = FinishRankTest.spinsTable();
        FinishRankTest.playAllInToTheEnd(table);
        long balance = standIns.gameServer.getState().realBalance("demo");

        table.findViewById(R.id.ptm_winner_dialog_close_iv).performClick();

        assertTrue(waitFor(5000, () -> TableScreens.games().gameTables.isEmpty()));
        assertFalse(waitFor(1000, () -> standIns.gameServer.getState().realBalance("demo") != balance));
    }
}
