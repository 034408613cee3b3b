/*
 * Carries one discuss-to-deal question to the table's proposal machinery and builds the player's
 * answer to it. The proposal keeps the state id, type and response listener it was created with.
 * makeResponse wraps the player's yes or no in a Response whose originalProposal is this very
 * instance, so the answer can be matched back to the question that asked it.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Asks the player whether to discuss a deal; acceptedPlayers is the "accepted/seated" text (e.g.
 * "2/3") and discussToDeal whether the discussion is on.
 */
public class DMDiscussToDealProposal implements ITableActionProposal {

    public static class Response implements ITableActionResponse {
        private final DMDiscussToDealProposal proposal;
        public final boolean wantsToDeal;

        /**
         * Package-private, so outside this package a Response can only be obtained through
         * makeResponse, which always binds it to the proposal that created it.
         */
        Response(DMDiscussToDealProposal proposal, boolean wantsToDeal) {
            this.proposal = proposal;
            this.wantsToDeal = wantsToDeal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }
    }

    private final String stateId;
    private final TableActionProposalType type;
    private final IResponseListener responseListener;
    private final String acceptedPlayers;
    private final boolean discussToDeal;

    public DMDiscussToDealProposal(String stateId, TableActionProposalType type, IResponseListener responseListener,
                                   String acceptedPlayers, boolean discussToDeal) {
        this.stateId = stateId;
        this.type = type;
        this.responseListener = responseListener;
        this.acceptedPlayers = acceptedPlayers;
        this.discussToDeal = discussToDeal;
    }

    @Override
    public TableActionProposalType getType() {
        return type;
    }

    @Override
    public String getStateId() {
        return stateId;
    }

    @Override
    public IResponseListener getResponseListener() {
        return responseListener;
    }

    public boolean isDiscussToDeal() {
        return discussToDeal;
    }

    public Response makeResponse(boolean wantsToDeal) {
        return new Response(this, wantsToDeal);
    }
}
