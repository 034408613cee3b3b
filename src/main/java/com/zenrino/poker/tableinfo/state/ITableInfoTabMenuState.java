package com.zenrino.poker.tableinfo.state;

import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;

/**
 * The state behind one content page of the table menu (info, settings...). It is attached to its
 * page container the first time the page opens; the tag is the menu item it belongs to.
 */
public interface ITableInfoTabMenuState {

    void attachToContainer(ITableInfoTabMenuContainer container);

    void detachFromContainer();

    boolean isAttachedToContainer();

    void setActive(boolean active);

    int getTag();
}
