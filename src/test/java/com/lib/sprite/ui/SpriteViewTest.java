package com.lib.sprite.ui;

import android.app.Activity;
import android.view.View;

import com.lib.sprite.FPSTextureView;
import com.zenrino.poker.table.TableScreens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import coral.poker.R;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The table's sprite animations from the program's start: the pot winner's "you won" effect. */
@RunWith(RobolectricTestRunner.class)
public class SpriteViewTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        TableScreens.closeSession();
    }

    static final java.util.Set<String> SEEN = new java.util.HashSet<>();

    @Test
    public void potWinnersEffectPlaysItsFramesAndEndsByItself() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        SpriteView back = table.findViewById(R.id.sprite_sheet_animations_back);
        // check through the hand; at the showdown the winner's plate gets its sprite effect
        boolean found = TableScreens.waitFor(30000, () -> {
            View check = table.findViewById(R.id.ptm_table_action_btn_check);
            if (TableScreens.shown(check)) {
                check.performClick();
            }
            for (SpriteView sv : new SpriteView[]{back, table.findViewById(R.id.sprite_sheet_animations_front)}) {
                for (Object c : children(sv)) {
                    try {
                        Field d = com.lib.sprite.DisplayObject.class.getDeclaredField("mDrawer");
                        d.setAccessible(true);
                        Field n = com.lib.sprite.drawer.SpriteSheetDrawer.class.getDeclaredField("mSpriteName");
                        n.setAccessible(true);
                        SEEN.add(sv.getId() + ":" + n.get(d.get(c)));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return effect(back) != null;
        });
        System.out.println("XX seen " + SEEN);
        assertTrue("no sprite at the pot award", found);
        Object effect = effect(back);

        // 150 frames at one frame a tick (33 ms): still running after a second, gone after six
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(children(back).contains(effect));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(-1, children(back).indexOf(effect));
    }

    /** The winner's "you won" effect among the sprite view's running animations, or null. */
    private static Object effect(FPSTextureView view) {
        try {
            Field drawer = com.lib.sprite.DisplayObject.class.getDeclaredField("mDrawer");
            drawer.setAccessible(true);
            Field name = com.lib.sprite.drawer.SpriteSheetDrawer.class.getDeclaredField("mSpriteName");
            name.setAccessible(true);
            for (Object child : children(view)) {
                if ("other/you_win/blast/plate_eff".equals(name.get(drawer.get(child)))) {
                    return child;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> children(FPSTextureView view) {
        try {
            Field f = FPSTextureView.class.getDeclaredField("mChildren");
            f.setAccessible(true);
            return (List<Object>) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
