package com.zenrino.lobby.ui.state.filter.vo.filter;

import com.google.common.base.Predicate;

/**
 * One checkable filter. The key is what the lobby settings store (e.g. "Hold`em"), the name is
 * what the filter list shows, and the predicate tells which entries the filter lets through.
 */
public class FilterData<T> {

    private final String key;
    private final String name;
    private final Predicate<T> predicate;
    private boolean active;

    public FilterData(String key, String name, Predicate<T> predicate) {
        this.key = key;
        this.name = name;
        this.predicate = predicate;
    }

    public String key() {
        return key;
    }

    public String name() {
        return name;
    }

    public Predicate<T> predicate() {
        return predicate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean apply(T entry) {
        return predicate == null || predicate.apply(entry);
    }
}
