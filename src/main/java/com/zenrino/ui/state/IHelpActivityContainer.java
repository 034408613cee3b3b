package com.zenrino.ui.state;

/**
 * Web container of the help screen, which also shows the app version and the copyright line.
 */
public interface IHelpActivityContainer extends IGeneralWebActivityContainer {

    void setAppVersionText(String text);

    void setCopyrightText(String text);
}
