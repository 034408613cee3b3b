/*
 * The filter and sorting trees are built once in the constructor. After that, the stored settings
 * (or the defaults) and an optional sample decide which nodes are active. Taps in the panel toggle
 * FilterData and SortingData objects in place, refresh the views and notify the listener. The
 * listener then asks again for getFilterPredicate and getSortingComparator. The views are
 * optional: the state keeps working with none attached. shownNode and sortingShown record which
 * tree level the panel currently shows.
 */
package com.zenrino.lobby.ui.state.filter;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterData;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterGroupData;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.lobby.ui.state.filter.vo.filter.SortingData;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filters and sorting of one lobby. A subclass builds the filter tree (groups of filters, or plain
 * filters) and the sorting choices; this class keeps which ones are active, stores them in the
 * lobby's BaseLobbyFilterSettings and drives the filter panel. Entries pass when, in every group
 * with an active filter, at least one active filter lets them through.
 */
public abstract class AbstractLobbyFilterState<T> implements ILobbyFilterView.Listener, IFilterCompositeButtonView.Listener {

    /**
     * Told whenever the active filters or the sorting change.
     */
    public interface Listener {
        void onLobbyFilterStateChanged();
    }

    protected final AppContext appContext;
    protected final PokerGameMoneyType moneyType;
    protected BaseLobbyFilterSettings filterSettings;

    /**
     * Both roots carry no data. Children of filterRoot are group nodes or plain filter nodes;
     * children of sortingRoot are the sorting nodes.
     */
    protected final FilterTreeNode filterRoot = new FilterTreeNode(null);
    protected final FilterTreeNode sortingRoot = new FilterTreeNode(null);

    private ILobbyFilterView filterView;
    private IFilterCompositeButtonView compositeButtonView;
    private Listener listener;
    /**
     * The node whose list the panel shows (sortingRoot while sortingShown is set), or null while
     * the panel is closed.
     */
    private FilterTreeNode shownNode;
    private boolean sortingShown;
    /**
     * The counts from the last re-filter are kept so that a panel opened later can show them right
     * away.
     */
    private long lastVisibleCount;
    private long lastTotalCount;

    public AbstractLobbyFilterState(AppContext appContext, PokerGameMoneyType moneyType,
                                    BaseLobbyFilterSettings filterSettings, T sampleEntry) {
        this.appContext = appContext;
        this.moneyType = moneyType;
        this.filterSettings = filterSettings;
        // The trees must exist before applySettings and configureWithSample walk them. These
        // abstract builders run during construction, before any subclass field initializers, so
        // they cannot rely on the subclass's own fields. The sample runs after the settings, so it
        // overrides the stored keys.
        buildFilterTree(filterRoot);
        buildSortingTree(sortingRoot);
        applySettings();
        if (sampleEntry != null) {
            configureWithSample(sampleEntry);
        }
    }

    protected abstract void buildFilterTree(FilterTreeNode root);

    protected abstract void buildSortingTree(FilterTreeNode root);

    /**
     * The caption of the result count, a format with the visible and total counts.
     */
    protected abstract String resultCountCaption();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     *
     * Filtering and sorting
     *
     */

    public Predicate<T> getFilterPredicate() {
        // All active plain filters together form one extra group. Example: group A has a1 active
        // and a2 inactive, group B has nothing active, and plain filter p1 is active; activeGroups
        // becomes [[a1],[p1]], so an entry must pass a1 and pass p1, while B does not restrict
        // anything. With no active filter at all, the predicate accepts every entry.
        final List<List<FilterData>> activeGroups = new ArrayList<List<FilterData>>();
        List<FilterData> plainActive = new ArrayList<FilterData>();
        for (FilterTreeNode node : filterRoot.getChildren()) {
            if (node.isGroup()) {
                List<FilterData> active = new ArrayList<FilterData>();
                for (FilterData filter : ((FilterGroupData) node.data()).getFilters()) {
                    if (filter.isActive()) {
                        active.add(filter);
                    }
                }
                if (!active.isEmpty()) {
                    activeGroups.add(active);
                }
            } else if (node.isFilter() && ((FilterData) node.data()).isActive()) {
                plainActive.add((FilterData) node.data());
            }
        }
        if (!plainActive.isEmpty()) {
            activeGroups.add(plainActive);
        }
        return new Predicate<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean apply(T input) {
                // The group lists are fixed when the predicate is created. Toggling a filter later
                // does not change this predicate, so a fresh one has to be fetched after each
                // change.
                for (List<FilterData> group : activeGroups) {
                    boolean passed = false;
                    for (FilterData filter : group) {
                        if (filter.apply(input)) {
                            passed = true;
                            break;
                        }
                    }
                    if (!passed) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    /**
     * The comparator of the active sorting, or null when none is active.
     */
    @SuppressWarnings("unchecked")
    public Comparator<T> getSortingComparator() {
        SortingData active = activeSorting();
        return active == null ? null : active.comparator();
    }

    private SortingData activeSorting() {
        // The first active sorting found wins. onSortingItemChecked keeps at most one of them
        // active.
        for (FilterTreeNode node : sortingRoot.getChildren()) {
            if (node.isSorting() && ((SortingData) node.data()).isActive()) {
                return (SortingData) node.data();
            }
        }
        return null;
    }

    public boolean hasActiveFilters() {
        for (FilterData filter : filterRoot.collectFilters()) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Activates, in every group, the filters that let the sample through, so the lobby shows
     * entries like the sample (e.g. the tournament a table was opened from).
     */
    @SuppressWarnings("unchecked")
    public void configureWithSample(T sample) {
        for (FilterTreeNode node : filterRoot.getChildren()) {
            List<FilterData> filters = new ArrayList<FilterData>();
            if (node.isGroup()) {
                filters.addAll(((FilterGroupData) node.data()).getFilters());
            } else if (node.isFilter()) {
                filters.add((FilterData) node.data());
            }
            for (FilterData filter : filters) {
                // Each filter in a top-level group and each plain filter takes the sample's
                // verdict, so any filter that rejects the sample is switched off, even one the
                // user had chosen. A group in which every filter rejects the sample ends up with
                // none active and stops restricting the list. No listener is told here;
                // BaseLobbyViewState re-filters on its own after calling this.
                filter.setActive(filter.apply(sample));
            }
        }
        updateViews();
    }

    /**
     *
     * Settings
     *
     */

    /**
     * Writes the active filter keys and the sorting into the lobby's settings object (made on first
     * use) and returns it, so the stored settings and this state share one object.
     */
    public BaseLobbyFilterSettings buildFilterConfig() {
        // The object is created only when the lobby had no stored settings. Once created, it is
        // reused and overwritten on every call.
        if (filterSettings == null) {
            filterSettings = new BaseLobbyFilterSettings();
        }
        List<String> keys = new ArrayList<String>();
        for (FilterData filter : filterRoot.collectFilters()) {
            if (filter.isActive()) {
                keys.add(filter.key());
            }
        }
        filterSettings.setActiveFilterKeys(keys.toArray(new String[keys.size()]));
        SortingData sorting = activeSorting();
        filterSettings.setSortingKey(sorting == null ? null : sorting.key());
        // Stored as ascending when no sorting is active.
        filterSettings.setSortingAscending(sorting == null || sorting.isAscending());
        return filterSettings;
    }

    /**
     * The filters active while the lobby has no stored choice.
     */
    protected Set<String> defaultActiveFilterKeys() {
        return new HashSet<String>();
    }

    private void applySettings() {
        Set<String> keys = new HashSet<String>();
        // Only null keys fall back to the defaults. A stored empty array means the user switched
        // every filter off, and it stays that way.
        if (filterSettings != null && filterSettings.getActiveFilterKeys() != null) {
            keys.addAll(Arrays.asList(filterSettings.getActiveFilterKeys()));
        } else {
            keys.addAll(defaultActiveFilterKeys());
        }
        for (FilterData filter : filterRoot.collectFilters()) {
            filter.setActive(keys.contains(filter.key()));
        }
        String sortingKey = filterSettings == null ? null : filterSettings.getSortingKey();
        for (FilterTreeNode node : sortingRoot.getChildren()) {
            if (node.isSorting()) {
                SortingData sorting = (SortingData) node.data();
                // Without a stored key no sorting is active, and getSortingComparator returns
                // null. A non-null key implies filterSettings is non-null, which makes the read on
                // the next lines safe.
                sorting.setActive(sortingKey != null && sortingKey.equals(sorting.key()));
                if (sorting.isActive()) {
                    // Only the active sorting gets its stored direction back; the others keep the
                    // direction they already had.
                    sorting.setAscending(filterSettings.isSortingAscending());
                }
            }
        }
    }

    /**
     * The settings were changed outside this state (the portrait filter bar writes the keys
     * itself): the tree is read again from them.
     */
    public void onLobbyFilterSettingsChanged() {
        applySettings();
        updateViews();
    }

    public void onLobbyFilterHomeGameSettingsChanged() {
        onLobbyFilterSettingsChanged();
    }

    /**
     *
     * Views
     *
     */

    public void attachToView(ILobbyFilterView filterView, IFilterCompositeButtonView compositeButtonView) {
        this.filterView = filterView;
        this.compositeButtonView = compositeButtonView;
        if (filterView != null) {
            filterView.setListener(this);
            filterView.setupButtonTitles(
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_done),
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_filters),
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_reset_capital),
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_select_all));
            filterView.setupResultButton(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_show_results));
            filterView.setupResetFiltersButton(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_reset_filters));
            filterView.show(false, false, false);
        }
        if (compositeButtonView != null) {
            compositeButtonView.setListener(this);
            compositeButtonView.setFilterCaption(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_filters_capital));
            compositeButtonView.setSortCaption(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_sort_by_capital));
        }
        updateViews();
    }

    public void detachFromView() {
        if (filterView != null) {
            filterView.setListener(null);
        }
        if (compositeButtonView != null) {
            compositeButtonView.setListener(null);
        }
        filterView = null;
        compositeButtonView = null;
        // sortingShown is left as it is, because both showFilterNode and onSortButtonClick set it
        // again before the panel is shown.
        shownNode = null;
    }

    public boolean isFilterViewShown() {
        return filterView != null && filterView.isVisible();
    }

    /**
     * Closes the panel; returns whether it was open.
     */
    public boolean hideFilterView() {
        // With no view attached this returns false, so Back falls through to the screen.
        if (!isFilterViewShown()) {
            return false;
        }
        filterView.show(false, true, false);
        shownNode = null;
        return true;
    }

    public void updateResultCount(long visibleCount, long totalCount) {
        lastVisibleCount = visibleCount;
        lastTotalCount = totalCount;
        if (filterView != null) {
            filterView.updateFilterResultCount(resultCountCaption(), visibleCount, totalCount);
        }
    }

    private void updateViews() {
        if (compositeButtonView != null) {
            compositeButtonView.setFiltersActive(hasActiveFilters());
        }
        if (filterView != null) {
            filterView.updateUI();
            // The select-all cell belongs to the filter lists only; the sorting list has none.
            if (shownNode != null && !sortingShown) {
                filterView.showSelectAllCell(shownNode.isGroup(), allActive(shownNode));
            }
        }
    }

    private boolean allActive(FilterTreeNode node) {
        List<FilterData> filters = filtersOf(node);
        if (filters.isEmpty()) {
            // A node without filters reports false, so its select-all cell shows as unchecked.
            return false;
        }
        for (FilterData filter : filters) {
            if (!filter.isActive()) {
                return false;
            }
        }
        return true;
    }

    private List<FilterData> filtersOf(FilterTreeNode node) {
        if (node.isGroup()) {
            return new ArrayList<FilterData>(((FilterGroupData) node.data()).getFilters());
        }
        // For a non-group node (the root) the answer is whatever collectFilters returns, which is
        // the same set that reset clears.
        return node.collectFilters();
    }

    private void showFilterNode(FilterTreeNode node, boolean animatedTransition, boolean forward) {
        shownNode = node;
        sortingShown = false;
        if (filterView == null) {
            return;
        }
        if (animatedTransition) {
            filterView.animatedFilterTransitions(forward);
        }
        filterView.showFiltersBkg();
        filterView.setupFilteringList(node);
        filterView.onLobbyHeaderTitleChanged(node.isGroup() ? ((FilterGroupData) node.data()).name()
                : ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_filters));
        filterView.showSelectAllCell(node.isGroup(), allActive(node));
        filterView.updateFilterResultCount(resultCountCaption(), lastVisibleCount, lastTotalCount);
    }

    public void onFiltersCompositeButtonPressed() {
        onFilterButtonClick();
    }

    private void filtersChanged() {
        updateViews();
        if (listener != null) {
            listener.onLobbyFilterStateChanged();
        }
    }

    /**
     *
     * IFilterCompositeButtonView.Listener
     *
     */

    @Override
    public void onFilterButtonClick() {
        // A click while a transition is still animating is ignored.
        if (filterView == null || filterView.isAnimated()) {
            return;
        }
        // With the filter list open, this button closes the panel. With the sorting list open, it
        // switches to the filters instead.
        if (filterView.isVisible() && !sortingShown) {
            hideFilterView();
            return;
        }
        // When no filters were built, the button does nothing.
        if (filterRoot.getFirstChild() == null) {
            return;
        }
        // The panel always opens at the root, not at the group seen last.
        showFilterNode(filterRoot, false, true);
        filterView.show(true, true, true);
    }

    @Override
    public void onSortButtonClick() {
        // The sort button likewise ignores clicks during animation, and does nothing when no
        // sortings were built.
        if (filterView == null || filterView.isAnimated() || sortingRoot.getFirstChild() == null) {
            return;
        }
        if (filterView.isVisible() && sortingShown) {
            hideFilterView();
            return;
        }
        sortingShown = true;
        // The sorting list is always the flat list of sortingRoot's children, with no group
        // navigation.
        shownNode = sortingRoot;
        filterView.showSortingBkg();
        filterView.setupSortingList(sortingRoot);
        filterView.onLobbyHeaderTitleChanged(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_sort_by));
        filterView.showSelectAllCell(false, false);
        filterView.show(true, true, true);
    }

    /**
     *
     * ILobbyFilterView.Listener
     *
     */

    @Override
    public void onShowResultsButtonClick() {
        // Every check has already been applied as it happened, so this button and Done only close
        // the panel.
        hideFilterView();
    }

    @Override
    public void onDoneButtonClick() {
        hideFilterView();
    }

    @Override
    public void onResetButtonClick() {
        // Reset clears the filters only; the active sorting stays as it is.
        for (FilterData filter : filterRoot.collectFilters()) {
            filter.setActive(false);
        }
        filtersChanged();
    }

    @Override
    public void onBackButtonClick() {
        // Moves the panel up one level. At the root, whose parent is null, nothing happens.
        if (shownNode != null && shownNode.getParent() != null) {
            showFilterNode(shownNode.getParent(), true, false);
        }
    }

    @Override
    public void onSelectAllButtonClick(boolean selectAll) {
        if (shownNode == null || sortingShown) {
            return;
        }
        for (FilterData filter : filtersOf(shownNode)) {
            filter.setActive(selectAll);
        }
        filtersChanged();
    }

    @Override
    public void onSortingItemChecked(SortingData sorting) {
        // Example: with price ascending active, tapping price makes it descending; tapping name
        // then makes name the only active sorting, ascending, and price goes inactive.
        if (sorting.isActive()) {
            sorting.setAscending(!sorting.isAscending());
        } else {
            for (FilterTreeNode node : sortingRoot.getChildren()) {
                if (node.isSorting()) {
                    ((SortingData) node.data()).setActive(false);
                }
            }
            sorting.setActive(true);
            sorting.setAscending(true);
        }
        filtersChanged();
    }

    @Override
    public void onFilterItemChecked(FilterData filter) {
        // Every tap triggers a full re-filter through filtersChanged.
        filter.setActive(!filter.isActive());
        filtersChanged();
    }

    @Override
    public void onFilterGroupButtonClick(FilterTreeNode groupNode) {
        showFilterNode(groupNode, true, true);
    }

    /**
     *
     * Helpers for subclasses
     *
     */

    protected static String str(String key) {
        return ResourcesManager.getString(key);
    }

    protected FilterTreeNode addGroup(FilterTreeNode root, String key, String name) {
        return root.addChild(new FilterGroupData(key, name));
    }

    /**
     * Adds a filter under the root or under a group node made by addGroup.
     */
    protected FilterData<T> addFilter(FilterTreeNode parent, String key, String name, Predicate<T> predicate) {
        FilterData<T> filter = new FilterData<T>(key, name, predicate);
        parent.addChild(filter);
        // A filter under a group is registered both as a tree child and in the group's own list.
        // getFilterPredicate, configureWithSample and select-all all read a group's filters from
        // that list.
        if (parent.isGroup()) {
            ((FilterGroupData) parent.data()).addFilter(filter);
        }
        return filter;
    }

    protected void addSorting(FilterTreeNode root, String key, String name, Comparator<T> comparator) {
        root.addChild(new SortingData<T>(key, name, comparator));
    }
}
