/*
 * Message handler for the heads-up play-another-table feature. ShowHUPairTable is forwarded to the
 * listener with the opponent's name. HUPairTableSelectStatus becomes a list of table ids plus the
 * selected flag and is posted to the session's game manager rather than the listener.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;

import java.util.ArrayList;
import java.util.List;

import messages.HUPairTableSelectStatus;
import messages.ShowHUPairTable;

/**
 * Heads-up "play another table with this opponent": the server names the opponent
 * (ShowHUPairTable) and reports which tables have the option selected (HUPairTableSelectStatus),
 * which goes to every table through the games manager.
 */
public class PGPlayAnotherTableHelper extends BaseMessagesHandler {

    public interface Listener {
        void showOpponent(String opponent);
    }

    private final AppContext appContext;
    private final Listener listener;

    public PGPlayAnotherTableHelper(AppContext appContext, BaseMessageHandlerList handlerList, Listener listener) {
        super(handlerList);
        this.appContext = appContext;
        this.listener = listener;
    }

    @MessageHandlerTag
    void onShowHUPairTable(ShowHUPairTable msg) {
        listener.showOpponent(msg.getOpponetName());
    }

    @MessageHandlerTag
    void onHUPairTableSelectStatus(HUPairTableSelectStatus msg) {
        // Entries that are not Numbers are skipped and numbers are cut to int, so [12, "x", 7L]
        // becomes [12, 7]; a null list yields an empty one, which is still posted.
        List<Integer> tables = new ArrayList<Integer>();
        if (msg.getTables() != null) {
            for (Object table : msg.getTables()) {
                if (table instanceof Number) {
                    tables.add(((Number) table).intValue());
                }
            }
        }
        // Goes through the session state, so the session has to exist when this message arrives.
        appContext.sessionState().gameManager().postPlayAnotherSelectedState(
                new TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo(tables, msg.getSelected()));
    }
}
