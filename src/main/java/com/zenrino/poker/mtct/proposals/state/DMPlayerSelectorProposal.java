/*
 * Carries the deal details to the player selector and builds the player's answer: a chosen seat
 * number and whether the deal is accepted. Like the other table proposals it holds the state id,
 * type and response listener it was constructed with. makeResponse binds each answer to this
 * proposal instance, and Response.originalProposal hands that instance back.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Offers the own player the deal players to look at or answer; a response names the seat chosen
 * and whether the deal is accepted.
 */
public class DMPlayerSelectorProposal implements ITableActionProposal {

    public static class Response implements ITableActionResponse {
        private final DMPlayerSelectorProposal proposal;
        public final int seatNo;
        public final boolean accept;

        /**
         * Package-private, so code outside this package gets a Response only through makeResponse,
         * tied to the proposal it answers.
         */
        Response(DMPlayerSelectorProposal proposal, int seatNo, boolean accept) {
            this.proposal = proposal;
            this.seatNo = seatNo;
            this.accept = accept;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }
    }

    private final String stateId;
    private final TableActionProposalType type;
    private final IResponseListener responseListener;
    private final TableActionProposalCenter center;
    private final DealMakingDetailsVo dealMakingDetailsVo;

    public DMPlayerSelectorProposal(String stateId, TableActionProposalType type, IResponseListener responseListener,
                                    TableActionProposalCenter center, DealMakingDetailsVo dealMakingDetailsVo) {
        this.stateId = stateId;
        this.type = type;
        this.responseListener = responseListener;
        this.center = center;
        this.dealMakingDetailsVo = dealMakingDetailsVo;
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

    public DealMakingDetailsVo getDealMakingDetailsVo() {
        return dealMakingDetailsVo;
    }

    /**
     * seatNo is passed through as given; nothing here checks it against the seats in the deal
     * details.
     */
    public Response makeResponse(int seatNo, boolean accept) {
        return new Response(this, seatNo, accept);
    }
}
