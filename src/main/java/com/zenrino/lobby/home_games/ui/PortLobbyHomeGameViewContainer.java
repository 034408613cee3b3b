/*
 * Shows the home-game table lobby and filters it two ways: by poker game type and by club.
 * updateTableList only stores the full list; onFilterList then narrows it in filterTableData,
 * using the game-type keys saved in the user's lobby filter settings and the club ids in
 * portBaseFilter. The result goes to the listener and to prepareUiAfterFilter. Game-type toggles
 * rewrite the saved keys in onClick, and the club toggles built from clubDetailsMap edit
 * portBaseFilter.clubIds; both paths end in a refilter. setDefaultFilterData reads clubDetailsMap
 * without a null check, so setClubGameDetails must run before it.
 */
package com.zenrino.lobby.home_games.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.context.settings.vo.user.LobbiesSettings;
import com.zenrino.lobby.common.PortLobbyBaseFilterView;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.home_games.ui.state.ILobbyPortHomeGamesviewContainer;
import com.zenrino.lobby.home_games.ui.view.PortHomeGameLobbyAdapter;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.lobby.sngjp.ui.LobbySpinsViewContainer;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortLobbyHomeGameViewContainer extends PortLobbyBaseViewContainer<PGHomeGameLobbyTableEntry> implements
		PortLobbyCommonAdapter.LobbyAdapterListener<PGHomeGameLobbyTableEntry>, ILobbyPortHomeGamesviewContainer<PGHomeGameLobbyTableEntry> {

	/**
	 * Entry last reported by onItemSelected; both onPlayNowClick and onItemClicked forward this
	 * entry rather than the one passed to onItemClicked.
	 */
	private PGHomeGameLobbyTableEntry selectedPGRingEntry;
	/**
	 * Position recorded by onItemClicked and reused by onPlayNowClick, so play-now sends the
	 * position of the last clicked row.
	 */
	private int selectedPosition;
	private LinearLayout gameLimitFilterLyt;
	/**
	 * Full list from updateTableList; stays null until that call, and while null onFilterList does
	 * nothing.
	 */
	private List<PGHomeGameLobbyTableEntry> unfilteredlist;
	/**
	 * Inflated on first demand by getFilterView and reused afterwards.
	 */
	private PortLobbyBaseFilterView filterView;
	/**
	 * Output of the last filterTableData pass, or the cached list from
	 * updateLobbyWithCachedConfigurations; sortLobbyItems sorts it in place, so it must be
	 * non-null before sorting.
	 */
	private List<PGHomeGameLobbyTableEntry> filteredTableList;
	/**
	 * Row of club toggle buttons; each child's tag is an Integer, either a club id or ALL. When
	 * built by createClubNameFilters, child 0 is the All button, which the click listener relies
	 * on.
	 */
	private LinearLayout clubNameLyt;
	/**
	 * Club id to club info; the source of the club buttons and of the default club ids.
	 */
	private HashMap<Integer, UserClubs> clubDetailsMap;

	public PortLobbyHomeGameViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateViewsBasedOnMode();
		changerIV.setVisibility(View.INVISIBLE);
		gameLimitFilterLyt = (LinearLayout) findViewById(R.id.game_limit_filter_type);
		clubNameLyt = (LinearLayout) findViewById(R.id.club_name_parent_lyt);
		gameLimitFilterLyt.setVisibility(View.GONE);
		// The cast requires the listener to implement the home-games listener interface, or the
		// click throws ClassCastException.
		filterIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ILobbyPortHomeGamesviewContainer.Listener)listener).onLobbyFilterClick();
			}
		});
	}

	@Override
	protected PortLobbyCommonAdapter<PGHomeGameLobbyTableEntry> getRecyclerViewAdapter() {
		return new PortHomeGameLobbyAdapter(getContext(), this);
	}

	@Override
	protected boolean isSortOptionEnabled() {
		return true;
	}

	@Override
	protected void onPlayNowClick(Boolean isRegionSpecific) {
		// Uses the position from the last item click together with the entry from the last
		// selection, which may come from different rows.
		listener.onLobbyItemClick(selectedPosition, selectedPGRingEntry);
	}

	@Override
	protected void onPlayUltraClick(Boolean isRegionSpecific) {
		//no need to use this method
	}

	@Override
	public void onItemSelected(PGHomeGameLobbyTableEntry data, int selectedPosition) {
		selectedPGRingEntry = data;
		// Fills the info panel for the selected entry using the shared formatter map.
		infoLayout.setInfoData(selectedPGRingEntry, numberFormatterMap);
	}

	@Override
	public void onItemClicked(PGHomeGameLobbyTableEntry data, int selectedPosition) {
		this.selectedPosition = selectedPosition;
		listener.onLobbyItemClick(selectedPosition, selectedPGRingEntry);
	}

	@Override
	protected void onFilterList() {
		if (unfilteredlist != null) {
			filterTableData(unfilteredlist);
		}
	}
	

	@Override
	protected void onLobbyFilterChanged() {
		 if (listener != null) {
             ((ILobbyPortHomeGamesviewContainer.Listener)listener).onLobbyFilterChanged();
         }
		
	}

	@Override
	protected void updateLobbyType(boolean isGridSelected) {
		((ILobbyPortHomeGamesviewContainer.Listener)listener).isGridViewSelected(isGridSelected);
		
	}

	@Override
	protected void sortLobbyItems(final boolean isFromMinToMax) {
		portBaseFilter.isFromMinToMax = isFromMinToMax;
		// Orders by small blind, except fixed-limit tables, which use their lower stake limit.
		// Example: a no-limit table with blind 50 and a fixed-limit table with lower limit 20 give
		// 20 before 50 when ascending. Long.signum turns the long difference into -1, 0 or 1, so
		// the int result never overflows.
		Collections.sort(filteredTableList,new Comparator<PGHomeGameLobbyTableEntry>() {

			@Override
			public int compare(PGHomeGameLobbyTableEntry lhs,
					PGHomeGameLobbyTableEntry rhs) {
				long first = lhs.getSmallBlind();
						long second = rhs.getSmallBlind();
						if (lhs.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
							first =lhs.getStakesLowerLimit();
						}
						if (rhs.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
							second = rhs.getStakesLowerLimit();
						}

						return Long.signum(isFromMinToMax ? first - second : second - first);
			}
		});
		// Pushes the same list object, now reordered, into the adapter.
		adapter.updateDataList(filteredTableList);
		
	}



	
	@Override
	protected void onMoreInfoClick() {
		((ILobbyPortHomeGamesviewContainer.Listener)listener).onMoreInfoClick();
	}

	@Override
	protected void initFilterSettings() {
		((ILobbyPortHomeGamesviewContainer.Listener)listener).initFilterSettings();
	}

	@Override
	protected int getBackgroundResourceId() {
		return R.drawable.cash_bg;
	}

	@Override
	public void updateTableList(final List<PGHomeGameLobbyTableEntry> list) {
		// Only stores the list; nothing is shown until onFilterList runs.
		unfilteredlist = list;
	}

	@Override
	public void gridViewSelected(boolean isGridViewSelected,PortBaseFilter previousFilter) {
		setSavedFilterData(isGridViewSelected,previousFilter);
		
	}

	@Override
	protected void setFilterBarUi(PortBaseFilter portBaseFilter) {
		super.setFilterBarUi(portBaseFilter);
		Set<String> selectedPokerGameTypes;
		BaseLobbyFilterSettings ringLobbiesSettings = getFilterSettings();
		// Clears every game-type toggle first, so keys missing from the settings leave their
		// toggles unchecked.
		resetAllFilters();
		if (ringLobbiesSettings != null) {

			selectedPokerGameTypes = new HashSet<String>(
					Arrays.asList(ringLobbiesSettings.getActiveFilterKeys()));
		} else {
			selectedPokerGameTypes = new HashSet<String>();
		}
		// The saved keys are the literal strings "Hold`em", "Omaha" and "Short Deck"; filter_all
		// is checked only when all three are present.
		filter_holdem.setChecked(selectedPokerGameTypes.contains("Hold`em"));
		filter_omaha.setChecked(selectedPokerGameTypes.contains("Omaha"));
		filter_shortdeck.setChecked(selectedPokerGameTypes.contains("Short Deck"));
		filter_all.setChecked(filter_holdem.isChecked() && filter_omaha.isChecked() && filter_shortdeck.isChecked());
		//set clubNames filter
		   for (int i = 0; i < clubNameLyt.getChildCount(); i++) {
	        	// Unboxes the Integer tag set when the button was created.
	        	int tagId = (int)clubNameLyt.getChildAt(i).getTag();
	        	// A club button is checked if its own id is in the filter, or if ALL is; the
	        	// second case checks every button.
	        	if(portBaseFilter.clubIds.contains(tagId) || portBaseFilter.clubIds.contains(ALL)){
	        		((ToggleButton)clubNameLyt.getChildAt(i)).setChecked(true);
	        	}else{
	        		((ToggleButton)clubNameLyt.getChildAt(i)).setChecked(false);
	        	}
	        }
	}
	
	 /**
     * Reset All Filter
     */
    private void resetAllFilters() {
        filter_holdem.setChecked(false);
        filter_omaha.setChecked(false);
        filter_shortdeck.setChecked(false);
        filter_all.setChecked(false);
    }
	/*
	 * (non-Javadoc)
	 * @see com.zenrino.lobby.home_games.ui.state.ILobbyPortHomeGamesviewContainer#setClubGameDetails(java.util.HashMap)
	 */
	@Override
	public void setClubGameDetails(HashMap<Integer, UserClubs> clubDetails) {
		System.out.println("SAM setClubGameDetails******");
		clubDetailsMap =  clubDetails;
		createClubNameFilters();
		
	}
	/**
	 * Keeps the All button and portBaseFilter.clubIds consistent. Checking All checks every button
	 * and adds every id; unchecking it clears them all. Unchecking one club also unchecks All and
	 * removes ALL. Example with clubs A and B: uncheck A, which removes A and ALL; check A again
	 * while B is checked, and the scan finds every club button checked, so All is rechecked and
	 * ALL is added back.
	 */
	View.OnClickListener clubNameFilterListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int tagID = (int) v.getTag();
			boolean isClubNameChecked = ((ToggleButton)v).isChecked();
			
			 if(isClubNameChecked){
				 portBaseFilter.clubIds.add(tagID);
				 if (tagID == ALL) {
					 for (int j = 0; j < clubNameLyt.getChildCount(); j++) {
							((ToggleButton) clubNameLyt
									.getChildAt(j)).setChecked(true);
							int tagId = (int) clubNameLyt
									.getChildAt(j).getTag();
							portBaseFilter.clubIds.add(tagId);
						}
				 }else{
					 boolean isAllSelected = true;
					 // Starts at index 1 to skip the All button at child 0.
					 for (int j = 1; j < clubNameLyt.getChildCount(); j++) {
							if(!((ToggleButton) clubNameLyt
									.getChildAt(j)).isChecked()){
								isAllSelected = false;
							}
						}
					 if(isAllSelected){
						 ((ToggleButton) clubNameLyt
									.getChildAt(0)).setChecked(true);
						 portBaseFilter.clubIds.add(ALL);
					 }
				 }
			 }else{
				 if(tagID == ALL){
					 for (int j = 0; j < clubNameLyt.getChildCount(); j++) {
							((ToggleButton) clubNameLyt
									.getChildAt(j)).setChecked(false);
							int tagId = (int) clubNameLyt
									.getChildAt(j).getTag();
							portBaseFilter.clubIds.remove(tagId);
						}
				 }else{
					 
					 portBaseFilter.clubIds.remove(tagID);
					 ((ToggleButton) clubNameLyt
								.getChildAt(0)).setChecked(false);
					 portBaseFilter.clubIds.remove(ALL);
				 }
			 }
			 // Reapplies both filters so the list follows the new club selection.
			 onFilterList();
		}
	}; 
	/**
	 * Adds an All button tagged ALL, then one button per club, in the map's iteration order.
	 * Existing children are left in place, so each call appends to the row.
	 */
	private void createClubNameFilters() {
		System.out.println("SAM createClubNameFilters******" + clubDetailsMap);
		// A null or empty map hides the whole club row.
		if(clubDetailsMap != null && clubDetailsMap.size() > 0){
			ToggleButton b = (ToggleButton) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button_club_name, clubNameLyt, false);
			b.setText(ResourcesManager.getString(RR_basepokerapp.string.spins_filter_all));
			b.setTag(ALL);
			b.setOnClickListener(clubNameFilterListener);
			clubNameLyt.addView(b);
			for (Map.Entry<Integer, UserClubs> entry : clubDetailsMap.entrySet()) {
			     b = (ToggleButton) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button_club_name, clubNameLyt, false);
			     UserClubs clubInfo = entry.getValue();
			     b.setText(clubInfo.getClubName());
			     b.setTag(clubInfo.getClubId());
			     b.setOnClickListener(clubNameFilterListener);
			     clubNameLyt.addView(b);
			}
			clubNameLyt.setVisibility(View.VISIBLE);
		}else{
			clubNameLyt.setVisibility(View.GONE);
		}
		
	}
	@Override
	public ILobbyFilterView getFilterView() {
		// Inflation happens on the first call only; later calls return the cached view.
		if (filterView == null) {
            loadAndAttachFilterView();
        }
        return filterView;
	}
	private void loadAndAttachFilterView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this container so that findViewById can locate the filter
        // container inside it.
        inflater.inflate(R.layout.ptm_lobby_filters_sorting_container, this, true);
        filterView = (PortLobbyBaseFilterView) findViewById(R.id.lobby_filter_container);
    }

	@Override
	protected void setDefaultFilterData() {
		super.setDefaultFilterData();
		// The default selection is ALL plus every known club id, so no table is excluded by club.
		portBaseFilter.clubIds.add(ALL);
		final Iterator<Map.Entry<Integer, UserClubs>> entries = clubDetailsMap.entrySet().iterator();
		while (entries.hasNext()) {
			final Map.Entry<Integer,UserClubs> thisEntry = entries.next();
			final UserClubs clubInfo = thisEntry.getValue();
			portBaseFilter.clubIds.add(clubInfo.getClubId());
		}
		}
	@Override
	protected void updateLobbyWithCachedConfigurations(List<PGHomeGameLobbyTableEntry> list) {
		filteredTableList  = list;
		// Sorts using the current direction of the sort toggle, which also pushes the list to the
		// adapter.
		sortLobbyItems(sortIV.isChecked());
		
	}
	/**
	 * Picks real-money or play-money lobby settings by the main menu mode. If home-game settings
	 * are absent, it asks the listener to create them and reads them again; the result can still
	 * be null, and callers treat null as no active keys.
	 */
	private BaseLobbyFilterSettings getFilterSettings() {
		BaseUserSettings userSettings = BaseApplicationController.instance()
				.appContext().sessionState().userSettings();
		LobbiesSettings lobby = userSettings.isMainMenuInRealMoneyMode() ? userSettings
				.rmLobbies() : userSettings.pmLobbies();
		BaseLobbyFilterSettings ringLobbiesSettings = lobby
				.getHomeGameLobbySettings();
		if (ringLobbiesSettings == null) {
			initFilterSettings();
			ringLobbiesSettings = lobby.getHomeGameLobbySettings();
		}
		return ringLobbiesSettings;
	}
	
	/**
	 * Turns saved key strings into game types. Example: {"Omaha"} gives {OMAHA_HI_LOW, OMAHA_HI}.
	 * All three keys also add ALL, which makes the type predicate accept any game type.
	 */
	private Set<PokerGameType> getPokerGameTypes() {
		Set<String> selectedPokerGameTypes;
		BaseLobbyFilterSettings ringLobbiesSettings = getFilterSettings();
		if (ringLobbiesSettings != null) {
			String[] items = ringLobbiesSettings.getActiveFilterKeys();
			selectedPokerGameTypes = new HashSet<String>(Arrays.asList(items));
		} else {
			selectedPokerGameTypes = new HashSet<String>();
		}
		Set<PokerGameType> tempPokerGameType = new HashSet<PokerGameType>();
		if (selectedPokerGameTypes.contains("Hold`em")) {
			tempPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
			tempPokerGameType.add(PokerGameType.EASY_HOLDEM);
			tempPokerGameType.add(PokerGameType.DOUBLE_HOLDEM);
		}
		if (selectedPokerGameTypes.contains("Omaha")) {
			tempPokerGameType.add(PokerGameType.OMAHA_HI_LOW);
			tempPokerGameType.add(PokerGameType.OMAHA_HI);
		}
		if (selectedPokerGameTypes.contains("Short Deck")) {
			tempPokerGameType.add(PokerGameType.SHORT_DECK);
		}	
		if (selectedPokerGameTypes
				.containsAll(new HashSet<String>(Arrays.asList("Hold`em", "Omaha", "Short Deck")))) {
			tempPokerGameType.add(PokerGameType.ALL);
		}
		return tempPokerGameType;
	}
	
	/**
	 * Rebuilds filteredTableList from scratch. It also collects buy-in labels keyed by amount, so
	 * two passing tables with the same buy-in of 1000 produce one entry. Fixed-limit tables
	 * contribute their minimum buy-in; all other tables contribute their maximum.
	 */
	private void filterTableData(List<PGHomeGameLobbyTableEntry> filteredLobbyItemsList) {
		String buyInView;
		HashMap<Long, String> buyInHashSet = new HashMap<Long, String>();
		filteredTableList = new ArrayList<PGHomeGameLobbyTableEntry>();
		Set<PokerGameType> pokerGameTypes = getPokerGameTypes();
		Set<Integer> clubIds = portBaseFilter.clubIds;
		for (PGHomeGameLobbyTableEntry filteredTable : filteredLobbyItemsList) {
			boolean isRealMoney = filteredTable.getMoneyType() == PokerGameMoneyType.PLAY ? false
					: true;
			// The formatter depends on the table's currency and on whether it is play money.
			NumberFormatter formatter = getNumberFormatterMap()
					.formatterForEntry(filteredTable.getGameCurrencyCode(),
							isRealMoney);
			long buyInMax = filteredTable.getMaxBuyIn();
			long buyInMin = filteredTable.getMinBuyIn();
			buyInView = formatter.format(buyInMax);

			// The predicate is rebuilt for each table, but always from the same two sets.
			if (createGameTypeFilterPredicate(pokerGameTypes,clubIds).apply(
					filteredTable)) {
				filteredTableList.add(filteredTable);

				// For fixed-limit tables the label computed from the maximum buy-in is replaced by
				// one from the minimum.
				if (filteredTable.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
					buyInView = formatter.format(buyInMin);
					buyInHashSet.put(buyInMin, buyInView);
				} else {
					buyInHashSet.put(buyInMax, buyInView);
				}
			}

		}
		((ILobbyPortHomeGamesviewContainer.Listener)listener).setFilteredRingTableList(filteredTableList,getPortBaseFilter());

		// Hands the buy-in labels and the filtered list to the base class to refresh the screen.
		prepareUiAfterFilter(buyInHashSet, filteredTableList, true);

	}
	/**
	 * Combines a game-type check and a club check; a table passes only if both accept it, and ALL
	 * in either set accepts every value for that check.
	 */
	private Predicate<PGHomeGameLobbyTableEntry> createGameTypeFilterPredicate(
			final Set<PokerGameType> selectedPokerGameType,final Set<Integer> activeClubKeys) {
		final List<Predicate<PGHomeGameLobbyTableEntry>> filters = new ArrayList<Predicate<PGHomeGameLobbyTableEntry>>();
		filters.add(new Predicate<PGHomeGameLobbyTableEntry>() {
			@Override
			public boolean apply(PGHomeGameLobbyTableEntry tableEntry) {
				return selectedPokerGameType
						.contains(tableEntry.getPokerGameType())
						|| selectedPokerGameType.contains(PokerGameType.ALL);
			}
		});
		filters.add(new Predicate<PGHomeGameLobbyTableEntry>() {

			@Override
			public boolean apply(PGHomeGameLobbyTableEntry tableEntry) {
				return activeClubKeys.contains(tableEntry.getClubId()) || activeClubKeys.contains(ALL);
			}
		});
		return Predicates.and(filters);
	}
	@Override
	 public void onClick(View v) {

        // Works on a copy of the saved keys, changes it according to the toggle clicked, and
        // writes it back near the end. A null settings object starts it from an empty set and
        // skips the write.
        BaseLobbyFilterSettings lobbyViewFilterSettings = getFilterSettings();
        Set<String> selectedLobbyViewFilter = new HashSet<String>();
        if (lobbyViewFilterSettings != null) {
            String[] items = lobbyViewFilterSettings.getActiveFilterKeys();
            selectedLobbyViewFilter = new HashSet<>(Arrays.asList(items));
        }
        // All sets the three game toggles to its own state and adds or removes all three keys
        // together.
        if (v.getId() == R.id.ptm_lobby_filter_all) {
            boolean isAllSelected = ((ToggleButton)v).isChecked();
            filter_holdem.setChecked(isAllSelected);
            filter_omaha.setChecked(isAllSelected);
            filter_shortdeck.setChecked(isAllSelected);
            if(isAllSelected){
                selectedLobbyViewFilter.add("Hold`em");
                selectedLobbyViewFilter.add("Omaha");
                selectedLobbyViewFilter.add("Short Deck");
            }else{
                selectedLobbyViewFilter.remove("Hold`em");
                selectedLobbyViewFilter.remove("Omaha");
                selectedLobbyViewFilter.remove("Short Deck");
            }
        } else if (v.getId() == R.id.ptm_lobby_filter_holdem) {
            boolean isHoldemSelected = ((ToggleButton)v).isChecked();
            if (isHoldemSelected) {

                selectedLobbyViewFilter.add("Hold`em");
            }else {
                selectedLobbyViewFilter.remove("Hold`em");
                // Turning off any single game type also turns off All.
                filter_all.setChecked(false);
            }

        } else if (v.getId() == R.id.ptm_lobby_filter_omaha) {
            boolean isOmahaSelected = ((ToggleButton)v).isChecked();
            if (isOmahaSelected) {
                selectedLobbyViewFilter.add("Omaha");
            } else {
                selectedLobbyViewFilter.remove("Omaha");
                filter_all.setChecked(false);
            }
        } else if (v.getId() == R.id.ptm_lobby_filter_shortdeck) {
        	boolean isShortDeckSelected = ((ToggleButton)v).isChecked();
            if (isShortDeckSelected) {
                selectedLobbyViewFilter.add("Short Deck");
            } else {
                selectedLobbyViewFilter.remove("Short Deck");
                filter_all.setChecked(false);
            }
        } else if (v.getId() == R.id.ptm_lobby_common_filter_apply_btn) {
            if (listener != null) {
                // The apply button only closes the filter panel; the keys are still written back
                // and the list is refiltered below.
                listener.hideTopPanelViewTwo(false);
            }
            filterLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ptm_lobby_common_filter_reset_btn) {
            // Reset checks every game type and adds all three keys.
            filter_all.setChecked(true);
            filter_holdem.setChecked(true);
            filter_omaha.setChecked(true);
            filter_shortdeck.setChecked(true);
            selectedLobbyViewFilter.add("Hold`em");
            selectedLobbyViewFilter.add("Omaha");
            selectedLobbyViewFilter.add("Short Deck");
            // Also restores the default filter adapter item, and resets the game-type and buy-in
            // selections to ALL and DEFAULT_ALL.
            setDefaultFilterAdapterItem();
            portBaseFilter.selectedPokerGameType.clear();
            portBaseFilter.selectedbuyInList.clear();
            portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
            portBaseFilter.selectedbuyInList.add(LobbySpinsViewContainer.DEFAULT_ALL);

        }
        // Recomputes All from the three toggles, so checking the last unchecked type turns All
        // back on.
        filter_all.setChecked(filter_holdem.isChecked() && filter_omaha.isChecked() && filter_shortdeck.isChecked());
        // Without settings, the toggle states change but no keys are saved.
        if (lobbyViewFilterSettings != null) {
            lobbyViewFilterSettings
            .setActiveFilterKeys(selectedLobbyViewFilter
                    .toArray(new String[selectedLobbyViewFilter
                            .size()]));
        }
        // Notifies the listener first, then refilters with the keys just saved.
        onLobbyFilterChanged();
        onFilterList();
	}
	@Override
	public void setNoEntryText(String message) {
		// Sets the text shown when no tables are found.
		noTableFoundTextView.setText(message);
		
	}

	@Override
	public void updateLobbyClubFilterView(boolean isClubAdded,
			HashMap<Integer, UserClubs> clubDetailsMap,
			UserClubs clubInfoResponse) {
		// The map is replaced even when the view update below is skipped.
		this.clubDetailsMap = clubDetailsMap;
		ToggleButton b;
		// Nothing changes in the row if the club row is not yet bound or no club info is given.
		if(clubNameLyt != null && clubInfoResponse != null){
			
			if(isClubAdded){
				 // A newly added club gets its button at the end of the row, after any existing
				 // buttons.
				 b = (ToggleButton) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button_club_name, clubNameLyt, false);
				 b.setText(clubInfoResponse.getClubName());
				 b.setTag(clubInfoResponse.getClubId());
				 b.setOnClickListener(clubNameFilterListener);
				 clubNameLyt.addView(b);
			}else{
				// On removal, children whose tag equals the club's id are removed.
				for (int i = 0; i < clubNameLyt.getChildCount(); i++) {
		        	int tagId = (int)clubNameLyt.getChildAt(i).getTag();
		        	if(tagId == clubInfoResponse.getClubId()){
		        		clubNameLyt.removeViewAt(i);
		        	}
		        }
			}
		}
		
	}

	@Override
	public void updateClubNameFilterView(UserClubs clubInfoResponse) {
		ToggleButton b;
		if(clubNameLyt != null){
			
				// Renames the button whose tag matches the club id; all other buttons keep their
				// text.
				for (int i = 0; i < clubNameLyt.getChildCount(); i++) {
		        	int tagId = (int)clubNameLyt.getChildAt(i).getTag();
		        	if(tagId == clubInfoResponse.getClubId()){
		        		 b = (ToggleButton)clubNameLyt.getChildAt(i);
		        		 b.setText(clubInfoResponse.getClubName());
		        	}
		        }
			}
		}

}
