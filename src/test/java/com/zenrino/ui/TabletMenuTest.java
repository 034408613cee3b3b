package com.zenrino.ui;

import android.app.Activity;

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
        assertTrue(String.valueOf(menu), menu instanceof WhiteLabelMainMenuActivityLContainer);
        return menu;
    }

    @Test
    public void lobbyButtonOpensTheLobbyInsideTheMenuAndIsRemembered() throws Exception {
        Activity menu = menu();

        MenuScreens.clickText(menu, "Cash Games");
        Screens.follow();

        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof MainMenuActivityLState);
        View lobby = (View) ((WhiteLabelMainMenuActivityLContainer) menu)
                .getLobbyView(AppConsts.GameMode.CASH_GAME, PokerGameMoneyType.REAL);
        assertTrue(MenuScreens.shown(lobby));
        assertEquals("CASH_GAME", BaseApplicationController.instance().appContext().sessionState()
                .userSettings().getMainMenuLastOpenedLobby());
    }

    @Test
    public void cashbackAndDepositButtonsOpenTheirPages() throws Exception {
        Activity menu = menu();

        MenuScreens.clickText(menu, "Cashback");
        Activity page = Screens.follow();
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals(MenuScreens.template("portal/cashback"), MenuScreens.pageUrl(page));
        page.onBackPressed();
        Screens.follow();

        MenuScreens.clickText(menu, "Deposit");
        assertEquals(MenuScreens.template("portal/deposit"), MenuScreens.pageUrl(Screens.follow()));
    }
}
