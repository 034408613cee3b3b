/*
 * Runs proposal states on a TableActionProposalCenter that has no table view: events are pushed in
 * with center.handleEvent, and the result is read from the center's cooked proposal array, indexed
 * by TableActionProposalType ordinal. The center and all its states share one lock object.
 * RecordingList takes the place of the table's message handler list, so the requests that answers
 * produce (SitOutRequest, SelectOption) can be inspected. The turn-option test instead feeds a
 * TurnOptions message into the list's handleMessage and reads the OptionsOffer that
 * PGTableTurnOptionHelper passes to its listener.
 */
package com.zenrino.poker.common.proposals;

import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayIamBackProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.events.TableEventPlayerStateChangedVo;
import com.zenrino.poker.common.proposals.pg.PGTableTurnOptionHelper;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayIAmBackProposalState;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.common.proposals.state.vo.TableInfoSitInOutButtonVo;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.Message;
import messages.SelectOption;
import messages.SitOutRequest;
import messages.TurnOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Proposal states on a proposal center without a table view: what they offer on table events and
 * what they send for the player's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProposalStatesTest {

    /** A table's handler list that keeps what is sent instead of needing a backend. */
    private static class RecordingList extends BaseMessageHandlerList {
        /**
         * Outgoing messages in sending order; tests index them by position.
         */
        final List<Message> sent = new ArrayList<Message>();

        RecordingList() {
            super(IPGPokerBackend.Domain.Real, 101);
        }

        @Override
        public void send(Message message) {
            // Does not call super, so messages are only recorded here.
            sent.add(message);
        }
    }

    /** Hears the events the other states raise. */
    private static class Listening extends BaseTableActionProposalState {
        /**
         * Collects the event data in arrival order; the tests cast entries to
         * TableInfoSitInOutButtonVo.
         */
        final List<Object> sitInOut = new ArrayList<Object>();

        Listening(Object lock) {
            super("Listening", lock);
            // handleEvent stores whatever arrives without checking its type, so the casts of
            // sitInOut entries depend on this mask limiting it to the sit-in/out button event.
            eventMask = TableProposalEventType.mask(TableProposalEventType.INFO_SHOW_SIT_IN_OUT_BUTTON);
        }

        @Override
        public void handleEvent(TableProposalEventType eventType, Object eventData) {
            sitInOut.add(eventData);
        }
    }

    private static ITableActionProposal slot(TableActionProposalCenter center, TableActionProposalType type) {
        // A null slot means the center currently offers nothing of that type.
        return center.getAllCookedProposal()[type.ordinal()];
    }

    @Test
    public void sittingOutOffersImBackAndTheAnswerSitsIn() {
        Object lock = new Object();
        // The two null arguments leave the center without a table view; only the cooked proposal
        // array is observed.
        TableActionProposalCenter center = new TableActionProposalCenter(lock, null, null);
        RecordingList list = new RecordingList();
        final List<Boolean> told = new ArrayList<Boolean>();
        TableActionGameplayIAmBackProposalState state = new TableActionGameplayIAmBackProposalState(
                null, lock, center, list, false, (s, sitout) -> told.add(sitout));
        Listening listening = new Listening(lock);
        center.addProposalState(state);
        center.addProposalState(listening);

        center.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED,
                new TableEventPlayerStateChangedVo(3, PlayerState.SIT_OUT, false, null, "demo"));
        TableActionGamePlayIamBackProposal proposal =
                (TableActionGamePlayIamBackProposal) slot(center, TableActionProposalType.POKER_SITOUT_IAM_BACK);
        assertNotNull(proposal);
        assertNotNull(proposal.getReason());
        TableInfoSitInOutButtonVo button = (TableInfoSitInOutButtonVo) listening.sitInOut.get(0);
        // isSitOut false means the menu button offers sitting back in.
        assertFalse("sitting out: the menu offers sit in", button.isSitOut);

        // Answering through the proposal's own listener sends one SitOutRequest with sitOut false
        // and reports false to the callback.
        proposal.getResponseListener().handleTableActionResponse(proposal.makeResponse());
        assertEquals(1, list.sent.size());
        assertFalse(((SitOutRequest) list.sent.get(0)).getSitOut());
        assertEquals(Arrays.asList(false), told);

        center.handleEvent(this, TableProposalEventType.PLAYER_STATUS_CHANGED,
                new TableEventPlayerStateChangedVo(3, PlayerState.SIT_IN, false, null, "demo"));
        assertNull(slot(center, TableActionProposalType.POKER_SITOUT_IAM_BACK));

        // Pressing the menu button with true sends a second request with sitOut true, without any
        // proposal being shown.
        center.handleEvent(this, TableProposalEventType.INFO_SIT_IN_OUT_BUTTON_PRESSED, new TableInfoSitInOutButtonVo.Response(true));
        assertTrue(((SitOutRequest) list.sent.get(1)).getSitOut());
    }

    @Test
    public void idleMessageShowsUntilRemoved() {
        Object lock = new Object();
        TableActionProposalCenter center = new TableActionProposalCenter(lock, null, null);
        TableActionIdleStatusMessageState idle = new TableActionIdleStatusMessageState(lock, center);
        center.addProposalState(idle);
        // Showing CONNECTING fills the INFO_ON_TABLE slot with a proposal that carries a message,
        // and removeMessage empties the slot again.
        idle.displayMessage(TableActionIdleStatusMessageState.MessageId.CONNECTING);
        TableActionInfoOnTableProposal shown = (TableActionInfoOnTableProposal) slot(center, TableActionProposalType.INFO_ON_TABLE);
        assertNotNull(shown);
        assertNotNull(shown.getMessage());
        idle.removeMessage();
        assertNull(slot(center, TableActionProposalType.INFO_ON_TABLE));
    }

    @Test
    public void turnOptionsBecomeAnOfferAndTheChoiceIsSent() {
        RecordingList list = new RecordingList();
        final List<PGTableTurnOptionHelper.OptionsOffer> offers = new ArrayList<PGTableTurnOptionHelper.OptionsOffer>();
        PGTableTurnOptionHelper helper = new PGTableTurnOptionHelper(list, new PGTableTurnOptionHelper.Listener() {
            @Override
            public void onPGReceivedOptionSetOffer(PGTableTurnOptionHelper h, PGTableTurnOptionHelper.OptionsOffer offer) {
                offers.add(offer);
            }

            @Override
            public void onPGBReceivedBlindsOffer(PGTableTurnOptionHelper h, PGTableTurnOptionHelper.PostBlindOffer offer) {
            }

            @Override
            public void onPGReceivedAutoOptionSetOffer(PGTableTurnOptionHelper h, PGTableTurnOptionHelper.AutoOptionsOffer offer) {
            }

            @Override
            public void onPGReceivedAutoPostBlindStatus(PGTableTurnOptionHelper h, boolean autoPostBlind) {
            }

            @Override
            public void onPGReceivedShowCardsOptions(PGTableTurnOptionHelper h, boolean show) {
            }
        });
        // fold, call 20, raise 40..500
        list.handleMessage(new TurnOptions(77L, (byte) 3, Arrays.asList(1, 2, 5), 20L, 40L, 500L,
                System.currentTimeMillis() + 15000));
        assertEquals(1, offers.size());
        PGTableTurnOptionHelper.OptionsOffer offer = offers.get(0);
        // Option ids 1, 2 and 5 become fold (amount 0), call (20) and raise (minimum 40); check is
        // not offered, so its entry is null, and the raise ceiling of 500 is kept as the maximum
        // bet.
        assertEquals(Long.valueOf(0), offer.options[ActionType.FOLD.ordinal()]);
        assertEquals(Long.valueOf(20), offer.options[ActionType.CALL.ordinal()]);
        assertEquals(Long.valueOf(40), offer.options[ActionType.RAISE.ordinal()]);
        assertNull(offer.options[ActionType.CHECK.ordinal()]);
        assertEquals(500L, offer.limitGameOffer.maxBetAmount);

        // The amount given is 0, yet the request carries the offer's call amount of 20, together
        // with game id 77 and option id 2, the id that call was offered under.
        helper.acceptOffer(offer, ActionType.CALL, 0);
        SelectOption sent = (SelectOption) list.sent.get(0);
        assertEquals(77L, sent.getGameId());
        assertEquals(2, sent.getOptionId());
        assertEquals(20L, sent.getAmount());
    }
}
