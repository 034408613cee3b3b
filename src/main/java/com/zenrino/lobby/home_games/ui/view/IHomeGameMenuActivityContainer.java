/*
 * Contract for a home-game menu container: it exposes a radiator view and a top panel container,
 * and accepts a sub-menu click listener.
 */
package com.zenrino.lobby.home_games.ui.view;

import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.view.ITopPanelContainer;

public interface IHomeGameMenuActivityContainer {

    RadiatorTableContainerHolder.IRadiatorView getRadiatorView();

    ITopPanelContainer getTopPanelContainer();

    void setMenuSubStateListener(ISubMenuClickListener subMenuClickListener);
}
