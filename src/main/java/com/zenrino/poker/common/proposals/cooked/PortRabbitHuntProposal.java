package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * After a hand ended early the player may pay to see the cards that would have come (rabbit
 * hunt). rabbitValue is the price shown on the button; the answer asks for the hand's rabbit.
 */
public class PortRabbitHuntProposal extends BaseTableActionProposal {

    private final int rabbitValue;
    private final long cardId;
    private final String handId;

    public PortRabbitHuntProposal(String stateId, TableActionProposalType type, IResponseListener responseListener,
                                  int rabbitValue, long cardId, String handId) {
        super(stateId, type, responseListener);
        this.rabbitValue = rabbitValue;
        this.cardId = cardId;
        this.handId = handId;
    }

    public int getRabbitValue() {
        return rabbitValue;
    }

    public long getCardId() {
        return cardId;
    }

    public String getHandId() {
        return handId;
    }

    public PortRabbitHuntResponse makeRequest() {
        return new PortRabbitHuntResponse(this, handId);
    }

    public static class PortRabbitHuntResponse extends BaseResponse {
        private final String handId;

        public PortRabbitHuntResponse(PortRabbitHuntProposal proposal, String handId) {
            super(proposal);
            this.handId = handId;
        }

        public String getHandId() {
            return handId;
        }
    }
}
