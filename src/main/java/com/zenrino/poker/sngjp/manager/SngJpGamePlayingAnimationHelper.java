/*
 * Shows the spins multiplier wheel as a proposal on the entry's proposal center and reports
 * completion to the joined state through animationComplete. enter adds this proposal state to the
 * center. When the center attaches it, onAttached puts up the animation proposal and starts a
 * timer of the animation time plus a margin. The player's response to that proposal and the timer
 * both call animationComplete. exit cancels the timer and removes the state from the center.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpPayoutAnimationVo;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.TimerUtils;

/**
 * Plays the multiplier draw of a spins table: the animation proposal stays up until the table
 * reports it done, or until its time (plus a margin) is over.
 */
class SngJpGamePlayingAnimationHelper extends BaseTableActionProposalState implements TimerUtils.Callback {

    /**
     * Added to the animation time so the table's own done response normally comes first. For
     * example, an animationTime of 5000 ms gives a 7000 ms timer.
     */
    private static final long MARGIN_MS = 2000L;

    private final SngJpGameJoinedState joinedState;
    private final SngJpPayoutAnimationVo animationVo;
    private final SngJpBountyPayoutInfoVo payoutInfo;
    private TableActionSngJpPayoutAnimationProposal proposal;
    private TimerUtils.Cancelable timeout;

    SngJpGamePlayingAnimationHelper(SngJpGameJoinedState joinedState, SngJpPayoutAnimationVo animationVo,
                                    SngJpBountyPayoutInfoVo payoutInfo) {
        super("SngJpGamePlayingAnimationHelper", BaseApplicationController.instance().appContext(),
                joinedState.gameEntry.grandLock, null);
        this.joinedState = joinedState;
        this.animationVo = animationVo;
        this.payoutInfo = payoutInfo;
    }

    void enter() {
        joinedState.gameEntry.center.addProposalState(this);
    }

    void exit() {
        if (timeout != null) {
            timeout.cancel();
            timeout = null;
        }
        joinedState.gameEntry.center.removeProposalState(this);
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        proposal = new TableActionSngJpPayoutAnimationProposal(getStateId(), center, animationVo,
                joinedState.gameEntry.numberFormatter);
        center.putCookedProposal(TableActionProposalType.SNG_JP_PAYOUT_ANIM, proposal);
        // The timer starts only when the center attaches the state, not in enter, so it covers the
        // time the proposal is actually on screen.
        timeout = TimerUtils.delayMS(animationVo.animationTime + MARGIN_MS, this);
    }

    @Override
    public void onDetached() {
        // The slot is cleared only if this state put a proposal there, so a detach before any
        // attach leaves the slot untouched.
        if (proposal != null && center != null) {
            center.putCookedProposal(TableActionProposalType.SNG_JP_PAYOUT_ANIM, null);
        }
        proposal = null;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Responses to any other proposal are ignored. The identity check ties completion to
            // this helper's own animation proposal.
            if (proposal != null && response.originalProposal() == proposal) {
                joinedState.animationComplete();
            }
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        synchronized (grandLock) {
            if (timer != timeout) {
                return;
            }
            timeout = null;
            joinedState.animationComplete();
        }
    }
}
