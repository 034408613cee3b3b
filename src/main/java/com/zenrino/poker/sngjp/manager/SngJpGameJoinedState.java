/*
 * Runs an SNG JP table entry after the player has joined. enter builds the table's gameplay
 * proposal states and registers the rank, jackpot and close-table listeners on the entry's
 * composite handler. exit tears all of them down again. Payout info from the server drives two
 * helpers: one shows the unregister-open view while info is missing, and one plays the payout
 * animation. Each helper is created at most once until it is exited. Finishing with a replay
 * proposal switches to the rank-with-replay state, and a successful unregister switches to the
 * closing state.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.DisableIAMButtonNotification;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.pg.PGCloseTableListener;
import com.zenrino.poker.common.proposals.events.TableShowBountyToasterEventVo;
import com.zenrino.poker.common.proposals.state.PortRabbitHuntProposalState;
import com.zenrino.poker.common.proposals.state.TableActionChatCenterProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGamePlayMuckShowOptionsProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayIAmBackProposalState;
import com.zenrino.poker.common.proposals.state.TableActionGameplayTurnOptionProposalState;
import com.zenrino.poker.common.proposals.state.vo.TableActionGamePlayShowDontShowOptionsProposalState;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.sngjp.pg.PGSngJpListenerForRank;
import com.zenrino.poker.sngjp.pg.PGSngJpMessageListener;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpPayoutAnimationVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpReplayProposalVo;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.utils.NumberFormatter;

class SngJpGameJoinedState extends SngJpGameTableEntry.State implements PGSngJpListenerForRank.Callback, PGSngJpMessageListener.Listener,
        NotificationMessageCenter.CommonHandlerInterface, PGCloseTableListener.Callback
{
    /**
     * Created in enter and removed from the composite handler in shutdown. Its identity is
     * compared with the callback source, so messages from a replaced listener are ignored.
     */
    private PGSngJpListenerForRank rankMessageListener;
    /**
     * Created in enter and compared with the callback source in onSngJpInfoReceived, so info from
     * a listener that is no longer current is dropped.
     */
    private PGSngJpMessageListener jpMessageListener;

    private TableActionGameplayIAmBackProposalState proposalStateIAmBack;
    private TableActionGamePlayMuckShowOptionsProposalState propsalStateAutoMuckShow;
    private TableActionGamePlayShowDontShowOptionsProposalState propsalStateShowDontShow;
    private TableActionGameplayTurnOptionProposalState proposalStateTurnOptions;
    private TableActionChatCenterProposalState proposalChatCenter;
    private PortRabbitHuntProposalState proposalStatePortRabbitHunt;
    private PGCloseTableListener closeTableListener;
    /**
     * Non-null only while a payout animation plays. It is cleared by animationComplete,
     * onSngJpGameAboutToStart or shutdown.
     */
    private SngJpGamePlayingAnimationHelper helperPlayingAnimation;
    /**
     * Non-null while payout info is missing. handleReceivedPayoutInfo creates it on null info and
     * exits it once non-null info arrives.
     */
    private SngJpGameUnregisterOpenHelper helperUnregisterOpen;

    /**
     * The notification registration is made at construction, not in enter, so the handler is live
     * before enter runs; exit undoes it.
     */
    public SngJpGameJoinedState(SngJpGameTableEntry gameEntry) {
        super(gameEntry);
        NotificationMessageCenter.register(DisableIAMButtonNotification.class, this);
    }

    @Override
    public void enter() {
        openTable();

        // The formatter is built from the lobby spec's money type and the lobby entry's currency
        // code, then handed to the rank listener.
        NumberFormatter numberFormatter = ToolBox.gameCurrencyNumberFormatter(gameEntry.appContext,
                gameEntry.lobbyEntry.getSpec().moneyType,
                gameEntry.lobbyEntry.getGameCurrencyCode());

        rankMessageListener = new PGSngJpListenerForRank(gameEntry.appContext, numberFormatter, gameEntry.compositeHandler,
                this);
        jpMessageListener = new PGSngJpMessageListener(gameEntry.compositeHandler, this);
    }

    @Override
    public void exit() {
        // Undoes the constructor's registration, so this instance gets no
        // DisableIAMButtonNotification after exit.
        NotificationMessageCenter.unregister(DisableIAMButtonNotification.class, this);
        shutdown();
    }


    @Override
    public void handleNotification(NotificationMessageCenter.MessageInterface notification) {
        // Only DisableIAMButtonNotification is acted on. When it asks for removal and the
        // I-am-back state exists, that state is removed from the center; in every other case it is
        // added again.
        if(notification instanceof DisableIAMButtonNotification) {
            DisableIAMButtonNotification disableIAMButtonNotification = (DisableIAMButtonNotification)notification;
            if (proposalStateIAmBack != null && disableIAMButtonNotification.shouldRemoveIAMBackButton()) {
                gameEntry.center.removeProposalState(proposalStateIAmBack);
            } else {
                gameEntry.center.addProposalState(proposalStateIAmBack);
            }
        }
    }

    /**
     * Clears the empty-seat placeholder and the status message, then creates the six gameplay
     * proposal states. All six share grandLock, the center and the composite handler. It adds them
     * to the center, attaches the close-table listener and seeds both info proposals with the
     * entry's cached payout info.
     */
    private void openTable() {
        gameEntry.viewBridge.getTableViewContainer().setEmptySeatPlaceholder(null);
        gameEntry.onTableStatusMessageProposal.removeMessage();

        AppContext ctx = gameEntry.appContext;
        BaseTableSpec spec = gameEntry.lobbyEntry.getSpec();
        proposalStateIAmBack = new TableActionGameplayIAmBackProposalState(ctx, grandLock, gameEntry.center,
                gameEntry.compositeHandler, true, null);
        propsalStateAutoMuckShow = new TableActionGamePlayMuckShowOptionsProposalState(ctx, grandLock, gameEntry.center,
                gameEntry.compositeHandler, true, null);
        propsalStateShowDontShow = new TableActionGamePlayShowDontShowOptionsProposalState(ctx, grandLock, gameEntry.center,
                gameEntry.compositeHandler, true, null);
        proposalStateTurnOptions = TableActionGameplayTurnOptionProposalState.create(ctx, grandLock, gameEntry.center,
                gameEntry.compositeHandler, spec, true, gameEntry.tableController);
        proposalChatCenter = new TableActionChatCenterProposalState(ctx, grandLock, gameEntry.center, spec,
                gameEntry.compositeHandler, gameEntry.tableController);
        proposalStatePortRabbitHunt = new PortRabbitHuntProposalState(ctx, grandLock, gameEntry.center,
                gameEntry.compositeHandler, gameEntry.tableController);

        gameEntry.center.addProposalState(proposalStateIAmBack);
        gameEntry.center.addProposalState(propsalStateAutoMuckShow);
        gameEntry.center.addProposalState(propsalStateShowDontShow);
        gameEntry.center.addProposalState(proposalStateTurnOptions);
        gameEntry.center.addProposalState(proposalChatCenter);
        gameEntry.center.addProposalState(proposalStatePortRabbitHunt);

        closeTableListener = new PGCloseTableListener(gameEntry.appContext, gameEntry.compositeHandler, this);

        gameEntry.proposalTableInfoState.setTableInfoData(gameEntry.payoutInfo);
        gameEntry.proposalInfoOnTableState.setSngJpData(gameEntry.payoutInfo, gameEntry);
    }

    /**
     * Reverses openTable and enter: listeners leave the composite handler, proposal states leave
     * the center and both helpers are exited. Each field is nulled, so a second call skips every
     * step.
     */
    private void shutdown() {
        if (rankMessageListener != null) {
            gameEntry.compositeHandler.removeHandler(rankMessageListener);
            rankMessageListener = null;
        }

        if (proposalStateIAmBack != null) {
            gameEntry.center.removeProposalState(proposalStateIAmBack);
            proposalStateIAmBack = null;
        }
        if (propsalStateAutoMuckShow != null) {
            gameEntry.center.removeProposalState(propsalStateAutoMuckShow);
            propsalStateAutoMuckShow = null;
        }
        if (propsalStateShowDontShow != null) {
            gameEntry.center.removeProposalState(propsalStateShowDontShow);
            propsalStateShowDontShow = null;
        }
        if (proposalStateTurnOptions != null) {
            gameEntry.center.removeProposalState(proposalStateTurnOptions);
            proposalStateTurnOptions = null;
        }
        if (proposalChatCenter != null) {
            gameEntry.center.removeProposalState(proposalChatCenter);
            proposalChatCenter = null;
        }
        if(proposalStatePortRabbitHunt != null) {
            gameEntry.center.removeProposalState(proposalStatePortRabbitHunt);
            proposalStatePortRabbitHunt = null;
        }
        if (jpMessageListener != null) {
            if(gameEntry.compositeHandler != null) {
                gameEntry.compositeHandler.removeHandler(jpMessageListener);
            }
            jpMessageListener = null;
        }
        if (closeTableListener != null) {
            gameEntry.compositeHandler.removeHandler(closeTableListener);
            closeTableListener = null;
        }

        if(helperPlayingAnimation != null) {
            helperPlayingAnimation.exit();
            helperPlayingAnimation = null;
        }

        if(helperUnregisterOpen != null) {
            helperUnregisterOpen.exit();
            helperUnregisterOpen = null;
        }

        BaseMessageHandlerList compositeHandler = gameEntry.compositeHandler;
    }

    @Override
    public void onPlayerBountyMessage(PGSngJpListenerForRank source, String playerUserName, int amount) {
        // The toaster event carrying the player name and bounty amount goes to the center under
        // grandLock, the lock the proposal states were created with.
        synchronized (grandLock) {
            TableShowBountyToasterEventVo vo = new TableShowBountyToasterEventVo(playerUserName, amount);
            gameEntry.center.handleEvent(this, TableProposalEventType.SHOW_TOASTER_ON_TABLE, vo);
        }
    }

    @Override
    public void onPlayerFinishedWithReplayProposal(PGSngJpListenerForRank source, String ticketType, int placing, SngJpReplayProposalVo vo) {
        synchronized (grandLock) {
            // The finish is tracked before the source check, so it is tracked even for a message
            // from a listener that is no longer current.
            Tracker.trackTournamentFinished(MtctCategory.SNG_JP, gameEntry.sngJpInstanceId, 0);
            if(rankMessageListener != source) {
                return;
            }
            // The tournament is marked as ranked with the manager before the switch. The new state
            // receives the ticket type, placing and replay proposal.
            gameEntry.tournamentsManager.tournamentWasRankedSngJp(gameEntry.sngJpInstanceId);
            switchToState(new SngJpGameRankWithReplayState(gameEntry, ticketType, placing, vo));
        }
    }

    @Override
    protected void onGameSettingsUpdated(GameSettingsVo gameSettings) {
        // Turn options is the only proposal state here that takes game settings. The null check
        // skips updates arriving before openTable or after shutdown.
        if(proposalStateTurnOptions != null) {
            proposalStateTurnOptions.updateGameSettings(gameSettings);
        }
    }


    /**
     * A null vo means no payout info yet: the unregister-open helper is entered once and stays
     * until non-null info arrives. Non-null info is passed to the entry, converted with the
     * entry's formatter for the table controller, and closes that helper if it is open.
     */
    private void handleReceivedPayoutInfo(SngJpBountyPayoutInfoVo vo) {
        if(vo == null) {
            if(helperUnregisterOpen == null) {
                helperUnregisterOpen = new SngJpGameUnregisterOpenHelper(this);
                helperUnregisterOpen.enter();
            }
        } else {
            gameEntry.bountyPayoutInfoReceived(vo);
            gameEntry.tableController.setTableInfoData(PokerConverterUtils.toPortSngJpPayoutInfoVo(vo, gameEntry.numberFormatter));
            if(helperUnregisterOpen != null) {
                helperUnregisterOpen.exit();
                helperUnregisterOpen = null;
            }
        }
    }


    // pg messages
    @Override
    public void onSngJpInfoReceived(PGSngJpMessageListener source, SngJpBountyPayoutInfoVo payoutInfo, boolean isUltraSngJpToastr, int ultraSngJpId) {
        synchronized (grandLock) {
            // Messages from any listener other than the current one are ignored.
            if (jpMessageListener != source) {
                return;
            }

            handleReceivedPayoutInfo(payoutInfo);
            // Both info proposals receive the new payout info even when it is null.
            gameEntry.proposalTableInfoState.setTableInfoData(payoutInfo);
            gameEntry.proposalInfoOnTableState.setSngJpData(payoutInfo, gameEntry);
            // The ultra flag is written on every message, so a later message without it resets it.
            // Only when it is set are the ultra id stored and the SPINS_ULTRA felt applied.
            gameEntry.lobbyEntry.setUltraClicked(isUltraSngJpToastr);
            if(isUltraSngJpToastr) {
                gameEntry.lobbyEntry.setUltraId(ultraSngJpId);
                gameEntry.setTablefelt(TableFeltGameMode.SPINS_ULTRA);
            }
        }
        // Background selection runs outside the lock. The payout info's image wins; otherwise
        // "defaultsngjp" is used only if the config's table background colors contain that key.
        // With neither, the background is left as it is.
        boolean tableBackgroundImageConfigured = gameEntry.appContext.appConfig().getTableBackgroundColors().containsKey(
                "defaultsngjp");
        if (payoutInfo != null && payoutInfo.tableBackgroundImage != null) {
            gameEntry.setTableBackgroundImage(payoutInfo.tableBackgroundImage);
        } else if (tableBackgroundImageConfigured) {
            gameEntry.setTableBackgroundImage("defaultsngjp");
        }
    }

    @Override
    public void onSngJpPayoutAnimation(PGSngJpMessageListener source, SngJpPayoutAnimationVo animationVo, SngJpBountyPayoutInfoVo payoutInfo) {
        // A second animation message while one plays does not restart the animation, but its
        // payout info is still processed.
        if(helperPlayingAnimation == null) {
            helperPlayingAnimation = new SngJpGamePlayingAnimationHelper(this, animationVo, payoutInfo);
            helperPlayingAnimation.enter();
        }
        handleReceivedPayoutInfo(payoutInfo);
    }

    @Override
    public void onSngJpGameAboutToStart(PGSngJpMessageListener source, SngJpBountyPayoutInfoVo payoutInfo) {
        // Read before anything else, so the background comes from the entry's existing payout info
        // when there is one, and from the incoming info only otherwise.
        String backgroundImageCached = gameEntry.payoutInfo != null ? gameEntry.payoutInfo.tableBackgroundImage : payoutInfo.tableBackgroundImage;

        handleReceivedPayoutInfo(payoutInfo);
        gameEntry.proposalTableInfoState.setTableInfoData(payoutInfo);
        gameEntry.proposalInfoOnTableState.setSngJpData(payoutInfo, gameEntry);

        // The game is starting, so any payout animation still playing is stopped.
        if(helperPlayingAnimation != null) {
            helperPlayingAnimation.exit();
            helperPlayingAnimation = null;
        }

        gameEntry.setTableBackgroundImage(backgroundImageCached);
    }


    public void unregisterSuccess(String ticketType, String unregisterMessage) {
        // Tracks the unregister for the current instance, then hands the ticket type and message
        // to the closing state.
        Tracker.trackSngJpUnRegistered(gameEntry.getSngJpInstanceId());
        switchToState(new SngJpGameClosingState(gameEntry, ticketType, unregisterMessage));
    }

    /**
     * Ends the payout animation. It does nothing if none is playing, so repeated calls have no
     * effect.
     */
    public void animationComplete() {
        if(helperPlayingAnimation != null) {
            helperPlayingAnimation.exit();
            helperPlayingAnimation = null;
        }
    }

    @Override
    public void onRequestCloseTable(PGCloseTableListener source, int code, String description, int extra) {
        // The server's code, description and extra are not used; the canceled-tournament string is
        // shown instead. The entry finishes only when that string resolves to non-null.
        String closeMessage = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tournament_canceled_message);
        if(closeMessage != null) {
            gameEntry.onFinishedWithMessage(closeMessage);
        }
    }
}
