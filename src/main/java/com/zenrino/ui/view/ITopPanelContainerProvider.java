package com.zenrino.ui.view;

/**
 * A screen that holds a top panel.
 */
public interface ITopPanelContainerProvider {

    ITopPanelContainer getTopPanelContainer();
}
