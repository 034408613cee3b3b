package com.zenrino.lobby;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.ui.container.PortWhiteLabelMainMenuActivityContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import coral.poker.R;
import coral.poker.Screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the lobbies: demo's sign-in, a main-menu tile, waiting for the stand-in's feed. */
final class LobbyScreens {

    /** Main-menu tiles of the shipped settings, in order. */
    static final int CASH = 0, FAST_FORWARD = 1, SPINS = 2, TOURNAMENTS = 3, SIT_AND_GO = 4;

    private LobbyScreens() {
    }

    /** From the program's start: demo's sign-in up to the main menu. */
    static Activity menu() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        assertTrue(String.valueOf(menu), menu instanceof PortWhiteLabelMainMenuActivityContainer);
        return menu;
    }

    /** Taps the main-menu tile and returns the lobby screen once its list holds at least one row. */
    static Activity openTile(Activity menu, int tile) throws Exception {
        RecyclerView tiles = menu.findViewById(R.id.main_lobby_rv);
        tiles.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Activity lobby = Screens.followAwayFrom(5000, menu.getClass());
        waitFor(() -> list(Screens.follow()) != null && rows(Screens.follow()) > 0 && list(Screens.follow()).getChildCount() > 0);
        return Screens.follow();
    }

    /** The lobby's list: the port lobbies' grid, else the classic list. */
    static RecyclerView list(Activity lobby) {
        RecyclerView grid = lobby.findViewById(R.id.ptm_common_lobby_grid_rv);
        return grid != null ? grid : lobby.findViewById(R.id.lobby_items_list);
    }

    static int rows(Activity lobby) {
        RecyclerView list = list(lobby);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row of the list where the row takes taps (the tile's picture in the port lobbies). */
    static void tapRow(Activity lobby, int index) {
        RecyclerView.ViewHolder holder = list(lobby).findViewHolderForAdapterPosition(index);
        View clickable = holder instanceof com.zenrino.lobby.common.LobbyBaseViewHolder
                ? ((com.zenrino.lobby.common.LobbyBaseViewHolder<?>) holder).clickableView() : null;
        (clickable != null ? clickable : row(lobby, index)).performClick();
    }

    static View row(Activity lobby, int index) {
        RecyclerView list = list(lobby);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            // a changed list is laid out on the next frame: lay it out now
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(index);
        }
        assertTrue("row " + index + " not laid out", holder != null);
        return holder.itemView;
    }

    /** Keeps the main looper going until the condition holds (answers come from the network thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.pass();
        }
    }

    /** The texts of one row of the lobby's list. */
    static List<String> rowTexts(Activity lobby, int index) {
        List<String> out = new ArrayList<>();
        collect(row(lobby, index), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown view with that text (a button of a dialog, for example). */
    static void tap(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on " + screen + ": " + Screens.texts(screen), v != null);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The URL the WebView of the web screen on top last loaded. */
    static String pageUrl(Activity page) {
        WebView web = page.findViewById(R.id.mnu_web_view);
        assertTrue("no web view on " + page, web != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Shuts the test's game-server session down, so that its threads leave the next test's stand-ins alone. */
    static void closeSession() {
        com.zenrino.context.AppContext app = com.zenrino.app.BaseApplicationController.instance().appContext();
        if (app != null && app.sessionState() != null && app.sessionState().backend() != null) {
            app.sessionState().backend().shutdown();
        }
    }

    static Object topState() {
        return ActivityStateStack.getTopState();
    }
}
