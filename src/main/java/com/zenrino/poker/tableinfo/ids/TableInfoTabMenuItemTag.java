package com.zenrino.poker.tableinfo.ids;

/**
 * Tabs of the info page of the table menu.
 */
public enum TableInfoTabMenuItemTag {
    SUMMARYDUMMY,
    SUMMARY,
    GAMERULES,
    HISTORY,
    TABLES,
    PLAYERS,
    PRIZES;

    public int getId() {
        return ordinal();
    }
}
