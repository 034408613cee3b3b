package com.zenrino.auth;

import android.app.Activity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;
import com.zenrino.app.*;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.ui.state.*;
import com.zenrino.core.ui.state.ActivityStateStack;

@RunWith(RobolectricTestRunner.class)
public class ScratchTAuthTest {
    @Rule public final StandIns standIns = new StandIns();

    @Test
    public void scratch() throws Exception {
        Activity login = Screens.launchApp();
        String sso = standIns.signIn.issueSso("player1");
        LoginFlowTest.appContext().appState().setPendingExternalLogin(new AuthUserProfile("player1", sso));
        ((WhiteLabelLoginActivityState) LoginFlowTest.top()).onExternalLoginDataReceived();
        System.out.println("SCR canRestore " + WhiteLabelAuthStateMachine.canRestoreSession(LoginFlowTest.appContext()) + " " + LoginFlowTest.appContext().appSettings().connectionSettings());
        LoginFlowTest.waitFor(() -> false);
        System.out.println("SCR requests " + standIns.signIn.requests() + " top " + LoginFlowTest.top() + " " + LoginFlowTest.shownTexts());
    }
}
