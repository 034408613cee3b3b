/*
 * Declares the panel's contract in both directions: the filter state feeds it a filter tree and a
 * sorting tree of FilterTreeNode, captions and result counts, and the panel reports every tap back
 * through Listener, leaving all filter and sorting choices to that listener.
 */
package com.zenrino.lobby.view;

import com.zenrino.lobby.ui.state.filter.vo.filter.FilterData;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.lobby.ui.state.filter.vo.filter.SortingData;

/**
 * The slide-in filter and sorting panel of a lobby. The filter state drives it and hears its
 * buttons through the Listener.
 */
public interface ILobbyFilterView {

    interface Listener {
        void onShowResultsButtonClick();

        void onDoneButtonClick();

        void onResetButtonClick();

        void onBackButtonClick();

        void onSelectAllButtonClick(boolean selectAll);

        void onSortingItemChecked(SortingData sorting);

        void onFilterItemChecked(FilterData filter);

        /**
         * Gets the group's node, whose children hold the group's FilterData, so the listener can
         * open that group's filters.
         */
        void onFilterGroupButtonClick(FilterTreeNode groupNode);
    }

    /**
     * Takes the root of the sorting tree, whose nodes carry SortingData.
     */
    void setupSortingList(FilterTreeNode rootNode);

    void setupFilteringList(FilterTreeNode rootNode);

    void updateUI();

    void updateFilterResultCount(String title, long count, long total);

    void setupButtonTitles(String leftButton, String title, String rightButton, String selectAllTitle);

    void setupResultButton(String caption);

    void setupResetFiltersButton(String caption);

    boolean isVisible();

    void setListener(Listener listener);

    void show(boolean show, boolean animated, boolean isFiltersShown);

    boolean isAnimated();

    void animatedFilterTransitions(boolean isGoingForward);

    void onLobbyHeaderTitleChanged(String title);

    void showSelectAllCell(boolean show, boolean active);

    void showSortingBkg();

    void showFiltersBkg();
}
