/*
 * Shows tournament entries in a RecyclerView and drives the optional two-button switch.
 * onFinishInflate looks up the switch views, which some layouts lack. createListWrapper builds the
 * adapter through getRecyclerViewAdapter and keeps it, so updateTimeInformation can rebind every
 * row and recompute countdowns from the current clock. Switch selection is set from outside
 * through setMtctSwitchSelectedButton. A click is forwarded to the listener only when it hits the
 * button that is not selected.
 */
package com.zenrino.lobby.mtct.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.common.TextLobbyItemViewHolder;
import com.zenrino.lobby.mtct.utils.MtctTimeUtils;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.container.IMtctLobbyViewContainer;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.NumberFormatter;

/**
 * Classic tournament list (MTT, live MTT and sit and go): name, game, buy-in, registrations and
 * the start countdown or status, refreshed twice a second. The MTT layouts add the two-button
 * switch between the MTT and the live lobby.
 */
public class LobbyMtctViewContainer extends LobbyBaseViewContainer<PGMtctLobbyEntry> implements IMtctLobbyViewContainer,
        View.OnClickListener {

    /**
     * Null when the layout has no switch group; setMtctSwitchButtonVisible then does nothing.
     */
    private View switchGroup;
    /**
     * Holds exactly two buttons, or is null when either is missing. Indexes 0 and 1 are the ids
     * used by setMtctSwitchSelectedButton and onClick.
     */
    private Button[] switchButtons;
    /**
     * The last id set from outside, 0 by default; onClick compares the pressed index against it.
     */
    private int selectedSwitchButton;
    /**
     * Set in createListWrapper; until then updateTimeInformation is a no-op.
     */
    private LobbyItemArrayAdapter<PGMtctLobbyEntry> adapter;

    public LobbyMtctViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, the view lookups and click listeners are skipped.
        if (isInEditMode()) {
            return;
        }
        switchGroup = findViewById(R.id.lobby_mtct_switch_group);
        Button first = (Button) findViewById(R.id.lobby_mtct_switch_btn_0);
        Button second = (Button) findViewById(R.id.lobby_mtct_switch_btn_1);
        // If either button is missing, switchButtons stays null, which turns titles, selection and
        // clicks into no-ops.
        if (first != null && second != null) {
            switchButtons = new Button[]{first, second};
            first.setOnClickListener(this);
            second.setOnClickListener(this);
        }
        // The switch starts hidden; callers show it through setMtctSwitchButtonVisible.
        setMtctSwitchButtonVisible(false);
    }

    @Override
    protected ILobbyListWrapper<PGMtctLobbyEntry> createListWrapper(View list) {
        // Row events go to this container, and the adapter is kept for time refreshes.
        adapter = getRecyclerViewAdapter(this);
        return new RecyclerListWrapper<PGMtctLobbyEntry>((RecyclerView) list, adapter);
    }

    @Override
    protected LobbyItemArrayAdapter<PGMtctLobbyEntry> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<PGMtctLobbyEntry> listener) {
        return new LobbyItemArrayAdapter<PGMtctLobbyEntry>(listener) {
            @Override
            protected LobbyItemViewHolder<PGMtctLobbyEntry> createLobbyViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_mtct_cell, parent, false);
                // Every view type inflates the same cell layout.
                return new TournamentRowHolder(view, this.listener);
            }
        };
    }

    @Override
    public void updateTimeInformation() {
        if (adapter != null) {
            // Rebinds all rows because each countdown depends on the current time, not on changed
            // data.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMtctSwitchButtonVisible(boolean visible) {
        if (switchGroup != null) {
            switchGroup.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setMtctSwitchButtonTitles(String firstTitle, String secondTitle) {
        if (switchButtons != null) {
            switchButtons[0].setText(firstTitle);
            switchButtons[1].setText(secondTitle);
        }
    }

    @Override
    public void setMtctSwitchSelectedButton(int buttonId) {
        selectedSwitchButton = buttonId;
        if (switchButtons != null) {
            for (int i = 0; i < switchButtons.length; i++) {
                // An id other than 0 or 1 leaves both buttons unselected.
                switchButtons[i].setSelected(i == buttonId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when there are no buttons or the listener does not handle switch
        // clicks.
        if (switchButtons == null || !(listener instanceof IMtctLobbyViewContainer.Listener)) {
            return;
        }
        // Any view other than the first button counts as the second.
        int pressed = view == switchButtons[0] ? 0 : 1;
        // Pressing the button that is already selected does nothing. The selection itself is not
        // changed here; it changes only through setMtctSwitchSelectedButton.
        if (pressed != selectedSwitchButton) {
            ((IMtctLobbyViewContainer.Listener) listener).onMtctSwitchButtonClick();
        }
    }

    private static class TournamentRowHolder extends TextLobbyItemViewHolder<PGMtctLobbyEntry> {
        TournamentRowHolder(View itemView, Listener<PGMtctLobbyEntry> listener) {
            super(itemView, listener);
        }

        @Override
        protected void bindData(PGMtctLobbyEntry entry, NumberFormatterMap numberFormatterMap) {
            // Without a formatter map, NumberFormatter.EMPTY is used; otherwise the formatter is
            // picked by currency code and by whether the entry is play money.
            NumberFormatter formatter = numberFormatterMap == null ? NumberFormatter.EMPTY
                    : numberFormatterMap.formatterForEntry(entry.getGameCurrencyCode(), entry.getMoneyType() == PokerGameMoneyType.PLAY);
            setText(nameText, entry.getEntryName());
            String limit = PGPokerData.valueToString(entry.getLimitType());
            String game = PGPokerData.valueToString(entry.getPokerGameType());
            // Null parts are left out: a null limit with game "X" gives "X", while a limit "Y"
            // with a null game gives "Y " with a trailing space.
            setText(gameText, (limit == null ? "" : limit + " ") + (game == null ? "" : game));
            setText(buyInText, entry.makeBuyInText(formatter, false));
            String players = String.valueOf(entry.getParticipantCount());
            // A maximum of 0 or less shows the bare count: 12 participants show "12", or "12/100"
            // when the maximum is 100.
            if (entry.getMaxParticipantCount() > 0) {
                players += "/" + entry.getMaxParticipantCount();
            }
            setText(playersText, players);
            // The countdown is computed only while registering. Any other status, or an empty
            // countdown, shows the status text in the stakes column, or nothing when the status
            // has no text.
            String startsIn = entry.getMtctStatus() == MtctStatus.REGISTERING
                    ? MtctTimeUtils.getStartsInString(entry.getStartTime(), System.currentTimeMillis()) : "";
            if (startsIn.isEmpty()) {
                String status = PGPokerData.valueToString(entry.getMtctStatus());
                startsIn = status == null ? "" : status;
            }
            setText(stakesText, startsIn);
        }
    }
}
