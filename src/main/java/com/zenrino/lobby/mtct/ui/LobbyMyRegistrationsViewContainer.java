/*
 * Lists the user's tournament registrations in a RecyclerView, using the same cell layout as the
 * tournament list. The game column holds the status and the stakes column holds the start
 * countdown. createListWrapper keeps the adapter so that updateTimeInformation can rebind every
 * row against the current time.
 */
package com.zenrino.lobby.mtct.ui;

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
import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.lobby.mtct.utils.MtctTimeUtils;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;

/**
 * "My tournaments": the user's registrations with their status, registrations and start
 * countdown, refreshed twice a second.
 */
public class LobbyMyRegistrationsViewContainer extends LobbyBaseViewContainer<TournamentRegistrationVo>
        implements ILobbyWithTimeUpdatesViewContainer {

    /**
     * Null until createListWrapper runs; updateTimeInformation does nothing before then.
     */
    private LobbyItemArrayAdapter<TournamentRegistrationVo> adapter;

    public LobbyMyRegistrationsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILobbyListWrapper<TournamentRegistrationVo> createListWrapper(View list) {
        adapter = getRecyclerViewAdapter(this);
        return new RecyclerListWrapper<TournamentRegistrationVo>((RecyclerView) list, adapter);
    }

    @Override
    protected LobbyItemArrayAdapter<TournamentRegistrationVo> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<TournamentRegistrationVo> listener) {
        return new LobbyItemArrayAdapter<TournamentRegistrationVo>(listener) {
            @Override
            protected LobbyItemViewHolder<TournamentRegistrationVo> createLobbyViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_mtct_cell, parent, false);
                // Same cell layout as the tournament list, bound by a different holder.
                return new RegistrationRowHolder(view, this.listener);
            }
        };
    }

    @Override
    public void updateTimeInformation() {
        if (adapter != null) {
            // A full rebind recomputes each row's countdown from the current clock.
            adapter.notifyDataSetChanged();
        }
    }

    private static class RegistrationRowHolder extends TextLobbyItemViewHolder<TournamentRegistrationVo> {
        RegistrationRowHolder(View itemView, Listener<TournamentRegistrationVo> listener) {
            super(itemView, listener);
        }

        @Override
        protected void bindData(TournamentRegistrationVo entry, NumberFormatterMap numberFormatterMap) {
            setText(nameText, entry.getEntryName());
            // A null status, or one with no text, leaves the game column empty.
            String status = entry.getMtctStatus() == null ? null : PGPokerData.valueToString(entry.getMtctStatus());
            setText(gameText, status == null ? "" : status);
            setText(playersText, String.valueOf(entry.getParticipantCount()));
            // The countdown is shown for every status, unlike the tournament list, which shows it
            // only while registering.
            setText(stakesText, MtctTimeUtils.getStartsInString(entry.getTourneyStartTime(), System.currentTimeMillis()));
            // The buy-in column of the shared layout is always set to empty.
            setText(buyInText, "");
        }
    }
}
