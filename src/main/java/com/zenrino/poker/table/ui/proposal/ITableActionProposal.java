package com.zenrino.poker.table.ui.proposal;

/**
 * A cooked proposal: something the user is offered on a table (a turn option, a dialog, a
 * button). The proposal state that made it answers responses through the response listener.
 */
public interface ITableActionProposal {

    /** Receives the user's answers to proposals; the proposal center is the usual one. */
    interface IResponseListener {
        void handleTableActionResponse(ITableActionResponse response);
    }

    /** Proposals that run against a countdown (turn options, buy-in offers...). */
    interface ITimerData {
        long getGeneratedAt();

        long getExpiredAt();

        int getTimeOutType();

        boolean hasTimeBank();
    }

    TableActionProposalType getType();

    /** Id of the proposal state that created this proposal. */
    String getStateId();

    IResponseListener getResponseListener();
}
