package com.zenrino.components;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ScratchTProtocolTest {
    @Rule public final StandIns standIns = new StandIns();

    @Test
    public void dump() throws Exception {
        long t0 = System.currentTimeMillis();
        Activity a = Screens.login("demo", "demo123");
        System.out.println("SCRATCH login took " + (System.currentTimeMillis() - t0) + " " + a);
        Screens.followFor(1500, a.getClass());
        Thread.sleep(500);
        a = Screens.follow();
        System.out.println("SCRATCH texts " + Screens.texts(a));
        dump(a.getWindow().getDecorView(), "");
        System.out.println("SCRATCH components " + com.zenrino.app.BaseApplicationController.instance().appContext().sessionState().componentManager());
    }

    private void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        if (v.isClickable() || v instanceof android.widget.TextView)
            System.out.println("SCRATCH " + ind + v.getClass().getSimpleName() + " " + id + (v.isClickable() ? " CLICK" : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
