/*
 * Contract for a lobby list view of items of type T. It covers the item list, filter view and
 * composite button, result counts, spinner, empty text, toast and row width. User clicks on items
 * and top panel hide requests go back through Listener.
 */
package com.zenrino.lobby.ui.container;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;

import java.util.List;

public interface IBaseLobbyViewContainer<T> {

    public static interface Listener<T> {
        /**
         * Gives both the clicked position and the element at that position.
         */
        public void onLobbyItemClick(int position, T lostElement);

        public void hideTopPanelViewTwo(boolean hideTopPanelView);
    }

    public void setListener(Listener<T> listener);

    public void setNoEntryText(String text);

    public void setNoEntryTextVisible(boolean visible);

    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap);

    public void showToast(String text);

    public void setMaxItemsInRow(int maxCount);

    public ILobbyFilterView getFilterView();

    public void setSpinnerVisible(boolean visible);

    /**
     * Shows visibleCount out of totalCount next to the caption of the active filter.
     */
    public void updateFilterResultCount(String filterCaption, long visibleCount, long totalCount);

    public void updateTableList(List<T> positions);

    public void hideFiltersResultCountContainer();

    public IFilterCompositeButtonView getFilterCompositeButtonView();
}
