/*
 * Shows the end-of-tournament rank proposal and turns the player's answer into either closing the
 * table or re-registering for the same SNG JP. The constructor builds a portrait or landscape
 * proposal state by table orientation, and enter disconnects from the table before adding it to
 * the center. A declined replay closes the entry. An accepted one starts registration with the
 * tournaments manager, shows a registering message and waits for the response that carries the
 * returned reference. A failed registration shows an error proposal whose dismissal closes the
 * entry.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.state.TableActionMtctCommonRankProposalState;
import com.zenrino.poker.mtct.proposals.state.TableActionMtctRegistrationErrorMessageProposalState;
import com.zenrino.poker.mtct.proposals.state.portrait.PortTableActionMtctCommonRankProposalState;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.pg.session.PGSngJpRegistrationHelper;
import com.zenrino.poker.sngjp.pg.vo.SngJpReplayProposalVo;
import com.zenrino.trackers.impl.Tracker;

public class SngJpGameRankWithReplayState extends SngJpGameTableEntry.State implements TableActionMtctCommonRankProposalState.Listener,
                                                                    PGSngJpRegistrationHelper.SngJpRegistrationListener, TableActionMtctRegistrationErrorMessageProposalState.Listener, PortTableActionMtctCommonRankProposalState.Listener{

    /**
     * Landscape rank proposal; null in portrait mode or once answered.
     */
    private TableActionMtctCommonRankProposalState rankProposalState;
    private TableActionMtctRegistrationErrorMessageProposalState mtctRegistrationErrorState;
    /**
     * Reference returned by registerForSngJpTournament. Callbacks with a different ref are
     * ignored, and it is nulled once a response is handled or on shutdown.
     */
    private Object sngQuickRegisterRef;
    /**
     * Portrait rank proposal; null in landscape mode or once answered.
     */
    private PortTableActionMtctCommonRankProposalState portRankProposalState;

    public SngJpGameRankWithReplayState(SngJpGameTableEntry gameEntry, String ticketType, int placing, SngJpReplayProposalVo replayProposalVo) {
        super(gameEntry);
        // Only one of the two proposal states is built; enter repeats this isTablePortrait check
        // to add the matching one.
        if(gameEntry.isTablePortrait()) {
            String stateName = this.getClass().getSimpleName();
            PortTableActionMtctCommonRankProposal proposal;
            // A replay proposal from the server selects the replay variant. Without one, the
            // generic rank variant is used, with no win amount to show.
            if(replayProposalVo != null) {
                proposal = PortTableActionMtctCommonRankProposal.forSngReplay(stateName, ticketType,
                        gameEntry.lobbyEntry.getTicketype(), replayProposalVo.buyInType, gameEntry.lobbyEntry.getBuyIn(),
                        gameEntry.lobbyEntry.getTourneyFee(), replayProposalVo.currencyConverter, replayProposalVo.hasTicket, placing,
                        replayProposalVo.winAmount, gameEntry.center);
            } else {
                proposal = PortTableActionMtctCommonRankProposal.forGenericRank(stateName, ticketType,
                        gameEntry.lobbyEntry.getTicketype(), placing, 0, gameEntry.center);
            }
            this.portRankProposalState = new PortTableActionMtctCommonRankProposalState(gameEntry.appContext, stateName,
                    grandLock, gameEntry.center, proposal, this);
        } else {
            String stateName = this.getClass().getSimpleName();
            TableActionMtctCommonRankProposal proposal;
            if(replayProposalVo != null) {
                // The landscape replay variant takes no placing or win amount, unlike the portrait
                // one.
                proposal = TableActionMtctCommonRankProposal.forSngReplay(stateName, ticketType,
                        gameEntry.lobbyEntry.getTicketype(), replayProposalVo.buyInType, gameEntry.lobbyEntry.getBuyIn(),
                        gameEntry.lobbyEntry.getTourneyFee(), replayProposalVo.currencyConverter, replayProposalVo.hasTicket,
                        gameEntry.center);
            } else {
                proposal = TableActionMtctCommonRankProposal.forGenericRank(stateName, ticketType,
                        gameEntry.lobbyEntry.getTicketype(), gameEntry.center);
            }
            this.rankProposalState = new TableActionMtctCommonRankProposalState(gameEntry.appContext, stateName, grandLock,
                    gameEntry.center, proposal, this);
        }
    }

    @Override
    public void enter() {
        gameEntry.disconnectFromTable();
        if(gameEntry.isTablePortrait()) {
            gameEntry.center.addProposalState(portRankProposalState);
        } else {
            gameEntry.center.addProposalState(rankProposalState);
        }
    }

    @Override
    public void exit(){
        // shutdown runs under grandLock, the lock every response callback takes, so it cannot
        // interleave with a response being handled.
        synchronized (grandLock) {
            shutdown();
        }
    }

    /**
     * Landscape answer, where a null replayBuyInType means cancel. The proposal is removed and
     * nulled first, so a repeated response from it fails the source check.
     */
    @Override
    public void onRankProposalResponse(TableActionMtctCommonRankProposalState source, MtctBuyInType replayBuyInType, long replayBuyIn) {
        synchronized (grandLock) {
            if (rankProposalState != source) {
                return;
            }

            gameEntry.center.removeProposalState(rankProposalState);
            rankProposalState = null;

            if (replayBuyInType == null) {
                Tracker.trackSngJpReplayCancelButtonPressed();
                gameEntry.closeTableEntry();
            } else {
                Tracker.trackSngJpReplayOkButtonPressed(gameEntry.lobbyEntry);
                sngQuickRegisterRef = gameEntry.tournamentsManager.registerForSngJpTournament(gameEntry.lobbyEntry, null, replayBuyInType, replayBuyIn, false, this);
                // A null reference means registration did not start. It is handled as a failure
                // with no message bundle, so the error proposal appears at once.
                if (sngQuickRegisterRef == null) {
                    handleSngRegisterResponse(false, null);
                } else {
                    gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.REGISTERING);
                }
            }
        }
    }


    @Override
    public void onSngJpRegistered(Object registerRef, int registerStatus, int instanceId, int updatedNumEntries, int registeredTickets, PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
        synchronized (grandLock) {
            // Responses to any other request are ignored. Nulling the ref afterwards makes a
            // duplicate response ignored too.
            if (registerRef != sngQuickRegisterRef) {
                return;
            }
            sngQuickRegisterRef = null;

            if (instanceId > 0) {
                Tracker.trackSngJpRegistered(instanceId);
            }
            gameEntry.onTableStatusMessageProposal.removeMessage();

            // Success means more than zero entries after the update. For example,
            // updatedNumEntries 0 counts as failure even with a null bundle.
            handleSngRegisterResponse(updatedNumEntries > 0, messageBundle);
        }
    }

    /**
     * Closes the entry only on success with no message bundle. A success that carries a bundle, or
     * any failure, shows the error proposal built from the manager's error builder.
     */
    private void handleSngRegisterResponse(boolean isSuccess, PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
        if (isSuccess && messageBundle == null) {
            gameEntry.closeTableEntry();
        } else {
            PGMtctResponseErrorMessageBuilder responseErrorMessageBuilder = gameEntry.tournamentsManager.getErrorMessageBuilder();
            mtctRegistrationErrorState = new TableActionMtctRegistrationErrorMessageProposalState(gameEntry.appContext,
                    grandLock, gameEntry.center, responseErrorMessageBuilder, messageBundle, this);
            gameEntry.center.addProposalState(mtctRegistrationErrorState);
        }
    }

    @Override
    public void onRegistrationMessageDismissed(TableActionMtctRegistrationErrorMessageProposalState source) {
        synchronized (grandLock) {
            if (source != mtctRegistrationErrorState) {
                return;
            }
            gameEntry.center.removeProposalState(mtctRegistrationErrorState);
            mtctRegistrationErrorState = null;
            gameEntry.closeTableEntry();
        }
    }

    /**
     * Removes whichever proposal states remain and drops the registration ref, so a later callback
     * with a non-null ref fails the ref check.
     */
    private void shutdown() {
        if (rankProposalState != null) {
            gameEntry.center.removeProposalState(rankProposalState);
            rankProposalState = null;
        }
        if(portRankProposalState != null) {
            gameEntry.center.removeProposalState(portRankProposalState);
            portRankProposalState = null;
        }

        if (mtctRegistrationErrorState != null) {
            gameEntry.center.removeProposalState(mtctRegistrationErrorState);
            mtctRegistrationErrorState = null;
        }

        sngQuickRegisterRef = null;
    }

    @Override
    public void onPortRankProposalResponse(PortTableActionMtctCommonRankProposalState source, MtctBuyInType buyInType, long buyin) {
        synchronized (grandLock) {
            if (portRankProposalState != source) {
                return;
            }

            gameEntry.center.removeProposalState(portRankProposalState);
            portRankProposalState = null;

            if (buyInType == null) {
                Tracker.trackSngJpReplayCancelButtonPressed();
                gameEntry.closeTableEntry();
            } else {
                Tracker.trackSngJpReplayOkButtonPressed(gameEntry.lobbyEntry);
                sngQuickRegisterRef = gameEntry.tournamentsManager.registerForSngJpTournament(gameEntry.lobbyEntry, null, buyInType, buyin, false, this);
                if (sngQuickRegisterRef == null) {
                    handleSngRegisterResponse(false, null);
                } else {
                    gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.REGISTERING);
                }
            }
        }
    }
}
