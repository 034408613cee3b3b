/*
 * Renders one portrait poker-table seat plate: avatar, nickname, stack, bet, action badge, turn
 * timer, and either face-down pocket cards or exhibited cards, plus sprite effects for all-in,
 * win, turn spotlight and time bank. onFinishInflate binds the child views. setSpriteViews must
 * then run before any animation, because it supplies both the sprite layers and the seat pot view
 * that every sprite position is measured against. The bet and dealer views live outside the plate
 * and arrive through attachBetView and attachDealerView. Card containers are inflated lazily from
 * ViewStubs, and sprites whose target has no position yet are retried once after 200 ms.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.anim.DeviceDensityUtils;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.portrait.CountDownTimerView;
import com.zenrino.poker.table.ui.bigtable.portrait.PortBigTableSeatPotView;
import com.zenrino.poker.table.ui.view.cards.PortCardsViewContainer;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateBetViewContainer;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateDealerButtonView;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.Card;
import com.zenrino.ui.utils.AvatarResourceList;
import com.zenrino.ui.utils.TimeDisplayHelper;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.TimerUtils;
import com.lib.sprite.DisplayObject;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.ui.SpriteView;
import com.lib.sprite.util.DimenUtils;

import java.math.BigDecimal;
import java.util.List;

public class PortPlayerPlateView extends FrameLayout implements IPortDroidPlayerPlateView, PlayerPlateViewState.IPlayerPlateView<Integer, PortPlayerPlateView.StateStyle> {

    /**
     * Shared across all plates and indexed directly by setAvatarIcon; it needs more than 42
     * entries because indices 42 and 5 are used as fallbacks.
     */
    public static int[] AvatarResource = AvatarResourceList.Avatar_Resource_List;

    /**
     * Stays null until internalSetPocketCards or getBackCardView inflates a stub, which is why
     * every use checks for null.
     */
    protected PlayerPlateOpponentBackCardView pocketCards;
    public ImageView plateImageView;
    /**
     * Set only in setSpriteViews; it is the origin for every absolute sprite position computed in
     * this class.
     */
    protected PortBigTableSeatPotView mPlayerSeatPortView;
    private float plateImageViewAlpha;

    private AutoResizeTextView nicknameTextView;
    private AutoResizeTextView stackTextView;
    protected PortPlayerPlateBetViewContainer betValueTextView;
    private AutoResizeTextView betActionBadgeTextView;
    protected CountDownTimerView timeToActBar;
    private LinearLayout ptmOppPlayerNameRoot_ll;
    /**
     * Integer.MIN_VALUE acts as an "unset" marker, so the first setAvatarSeatNo call always stores
     * its value.
     */
    private int avatarSeatNo = Integer.MIN_VALUE;
    /**
     * Holds -1 until setAvatar stores the resolved index, including the 42 and 5 fallbacks.
     */
    private int playerAvatar = -1;
    protected PortPlayerPlateDealerButtonView dealerButtonView;
    /**
     * The three DisplayObject fields hold the sprites playing on layer 1 so they can be removed
     * before a replay or on reset.
     */
    private DisplayObject mAllInDisplayObject;
    private DisplayObject mYouWonDisplayObject;
    /**
     * Index 0 carries the time-bank text effect and index 1 carries all-in, you-won and spotlight,
     * so the list needs at least two entries.
     */
    protected List<SpriteView> mSpriteViews;
    private AutoResizeTextView ptm_handStrength_tv;
    private PortCardsViewContainer cardExhibitionContainer;
    private AutoResizeTextView topViewPercentageTv;
    /**
     * Cached so that containers inflated later still receive the deck setting.
     */
    private boolean fourColorDeck;
    /**
     * Bound to the Looper of the thread that constructs the view; ManageViewVisibilityListener
     * posts its hide through it.
     */
    protected Handler mHandler = new Handler();
    private TextView mTimeText;
    private DisplayObject mSpotLightDisplayObject;

    public PortPlayerPlateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the parent of the first sprite view as the root and finds the seat pot view under it.
     * An empty list throws here, and animations called before this method lack both fields.
     */
    public void setSpriteViews(List<SpriteView> spriteViews) {
        mSpriteViews = spriteViews;
        FrameLayout root = (FrameLayout) mSpriteViews.get(0).getParent();
        mPlayerSeatPortView = (PortBigTableSeatPotView) root.findViewById(R.id.big_table_seat_pot_view);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups run once after inflation; the bet and dealer views are not found here because
        // they are attached from outside.
        plateImageView = (ImageView) findViewById(R.id.player_avatar_img);
        nicknameTextView = (AutoResizeTextView) findViewById(R.id.ptm_player_name_tv);
        stackTextView = (AutoResizeTextView) findViewById(R.id.ptm_player_chips_tv);
        betActionBadgeTextView = (AutoResizeTextView) findViewById(R.id.ptm_opp_action_TopView_tv);
        topViewPercentageTv = (AutoResizeTextView) findViewById(R.id.ptm_opp_per_TopView_percentage_tv);
        timeToActBar = (CountDownTimerView) findViewById(R.id.ptm_table_seat_time_to_act);
        ptmOppPlayerNameRoot_ll = (LinearLayout) findViewById(R.id.ptm_player_name_id);
        ptm_handStrength_tv = (AutoResizeTextView) findViewById(R.id.ptm_handStrength_tv);
        mTimeText = (TextView) findViewById(R.id.ptm_timebank_time_tv1);
        resizeTimeToActLayout();
    }

    /**
     * Waits for the first pre-draw, when the avatar has been measured, and then gives the timer
     * bar the avatar's width and height. The listener removes itself, so this resize happens only
     * once per call.
     */
    protected void resizeTimeToActLayout() {
        plateImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        plateImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int height =  plateImageView.getHeight();
                        int width = plateImageView.getWidth();
                        // requestLayout only schedules a pass, so the sizes written on the next
                        // two lines still take effect in that pass.
                        timeToActBar.requestLayout();
                        timeToActBar.getLayoutParams().height = height;
                        timeToActBar.getLayoutParams().width = width;
                        // Returning false cancels this frame, so the plate is redrawn with the
                        // resized timer bar.
                        return false;
                    }
                });
    }

    @Override
    public void pocketCardAlpha(float alpha) {
        setPocketCardAlpha(alpha);
    }

    @Override
    public void setPlateVisible(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
        } else {

            dealerButtonView.setVisibility(View.INVISIBLE);
            betValueTextView.setVisibility(View.INVISIBLE);

            resetPlayerPlateToShowPlaceHolder();
            setActionBadgeLabelVisibility(View.INVISIBLE);
        }
    }


    protected void setActionBadgeLabelVisibility(int visibility) {
        betActionBadgeTextView.setVisibility(visibility);
    }

    private void resetPlayerPlateToShowPlaceHolder() {
        // Placeholder look: avatar index 42, no stack, an empty name, and the avatar and name row
        // at half alpha.
        setAvatarIcon(42);
        stackTextView.setVisibility(View.GONE);
        nicknameTextView.setText(null);
        if (pocketCards != null) {
            pocketCards.setInstantVisibility(INVISIBLE);
        }
        plateImageView.setAlpha(0.5f);
        ptmOppPlayerNameRoot_ll.setAlpha(0.5f);
        topViewPercentageTv.setVisibility(INVISIBLE);
    }

    /**
     * Uses setVisibility, unlike endOfHand and the placeholder reset, which call
     * setInstantVisibility.
     */
    protected void clearPlayerPlateOnEndOfPoolGame() {
        if (pocketCards != null) {
            pocketCards.setVisibility(View.INVISIBLE);
        }
        topViewPercentageTv.setVisibility(INVISIBLE);
    }

    @Override
    public void setNickName(String nickName) {
        nicknameTextView.setAutoSizeText(nickName == null ? "" : nickName);
    }

    @Override
    public void setPocketCards(Card[] cards, boolean fourTable) {
        // pads the hand to four slots, keeping the given cards centred
        if (cards != null && cards.length > 0 && cards.length < 4) {
            Card[] withDecoyCards = new Card[4];
            // Example: 2 cards go to offset (4-2)/2 = 1 and fill slots 1 and 2; 1 card goes to
            // slot 1; 3 cards fill slots 0 to 2 and leave slot 3 null. Arrays of length 4 or more
            // pass through unchanged.
            System.arraycopy(cards, 0, withDecoyCards, (4 - cards.length) / 2, cards.length);
            cards = withDecoyCards;
        }
        internalSetPocketCards(cards, fourTable);
    }

    @Override
    public void foldPocketCards() {
        // A null hand makes internalSetPocketCards set the pocket cards to GONE.
        setPocketCards(null, false);
    }

    @Override
    public void exhibitCards(Card[] cards, String handStrengthText, String handStrength) {
        if (cards != null && cards.length > 0) {
            if (cardExhibitionContainer == null) {
                // A ViewStub can be inflated only once, so the result is kept and reused for every
                // later exhibit.
                cardExhibitionContainer = ((PortCardsViewContainer) ((ViewStub) findViewById(R.id.ptm_stub_table_seat_card_container)).inflate());
                cardExhibitionContainer.setFourColorDeck(fourColorDeck);
            }
            cardExhibitionContainer.setVisibility(View.VISIBLE);
            cardExhibitionContainer.showCards(cards, false);
            if (handStrengthText != null) {
                ptm_handStrength_tv.setVisibility(View.VISIBLE);
                ptm_handStrength_tv.setText(handStrengthText.toUpperCase());
            } else {
                ptm_handStrength_tv.setVisibility(View.INVISIBLE);
            }
            // since we are exhibiting cards, there is no longer a need
            // to show the pocket cards as well
            internalSetPocketCards(null, false);
        } else {
            if (cardExhibitionContainer != null) {
                cardExhibitionContainer.setVisibility(View.INVISIBLE);
            }
            ptm_handStrength_tv.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void setSeatStackText(String stackValue) {
        if (stackValue != null && !stackValue.isEmpty()) {
            stackTextView.setVisibility(View.VISIBLE);
            stackTextView.setAutoSizeText(stackValue);
        } else {
            stackTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public void startAllInAnimation(int index) {

        // clear previous allIn animations
        clearAllInAnimation();

        // no point in showing an animation while the view is invisible.
        if (getVisibility() != View.VISIBLE) return;

        // Positions the sprite at the plate's centre reference, relative to the seat pot view. It
        // loops over 189 frames on sprite layer 1 until cleared.
        int[] posAnimated = DimenUtils.getAbsolutePositionToAnimate(mPlayerSeatPortView, findViewById(R.id.ptm_plate_ref_for_center));
        SpriteView.Builder builder = new SpriteView.Builder(getContext()).setSpriteSheet("other/all_in/allin").setFromPosX(posAnimated[0]).setFromPosY(posAnimated[1]).setTotalFrames(189).setScaleFactor(getDeviceDensity()).setLoopEnabled(true);
        mAllInDisplayObject = mSpriteViews.get(1).applySequenceAnimation(builder);
    }

    private void clearAllInAnimation() {

        if (mAllInDisplayObject != null) {
            mSpriteViews.get(1).removeChild(mAllInDisplayObject);
            mAllInDisplayObject = null;
        }
    }

    /**
     * Plays once (loop off, 150 frames) at the centre reference. Unlike
     * playOneTimeSpriteAnimation, it has no retry when the position is still zero.
     */
    public void playYouWonAnimation() {

        // clear previous you-won animation
        clearYouWonAnimation();

        // no point in showing an animation while the view is invisible.
        if (getVisibility() != View.VISIBLE) return;

        View target = findViewById(R.id.ptm_plate_ref_for_center);

        mYouWonDisplayObject = playInPlaceSpriteAnimations(
                mSpriteViews.get(1),
                target, "other/you_win/blast/plate_eff", false, null, 150);

    }

    private void clearYouWonAnimation() {
        if (mYouWonDisplayObject != null) {
            mSpriteViews.get(1).removeChild(mYouWonDisplayObject);
            mYouWonDisplayObject = null;
        }
    }

    @Override
    public void setBetValueText(String betValueText) {
        // Null hides the bet view and leaves its previous text in place.
        if (betValueText != null) {
            betValueTextView.setText(betValueText);
            betValueTextView.setVisibility(View.VISIBLE);
        } else {
            betValueTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismissOwnPlayerAction(long startTimeLC, long totalDuration) {
    }

    public PortTimeBankLayout getTimeBankLayout() {
        // Returns null here, so callers must handle a missing time-bank layout.
        return null;
    }

    @Override
    public void setDealerVisible(boolean visible) {
        if (dealerButtonView != null) {
            dealerButtonView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setOpponentBackCardVisible(boolean visible) {

    }

    @Override
    public void applyStyle(StateStyle stateStyle, String key) {
        if (key != null) {
            int avatarType;
            try {
                avatarType = Integer.parseInt(key);
            } catch (NumberFormatException ex) {
                avatarType = 5;
            }
            stateStyle.apply(avatarType);
        }
    }

    @Override
    public void applyStyle(StateStyle stateStyle) {

    }

    @Override
    public void displayBadge(String badgeLabel, Integer badgeResId) {
        if (badgeLabel != null && badgeResId != null) {
            betActionBadgeTextView.setText(badgeLabel);
            betActionBadgeTextView.setVisibility(View.VISIBLE);
            betActionBadgeTextView.setBackgroundResource(badgeResId);
        } else {
            betActionBadgeTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTimeToAct(long turnStartTimeLC, long totalDurationLC, int timeBankState, boolean interactiveFlag) {
        if (turnStartTimeLC < 0) {
            timeToActBar.setVisibility(View.GONE);
            timeToActBar.clearAnimation();
            clearTurnAnimations();
        } else {
            long totalTurnDuration = totalDurationLC - turnStartTimeLC;
            if (totalTurnDuration > 0) {
                // Any non-zero time-bank state switches the bar to the time-bank colour; zero
                // passes null.
                timeToActBar.setColorMap( timeBankState != 0 ? new Integer[]{R.color.ptm_avatar_timer_time_bank} : null);
                // Example: start 1000, end 31000, now 11000 gives total 30000, consumed 10000 and
                // remaining (1 - 1/3) * 30000, about 20000. Capping now at the end makes remaining
                // 0 once the deadline has passed.
                long consumedTime = Math.min(TimerUtils.timeStamp(), totalDurationLC) - turnStartTimeLC;
                long remaining  = (long)((1.0f - (float)consumedTime / (float) totalTurnDuration) * totalTurnDuration);
                timeToActBar.setVisibility(View.VISIBLE);
                timeToActBar.start(remaining, totalTurnDuration);
            } else if (timeToActBar != null){
                timeToActBar.stop();
            }

            // Starts only when no spotlight is active, so repeated timer updates during one turn
            // do not restart it.
            if (mSpotLightDisplayObject == null) {
                handleSpotLightAnimation();
            }

            if (interactiveFlag) {
                // Only an interactive update touches the time bank; the long duration is narrowed
                // to int milliseconds.
                handleTimeBankAnimation(timeBankState, (int) totalTurnDuration);
            }
        }
    }


    @Override
    public void refreshPlayerPlate() {
        // Dips the whole plate from alpha 1 to 0 and back to 1 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1, 0, 1);
        animator.setDuration(500);
        animator.start();
    }

    private void handleSpotLightAnimation() {
        int[] position = DimenUtils.getAbsolutePositionToAnimate(mPlayerSeatPortView, findViewById(R.id.ptm_plate_ref_for_spot_light));
        String string = null;
        // Own-player plates use the own spotlight sheet; every other plate uses the opponent
        // sheet.
        if (this instanceof PortOwnPlayerPlateView) {
            string = "other/spotlight/own/spotlight_own";
        } else {
            string = "other/spotlight/opponent/spotlight_opponent";
        }
        if (!isLocationExist(position)) {
            // An unresolved position gets one retry after 200 ms, and that retry plays without
            // checking the position again.
            postDelayed(new SpotlightRunnable(string), 200);
        } else {
            playSpotlightAnimation(string);
        }
    }

    protected boolean isLocationExist(int[] position) {
        // A zero in either coordinate counts as unresolved, so a reference point lying exactly on
        // x = 0 or y = 0 is treated as not laid out.
        return position[0] != 0 && position[1] != 0;
    }

    protected void clearTurnAnimations() {
        clearSpotlightAnimation();
    }

    private void handleTimeBankAnimation(int timeBankState, int totalTurnDuration) {
        // State 1 shows the time-bank countdown; any other value goes to initCountdownTimer, which
        // does nothing in this class.
        if (timeBankState != 1) {
            initCountdownTimer(totalTurnDuration);
        } else {
            startCountdownTimer(totalTurnDuration);
        }
    }

    private void playSpotlightAnimation(String spriteSheet) {

        // clear previous spotlight animation
        clearSpotlightAnimation();

        // no point in showing an animation while the view is invisible.
        if (getVisibility() != View.VISIBLE) return;

        int[] posAnimated = DimenUtils.getAbsolutePositionToAnimate(mPlayerSeatPortView, findViewById(R.id.ptm_plate_ref_for_spot_light));

        // Loops 48 frames on sprite layer 1; the handle is kept so clearSpotlightAnimation can
        // remove it.
        SpriteView.Builder builder = new SpriteView.Builder(getContext()).setSpriteSheet(spriteSheet).setFromPosX(posAnimated[0]).setFromPosY(posAnimated[1]).setTotalFrames(48).setScaleFactor(getDeviceDensity()).setLoopEnabled(true);
        mSpotLightDisplayObject = mSpriteViews.get(1).applySequenceAnimation(builder);
    }

    protected float getDeviceDensity() {
        // Every sprite built in this class uses this scale, which is the device density times 0.8.
        return DeviceDensityUtils.getDeviceDensity(getContext()) * 0.8f;
    }

    private void clearSpotlightAnimation() {
        if (mSpotLightDisplayObject != null) {
            mSpriteViews.get(1).removeChild(mSpotLightDisplayObject);
            mSpotLightDisplayObject = null;
        }
    }

    protected void startCountdownTimer(int totalTurnDuration) {
        // The duration is in milliseconds and integer division turns it into whole seconds, so
        // 15500 is formatted from 15.
        mTimeText.setText(" +" + TimeDisplayHelper.getFormattedTimebankTime(totalTurnDuration / 1000));
        mTimeText.setVisibility(View.VISIBLE);
        setTimeBankTime(mTimeText);
        // The Handler binds to the calling thread. The text is hidden after the full duration, and
        // the sprite callback may also hide it earlier; both only set INVISIBLE.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeText.setVisibility(INVISIBLE);
            }
        }, totalTurnDuration);
    }

    protected void initCountdownTimer(int totalTurnDuration) {
        // no-op by default
    }

    protected void setTimeBankTime(TextView timeBankText) {
        // Grows the text horizontally from 0 to full width over 500 ms while a 67-frame effect
        // plays once behind it on layer 0. The effect's end callback hides the text.
        ObjectAnimator animator = ObjectAnimator.ofFloat(timeBankText, "scaleX", 0, 1);
        animator.setDuration(500);
        animator.start();
        playOneTimeSpriteAnimation(mSpriteViews.get(0), timeBankText, "other/time_bank/text_bg_effect/num_bgeffect", false, new ManageViewVisibilityListener(timeBankText), 67);
    }

    protected void playOneTimeSpriteAnimation(SpriteView spriteView, View target, String spriteSheet, boolean loopFlag, AnimCallBack callback, int totalFrames) {
        // Retries once after 200 ms when the target has no resolved position; the retry plays
        // without checking again.
        if (!isLocationExist(DimenUtils.getAbsolutePositionToAnimate(mPlayerSeatPortView, target))) {
            new Handler().postDelayed(new InPlaceAnimationRunnable(spriteView, target, spriteSheet, loopFlag, callback, totalFrames), 200);
        } else {
            playInPlaceSpriteAnimations(spriteView, target, spriteSheet, loopFlag, callback, totalFrames);
        }
    }

    /**
     * Returns the DisplayObject so callers such as playYouWonAnimation can remove the sprite
     * later.
     */
    public DisplayObject playInPlaceSpriteAnimations(SpriteView spriteView, View target, String spriteSheet, boolean loopFlag, AnimCallBack callback, int totalFrames) {
        int[] posAnimated = DimenUtils.getAbsolutePositionToAnimate(mPlayerSeatPortView, target);
        return spriteView.applySequenceAnimation(new SpriteView.Builder(getContext()).setSpriteSheet(spriteSheet).setFromPosX(posAnimated[0]).setFromPosY(posAnimated[1]).setAnimCallBack(callback).setTotalFrames(totalFrames).setScaleFactor(getDeviceDensity()).setLoopEnabled(loopFlag));
    }

    @Override
    public void setAvatarSeatNo(int seatNumber, boolean ownPlayerFlag) {
        // A repeated seat number returns early; storing it has no other effect in this class.
        if (this.avatarSeatNo == seatNumber) {
            return;
        }

        this.avatarSeatNo = seatNumber;
    }

    @Override
    public void setAvatar(String avatarKind, String avatarIndex, boolean ownPlayerUpdateFlag) {
        // Example: ("k", "7") gives avatar 7, ("k", "-1") gives 42 and ("k", "x") gives 5, all at
        // full alpha. Both arguments null gives 42 at half alpha; exactly one null gives 42 at
        // full alpha.
        if (avatarKind != null && avatarIndex != null) {
            int avatarIndexToUse;
            try {
                avatarIndexToUse = Integer.parseInt(avatarIndex);
                avatarIndexToUse = avatarIndexToUse == -1 ? 42 : avatarIndexToUse;
            } catch (NumberFormatException ex) {
                avatarIndexToUse = 5;
            }
            playerAvatar = avatarIndexToUse;
            plateImageViewAlpha = 1f;
        } else if (avatarKind == null && avatarIndex == null) {
            playerAvatar = 42;
            plateImageViewAlpha = 0.5f;
        } else {
            playerAvatar = 42;
            plateImageViewAlpha = 1f;
        }

        setAvatarIcon(playerAvatar);
        // The same alpha goes to the name, the name row and the avatar, so an empty seat fades all
        // three together.
        nicknameTextView.setAlpha(plateImageViewAlpha);
        ptmOppPlayerNameRoot_ll.setAlpha(plateImageViewAlpha);
        plateImageView.setAlpha(plateImageViewAlpha);

        if (ownPlayerUpdateFlag) {
            // Records the resolved index in the shared AvatarResourceList for the own player.
            AvatarResourceList.setOwnPlayerAvatar(playerAvatar);
        }
    }

    protected void setAvatarIcon(int avatarIndex) {
        // There is no bounds check; an index outside AvatarResource throws.
        plateImageView.setImageResource(AvatarResource[avatarIndex]);
    }

    @Override
    public void setFourColorDeck(boolean fourColorDeckFlag) {
        this.fourColorDeck = fourColorDeckFlag;
        if (pocketCards != null) {
            pocketCards.setFourColorDeck(fourColorDeck);
        }

        if (cardExhibitionContainer != null) {
            cardExhibitionContainer.setFourColorDeck(fourColorDeck);
        }
    }

    @Override
    public void changePlayerCard(GameOptions options) {
        // The options are not cached, so only containers that already exist receive the new style.
        if (cardExhibitionContainer != null) {
            cardExhibitionContainer.setCardStyle(options);
        }

        if (pocketCards != null) {
            pocketCards.setCardStyle(options);
        }
    }

    @Override
    public void startPlateCoverAnimation(PlayerPlateCoverAnimType type, String spriteSheet, boolean loopFlag) {

    }

    @Override
    public Object getBountyIconView() {
        return null;
    }

    @Override
    public void setBountyIconValues(Integer bountyAccount, PokerLong eventId, PokerLong playerId) {

    }

    @Override
    public PlayerPlateViewState.LookDef<Integer, StateStyle> getLookDef() {
        PlayerPlateViewState.LookDef<Integer, StateStyle> result = new PlayerPlateViewState.LookDef<>();
        result.stateStyleDefault = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_default, 1, 1));
        result.stateStyleActive = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_active, 1, 1));
        result.stateStyleFolded = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_folded, 1, 1));
        result.stateStyleAway = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_away, 1, 1));
        result.badgeCheckResId = R.drawable.ptm_table_action_badge_call;
        result.badgeCallResId = R.drawable.ptm_table_action_badge_call;
        result.badgeBetResId = R.drawable.ptm_table_plate_raise_holder;
        result.badgeRaiseResId = R.drawable.ptm_table_plate_raise_holder;
        result.badgeAwayResId = R.drawable.ptm_table_plate_away_holder;
        result.bountyGreyIconResId = R.drawable.table_bounty_icon_grey;
        result.bountyIconResId = R.drawable.table_bounty_icon_normal;
        return result;
    }


    @Override
    public void aboutToRemovePlayer() {
        // Removes the two looping sprites so they do not remain on the shared layer after the seat
        // empties; the you-won sprite is not touched here.
        clearSpotlightAnimation();
        clearAllInAnimation();
    }

    @Override
    public void endOfHand() {
        if (pocketCards != null) {
            // Hides the pocket cards with setInstantVisibility.
            pocketCards.setInstantVisibility(INVISIBLE); // reset opponents pocket cards
        }
    }

    @Override
    public void resetPlayerPlate() {
        // Clears cards, the win sprite and the all-in sprite; the spotlight is cleared instead
        // through setTimeToAct with a negative start.
        clearPlayerPlateOnEndOfPoolGame();
        clearYouWonAnimation();
        clearAllInAnimation();
    }

    @Override
    public void startOfHand() {
        resetPlayerPlate();
    }

    @Override
    public void setHighLightCards(Card[] cards) {
        if (this instanceof PortOwnPlayerPlateView) {
            if (cards == null || pocketCards == null || pocketCards.workingCards == null) {
                return;
            }
            for (int index = 0; index < pocketCards.workingCards.length; index++) {
                boolean exists = false;
                for (Card card : cards) {
                    // Matches a working card's getCardValue against a given card's
                    // getTotalCardValue.
                    if (pocketCards.workingCards[index].getCardValue() == card.getTotalCardValue()) {
                        exists = true;
                        break;
                    }
                }
                if (exists == false) {
                    pocketCards.workingCards[index].setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code));
                }
            }
        } else {
            if (cards == null || cardExhibitionContainer == null || cardExhibitionContainer.workingCards == null) {
                return;
            }
            for (int index = 0; index < cardExhibitionContainer.workingCards.length; index++) {
                boolean exists = false;
                for (Card card : cards) {
                    if (cardExhibitionContainer.workingCards == null) {
                        break;
                    }
                    if (cardExhibitionContainer.workingCards[index].getCardValue() == card.getTotalCardValue()) {
                        exists = true;
                        break;
                    }
                }
                if (exists == false && cardExhibitionContainer.workingCards[index] != null) {
                    cardExhibitionContainer.workingCards[index].setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code));
                }
            }
        }
    }

    @Override
    public void showDownPercentage(int odds) {
        // Negative odds hide the label. Zero is written directly as "0%", and other values are in
        // hundredths of a percent.
        if (odds < 0) {
            topViewPercentageTv.setVisibility(INVISIBLE);
        } else {
            topViewPercentageTv.setVisibility(VISIBLE);
            if (odds == 0) {
                topViewPercentageTv.setText("0%");
            } else {
                // Example: 4550 gives "45.5" and shows "45.5%"; 5000 gives "50.0", whose stripped
                // form prints as "50%"; 1 shows "0.01%".
                String value = String.valueOf(((float) odds) / 100.00f);
                BigDecimal bigDecimal = new BigDecimal(value);
                topViewPercentageTv.setText(bigDecimal.stripTrailingZeros().toPlainString() + "%");
            }
        }
    }

    protected void internalSetPocketCards(Card[] cards, boolean fourTable) {
        if (cards != null && cards.length > 0) {
            if (pocketCards == null) {
                // fourTable chooses the stub only on first inflation; after that the existing
                // container is reused whatever the flag.
                ViewStub pocketCardStubToLoad = fourTable ? (ViewStub) findViewById(R.id.ptm_four_table_plate_pocket_card_container_id):(ViewStub)findViewById(R.id.ptm_stub_table_seat_pocket_card_container);
                pocketCards = ((PlayerPlateOpponentBackCardView) pocketCardStubToLoad.inflate());
                pocketCards.setFourColorDeck(fourColorDeck);
                pocketCards.setVisibility(INVISIBLE);
            }
            pocketCards.setVisibility(View.VISIBLE);
            // Resets any alpha set by setPocketCardAlpha, so newly shown cards are fully opaque.
            pocketCards.setAlpha(1);
            pocketCards.showCards(cards, false);
        } else {
            if (pocketCards != null) {
                // Null or empty input uses GONE; a container that was never inflated stays
                // uninflated.
                pocketCards.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void attachBetView(PortPlayerPlateBetViewContainer betViewContainer) {
        this.betValueTextView = betViewContainer;
    }

    @Override
    public void attachDealerView(PortPlayerPlateDealerButtonView dealerButtonView) {
        this.dealerButtonView = dealerButtonView;
    }

    /**
     * Inflates the same stubs as internalSetPocketCards but leaves a new container invisible; an
     * existing container is returned as it is.
     */
    public PlayerPlateOpponentBackCardView getBackCardView(boolean fourTable) {
        if (pocketCards == null) {
            ViewStub pocketCardStubToLoad = fourTable ? (ViewStub) findViewById(R.id.ptm_four_table_plate_pocket_card_container_id):(ViewStub)findViewById(R.id.ptm_stub_table_seat_pocket_card_container);
            pocketCards = ((PlayerPlateOpponentBackCardView) pocketCardStubToLoad.inflate());
            pocketCards.setVisibility(INVISIBLE);
            pocketCards.setFourColorDeck(fourColorDeck);
        }
        return pocketCards;
    }

    public PortPlayerPlateDealerButtonView getDealerButtonView() {
        return dealerButtonView;
    }

    public PortPlayerPlateBetViewContainer getBetValueView() {
        return betValueTextView;
    }

    public void setPocketCardAlpha(float alpha) {
        // Does nothing until the pocket cards are inflated, and the next internalSetPocketCards
        // call resets the alpha to 1.
        if (pocketCards != null) pocketCards.setAlpha(alpha);
    }

    /**
     * An inner class, so apply writes to this plate's own views; the avatarType argument is not
     * read.
     */
    public class StateStyle {

        private final float avatarAlpha;

        StateStyle(float avatarAlpha) {
            this.avatarAlpha = avatarAlpha;
        }

        void apply(int avatarType) {
            // An alpha of -1 leaves the avatar image unchanged; the name row is set in every case.
            if (avatarAlpha != -1) {
                plateImageView.setAlpha(avatarAlpha);
            }

            ptmOppPlayerNameRoot_ll.setAlpha(avatarAlpha);
        }
    }

    private class ManageViewVisibilityListener implements AnimCallBack {

        private View mSubjectView;

        public ManageViewVisibilityListener(View view) {
            mSubjectView = view;
        }

        @Override
        public void call() {
            // Posting through mHandler runs the hide on the handler's thread rather than on
            // whichever thread invokes call().
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSubjectView != null) {
                        mSubjectView.setVisibility(INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Captures every argument so the 200 ms retry replays the same animation; the returned
     * DisplayObject is discarded.
     */
    private class InPlaceAnimationRunnable implements Runnable {

        private SpriteView mSpriteView;
        private View mTargetView;
        private String mSpriteName;
        private boolean mRepeat;
        private AnimCallBack mCallback;
        private int mTotalFrames;

        public InPlaceAnimationRunnable(SpriteView spriteView, View target, String spriteSheet, boolean loopFlag, AnimCallBack callback, int totalFrames) {
            mSpriteView = spriteView;
            mTargetView = target;
            mSpriteName = spriteSheet;
            mCallback = callback;
            mRepeat = loopFlag;
            mTotalFrames = totalFrames;
        }

        @Override
        public void run() {
            playInPlaceSpriteAnimations(mSpriteView, mTargetView, mSpriteName, mRepeat, mCallback, mTotalFrames);
        }

    }

    /**
     * Runs the delayed spotlight retry; playSpotlightAnimation stores the resulting sprite, so
     * clearing works as usual once it has started.
     */
    private class SpotlightRunnable implements Runnable {
        private String spriteName;

        public SpotlightRunnable(String spriteName) {
            this.spriteName = spriteName;
        }

        @Override
        public void run() {
            playSpotlightAnimation(spriteName);
        }
    }
}
