package com.zenrino.drawermenu.container;

import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.state.IDrawerMenuState;

import java.util.List;

/**
 * The drawer view: a header with the user's name and balance, and the item list.
 */
public interface IDrawerMenuContainer {

    void attachToState(IDrawerMenuState state);

    void setItems(List<DrawerMenuItem> items);

    void setUserName(String userName);

    void setUserBalance(String userBalance);

    void showDrawerMenu(boolean show);
}
