/*
 * Drives the signed-in main menu under Robolectric to check the side drawer and the top panel
 * above it. Each test signs in through MenuScreens.login, sometimes after editing the bundled app
 * config, and then taps views. Results are read in three ways: pages opened inside the app by the
 * URL their WebView last loaded, pages sent outside by the next Intent recorded on the application
 * shadow, and native screens by the top of ActivityStateStack. The @After logout ends the session
 * after every test so it cannot carry into the next one.
 */
package com.zenrino.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrino.lobby.mtct.ui.state.LobbyMyRegistrationsActivityState;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;
import com.zenrino.ui.state.MainMenuActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of the main menu and the top panel above it. */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class DrawerMenuTest {

    /**
     * JUnit builds a new test object per method, so each test gets its own instance of this rule.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Runs after every test, whether it passed or failed; MenuScreens.logout returns at once when
     * no session exists, for example when sign-in itself failed.
     */
    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    /**
     * Lists the drawer rows as text without the header rows. The loop starts at
     * getHeaderViewsCount because a ListView with headers hands back an adapter that counts the
     * headers first. With one header and five rows, getCount is 6 and i runs from 1 to 5.
     */
    private static List<String> items(Activity menu) {
        ListView list = menu.findViewById(R.id.left_drawer);
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // The tests compare this toString text with row names such as Log out, the same text
            // clickDrawerItem matches on.
            out.add(list.getAdapter().getItem(i).toString());
        }
        return out;
    }

    /**
     * Taps the named row and returns the activity that Screens.follow reports after the tap.
     */
    private static Activity pick(Activity menu, String item) {
        MenuScreens.clickDrawerItem(menu, item);
        return Screens.follow();
    }

    @Test
    public void menuButtonOpensTheDrawerAndAPickClosesItAndOpensThePage() throws Exception {
        Activity menu = MenuScreens.login();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // Right after sign-in the drawer is closed.
        assertFalse(drawer.isDrawerOpen(menu.findViewById(R.id.main_menu_drawer_cl)));

        MenuScreens.assertBalanceRightOfMenuButton(menu);
        Screens.tap(menu, menu.findViewById(R.id.left_image_container));
        // Without settle the slide animation would not advance, and isDrawerOpen could still
        // report the closed state.
        MenuScreens.settle(drawer);
        assertTrue(drawer.isDrawerOpen(menu.findViewById(R.id.main_menu_drawer_cl)));

        // Picking a row must both close the drawer and open the page, so the drawer is settled
        // again before its state is read.
        Activity page = pick(menu, "Promotions");
        MenuScreens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(menu.findViewById(R.id.main_menu_drawer_cl)));
        // The message shows which activity came up when it is not the in-app web page.
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals(MenuScreens.template("portal/promotions"), MenuScreens.pageUrl(page));
    }

    @Test
    public void cashierAccountAndMyTournamentsOpenTheirScreens() throws Exception {
        Activity menu = MenuScreens.login();
        assertEquals(MenuScreens.template("portal/cashier"), MenuScreens.pageUrl(pick(menu, "Cashier")));
        // Back leaves the page, and the follow after it brings the menu back up before the next
        // pick on the same menu activity.
        Screens.follow().onBackPressed();
        Screens.follow();
        assertEquals(MenuScreens.template("portal/account"), MenuScreens.pageUrl(pick(menu, "Account")));
        Screens.follow().onBackPressed();
        Screens.follow();
        // Confirms that back returned to the main menu state and did not leave a page on top.
        assertTrue(MenuScreens.topState() instanceof MainMenuActivityState);

        pick(menu, "My Tournaments");
        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof LobbyMyRegistrationsActivityState);
    }

    @Test
    public void pageMarkedForTheExternalBrowserOpensOutsideWithoutTheMark() throws Exception {
        // Rewrites the cashier template in the config before sign-in so that it carries the
        // externalbrowser=true parameter after another query parameter.
        Activity menu = MenuScreens.login(json -> json.getAsJsonObject("app_url_templates")
                .addProperty("portal:cashier-url-new", "http://127.0.0.1:8089/portal/cashier?a=1&externalbrowser=true"));

        MenuScreens.clickDrawerItem(menu, "Cashier");

        // The cashier goes to the system with only the externalbrowser parameter removed.
        // nextStarted is read before Screens.follow, as its helper requires.
        assertEquals("http://127.0.0.1:8089/portal/cashier?a=1", MenuScreens.nextStarted().getDataString());
        Screens.follow();
        // No in-app page opened, so the main menu is still on top.
        assertTrue(MenuScreens.topState() instanceof MainMenuActivityState);
    }

    @Test
    public void itemsFollowTheConfiguredPagesAndLinks() throws Exception {
        // Removes the offers template and adds three poker_links entries: one with both a name and
        // a URL, one with an empty name, and one with an empty URL.
        Activity menu = MenuScreens.login(json -> {
            json.getAsJsonObject("app_url_templates").remove("portal:drawer-offers-url");
            JsonArray links = new JsonArray();
            links.add(link("news", "http://127.0.0.1:8089/news"));
            links.add(link("", "http://127.0.0.1:8089/nameless"));
            links.add(link("blog", ""));
            json.add("poker_links", links);
        });

        List<String> items = items(menu);
        // Without its template the Offers row is not built.
        assertFalse(items.toString(), items.contains("Offers"));
        // The named link with a URL sits just above Log out, and blog, whose URL is empty, is
        // absent.
        assertEquals(items.toString(), "news", items.get(items.size() - 2));
        assertEquals("Log out", items.get(items.size() - 1));
        assertFalse(items.toString(), items.contains("blog"));
        // With this config and no installer set, Rate our app is not offered.
        assertFalse(items.toString(), items.contains("Rate our app"));

        assertEquals("http://127.0.0.1:8089/news", MenuScreens.pageUrl(pick(menu, "news")));
    }

    /**
     * Builds one poker_links entry in the shape the config edit expects: a name and a url
     * property.
     */
    private static JsonObject link(String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("url", url);
        return o;
    }

    @Test
    public void rateAppOnAPlayStoreBuildOpensTheStore() throws Exception {
        // The installer is recorded as the Play Store before sign-in, because the menu and its
        // drawer come up during login.
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName("coral.poker", "com.android.vending");
        Activity menu = MenuScreens.login(json -> json.addProperty("rma_enabled", true));
        List<String> items = items(menu);
        assertEquals(items.toString(), "Rate our app", items.get(items.size() - 2));

        MenuScreens.clickDrawerItem(menu, "Rate our app");
        Intent store = MenuScreens.nextStarted();

        // The store is opened through the market scheme with the app's package id.
        assertEquals("market://details?id=coral.poker", store.getDataString());
    }

    @Test
    public void drawerHeaderShowsTheNameAndTheBalanceOfTheMoneyType() throws Exception {
        Activity menu = MenuScreens.login();
        TextView name = menu.findViewById(R.id.user_name);
        TextView balance = menu.findViewById(R.id.user_balance);
        // The header shows demo's name and, in the default real-money mode, a euro balance.
        assertEquals("demo", name.getText().toString());
        assertEquals("€1,000", balance.getText().toString());

        menu.findViewById(R.id.ptm_main_menu_drawer_layout_game_mode_play).performClick();
        // Lets the mode switch finish, after which the same header view shows the play balance
        // with no currency sign.
        Screens.follow();

        assertEquals("5,000", balance.getText().toString());
    }

    @Test
    public void balanceButtonOpensTheCashierAndBackReturnsToTheMenu() throws Exception {
        Activity menu = MenuScreens.login();

        // The balance's tap area opens the cashier as an in-app page titled Cashier.
        Screens.tap(menu, menu.findViewById(R.id.ptm_top_panel_balance_click_view));
        Activity page = Screens.follow();
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals(MenuScreens.template("portal/cashier"), MenuScreens.pageUrl(page));
        assertEquals("Cashier", ((TextView) page.findViewById(R.id.title)).getText().toString());

        // The page's own left button takes the user back to the main menu state.
        Screens.tap(page, page.findViewById(R.id.left_image_container));
        Screens.follow();
        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof MainMenuActivityState);
    }
}
