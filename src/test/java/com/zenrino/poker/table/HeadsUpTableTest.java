package com.zenrino.poker.table;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stand-in's heads-up cash table (Exmoor, two seats: the lobby's second tile) from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class HeadsUpTableTest {

    /** The heads-up table's row in the cash lobby (stakes ascending; Avon first). */
    static final int HEADS_UP_ROW = 1;
    static final int HEADS_UP_TABLE = 108;

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        // entries left open keep their timers, which would reach the next test's program
        com.zenrino.poker.manager.GameTables.quitAll();
        TableScreens.closeSession();
    }

    @Test
    public void playAnotherTableWithTheOpponentSendsTheChoiceAndTheToggleFollowsTheServer() throws Exception {
        Activity table = TableScreens.openCashTableAt(HEADS_UP_ROW);
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();

        // the server names the opponent once the hand is dealt; the offer folds to its icon
        assertTrue("no offer", waitFor(15000, () -> shown(table.findViewById(R.id.btn_koth))));
        table.findViewById(R.id.btn_koth).performClick();
        assertTrue(texts(table.findViewById(R.id.options_koth)).toString(),
                texts(table.findViewById(R.id.options_koth)).stream().anyMatch(t -> t.contains("Ada8")));
        View plus = table.findViewById(R.id.koth_add_btn);
        assertFalse(plus.isSelected());
        plus.performClick();

        assertTrue(waitFor(5000, () -> standIns.gameServer.getState().huPairSelected("demo", HEADS_UP_TABLE)));
        assertTrue(plus.isSelected());
        // and off again, once the server's answer has reached the view (a tap in between is dropped)
        waitFor(1000, () -> false);
        plus.performClick();
        assertTrue(waitFor(5000, () -> !standIns.gameServer.getState().huPairSelected("demo", HEADS_UP_TABLE)));
        assertFalse(plus.isSelected());
    }

    @Test
    public void playAnotherTableIsAskedForWithExactlyTheMinimumBuyInLeft() throws Exception {
        // €12: the €10 buy-in leaves exactly the table's €2 minimum, enough for another table
        standIns.gameServer.getState().getSettings().startRealBalance = 1200;
        Activity table = TableScreens.openCashTableAt(HEADS_UP_ROW);
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        assertTrue("no offer", waitFor(15000, () -> shown(table.findViewById(R.id.btn_koth))));
        Screens.tap(table, table.findViewById(R.id.btn_koth));
        Screens.tap(table, table.findViewById(R.id.koth_add_btn));
        assertTrue(texts(table.getWindow().getDecorView()).toString(),
                waitFor(5000, () -> standIns.gameServer.getState().huPairSelected("demo", HEADS_UP_TABLE)));
    }
}
