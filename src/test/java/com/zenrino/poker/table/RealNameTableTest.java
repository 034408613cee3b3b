package com.zenrino.poker.table;

import android.app.Activity;
import android.view.View;

import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stand-in's real-name cash table (Bristol, the lobby's third tile; its players deal while watched). */
@RunWith(RobolectricTestRunner.class)
public class RealNameTableTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

    @After
    public void closeSession() {
        // entries left open keep their timers, which would reach the next test's program
        com.zenrino.poker.manager.GameTables.quitAll();
        TableScreens.closeSession();
    }

    private static boolean handRunning(Activity table) {
        for (View c : TableScreens.find(table.getWindow().getDecorView(), PlayerPlateOpponentBackCardView.class)) {
            if (c.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void joiningDuringAHandAsksTheRealNamesAndThePlatesShowThem() throws Exception {
        // the stand-in's players think 5 s (real time): the hand seen running is still on when the buy-in reaches it
        standIns.gameServer.getState().getSettings().botDelayMs = 5000;
        standIns.gameServer.getState().getSettings().nextHandDelayMs = 300;
        Activity table = TableScreens.openCashTableAt(2);
        assertTrue(texts(table.getWindow().getDecorView()).contains("Dax2"));

        // sit down while the stand-in's players are in a hand: the table status names the hand
        assertTrue("no hand", waitFor(10000, () -> handRunning(table)));
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();

        assertTrue(texts(table.getWindow().getDecorView()).toString(),
                waitFor(20000, () -> texts(table.getWindow().getDecorView()).contains("Dax Reed")));
        assertTrue(texts(table.getWindow().getDecorView()).contains("Esme Lowe"));
        assertFalse(texts(table.getWindow().getDecorView()).contains("Dax2"));
    }
}
