package com.zenrino.poker.table;

import android.app.Activity;

import com.lib.sprite.DisplayObject;
import com.lib.sprite.ui.SpriteView;
import com.zenrino.poker.table.ui.bigtable.portrait.PortBigTableViewContainer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.lib.sprite.ui.SpriteViewTest.children;
import static com.lib.sprite.ui.SpriteViewTest.field;
import static com.lib.sprite.ui.SpriteViewTest.find;
import static com.lib.sprite.ui.SpriteViewTest.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "you win" sprite of the portrait table, from the program's start to the animation's end callback. */
@RunWith(RobolectricTestRunner.class)
public class YouWinAnimationTest {

    private static final String YOU_WIN = "other/you_win/text/youwin";
    private static final String[] FOLDING = {"stubs.gameserver.botsFold", "true", "stubs.gameserver.botDelayMs", "100"};

    @Rule
    public final StandIns standIns = new StandIns();

    /** The stand-in's players fold when they are to act, so that the player wins the pot. */
    @BeforeClass
    public static void foldingPlayers() {
        TableScreens.plainTables();
        for (int i = 0; i < FOLDING.length; i += 2) {
            System.setProperty(FOLDING[i], FOLDING[i + 1]);
        }
    }

    @AfterClass
    public static void usualPlayers() {
        for (int i = 0; i < FOLDING.length; i += 2) {
            System.clearProperty(FOLDING[i]);
        }
    }

    @After
    public void closeSession() {
        TableScreens.closeSession();
    }

    @Test
    public void winningAPotPlaysTheYouWinSpriteToItsLastFrameAndItsEndCallbackFinishesIt() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        SpriteView back = table.findViewById(R.id.sprite_sheet_animations_back);
        // check or call on each turn until the player wins a pot
        assertTrue("the player won no pot", TableScreens.waitFor(20000, () -> {
            ShowdownTest.checkOrCall(table);
            return find(back, YOU_WIN) != null;
        }));
        DisplayObject youWin = find(back, YOU_WIN);
        PortBigTableViewContainer container = TableScreens.find(table.getWindow().getDecorView(), PortBigTableViewContainer.class).get(0);
        assertTrue((Boolean) field(container, PortBigTableViewContainer.class, "mIsYouWonTextAnimationIsInProgress"));
        int first = frame(youWin);

        Screens.play(Duration.ofMillis(300));
        assertTrue(first + " -> " + frame(youWin), frame(youWin) > first);
        // 80 images at 30 a second: after three seconds the last one has been shown and the sprite has ended
        Screens.play(Duration.ofSeconds(3));
        assertEquals(79, frame(youWin));
        assertFalse(children(back).contains(youWin));
        assertFalse((Boolean) field(container, PortBigTableViewContainer.class, "mIsYouWonTextAnimationIsInProgress"));
    }
}
