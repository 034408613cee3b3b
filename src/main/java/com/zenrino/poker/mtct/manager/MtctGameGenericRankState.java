/*
 * On entry, leaves the table and adds a rank proposal state, portrait or landscape according to
 * the app config; its answer comes back through one of two listener methods. A null buy-in type
 * closes the entry. Any other answer registers again through the tournaments manager and waits for
 * onMtctResponse, which is matched by the returned request reference. Success closes the entry,
 * while a failed or at once refused registration shows an error state whose dismissal closes the
 * entry. exit removes whichever proposal states remain and drops the pending reference.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.state.TableActionMtctCommonRankProposalState;
import com.zenrino.poker.mtct.proposals.state.TableActionMtctRegistrationErrorMessageProposalState;
import com.zenrino.poker.mtct.proposals.state.portrait.PortTableActionMtctCommonRankProposalState;
import com.zenrino.poker.pg.session.PGMtctRegistrationHelper;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.utils.CurrencyConverter;

/**
 * The player finished the tournament: the table is left and his rank is shown (portrait winner
 * dialog or landscape rank dialog). Closing it ends the entry. Subclasses offer to play again; a
 * chosen buy-in registers for the tournament again, and a refused registration is shown before
 * the entry ends.
 */
class MtctGameGenericRankState extends MtctBaseGameTableEntry.State
        implements TableActionMtctCommonRankProposalState.Listener, PortTableActionMtctCommonRankProposalState.Listener,
        PGMtctRegistrationHelper.RegistrationListener, TableActionMtctRegistrationErrorMessageProposalState.Listener {

    protected final int rank;
    protected final long winAmount;
    private TableActionMtctCommonRankProposalState rankState;
    private PortTableActionMtctCommonRankProposalState portRankState;
    private TableActionMtctRegistrationErrorMessageProposalState errorState;
    /**
     * The object that registerForTournament returned; responses that carry any other object are
     * ignored. Null means no registration is waiting.
     */
    private Object registerRef;

    MtctGameGenericRankState(MtctBaseGameTableEntry entry, int rank, long winAmount) {
        super(entry);
        this.rank = rank;
        this.winAmount = winAmount;
    }

    /**
     * Decides which of the two rank state fields enter fills; the other one stays null.
     */
    protected boolean isPortrait() {
        return gameEntry.appContext.appConfig().isPortraitEnabled();
    }

    protected CurrencyConverter converter() {
        return ToolBox.converterForGame(gameEntry.appContext, gameEntry.lobbyEntry.getMoneyType(),
                gameEntry.lobbyEntry.getGameCurrencyCode());
    }

    /**
     * The landscape dialog; only the result here.
     */
    protected TableActionMtctCommonRankProposal makeProposal(String stateId) {
        // The landscape proposal gets the rank and entry name, while the portrait one below also
        // carries the win amount; subclasses override both.
        return TableActionMtctCommonRankProposal.forGenericRank(stateId, null, (byte) 0, gameEntry.center)
                .withRank(rank, gameEntry.getEntryName());
    }

    protected PortTableActionMtctCommonRankProposal makePortProposal(String stateId) {
        return PortTableActionMtctCommonRankProposal.forGenericRank(stateId, null, (byte) 0, rank, winAmount, gameEntry.center);
    }

    @Override
    public void enter() {
        gameEntry.disconnectFromTable(false);
        // The state id is the runtime class name, so each subclass gets its own id.
        String stateId = getClass().getSimpleName();
        if (isPortrait()) {
            portRankState = new PortTableActionMtctCommonRankProposalState(gameEntry.appContext, stateId, grandLock,
                    gameEntry.center, makePortProposal(stateId), this);
            gameEntry.center.addProposalState(portRankState);
        } else {
            rankState = new TableActionMtctCommonRankProposalState(gameEntry.appContext, stateId, grandLock,
                    gameEntry.center, makeProposal(stateId), this);
            gameEntry.center.addProposalState(rankState);
        }
    }

    @Override
    public void exit() {
        // Dropping the reference makes a registration answer that arrives after this state is left
        // fall through the check in onMtctResponse.
        registerRef = null;
        if (rankState != null) {
            gameEntry.center.removeProposalState(rankState);
            rankState = null;
        }
        if (portRankState != null) {
            gameEntry.center.removeProposalState(portRankState);
            portRankState = null;
        }
        if (errorState != null) {
            gameEntry.center.removeProposalState(errorState);
            errorState = null;
        }
    }

    @Override
    public void onRankProposalResponse(TableActionMtctCommonRankProposalState source, MtctBuyInType replayBuyInType, long replayBuyIn) {
        synchronized (grandLock) {
            // Only the rank state this object created counts; an answer from a removed or
            // different one is ignored.
            if (source != rankState) {
                return;
            }
            // The dialog is removed before the answer is handled, so the registering message or
            // the error state takes its place.
            gameEntry.center.removeProposalState(rankState);
            rankState = null;
            onAnswer(replayBuyInType, replayBuyIn);
        }
    }

    @Override
    public void onPortRankProposalResponse(PortTableActionMtctCommonRankProposalState source, MtctBuyInType buyInType, long buyIn) {
        synchronized (grandLock) {
            if (source != portRankState) {
                return;
            }
            gameEntry.center.removeProposalState(portRankState);
            portRankState = null;
            onAnswer(buyInType, buyIn);
        }
    }

    private void onAnswer(MtctBuyInType buyInType, long buyIn) {
        if (buyInType == null) {
            gameEntry.closeTableEntry();
            return;
        }
        registerRef = gameEntry.tournamentsManager.registerForTournament(gameEntry.lobbyEntry, null, buyInType,
                buyIn, null, this);
        // A null reference means no registration request is waiting, so the error is shown at once
        // with no message bundle.
        if (registerRef == null) {
            showError(null);
        } else if (gameEntry.onTableStatusMessageProposal != null) {
            gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.REGISTERING);
        }
    }

    @Override
    public void onMtctResponse(Object requestRef, int requestID, boolean success,
                               PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
        synchronized (grandLock) {
            if (requestRef != registerRef) {
                return;
            }
            // The reference is cleared, so a repeated response for the same request is ignored.
            registerRef = null;
            if (gameEntry.onTableStatusMessageProposal != null) {
                gameEntry.onTableStatusMessageProposal.removeMessage();
            }
            if (success) {
                // The server seats the player again; the new table opens a new entry.
                gameEntry.closeTableEntry();
            } else {
                showError(messageBundle);
            }
        }
    }

    /**
     * Dismissing this error comes back through onRegistrationMessageDismissed, which ends the
     * entry.
     */
    private void showError(PGMtctResponseErrorMessageBuilder.MessageBundle bundle) {
        errorState = new TableActionMtctRegistrationErrorMessageProposalState(gameEntry.appContext, grandLock,
                gameEntry.center, gameEntry.tournamentsManager.getErrorMessageBuilder(), bundle, this);
        gameEntry.center.addProposalState(errorState);
    }

    @Override
    public void onRegistrationMessageDismissed(TableActionMtctRegistrationErrorMessageProposalState source) {
        synchronized (grandLock) {
            // Only the error state most recently stored here can close the entry.
            if (source != errorState) {
                return;
            }
            gameEntry.closeTableEntry();
        }
    }
}
