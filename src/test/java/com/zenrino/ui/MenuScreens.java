package com.zenrino.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.StartUpConfig;
import com.zenrino.config.WhiteLabelAppConfig;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.function.Consumer;

import coral.poker.R;
import coral.poker.Screens;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the menu area: sign-in with changed settings, the drawer, the page on screen. */
public final class MenuScreens {

    private MenuScreens() {
    }

    /** From the program's start: the shipped settings, changed by edit, then demo's sign-in. */
    public static Activity login(Consumer<JsonObject> edit) throws Exception {
        return loginOn(Screens.launchApp(), edit);
    }

    /** Signs demo in on the login screen already up. */
    public static Activity loginOn(Activity screen, Consumer<JsonObject> edit) throws Exception {
        if (edit != null) {
            JsonObject json;
            try (InputStreamReader in = new InputStreamReader(
                    RuntimeEnvironment.getApplication().getAssets().open("app_config.json"), "UTF-8")) {
                json = JsonParser.parseReader(in).getAsJsonObject();
            }
            edit.accept(json);
            BaseApplicationController.instance().replaceAppConfig(
                    StartUpConfig.parseAppConfig(json.toString(), WhiteLabelAppConfig.class));
        }
        ((EditText) screen.findViewById(R.id.login_name_field)).setText("demo");
        ((EditText) screen.findViewById(R.id.login_password_field)).setText("demo123");
        Screens.tap(screen, screen.findViewById(R.id.login_login_button));
        return Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);
    }

    public static Activity login() throws Exception {
        return login(null);
    }

    /**
     * Logs out while the stand-ins still run, so this test's connection does not outlive it and
     * reach the next test's program (call from @After).
     */
    public static void logout() throws InterruptedException {
        BaseApplicationController app = BaseApplicationController.instance();
        if (app == null || app.appContext() == null || app.appContext().sessionState() == null) {
            return;
        }
        app.performDisconnect(AppConsts.DisconnectReason.LOGOUT, null);
        long end = System.currentTimeMillis() + 3000;
        while (app.appContext().sessionState() != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    public static String template(String key) {
        return "http://127.0.0.1:8089/" + key;
    }

    /** Taps the drawer row with that text (the list's header row is not an item). */
    public static void clickDrawerItem(Activity menu, String text) {
        ListView list = menu.findViewById(R.id.left_drawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && text.equals(item.toString())) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    /** The URL the WebView of the web screen on top last loaded. */
    public static String pageUrl(Activity page) {
        WebView web = page.findViewById(R.id.mnu_web_view);
        assertNotNull("no web view on " + page, web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The next activity the program asked the system to start (read it before Screens.follow*). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands a link to the program's URL scheme handlers, as a web page of the top screen does. */
    public static boolean handle(String url) {
        com.zenrino.ui.state.PokerActivityState top = (com.zenrino.ui.state.PokerActivityState) ActivityStateStack.getTopState();
        boolean taken = top.appContext().factoryClub().primitiveFactory().getUrlSchemeManager()
                .handle(top, com.zenrino.scheme.UrlSchemeBaseSourceTags.GENERIC_WEB, url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return taken;
    }

    /** Taps the visible view showing that text, as a finger on it would. */
    public static void clickText(Activity activity, String text) {
        View v = view(activity, text);
        // a tap on a label lands on the nearest view that listens for clicks
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The visible view showing that text. */
    public static View view(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text + " in " + Screens.texts(activity), v);
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView
                && text.equalsIgnoreCase(((android.widget.TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lets the drawer's slide run to its end: it moves on as the screen is drawn (frames of its parent). */
    public static void settle(android.support.v4.widget.DrawerLayout drawer) {
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(
                Math.max(1, drawer.getWidth()), Math.max(1, drawer.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ((android.view.View) drawer.getParent()).draw(new android.graphics.Canvas(frame));
        }
    }

    /** The balance's tap area lies clear of the menu button, so a finger anywhere on the button reaches it. */
    public static void assertBalanceRightOfMenuButton(Activity menu) {
        View balance = menu.findViewById(R.id.ptm_top_panel_balance_click_view);
        View button = menu.findViewById(R.id.left_image_container);
        org.junit.Assert.assertTrue(balance.getLeft() + " < " + button.getRight(), balance.getLeft() >= button.getRight());
    }

    public static Object topState() {
        return ActivityStateStack.getTopState();
    }

    public static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
