/*
 * Maps the carousel's two paging directions to RecyclerView's orientation constants, which
 * setOrientation passes to the layout manager.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview;

import android.support.v7.widget.RecyclerView;

/**
 * The direction a DiscreteScrollView pages in.
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    private final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }

    public int recyclerOrientation() {
        return recyclerOrientation;
    }
}
