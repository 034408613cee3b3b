/*
 * Adapts the shared portrait lobby adapter to spins entries by wrapping each inflated view in
 * PortSpinsLobbyViewHolder and giving layout ids for carousel and grid display. The base adapter
 * decides when each of these hooks runs.
 */
package com.zenrino.lobby.sngjp;

import android.content.Context;
import android.view.View;

import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.sngjp.ui.PortSpinsLobbyViewHolder;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.droid.lib.R;

public class PortSpinsLobbyAdapter extends PortLobbyCommonAdapter<PGSngJpLobbyEntry> {

    public PortSpinsLobbyAdapter(Context context, LobbyAdapterListener<PGSngJpLobbyEntry> listener) {
        super(context,listener);
    }

    @Override
    public LobbyBaseViewHolder<PGSngJpLobbyEntry> getViewHolder(View view) {
        return new PortSpinsLobbyViewHolder(view);
    }

    @Override
    public int getCarousalLayoutToInflate() {
        // Carousel mode uses the same cell layout as LobbyRecyclerTileAdapter.
        return R.layout.lobby_spins_cell;
    }

    @Override
    public int getGridLayoutToInflate() {
        // Grid mode uses a separate tile layout.
        return R.layout.lobby_spins_cell_tile;
    }
}
