/*
 * Draws a tournament poker table on a RelativeLayout: the seat plates, the community cards, the
 * pot, the round and hand texts, and the info and sit-here layers, all set from the table state
 * through the IBigTableView calls. onFinishInflate binds the child views and registers the pot
 * with the chip animation layer. It must run before any seat holder is asked for, because creating
 * a plate registers it with that same layer. A plate is inflated only when its view place is first
 * requested, and then it is put into the top or bottom row in place order. The rotator set by
 * initTableRotator maps seats to view places for the calls that take seat-indexed data, and the
 * last deck mode, felt and zoom are kept so that later calls and later plates match them.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.zenrino.poker.droid.lib.R;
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
import com.zenrino.poker.table.ui.bigtable.anim.PortBigTableChipsAnimationLayerView;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.plate.IPlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.cards.CardsViewContainer;
import com.zenrino.poker.table.ui.view.emoji.model.EmojiEnum;
import com.zenrino.poker.table.ui.view.emoji.model.TextEmojiEnum;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;
import com.zenrino.poker.table.ui.view.player_profile.ThrowAnimation;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.utils.PortTableRotation;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.poker.vo.PokerBlindType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The landscape big table (tournament tables): seat plates around the table (built from the
 * table_seat_plate layout on first use), the community cards, pot and round texts, the table
 * name, and the sit-here and info layers. The table state drives it.
 */
public class BigTableViewContainer extends RelativeLayout implements BigTableViewContainerState.IBigTableView {

    /**
     * Bounds every view place: places 0 to 4 go in the top row and places 5 to 9 in the bottom row
     * (MAX_PLACES / 2 = 5), and every place argument is checked against this before the arrays are
     * indexed.
     */
    private static final int MAX_PLACES = 10;
    /** The own player always sits at this view place. */
    private static final int OWN_PLACE = 5;
    /**
     * Badge text that showRabbit puts on a plate.
     */
    private static final String RABBIT = "RABBIT";

    /**
     * Indexed by view place; an entry stays null until seatHolder first inflates that plate, and
     * no shown code clears an entry, so each place is inflated at most once.
     */
    @SuppressWarnings("unchecked")
    private final PlayerPlateViewState<Integer, PlayerPlateView.StateStyle>[] seatHolders = new PlayerPlateViewState[MAX_PLACES];
    /**
     * Null until initTableRotator runs; setShowDownPercentage then does nothing, and
     * showEmojiOnPlayer treats its place index as a seat.
     */
    private ITableRotation rotator;
    /**
     * The last array from setSeatData, indexed by seat rather than by view place; here it is read
     * only for nicknames in showEmojiOnPlayer.
     */
    private SeatData[] seatData;
    private ITableContainerHolder.Listener listener;
    private SmileyEmojiHelper emojiHelper;
    private LinearLayout seatsTop;
    private LinearLayout seatsBottom;
    private CardsViewContainer communityCards;
    private TextView potText;
    private TextView roundText;
    private TextView identifierText;
    private TextView handStrengthText;
    private TextView winCardsText;
    private BigTableInfoOnTableLayerView infoLayer;
    private IBigTableSitHereLayerView sitHereLayer;
    /** Moves chips between the plates' bets and the pot, and the dealer button between plates. */
    private PortBigTableChipsAnimationLayerView chipsLayer;
    /**
     * Wraps the pot title, the pot amount text and the chips image; setPotText writes through it,
     * and the chip layer uses it as the main pot that bets fly into and winnings fly out of.
     */
    private BigTablePotViewContainer pot;
    /** The plates by view place, as seatHolders. */
    private final PlayerPlateView[] plates = new PlayerPlateView[MAX_PLACES];
    /**
     * Starts on; when off, showThrowAnimation shows nothing.
     */
    private boolean throwAnimationEnabled = true;
    /**
     * Starts on; it gates only broadcastShowRabbit, while showRabbit always shows the badge.
     */
    private boolean rabbitEnabled = true;
    /** The felt last given, shown as the table's background while the felt is on. */
    private Drawable felt;
    /**
     * The zoom last applied, null at first, so the first ZOOM_IN or ZOOM_OUT always takes effect
     * and a repeated value is skipped.
     */
    private GameOptions zoom;
    /** The deck mode last given, for plates inflated later; null until given. */
    private Boolean fourColorDeck;

    public BigTableViewContainer(Context context) {
        super(context);
    }

    public BigTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigTableViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Each cast below throws ClassCastException if the layout gives a view of another type at
        // that id, so the layout and these casts must change together.
        super.onFinishInflate();
        seatsTop = (LinearLayout) findViewById(R.id.table_seats_top);
        seatsBottom = (LinearLayout) findViewById(R.id.table_seats_bottom);
        communityCards = (CardsViewContainer) findViewById(R.id.table_community_cards);
        potText = (TextView) findViewById(R.id.table_pot_text);
        roundText = (TextView) findViewById(R.id.table_round_text);
        identifierText = (TextView) findViewById(R.id.table_identifier_text);
        handStrengthText = (TextView) findViewById(R.id.table_hand_strength_text);
        winCardsText = (TextView) findViewById(R.id.table_win_cards_text);
        infoLayer = (BigTableInfoOnTableLayerView) findViewById(R.id.table_info_layer);
        sitHereLayer = (IBigTableSitHereLayerView) findViewById(R.id.table_sit_here_layer);
        pot = new BigTablePotViewContainer((TextView) findViewById(R.id.table_pot_text_title), potText,
                (ImageView) findViewById(R.id.table_pot_chips));
        chipsLayer = (PortBigTableChipsAnimationLayerView) findViewById(R.id.ptm_table_chip_animation_layer);
        // Registered here, before any plate is created, so the chip moves to and from the pot have
        // their target.
        chipsLayer.registerMainPot(pot);
    }

    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    /** The holder of a view place; the plate is inflated on first use (places 0-4 on top). */
    private IPlayerPlateViewState seatHolder(int place) {
        // A place outside 0 to 9 gives null rather than an exception, so callers must check for
        // null.
        if (place < 0 || place >= MAX_PLACES) {
            return null;
        }
        if (seatHolders[place] == null) {
            // Places 0 to 4 go in the top row and places 5 to 9 in the bottom row.
            LinearLayout row = place < MAX_PLACES / 2 ? seatsTop : seatsBottom;
            PlayerPlateView plate = (PlayerPlateView) LayoutInflater.from(getContext()).inflate(R.layout.table_seat_plate, row, false);
            // Plates can be inflated in any order, so the child index counts the plates already in
            // this row that have a lower place. Example: with places 7 and 9 already in the bottom
            // row, inflating 8 scans places 5 to 7, counts 7, and inserts at index 1, which gives
            // the order 7, 8, 9.
            int index = 0;
            for (int p = place < MAX_PLACES / 2 ? 0 : MAX_PLACES / 2; p < place; p++) {
                if (seatHolders[p] != null) {
                    index++;
                }
            }
            // Width 0 with weight 1 shares the row equally among the plates inflated so far, so
            // the plates already shown narrow as new ones are added.
            row.addView(plate, index, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            seatHolders[place] = new PlayerPlateViewState<Integer, PlayerPlateView.StateStyle>(plate);
            // Gives a plate created after setCardsForDeckMode the same deck mode as the plates
            // already shown.
            if (fourColorDeck != null) {
                seatHolders[place].setFourColorDeck(fourColorDeck);
            }
            plates[place] = plate;
            // the plate's bet and dealer button are the ends of the chip and dealer moves
            chipsLayer.registerSeatViewHolder(place, plate.getBetValueView(), plate.getDealerButtonView(), null);
            if (place == OWN_PLACE) {
                // The own place is registered a second time as the own seat, for moves the layer
                // aims at the own player.
                chipsLayer.registerOwnSeatViewHolder(plate.getBetValueView(), plate.getDealerButtonView(), null);
            }
        }
        return seatHolders[place];
    }

    /**
     * A null array gives null, which clears the text; null entries are skipped, each card is
     * written through its toString with a space after it, and the last space is trimmed. An array
     * holding only nulls gives an empty string.
     */
    private static String cardsText(Card[] cards) {
        if (cards == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Card card : cards) {
            if (card != null) {
                text.append(card).append(' ');
            }
        }
        return text.toString().trim();
    }

    @Override
    public ITableRotation getTableRotater() {
        return rotator;
    }

    @Override
    public void initTableRotator(int tableSize, int tableRotationSeat) {
        // Replaces any earlier rotator; the seat-to-place mapping for every later call comes from
        // this table size and rotation seat.
        rotator = PortTableRotation.RotationForPlayer(tableSize, tableRotationSeat);
    }

    @Override
    public IPlayerPlateViewState getOwnSeatViewHolder() {
        // Always view place 5, inflated on the first call.
        return seatHolder(OWN_PLACE);
    }

    @Override
    public IPlayerPlateViewState getPlayerSeatViewHolder(int viewSeat, boolean isFoucrCard) {
        // The view seat is used directly as the view place; the deck flag is not used here,
        // because deck mode comes from setCardsForDeckMode.
        return seatHolder(viewSeat);
    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerSeatViewHolder(int viewSeat, int selectedSeats,int index) {
        return null;
    }

    @Override
    public IBigTableSitHereLayerView getSitHereLayerView() {
        return sitHereLayer;
    }

    @Override
    public void setBackgroundImage(Object background) {
        // Only resource ids are applied; any other type leaves the background as it is.
        if (background instanceof Integer) {
            setBackgroundResource((Integer) background);
        }
    }

    @Override
    public void setBackgroundTableImage(String backgroundTableImage) {
    }

    @Override
    public void setFeltImage(Object feltImage, boolean isFourCards) {
        if (feltImage instanceof Integer) {
            // An id is resolved to a drawable; a Drawable is used as it is; any other type keeps
            // the previous felt. Either way the felt is then shown and replaces the current
            // background, including a frame set by setChangedTableBackgroundImage.
            felt = getResources().getDrawable((Integer) feltImage);
        } else if (feltImage instanceof Drawable) {
            felt = (Drawable) feltImage;
        }
        showFeltImage(true);
    }

    @Override
    public void setCommunityCards(Card[] cards, byte boardNumber, boolean animate, Card[] previouCards) {
        // Only the new cards and the animate flag are passed on; the board number and the previous
        // cards are not used.
        communityCards.showCards(cards, animate);
    }

    @Override
    public void setPotText(String text) {
        pot.setText(text);
    }

    @Override
    public void setRoundText(String text) {
        roundText.setText(text);
    }

    @Override
    public void animateChipsFromPot(PokerLong[] winningsByViewSeat, int viewSeatForOwnPlayer, boolean rabbit) {
        // The rabbit flag is not passed on; the chip layer works out the own player's moves from
        // the own view seat.
        chipsLayer.moveChipsFromPot(winningsByViewSeat, viewSeatForOwnPlayer);
    }

    @Override
    public void animateChipsToPot(PokerLong[] betsByViewSeat, int viewSeatForOwnPlayer) {
        chipsLayer.moveChipsToPot(betsByViewSeat, viewSeatForOwnPlayer);
    }

    /**
     * The dealt cards already show on the plates (setPocketCards comes first); the plates have no
     * card anchors to fly cards to, as the landscape plate elements give no view coordinates.
     */
    @Override
    public void animatePocketCards(List<Integer> gottenPocketCardsPlace) {
    }

    @Override
    public void animateTableTransition(ITableViewContainer.TransitionType transition) {
    }

    @Override
    public void animationCompleted() {
    }

    @Override
    public void endOfHand() {
        // A new hand starts with an empty board and no hand-strength text.
        communityCards.hideCards(false);
        handStrengthText.setText(null);
    }

    @Override
    public void startOfHand() {
    }

    @Override
    public void setHandStrength(HandStrength handStrength) {
        // Null clears the text; otherwise the text is the hand strength's toString.
        handStrengthText.setText(handStrength != null ? handStrength.toString() : null);
    }

    /** The table theme: one of four backgrounds, as the portrait table's frames. */
    @Override
    public void setChangedTableBackgroundImage(GameOptions option) {
        int[] frames = {R.drawable.frame3, R.drawable.frame2, R.drawable.frame4, R.drawable.frame1};
        // The index is the option's distance from TABLE_BCKGRND_ONE in the GameOptions order, so
        // the four background options must be declared one after another. Example:
        // TABLE_BCKGRND_ONE gives 0 and frame3, and the option after it gives 1 and frame2. Null,
        // or any option outside those four, leaves the background unchanged.
        int index = option == null ? -1 : option.ordinal() - GameOptions.TABLE_BCKGRND_ONE.ordinal();
        if (index >= 0 && index < frames.length) {
            setBackgroundResource(frames[index]);
        }
    }

    /** Zoomed out, the table shrinks and shows the floor around it; zoomed in, it fills its place. */
    @Override
    public void setChangedTableZoomStyle(GameOptions tableZoomStyle) {
        // Options other than the two zoom values are ignored, and so is the value already applied.
        if (tableZoomStyle != zoom && (tableZoomStyle == GameOptions.TABLE_ZOOM_IN || tableZoomStyle == GameOptions.TABLE_ZOOM_OUT)) {
            zoom = tableZoomStyle;
            // Zoomed out, the whole container is drawn at 90% size around its pivot, which is the
            // view's centre unless it has been set elsewhere.
            float scale = tableZoomStyle == GameOptions.TABLE_ZOOM_OUT ? 0.9f : 1f;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public void setCardBackUserSelected(GameOptions gameOptions) {
        // The community cards get the same call for a card-back and a card-front choice; the
        // plates are not updated here.
        communityCards.setCardStyle(gameOptions);
    }

    @Override
    public void setCardFrontUserSelected(GameOptions gameOptions) {
        communityCards.setCardStyle(gameOptions);
    }

    /** Each all-in player's chance to win, on the plate's badge. */
    @Override
    public void setShowDownPercentage(SeatData[] seatData) {
        // The loop runs by seat and maps each seat to its view place. A negative percentage means
        // no showdown figure for that seat, and seats whose place is off the table or not yet
        // inflated are skipped. Example: seat 2 with 35 at place 7 puts the badge "35%" on plate
        // 7.
        for (int seat = 0; seatData != null && rotator != null && seat < seatData.length; seat++) {
            int place = rotator.getViewPlaceHolder(seat);
            if (seatData[seat] != null && seatData[seat].showDownPercentage >= 0 && place >= 0 && place < MAX_PLACES && plates[place] != null) {
                plates[place].displayBadge(seatData[seat].showDownPercentage + "%", R.drawable.table_plate_call_holder);
            }
        }
    }

    /** A folding opponent's cards leave the plate; the own folded cards stay, dimmed by the table state. */
    @Override
    public void animateFoldCards(int rotatedSeat) {
        // The argument is already a view place, and the own place 5 is always excluded.
        if (rotatedSeat != OWN_PLACE && rotatedSeat >= 0 && rotatedSeat < MAX_PLACES && plates[rotatedSeat] != null) {
            plates[rotatedSeat].foldPocketCards();
        }
    }

    @Override
    public void refreshPlayerPlates() {
        // Only plates that have been inflated are reset; places never requested stay empty.
        for (PlayerPlateViewState<Integer, PlayerPlateView.StateStyle> holder : seatHolders) {
            if (holder != null) {
                holder.resetPlayerPlate();
            }
        }
    }

    @Override
    public void throwAnimationToggleChanged(boolean toggleValue) {
        // Read only when a throw arrives, so the change affects later throws and not a badge
        // already shown.
        throwAnimationEnabled = toggleValue;
    }

    @Override
    public void rabbitToggleChanged(boolean toggleValue) {
        rabbitEnabled = toggleValue;
    }

    @Override
    public void rewardSurfacingToggleChanged(boolean toggleValue) {
    }

    @Override
    public void rewardSurfacingNudgeToggleChanged(boolean toggleValue) {
    }

    /** The landscape turn panel has no raise bar (the presets and the raise button give the amount), so no auto-confirm to set. */
    @Override
    public void updateRaiseBarStatus(boolean enabled) {
    }

    @Override
    public void setTableIdentifier(String gameType) {
        // Also set by setSngJpPrizes, so whichever of the two runs last decides the text.
        identifierText.setText(gameType);
    }

    @Override
    public void showFeltImage(boolean show) {
        // Until a felt has been given this does nothing; hiding the felt sets no background at
        // all, so a frame set earlier is lost as well.
        if (felt != null) {
            setBackground(show ? felt : null);
        }
    }

    @Override
    public void isGameInProgress(boolean isGameInProgress) {
    }

    @Override
    public void enableEmojiButton(boolean isGameInProgress) {
    }

    @Override
    public void bountyVisibility(int selectedSeats) {
    }

    @Override
    public void showChipLeaderView(byte selectedSeats, int rotatedSeat, DealMakingDetailsVo aboutChipLeader) {
    }

    @Override
    public void viewDealMaking() {
    }

    @Override
    public void dismissChipLeaderView() {
    }

    @Override
    public IBigTableDiscussToDealView getBTDiscussToDealView() {
        return null;
    }

    @Override
    public BigTableInfoOnTableLayerState.IInfoOnTableView getInfoOnTableLayerView() {
        return infoLayer;
    }

    @Override
    public void displayOnBoardingScreen(DealMakingDetailsVo aboutDeal) {
    }

    @Override
    public void dealMakingAllConfirmed() {
    }

    @Override
    public void dealMakingTourneyRank(DealMakingTourneyRankVo aboutDealRank) {
    }

    @Override
    public void backToGamePlay() {
    }

    @Override
    public void dealMakingRejected() {
    }

    @Override
    public void dealMakingGameToContinue() {
    }

    @Override
    public void dealMakingSubmitFailure() {
    }

    @Override
    public void dealMakingPayoutVeoted() {
    }

    @Override
    public void dealMakingTimeOut() {
    }

    @Override
    public void EmojiHelper(SmileyEmojiHelper smileyEmojiHelper) {
        this.emojiHelper = smileyEmojiHelper;
    }

    @Override
    public void setSeatData(SeatData[] seats) {
        this.seatData = seats;
    }

    @Override
    public void animateDealerChange(int oldDealerViewSeat, int newDealerViewSeat,int ownViewSeat) {
        chipsLayer.moveDealerButton(oldDealerViewSeat, newDealerViewSeat, ownViewSeat);
    }

    @Override
    public void setSngJpAnimationChanges(boolean tableRotationLeft) {
    }

    @Override
    public void setCardsForDeckMode(boolean fourCardMode) {
        // Stored first so that plates inflated later get the mode too (see seatHolder); then it is
        // applied to the board and to every plate that exists.
        fourColorDeck = fourCardMode;
        communityCards.setFourColorDeck(fourCardMode);
        for (PlayerPlateViewState<Integer, PlayerPlateView.StateStyle> holder : seatHolders) {
            if (holder != null) {
                holder.setFourColorDeck(fourCardMode);
            }
        }
    }

    @Override
    public void hideTableForAnimationLayer(boolean isTablet) {
    }

    @Override
    public void portBigTableSpinsAnimationCompleted() {
    }

    @Override
    public void hideReadyMessage() {
    }

    @Override
    public void backToDealMaking() {
    }

    @Override
    public void inVisibleDealMaking() {
    }

    @Override
    public void pocketCardAlpha(float alpha) {
    }

    /** A rabbit hunt at a view place: the plate's badge tells it. */
    @Override
    public void showRabbit(int viewSeat, long rabbitData) {
        // The rabbit data is not shown; the badge always reads RABBIT on the raise-holder
        // drawable.
        if (viewSeat >= 0 && viewSeat < MAX_PLACES && plates[viewSeat] != null) {
            plates[viewSeat].displayBadge(RABBIT, R.drawable.table_plate_raise_holder);
        }
    }

    /** Another player's rabbit hunt shows only while the user keeps rabbits on. */
    @Override
    public void broadcastShowRabbit(int viewSeat, long rabbitData) {
        // The only place the rabbit toggle is read.
        if (rabbitEnabled) {
            showRabbit(viewSeat, rabbitData);
        }
    }

    @Override
    public void setHighlightWinCards(Card[] win ) {
        // A null array clears the text.
        winCardsText.setText(cardsText(win));
    }

    @Override
    public void displayDiscussToDealOnBoardingScreen() {
    }

    @Override
    public void updateHandHistoryData(String handId, int gameType, long tableId, long poolId) {
    }

    @Override
    public void showSngjpReadyMessage(boolean showReadyMessage) {
    }

    @Override
    public void showSngjpRegisterMessage(boolean showRegisteringMessage) {
    }

    @Override
    public void showSngjpPrizePoolMessage(String prizePoolLabel, String prizePoolValue) {
    }

    @Override
    public void showSngjpLetsGoMessage(boolean showReadyMessage) {
    }

    @Override
    public void showPortraitSpinsMessage(boolean visible) {
    }

    @Override
    public void showEmojiOnPlayer(int emojiId, int fromPlayerSeatIndex) {
        // An id is looked up as a picture emoji first, whose enum name is shown, then as a text
        // emoji, whose text is shown; an id in neither shows nothing.
        EmojiEnum emoji = EmojiEnum.getEmojiByID(emojiId);
        TextEmojiEnum text = TextEmojiEnum.getEmojiByID(emojiId);
        String shown = emoji != null ? emoji.name() : text != null ? text.emojiModel.emojiText : null;
        // the state gives the view place; the seats' data is by seat
        int seat = rotator != null ? rotator.getSeatByPlaceholder(fromPlayerSeatIndex) : fromPlayerSeatIndex;
        if (shown != null && seatData != null && seat >= 0 && seat < seatData.length && seatData[seat] != null) {
            // The info layer shows the sender's nickname and the emoji, for example "nick: SMILE"
            // when a picture emoji's enum name is SMILE.
            infoLayer.setInfoText(seatData[seat].nickName + ": " + shown);
        }
    }

    /** A throw lands on the target plate: its badge shows the throw's icon and name (none while throws are off). */
    @Override
    public void showThrowAnimation(int throwId, int fromSeat, int toSeat) {
        ThrowAnimation thrown = ThrowAnimation.getFromId(throwId);
        // A throw needs the toggle on, a known id and an inflated plate that is visible; the
        // source seat is not used.
        if (throwAnimationEnabled && thrown != null && toSeat >= 0 && toSeat < MAX_PLACES && plates[toSeat] != null
                && plates[toSeat].getVisibility() == VISIBLE) {
            plates[toSeat].displayBadge(thrown.name(), thrown.icon);
        }
    }

    @Override
    public void setSngJpPrizes(String totalPrize, List<String> prizes, String tableIdentifier, int sngJpID) {
        // The text becomes the identifier and the total prize separated by a space, or the
        // identifier alone when there is no total; a null identifier leaves the text unchanged,
        // and the prize list and id are not used.
        if (tableIdentifier != null) {
            identifierText.setText(totalPrize != null ? tableIdentifier + " " + totalPrize : tableIdentifier);
        }
    }

    @Override
    public void setBountyValues(int selectedSeats, PokerLong bountyValue, PokerLong maxBounty) {
    }

    @Override
    public IBigTableSngJpAnimationLayerView getSngJpAnimationLayerView() {
        return null;
    }

    @Override
    public IDMPlayerSelectorView getDMPLayerSelectorObject() {
        return null;
    }

    @Override
    public void updateActiveProposal(BaseTableInfoProposal baseTableInfoProposal) {
    }

    @Override
    public IBigTableDiscussToDealView getDMDiscussToDealView() {
        return null;
    }

    @Override
    public IDMPostDealLeftToPlayView getDMPostdealLeftTOPlayView() {
        return null;
    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerIndividualView() {
        return null;
    }

    @Override
    public IBigTableProgressiveBountyLayerView getProgressiveBountyLayerView() {
        return null;
    }

    @Override
    public void resetPlatesOnTable() {
    }
}
