/*
 * Supplies spins buy-in tiles to the shared lobby list adapter. The base class handles the list
 * and the listener; this subclass only inflates the tile layout and wraps it in a holder. That
 * holder passes binding to the same PortSpinsLobbyViewHolder that LobbyGridViewArrayAdapter uses.
 */
package com.zenrino.lobby.sngjp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.sngjp.ui.PortSpinsLobbyViewHolder;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.droid.lib.R;

/**
 * Buy-in tiles of the jackpot sit and go lobby grid.
 */
public class LobbySngJpItemArrayAdapter extends LobbyItemArrayAdapter<PGSngJpLobbyEntry> {

    public LobbySngJpItemArrayAdapter(LobbyItemViewHolder.Listener<PGSngJpLobbyEntry> listener) {
        super(listener);
    }

    @Override
    protected LobbyItemViewHolder<PGSngJpLobbyEntry> createLobbyViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same tile layout; viewType is not read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_spins_cell_tile, parent, false);
        return new TileHolder(view, listener);
    }

    /**
     * Connects the lobby holder type, which carries the listener, to the tile holder that fills
     * the views.
     */
    private static class TileHolder extends LobbyItemViewHolder<PGSngJpLobbyEntry> {
        private final PortSpinsLobbyViewHolder tile;

        TileHolder(View view, Listener<PGSngJpLobbyEntry> listener) {
            super(view, listener);
            tile = new PortSpinsLobbyViewHolder(view);
        }

        @Override
        protected void bindData(PGSngJpLobbyEntry entry, NumberFormatterMap numberFormatterMap) {
            tile.bindData(entry, numberFormatterMap);
        }
    }
}
