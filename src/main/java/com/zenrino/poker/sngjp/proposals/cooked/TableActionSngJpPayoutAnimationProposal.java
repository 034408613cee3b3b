/*
 * Wraps the drawn spins multiplier (the wheel's options, the index of the one drawn and the
 * animation time) together with a state id, a response listener and a number formatter. The
 * getters read straight through to that animation object. The table layer plays the animation, and
 * when the time has run out it calls makeAnimationDoneResponse and hands the result to
 * getResponseListener(). The Response carries nothing but a link back to this proposal, so the
 * listener learns which proposal has finished.
 */
package com.zenrino.poker.sngjp.proposals.cooked;

import com.zenrino.poker.sngjp.pg.vo.SngJpPayoutAnimationVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.NumberFormatter;

/**
 * Asks the table to play the spins multiplier animation; the response says it has finished.
 */
public class TableActionSngJpPayoutAnimationProposal implements ITableActionProposal {

    /**
     * The response has no data of its own; originalProposal() is the only way to tell which
     * animation it answers.
     */
    public static class Response implements ITableActionResponse {
        private final TableActionSngJpPayoutAnimationProposal proposal;

        /**
         * Package-private, so outside this package a Response can only come from
         * makeAnimationDoneResponse.
         */
        Response(TableActionSngJpPayoutAnimationProposal proposal) {
            this.proposal = proposal;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return proposal;
        }
    }

    private final String stateId;
    private final IResponseListener responseListener;
    private final SngJpPayoutAnimationVo animation;
    private final NumberFormatter formatter;

    public TableActionSngJpPayoutAnimationProposal(String stateId, IResponseListener responseListener,
                                                   SngJpPayoutAnimationVo animation, NumberFormatter formatter) {
        this.stateId = stateId;
        this.responseListener = responseListener;
        this.animation = animation;
        this.formatter = formatter;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.SNG_JP_PAYOUT_ANIM;
    }

    @Override
    public String getStateId() {
        return stateId;
    }

    @Override
    public IResponseListener getResponseListener() {
        return responseListener;
    }

    /**
     * Returns the animation object's own array, not a copy.
     */
    public Integer[] getPayoutOption() {
        return animation.payoutOptions;
    }

    /**
     * Index into the array from getPayoutOption that marks the multiplier that was drawn.
     */
    public int getSelectedPayoutOptionIndex() {
        return animation.selectedIndex;
    }

    /**
     * BigTableSngJpAnimationLayerState uses this value both as the animation length and as the
     * TimerUtils.delayMS delay before it answers, clamping a negative value to 0.
     */
    public long getAnimationTime() {
        return animation.animationTime;
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }

    /**
     * Each call builds a new Response that points at this proposal.
     */
    public Response makeAnimationDoneResponse() {
        return new Response(this);
    }
}
