/*
 * Portrait variant of the ring lobby state that keeps the parent's backend subscription and table
 * opening but hands the final filtering to the view. It drops the parent's empty-table predicate
 * and sorting and narrows entries with the filter panel predicate. After each list update it
 * pushes the stored grid mode and selected filter to the view, which answers through the Listener
 * methods. Grid mode and the selected filter live in a PortRingLobbySettings object per money
 * type, created on first write and saved at once.
 */
package com.zenrino.lobby.ring.ui.state;

import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.context.settings.vo.user.PortRingLobbySettings;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

public class PortLobbyRingViewState extends LobbyRingViewState implements ILobbyPortRingViewContainer.Listener<PGRingLobbyTableEntry> {

    /**
     * Hides the inherited lobbyView with the portrait type; it is null until attachToView runs.
     */
    protected ILobbyPortRingViewContainer<PGRingLobbyTableEntry> lobbyView;

    /**
     * Grid mode on and no filter until they are restored from settings or set by the view.
     */
    private boolean mIsGridView = true;
    private PortBaseFilter mSelectedFilter;
    /**
     * Set only when the owning activity state is a LobbyRingActivityState; otherwise
     * hideTopPanelViewTwo does nothing.
     */
    LobbyRingActivityState lobbyRingActivityState;

    public static PortLobbyRingViewState createViewState(PokerActivityState activityState, PokerGameMoneyType gameMoneyType, PGRingLobbyTableEntry lobbyEntry) {
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        BaseLobbyFilterSettings filterSettings = (gameMoneyType == PokerGameMoneyType.REAL)
                ? settings.rmLobbies().getRingSettings()
                : settings.pmLobbies().getRingSettings();

        // Same settings lookup as the parent, but this constructor takes the entry before the
        // filter settings.
        return new PortLobbyRingViewState(activityState, gameMoneyType, lobbyEntry, filterSettings);
    }

    public PortLobbyRingViewState(PokerActivityState appState, PokerGameMoneyType gameMoneyType, PGRingLobbyTableEntry frameTableEntry, BaseLobbyFilterSettings filterSettings) {
        super(appState, gameMoneyType, filterSettings, frameTableEntry);
        if (appState instanceof LobbyRingActivityState) {
            lobbyRingActivityState = (LobbyRingActivityState) appState;
        }
    }

    @Override
    public void attachToView(IBaseLobbyViewContainer<PGRingLobbyTableEntry> view) {
        super.attachToView(view);
        // The cast throws ClassCastException unless the view implements
        // ILobbyPortRingViewContainer.
        this.lobbyView = (ILobbyPortRingViewContainer<PGRingLobbyTableEntry>) view;
    }

    @Override
    protected Predicate<PGRingLobbyTableEntry> getDiscardPredicate() {
        // Replaces the parent's one-empty-table-per-key predicate, and below its table-id
        // comparator, with null.
        return null;
    }

    @Override
    protected Comparator<PGRingLobbyTableEntry> getDiscardSortingComparator() {
        return null;
    }

    @Override
    protected Predicate<PGRingLobbyTableEntry> getFilterLessPredicate() {
        // The filter panel's choices (format, seats, stakes) narrow the list; the view then applies
        // its game bar and reports back through setFilteredRingTableList.
        return filterState.getFilterPredicate();
    }

    @Override
    protected void updateEntryList(Predicate<PGRingLobbyTableEntry> filterPredicate, Comparator<PGRingLobbyTableEntry> sortComparator) {
        super.updateEntryList(filterPredicate, sortComparator);
        // Runs after the base update, so the stored grid mode and filter are reapplied to the view
        // on every list refresh.
        restoreFilterSetting();
    }

    private void restoreFilterSetting() {
        PortRingLobbySettings portRingLobbySettings;
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();

        if (moneyType == PokerGameMoneyType.REAL) {
            portRingLobbySettings = settings.rmLobbies().getPortRingLobbySettings();
        } else {
            portRingLobbySettings = settings.pmLobbies().getPortRingLobbySettings();
        }
        // With no stored settings the in-memory values stay as they are, so a first run shows the
        // grid with a null filter.
        if (portRingLobbySettings != null) {
            mIsGridView = portRingLobbySettings.getIsGridSelected();
            mSelectedFilter = portRingLobbySettings.getSavedFilter();
        }
        // Skipped when no view is attached.
        if (lobbyView != null)
            lobbyView.gridViewSelected(mIsGridView, mSelectedFilter);
    }


    @Override
    public void isGridViewSelected(boolean isGridViewSelected) {
        this.mIsGridView = isGridViewSelected;

        PortRingLobbySettings portRingLobbySettings;
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        if (moneyType == PokerGameMoneyType.REAL) {
            portRingLobbySettings = settings.rmLobbies().getPortRingLobbySettings();
        } else {
            portRingLobbySettings = settings.pmLobbies().getPortRingLobbySettings();
        }

        // Settings are created on the first toggle, and the current selected filter, possibly
        // null, is written along with the grid flag.
        if (portRingLobbySettings == null) {
            portRingLobbySettings = new PortRingLobbySettings();
        }
        portRingLobbySettings.setIsGridView(mIsGridView);
        portRingLobbySettings.setSavedFilter(mSelectedFilter);

        if (moneyType == PokerGameMoneyType.REAL) {
            settings.rmLobbies().setPortRingLobbySettings(portRingLobbySettings);
        } else {
            settings.pmLobbies().setPortRingLobbySettings(portRingLobbySettings);
        }
        settings.save();

    }

    @Override
    public void onLobbyFilterClick() {
        // Filter button presses and filter changes go straight to the shared filter state.
        filterState.onFiltersCompositeButtonPressed();
    }

    @Override
    public void onLobbyFilterChanged() {
        filterState.onLobbyFilterSettingsChanged();

    }

    @Override
    public void onMoreInfoClick() {
        activityState.appContext().factoryClub().primitiveFactory().getRingLobbyDelegate().handleRingMoreInfoButtonPressed(activityState, null);

    }

    @Override
    public void initFilterSettings() {
        // Persists the filter panel's current choices through the parent's saveFilterSettings.
        saveFilterSettings();
    }

    @Override
    public void setFilteredRingTableList(List<PGRingLobbyTableEntry> filterLotTableList, PortBaseFilter selectedFilter) {
        // The view's filtered list replaces the base class's filteredLobbyEntries directly. Only
        // the filter is persisted here, so the stored grid flag is left untouched.
        this.filteredLobbyEntries = filterLotTableList;
        mSelectedFilter = selectedFilter;

        PortRingLobbySettings portRingLobbySettings;
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        if (moneyType == PokerGameMoneyType.REAL) {
            portRingLobbySettings = settings.rmLobbies().getPortRingLobbySettings();
        } else {
            portRingLobbySettings = settings.pmLobbies().getPortRingLobbySettings();
        }

        if (portRingLobbySettings == null) {
            portRingLobbySettings = new PortRingLobbySettings();
        }
        portRingLobbySettings.setSavedFilter(mSelectedFilter);
        if (moneyType == PokerGameMoneyType.REAL) {
            settings.rmLobbies().setPortRingLobbySettings(portRingLobbySettings);
        } else {
            settings.pmLobbies().setPortRingLobbySettings(portRingLobbySettings);
        }
        settings.save();

    }


    @Override
    public void hideTopPanelViewTwo(boolean flag) {
        // Forwards to the activity's top panel only when this state was created by a
        // LobbyRingActivityState.
        if(lobbyRingActivityState != null) {
            lobbyRingActivityState.hideTopPanelView(flag);
        }
    }
}
