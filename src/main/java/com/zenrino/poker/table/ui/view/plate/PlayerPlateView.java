/*
 * Android seat plate for one player at the poker table. It binds its child views once the layout
 * is inflated and exposes setters that the plate state logic calls for nickname, stack, bet,
 * dealer button, bounty, badges, cards, timer and avatar. getLookDef supplies per-state plate
 * drawables and opacities as StateStyle objects, which applyStyle later applies to the bound plate
 * image and container. Card containers are inflated lazily from ViewStubs the first time cards
 * arrive, and the four-color setting is remembered so later containers pick it up.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.view.ProgressBarAnimated;
import com.zenrino.poker.table.ui.view.cards.CardsViewContainer;
import com.zenrino.poker.table.ui.view.plate.coveranim.PlayerPlateCoverAnimationContainer;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.Card;
import com.zenrino.ui.view.AutoResizeTextView;

public class PlayerPlateView
        extends FrameLayout
        implements IDroidPlayerPlateView,
        PlayerPlateViewState.IPlayerPlateView<Integer, PlayerPlateView.StateStyle> {

    /**
     * Indexed directly by seat number in setAvatarSeatNo, so seats 0 through 9 map to these ten
     * avatars; any other seat except -1 must not reach the non-default branch.
     */
    public static int[] AvatarResourceList = {
            R.drawable.table_plate_avatar_1,
            R.drawable.table_plate_avatar_2,
            R.drawable.table_plate_avatar_3,
            R.drawable.table_plate_avatar_4,
            R.drawable.table_plate_avatar_5,
            R.drawable.table_plate_avatar_6,
            R.drawable.table_plate_avatar_7,
            R.drawable.table_plate_avatar_8,
            R.drawable.table_plate_avatar_9,
            R.drawable.table_plate_avatar_10
    };

    private View plateContainer;
    private ImageView plateImageView, bountyIconView;
    private AutoResizeTextView nicknameTextView;
    private AutoResizeTextView stackTextView;

    private PlayerPlateBetViewContainer betValueTextView;
    private PlayerPlateDealerButtonView dealerButtonImageView;
    private TextView betActionBadgeTextView, bounty_value_tv;
    private ImageView betActionBadgeImageView;

    private boolean fourColorDeck;

    private CardsViewContainer pocketCards;
    private CardsViewContainer cardExhibitionContainer;

    private ProgressBarAnimated timeToActBar;
    private TablePlateAvatarLeftView avatarImageView;

    /**
     * MIN_VALUE marks that no seat has been applied yet, so the first setAvatarSeatNo call,
     * including one with -1, is never skipped.
     */
    private int avatarSeatNo = Integer.MIN_VALUE;
    private PlayerPlateBountyProgressView bountyProgressView;

    private PlayerPlateCoverAnimationContainer coverAnimContainer;

    public void aboutToRemovePlayer() {
    }

    /**
     * Folded and away reuse the default drawable and differ only by opacity; check and call share
     * one badge holder, as do bet and raise. getFraction with base 1 returns the resource fraction
     * unscaled.
     */
    public PlayerPlateViewState.LookDef<Integer, StateStyle> getLookDef() {
        PlayerPlateViewState.LookDef<Integer, StateStyle> lookDef = new PlayerPlateViewState.LookDef<>();
        lookDef.stateStyleDefault = new StateStyle(R.drawable.table_plate_default, getResources().getFraction(R.fraction.table_plate_opacity_default, 1, 1));
        lookDef.stateStyleActive = new StateStyle(R.drawable.table_plate_active, getResources().getFraction(R.fraction.table_plate_opacity_active, 1, 1));
        lookDef.stateStyleFolded = new StateStyle(R.drawable.table_plate_default, getResources().getFraction(R.fraction.table_plate_opacity_folded, 1, 1));
        lookDef.stateStyleAway = new StateStyle(R.drawable.table_plate_default, getResources().getFraction(R.fraction.table_plate_opacity_away, 1, 1));

        lookDef.badgeCheckResId = R.drawable.table_plate_call_holder;
        lookDef.badgeCallResId = R.drawable.table_plate_call_holder;
        lookDef.badgeBetResId = R.drawable.table_plate_raise_holder;
        lookDef.badgeRaiseResId = R.drawable.table_plate_raise_holder;
        lookDef.badgeAwayResId = R.drawable.table_plate_away_holder;
        lookDef.bountyGreyIconResId = R.drawable.table_bounty_icon_grey;
        lookDef.bountyIconResId = R.drawable.table_bounty_icon_normal;

        return lookDef;
    }

    public PlayerPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Looked up here rather than in the constructor because children exist only after
        // inflation; an id missing from the layout leaves its field null.
        plateContainer = findViewById(R.id.table_plate_container);
        plateImageView = (ImageView)findViewById(R.id.table_seat_plate);
        nicknameTextView = (AutoResizeTextView)findViewById(R.id.table_seat_nickname);
        stackTextView = (AutoResizeTextView)findViewById(R.id.table_seat_stack);
        bountyIconView = (ImageView)findViewById(R.id.table_seat_bounty_icon);
        bounty_value_tv = (TextView)findViewById(R.id.bounty_value_tv);
        betActionBadgeTextView = (TextView)findViewById(R.id.table_seat_notification_text);
        betActionBadgeImageView = (ImageView)findViewById(R.id.table_seat_notification_bg);
        timeToActBar = (ProgressBarAnimated)findViewById(R.id.table_seat_time_to_act);
        avatarImageView = (TablePlateAvatarLeftView)findViewById(R.id.table_seat_avatar);
        bountyProgressView = (PlayerPlateBountyProgressView)findViewById(R.id.table_seat_progress_bounty);
        coverAnimContainer = (PlayerPlateCoverAnimationContainer)findViewById(R.id.table_seat_cover_anim);

        // Only layouts that contain this bet group get their bet and dealer views here; otherwise
        // attachSubView must provide them before setPlateVisible, setBetValueText or
        // setDealerVisible run.
        ViewGroup betViewContainer = (ViewGroup) findViewById(R.id.table_own_seat_bet);
        if (betViewContainer != null) {
            betValueTextView = new PlayerPlateBetViewContainer(
                    (ImageView) betViewContainer.findViewById(R.id.table_bet_icon),
                    (TextView) betViewContainer.findViewById(R.id.table_bet_value)
            );
            dealerButtonImageView = (PlayerPlateDealerButtonView) betViewContainer.findViewById(R.id.table_dealer_btn);
        }
    }

    /**
     * Replaces any bet and dealer views found during inflation, so these can be views held outside
     * this plate's layout.
     */
    public void attachSubView(PlayerPlateBetViewContainer betViewContainer, PlayerPlateDealerButtonView dealerButtonView) {
        betValueTextView = betViewContainer;
        dealerButtonImageView = dealerButtonView;
    }

    public PlayerPlateDealerButtonView getDealerButtonView() {
        return dealerButtonImageView;
    }

    public PlayerPlateBetViewContainer getBetValueView() {
        return betValueTextView;
    }

    /**
     * Showing only makes the plate visible and leaves bet, dealer and bounty as they were; hiding
     * also hides those three, since bet and dealer can be separate views from attachSubView.
     */
    public void setPlateVisible(boolean tf) {
        if (tf) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
            betValueTextView.setVisibility(View.INVISIBLE);
            dealerButtonImageView.setVisibility(View.INVISIBLE);
            bountyIconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Object getBountyIconView() {
        return bountyIconView;
    }

    @Override
    public void setBountyIconValues(Integer bountyIconResId, PokerLong value, PokerLong max) {
        if (bountyIconResId == null) {
            bountyIconView.setVisibility(View.INVISIBLE);
            if (bountyProgressView != null) {
                bountyProgressView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        bountyIconView.setImageResource(bountyIconResId);
        bountyIconView.setVisibility(View.VISIBLE);

        if (value == null || max == null || max.value <= 0) {
            bountyProgressView.setVisibility(View.GONE);
        } else {
            bountyProgressView.setProgress((float)value.value / max.value);
            bountyProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSeatStackText(String stackText) {
        stackTextView.setAutoSizeText(stackText);
    }

    /**
     * Goes through the bet container, so during its animation mode the text and visibility are
     * held until the mode ends; null hides it.
     */
    @Override
    public void setBetValueText(String betValueText) {
        if (betValueText != null) {
            betValueTextView.setText(betValueText);
            betValueTextView.setVisibility(View.VISIBLE);
        } else {
            betValueTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDealerVisible(boolean tf) {
        // Hidden uses GONE here, while setPlateVisible(false) uses INVISIBLE.
        dealerButtonImageView.setVisibility(tf ? VISIBLE : GONE);
    }

    public void resetPlayerPlate() {
    }
    public void refreshPlayerPlate() {
    }

    @Override
    public void setNickName(String displayNickName) {
        nicknameTextView.setAutoSizeText(displayNickName);
    }

    public void setOpponentBackCardVisible(boolean tf) {

    }

    @Override
    public void setPocketCards(Card[] cards, boolean showAnim) {
        Card[] handCards = cards;
        // Center fewer than four cards within a four-slot array
        if (handCards != null && handCards.length > 0 && handCards.length < 4) {
            Card newCards[] = new Card[4];
            // Two cards start at slot (4-2)/2 = 1 and fill slots 1 and 2; three cards start at
            // slot 0 and leave slot 3 null. Null, empty or four-plus arrays pass through
            // unchanged.
            System.arraycopy(handCards, 0, newCards, (4 - handCards.length) / 2, handCards.length);
            handCards = newCards;
        }
        internalSetPocketCards(handCards);
    }

    /**
     * Folding is an empty hand, which hides the pocket cards without inflating anything.
     */
    @Override
    public void foldPocketCards() {
        setPocketCards(null, false);
    }

    /**
     * A ViewStub can be inflated only once, so the inflated container is kept and reused; null or
     * empty input hides it with GONE and never inflates it.
     */
    protected void internalSetPocketCards(Card[] cards) {
        if (cards != null && cards.length > 0) {
            if (pocketCards == null) {
                ViewStub pocketCardsStub = (ViewStub)findViewById(R.id.stub_table_seat_pocket_card_container);
                pocketCards = (CardsViewContainer)pocketCardsStub.inflate();
                pocketCards.setFourColorDeck(fourColorDeck);
            }
            pocketCards.setVisibility(View.VISIBLE);
            pocketCards.showCards(cards, false);
        } else {
            if (pocketCards != null) {
                pocketCards.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown cards take the place of the pocket cards: the exhibition container appears and
     * internalSetPocketCards(null) hides the pocket row. Clearing hides only the exhibition
     * container, with INVISIBLE, and does not bring the pocket cards back.
     */
    @Override
    public void exhibitCards(Card[] exposeCards, String optionId, String name) {
        if (exposeCards != null && exposeCards.length > 0) {
            if (cardExhibitionContainer == null) {
                ViewStub pocketCardsStub = (ViewStub) findViewById(R.id.stub_table_seat_card_container);
                cardExhibitionContainer = (CardsViewContainer) pocketCardsStub.inflate();
                cardExhibitionContainer.setFourColorDeck(fourColorDeck);
            }
            cardExhibitionContainer.setVisibility(View.VISIBLE);
            cardExhibitionContainer.showCards(exposeCards, false);
            internalSetPocketCards(null);
        } else {
            if (cardExhibitionContainer != null) {
                cardExhibitionContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void applyStyle(StateStyle style) {
        style.apply();
    }

    public void applyStyle(StateStyle style, String tag) {
    }

    public void setHighLightCards(Card[] highLightCardsCodes) {

    }

    public void changePlayerCard(GameOptions gameOptions) {

    }

    public void showDownPercentage(int winPercent) {

    }

    /**
     * Text and background id are both needed to show the badge; if either is null, both views are
     * hidden.
     */
    @Override
    public void displayBadge(String option, Integer optionId) {
        if (option != null && optionId != null) {
            betActionBadgeTextView.setText(option);
            betActionBadgeTextView.setVisibility(View.VISIBLE);
            betActionBadgeImageView.setImageResource(optionId);
            betActionBadgeImageView.setVisibility(View.VISIBLE);
        } else {
            betActionBadgeImageView.setVisibility(View.INVISIBLE);
            betActionBadgeTextView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Negative time left hides the bar and shows the nickname; zero or more shows the bar in the
     * nickname's place and animates it against totalSeconds.
     */
    @Override
    public void setTimeToAct(long timeLeftSeconds, long totalSeconds, int sessionTimeLevel, boolean reset) {
        if (timeLeftSeconds < 0) {
            timeToActBar.setVisibility(View.INVISIBLE);
            timeToActBar.clearAnimation();
            nicknameTextView.setVisibility(View.VISIBLE);
        } else {
            timeToActBar.setVisibility(View.VISIBLE);
            timeToActBar.animateProgressPeriod(timeLeftSeconds, totalSeconds);
            nicknameTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void endOfHand() {

    }

    public void startOfHand() {
    }

    public void startAllInAnimation(int multiple) {

    }

    @Override
    public void setAvatar(String uri, String avatarUri, boolean synchronous) {
    }

    public void pocketCardAlpha(float alpha) {

    }

    /**
     * Stored for containers not yet inflated and pushed to any that already are, so both paths end
     * with the same setting.
     */
    public void setFourColorDeck(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;
        if (pocketCards != null) {
            pocketCards.setFourColorDeck(fourColorDeck);
        }
        if (cardExhibitionContainer != null) {
            cardExhibitionContainer.setFourColorDeck(fourColorDeck);
        }
    }

    /**
     * Returns early when the seat is unchanged even if keepOnTop differs, e.g. (3, true) then (3,
     * false) keeps the default avatar. -1 hides the avatar; other seats show the default avatar
     * when keepOnTop is set, otherwise AvatarResourceList[seatNo].
     */
    public void setAvatarSeatNo(int seatNo, boolean keepOnTop) {
        if (avatarSeatNo == seatNo) {
            return;
        } else {
            avatarSeatNo = seatNo;
        }
        if(seatNo == -1) {
            avatarImageView.setVisibility(View.GONE);
            return;
        }
        avatarImageView.setVisibility(View.VISIBLE);
        if(keepOnTop) {
            avatarImageView.setAvatarResource(R.drawable.table_plate_avatar_default);
        } else {
            avatarImageView.setAvatarResource(AvatarResourceList[avatarSeatNo]);
        }
    }

    @Override
    public void dismissOwnPlayerAction(long time, long type) {

    }

    @Override
    public void startPlateCoverAnimation(PlayerPlateCoverAnimType animType, String cards, boolean force) {
        // A null type cancels any running cover animation; otherwise the arguments pass through to
        // the container unchanged.
        if (animType == null) {
            coverAnimContainer.cancelAnimation();
        } else {
            coverAnimContainer.startAnimation(animType, cards, force);
        }
    }

    /**
     * Inner, non-static class so apply can reach the plate image and container of the plate that
     * created it through getLookDef.
     */
    public class StateStyle {
        private final int plateId;
        private final float plateAlpha;

        StateStyle(int plateId, float plateAlpha) {
            this.plateId = plateId;
            this.plateAlpha = plateAlpha;
        }

        /**
         * The drawable goes on the plate image but the alpha goes on the container view, so
         * opacity covers the whole container.
         */
        public void apply() {
            plateImageView.setImageResource(plateId);
            plateContainer.setAlpha(plateAlpha);
        }
    }
}
