/*
 * Lets a ViewPager size its own height from its pages instead of needing an exact height from its
 * parent.
 */
package com.zenrino.poker.table.ui.container;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager of the challenge cards on the table. Its height follows the tallest page, so it can sit
 * in a wrap_content slot.
 */
public class RewardSurfacingViewPager extends ViewPager {

    public RewardSurfacingViewPager(Context context) {
        super(context);
    }

    public RewardSurfacingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With EXACTLY the parent has fixed the height, so the pages are not measured here;
        // otherwise each child is measured at its natural height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height lets a page report its full content height; pages of 120
                // and 200 px give 200.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only zero-height ones, the original spec stays and super
            // measures as usual.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
