package com.zenrino.poker.common.pg;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The "table closed" message of a game entry that ends: shows title and message, and calls the
 * listener once the player has read it.
 */
public class TableClosedMessageProposalState extends BaseTableActionProposalState {

    public interface Listener {
        void onTableClosedMessageRead(TableClosedMessageProposalState source);
    }

    private final String title;
    private final String message;
    private Listener listener;
    private TableActionGenericMessageProposal proposal;

    public TableClosedMessageProposalState(Object grandLock, String title, String message, Listener listener) {
        super("TableClosedMessageProposalState", BaseApplicationController.instance().appContext(), grandLock, null);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        proposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.TABLE_CLOSED,
                title, message, center);
        center.putCookedProposal(TableActionProposalType.TABLE_CLOSED, proposal);
    }

    @Override
    public void onDetached() {
        if (proposal != null && center != null) {
            center.putCookedProposal(TableActionProposalType.TABLE_CLOSED, null);
        }
        proposal = null;
        listener = null;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            if (proposal == null || response.originalProposal() != proposal) {
                return;
            }
            Listener l = listener;
            listener = null;
            if (l != null) {
                l.onTableClosedMessageRead(this);
            }
        }
    }
}
