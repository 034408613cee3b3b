package com.zenrino.lobby;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrino.core.ui.state.ActivityStateStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ScratchTLobbyTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void scratch() throws Exception {
        for (int i = 0; i < 5; i++) {
            Activity menu = i == 0 ? Screens.login("demo", "demo123") : Screens.follow();
            System.out.println("MENU " + menu);
            RecyclerView tiles = menu.findViewById(R.id.main_lobby_rv);
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            Thread.sleep(1500);
            Activity lobby = Screens.followFor(3000, Activity.class);
            Thread.sleep(1500);
            lobby = Screens.follow();
            System.out.println("TILE " + i + " -> " + lobby + " state " + ActivityStateStack.getTopState());
            System.out.println("TEXTS " + Screens.texts(lobby));
            lobby.onBackPressed();
            Screens.follow();
        }
    }
}
