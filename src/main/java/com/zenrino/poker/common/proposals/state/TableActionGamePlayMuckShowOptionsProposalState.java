/*
 * Lets the player muck or show at showdown. handleEvent tracks whether the round that just ended
 * was the showdown and takes any open proposal down on reset, hand start and hand end.
 * OfferHandler passes each ShowCardsOffer to onOffer, which replies with a muck at once when
 * auto-muck is set and otherwise publishes the proposal. handleProposalResponse sends the player's
 * choice for the stored game id and removes the proposal. onDetached takes the proposal down and
 * unregisters the offer handler.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayMuckShowOptionsProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.vo.PokerBettingRound;

import messages.ShowCardsOffer;
import messages.ShowCardsReply;

/**
 * At showdown the server lets the player muck or show (ShowCardsOffer). With auto-muck on the
 * cards are mucked at once; otherwise the muck / show proposal asks, and the answer goes back as
 * ShowCardsReply. Offers outside the showdown are the show / don't show state's.
 */
public class TableActionGamePlayMuckShowOptionsProposalState extends BaseTableActionProposalState {

    public static final String STATE_ID = "TableActionGamePlayMuckShowOptionsProposalState";

    public interface Listener {
        void onUserTriggeredSitoutChange(TableActionGamePlayMuckShowOptionsProposalState proposalState, boolean newSitoutState);
    }

    /**
     * Null when there is no handler list; then no offers are handled and no replies are sent.
     */
    private final OfferHandler offerHandler;
    private TableActionGamePlayMuckShowOptionsProposal activeProposal;
    /**
     * Game id of the last offer taken at showdown; every reply, automatic or chosen, names this
     * game.
     */
    private long offeredGameId;
    /**
     * True only from the end of the showdown round until the next other masked event.
     */
    private boolean showdown;

    public TableActionGamePlayMuckShowOptionsProposalState(AppContext appContext, Object owner, TableActionProposalCenter center,
                                                           BaseMessageHandlerList handlerList, boolean tournamentMode,
                                                           Listener listener) {
        super(STATE_ID, appContext, owner, center, handlerList);
        this.offerHandler = handlerList != null ? new OfferHandler(handlerList) : null;
        // Assigned rather than or-ed, so only these four events reach handleEvent.
        this.eventMask = TableProposalEventType.mask(
                TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_START_HAND,
                TableProposalEventType.TABLE_END_HAND,
                TableProposalEventType.TABLE_END_ROUND);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            switch (eventType) {
                case TABLE_END_ROUND:
                    // The end of any other round sets the flag to false but leaves an open
                    // proposal in place.
                    showdown = eventData == PokerBettingRound.SHOWDOWN;
                    break;
                // Reset, hand start and hand end all close the offer window and take the proposal
                // down.
                default:
                    showdown = false;
                    removeProposal();
                    break;
            }
        }
    }

    private void onOffer(ShowCardsOffer offer) {
        synchronized (grandLock) {
            // Offers that come while no showdown is flagged are ignored.
            if (!showdown) {
                return;
            }
            offeredGameId = offer.getGameId();
            // With auto-muck the reply is a muck and no proposal is shown.
            if (appContext.sessionState().userSettings().gameSettings().isAutoMuck()) {
                reply(false);
                return;
            }
            // A second offer in the same showdown replaces the earlier proposal in the center
            // slot.
            activeProposal = new TableActionGamePlayMuckShowOptionsProposal(getStateId(), center);
            center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    private void reply(boolean show) {
        // Without a handler list the choice is dropped without notice.
        if (handlerList != null) {
            handlerList.send(new ShowCardsReply(offeredGameId, show));
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Responses to a removed or replaced proposal are ignored, so one proposal yields at
            // most one reply.
            if (activeProposal == null || response.originalProposal() != activeProposal) {
                return;
            }
            // isShow true sends a show and false sends a muck.
            reply(((TableActionGamePlayMuckShowOptionsProposal.Response) response).isShow());
            removeProposal();
        }
    }

    /**
     * Empties the center slot for this proposal's type and forgets the proposal; does nothing when
     * none is open.
     */
    private void removeProposal() {
        if (activeProposal != null) {
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeProposal();
            if (offerHandler != null && handlerList != null) {
                handlerList.removeHandler(offerHandler);
            }
        }
    }

    /**
     * Routes ShowCardsOffer messages from the handler list into onOffer; onDetached removes it
     * from that list again.
     */
    private class OfferHandler extends BaseMessagesHandler {
        OfferHandler(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        void onShowCardsOffer(ShowCardsOffer offer) {
            onOffer(offer);
        }
    }
}
