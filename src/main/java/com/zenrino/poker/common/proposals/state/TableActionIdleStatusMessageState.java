/*
 * Shows an idle status text in the table's INFO_ON_TABLE slot. displayMessage puts a new proposal
 * with the chosen message's text, and removeMessage takes it down only if that slot still holds
 * this state's proposal. onDetached calls removeMessage.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Shows what a table is waiting for while no game runs on it (connecting, registering, waiting for
 * the buy-in) as the table's info line.
 */
public class TableActionIdleStatusMessageState extends BaseTableActionProposalState {

    public static final String STATE_ID = "TableActionIdleStatusMessageState";

    /**
     * Each id names a resource key, and text() looks the string up on every call.
     */
    public enum MessageId {
        CONNECTING(RR_basepokerapp.string.table_status_connecting_table),
        REGISTERING(RR_basepokerapp.string.table_status_registering_to_tournament),
        WAITING_FOR_BUY_IN(RR_basepokerapp.string.table_status_wait_to_be_sited);

        private final String stringKey;

        MessageId(String stringKey) {
            this.stringKey = stringKey;
        }

        public String text() {
            return ResourcesManager.getString(stringKey);
        }
    }

    private TableActionInfoOnTableProposal activeProposal;

    public TableActionIdleStatusMessageState(Object owner, TableActionProposalCenter center) {
        // This constructor takes no app context or handler list; the center is set straight on the
        // inherited field.
        super(STATE_ID, owner);
        this.center = center;
    }

    /**
     * Each call replaces the earlier message without checking what the slot holds now.
     */
    public void displayMessage(MessageId messageId) {
        synchronized (grandLock) {
            activeProposal = new TableActionInfoOnTableProposal(getStateId(), TableActionProposalType.INFO_ON_TABLE,
                    messageId.text(), center);
            center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    /** Takes the message away, unless another state replaced it on the info line. */
    public void removeMessage() {
        synchronized (grandLock) {
            if (activeProposal == null) {
                return;
            }
            // The center's array is indexed by the ordinal of the proposal's type.
            ITableActionProposal shown = center.getAllCookedProposal()[activeProposal.getType().ordinal()];
            if (shown == activeProposal) {
                center.putCookedProposal(activeProposal.getType(), null);
            }
            // The proposal is forgotten either way, so a later call does nothing.
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        removeMessage();
    }
}
