/*
 * Shows the pool lobby list and its filter panel, and keeps the full entry list and the current
 * filter result in sync. updateTableList stores the full list and rebuilds the buy-in filter
 * options from it. onFilterList runs the stored list through the selected buy-in texts and game
 * types, then hands the result to the listener and to the base class for display. The game-type
 * toggles and the reset button change portBaseFilter and then filter again. Selecting an item
 * stores it and shows its details; clicking an item or play now passes the stored entry to the
 * listener.
 */
package com.zenrino.lobby.pool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import com.zenrino.lobby.common.BuyInData;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.ff.ui.state.ILobbyPortPoolViewContainer;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.pool.PortFFLobbyAdapter;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PortLobbyPoolViewContainer extends PortLobbyBaseViewContainer<PGPoolLobbyEntry> implements PortLobbyCommonAdapter.LobbyAdapterListener<PGPoolLobbyEntry>,
		ILobbyPortPoolViewContainer<PGPoolLobbyEntry> {

	/**
	 * Set by onItemSelected and read by onPlayNowClick and onItemClicked, so those two report the
	 * last selected entry, not the clicked one.
	 */
	private PGPoolLobbyEntry selectedPGPoolEntry;

	/**
	 * Full list from the last updateTableList; stays null until then, and onFilterList does
	 * nothing while it is null.
	 */
	private List<PGPoolLobbyEntry> unfilteredlist;

	private List<PGPoolLobbyEntry> filteredTableList;

	/**
	 * Written only by onItemClicked, so onPlayNowClick sends 0 until an item has been clicked.
	 */
	private int selectedPosition;

	/**
	 * Buy-in text that stands for "every buy-in" in selectedbuyInList and as the first filter
	 * option.
	 */
	public static String DEFAULT_ALL = "0";

	private PortLobbyPoolBuyInViewConatiner buyInView;

	public PortLobbyPoolViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The pool lobby never offers the short deck filter, although setFilterBarUi can still
		// check it.
		filter_shortdeck.setVisibility(View.GONE);
		buyInView = (PortLobbyPoolBuyInViewConatiner) findViewById(R.id.ptm_lobby_pool_container_buy_in_view);
	}

	@Override
	protected void setFilterBarUi(PortBaseFilter portBaseFilter) {

		super.setFilterBarUi(portBaseFilter);

		// Holdem variants share one toggle and both Omaha variants share another, so several
		// selected types can check the same button.
		for (PokerGameType pokerGameType : portBaseFilter.selectedPokerGameType) {
			switch (pokerGameType) {
			case ALL:
				filter_all.setChecked(true);
				break;
			case TEXAS_HOLDEM:
			case DOUBLE_HOLDEM:
			case EASY_HOLDEM:
				filter_holdem.setChecked(true);
				break;
			case OMAHA_HI:
			case OMAHA_HI_LOW:
				filter_omaha.setChecked(true);
				break;
			case SHORT_DECK:
				filter_shortdeck.setChecked(true);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected int getBackgroundResourceId() {
		return R.drawable.ff_bg;
	}

	@Override
	protected PortLobbyCommonAdapter<PGPoolLobbyEntry> getRecyclerViewAdapter() {
		return new PortFFLobbyAdapter(getContext(), this);
	}

	@Override
	protected void onPlayUltraClick(Boolean isPlayMoney) {
	}

	@Override
	protected void onPlayNowClick(Boolean isPlayMoney) {
		// Forwards the stored selection; play money and the ultra option are not used by the pool
		// lobby.
		listener.onLobbyItemClick(selectedPosition, selectedPGPoolEntry);
	}

	@Override
	protected void initFilterSettings() {
	}

	@Override
	protected void onLobbyFilterChanged() {
	}

	@Override
	protected boolean isSortOptionEnabled() {
		// Sorting is off, which fits sortLobbyItems being empty.
		return false;
	}

	@Override
	public void onItemSelected(PGPoolLobbyEntry pgPoolLobbyEntry, int position) {
		selectedPGPoolEntry = pgPoolLobbyEntry;
		// The info panel formats amounts with the shared formatter map, so values look the same as
		// in the filter options.
		infoLayout.setInfoData(selectedPGPoolEntry, numberFormatterMap);
	}

	@Override
	public void onItemClicked(PGPoolLobbyEntry pgPoolLobbyEntry, int position) {
		selectedPosition = position;
		// The position comes from this click, but the entry is the one last passed to
		// onItemSelected.
		listener.onLobbyItemClick(selectedPosition, selectedPGPoolEntry);
	}

	@Override
	public void updateTableList(final List<PGPoolLobbyEntry> list) {
		unfilteredlist = list;
		ArrayList<BuyInData> buyInDataArray = prepareFilterAdapterData();
		setFilterAdapterData(buyInDataArray);
	}

	/**
	 * Builds one option per distinct max buy-in, formatted with the currency and money type of the
	 * first entry that has it. It sorts the options, then puts the "all" option first.
	 */
	private ArrayList<BuyInData> prepareFilterAdapterData() {
		ArrayList<BuyInData> listOfBuyIns = new ArrayList<>();
		Set<BuyInData> dedupedList = new HashSet<>();
		for (int entry = 0; entry < unfilteredlist.size(); entry++) {
			boolean isPlayMoney = unfilteredlist.get(entry).getMoneyType() == PokerGameMoneyType.PLAY;
			NumberFormatter numberFormatter = getNumberFormatterMap().formatterForEntry(unfilteredlist.get(entry).getGameCurrencyCode(), isPlayMoney);
			BuyInData buyInValue = new BuyInData();
			buyInValue.buyInText = numberFormatter.format(unfilteredlist.get(entry).getMaxBuyInAmount());
			buyInValue.buyInValue = unfilteredlist.get(entry).getMaxBuyInAmount();
			buyInValue.formatter = numberFormatter;
			// HashSet.add returns false for a BuyInData equal to one already kept, so duplicates
			// are dropped before sorting.
			if (dedupedList.add(buyInValue)) {
				listOfBuyIns.add(buyInValue);
			}
		}
		// Sorts by the natural ordering of BuyInData, which must therefore be Comparable.
		Collections.sort(listOfBuyIns);
		BuyInData allBuyIn = new BuyInData();
		allBuyIn.buyInText = DEFAULT_ALL;
		// Inserted after sorting so it stays at index 0; it has only its text set.
		listOfBuyIns.add(0, allBuyIn);
		return listOfBuyIns;
	}

	@Override
	protected void updateLobbyType(boolean isGridView) {
		((ILobbyPortPoolViewContainer.Listener) listener).isGridViewSelected(isGridView);
	}

	@Override
	protected void onMoreInfoClick() {
		((ILobbyPortPoolViewContainer.Listener) listener).onMoreInfoClick();
	}

	@Override
	protected void sortLobbyItems(boolean isgridview) {
	}

	@Override
	protected void onFilterList() {
		if (unfilteredlist != null) {
			filterTableData(unfilteredlist);
		}
	}

	@Override
	protected void updateLobbyWithCachedConfigurations(List<PGPoolLobbyEntry> lobbyTables) {
		adapter.updateDataList(lobbyTables);
	}

	/**
	 * Buy-ins are matched by formatted text, not by amount, because selectedbuyInList holds the
	 * texts shown in the filter options.
	 */
	private void filterTableData(List<PGPoolLobbyEntry> list) {
		filteredTableList = new ArrayList<>();

		// Maps each kept max buy-in amount to its text; two entries with the same amount share one
		// key, and the later text wins.
		HashMap<Long, String> calculateLength = new HashMap<>();
		PortBaseFilter filter = getPortBaseFilter();
		Set<String> buyInSet = filter.selectedbuyInList;
		Set<PokerGameType> gameTypeSet = filter.selectedPokerGameType;
		for (PGPoolLobbyEntry entry : list) {
			boolean isPlayMoney = entry.getMoneyType() == PokerGameMoneyType.PLAY;
			String string = getNumberFormatterMap().formatterForEntry(entry.getGameCurrencyCode(), isPlayMoney).format(entry.getMaxBuyInAmount());
			// A new predicate is made for each entry because the buy-in text it checks belongs to
			// that entry.
			Predicate<PGPoolLobbyEntry> predicate = createFilterPredicate(string, buyInSet, gameTypeSet);

			if (predicate.apply(entry)) {
				filteredTableList.add(entry);
				calculateLength.put((long) entry.getMaxBuyInAmount(), string);
			}
		}
		((ILobbyPortPoolViewContainer.Listener) listener).setFilteredFFTableList(filteredTableList, filter);
		prepareUiAfterFilter(calculateLength, filteredTableList, false);
	}

	/**
	 * Returns the OR of four cases: (all buy-ins and all types), (this buy-in and all types), (all
	 * buy-ins and the entry's type selected), (this buy-in and the entry's type selected).
	 * Example: buy-ins {"0"} and types {TEXAS_HOLDEM}; the first two fail because ALL is not a
	 * selected type, and the third passes only for entries whose template pokerType is
	 * TEXAS_HOLDEM.
	 */
	private Predicate<PGPoolLobbyEntry> createFilterPredicate(final String buyInValue, final Set<String> selectedBuyInList, final Set<PokerGameType> selectedPokerGameType) {
		final List<Predicate<PGPoolLobbyEntry>> filters = new ArrayList<>();
		filters.add(new Predicate<PGPoolLobbyEntry>() {
			@Override
			public boolean apply(final PGPoolLobbyEntry entry) {
				return selectedBuyInList.contains(DEFAULT_ALL) && selectedPokerGameType.contains(PokerGameType.ALL);
			}
		});

		filters.add(new Predicate<PGPoolLobbyEntry>() {
			@Override
			public boolean apply(final PGPoolLobbyEntry entry) {
				return selectedPokerGameType.contains(PokerGameType.ALL) && selectedBuyInList.contains(buyInValue);
			}
		});

		filters.add(new Predicate<PGPoolLobbyEntry>() {
			@Override
			public boolean apply(final PGPoolLobbyEntry entry) {
				return selectedBuyInList.contains(DEFAULT_ALL) && selectedPokerGameType.contains(entry.getTemplate().spec.pokerType);
			}
		});

		filters.add(new Predicate<PGPoolLobbyEntry>() {
			@Override
			public boolean apply(final PGPoolLobbyEntry entry) {
				return selectedBuyInList.contains(buyInValue) && selectedPokerGameType.contains(entry.getTemplate().spec.pokerType);
			}
		});
		// Predicates.or stops at the first predicate that returns true.
		return Predicates.or(filters);
	}

	@Override
	public void gridViewSelected(boolean isChecked, PortBaseFilter filter) {
		setSavedFilterData(isChecked, filter);
	}

	@Override
	public void onClick(View v) {

		// The three game-type toggles act as radio buttons: checking one clears the other two in
		// the set and in the UI. Unchecking the one that is already on checks it again, so exactly
		// one stays on.
		if (v.getId() == R.id.ptm_lobby_filter_all) {
			if (((ToggleButton) v).isChecked()) {
				portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.TEXAS_HOLDEM);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI_LOW);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI);

				filter_holdem.setChecked(false);
				filter_omaha.setChecked(false);
			} else
				filter_all.setChecked(true);
		} else if (v.getId() == R.id.ptm_lobby_filter_holdem) {
			if (((ToggleButton) v).isChecked()) {
				portBaseFilter.selectedPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.ALL);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI_LOW);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI);

				filter_all.setChecked(false);
				filter_omaha.setChecked(false);
			} else
				filter_holdem.setChecked(true);
		} else if (v.getId() == R.id.ptm_lobby_filter_omaha) {
			if (((ToggleButton) v).isChecked()) {
				// Omaha selects both variants, so entries of either Omaha type pass the filter.
				portBaseFilter.selectedPokerGameType.add(PokerGameType.OMAHA_HI_LOW);
				portBaseFilter.selectedPokerGameType.add(PokerGameType.OMAHA_HI);

				portBaseFilter.selectedPokerGameType.remove(PokerGameType.TEXAS_HOLDEM);
				portBaseFilter.selectedPokerGameType.remove(PokerGameType.ALL);

				filter_all.setChecked(false);
				filter_holdem.setChecked(false);
			} else
				filter_omaha.setChecked(true);
		} else if (v.getId() == R.id.ptm_lobby_common_filter_apply_btn) {
			if (listener != null) {
				listener.hideTopPanelViewTwo(false);
			}
			filterLayout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.ptm_lobby_common_filter_reset_btn) {
			filter_all.setChecked(true);
			filter_holdem.setChecked(false);
			filter_omaha.setChecked(false);
			setDefaultFilterAdapterItem();
			// Reset leaves exactly ALL and DEFAULT_ALL in the filter, which the first predicate
			// matches for every entry.
			portBaseFilter.selectedPokerGameType.clear();
			portBaseFilter.selectedbuyInList.clear();
			portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
			portBaseFilter.selectedbuyInList.add(PortLobbyPoolViewContainer.DEFAULT_ALL);
		}
		// Every click ends here, including clicks that changed nothing in the filter.
		onFilterList();
	}
}
