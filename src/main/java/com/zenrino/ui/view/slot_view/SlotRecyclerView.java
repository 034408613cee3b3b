/*
 * Drives a vertical, cyclic, touch-blocked reel that spins to a chosen string and then settles
 * with a two-stage overshoot and scroll-back. A spin method looks up the item's index, asks the
 * cyclic adapter for its target position, and turns the remaining item count times the view height
 * into a distance and a speed. It then posts the scroll through the shared handler. The scroll
 * listener reacts to idle states, using isScrolledExtra and isScrolledExtra2 to decide the stage.
 * Call setStringList before any spin, because every spin reads stringList.
 */
package com.zenrino.ui.view.slot_view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * Slot reel: a cyclic, touch-blocked list that spins to a given item.
 * When a spin stops it overshoots by height / scrollDownFactor and then
 * scrolls back by height / scrollUpFactor.
 * */
public class SlotRecyclerView extends RecyclerView {

    /**
     * The cyclic adapter wraps this adapter, and the string list is pushed into it. Field
     * initializers run after the super constructor, so getContext() already returns the view's
     * context here.
     */
    private SpinnerNumberAdapter spinnerNumberAdapter = new SpinnerNumberAdapter(getContext());
    private CyclicAdapter cyclicAdapter = new CyclicAdapter(spinnerNumberAdapter);
    /**
     * Created while the view is being built, so it posts to that thread's looper. Every delayed
     * scroll and animator start in this class runs through it.
     */
    private final Handler handler = new Handler();
    private CustomLinearLayoutManager customLinearLayoutManager
        = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    private List<String> stringList;
    /**
     * Spins pass factor + 1, so the default of 0 reaches the adapter as 1.
     */
    private int factor = 0;
    private ScrollEndListener scrollEndListener;
    /**
     * The first flag is set once the overshoot is issued, and the second once the scroll-back is
     * posted. Both false means the next idle state starts the overshoot.
     */
    private boolean isScrolledExtra = false;
    private boolean isScrolledExtra2 = false;
    /**
     * These are divisors of the view height. A value of 0 throws ArithmeticException when its
     * stage runs.
     */
    private int scrollUpFactor = 20;
    private int scrollDownFactor = 20;
    /**
     * Written when a spin, animator or scroll-back actually starts, after any delay, and read by
     * logScrollDuration.
     */
    private long startTime;

    public SlotRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public SlotRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlotRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout manager and adapter must be set before scrollToPosition can place the reel on the
     * adapter's last position. Spins compute their distance back from that end.
     */
    private void init() {
        setLayoutManager(customLinearLayoutManager);
        setAdapter(cyclicAdapter);
        scrollToPosition(cyclicAdapter.getItemCount() - 1);
        blockTouch();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // First stage: overshoot by height / scrollDownFactor
                    if (!isScrolledExtra) {
                        // The first stage returns, so the second stage runs on the idle event
                        // that ends the overshoot.
                        customLinearLayoutManager.setMILLISECONDS_PER_INCH(25);
                        // Negative dy moves the reel toward lower positions, the way the spin
                        // travels. For example, a 400 px view with scrollDownFactor 20 overshoots
                        // by -20 px.
                        int scrollDistance = -(getHeight() / scrollDownFactor);
                        smoothScrollBy(0, scrollDistance);
                        isScrolledExtra = true;

                        // The listener also fires at the second stage, so a spin that runs both
                        // stages reports twice.
                        if(scrollEndListener != null) scrollEndListener.onScrollEndCallback();
                        return;
                    }
                    // Second stage: scroll back by height / scrollUpFactor after a short delay
                    if (!isScrolledExtra2) {
                        // Positive, so it reverses the overshoot. With a 400 px view and a factor
                        // of 20, both stages are 20 px and the reel returns to where the spin
                        // stopped.
                        final int scrollDistance = getHeight() / scrollUpFactor;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startTime = System.nanoTime();
                                smoothScrollBy(0, scrollDistance);
                            }
                        }, 100);
                        // Set when the scroll-back is posted, not when it runs, so idle events
                        // during the 100 ms gap or after the scroll-back do nothing.
                        isScrolledExtra2 = true;

                        if(scrollEndListener != null) scrollEndListener.onScrollEndCallback();
                        // startTime still holds the spin's start here, so this logs the time from
                        // spin start to the end of the overshoot.
                        logScrollDuration();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Truncates the nanosecond difference to whole milliseconds, for example 2 999 999 ns logs as
     * 2.
     */
    private void logScrollDuration() {
        long endTime = System.nanoTime();
        long duration = (endTime - startTime);

        Log.e(SlotRecyclerView.class.getSimpleName(), "Execution time for single reycler view in milliseconds : " + TimeUnit.MILLISECONDS.convert(duration, TimeUnit.NANOSECONDS));
    }


    /*
     * Block recycler view touch
     * */
    private void blockTouch() {
        // Returning true from onInterceptTouchEvent claims every gesture, and the empty
        // onTouchEvent drops it, so drags and flings never move the reel.
        addOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // intentionally empty
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // intentionally empty
            }
        });
    }

    // Scrolls to the item at a constant speed
    public void startSpin2(final String item, int delay, final int time) {

        // Clears both stages so the idle state that ends this spin triggers the overshoot.
        setScolledExtraFalse();

        // stringList must already be set or this throws NullPointerException. A string not in the
        // list gives -1, which becomes 0 after the +1.
        int indexOfItem = stringList.indexOf(item);
        indexOfItem = indexOfItem + 1;

        final int itemPosition = cyclicAdapter.getItemPositionRelativeToEndWithFactor(indexOfItem, factor + 1);

        // Adds three extra item heights compared with startSpin3. For example, 100 items with a
        // target at 40 give 63 items.
        int itemPositionFromBackside = cyclicAdapter.getItemCount() - itemPosition + 3;
        Log.e(SlotRecyclerView.class.getSimpleName(), "item position from backside" + item + " = " + itemPositionFromBackside);

        // Treats each item as one view height. For example, 63 items in a 500 px view give 31 500
        // px.
        int scrollDistance = getHeight() * itemPositionFromBackside;
        float scrollDistanceInches = getinches(scrollDistance);
        Log.e(SlotRecyclerView.class.getSimpleName(), "scroll distance = " + scrollDistance);
        Log.e(SlotRecyclerView.class.getSimpleName(), "scroll distance in inches = " + scrollDistanceInches);
        // For example, 3000 px at 480 dpi is 6.25 in, and a 3000 ms spin gives 480 ms per inch.
        float speed = getSpeedPerInch(scrollDistanceInches, time);
        // Set before posting, so the speed is already in place when the delayed scroll starts.
        customLinearLayoutManager.setMILLISECONDS_PER_INCH(speed);
        Log.e(SlotRecyclerView.class.getSimpleName(), " speed for " + item + " = " + speed);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTime = System.nanoTime();
                smoothScrollToPosition(itemPosition);
            }
        }, delay);
    }

    // Scrolls to the item while animating the scroll speed
    public void startSpin3(final String item, int delay, final int time) {

        setScolledExtraFalse();

        int indexOfItem = stringList.indexOf(item);
        indexOfItem = indexOfItem + 1;

        final int itemPosition = cyclicAdapter.getItemPositionRelativeToEndWithFactor(indexOfItem, factor + 1);

        int itemPositionFromEnd = cyclicAdapter.getItemCount() - itemPosition;
        Log.e(SlotRecyclerView.class.getSimpleName(), "item position from end" + item + " = " + itemPositionFromEnd);

        int scrollDistance = getHeight() * (itemPositionFromEnd);
        float scrollDistanceInches = getinches(scrollDistance);
        Log.e(SlotRecyclerView.class.getSimpleName(), "scroll distance = " + scrollDistance);
        Log.e(SlotRecyclerView.class.getSimpleName(), "scroll distance in inches = " + scrollDistanceInches);
        float speed = getSpeedPerInch(scrollDistanceInches, time);
        Log.e(SlotRecyclerView.class.getSimpleName(), " speed for " + item + " = " + speed);


        // Milliseconds per inch, so a larger value is slower. With speed 480 the value goes 960,
        // then about 200, then 960 linearly over the animation, so the reel starts slow, speeds
        // up, then slows down.
        ValueAnimator animator = ValueAnimator.ofFloat(2f * speed * 1f, speed / 2.4f, 2f * speed * 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float speed = (float) valueAnimator.getAnimatedValue();
                customLinearLayoutManager.setMILLISECONDS_PER_INCH(speed);
                Log.e(SlotRecyclerView.class.getSimpleName(), " animated speed for " + item + " = " + speed);
                Log.e(SlotRecyclerView.class.getSimpleName(), " animated time for " + item + " = " + valueAnimator.getCurrentPlayTime());
                // Re-issues the scroll to the same target on every frame, using the speed just
                // set.
                smoothScrollToPosition(itemPosition);
            }
        });
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTime = System.nanoTime();
                animator.start();
            }
        }, delay);
    }

    // Scrolls away and back by animating the scroll distance
    public void startSpin4(final String item, int delay, final int time) {

        // Both flags are set, so idle states during the animation skip both settle stages until
        // onAnimationEnd clears them.
        isScrolledExtra = true;
        isScrolledExtra2 = true;

        int indexOfItem = stringList.indexOf(item);
        indexOfItem = indexOfItem + 1;

        final int itemPosition = cyclicAdapter.getItemPositionRelativeToEndWithFactor(indexOfItem, factor + 1);

        int itemPositionFromEnd = cyclicAdapter.getItemCount() - itemPosition;
        Log.e(SlotRecyclerView.class.getSimpleName(), "item position from backside" + item + " = " + itemPositionFromEnd);

        int scrollDistance = getHeight() * itemPositionFromEnd;
        float scrollDistanceInches = getinches(scrollDistance);
        Log.e(SlotRecyclerView.class.getSimpleName(), "scroll distance = " + scrollDistance);
        Log.e(SlotRecyclerView.class.getSimpleName(), "scroll distance in inches = " + scrollDistanceInches);
        float speed = getSpeedPerInch(scrollDistanceInches, time);
        Log.e(SlotRecyclerView.class.getSimpleName(), " speed for " + item + " = " + speed);

        // The offset goes out and back, so the net movement is zero. For example, 7 000 px peaks
        // at -4 000 px before returning to 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, -scrollDistance * 4 / 7, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastDy = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int dy = (int) valueAnimator.getAnimatedValue();
                Log.e(SlotRecyclerView.class.getSimpleName(), " animated distance for " + item + " = " + dy);
                Log.e(SlotRecyclerView.class.getSimpleName(), " animated time for " + item + " = " + valueAnimator.getCurrentPlayTime());
                // Each frame starts a new relative scroll of the change since the previous frame.
                smoothScrollBy(0, dy - lastDy, new LinearInterpolator());
                // Keeps the last absolute offset so the next frame scrolls only the change. Frames
                // at 0, -300 and -700 scroll -300 and then -400.
                lastDy = dy;
            }
        });
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the flags here lets the next idle state run the overshoot and
                // scroll-back.
                setScolledExtraFalse();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(time);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTime = System.nanoTime();
                animator.start();
            }
        }, delay);
    }


    private void setScolledExtraFalse() {
        isScrolledExtra = false;
        isScrolledExtra2 = false;
    }

    /**
     * The list is shared by reference with the inner adapter, so the spins' indexOf lookups and
     * the bound rows use the same data. After the adapter is notified, the reel jumps back to the
     * last position.
     */
    public void setStringList(List<String> list) {
        stringList = list;
        spinnerNumberAdapter.setStringList(list);
        scrollToPosition(cyclicAdapter.getItemCount() - 1);
    }

    /**
     * Jumps without animation, so no scroll listener stage is triggered by the jump itself.
     */
    public void reset() {
        scrollToPosition(cyclicAdapter.getItemCount() - 1);
        setScolledExtraFalse();
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setScrollEndListener(ScrollEndListener scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    public float getinches(int pixels) {
        // Divides pixels by dots per inch, for example 960 px at 480 dpi gives 2.0 in.
        return (float) pixels / (float) (getResources().getDisplayMetrics().densityDpi);
    }

    /*
     * @param distance pixels
     * @param time milli second
     * */
    public float getSpeedPerPixel(int distance, int time) {
        // Both operands are int, so the quotient is truncated before widening: 3000 / 7 gives
        // 428.0, and a distance of 0 throws ArithmeticException.
        return time / distance;
    }


    /*
     * @param inches distance in inches
     * @param time milli second
     * */
    public float getSpeedPerInch(float inches, int time) {
        // Divides as float: 3000 / 7 gives 428.57. Zero inches gives infinity.
        return time / inches;
    }

    public void setMaxFactor(int maxFactor) {
        // The adapter is changed first, so reset jumps to the last position of the adapter as it
        // stands after the change.
        cyclicAdapter.setMaxFactor(maxFactor);
        reset();
    }

    public void setScrollUpFactor(int scrollUpFactor) {
        this.scrollUpFactor = scrollUpFactor;
    }

    public void setScrollDownFactor(int scrollDownFactor) {
        this.scrollDownFactor = scrollDownFactor;
    }

    /**
     * Called from the idle handler at the overshoot stage and at the scroll-back stage.
     */
    public interface ScrollEndListener {
        void onScrollEndCallback();
    }
}
