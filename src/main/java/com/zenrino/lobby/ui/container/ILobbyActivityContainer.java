package com.zenrino.lobby.ui.container;

import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.view.ITopPanelContainer;

/**
 * A lobby screen: a top panel, the lobby list view and, in some layouts, the table radiator.
 */
public interface ILobbyActivityContainer {

    ITopPanelContainer getTopPanelContainer();

    IBaseLobbyViewContainer getLobbyView();

    /**
     * Null when the layout has no radiator.
     */
    RadiatorTableContainerHolder.IRadiatorView getRadiatorView();
}
