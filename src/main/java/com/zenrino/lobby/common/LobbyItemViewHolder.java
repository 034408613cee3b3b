/*
 * Keeps the position and entry from its last bind and sends taps anywhere on the row to the
 * listener; the holder registers itself as the row's click listener when it is built.
 */
package com.zenrino.lobby.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;

/**
 * A row of a classic lobby list. A tap on the row goes to the listener with the row's position
 * and entry.
 */
public abstract class LobbyItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface Listener<T> {
        void onLobbyItemClick(int position, T entry);
    }

    protected final Listener<T> listener;
    protected T entry;
    /**
     * -1 until the first bind.
     */
    protected int position = -1;

    public LobbyItemViewHolder(View itemView, Listener<T> listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void bind(int position, T entry, NumberFormatterMap numberFormatterMap, boolean selected) {
        this.position = position;
        this.entry = entry;
        itemView.setSelected(selected);
        // Runs after the selected state is set, so the subclass binds with the row's selection
        // already applied.
        bindData(entry, numberFormatterMap);
    }

    protected abstract void bindData(T entry, NumberFormatterMap numberFormatterMap);

    public T getEntry() {
        return entry;
    }

    @Override
    public void onClick(View view) {
        // Taps before the first bind, or on a row bound with a null entry, are ignored.
        if (listener != null && entry != null) {
            listener.onLobbyItemClick(position, entry);
        }
    }
}
