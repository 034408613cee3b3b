/*
 * Publishes one rank proposal at the proposal center while attached and forwards the player's
 * answer to a listener. onAttached puts the proposal under its own type and marks it published.
 * onDetached takes it down again and drops the listener, so later answers are ignored.
 * handleProposalResponse checks, under the shared grand lock, that the answer belongs to this
 * proposal. It reads the replay buy-in if the answer carries one and calls the listener after
 * releasing the lock.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;

/**
 * Shows the rank dialog of a finished tournament and passes the player's answer on: the buy-in
 * type and amount for playing again, or null for closing.
 */
public class TableActionMtctCommonRankProposalState extends BaseTableActionProposalState {

    public interface Listener {
        void onRankProposalResponse(TableActionMtctCommonRankProposalState source, MtctBuyInType replayBuyInType, long replayBuyIn);
    }

    private final TableActionMtctCommonRankProposal proposal;
    private Listener listener;
    private boolean published;

    public TableActionMtctCommonRankProposalState(AppContext appContext, String stateId, Object grandLock,
                                                  TableActionProposalCenter center, TableActionMtctCommonRankProposal proposal,
                                                  Listener listener) {
        super(stateId, appContext, grandLock, center);
        this.proposal = proposal;
        this.listener = listener;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        center.putCookedProposal(proposal.getType(), proposal);
        // published lets onDetached clear the slot only when this state actually filled it.
        published = true;
    }

    @Override
    public void onDetached() {
        // center is the base class field; without the published check a state that never attached
        // would empty the slot for this proposal type.
        if (published && center != null) {
            center.putCookedProposal(proposal.getType(), null);
        }
        published = false;
        // With listener null, handleProposalResponse returns early, so a detached state reports
        // nothing.
        listener = null;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        Listener l;
        MtctBuyInType type = null;
        long buyIn = 0;
        synchronized (grandLock) {
            // Identity, not equality: answers to any other proposal object, or arriving after
            // detach, are dropped.
            if (response.originalProposal() != proposal || listener == null) {
                return;
            }
            // Any other response class leaves type null and buyIn 0, so the listener receives the
            // closing answer.
            if (response instanceof TableActionMtctCommonRankProposal.Response) {
                type = ((TableActionMtctCommonRankProposal.Response) response).getBuyInType();
                buyIn = ((TableActionMtctCommonRankProposal.Response) response).getBuyIn();
            }
            // The listener is copied inside the lock and invoked after it, so the callback never
            // runs while grandLock is held.
            l = listener;
        }
        l.onRankProposalResponse(this, type, buyIn);
    }
}
