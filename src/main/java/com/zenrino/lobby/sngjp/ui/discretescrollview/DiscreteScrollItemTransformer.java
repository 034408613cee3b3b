package com.zenrino.lobby.sngjp.ui.discretescrollview;

import android.view.View;

/**
 * Changes a carousel item by how far it is from the centre: position 0 is centred, -1 and 1 are
 * one item width to either side.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
