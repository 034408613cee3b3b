/*
 * A ConstraintLayout that plays a slot-machine reveal ending on a given value. startAnimation
 * fills the SlotRecyclerView reel with random filler amounts around the value, then slides the
 * machine up and shows the spin text. It then starts the light and lever effects and spins the
 * reel. When the reel reports that its scroll has ended, glow and bulb effects play; when the glow
 * finishes, the machine slides down, the view hides itself and the listener is told. Child views
 * and drawables are bound in onFinishInflate, so startAnimation only works on an inflated view.
 * All delays are posted through one shared handler.
 */
package com.zenrino.ui.view.slot_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.Random;

public class SlotAnimationView extends ConstraintLayout implements SlotRecyclerView.ScrollEndListener {

    ImageView leverHandleIV;
    ImageView glowFxIV;
    ImageView lightFxIV;

    /**
     * Taken from the lever image's drawable during inflation, so that image must hold an
     * AnimationDrawable or the cast fails.
     */
    AnimationDrawable leverFxAnimation;
    CustomAnimationDrawableNew glowFXAnimation;
    AnimationDrawable lightFXAnimation;
    AnimationDrawable bulbOnOffFXAnimation;


    SlotRecyclerView slotRecyclerView;

    View slotMachineLayout;
    View letsSpinText;


    /**
     * Created with the view, so every delayed step runs on the thread that built the view,
     * normally the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Optional, and checked for null before use.
     */
    OnSlotAnimationEndListener onSlotAnimationEndListener;


    public SlotAnimationView(Context context) {
        super(context);
    }

    public SlotAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlotAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();

        leverFxAnimation = (AnimationDrawable) leverHandleIV.getDrawable();
        // The glow's finish callback drives the exit sequence: restart the lights, wait, slide
        // out, then hide.
        glowFXAnimation = new CustomAnimationDrawableNew((AnimationDrawable) getResources().getDrawable(R.drawable.glow_fx)) {

            @Override
            public void onAnimationFinish() {
                // An AnimationDrawable's start does nothing while it is already running, so it is
                // stopped first to replay from the first frame.
                lightFXAnimation.stop();
                lightFxIV.setImageDrawable(lightFXAnimation);
                lightFXAnimation.start();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slot_slide_down);
                        anim.setInterpolator(new AnticipateInterpolator(5));
                        anim.setDuration(450);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // GONE removes the whole view from layout after it has slid away;
                                // the listener runs only after that.
                                setVisibility(View.GONE);
                                if (onSlotAnimationEndListener != null) {
                                    onSlotAnimationEndListener.onSlotAnimationAnimationEnd();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        slotMachineLayout.startAnimation(anim);
                    }
                }, 500);
            }

            @Override
            public void onAnimationStart() {

            }
        };
        // Plays once instead of looping, so the finish callback can end the sequence.
        glowFXAnimation.setOneShot(true);
        lightFXAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.lights_glow_fx);
        bulbOnOffFXAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.bulbs_on_off_fx);
        // Registers for the reel's scroll end, which triggers onScrollEndCallback.
        slotRecyclerView.setScrollEndListener(this);
    }


    /**
     * Passing a null value throws a NullPointerException at trim.
     */
    public void startAnimation(final String value) {

        // Random filler reel entries surrounding the real value
        Random random = new Random();
        ArrayList<String> values = new ArrayList<>();
        values.add("$" + random.nextInt(10000));
        values.add("$" + random.nextInt(10000));
        values.add("$" + random.nextInt(10000));
        values.add("$" + random.nextInt(10000));
        values.add("$" + random.nextInt(10000));
        // The real value sits at index 5 of 10 entries. Five random entries come before it and
        // four come after: two random integers, one random fraction below 1 such as "$0.42", and
        // an empty string.
        values.add(value.trim());
        values.add("$" + random.nextInt(10000));
        values.add("$" + random.nextInt(10000));
        values.add("$" + random.nextFloat());
        values.add("");
        slotRecyclerView.setStringList(values);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slot_slide_up);
        anim.setInterpolator(new OvershootInterpolator(5));
        anim.setDuration(450);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateLetsSpinText();


                // The spin text and this timer start together. Lights and lever begin 1000 ms
                // after the slide-up ends, and the spin begins 320 ms after that.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lightFXAnimation.stop();
                        lightFxIV.setImageDrawable(lightFXAnimation);
                        lightFXAnimation.start();
                        leverFxAnimation.start();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setupAndSpin(slotRecyclerView, value);
                            }
                        }, 320);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slotMachineLayout.startAnimation(anim);
    }

    private void animateLetsSpinText() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slot_scale_up);
        anim.setInterpolator(new OvershootInterpolator(5));
        // Keeps the text at its enlarged state until the scale-down replaces it.
        anim.setFillAfter(true);
        anim.setDuration(320);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                final Animation hideAnim = getScaleDownAnimation(168);
                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE keeps the text's layout space, so the surrounding constraints
                        // do not shift.
                        letsSpinText.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The text shows 320 ms of scale-up, 512 ms of hold and 168 ms of scale-down, 1000
                // ms in total. It therefore vanishes just as the lights and lever start.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        letsSpinText.startAnimation(hideAnim);
                    }
                }, 512);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        letsSpinText.startAnimation(anim);
    }

    /**
     * Callers supply the duration; the anticipate interpolator pulls back briefly before
     * shrinking.
     */
    private Animation getScaleDownAnimation(long duration) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slot_scale_down);
        anim.setInterpolator(new AnticipateInterpolator(5));
        anim.setDuration(duration);

        return anim;
    }

    private void setupAndSpin(final SlotRecyclerView slotRecyclerView, final String value) {
        slotRecyclerView.setScrollDownFactor(15);
        slotRecyclerView.setScrollUpFactor(15);
        slotRecyclerView.setMaxFactor(10);
        slotRecyclerView.setFactor(8);

        // The trimmed value is passed again so it matches the entry placed in the reel list.
        slotRecyclerView.startSpin3(value.trim(), 0, 7000);
    }


    private void initViews() {

        slotRecyclerView = findViewById(R.id.slot_recycler_view);
        slotMachineLayout = findViewById(R.id.slot_machine_layout);
        leverHandleIV = findViewById(R.id.lewer_handle_iv);
        glowFxIV = findViewById(R.id.glowfx_iv);
        lightFxIV = findViewById(R.id.light_glow_iv);
        letsSpinText = findViewById(R.id.lets_spin_text);
    }

    public void setOnSlotAnimationEndListener(OnSlotAnimationEndListener onSlotAnimationEndListener) {
        this.onSlotAnimationEndListener = onSlotAnimationEndListener;
    }

    /**
     * Called when the reel stops. The looping lights are replaced by the bulb animation, and the
     * one-shot glow is restarted; its finish begins the exit in the glow callback.
     */
    @Override
    public void onScrollEndCallback() {
        lightFXAnimation.stop();
        glowFXAnimation.stop();
        glowFxIV.setImageDrawable(glowFXAnimation);
        lightFxIV.setImageDrawable(bulbOnOffFXAnimation);

        glowFXAnimation.start();
        bulbOnOffFXAnimation.start();
    }

    /**
     * Implemented by the host to learn that the machine has slid away and the view is hidden.
     */
    public interface OnSlotAnimationEndListener {
        void onSlotAnimationAnimationEnd();
    }
}
