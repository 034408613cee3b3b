/*
 * Turns per-table action proposals into queued dialogs. On each update, every registered handler
 * gets the proposal for its own type and pushes onto one priority queue owned by this container. A
 * handler reports whether it changed anything. If any did and the container is active, the
 * listener is told so it can present the queue. The active flag is set from outside, so an
 * inactive container keeps filling its queue silently until something activates it.
 */
package com.zenrino.poker.table.ui.impl.dialogtablecontainer;

import com.zenrino.poker.common.proposals.dialog.handlers.TableDialogGenericBuyInHandler;
import com.zenrino.poker.common.proposals.dialog.handlers.TableDialogGenericMessageHandler;
import com.zenrino.poker.common.proposals.dialog.handlers.TableDialogueReduceFundshandler;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctCommonRankDialogHandler;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctRebuyAddonDialogHandler;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctRebuyAddonResultMessageHandler;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctRegistrationErrorMessageDialogHandler;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctRegistrationOnTableDialogHandler;
import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.vo.Card;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogPriorityQueue;

public class DialogActionTableContainer extends TableViewContainerAdapter {

    /**
     * Called back only from proposeUserAction, and only while active is true.
     */
    private final Listener listener;
    /**
     * This one queue is shared by every handler below. getQueue exposes it so a holder can plug it
     * into a screen-level queue.
     */
    private final IDialogQueue presenterQueue;
    /**
     * Fixed at construction, and array order is the order handlers are consulted on each update.
     * The same handler class appears several times, each instance bound to a different proposal
     * type.
     */
    private final IHandler[] handlers;
    /**
     * False until setActive(true). It gates only the listener callback, not the handlers, so
     * dialogs keep queuing while the container is inactive.
     */
    private boolean active;

    /**
     * Handles one proposal type. handleProposal receives the array entry for type(), which is null
     * when that type has no proposal; a true result counts as a queue change and can trigger the
     * listener.
     */
    public interface IHandler {
        boolean handleProposal(ITableActionProposal proposal);

        TableActionProposalType type();
    }

    public interface Listener {
        void onDialogQueueChanged(DialogActionTableContainer container);
    }

    public DialogActionTableContainer(Listener listener) {
        this.listener = listener;
        // Created before the handlers because each handler is built around this same queue
        // instance.
        this.presenterQueue = new DialogPriorityQueue(null);

        handlers = new IHandler[] {
                // common dialog
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.LEAVE_TABLE_CONFIRM),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.TAKE_SEAT_ERROR),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.TABLE_CLOSED),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.BUY_MORE_CHIPS_ERROR),
                new TableDialogGenericBuyInHandler(presenterQueue, TableActionProposalType.TAKE_SEAT_BUY_IN),
                new TableDialogGenericBuyInHandler(presenterQueue, TableActionProposalType.POOL_BUY_IN),
                new TableDialogGenericBuyInHandler(presenterQueue, TableActionProposalType.BUY_MORE_CHIPS),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.POKER_CAN_CHECK_WARN),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.DM_DIALOG_STATE),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.PAYPAL_BALANCE_TRANSFER),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.PLAY_ANOTHER_TABLE_ONBOARDING),
                new TableDialogueReduceFundshandler(presenterQueue, TableActionProposalType.REDUCE_FUNDS_DIALOGUE),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.REDUCE_FUNDS_ERROR),
                new TableDialogGenericMessageHandler(presenterQueue, TableActionProposalType.INFO_ON_SHORT_DECK_TABLE),

                // mtct dialogs
                new TableActionMtctCommonRankDialogHandler(presenterQueue, TableActionProposalType.MTCT_GENERIC_RANK),
                new TableActionMtctRegistrationErrorMessageDialogHandler(presenterQueue, TableActionProposalType.MTCT_REGISTRATION_ERROR),
                new TableActionMtctRegistrationOnTableDialogHandler(presenterQueue, TableActionProposalType.MTCT_REGISTRATION_DIALOG),
                new TableActionMtctRebuyAddonDialogHandler(presenterQueue, TableActionProposalType.MTCT_REBUY_ADDON_DIALOG),
                new TableActionMtctRebuyAddonResultMessageHandler(presenterQueue, TableActionProposalType.MTCT_REBUY_ADDON_RESULT_MESSAGE),
        };
    }

    @Override
    public void bulkSetData(SeatData[] seats, String tableName, Card[] cards, Card[] otherCards, byte state, PokerLong firstAmount, PokerLong secondAmount, SidePotPokerLong[] sidePots, int firstValue, int secondValue, int thirdValue, HandStrength strength, ITableActionProposal[] proposals, IGameTableEntry entry) {
        // Only the proposals matter here; seats, cards, amounts and every other argument are
        // ignored.
        proposeUserAction(proposals);
    }

    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
        boolean needToUpdate = false;

        for (IHandler h : handlers) {
            // Proposals are indexed by enum ordinal, so the array must be longer than the highest
            // registered type's ordinal. A type with no proposal reaches its handler as null. The
            // non-short-circuit |= makes every handler run even after one has already returned
            // true.
            needToUpdate |= h.handleProposal(proposals[h.type().ordinal()]);
        }

        // Example: two handlers return true while the container is inactive, so the listener is
        // not called and the queued dialogs wait until the container is activated and pending
        // dialogs are shown.
        if (needToUpdate && active) {
            listener.onDialogQueueChanged(this);
        }
    }

    /**
     * Only changes whether later updates notify the listener; it sends no notification itself.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public IDialogQueue getQueue() {
        return presenterQueue;
    }

}
