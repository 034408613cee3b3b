/*
 * Offers the unregister button on a waiting spins table and runs the unregistration it starts.
 * enter adds this proposal state to the center, and attaching puts up the unregister proposal. A
 * response to that proposal removes the button and sends the request, keeping its reference.
 * onSngJpUnregistered acts only on the answer with that reference. Success is handed to the joined
 * state. A refusal, or a request that could not be sent, shows an OK error message whose dismissal
 * puts the button back.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.pg.session.PGSngJpRegistrationHelper;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpUnregisterProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * While a spins table waits for its players (no prize drawn yet), the player may unregister: the
 * unregister button is offered, and a successful unregistration ends the entry; a refused one is
 * shown and the button is offered again.
 */
class SngJpGameUnregisterOpenHelper extends BaseTableActionProposalState implements PGSngJpRegistrationHelper.SngJpUnregistrationListener {

    private final SngJpGameJoinedState joinedState;
    private TableActionSngJpUnregisterProposal proposal;
    private TableActionGenericMessageProposal errorProposal;
    /**
     * Reference of the pending unregistration. It is null when none is outstanding, and exit
     * clears it so that a late answer is dropped.
     */
    private Object requestRef;

    SngJpGameUnregisterOpenHelper(SngJpGameJoinedState joinedState) {
        super("SngJpGameUnregisterOpenHelper", BaseApplicationController.instance().appContext(),
                joinedState.gameEntry.grandLock, null);
        this.joinedState = joinedState;
    }

    void enter() {
        joinedState.gameEntry.center.addProposalState(this);
    }

    void exit() {
        requestRef = null;
        joinedState.gameEntry.center.removeProposalState(this);
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        offer();
    }

    /**
     * A new proposal object is made each time, so a response to an earlier, replaced button no
     * longer matches the proposal field.
     */
    private void offer() {
        proposal = new TableActionSngJpUnregisterProposal(getStateId(), center);
        center.putCookedProposal(TableActionProposalType.SNG_JP_UNREGISTER, proposal);
    }

    @Override
    public void onDetached() {
        // Each slot is cleared only if this state filled it, and only while a center is known.
        if (center != null) {
            if (proposal != null) {
                center.putCookedProposal(TableActionProposalType.SNG_JP_UNREGISTER, null);
            }
            if (errorProposal != null) {
                center.putCookedProposal(TableActionProposalType.MTCT_REGISTRATION_ERROR, null);
            }
        }
        proposal = null;
        errorProposal = null;
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            if (proposal != null && response.originalProposal() == proposal) {
                // The button is removed before the request goes out, so the player cannot start a
                // second unregistration while one is pending.
                center.putCookedProposal(TableActionProposalType.SNG_JP_UNREGISTER, null);
                proposal = null;
                SngJpGameTableEntry entry = joinedState.gameEntry;
                requestRef = entry.tournamentsManager.unregisterFromSngJp(entry.lobbyEntry, entry.getSngJpInstanceId(), this);
                // A null reference means nothing was sent, so the error is shown at once with the
                // generic failure text.
                if (requestRef == null) {
                    showError(null);
                }
            } else if (errorProposal != null && response.originalProposal() == errorProposal) {
                center.putCookedProposal(TableActionProposalType.MTCT_REGISTRATION_ERROR, null);
                errorProposal = null;
                // Dismissing the error offers the unregister button again, so the player can
                // retry.
                offer();
            }
        }
    }

    @Override
    public void onSngJpUnregistered(Object ref, int instanceId, boolean success,
                                    PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
        synchronized (grandLock) {
            if (ref != requestRef) {
                return;
            }
            requestRef = null;
            if (success) {
                // On success the outcome is passed to the joined state together with a fixed
                // resource message.
                joinedState.unregisterSuccess(null,
                        ResourcesManager.getString(RR_basepokerapp.string.string_ex_format_11296));
            } else {
                showError(messageBundle != null ? messageBundle.errorMessage : null);
            }
        }
    }

    private void showError(String message) {
        // A missing message, from a refusal without a bundle or from an unsent request, falls back
        // to the generic unregister failure text.
        if (message == null) {
            message = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unregister_genericfailure_message);
        }
        errorProposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.MTCT_REGISTRATION_ERROR,
                ResourcesManager.getString(RR_basepokerapp.string.common_error), message, center);
        center.putCookedProposal(TableActionProposalType.MTCT_REGISTRATION_ERROR, errorProposal);
    }
}
