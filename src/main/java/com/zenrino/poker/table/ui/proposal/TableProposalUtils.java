package com.zenrino.poker.table.ui.proposal;

/**
 * Looks up proposals of a kind in the proposal array a center publishes.
 */
public final class TableProposalUtils {

    public interface ProposalFilter {
        boolean accept(ITableActionProposal proposal);
    }

    /** Proposals running against a countdown. */
    public static final ProposalFilter PROPOSAL_WITH_TIMER = new ProposalFilter() {
        @Override
        public boolean accept(ITableActionProposal proposal) {
            return proposal instanceof ITableActionProposal.ITimerData;
        }
    };

    /** The info-on-table proposals (normal and short deck). */
    public static final ProposalFilter PROPOSAL_INFO_ON_TABLE = new ProposalFilter() {
        @Override
        public boolean accept(ITableActionProposal proposal) {
            TableActionProposalType type = proposal.getType();
            return type == TableActionProposalType.INFO_ON_TABLE || type == TableActionProposalType.INFO_ON_SHORT_DECK_TABLE;
        }
    };

    private TableProposalUtils() {
    }

    /** The first non-null proposal the filter accepts, or null. */
    public static ITableActionProposal findProposalFromList(ProposalFilter filter, ITableActionProposal[] proposals) {
        if (proposals == null) {
            return null;
        }
        for (ITableActionProposal proposal : proposals) {
            if (proposal != null && filter.accept(proposal)) {
                return proposal;
            }
        }
        return null;
    }
}
