package com.zenrino.config;

import com.zenrino.app.BaseApplicationController;

import android.app.Activity;
import android.widget.EditText;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.poker.droid.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import stubs.gameserver.StubGameServer;
import stubs.posapi.PosApiStubServer;

// core-b scratch check of the start path (temporary)
@RunWith(RobolectricTestRunner.class)
public class CoreBScratchTest {
    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubGameServer gs = new StubGameServer(0);
        PosApiStubServer pos = new PosApiStubServer(0);
        gs.start();
        pos.start();
        try {
            AppContext ctx = BaseApplicationController.instance().appContext();
            PokerAppConfig cfg;
            Activity a = Screens.followFor(8000, com.zenrino.ui.container.WhiteLabelLoginActivityContainer.class);
            System.out.println("CB top=" + a); cfg = ctx.appConfig(); cfg.pgBackendPort = String.valueOf(gs.getPort()); cfg.setValidPosApiUrl("http://127.0.0.1:" + pos.getPort());
            ((EditText) a.findViewById(R.id.login_name_field)).setText("demo");
            ((EditText) a.findViewById(R.id.login_password_field)).setText("demo123");
            a.findViewById(R.id.login_login_button).performClick();
            Activity b = null;
            for (int i = 0; i < 150; i++) {
                Thread.sleep(100);
                b = Screens.follow();
                if (b != a) break;
            }
            Thread.sleep(1500);
            b = Screens.followFor(1000, Activity.class);
            System.out.println("CB top2=" + b);
            if (b != null) System.out.println("CB texts2=" + Screens.texts(b));
            if (ctx.sessionState() != null && ctx.sessionState().serverUserProfile() == null) {
                final boolean[] done = new boolean[1];
                com.zenrino.pgbackend.impl.PGPokerBackend.connect(ctx, cfg, "demo", ctx.sessionState().getAuthUserProfile().getSso(),
                        new com.zenrino.pgbackend.impl.PGPokerBackend.Listener() {
                            public void onBackendLoggedIn(com.zenrino.pgbackend.impl.PGPokerBackend backend) { done[0] = true; System.out.println("CB loggedin"); }
                            public void onBackendLoginFailed(com.zenrino.pgbackend.impl.PGPokerBackend backend, int code, String m) { done[0] = true; System.out.println("CB failed " + code + " " + m); }
                        });
                for (int i = 0; i < 150 && !done[0]; i++) { Thread.sleep(100); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); }
                for (int i = 0; i < 20; i++) { Thread.sleep(100); Screens.follow(); }
            }
            if (ctx.sessionState() != null) {
                System.out.println("CB profile=" + ctx.sessionState().serverUserProfile());
                for (String n : new String[]{"PGCommonSessionMessagesHandlerComponent", "PGCommonUserMessagesHandlerComponent",
                        "PGUserBalanceHandlerComponent", "PGRewardSurfacingComponent", "RCPUMessageHandlerComponent",
                        "PlayerGameSessionDataMessagesHandler", "PGTableTourneyTabInfoHelperComponent"}) {
                    IComponent c = ctx.sessionState().componentManager().getComponent(n);
                    System.out.println("CB comp " + n + "=" + (c != null));
                }
                System.out.println("CB balance=" + ctx.sessionState().backendDataState().getRealMoneyBalance()
                        + " clubs=" + ctx.sessionState().backendDataState().getClubDetailsMap().keySet()
                        + " settings=" + ctx.sessionState().userSettings().getUserId());
            }
            System.out.println("CB tz=" + ctx.sessionState().backendDataState().getServerTZ() + " lastLogin=" + ctx.sessionState().backendDataState().getLastLoginTime()
                + " rs=" + ctx.sessionState().getRewardSurfacingEnabledStatus() + " players=" + ctx.sessionState().backendDataState().getPlayerCountOnServer());
            System.out.println("CB saved=" + ctx.appSettings().connectionSettings().getUserName());
        } finally {
            gs.stop();
            pos.stop();
        }
    }
}
