/*
 * Callback for top panel button presses, with one id for each button a panel can raise.
 */
package com.zenrino.ui.view;

public interface ITopPanelEventListener
{
    enum TopPanelButtonId
    {
        BACK_BUTTON,
        MENU_BUTTON,
        DEPOSIT_BUTTON,
        BALANCE_BUTTON
    }

    boolean onTopPanelButtonPressed(TopPanelButtonId buttonName);
}
