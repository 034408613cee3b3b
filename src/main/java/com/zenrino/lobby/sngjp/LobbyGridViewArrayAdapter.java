/*
 * Backs a grid of spins buy-in tiles and also acts as the grid's item click listener. setTableData
 * replaces the list with a copy and keeps the selection inside it. getView binds each tile through
 * a view holder and marks the one at selectedPosition. A tap in range moves the selection, redraws
 * the grid and then passes the tapped entry and its position to the SngjpLobbyData callback, if
 * one was given.
 */
package com.zenrino.lobby.sngjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.sngjp.ui.PortSpinsLobbyViewHolder;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The spins grid of the tablet spins lobby: one tile per buy-in, the selected tile marked; a tap
 * goes to the lobby data listener with the entry and its position.
 */
public class LobbyGridViewArrayAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface SngjpLobbyData {
        void sendSelectedData(PGSngJpLobbyEntry entry, int position);
    }

    private final Context context;
    private final SngjpLobbyData lobbyData;
    private List<PGSngJpLobbyEntry> tableData = new ArrayList<PGSngJpLobbyEntry>();
    private NumberFormatterMap numberFormatterMap;
    public int selectedPosition = 0;

    public LobbyGridViewArrayAdapter(Context context, SngjpLobbyData lobbyData) {
        this.context = context;
        this.lobbyData = lobbyData;
    }

    public void setTableData(List<PGSngJpLobbyEntry> entries) {
        // A null list becomes empty; otherwise the list is copied, so later changes to the
        // caller's list do not reach the grid until it calls again.
        tableData = entries == null ? new ArrayList<PGSngJpLobbyEntry>() : new ArrayList<PGSngJpLobbyEntry>(entries);
        // Keeps the selection inside the new list: for example, selection 5 with a new list of 3
        // entries goes back to 0.
        if (selectedPosition >= tableData.size()) {
            selectedPosition = 0;
        }
        notifyDataSetChanged();
    }

    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
        this.numberFormatterMap = numberFormatterMap;
        // Tiles format amounts with this map when they are bound, so a refresh is needed for
        // visible tiles to use it.
        notifyDataSetChanged();
    }

    public void setLastSelectedItem(int position) {
        // The position is taken as given; getView marks only the tile whose position equals it, so
        // a value outside the list marks none.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tableData.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < tableData.size() ? tableData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        PGSngJpLobbyEntry entry = tableData.get(position);
        return entry.getSngJpId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PortSpinsLobbyViewHolder holder;
        // A recycled view brings its holder in the tag; a new view gets a holder created and
        // stored there.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lobby_spins_cell_tile, parent, false);
            holder = new PortSpinsLobbyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PortSpinsLobbyViewHolder) view.getTag();
        }
        holder.bindData(tableData.get(position), numberFormatterMap);
        // Set on every bind, because a recycled view still carries the selected state of the tile
        // it showed before.
        view.setSelected(position == selectedPosition);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the list are ignored, so the callback never gets a missing entry.
        if (position < 0 || position >= tableData.size()) {
            return;
        }
        // The selection changes and the grid redraws before the callback runs, so the marked tile
        // already matches what the listener receives.
        selectedPosition = position;
        notifyDataSetChanged();
        if (lobbyData != null) {
            lobbyData.sendSelectedData(tableData.get(position), position);
        }
    }
}
