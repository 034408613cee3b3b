package com.zenrino.poker.table.ui.proposal;

/**
 * The user's answer to a proposal.
 */
public interface ITableActionResponse {
    ITableActionProposal originalProposal();
}
