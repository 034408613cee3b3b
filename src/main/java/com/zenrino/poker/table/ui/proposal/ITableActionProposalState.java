package com.zenrino.poker.table.ui.proposal;

/**
 * A state machine attached to a {@link TableActionProposalCenter}. It puts cooked proposals into
 * the center, hears the table events named in its event mask and the responses to its proposals.
 */
public interface ITableActionProposalState {

    String getStateId();

    void onAttached(TableActionProposalCenter center);

    void onDetached();

    void handleEvent(TableProposalEventType eventType, Object eventData);

    /** Bit mask of the {@link TableProposalEventType} values this state wants to hear. */
    long eventMask();

    void handleProposalResponse(ITableActionResponse response);
}
