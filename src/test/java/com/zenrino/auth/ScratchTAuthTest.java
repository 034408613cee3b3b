package com.zenrino.auth;

import android.app.Activity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import coral.poker.Screens;

@RunWith(RobolectricTestRunner.class)
public class ScratchTAuthTest {
    @Rule public final LoginStandIns standIns = new LoginStandIns();

    @Test
    public void scratch() throws Exception {
        Activity login = standIns.launch();
        standIns.gameServer.stop();
        long t0 = System.currentTimeMillis();
        LoginStandIns.typeAndLogin(login, "demo", "demo123");
        for (int i = 0; i < 12; i++) {
            long end = System.currentTimeMillis() + 10000;
            LoginStandIns.waitFor(() -> System.currentTimeMillis() > end);
            System.out.println("SCR " + (System.currentTimeMillis() - t0) + " " + LoginStandIns.shownTexts());
            if (LoginStandIns.shownTexts().toString().contains("failed")) break;
        }
    }
}
