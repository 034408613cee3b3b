/*
 * View-side contract of the top panel, used by panel states to bind the view to an activity state,
 * pass in a button listener, and toggle the menu, back button, title and panel itself.
 */
package com.zenrino.ui.view;

import com.zenrino.ui.state.PokerActivityState;

public interface ITopPanelContainer
{
    void onAttachToActivityState(PokerActivityState activityState);

    void setEventListener(final ITopPanelEventListener listener);

    void hideTopPanelView(boolean visible);

    void showMenuButton(boolean visible);

    void showBackButton(boolean visible);

    void updateTitle(String title);
}
