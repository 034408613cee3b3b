package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Portrait version of the lobby filter panel, inflated from ptm_lobby_filters_sorting_container.
 * It behaves like LobbyBaseFilterView.
 */
public class PortLobbyBaseFilterView extends LobbyBaseFilterView {

    public PortLobbyBaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
