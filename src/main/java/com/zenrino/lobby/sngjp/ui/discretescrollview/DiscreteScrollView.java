/*
 * Turns a RecyclerView into a paged carousel. A linear layout manager lays out the items, a
 * PagerSnapHelper settles scrolling on the item nearest the centre, and a scroll listener connects
 * both to the extra features. Each scroll step applies the item transformer again to the visible
 * children. Each return to idle checks the centred position and reports it to the listeners only
 * when it has changed. currentPosition holds the last known centred position, set by jumps and by
 * those idle checks, and getCurrentItem falls back to it when no child is laid out.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: a RecyclerView that pages one item at a time and keeps an item in the centre. It
 * reports the centred item to its OnItemChangedListeners and lets an item transformer change the
 * items by their distance from the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Listeners are called in the order they were added, and only after scrolling stops on a new
     * position.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        /**
         * holder is null when the centred item has no view yet.
         */
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<OnItemChangedListener>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private boolean slideOnFling = true;
    /**
     * Compared with the sum of the absolute x and y fling velocities as RecyclerView passes them.
     */
    private int slideOnFlingThreshold = 2100;
    /**
     * Holds NO_POSITION until a jump or an idle check stores a position.
     */
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal by default; setOrientation can change it later.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Attaching the snap helper lets it settle each drag, and each fling passed to
        // super.fling, on the item nearest the centre.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reporting waits for idle, so items passed during a scroll are not reported.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCurrentItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the transformer's effects follow the movement.
                applyItemTransformation();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation());
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformation();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    /**
     * Without slide on fling a fling moves one item; with it, fast flings (above the threshold)
     * move on as far as the fling carries.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example with the threshold 2100: velocities 1500 and 300 sum to 1800, so the carousel
        // moves one item; 2000 and 400 sum to 2400 and fall through to RecyclerView's own fling.
        // With slideOnFling off, every fling takes the one-item path.
        if (!slideOnFling || Math.abs(velocityX) + Math.abs(velocityY) < slideOnFlingThreshold) {
            int current = getCurrentItem();
            // With no centred item there is nothing to step from, so the normal fling runs.
            if (current == NO_POSITION) {
                return super.fling(velocityX, velocityY);
            }
            int velocity = layoutManager.getOrientation() == HORIZONTAL ? velocityX : velocityY;
            // Only the sign of the velocity along the paging axis counts: positive steps forward,
            // negative steps back, zero keeps the current item.
            int target = current + (velocity > 0 ? 1 : velocity < 0 ? -1 : 0);
            if (getAdapter() != null) {
                // Clamped to the adapter's range: with 10 items, current 9 moving forward stays 9;
                // with 0 items the result is 0.
                target = Math.max(0, Math.min(getAdapter().getItemCount() - 1, target));
            }
            smoothScrollToPosition(target);
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        // Null and an already added listener are ignored, so a listener is told once per change.
        if (listener != null && !itemChangedListeners.contains(listener)) {
            itemChangedListeners.add(listener);
        }
    }

    public void removeItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.remove(listener);
    }

    /**
     * The adapter position of the centred item, or NO_POSITION.
     */
    public int getCurrentItem() {
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no laid-out child the snap helper finds no view, so the last stored position is
        // used.
        return snapView == null ? currentPosition : getChildAdapterPosition(snapView);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Stored at once so getCurrentItem has an answer before layout; an idle check that finds
        // the carousel still on this item does not report it.
        currentPosition = position;
        // Posted so it runs after layout: scrollToPosition only brings the item into view, and
        // scrolling by the snap distance then centres it. The transformation is applied again for
        // the shifted children.
        post(new Runnable() {
            @Override
            public void run() {
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
                    if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                        scrollBy(distance[0], distance[1]);
                    }
                }
                applyItemTransformation();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        int position = getCurrentItem();
        // Skips the report when nothing is centred or when the centred item is the one stored
        // last.
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        // May be null when the item has no view holder at this moment.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        // Iterates a copy, so a listener can add or remove listeners during its callback.
        for (OnItemChangedListener listener : new ArrayList<OnItemChangedListener>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // Example: a width of 1000 puts the centre at 500. A 300-wide child spanning 700 to
            // 1000 has its centre at 850 and position 350/300 ≈ 1.17, clamped to 1. A child
            // spanning 350 to 650 gets 0, and a zero-size child gets 0 so there is no division by
            // zero.
            float position = size == 0 ? 0 : (childCenter - center) / size;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Also applied after each layout, since new or moved children do not always come with a
        // scroll event.
        applyItemTransformation();
    }
}
