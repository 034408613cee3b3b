/*
 * Shows up to five community cards, cropped from a card atlas bitmap, and animates them as they
 * arrive. showCards queues each request. The queue runs one request at a time through
 * processNextRequest and requestCompleted, with mIsAnimationInProgress as the guard. If the parent
 * has no width yet, a one-shot layout listener holds the request until layout. On the first show,
 * the layout is sized and the first card flips. Its flip end then slides the remaining cards into
 * their slots. Later requests rebuild all bitmaps and flip only the new cards. The last animation
 * of each request carries mAnimationEndListener, which starts the next queued request.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.cards.PortCommunityBackCardImageView;
import com.zenrino.poker.vo.Card;
import com.zenrino.utils.LoggerD;
import com.lib.sprite.util.DimenUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PokerCardLayout extends FrameLayout {

    /**
     * All four are 0, so even animated requests flip and move cards with zero duration, zero delay
     * and no added spacing.
     */
    private final int TRANSLATION_DELAY = 0;
    private final int TRANSLATION_TIME = 0;
    private final int FLIP_DURATION = 0;
    private final int CARD_SPACING = 0;
    /**
     * Slot count; the layout width and the scaling test both assume five cards side by side.
     */
    private final int TOTAL_NUMBER_OF_CARDS = 5;
    /**
     * The cards last shown; style changes and win highlighting read these.
     */
    private Card[] mCards;

    private boolean mIsAnimated;
    private boolean mIsAnimationInProgress;
    /**
     * Set only when there are more than six players; otherwise it keeps its earlier value.
     */
    private boolean mNeedCardScaling;
    /**
     * False while a request is waiting for the parent to be laid out.
     */
    private boolean mIsRequestAddressed = true;
    private boolean fourColorDeck;
    private int mPlayerCount;
    /**
     * Base card size taken on the first show and reused by later rebuilds, so a scaled size stays
     * stable.
     */
    private CardDimens mOriginalCardDimens;
    private Queue<CardAnimationMeta> mQueuedAnimations;


    /**
     * Row remap used when fourColorDeck is true: rows 0 and 1 become 4 and 5, rows 2 and 3 stay.
     */
    private int[] twoColorDeckMap = new int[]{4, 5, 2, 3};
    /**
     * Cropped, possibly scaled bitmaps for the current cards, with index i matching slot i. An
     * empty list sends the next request down the first-show path.
     */
    private List<Bitmap> mPokerCardBitmaps = new ArrayList<>();
    private List<PortCommunityBackCardImageView> mPokerCards = new ArrayList<>();
    boolean isAnimating;
    private int cardAtlasId = R.drawable.ptm_community_cards;
    private boolean isRabbit;


    public PokerCardLayout(@NonNull Context context) {
        super(context);
    }

    public PokerCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor applies the saved front style. No child views are collected yet
        // and mCards is null, so only the atlas id changes here.
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        if (sessionState != null && sessionState.userSettings() != null) {
            changeCardStyle(sessionState.userSettings().gameSettings().getCardFrontStyle());
        }

    }

    public PokerCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The card views can be looked up only after inflation has added them.
        init();
    }

    private void init() {
        // The order of imageReference fixes the slot order of mPokerCards.
        for (int cardId : imageReference) {
            PortCommunityBackCardImageView cardImage = (PortCommunityBackCardImageView) this.findViewById(cardId);
            mPokerCards.add(cardImage);
        }
    }

    public void showCards(Card[] cards, byte cardType, boolean scoopCardAnimation, Card[] newCards, int playerCount) {
        // Stored at once, so a request still in the queue uses the latest count when it runs.
        mPlayerCount = playerCount;
        addRequestToQueue(new CardAnimationMeta(cards, cardType, scoopCardAnimation, newCards));
    }

    private void animateCards(CardAnimationMeta animationMeta) {

        // A parent width of 0 means layout has not happened yet, so the request waits for a global
        // layout pass.
        int parentWidth = ((View)getParent()).getWidth();

        if (parentWidth > 0) {
            animateOnViewReady(animationMeta);
        } else {
            mIsRequestAddressed = false;
            getViewTreeObserver().addOnGlobalLayoutListener(new PokerCardLayoutListener(animationMeta));
        }
    }

    /**
     * Loads the bitmap into slot 0 only to read the drawable's intrinsic size. Example: cards 80
     * wide with more than six players give 5 * 80 + 0 = 400, which exceeds a parent of 350, so
     * scaling is turned on.
     */
    private CardDimens getCardDimens(Bitmap cardAtlas, int parentWidth) {
        ImageView view = mPokerCards.get(0);
        view.setImageBitmap(cardAtlas);
        CardDimens cardDimens = new CardDimens(view.getDrawable().getIntrinsicWidth(),
                    view.getDrawable().getIntrinsicHeight());

        if (mPlayerCount > 6) {
            mNeedCardScaling = parentWidth < (cardDimens.width) * TOTAL_NUMBER_OF_CARDS + CARD_SPACING;
        }
        return cardDimens;
    }

    private void adjustWidthToMatchParent(){
        // Expects the grandparent to be a ConstraintLayout that holds both guidelines; the casts
        // fail otherwise.
        ConstraintLayout constraintLayout = (ConstraintLayout)getParent().getParent();
        Guideline gl1 = (Guideline) constraintLayout.findViewById(R.id.guideline_community_cards_left);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) gl1.getLayoutParams();
        // Guidelines at 0 and 1 stretch the card area across the full width.
        lp.guidePercent = 0f;
        gl1.setLayoutParams(lp);

        Guideline gl2 = (Guideline) constraintLayout.findViewById(R.id.guideline_community_cards_right);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) gl2.getLayoutParams();
        lp2.guidePercent = 1f;
        gl2.setLayoutParams(lp2);
    }

    private void buildCommunityCardBitmaps(List<Bitmap> cardBitmaps, CardDimens cardDimens, int parentWidth) {
        // The height-to-width ratio keeps the aspect when scaling.
        float ratio = (float) cardDimens.height / cardDimens.width;
        for (Bitmap card : cardBitmaps) {
            if (mNeedCardScaling) {
                // A parent of 350 gives cards 70 wide; with a ratio of 1.4 they are 98 high.
                int scaledWidth = parentWidth / TOTAL_NUMBER_OF_CARDS;
                int scaledHeight = (int) (scaledWidth * ratio);
                card = Bitmap.createScaledBitmap(card, scaledWidth, scaledHeight, false);
            }
            mPokerCardBitmaps.add(card);
        }
    }


    private void animateOnViewReady(CardAnimationMeta animationMeta) {
        // Marks the request as handled so a still-registered layout listener won't run it again.
        mIsRequestAddressed = true;
        int parentWidth = ((View)getParent()).getWidth();

        LoggerD.d("RABBIT PokerCardLayout showCards");
        mIsAnimated = animationMeta.shouldAnimate;
        mCards = animationMeta.totalCards;

        // card type 1 marks rabbit cards
        isRabbit = animationMeta.cardType == 1;

        // A null or empty card list clears all slots and completes the request.
        if (animationMeta.totalCards == null || animationMeta.totalCards.length == 0) {
            clearCardAnimation();
            return;
        }
        // The atlas is decoded again for every request.
        Bitmap cardAtlas = allocateAtlasBitmap(getContext(), cardAtlasId);
        Rect[] cardRects = getCardDimens(cardAtlas, animationMeta.totalCards);
        List<Bitmap> cardBitmaps = DimenUtils.getSelectedCards(cardAtlas, cardRects);


        isAnimating = true;
        if (mPokerCardBitmaps.isEmpty()) {
            if (mPlayerCount <= 6) {
                adjustWidthToMatchParent();
            }

            // The first cropped card, not the whole atlas, supplies the base size.
            mOriginalCardDimens = getCardDimens(cardBitmaps.get(0), parentWidth);
            buildCommunityCardBitmaps(cardBitmaps, mOriginalCardDimens, parentWidth);

            ImageView imageView = mPokerCards.get(0);
            Bitmap bitmap = mPokerCardBitmaps.get(0);
            imageView.setImageBitmap(bitmap);

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Sized to hold five cards at the first card's intrinsic width.
            layoutParams.width = (imageView.getDrawable().getIntrinsicWidth()) * TOTAL_NUMBER_OF_CARDS + CARD_SPACING;
            layoutParams.height = imageView.getDrawable().getIntrinsicHeight();
            setLayoutParams(layoutParams);

            // Only card 0 flips here; its flip end starts the slide of the other cards.
            flipCard(bitmap, 0, new OnFlipAnimationEndListener(cardBitmaps));
        } else {
            // Later requests rebuild every bitmap at the first-show size.
            mPokerCardBitmaps.clear();
            buildCommunityCardBitmaps(cardBitmaps, mOriginalCardDimens, parentWidth);
            int startIndex = 0;
            if (animationMeta.newCards != null) {
                // With four cards, one of them new, startIndex is 3, so only the last slot
                // animates.
                startIndex = mPokerCardBitmaps.size() - animationMeta.newCards.length;
            } else {
                startIndex = mPokerCardBitmaps.size();
            }
            if (startIndex == mPokerCardBitmaps.size()) {
                // No Card has been added dont animate anything.
                requestCompleted();
            } else {
                // Each new card jumps into place at once and then flips. Only the last flip carries
                // mAnimationEndListener, so requestCompleted runs once per request.
                for (int index = startIndex; index < mPokerCardBitmaps.size(); index++) {
                    translateCardAtPosition(index, 0, null);
                    flipCard(mPokerCardBitmaps.get(index), index,
                            index == mPokerCardBitmaps.size() - 1 ? mAnimationEndListener : null);
                }
            }
        }
    }

    /**
     * Attached only to the final animation of a request; its end releases the queue.
     */
    private AnimatorListenerAdapter mAnimationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            requestCompleted();
        }
    };

    private void clearCardAnimation() {
        // Flips slot 0 to an empty image; that flip has no adapter, so it does not complete the
        // request a second time.
        flipCard(null, 0, null);
        for (PortCommunityBackCardImageView cardLayout : mPokerCards) {
            cardLayout.setVisibility(View.INVISIBLE);
            cardLayout.setAlpha(1);
            // Moves each card back to x = 0 at once, so the next first show starts from the left.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(cardLayout, "x", 0);
            translationAnimator.setDuration(0);
            translationAnimator.start();
        }
        mPokerCardBitmaps.clear();
        requestCompleted();
    }


    /**
     * Runs when card 0's flip ends; card 0 is already in place, so the slides start at index 1.
     */
    public void startCardAnimation(List<Bitmap> cardBitmaps) {
        // With one card there is nothing to slide, so the request completes here.
        if (cardBitmaps.size() <= 1) {
            requestCompleted();
        }
        for (int index = 1; index < cardBitmaps.size(); index++) {
            long delay = TRANSLATION_DELAY;
            if (!mIsAnimated) {
                delay = 0;
            }
            AnimatorListenerAdapter requestAdapter = (index == cardBitmaps.size() - 1) ? mAnimationEndListener
                    : null;
            // The computed delay is passed as the translation duration.
            translateCardAtPosition(index, delay, requestAdapter);
        }
    }

    /**
     * Flips in two halves: scaleX goes from 1 to 0 here, then FlipAnimatorListenerAdapter swaps
     * the image and expands it again. The adapter goes on the second half, so the request ends
     * only after the card is fully shown.
     */
    private void flipCard(Bitmap cardBitmap, int index, AnimatorListenerAdapter adapter) {
        ImageView imageView = mPokerCards.get(index);
        imageView.setVisibility(View.VISIBLE);
        ((PortCommunityBackCardImageView) imageView).setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code_remove));
        // Rabbit cards are shown half transparent.
        imageView.setAlpha(isRabbit ? 0.5f : 1);

        ((PortCommunityBackCardImageView) imageView).setNumberOfCards(PortCommunityBackCardImageView.NumberOfCards.ONE);

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0);
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        long duration = FLIP_DURATION;
        if (!mIsAnimated) {
            duration = 0;
        }
        translationAnimator.setDuration(duration);
        translationAnimator.addListener(new FlipAnimatorListenerAdapter(index, cardBitmap, adapter));
        translationAnimator.start();
    }

    public void setFourColorDeck(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;
    }

    public void changeCardStyle(GameOptions gameOptions) {
        // Values not listed keep the current atlas.
        switch (gameOptions) {
            case FRONT_CARD_ONE:
                cardAtlasId = R.drawable.ptm_community_cards;
                break;
            case FRONT_CARD_TWO:
                cardAtlasId = R.drawable.ptm_community_cards_color;
                break;
            case FRONT_CARD_THREE:
                cardAtlasId = R.drawable.ptm_community_cards_aged;
                break;
            case FRONT_CARD_FOUR:
                cardAtlasId = R.drawable.ptm_community_cards_color2;
                break;
        }

        for (PortCommunityBackCardImageView imageView : mPokerCards) {
            imageView.setCardStyle(gameOptions);
        }
        // Redraws the cards already shown from the new atlas.
        updateCards();
    }

    /**
     * Card view ids in slot order, from left to right.
     */
    public int[] imageReference = {R.id.poker_card_1,
            R.id.poker_card_2,
            R.id.poker_card_3,
            R.id.poker_card_4,
            R.id.poker_card_5};

    private void translateCardAtPosition(int index, long duration, AnimatorListenerAdapter adapter) {
        ImageView cardImage = mPokerCards.get(index);
        cardImage.setVisibility(View.VISIBLE);
        cardImage.setImageBitmap(mPokerCardBitmaps.get(index));
        ((PortCommunityBackCardImageView) cardImage).setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code_remove));
        cardImage.setAlpha(isRabbit ? 0.5f : 1);
        // The target x is the slot index times the card width; cards 70 wide put slot 3 at 210.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(cardImage, "x", index * cardImage.getDrawable().getIntrinsicWidth());
        translationAnimator.setDuration(duration);
        // The stagger by slot index applies only when the move has a duration.
        if (duration != 0) {
            translationAnimator.setStartDelay(index * TRANSLATION_DELAY);
        }
        translationAnimator.addListener(new TranslateAnimationEndListener(adapter));
        translationAnimator.start();
    }

    /**
     * Clears isAnimating at the end of each slide and passes the end on to the request listener,
     * if there is one.
     */
    private class TranslateAnimationEndListener extends AnimatorListenerAdapter {
        private AnimatorListenerAdapter animationEndListener;

        public TranslateAnimationEndListener(AnimatorListenerAdapter animationEndListener) {
            this.animationEndListener = animationEndListener;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            isAnimating = false;
            if(animationEndListener != null) {
                animationEndListener.onAnimationEnd(animation);
            }
        }
    }


    /**
     * Second half of a flip: shows the card face while the card is edge-on.
     */
    private class FlipAnimatorListenerAdapter extends AnimatorListenerAdapter {

        private Bitmap showCard;
        private int index;
        private AnimatorListenerAdapter mOnAnimEndListener;

        public FlipAnimatorListenerAdapter(int index, Bitmap showCard, AnimatorListenerAdapter adapter1) {
            this.showCard = showCard;
            this.index = index;
            this.mOnAnimEndListener = adapter1;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            ImageView cardImage = (ImageView) mPokerCards.get(index);
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 0, 1);
            translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            if (mOnAnimEndListener != null) {
                translationAnimator.addListener(mOnAnimEndListener);
            }
            long duration = FLIP_DURATION;
            if (!mIsAnimated) {
                duration = 0;
            }
            translationAnimator.setDuration(duration);
            // The image is swapped while scaleX is 0, so the change is not seen.
            cardImage.setImageBitmap(showCard);
            translationAnimator.start();
        }
    }

    /**
     * Chains the first card's flip to the slide of the rest.
     */
    private class OnFlipAnimationEndListener extends AnimatorListenerAdapter {
        private List<Bitmap> mCardsToAnimate;

        public OnFlipAnimationEndListener(List<Bitmap> cardBitmaps) {
            this.mCardsToAnimate = cardBitmaps;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            startCardAnimation(mCardsToAnimate);
        }
    }

    private class CardDimens {
        int width;
        int height;

        public CardDimens(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }


    /**
     * Finds each card's cell in an atlas of 13 columns by 6 rows. In a 1300 x 600 atlas, a total
     * value of 27 gives column 1, row 2, so the cell starts at (100, 200). A null atlas leaves
     * both sizes at -1.
     */
    private Rect[] getCardDimens(Bitmap cardAtlas, Card[] cards) {
        int cardWidth = -1;
        int cardHeight = -1;
        if (cardAtlas != null) {
            cardWidth = cardAtlas.getWidth() / 13;
            cardHeight = cardAtlas.getHeight() / 6;
        }
        Rect[] currentCards = new Rect[cards.length];
        for (int i = 0; i < cards.length; i++) {
            int cardId = cards[i].getTotalCardValue();
            int col = cardId % 13;
            int row = cardId / 13;
            if (fourColorDeck) {
                row = twoColorDeckMap[row];
            }
            int startX = col * cardWidth;
            int startY = row * cardHeight;
            // card width and height are passed in place of right and bottom
            currentCards[i] = new Rect(startX, startY, cardWidth + CARD_SPACING, cardHeight + CARD_SPACING);
        }

        return currentCards;
    }

    public Bitmap allocateAtlasBitmap(Context context, int fileNameId) {
        BitmapFactory.Options cardDecodeOptions = new BitmapFactory.Options();
        // Turning off inScaled keeps the atlas at its pixel size, so the 13 x 6 grid division
        // matches the source image.
        cardDecodeOptions.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), fileNameId, cardDecodeOptions);
    }

    private void updateCards() {
        // Nothing has been shown yet, so there is nothing to redraw.
        if (mCards == null) {
            return;
        }
        updateImageAfterDelay();
    }

    /**
     * Rebuilds at once, with no delay, and needs mOriginalCardDimens from an earlier first show.
     */
    private void updateImageAfterDelay() {

        Bitmap cardAtlas = allocateAtlasBitmap(getContext(), cardAtlasId);
        List<Bitmap> cardBitmaps = DimenUtils.getSelectedCards(cardAtlas, getCardDimens(cardAtlas, mCards));
        mPokerCardBitmaps.clear();
        buildCommunityCardBitmaps(cardBitmaps, mOriginalCardDimens, ((View) getParent()).getWidth());

        // Updates only the slots that hold current cards.
        for (int i=0; i<mCards.length; i++) {
            LoggerD.d("RABBIT PokerCardLayout updateImageAfterDelay");
            mPokerCards.get(i).setImageBitmap(mPokerCardBitmaps.get(i));
        }
    }

    public void setHighlightWinCards(Card[] winningHands) {
        // Cards are matched by total value. Unmatched cards get the dimming filter, while matched
        // cards keep their current filter.
        if (winningHands == null || mCards == null) {
            return;
        }

        for (int i = 0; i < mCards.length; i++) {
            boolean found = false;
            for (Card winningCard : winningHands) {
                if (mCards[i].getTotalCardValue() == winningCard.getTotalCardValue()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                ImageView cardImage = mPokerCards.get(i);
                ((PortCommunityBackCardImageView) cardImage).setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code));
            }
        }

    }

    /**
     * The queue is created on first use. A request starts at once only when none is running;
     * otherwise it waits for requestCompleted.
     */
    private void addRequestToQueue(CardAnimationMeta animationMeta) {
        if (mQueuedAnimations == null) {
            mQueuedAnimations = new LinkedList<>();
        }
        mQueuedAnimations.add(animationMeta);

        if (!mIsAnimationInProgress) {
            processNextRequest(mQueuedAnimations.remove());
        }
    }

    private void processNextRequest(CardAnimationMeta animationMeta) {
        // The flag is set before animateCards, so requests that arrive meanwhile are queued.
        mIsAnimationInProgress = true;
        animateCards(animationMeta);
    }

    private void requestCompleted() {
        // Cleared first so the next queued request can start from here.
        mIsAnimationInProgress = false;

        if (mQueuedAnimations != null && !mQueuedAnimations.isEmpty()) {
            processNextRequest(mQueuedAnimations.remove());
        }
    }

    /**
     * One-shot layout listener that holds a request waiting for the parent to get its width.
     */
    private class PokerCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private CardAnimationMeta meta;

        public PokerCardLayoutListener(CardAnimationMeta animationMeta) {
            this.meta = animationMeta;
        }

        @Override
        public void onGlobalLayout() {
            // The listener removes itself on its first call and acts only while a request is
            // waiting for layout.
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (!mIsRequestAddressed) {
                animateOnViewReady(meta);
            }
        }
    }
}
