package com.zenrino.poker.tableinfo.container;

/**
 * One tab page of a tabbed table menu page.
 */
public interface ITableInfoTabContainer {
}
