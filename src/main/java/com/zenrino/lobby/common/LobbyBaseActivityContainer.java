/*
 * Binds the lobby screen's views once in containerOnCreate and returns them through the
 * ILobbyActivityContainer getters. Before that call, or when the layout lacks a view, a getter
 * returns null. The layout comes from getViewResId.
 */
package com.zenrino.lobby.common;

import android.os.Bundle;

import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.container.ILobbyActivityContainer;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.view.ITopPanelContainer;

/**
 * A lobby screen: the layout mapped to the activity id holds the top panel and the lobby list
 * view (id lobby_list_view), and optionally a radiator.
 */
public abstract class LobbyBaseActivityContainer extends AppActivityContainer implements ILobbyActivityContainer {

    private ITopPanelContainer topPanelContainer;
    private IBaseLobbyViewContainer lobbyView;
    private RadiatorTableContainerHolder.IRadiatorView radiatorView;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below; otherwise they all
        // return null.
        setContentView(getViewResId());
        // These casts throw ClassCastException if the layout puts a view of another type under
        // these ids.
        topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
        lobbyView = (IBaseLobbyViewContainer) findViewById(R.id.lobby_list_view);
        radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
        // The footer radiator takes priority. The header radiator is used only when there is no
        // footer one, and with neither the field stays null.
        if (radiatorView == null) {
            radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
        }
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }

    @Override
    public IBaseLobbyViewContainer getLobbyView() {
        return lobbyView;
    }

    @Override
    public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
        return radiatorView;
    }
}
