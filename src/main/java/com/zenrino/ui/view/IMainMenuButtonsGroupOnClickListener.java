/*
 * Receives a tap on one button of a main menu button group.
 */
package com.zenrino.ui.view;

public interface IMainMenuButtonsGroupOnClickListener {

    void onClickButton(IMainMenuButton button);
}
