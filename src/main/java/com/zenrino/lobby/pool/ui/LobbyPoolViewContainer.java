/*
 * Lists fast-forward pools in the classic text-row layout. The list view is cast to a RecyclerView
 * and given an adapter that inflates lobby_pool_cell for each row. Each row is bound by
 * PoolRowHolder straight from the pool entry, with no conversion to a cash table entry.
 */
package com.zenrino.lobby.pool.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.common.TextLobbyItemViewHolder;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.NumberFormatter;

/**
 * Classic fast-forward pool list: pool name, game, blinds, players in the pool, max buy-in.
 */
public class LobbyPoolViewContainer extends LobbyBaseViewContainer<PGPoolLobbyEntry> {

    public LobbyPoolViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILobbyListWrapper<PGPoolLobbyEntry> createListWrapper(View list) {
        // The cast throws if the layout's list is not a RecyclerView. The container itself is
        // passed in as the row listener.
        return new RecyclerListWrapper<PGPoolLobbyEntry>((RecyclerView) list, getRecyclerViewAdapter(this));
    }

    @Override
    protected LobbyItemArrayAdapter<PGPoolLobbyEntry> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<PGPoolLobbyEntry> listener) {
        return new LobbyItemArrayAdapter<PGPoolLobbyEntry>(listener) {
            @Override
            protected LobbyItemViewHolder<PGPoolLobbyEntry> createLobbyViewHolder(ViewGroup parent, int viewType) {
                // The view is not attached to the parent here, because the RecyclerView adds the
                // row itself when it lays it out.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_pool_cell, parent, false);
                // this.listener is the adapter's own listener, the one handed to
                // getRecyclerViewAdapter.
                return new PoolRowHolder(view, this.listener);
            }
        };
    }

    private static class PoolRowHolder extends TextLobbyItemViewHolder<PGPoolLobbyEntry> {
        PoolRowHolder(View itemView, Listener<PGPoolLobbyEntry> listener) {
            super(itemView, listener);
        }

        @Override
        protected void bindData(PGPoolLobbyEntry entry, NumberFormatterMap numberFormatterMap) {
            // This follows the same rule as the cash rows. A null map means blank stakes and raw
            // numbers; otherwise the formatter is picked by currency code and the play-money flag.
            NumberFormatter formatter = numberFormatterMap == null ? null
                    : numberFormatterMap.formatterForEntry(entry.getGameCurrencyCode(), entry.getMoneyType() == PokerGameMoneyType.PLAY);
            setText(nameText, entry.getPoolName());
            String limit = PGPokerData.valueToString(entry.getLimitType());
            String game = PGPokerData.valueToString(entry.getGameType());
            setText(gameText, (limit == null ? "" : limit + " ") + (game == null ? "" : game));
            // Pool entries format their stakes with makeStakesValueText; ring table entries use
            // makeBlindsValueText.
            setText(stakesText, formatter == null ? "" : entry.makeStakesValueText(formatter));
            // The players column shows every participant in the pool, not a seat count.
            setText(playersText, String.valueOf(entry.getParticipantCount()));
            setText(buyInText, formatter == null ? String.valueOf(entry.getMaxBuyInAmount()) : formatter.format(entry.getMaxBuyInAmount()));
        }
    }
}
