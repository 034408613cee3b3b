package com.zenrino.poker.common.pg;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.StringUtils;

/**
 * The "table closed" message of a game entry that ends: shows title and message, and runs onRead
 * once the player has read it.
 */
public class TableClosedMessageProposalState extends BaseTableActionProposalState {

    private final String title;
    private final String message;
    private Runnable onRead;
    private TableActionGenericMessageProposal proposal;

    public TableClosedMessageProposalState(Object grandLock, String title, String message, Runnable onRead) {
        super("TableClosedMessageProposalState", BaseApplicationController.instance().appContext(), grandLock, null);
        this.title = title;
        this.message = message;
        this.onRead = onRead;
    }

    /**
     * Shows the message on the center in place of the table's status message (if any); without a
     * message there is nothing to read and onRead runs at once.
     */
    public void show(TableActionProposalCenter center, TableActionIdleStatusMessageState statusMessage) {
        if (statusMessage != null) {
            statusMessage.removeMessage();
        }
        if (StringUtils.isNullOrEmpty(message)) {
            onRead.run();
            return;
        }
        center.addProposalState(this);
    }

    /**
     * Takes the message off the center it is shown on, if any.
     */
    public void hide() {
        if (center != null) {
            center.removeProposalState(this);
        }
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
        onRead = null;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            if (proposal == null || response.originalProposal() != proposal) {
                return;
            }
            Runnable r = onRead;
            onRead = null;
            if (r != null) {
                r.run();
            }
        }
    }
}
