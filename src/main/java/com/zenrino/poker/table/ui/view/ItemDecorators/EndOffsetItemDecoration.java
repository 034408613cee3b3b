/*
 * List decoration that puts a gap, in pixels, to the right of the last item only.
 */
package com.zenrino.poker.table.ui.view.ItemDecorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a gap (in pixels) after the last item of a horizontal list.
 */
public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public EndOffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For example, with 5 items only the view at adapter position 4 gets the gap. The count
        // check keeps a view with no position (-1) from matching when the list is empty.
        if (state.getItemCount() > 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = offset;
        }
    }
}
