/*
 * Checks the main menu on a large landscape screen, as the @Config qualifiers select. Each test
 * logs in through menu(), which also asserts that the tablet menu container opened, then taps or
 * clicks controls and calls Screens.follow to run the looper and launch any activity that was
 * started. The cases cover the tournament lobby being shown inside the menu and stored as the last
 * opened lobby, the menu button opening the drawer, and the cashback and deposit buttons opening
 * web pages at their template URLs; logOut ends the session after each test.
 */
package com.zenrino.ui;

import android.app.Activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;
import com.zenrino.ui.container.WhiteLabelMainMenuActivityLContainer;
import com.zenrino.ui.state.MainMenuActivityLState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tablet main menu (smallest width 720dp): lobbies open inside the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
public class TabletMenuTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    private static Activity menu() throws Exception {
        Activity menu = MenuScreens.login();
        // The activity's own text is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(menu), menu instanceof WhiteLabelMainMenuActivityLContainer);
        return menu;
    }

    @Test
    public void lobbyButtonOpensTheLobbyInsideTheMenuAndIsRemembered() throws Exception {
        Activity menu = menu();

        Screens.tap(menu, MenuScreens.view(menu, "Tournaments"));
        // follow() runs the main looper up to the next frame and launches any activity the tap
        // started, so the lobby is in place before the checks.
        Screens.follow();

        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof MainMenuActivityLState);
        View lobby = (View) ((WhiteLabelMainMenuActivityLContainer) menu)
                .getLobbyView(AppConsts.GameMode.TOURNAMENTS, PokerGameMoneyType.REAL);
        assertTrue(MenuScreens.shown(lobby));
        // Read back from the session's user settings: the choice must be stored, not only
        // displayed.
        assertEquals("TOURNAMENTS", BaseApplicationController.instance().appContext().sessionState()
                .userSettings().getMainMenuLastOpenedLobby());
    }

    @Test
    public void menuButtonOpensTheDrawer() throws Exception {
        Activity menu = menu();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);

        MenuScreens.assertBalanceRightOfMenuButton(menu);
        Screens.tap(menu, menu.findViewById(R.id.left_image_container));
        MenuScreens.settle(drawer);

        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void cashbackAndDepositButtonsOpenTheirPages() throws Exception {
        Activity menu = menu();

        MenuScreens.clickText(menu, "Cashback");
        Activity page = Screens.follow();
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals(MenuScreens.template("portal/cashback"), MenuScreens.pageUrl(page));
        // Going back and following returns to the menu activity, so the Deposit click below lands
        // on the same menu as the first click.
        page.onBackPressed();
        Screens.follow();

        MenuScreens.clickText(menu, "Deposit");
        assertEquals(MenuScreens.template("portal/deposit"), MenuScreens.pageUrl(Screens.follow()));
    }
}
