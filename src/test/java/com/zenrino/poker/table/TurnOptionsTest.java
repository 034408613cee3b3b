package com.zenrino.poker.table;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.pg.handlers.cashtable.ShowVo;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortTimeBankLayout;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionTurnOptionButtonsView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.StandIns;
import coral.poker.R;

import static com.zenrino.poker.table.TableScreens.find;
import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.texts;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The player's options around the turn at the stand-in's cash table: an option picked before the
 * turn, the time bank, the new player's blind, show after a win, muck or show after a lost
 * showdown, rabbit hunt.
 */
@RunWith(RobolectricTestRunner.class)
public class TurnOptionsTest {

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

    /** Seated with the stand-in's players folding to the player: the first hand is won without a showdown. */
    private Activity seatedWinningUncontested() throws Exception {
        standIns.gameServer.getState().getSettings().botsFold = true;
        Activity table = TableScreens.openCashTable();
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        // the player calls or checks when the turn comes; the others fold
        waitFor(20000, () -> {
            if (shown(table.findViewById(R.id.ptm_table_action_btn_fold))) {
                table.findViewById(R.id.ptm_table_action_btn_check).performClick();
            }
            return shown(table.findViewById(R.id.ptm_table_action_btn_dShow));
        });
        return table;
    }

    @Test
    public void showAfterAnUncontestedWinShowsTheWinnersCardsToTheTable() throws Exception {
        Activity table = seatedWinningUncontested();
        assertTrue("no show offer", shown(table.findViewById(R.id.ptm_table_action_btn_dShow)));
        assertTrue(shown(table.findViewById(R.id.ptm_table_action_btn_notShow)));
        ShowVo.setsMessage(null);

        table.findViewById(R.id.ptm_table_action_btn_dShow).performClick();

        // the stand-in shows the cards to everyone at the table, the player included
        assertTrue("cards not shown", waitFor(3000, () -> ShowVo.getsMessage() != null));
        assertEquals(2, ShowVo.getsMessage().getCards().size());
        assertFalse(ShowVo.getsMessage().getCards().contains("XX"));
        assertTrue(waitFor(5000, () -> !shown(table.findViewById(R.id.ptm_table_action_btn_dShow))));
    }

    @Test
    public void showPickedAfterALostShowdownShowsTheCardsInsteadOfMuckingThem() throws Exception {
        quickerHands();
        standIns.gameServer.getState().getSettings().muckOffers = true;
        Activity table = TableScreens.seatedAtCashTable();
        // without auto-muck the table asks what to do with a losing hand
        BaseApplicationController.instance().appContext().sessionState().userSettings().gameSettings().setAutoMuck(false);
        // check or call down, hand after hand, until a showdown is lost
        assertTrue("no lost showdown", waitFor(60000, () -> {
            if (anyShown(table, PortPokerActionTurnOptionButtonsView.class)) {
                table.findViewById(R.id.ptm_table_action_btn_check).performClick();
            }
            return shown(table.findViewById(R.id.ptm_table_action_btn_show));
        }));
        assertTrue(shown(table.findViewById(R.id.ptm_table_action_btn_muck)));
        ShowVo.setsMessage(null);

        table.findViewById(R.id.ptm_table_action_btn_show).performClick();

        assertTrue("cards not shown", waitFor(2000, () -> ShowVo.getsMessage() != null));
        assertEquals(2, ShowVo.getsMessage().getCards().size());
        assertFalse(ShowVo.getsMessage().getCards().contains("XX"));
        assertFalse(shown(table.findViewById(R.id.ptm_table_action_btn_show)));
    }

    private void quickerHands() {
        standIns.gameServer.getState().getSettings().botDelayMs = 250;
        standIns.gameServer.getState().getSettings().nextHandDelayMs = 1500;
    }

    @Test
    public void rabbitHuntAfterAnUncontestedWinSpendsADiamondAndDealsTheRestOfTheBoard() throws Exception {
        Activity table = seatedWinningUncontested();
        PortOwnPlayerPlateView own = find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        assertTrue("no rabbit", waitFor(2000, () -> shown(own.findViewById(R.id.ptm_rabbit_sprite_view))));
        long diamonds = standIns.gameServer.getState().diamonds("demo");
        assertFalse(shown(table.findViewById(R.id.poker_card_1)));

        own.findViewById(R.id.ptm_rabbit_sprite_view).performClick();

        // the five board cards the hand did not reach are dealt face up
        assertTrue(waitFor(3000, () -> shown(table.findViewById(R.id.poker_card_5))));
        assertEquals(diamonds - 1, standIns.gameServer.getState().diamonds("demo"));
    }

    @Test
    public void foldPickedWhileAnotherPlayerActsIsPlayedWhenTheTurnComes() throws Exception {
        standIns.gameServer.getState().getSettings().autoOptions = true;
        Activity table = TableScreens.openCashTable();
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();
        // wait until the player faces a bet while another player is to act: "Fold" / "Call" offered early
        PortPokerActionAutoOptionsPanelView[] panel = new PortPokerActionAutoOptionsPanelView[1];
        assertTrue("no options before the turn", waitFor(30000, () -> {
            if (anyShown(table, PortPokerActionTurnOptionButtonsView.class)) {
                table.findViewById(R.id.ptm_table_action_btn_check).performClick();
            }
            for (PortPokerActionAutoOptionsPanelView p : find(table.getWindow().getDecorView(), PortPokerActionAutoOptionsPanelView.class)) {
                if (p.isShown() && texts(p).contains("Fold") && texts(p).contains("Call")) {
                    panel[0] = p;
                }
            }
            return panel[0] != null;
        }));

        TableScreenTest.touch(panel[0].findViewById(R.id.ptm_table_action_btn_fold), MotionEvent.ACTION_DOWN, 0);
        assertTrue(panel[0].findViewById(R.id.ptm_table_action_btn_fold).isSelected());

        // the turn comes and the stand-in folds for the player: no turn buttons, the cards go
        boolean[] turnShown = {false};
        assertTrue("not folded", waitFor(15000, () -> {
            turnShown[0] |= anyShown(table, PortPokerActionTurnOptionButtonsView.class);
            return !ownCardsShown(table);
        }));
        assertFalse("turn buttons shown", turnShown[0]);
    }

    @Test
    public void timeBankKeepsTheTurnOpenPastItsTime() throws Exception {
        standIns.gameServer.getState().getSettings().turnTimeMs = 3000;
        standIns.gameServer.getState().getSettings().timeBankMs = 5000;
        Activity table = TableScreens.seatedAtCashTable();
        PortTimeBankLayout bank = find(table.getWindow().getDecorView(), PortTimeBankLayout.class).get(0);
        assertTrue("no time bank", shown(bank));
        assertTrue(texts(bank).toString(), texts(bank).get(0).startsWith("+5"));
        long start = System.currentTimeMillis();

        bank.findViewById(R.id.ptm_timebank_clock_iv).performClick();

        // 3 s turn + 5 s bank: still the player's turn after 6 s, over after 9 s
        waitFor(6000 - (System.currentTimeMillis() - start), () -> false);
        assertTrue("turn over before the bank ran out", anyShown(table, PortPokerActionTurnOptionButtonsView.class));
        assertFalse(shown(bank));
        assertTrue(waitFor(5000, () -> !anyShown(table, PortPokerActionTurnOptionButtonsView.class)));
    }

    @Test
    public void newPlayersBlindIsPostedAtOnceAndThePlayerIsDealtIn() throws Exception {
        standIns.gameServer.getState().getSettings().newPlayerBlind = true;
        Activity table = TableScreens.openCashTable();
        table.findViewById(R.id.ptm_ff_buy_in_button).performClick();

        // the stand-in deals the player in only after the blind is posted
        assertTrue("not dealt in", waitFor(20000, () -> anyShown(table, PortPokerActionTurnOptionButtonsView.class)));
        assertTrue(ownCardsShown(table));
        // the blind panel came and went without a tap
        assertEquals(1, find(table.getWindow().getDecorView(), PortPokerActionPostBlindPanelView.class).size());
        assertTrue(waitFor(5000, () -> !anyShown(table, PortPokerActionPostBlindPanelView.class)));
    }

    private static boolean anyShown(Activity table, Class<? extends View> cls) {
        return anyShownUnder(table.getWindow().getDecorView(), cls);
    }

    private static boolean anyShownUnder(View root, Class<? extends View> cls) {
        for (View v : find(root, cls)) {
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }

    private static boolean ownCardsShown(Activity table) {
        PortOwnPlayerPlateView own = find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        return anyShownUnder(own, PlayerPlateOpponentBackCardView.class);
    }
}
