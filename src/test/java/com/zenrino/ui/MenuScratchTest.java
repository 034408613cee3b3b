package com.zenrino.ui;

import android.app.Activity;
import android.widget.ListView;

import com.zenrino.core.ui.state.ActivityStateStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MenuScratchTest {
    @Rule public final StandIns standIns = new StandIns();

    @Test
    public void look() throws Exception {
        Activity a = Screens.login("demo", "demo123");
        System.out.println("TOP " + a + " state " + ActivityStateStack.getTopState());
        for (int i = 0; i < 20; i++) { Thread.sleep(100); Screens.follow(); }
        System.out.println("TEXTS " + Screens.texts(a));
        ListView drawer = a.findViewById(coral.poker.R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) System.out.println("  DRAWER " + drawer.getAdapter().getItem(i));
    }
}
