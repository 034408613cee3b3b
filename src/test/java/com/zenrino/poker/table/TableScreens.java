package com.zenrino.poker.table;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.manager.GamesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import coral.poker.R;
import coral.poker.Screens;

import static org.junit.Assert.assertTrue;

/** Test helper for the table screen: from demo's sign-in to a cash table of the stand-in, seated. */
public final class TableScreens {

    private TableScreens() {
    }

    /** From the program's start: sign-in, the cash lobby tile, "Play now"; returns the table screen. */
    public static Activity openCashTable() throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        RecyclerView tiles = menu.findViewById(R.id.main_lobby_rv);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.followAwayFrom(5000, menu.getClass());
        waitFor(10000, () -> shown(Screens.follow().findViewById(R.id.ptm_common_lobby_play_now_btn))
                && ((RecyclerView) Screens.follow().findViewById(R.id.ptm_common_lobby_grid_rv)).getAdapter().getItemCount() > 0);
        Activity lobby = Screens.follow();
        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        Activity table = Screens.followAwayFrom(5000, lobby.getClass());
        waitFor(10000, () -> shown(table.findViewById(R.id.ptm_ff_buy_in_button)));
        return table;
    }

    /** openCashTable, then OK on the buy-in view; waits until the player's first turn. */
    public static Activity seatedAtCashTable() throws Exception {
        Activity table = openCashTable();
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        waitForTurn(table);
        return table;
    }

    /**
     * The stand-in's pre-turn options, muck offers and new-player blind off, before its start: the pick
     * panel shares its button ids with the turn buttons that the tests look up.
     */
    public static void plainTables() {
        for (String offer : new String[]{"autoOptions", "muckOffers", "newPlayerBlind"}) {
            System.setProperty("stubs.gameserver." + offer, "false");
        }
    }

    public static void waitForTurn(Activity table) throws InterruptedException {
        waitFor(20000, () -> shown(table.findViewById(R.id.ptm_table_action_btn_fold)));
        assertTrue("no turn buttons", shown(table.findViewById(R.id.ptm_table_action_btn_fold)));
    }

    /** Closes the test's game-server session, so its reconnects do not reach the next test's stand-in. */
    public static void closeSession() {
        if (BaseApplicationController.instance() != null && BaseApplicationController.instance().appContext() != null
                && BaseApplicationController.instance().appContext().sessionState() != null
                && BaseApplicationController.instance().appContext().sessionState().backend() != null) {
            BaseApplicationController.instance().appContext().sessionState().backend().shutdown();
        }
    }

    public static GamesManager games() {
        return BaseApplicationController.instance().appContext().sessionState().gameManager();
    }

    public static Object topState() {
        return ActivityStateStack.getTopState();
    }

    /** Keeps the main looper going (answers come from the network thread) until the condition holds. */
    public static boolean waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
        return Screens.waitFor(ms, condition);
    }

    public static boolean shown(View v) {
        return v != null && v.isShown();
    }

    /** The visible texts under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** All views of a class under v (shown or not). */
    public static <T extends View> List<T> find(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        findAll(v, cls, out);
        return out;
    }

    private static <T extends View> void findAll(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    /** From the program's start: sign-in, the cash lobby, the tile at that row, "Play now"; returns the table offering the buy-in. */
    public static Activity openCashTableAt(int row) throws Exception {
        Activity menu = Screens.login("demo", "demo123");
        RecyclerView tiles = menu.findViewById(R.id.main_lobby_rv);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.followAwayFrom(5000, menu.getClass());
        waitFor(10000, () -> Screens.follow().findViewById(R.id.ptm_common_lobby_grid_rv) != null
                && ((RecyclerView) Screens.follow().findViewById(R.id.ptm_common_lobby_grid_rv)).getAdapter().getItemCount() > row);
        Activity lobby = Screens.follow();
        RecyclerView grid = lobby.findViewById(R.id.ptm_common_lobby_grid_rv);
        grid.scrollToPosition(row);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        ((com.zenrino.lobby.common.LobbyBaseViewHolder<?>) grid.findViewHolderForAdapterPosition(row)).clickableView().performClick();
        lobby.findViewById(R.id.ptm_common_lobby_play_now_btn).performClick();
        Activity table = Screens.followAwayFrom(5000, lobby.getClass());
        waitFor(10000, () -> shown(table.findViewById(R.id.ptm_ff_buy_in_button)));
        return table;
    }
}
