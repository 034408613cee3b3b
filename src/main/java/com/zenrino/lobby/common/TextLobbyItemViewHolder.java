/*
 * Looks up the five text views of a lobby row once, when the holder is built, and leaves it to
 * subclasses to decide what text goes in each.
 */
package com.zenrino.lobby.common;

import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * A classic lobby row of up to five texts (ids lobby_cell_name, lobby_cell_game,
 * lobby_cell_stakes, lobby_cell_players, lobby_cell_buyin); a missing view is skipped.
 */
public abstract class TextLobbyItemViewHolder<T> extends LobbyItemViewHolder<T> {

    protected final TextView nameText;
    protected final TextView gameText;
    protected final TextView stakesText;
    protected final TextView playersText;
    protected final TextView buyInText;

    public TextLobbyItemViewHolder(View itemView, Listener<T> listener) {
        super(itemView, listener);
        // findViewById gives null when the layout lacks the id, so any of these fields may be
        // null.
        nameText = (TextView) itemView.findViewById(R.id.lobby_cell_name);
        gameText = (TextView) itemView.findViewById(R.id.lobby_cell_game);
        stakesText = (TextView) itemView.findViewById(R.id.lobby_cell_stakes);
        playersText = (TextView) itemView.findViewById(R.id.lobby_cell_players);
        buyInText = (TextView) itemView.findViewById(R.id.lobby_cell_buyin);
    }

    /**
     * Subclasses write through this, so a layout without one of the views simply skips that text.
     */
    protected static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
