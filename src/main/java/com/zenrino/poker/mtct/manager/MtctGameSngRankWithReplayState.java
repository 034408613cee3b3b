/*
 * Offers to register for the same sit & go again: both dialog forms carry the lobby buy-in type,
 * buy-in, entry fee, ticket flag and converter, plus the finishing rank.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;

/**
 * A finished sit & go offers to register for the same sit & go again.
 */
class MtctGameSngRankWithReplayState extends MtctGameGenericRankState {

    MtctGameSngRankWithReplayState(MtctBaseGameTableEntry entry, int rank, long winAmount) {
        super(entry, rank, winAmount);
    }

    @Override
    protected TableActionMtctCommonRankProposal makeProposal(String stateId) {
        // No ticket type is passed (null and 0); whether the player holds a ticket comes from the
        // lobby entry.
        return TableActionMtctCommonRankProposal.forSngReplay(stateId, null, (byte) 0, gameEntry.lobbyEntry.getBuyInType(),
                gameEntry.lobbyEntry.getBuyIn(), gameEntry.lobbyEntry.getBuyInEntryFee(), converter(),
                gameEntry.lobbyEntry.hasTicket(), gameEntry.center).withRank(rank, gameEntry.getEntryName());
    }

    @Override
    protected PortTableActionMtctCommonRankProposal makePortProposal(String stateId) {
        // The portrait form takes rank and win amount directly instead of through withRank.
        return PortTableActionMtctCommonRankProposal.forSngReplay(stateId, null, (byte) 0, gameEntry.lobbyEntry.getBuyInType(),
                gameEntry.lobbyEntry.getBuyIn(), gameEntry.lobbyEntry.getBuyInEntryFee(), converter(),
                gameEntry.lobbyEntry.hasTicket(), rank, winAmount, gameEntry.center);
    }
}
