/*
 * Extends LinearLayoutManager so that programmatic smooth scrolls run at a speed the caller can
 * set. Each smoothScrollToPosition call builds a LinearSmoothScroller whose speed comes from the
 * MILLISECONDS_PER_INCH field and whose direction comes from this manager.
 */
package com.zenrino.ui.view.slot_view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Time in milliseconds to scroll one inch of screen, so a larger value gives a slower scroll.
     */
    private float MILLISECONDS_PER_INCH = 100f;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {

                        // Delegates to the layout manager so the scroll direction follows this
                        // manager's orientation and reverse-layout setting.
                        return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }


                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Converts milliseconds per inch into milliseconds per pixel, so the
                        // scroll covers the same physical distance per unit of time on every
                        // screen density. For example, the default 100 at 480 dpi gives about 0.21
                        // ms per pixel.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        // Hands the scroller to the RecyclerView, which moves toward the target position and stops
        // once that item is laid out.
        startSmoothScroll(linearSmoothScroller);
    }

    public void setMILLISECONDS_PER_INCH(float MILLISECONDS_PER_INCH) {
        this.MILLISECONDS_PER_INCH = MILLISECONDS_PER_INCH;
    }
}
