/*
 * Checks on a cash table that the opponent spotlight sprite, once it appears on the back sprite
 * view, changes frame as the main looper runs. The test checks on each turn until a child with the
 * spotlight name appears, notes its frame, plays 300 ms and compares. The static helpers reach
 * private state by reflection: children reads the view's mChildren, find and frame follow each
 * child's mDrawer to its mSpriteName or mSpriteSheet, and field does each single read.
 */
package com.lib.sprite.ui;

import android.app.Activity;
import android.view.View;

import com.lib.sprite.DisplayObject;
import com.lib.sprite.FPSTextureView;
import com.lib.sprite.drawer.SpriteSheetDrawer;
import com.lib.sprite.spritesheet.SpriteSheet;
import com.zenrino.poker.table.TableScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertTrue;

/** The table's sprite animations from the program's start: the spotlight on the opponent to act. */
@RunWith(RobolectricTestRunner.class)
public class SpriteViewTest {

    /**
     * Compared with the drawer's mSpriteName field, so it must match that value exactly.
     */
    private static final String SPOTLIGHT = "other/spotlight/opponent/spotlight_opponent";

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
    public void opponentsSpotlightPlaysItsFramesOnTheMainLooper() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        SpriteView back = table.findViewById(R.id.sprite_sheet_animations_back);
        // the spotlight lasts as long as the player thinks (real time): long enough to see it move on
        standIns.gameServer.getState().getSettings().botDelayMs = 3000;
        // check or call on each turn until a stand-in player to act gets the spotlight
        assertTrue("no spotlight", TableScreens.waitFor(30000, () -> {
            // waitFor polls this repeatedly; clicking check only while its button is shown moves
            // the hand on until another player is to act.
            View check = table.findViewById(R.id.ptm_table_action_btn_check);
            if (TableScreens.shown(check)) {
                check.performClick();
            }
            return find(back, SPOTLIGHT) != null;
        }));
        DisplayObject spotlight = find(back, SPOTLIGHT);
        int first = frame(spotlight);

        // the frames advance on the main looper's ticks while the player thinks
        Screens.play(Duration.ofMillis(300));
        // The same object is still attached, so the changed frame belongs to this one sprite.
        assertTrue(children(back).contains(spotlight));
        assertTrue(first + " -> " + frame(spotlight), frame(spotlight) != first);
    }

    public static DisplayObject find(FPSTextureView view, String sprite) {
        for (DisplayObject child : children(view)) {
            // Two reads: the child's mDrawer, then that drawer's mSpriteName. The first child
            // whose name matches is returned, and null means no child matched.
            if (sprite.equals(field(field(child, DisplayObject.class, "mDrawer"), SpriteSheetDrawer.class, "mSpriteName"))) {
                return child;
            }
        }
        return null;
    }

    public static int frame(DisplayObject sprite) {
        Object drawer = field(sprite, DisplayObject.class, "mDrawer");
        return ((SpriteSheet) field(drawer, SpriteSheetDrawer.class, "mSpriteSheet")).currentFrame;
    }

    @SuppressWarnings("unchecked")
    public static List<DisplayObject> children(FPSTextureView view) {
        return (List<DisplayObject>) field(view, FPSTextureView.class, "mChildren");
    }

    /**
     * getDeclaredField sees only fields declared on cls itself, not inherited ones, so callers
     * name the declaring class; the checked reflection failures come back as
     * IllegalStateException.
     */
    public static Object field(Object o, Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
