/*
 * Draws the divider drawable as a horizontal strip across the list's padded width, just below each
 * item. It runs after the items are drawn, so the strip lies on top of them. With no drawable it
 * draws nothing.
 */
package com.zenrino.poker.table.ui.view.ItemDecorators;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable under every item of a vertical list but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public SimpleDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // A drawable with no intrinsic height reports -1; the floor of 1 still gives such a
        // drawable a one-pixel strip.
        int height = Math.max(1, divider.getIntrinsicHeight());
        // Stops one short of the child count, so the last child currently attached gets no
        // divider, and a single child gets none.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the strip sits in the gap between items.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
