package com.zenrino.ui.view;

import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;

/**
 * A screen with a top panel and a strip of the user's running tables.
 */
public interface ITopPanelTableRadiatorView extends ITopPanelContainerProvider {

    RadiatorTableContainerHolder.IRadiatorView getRadiatorView();
}
