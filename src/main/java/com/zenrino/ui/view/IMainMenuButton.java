/*
 * A main menu button view with a title, a subtitle and an identifying tag.
 */
package com.zenrino.ui.view;

public interface IMainMenuButton {

    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setButtonTag(int tag);

    int getButtonTag();
}
