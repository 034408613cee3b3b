/*
 * Opens a cash table with the StandIns servers and checks the rewards panel behind the table's
 * rewards icon. The first test checks that the panel lists the challenges and folds away on a
 * second tap. The second test checks that a finished challenge offers CLAIM and that claiming
 * raises the user's diamonds at the game server. To make five hands finish within the wait, that
 * test speeds up the bots and the hand timing, and it checks at each turn. withText looks up a
 * visible text view by its trimmed text.
 */
package com.zenrino.poker.ui.rewardsurfacing;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.table.TableScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rewards on the table from the program's start: the stand-in's challenges in the table's panel. */
@RunWith(RobolectricTestRunner.class)
public class RewardSurfacingTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

    @After
    public void closeSession() {
        TableScreens.closeSession();
    }

    @Test
    public void theStandInsChallengesShowOnTheTableFromTheRewardsIcon() throws Exception {
        Activity table = TableScreens.openCashTable();
        // The icon may appear only after the table opens, so it is polled for up to ten seconds.
        assertTrue("no rewards icon", TableScreens.waitFor(10000, () -> shown(table.findViewById(R.id.ptm_mini_table_rewards))));
        table.findViewById(R.id.ptm_mini_table_rewards).performClick();
        Screens.follow();
        ViewPager pager = table.findViewById(R.id.viewpager_rewards);
        assertTrue(shown(pager));
        // The pager holds two pages, and only its first child is inspected.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        List<String> texts = TableScreens.texts(page);
        
        assertTrue(texts.toString(), texts.contains("Play 5 hands") && texts.contains("START"));

        // a second tap folds the panel away
        table.findViewById(R.id.ptm_mini_table_rewards).performClick();
        assertTrue(!shown(pager));
    }

    @Test
    public void aCompletedChallengeShowsClaimAndClaimingCreditsItsReward() throws Exception {
        // Bots fold after 100 ms and the next hand starts after 300 ms, which lets hands end
        // quickly.
        standIns.gameServer.getState().getSettings().botsFold = true;
        standIns.gameServer.getState().getSettings().botDelayMs = 100;
        standIns.gameServer.getState().getSettings().nextHandDelayMs = 300;
        Activity table = TableScreens.openCashTable();
        assertTrue("no rewards icon", TableScreens.waitFor(10000, () -> shown(table.findViewById(R.id.ptm_mini_table_rewards))));
        table.findViewById(R.id.ptm_mini_table_rewards).performClick();
        ViewPager pager = table.findViewById(R.id.viewpager_rewards);
        assertTrue(TableScreens.texts(pager).toString(), TableScreens.waitFor(5000, () -> withText(pager, "START") != null));
        // START begins the challenge, and the buy-in button then seats the player.
        withText(pager, "START").performClick();
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();

        // five hands played (the others fold to the player): "Play 5 hands" is completed
        assertTrue(TableScreens.texts(pager).toString(), TableScreens.waitFor(90000, () -> {
            if (shown(table.findViewById(R.id.ptm_table_action_btn_fold))) {
                table.findViewById(R.id.ptm_table_action_btn_check).performClick();
            }
            return withText(pager, "CLAIM") != null;
        }));
        // The diamond count is taken before the claim so that the reward can be checked as a
        // difference.
        long diamonds = standIns.gameServer.getState().diamonds("demo");

        withText(pager, "CLAIM").performClick();

        // The claim must add exactly ten diamonds; for example, 40 before the claim must become
        // 50.
        assertTrue(TableScreens.waitFor(5000, () -> standIns.gameServer.getState().diamonds("demo") == diamonds + 10));
    }

    /**
     * Returns the first TextView under root whose own visibility is VISIBLE and whose trimmed text
     * equals text, or null when there is none.
     */
    private static View withText(View root, String text) {
        for (TextView t : TableScreens.find(root, TextView.class)) {
            if (t.getVisibility() == View.VISIBLE && text.equals(t.getText().toString().trim())) {
                return t;
            }
        }
        return null;
    }
}
