package com.zenrino.components;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.GameServerSessionTest;
import com.zenrino.context.AppContext;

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
    public void counts() throws Exception {
        Screens.login("demo", "demo123");
        AppContext app = BaseApplicationController.instance().appContext();
        try {
            GameServerSessionTest.waitFor(4000, () -> app.sessionState().backendDataState().getPlayerCountOnServer() > 0);
        } finally {
            System.out.println("DBG counts " + app.sessionState().backendDataState().getPlayerCountOnServer() + " " + app.sessionState().backendDataState().getTableCountOnServer());
            new GameServerSessionTest().closeSession();
        }
    }
}
