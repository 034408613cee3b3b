/*
 * Pushes the first item of the list to the right by a fixed number of pixels, leaving every other
 * item where it is.
 */
package com.zenrino.poker.table.ui.view.ItemDecorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a gap (in pixels) before the first item of a horizontal list.
 */
public class StartOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public StartOffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes all four sides first, so later items keep no offset.
        super.getItemOffsets(outRect, view, parent, state);
        // Only adapter position 0 gets the gap; a view being removed reports -1 and gets none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset;
        }
    }
}
