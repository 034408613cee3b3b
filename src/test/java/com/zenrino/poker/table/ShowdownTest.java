/*
 * Plays one hand at the portrait cash table to the showdown by clicking Check on each poll, then
 * checks the revealed cards, the payout, the dimming of the losers' cards and the clearing of the
 * table. The helpers read the view tree: showing finds opponent plates with face-up cards, and
 * shownCards collects the visible CardViews of a plate's card rows. boardCards counts the visible
 * community cards, and stacks parses each plate's name and chips into a BigDecimal. winners
 * compares two such maps, and the last snapshot taken before the showdown is the baseline.
 */
package com.zenrino.poker.table;

import android.app.Activity;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.table.ui.bigtable.portrait.PokerCardLayout;
import com.zenrino.poker.table.ui.view.cards.CardView;
import com.zenrino.poker.table.ui.view.cards.PortCardsViewContainer;
import com.zenrino.poker.table.ui.view.cards.PortCommunityBackCardImageView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import coral.poker.R;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.find;
import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A hand of the stand-in played to the showdown at the portrait cash table, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ShowdownTest {

    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Runs once for the class, before any of its tests.
     */
    @BeforeClass
    public static void plainTables() {
        TableScreens.plainTables();
    }

    @After
    public void closeSession() {
        TableScreens.closeSession();
    }

    @Test
    public void checkingDownToTheShowdownShowsTheCardsPaysTheWinnerAndDimsTheLosersCards() throws Exception {
        // Each later Check click acts at this table.
        Activity table = TableScreens.seatedAtCashTable();
        View root = table.getWindow().getDecorView();
        // Filled inside the lambda; the map itself stays effectively final, so it can be captured
        // and changed.
        Map<String, BigDecimal> before = new HashMap<>();
        // check or call on each turn until the hand's cards are shown
        assertTrue("no showdown", waitFor(40000, () -> {
            // Stops polling as soon as any opponent shows face-up cards, before another snapshot
            // can overwrite before.
            if (!showing(root).isEmpty()) {
                return true;
            }
            before.clear();
            // The snapshot is taken before each click, so after the loop it holds the stacks from
            // before the last action.
            before.putAll(stacks(root));
            checkOrCall(table);
            return false;
        }));

        PortPlayerPlateView opponent = showing(root).get(0);
        // The first opponent's two shown cards must differ in value.
        List<Integer> cards = faceUpCards(opponent);
        assertEquals(cards.toString(), 2, cards.size());
        assertNotEquals(cards.get(0), cards.get(1));
        TextView strength = opponent.findViewById(R.id.ptm_handStrength_tv);
        assertTrue(shown(strength) && strength.getText().length() > 0);
        // All five community cards are on the board at the showdown.
        assertEquals(5, boardCards(root));
        // the pot went to the winner: some player's stack grew by it
        assertTrue(before + " -> " + stacks(root), waitFor(2000, () -> !winners(before, stacks(root)).isEmpty()));
        // and the cards of those who lost are dimmed, as they are not among the winning cards
        List<Integer> lost = new ArrayList<>();
        // The theme argument is null, so the colour comes straight from the resources.
        int dimmed = table.getResources().getColor(R.color.ptm_table_card_alpha_color_code, null);
        // Each poll rebuilds lost from scratch, so only the final state decides the result.
        boolean dimmedAll = waitFor(1000, () -> {
            lost.clear();
            List<String> winners = winners(before, stacks(root));
            for (PortPlayerPlateView p : find(root, PortPlayerPlateView.class)) {
                TextView name = p.findViewById(R.id.ptm_player_name_tv);
                if (p.isShown() && name != null && !winners.contains(name.getText().toString())) {
                    // The own plate's cards sit in its back-card row, so it is read with pocket
                    // true and the others with false.
                    for (CardView card : shownCards(p, p instanceof PortOwnPlayerPlateView)) {
                        // A card without a PorterDuff filter is recorded as 0, which fails the
                        // check unless the dim colour is also 0.
                        lost.add(card.getColorFilter() instanceof PorterDuffColorFilter
                                ? ((PorterDuffColorFilter) card.getColorFilter()).getColor() : 0);
                    }
                }
            }
            // An empty list returns false, so a poll that finds no losing cards cannot pass.
            return !lost.isEmpty() && lost.stream().allMatch(c -> c == dimmed);
        });
        assertTrue(lost.toString(), dimmedAll);

        // the end of the hand takes the shown cards and the board off the table
        assertTrue(waitFor(8000, () -> showing(root).isEmpty() && boardCards(root) == 0));
    }

    static void checkOrCall(Activity table) {
        // The same view is clicked whatever its label; when it is hidden nothing happens, and the
        // next poll tries again.
        View check = table.findViewById(R.id.ptm_table_action_btn_check);
        if (shown(check)) {
            check.performClick();
        }
    }

    /** Opponents' plates that show their cards face up. */
    private static List<PortPlayerPlateView> showing(View root) {
        List<PortPlayerPlateView> out = new ArrayList<>();
        for (PortPlayerPlateView p : find(root, PortPlayerPlateView.class)) {
            // The own plate is left out, so only opponents' shown cards count.
            if (!(p instanceof PortOwnPlayerPlateView) && !faceUpCards(p).isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Integer> faceUpCards(PortPlayerPlateView plate) {
        List<Integer> out = new ArrayList<>();
        for (CardView card : shownCards(plate, false)) {
            // Card values are compared as ints, as getCardValue returns them.
            out.add(card.getCardValue());
        }
        return out;
    }

    /** The cards a plate shows: its own pocket cards, or the cards it exhibits. */
    private static List<CardView> shownCards(PortPlayerPlateView plate, boolean pocket) {
        List<CardView> out = new ArrayList<>();
        for (PortCardsViewContainer row : find(plate, PortCardsViewContainer.class)) {
            // instanceof binds tighter than ==, so pocket true keeps only back-card rows and false
            // keeps every other row; a row with null workingCards is skipped.
            if (pocket == row instanceof PlayerPlateOpponentBackCardView && row.isShown() && row.workingCards != null) {
                for (CardView card : row.workingCards) {
                    // Null slots and hidden cards are left out.
                    if (card != null && card.isShown()) {
                        out.add(card);
                    }
                }
            }
        }
        return out;
    }

    private static List<String> winners(Map<String, BigDecimal> before, Map<String, BigDecimal> after) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : after.entrySet()) {
            // Only names present in both maps count, and compareTo ignores scale: 10.20 against
            // 9.90 adds the name, while 10.0 against 10.00 does not.
            if (before.containsKey(e.getKey()) && e.getValue().compareTo(before.get(e.getKey())) > 0) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    private static int boardCards(View root) {
        int n = 0;
        for (PokerCardLayout board : find(root, PokerCardLayout.class)) {
            for (PortCommunityBackCardImageView card : find(board, PortCommunityBackCardImageView.class)) {
                // Counts only visible community card views.
                n += card.isShown() ? 1 : 0;
            }
        }
        return n;
    }

    /** Each seated player's stack as the plates show it, by name. */
    private static Map<String, BigDecimal> stacks(View root) {
        Map<String, BigDecimal> out = new HashMap<>();
        for (PortPlayerPlateView p : find(root, PortPlayerPlateView.class)) {
            TextView name = p.findViewById(R.id.ptm_player_name_tv);
            TextView stack = p.findViewById(R.id.ptm_player_chips_tv);
            if (p.isShown() && shown(name) && shown(stack) && stack.getText().length() > 0) {
                // Every character except digits and dots is removed, so €1,000.50 parses as
                // 1000.50; a repeated name keeps the last plate's value.
                out.put(name.getText().toString(), new BigDecimal(stack.getText().toString().replaceAll("[^0-9.]", "")));
            }
        }
        return out;
    }
}
