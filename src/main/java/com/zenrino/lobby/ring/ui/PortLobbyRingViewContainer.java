/*
 * Shows the ring-game lobby as a filterable, sortable table list. The caller supplies the full
 * table list through updateTableList; onFilterList then keeps only tables whose game type matches
 * the filter keys stored in the user's real-money or play-money ring settings. The kept tables are
 * handed to the listener, sorted by stake and pushed to the adapter. Toggle clicks in onClick
 * rewrite those stored keys, notify the listener and refilter. Row selection and clicks from the
 * adapter are relayed to the listener, which must also implement
 * ILobbyPortRingViewContainer.Listener, because most callbacks cast it to that type.
 */
package com.zenrino.lobby.ring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.context.settings.vo.user.LobbiesSettings;
import com.zenrino.lobby.common.PortLobbyBaseFilterView;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.ring.PortRingLobbyAdapter;
import com.zenrino.lobby.ring.ui.state.ILobbyPortRingViewContainer;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.ui.LobbySpinsViewContainer;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PortLobbyRingViewContainer extends PortLobbyBaseViewContainer<PGRingLobbyTableEntry> implements
        PortLobbyCommonAdapter.LobbyAdapterListener<PGRingLobbyTableEntry>, ILobbyPortRingViewContainer<PGRingLobbyTableEntry> {

    /**
     * Adapter position from the last onItemClicked call; onPlayNowClick reuses it, and it stays 0
     * until a row is clicked.
     */
    private int selectedPosition;
    /**
     * Entry stored by onItemSelected and sent with both row clicks and play-now; it is null until
     * the adapter reports a selection.
     */
    private PGRingLobbyTableEntry selectedPGRingEntry;
    /**
     * List reference given by updateTableList; filtering reads it but never modifies it, so each
     * filter pass starts from the full set.
     */
    private List<PGRingLobbyTableEntry> unfilteredlist;
    /**
     * Replaced on every filter pass and then sorted in place, so the adapter and the listener
     * receive this same list object.
     */
    private List<PGRingLobbyTableEntry> filteredTableList;
    /**
     * Created lazily by getFilterView through loadAndAttachFilterView, so the filter layout is
     * inflated at most once.
     */
    private PortLobbyBaseFilterView filterView;

    public PortLobbyRingViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPlayUltraClick(Boolean isPlayNow) {

    }

    /**
     * Sends the stored position and entry instead of reading the current adapter selection.
     */
    @Override
    protected void onPlayNowClick(Boolean isPlayNow) {
        (listener).onLobbyItemClick(selectedPosition, selectedPGRingEntry);
    }

    @Override
    protected int getBackgroundResourceId() {
        return R.drawable.cash_bg;
    }

    /**
     * Only records the entry and refreshes the info panel; the listener is not told and
     * selectedPosition keeps its old value.
     */
    @Override
    public void onItemSelected(PGRingLobbyTableEntry selectedEntry, int selectedAdapterPosition) {
        this.selectedPGRingEntry = selectedEntry;
        infoLayout.setInfoData(this.selectedPGRingEntry, this.numberFormatterMap);
    }

    /**
     * The data argument is not used; the entry passed on is the one last stored by onItemSelected.
     */
    @Override
    public void onItemClicked(PGRingLobbyTableEntry data, int position) {
        this.selectedPosition = position;
        (listener).onLobbyItemClick(this.selectedPosition, selectedPGRingEntry);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateViewsBasedOnMode();
        // The filter icon only forwards to the listener, which has to implement the ring listener
        // interface or this cast fails at click time.
        filterIV.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ((ILobbyPortRingViewContainer.Listener) listener).onLobbyFilterClick();
            }
        });
    }

    @Override
    protected PortLobbyCommonAdapter<PGRingLobbyTableEntry > getRecyclerViewAdapter() {
        PortRingLobbyAdapter adapter = new PortRingLobbyAdapter(getContext(), this);
        return adapter;
    }

    /**
     * Does nothing until updateTableList has supplied a list, so calling it early is harmless.
     */
    @Override
    protected void onFilterList() {
        if (unfilteredlist != null) {
            filterTableData(unfilteredlist);
        }
    }

    @Override
    protected void onLobbyFilterChanged() {
        if (listener != null)
            ((ILobbyPortRingViewContainer.Listener) listener).onLobbyFilterChanged();
    }

    @Override
    protected boolean isSortOptionEnabled() {
        return true;
    }

    @Override
    protected void updateLobbyType(boolean isGridView) {
        ((ILobbyPortRingViewContainer.Listener) listener).isGridViewSelected(isGridView);
    }

    /**
     * The sort key is the small blind, except fixed-limit tables, which use the lower stakes
     * limit. Example: a no-limit table with small blind 5 and a fixed-limit table with lower limit
     * 10 sort 5 then 10 when ascending, and 10 then 5 when descending. The chosen direction is
     * also saved into portBaseFilter. Long.compare avoids the overflow that subtracting the keys
     * could cause. filteredTableList must already be set, by filterTableData or
     * updateLobbyWithCachedConfigurations.
     */
    @Override
    protected void sortLobbyItems(final boolean isFromMinToMax) {
        portBaseFilter.isFromMinToMax = isFromMinToMax;
        Collections.sort(filteredTableList, new Comparator<PGRingLobbyTableEntry>() {
            @Override
            public int compare(PGRingLobbyTableEntry obj1, PGRingLobbyTableEntry obj2) {
                long val1 = obj1.getSmallBlind();
                long val2 = obj2.getSmallBlind();
                if (obj1.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
                    val1 = obj1.getStakesLowerLimit();
                }

                if (obj2.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
                    val2 = obj2.getStakesLowerLimit();
                }

                if (isFromMinToMax) {
                    return Long.compare(val1, val2);
                }
                return Long.compare(val2, val1);
            }
        });

        adapter.updateDataList(filteredTableList);
    }

    @Override
    protected void onMoreInfoClick() {
        ((ILobbyPortRingViewContainer.Listener) listener).onMoreInfoClick();
    }

    @Override
    protected void initFilterSettings() {
        ((ILobbyPortRingViewContainer.Listener) listener).initFilterSettings();
    }

    /**
     * Stores the reference only; the list is not filtered or shown until onFilterList runs.
     */
    @Override
    public void updateTableList(List<PGRingLobbyTableEntry> list) {
        unfilteredlist = list;
    }

    @Override
    public void gridViewSelected(boolean isGridView, PortBaseFilter filter) {
        setSavedFilterData(isGridView, filter);
    }

    @Override
    public ILobbyFilterView getFilterView() {
        if (filterView == null) {
            loadAndAttachFilterView();
        }
        return filterView;
    }

    /**
     * Takes the list as already filtered and reapplies the sort direction held in the sort
     * toggle's checked state.
     */
    @Override
    protected void updateLobbyWithCachedConfigurations(List<PGRingLobbyTableEntry> list) {
        this.filteredTableList = list;
        boolean isFromMinToMax = sortIV.isChecked();
        sortLobbyItems(isFromMinToMax);
    }

    /**
     * Inflates with attachToRoot true, so the filter layout becomes a child of this container;
     * findViewById then locates it, so the layout must contain lobby_filter_container.
     */
    private void loadAndAttachFilterView() {
        ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ptm_lobby_filters_sorting_container,
                        this, true);
        filterView = (PortLobbyBaseFilterView) findViewById(R.id.lobby_filter_container);
    }

    /**
     * Clears all four toggles first, then checks each game toggle whose key is stored. "All" is
     * checked only when all three keys are present. With no settings, every toggle ends unchecked.
     */
    @Override
    protected void setFilterBarUi(PortBaseFilter portBaseFilter) {
        super.setFilterBarUi(portBaseFilter);
        BaseLobbyFilterSettings settings = getFilterSettings();
        resetAllFilters();
        Set<String> set;
        if (settings != null) {
            set = new HashSet<String>(Arrays.asList(settings.getActiveFilterKeys()));
        }
        else {
            set = new HashSet<String>();
        }
        filter_holdem.setChecked(set.contains("Hold`em"));
        filter_omaha.setChecked(set.contains("Omaha"));
        filter_shortdeck.setChecked(set.contains("Short Deck"));
        filter_all.setChecked(filter_holdem.isChecked() && filter_omaha.isChecked() && filter_shortdeck.isChecked());
    }

    private void resetAllFilters(){
        filter_holdem.setChecked(false);
        filter_omaha.setChecked(false);
        filter_shortdeck.setChecked(false);
        filter_all.setChecked(false);
    }

    /**
     * Selects real-money or play-money lobby settings according to the main menu mode. If ring
     * settings are missing, the listener is asked to create them and they are read again, so the
     * result can still be null; every caller here checks for that.
     */
    private BaseLobbyFilterSettings getFilterSettings() {
        BaseUserSettings baseUserSettings = BaseApplicationController.instance().appContext().sessionState().userSettings();
        LobbiesSettings settings;
        if (baseUserSettings.isMainMenuInRealMoneyMode()) {
            settings = baseUserSettings.rmLobbies();
        }
        else {
            settings = baseUserSettings.pmLobbies();
        }

        if (settings.getRingSettings() == null) {
            initFilterSettings();
        }

        return settings.getRingSettings();
    }

    /**
     * Converts the stored keys to game types. "Hold`em" adds three hold'em variants, "Omaha" adds
     * two Omaha variants and "Short Deck" adds one type. Having all three keys also adds ALL. No
     * keys or no settings gives an empty set, and createGameTypeFilterPredicate then rejects every
     * table.
     */
    private Set<PokerGameType> getPokerGameTypes() {
        BaseLobbyFilterSettings settings = getFilterSettings();
        Set<String> set;
        if (settings != null) {
            set = new HashSet<String>(Arrays.asList(settings.getActiveFilterKeys()));
        }
        else {
            set = new HashSet<String>();
        }
        Set<PokerGameType> pokerGameTypes = new HashSet<PokerGameType>();
        if (set.contains("Hold`em")) {
            pokerGameTypes.add(PokerGameType.TEXAS_HOLDEM);
            pokerGameTypes.add(PokerGameType.EASY_HOLDEM);
            pokerGameTypes.add(PokerGameType.DOUBLE_HOLDEM);
        }
        if (set.contains("Omaha")) {
            pokerGameTypes.add(PokerGameType.OMAHA_HI_LOW);
            pokerGameTypes.add(PokerGameType.OMAHA_HI);
        }
        if (set.contains("Short Deck")) {
            pokerGameTypes.add(PokerGameType.SHORT_DECK);
        }
        if (set.containsAll(new HashSet<String>(Arrays.asList("Hold`em", "Omaha", "Short Deck")))) {
            pokerGameTypes.add(PokerGameType.ALL);
        }
        return pokerGameTypes;
    }

    /**
     * Builds the filtered list and, in the same pass, a map from raw buy-in amount to its
     * formatted text for the kept tables. The map is keyed by amount, so tables with equal amounts
     * add a single entry. The listener receives the list before prepareUiAfterFilter refreshes the
     * UI with the map.
     */
    private void filterTableData(List<PGRingLobbyTableEntry> tableList) {
        HashMap<Long, String> buyInList = new HashMap<Long, String>();

        filteredTableList = new ArrayList<PGRingLobbyTableEntry>();
        Set<PokerGameType> selectedPokerGameType = getPokerGameTypes();
        for (PGRingLobbyTableEntry data : tableList) {
            boolean isPlayMoneyGame = data.getMoneyType() == PokerGameMoneyType.PLAY;
            // The formatter depends on the table's currency and on whether it is a play-money
            // game, so formatted amounts can differ for tables with equal raw values.
            NumberFormatter currentFormatter = getNumberFormatterMap().formatterForEntry(data.getGameCurrencyCode(), isPlayMoneyGame);
            String buyInKey = currentFormatter.format(data.getMaxBuyIn());

            if (createGameTypeFilterPredicate(selectedPokerGameType).apply(data)) {
                filteredTableList.add(data);

                // Fixed-limit tables contribute their minimum buy-in to the map, while all other
                // tables contribute their maximum buy-in.
                if (data.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
                    String value = currentFormatter.format(data.getMinBuyIn());
                    buyInList.put(data.getMinBuyIn(), value);
                } else {
                    buyInList.put(data.getMaxBuyIn(), buyInKey);
                }
            }
        }
        ((ILobbyPortRingViewContainer.Listener) listener).setFilteredRingTableList(filteredTableList, getPortBaseFilter());
        prepareUiAfterFilter(buyInList, filteredTableList, false);
    }

    /**
     * Combines four conditions with OR, so an entry matches if any one of them holds. The
     * conditions cover all buy-ins with all games, a selected buy-in with all games, all buy-ins
     * with a selected game type, and a selected buy-in with a selected game type. buyInValue and
     * both sets are captured when the predicate is built, and only the game-type test reads the
     * entry itself.
     */
    private Predicate<PGRingLobbyTableEntry> createFilterPredicate(final String buyInValue, final Set<String> selectedBuyInList, final Set<PokerGameType> selectedPokerGameType) {
        List<Predicate<PGRingLobbyTableEntry>> predicates = new ArrayList<Predicate<PGRingLobbyTableEntry>>();
        predicates.add(new Predicate<PGRingLobbyTableEntry>() {
            @Override
            public boolean apply(PGRingLobbyTableEntry data) {
                return (selectedBuyInList.contains(LobbySpinsViewContainer.DEFAULT_ALL) && selectedPokerGameType.contains(PokerGameType.ALL));
            }
        });
        predicates.add(new Predicate<PGRingLobbyTableEntry>() {
            @Override
            public boolean apply(PGRingLobbyTableEntry data) {
                return (selectedPokerGameType.contains(PokerGameType.ALL) && selectedBuyInList.contains(buyInValue));
            }
        });
        predicates.add(new Predicate<PGRingLobbyTableEntry>() {
            @Override
            public boolean apply(PGRingLobbyTableEntry data) {
                return (selectedBuyInList.contains(LobbySpinsViewContainer.DEFAULT_ALL) && selectedPokerGameType.contains(data.getPokerGameType()));
            }
        });
        predicates.add(new Predicate<PGRingLobbyTableEntry>() {
            @Override
            public boolean apply(PGRingLobbyTableEntry data) {
                return (selectedBuyInList.contains(buyInValue) && selectedPokerGameType.contains(data.getPokerGameType()));
            }
        });

        return Predicates.or(predicates);
    }

    /**
     * Accepts an entry whose game type is in the set, or any entry once ALL is in the set; OR over
     * a single predicate gives the same result as that predicate.
     */
    private Predicate<PGRingLobbyTableEntry> createGameTypeFilterPredicate(final Set<PokerGameType> selectedPokerGameType) {
        List<Predicate<PGRingLobbyTableEntry>> predicates = new ArrayList<Predicate<PGRingLobbyTableEntry>>();
        predicates.add(new Predicate<PGRingLobbyTableEntry>() {
            @Override
            public boolean apply(PGRingLobbyTableEntry data) {
                return (selectedPokerGameType.contains(data.getPokerGameType()) || selectedPokerGameType.contains(PokerGameType.ALL));
            }
        });
        return Predicates.or(predicates);
    }

    /**
     * Loads the stored filter keys into a mutable copy, then changes toggles and keys according to
     * the button clicked. Afterwards it recomputes "all" from the three game toggles, writes the
     * keys back, notifies the listener and refilters. These closing steps run for every button,
     * including apply.
     */
    @Override
    public void onClick(View button) {
        BaseLobbyFilterSettings settings = getFilterSettings();
        Set<String> set;
        if (settings != null) {
            set = new HashSet<String>(Arrays.asList(settings.getActiveFilterKeys()));
        }
        else {
            set = new HashSet<String>();
        }
        // The "all" toggle copies its new state to the three game toggles and adds or removes all
        // three keys together.
        if (button.getId() == R.id.ptm_lobby_filter_all) {
            boolean isChecked = ((ToggleButton) button).isChecked();
            filter_omaha.setChecked(isChecked);
            filter_shortdeck.setChecked(isChecked);
            filter_holdem.setChecked(isChecked);
            if (isChecked) {
                set.add("Hold`em");
                set.add("Omaha");
                set.add("Short Deck");
            } else {
                set.remove("Hold`em");
                set.remove("Omaha");
                set.remove("Short Deck");
            }
        } else if (button.getId() == R.id.ptm_lobby_filter_holdem) {
            if (((ToggleButton) button).isChecked()) {
                set.add("Hold`em");
            } else {
                set.remove("Hold`em");
                filter_all.setChecked(false);
            }
        } else if (button.getId() == R.id.ptm_lobby_filter_omaha) {
            if (((ToggleButton) button).isChecked()) {
                set.add("Omaha");
            } else {
                set.remove("Omaha");
                filter_all.setChecked(false);
            }
        } else if (button.getId() == R.id.ptm_lobby_filter_shortdeck) {
            if (((ToggleButton) button).isChecked()) {
                set.add("Short Deck");
            } else {
                set.remove("Short Deck");
                filter_all.setChecked(false);
            }
        } else if (button.getId() == R.id.ptm_lobby_common_filter_apply_btn) {
            if (listener != null) {
                listener.hideTopPanelViewTwo(false);
            }
            filterLayout.setVisibility(View.GONE);
        } else if (button.getId() == R.id.ptm_lobby_common_filter_reset_btn) {
            filter_all.setChecked(true);
            filter_holdem.setChecked(true);
            filter_omaha.setChecked(true);
            filter_shortdeck.setChecked(true);
            set.add("Hold`em");
            set.add("Omaha");
            set.add("Short Deck");

            setDefaultFilterAdapterItem();
            portBaseFilter.selectedPokerGameType.clear();
            portBaseFilter.selectedbuyInList.clear();
            portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
            portBaseFilter.selectedbuyInList.add(LobbySpinsViewContainer.DEFAULT_ALL);
        }
        boolean isAllSelected;
        // Example: with hold'em and Omaha already on, checking short deck makes all three true, so
        // "all" becomes checked.
        isAllSelected = (filter_holdem.isChecked()
                && filter_omaha.isChecked()
                && filter_shortdeck.isChecked());
        filter_all.setChecked(isAllSelected);
        // Without settings the key changes are not saved. The refilter then reads settings again,
        // finds no keys and keeps no tables.
        if (settings != null) {
            settings.setActiveFilterKeys(set.toArray(new String[set.size()]));
        }
        onLobbyFilterChanged();
        onFilterList();
    }
}
