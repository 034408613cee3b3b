/*
 * Portrait poker table view that creates seat plates, the pot, community cards and other overlays
 * from ViewStubs on first request, then places sprite animations over the seats. Seat index 5
 * always resolves to the own player's plate, and every other index resolves through the opponent
 * arrays. Each time a seat is inflated, its bet view, dealer button and back card are registered
 * with the chip animation layer, so onFinishInflate must have run first. The sprite helpers need
 * setSpriteViews to have been called: layer 0 plays emoji and throw sequences, and layer 1 plays
 * the rabbit. Plate clicks go through onClick to the IPlayerPlateOnclick callback.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.anim.DeviceDensityUtils;
import com.zenrino.poker.table.ui.bigtable.anim.PortBigTableChipsAnimationLayerView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.view.emoji.model.EmojiEnum;
import com.zenrino.poker.table.ui.view.emoji.model.TextEmojiEnum;
import com.zenrino.poker.table.ui.view.infoontable.PortInfoOnTableView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateBetViewContainer;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateDealerButtonView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.portrait.PortTimeBankLayout;
import com.zenrino.poker.table.ui.view.playanothertable.PortPlayAnotherTableViewContainer;
import com.zenrino.poker.table.ui.view.player_profile.ThrowAnimation;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.TimerUtils;
import com.lib.sprite.DisplayObject;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.models.FrameDimens;
import com.lib.sprite.ui.SpriteView;
import com.lib.sprite.util.DimenUtils;

import java.util.List;

public class PortBigTableSeatPotView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Milliseconds a text chat bubble stays visible before showChat hides it.
     */
    private final int EMOJi_TIMEOUT = 2000;
    protected PortBigTableChipsAnimationLayerView chipAnimationLayer;
    protected PokerCardLayout communityCardsContainer;
    protected ImageView tableFeltImageView;
    protected TextView tableFeltMessageTextView;
    protected PortBigTableVirtualCenter virtualCenter;
    protected PortBigTableCenter tableCenter;
    protected PortBigTablePotViewContainer potViewContainer;
    /**
     * Opponent plates indexed by seat number and filled by getPlayerSeatView. The animation and
     * click helpers use ownPlayerPlateView instead of this array when the index is 5.
     */
    protected PortPlayerPlateView[] playerSeatViews = new PortPlayerPlateView[10];
    protected PortOwnPlayerPlateView ownPlayerPlateView;
    protected PortPlayAnotherTableViewContainer playAnotherTableViewContainer;
    protected PortBigTableRoundPotViewContainer potViewRoundContainer;
    IPlayerPlateOnclick onclick;
    private AutoResizeTextView handEvaluation;
    private PortInfoOnTableView gameIdentifier;
    private SmileyEmojiHelper emojiHelper;
    private AutoResizeTextView spinsRegisterUserMessage;
    IPortPokerUnRegisterText iUnRegisterTextView;
    private View ptm_table_seat0_anchor;
    /**
     * Shared sprite layers: index 0 plays emoji and throw sequences, and index 1 plays the rabbit
     * frame animation. Set this before seats are inflated, because inflation passes the reference
     * held at that moment to each plate.
     */
    private List<SpriteView> mSpriteViews;

    /**
     * Chat bubble ids indexed by seat. showChat skips the index 5 entry and uses the own plate's
     * holder instead.
     */
    private int[] portChatHolder = new int[]{
            R.id.ptm_chat_holder_0, R.id.ptm_chat_holder_1, R.id.ptm_chat_holder_2,
            R.id.ptm_chat_holder_3, R.id.ptm_chat_holder_4, R.id.ptm_chat_holder_5,
            R.id.ptm_chat_holder_6, R.id.ptm_chat_holder_7, R.id.ptm_chat_holder_8,
    };

    /**
     * ViewStub ids that inflate into opponent plates, indexed by seat number.
     */
    private int[] portSeatStubIds = new int[]{
            R.id.ptm_table_opponent_plate_0, R.id.ptm_table_opponent_plate_1, R.id.ptm_table_opponent_plate_2,
            R.id.ptm_table_opponent_plate_3, R.id.ptm_table_opponent_plate_4, R.id.ptm_table_opponent_plate_5,
            R.id.ptm_table_opponent_plate_6, R.id.ptm_table_opponent_plate_7, R.id.ptm_table_opponent_plate_8,
    };

    /**
     * Placeholder views that are made visible just before the matching seat stub is inflated.
     */
    private int[] playerPlatePlaceHolders = new int[]{
            R.id.ptm_player_plate_0, R.id.ptm_player_plate_1, R.id.ptm_player_plate_2,
            R.id.ptm_player_plate_3, R.id.ptm_player_plate_4, R.id.ptm_player_plate_5,
            R.id.ptm_player_plate_6, R.id.ptm_player_plate_7, R.id.ptm_player_plate_8,
    };

    /**
     * Bet icon ids per seat. The index 5 entry is the unsuffixed id, which getOwnSeatView also
     * uses for the own bet view.
     */
    private int[] seatBetImageViewIds = new int[] {
            R.id.ptm_table_bet_icon_0, R.id.ptm_table_bet_icon_1, R.id.ptm_table_bet_icon_2,
            R.id.ptm_table_bet_icon_3, R.id.ptm_table_bet_icon_4, R.id.ptm_table_bet_icon,
            R.id.ptm_table_bet_icon_6, R.id.ptm_table_bet_icon_7, R.id.ptm_table_bet_icon_8,
    };

    private int[] seatBetTextViewIds = new int[] {
            R.id.ptm_table_bet_value_0, R.id.ptm_table_bet_value_1, R.id.ptm_table_bet_value_2,
            R.id.ptm_table_bet_value_3, R.id.ptm_table_bet_value_4, R.id.ptm_table_bet_value,
            R.id.ptm_table_bet_value_6, R.id.ptm_table_bet_value_7, R.id.ptm_table_bet_value_8,
    };

    /**
     * Dealer button ids per seat, following the same index pattern as the bet arrays.
     */
    private int[] seatDealerViewIds = new int[] {
            R.id.ptm_table_dealer_btn_0, R.id.ptm_table_dealer_btn_1, R.id.ptm_table_dealer_btn_2,
            R.id.ptm_table_dealer_btn_3, R.id.ptm_table_dealer_btn_4, R.id.ptm_table_dealer_btn,
            R.id.ptm_table_dealer_btn_6, R.id.ptm_table_dealer_btn_7, R.id.ptm_table_dealer_btn_8,
    };

    public PortBigTableSeatPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ptm_table_seat0_anchor = findViewById(R.id.ptm_player_plate_0);
        // This lookup must succeed, because setRoundText, the seat getters and changeCardStyle all
        // use the chip layer without a null check.
        chipAnimationLayer = (PortBigTableChipsAnimationLayerView) findViewById(R.id.ptm_table_chip_animation_layer);
        tableFeltImageView = (ImageView) findViewById(R.id.logo_iv);
        tableFeltMessageTextView = (TextView) findViewById(R.id.table_felt_text_message);
    }

    public void setPlayerPlateOnclick(IPlayerPlateOnclick onclick) {
        this.onclick = onclick;
    }

    interface IPlayerPlateOnclick {
        void playerPlateOnClicked(int seatIndex);
    }

    /**
     * Maps the view's drawing rect into this layout's coordinates and returns its center. The view
     * must be a descendant of this layout, otherwise offsetDescendantRectToMyCoords throws
     * IllegalArgumentException.
     */
    public Point getCenterFor(View view) {
        Rect anchor = new Rect();
        view.getDrawingRect(anchor);
        offsetDescendantRectToMyCoords(view, anchor);
        return new Point(anchor.centerX(), anchor.centerY());
    }

    /**
     * Gives the top-left point that centers an object over the anchor, with the summands being
     * half the object's size. For example, anchor left 100, width 80 and summandX 20 give posX =
     * 100 + 40 - 20 = 120. Halves are computed with integer division.
     */
    public int[] getAbsolutePositionToAnimate(View anchorToCenterOn, int summandXtoCenter, int summandYtoCenter) {
        Rect anchor = new Rect();
        anchorToCenterOn.getDrawingRect(anchor);
        offsetDescendantRectToMyCoords(anchorToCenterOn, anchor);

        int posX = (int) (anchor.left + anchorToCenterOn.getWidth() / 2 - summandXtoCenter);
        int posY = (int) (anchor.top + anchorToCenterOn.getHeight() / 2 - summandYtoCenter);
        return new int[]{posX, posY};
    }

    /**
     * Centers consumerObjectView on the plate's show-cards reference view. Seat 5 uses the own
     * plate, and that plate must already be inflated.
     */
    public int[] getAbsolutePositionForPlate(ImageView consumerObjectView, int seat) {
        View anchorToCenterOn = seat != 5 ? playerSeatViews[seat] : ownPlayerPlateView;

        int anchorViewId = R.id.ptm_plate_ref_for_show_cards;
        anchorToCenterOn = anchorToCenterOn.findViewById(anchorViewId);

        int[] result = getAbsolutePositionToAnimate(anchorToCenterOn, consumerObjectView.getWidth() / 2, consumerObjectView.getHeight() / 2);
        return result;
    }


    /**
     * Wraps the pot text view on the first call; later calls reuse the same container.
     */
    public void setPotText(String text) {
        if (potViewRoundContainer == null) {
            TextView potTextRoundTv = (TextView) findViewById(R.id.table_pot_text_value);
            potViewRoundContainer = new PortBigTableRoundPotViewContainer(potTextRoundTv);
        }
        potViewRoundContainer.setText(text);
    }

    /**
     * Builds the pot container, the table center and the virtual center once each, handing each
     * one this layout as its root.
     */
    public void setRoundText(String text) {
        if (potViewContainer == null) {
            TextView potTextTitleTv = (TextView) findViewById(R.id.table_pot_text_title);
            TextView potTextValueTv = (TextView) findViewById(R.id.ptm_round_table_pot_value);
            LinearLayout potBackground = (LinearLayout) findViewById(R.id.table_pot_ll);

            potViewContainer = new PortBigTablePotViewContainer(potTextTitleTv, potTextValueTv, potBackground);
            potViewContainer.setRootView(this);
        }

        if (tableCenter == null) {
            tableCenter = (PortBigTableCenter) findViewById(R.id.imageView9);
            tableCenter.setRootView(this);
        }

        if (virtualCenter == null) {
            virtualCenter = (PortBigTableVirtualCenter) findViewById(R.id.virtual_center);
            virtualCenter.setRootView(this);
        }

        // These registrations run on every call, not only when the parts are created, so the chip
        // layer receives the same instances again with each text update.
        chipAnimationLayer.registerMainPot(potViewContainer);
        chipAnimationLayer.registerForVirtualCenter(virtualCenter);
        chipAnimationLayer.registerForTableCenter(tableCenter);

        potViewContainer.setText(text);
    }
    /**
     * A ViewStub can be inflated only once, because it leaves its parent afterwards and a second
     * inflate throws IllegalStateException. Caching the result lets repeated calls return the same
     * layout.
     */
    public PokerCardLayout getCommunityCardsContainer() {

        if (communityCardsContainer == null) {
            ViewStub stubCommunityCards = (ViewStub) findViewById(R.id.ptm_stub_table_community_cards);
            communityCardsContainer = (PokerCardLayout) stubCommunityCards.inflate();
        }

        return communityCardsContainer;
    }

    public PortPlayAnotherTableViewContainer getKothContainer() {
        if (playAnotherTableViewContainer == null) {
            ViewStub viewStubForKoth = (ViewStub) findViewById(R.id.ptm_koth_view);
            playAnotherTableViewContainer = (PortPlayAnotherTableViewContainer) viewStubForKoth.inflate();
        }

        return playAnotherTableViewContainer;
    }

    public PortOwnPlayerPlateView getOwnSeatView() {
        return getOwnSeatView(true);
    }

    /**
     * With lazyLoad false, this returns null until the plate has been inflated. The first
     * inflation builds the bet view from the unsuffixed bet ids, asks for the back card with
     * showBackCard false, and registers all of them with the chip layer.
     */
    public PortOwnPlayerPlateView getOwnSeatView(boolean lazyLoad) {
        if (ownPlayerPlateView == null && lazyLoad) {

            ViewStub stub = (ViewStub)findViewById(R.id.ptm_table_own_player_plate_id);

            ownPlayerPlateView = (PortOwnPlayerPlateView) stub.inflate();
            ownPlayerPlateView.setSpriteViews(mSpriteViews);
            PortPlayerPlateBetViewContainer ownBetView = new PortPlayerPlateBetViewContainer((ImageView) findViewById(R.id.ptm_table_bet_icon), (AutoResizeTextView) findViewById(R.id.ptm_table_bet_value));
            ownBetView.setRootView(this);
            ownPlayerPlateView.attachBetView(ownBetView);

            PlayerPlateOpponentBackCardView backCardView = ownPlayerPlateView.getBackCardView(false);
            backCardView.setRootView(this);

            chipAnimationLayer.registerOwnSeatViewHolder(ownPlayerPlateView.getBetValueView(), ownPlayerPlateView.getDealerButtonView(), backCardView);
        }
        if (ownPlayerPlateView != null) {
            // The listener is attached on every call, including non-lazy calls that return an
            // existing plate.
            ownPlayerPlateView.plateImageView.setOnClickListener(this);
        }
        return ownPlayerPlateView;
    }

    public PortPlayerPlateView getPlayerSeatView(int seatNumber, boolean showBackCard) {
        return getPlayerSeatView(seatNumber, true, showBackCard);
    }

    /**
     * With lazyLoad false, this returns null for a seat that has not been inflated yet. seatNumber
     * must fall within the nine entries of the id arrays.
     */
    public PortPlayerPlateView getPlayerSeatView(int seatNumber, boolean lazyLoad, boolean showBackCard) {

        if (playerSeatViews[seatNumber] == null && lazyLoad) {
            ViewStub stub = (ViewStub) findViewById(portSeatStubIds[seatNumber]);
            // The placeholder is shown before the stub is inflated, so the plate appears inside a
            // visible slot.
            findViewById(playerPlatePlaceHolders[seatNumber]).setVisibility(View.VISIBLE);
            playerSeatViews[seatNumber] = (PortPlayerPlateView) stub.inflate();
            playerSeatViews[seatNumber].setSpriteViews(mSpriteViews);

            PortPlayerPlateBetViewContainer tempPlate = new PortPlayerPlateBetViewContainer(
                    (ImageView) findViewById(seatBetImageViewIds[seatNumber]),
                    (AutoResizeTextView) findViewById(seatBetTextViewIds[seatNumber]));

            tempPlate.setRootView(this);
            PortPlayerPlateDealerButtonView dealerView = (PortPlayerPlateDealerButtonView) findViewById(seatDealerViewIds[seatNumber]);
            dealerView.setRootView(this);

            playerSeatViews[seatNumber].attachBetView(tempPlate);
            // showBackCard only matters on the first inflation; later calls skip this block and
            // ignore it.
            PlayerPlateOpponentBackCardView backCardView = playerSeatViews[seatNumber].getBackCardView(showBackCard);
            backCardView.setRootView(this);
            playerSeatViews[seatNumber].attachDealerView(dealerView);
            // Registers this seat's bet, dealer button and back card with the chip layer, so chip
            // animations can target them by seat number.
            chipAnimationLayer.registerSeatViewHolder(seatNumber, tempPlate, playerSeatViews[seatNumber].getDealerButtonView(), backCardView);
        }
        if (playerSeatViews[seatNumber] != null) {
            // The listener goes on the whole plate, so onClick identifies the seat by matching the
            // plate's id.
            playerSeatViews[seatNumber].setOnClickListener(this);
        }
        return playerSeatViews[seatNumber];
    }

    public void bountyVisibility(int seatNumber) {
    }

    public void setBountyValues(int seatNumber, PokerLong bountyTotal, PokerLong bountyWon) {
    }

    /**
     * Finds the view once and returns the cached reference afterwards.
     */
    public AutoResizeTextView getHandEvaluationTextView() {
        if (handEvaluation == null) {
            handEvaluation = (AutoResizeTextView) findViewById(R.id.ptm_handStrength_tv);
        }
        return handEvaluation;
    }

    public PortInfoOnTableView getGameIdentifierTextView() {
        if (gameIdentifier == null) {
            final ViewStub gameIdentifierStub = (ViewStub) findViewById(R.id.ptm_game_identifiers);
            gameIdentifier = (PortInfoOnTableView) gameIdentifierStub.inflate();
        }

        return gameIdentifier;
    }

    /**
     * Needs the own plate to have been created through getOwnSeatView first, because the field is
     * read directly. The same holds for the two stub getters below.
     */
    public PortTimeBankLayout getTimeBankLayout() {
        return ownPlayerPlateView.getTimeBankLayout();
    }

    public ViewStub getIamBackViewStub() {
        return ownPlayerPlateView.getIamBackViewStub();
    }

    public ViewStub getShowPlayNowViewStub() {
        return ownPlayerPlateView.getShowPlayNowViewStub();
    }

    /**
     * Looks the stub up on each call without inflating or caching it, whereas
     * getUnRegisterTextView inflates the same id.
     */
    public ViewStub getUnregisterTextViewStub() {
        return (ViewStub) findViewById(R.id.ptm_table_UnRegister_tv_id);
    }

    /**
     * Inflates the unregister stub on first use and returns the cached view afterwards.
     */
    public IPortPokerUnRegisterText getUnRegisterTextView() {
        if (iUnRegisterTextView == null) {
            final ViewStub unregisterTextViewStub = (ViewStub) findViewById(R.id.ptm_table_UnRegister_tv_id);
            iUnRegisterTextView = (IPortPokerUnRegisterText) unregisterTextViewStub.inflate();
        }
        return iUnRegisterTextView;
    }

    public AutoResizeTextView getSpinsRegisteredMessage() {
        if (spinsRegisterUserMessage == null) {
            spinsRegisterUserMessage = (AutoResizeTextView) findViewById(R.id.ptm_spins_registered_message_text_view);
        }
        return spinsRegisterUserMessage;
    }

    /**
     * Ids up to 1000, including negative ones, show a text chat bubble. Ids from 1001 to 2000 play
     * a sprite; for example, 1500 goes to showEmojiSprite. Ids above 2000 are ignored.
     */
    public void showEmojiOnPlayer(final int emoji_id, int seatIndex) {
        if (emoji_id <= 1000) {
            showChat(emoji_id, seatIndex);
        } else if (emoji_id >= 1001 && emoji_id <= 2000) {
            showEmojiSprite(emoji_id, seatIndex);
        }
    }

    /**
     * Seat 5 reads the chat holder from the own plate, which must exist. An id without a matching
     * text emoji returns before the bubble is touched.
     */
    private void showChat(final int emojiId, int seatIndex) {
        final AutoResizeTextView showChat;

        if (seatIndex != 5) {
            showChat = (AutoResizeTextView) findViewById(portChatHolder[seatIndex]);
        } else {
            showChat = (AutoResizeTextView) ownPlayerPlateView.findViewById(R.id.ptm_chat_holder);
        }

        TextEmojiEnum emojiEnum = TextEmojiEnum.getEmojiByID(emojiId);
        if (null == emojiEnum) {
            return;
        }

        showChat.setText(emojiEnum.emojiModel.emojiText);

        showChat.setVisibility(VISIBLE);
        // Hides the bubble after EMOJi_TIMEOUT. The Cancelable passed to the callback is not used.
        TimerUtils.delayMS(EMOJi_TIMEOUT, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable to) {
                showChat.setVisibility(GONE);
            }
        });
    }

    /**
     * The own seat uses the full screen density and other seats use 80% of it. For example, a
     * density of 3.0 gives 2.4 for an opponent.
     */
    protected float getDeviceDensity(boolean isOwnSeat) {
        float density = DeviceDensityUtils.getDeviceDensity(getContext());
        return density * (isOwnSeat ? 1.0f : 0.8f);
    }

    /**
     * Returns silently when the seat's plate is not visible. The plate must already exist, because
     * its visibility is read without a null check. The own plate must exist as well, even for
     * opponent seats, because its options panel state is always read.
     */
    private void showEmojiSprite(final int emojiId, int seatIndex) {

        PortPlayerPlateView[] playerView = this.playerSeatViews;

        PortPlayerPlateView playerVisibleArea;

        if(seatIndex != 5) {
            playerVisibleArea = playerView[seatIndex];
        } else{
            playerVisibleArea = ownPlayerPlateView;
        }

        if (playerVisibleArea.getVisibility() != View.VISIBLE) {
            return;
        }

        // While the own plate's options panel is visible, seat 5 uses the alternate anchor at half
        // scale. For example, a density of 3.0 becomes 1.5.
        boolean alternative_player_plate = ownPlayerPlateView.isOptionsPanelVisible();
        float deviceDensity = getDeviceDensity(seatIndex == 5);
        View anchorToCenterOn;

        if(seatIndex != 5){
            anchorToCenterOn = playerVisibleArea.findViewById(R.id.ptm_plate_ref_for_center);
        } else {
            anchorToCenterOn = playerVisibleArea.findViewById(alternative_player_plate ? R.id.ptm_plate_ref_for_center_alt : R.id.ptm_plate_ref_for_center);
            if(alternative_player_plate) {
                deviceDensity /= 2;
            }
        }

        // Zero summands make the start point the anchor's center.
        int[] targetPosition = getAbsolutePositionToAnimate(anchorToCenterOn, 0, 0);
        EmojiEnum emojiEnum = EmojiEnum.getEmojiByID(emojiId);

        SpriteView.Builder builder = new SpriteView.Builder(this.getContext())
                .setSpriteSheet(emojiEnum.emojiModel.sprite)
                .setFromPosX(targetPosition[0])
                .setFromPosY(targetPosition[1])
                .setScaleFactor(deviceDensity)
                .setTotalFrames(emojiEnum.emojiModel.totalFrames);

        // Emoji sprites always play on the first sprite layer.
        mSpriteViews.get(0).applySequenceAnimation(builder);
    }

    /**
     * Works like the emoji sprite path, except that isPost15 chooses the own seat's alternate
     * anchor and half scale. It skips the plate visibility check, and the throw starts after a 650
     * ms delay.
     */
    public void showThrowAnimation(int throwId, int opponentPosition, boolean isPost15) {

        ThrowAnimation animToShow = ThrowAnimation.getFromId(throwId);
        PortPlayerPlateView player;

        if(opponentPosition != 5) {
            player = this.playerSeatViews[opponentPosition];
        }else{
            player = ownPlayerPlateView;
        }

        float deviceDensity = getDeviceDensity(opponentPosition == 5);
        View anchorPosition;

        if(opponentPosition != 5) {

            anchorPosition = player.findViewById(R.id.ptm_plate_ref_for_center);
        }else{
            anchorPosition = player.findViewById(isPost15 ? R.id.ptm_plate_ref_for_center_alt : R.id.ptm_plate_ref_for_center);

            if(isPost15) {

                deviceDensity /= 2;
            }
        }

        // Uses the anchor's center point in this layout's coordinates as the throw's start
        // position.
        Point anchorPoint = getCenterFor(anchorPosition);

        SpriteView.Builder builder = new SpriteView.Builder(mSpriteViews.get(0).getContext())
                .setSpriteSheet(animToShow.sprite)
                .setFromPosX(anchorPoint.x)
                .setFromPosY(anchorPoint.y)
                .setScaleFactor(deviceDensity)
                .setAnimationDelay(650L)
                .setTotalFrames(animToShow.frameCount);

        mSpriteViews.get(0).applySequenceAnimation(builder);

    }

    /**
     * Seat 5 uses the own plate. The method returns without playing when the center reference view
     * is missing or not visible, and it discards the DisplayObject returned by the overload it
     * delegates to.
     */
    public void playInPlaceSpriteAnimations(SpriteView spriteView, int seatNumber, @NonNull String assetName, boolean loopForever, AnimCallBack callback, int totalFrames) {

        View anchorToCenterOn = seatNumber != 5 ? playerSeatViews[seatNumber] : ownPlayerPlateView;

        View show_cards_anchor_view = anchorToCenterOn.findViewById(R.id.ptm_plate_ref_for_center);
        if (show_cards_anchor_view == null || View.VISIBLE != show_cards_anchor_view.getVisibility()) {
            return;
        }

        playInPlaceSpriteAnimations(spriteView, show_cards_anchor_view, assetName, loopForever, callback, totalFrames);
    }

    public DisplayObject playInPlaceSpriteAnimations(SpriteView spriteView, View anchorToCenterOn, @NonNull String assetName, boolean loopForever, int totalFrames) {
        return playInPlaceSpriteAnimations(spriteView, anchorToCenterOn, assetName, loopForever, null, totalFrames);
    }

    /**
     * Scales by the full device density without the 80% opponent reduction, and positions relative
     * to this layout through DimenUtils. It returns the DisplayObject produced by the given sprite
     * view.
     */
    public DisplayObject playInPlaceSpriteAnimations(SpriteView spriteView, View anchorToCenterOn, @NonNull String assetName, boolean loopForever, AnimCallBack callback, int totalFrames) {
        float deviceDensity = DeviceDensityUtils.getDeviceDensity(getContext());
        int[] targetPosition = DimenUtils.getAbsolutePositionToAnimate(this, anchorToCenterOn);

        SpriteView.Builder builder = new SpriteView.Builder(getContext())
                .setSpriteSheet(assetName)
                .setScaleFactor(deviceDensity)
                .setAnimCallBack(callback)
                .setFromPosX(targetPosition[0])
                .setFromPosY(targetPosition[1])
                .setTotalFrames(totalFrames)
                .setLoopEnabled(loopForever);
        return spriteView.applySequenceAnimation(builder);
    }

    public void emojiHelper(SmileyEmojiHelper emojiHelper) {
        this.emojiHelper = emojiHelper;
    }

    public void setSpriteViews(List<SpriteView> spriteViewList) {
        this.mSpriteViews = spriteViewList;
    }

    /**
     * Compares the clicked view's id with every non-null opponent plate and reports the matching
     * array index. The own plate reports seat 5 only when the clicked view's id is
     * player_avatar_img. setPlayerPlateOnclick must have been called first, because onclick is
     * used without a null check.
     */
    @Override
    public void onClick(View views) {
        for (int i = 0; i < playerSeatViews.length; i++) {
            PortPlayerPlateView player;
            player = playerSeatViews[i];
            if (player != null) {
                if (player.getId() == views.getId()) {
                    onclick.playerPlateOnClicked(i);
                }
            }
        }
        if (R.id.player_avatar_img == views.getId()) {
            onclick.playerPlateOnClicked(5);
        }
    }
    /**
     * Maps the standard density buckets to a scale factor; any density not listed, such as an
     * in-between dpi, falls back to 1.0.
     */
    private float deviceDimensions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int density = metrics.densityDpi;

        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                return 0.18f;
            case DisplayMetrics.DENSITY_MEDIUM:
                return 0.25f;
            case DisplayMetrics.DENSITY_HIGH:
                return 0.37f;
            case DisplayMetrics.DENSITY_XHIGH:
                return 0.5f;
            case DisplayMetrics.DENSITY_XXHIGH:
                return 0.75f;
            case DisplayMetrics.DENSITY_XXXHIGH:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    /**
     * Frame sizes come from the ear JSON asset, and the offsets and scale come from dimension
     * resources. The animation is played frame by frame on the second sprite layer through
     * applySpriteAnimation.
     */
    public void broadcastShowRabbit(int seatIndex, long showOn) {

        PortPlayerPlateView player = seatIndex != 5 ? playerSeatViews[seatIndex] : ownPlayerPlateView;
        View anchorViewForRabbit = player.findViewById(R.id.ptm_plate_ref_for_rabbit_anim);

        Point rabbitAnchorPoint = getCenterFor(anchorViewForRabbit);
        List<FrameDimens> frameDimenList = DimenUtils.getFrameDimenList(getContext(), "ear.json");

        SpriteView.Builder builder = new SpriteView.Builder(getContext());
        builder.setSpriteSheet("ear.png")
                .setXoffset((int) DimenUtils.getTypedValue(getContext(), R.dimen.ptm_x_offset_for_rabbit))
                .setYoffset((int) DimenUtils.getTypedValue(getContext(), R.dimen.ptm_y_offset_for_rabbit))
                .setFromPosX(rabbitAnchorPoint.x)
                .setFromPosY(rabbitAnchorPoint.y)
                .setScaleFactor(DimenUtils.getTypedValue(getContext(), R.dimen.ptm_scale_factor_for_rabbit));

        mSpriteViews.get(1).applySpriteAnimation(builder, frameDimenList);
    }

    /**
     * The CCG flag overrides the supplied felt. Otherwise tableFelt must be a Drawable, and any
     * failure is rethrown as a RuntimeException that does not carry the original exception.
     */
    public void setFeltImage(Object tableFelt, boolean isCcgEnabled) {
        try {
            if (isCcgEnabled) {
                tableFeltImageView.setImageDrawable(getResources().getDrawable(R.drawable.table_felt_ccg));
            } else {
                tableFeltImageView.setImageDrawable((Drawable) tableFelt);
            }
        } catch (Exception e){
            throw new RuntimeException("BigTableViewContainer$setFeltImage() incoming image is wrong");
        }
    }

    /**
     * The null guard covers layouts where onFinishInflate found no felt image view.
     */
    public void showFeltImage(boolean visibility) {
        if(this.tableFeltImageView != null) {
            this.tableFeltImageView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * The message text is set even when the view is being hidden.
     */
    public void showFeltTextMessage(boolean visibility, String message) {
        if (this.tableFeltMessageTextView != null) {
            this.tableFeltMessageTextView.setVisibility(visibility ? VISIBLE : GONE);
            this.tableFeltMessageTextView.setText(message);
        }
    }

    public void showRabbit(int seatIndex, long shownOn){}

    /**
     * Delegates the card style change to the chip animation layer, which onFinishInflate must have
     * resolved.
     */
    public void changeCardStyle(GameOptions options) {
        chipAnimationLayer.changeCardStyle(options);
    }
}
