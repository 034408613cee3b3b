package com.zenrino.poker.tableinfo.container;

import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.List;

/**
 * A content page of the table menu; tabbed pages show one tab page at a time.
 */
public interface ITableInfoTabMenuContainer {

    interface Listener {
        void onTabSelected(ITableInfoTabMenuContainer container, int tabTag);
    }

    void setListener(Listener listener);

    /** The tabs to offer. */
    void setup(List<TableInfoMenuItem> items);

    void showTabItem(int tabTag, boolean visible);

    /** Leaves tab fromTag for tab toTag. */
    void switchToItem(int fromTag, int toTag);

    /** The page of a tab, or null. */
    ITableInfoTabContainer tabContainerForTag(int tabTag);
}
