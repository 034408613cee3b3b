package com.zenrino.ui.view;

/**
 * Logic side of a top panel: it binds to the panel view of the current screen and drives it.
 */
public interface ITopPanelState {

    void attachToContainer(ITopPanelContainer container);

    void detachFromContainer();

    void onResume();

    void onPause();

    void showMenuButton(boolean visible);

    void showBackButton(boolean visible);

    void updateTitle(String title);
}
