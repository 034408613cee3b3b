package com.zenrino.lobby.ui.state;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.state.filter.AbstractLobbyFilterState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The logic of one lobby list, shared by the lobby activities and the tablet main menu. It takes
 * the entries its model delivers, drops the ones the lobby never shows (discard predicate, e.g.
 * one empty table per kind), applies the filter state (or the filter-less predicate and sorting
 * when the lobby has no filter state or filters in its view) and hands the list to the view.
 */
public abstract class BaseLobbyViewState<T> implements IBaseLobbyViewContainer.Listener<T>, BaseLobbyListener,
        AbstractLobbyFilterState.Listener {

    /**
     * An outside listener that takes over lobby item clicks.
     */
    public interface LobbyItemClickListener<T> {
        void onLobbyItemClick(int position, T entry);
    }

    protected final PokerActivityState activityState;
    protected final PokerGameMoneyType moneyType;
    protected final AbstractLobbyFilterState<T> filterState;
    private final String noEntryTextKey;

    protected IBaseLobbyViewContainer<T> lobbyView;
    protected NumberFormatterMap numberFormatterMap;

    /**
     * Everything the model delivered last, null until the first delivery.
     */
    protected List<T> lobbyEntries;
    /**
     * What the view shows: the delivered entries after discarding, filtering and sorting.
     */
    protected List<T> filteredLobbyEntries = new ArrayList<T>();

    private LobbyItemClickListener<T> lobbyItemClickListener;

    public BaseLobbyViewState(PokerActivityState activityState, PokerGameMoneyType moneyType,
                              AbstractLobbyFilterState<T> filterState, String noEntryTextKey) {
        this.activityState = activityState;
        this.moneyType = moneyType;
        this.filterState = filterState;
        this.noEntryTextKey = noEntryTextKey;
        if (filterState != null) {
            filterState.setListener(this);
        }
    }

    public PokerGameMoneyType getMoneyType() {
        return moneyType;
    }

    public List<T> getFilteredLobbyEntries() {
        return filteredLobbyEntries;
    }

    /**
     *
     * Hooks for the lobbies
     *
     */

    public abstract void onResume();

    public abstract void onPause();

    public abstract String activityTitle();

    protected abstract void internalHandleLobbyItemClick(int position, T entry);

    /**
     * The "Showing x of y" caption, or null when the lobby shows no result count.
     */
    protected abstract String filterResultCountString();

    /**
     * Entries the lobby never shows are dropped by this predicate (null keeps all), applied in the
     * order of getDiscardSortingComparator.
     */
    protected abstract Predicate<T> getDiscardPredicate();

    protected abstract Comparator<T> getDiscardSortingComparator();

    /**
     * A lobby that returns a predicate here filters with it instead of its filter state.
     */
    protected Predicate<T> getFilterLessPredicate() {
        return null;
    }

    protected Comparator<T> getFilterLessSortingComparator() {
        return null;
    }

    protected void saveFilterSettings() {
    }

    protected int getMaxItemsInRow(List<?> filteredEntries) {
        return 1;
    }

    public void hideTopPanelView(boolean hide) {
    }

    /**
     *
     * View
     *
     */

    public void attachToView(IBaseLobbyViewContainer<T> view) {
        this.lobbyView = view;
        this.numberFormatterMap = activityState.appContext().sessionState().backendDataState().numberFormatterMap();
        view.setListener(this);
        view.setNumberFormatterMap(numberFormatterMap);
        view.setNoEntryText(noEntryTextKey == null ? null : ResourcesManager.getString(noEntryTextKey));
        if (filterState != null) {
            filterState.attachToView(view.getFilterView(), view.getFilterCompositeButtonView());
        }
        if (filterResultCountString() == null) {
            view.hideFiltersResultCountContainer();
        }
        if (lobbyEntries == null) {
            view.setNoEntryTextVisible(false);
            view.setSpinnerVisible(true);
        } else {
            updateEntryListFromState();
        }
    }

    public void detachFromView() {
        if (filterState != null) {
            filterState.detachFromView();
        }
        if (lobbyView != null) {
            lobbyView.setListener(null);
        }
        lobbyView = null;
    }

    /**
     * Closes what lies over the list (the filter panel); a lobby with more overlays adds them.
     */
    public void removeOverlayView() {
        if (filterState != null) {
            filterState.hideFilterView();
        }
    }

    /**
     * Returns true when Back was used up inside the lobby (an open filter panel was closed).
     */
    public boolean onBackPressed() {
        return filterState != null && filterState.hideFilterView();
    }

    public void configureFilterWithSample(T sample) {
        if (filterState != null && sample != null) {
            filterState.configureWithSample(sample);
            onLobbyFilterStateChanged();
        }
    }

    /**
     *
     * Data
     *
     */

    protected void handleLobbyDataUpdate(List<T> entries) {
        lobbyEntries = entries == null ? new ArrayList<T>() : entries;
        if (lobbyView != null) {
            lobbyView.setSpinnerVisible(false);
        }
        updateEntryListFromState();
    }

    protected void updateEntryListFromState() {
        Predicate<T> predicate = getFilterLessPredicate();
        Comparator<T> comparator;
        if (filterState != null && predicate == null) {
            predicate = filterState.getFilterPredicate();
            comparator = filterState.getSortingComparator();
        } else {
            comparator = filterState != null ? filterState.getSortingComparator() : null;
            if (comparator == null) {
                comparator = getFilterLessSortingComparator();
            }
        }
        updateEntryList(predicate, comparator);
    }

    protected void updateEntryList(Predicate<T> filterPredicate, Comparator<T> sortComparator) {
        List<T> kept = discardEntries(lobbyEntries == null ? new ArrayList<T>() : lobbyEntries);

        List<T> result = new ArrayList<T>();
        for (T entry : kept) {
            if (filterPredicate == null || filterPredicate.apply(entry)) {
                result.add(entry);
            }
        }
        if (sortComparator != null) {
            Collections.sort(result, sortComparator);
        }
        filteredLobbyEntries = result;

        if (filterState != null) {
            filterState.updateResultCount(result.size(), kept.size());
        }
        if (lobbyView != null) {
            lobbyView.setMaxItemsInRow(getMaxItemsInRow(result));
            lobbyView.updateTableList(result);
            lobbyView.setNoEntryTextVisible(lobbyEntries != null && result.isEmpty());
            String caption = filterResultCountString();
            if (caption != null) {
                lobbyView.updateFilterResultCount(caption, result.size(), kept.size());
            }
        }
    }

    private List<T> discardEntries(List<T> entries) {
        Predicate<T> discardPredicate = getDiscardPredicate();
        List<T> ordered = new ArrayList<T>(entries);
        if (discardPredicate == null) {
            return ordered;
        }
        Comparator<T> order = getDiscardSortingComparator();
        if (order != null) {
            Collections.sort(ordered, order);
        }
        List<T> kept = new ArrayList<T>();
        for (T entry : ordered) {
            if (discardPredicate.apply(entry)) {
                kept.add(entry);
            }
        }
        return kept;
    }

    /**
     *
     * Listeners
     *
     */

    @Override
    public void onLobbyItemClick(int position, T entry) {
        if (lobbyItemClickListener != null) {
            lobbyItemClickListener.onLobbyItemClick(position, entry);
            return;
        }
        internalHandleLobbyItemClick(position, entry);
    }

    @Override
    public void onLobbyFilterStateChanged() {
        updateEntryListFromState();
        saveFilterSettings();
    }

    @Override
    public void lobbyDisconnected() {
        if (lobbyView != null) {
            lobbyView.setSpinnerVisible(true);
        }
    }
}
