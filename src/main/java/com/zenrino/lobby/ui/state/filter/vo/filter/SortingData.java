package com.zenrino.lobby.ui.state.filter.vo.filter;

import java.util.Collections;
import java.util.Comparator;

/**
 * One sorting choice. The key (e.g. KEY_LOBBY_SORTING_FILTER_AMOUNT) plus the direction picks the
 * icon in the sorting list; choosing the active sorting again flips its direction.
 */
public class SortingData<T> {

    private final String key;
    private final String name;
    private final Comparator<T> comparator;
    private boolean ascending = true;
    private boolean active;

    public SortingData(String key, String name, Comparator<T> comparator) {
        this.key = key;
        this.name = name;
        this.comparator = comparator;
    }

    public String key() {
        return key;
    }

    public String name() {
        return name;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The key the sorting icon map is read with: the key followed by "true" or "false".
     */
    public String iconKey() {
        return key + ascending;
    }

    public Comparator<T> comparator() {
        return ascending ? comparator : Collections.reverseOrder(comparator);
    }
}
