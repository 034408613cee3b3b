/*
 * Shows the online players and tables as a single line of text, formatted from a resource pattern.
 * A tap on the label is passed to the event listener, which can answer through
 * showPlayerCountToaster.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.text.MessageFormat;

/**
 * Players and tables online, as one label; a tap asks the listener, which answers with a toast
 * text through showPlayerCountToaster.
 */
public class PlayerAndTableCountsView extends TextView implements IPlayerAndTableCountsContainer {

    private IPlayerAndTableCountsEventListener listener;

    public PlayerAndTableCountsView(Context context) {
        super(context);
        init();
    }

    public PlayerAndTableCountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The listener is read at tap time, so setEventListener may be called before or after
        // construction.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPLayerAndTableCountClicked();
                }
            }
        });
    }

    @Override
    public void setEventListener(IPlayerAndTableCountsEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateValues(int playersCount, int tablesCount) {
        // The pattern is read again on every update, with {0} for players and {1} for tables as
        // used by MessageFormat.
        String pattern = ResourcesManager.getString(RR_basepokerapp.string.main_menu_topbar_players_online_fmt);
        if (pattern == null || pattern.isEmpty()) {
            // Fallback when the resource is missing or empty. For example, 120 players and 15
            // tables give "120 / 15".
            setText(playersCount + " / " + tablesCount);
        } else {
            // The counts are passed as strings so MessageFormat does not add number grouping:
            // 12345 stays "12345" instead of becoming "12,345". Single quotes in the pattern act
            // as MessageFormat escapes.
            setText(MessageFormat.format(pattern, String.valueOf(playersCount), String.valueOf(tablesCount)));
        }
    }

    @Override
    public void showPlayerCountToaster(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
