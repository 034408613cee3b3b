package com.zenrino.context.settings.vo.user;

/**
 * Filter and sorting choices of one lobby. Plain fields, stored as JSON with the user settings.
 */
public class BaseLobbyFilterSettings {

    /**
     * Null: nothing stored yet.
     */
    String[] activeFilterKeys;
    /**
     * Null: the lobby's default sorting.
     */
    String sortingKey;
    boolean sortingAscending = true;

    public BaseLobbyFilterSettings() {
    }

    public String[] getActiveFilterKeys() {
        return activeFilterKeys;
    }

    public void setActiveFilterKeys(String[] activeFilterKeys) {
        this.activeFilterKeys = activeFilterKeys;
    }

    public String getSortingKey() {
        return sortingKey;
    }

    public void setSortingKey(String sortingKey) {
        this.sortingKey = sortingKey;
    }

    public boolean isSortingAscending() {
        return sortingAscending;
    }

    public void setSortingAscending(boolean sortingAscending) {
        this.sortingAscending = sortingAscending;
    }
}
