/*
 * Drives the portrait Spins jackpot lobby. While the screen is resumed it keeps a live lobby
 * updater registered with the session backend and hands each update to the base lobby handling. It
 * saves the grid or list choice and the filter in user settings kept separately for real and play
 * money, and reapplies them to the view after each list refresh. A tapped entry is checked against
 * table limits and orientation, then a single registration helper runs, and its result opens
 * either a table screen or the cashier. attachToView must run before any call that touches
 * lobbyView.
 */
package com.zenrino.lobby.sngjp.ui.state;

import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseSngJpLobbySettings;
import com.zenrino.context.settings.vo.user.PortSpinsLobbySettings;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.sngjp.model.PGPokerSngJpLobbyImpl;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.session.TournamentRegistrationHelper;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

public class LobbyPortSpinsViewState extends BaseLobbyViewState<PGSngJpLobbyEntry> implements ILobbyPortSpinsViewContainer.Listener<PGSngJpLobbyEntry>,
						TournamentRegistrationHelper.Listener, PGPokerSngJpLobbyImpl.Listener {
	
	/**
	 * Non-null only between subscribe and unsubscribe; the same object is the backend message
	 * handler and the source of sngJpLobbyWasUpdated callbacks.
	 */
	private PGPokerSngJpLobbyImpl lobbyUpdater;
	private PGSngJpLobbyEntry lastSelectedEntry;
	/**
	 * Blocks overlapping registrations: clicks are ignored while this is non-null, and it is
	 * cleared when the helper reports its result.
	 */
	private TournamentRegistrationHelper registrationHelper;
	protected ILobbyPortSpinsViewContainer<PGSngJpLobbyEntry> lobbyView;
	/**
	 * Set only when the owning activity state is a LobbySngJpActivityState; otherwise it stays
	 * null and top panel requests are dropped.
	 */
	LobbySngJpActivityState lobbySngJpActivityState;
	/**
	 * Starts as grid until a saved setting overrides it.
	 */
	private boolean mIsGridView = true;
	private PortBaseFilter mSelectedFilter;
	/**
	 * Scales the win-up-to amount so it outweighs cost in the combined match key; e.g. cost 5 and
	 * win-up-to 2 give 5 + 2 * 1000000 = 2000005.
	 */
	private final int winUpToAmountMultiplier = 1000000;

	public LobbyPortSpinsViewState(PokerActivityState activityState, PokerGameMoneyType moneyType) { 
		super(activityState, moneyType, null, RR_basepokerapp.string.lobby_sng_jp_jackpots_not_found); 
		if (activityState instanceof LobbySngJpActivityState) {
			lobbySngJpActivityState = (LobbySngJpActivityState) activityState;
		}
	}

	@Override
	public void attachToView(IBaseLobbyViewContainer<PGSngJpLobbyEntry> view) {
		super.attachToView(view);
		// Unchecked cast: the attached view must implement ILobbyPortSpinsViewContainer, or this
		// throws ClassCastException.
		this.lobbyView = (ILobbyPortSpinsViewContainer<PGSngJpLobbyEntry>) view;
	}

	@Override
	public void onResume() { 
		// Lobby updates flow only while resumed; onPause drops the updater so no callbacks arrive
		// while paused.
		subscribeForLobbyUpdate(); 
	}

	@Override
	public void onPause() { 
		unSubscribeFromLobbyUpdate(); 
	}

	private void subscribeForLobbyUpdate() {
		// Drops any existing updater first, so repeated onResume calls never leave two handlers
		// registered.
		unSubscribeFromLobbyUpdate();
		lobbyUpdater = new PGPokerSngJpLobbyImpl(activityState.appContext(), moneyType);
		// The new updater is registered with the backend before startUpdate is called, with this
		// state as its listener.
		activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
		lobbyUpdater.startUpdate(this);
	}

	private void unSubscribeFromLobbyUpdate() {
		if (lobbyUpdater != null) {
			lobbyUpdater.stopUpdate();
			activityState.appContext().sessionState().backend().unregisterMessageHandler(lobbyUpdater);
			// Clearing the field makes a second call a no-op.
			lobbyUpdater = null;
		}
	}

	@Override public String activityTitle() { return null; }

	@Override
	protected Predicate<PGSngJpLobbyEntry> getDiscardPredicate() { return null; }

	@Override
	protected Predicate<PGSngJpLobbyEntry> getFilterLessPredicate() { 
		// With no filter, every entry is kept.
		return new Predicate<PGSngJpLobbyEntry>() { public boolean apply(PGSngJpLobbyEntry entry) { return true; } };
	}

	@Override
	protected Comparator<PGSngJpLobbyEntry> getDiscardSortingComparator() { return null; }

	@Override
	protected String filterResultCountString() { return null; }

	@Override
	protected Comparator<PGSngJpLobbyEntry> getFilterLessSortingComparator() {
		return new Comparator<PGSngJpLobbyEntry>() {
			public int compare(PGSngJpLobbyEntry object1, PGSngJpLobbyEntry object2) {
				// Orders by total cost (buy-in plus fee), then by win-up-to amount; e.g. costs
				// 10+1 against 5+1 give res 5, so the first sorts after.
				long res = (object1.getBuyIn() + object1.getTourneyFee()) - (object2.getBuyIn() + object2.getTourneyFee());
				// Long.signum turns the long difference into -1, 0 or 1, so it can be returned as
				// an int without overflow.
				return Long.signum((res == 0) ? object1.getWinUpToAmount() - object2.getWinUpToAmount() : res);
			}
		};
	}

	@Override
	public void setFilteredSpinsTableList(List<PGSngJpLobbyEntry> list, PortBaseFilter selectedFilter) {
		// The view passes an already-filtered list, which replaces the base state's filtered list
		// directly.
		filteredLobbyEntries = list;
		mSelectedFilter = selectedFilter;
		
		BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
		PortSpinsLobbySettings portSpinsLobbySettings = null;
		
		// Real and play money keep separate settings, so the money type picks which set is read
		// and written.
		if(moneyType == PokerGameMoneyType.REAL){
			portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
		}else{
			portSpinsLobbySettings = userSettings.pmLobbies().getPortSpinsLobbySettings();
		}
		
		// A missing settings object is created, so the first filter choice still gets stored.
		if(portSpinsLobbySettings == null){
			portSpinsLobbySettings = new PortSpinsLobbySettings();
		}
		
		portSpinsLobbySettings.setSpinsFilter(selectedFilter);
		
		if(moneyType == PokerGameMoneyType.REAL){
			userSettings.rmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
		}else{
			userSettings.pmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
		}
		
		// Persists right away, on every filter change.
		userSettings.save();
	}
	
	@Override
	protected void updateEntryList(Predicate<PGSngJpLobbyEntry> filterPredicate,
			Comparator<PGSngJpLobbyEntry> sortingComparator) {
		super.updateEntryList(filterPredicate, sortingComparator);
		if(filteredLobbyEntries.size() > 0){
		}
		// After the base refresh, the saved grid mode and filter are pushed to the view again, so
		// the layout is restored on each list update.
		restoreFilterSetting();
	}

	@Override
	protected void internalHandleLobbyItemClick(int itemPosition, PGSngJpLobbyEntry entry) {  
		// Kept so tracking can report this entry once registration succeeds.
		lastSelectedEntry = entry; 
		
		Tracker.trackSngJpPlayNowClicked(lastSelectedEntry);
		
		lastSelectedEntry.setUltraClicked(entry.getUltraClicked());
		
		// Clicks while a registration is in progress do nothing.
		if (registrationHelper == null) {
			SessionState sessionState = activityState.appContext().sessionState();
			boolean isPortraitsEnabled = activityState.appContext().appConfig().isPortraitEnabled();
			GamesManager gameManager = sessionState.gameManager();
			// With portrait tables enabled, an open landscape table blocks joining; an OK dialog
			// is shown and no registration starts.
			if (gameManager.isLandscapeTableOpened() && isPortraitsEnabled ) {
				activityState.showDialog(BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table), ResourcesManager.getString(RR_basepokerapp.string.ptm_spins_error_msg)));
				return;
			}
			// Registration starts only if another table can be added; the helper reports back
			// through onRegistrationHelperFinished.
			if (gameManager.canAddGameTable()) {
				registrationHelper = TournamentRegistrationHelper.forSngJp(activityState.appContext(), activityState, lastSelectedEntry, this);
				registrationHelper.start();
			} else {
				activityState.showDialog(BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error), ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic)));
			}
		}
	}

	/**
	 * Reads grid mode and filter for the current money type; with no saved settings, the in-memory
	 * values go to the view unchanged.
	 */
	private void restoreFilterSetting() {
		
		BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
		PortSpinsLobbySettings portSpinsLobbySettings = null;
		
		if(moneyType == PokerGameMoneyType.REAL){
			portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
		}else{
			portSpinsLobbySettings = userSettings.pmLobbies().getPortSpinsLobbySettings();
		}
		
		if (portSpinsLobbySettings != null) {
			mIsGridView = portSpinsLobbySettings.getIsGridSelected();
			mSelectedFilter = portSpinsLobbySettings.getSavedSpinsFilter();
		}
		
		lobbyView.gridViewSelected(mIsGridView, mSelectedFilter);
	}

	@Override
	public void isGridViewSelected(boolean isSelected) {
		// Saves the toggle together with the current filter, so storing the layout keeps the
		// filter chosen earlier.
		mIsGridView = isSelected;
		
		BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
		PortSpinsLobbySettings portSpinsLobbySettings = null;
		
		if(moneyType == PokerGameMoneyType.REAL){
			portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
		}else{
			portSpinsLobbySettings = userSettings.pmLobbies().getPortSpinsLobbySettings();
		}
		
		if (portSpinsLobbySettings == null) {
			portSpinsLobbySettings = new PortSpinsLobbySettings();
		}
		portSpinsLobbySettings.setIsGridView(isSelected);
		
		portSpinsLobbySettings.setSpinsFilter(mSelectedFilter);
		
		if(moneyType == PokerGameMoneyType.REAL){
			userSettings.rmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
		}else{
			userSettings.pmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
		}
		
		userSettings.save();
	}

	@Override
	public void onMoreInfoClick() {
		// Hands the info request to the factory's Spins lobby delegate, passing this screen's
		// activity state.
		activityState.appContext().factoryClub().primitiveFactory().getSngJpLobbyDelegate().handleSngJpMoreInfoButtonPressed(activityState, null);
	}

	@Override
	public void hideTopPanelViewTwo(boolean isFromLobby) {
		// Does nothing when the owner is not a LobbySngJpActivityState.
		if (lobbySngJpActivityState != null) {
			lobbySngJpActivityState.hideTopPanelView(isFromLobby);
		}
	}

	@Override
	public void sngJpLobbyWasUpdated(List<PGSngJpLobbyEntry> list) {
		// Each updater push goes to the base state's lobby data handling.
		handleLobbyDataUpdate(list);
	}

	@Override
	public void onRegistrationHelperFinished(TournamentRegistrationHelper helper, TournamentRegistrationHelper.Result result, final int gameNumber, final int statusCode) {
		// Cleared first, so a new click can start another registration whatever the result was.
		registrationHelper = null;
		if (result == TournamentRegistrationHelper.Result.SUCCESS) {
			Tracker.trackSngJpRegistered(lastSelectedEntry);
			// The table id is built from the game number the helper returned.
			String uniqueTableId = GamesManager.buildUniqueSngJPGameId(gameNumber);
			TableActivityState.OpeningData openingData = new TableActivityState.OpeningData(uniqueTableId);
			boolean isPortraitEnabled = activityState.appContext().appConfig().isPortraitEnabled();
			NativeUtilityFactory.instance().isTablet();
			// The table screen class depends on whether portrait is enabled and is resolved
			// through BaseActivityStateFactory.
			Class tableActivityState = BaseActivityStateFactory.stateForBaseClass(isPortraitEnabled ? PortTableActivityState.class : TableActivityState.class);
			activityState.startActivityState(tableActivityState, openingData);
		} else if (result == TournamentRegistrationHelper.Result.CANCELED_SHOW_CASHIER) {
			activityState.appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(activityState);
		}
	}

	/**
	 * Finds the selection again in a new list by a key of cost plus win-up-to times 1000000,
	 * because the old object may not be in that list; with no prior selection the key comes from
	 * the saved last buy-in. E.g. buy-in 5, fee 0 and win-up-to 3 give the key 3000005.
	 */
	private void restoreLastSelectedEntry(List<PGSngJpLobbyEntry> lobbyEntries) {
		if (lastSelectedEntry == null || !lobbyEntries.contains(lastSelectedEntry)) {
			long lastSelectedBuyIn = -1;
			if (lastSelectedEntry == null) {
				BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
				BaseSngJpLobbySettings lobbySettings = null;
				if(moneyType == PokerGameMoneyType.REAL){
					lobbySettings = userSettings.rmLobbies().getSngJpSettings();
				}else{
					lobbySettings = userSettings.pmLobbies().getSngJpSettings();
				}
				if (lobbySettings != null) {
					lastSelectedBuyIn = lobbySettings.getLastSelectedBuyIn();
				}
			} else {
				lastSelectedBuyIn = (lastSelectedEntry.getBuyIn() + lastSelectedEntry.getTourneyFee()) + lastSelectedEntry.getWinUpToAmount() * winUpToAmountMultiplier;
			}
			// A key of -1 means there is nothing to match, so the selection is left as it is.
			if (lastSelectedBuyIn >= 0) {
				for (PGSngJpLobbyEntry e : lobbyEntries) {
					if (((e.getBuyIn() + e.getTourneyFee()) + e.getWinUpToAmount() * winUpToAmountMultiplier) == lastSelectedBuyIn) {
						lastSelectedEntry = e;
						break;
					}
				}
			}
		}
		
		BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
		if (userSettings != null) {
			PortSpinsLobbySettings portSpinsLobbySettings = null;
			
			if(moneyType == PokerGameMoneyType.REAL){
				portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
			}else{
				portSpinsLobbySettings = userSettings.pmLobbies().getPortSpinsLobbySettings();
			}
			
			// Same restore as restoreFilterSetting: saved grid mode and filter win over the
			// in-memory values when present.
			if (portSpinsLobbySettings != null) {
				mIsGridView = portSpinsLobbySettings.getIsGridSelected();
				mSelectedFilter = portSpinsLobbySettings.getSavedSpinsFilter();
			}
		}
		
		lobbyView.gridViewSelected(mIsGridView, mSelectedFilter);

		if (lastSelectedEntry == null) {
			lastSelectedEntry = lobbyEntries.get(0);
		}
	}

	private void setDataFromSelectedEntry(PGSngJpLobbyEntry selectedEntry) {
		int selectedItem = filteredLobbyEntries.indexOf(selectedEntry);
		// indexOf returns -1 when the entry is not in the filtered list, and the first row is used
		// instead.
		if (selectedItem < 0) {
			selectedItem = 0;
		}
		lobbyView.setSelectedListPosition(selectedItem);
	}
}
