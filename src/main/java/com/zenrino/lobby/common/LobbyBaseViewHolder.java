package com.zenrino.lobby.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;

/**
 * A cell of the portrait lobby grid or carousel.
 */
public abstract class LobbyBaseViewHolder<DATA> extends RecyclerView.ViewHolder {

    public LobbyBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(DATA item, NumberFormatterMap formatterMap);

    /**
     * The view a tap on the cell goes to.
     */
    public View clickableView() {
        return itemView;
    }

    /**
     * The view marked selected in the grid, or null.
     */
    public View getSelectionIndicatorView() {
        return itemView;
    }
}
