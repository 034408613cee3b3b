/*
 * Recycler adapter for ring lobby rows that chooses the row layout from each entry's game speed.
 * FF_GAME entries use the pool cell and LobbyCashPoolItemViewHolder, and every other speed uses
 * the ring cell and LobbyRingItemViewHolder.
 */
package com.zenrino.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.pool.LobbyCashPoolItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.GameSpeed;

public class LobbyRingItemArrayAdapter extends LobbyItemArrayAdapter<PGRingLobbyTableEntry> {

	public LobbyRingItemArrayAdapter(LobbyItemViewHolder.Listener<PGRingLobbyTableEntry> listener) {
		super(listener);
	}

	@Override
	protected LobbyItemViewHolder<PGRingLobbyTableEntry> createLobbyViewHolder(ViewGroup parent, int viewType) {
		if (viewType == GameSpeed.FF_GAME.getVal()) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_pool_cell, parent, false);
			return new LobbyCashPoolItemViewHolder(v, listener);

		} else {

			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_ring_cell, parent, false);
			return new LobbyRingItemViewHolder(v, listener);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the numeric GameSpeed value, which createLobbyViewHolder compares with
		// FF_GAME.
		return entries.get(position).getGameSpeed().getVal();
	}

	@Override
	protected boolean compatibleType(Class<?> holderClass, int position) {
		PGRingLobbyTableEntry tableEntry = entries.get(position);
		// True only when the holder class matches the one createLobbyViewHolder makes for this
		// entry's speed.
		return tableEntry.getGameSpeed().equals(GameSpeed.FF_GAME) && holderClass.equals(LobbyCashPoolItemViewHolder.class)
				|| (!tableEntry.getGameSpeed().equals(GameSpeed.FF_GAME) && holderClass.equals(LobbyRingItemViewHolder.class));

	}
}
