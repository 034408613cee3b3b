package com.zenrino.poker.fastforward.manager;

import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Test support: the pool buy-in a fast-forward entry shows on its table, answered as the table's
 * buy-in dialog answers it.
 */
public final class PoolEntries {

    private PoolEntries() {
    }

    public static PortTableActionGenericBuyInProposal buyIn(PoolGameTableEntry entry) {
        return (PortTableActionGenericBuyInProposal)
                entry.center.getAllCookedProposal()[TableActionProposalType.PORT_POOL_BUY_IN.ordinal()];
    }

    /** Buys in at the minimum for the given number of seats; returns the amount. */
    public static long answerBuyIn(PoolGameTableEntry entry, int seats) {
        PortTableActionGenericBuyInProposal offer = buyIn(entry);
        offer.getResponseListener().handleTableActionResponse(offer.makeResponse(offer.getMinBuyIn(), false, seats));
        return offer.getMinBuyIn();
    }
}
