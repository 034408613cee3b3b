/*
 * Shows fast-forward pools in the portrait lobby by reusing the cash table cells. Both the grid
 * and the carousel inflate cash layouts. On each bind, a pool is turned by asCashEntry into a
 * made-up ring table entry and passed to a PortRingLobbyViewHolder that wraps the same row view.
 * Click and selection views are taken from that wrapped cash cell, so the row acts like a cash
 * table row.
 */
package com.zenrino.lobby.pool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.ring.PortRingLobbyViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableTemplate;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.GameSpeed;

/**
 * Portrait fast-forward lobby list. A pool is shown in the cash cells as a fast-forward table
 * whose player count is the pool's.
 */
public class PortFFLobbyAdapter extends PortLobbyCommonAdapter<PGPoolLobbyEntry> {

    public PortFFLobbyAdapter(Context context, LobbyAdapterListener<PGPoolLobbyEntry> listener) {
        super(context, listener);
    }

    @Override
    public int getGridLayoutToInflate() {
        return R.layout.lobby_cash_tile_cell;
    }

    @Override
    public int getCarousalLayoutToInflate() {
        return R.layout.lobby_cash_cell;
    }

    @Override
    public LobbyBaseViewHolder<PGPoolLobbyEntry> getViewHolder(View view) {
        return new PoolViewHolder(view);
    }

    /**
     * The pool as the cash cells show it.
     */
    static PGRingLobbyTableEntry asCashEntry(PGPoolLobbyEntry pool) {
        // The pool id fills the template, pool and table ids alike, so the made-up entry keeps the
        // pool's identity wherever the cash cell reads an id. Its game speed is set to
        // fast-forward.
        PGRingLobbyTableTemplate template = new PGRingLobbyTableTemplate();
        template.templateId = pool.getPoolId();
        template.poolId = pool.getPoolId();
        template.spec = pool.getSpec();
        template.minBuyIn = pool.getMinBuyInAmount();
        template.maxBuyIn = pool.getMaxBuyInAmount();
        template.gameSpeed = GameSpeed.FF_GAME.getVal();
        PGRingLobbyTableEntry entry = new PGRingLobbyTableEntry(template);
        entry.tableId = pool.getPoolId();
        entry.tableName = pool.getPoolName();
        // The seated and total player counts both get the pool's participant count, and the table
        // count is fixed at 1. A cell reading any of these fields therefore shows the pool as one
        // table holding all its players.
        entry.playerCount = pool.getParticipantCount();
        entry.totalPlayerCount = pool.getParticipantCount();
        entry.totalNoOfTables = 1;
        return entry;
    }

    private static class PoolViewHolder extends LobbyBaseViewHolder<PGPoolLobbyEntry> {
        /**
         * This wraps the same itemView, so the cash holder finds and fills this row's own views.
         */
        private final PortRingLobbyViewHolder cashCell;

        PoolViewHolder(@NonNull View itemView) {
            super(itemView);
            cashCell = new PortRingLobbyViewHolder(itemView);
        }

        @Override
        public void bindData(PGPoolLobbyEntry item, NumberFormatterMap formatterMap) {
            // A new entry is built on every bind; no converted entry is kept between binds.
            cashCell.bindData(asCashEntry(item), formatterMap);
        }

        @Override
        public View clickableView() {
            return cashCell.clickableView();
        }

        @Override
        public View getSelectionIndicatorView() {
            return cashCell.getSelectionIndicatorView();
        }
    }
}
