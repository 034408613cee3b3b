/*
 * Runs a one-shot, timed slot-machine reveal in portrait: the layer slides up, shows a "let's
 * spin" caption, spins two reels of random dollar amounts, then rolls a third reel to land on the
 * payout option the proposal marks as selected. It then hides the machine and shows a "game
 * starting" message. startPortraitAnimation stores the proposal, sound player and state, then
 * startAnimation queues every stage on one AnimationManager with absolute start delays. Stage
 * listeners chain side effects: frame-by-frame SceneAnimation light effects, the lever
 * AnimationDrawable and sounds. fillSpinnerData turns a formatted amount into SlotImages drawables
 * for each reel. Most other interface methods have empty bodies or return null.
 */
package com.zenrino.poker.table.ui.sngjp.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.utils.BaseRectF;
import com.zenrino.factories.AnimationFactory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.bigtable.BigTableSngJpAnimationLayerState;
import com.zenrino.poker.table.ui.bigtable.IBigTableSngJpAnimationLayerView;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.resources.SoundId;
import com.zenrino.ui.animation.CompositeAnimation;
import com.zenrino.ui.animation.impl.AlphaAnimation;
import com.zenrino.ui.animation.impl.ScaleAnimation;
import com.zenrino.ui.animation.impl.TransitionAnimation;
import com.zenrino.ui.animation.manager.AnimationManager;
import com.zenrino.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Has only the (Context, AttributeSet) constructor, so it is built by layout inflation.
 * onFinishInflate requires every id looked up in initViews, plus the lever_handle drawable, to be
 * present.
 */
public class PortBigTableSpinsAnimationLayerView extends ConstraintLayout implements IBigTableSngJpAnimationLayerView {

    /**
     * Maps each reel glyph to a drawable by a short text label. Plain digits use "d". A digit just
     * before a separator uses "d.", the Right variants. A digit just after a separator uses ".d",
     * the Left variants. fillSpinnerData builds exactly these labels, so "$12.5" becomes "$", "1",
     * "2.", ".5".
     */
    enum SlotImages {
        zero(R.drawable.zero, "0"),
        one(R.drawable.one, "1"),
        two(R.drawable.two, "2"),
        three(R.drawable.three, "3"),
        four(R.drawable.four, "4"),
        five(R.drawable.five, "5"),
        six(R.drawable.six, "6"),
        seven(R.drawable.seven, "7"),
        eight(R.drawable.eight, "8"),
        nine(R.drawable.nine, "9"),

        zeroLeft(R.drawable.zero_left, ".0"),
        oneLeft(R.drawable.one_left, ".1"),
        twoLeft(R.drawable.two_left, ".2"),
        threeLeft(R.drawable.three_left, ".3"),
        fourLeft(R.drawable.four_left, ".4"),
        fiveLeft(R.drawable.five_left, ".5"),
        sixLeft(R.drawable.six_left, ".6"),
        sevenLeft(R.drawable.seven_left, ".7"),
        eightLeft(R.drawable.eight_left, ".8"),
        nineLeft(R.drawable.nine_left, ".9"),

        zeroRight(R.drawable.zero_right, "0."),
        oneRight(R.drawable.one_right, "1."),
        twoRight(R.drawable.two_right, "2."),
        threeRight(R.drawable.three_right, "3."),
        fourRight(R.drawable.four_right, "4."),
        fiveRight(R.drawable.five_right, "5."),
        sixRight(R.drawable.six_right, "6."),
        sevenRight(R.drawable.seven_right, "7."),
        eightRight(R.drawable.eight_right, "8."),
        nineRight(R.drawable.nine_right, "9."),

        dollar(R.drawable.dollar, "$"),
        pokerSymbol(R.drawable.poker_symbol, "<>"),
        million(R.drawable.million_m, "M"),
        thousand(R.drawable.thousand_k, "K");

        /**
         * Filled once in the static block from values(). Labels are all distinct, so no entry
         * overwrites another.
         */
        private static final Map<String, SlotImages> BY_LABEL = new HashMap<>();

        static {
            for (SlotImages e : values()) {
                BY_LABEL.put(e.label, e);
            }
        }

        @DrawableRes
        public final int resId;
        public final String label;

        private SlotImages(int resId, String label) {
            this.resId = resId;
            this.label = label;
        }

        /**
         * Returns null for any label not in the table, such as a letter other than M or K.
         * fillSpinnerData treats null as "leave this reel cell unchanged".
         */
        public static SlotImages valueOfLabel(String label) {
            return BY_LABEL.get(label);
        }
    }

    View slotMachineLayout;
    ImageView leverHandleIV;
    /**
     * Frame animation for the lever, taken from R.drawable.lever_handle in onFinishInflate. It is
     * started only when the "let's spin" caption finishes hiding.
     */
    AnimationDrawable leverFxAnimation;
    ImageView glowFxIV;
    ImageView lightFxIV;
    TextView letsSpinText;
    TextView finalMessage;
    LinearLayout textSpinnerViewOne;
    LinearLayout textSpinnerViewTwo;
    LinearLayout textSpinnerViewThree;
    LinearLayout parentSpinLyt;
    LinearLayout parentSpinLytTwo;
    ImageView machineBackgrnd;
    private PokerSoundPlayer soundPlayer;
    IBigTableSngJpAnimationLayerView.Listener listener;
    private AnimationManager animationManager;
    /**
     * When true, every playSound call in startAnimation is skipped. The final unloadSounds call in
     * the manager listener still runs.
     */
    private boolean isTIleViewSelected;
    /**
     * Source of the payout options, the selected option index and the formatter. It must be set
     * before startAnimation runs, because startAnimation reads it while building the timeline.
     */
    private TableActionSngJpPayoutAnimationProposal activeProposal;
    BigTableSngJpAnimationLayerState bigTableSngJpAnimationLayerState;

    public PortBigTableSpinsAnimationLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startPortraitAnimation(String name, long animationTime, TableActionSngJpPayoutAnimationProposal activeProposal, BigTableSngJpAnimationLayerState state, PokerSoundPlayer soundPlayer) {
        // These assignments must come before startAnimation, which reads activeProposal right
        // away. Its listeners later call soundPlayer.
        this.soundPlayer = soundPlayer;
        this.activeProposal = activeProposal;
        this.bigTableSngJpAnimationLayerState = state;

        startAnimation(animationTime);
    }

    @Override
    public void cancelAnimationManager() {
        // Before the first startAnimation there is no manager, so this is a no-op.
        if (animationManager != null) {
            animationManager.cancelAnimation();
        }
    }

    /**
     * Has an empty body here, so the payout summary arguments are ignored by this view.
     */
    @Override
    public void fillPayoutSummaryMessageWithData(final String title,
                                                 final String firstPlaceCurrencyView,
                                                 final String firstPlaceValueView,
                                                 final List<String> playerNameList,
                                                 final List<String> playerPayoutList,
                                                 final long transitionTime) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        // The cast requires R.drawable.lever_handle to be an animation-list drawable. Any other
        // drawable type throws ClassCastException during inflation.
        leverFxAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.lever_handle);
        leverHandleIV.setImageDrawable(leverFxAnimation);

        //set up listener
        final ViewTreeObserver observer = getViewTreeObserver();

        // The listener is never removed, so it fires after every layout pass. It does nothing
        // until setListener has supplied a listener.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                if (listener != null) {
                    listener.onViewLayout(PortBigTableSpinsAnimationLayerView.this);
                }
            }
        });
    }

    /**
     * Each field is created by a stage listener in startAnimation and stopped by a later one.
     * mBulbContiGlow is made when the caption hides and stopped when the winnings finish. mGlowFx
     * and mBulbBlink are made when the winnings finish and stopped when the machine hides.
     */
    SceneAnimation mGlowFx;
    SceneAnimation mBulbBlink;
    SceneAnimation mBulbContiGlow;

    /**
     * Cycles an ImageView through a list of drawable ids by posting one Runnable at a time on the
     * view. Each Runnable shows one frame and posts the next, wrapping from the last frame to
     * frame 0, so the loop runs until removeCallBack cancels the pending post. Every constructor
     * shows frame 0 immediately and schedules frame 1. The frame list therefore needs at least two
     * entries; with one, the first post calls get(1) and throws.
     */
    protected class SceneAnimation {

        private List<Integer> mFrameRess;
        private int mDuration, mLastFrameNo;
        private int[] mDurations;
        Runnable playConstantRunnable;
        Runnable playRunnable;
        private long mBreakDelay;
        private ImageView mImageView;

        public SceneAnimation(final ImageView imageView, final List<Integer> frameRess,
                              final int[] durations) {

            this.mImageView = imageView;
            this.mFrameRess = frameRess;
            this.mDurations = durations;

            // Index at which the loop wraps back to frame 0. For four frames it is 3.
            this.mLastFrameNo = mFrameRess.size() - 1;

            // Frame 0 is set synchronously, so the view changes as soon as the object is
            // constructed. No separate start call exists.
            this.mImageView.setImageResource(mFrameRess.get(0));

            // Per-frame timing: the array needs an entry for every frame index, because play(n)
            // waits mDurations[n] before showing frame n.
            play(1);
        }

        /**
         * Fixed timing: every frame waits the same duration, and mBreakDelay stays 0, so there is
         * no pause.
         */
        public SceneAnimation(final ImageView imageView, final List<Integer> frameRess,
                              final int duration) {

            this.mImageView = imageView;
            this.mFrameRess = frameRess;
            this.mDuration = duration;

            this.mLastFrameNo = mFrameRess.size() - 1;

            this.mImageView.setImageResource(mFrameRess.get(0));

            playConstant(1);
        }

        /**
         * Fixed timing with a pause. The wait before the last frame is mBreakDelay instead of
         * duration, as long as mBreakDelay is above zero.
         */
        public SceneAnimation(final ImageView imageView, final List<Integer> frameRess,
                              final int duration, long mBreakDelay) {

            this.mImageView = imageView;
            this.mFrameRess = frameRess;
            this.mDuration = duration;

            this.mLastFrameNo = mFrameRess.size() - 1;

            this.mBreakDelay = mBreakDelay;

            this.mImageView.setImageResource(mFrameRess.get(0));

            playConstant(1);
        }

        /**
         * Each playConstant step replaces playConstantRunnable before posting it, so the field
         * always holds the one pending post. Removing it ends the loop started by the fixed-timing
         * constructors. Calling this twice is harmless.
         */
        public void removeCallBack() {

            if (playConstantRunnable != null) {
                mImageView.removeCallbacks(playConstantRunnable);
            }
        }

        /**
         * Loop used by the per-frame-timing constructor. Each call builds a new Runnable that
         * shows pFrameNo and recurses with the next index.
         */
        private void play(final int pFrameNo) {

            //play loop method of running animation
            playRunnable = new Runnable() {

                @Override
                public void run() {

                    mImageView.setImageResource(mFrameRess.get(pFrameNo));

                    if (pFrameNo == mLastFrameNo) {
                        play(0);
                    } else {
                        play(pFrameNo + 1);
                    }
                }
            };

            // The delay is the duration of the frame about to be shown. With durations {100, 50,
            // 50}, frame 1 appears at 50 ms, frame 2 at 100 ms and frame 0 at 200 ms.
            mImageView.postDelayed(playRunnable, mDurations[pFrameNo]);
        }

        /**
         * Loop used by the fixed-timing constructors, so removeCallBack can reach it through
         * playConstantRunnable.
         */
        private void playConstant(final int pFrameNo) {

            playConstantRunnable = new Runnable() {

                @Override
                public void run() {

                    mImageView.setImageResource(mFrameRess.get(pFrameNo));

                    if (pFrameNo == mLastFrameNo) {
                        playConstant(0);
                    } else {
                        playConstant(pFrameNo + 1);
                    }
                }
            };

            long duration;

            // Trace with four frames, duration 16 and break 500: frame 1 appears at 16 ms and
            // frame 2 at 32 ms. Frame 3 waits the break and appears at 532 ms. Frame 0 then
            // follows at 548 ms.
            if (pFrameNo == mLastFrameNo && mBreakDelay > 0) {
                duration = mBreakDelay;
            } else {
                duration = mDuration;
            }

            mImageView.postDelayed(playConstantRunnable, duration);
        }
    }

    /**
     * Reads a resource array of drawable references into a list, in array order, for
     * SceneAnimation. The TypedArray is recycled once read.
     */
    private List<Integer> getAnimationList(int id) {
        TypedArray np_dialog_types_array = getContext().getResources().obtainTypedArray(id);

        List<Integer> icon_list = new ArrayList<>();

        if (np_dialog_types_array != null) {
            for (int i = 0; i < np_dialog_types_array.length(); i++) {
                // An entry that is not a resource reference yields -1, which would then be passed
                // to setImageResource.
                icon_list.add(np_dialog_types_array.getResourceId(i, -1));
            }
            np_dialog_types_array.recycle();
        }
        return icon_list;
    }

    private void initViews() {
        parentSpinLyt = findViewById(R.id.spin_item_ptm);
        textSpinnerViewOne = findViewById(R.id.spin_view_one);
        textSpinnerViewTwo = findViewById(R.id.spin_view_two);
        slotMachineLayout = findViewById(R.id.slot_machine_layout);
        leverHandleIV = findViewById(R.id.lewer_handle_iv);
        glowFxIV = findViewById(R.id.glowfx_iv);
        lightFxIV = findViewById(R.id.light_glow_iv);
        letsSpinText = findViewById(R.id.lets_spin_text);
        letsSpinText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_lets_spin_text) + ResourcesManager.getString(RR_basepokerapp.string.exclamatory));
        finalMessage = findViewById(R.id.final_message);
        machineBackgrnd = findViewById(R.id.machine_bckgrnd);
        parentSpinLytTwo = findViewById(R.id.spin_item_ptm_two);
        textSpinnerViewThree = findViewById(R.id.spin_view_three);
        // The fifth cell of the third reel stays hidden until the winnings stage starts. Layouts
        // with four or fewer cells skip this. The winnings stage itself still calls getChildAt(4).
        if (textSpinnerViewThree.getChildCount() > 4)
            textSpinnerViewThree.getChildAt(4).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the whole sequence up front, then starts it once. Each stage's start delay is an
     * absolute offset from the manager's start, computed by adding the previous stage's delay, its
     * duration and a fixed gap. Changing one stage's duration therefore shifts every later stage.
     * Order: slide in, caption grow, caption shrink, reels one and two, reel three, machine hide,
     * message show, message hide. The manager's own completion listener tears everything down.
     */
    public void startAnimation(final long animationTime) {
        // The layer stays hidden until the slide-in stage's onStart makes it visible. A fresh
        // manager replaces any earlier one, so cancelAnimationManager only reaches the latest run.
        setVisibility(View.GONE);
        animationManager = AnimationManager.nativeManager();

        // These are platform view animations from XML, separate from the manager's animations. The
        // overshoot one runs on the whole layer after the slide-in. The anticipate one runs on the
        // slot machine when it hides.
        final Animation overshootAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.overshoot_interpolator);
        overshootAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final Animation anticipateInterpolatorAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anticipate_interpolator);
        anticipateInterpolatorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        final Animation anticipateOvershootInterpolatorAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anti_overshoot_interpolator);
        anticipateOvershootInterpolatorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        CompositeAnimation showAnimationBase = new CompositeAnimation();
        long totalAnimationTime = 0;

        // Uses this view's current laid-out bounds. All positions here are computed once, at build
        // time, not when each stage starts.
        BaseRectF viewRect = NativeUtilityFactory.instance().rectOfView(this);
        final float viewHeight = viewRect.height();
        final float leftBase = viewRect.left();
        final float topBase = viewRect.bottom();
        final float leftFinal = leftBase + 0f;
        final float topFinal = topBase - viewHeight;
        // Moves the layer from its bottom edge up by its own height, so it rises one full height
        // into place over 400 ms.
        final TransitionAnimation showTransitionAnimation = AnimationFactory.instance().transitionAnimation(this, leftBase, topBase, leftFinal, topFinal);
        showTransitionAnimation.setDuration(400);
        showAnimationBase.addAnimation(showTransitionAnimation);

        long showAnimatinoStartTime = 0;
        showAnimationBase.setStartDelay(showAnimatinoStartTime);
        // The start delay is 0, so the caption timing below depends only on the composite's
        // duration.
        totalAnimationTime = showAnimationBase.getDuration() + showAnimatinoStartTime;
        showAnimationBase.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {
                // Sound names are looked up by the sound player. This and the other guarded calls
                // are skipped when isTIleViewSelected is true.
                if (!isTIleViewSelected)
                    soundPlayer.playSound("audio_1");
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                // This is View.startAnimation(Animation), not this class's startAnimation(long).
                // It plays the overshoot XML animation on the whole layer once the slide-in ends.
                startAnimation(overshootAnimation);
            }
        });

        animationManager.addAnimation(showAnimationBase);

        // A 200 ms gap after the slide-in. If the slide-in composite lasts 400 ms, the caption
        // starts growing at 600 ms.
        long letsSpinShowAnimationStartTime = totalAnimationTime + 200;

        //make visible lets spin and enlarge by some animation
        final Animation anticipateInterPolator = anticipateInterpolatorAnimation;
        // Grows the caption from zero scale to full size over 200 ms.
        ScaleAnimation letsSpinTextAnimation = AnimationFactory.instance().scaleAnimation(letsSpinText, 0, 0, 1, 1);

        letsSpinTextAnimation.setDuration(200);

        letsSpinTextAnimation.setStartDelay(letsSpinShowAnimationStartTime);

        letsSpinTextAnimation.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {

                if (!isTIleViewSelected)
                    soundPlayer.playSound("audio_2");

                // Clears any translation left on the layer before the caption appears. From here
                // on the layer sits at its laid-out position.
                setTranslationX(0f);
                setTranslationY(0f);
                letsSpinText.setVisibility(View.VISIBLE);
            }
        });

        animationManager.addAnimation(letsSpinTextAnimation);

        long letsSpinshowDelayAnimatedTime = 600;
        // The caption stays at full size for 600 ms. With a 600 ms start, it begins shrinking at
        // 600 + 200 + 600 = 1400 ms.
        long letsSpinShowAnimationFinalTime = letsSpinShowAnimationStartTime + letsSpinTextAnimation.getDuration() + letsSpinshowDelayAnimatedTime;

        //make lets spin gone by some animation
        ScaleAnimation letsSpinTextHideAnimation = AnimationFactory.instance().scaleAnimation(letsSpinText, 1, 1, 0, 0);
        // Shrinks the caption back to zero. It starts exactly when the hold ends, using
        // letsSpinShowAnimationFinalTime.
        letsSpinTextHideAnimation.setStartDelay(letsSpinShowAnimationFinalTime);
        letsSpinTextHideAnimation.setDuration(200);

        letsSpinTextHideAnimation.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {
                setTranslationX(0f);
                setTranslationY(0f);
            }

            @Override
            public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                letsSpinText.setVisibility(View.INVISIBLE);
                // Frames advance every 16 ms. This object must exist before the winnings stage
                // completes, because that stage's listener calls mBulbContiGlow.removeCallBack().
                mBulbContiGlow = new SceneAnimation(lightFxIV, getAnimationList(R.array.bulb_glow_cont), 16);
                if (!isTIleViewSelected)
                    soundPlayer.playSound("audio_3");
                leverFxAnimation.start();
            }
        });
        animationManager.addAnimation(letsSpinTextHideAnimation);

        long takeSomeTimeToConsiderAnimationFinalTime = 300;
        // The reels start 300 ms after the caption has shrunk. Continuing the example: 1400 + 200
        // + 300 = 1900 ms.
        long animationForSpinStartTime = letsSpinShowAnimationFinalTime + letsSpinTextHideAnimation.getDuration() + takeSomeTimeToConsiderAnimationFinalTime;

        // Every reel-three value, both the decoys and the landing value, is formatted from this
        // proposal's payout option array.
        final List<Integer> payoutOptions = ArrayUtils.toList(activeProposal.getPayoutOption());

        // animating spins + machine
        CompositeAnimation animationForSpins = new CompositeAnimation();

        final Random random = new Random();

        // Each pass adds one step for reel one and one for reel two. Steps start sooner and run
        // shorter early on, then spread out and slow down, which gives a decelerating spin.
        final int limitCycle = 80;

        for (int index = 0; index < limitCycle; index++) {

            // Offset within the spin group: 3000 × (index / 80)². Index 0 gives 0, index 40 gives
            // 750 ms, and index 79 gives 2925 ms.
            final long direcelerateAnimationStartTime = calculateDeceleratedAnimationStartTime(3000, limitCycle, index);

            final int currentIndex = index;

            // Step length grows from 25 to 150 ms: 25 + 125 × (index / 80)². Index 40 gives 56 ms,
            // and index 79 gives 146 ms.
            long direcelerateAnimationDuration = calculateDeceleratedAnimationDuration(limitCycle, currentIndex, 25, 150);

            //spin 1
            BaseRectF spinOneViewRect = NativeUtilityFactory.instance().rectOfView(textSpinnerViewOne);
            final float height = spinOneViewRect.height();
            final float left = spinOneViewRect.left();
            final float top = spinOneViewRect.top();
            final float leftStart = left + 0;
            final float topStart = top + height;
            // Moves reel one down by its own height, measured now. Every one of the 80 steps
            // replays the same one-height drop.
            final TransitionAnimation spinOneAnimation = AnimationFactory.instance().transitionAnimation(textSpinnerViewOne, left, top, leftStart, topStart);

            spinOneAnimation.setDuration(direcelerateAnimationDuration);
            spinOneAnimation.setStartDelay(direcelerateAnimationStartTime);

            spinOneAnimation.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
                @Override
                public void onStart(com.zenrino.ui.animation.Animation animation) {
                    // Reel one gets a new random amount from "$0" to "$9999" as each step begins.
                    // Reel two gets one as each step of reel one ends. Each amount has at most
                    // five glyphs, so at least two cells on these reels are padded with the poker
                    // symbol.
                    fillSpinnerData(textSpinnerViewOne, "$" + random.nextInt(10000));
                }

                @Override
                public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                    fillSpinnerData(textSpinnerViewTwo, "$" + random.nextInt(10000));
                }
            });

            animationForSpins.addAnimation(spinOneAnimation);

            //spin 2
            BaseRectF spinTwoViewRect = NativeUtilityFactory.instance().rectOfView(textSpinnerViewTwo);

            final float heightTwo = spinTwoViewRect.height();
            final float leftTwo = spinTwoViewRect.left();
            final float topTwo = spinTwoViewRect.top();
            final float leftStartTwo = leftTwo + 0;
            final float topStartTwo = topTwo + heightTwo;
            // Reel two uses the same start and length as reel one for each index, so the two reels
            // move together.
            final TransitionAnimation spinTwoAnimation = AnimationFactory.instance().transitionAnimation(textSpinnerViewTwo, leftTwo, topTwo, leftStartTwo, topStartTwo);

            spinTwoAnimation.setDuration(direcelerateAnimationDuration);
            spinTwoAnimation.setStartDelay(direcelerateAnimationStartTime);
            animationForSpins.addAnimation(spinTwoAnimation);
        }

        final com.zenrino.ui.animation.Animation animationForSpinsBase = animationForSpins;

        // The per-step offsets above are relative to this group delay. In the running example,
        // step 79 starts at 1900 + 2925 = 4825 ms.
        animationForSpinsBase.setStartDelay(animationForSpinStartTime);

        animationForSpinsBase.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {

                if (!isTIleViewSelected)
                    soundPlayer.playSound("audio_4");
            }
        });

        animationManager.addAnimation(animationForSpinsBase);

        //animating final winnings
        long animationForWinningStartTime = animationForSpinStartTime + animationForSpinsBase.getDuration();

        final String spinsPayout[] = new String[10];

        Collections.shuffle(payoutOptions);

        for (int i = 0; i < spinsPayout.length; i++) {
            // Picks ten random formatted options as decoys. The payout options must not be empty,
            // since Random.nextInt(0) throws IllegalArgumentException.
            spinsPayout[i] = activeProposal.getFormatter().formatSpinsAnimation(payoutOptions.get(random.nextInt(payoutOptions.size())), true);
        }

        CompositeAnimation animationForWinnings = new CompositeAnimation();

        // Reel three rolls in two segments. The second one swaps in new decoys so the strip shows
        // different values as it passes.
        for (int index = 0; index < 2; index++) {

            if (index % 2 == 0) Collections.shuffle(payoutOptions);

            final int currentIndex = index;

            // The landing value is always the option at getSelectedPayoutOptionIndex(). It goes in
            // cell 0 and is not drawn from the random decoys.
            final Integer payoutOptionShown = activeProposal.getPayoutOption()[activeProposal.getSelectedPayoutOptionIndex()];

            final String spinPayoutShown = activeProposal.getFormatter().formatSpinsAnimation(payoutOptionShown, true);

            // Segment 0 starts at offset 0, and segment 1 at 3000 × (1/2)² = 750 ms. Both last
            // 1500 ms, because the smallest and biggest times are equal.
            final long direcelerateAnimationStartTime = calculateDeceleratedAnimationStartTime(3000, 2, currentIndex);
            long direcelerateAnimationDuration = calculateDeceleratedAnimationDuration(2, currentIndex, 1500, 1500);
            BaseRectF slotMachineRect = NativeUtilityFactory.instance().rectOfView(textSpinnerViewThree);

            BaseRectF spinTwoViewRectm = NativeUtilityFactory.instance().rectOfView(textSpinnerViewThree.getChildAt(0));

            // The travel distance is the strip's height minus one cell. For a 500 px strip with
            // 100 px cells, the strip moves 400 px.
            final float height = slotMachineRect.height() - spinTwoViewRectm.height();
            final float left = slotMachineRect.left();
            final float top = slotMachineRect.top();

            // The cells are filled while the timeline is built, so they already hold the landing
            // value and decoys 0 to 3 before the reel moves. Both loop passes write the same
            // cells.
            fillSpinnerData(
                    (LinearLayout) textSpinnerViewThree.getChildAt(0),
                    spinPayoutShown);
            fillSpinnerData(
                    (LinearLayout) textSpinnerViewThree.getChildAt(1),
                    spinsPayout[0]);
            fillSpinnerData(
                    (LinearLayout) textSpinnerViewThree.getChildAt(2),
                    spinsPayout[1]);
            fillSpinnerData(
                    (LinearLayout) textSpinnerViewThree.getChildAt(3),
                    spinsPayout[2]);
            fillSpinnerData(
                    (LinearLayout) textSpinnerViewThree.getChildAt(4),
                    spinsPayout[3]);

            // Each segment moves the strip down from its measured top by the distance above.
            final TransitionAnimation animationForWinning = AnimationFactory.instance()
                    .transitionAnimation(textSpinnerViewThree, left, top, left + 0, top + height);
            animationForWinning.setDuration(direcelerateAnimationDuration);
            animationForWinning.setStartDelay(direcelerateAnimationStartTime);

            animationForWinning.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
                @Override
                public void onStart(com.zenrino.ui.animation.Animation animation) {
                    // Only the second segment refills cells 1 to 4, with decoys 4 to 7. Cell 0,
                    // the landing value, is never overwritten.
                    if (currentIndex == 1) {
                        fillSpinnerData(
                                (LinearLayout) textSpinnerViewThree.getChildAt(4),
                                spinsPayout[7]
                        );
                        fillSpinnerData(
                                (LinearLayout) textSpinnerViewThree.getChildAt(3),
                                spinsPayout[6]
                        );
                        fillSpinnerData(
                                (LinearLayout) textSpinnerViewThree.getChildAt(2),
                                spinsPayout[5]
                        );
                        fillSpinnerData(
                                (LinearLayout) textSpinnerViewThree.getChildAt(1),
                                spinsPayout[4]
                        );
                    }
                }
            });

            animationForWinnings.addAnimation(animationForWinning);

        }

        final com.zenrino.ui.animation.Animation animationForWinningsBase = animationForWinnings;
        animationForWinningsBase.setStartDelay(animationForWinningStartTime);

        animationForWinningsBase.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {

                // As reel three starts, its fifth cell, hidden in initViews, becomes visible, and
                // reels one and two are hidden.
                textSpinnerViewThree.getChildAt(4).setVisibility(VISIBLE);
                textSpinnerViewOne.setVisibility(View.INVISIBLE);
                textSpinnerViewTwo.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                if (!isTIleViewSelected)
                    soundPlayer.playSound("audio_5");
                // Swaps the steady bulb glow for the glow effect and a 160 ms blink. This needs
                // mBulbContiGlow, created when the caption finished hiding. It also creates
                // mGlowFx and mBulbBlink, which the machine-hide stage stops later.
                mGlowFx = new SceneAnimation(glowFxIV, getAnimationList(R.array.glowfx), 16);
                mBulbContiGlow.removeCallBack();
                mBulbBlink = new SceneAnimation(lightFxIV, getAnimationList(R.array.bulb_blink), 160);

            }
        });

        animationManager.addAnimation(animationForWinningsBase);

        //animating hiding show slots and starting animation final message

        long messageWithoutSpinHideStartTime = animationForWinningStartTime + animationForWinningsBase.getDuration() + 1800;

        CompositeAnimation hideAnimationBase = new CompositeAnimation();

        // Measured at build time, like the other rects. The machine slides down by its own height
        // over 400 ms.
        BaseRectF slotMachineRect = NativeUtilityFactory.instance().rectOfView(slotMachineLayout);

        final float slotMachineLayoutHeight = slotMachineRect.height();
        final float leftBaseSpinLyt = slotMachineRect.left();
        final float topBaseSpinLyt = slotMachineRect.top();
        final float leftFinalSpinLyt = leftBaseSpinLyt + 0f;
        final float topFinalSpinLyt = topBaseSpinLyt + slotMachineLayoutHeight;

        final TransitionAnimation hideTransitionAnimationSlotLayout = AnimationFactory.instance()
                .transitionAnimation(slotMachineLayout, leftBaseSpinLyt, topBaseSpinLyt, leftFinalSpinLyt, topFinalSpinLyt);

        hideTransitionAnimationSlotLayout.setDuration(400);
        hideAnimationBase.addAnimation(hideTransitionAnimationSlotLayout);

        hideAnimationBase.setStartDelay(messageWithoutSpinHideStartTime);

        hideAnimationBase.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {
                if (!isTIleViewSelected)
                    soundPlayer.playSound("audio_6");
                // Runs the anticipate XML animation on the machine at the same time as the
                // manager's downward slide.
                slotMachineLayout.startAnimation(anticipateInterPolator);
            }

            @Override
            public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                // Stops the effects started when reel three finished. This must not run before
                // that stage completes, because both fields are assigned there.
                mGlowFx.removeCallBack();
                mBulbBlink.removeCallBack();
                machineBackgrnd.setVisibility(View.INVISIBLE);
                slotMachineLayout.setVisibility(View.INVISIBLE);
            }
        });

        animationManager.addAnimation(hideAnimationBase);

        // The message appears 300 ms after the machine hide ends and moves in over 200 ms.
        long messageShowTime = messageWithoutSpinHideStartTime + hideAnimationBase.getDuration() + 300;
        long messageShowAndHideDuration = 200;
        final com.zenrino.ui.animation.Animation messageWithoutSpinShowAnimation = getAppearAnimationForMessageView(finalMessage, messageShowAndHideDuration);

        messageWithoutSpinShowAnimation.setStartDelay(messageShowTime);

        messageWithoutSpinShowAnimation.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onStart(com.zenrino.ui.animation.Animation animation) {
                setVisibility(View.VISIBLE);
                // The text is set here, when the stage starts, not at build time. The appear
                // animation was measured from finalMessage's bounds before the text changed.
                finalMessage.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_game_starting_text));
                finalMessage.setVisibility(View.VISIBLE);
            }
        });

        animationManager.addAnimation(messageWithoutSpinShowAnimation);

        // The message holds for 1200 ms after appearing, then slides down and fades out over 200
        // ms.
        long messageWithoutSpinClearStartTime = messageShowTime + messageWithoutSpinShowAnimation.getDuration() + 1200;
        final com.zenrino.ui.animation.Animation messageWithoutSpinHideAnimation = getDisappearAnimationForMessageView(finalMessage, messageShowAndHideDuration);
        messageWithoutSpinHideAnimation.setStartDelay(messageWithoutSpinClearStartTime);

        messageWithoutSpinHideAnimation.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {

            @Override
            public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                finalMessage.setVisibility(View.GONE);
            }
        });

        animationManager.addAnimation(messageWithoutSpinHideAnimation);

        // Runs once the whole queue ends, whether or not it was cancelled. It unloads the spin
        // sounds even when sounds were skipped, hides the layer and cancels the manager.
        animationManager.setListener(new com.zenrino.ui.animation.Animation.ListenerAdapter() {
            @Override
            public void onComplete(boolean isCanceled, com.zenrino.ui.animation.Animation animation) {
                soundPlayer.unloadSounds(SoundId.spin_sounds);
                setVisibility(View.GONE);
                animationManager.cancelAnimation();
            }
        });

        // All the start delays above are measured from this call. animationTime is handed to the
        // manager unchanged.
        animationManager.startAnimation(animationTime);
    }

    @Override
    public void setListener(IBigTableSngJpAnimationLayerView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setLayerVisible(Boolean newVisible) {
        // null is not accepted here: unboxing a null Boolean throws NullPointerException.
        setVisibility(newVisible ? VISIBLE : GONE);
    }

    /**
     * Like the other setters from here through setBountyChipViewVisible, and resetAllViews, this
     * body is empty, so calls have no effect on this view.
     */
    @Override
    public void preparePayoutSegmentsForAnimation() {

    }

    @Override
    public void inflatePlayerViews(int numOfPlayer) {

    }

    @Override
    public void hideAllPayoutSegments() {

    }

    @Override
    public void setupPlayer(int seatForFinalTableId, int place, boolean isHero, String playerName, PokerLong playerId, PokerGameType gameType) {

    }

    @Override
    public void setReadyMessageText(String str) {

    }

    @Override
    public void setReadyMessageViewVisible(boolean visible) {

    }

    @Override
    public void setPayoutSegmentText(int place, String formattedPayout) {

    }

    @Override
    public void setCountdownNumberText(String s) {

    }

    @Override
    public void setBackgroundMessageViewVisible(boolean b) {

    }

    @Override
    public void setCountdownViewVisible(boolean b) {

    }

    @Override
    public void getPrizeTitleView(boolean b) {

    }

    @Override
    public void setPayoutSummaryMessageVisible(boolean b) {

    }

    @Override
    public void setMessageContainerVisible(boolean b) {

    }

    @Override
    public void setFinalMessageText(String s) {

    }

    @Override
    public void setFinalMessageViewVisible(boolean b) {

    }

    @Override
    public void setSpinnerViewVisible(boolean b) {

    }

    @Override
    public void setPrizePotText(String prizePotAmount) {

    }

    @Override
    public void setPrizePotTextVisible(boolean visible, boolean animated) {

    }

    @Override
    public void setBountyStartMessageText(String lineOne, String lineTwo) {

    }

    @Override
    public void setBountyStartMessageViewVisible(boolean b) {

    }

    @Override
    public void setBountyFinishedMessageText(String lineOne, String lineTwo) {

    }

    @Override
    public void setBountyFinishedMessageViewVisible(boolean b) {

    }

    @Override
    public void setBountyChipViewVisible(boolean b) {

    }

    /**
     * This getter and every other view getter through getBountyChipView return null, so callers
     * must not expect a view object from this layer.
     */
    @Override
    public Object getFinalMessageView() {
        return null;
    }

    @Override
    public Object getPayoutSummaryMessageView() {
        return null;
    }

    @Override
    public Object getMessageBackgroundView() {
        return null;
    }

    @Override
    public Object getReadyMessageView() {
        return null;
    }

    @Override
    public Object getPayoutSegmentTextView(int index) {
        return null;
    }

    @Override
    public Object getPayoutSegmentImageView(int index) {
        return null;
    }

    @Override
    public Object getBountyStartMessageView() {
        return null;
    }

    @Override
    public Object getBountyFinishMessageView() {
        return null;
    }

    @Override
    public Object getPlayerBountyChipView(int index) {
        return null;
    }

    @Override
    public Object getCountdownView() {
        return null;
    }

    @Override
    public Object getCountdownSpinnerView() {
        return null;
    }

    @Override
    public Object getCountdownNumberView() {
        return null;
    }

    @Override
    public Object getPlayerPlateView(int index) {
        return null;
    }

    @Override
    public Object getBountyChipView() {
        return null;
    }

    @Override
    public void resetAllViews() {

    }

    /**
     * Starts the view a quarter of its height above its top and moves it down to its top while
     * fading it from 0 to 1. For an 80 px message, it starts 20 px higher.
     */
    private CompositeAnimation getAppearAnimationForMessageView(Object messageView, long showTimeDuration) {
        CompositeAnimation messageAppearAnimation = new CompositeAnimation();
        BaseRectF viewRect = NativeUtilityFactory.instance().rectOfView(messageView);
        final float viewHeight = viewRect.height() / 4.0f;
        final float leftBase = viewRect.left();
        final float topBase = viewRect.top() - viewHeight;
        final float leftFinal = leftBase + 0f;
        final float topFinal = topBase + viewHeight;
        final TransitionAnimation transitionAnimation = AnimationFactory
                .instance().transitionAnimation(messageView, leftBase, topBase, leftFinal, topFinal);
        transitionAnimation.setDuration(showTimeDuration);
        messageAppearAnimation.addAnimation(transitionAnimation);
        final AlphaAnimation alphaAnimation = AnimationFactory.instance().alphaAnimation(messageView, 0, 1);
        alphaAnimation.setDuration(showTimeDuration);
        messageAppearAnimation.addAnimation(alphaAnimation);
        return messageAppearAnimation;
    }

    /**
     * Mirror of the appear animation: moves down a quarter of the height from its current top
     * while fading from 1 to 0.
     */
    private CompositeAnimation getDisappearAnimationForMessageView(Object messageView, long hideTimeDuration) {
        CompositeAnimation messageDisappearAnimation = new CompositeAnimation();
        BaseRectF viewRect = NativeUtilityFactory.instance().rectOfView(messageView);
        final float viewHeight = viewRect.height() / 4.0f;
        final float leftBase = viewRect.left();
        final float topBase = viewRect.top();
        final float leftFinal = leftBase + 0f;
        final float topFinal = topBase + viewHeight;
        final TransitionAnimation transitionAnimation = AnimationFactory
                .instance().transitionAnimation(messageView, leftBase, topBase, leftFinal, topFinal);
        transitionAnimation.setDuration(hideTimeDuration);
        messageDisappearAnimation.addAnimation(transitionAnimation);
        final AlphaAnimation alphaAnimation = AnimationFactory.instance().alphaAnimation(messageView, 1, 0);
        alphaAnimation.setDuration(hideTimeDuration);
        messageDisappearAnimation.addAnimation(alphaAnimation);
        return messageDisappearAnimation;
    }

    /**
     * Maps a segment index to an offset that grows with the square of index / count. Later
     * segments therefore start further apart. With 3000 ms and 2 segments, index 1 gives 750 ms.
     */
    private long calculateDeceleratedAnimationStartTime(long animationFullDuration, int numberOfSegmentsToReveal, int index) {
        final float baseMultiplier = (float) index / (float) numberOfSegmentsToReveal;
        final double interpolatedMultiplier = this.getDecelerateInterpolation(baseMultiplier);
        final long interpolatedStartTime = (long) (animationFullDuration * interpolatedMultiplier);
        return interpolatedStartTime;
    }

    /**
     * Linearly blends smallestTime to biggestTime by the same squared fraction. With 80 segments,
     * 25 and 150 ms, index 0 gives 25 ms and index 79 gives 146 ms. Equal bounds always return
     * that bound.
     */
    private long calculateDeceleratedAnimationDuration(int numberOfSegmentsToReveal, int currentIndex, long smallestTime, long biggestTime) {
        long timeDiff = biggestTime - smallestTime;
        final float baseMultiplier = (float) currentIndex / (float) numberOfSegmentsToReveal;
        final double interpolatedMultiplier = this.getDecelerateInterpolation(baseMultiplier);
        final long actualAnimationTime = (long) (smallestTime + timeDiff * interpolatedMultiplier);
        return actualAnimationTime;
    }

    /**
     * Splits a formatted amount into glyph labels and writes them left to right into the first
     * seven ImageView children. The spinner view must have at least seven ImageView children,
     * since the padding step writes down from child 6. Trace for "$12.50": labels "$", "1", "2.",
     * ".5", "0" go to cells 0 to 4, and cells 6 and 5 get the poker symbol.
     */
    private void fillSpinnerData(LinearLayout spinnerView, String spinValue) {
        char[] charArray = spinValue.toCharArray();
        int range = charArray.length;

        List<String> spinList = new ArrayList<>();
        for (int i = 0; i < range; i++) {
            // A '.' or ',' separator is folded into the neighbouring digits as "d." and ".d"
            // labels, and the index skips past both. A comma therefore shows the same glyphs as a
            // point.
            if ((i + 1) < range && (charArray[i + 1] == '.' || charArray[i + 1] == ',')) {
                spinList.add(charArray[i] + ".");
                spinList.add("." + charArray[i + 2]);
                i = i + 2;
                continue;
            }
            spinList.add(String.valueOf(charArray[i]));
        }

        // Labels past the seventh are dropped, so longer amounts are cut off on the right.
        for (int j = 0; j < spinList.size() && j < 7; j++) {
            SlotImages item = SlotImages.valueOfLabel(spinList.get(j));
            // An unknown label leaves that cell's previous image in place rather than blanking it.
            if (item != null)
                ((ImageView) spinnerView.getChildAt(j)).setImageResource(item.resId);
        }

        int spinListSize = spinList.size();

        // Fills the trailing 7 − size cells, counting down from child 6, with the poker symbol.
        // Together with the loop above, this sets every one of cells 0 to 6 on each call.
        if (spinListSize < 7) {
            int k = 6;
            for (int leftItem = 7 - spinListSize; k >= 0 && leftItem != 0; leftItem--) {
                ((ImageView) spinnerView.getChildAt(k)).setImageResource(SlotImages.pokerSymbol.resId);
                k--;
            }
        }
    }

    /**
     * Squaring gives an ease-out spacing. For fractions in [0, 1] the result stays in [0, 1], and
     * 0.5 maps to 0.25.
     */
    private double getDecelerateInterpolation(float multiplier) {
        return Math.pow(multiplier, 2);
    }

    /**
     * Takes effect for sounds whose stage starts after this call, because the flag is read inside
     * each listener, not when the timeline is built.
     */
    public void isTIleViewSelected(boolean isTIleViewSelected) {
        this.isTIleViewSelected = isTIleViewSelected;
    }

}
