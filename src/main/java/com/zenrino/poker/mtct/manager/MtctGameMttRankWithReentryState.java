/*
 * Offers a knocked-out player to enter again: both dialog forms carry the lobby buy-in and entry
 * fee with the shared converter, plus the finishing rank.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;

/**
 * A player knocked out of a re-entry tournament that still takes registrations is offered to
 * enter again.
 */
class MtctGameMttRankWithReentryState extends MtctGameGenericRankState {

    MtctGameMttRankWithReentryState(MtctBaseGameTableEntry entry, int rank, long winAmount) {
        super(entry, rank, winAmount);
    }

    @Override
    protected TableActionMtctCommonRankProposal makeProposal(String stateId) {
        // The landscape proposal gets rank and message through withRank; the portrait factory at
        // 324 takes rank and win amount directly.
        return TableActionMtctCommonRankProposal.forMttReentry(stateId, gameEntry.lobbyEntry.getBuyIn(),
                gameEntry.lobbyEntry.getBuyInEntryFee(), converter(), gameEntry.center).withRank(rank, gameEntry.getEntryName());
    }

    @Override
    protected PortTableActionMtctCommonRankProposal makePortProposal(String stateId) {
        return PortTableActionMtctCommonRankProposal.forMttReentry(stateId, gameEntry.lobbyEntry.getBuyIn(),
                gameEntry.lobbyEntry.getBuyInEntryFee(), converter(), rank, winAmount, gameEntry.center);
    }
}
