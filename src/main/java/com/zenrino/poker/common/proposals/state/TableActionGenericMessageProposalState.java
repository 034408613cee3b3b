/*
 * Holds one ready-made message proposal. onAttached puts it into the center, and the first
 * response to it removes it and then tells the listener whether it was closed positively. After
 * that the state holds no proposal, so attaching again shows nothing. onDetached takes it down
 * without calling the listener.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;

/**
 * Shows one message dialog on the table while attached and tells the listener how it was closed.
 */
public class TableActionGenericMessageProposalState extends BaseTableActionProposalState {

    public interface Listener {
        void onGenericMessageClosed(boolean wasPositive);
    }

    private final Listener listener;
    private TableActionGenericMessageProposal activeProposal;

    /** The proposal must carry this state's id (STATE_ID of the caller's choosing) as its state id. */
    public TableActionGenericMessageProposalState(String stateId, AppContext appContext, Object owner,
                                                  TableActionGenericMessageProposal proposal, Listener listener) {
        // No message handler list is passed; this state only shows the proposal and takes its
        // response.
        super(stateId, appContext, owner, null);
        this.activeProposal = proposal;
        this.listener = listener;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        synchronized (grandLock) {
            // The proposal is put only if it has not been answered yet.
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), activeProposal);
            }
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        boolean positive;
        synchronized (grandLock) {
            if (activeProposal == null || response.originalProposal() != activeProposal) {
                return;
            }
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
            positive = ((TableActionGenericMessageProposal.Response) response).isYesOrOkClicked();
        }
        // The listener is called outside grandLock, after the proposal is already out of the
        // center.
        if (listener != null) {
            listener.onGenericMessageClosed(positive);
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), null);
                activeProposal = null;
            }
        }
    }
}
