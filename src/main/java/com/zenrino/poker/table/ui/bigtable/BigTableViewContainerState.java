/*
 * Turns table events into calls on an IBigTableView and on per-seat plate view states. It keeps
 * the latest SeatData array, the own, dealer and active seat indexes, whether a hand is running,
 * and a rotator that maps each logical seat index to a view placeholder. Plates are cached by
 * placeholder and reached by logical seat through playerSeats, so setupTable must install the
 * rotator before any seat call. Proposal arrays go through proposeUserAction to layer states that
 * are created on first use. Deal-making callbacks flip isDealMakingStarted, which decides whether
 * player-selector proposals are handled at all.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.dynaimages.felts.DynamicTableFeltManager;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposal;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposalState;
import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposal;
import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposalState;
import com.zenrino.poker.mtct.proposals.state.IDMPlayerSelectorView;
import com.zenrino.poker.mtct.proposals.state.IDMPostDealLeftToPlayView;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.plate.IPlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The SmileyEmojiHelper.Listener callbacks (showEmojiOnPlayer, showThrowAnimation) receive logical
 * seat indexes and convert them with the rotator before calling the view.
 */
public class BigTableViewContainerState implements ITableViewContainer, IBigTableViewContainerState, SmileyEmojiHelper.Listener {

    /**
     * Set by updateResetDealView; its reset listener is whatever DMPlayerSelectorProposalState
     * exists at that moment, so it must run after the selector state is built.
     */
    IBigTableDiscussToDealView idmResetDealView;
    /**
     * Filled by dealMakingDetailsReceived or handleDMPlayerSelector; while it is null,
     * handleDMPlayerSelector builds a fresh selector state before forwarding a proposal.
     */
    IDMPlayerSelectorView idmPlayerSelectorView;
    IDMPostDealLeftToPlayView idmPostDealLeftToPlayView;
    /**
     * Rendering surface driven by this state. Methods that take a viewSeat, rotatedSeat or a
     * ByViewSeat array expect rotator placeholders, not logical seat indexes.
     */
    public interface IBigTableView {

        ITableRotation getTableRotater();

        /**
         * Used as a pair with getTableRotater: setupTable and internalReplaceRotator call this
         * first and then read the new rotator back.
         */
        void initTableRotator(int tableSize, int tableRotationSeat);

        IPlayerPlateViewState getOwnSeatViewHolder();

        /**
         * Called at most once per placeholder; the result is cached in playerSeatHolders, so the
         * four-card flag applies only at creation.
         */
        IPlayerPlateViewState getPlayerSeatViewHolder(int viewSeat, boolean isFoucrCard);

        IDMPlayerPlateViewState getDealMakingPlayerSeatViewHolder(int viewSeat, int selectedSeats,int index);

        IBigTableSitHereLayerView getSitHereLayerView();

        void setBackgroundImage(Object background);

        void setBackgroundTableImage(String backgroundTableImage);

        void setFeltImage(Object feltImage, boolean isFourCards);

        void setCommunityCards(Card[] cards, byte boardNumber, boolean animate, Card[] previouCards);

        void setPotText(String text);

        void setRoundText(String text);

        /**
         * Both chip animations take arrays of 10 slots indexed by placeholder, with null for seats
         * that have no chips to move.
         */
        void animateChipsFromPot(PokerLong[] winningsByViewSeat, int viewSeatForOwnPlayer, boolean rabbit);

        void animateChipsToPot(PokerLong[] betsByViewSeat, int viewSeatForOwnPlayer);

        void animatePocketCards(List<Integer> gottenPocketCardsPlace);

        void animateTableTransition(ITableViewContainer.TransitionType transition);

        void animationCompleted();

        void endOfHand();

        void startOfHand();

        void setHandStrength(HandStrength handStrength);

        void setChangedTableBackgroundImage(GameOptions option);

        void setChangedTableZoomStyle(GameOptions tableZoomStyle);

        void setCardBackUserSelected(GameOptions gameOptions);

        void setCardFrontUserSelected(GameOptions gameOptions);

        void setShowDownPercentage(SeatData[] seatData);

        void animateFoldCards(int rotatedSeat);

        void refreshPlayerPlates();

        void throwAnimationToggleChanged(boolean toggleValue);

        void rabbitToggleChanged(boolean toggleValue);

        void rewardSurfacingToggleChanged(boolean toggleValue);

        void rewardSurfacingNudgeToggleChanged(boolean toggleValue);

        void updateRaiseBarStatus(boolean enabled);

        void setTableIdentifier(String gameType);

        void showFeltImage(boolean show);

        void isGameInProgress(boolean isGameInProgress);

        void enableEmojiButton(boolean isGameInProgress);

        void bountyVisibility(int selectedSeats);

        void showChipLeaderView(byte selectedSeats, int rotatedSeat, DealMakingDetailsVo aboutChipLeader);

        void viewDealMaking();

        void dismissChipLeaderView();

        IBigTableDiscussToDealView getBTDiscussToDealView();

        BigTableInfoOnTableLayerState.IInfoOnTableView getInfoOnTableLayerView();

        void displayOnBoardingScreen(DealMakingDetailsVo aboutDeal);

        void dealMakingAllConfirmed();

        void dealMakingTourneyRank(DealMakingTourneyRankVo aboutDealRank);

        void backToGamePlay();

        void dealMakingRejected();

        void dealMakingGameToContinue();

        void dealMakingSubmitFailure();

        void dealMakingPayoutVeoted();

        void dealMakingTimeOut();

        void EmojiHelper(SmileyEmojiHelper smileyEmojiHelper);

        void setSeatData(SeatData[] seats);

        void animateDealerChange(int oldDealerViewSeat, int newDealerViewSeat,int ownViewSeat);

        void setSngJpAnimationChanges(boolean tableRotationLeft);

        void setCardsForDeckMode(boolean fourCardMode);

        void hideTableForAnimationLayer(boolean isTablet);

        void portBigTableSpinsAnimationCompleted();

        void hideReadyMessage();

        void backToDealMaking();

        void inVisibleDealMaking();

        void pocketCardAlpha(float alpha);

        void showRabbit(int viewSeat, long rabbitData);

        void broadcastShowRabbit(int viewSeat, long rabbitData);

        void setHighlightWinCards(Card[] win );

        void displayDiscussToDealOnBoardingScreen();

        void updateHandHistoryData(String handId, int gameType, long tableId, long poolId);

        void showSngjpReadyMessage(boolean showReadyMessage);

        void showSngjpRegisterMessage(boolean showRegisteringMessage);

        void showSngjpPrizePoolMessage(String prizePoolLabel, String prizePoolValue);

        void showSngjpLetsGoMessage(boolean showReadyMessage);

        void showPortraitSpinsMessage(boolean visible);

        void showEmojiOnPlayer(int emojiId, int fromPlayerSeatIndex);

        void showThrowAnimation(int throwId, int fromSeat, int toSeat);

        void setSngJpPrizes(String totalPrize, List<String> prizes, String tableIdentifier, int sngJpID);

        void setBountyValues(int selectedSeats, PokerLong bountyValue, PokerLong maxBounty);

        IBigTableSngJpAnimationLayerView getSngJpAnimationLayerView();

        IDMPlayerSelectorView getDMPLayerSelectorObject();

        void updateActiveProposal(BaseTableInfoProposal baseTableInfoProposal);

        IBigTableDiscussToDealView getDMDiscussToDealView();

        IDMPostDealLeftToPlayView getDMPostdealLeftTOPlayView();

        IDMPlayerPlateViewState getDealMakingPlayerIndividualView();

        IBigTableProgressiveBountyLayerView getProgressiveBountyLayerView();

        void resetPlatesOnTable();
    }

    /**
     * Sizes every plate array. Logical seat indexes from SeatData arrays and placeholders from the
     * rotator index these arrays directly, so at most 10 seats fit.
     */
    private static final int MAX_PLAYERS = 10;

    private PokerSoundPlayer soundPlayer;
    private final IBigTableView tableView;

    private TableContainerConfig tableContainerConfig;

    private IGameTableEntry gameTableEntry;
    private int tableSize;
    private int tableRotationSeat;
    private String emptySeatPlaceholder;
    /**
     * Null until setupTable runs. It is replaced whenever the own player moves to a different
     * seat, and code that converts seats reads it at call time.
     */
    private ITableRotation rotator;

    /**
     * Logical seat indexes; -1 means no such seat, as set by internalRemovePlayer, endRound
     * (through setActiveSeat) and endHand.
     */
    private int activeSeat;
    private int dealerSeat;
    private int ownSeat;

    private String handID;
    /**
     * True after startHand or a bulkSetData with a non-null hand id, false after endHand; it feeds
     * plate attachment and the all-in check in setSeatStack.
     */
    private boolean handStarted;
    private SeatData[] seats;

    /**
     * Cache indexed by view placeholder; entries survive rotations and seat removals, so a
     * placeholder reuses the same holder.
     */
    private IPlayerPlateViewState[] playerSeatHolders = new IPlayerPlateViewState[MAX_PLAYERS];
    /**
     * Deal-making plate cache indexed by placeholder; an existing entry makes
     * getDealMakingSeatHolder call backToDealMaking instead of asking for a new holder.
     */
    protected IDMPlayerPlateViewState[] dmPlayerSeatHolders = new IDMPlayerPlateViewState[MAX_PLAYERS];
    /**
     * Single holder for the own plate, separate from playerSeatHolders; dropped when the own
     * player is removed and fetched again on the next own add.
     */
    private IPlayerPlateViewState ownPlayerSeatHolder;

    /**
     * Indexed by logical seat and pointing at the holder currently drawn for that seat; nulled
     * when a seat is hidden without placeholder text.
     */
    private IPlayerPlateViewState[] playerSeats = new IPlayerPlateViewState[MAX_PLAYERS];
    private IDMPlayerPlateViewState[] dmPlayerSeats = new IDMPlayerPlateViewState[MAX_PLAYERS];
    /**
     * Derived in setTableFelt from the felt mode; combined with the brand checks, it decides
     * whether bounties go to plates or to the view.
     */
    private boolean isSngJP = false;
    private TableContainerHolderManager tableContainerHolderManager;

    private BigTableInfoOnTableLayerState infoOnTableProposalLayerState;

    private BigTableSngJpAnimationLayerState sngJpPayoutAnimationLayerState;
    private BigTableSitHereLayerState sitHereProposalLayerState;
    private DMPlayerSelectorProposalState dmPlayerSelectorProposalState;
    private DMDiscussToDealProposalState discussToDealProposalState;
    private TableOwnUserTimeToProposalState ownPlayerUserTimeProposalState;
    /**
     * Fetched lazily in setPlayerBountyDataAndAnim; makeTableEmpty clears and nulls it so the next
     * bounty update fetches it again.
     */
    private IBigTableProgressiveBountyLayerView progressiveBountyLayerView;
    private GameSettingsVo gameSettingsVo;
    private SmileyEmojiHelper smileyEmojiHelper;
    private PokerAppConfig config;
    private String gameIdentifier;
    /**
     * Set by dealMakingStarted and dealMakingDetailsReceived, cleared by most terminal deal-making
     * callbacks; proposeUserAction reads it to gate selector handling.
     */
    private boolean isDealMakingStarted;
    private boolean isFourCards = false;
    private boolean isTablet;
    private int sngJpId;
    /**
     * The last felt applied; setTableFelt compares by reference, so passing the same object again
     * does nothing even if its contents changed.
     */
    private TableFeltConfig feltConfig;


    /**
     * Leaves gameTableEntry null until bulkSetData supplies one and creates no emoji helper;
     * methods that read the entry before bulkSetData depend on that.
     */
    public BigTableViewContainerState(IBigTableView tableView, TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        this.tableView = tableView;
        this.ownPlayerUserTimeProposalState = new TableOwnUserTimeToProposalState();
        this.config = BaseApplicationController.instance().appContext().appConfig();
        isTablet = NativeUtilityFactory.instance().isTablet();
    }


    /**
     * With an entry at hand it also builds the emoji helper, registering this instance as its
     * listener and handing the helper to the view.
     */
    public BigTableViewContainerState(IBigTableView tableView, IGameTableEntry table,
                                      TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        this.tableView = tableView;
        this.ownPlayerUserTimeProposalState = new TableOwnUserTimeToProposalState();
        this.config = BaseApplicationController.instance().appContext().appConfig();
        this.gameTableEntry = table;
        createSmileyObject();
        isTablet = NativeUtilityFactory.instance().isTablet();
    }

    /**
     * Plates are hidden and dropped first. Under the brand condition the bounty layer is then
     * blanked with nulls and released, so a later bounty update starts from a freshly fetched
     * layer.
     */
    @Override
    public void makeTableEmpty() {
        clearTable();
        if (!config.isNJBrand() || !config.isBrand("PARTYPOKER") || isSngJP) {
            if (progressiveBountyLayerView != null) {
                progressiveBountyLayerView.setBountyData(null, null, false, null);
                progressiveBountyLayerView = null;
            }
        }
    }

    /**
     * Order matters: the rotator must exist before the sit-here layer is reconfigured and before
     * the felt is set. gameSettingsVo must not be null, since its four-color flag is read right
     * away.
     */
    @Override
    public void setupTable(int tableSize, int tableRotationSeat, String emptySeatPlaceholder,
                           TableContainerConfig tableContainerConfig, TableFeltConfig tableFeltConfig, PokerSoundPlayer soundPlayer,
                           GameSettingsVo gameSettingsVo, String tableTitle,String gameMode, PokerGameType pokerGameType,int sngJpId) {
        this.tableSize = tableSize;
        this.tableRotationSeat = tableRotationSeat;
        this.emptySeatPlaceholder = emptySeatPlaceholder;
        this.tableContainerConfig = tableContainerConfig;
        this.tableView.initTableRotator(this.tableSize, tableRotationSeat);
        this.rotator = this.tableView.getTableRotater();
        this.soundPlayer = soundPlayer;
        this.gameIdentifier = StringUtils.getUpdatedEntryName(gameMode);
        this.setTableIdentifier(gameIdentifier);
        this.sngJpId = sngJpId;
        this.gameSettingsVo = gameSettingsVo;
        this.updateTableSettings(gameSettingsVo.isFourColorDeck());
        // The sit-here state exists only after a TAKE_SEAT proposal has been seen; if it does, it
        // gets the new size and rotator here.
        if (this.sitHereProposalLayerState != null) {
            this.sitHereProposalLayerState.applyConfiguration(this.tableSize, this.rotator);
        }
       setTableFelt(tableFeltConfig,pokerGameType);
    }

    /**
     * Runs only for a non-null config that is a different object from the stored one, then reloads
     * background and felt images from the felt manager by mode and tab id.
     */
    private void setTableFelt(TableFeltConfig tableFeltConfig, PokerGameType pokerGameType) {
        if (feltConfig != tableFeltConfig && tableFeltConfig != null) {
            feltConfig = tableFeltConfig;
            // Both SNGJP and SPINS_ULTRA felts count as SngJp here; any other mode clears the
            // flag.
            if (feltConfig.getMode() == TableFeltGameMode.SNGJP || feltConfig.getMode() == TableFeltGameMode.SPINS_ULTRA) {
                isSngJP = true;
            } else {
                isSngJP = false;
            }
            // The felt manager is looked up by its string key in the application's component
            // manager and cast; both image lookups go through it.
            DynamicTableFeltManager dynamicTableFeltManager = (DynamicTableFeltManager) BaseApplicationController.instance()
                    .appContext().appState().getComponentManager().getComponent("DynamicTableFeltManager");
            Object table_background_img = dynamicTableFeltManager.getCustomTableBackground(feltConfig.getMode(), feltConfig.getTabId());
            if (table_background_img != null) {
                tableView.setBackgroundImage(table_background_img);
            }

            // Only SngJp entries carry a table background image of their own; other entry types
            // keep what the felt manager supplied.
            if (gameTableEntry != null) {
                if (gameTableEntry instanceof SngJpGameTableEntry) {
                    tableView.setBackgroundTableImage(gameTableEntry.getTableBackgroundImage());
                }
            }
            Object tableFeltImg = dynamicTableFeltManager.getCustomFelt(feltConfig.getMode(), feltConfig.getTabId());
            if (tableFeltImg != null) {
                tableView.setFeltImage(tableFeltImg, false);
            }
            // For SHORT_DECK the felt is set a second time with the four-card flag true, whether
            // or not a custom felt image was found.
            if (pokerGameType == PokerGameType.SHORT_DECK) {
                tableView.setFeltImage(tableFeltImg, true);
            }
        }
    }

    @Override
    public void updateTableSettings(boolean isFouColorDeck) {
        getTableView().setCardsForDeckMode(isFouColorDeck);
    }

    @Override
    public void updatePoolAutoRebuyToMax(boolean autoReBuyEnabled) {
        if (gameTableEntry instanceof PoolGameTableEntry) {
            ((PoolGameTableEntry) gameTableEntry).setAutoRebuyEnabledOnMenu(autoReBuyEnabled);
        } else if (gameTableEntry instanceof CashGameTableEntry) {
            ((CashGameTableEntry) gameTableEntry).setAutoRebuyEnabledOnMenu(autoReBuyEnabled);
        }
    }

    @Override
    public void updateGameSettings(TableGameSettingsDataChangeVo data, GameSettingsVo gameSettingsVo) {
        // A null change is ignored, and ids with no case fall out of the switch unchanged. For the
        // two reward-surfacing ids, both toggles are pushed together: the changed one from data
        // and the other from the stored settings, so the view sees a consistent pair.
        if (data == null) return;
        switch (data.gameSettingsId) {
            case CARD_BACK_ID:
                getTableView().setCardBackUserSelected(data.gameOptions);
                break;
            case CARD_FRONT_ID:
                getTableView().setCardFrontUserSelected(data.gameOptions);
                break;
            case TABLE_BACKGROUND_ID:
                // The table background can only be changed for pool and cash entries, matching
                // setGameSettings.
                if (gameTableEntry instanceof PoolGameTableEntry ||
                        gameTableEntry instanceof CashGameTableEntry) {
                    this.getTableView().setChangedTableBackgroundImage(data.gameOptions);
                }
                break;
            case TABLE_ZOOM_ID:
                getTableView().setChangedTableZoomStyle(data.gameOptions);
                break;
            case THROW_ANIMATION:
                getTableView().throwAnimationToggleChanged(data.toggleValue);
                break;
            case RABBIT_FEATURE:
                getTableView().rabbitToggleChanged(data.toggleValue);
                break;
            case REWARD_SURFACING_FEATURE:
                getTableView().rewardSurfacingToggleChanged(data.toggleValue);
                getTableView().rewardSurfacingNudgeToggleChanged(gameSettingsVo.isRewardSurfacingNudgeFeatureEnabled());
                break;
            case REWARD_SURFACING_NUDGE_FEATURE:
                getTableView().rewardSurfacingToggleChanged(gameSettingsVo.isRewardSurfacingFeatureEnabled());
                getTableView().rewardSurfacingNudgeToggleChanged(data.toggleValue);
                break;
        }
    }

    @Override
    public void updateRaiseBarSettings(boolean data) {
        tableView.updateRaiseBarStatus(data);
    }

    private void setGameSettings(GameSettingsVo gameSettingsVo) {
        // Replays a full settings snapshot onto the view after bulkSetData; card back and front
        // are not pushed here, only through updateGameSettings.
        if (this.getTableView() == null) return;
       if(gameSettingsVo == null) return;
        if (gameTableEntry instanceof PoolGameTableEntry ||
                gameTableEntry instanceof CashGameTableEntry) {
            this.getTableView().setChangedTableBackgroundImage(gameSettingsVo.getTableBckgrndStyle());
        }
        this.getTableView().setChangedTableZoomStyle(gameSettingsVo.getTableZoomStyle());
        this.getTableView().throwAnimationToggleChanged(gameSettingsVo.isThrowAnimEnabled());
        this.getTableView().rabbitToggleChanged(gameSettingsVo.isRabbitFeatureEnabled());
        this.getTableView().rewardSurfacingToggleChanged(gameSettingsVo.isRewardSurfacingFeatureEnabled());
        this.getTableView().rewardSurfacingNudgeToggleChanged(gameSettingsVo.isRewardSurfacingNudgeFeatureEnabled());
    }

    @Override
    public void setEmptySeatPlaceholder(String emptySeatPlaceholder) {
        this.emptySeatPlaceholder = emptySeatPlaceholder;
        if (this.seats == null) {
            return;
        }

        for (int i = 0; i < this.seats.length; i++) {
            if (this.seats[i] == null) {
                if (this.emptySeatPlaceholder != null) {
                    displayPlaceholder(i);
                } else {
                    if (playerSeats[i] != null) {
                        playerSeats[i].setSeatVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public void bulkSetData(SeatData[] seats, String handID, Card[] communityCards, Card[] previousCommunityCards, byte boardNumber, PokerLong totalPot,
                            PokerLong currentPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat, int activeSeat, HandStrength handStrength,
                            ITableActionProposal[] proposals, IGameTableEntry gameTableEntry) {

        // Applies a full table snapshot: seat data, own, dealer and active indexes, rotation,
        // plates, settings, cards, pots, hand strength, proposals, bounties, SngJp messages and
        // hand history. gameTableEntry must be non-null, since several steps below read it.
        this.seats = seats;
        this.tableView.setSeatData(seats);

        this.ownSeat = ownSeat;
        this.dealerSeat = dealerSeat;
        this.activeSeat = activeSeat;
        this.gameTableEntry = gameTableEntry;

        this.handID = handID;
        // A non-null hand id is the only signal that a hand is in progress; it also enables the
        // emoji button and marks the game as in progress.
        this.handStarted = this.handID != null;
        if(handStarted){
            this.tableView.enableEmojiButton(true);
            this.tableView.isGameInProgress(true);
        }else{
            this.tableView.enableEmojiButton(false);
            this.tableView.isGameInProgress(false);
        }

        // When the snapshot puts the own player in a different seat, the table is re-rotated
        // around it. Passing false hides and drops the current plates and reconfigures the sit-here
        // layer, without redrawing seats. This is enough because
        // the loop below re-attaches every seat under the new rotator.
        if (ownSeat != -1 && tableRotationSeat != ownSeat) {
            tableRotationSeat = ownSeat;
            internalReplaceRotator(false);
        }

        // The round text shows currentPot plus every seat's current bet. For example, a currentPot
        // of 100 with bets of 20 and 40 gives 160, while setPot below shows only 100.
        PokerLong roundTotalBet = currentPot == null ? new PokerLong(0, NumberFormatter.EMPTY) : currentPot;
        for (int i = 0; i < this.seats.length; i++) {
            SeatData seat = this.seats[i];
            // For pool and cash tables an empty seat first gets a placeholder plate. The seat at
            // placeholder 5, the own-plate position, is then skipped, and other empty seats go
            // through internalRemovePlayer, which clears seat indexes that pointed at them.
            if (seat == null) {
                if(this.gameTableEntry instanceof PoolGameTableEntry
                        || this.gameTableEntry instanceof CashGameTableEntry){
                    addDummySeat(i);
                }
                if(rotator.getViewPlaceHolder(i) != 5) {
                    internalRemovePlayer(i);
                }
            }else {
                boolean isOwn = (i == ownSeat);
                boolean isActive = (i == activeSeat);
                boolean isDealer = (i == dealerSeat);
                internalAddPlayer(i, seat, isOwn, isActive, isDealer);
                if (seat.bet != null) {
                    roundTotalBet = roundTotalBet.add(seat.bet);
                }
            }
        }

        setGameSettings(gameSettingsVo);

        setCommunityCards(communityCards, boardNumber, false, previousCommunityCards);
        setPot(totalPot, currentPot, sidePots);

        setRoundPot(roundTotalBet);

        // Hand strength is shown only when the user is seated; otherwise any strength left from a
        // previous snapshot is cleared.
        if (this.ownSeat == -1) {
            tableView.setHandStrength(null);
        } else {
            tableView.setHandStrength(handStrength);
        }

        proposeUserAction(proposals);

        // Outside isNJBrand, when the brand check fails or the table is SngJp, bounties are
        // refreshed on every snapshot; otherwise only in progressive bounty mode. Both paths need
        // tableContainerConfig from setupTable.
        if (!config.isNJBrand() && (!config.isBrand("PARTYPOKER") || isSngJP)) {
                setPlayerBountyDataAndAnim(this.seats, null);
        } else {
            if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode()) {
                setPlayerBountyDataAndAnim(this.seats, null);
            }
        }

        showSngJpMessageSequence();

        // FF tables are cast to PoolGameTableEntry so the pool id can go with the hand history;
        // other modes pass 0 as the pool id.
        if(gameTableEntry.getGameMode() == AppConsts.GameMode.FF) {
            PoolGameTableEntry entryState = (PoolGameTableEntry)gameTableEntry;
            if (entryState != null && entryState.getPoolInfo() != null) {
                this.tableView.updateHandHistoryData(gameTableEntry.getPreviousHandId(), gameTableEntry.getGameType(), gameTableEntry.getGameTableId(), entryState.getPoolInfo().poolId);
            }

        }else{
            this.tableView.updateHandHistoryData(gameTableEntry.getPreviousHandId(), gameTableEntry.getGameType(), gameTableEntry.getGameTableId(), 0);
        }
        // A running hand hides the SngJp ready, lets-go and registering messages that
        // showSngJpMessageSequence may have just shown.
        if(handID != null){
            hideSngjpReadyMessage();
        }
        // SngJp prizes are reset to empty with the stored id; setSngJpPayoutInfo fills them later.
        if (gameTableEntry instanceof SngJpGameTableEntry) {
            tableView.setSngJpPrizes(null, null, gameIdentifier,sngJpId);
        }
    }

    /**
     * Shows a placeholder unless the seat maps to placeholder 5, so the own-plate position is not
     * covered by an empty-seat plate.
     */
    private void addDummySeat(int rotatedSeat) {
        if(rotator.getViewPlaceHolder(rotatedSeat) != 5){
            displayPlaceholder(rotatedSeat);
        }
    }

    /**
     * Used only between hands on SngJp tables: a full table shows the ready and spins messages, a
     * table with open seats shows the registering message instead.
     */
    private void showSngJpMessageSequence() {
        if (!handStarted && gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry) {
            tableView.showFeltImage(true);
            if (isTableSeatsFull()) {
                tableView.showSngjpRegisterMessage(false);
                tableView.showSngjpReadyMessage(true);
                tableView.showPortraitSpinsMessage(true);

            } else {
                tableView.showSngjpRegisterMessage(true);
                tableView.showSngjpReadyMessage(false);
                tableView.showPortraitSpinsMessage(false);
            }
        }
    }

    /**
     * Moves to the ready messages once the last seat fills; it never switches back to registering,
     * which is left to showSngJpMessageSequence.
     */
    private void playerAdded() {
       if(gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry){
           if(isTableSeatsFull()) {
               tableView.showSngjpRegisterMessage(false);
               tableView.showSngjpReadyMessage(true);
               tableView.showPortraitSpinsMessage(true);
           }
       }
    }

    @Override
    public void addPlayer(SeatData[] seats, int seat, boolean isOwnPlayer) {
        // When the own player sits somewhere new, the table is re-rotated and every stored seat
        // redrawn under the new rotator. The redraw uses the previously stored seats; the new seat
        // is attached right after, once the new array is stored.
        if (isOwnPlayer && tableRotationSeat != seat) {
            tableRotationSeat = seat;
            internalReplaceRotator(true);
        }
        this.seats = seats;
        this.tableView.setSeatData(seats);
        internalAddPlayer(seat, this.seats[seat], isOwnPlayer, seat == activeSeat, seat == dealerSeat);
        playerAdded();
    }

    @Override
    public void dealMakingDetailsReceived(DealMakingDetailsVo detailsVo, ITableActionProposal[] proposals) {
        // Builds the deal-making layout: one plate per deal player, each player's placeholder
        // recorded on its vo, a fresh selector state wired to the selector view, then the
        // chip-leader view, reset view and onboarding screen. A null vo skips all of this, but the
        // proposals are still routed.
        if(detailsVo != null) {
            isDealMakingStarted = true;
            List<DealPlayerDataVo> dealPlayerDataVos = detailsVo.getPlayerDataVo();
            for (int i = 0; i < dealPlayerDataVos.size(); i++) {
                displayDealMakingPlaceholder(dealPlayerDataVos.get(i).getSeatNo(),false, detailsVo, i);
                // The rotated seat is stored on each player vo so views that observe detailsVo can
                // place players without a rotator.
                dealPlayerDataVos.get(i).setRotatedSeatNumber(rotator.getViewPlaceHolder(dealPlayerDataVos.get(i).getSeatNo()));
            }
            idmPlayerSelectorView = this.tableView.getDMPLayerSelectorObject();
            idmPostDealLeftToPlayView = this.tableView.getDMPostdealLeftTOPlayView();
            // A new selector state replaces any earlier one each time details arrive, and the
            // selector view's listener is moved to it.
            dmPlayerSelectorProposalState = new DMPlayerSelectorProposalState(idmPlayerSelectorView,idmPostDealLeftToPlayView);
            idmPlayerSelectorView.setListener(dmPlayerSelectorProposalState);


            detailsVo.setPlayerDataVo(dealPlayerDataVos);
            // The chip leader's logical seat is converted to its placeholder so the chip-leader
            // view sits on the right plate.
            int rotatedSeatIndex = rotator.getViewPlaceHolder(detailsVo.getChipLeaderSeatNo());
            tableView.showChipLeaderView(detailsVo.getPlayerType(), rotatedSeatIndex, detailsVo);
            updateResetDealView(detailsVo);
            tableView.inVisibleDealMaking();
            tableView.displayOnBoardingScreen(detailsVo);
            // The individual view is attached at index 0, unlike the table plates, which get the
            // player's list index.
            IDMPlayerPlateViewState idmPlayerPlateViewState = tableView.getDealMakingPlayerIndividualView();
            idmPlayerPlateViewState.attachToData(detailsVo,0);

            // Observers are notified last, after the rotated seat numbers and the player list have
            // been written back.
            detailsVo.notifyObservers();
        }

        // Because isDealMakingStarted was set above, this routing now includes the player-selector
        // proposal.
        proposeUserAction(proposals);
    }

    private void updateResetDealView(DealMakingDetailsVo detailsVo) {
        // The chip leader's reset view is enabled only while the deal is not yet confirmed; for
        // other players it is always created disabled. Both paths point the reset listener at the
        // current selector state.
        if (detailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
            idmResetDealView = this.tableView.getDMDiscussToDealView();
            idmResetDealView.setResetListener(dmPlayerSelectorProposalState);
            idmResetDealView.createResetView(!detailsVo.isDealMakingConfirmedData());
        } else {
            idmResetDealView = this.tableView.getDMDiscussToDealView();
            idmResetDealView.setResetListener(dmPlayerSelectorProposalState);
            idmResetDealView.createResetView(false);
        }
    }

    @Override
    public void dealMakingStarted() {
        // Opens the deal-making view and turns on selector-proposal handling in proposeUserAction.
        isDealMakingStarted = true;
        tableView.viewDealMaking();


    }

    @Override
    public void dealMakingVetoed() {
        // This and the following outcome callbacks (tourney rank, close, all confirmed, game to
        // continue, payout vetoed, submit failure) each show their screen and clear
        // isDealMakingStarted, so later proposals skip the selector.
        tableView.dealMakingRejected();
        isDealMakingStarted = false;

    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo aboutDealRank) {
        tableView.dealMakingTourneyRank(aboutDealRank);
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingClose() {
        tableView.backToGamePlay();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingAllConfirmed() {
        tableView.dealMakingAllConfirmed();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingGameToContinue() {
        tableView.dealMakingGameToContinue();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingPayoutVetoed(DealMakingDetailsVo detailsVo) {
        tableView.dealMakingPayoutVeoted();
        detailsVo.setDealMakingRejected(true);
        detailsVo.notifyObservers();
        isDealMakingStarted = false;

    }

    @Override
    public void dealMakingSubmitFailure() {
        tableView.dealMakingSubmitFailure();
        isDealMakingStarted = false;
    }

    @Override
    public void dealMakingTimeOut() {
        // A timeout only shows its screen; isDealMakingStarted stays as it was, so selector
        // proposals keep being handled.
        tableView.dealMakingTimeOut();
    }

    @Override
    public void discussToDealCount(String countMsg, boolean visiblity) {
        // Updates the count text and visibility, then shows the discuss-to-deal onboarding screen
        // on every call.
        tableView.getBTDiscussToDealView().updateView(countMsg, visiblity);
        tableView.displayDiscussToDealOnBoardingScreen();

    }

    private void internalReplaceRotator(boolean replaceSeat) {
        // With replaceSeat true, every stored seat is redrawn under the new rotator and the bounty
        // display is refreshed. With false, only the logical plate links are dropped.
        tableView.initTableRotator(tableSize, tableRotationSeat);
        rotator = tableView.getTableRotater();

        if (!replaceSeat) {
            // Holders stay cached in playerSeatHolders and ownPlayerSeatHolder is not touched;
            // only the per-seat links are hidden and cleared for the caller to rebuild.
            for (int i = 0; i < this.seats.length; i++) {
                if (playerSeats[i] != null) {
                    playerSeats[i].setSeatVisible(false);
                    playerSeats[i] = null;
                }
            }
            if (this.sitHereProposalLayerState != null) {
                sitHereProposalLayerState.applyConfiguration(this.tableSize, this.rotator);
            }
            return;
        }
        for (int i = 0; i < this.seats.length; i++) {
            SeatData seat = this.seats[i];
            if (seat == null) {
                if (emptySeatPlaceholder != null) {
                    displayPlaceholder(i);
                } else {
                    // Without placeholder text, the holder at this seat's new placeholder is
                    // hidden so a plate from the previous rotation does not stay visible there.
                    int rotatedSeat = rotator.getViewPlaceHolder(i);
                    if (playerSeatHolders[rotatedSeat] != null) {
                        playerSeatHolders[rotatedSeat].setSeatVisible(false);
                    }
                    playerSeats[i] = null;
                }
            } else {
                internalAddPlayer(i, seat, i == ownSeat, i == activeSeat, i == dealerSeat);
            }
        }
        if (this.sitHereProposalLayerState != null) {
            sitHereProposalLayerState.applyConfiguration(this.tableSize, this.rotator);
        }
        // In this branch the bounty refresh runs only when a bounty layer was already fetched; in
        // the other branch it depends on progressive bounty mode.
        if (!config.isNJBrand() && (!config.isBrand("PARTYPOKER") || isSngJP)) {

            if(progressiveBountyLayerView != null){
                setPlayerBountyDataAndAnim(this.seats,null);
            }

        } else {
            if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode()) {
                setPlayerBountyDataAndAnim(this.seats,null);
            }
        }
    }

    @Override
    public void removePlayer(SeatData[] seats, int seat) {
        // first of all, tell them we're closing
        this.seats = seats;
        this.tableView.setSeatData(seats);

        // The own player's closing notice goes to ownPlayerSeatHolder rather than to playerSeats,
        // so the own plate runs its removal step even when the per-seat link differs.
        if (seat == ownSeat) {
            if (ownPlayerSeatHolder != null) {
                ownPlayerSeatHolder.aboutToRemovePlayer();
            }
        } else if (playerSeats[seat] != null) {
            playerSeats[seat].aboutToRemovePlayer();
        }

        // then remove logically
        internalRemovePlayer(seat);

        if (!config.isNJBrand() && (!config.isBrand("PARTYPOKER") || isSngJP)) {
            if(progressiveBountyLayerView != null){
                setPlayerBountyDataAndAnim(this.seats,null);
            }
        } else {
            // In progressive bounty mode for the other brand branch, the view's bounty at the
            // vacated placeholder is updated instead of the plates being refreshed.
            if (tableContainerConfig != null && tableContainerConfig.isProgressiveBountyMode()) {
                if (rotator != null) {
                    tableView.bountyVisibility(rotator.getViewPlaceHolder(seat));
                }
            }
        }
    }

    private void internalAddPlayer(int seat, SeatData seatData, boolean own, boolean active, boolean dealer) {
        // The plate stored for this seat, possibly a placeholder plate, is hidden before it is
        // swapped for the own holder, so it does not stay on screen.
        if (own && emptySeatPlaceholder != null && playerSeats[seat] != null) {
            playerSeats[seat].setSeatVisible(false);
        }
        // inflateSeatIfRequired always rewrites playerSeats[seat], so the plate attached below
        // matches the current rotator.
        inflateSeatIfRequired(seat, own);
        playerSeats[seat].setSeatVisible(true);
        playerSeats[seat].attachToData(seat, seatData, active, dealer, handStarted, own, gameTableEntry.getPokerGameType());
        if (own) {
            this.ownSeat = seat;
            // Replays any own timer proposal that arrived before the own plate existed.
            ownPlayerUserTimeProposalState.ownPlayerHasBeenAdded();
        } else {
            SeatData data = seats[seat];
            // Opponent timers come from seat data. Time bank is on when timeOutType is non-zero
            // and expiry is after generation: generated 1000, expired 16000 and type 1 gives true,
            // while type 0 gives false. The own seat's timer comes from proposals instead.
            boolean onTb = data.timeOutType != 0 && (data.actionExpiredTs - data.actionGeneratedTs) > 0;
            playerSeats[seat].setSeatTimeToAct(data.actionGeneratedTs, data.actionExpiredTs, data.timeOutType, onTb);
        }
    }

    private void internalRemovePlayer(int seat) {
        // With placeholder text the seat keeps a placeholder plate rather than a null link;
        // without it the plate is hidden and unlinked.
        if (emptySeatPlaceholder != null) {
            displayPlaceholder(seat);
        } else if (playerSeats[seat] != null) {
            playerSeats[seat].setSeatVisible(false);
            playerSeats[seat] = null;
        }
        // Any seat index that pointed at the removed seat is reset to -1 so later calls do not
        // touch its plate.
        if (activeSeat == seat) {
            activeSeat = -1;
        }
        if (dealerSeat == seat) {
            dealerSeat = -1;
        }
        if (ownSeat == seat) {
            ownSeat = -1;
            // Dropping the own holder makes the next own add fetch it again through
            // getOwnSeatViewHolder.
            if (ownPlayerSeatHolder != null) {
                ownPlayerSeatHolder.setSeatVisible(false);
                ownPlayerSeatHolder = null;
            }
        }
    }

    @Override
    public void setPlayerState(SeatData[] seats, int seat) {
        this.seats = seats;
        this.tableView.setSeatData(seats);

        // The seat must already have a plate; the new player state is read from the stored array.
        playerSeats[seat].setSeatState(this.seats[seat].playerState);
    }

    @Override
    public void setSeatStack(SeatData[] seats, int seat) {
        this.seats = seats;
        this.tableView.setSeatData(seats);

        SeatData data = this.seats[seat];
        boolean allIn = false;

        // A zero stack counts as all-in only during a hand and only for players in play. For
        // example, a stack of 0 mid-hand for an active player starts the all-in animation, while 0
        // between hands, or for a sitting-out player, just shows the stack.
        if (data.stack != null && data.stack.value == 0
                && handStarted
                && data.playerState != PlayerState.SIT_OUT && data.playerState != PlayerState.SIT_OUT_WITHOUT_BACK
                && data.playerState != PlayerState.NOT_IN_GAME) {
            allIn = true;
        }
        playerSeats[seat].setSeatStack(data.stack, allIn);
        if (allIn) {
            playerSeats[seat].startAllInAnimation(seat);
        }

    }

    @Override
    public void setSeatActionBet(SeatData[] seats, int seat, ActionType actionType) {
        this.seats = seats;
        this.tableView.setSeatData(seats);
        // On SngJp tables the portrait flag of the entry goes to the plate; other tables pass
        // false.
        if(this.gameTableEntry != null && this.gameTableEntry instanceof SngJpGameTableEntry) {
            SngJpGameTableEntry portraitTable = (SngJpGameTableEntry)this.gameTableEntry;
            boolean isPortrait = portraitTable.isTablePortrait();
            playerSeats[seat].setSeatActionBet(this.seats[seat].bet, actionType, isPortrait);
        }else{
            playerSeats[seat].setSeatActionBet(this.seats[seat].bet, actionType,false);
        }
        // A fold animates cards away from the seat's placeholder. At placeholder 5 the pocket
        // cards dim to 0.5 alpha on a fold and return to 1 on any other action.
        if (actionType == ActionType.FOLD) {
            tableView.animateFoldCards(rotator.getViewPlaceHolder(seat));
        }
        if(rotator.getViewPlaceHolder(seat)==5){
            tableView.pocketCardAlpha(actionType == ActionType.FOLD? 0.5f:1f);
        }
    }

    @Override
    public void setTimeToAct(SeatData[] seats, int seat) {
        // the own seat is handled separately in setTimeToActOwnSeat
        if (seat == ownSeat) return;

        this.seats = seats;
        this.tableView.setSeatData(seats);

        SeatData data = this.seats[seat];
        boolean onTb = data.timeOutType != 0 && (data.actionExpiredTs - data.actionGeneratedTs) > 0;
        playerSeats[seat].setSeatTimeToAct(data.actionGeneratedTs, data.actionExpiredTs, data.timeOutType, onTb);
    }

    private void setTimeToActOwnSeat(long generatedAt, long expiredAt, int timeOutDelaySeconds, boolean hasTimeBank) {
        // Ignored until the own seat is known and has a plate; ownPlayerHasBeenAdded covers a
        // timer that arrives earlier.
        if (ownSeat != -1 && playerSeats[ownSeat]!=null) {
            playerSeats[ownSeat].setSeatTimeToAct(generatedAt, expiredAt, timeOutDelaySeconds, hasTimeBank);
        }
    }

    @Override
    public void setOwnPlayerHandStrength(HandStrength handStrength) {
        // Without an own seat the strength is dropped, so no stale value reaches the view.
        if (ownSeat != -1) {
            tableView.setHandStrength(handStrength);

        }

    }

    @Override
    public void refreshPlayerPlates() {
        tableView.refreshPlayerPlates();
    }

    @Override
    public void onPoolGameEndNotification() {
        tableView.resetPlatesOnTable();
    }

    @Override
    public void startHand(SeatData[] seats, String handID, int dealerSeat) {
        // Order matters: the dealer animation reads the old dealer placeholder before the field
        // changes. removeGameplayFromTable then resets plates using the old dealer, and the block
        // below moves the dealer button only when the dealer seat actually changed.
        this.seats = seats;
        this.tableView.setSeatData(seats);
        tableView.startOfHand();
        this.handID = handID;
        this.handStarted = true;
        tableView.animateDealerChange(rotator.getViewPlaceHolder(this.dealerSeat), rotator.getViewPlaceHolder(dealerSeat),rotator.getViewPlaceHolder(this.ownSeat));


        removeGameplayFromTable();
        if (this.dealerSeat != dealerSeat) {
            if (this.dealerSeat != -1) {
                playerSeats[this.dealerSeat].setDealerVisible(false);
            }
            this.dealerSeat = dealerSeat;
            playerSeats[this.dealerSeat].setDealerVisible(true);
        }

        // startHand always sets a hand id, so this hides the SngJp ready messages as soon as play
        // begins.
        if (this.handID != null) {
            hideSngjpReadyMessage();
        }
        tableView.enableEmojiButton(true);

        // Each seated player's plate must exist here, since startOfHand is called without a null
        // check.
        for (int i = 0; i < this.seats.length; i++) {
            if (this.seats[i] != null) {
                playerSeats[i].startOfHand();
            }
        }
    }

    @Override
    public void setPocketsCards(SeatData[] seats) {
        // Collects the placeholder of every seated player so the view can animate dealing to those
        // positions only.
        List<Integer> gottenPocketCardsPlace = new ArrayList<>();
        this.seats = seats;
        this.tableView.setSeatData(seats);
        for (int i = 0; i < this.seats.length; i++) {
            SeatData seat = this.seats[i];
            if (seat == null) {
                continue;
            }
            // Omaha and Omaha hi-lo get four-card pocket layouts; other game types get the
            // non-four-card layout.
            isFourCards = gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI || gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI_LOW;
            playerSeats[i].setPocketCards(seat.pocketCards, isFourCards);
            gottenPocketCardsPlace.add(rotator.getViewPlaceHolder(i));
            playerSeats[i].setOpponentBackCardVisible(true);

        }


        tableView.animatePocketCards(gottenPocketCardsPlace);
    }

    @Override
    public void exhibitCards(Card[][] cards, String handCards, String winnerMessage) {
        // Iterates up to the shorter of the plate array and the card array; for example, cards for
        // 6 seats touch seats 0 to 5 only. Seats with no plate or no cards are skipped.
        int iterLen = Math.min(this.playerSeats.length, cards.length);

        for (int i = 0; i < iterLen; i++) {
            Card[] cardData = cards[i];

            if (playerSeats[i] == null || cardData == null) {
                continue;
            }

            playerSeats[i].exhibitCards(cardData, handCards, winnerMessage);
            // Hiding the back cards keeps face-down cards from showing beneath the revealed ones.
            playerSeats[i].setOpponentBackCardVisible(false);
        }
    }



    @Override
    public void showPotWinners(PokerLong[] winnings, boolean rabbit) {
        PokerLong[] betsByViewSeat = new PokerLong[10];
        for (int i = 0; i < seats.length; i++) {
            if (winnings[i] != null) {
                if (playerSeats[i] != null && seats[i] != null) {
                    betsByViewSeat[rotator.getViewPlaceHolder(i)] = winnings[i];
                }
            }
        }
        tableView.animateChipsFromPot(betsByViewSeat, rotator.getViewPlaceHolder(this.ownSeat), rabbit);

        setPot(null, null, null);
        setRoundPot(null);
    }

    @Override
    public void endRound(SeatData[] seatData, PokerLong pot, PokerLong roundPot, SidePotPokerLong[] sidePot) {
        // Bets are animated from the previous seat array before it is replaced, so chips move from
        // where they were drawn; for example, seat 2 with a bet of 50 sends chips from seat 2's
        // placeholder. The new data then resets every plate's bet, and the active seat is cleared.
        setPot(pot, roundPot, sidePot);

        PokerLong[] betsByViewSeat = new PokerLong[10];
        for (int i = 0; i < seats.length; i++) {
            if (playerSeats[i] != null && seats[i] != null) {
                betsByViewSeat[rotator.getViewPlaceHolder(i)] = seats[i].bet;
            }
        }

        tableView.animateChipsToPot(betsByViewSeat, rotator.getViewPlaceHolder(this.ownSeat));

        this.seats = seatData;
        this.tableView.setSeatData(seatData);

        for (int i = 0; i < seats.length; i++) {
            if (playerSeats[i] != null && seats[i] != null) {
                playerSeats[i].setSeatActionBet(seats[i].bet, null,false);
            }
        }

        setActiveSeat(seatData, -1);
    }

    @Override
    public void updatePot(PokerLong pot) {
        // A null or zero pot hides the pot text instead of showing a zero amount.
        tableView.setPotText(pot == null || pot.value == 0 ? null : pot.asString());
    }

    private void setPot(PokerLong totalPot, PokerLong currentPot, SidePotPokerLong[] sidePots) {
        // Only the current pot reaches the view; it is blank when null or zero.
        tableView.setPotText(currentPot == null || currentPot.value == 0 ? null : currentPot.asString());
    }

    private void setRoundPot(PokerLong roundPot) {
        // Same blank-on-null-or-zero rule for the round text.
        this.tableView.setRoundText(roundPot == null || roundPot.value == 0 ? null : roundPot.asString());
    }

    @Override
    public void endHand(SeatData[] seats, String handID) {
        // handStarted is cleared before removeGameplayFromTable so later stack updates between
        // hands are not taken as all-in. With one player or fewer left, the dealer index is reset
        // to -1.
        this.tableView.endOfHand();
        this.handStarted = false;
        if(hasNoOtherPlayersJoinedGameYet(seats)) {
            dealerSeat =-1;
        }
        this.seats = seats;
        this.tableView.setSeatData(seats);

        removeGameplayFromTable();
        // Records the hand that just ended, with the pool id on FF tables and 0 elsewhere.
        if(gameTableEntry.getGameMode() == AppConsts.GameMode.FF){
            PoolGameTableEntry portraitTable = (PoolGameTableEntry)this.gameTableEntry;
            if (portraitTable != null && portraitTable.getPoolInfo() != null) {
                this.tableView.updateHandHistoryData(handID, gameTableEntry.getGameType(), gameTableEntry.getGameTableId(), portraitTable.getPoolInfo().poolId);
            }
        }else{
            this.tableView.updateHandHistoryData(handID, gameTableEntry.getGameType(), gameTableEntry.getGameTableId(), 0);
        }

        for (int i = 0; i < this.seats.length; i++) {
            if (this.seats[i] != null) {
                playerSeats[i].endOfHand();
            }
        }

    }

    private boolean hasNoOtherPlayersJoinedGameYet(SeatData[] seats) {
        // Counts non-null seats; for example one seated player out of 6 gives true, so a lone
        // player keeps no dealer button between hands.
        int count = 0;
        for (SeatData seat : seats) {
            if(seat!=null) {
                count++;
            }
        }
        if(count <=1){
            return true;
        }
        return false;
    }

    /**
     * processes new player bounty, and plays bounty animation if bountyResult is present for indexes.
     */
    @Override
    public void setPlayerBountyDataAndAnim(SeatData[] seats, PokerLong[] bountyResult) {
        // Needs tableContainerConfig from setupTable. It stores the seats, finds the top bounty,
        // pushes each seat's bounty either to its plate or to the view, plays win or elimination
        // covers from bountyResult, then updates the overlay layer.
        this.seats = seats;
        this.tableView.setSeatData(seats);

        // highest bounty on the table, only in progressive bounty mode
        PokerLong mainBof = null;
        if (tableContainerConfig.isProgressiveBountyMode()) {
            for (SeatData seat : seats) {
                if ((seat != null) && (seat.bountyValue != null)) {
                    // A strict greater-than keeps the first seat on ties; with bounties 10, 25 and
                    // 5, mainBof becomes 25.
                    if ((mainBof == null) || (seat.bountyValue.value > mainBof.value)) {
                        mainBof = seat.bountyValue;
                    }
                }
            }
        }

        for (int i = 0; i < seats.length; i++) {
            SeatData seat = seats[i];
            if (seat == null) {
                continue;
            }
            // Same brand condition as elsewhere: in this case bounties go to the seat plates;
            // otherwise the view draws them by placeholder.
            if (!config.isNJBrand() && (!config.isBrand("PARTYPOKER") || isSngJP)) {
                playerSeats[i].setBountyValues(seat.bountyValue, mainBof);
            } else {
                tableView.setBountyValues(rotator.getViewPlaceHolder(i), seat.bountyValue, mainBof);
            }

            // Animations need both a top bounty, which exists only in progressive mode, and a
            // result array; otherwise only values were updated.
            if ((mainBof == null) || (bountyResult == null)) {
                continue;
            }

            PokerLong bountyValue = bountyResult[i];
            if (bountyValue == null) {
                continue;
            }
            // Any non-negative result counts as a win, so a result of 0 still plays the win cover
            // with the amount formatted into the awarded message.
            if (bountyValue.value < 0) {
                // player is eliminated
                String message = ResourcesManager.getString(RR_basepokerapp.string.table_pb_anim_eliminated_message);
                playerSeats[i].startPlateCoverAnimation(PlayerPlateCoverAnimType.ANIM_BOUNTY_BUSTED, message, false);
                if (config.isNJBrand() || (config.isBrand("PARTYPOKER") && !isSngJP)) {
                    tableView.bountyVisibility(rotator.getViewPlaceHolder(i));
                }
            } else {
                // player won bounty
                String msg = ResourcesManager.getString(RR_basepokerapp.string.table_pb_bounty_winner) + "\n" +
                        MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.table_pb_bounty_awarded_fmt), bountyValue.asString());

                playerSeats[i].startPlateCoverAnimation(PlayerPlateCoverAnimType.ANIM_BOUNTY_WIN, msg, true);
            }

        }

        // The overlay layer is fetched on first need and given the rotator and whether the user is
        // seated. When no top bounty exists, an already fetched layer is blanked with nulls.
        if ((!config.isNJBrand() && !config.isBrand("PARTYPOKER")) || isSngJP) {
            if (mainBof != null) {
                if (progressiveBountyLayerView == null) {
                    progressiveBountyLayerView = getTableView().getProgressiveBountyLayerView();
                }
                progressiveBountyLayerView.setBountyData(rotator, this.seats, ownSeat != -1, mainBof);
            } else {
                if (progressiveBountyLayerView != null) {
                    progressiveBountyLayerView.setBountyData(null, null, false, null);
                }
            }
        }
    }

    private void removeGameplayFromTable() {
        // Clears board, pots, hand strength and the registering message, then resets each plate
        // with a stack and data to its current bet, no cards and the dealer flag for the stored
        // dealer.
        this.setCommunityCards(null, (byte) 0, false, null);
        this.setPot(PokerLong.ZERO, PokerLong.ZERO, null);
        this.setRoundPot(null);
        this.tableView.setHandStrength(null);
        tableView.showSngjpRegisterMessage(false);
        for (int i = 0; i < seats.length; i++) {
            if (playerSeats[i] == null || seats[i] == null) {
                continue;
            }
            playerSeats[i].setSeatActionBet(seats[i].bet, null,false);
            playerSeats[i].setPocketCards(null, false);
            playerSeats[i].exhibitCards(null, null, null);
            playerSeats[i].setSeatStack(seats[i].stack, false);
            playerSeats[i].setDealerVisible(i == dealerSeat);
            // The shared static is overwritten per seat, so after the loop it holds the stack of
            // the highest-indexed seat that has both data and a plate.
            BaseTableController.STACK_BALANCE = seats[i].stack;
        }

        // The active highlight is cleared and the index reset so the next hand starts with no
        // active seat.
        if (activeSeat != -1) {
            playerSeats[activeSeat].setSeatActive(false);
            activeSeat = -1;
        }
    }

    @Override
    public void setActiveSeat(SeatData[] seats, int index) {
        // Seat data is stored even when the active index does not change; only the highlight
        // update is skipped then.
        this.seats = seats;
        this.tableView.setSeatData(seats);

        if (activeSeat == index) return;

        // The previous active plate is unhighlighted before the new one, so at most one seat shows
        // as active; -1 leaves none highlighted.
        if (activeSeat != -1) {
            playerSeats[activeSeat].setSeatActive(false);
        }

        activeSeat = index;
        if (activeSeat != -1) {
            playerSeats[activeSeat].setSeatActive(true);
        }
    }

    @Override
    public void setCommunityCards(Card[] currentCommunityCards, byte boardNumber, boolean rabbitEnabled, Card[] previousCommunityCards) {
        LoggerD.d("RABBIT BigTableViewContainerState addCommunityCards");
        tableView.setCommunityCards(currentCommunityCards, boardNumber, rabbitEnabled, previousCommunityCards);
    }
    @Override
    public void showRabbit(int rabbitAmount, long index) {
        // Passed through unconverted, unlike broadcastShowRabbit, which converts its logical seat
        // to a placeholder first.
        tableView.showRabbit(rabbitAmount, index);
    }
    @Override
    public void broadcastShowRabbit(int rotatedSeat, long rabbitData) {
        tableView.broadcastShowRabbit(rotator.getViewPlaceHolder(rotatedSeat) , rabbitData);
    }

    @Override
    public void setHighlightWinCards(Card[] highlightCards, int seatIndex) {

        // The board highlight goes to the view, then the same cards go to every seated plate that
        // exists.
        tableView.setHighlightWinCards(highlightCards);
        updatedData(highlightCards);
    }

    private void updatedData(Card[] highlightCards) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                if (playerSeats[i] != null) {
                    playerSeats[i].setHighLightCards(highlightCards);
                }
            }
        }
    }

    @Override
    public void animateTableTransition(ITableViewContainer.TransitionType transition) {
        tableView.animateTableTransition(transition);
    }

    @Override
    public void proposeUserAction(ITableActionProposal[] aProposals) {
        // aProposals must be a non-null array indexed by TableActionProposalType ordinal, since
        // several handlers read fixed slots. The selector is handled only while deal making runs,
        // and the own timer last.
        handleSitHereProposal(aProposals);
        handleInfoOnTableProposals(aProposals);
        handleSngJpAnimationProposal(aProposals);
        handleDiscussToDealProposal(aProposals);
        if(isDealMakingStarted) {
            handleDMPlayerSelector(aProposals);
        }
        ownPlayerUserTimeProposalState.handleProposal(aProposals);
        if (ownSeat >= 0 && ownPlayerUserTimeProposalState.isActive() && progressiveBountyLayerView != null) {
            // keep the bounty overlay from covering the own turn timer
            progressiveBountyLayerView.forceHideOverlay();
        }
    }

    @Override
    public void setTableIdentifier(String tableIdentifier) {
        tableView.setTableIdentifier(tableIdentifier);
    }

    @Override
    public void setCurrentBetValue(PokerLong value) {
       setRoundPot(value);
    }


    @Override
    public void showSngJpPrizePoolLabel(String prizePoolLabel, String prizePoolValue) {
        // Only SngJp entries show a prize pool label; calls for other tables are ignored.
        if (gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry && tableView != null) {
            tableView.showSngjpPrizePoolMessage(prizePoolLabel, prizePoolValue);
        }
    }

    @Override
    public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfo) {
        // With payout info the prizes and its own id are shown and emojis enabled; without it the
        // prizes are cleared using the stored id.
        if (payoutInfo != null) {
            tableView.setSngJpPrizes(payoutInfo.totalPrize, payoutInfo.prizesInfo, gameIdentifier, payoutInfo.sngJpID);
            tableView.enableEmojiButton(true);
        } else {
            tableView.setSngJpPrizes(null, null, gameIdentifier,sngJpId);
        }
    }

    private void handleInfoOnTableProposals(ITableActionProposal[] aProposals) {

        // Unlike the other handlers, this one searches the list by kind instead of reading a fixed
        // ordinal slot.
        TableActionInfoOnTableProposal proposal = (TableActionInfoOnTableProposal)
                TableProposalUtils.findProposalFromList(
                        TableProposalUtils.PROPOSAL_INFO_ON_TABLE, aProposals
                );

        if (proposal == null && infoOnTableProposalLayerState == null) {
            // There no proposals and infoOnTableProposalLayerState wasn't created before => just do nothing
            return;
        }

        // In case if proposal is not null, we have to create the layer state first.
        if (infoOnTableProposalLayerState == null) {
            BigTableInfoOnTableLayerState.IInfoOnTableView infoOnTableLayerView = tableView.getInfoOnTableLayerView();
            infoOnTableProposalLayerState = new BigTableInfoOnTableLayerState(infoOnTableLayerView);
        }

        // Once the layer state exists, a null proposal is still forwarded, so the layer can hide
        // when the proposal goes away.
        infoOnTableProposalLayerState.handleProposal(proposal);
    }

    private void handleDiscussToDealProposal(ITableActionProposal[] aProposals) {
        // The slot is read before the size check, and nothing happens until setupTable has set a
        // non-zero table size.
        DMDiscussToDealProposal proposal = (DMDiscussToDealProposal) aProposals[TableActionProposalType.DM_DISCUSS_TO_DEAL.ordinal()];
        if(tableSize == 0){
            return;
        }
        if (proposal == null && discussToDealProposalState == null) {
            return;
        }
        // Built on the first non-null proposal; afterwards nulls are forwarded too, so the view
        // can be dismissed.
        if (discussToDealProposalState == null) {
            IBigTableDiscussToDealView btDiscussToDealView = tableView.getBTDiscussToDealView();
            discussToDealProposalState = new DMDiscussToDealProposalState(btDiscussToDealView);
        }
        discussToDealProposalState.handleProposal(proposal);
    }

    private void handleSitHereProposal(ITableActionProposal[] aProposals) {
        // The sit-here state captures the size and rotator at creation; later rotations reach it
        // through applyConfiguration.
        final TableActionTakeSeatSitHereProposal proposal = (TableActionTakeSeatSitHereProposal) aProposals[TableActionProposalType.TAKE_SEAT.ordinal()];
        if (tableSize == 0) {
            return;
        }
        if (proposal == null && sitHereProposalLayerState == null) {
            return;
        }
        if (sitHereProposalLayerState == null) {
            IBigTableSitHereLayerView sitHereLayerView = tableView.getSitHereLayerView();
            sitHereProposalLayerState = new BigTableSitHereLayerState(sitHereLayerView, tableSize, rotator);
        }
        sitHereProposalLayerState.handleProposal(proposal);
    }

    private void handleDMPlayerSelector(ITableActionProposal[] aProposals) {
        final DMPlayerSelectorProposal proposal = (DMPlayerSelectorProposal) aProposals[TableActionProposalType.DMPLAYER_SELECTOR.ordinal()];
        if (tableSize == 0) {
            return;
        }
        // If the selector view is still null past this check, the proposal is non-null, so reading
        // its details for the reset view is sound.
        if (proposal == null && idmPlayerSelectorView == null) {
            return;
        }
        if (idmPlayerSelectorView == null) {
            idmPlayerSelectorView = this.tableView.getDMPLayerSelectorObject();

            // Reuses whatever post-deal view was last fetched in dealMakingDetailsReceived, which
            // may still be null.
            dmPlayerSelectorProposalState = new DMPlayerSelectorProposalState(idmPlayerSelectorView,idmPostDealLeftToPlayView);
            idmPlayerSelectorView.setListener(dmPlayerSelectorProposalState);
            updateResetDealView(proposal.getDealMakingDetailsVo());
        }

        dmPlayerSelectorProposalState.handleProposal(proposal);
    }

    private void handleSngJpAnimationProposal(ITableActionProposal[] aProposals) {
        // The layer state receives this instance at creation and is set up again on every call
        // with the current size, rotator and sound player, so a rotation since creation is picked
        // up.
        final TableActionSngJpPayoutAnimationProposal proposal = (TableActionSngJpPayoutAnimationProposal)
                aProposals[TableActionProposalType.SNG_JP_PAYOUT_ANIM.ordinal()];
        if(tableSize == 0){
            return;
        }
        if (proposal == null && sngJpPayoutAnimationLayerState == null) {
            return;
        }
        if (sngJpPayoutAnimationLayerState == null) {
            IBigTableSngJpAnimationLayerView sngJpAnimationLayerView = tableView.getSngJpAnimationLayerView();
            sngJpPayoutAnimationLayerState = new BigTableSngJpAnimationLayerState(sngJpAnimationLayerView, tableSize,this);
        }
        sngJpPayoutAnimationLayerState.setup(tableSize, rotator, soundPlayer);
        sngJpPayoutAnimationLayerState.handleProposal(proposal,ownSeat,gameTableEntry.getPokerGameType());
    }


    @SuppressWarnings("UnusedReturnValue")
    private IPlayerPlateViewState inflateSeatIfRequired(int seat, boolean own) {
        // Always reassigns the seat's link. Own seats and any seat mapped to placeholder 5 get the
        // own holder; for example, if the rotator maps seat 3 to 5, seat 3 uses the own holder
        // even when own is false.
        int rotatedSeat = rotator.getViewPlaceHolder(seat);
        playerSeats[seat] = getSeatHolder(rotatedSeat, own || rotatedSeat == 5);
        return playerSeats[seat];
    }


    private IDMPlayerPlateViewState inflateDealMakingSeatIfRequired(int seat, boolean own, int index) {
        // Same rotation lookup as inflateSeatIfRequired, but it fills the deal-making arrays and
        // passes the logical seat and list index to the view.
        int rotatedSeat = rotator.getViewPlaceHolder(seat);
        dmPlayerSeats[seat] =getDealMakingSeatHolder(rotatedSeat, own,seat,index);
        return dmPlayerSeats[seat];
    }

    /**
     * @param rotatedSeat view placeholder of the seat
     * @param own         whether the own seat holder is wanted; the own seat must be at placeholder 5
     * @return correct instance of IPlayerPlateViewState for "rotatedSeat"
     */

    private IPlayerPlateViewState getSeatHolder(int rotatedSeat, boolean own) {
        if (own) {
            if (rotatedSeat != 5) {
                throw new RuntimeException("Wrong seat is picked as own " + rotatedSeat);
            }
            if (ownPlayerSeatHolder == null) {
                ownPlayerSeatHolder = tableView.getOwnSeatViewHolder();
            }
            return ownPlayerSeatHolder;
        }

        // The four-card layout is chosen when a placeholder's holder is first created; a cached
        // holder keeps that layout even if the game type changes later.
        if (playerSeatHolders[rotatedSeat] == null) {
            if (gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI || gameTableEntry.getPokerGameType() == PokerGameType.OMAHA_HI_LOW) {
                isFourCards = true;
            } else {
                isFourCards = false;
            }
            playerSeatHolders[rotatedSeat] = tableView.getPlayerSeatViewHolder(rotatedSeat,isFourCards
                   );
        }
        return playerSeatHolders[rotatedSeat];
    }

    private IDMPlayerPlateViewState getDealMakingSeatHolder(int rotatedSeat, boolean own, int seat, int index) {
        // The own flag only triggers the placeholder-5 check here; the deal-making plate comes
        // from the shared cache either way.
        if (own) {
            if (rotatedSeat != 5) {
                throw new RuntimeException("Wrong seat is picked as own " + rotatedSeat);
            }
        }

        if (dmPlayerSeatHolders[rotatedSeat] == null) {
            dmPlayerSeatHolders[rotatedSeat] = tableView.getDealMakingPlayerSeatViewHolder(rotatedSeat,seat,index);
        }else {
            tableView.backToDealMaking();
        }
        return dmPlayerSeatHolders[rotatedSeat];
    }




    private void displayPlaceholder(int seatIndex) {
        // Draws an empty-seat plate from a synthetic SeatData holding the placeholder text,
        // attached with seat index -1 and no active, dealer, hand or own flags.
        inflateSeatIfRequired(seatIndex, false);
        playerSeats[seatIndex].setSeatVisible(true);
        SeatData seat = new SeatData(emptySeatPlaceholder, null, PlayerState.NOT_IN_GAME);
        playerSeats[seatIndex].attachToData(-1, seat, false, false, false,false, gameTableEntry.getPokerGameType());
    }

    private void displayDealMakingPlaceholder(int seatIndex,boolean dealMakingPlaceHolder, DealMakingDetailsVo detailsVo,int index) {
        inflateDealMakingSeatIfRequired(seatIndex, false,index);
        dmPlayerSeats[seatIndex].setDMSeatVisible(true);
        dmPlayerSeats[seatIndex].attachToData(detailsVo,index);
        // For the chip leader each placeholder also switches the view back to deal making.
        if(detailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
            tableView.backToDealMaking();
        }

    }


    private void clearTable() {
        // Plates are hidden and unlinked, while cached holders in playerSeatHolders are kept for
        // reuse.
        for (int i = 0; i < playerSeats.length; i++) {
            if (playerSeats[i] != null) {
                playerSeats[i].setSeatVisible(false);
                playerSeats[i] = null;
            }
        }
        // Under this brand branch in progressive mode, the view's bounty is updated at every
        // placeholder of the stored seats.
        if (config.isNJBrand() || (config.isBrand("PARTYPOKER") && !isSngJP)) {
            if (tableContainerConfig != null
                    && tableContainerConfig.isProgressiveBountyMode()
                    && rotator != null
                    && seats != null) {
                for(int i = 0; i < seats.length; i++) {
                    tableView.bountyVisibility(rotator.getViewPlaceHolder(i));
                }
            }
        }
        // Resets all table-wide text, cards and SngJp messages, shows the felt, and leaves any
        // deal-making screen for game play.
        tableView.setPotText(null);
        tableView.setRoundText(null);
        tableView.setCommunityCards(null, (byte) 0, false, null);
        tableView.setHandStrength(null);
        tableView.showSngjpPrizePoolMessage(null, null);
        tableView.showSngjpRegisterMessage(false);
        tableView.hideReadyMessage();
        tableView.showFeltImage(true);
        tableView.showSngjpLetsGoMessage(false);
        tableView.showPortraitSpinsMessage(false);
        tableView.backToGamePlay();
        if(tableView.getBTDiscussToDealView() != null ) {
            tableView.getBTDiscussToDealView().clearViews();
        }

    }

    /**
     * Package-level forwarders to the view for the SngJp animation flow.
     */
    void hideTableForAnimationLayer(boolean isTablet) {
        tableView.hideTableForAnimationLayer(isTablet);
    }

    void portBigTableSpinsAnimationCompleted() {
        tableView.portBigTableSpinsAnimationCompleted();
    }

    void hideSngjpReadyMessage() {
      // Guarded against a missing view; it hides the lets-go, ready and registering messages
      // together.
      if(tableView != null) {
          tableView.showSngjpLetsGoMessage(false);
          tableView.hideReadyMessage();
          tableView.showSngjpRegisterMessage(false);
      }
    }

    void hideSpinsPortraitMssg(){
        if(tableView != null) {
           tableView.hideReadyMessage();
        }
    }

    void sngJpAnimationCompleted() {
         tableView.animationCompleted();
    }

    @Override
    public IBigTableView getTableView() {
        return tableView;
    }



    private boolean isTableSeatsFull() {
        // Returns false when no seats are known, when any seat is empty, or when any seat is
        // SNGJP_NOT_IN_GAME; for example 3 seats with one such player give false. Each seated
        // player must have a non-null state.
        if (seats==null) return false;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null || (seats[i] != null && seats[i].playerState.equals(PlayerState.SNGJP_NOT_IN_GAME))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showEmojiOnPlayer(int emojiId, int fromPlayerSeatIndex) {
        // The helper reports logical seats; the view needs placeholders, so both emoji and throw
        // targets are converted here.
        int seatIndex = rotator.getViewPlaceHolder(fromPlayerSeatIndex);
        tableView.showEmojiOnPlayer(emojiId, seatIndex);
    }

    @Override
    public void showThrowAnimation(int throwAnimationId, int fromSeatIndex, int toSeatIndex) {

        int fromSeat = rotator.getViewPlaceHolder(fromSeatIndex);
        int toSeat = rotator.getViewPlaceHolder(toSeatIndex);
        tableView.showThrowAnimation(throwAnimationId, fromSeat, toSeat);
    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal baseTableInfoProposal) {
        tableView.updateActiveProposal(baseTableInfoProposal);
    }

    private void getDeaqlMakingIndividualView() {

    }



    private void createSmileyObject() {
        // Registers this instance as the helper's listener and hands the helper to the view, so
        // emoji events come back through showEmojiOnPlayer and showThrowAnimation.
        smileyEmojiHelper = new SmileyEmojiHelper(this);
        tableView.EmojiHelper(smileyEmojiHelper);
    }

    @Override
    public void disableCasinoGrids(boolean activeProposal) {

    }

    @Override
    public void disableSimilarTable(boolean enableProposal) {

    }

    @Override
    public void removeWebView() {

    }

    @Override
    public void setShowDownPercentage(SeatData[] seatData) {
        // The view gets the whole array; each plate then gets its own seat's value. Iteration uses
        // the stored seat count, so seatData must be at least that long.
        tableView.setShowDownPercentage(seatData);
        for (int i = 0; i < this.seats.length; i++) {
            if (playerSeats[i] != null && seatData[i] != null) {
                playerSeats[i].setShowDownPercentage(seatData[i].showDownPercentage);
            }
        }
    }

    @Override
    public void updateTableFelt(TableFeltConfig tableData, PokerGameType pokerGameType) {
        setTableFelt(tableData,pokerGameType);
    }

    @Override
    public void getGameContainer() {

    }

    public boolean isPortrait() {
        // True only for SngJp entries when portrait mode is on in the app config.
        return gameTableEntry != null && gameTableEntry instanceof SngJpGameTableEntry && config.isPortraitEnabled();
    }

    @Override
    public void setUpdatedCasinoData(WebGameTableEntry webGameTableEntry) {
    }

    @Override
    public void setSbBbSeats(int sbSeatIdx, int bbSeatIdx) {

    }

    @Override
    public void setPokerRound(PokerBettingRound pokerBettingRound, int activeSeat) {

    }

    @Override
    public void setBlindType(PokerBlindType pokerBlindType, int activeSeat, SeatData[] seatsData) {

    }

    @Override
    public BaseMessageHandlerList callback() {
        // Needs a game table entry; with the entry-less constructor this is valid only after
        // bulkSetData.
        return gameTableEntry.getBaseMessageHandlerList();
    }

    // Keeps the timer data of the own player's active proposal and applies it to the own seat.
    private class TableOwnUserTimeToProposalState {

        /**
         * The last timer proposal seen, compared by reference; null means the user has no timed
         * action pending.
         */
        private ITableActionProposal.ITimerData activeProposalWithTimeData;

        private void ownPlayerHasBeenAdded() {
            // Covers a timer proposal that arrived while the own seat was unknown, when
            // setTimeToActOwnSeat had nothing to update.
            if (activeProposalWithTimeData != null) {
                setTimeToActOwnSeat(activeProposalWithTimeData.getGeneratedAt(), activeProposalWithTimeData.getExpiredAt(), activeProposalWithTimeData.getTimeOutType(),
                        activeProposalWithTimeData.hasTimeBank());
            }
        }

        private void handleProposal(ITableActionProposal[] aProposals) {
            final ITableActionProposal.ITimerData proposal = (ITableActionProposal.ITimerData)
                    TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, aProposals);

            // The same object repeated is ignored; a new object with equal values is still
            // applied.
            if (proposal == activeProposalWithTimeData) {
                // NOOP
                return;
            }

            activeProposalWithTimeData = proposal;

            if (activeProposalWithTimeData == null) {
                // resetting it to fresh values so that it's not left over from prev values

                setTimeToActOwnSeat(-1, -1, 0, false);
            } else {
                setTimeToActOwnSeat(activeProposalWithTimeData.getGeneratedAt(), activeProposalWithTimeData.getExpiredAt(), activeProposalWithTimeData.getTimeOutType(),
                        activeProposalWithTimeData.hasTimeBank());
            }
        }

        boolean isActive() {
            // Read by proposeUserAction to hide the bounty overlay while the user has a timed
            // action.
            return activeProposalWithTimeData != null;
        }
    }

}
