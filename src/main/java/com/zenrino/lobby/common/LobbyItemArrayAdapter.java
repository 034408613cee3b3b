/*
 * Keeps its own copy of the entries and one selected position, creates rows through the subclass,
 * and binds each row with its entry, the shared number formatter map and whether it is the
 * selected row. A change to the entries, the formatter map or the selection refreshes the whole
 * list.
 */
package com.zenrino.lobby.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenrino.context.state.data.NumberFormatterMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a classic lobby list: rows made by the subclass, one selected row, taps to the
 * listener.
 */
public abstract class LobbyItemArrayAdapter<T> extends RecyclerView.Adapter<LobbyItemViewHolder<T>> {

    protected final LobbyItemViewHolder.Listener<T> listener;
    protected List<T> entries = new ArrayList<T>();
    protected NumberFormatterMap numberFormatterMap;
    /**
     * -1 means no row is selected, so no bound row gets the selected state.
     */
    protected int selectedPosition = -1;

    public LobbyItemArrayAdapter(LobbyItemViewHolder.Listener<T> listener) {
        this.listener = listener;
    }

    protected abstract LobbyItemViewHolder<T> createLobbyViewHolder(ViewGroup parent, int viewType);

    /**
     * Whether a holder of the given class can show the entry at the position.
     */
    protected boolean compatibleType(Class<?> holderClass, int position) {
        return true;
    }

    public void setEntries(List<T> newEntries) {
        // A null list becomes empty; otherwise the list is copied, so later changes to the
        // caller's list don't reach the adapter.
        entries = newEntries == null ? new ArrayList<T>() : new ArrayList<T>(newEntries);
        // A selection past the new end moves to the first row, or to -1 if the list is empty; e.g.
        // a selection of 5 with 3 new entries gives 0. A selection of -1 stays -1.
        if (selectedPosition >= entries.size()) {
            selectedPosition = entries.isEmpty() ? -1 : 0;
        }
        notifyDataSetChanged();
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
        this.numberFormatterMap = numberFormatterMap;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < entries.size() ? entries.get(position) : null;
    }

    public void onItemSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public LobbyItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLobbyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LobbyItemViewHolder<T> holder, int position) {
        // When the subclass rejects this holder class for the position, the holder is not bound
        // and keeps whatever it showed before.
        if (compatibleType(holder.getClass(), position)) {
            holder.bind(position, entries.get(position), numberFormatterMap, position == selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
