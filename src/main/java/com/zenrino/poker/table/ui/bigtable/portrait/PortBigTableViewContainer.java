/*
 * Portrait big-table screen that turns table state into on-screen changes and turns taps back into
 * table actions. After inflation, onFinishInflate finds the child layers, adds two hidden helper
 * cards and registers this container as listener for the buttons, dialogs, seat plates and rabbit
 * layout. From then on the table's state side calls the interface methods here, and most of them
 * forward to playerSeatsLayer and its chipAnimationLayer. Taps come back through the dialog and
 * button callbacks and go to the holder listener together with tablePosition. seatData and
 * mTableRotator are shared by plate clicks, throw animations and community cards, so setSeatData
 * and initTableRotator must run before those calls, and setListener must run before any tap. The
 * web view, info layer and spins layer are inflated from ViewStubs the first time they are needed.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.core.notifications.NotificationUpdateTime;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.proposals.state.IDMPlayerSelectorView;
import com.zenrino.poker.mtct.proposals.state.IDMPostDealLeftToPlayView;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigTableInfoOnTableLayerState;
import com.zenrino.poker.table.ui.bigtable.BigTableInfoOnTableLayerView;
import com.zenrino.poker.table.ui.bigtable.BigTableViewContainerState;
import com.zenrino.poker.table.ui.bigtable.IBigTableDiscussToDealView;
import com.zenrino.poker.table.ui.bigtable.IBigTableProgressiveBountyLayerView;
import com.zenrino.poker.table.ui.bigtable.IBigTableSitHereLayerView;
import com.zenrino.poker.table.ui.bigtable.IBigTableSngJpAnimationLayerView;
import com.zenrino.poker.table.ui.bigtable.anim.BigTableChipsAnimation;
import com.zenrino.poker.table.ui.bigtable.plate.IPlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.minitable.portrait.PortPrizePoolView;
import com.zenrino.poker.table.ui.sngjp.animation.PortBigTableSpinsAnimationLayerView;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.view.PortInfoDialogView;
import com.zenrino.poker.table.ui.view.cards.PortCommunityBackCardImageView;
import com.zenrino.poker.table.ui.view.emoji.PortEmojiView;
import com.zenrino.poker.table.ui.view.plate.portrait.BottomButtonsLayout;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortRabbitHuntLayout;
import com.zenrino.poker.table.ui.view.player_profile.PortPlayerProfileDialogView;
import com.zenrino.poker.table.ui.view.player_profile.ThrowAnimation;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.utils.PortTableRotation;
import com.zenrino.poker.vo.Card;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.ui.SpriteView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Throughout this class, seat view index 5 stands for the own player's plate, and every other
 * index is read from playerSeatsLayer.playerSeatViews.
 */
public class PortBigTableViewContainer  extends RelativeLayout implements BigTableViewContainerState.IBigTableView, NotificationMessageCenter.CommonHandlerInterface, BottomButtonsLayout.BottomOptionsClickListener, PortInfoDialogView.PortInfoClickListener, PortEmojiView.EmojiDialogListener, PortPlayerProfileDialogView.PortPlayerProfileDialogListener, PortBigTableSeatPotView.IPlayerPlateOnclick, PortRabbitHuntLayout.IamBackListener {

    /**
     * Shared by switchToZoomInView and switchToZoomOutView: the first zoom switch of either kind
     * only sets visibilities, and every later switch plays the zoom animations.
     */
    private boolean isFirstTimeForTableAnim=true;
    /**
     * Maps a table background key to its zoom-in drawable. It is null until
     * updateTableMultiplierImage first runs and fills it, along with zoomOutMultiplerMap.
     */
    private HashMap<String, Integer> multiplerMap;
    private HashMap<String, Integer> zoomOutMultiplerMap;

    /**
     * One lazily created holder per plate index, filled by getPlayerSeatViewHolder. An index
     * outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    protected IPlayerPlateViewState[] playerSeatHolders = new IPlayerPlateViewState[10];
    /**
     * Indexed by the real seat number, which mTableRotator produces from a plate placeholder. Its
     * length is passed to the community card layout as the seat count, so setCommunityCards needs
     * it to be set first.
     */
    SeatData[] seatData;

    private static final int CARD_TYPE_RABBIT = 1;
    private TextView slotAnimationText;
    private PortRabbitHuntLayout rabbitHuntLayout;
    private PortBigTableCenter mTableCenter;
    private PortBigTableVirtualCenter mVirtualCenter;

    protected BigTableInfoOnTableLayerView infoOnTableProposalLayerView;
    protected IBigTableSitHereLayerView sitHereProposalLayerView;
    protected PortBigTableSpinsAnimationLayerView spinsAnimationLayerView;
    protected IPlayerPlateViewState ownPlayerSeatHolder;

    /**
     * Sent with every listener callback (menu, leave, rebuy, sit in or out, tile) so the holder
     * knows which table the tap came from.
     */
    private int tablePosition;
    private ITableActionView viewListener;

    protected View zoomInTableBackgroundView;
    protected View zoomOutTableBackgroundView;
    private View tableRingView;

    PortPrizePoolView portPrizePoolView;

    protected PortBigTableSeatPotView playerSeatsLayer;

    private PortCommunityBackCardImageView mReferenceCard;
    private ImageView mShowCard;

    protected BottomButtonsLayout bottomButtonsLayer;
    protected PortEmojiView emojiDialog;
    protected PortInfoDialogView infoDialogView;
    protected PortPlayerProfileDialogView playerProfileDialogView;
    private PortGeneralWebView webViewFL;
    private ImageView menuOption;
    private FrameLayout seatpotFrameLayout;
    private View tableInfoPanel;

    /**
     * Last zoom style applied. It stays null until the first setChangedTableZoomStyle, and a
     * repeat of the same style is ignored.
     */
    private GameOptions previousZoom;
    /**
     * Extra top margin, in pixels, for panels when the tile view is off. It is also subtracted
     * when the raise bar is positioned.
     */
    private int gapForMiniTable=0;

    SmileyEmojiHelper mSmileyEmojiHelper;
    ITableRotation mTableRotator;



    /**
     * Set while the "you win" text sprite plays and cleared by onCompleteYouWonTextAnimation, so
     * overlapping wins don't start the text twice.
     */
    private boolean mIsYouWonTextAnimationIsInProgress;

    protected PokerCardLayout communityCards;
    private boolean fourColorDeck;
    private IPortPokerUnRegisterText iUnRegisterTextView;
    private AppContext appContext;
    private boolean isTIleViewSelected;
    private android.view.View iAmBackView;
    private RaiseBarLayout mRaiseBarLayout;
    /**
     * Gates showThrowAnimation. When it is false, a plate tap opens the profile in rabbit-click
     * mode.
     */
    private boolean isThrowAnimEnabled;
    private ITableContainerHolder.Listener listener;
    private IGameTableEntry gameTableEntry;
    /**
     * Gates only broadcastShowRabbit; showRabbit always reaches the seat layer.
     */
    private boolean isRabbitEnabled;
    /**
     * Both reward flags change only while a listener is set; without one, the toggle is dropped.
     */
    private boolean isRewardSurfacingEnabled;
    private boolean isRewardSurfacingNudgeEnabled;

    public void setListener(ITableContainerHolder.Listener listener){
        this.listener=listener;
    }

    public void setiAmBackView(android.view.View view) {
        iAmBackView = view;
    }

    /**
     * Forwards the in-progress state to the player profile dialog, which startOfHand and endOfHand
     * also set.
     */
    @Override
    public void isGameInProgress(boolean inProgress) {
        playerProfileDialogView.setGameInProgress(inProgress);
    }

    /**
     * Index 0 is the front sprite sheet view and index 1 the back one. The "you win" text plays on
     * index 1.
     */
    private List<SpriteView> mSpriteViews;


    public PortBigTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers for NotificationUpdateTime messages as soon as the view is constructed, before
        // any child view has been looked up.
        NotificationMessageCenter.register(NotificationUpdateTime.class, this);
    }

    public void setViewListener(ITableActionView viewListener) {
        this.viewListener=viewListener;
    }

    /**
     * Runs once the XML children exist. It must finish before any interface method, because almost
     * all of them dereference the views found here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // appContext is read later by setIGameTableEntry when it checks whether the heads-up felt
        // message applies.
        appContext = BaseApplicationController.instance().appContext();
        mVirtualCenter = (PortBigTableVirtualCenter) findViewById(R.id.virtual_center);
        mTableCenter = (PortBigTableCenter) findViewById(R.id.imageView9);
        mRaiseBarLayout = (RaiseBarLayout) findViewById(R.id.popup_raise_bar);
        mRaiseBarLayout.setVisibility(View.INVISIBLE);
        // The seat and pot view sits inside the seats layer container, so it is found in two
        // steps.
        playerSeatsLayer = (PortBigTableSeatPotView) findViewById(R.id.ptm_table_container_seats_layer).findViewById(R.id.big_table_seat_pot_view);
        // A face-down card added hidden to the seat layer next to the reference card below. Both
        // live inside the seat layer's frame rather than in this container.
        mShowCard = new ImageView(getContext());
        mShowCard.setImageResource(R.drawable.card2_blue_floral);
        mShowCard.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mShowCard.setVisibility(INVISIBLE);
        playerSeatsLayer.addView(mShowCard);


        // The hidden reference card is added to the seat layer and stays invisible.
        mReferenceCard = new PortCommunityBackCardImageView(getContext());
        mReferenceCard.setImageResource(R.drawable.table_big_card_back_red);
        mReferenceCard.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mReferenceCard.setVisibility(INVISIBLE);
        playerSeatsLayer.addView(mReferenceCard);

        zoomInTableBackgroundView = findViewById(R.id.table_background);
        zoomOutTableBackgroundView = findViewById(R.id.table_zoom_out_background);
        tableRingView = findViewById(R.id.table_ring);
        bottomButtonsLayer = (BottomButtonsLayout) findViewById(R.id.ptm_table_container_bottom_buttons_layer);
        mRaiseBarLayout = (RaiseBarLayout) findViewById(R.id.popup_raise_bar);
        emojiDialog = (PortEmojiView) findViewById(R.id.ptm_emoji_dialog);
        infoDialogView = (PortInfoDialogView) findViewById(R.id.ptm_info_dialog);
        playerProfileDialogView = (PortPlayerProfileDialogView) findViewById(R.id.ptm_player_profile_dialog);
        // This container receives plate taps (playerPlateOnClicked) and info dialog callbacks
        // (onInfoClick and onCloseInfoDialogClick).
        playerSeatsLayer.setPlayerPlateOnclick(this);
        infoDialogView.setPortInfoClickListener(this);

        portPrizePoolView = (PortPrizePoolView) findViewById(R.id.prizepool_layout);
        seatpotFrameLayout = (FrameLayout) findViewById(R.id.ptm_table_container_seatpot_frame_layout);
        tableInfoPanel = findViewById(R.id.table_info_panel);

        bottomButtonsLayer.setListener(this);
        emojiDialog.setEmojiDialogListener(this);
        playerProfileDialogView.setDialogListener(this);

        mSpriteViews = new ArrayList<SpriteView>();
        mSpriteViews.add((SpriteView) findViewById(R.id.sprite_sheet_animations_front));
        mSpriteViews.add((SpriteView) findViewById(R.id.sprite_sheet_animations_back));
        // The seat layer gets the same sprite view list, so the seat layer and
        // playYouWonTextAnimation draw on the same two sprite sheets.
        playerSeatsLayer.setSpriteViews(mSpriteViews);
        slotAnimationText = (TextView) findViewById(R.id.slot_animation_text);
        menuOption = (ImageView) findViewById(R.id.menu_on_table);
        // The menu icon forwards to the holder listener with this table's position. setListener
        // must already have been called, or the tap throws a NullPointerException.
        menuOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTableMenuClicked(tablePosition);
            }
        });
        // The listener is never removed, so the raise bar is placed again after every global
        // layout pass and follows size changes such as a new top gap.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onFinishRenderingLayout();
            }
        });
        // The rabbit hunt layout belongs to the own seat view. This container listens to it so
        // rabbit taps become sit-in or sit-out requests.
        rabbitHuntLayout = playerSeatsLayer.getOwnSeatView().getRabbitView();
        rabbitHuntLayout.setIamBackListener(this);

        // Half a second after inflation, the cards are moved to the table centre using the
        // six-seat positions.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveCardsToVirtualCenter();
            }
        }, 500);

        // Pool and cash game entries keep their chosen felt. Any other entry gets the default
        // multiplier background, because a null key resolves to the default drawables.
        if(gameTableEntry!=null && !(gameTableEntry instanceof PoolGameTableEntry)
                && !(gameTableEntry instanceof CashGameTableEntry)){
            updateTableMultiplierImage(null,false);
        }
    }

    /**
     * Called on each global layout pass once sizes are known, so the raise bar can be placed from
     * measured positions.
     */
    private void onFinishRenderingLayout() {
        initRaiseBetValuePopupView();
    }

    public RaiseBarLayout getRaiseBatView() {
        return mRaiseBarLayout;
    }

    @Override
    public void updateRaiseBarStatus(boolean status) {
        mRaiseBarLayout.updateRaiseAutoConfirmStatus(status);
    }

    @Override
    public void updateHandHistoryData(String handHistoryData, final int currentHandNumber, final long gameSessionNumber, final long sequenceID) {

        if (handHistoryData !=null) {
            bottomButtonsLayer.replayerButton.setEnabled(true);
        }

        createWebViewObject();

        webViewFL.updateHandHistoryData(handHistoryData, currentHandNumber, gameSessionNumber, sequenceID);

    }

    @Override
    public void setSngJpPrizes(String prizePoolValue, List<String> prizes, String currency, int displayCurrentPlayerCount) {
        portPrizePoolView.setPrizePoolValue(prizePoolValue);
        infoDialogView.setSNGJPPrizePoolData(prizePoolValue, prizes, currency, displayCurrentPlayerCount);
        if (gameTableEntry!=null && gameTableEntry instanceof SngJpGameTableEntry) {
            setBackgroundTableImage(gameTableEntry.getTableBackgroundImage());
        }
    }

    @Override
    public void enableEmojiButton(boolean enabled) {
        bottomButtonsLayer.emojiButton.setEnabled(enabled);
    }

    @Override
    public void setBackgroundTableImage( String bckGroundImage) {
        updateTableMultiplierImage(bckGroundImage,false);
    }

    @Override
    public void setChangedTableBackgroundImage(GameOptions currentBackground){
        Drawable background=null,zoomOutBackground=null;
        try {
            switch (currentBackground){
                case TABLE_BCKGRND_ONE:
                    background=getResources().getDrawable(R.drawable.frame3);
                    zoomOutBackground   =getResources().getDrawable(R.drawable.frame3_zoom_out);
                    break;
                case TABLE_BCKGRND_TWO:
                    background=getResources().getDrawable(R.drawable.frame2);
                    zoomOutBackground   =getResources().getDrawable(R.drawable.frame2_zoom_out);
                    break;
                case TABLE_BCKGRND_THREE:
                    background=getResources().getDrawable(R.drawable.frame4);
                    zoomOutBackground   =getResources().getDrawable(R.drawable.frame4_zoom_out);
                    break;
                case TABLE_BCKGRND_FOUR:
                    background=getResources().getDrawable(R.drawable.frame1);
                    zoomOutBackground   =getResources().getDrawable(R.drawable.frame1_zoom_out);
                    break;
                default:
                    background=null;
                    zoomOutBackground=null;
                    break;
            }
            if(background!=null)
                zoomInTableBackgroundView.setBackground(background);
            if(zoomOutBackground!=null)
                tableRingView.setBackground(zoomOutBackground);
        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setBackgroundImage() incoming image is wrong");
        }
    }

    @Override
    public void setChangedTableZoomStyle(GameOptions currentZoom) {
        try{
            if(previousZoom==null || previousZoom!=currentZoom){
                previousZoom=currentZoom;
                switch (currentZoom){
                    case TABLE_ZOOM_IN:
                        switchToZoomInView();
                        break;
                    case TABLE_ZOOM_OUT:
                        switchToZoomOutView();
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void throwAnimationToggleChanged(boolean selectedStatus) {
        isThrowAnimEnabled=selectedStatus;
    }

    @Override
    public void rabbitToggleChanged(boolean selectedStatus) {
        isRabbitEnabled=selectedStatus;
    }

    @Override
    public void rewardSurfacingToggleChanged(boolean selectedStatus) {
        if(listener!=null) {
            isRewardSurfacingEnabled = selectedStatus;
            listener.onRewardSurfacingEnabled(selectedStatus);
        }
    }

    @Override
    public void rewardSurfacingNudgeToggleChanged(boolean selectedStatus) {
        if(listener!=null) {
            isRewardSurfacingNudgeEnabled = selectedStatus;
            listener.onRewardSurfacingNudgeEnabled(selectedStatus);
        }
    }

    @Override
    public void setFeltImage( Object image, boolean isForActivePlayer){
        if( playerSeatsLayer!=null) {
            playerSeatsLayer.setFeltImage(image, isForActivePlayer);
        }
    }

    @Override
    public void setPotText(String potText) {
        playerSeatsLayer.setPotText(potText);
    }

    @Override
    public void setRoundText(String roundText) {
        playerSeatsLayer.setRoundText(roundText);
        if( mRaiseBarLayout!=null) {
            mRaiseBarLayout.setPotValue(roundText);
        }
    }

    @Override
    public void setCommunityCards( Card[] cards, byte type, boolean animate, Card[] oldCards) {
        if (communityCards == null) {
            if(cards==null||cards.length==0) {
                return;
            }
            communityCards = ((PokerCardLayout)playerSeatsLayer.getCommunityCardsContainer());
            // The current deck colour mode is applied once at creation; setCardsForDeckMode keeps
            // it in step afterwards.
            communityCards.setFourColorDeck(fourColorDeck);
        }
        startCardsAnimation(cards, type, animate, oldCards);
    }

    @Override
    public void setHighlightWinCards(Card[] bestCards) {
        if (communityCards != null && bestCards != null) {
            communityCards.setHighlightWinCards(bestCards);
        }
    }

    @Override
    public void showRabbit(int seat, long hand) {
        playerSeatsLayer.showRabbit(seat, hand);
    }

    @Override
    public void broadcastShowRabbit(int seat, long hand) {
        if( isRabbitEnabled){
            playerSeatsLayer.broadcastShowRabbit(seat, hand);
        }
    }

    /**
     * Uses the seating positions of a six-seat layout regardless of the actual table size.
     */
    private void moveCardsToVirtualCenter(){
        playerSeatsLayer.chipAnimationLayer.moveCardsToCenter(PortTableRotation.getSeatingPositions(6));
    }

    /**
     * Ends by passing the cards, animation flag, previous board and seat count (seatData.length)
     * to the community card layout, so setSeatData must have run before the first board.
     */
    private void startCardsAnimation( Card[] cards, byte type, boolean animate, Card[] oldCards) {
        View v;

        if(cards!=null&&cards.length>3){
            v= communityCards.findViewById(communityCards.imageReference[cards.length-2]);
        }else {
            v =  playerSeatsLayer.findViewById(R.id.imageView9);
        }
        Rect viewRect = new Rect();
        v.getDrawingRect(viewRect);

        offsetDescendantRectToMyCoords(v, viewRect);

        int incr=cards !=null && cards.length>3?v.getMeasuredWidth()*(cards.length-1):0;

        int[] startPos = new int[] {viewRect.left+incr+ mReferenceCard.getWidth()/2, viewRect.top + v.getHeight() / 2 - mReferenceCard.getHeight()/2};
        int[] centerPos = playerSeatsLayer.getAbsolutePositionToAnimate(mVirtualCenter, mReferenceCard.getWidth()/2, mReferenceCard.getHeight()/2);

        ((PokerCardLayout)communityCards).showCards(cards, type, animate, oldCards, seatData.length);
    }

    @Override
    public void onRabbitClick(int seat) {
        listener.onSitInOutClicked(seat,tablePosition);
    }

    @Override
    public void setHandStrength(HandStrength hs) {
        if(hs != null) {
            playerSeatsLayer.getHandEvaluationTextView().setText(hs.twoLinesValue().toUpperCase());
            playerSeatsLayer.getHandEvaluationTextView().setVisibility(VISIBLE);
        } else {
            playerSeatsLayer.getHandEvaluationTextView().setVisibility(INVISIBLE);
        }
    }

    @Override
    public void hideTableForAnimationLayer(boolean hasStationLayerView) {
        playerSeatsLayer.setVisibility(
                hasStationLayerView? View.INVISIBLE : View.VISIBLE);
        portPrizePoolView.setVisibility(
                hasStationLayerView? View.INVISIBLE:View.VISIBLE);
    }

    @Override
    public IPlayerPlateViewState getOwnSeatViewHolder() {
        if (ownPlayerSeatHolder ==null) {
            PortOwnPlayerPlateView ownPlayerPlateView=playerSeatsLayer.getOwnSeatView();
            ownPlayerSeatHolder = new PlayerPlateViewState<>(ownPlayerPlateView);
            ownPlayerSeatHolder.setFourColorDeck(fourColorDeck);
            ownPlayerPlateView.setViewListener(viewListener);

        }
        return  ownPlayerSeatHolder;
    }


    @Override
    public  IPlayerPlateViewState getPlayerSeatViewHolder( int plate, boolean ofPortrait) {

        if (playerSeatHolders[plate] == null) {
            PortPlayerPlateView portPlayerPlate=playerSeatsLayer.getPlayerSeatView(plate,ofPortrait);
            portPlayerPlate.setFourColorDeck(fourColorDeck);
            playerSeatHolders[plate]=new PlayerPlateViewState<>(portPlayerPlate);
        }
        return playerSeatHolders[plate];
    }

    @Override
    public  BigTableInfoOnTableLayerState.IInfoOnTableView getInfoOnTableLayerView() {
        if( infoOnTableProposalLayerView==null) {

            infoOnTableProposalLayerView = (BigTableInfoOnTableLayerView) ((ViewStub) findViewById(R.id.stub_table_container_info_on_table)).inflate();
        }
        return infoOnTableProposalLayerView;
    }

    @Override
    public  IBigTableSngJpAnimationLayerView getSngJpAnimationLayerView() {
        if( spinsAnimationLayerView==null) {
            spinsAnimationLayerView = (PortBigTableSpinsAnimationLayerView) ((ViewStub) findViewById(R.id.ptm_stub_table_container_spins_animation_layer)).inflate();
        }
        if(spinsAnimationLayerView!=null){
            spinsAnimationLayerView.isTIleViewSelected(isTIleViewSelected);
        }
        return spinsAnimationLayerView;
    }

    @Override
    public void animateDealerChange(int dealerSeat, int SBSeat, int BBSeat) {
        playerSeatsLayer.chipAnimationLayer.moveDealerButton(dealerSeat,SBSeat,BBSeat);
    }

    @Override
    public void animateChipsToPot(PokerLong[] chips, int stage) {
        playerSeatsLayer.chipAnimationLayer.moveChipsToPot(chips,stage);
    }

    @Override
    public void animateChipsFromPot(PokerLong[] myWin, int stage, boolean isPlayerWonChip) {
        playerSeatsLayer.chipAnimationLayer.moveChipsFromPot(myWin,stage);
        if (isPlayerWonChip) {
            playYouWonAnimation(myWin);
        }
    }

    /**
     * A non-null entry marks a winning seat view. For example, entries at 1 and 5 animate plate 1
     * and the own plate, and because index 5 won, the "you win" text also starts unless it is
     * already running.
     */
    private void playYouWonAnimation(PokerLong[] chips) {
        for (int i =0; i < chips.length; i++) {
            if(chips[i]!=null) {
                PortPlayerPlateView portPlayerPlateView=null;
                if (i != 5) {
                    portPlayerPlateView = playerSeatsLayer.playerSeatViews[i];
                } else {
                    portPlayerPlateView = playerSeatsLayer.ownPlayerPlateView;
                }
                if (portPlayerPlateView != null) {
                    portPlayerPlateView.playYouWonAnimation();
                }

                if (i == 5 && !mIsYouWonTextAnimationIsInProgress) {
                    playYouWonTextAnimation(findViewById(R.id.ptm_plate_ref_for_win_anim));
                }
            }
        }
    }

    /**
     * Resets the in-progress flag when the text sprite finishes, so the next win can show the text
     * again.
     */
    private AnimCallBack onCompleteYouWonTextAnimation = new AnimCallBack() {
        @Override
        public void call() {
            mIsYouWonTextAnimationIsInProgress = false;
        }
    };

    /**
     * The text plays in place on the back sprite sheet, anchored to the given reference view, with
     * this callback on completion.
     */
    private void playYouWonTextAnimation(View portPlayerPlate) {
        mIsYouWonTextAnimationIsInProgress = true;
        playerSeatsLayer.playInPlaceSpriteAnimations(mSpriteViews.get(1), portPlayerPlate, "other/you_win/text/youwin", false, onCompleteYouWonTextAnimation, 80);
    }

    @Override
    public void animatePocketCards(final List<Integer> players ) {
        StringBuilder sBuilder =new StringBuilder();
        for (Integer player:players) {
            if (player!=null) {
                if (sBuilder.length() != 0) {
                    sBuilder.append(",");
                }
                sBuilder.append(player);
            }
        }

        playerSeatsLayer.chipAnimationLayer.animatePocketCards(
                players,2f,150);
    }

    @Override
    public void animateFoldCards(int player){
        playerSeatsLayer.chipAnimationLayer.animateExhibitCards(
                player,2f,300);
    }


    @Override
    public void pocketCardAlpha(float f) {
        if (playerSeatsLayer!=null && playerSeatsLayer.ownPlayerPlateView!=null) {
            playerSeatsLayer.ownPlayerPlateView.pocketCardAlpha(f);
        }
    }

    /**
     * The flag is stored for holders and boards created later, then applied to every holder and
     * board that already exists.
     */
    @Override
    public void setCardsForDeckMode( boolean isFourColorDeck) {
        fourColorDeck = isFourColorDeck;

        for (IPlayerPlateViewState plate : playerSeatHolders) {
            if (plate != null) {
                plate.setFourColorDeck(fourColorDeck);
            }
        }
        if (ownPlayerSeatHolder !=null) {
            ownPlayerSeatHolder.setFourColorDeck(fourColorDeck);
        }
        if (communityCards != null) {
            communityCards.setFourColorDeck(fourColorDeck);
        }
    }

    @Override
    public void setCardBackUserSelected(GameOptions gameOptions) {
        for (IPlayerPlateViewState plate : playerSeatHolders) {
            if (plate != null) {
                plate.changeCardStyle(gameOptions);
            }
        }
        if (communityCards != null) {
            communityCards.changeCardStyle(gameOptions);
        }
        if (playerSeatsLayer != null) {
            playerSeatsLayer.changeCardStyle(gameOptions);
        }
    }

    @Override
    public void setCardFrontUserSelected(GameOptions gameOptions) {

        for (IPlayerPlateViewState plate : playerSeatHolders) {
            if (plate != null) {
                plate.changeCardStyle(gameOptions);
            }
        }
        if(ownPlayerSeatHolder != null){
            ownPlayerSeatHolder.changeCardStyle(gameOptions);
        }
        if (communityCards != null) {
            communityCards.changeCardStyle(gameOptions);
        }
        if (playerSeatsLayer != null) {
            playerSeatsLayer.changeCardStyle(gameOptions);
        }
    }

    @Override
    public void setTableIdentifier(String identifier) {
        if(gameTableEntry !=null && (gameTableEntry.getGameMode()== AppConsts.GameMode.FF
                || gameTableEntry.getGameMode()== AppConsts.GameMode.CASH_GAME)) {
            playerSeatsLayer.getGameIdentifierTextView().setPortGameNameAndBuyIN(identifier);
            playerSeatsLayer.getGameIdentifierTextView().setVisibility(StringUtils.isNullOrEmpty(identifier)?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void showSngjpRegisterMessage(boolean show) {
        if(playerSeatsLayer.getSpinsRegisteredMessage()!=null){
            playerSeatsLayer.getSpinsRegisteredMessage().setText(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_you_registered));
            playerSeatsLayer.getSpinsRegisteredMessage().setVisibility(show?View.VISIBLE:View.GONE);
            if(iUnRegisterTextView!=null && !show){
                iUnRegisterTextView.dismiss();
            }
        }
    }

    @Override
    public void showPortraitSpinsMessage(boolean show) {
        slotAnimationText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_here_we_go_text));
        slotAnimationText.setVisibility(show? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideReadyMessage() {
        slotAnimationText.setVisibility(View.GONE);
    }

    @Override
    public void portBigTableSpinsAnimationCompleted() {
        bottomButtonsLayer.setVisibility(VISIBLE);
    }

    @Override
    public void showFeltImage(boolean show) {
        if( playerSeatsLayer!=null) {
            playerSeatsLayer.showFeltImage(show);
        }
    }

    @Override
    public void animationCompleted() {
        slotAnimationText.setVisibility(View.GONE);
    }

    @Override
    public void onInfoClick() {
        infoDialogView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmojiClick() {
        // The emoji dialog is reset every time it opens, so the previous selection is not carried
        // over.
        emojiDialog.setVisibility(View.VISIBLE);
        emojiDialog.reset();
    }

    @Override
    public void onReplayerClick() {
        createWebViewObject();
        webViewFL.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the web view stub on first use, keeps it invisible until the replayer is opened,
     * and gives it the current top gap. Later gap changes reach it through setPaddingTopValue.
     */
    private void createWebViewObject() {
        if (webViewFL == null) {
            webViewFL = (PortGeneralWebView) ((ViewStub) findViewById(R.id.webView_FL)).inflate();
            webViewFL.setVisibility(View.INVISIBLE);
            setMarginTopForView(webViewFL, gapForMiniTable);
        }
    }

    @Override
    public void onTileClick() {
        listener.onTIleClicked(tablePosition);
    }

    @Override
    public void onCloseInfoDialogClick() {
        infoDialogView.setVisibility(View.GONE);
    }

    @Override
    public void onEmojiSelected(int emojiId) {
        emojiDialog.setVisibility(View.GONE);
    }

    @Override
    public void dismissEmojiDialog() {
        emojiDialog.setVisibility(View.GONE);
    }

    @Override
    public void onClosePlayerProfileDialogClick() {
        playerProfileDialogView.setVisibility(View.GONE);
    }

    @Override
    public void onThrowAnimationSelected(int emojiId, int toSeat) {
        playerProfileDialogView.setVisibility(View.GONE);
        if(mSmileyEmojiHelper !=null) {
            mSmileyEmojiHelper.sendThrowAnimation(emojiId,mTableRotator.getSeatByPlaceholder(toSeat));
        }
    }

    @Override
    public void onLeaveClick() {
        listener.onLeaveTableClicked(tablePosition);
        playerProfileDialogView.setVisibility(View.GONE);
    }

    @Override
    public void onRebuyClick() {
        listener.onRebuyTableClicked(tablePosition);
        playerProfileDialogView.setVisibility(View.GONE);
    }

    @Override
    public void onSitOutClick(int seat) {
        listener.onSitInOutClicked(seat,tablePosition);
        playerProfileDialogView.setVisibility(View.GONE);
    }

    @Override
    public void showEmojiOnPlayer(int emoji,int player) {
        playerSeatsLayer.showEmojiOnPlayer(emoji,player);
    }

    @Override
    public void showThrowAnimation(final int emoji,final int fromPost, final int toPost) {
        if(isThrowAnimEnabled) {
            PortPlayerPlateView toView = null;
            if (toPost != 5) {
                toView = playerSeatsLayer.playerSeatViews[toPost];
            } else {
                toView = playerSeatsLayer.ownPlayerPlateView;
            }
            if (toView.getVisibility() != View.VISIBLE) {
                return;
            }

            final ThrowAnimation tAnim = ThrowAnimation.getFromId(emoji);

            final boolean isArmorSelected=playerSeatsLayer.ownPlayerPlateView.isOptionsPanelVisible();

            // the own plate uses an alternate anchor while its options panel is shown
            final View toRefView = (toPost != 5 ? toView.findViewById(R.id.ptm_plate_ref_for_center) : toView.findViewById(isArmorSelected? R.id.ptm_plate_ref_for_center_alt : R.id.ptm_plate_ref_for_center));

            PortPlayerPlateView fromView = null;
            if (fromPost != 5) {
                fromView = playerSeatsLayer.playerSeatViews[fromPost];
            } else {
                fromView = playerSeatsLayer.ownPlayerPlateView;
            }

            final PortPlayerPlateView portPlayerPlateView = fromView;
            // Both anchors are turned into points in this container's coordinates before the image
            // is placed in the seat and pot frame.
            final View fromCenter = portPlayerPlateView.findViewById(R.id.ptm_plate_ref_for_center);
            final ImageView imageView = new ImageView(getContext());

            imageView.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            seatpotFrameLayout.addView(imageView, params);

            final Point p1 = getCenterFor(fromCenter);
            final Point p2 = getCenterFor(toRefView);

            try {

                // Only the first frame of the throw sprite sequence is loaded. If the asset can't
                // be read, the error is printed and the image flies without a bitmap.
                InputStream ims = getContext().getAssets().open("sequences/" + tAnim.sprite + "0001.png");
                Bitmap backgroundBitmap = BitmapFactory.decodeStream(ims);
                ims.close();
                if (backgroundBitmap != null) {
                    imageView.setImageBitmap(backgroundBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Posted so the image has been measured. Half its size is subtracted to centre it on
            // the anchors; for example, an anchor at (300, 500) and a 40 by 40 image give a
            // top-left of (280, 480).
            imageView.post(new Runnable() {
                @Override
                public void run() {

                    final int halfWidth = imageView.getWidth() / 2;
                    final int halfHeight = imageView.getHeight() / 2;
                    p1.set(p1.x - halfWidth, p1.y - halfHeight);
                    p2.set(p2.x - halfWidth, p2.y - halfHeight);
                    imageView.setVisibility(View.VISIBLE);
                    // The seat layer's own throw effect on the target starts in the same frame as
                    // the flight.
                    playerSeatsLayer.showThrowAnimation(emoji,toPost,isArmorSelected);
                    startThrowAnimation(imageView, p1, p2, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The temporary image is hidden and removed once the flight ends, so
                            // repeated throws don't leave views behind.
                            imageView.setVisibility(View.GONE);
                            seatpotFrameLayout.removeView(imageView);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public void EmojiHelper(SmileyEmojiHelper emojiHelper) {
        this.mSmileyEmojiHelper = emojiHelper;
        playerSeatsLayer.emojiHelper(emojiHelper);
        emojiDialog.emojiHelper(emojiHelper);
    }

    @Override
    public void playerPlateOnClicked(int positionIndex) {
        SeatData seat = seatData[mTableRotator.getSeatByPlaceholder(positionIndex)];

        if (seat!=null && seat.playerId!=null) {
            boolean isRabbitClick=(isThrowAnimEnabled?false:true) || (iAmBackView!=null && iAmBackView.getVisibility()==VISIBLE?true:false);
            playerProfileDialogView.setPlayerPlateInfo(positionIndex, seatData[mTableRotator.getSeatByPlaceholder(positionIndex)],isRabbitClick);
            if(gameTableEntry!=null) {
                playerProfileDialogView.setGameMode(gameTableEntry.getGameMode());
            }
            playerProfileDialogView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateActiveProposal( BaseTableInfoProposal activeProposal) {
        if(listener!=null){
            playerProfileDialogView.setSitInfoStatus(activeProposal);
            rabbitHuntLayout.setSitInfoStatus(activeProposal);
        }
    }

    @Override
    public void startOfHand() {
        playerProfileDialogView.setGameInProgress(true);

    }

    @Override
    public void endOfHand() {
        playerProfileDialogView.setGameInProgress(false);
        resetPlatesOnTable();
    }

    @Override
    public void resetPlatesOnTable() {
        playerSeatsLayer.chipAnimationLayer.resetCardsPosition();
        for (PortPlayerPlateView plate : playerSeatsLayer.playerSeatViews) {
            if (plate != null) {
                plate.resetPlayerPlate();
            }
        }
        playerSeatsLayer.ownPlayerPlateView.resetPlayerPlate();
    }

    @Override
    public void refreshPlayerPlates() {
        for (PortPlayerPlateView plate : playerSeatsLayer.playerSeatViews) {
            if (plate != null) {
                plate.refreshPlayerPlate();
            }
        }
        playerSeatsLayer.ownPlayerPlateView.refreshPlayerPlate();
    }

    @Override
    public void setSeatData(SeatData[] seatData) {
        this.seatData=seatData;
    }

    @Override
    public void initTableRotator(int seatCount, int seatIndex) {

        mTableRotator = PortTableRotation.RotationForPlayer(seatCount, seatIndex);
    }

    @Override
    public ITableRotation getTableRotater() {
        return mTableRotator;
    }

    /**
     * Aligns the bottom of the raise bar's inner layout with the bottom of the own avatar, raised
     * by the top gap. For example, an avatar bottom at 1200 with an inner height of 300 and a gap
     * of 100 gives y = 800.
     */
    private void initRaiseBetValuePopupView(){
        if(playerSeatsLayer.ownPlayerPlateView!=null) {

            View innerRef = (View) (playerSeatsLayer.ownPlayerPlateView.findViewById(R.id.player_avatar_img));
            Rect innerRect = new Rect();
            innerRef.getDrawingRect(innerRect);
            offsetDescendantRectToMyCoords(innerRef, innerRect);

            View v=(View)mRaiseBarLayout.findViewById(R.id.inner_layout);
            v.setY(innerRect.bottom - v.getHeight()-gapForMiniTable);
        }
    }

    /**
     * Splits the flight into three linear legs: to one third of the distance over 200 ms, to four
     * ninths over 200 ms, then to the end over 250 ms. Rotation runs 0 to 90, 90 to 270 and 270 to
     * 360 in step, for 650 ms in all. For a distance of 900, the legs end at 300, 400 and 900.
     */
    private void startThrowAnimation(View imageView, Point start, Point end, Animator.AnimatorListener listener) {
        TwoPointLine line = new TwoPointLine(start,end);

        AnimatorSet set=new AnimatorSet();

        Point p0 = line.getPointInBetweenAtDistance(line.getDistance()/3);
        Point p1 = line.getPointInBetweenAtDistance(line.getDistance()/3+line.getDistance()/9);

        ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "x", start.x, p0.x).setDuration(200);
        ObjectAnimator animXT = ObjectAnimator.ofFloat(imageView, "x", p0.x, p1.x).setDuration(200);
        ObjectAnimator animXV = ObjectAnimator.ofFloat(imageView, "x", p1.x, end.x).setDuration(250);

        ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "y", start.y, p0.y).setDuration(200);
        ObjectAnimator animYT = ObjectAnimator.ofFloat(imageView, "y", p0.y, p1.y).setDuration(200);
        ObjectAnimator animYV = ObjectAnimator.ofFloat(imageView, "y", p1.y, end.y).setDuration(250);

        ObjectAnimator animR = ObjectAnimator.ofFloat(imageView, "rotation", 0, 90).setDuration(200);
        ObjectAnimator animRT = ObjectAnimator.ofFloat(imageView, "rotation", 90, 270).setDuration(200);
        ObjectAnimator animRV = ObjectAnimator.ofFloat(imageView, "rotation", 270, 360).setDuration(250);

        set.play(animY).with(animX).with(animR);
        // Each leg is chained after the previous leg's x animator, so the y, x and rotation
        // animators of one leg start together.
        set.play(animYT).after(animX).with(animXT).with(animRT);
        set.play(animYV).after(animXT).with(animXV).with(animRV);

        set.setInterpolator(new LinearInterpolator());

        // The caller's listener is attached to the whole set, so its end callback runs once, after
        // the last leg.
        set.addListener(listener);
        set.start();
    }

    /**
     * Holds one board update so it can be shown with the container's seat count once a chip
     * animation completes.
     */
    private class PreCardAnimationListener implements BigTableChipsAnimation.Listener {

        private Card[] cards;
        private byte cardType;
        private Card[] oldCards;
        private boolean shouldAnimate;

        public PreCardAnimationListener( Card[] cards, byte type, boolean animate, Card[] oldCards) {
            this.cards = cards;
            this.cardType = type;
            this.oldCards = oldCards;
            this.shouldAnimate = animate;

        }

        @Override
        public void onComplete(BigTableChipsAnimation animation) {
            communityCards.showCards(cards, cardType, shouldAnimate, oldCards, seatData.length);
        }
    }

    public void setUnRegisterTextView(IPortPokerUnRegisterText unRegisterTextView) {
        this.iUnRegisterTextView = unRegisterTextView;
    }

    /**
     * Maps the view's drawing rectangle into this container's coordinates and returns its centre,
     * so points from different plates can be compared directly.
     */
    public Point getCenterFor(View o_toCenter) {
        Rect viewRect = new Rect();
        o_toCenter.getDrawingRect(viewRect);

        offsetDescendantRectToMyCoords(o_toCenter, viewRect);

        Point p2 = new Point(viewRect.centerX(),viewRect.centerY());
        return p2;
    }

    /**
     * A straight segment between two points, used to find the points where the throw flight
     * changes legs.
     */
    class TwoPointLine {
        Point p1;
        Point p2;

        public TwoPointLine(Point p1,Point p2){
            this.p1=p1;
            this.p2=p2;
        }

        /**
         * Linear interpolation by distance from p1, truncated to int. For example, from (0,0) to
         * (90,120) the length is 150, so a distance of 50 gives a scale of one third and the point
         * (30,40). When both points coincide, the scale is NaN and the cast gives (0,0).
         */
        public Point getPointInBetweenAtDistance(double distance){
            double dist = getDistance();

            double scale = distance / dist;

            double antiScale = 1.0 - scale;

            int pX = (int) ((p1.x * antiScale) + (p2.x * scale));
            int pY = (int) ((p1.y * antiScale) + (p2.y * scale));

            return new Point(pX,pY);
        }

        public double getDistance(){
            int dx = p2.x - p1.x;
            int dy = p2.y - p1.y;
            return Math.hypot(dx, dy);
        }
    }

    @Override
    public void animateTableTransition(ITableViewContainer.TransitionType transitionType) {

    }

    @Override
    public void viewDealMaking() {

    }

    @Override
    public void showSngjpLetsGoMessage(boolean show) {

    }

    @Override
    public void showSngjpPrizePoolMessage(String spinsPrizePoolChips, String prizePoolChips) {

    }

    @Override
    public void showChipLeaderView(byte sngjpLayout, int visibility, DealMakingDetailsVo chipLeaderData) {

    }

    @Override
    public void showSngjpReadyMessage(boolean b) {

    }

    @Override
    public void bountyVisibility(int visibility) {

    }

    @Override
    public void dismissChipLeaderView() {

    }

    @Override
    public void setSngJpAnimationChanges(boolean changesDetector) {

    }

    @Override
    public IBigTableProgressiveBountyLayerView getProgressiveBountyLayerView() {
        return null;
    }

    @Override
    public void backToDealMaking() {

    }

    @Override
    public void backToGamePlay() {

    }

    @Override
    public void handleNotification(NotificationMessageCenter.MessageInterface arg) {

    }

    @Override
    public void setBackgroundImage(Object image) {

    }

    @Override
    public IBigTableDiscussToDealView getDMDiscussToDealView() {
        return null;
    }

    @Override
    public IBigTableDiscussToDealView getBTDiscussToDealView() {
        return null;
    }

    @Override
    public void displayDiscussToDealOnBoardingScreen() {

    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerIndividualView() {
        return null;
    }

    @Override
    public void setShowDownPercentage(SeatData[] seatData) {

    }

    @Override
    public IDMPlayerPlateViewState getDealMakingPlayerSeatViewHolder(int plate, int seat, int result) {
        return null;
    }

    @Override
    public IDMPlayerSelectorView getDMPLayerSelectorObject() {
        return null;
    }

    @Override
    public void inVisibleDealMaking() {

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
    public void dealMakingTourneyRank(DealMakingTourneyRankVo dealMakingTourneyRankVo) {

    }

    @Override
    public void dealMakingRejected() {

    }

    @Override
    public void dealMakingAllConfirmed() {

    }

    @Override
    public void setBountyValues(int position, PokerLong bountyWon, PokerLong totalBounty) {

    }

    @Override
    public IBigTableSitHereLayerView getSitHereLayerView() {
        return null;
    }

    @Override
    public void dealMakingGameToContinue() {

    }

    @Override
    public void displayOnBoardingScreen(DealMakingDetailsVo dealMakingDetailsVo) {

    }

    @Override
    public IDMPostDealLeftToPlayView getDMPostdealLeftTOPlayView() {
        return null;
    }

    /**
     * The view must have RelativeLayout layout params or the cast throws. Left, right and bottom
     * margins are set to zero along with the new top.
     */
    private void setMarginTopForView(View view,int margin){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, margin, 0, 0); // left, top, right, bottom
        view.setLayoutParams(params);
    }

    public void setTileView(String handSelectedImage) {
        menuOption.setVisibility(View.VISIBLE);
        bottomButtonsLayer.setTIleView(true);
    }

    public void setTablePosition(int tablePosition) {
        this.tablePosition=tablePosition;
    }

    /**
     * In tile mode, the menu icon shows and the info panel loses its top gap. Otherwise the gap is
     * restored. The flag is stored for spins layers created later.
     */
    public void setMenuButton(boolean handSelected) {
        bottomButtonsLayer.setTIleView(handSelected);
        this.isTIleViewSelected=handSelected;
        if(spinsAnimationLayerView!=null){
            spinsAnimationLayerView.isTIleViewSelected(handSelected);
        }
        menuOption.setVisibility(handSelected?View.VISIBLE:View.GONE);
        if(handSelected){
            setMarginTopForView(tableInfoPanel, 0);
        }else {
            setMarginTopForView(tableInfoPanel, gapForMiniTable);
        }
    }

    /**
     * In tile mode only the info panel is reset to no gap. Otherwise the gap is applied to the
     * info panel, the prize pool, the seats layer, the pool buy view if the layout has one, and
     * the web view once it is inflated.
     */
    public void setPaddingTopValue(int gapForMiniTable) {
        this.gapForMiniTable=gapForMiniTable;
        if(isTIleViewSelected){
            setMarginTopForView(tableInfoPanel, 0);
        }else {
            setMarginTopForView(tableInfoPanel, this.gapForMiniTable);
            setMarginTopForView(portPrizePoolView,this.gapForMiniTable);
            setMarginTopForView(findViewById(R.id.ptm_table_container_seats_layer), this.gapForMiniTable);
            View poolManager = findViewById(R.id.ptm_table_container_pool_buy_view);
            if(poolManager!=null){
                setMarginTopForView(poolManager, this.gapForMiniTable);
            }
            if(webViewFL!=null) {
                setMarginTopForView(webViewFL, this.gapForMiniTable);
            }
        }
    }

    /**
     * Unknown and null keys fall back to the default pair. For example, "MultiplierC" gives
     * multiplier_c with multiplier_c_zoom_out, while an unmapped key gives mainbg with
     * frame1_zoom_out.
     */
    private void updateTableMultiplierImage(String backgroundImage, boolean sngjpMode) {
        Integer bckGroundImage,zoomedOutBG;
        if(multiplerMap==null){
            updateMultiplierImage();
        }

        bckGroundImage=multiplerMap.get(backgroundImage)==null?R.drawable.mainbg:multiplerMap.get(backgroundImage);
        zoomInTableBackgroundView.setBackground(getResources().getDrawable(bckGroundImage));

        zoomedOutBG=zoomOutMultiplerMap.get(backgroundImage)==null?R.drawable.frame1_zoom_out:zoomOutMultiplerMap.get(backgroundImage);
        tableRingView.setBackground(getResources().getDrawable(zoomedOutBG));
    }

    /**
     * Builds both lookup tables together, so a non-null multiplerMap also means
     * zoomOutMultiplerMap is ready.
     */
    private void updateMultiplierImage() {
        multiplerMap=new HashMap<String, Integer>();

        multiplerMap.put("default",R.drawable.mainbg);
        multiplerMap.put("MultiplierA",R.drawable.multiplier_a);
        multiplerMap.put("MultiplierB",R.drawable.multiplier_b);
        multiplerMap.put("MultiplierC",R.drawable.multiplier_c);
        multiplerMap.put("MultiplierD",R.drawable.multiplier_d);
        multiplerMap.put("MultiplierE",R.drawable.multiplier_e);
        multiplerMap.put("MultiplierF",R.drawable.multiplier_f);
        multiplerMap.put("MultiplierG",R.drawable.multiplier_g);
        multiplerMap.put("MultiplierH",R.drawable.multiplier_h);
        multiplerMap.put("MultiplierI",R.drawable.mainbg);
        multiplerMap.put("MultiplierJ",R.drawable.mainbg);

        zoomOutMultiplerMap=new HashMap<String, Integer>();
        zoomOutMultiplerMap.put("default",R.drawable.frame1_zoom_out);
        zoomOutMultiplerMap.put("MultiplierA",R.drawable.frame2_zoom_out);
        zoomOutMultiplerMap.put("MultiplierB",R.drawable.frame3_zoom_out);
        zoomOutMultiplerMap.put("MultiplierC",R.drawable.multiplier_c_zoom_out);
        zoomOutMultiplerMap.put("MultiplierD",R.drawable.multiplier_d_zoom_out);
        zoomOutMultiplerMap.put("MultiplierE",R.drawable.frame4_zoom_out);
        zoomOutMultiplerMap.put("MultiplierF",R.drawable.multiplier_f_zoom_out);
        zoomOutMultiplerMap.put("MultiplierG",R.drawable.multiplier_g_zoom_out);
        zoomOutMultiplerMap.put("MultiplierH",R.drawable.multiplier_h_zoom_out);
        zoomOutMultiplerMap.put("MultiplierI",R.drawable.frame1_zoom_out);
        zoomOutMultiplerMap.put("MultiplierJ",R.drawable.frame1_zoom_out);
    }

    /**
     * May run before inflation, so the dialogs are null-checked. playerSeatsLayer, however, must
     * already exist. The heads-up felt message shows only for two-seat tables when the app config
     * allows it; every other case hides it with empty text.
     */
    public void setIGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry=gameTableEntry;
        if(infoDialogView!=null){
            infoDialogView.setIGameTableEntry(gameTableEntry);
        }
        if(playerProfileDialogView!=null && gameTableEntry!=null) {
            playerProfileDialogView.setGameMode(gameTableEntry.getGameMode());
        }
        if(gameTableEntry!=null && gameTableEntry.getTableSeatCount()==2 && appContext.appConfig().isDisplayEqualHuInfoApplicable() ){
            String text= ResourcesManager.getString(RR_basepokerapp.string.equal_hands_info_body);
            playerSeatsLayer.showFeltTextMessage(true,text);
        }else {
            playerSeatsLayer.showFeltTextMessage(false,"");
        }
    }

    /**
     * After the first switch, the ring plays its zoom-in animation and is hidden when it ends. The
     * zoom-in background fades in and becomes visible while the zoom-out background is hidden.
     */
    public void switchToZoomInView() {
        if(isFirstTimeForTableAnim){
            isFirstTimeForTableAnim=false;
            tableRingView.setVisibility(View.INVISIBLE);
            zoomOutTableBackgroundView.setVisibility(View.INVISIBLE);
            zoomInTableBackgroundView.setVisibility(View.VISIBLE);
        }else {
            final Animation tableRingAnim=AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_in_anim);
            tableRingAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tableRingView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            final Animation zoomInBgFadeIn=AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_out_bg_fade_in_anim);
            zoomInBgFadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    zoomInTableBackgroundView.setVisibility(View.VISIBLE);
                    zoomOutTableBackgroundView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            zoomInTableBackgroundView.startAnimation(zoomInBgFadeIn);
            tableRingView.startAnimation(tableRingAnim);
        }
    }

    /**
     * After the first switch, the zoom-out background appears as the ring animation starts and the
     * ring is shown when it ends. The zoom-in background fades out and is hidden at the end of its
     * fade.
     */
    public void switchToZoomOutView() {
        if(isFirstTimeForTableAnim){
            isFirstTimeForTableAnim=false;
            zoomInTableBackgroundView.setVisibility(View.INVISIBLE);
            zoomOutTableBackgroundView.setVisibility(View.VISIBLE);
            tableRingView.setVisibility(android.view.View.VISIBLE);
        }else {
            final Animation zoomOutAnim=AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_out_anim);
            zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    zoomOutTableBackgroundView.setVisibility(android.view.View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tableRingView.setVisibility(android.view.View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            final Animation zoomInBgFadeOut=AnimationUtils.loadAnimation(getContext(), R.anim.table_zoom_out_bg_fade_out_anim);
            zoomInBgFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    zoomInTableBackgroundView.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            zoomInTableBackgroundView.startAnimation(zoomInBgFadeOut);
            tableRingView.startAnimation(zoomOutAnim);
        }
    }
}
