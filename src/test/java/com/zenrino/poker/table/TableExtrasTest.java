/*
 * Drives the table's extras through their screens: a throw from an opponent's profile, throws
 * staying disabled while only watching, an emoji message, and the hand replayer. Tests start
 * either seated (seatedAtCashTable) or only watching (openCashTable). Each checks what appears on
 * screen and, for throws, the diamond count in the game server's state. opponentPlate is shared:
 * it scans the window for a visible plate, other than the player's own, that shows Dax1.
 */
package com.zenrino.poker.table;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static com.zenrino.poker.table.TableScreens.shown;
import static com.zenrino.poker.table.TableScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The table's extras from the program's start: throws, emoji, hand replayer, table cashier. */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasTest {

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

    @Test
    public void throwFromAnOpponentsProfileCostsADiamondAndFliesAcrossTheTable() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        // Read before the throw, so the charge is checked as a difference.
        long diamonds = standIns.gameServer.getState().diamonds("demo");
        opponentPlate(table).performClick();
        Screens.follow();
        assertTrue(shown(table.findViewById(R.id.ptm_player_profile_dialog)));
        // The profile's button layout stays hidden for an opponent.
        assertFalse(shown(table.findViewById(R.id.port_player_profile_dialog_button_layout)));
        RecyclerView throwsGrid = table.findViewById(R.id.port_player_profile_dialog_throw_animation_rv);
        // Waits until the RecyclerView has bound position 0, so its item can be clicked.
        assertTrue(waitFor(2000, () -> throwsGrid.findViewHolderForAdapterPosition(0) != null));
        // the flying image lives 650 ms on the seat layer: record it as it comes and goes
        List<View> flown = new ArrayList<>();
        ViewGroup layer = table.findViewById(R.id.ptm_table_container_seatpot_frame_layout);
        // Only removals are recorded, so an entry in flown is a view that was added and then taken
        // off the layer.
        layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
            }

            public void onChildViewRemoved(View parent, View child) {
                flown.add(child);
            }
        });
        // Picking a throw closes the profile at once.
        throwsGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(shown(table.findViewById(R.id.ptm_player_profile_dialog)));

        // Up to 5 s for exactly one view to leave the layer.
        assertTrue("no throw on the table", waitFor(5000, () -> flown.size() == 1));
        // A positive width shows the image was laid out before it was removed.
        assertTrue(flown.get(0) instanceof ImageView && flown.get(0).getWidth() > 0);
        // The throw costs exactly one diamond.
        assertEquals(diamonds - 1, standIns.gameServer.getState().diamonds("demo"));
    }

    @Test
    public void throwsStayOffWhileNoHandIsDealt() throws Exception {
        // watching, not seated: the stand-in deals no hand
        Activity table = TableScreens.openCashTable();
        long diamonds = standIns.gameServer.getState().diamonds("demo");
        opponentPlate(table).performClick();
        Screens.follow();
        assertTrue(shown(table.findViewById(R.id.ptm_player_profile_dialog)));
        RecyclerView throwsGrid = table.findViewById(R.id.port_player_profile_dialog_throw_animation_rv);
        assertTrue(waitFor(2000, () -> throwsGrid.findViewHolderForAdapterPosition(0) != null));
        View fish = throwsGrid.findViewHolderForAdapterPosition(0).itemView;
        // The item's image is disabled while no hand is dealt, yet the click below is still sent
        // to show it does nothing.
        assertFalse(fish.findViewById(R.id.port_throw_animation_item_iv).isEnabled());
        fish.performClick();

        assertTrue(shown(table.findViewById(R.id.ptm_player_profile_dialog)));
        // A predicate that is always false turns waitFor into a plain 1 s pause, giving any charge
        // time to reach the server.
        waitFor(1000, () -> false);
        // The count is unchanged after the pause.
        assertEquals(diamonds, standIns.gameServer.getState().diamonds("demo"));
    }

    /** The plate of the stand-in's player Dax1 (the plates of empty seats show too). */
    static PortPlayerPlateView opponentPlate(Activity table) {
        PortPlayerPlateView opponent = null;
        for (PortPlayerPlateView p : TableScreens.find(table.getWindow().getDecorView(), PortPlayerPlateView.class)) {
            // Empty seats have plates too, so only a non-own plate that shows Dax1 counts; the
            // last match wins.
            if (!(p instanceof PortOwnPlayerPlateView) && p.isShown() && TableScreens.texts(p).contains("Dax1")) {
                opponent = p;
            }
        }
        // Fails with a clear message instead of a later NullPointerException.
        assertTrue("no opponent", opponent != null);
        return opponent;
    }

    @Test
    public void emojiButtonOpensThePickerAndAPickHidesItAndShowsTheChatOnTheOwnPlate() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        View emoji = table.findViewById(R.id.ptm_bottom_emoji_img_btn);
        // The emoji button is enabled while seated.
        assertTrue(emoji.isEnabled());
        emoji.performClick();
        View picker = table.findViewById(R.id.ptm_emoji_dialog);
        assertTrue(shown(picker));
        TextView niceHand = null;
        for (TextView t : TableScreens.find(picker, TextView.class)) {
            // Compares the full text, so only the exact Nice hand! entry is kept.
            if ("Nice hand!".equals(t.getText().toString())) {
                niceHand = t;
            }
        }
        niceHand.performClick();
        assertFalse(shown(picker));

        // The first own plate found is taken as the player's.
        PortOwnPlayerPlateView own = TableScreens.find(table.getWindow().getDecorView(), PortOwnPlayerPlateView.class).get(0);
        TextView chat = own.findViewById(R.id.ptm_chat_holder);
        // The chosen message shows on the own plate within 3 s.
        assertTrue(waitFor(3000, () -> shown(chat) && "Nice hand!".equals(chat.getText().toString())));
    }

    @Test
    public void replayerAfterAHandLoadsThatHandsHistoryPageUntilClosed() throws Exception {
        Activity table = TableScreens.seatedAtCashTable();
        View replayer = table.findViewById(R.id.ptm_bottom_replayer_img_btn);
        // The replayer stays disabled until a hand has ended.
        assertFalse(replayer.isEnabled());
        table.findViewById(R.id.ptm_table_action_btn_fold).performClick();
        Screens.follow();
        // The fold may first ask for confirmation; yes is clicked only if that dialog is shown.
        if (shown(table.findViewById(R.id.dialog_yes_button))) {
            table.findViewById(R.id.dialog_yes_button).performClick();
        }
        // The method reference is the predicate: up to 30 s for the hand to end and enable the
        // replayer.
        assertTrue("no hand ended", waitFor(30000, replayer::isEnabled));
        replayer.performClick();
        Screens.follow();

        WebView web = table.findViewById(R.id.ptm_Web_Page_WebView);
        assertTrue(shown(web));
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the hand-history path with numeric handId, tableId and gameType and a
        // poolId of 0.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:8089/poker/hand-history\\?handId=\\d+&tableId=\\d+&gameType=\\d+&poolId=0"));
        table.findViewById(R.id.ptm_Web_Page_close_btn).performClick();
        // Closing hides the WebView again.
        assertFalse(shown(web));
    }
}
