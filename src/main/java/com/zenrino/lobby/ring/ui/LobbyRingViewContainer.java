/*
 * Shows cash tables in the classic list, backed by a RecyclerView whose adapter is
 * LobbyRingItemArrayAdapter. The container itself receives row events through that adapter.
 */
package com.zenrino.lobby.ring.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.ring.LobbyRingItemArrayAdapter;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;

/**
 * Classic cash table list (tablet main menu and landscape lobby screen).
 */
public class LobbyRingViewContainer extends LobbyBaseViewContainer<PGRingLobbyTableEntry> {

    public LobbyRingViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILobbyListWrapper<PGRingLobbyTableEntry> createListWrapper(View list) {
        // The cast throws if the layout's list is not a RecyclerView. The container is passed in
        // as the listener.
        return new RecyclerListWrapper<PGRingLobbyTableEntry>((RecyclerView) list, getRecyclerViewAdapter(this));
    }

    @Override
    protected LobbyItemArrayAdapter<PGRingLobbyTableEntry> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<PGRingLobbyTableEntry> listener) {
        return new LobbyRingItemArrayAdapter(listener);
    }
}
