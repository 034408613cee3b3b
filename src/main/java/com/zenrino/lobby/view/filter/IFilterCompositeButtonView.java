package com.zenrino.lobby.view.filter;

/**
 * The lobby's filter/sort button pair. It shows the captions and whether any filter is active.
 */
public interface IFilterCompositeButtonView {

    interface Listener {
        void onFilterButtonClick();

        void onSortButtonClick();
    }

    void setListener(Listener listener);

    void setFilterCaption(String caption);

    void setSortCaption(String caption);

    void setFiltersActive(boolean active);
}
