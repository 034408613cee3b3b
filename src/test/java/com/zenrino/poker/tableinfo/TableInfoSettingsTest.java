/*
 * Drives the table menu of a seated cash table through its settings tabs and its lobby and cashier
 * actions, then checks where each choice lands: in the game server state held by StandIns, in the
 * stored user settings, on the table views, or in the activity that opens. openMenu and click
 * press a button and then run Screens.follow, while throwsEnabled, under, cardField and field read
 * views and private fields. Two tests reach past the UI: one calls the menu's handler found
 * through private fields, and the other builds a table info proposal state by hand and feeds it
 * chat results.
 */
package com.zenrino.poker.tableinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.pg.PGTableChatHelper;
import com.zenrino.poker.common.proposals.state.TableActionCashTableInfoProposalState;
import com.zenrino.poker.table.TableScreens;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.PokerTableInfoPanelHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.cards.CardView;
import com.zenrino.poker.table.ui.view.cards.PortCardView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.vo.PokerChatEventType;
import com.zenrino.regulations.WhiteLabelRegulationItemIds;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.utils.NumberFormatter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The table menu's settings tabs and actions from a seated cash table of the stand-in: each
 * setting takes effect on the table or reaches the game server; the menu's hand history rule.
 * (Raise-bar auto-confirm, leave, sit out/in and the game rules are tested in TableInfoMenuTest
 * and TableScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class TableInfoSettingsTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

    @After
    public void closeSession() {
        TableScreens.closeSession();
    }

    /** Opens the table menu and the sub-menu of the given button. */
    private static void openMenu(Activity table, int button) {
        table.findViewById(R.id.ptm_navigation_btn).performClick();
        Screens.follow();
        // A button id of 0 opens only the menu, with no sub-menu.
        if (button != 0) {
            table.findViewById(button).performClick();
            Screens.follow();
        }
    }

    private static void click(Activity table, int id) {
        table.findViewById(id).performClick();
        Screens.follow();
    }

    @Test
    public void autoRebuyToggleSendsOnAndOffToTheGameServer() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        openMenu(table, R.id.game_settings_button);
        CompoundButton rebuy = table.findViewById(R.id.ptm_game_settings_rebuy_max_feature_checkbox);
        assertTrue(shown(rebuy));
        // The box starts unticked, so the first click turns auto-rebuy on and the second turns it
        // off.
        assertFalse(rebuy.isChecked());

        rebuy.performClick();
        // Boolean.TRUE.equals is false for a null, so the poll passes only once the game server
        // holds true for the user; the poll lasts up to ten seconds.
        assertTrue(waitFor(10000, () -> Boolean.TRUE.equals(standIns.gameServer.getState().autoRebuy("demo"))));
        rebuy.performClick();
        assertTrue(waitFor(10000, () -> Boolean.FALSE.equals(standIns.gameServer.getState().autoRebuy("demo"))));
    }

    @Test
    public void rewardsOffInGameSettingsStoresRewardsAndNudgesOffAtTheGameServer() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        openMenu(table, R.id.game_settings_button);
        CompoundButton rewards = table.findViewById(R.id.ptm_game_settings_reward_surfacing_feature_checkbox);
        CompoundButton nudges = table.findViewById(R.id.ptm_game_settings_reward_surfacing_nudge_feature_checkbox);
        assertTrue(shown(rewards));
        // Both boxes start ticked, so one click on rewards is expected to clear both.
        assertTrue(rewards.isChecked() && nudges.isChecked());

        rewards.performClick();
        // the nudges follow the rewards
        assertFalse(nudges.isChecked());
        // Index 0 of the user's rewards deck is polled until it turns false; index 1 is then
        // checked once, without waiting.
        assertTrue(waitFor(10000, () -> !standIns.gameServer.getState().rewardsDeck("demo")[0]));
        assertFalse(standIns.gameServer.getState().rewardsDeck("demo")[1]);
    }

    @Test
    public void vibrateSwitchedOnMakesTheOwnActionVibrate() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        // Robolectric's vibrator shadow reports the length of the last vibration, so 0 means
        // nothing has vibrated yet.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // off by default: the turn's alert did not vibrate
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        openMenu(table, R.id.game_settings_button);
        CompoundButton vibrate = table.findViewById(R.id.ptm_game_settings_vibrate_checkbox);
        assertFalse(vibrate.isChecked());
        vibrate.performClick();
        click(table, R.id.ptm_navigation_btn);
        // Reading the session's game settings shows that the click was stored, not only drawn on
        // the box.
        assertTrue(BaseApplicationController.instance().appContext().sessionState().userSettings().gameSettings().isVibrateEnabled());

        // The check is the player's own action, and with vibrate on it must start the vibrator
        // within three seconds.
        click(table, R.id.ptm_table_action_btn_check);
        assertTrue(waitFor(3000, () -> shadowOf(vibrator).getMilliseconds() > 0));
    }

    @Test
    public void throwAnimationAndRabbitOffDisableTheThrowsAtAnOpponent() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        View opponent = null;
        // Picks a visible plate that is not the player's own and whose texts include the
        // opponent's name; if several match, the last one found is kept.
        for (PortPlayerPlateView plate : TableScreens.find(table.getWindow().getDecorView(), PortPlayerPlateView.class)) {
            if (!(plate instanceof PortOwnPlayerPlateView) && plate.isShown() && texts(plate).contains("Cleo1")) {
                opponent = plate;
            }
        }
        assertNotNull(opponent);
        opponent.performClick();
        Screens.follow();
        List<Boolean> on = throwsEnabled(table);
        // An empty list would pass !contains(false) on its own, so emptiness is ruled out
        // explicitly.
        assertTrue(on.toString(), !on.isEmpty() && !on.contains(false));
        click(table, R.id.port_player_profile_dialog_close_iv);

        openMenu(table, R.id.game_settings_button);
        // Both the throw animation box and the rabbit box are clicked; only the rabbit flag is
        // asserted directly, through the stored settings.
        table.findViewById(R.id.ptm_game_settings_throw_anim_checkbox).performClick();
        table.findViewById(R.id.ptm_game_settings_rabbit_feature_checkbox).performClick();
        click(table, R.id.ptm_navigation_btn);
        assertFalse(BaseApplicationController.instance().appContext().sessionState().userSettings().gameSettings().isRabbitFeatureEnabled());

        opponent.performClick();
        Screens.follow();
        List<Boolean> off = throwsEnabled(table);
        // Every throw item must now be disabled, with the same guard against an empty list.
        assertTrue(off.toString(), !off.isEmpty() && !off.contains(true));
    }

    /** Whether each throw of the open player profile can be picked. */
    private static List<Boolean> throwsEnabled(Activity table) {
        // Collects isEnabled for each view under the profile's list that carries the throw item
        // image id. Only items the RecyclerView has bound as views are found.
        RecyclerView list = table.findViewById(R.id.port_player_profile_dialog_throw_animation_rv);
        assertTrue(shown(list));
        List<Boolean> out = new java.util.ArrayList<>();
        for (View v : TableScreens.find(list, View.class)) {
            if (v.getId() == R.id.port_throw_animation_item_iv) {
                out.add(v.isEnabled());
            }
        }
        return out;
    }

    @Test
    public void customRaiseButtonShowsTheChosenPresetAtTheNextTurn() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        // texts gives one entry per text view, so contains matches a whole label: the table starts
        // with a button reading exactly 80% POT.
        assertTrue(texts(table.getWindow().getDecorView()).contains("80% POT"));
        openMenu(table, R.id.raise_settings_button);
        RecyclerView first = table.findViewById(R.id.settings_raise_pre_button_one).findViewById(R.id.raise_recycler);
        assertTrue(shown(first));
        // the first preflop preset: 100% of the pot
        first.scrollToPosition(5);
        Screens.follow();
        first.findViewHolderForAdapterPosition(5).itemView.performClick();
        Screens.follow();
        click(table, R.id.ptm_navigation_btn);

        click(table, R.id.ptm_table_action_btn_fold);
        // The fold may ask for confirmation, so the yes button is pressed only when it is shown.
        if (shown(table.findViewById(R.id.dialog_yes_button))) {
            click(table, R.id.dialog_yes_button);
        }
        TableScreens.waitForTurn(table);
        List<String> turn = texts(table.getWindow().getDecorView());
        // At the next turn, a label of exactly POT must appear and the old 80% POT label must be
        // gone.
        assertTrue(turn.toString(), turn.contains("POT") && !turn.contains("80% POT"));
    }

    @Test
    public void tableThemeChangesFeltZoomAndCards() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        openMenu(table, R.id.raise_settings_button);
        Screens.tap(table, table.findViewById(R.id.back_button));
        click(table, R.id.table_themes_button);
        // the themes take the raise settings' place
        assertFalse(shown(table.findViewById(R.id.raise_settings_content)));
        View felt = table.findViewById(R.id.table_background);

        click(table, R.id.ptm_table_game_settings_table_style_blue_csrb);
        // Robolectric's drawable shadow keeps the resource id the felt background was created
        // from.
        assertEquals(R.drawable.frame2, shadowOf(felt.getBackground()).getCreatedFromResId());

        // The felt starts hidden; zooming in must show it within two seconds and leave the ring
        // around the table invisible.
        assertFalse(shown(felt));
        click(table, R.id.ptm_table_game_settings_table_zoom_in_crb);
        assertTrue(waitFor(2000, () -> felt.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, table.findViewById(R.id.table_ring).getVisibility());

        click(table, R.id.ptm_table_game_settings_card_styles_card_back_blue_floral_csrb);
        click(table, R.id.ptm_table_game_settings_card_styles_card_front_2_csrb);
        // the cards on the table take the new front; the opponents' cards the new back
        boolean opponentCards = false;
        // Every visible card must use the colour card atlas. Cards outside the player's own plate
        // must also carry the new back, and at least one such card has to exist for that check to
        // count.
        for (PortCardView card : TableScreens.find(table.getWindow().getDecorView(), PortCardView.class)) {
            if (card.isShown()) {
                assertEquals(R.drawable.player_cards_color, cardField(card, "cardAtlasResId"));
                if (!under(card, PortOwnPlayerPlateView.class)) {
                    assertEquals(R.drawable.card_back_blue_floral, cardField(card, "cardBackResId"));
                    opponentCards = true;
                }
            }
        }
        assertTrue(opponentCards);
    }

    /**
     * Walks the parent chain up to the root and reports whether any parent is an instance of cls;
     * the view itself is not tested.
     */
    private static boolean under(View v, Class<?> cls) {
        for (Object p = v.getParent(); p != null; p = ((android.view.ViewParent) p).getParent()) {
            if (cls.isInstance(p)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lobbyFromTheMenuShowsTheMainMenuAndKeepsTheTable() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        openMenu(table, R.id.lobby_button);
        Screens.followAwayFrom(5000, table.getClass());
        assertTrue(String.valueOf(TableScreens.topState()), TableScreens.topState() instanceof MainMenuActivityState);
        // Exactly one game table is still listed while the main menu is on top.
        assertEquals(1, TableScreens.games().gameTables.size());
    }

    @Test
    public void cashierFromTheMenuOpensTheCashierPage() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        openMenu(table, R.id.cashier_button);
        // The activity that replaces the table must have a web view whose last loaded URL starts
        // with the local portal's cashier path.
        Activity page = Screens.followAwayFrom(5000, table.getClass());
        WebView web = page.findViewById(R.id.mnu_web_view);
        assertNotNull(String.valueOf(page), web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/portal/cashier"));
    }

    @Test
    public void regulationIconOpensItsExternalPage() throws Exception {
        TableScreens.openCashTable();
        // no regulation icon row exists in the tree for the table to show: the tap is the call the
        // row makes on the menu's handler (its IRegulationIconsView.Listener)
        infoPanelHandler().onRegulationIconClick(null, WhiteLabelRegulationItemIds.GAMCARE);
        // the main looper alone: Screens.follow would take the started intent
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities; the next one must be a view intent carrying the
        // regulation page's local address.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1:8089/gamcare", started.getDataString());
    }

    @Test
    public void handHistoryKeepsTheLastTwentyHandsNewestFirst() {
        Screens.launchApp();
        AppContext app = BaseApplicationController.instance().appContext();
        // A bare Object and two nulls are enough for the center here. The state is added to the
        // center so that the table info proposal can be read back from it.
        TableActionProposalCenter center = new TableActionProposalCenter(new Object(), null, null);
        TableActionCashTableInfoProposalState state = new TableActionCashTableInfoProposalState(app, this, 101, "Avon",
                "demo", NumberFormatter.EMPTY, null, UserSettings.create(RuntimeEnvironment.getApplication(), "demo"),
                center, null);
        center.addProposalState(state);
        // A table info holding only a name and an empty spec is set before any chat event arrives.
        CashTableInfo info = new CashTableInfo();
        info.name = "Avon";
        info.spec = new BaseTableSpec();
        state.setTableInfo(info);

        // Feeds 21 results as chat notifications. Each is padded to two digits, from result-01 to
        // result-21, so that a search for one hand cannot match inside another, as result-1 would
        // inside result-10.
        for (int hand = 1; hand <= 21; hand++) {
            state.handleEvent(TableProposalEventType.CHAT_NOTIFICATION, new PGTableChatHelper.ChatResultsVo(
                    PokerChatEventType.RESULTS, "" + hand, new String[]{String.format("result-%02d", hand)}));
        }

        // The table info proposal sits in the cooked array at the ordinal of POKER_TABLE_INFO, and
        // its history is a single string.
        String history = ((BaseTableInfoProposal) center.getAllCookedProposal()[TableActionProposalType.POKER_TABLE_INFO.ordinal()])
                .getBaseData().history;
        // With 21 hands and a limit of twenty, hand 1 falls out and hand 2 stays. Splitting on
        // result- gives one leading piece plus one piece per entry, so 21 pieces minus 1 gives 20.
        assertFalse(history, history.contains("result-01"));
        assertTrue(history, history.contains("result-02"));
        assertEquals(20, history.split("result-").length - 1);
        // Newest first means result-21 must come before result-20 in the string.
        assertTrue(history, history.indexOf("result-21") < history.indexOf("result-20"));
    }

    /** The table menu's handler of the table on screen (the program keeps it in private fields). */
    private static PokerTableInfoPanelHandler infoPanelHandler() throws Exception {
        // Reads the private tableHolderManager of the top table state, then scans the active
        // table's containers for the action container's handlers array. The first table info
        // handler found is returned; if there is none, the test fails.
        TableContainerHolderManager holders = (TableContainerHolderManager) field(TableScreens.topState(), TableActivityState.class, "tableHolderManager");
        for (Object container : holders.getActiveGameTableEntryVo().getContainers().values()) {
            if (container instanceof PokerActionTableContainer) {
                for (Object h : (Object[]) field(container, PokerActionTableContainer.class, "handlers")) {
                    if (h instanceof PokerTableInfoPanelHandler) {
                        return (PokerTableInfoPanelHandler) h;
                    }
                }
            }
        }
        throw new AssertionError("no table menu handler");
    }

    /** A card view's picture resources (kept in protected fields). */
    private static int cardField(PortCardView card, String name) throws Exception {
        // The picture fields are declared on CardView, so the lookup names that class rather than
        // the card's own class.
        return (Integer) field(card, CardView.class, name);
    }

    /**
     * getDeclaredField finds only fields declared on cls itself, not inherited ones, so callers
     * pass the declaring class. setAccessible is what allows private and protected fields to be
     * read.
     */
    private static Object field(Object o, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
