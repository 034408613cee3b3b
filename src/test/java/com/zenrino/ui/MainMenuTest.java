/*
 * Drives the phone main menu after demo signs in, under Robolectric. It checks the lobby tiles,
 * the real/play money switch, the ad banner WebView, the last-login and player-count line, the
 * rate-us prompt and a deep link that arrives from a push before login. Each test signs in through
 * MenuScreens.login, with or without a config edit, then clicks views. It reads the top of
 * ActivityStateStack, the URL a WebView last loaded, or the next Intent handed to the system. The
 * @After logout ends each session so it cannot reach the next test.
 */
package com.zenrino.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.home_games.ui.state.LobbyHomeGamesMenuActivityState;
import com.zenrino.lobby.ring.ui.state.LobbyRingActivityState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;
import com.zenrino.ui.container.PortWhiteLabelMainMenuActivityContainer;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.MainMenuActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone main menu after demo's sign-in: tiles, money switch, banner, live info, reminders. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * A new instance wraps each test method, because JUnit builds a new test object per method.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Runs after every test, pass or fail; MenuScreens.logout does nothing when no session exists.
     */
    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    /**
     * Signs in with the shipped config and asserts that the screen replacing login is the phone
     * main menu container. On failure the message lists the texts on screen, or nothing when no
     * activity came up, to show where sign-in stopped.
     */
    private static Activity menu() throws Exception {
        Activity menu = MenuScreens.login();
        assertTrue(menu + " " + (menu == null ? "" : Screens.texts(menu)), menu instanceof PortWhiteLabelMainMenuActivityContainer);
        return menu;
    }

    /**
     * Asserts that the lobby has exactly five tiles and returns the laid-out view at that adapter
     * position. A null holder means the RecyclerView has not laid out that row; it is reported as
     * an assertion rather than a NullPointerException.
     */
    private static View tile(Activity menu, int index) {
        RecyclerView tiles = menu.findViewById(R.id.main_lobby_rv);
        assertEquals(5, tiles.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = tiles.findViewHolderForAdapterPosition(index);
        assertNotNull("tile " + index + " not laid out", holder);
        return holder.itemView;
    }

    @Test
    public void cashTileOpensTheCashLobbyInTheSavedMoneyType() throws Exception {
        Activity menu = menu();

        // Tile 0 is the one that opens the cash lobby.
        Screens.tap(menu, tile(menu, 0));
        Screens.follow();

        Object top = MenuScreens.topState();
        assertTrue(String.valueOf(top), top instanceof LobbyRingActivityState);
        LobbyBaseActivityState.OpeningData data =
                (LobbyBaseActivityState.OpeningData) ((LobbyRingActivityState) top).getOpeningData();
        // With no switch made after sign-in, the lobby opens in REAL money.
        assertEquals(PokerGameMoneyType.REAL, data.moneyType);
    }

    @Test
    public void playMoneySwitchSavesTheModeAndShowsThePlayBalance() throws Exception {
        Activity menu = menu();
        TextView balance = menu.findViewById(R.id.ptm_top_panel_balance_value);
        assertEquals("€1,000", balance.getText().toString());
        assertTrue(MenuScreens.shown(menu.findViewById(R.id.ptm_main_menu_home_games_ll)));

        // The play-money control lives in the drawer layout but is clicked directly, without
        // opening the drawer.
        menu.findViewById(R.id.ptm_main_menu_drawer_layout_game_mode_play).performClick();
        Screens.follow();

        // The switch is kept in the session's user settings, not only in the view.
        assertFalse(BaseApplicationController.instance().appContext().sessionState().userSettings()
                .isMainMenuInRealMoneyMode());
        // In play mode the top panel shows the play balance with no currency sign, and the club
        // games and casino tiles are hidden.
        assertEquals("5,000", balance.getText().toString());
        assertFalse(MenuScreens.shown(menu.findViewById(R.id.ptm_main_menu_home_games_ll)));
        assertFalse(MenuScreens.shown(menu.findViewById(R.id.ptm_main_menu_casino_ll)));

        // The same tile now opens the lobby in PLAY money, taken from the saved mode.
        tile(menu, 0).performClick();
        Screens.follow();
        LobbyBaseActivityState.OpeningData data = (LobbyBaseActivityState.OpeningData)
                ((LobbyRingActivityState) MenuScreens.topState()).getOpeningData();
        assertEquals(PokerGameMoneyType.PLAY, data.moneyType);
    }

    @Test
    public void casinoAndSportsTilesOpenTheirSitesOutside() throws Exception {
        // Turns sports on in the config so the sports tile is shown; the next test checks that it
        // is hidden by default.
        Activity menu = MenuScreens.login(json -> json.addProperty("sports_enabled", true));

        menu.findViewById(R.id.ptm_main_menu_casino_ll).performClick();
        // Each nextStarted is read right after its own click, so each Intent pairs with the tile
        // that started it.
        Intent casino = MenuScreens.nextStarted();
        menu.findViewById(R.id.ptm_main_menu_sports_ll).performClick();
        Intent sports = MenuScreens.nextStarted();

        assertEquals(Intent.ACTION_VIEW, casino.getAction());
        assertEquals(MenuScreens.template("casino/external"), casino.getDataString());
        assertEquals(MenuScreens.template("sports/lobby"), sports.getDataString());
    }

    @Test
    public void sportsTileStaysHiddenWhenSportsAreOff() throws Exception {
        Activity menu = menu();
        // With the shipped config the sports tile is hidden while the casino tile is shown.
        assertFalse(MenuScreens.shown(menu.findViewById(R.id.ptm_main_menu_sports_ll)));
        assertTrue(MenuScreens.shown(menu.findViewById(R.id.ptm_main_menu_casino_ll)));
    }

    @Test
    public void clubGamesTileOpensTheClubMenu() throws Exception {
        Activity menu = menu();

        menu.findViewById(R.id.ptm_main_menu_home_games_ll).performClick();
        Screens.follow();

        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof LobbyHomeGamesMenuActivityState);
    }

    @Test
    public void bannerLoadsAndOnlyTappedLinksGoOutside() throws Exception {
        Activity menu = menu();
        WebView banner = menu.findViewById(R.id.ptm_main_menu_ad_banner_iv);
        assertTrue(MenuScreens.shown(banner));
        assertEquals(MenuScreens.template("poker/mobilebanner"), shadowOf(banner).getLastLoadedUrl());
        // Takes the client from the shadow so the test can call shouldOverrideUrlLoading directly,
        // the way the WebView would when a link loads.
        android.webkit.WebViewClient client = shadowOf(banner).getWebViewClient();

        // a redirect the page makes by itself stays in the banner
        assertFalse(client.shouldOverrideUrlLoading(banner, "http://127.0.0.1:8089/promo"));
        // Nothing was handed to the system for the self-made redirect.
        assertNull(MenuScreens.nextStarted());

        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (5, 5) stands for a finger on the banner. The link loaded right after
        // it is taken out of the WebView and sent to the system.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(client.shouldOverrideUrlLoading(banner, "http://127.0.0.1:8089/promo"));
        assertEquals("http://127.0.0.1:8089/promo", MenuScreens.nextStarted().getDataString());
        // the tap is used up by that link
        assertFalse(client.shouldOverrideUrlLoading(banner, "http://127.0.0.1:8089/other"));

        // a touch that follows no link leaves a later redirect in the banner
        now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Two seconds of main-looper time pass with no link loaded; after that the earlier touch
        // no longer sends the redirect outside.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(client.shouldOverrideUrlLoading(banner, "http://127.0.0.1:8089/promo"));
    }

    @Test
    public void lastLoginShowsFirstThenTheCountsWhichToastOnTap() throws Exception {
        Activity menu = menu();
        View lastLogin = menu.findViewById(R.id.last_login);
        View counts = menu.findViewById(R.id.players_and_tables_container);
        assertTrue(MenuScreens.shown(lastLogin));
        assertTrue(((TextView) lastLogin).getText().toString().startsWith("Last login: "));
        // The player and table counts stay hidden while the last-login line is up.
        assertFalse(MenuScreens.shown(counts));

        // shown for five seconds by default
        Screens.followFor(7000, Activity.class);
        // Polls in real time for up to seven seconds, which covers the five-second default with
        // room to spare. Each round sleeps 100 ms and drains the main looper, until the last-login
        // line hides.
        long end = System.currentTimeMillis() + 7000;
        while (MenuScreens.shown(lastLogin) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(MenuScreens.shown(lastLogin));
        assertTrue(MenuScreens.shown(counts));

        counts.performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertNotNull(toast);
        // The toast holds the player count, a newline, then the table count; both counts may be
        // any digits.
        assertTrue(toast, toast.matches("(?s)\\d+ players are currently playing \\n on \\d+ tables"));
    }

    @Test
    public void rateUsAfterAWinningSessionOpensThePlayStore() throws Exception {
        Activity menu = MenuScreens.login(json -> json.addProperty("rma_enabled", true));
        MainMenuActivityState state = (MainMenuActivityState) MenuScreens.topState();
        // Records a profit and a player status before the prompt, so the winning-session condition
        // holds when notifyYes runs.
        NativeUtilityFactory.instance().setPlayerProfit(true);
        NativeUtilityFactory.instance().setPlayerStatus(1, true);

        state.notifyYes();
        // Idling lets the prompt appear, so that clickText can find the Rate us label.
        shadowOf(Looper.getMainLooper()).idle();
        MenuScreens.clickText(menu, "Rate us");

        Intent store = MenuScreens.nextStarted();
        assertNotNull(store);
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=coral.poker"));
        // Once the store is opened, the profit flag reads false.
        assertFalse(NativeUtilityFactory.instance().isPlayerProfit());
    }

    @Test
    public void deepLinkFromAPushBeforeLoginOpensItsPageAfterLogin() throws Exception {
        // Launches the app but stays on the login screen.
        Activity login = Screens.launchApp();
        // Starts the push-handler activity with a deeplink extra, as tapping a notification would.
        Intent tap = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.zenrino.trackers.PlayerMetricPushHandlerContainer.class);
        tap.putExtra("deeplink", "http://127.0.0.1:8089/promo/7");
        org.robolectric.Robolectric.buildActivity(com.zenrino.trackers.PlayerMetricPushHandlerContainer.class, tap).setup();

        Activity page = Screens.followFor(1000, GeneralRadiatorWebActivityContainer.class);
        // Within a second and before sign-in, no in-app web page opens for the link.
        assertFalse(page instanceof GeneralRadiatorWebActivityContainer);

        // Signs in on the login screen already up, without a config edit.
        MenuScreens.loginOn(login, null);
        // After sign-in the held link opens as an in-app page with exactly that URL, and its state
        // is on top.
        page = Screens.followFor(2000, GeneralRadiatorWebActivityContainer.class);
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals("http://127.0.0.1:8089/promo/7", MenuScreens.pageUrl(page));
        assertTrue(MenuScreens.topState() instanceof GeneralRadiatorWebActivityState);
    }
}
