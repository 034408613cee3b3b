/*
 * Adapter for the portrait home-game lobby list. It keeps the common lobby adapter's behaviour,
 * builds a PortHomeGameLobbyViewHolder for each item view, and supplies one layout for each
 * display mode.
 */
package com.zenrino.lobby.home_games.ui.view;

import android.content.Context;
import android.view.View;

import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;

public class PortHomeGameLobbyAdapter extends PortLobbyCommonAdapter<PGHomeGameLobbyTableEntry> {

    public PortHomeGameLobbyAdapter(Context context, LobbyAdapterListener<PGHomeGameLobbyTableEntry> listener) {
        super(context, listener);

    }

    @Override
    public LobbyBaseViewHolder<PGHomeGameLobbyTableEntry> getViewHolder(View itemView) {
        return new PortHomeGameLobbyViewHolder(itemView);
    }

    @Override
    public int getCarousalLayoutToInflate() {
        // Carousel mode reuses the cash-game cell layout, while grid mode below gets its own
        // home-games tile.
        return R.layout.lobby_cash_cell;
    }

    @Override
    public int getGridLayoutToInflate() {
        return R.layout.lobby_home_games_tile_cell;
    }
}
