package com.zenrino.poker.table;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ExploreTableTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void explore() throws Exception {
        Activity table = TableScreens.openCashTable();
        System.out.println("XX state " + TableScreens.topState() + " texts " + TableScreens.texts(table.getWindow().getDecorView()));
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        TableScreens.waitForTurn(table);
        System.out.println("XX turn " + TableScreens.texts(table.getWindow().getDecorView()));
        View raise = table.findViewById(R.id.ptm_table_action_btn_bet);
        raise.performClick();
        TableScreens.waitFor(300, () -> false);
        View bar = table.findViewById(R.id.popup_raise_bar);
        System.out.println("XX raisebar shown " + TableScreens.shown(bar) + " " + TableScreens.texts(bar));
        com.zenrino.ui.view.RaiseBar rb = table.findViewById(R.id.raise_bar);
        System.out.println("XX rb " + rb.sliderRangeMin + " " + rb.sliderRangeMax + " " + rb.sliderRangeStep + " h=" + rb.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        rb.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 0, 0));
        rb.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 0, 0));
        System.out.println("XX after drag " + TableScreens.texts(bar));
        table.findViewById(R.id.player_avatar_img).performClick();
        for (int i = 0; i < 20; i++) {
            TableScreens.waitFor(1000, () -> false);
            System.out.println("XX t" + i + " " + TableScreens.texts(table.getWindow().getDecorView()));
            View fold = table.findViewById(R.id.ptm_table_action_btn_check);
            if (TableScreens.shown(fold)) fold.performClick();
        }
    }
}
