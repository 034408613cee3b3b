/*
 * Checks the in-app web page screens reached from the menu: a general help page and the club
 * joining page. Each test opens a page, checks its URL against MenuScreens.template, then calls
 * the WebViewClient installed on the page's WebView, as Robolectric's shadow reports it, to see
 * which URLs stay in the view and which the program takes over. Finally it checks which state is
 * on top once the page has closed.
 */
package com.zenrino.ui.state;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesMenuActivityState;
import com.zenrino.ui.MenuScreens;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web screens: general pages and the club page. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    /**
     * Robolectric's shadow exposes the client the screen set, so loading decisions can be tested
     * without rendering any page.
     */
    private static WebViewClient client(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.mnu_web_view)).getWebViewClient();
    }

    @Test
    public void generalPageLoadsKeepsWebLinksSendsOthersOutAndCloses() throws Exception {
        Activity menu = MenuScreens.login();
        MenuScreens.clickDrawerItem(menu, "Help");
        Activity page = Screens.follow();
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals(MenuScreens.template("portal/help"), MenuScreens.pageUrl(page));
        WebView web = page.findViewById(R.id.mnu_web_view);

        // false means the WebView loads the link itself; a true result below means the program
        // handled it, here by starting an outside activity whose data is read next.
        assertFalse(client(page).shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/portal/help/2"));
        assertTrue(client(page).shouldOverrideUrlLoading(web, "mailto:help@127.0.0.1"));
        assertEquals("mailto:help@127.0.0.1", MenuScreens.nextStarted().getDataString());

        // Closing must return to the main menu state, checked through the top state after follow.
        page.findViewById(R.id.mnu_web_close_btn).performClick();
        Screens.follow();
        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof MainMenuActivityState);
    }

    @Test
    public void joinClubPageOpensFromTheClubMenuAndClosesOnItsPanicEvent() throws Exception {
        Activity menu = MenuScreens.login();
        // The club menu is its own activity; follow launches it and returns it as the top one.
        menu.findViewById(R.id.ptm_main_menu_home_games_ll).performClick();
        Activity clubMenu = Screens.follow();

        clubMenu.findViewById(R.id.ptm_home_game_join_new_club_btn).performClick();
        Activity page = Screens.follow();
        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof HomeGameRadiatorWebActivityState);
        assertEquals(MenuScreens.template("portal/join-club"), MenuScreens.pageUrl(page));

        // A URL carrying the panic close event is handled by the program (true) and, once follow
        // runs, leaves the club menu state on top again.
        assertTrue(client(page).shouldOverrideUrlLoading((WebView) page.findViewById(R.id.mnu_web_view),
                "bwinex://?event=Panic_Button_Close"));
        Screens.follow();
        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof LobbyHomeGamesMenuActivityState);
    }
}
