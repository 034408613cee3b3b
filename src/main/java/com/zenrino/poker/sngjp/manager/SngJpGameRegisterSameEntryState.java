/*
 * Registers the player for the entry's own spins lobby entry and then hands the result to the
 * entry. enter shows a registering message and sends the request with the lobby entry's buy-in
 * type and buy-in. The returned reference identifies the request, and onSngJpRegistered acts only
 * on an answer carrying that same reference. A positive instance id and registration id go to
 * onEntryHasRegistration. Anything else moves to the closing state with an error message.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.pg.session.PGSngJpRegistrationHelper;

/**
 * An entry opened without a registration registers for its spins first; the instance it gets
 * is then joined like any other registration. A refusal closes the entry with the reason.
 */
class SngJpGameRegisterSameEntryState extends SngJpGameTableEntry.State implements PGSngJpRegistrationHelper.SngJpRegistrationListener {

    private Object requestRef;

    SngJpGameRegisterSameEntryState(SngJpGameTableEntry gameEntry) {
        super(gameEntry);
    }

    @Override
    public void enter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.REGISTERING);
        requestRef = gameEntry.tournamentsManager.registerForSngJpTournament(gameEntry.lobbyEntry, null,
                gameEntry.lobbyEntry.getBuyInType(), gameEntry.lobbyEntry.getBuyIn(), true, this);
        // A null reference means no request went out, so no answer will come. The entry closes
        // with the registration timeout message.
        if (requestRef == null) {
            switchToState(new SngJpGameClosingState(gameEntry, null,
                    gameEntry.tournamentsManager.getErrorMessageBuilder().messageForSngJpRegisterTimeout().errorMessage));
        }
    }

    @Override
    public void exit() {
        // Clearing the reference makes a late answer fail the identity check in onSngJpRegistered.
        requestRef = null;
    }

    @Override
    public void onSngJpRegistered(Object registerRef, int requestID, int instanceId, int registrationId, int responseCode,
                                  PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
        synchronized (grandLock) {
            if (registerRef != requestRef) {
                return;
            }
            requestRef = null;
            // Both ids must be above zero. For example, instance 12 with registration 0 counts as
            // a failure and closes the entry.
            if (instanceId > 0 && registrationId > 0) {
                gameEntry.onEntryHasRegistration(instanceId, registrationId);
            } else {
                String message = messageBundle != null ? messageBundle.errorMessage
                        : gameEntry.tournamentsManager.getErrorMessageBuilder().messageForSngJpRegisterTimeout().errorMessage;
                switchToState(new SngJpGameClosingState(gameEntry, null, message));
            }
        }
    }
}
