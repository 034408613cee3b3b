/*
 * Declares what a table menu view offers to the code that drives it, plus the Listener through
 * which the view reports taps. The driver registers its Listener, sets up and updates the item
 * buttons, and moves the menu between hidden, buttons-panel and content-panel states. The
 * container getters return the pages to fill.
 */
package com.zenrino.poker.tableinfo.container;

import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.List;

/**
 * The table menu: an open button, a panel of item buttons and a content panel holding the page of
 * the open item.
 */
public interface ITableInfoMenuContainer {

    interface Listener {
        /**
         * In TableInfoMenuContainer the tag is the TableInfoMenuItemTag id given to the tapped
         * button.
         */
        void itemButtonPressed(int tag);

        void onOpenButtonPressed();

        void onCloseAllButtonPressed();

        void onSubMenuBackButtonPressed();
    }

    void setListener(Listener listener);

    void show(boolean visible);

    void setupButtons();

    void updateButtons(List<TableInfoMenuItem> items);

    void setUserData(String userName, String balanceText);

    void hideMenu(boolean animated);

    void showButtonsPanel(boolean visible, boolean animated);

    void showContentPanel(boolean visible, boolean animated);

    void showCloseAllButton(boolean visible);

    void hideSubMenuView();

    ITableInfoTabMenuContainer infoContainer();

    ITableInfoMenuItemSettingsContainer settingsContainer();

    ITableInfoMenuItemSettingsContainer gameSettingsContainer();

    ITableInfoMenuItemSettingsContainer raiseSettingsContainer();

    ITableInfoMenuItemSettingsContainer tableThemeSettingsContainer();

    void setActiveInfoContainer(boolean active);

    void setActiveSettingsContainer(boolean active);

    void setActiveGameSettingsContainer(boolean active);

    void setActiveRaiseSettingsContainer(boolean active);

    void setActiveTableThemeSettingsContainer(boolean active);
}
