package com.zenrino.drawermenu;

import com.zenrino.ui.state.MainMenuActivityState;

/**
 * One drawer row: an id (a BaseDrawerMenuItems id, which also picks the icon), the text shown,
 * an optional URL, and what a tap does.
 */
public abstract class DrawerMenuItem {

    private final int itemResId;
    private final String itemName;
    private final String itemUrl;

    public DrawerMenuItem(int itemResId, String itemName) {
        this(itemResId, itemName, null);
    }

    public DrawerMenuItem(int itemResId, String itemName, String itemUrl) {
        this.itemResId = itemResId;
        this.itemName = itemName;
        this.itemUrl = itemUrl;
    }

    public int getItemResId() {
        return itemResId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public abstract void executeAction(MainMenuActivityState mainMenuActivityState);

    @Override
    public String toString() {
        return itemName;
    }
}
