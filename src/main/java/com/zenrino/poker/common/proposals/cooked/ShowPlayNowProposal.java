/*
 * Carries one flag telling whether the play now button should be visible. makeRequest wraps this
 * proposal in a response with no extra data, so the referenced proposal alone identifies what was
 * answered.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Whether the "play now" button is shown on the table; tapping it answers with a request.
 */
public class ShowPlayNowProposal extends BaseTableActionProposal {

    private final boolean showPlayNow;

    public ShowPlayNowProposal(String stateId, TableActionProposalType type, IResponseListener responseListener,
                               boolean showPlayNow) {
        super(stateId, type, responseListener);
        this.showPlayNow = showPlayNow;
    }

    public boolean isShowPlayNew() {
        return showPlayNow;
    }

    /**
     * The response holds only the proposal passed to BaseResponse; showPlayNow is not copied into
     * it.
     */
    public ShowPlayNowResponse makeRequest() {
        return new ShowPlayNowResponse(this);
    }

    public static class ShowPlayNowResponse extends BaseResponse {
        public ShowPlayNowResponse(ShowPlayNowProposal proposal) {
            super(proposal);
        }
    }
}
