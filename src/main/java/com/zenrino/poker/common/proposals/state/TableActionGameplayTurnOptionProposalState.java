/*
 * Runs the player's own turn prompts at a poker table. Offers arrive through a
 * PGTableTurnOptionHelper: turn options, blind offers, auto-option offers and the server's
 * auto-post-blind status. They switch between nested proposal states, and each state publishes a
 * cooked proposal to the proposal center and sends the player's answer back through the helper.
 * Table events arrive through handleEvent and update shared fields (betting round, auto-check and
 * auto-fold flags, last seen player state, tournament stakes), which the states read when they
 * enter. The helper callbacks, the fold and blind-response handlers and the turn timer hold the
 * guard lock. Each switchToState exits the previous state, which withdraws its proposal and
 * cancels its timer. A non-fold action leads to the software-fold state; a fold, a lost seat or
 * the end of a hand leaves no active state.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayAutoOptionsProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayIamBackProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayPostBlindOfferProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayShowDontShowOptionsProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlaySoftwareFoldProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayTurnOptionsProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventPlayerStateChangedVo;
import com.zenrino.poker.common.proposals.pg.PGTableTurnOptionHelper;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;
import com.zenrino.utils.Tuple;

/**
 * Acts as the helper's listener. The helper is built in the constructor with this instance as
 * listener, and every offer callback ignores any helper other than that one.
 */
public class TableActionGameplayTurnOptionProposalState extends BaseTableActionStateMachine implements PGTableTurnOptionHelper.Listener {

    /**
     * Identifier handed to the base state machine when it is constructed.
     */
    public static final String STATE_ID = "TableActionGameplayTurnOptionState";

    /**
     * When true, the slider step and the preset big-blind unit come from the tournament level
     * stakes, and the fixed-currency conversion of amounts is skipped.
     */
    private final boolean tournamentMode;

    /**
     * Set by UPDATE_AUTO_CHECK_MODE or when the turn timer runs out while CHECK is offered. While
     * set, entering a turn checks at once, or folds if CHECK is not offered, and incoming
     * auto-option offers are not shown.
     */
    private boolean autoCheckMode;
    /**
     * Set from the software-fold toggle or from choosing FOLD or FORWARD_FOLD among the auto
     * options. While set, the next auto-option offer is pre-answered with a fold and the next turn
     * folds at once. Cleared by every resetState.
     */
    private boolean autoFoldMode;

    /**
     * Latest PLAYER_STATUS_CHANGED payload. A playerSeatPos of 0 or more counts as seated. That
     * seat number is sent with every blind answer.
     */
    private TableEventPlayerStateChangedVo lastSeenPlayerState;

    TableActionGamePlayShowDontShowOptionsProposal activeProposal;
    TableActionGamePlayIamBackProposal actionGameplayIAmBackProposal;

    /**
     * Stays null until TABLE_IS_AVAILABLE or TABLE_START_HAND, and is cleared again at the end of
     * a hand. While null, cookSliderOptions builds no slider. PREFLOP selects the preflop
     * bet-button settings, and any other round selects the postflop ones.
     */
    private PokerBettingRound bettingRound;

    /**
     * Becomes true when the server reports auto-post-blind off while the player is seated. While
     * true, blind offers are shown to the player, and the user setting is not pushed to the helper
     * until a blind is accepted by hand.
     */
    private boolean autoPostBlindDisabledAtServer;
    /**
     * While true, neither applyGameSettings nor a blind offer changes the helper's auto-muck mode.
     * RESET_ALL_DATA clears it.
     */
    private boolean autoMuckBlindDisabledAtServer;

    /**
     * The user's game settings, read at construction and replaced by updateGameSettings. They
     * supply the auto-post-blind, auto-muck and bet-button choices.
     */
    private GameSettingsVo gameSettingsVo;

    private TableActionProposalCenter proposalCenter;
    private final PGTableTurnOptionHelper turnOptionHelper;
    private final BaseTableSpec tableInfo;

    /**
     * Filled by TOURNAMENT_LEVEL_CHANGED and zero before the first such event. The low stake
     * becomes the slider step when positive. The high stake replaces the big blind in preset
     * button amounts in tournament mode.
     */
    private long trnyLowStake;
    private long trnyHighStake;

    /**
     * Used to read the own seat's stack, which is passed into each turn-options proposal.
     */
    BaseTableController tableController;

    ///////////////////////////////////////////////////////////////////////////

    public static TableActionGameplayTurnOptionProposalState create(AppContext appContext, Object guardObject, TableActionProposalCenter proposalCenter, BaseMessageHandlerList handlerList, BaseTableSpec table, boolean withTournamentLevelTracking, BaseTableController tableController) {
        // Factory that lets the caller choose tournament level tracking.
        return new TableActionGameplayTurnOptionProposalState(appContext, guardObject, proposalCenter, handlerList, table, withTournamentLevelTracking, tableController);
    }

    /**
     * Factory for tables without tournament tracking. Cash-game blinds are then used for slider
     * steps, and fixed-currency conversion may apply.
     */
    public static TableActionGameplayTurnOptionProposalState create(AppContext appContext, Object guardObject, TableActionProposalCenter proposalCenter, BaseMessageHandlerList handlerList, BaseTableSpec table, BaseTableController tableController) {
        return new TableActionGameplayTurnOptionProposalState(appContext, guardObject, proposalCenter, handlerList, table, false, tableController);
    }

    private TableActionGameplayTurnOptionProposalState(AppContext appContext, Object guardObject, TableActionProposalCenter proposalCenter, BaseMessageHandlerList handlerList, BaseTableSpec tableInfo, boolean withTournamentLevelTracking, BaseTableController tableController) {
        super(STATE_ID, appContext, guardObject, proposalCenter, handlerList);
        this.proposalCenter = proposalCenter;
        this.tableInfo = tableInfo;
        this.gameSettingsVo = appContext.sessionState().userSettings().gameSettings();
        this.tournamentMode = withTournamentLevelTracking;
        this.tableController = tableController;

        // The event types listed here are exactly the ones handleEvent has cases for.
        this.eventMask = TableProposalEventType.mask(
                TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_IS_AVAILABLE,
                TableProposalEventType.UPDATE_AUTO_CHECK_MODE,
                TableProposalEventType.PLAYER_STATUS_CHANGED,
                TableProposalEventType.TABLE_START_HAND,
                TableProposalEventType.TABLE_END_HAND,
                TableProposalEventType.TABLE_END_ROUND,
                TableProposalEventType.PLAYER_DID_ACT,
                TableProposalEventType.TOURNAMENT_LEVEL_CHANGED);
        // The helper is registered on the same handler list that onDetached later removes it from.
        turnOptionHelper = new PGTableTurnOptionHelper(handlerList, this);

        // Pushes the initial auto-post-blind and auto-muck choices to the helper before any seat
        // is known.
        applyGameSettings();
    }

    /**
     * Stores the new settings, but only forwards them to the helper while seated. Otherwise the
     * next PLAYER_STATUS_CHANGED that gives a seat applies them.
     */
    public void updateGameSettings(GameSettingsVo gameSettingsVo) {
        this.gameSettingsVo = gameSettingsVo;

        if (lastSeenPlayerState != null && lastSeenPlayerState.playerSeatPos >= 0) {
            applyGameSettings();
        }
    }

    /**
     * A null auto-post-blind setting leaves the helper's mode unchanged. Each server-disabled flag
     * blocks its setting from being pushed.
     */
    private void applyGameSettings() {
        if (!autoPostBlindDisabledAtServer && gameSettingsVo.isAutoPostBlind() != null) {
            turnOptionHelper.setAutoPostBlindMode(gameSettingsVo.isAutoPostBlind());
        }
        if (!autoMuckBlindDisabledAtServer) {
            turnOptionHelper.setAutoMuckMode(gameSettingsVo.isAutoMuck());
        }
    }

    @Override
    public void onDetached() {
        // Resets first so the active state withdraws its proposal and timer, then unregisters the
        // helper so no later offers reach this state machine.
        resetState();
        this.handlerList.removeHandler(turnOptionHelper);
    }

    private void resetState() {
        // Keeps the betting round. Used for seat changes, folds and showdown.
        resetState(false);
    }

    /**
     * Clears both auto modes and exits the current state with no successor. The betting round is
     * also cleared when playerStartedNewHand is true, which RESET_ALL_DATA and TABLE_END_HAND
     * pass.
     */
    private void resetState(boolean playerStartedNewHand) {
        synchronized (guard) {
            if (playerStartedNewHand) {
                bettingRound = null;
            }
            autoCheckMode = false;
            autoFoldMode = false;

            if (activeState != null) {
                // The null successor makes the current state run exit(), removing its proposals
                // and cancelling any timer it holds.
                switchToState(activeState, null);
            }
        }
    }

    /////////////////////////////////////////////////////
    // Event handling
    /////////////////////////////////////////////////////

    @Override
    public void onAttached(TableActionProposalCenter proposalCenter) {
    }

    @Override
    public void handleEvent(TableProposalEventType event, Object argument) {
        if (log.isLoggableD()) {
            log.d("handleEvent " + event + ": " + argument);
        }
        switch (event) {
            // Forgets the seat and both server-disabled flags, so the next seat gain reapplies the
            // user's settings from scratch.
            case RESET_ALL_DATA: {
                lastSeenPlayerState = null;
                autoPostBlindDisabledAtServer = false;
                autoMuckBlindDisabledAtServer = false;
                resetState(true);
                break;
            }
            // For example, with no previous seat and a new payload with seat 3 in SIT_IN, nothing
            // is reset, the show/don't-show proposal is cleared and the settings are applied. A
            // later payload for that seat with a state other than SIT_IN resets state, but applies
            // no settings.
            case PLAYER_STATUS_CHANGED: {
                // Keep player seat pos
                final boolean playerHasSeatBefore = lastSeenPlayerState != null && lastSeenPlayerState.playerSeatPos >= 0;
                // The cast trusts that this event always carries a TableEventPlayerStateChangedVo.
                lastSeenPlayerState = (TableEventPlayerStateChangedVo) argument;
                boolean playerHasSeatNow = lastSeenPlayerState != null && lastSeenPlayerState.playerSeatPos >= 0;

                if (!playerHasSeatNow) {
                    // Seat was lost
                    resetState();
                    break;
                }
                if (lastSeenPlayerState.playerState != PlayerState.SIT_IN) {
                    // Player seat status changed
                    resetState();
                }

                // Removes any show/don't-show proposal on each status change while the player is
                // seated.
                center.putCookedProposal(TableActionProposalType.POKER_ACTION_SHOW_DONTSHOW, null);

                if (!playerHasSeatBefore) {
                    // Player got seat, apply game settings
                    applyGameSettings();
                }
                break;
            }
            case TABLE_IS_AVAILABLE: {
                // Takes the round from the table snapshot, so a player joining mid-hand still gets
                // the right bet-button set.
                bettingRound = ((TableEventAvailableGameVo)argument).roundNumber;
                break;
            }
            case TABLE_START_HAND: {
                // Start new round
                bettingRound = PokerBettingRound.PREFLOP;
                break;
            }
            case TABLE_END_HAND: {
                resetState(true);
                break;
            }
            case TABLE_END_ROUND: {
                // The argument is the round just reached. Only SHOWDOWN resets proposals and auto
                // modes, and it keeps that round.
                bettingRound = (PokerBettingRound) argument;
                if (bettingRound == PokerBettingRound.SHOWDOWN) {
                    resetState(false);
                }
                break;
            }
            case UPDATE_AUTO_CHECK_MODE: {
                autoCheckMode = (boolean) argument;
                break;
            }
            // Acting while auto options are shown moves on to the software-fold prompt. Acting
            // during a turn prompt resets state. Other states are left as they are.
            case PLAYER_DID_ACT: {
                final ActionType actionType = (ActionType) argument;
                if (actionType == ActionType.FOLD) {
                    // Player explicitly folded - reset state
                    resetState();
                } else if (activeState != null && activeState.getClass() == AutoOptionsProposalState.class) {
                    // Player did an action with non-fold option. If there is an auto-option state, switch to
                    // software fold proposal.
                    switchToState(activeState, new SoftwareFoldProposalState());
                } else if (activeState != null && activeState.getClass() == TurnActionProposalState.class) {
                    // Player acted with a non-fold option during the turn-proposal state
                    resetState();
                }
                break;
            }
            case TOURNAMENT_LEVEL_CHANGED: {
                // Only the stakes are stored. The slider reads them the next time a turn prompt is
                // built.
                InfoOnTableEntryVo.LevelVo levelVo = (InfoOnTableEntryVo.LevelVo) argument;
                trnyLowStake = levelVo.getLowStake();
                trnyHighStake = levelVo.getHighStake();
                break;
            }
        }
    }

    /////////////////////////////////////////////////////
    // Turn option handling
    /////////////////////////////////////////////////////

    @Override
    public void onPGReceivedOptionSetOffer(PGTableTurnOptionHelper helper, PGTableTurnOptionHelper.OptionsOffer offer) {
        // Offers are handled under the guard lock, so they cannot interleave with state switches
        // from responses or timers.
        synchronized (guard) {
            if (turnOptionHelper != helper) {
                return;
            }

            // Carries a pre-selected auto option into the new turn state. For example, CHECK_CALL
            // selected earlier becomes an immediate CHECK if CHECK is offered now.
            PokerAutoOption initialOption = null;
            if (activeState != null && activeState.getClass() == AutoOptionsProposalState.class) {
                AutoOptionsProposalState autoState = (AutoOptionsProposalState) activeState;
                initialOption = autoState.getSelectedOption();
            }

            switchToState(activeState, new TurnActionProposalState(offer, initialOption));
        }
    }

    @Override
    public void onPGBReceivedBlindsOffer(PGTableTurnOptionHelper helper, PGTableTurnOptionHelper.PostBlindOffer offer) {
        synchronized (guard) {
            if (turnOptionHelper != helper) {
                return;
            }
            if (autoPostBlindDisabledAtServer || !Boolean.TRUE.equals(gameSettingsVo.isAutoPostBlind())) {
                switchToState(activeState, new BlindProposalState(offer));
            } else {
                // The last argument marks the acceptance as automatic. This path reads the seat
                // from lastSeenPlayerState without checking that it is set.
                helper.acceptPostBlind(offer, lastSeenPlayerState.playerSeatPos, true);

                // Re-enable server auto blind
                helper.setAutoPostBlindMode(true);
                switchToState(activeState, new SoftwareFoldProposalState());
            }

            // After any blind offer, auto-muck is pushed on again when the user wants it and the
            // server has not disabled it.
            if (!autoMuckBlindDisabledAtServer && gameSettingsVo.isAutoMuck()) {
                turnOptionHelper.setAutoMuckMode(true);
            }
        }
    }

    @Override
    public void onPGReceivedAutoOptionSetOffer(PGTableTurnOptionHelper helper, PGTableTurnOptionHelper.AutoOptionsOffer offer) {
        synchronized (guard) {
            if (turnOptionHelper != helper) {
                return;
            }
            // With auto-check on, the offer is dropped and the current state stays, because the
            // coming turn will check or fold by itself.
            if (!autoCheckMode) {
                // Automode is disabled, show auto-proposals
                switchToState(activeState, new AutoOptionsProposalState(offer));
            }
        }
    }

    @Override
    public void onPGReceivedAutoPostBlindStatus(PGTableTurnOptionHelper helper, boolean autoPostBlind) {
        synchronized (guard) {
            if (turnOptionHelper != helper) {
                return;
            }
            // The server status is only recorded while seated. For example, autoPostBlind false
            // sets the disabled flag, and the next blind offer is then shown to the player.
            if (lastSeenPlayerState != null && lastSeenPlayerState.playerSeatPos >= 0) {
                this.autoPostBlindDisabledAtServer = !autoPostBlind;
            }
        }
    }

    /**
     * Every action chosen in a turn prompt goes through here, so each bet is tracked with the
     * table's currency and money type before it is sent.
     */
    private void acceptOffer(PGTableTurnOptionHelper.OptionsOffer offer, ActionType actionType, long amount) {
        Tracker.trackBet(actionType, tableInfo.currencyCode, amount, tableInfo.moneyType);
        turnOptionHelper.acceptOffer(offer, actionType, amount);
    }

    @Override
    public void onPGReceivedShowCardsOptions(PGTableTurnOptionHelper helper, boolean show) {
    }

    /////////////////////////////////////////////////////
    // Proposal states
    /////////////////////////////////////////////////////

    private abstract class ProposalStateElement extends BaseTableActionStateMachine.StateElement {
        /**
         * Gives the nested states an explicit handle on the enclosing state machine's fields and
         * center.
         */
        TableActionGameplayTurnOptionProposalState that = TableActionGameplayTurnOptionProposalState.this;
    }

    /**
     * Handles software-fold proposal.
     * The response switches auto-fold mode on or off.
     */
    private class SoftwareFoldProposalState extends ProposalStateElement {

        /**
         * The proposal currently on display. It is compared by identity in handleProposalResponse,
         * so a response to an older proposal is ignored.
         */
        private TableActionGamePlaySoftwareFoldProposal activeProposal;

        @Override
        public void enter() {
            updateProposal();
        }

        @Override
        public void exit() {
            // Withdraws the proposal by putting null under its type, so the toggle disappears when
            // another state takes over.
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), null);
                activeProposal = null;
            }
        }

        @Override
        public void handleProposalResponse(ITableActionResponse response) {
            if (response.originalProposal() == activeProposal) {
                TableActionGamePlaySoftwareFoldProposal.Response foldResponse = (TableActionGamePlaySoftwareFoldProposal.Response) response;
                // The toggle's value becomes the shared auto-fold flag, which the next auto-option
                // or turn state acts on.
                that.autoFoldMode = foldResponse.isActivated();
                updateProposal();
            }
        }

        private void updateProposal() {
            // Builds a fresh proposal each time so the displayed toggle matches autoFoldMode. It
            // replaces the previous one under the same type.
            activeProposal = new TableActionGamePlaySoftwareFoldProposal(that.getStateId(), autoFoldMode, that.center);
            that.center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    /**
     * Auto option proposals. Expects list of automatic options that player can select. Sends offer.
     */
    private class AutoOptionsProposalState extends ProposalStateElement {

        /**
         * The offer's selectedOption is updated in place as the player chooses. getSelectedOption
         * reads it when a real turn offer arrives.
         */
        private final PGTableTurnOptionHelper.AutoOptionsOffer offer;
        private TableActionGamePlayAutoOptionsProposal activeProposal;

        public AutoOptionsProposalState(PGTableTurnOptionHelper.AutoOptionsOffer offer) {
            this.offer = offer;
        }

        @Override
        public void enter() {
            // If auto-fold was on previously, it's time to complete it
            if (that.autoFoldMode) {
                // Unless a fold option is already selected, select FORWARD_FOLD, or FOLD if that is not offered.
                PokerAutoOption fallbackSelectIfNotOffered = null;

                if (offer.selectedOption != PokerAutoOption.FOLD && offer.selectedOption != PokerAutoOption.FORWARD_FOLD) {
                    // Options are indexed by PokerAutoOption ordinal, and a null entry means that
                    // option is not offered. If neither fold option is offered, nothing is
                    // pre-answered.
                    if (offer.options[PokerAutoOption.FORWARD_FOLD.ordinal()] != null) {
                        fallbackSelectIfNotOffered = PokerAutoOption.FORWARD_FOLD;
                    } else if (offer.options[PokerAutoOption.FOLD.ordinal()] != null) {
                        fallbackSelectIfNotOffered = PokerAutoOption.FOLD;
                    }
                    if (fallbackSelectIfNotOffered != null) {
                        offer.selectedOption = fallbackSelectIfNotOffered;
                        // The automatic fold is sent to the server at once, so it holds even if
                        // the player never touches the buttons.
                        turnOptionHelper.acceptAutoOptions(offer, fallbackSelectIfNotOffered);
                        Tracker.trackPreSelectionButtonsSelected(fallbackSelectIfNotOffered);
                    }
                }
            }
            updateProposal();
        }

        @Override
        public void exit() {
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), null);
                activeProposal = null;
            }
        }

        @Override
        public void handleProposalResponse(ITableActionResponse response) {
            if (response.originalProposal() == activeProposal) {
                TableActionGamePlayAutoOptionsProposal.Response autoResponse = (TableActionGamePlayAutoOptionsProposal.Response) response;
                // The choice is sent to the server first, then stored in the offer, so the redrawn
                // proposal shows it as selected.
                turnOptionHelper.acceptAutoOptions(offer, autoResponse.getSelected());
                Tracker.trackPreSelectionButtonsSelected(autoResponse.getSelected());
                offer.selectedOption = autoResponse.getSelected();
                updateProposal();

                // Choosing FOLD or FORWARD_FOLD arms auto-fold, and any other choice disarms it.
                that.autoFoldMode = offer.selectedOption == PokerAutoOption.FOLD || offer.selectedOption == PokerAutoOption.FORWARD_FOLD;
            }
        }

        /**
         * Read by onPGReceivedOptionSetOffer to carry this choice into the turn state that
         * replaces this one.
         */
        public PokerAutoOption getSelectedOption() {
            return offer.selectedOption;
        }

        private void updateProposal() {
            // Reuses the formatter of the proposal being replaced, and only builds a currency
            // formatter the first time.
            NumberFormatter formatter = activeProposal != null
                    ? activeProposal.getFormatter()
                    : ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.moneyType, tableInfo.currencyCode);
            activeProposal = new TableActionGamePlayAutoOptionsProposal(getStateId(), offer.options, offer.selectedOption, formatter, center);
            that.center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    /**
     * State for turn actions (as result of presenting TableActionGamePlayTurnOptionsProposal)
     */
    private class TurnActionProposalState extends ProposalStateElement implements TimerUtils.Callback {

        /**
         * Offered actions indexed by ActionType ordinal, holding amounts, with null meaning not
         * offered. The slider's action entry is overwritten with the slider minimum on entry.
         */
        private final PGTableTurnOptionHelper.OptionsOffer offer;
        private final PokerAutoOption selectedAutoOption;
        private TableActionGamePlayTurnOptionsProposal activeProposal;
        private TimerUtils.Cancelable timerRef;
        /**
         * Fold confirmation shown when the player folds while a free check is offered. Its
         * response arrives through the same handler.
         */
        private TableActionGenericMessageProposal activeYouCanCheck4FreeMessageProposal;

        public TurnActionProposalState(PGTableTurnOptionHelper.OptionsOffer offer, PokerAutoOption selectedAutoOption) {
            this.offer = offer;
            this.selectedAutoOption = selectedAutoOption;
        }

        @Override
        public void enter() {
            // Notifies the center that the player is active before any automatic action is taken.
            that.center.handleEvent(this, TableProposalEventType.PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS, null);

            // Auto-check or auto-fold mode: act immediately
            if (autoCheckMode || autoFoldMode) {
                // Auto-fold takes priority over auto-check. For example, with auto-check on and no
                // CHECK offered, the forced action is FOLD. The amount sent is 0 in both cases.
                ActionType forcedOptionType = null;
                if (!autoFoldMode && offer.options[ActionType.CHECK.ordinal()] != null) {
                    forcedOptionType = ActionType.CHECK;
                } else {
                    forcedOptionType = ActionType.FOLD;
                }
                that.acceptOffer(offer, forcedOptionType, 0);
                exitStateWithAction(forcedOptionType);
                return;
            }

            // Iterate matching of previously selected option, and offered options in this turn-action
            ActionType autoActionType = null;
            if (selectedAutoOption != null) {
                // Only FOLD, CHECK and CHECK_CALL can be carried over. CHECK_CALL only checks when
                // CHECK is offered, and any other pre-selection falls through to the normal
                // prompt.
                if (selectedAutoOption == PokerAutoOption.FOLD && offer.options[ActionType.FOLD.ordinal()] != null) {
                    autoActionType = ActionType.FOLD;
                } else if ((selectedAutoOption == PokerAutoOption.CHECK || selectedAutoOption == PokerAutoOption.CHECK_CALL)
                        && offer.options[ActionType.CHECK.ordinal()] != null) {
                    autoActionType = ActionType.CHECK;
                }
                if (autoActionType != null) {
                    that.acceptOffer(offer, autoActionType, 0);
                    exitStateWithAction(autoActionType);
                    return;
                }
            }

            NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.moneyType, tableInfo.currencyCode);
            // A null result means no slider: not a no-limit or pot-limit offer, equal min and max,
            // or an unknown round.
            TableActionGamePlayTurnOptionsProposal.SliderOptions sliderOptions = cookSliderOptions();
            if (sliderOptions != null) {
                // Set the slider's action option to the minimum slider amount
                offer.options[sliderOptions.getActionType().ordinal()] = sliderOptions.getMinAmount();
            }


            // The time-bank flag is 0 here. It becomes 1 only when the timer expires and the time
            // bank is started automatically.
            activeProposal = new TableActionGamePlayTurnOptionsProposal(
                    getStateId(),
                    offer.generatedAt, offer.expiredAt, 0,
                    offer.options, sliderOptions, formatter,
                    offer.timeBankAvailableTime, that.center, tableController.getSeatsData()[tableController.getOwnSeat()].stack
            );

            PokerAppConfig config = appContext.appConfig();
            String currencyCode = config.getFixCurrencyCode();
            // With a fixed display currency configured outside tournaments, the proposal is
            // rebuilt with the amounts converted into that currency and an extra formatter. This
            // replaces the one built just above.
            if (!StringUtils.isNullOrEmpty(currencyCode) && !tournamentMode) {

                NumberFormatter fixFormatter = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.moneyType, currencyCode);
                Long[] fixCurrency = ToolBox.converterToTarget(appContext, tableInfo.moneyType,
                        tableInfo.currencyCode, this.offer.options, currencyCode);
                activeProposal = new TableActionGamePlayTurnOptionsProposal(
                        getStateId(),
                        offer.generatedAt, offer.expiredAt, 0,
                        offer.options,
                        fixCurrency,
                        config.getFixCurrencyCode(),
                        sliderOptions, formatter, fixFormatter,
                        offer.timeBankAvailableTime, that.center, tableController.getSeatsData()[tableController.getOwnSeat()].stack
                );
            }

            that.center.putCookedProposal(activeProposal.getType(), activeProposal);
            // Schedules onTimer at the offer's expiry, which handles the time bank or timeout.
            timerRef = TimerUtils.scheduleAtMS(offer.expiredAt, false, this);
        }

        @Override
        public void exit() {
            // Cancelling the timer first keeps onTimer from acting after the state has been left.
            // onTimer also compares references for late callbacks.
            if (timerRef != null) {
                timerRef.cancel();
                timerRef = null;
            }
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), null);
                activeProposal = null;
            }
            if (activeYouCanCheck4FreeMessageProposal != null) {
                center.putCookedProposal(activeYouCanCheck4FreeMessageProposal.getType(), null);
                activeYouCanCheck4FreeMessageProposal = null;
            }
        }

        /**
         * A null action, from a timeout without a check, resets like a fold does.
         */
        private void exitStateWithAction(ActionType actionType) {
            // If player did anything except explicit-fold, next state is software-fold
            if (actionType != null && actionType != ActionType.FOLD) {
                switchToState(new SoftwareFoldProposalState());
            } else {
                resetState();
            }
        }

        @Override
        public void handleProposalResponse(ITableActionResponse response) {
            ITableActionProposal origProp = response.originalProposal();
            if (origProp == activeProposal) {
                // A time-bank request keeps the prompt open and extends its deadline instead of
                // acting.
                if (response instanceof TableActionGamePlayTurnOptionsProposal.TimeResponse) {
                    userOptedTImeBank();
                    return;
                }
                TableActionGamePlayTurnOptionsProposal.Response actionResponse = (TableActionGamePlayTurnOptionsProposal.Response) response;
                ActionType actionType = actionResponse.getActionType();

                // The only case where we should present additional message is when player tries to fold and CHECK is
                // offered.
                if (actionType == ActionType.FOLD && !actionResponse.isForced() && activeProposal.getOptions()[ActionType.CHECK.ordinal()] != null) {
                    String title = ResourcesManager.getString(RR_basepokerapp.string.table_fold_dialog_headline);
                    String message = ResourcesManager.getString(RR_basepokerapp.string.table_fold_dialog_text);
                    TableActionGenericMessageProposal prop = TableActionGenericMessageProposal.yesNoMessage(
                            getStateId(),
                            TableActionProposalType.POKER_CAN_CHECK_WARN,
                            title, message,
                            that.center);
                    // The turn proposal stays published while the confirmation is shown, so the
                    // action can still be answered if the player declines.
                    activeYouCanCheck4FreeMessageProposal = prop;
                    that.center.putCookedProposal(prop.getType(), prop);
                    return;
                }

                that.acceptOffer(offer, actionType, actionResponse.getAmount());
                exitStateWithAction(actionType);
            }
            else if (origProp == activeYouCanCheck4FreeMessageProposal) {
                that.center.putCookedProposal(activeYouCanCheck4FreeMessageProposal.getType(), null);
                activeYouCanCheck4FreeMessageProposal = null;

                TableActionGenericMessageProposal.Response yesNoResponse = (TableActionGenericMessageProposal.Response) response;
                if (activeProposal != null && yesNoResponse.isYesOrOkClicked()) {
                    // User confirmed the fold
                    that.acceptOffer(offer, ActionType.FOLD, 0);
                    exitStateWithAction(ActionType.FOLD);
                }
            }
        }

        /**
         * Generate slider options, or null if options are invalid
         */
        private TableActionGamePlayTurnOptionsProposal.SliderOptions cookSliderOptions() {
            if (offer.limitGameOffer == null) {
                // No limit-game offer, no slider
                return null;
            }

            // Server-provided bounds and step. The step may be replaced below by blind-based
            // values.
            long amountMax = offer.limitGameOffer.maxBetAmount;
            long amountMin = offer.limitGameOffer.minBetAmount;
            long delta = offer.limitGameOffer.sliderDeltaAmount;
            // Tournament tables step by the level's low stake. Cash tables step by the small
            // blind, or by the ante for short deck, when the small blind is positive. For example,
            // a cash no-limit table with small blind 50 steps by 50, otherwise the server delta is
            // kept.
            if(that.tournamentMode) {
                if (that.trnyLowStake > 0)
                    delta = that.trnyLowStake;
            }
            else {
                if (that.tableInfo.smallBlind > 0)
                    delta = (that.tableInfo.pokerType == PokerGameType.SHORT_DECK) ? that.tableInfo.ante : that.tableInfo.smallBlind;
            }

            final long amountPot;
            // The pot preset uses the server's client amount in no-limit. In pot-limit it uses the
            // max bet, unless the max raise is all-in, when the client amount is used. Any other
            // limit type yields no slider.
            if (tableInfo.limitType == PokerBettingLimitType.NO_LIMIT) {
                amountPot = offer.limitGameOffer.clientAmount;
            } else if (tableInfo.limitType == PokerBettingLimitType.POT_LIMIT) {
                // Pot-limit: the pot amount is the max bet, unless the max raise is all-in
                if (offer.limitGameOffer.isMaxRaiseAllIn) {
                    amountPot = offer.limitGameOffer.clientAmount;
                } else {
                    amountPot = amountMax;
                }
            } else {
                // Unexpected value, ignore this turn
                return null;
            }

            // No slider if min and max bet are equal
            if (amountMin == amountMax) {
                return null;
            }

            // Highest bet already placed this round, passed to the button calculations.
            long amountMaxPreviousBet = offer.limitGameOffer.currentMaxBet;

            if(that.bettingRound == null) return null;

            boolean isPortraitOn = appContext.appConfig().isPortraitEnabled();
            boolean isPortraitLayoutVisible = false;
            // The portrait layout is used only for non-tournament-manager table entries, and only
            // when portrait mode is enabled in the app config.
            if (!(proposalCenter.getGameTableEntry() instanceof MtctBaseGameTableEntry)) {
                isPortraitLayoutVisible = isPortraitOn;
            }

            Object button1;
            Object button2;
            Object button3;

            // Button 1 always reads the portrait setting, because in the landscape layout the
            // first entry is the plain minimum.
            if(that.bettingRound == PokerBettingRound.PREFLOP){
                button1 = gameSettingsVo.getPortPreFlopButton1();
                button2 = isPortraitLayoutVisible ? gameSettingsVo.getPortPreFlopButton2() : gameSettingsVo.getPreFlopButton2();
                button3 = isPortraitLayoutVisible ? gameSettingsVo.getPortPreFlopButton3() : gameSettingsVo.getPreFlopButton3();
            } else {
                button1 = gameSettingsVo.getPortPostFlopButton1();
                button2 = isPortraitLayoutVisible ? gameSettingsVo.getPortPostFlopButton2() : gameSettingsVo.getPostFlopButton2();
                button3 = isPortraitLayoutVisible ? gameSettingsVo.getPortPostFlopButton3() : gameSettingsVo.getPostFlopButton3();
            }

            // Unset buttons fall back to defaults. Portrait uses 0.8, 0.5 and 0.66 of pot, and
            // landscape uses 0.5, 0.5 and 0.66.
            button1 = button1 == null ? (isPortraitLayoutVisible ? PortraitBetButtonValue.POT_0_8 : BetButtonsValue.POT_0_5) : button1;
            button2 = button2 == null ? (isPortraitLayoutVisible ? PortraitBetButtonValue.POT_0_5 : BetButtonsValue.POT_0_5) : button2;
            button3 = button3 == null ? (isPortraitLayoutVisible ? PortraitBetButtonValue.POT_0_66 : BetButtonsValue.POT_0_66) : button3;

            // Entries are three buttons, then pot, then a max entry for no-limit and pot-limit.
            Tuple.T2<String, Long> presetAmounts[];
            if(tableInfo.limitType == PokerBettingLimitType.NO_LIMIT || tableInfo.limitType == PokerBettingLimitType.POT_LIMIT) {
                presetAmounts = new Tuple.T2[5];
            } else {
                presetAmounts = new Tuple.T2[4];
            }

            // The unit buttons calculate from: the ante for short deck, else the big blind, or the
            // level high stake in tournaments.
            long bbSbSet = tableInfo.pokerType == PokerGameType.SHORT_DECK ? tableInfo.ante : tableInfo.bigBlind;
            long bb = that.tournamentMode ? that.trnyHighStake : bbSbSet;

            // entry 1
            if(isPortraitLayoutVisible){
                // Amounts outside the slider range are replaced by null. For example, with min 100
                // and max 1000, a calculated 1200 is kept as a null amount next to its title. The
                // title is built in its short-deck form when the game is short deck.
                Long amount = isPortraitLayoutVisible ? ((PortraitBetButtonValue)button1).calculateValue(bb, amountPot, amountMaxPreviousBet, amountMax)
                        : ((BetButtonsValue)button1).calculateValue(bb, amountPot, amountMaxPreviousBet);
                amount = amount < amountMin || amount > amountMax ? null : amount;
                if(tableInfo.pokerType == PokerGameType.SHORT_DECK){
                    presetAmounts[0] = new Tuple.T2<>(isPortraitLayoutVisible ? ((PortraitBetButtonValue)button1).tableBetOptionTitle(true) : ((BetButtonsValue)button1).toShortTitle(true), amount);
                } else {
                    presetAmounts[0] = new Tuple.T2<>(isPortraitLayoutVisible ? ((PortraitBetButtonValue)button1).tableBetOptionTitle(false) : ((BetButtonsValue)button1).toShortTitle(false), amount);
                }
            } else {
                // In the landscape layout the first preset is labelled as the minimum and carries
                // amountMin unchanged.
                presetAmounts[0] = new Tuple.T2<>(ResourcesManager.getString(RR_basepokerapp.string.common_math_min), amountMin);
            }

            // entry 2
            Long amount = isPortraitLayoutVisible ? ((PortraitBetButtonValue)button2).calculateValue(bb, amountPot, amountMaxPreviousBet, amountMax)
                    : ((BetButtonsValue)button2).calculateValue(bb, amountPot, amountMaxPreviousBet);
            amount = amount < amountMin || amount > amountMax ? null : amount;
            if(tableInfo.pokerType == PokerGameType.SHORT_DECK){
                presetAmounts[1] = new Tuple.T2<>(isPortraitLayoutVisible ? ((PortraitBetButtonValue)button2).tableBetOptionTitle(true) : ((BetButtonsValue)button2).toShortTitle(true), amount);
            } else {
                presetAmounts[1] = new Tuple.T2<>(isPortraitLayoutVisible ? ((PortraitBetButtonValue)button2).tableBetOptionTitle(false) : ((BetButtonsValue)button2).toShortTitle(false), amount);
            }

            // entry 3
            amount = isPortraitLayoutVisible ? ((PortraitBetButtonValue)button3).calculateValue(bb, amountPot, amountMaxPreviousBet, amountMax)
                    : ((BetButtonsValue)button3).calculateValue(bb, amountPot, amountMaxPreviousBet);
            amount = amount < amountMin || amount > amountMax ? null : amount;
            if(tableInfo.pokerType == PokerGameType.SHORT_DECK){
                presetAmounts[2] = new Tuple.T2<>(isPortraitLayoutVisible ? ((PortraitBetButtonValue)button3).tableBetOptionTitle(true) : ((BetButtonsValue)button3).toShortTitle(true), amount);
            } else {
                presetAmounts[2] = new Tuple.T2<>(isPortraitLayoutVisible ? ((PortraitBetButtonValue)button3).tableBetOptionTitle(false) : ((BetButtonsValue)button3).toShortTitle(false), amount);
            }
            // entry 4
            presetAmounts[3] = new Tuple.T2<>(ResourcesManager.getString(RR_basepokerapp.string.table_bet_option_pot), amountPot);

            // entry 5
            if(tableInfo.limitType == PokerBettingLimitType.NO_LIMIT || tableInfo.limitType == PokerBettingLimitType.POT_LIMIT) {
                presetAmounts[4] = new Tuple.T2<>(ResourcesManager.getString(RR_basepokerapp.string.common_math_max), amountMax);
            }

            PokerAppConfig config = appContext.appConfig();
            String currencyCode = config.getFixCurrencyCode();
            Long[] fixAmount = null;
            // With a fixed display currency outside tournaments, the presets are also converted
            // into that currency for display. Otherwise the converted amounts are null.
            if (!StringUtils.isNullOrEmpty(currencyCode) && !tournamentMode) {
                fixAmount = ToolBox.converterToTarget(appContext, tableInfo.moneyType,
                    tableInfo.currencyCode, presetAmounts, currencyCode);
                return new TableActionGamePlayTurnOptionsProposal.SliderOptions(
                        offer.limitGameOffer.actionType,
                        amountMin,
                        amountMax,
                        delta,
                        presetAmounts,
                        fixAmount
                );
            }
            // presetAmounts
            return new TableActionGamePlayTurnOptionsProposal.SliderOptions(
                    offer.limitGameOffer.actionType,
                    amountMin,
                    amountMax,
                    delta,
                    presetAmounts,
                    null
            );
        }

        @Override
        public void onTimer(TimerUtils.Cancelable ref) {
            synchronized (guard) {
                // A callback from a cancelled or replaced timer is ignored.
                if (timerRef != ref) {
                    return;
                }
                timerRef = null;
                if (activeProposal == null) {
                    return;
                }

                ActionType autoActionType = null;
                // When the time bank is set to start by itself and time remains, the prompt is
                // rebuilt with a new window. For example, with 20000 ms available it runs from now
                // to now plus 20000, is flagged as time bank, and the server is told.
                if (offer.timeBankAutoEnable && offer.timeBankAvailableTime > 0) {
                    long generatedAt = TimerUtils.timeStamp();
                    long expiredAt = generatedAt + offer.timeBankAvailableTime;
                    activeProposal = new TableActionGamePlayTurnOptionsProposal(
                            getStateId(),
                            generatedAt, expiredAt,
                            offer.timeBankAvailableTime > 0 ? 1 : 0,
                            offer.options,
                            activeProposal.getSliderOptions(), activeProposal.getFormatter(),
                            offer.timeBankAvailableTime, that.center, tableController.getSeatsData()[tableController.getOwnSeat()].stack);

                    PokerAppConfig config = appContext.appConfig();
                    String currencyCode = config.getFixCurrencyCode();

                    if (!StringUtils.isNullOrEmpty(currencyCode) && !tournamentMode) {
                        NumberFormatter fixFormatter = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.moneyType, currencyCode);
                        Long[] fixCurrency = ToolBox.converterToTarget(appContext, tableInfo.moneyType,
                            tableInfo.currencyCode, offer.options, currencyCode);
                        activeProposal = new TableActionGamePlayTurnOptionsProposal(
                            getStateId(),
                            generatedAt, expiredAt, offer.timeBankAvailableTime > 0 ? 1 : 0,
                            offer.options,
                            fixCurrency,
                            config.getFixCurrencyCode(),
                            activeProposal.getSliderOptions(), activeProposal.getFormatter(), fixFormatter,
                            offer.timeBankAvailableTime, that.center, tableController.getSeatsData()[tableController.getOwnSeat()].stack
                        );
                    }

                    that.center.putCookedProposal(activeProposal.getType(), activeProposal);
                    timerRef = TimerUtils.scheduleAtMS(expiredAt, false, this);
                    turnOptionHelper.useTimeBank(offer);
                    return;
                }
                // On plain timeout, the player checks if CHECK is offered and auto-check turns on
                // for later turns. Otherwise the action stays null and exitStateWithAction resets
                // state.
                if (activeProposal.getOptions()[ActionType.CHECK.ordinal()] != null) {
                    autoCheckMode = true;
                    autoActionType = ActionType.CHECK;
                }
                that.acceptOffer(offer, autoActionType, 0);
                // Tells the center the player ran out of time, with true when the timeout resulted
                // in a check.
                that.center.handleEvent(this, TableProposalEventType.PLAYER_LATE_TO_ACT, autoActionType == ActionType.CHECK);
                exitStateWithAction(autoActionType);
            }
        }

        private void userOptedTImeBank() {
            // The time bank extends the original deadline. For example, an expiry at T with 15000
            // ms of bank becomes T plus 15000. The proposal then reports 0 bank time left.
            long generatedAt = offer.generatedAt;
            long expiredAt = offer.expiredAt + offer.timeBankAvailableTime;
            activeProposal = new TableActionGamePlayTurnOptionsProposal(
                    getStateId(),
                    generatedAt, expiredAt, 0,
                    offer.options,
                    activeProposal.getSliderOptions(), activeProposal.getFormatter(),
                    0, that.center, tableController.getSeatsData()[tableController.getOwnSeat()].stack);

            PokerAppConfig config = appContext.appConfig();
            String currencyCode = config.getFixCurrencyCode();
            if (!StringUtils.isNullOrEmpty(currencyCode) && !tournamentMode) {
                NumberFormatter fixFormatter = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.moneyType, currencyCode);
                Long[] fixCurrency = ToolBox.converterToTarget(appContext, tableInfo.moneyType,
                    tableInfo.currencyCode, offer.options, currencyCode);
                activeProposal = new TableActionGamePlayTurnOptionsProposal(
                    getStateId(),
                    generatedAt, expiredAt, 0,
                    offer.options,
                    fixCurrency,
                    config.getFixCurrencyCode(),
                    activeProposal.getSliderOptions(), activeProposal.getFormatter(), fixFormatter,
                    0, that.center, tableController.getSeatsData()[tableController.getOwnSeat()].stack
                );
            }

            that.center.putCookedProposal(activeProposal.getType(), activeProposal);
            // The old deadline's timer is cancelled before the extended one is scheduled, so only
            // the new expiry fires.
            if (timerRef != null) {
                timerRef.cancel();
                timerRef = null;
            }
            timerRef = TimerUtils.scheduleAtMS(expiredAt, false, this);
            turnOptionHelper.useTimeBank(offer);
        }
    }


    private class BlindProposalState extends ProposalStateElement implements TimerUtils.Callback {

        private TableActionGamePlayPostBlindOfferProposal activeProposal;
        private TimerUtils.Cancelable timerRef;
        private final PGTableTurnOptionHelper.PostBlindOffer offer;

        public BlindProposalState(PGTableTurnOptionHelper.PostBlindOffer offer) {
            this.offer = offer;
        }

        @Override
        public void enter() {
            that.center.handleEvent(this, TableProposalEventType.PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS, null);

            NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext, tableInfo.moneyType, tableInfo.currencyCode);

            // The prompt shows a 10-second countdown. Its start time is derived back from the
            // server's expiry.
            long offerWindow = 10 * 1000;
            long generatedAt = TimerUtils.calculateStartTs(offer.expiredAt, offerWindow);

            activeProposal = new TableActionGamePlayPostBlindOfferProposal(
                    getStateId(),
                    offer.amount, offer.deadAmt,
                    formatter,
                    generatedAt, offer.expiredAt,
                    center);
            that.center.putCookedProposal(activeProposal.getType(), activeProposal);
            // Schedules onTimer at the blind offer's expiry.
            timerRef = TimerUtils.scheduleAtMS(offer.expiredAt, false, this);
        }

        @Override
        public void exit() {
            // Cancels the timer and withdraws the blind prompt when another state takes over.
            if (timerRef != null) {
                timerRef.cancel();
                timerRef = null;
            }
            if (activeProposal != null) {
                center.putCookedProposal(activeProposal.getType(), null);
                activeProposal = null;
            }
        }

        @Override
        public void handleProposalResponse(ITableActionResponse response) {
            synchronized (guard) {
                if (response.originalProposal() != activeProposal) {
                    return;
                }
                TableActionGamePlayPostBlindOfferProposal.Response blindResponse =
                        (TableActionGamePlayPostBlindOfferProposal.Response) response;

                // Without a known seat the blind cannot be answered, so the prompt is simply
                // cleared.
                if (lastSeenPlayerState == null || lastSeenPlayerState.playerSeatPos == -1) {
                    resetState();
                    return;
                }

                turnOptionHelper.acceptPostBlind(offer, lastSeenPlayerState.playerSeatPos, blindResponse.isAccepted());

                if (blindResponse.isAccepted()) {
                    // Accepting by hand after the server had disabled auto-post clears that flag
                    // and pushes the user's setting to the helper again.
                    if (autoPostBlindDisabledAtServer) {
                        autoPostBlindDisabledAtServer = false;
                        turnOptionHelper.setAutoPostBlindMode(gameSettingsVo.isAutoPostBlind());
                    }
                    switchToState(new SoftwareFoldProposalState());
                } else {
                    // Declining the blind leaves no active state.
                    resetState();
                }
            }
        }

        @Override
        public void onTimer(TimerUtils.Cancelable ref) {

        }
    }

}
