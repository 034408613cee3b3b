package com.zenrino.lobby.ui.state.filter.vo.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of filters (e.g. game type, stakes). Entries pass a group when the group has no active
 * filter or when any active filter of the group lets them through.
 */
public class FilterGroupData {

    private final String key;
    private final String name;
    private final List<FilterData> filters = new ArrayList<FilterData>();

    public FilterGroupData(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String key() {
        return key;
    }

    public String name() {
        return name;
    }

    public List<FilterData> getFilters() {
        return filters;
    }

    public void addFilter(FilterData filter) {
        filters.add(filter);
    }

    public boolean isActive() {
        for (FilterData filter : filters) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The names of the active filters joined by ", ", or an empty string.
     */
    public String getSubName() {
        StringBuilder builder = new StringBuilder();
        for (FilterData filter : filters) {
            if (filter.isActive()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(filter.name());
            }
        }
        return builder.toString();
    }
}
