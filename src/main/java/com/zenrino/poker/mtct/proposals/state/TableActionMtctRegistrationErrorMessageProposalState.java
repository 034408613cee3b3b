/*
 * Turns a failed tournament registration into an OK message on the table and reports when the
 * player dismisses it. The constructor builds the message proposal once, using the bundle's error
 * text when there is one and a generic failure string otherwise. onAttached publishes the message
 * under the registration-error type, and onDetached clears that type and drops the listener. Any
 * answer to that exact proposal counts as a dismissal, whatever it contains, and is passed to the
 * listener outside the grand lock.
 */
package com.zenrino.poker.mtct.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Shows on the table why a tournament registration failed, and tells the listener once the
 * player has dismissed it.
 */
public class TableActionMtctRegistrationErrorMessageProposalState extends BaseTableActionProposalState {

    public interface Listener {
        void onRegistrationMessageDismissed(TableActionMtctRegistrationErrorMessageProposalState source);
    }

    private final TableActionGenericMessageProposal proposal;
    private Listener listener;

    public TableActionMtctRegistrationErrorMessageProposalState(AppContext appContext, Object grandLock,
                                                                TableActionProposalCenter center,
                                                                PGMtctResponseErrorMessageBuilder messageBuilder,
                                                                PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle,
                                                                Listener listener) {
        // The state id is a fixed string, so every instance of this state carries the same id.
        super("TableActionMtctRegistrationErrorMessageProposalState", appContext, grandLock, center);
        this.listener = listener;
        // A null bundle or a null errorMessage gives the generic text; an empty errorMessage is
        // shown as it is.
        String message = messageBundle != null && messageBundle.errorMessage != null ? messageBundle.errorMessage
                : ResourcesManager.getString(RR_basepokerapp.string.join_mtt_register_genericfailure_message);
        // Built once in the constructor, so the instance published in onAttached is the same one
        // compared by identity in handleProposalResponse.
        this.proposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.MTCT_REGISTRATION_ERROR,
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title), message, center);
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        center.putCookedProposal(TableActionProposalType.MTCT_REGISTRATION_ERROR, proposal);
    }

    @Override
    public void onDetached() {
        // There is no published flag here: the registration-error slot is cleared whenever center
        // is set.
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.MTCT_REGISTRATION_ERROR, null);
        }
        listener = null;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        Listener l;
        synchronized (grandLock) {
            // The response's content is never read. An answer arriving after onDetached finds
            // listener null and is dropped.
            if (response.originalProposal() != proposal || listener == null) {
                return;
            }
            l = listener;
        }
        // Runs outside grandLock, so the listener may take other locks or detach this state
        // without holding it.
        l.onRegistrationMessageDismissed(this);
    }
}
