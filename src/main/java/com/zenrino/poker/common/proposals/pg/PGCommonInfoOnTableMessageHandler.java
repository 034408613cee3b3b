/*
 * Keeps the table's "waiting for players" info proposal in step with server messages. A GameStatus
 * with a nonzero waiting status and a game id of zero or less puts a new INFO_ON_TABLE proposal
 * into the center; any other GameStatus, and every NewGame, removes it. waitingProposal remembers
 * the last proposal put, so removal touches only this handler's own proposal.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import messages.GameStatus;
import messages.NewGame;

/**
 * While a table waits for players (its status says so and no hand runs) the info line says so;
 * the next hand takes the line away.
 */
public class PGCommonInfoOnTableMessageHandler extends BaseMessagesHandler {

    private static final String STATE_ID = "PGCommonInfoOnTableMessageHandler";

    private final TableActionProposalCenter center;
    private TableActionInfoOnTableProposal waitingProposal;

    public PGCommonInfoOnTableMessageHandler(AppContext appContext, BaseMessageHandlerList handlerList,
                                             TableActionProposalCenter center) {
        super(handlerList);
        this.center = center;
    }

    @MessageHandlerTag
    void onGameStatus(GameStatus status) {
        // For example, waiting status 1 with game id 0 shows the line, while game id 42 removes it
        // whatever the waiting status is.
        if (status.getWaitingStatus() != 0 && status.getGameId() <= 0) {
            waitingProposal = new TableActionInfoOnTableProposal(STATE_ID, TableActionProposalType.INFO_ON_TABLE,
                    ResourcesManager.getString(RR_basepokerapp.string.table_status_wait_shorting_for_players), center);
            // A repeated waiting status builds and puts a fresh proposal each time; only the
            // newest is remembered.
            center.putCookedProposal(waitingProposal.getType(), waitingProposal);
        } else {
            removeWaiting();
        }
    }

    @MessageHandlerTag
    void onNewGame(NewGame newGame) {
        removeWaiting();
    }

    private void removeWaiting() {
        if (waitingProposal == null) {
            return;
        }
        // The center's proposals are indexed by type ordinal; the slot is cleared only if it still
        // holds this handler's proposal, so one another source put there meanwhile is left alone.
        ITableActionProposal shown = center.getAllCookedProposal()[waitingProposal.getType().ordinal()];
        if (shown == waitingProposal) {
            center.putCookedProposal(waitingProposal.getType(), null);
        }
        // Forgotten in both cases, so a later removal returns early.
        waitingProposal = null;
    }
}
