package com.zenrino.poker.fastforward.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayIamBackProposal;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.fastforward.pg.PGPoolEntryActionHelper;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Offers "I'm back" to a pool entry that sits out; pressing it brings the entry back into the
 * pool. The button is offered once per press, until the server moves the entry on.
 */
public class PoolTableActionIAmBackProposalState extends BaseTableActionProposalState {

    private final long poolEntryId;
    /**
     * Kept only to be read back through getStack; it plays no part in the sit-in.
     */
    private final long stack;
    /**
     * The proposal on offer; null once it has been answered or the state is detached.
     */
    private TableActionGamePlayIamBackProposal proposal;

    public PoolTableActionIAmBackProposalState(AppContext appContext, Object grandLock, TableActionProposalCenter center,
                                               long poolEntryId, long stack, BaseMessageHandlerList poolHandler) {
        super("PoolTableActionIAmBackProposalState", appContext, grandLock, center, poolHandler);
        this.poolEntryId = poolEntryId;
        this.stack = stack;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        synchronized (grandLock) {
            super.onAttached(center);
            proposal = new TableActionGamePlayIamBackProposal(getStateId(), TableActionProposalType.POOL_SITOUT_IAM_BACK,
                    ResourcesManager.getString(RR_basepokerapp.string.table_action_im_back_pool_hint), center);
            center.putCookedProposal(TableActionProposalType.POOL_SITOUT_IAM_BACK, proposal);
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeProposal();
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Compares by identity, so responses for other proposals, or for one already
            // withdrawn, end here.
            if (proposal == null || response.originalProposal() != proposal) {
                return;
            }
            // The proposal is withdrawn before the sit-in is sent, so one offer can lead to only
            // one PoolSitIn.
            removeProposal();
            PGPoolEntryActionHelper.sitIn(handlerList, poolEntryId);
        }
    }

    public long getStack() {
        return stack;
    }

    private void removeProposal() {
        // Clears the center's slot only if something was offered and a center is present; the
        // field is reset either way.
        if (proposal != null && center != null) {
            center.putCookedProposal(TableActionProposalType.POOL_SITOUT_IAM_BACK, null);
        }
        proposal = null;
    }
}
