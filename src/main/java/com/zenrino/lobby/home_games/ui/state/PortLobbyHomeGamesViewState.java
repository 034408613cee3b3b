/*
 * Lobby view state for the club games table list. While resumed, it keeps a
 * PGPokerHomeGamesLobbyImpl subscribed for every club in the session's club map, and passes each
 * update to the base class's handleLobbyDataUpdate. It saves grid or list mode and the selected
 * PortBaseFilter into the current money type's PortHomeGamesLobbySettings, and restores both into
 * the view after each entry-list update. Club pushes from PGCommonSessionMessagesHandlerComponent
 * refresh the club filter view and rebuild the subscription. Tapping a table starts the home game
 * and opens the table screen, or shows an error dialog.
 */
package com.zenrino.lobby.home_games.ui.state;

import com.zenrino.components.IComponent;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseLobbyFilterSettings;
import com.zenrino.context.settings.vo.user.PortHomeGamesLobbySettings;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.home_games.model.PGPokerHomeGamesLobbyImpl;
import com.zenrino.lobby.home_games.ui.view.PortLobbyHomeGamesFilterState;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortLobbyHomeGamesViewState extends BaseLobbyViewState<PGHomeGameLobbyTableEntry>
   implements ILobbyPortHomeGamesviewContainer.Listener<PGHomeGameLobbyTableEntry>,
   PGPokerHomeGamesLobbyImpl.Listener, PGCommonSessionMessagesHandlerComponent.UserClubUpdateListener {
    /**
     * Non-null only between subscribeForLobbyUpdate and unSubscribeFromLobbyUpdate; it is
     * registered as a backend message handler for that whole span.
     */
    private PGPokerHomeGamesLobbyImpl lobbyUpdater;
    protected ILobbyPortHomeGamesviewContainer<PGHomeGameLobbyTableEntry> lobbyView;
    /**
     * Starts as grid mode; restoreFilterSetting overwrites it whenever saved settings exist.
     */
    private boolean mIsGridView = true;
    private PortBaseFilter mSelectedFilter;
    /**
     * Marks whether a club-update subscription is active; unsubscribeFromClubLobbyUpdate acts only
     * while it is non-null.
     */
    private IComponent clubUpdatesMessageHandler;
    LobbyHomeGamesActivityState lobbyHomeGamesActivityState;

    public PortLobbyHomeGamesViewState(
            PokerActivityState activityState,
            PokerGameMoneyType moneyType,
            BaseLobbyFilterSettings lobbyFilterSettings,
            PGHomeGameLobbyTableEntry sngBaseFilter)
    {
        super(
           activityState,
           moneyType,
           new PortLobbyHomeGamesFilterState(
              activityState.appContext(),
                moneyType,
                lobbyFilterSettings,
              sngBaseFilter
           ),
           RR_basepokerapp.string.lobby_no_table_found);
        // Set only when the hosting activity is the club lobby; for any other activity it stays
        // null, and hideTopPanelViewTwo does nothing.
        if(activityState instanceof LobbyHomeGamesActivityState)
             lobbyHomeGamesActivityState = (LobbyHomeGamesActivityState)activityState;
    }

    public static PortLobbyHomeGamesViewState createViewState(
            PokerActivityState activityState,
            PokerGameMoneyType moneyType,
            PGHomeGameLobbyTableEntry sngBaseFilter)
    {
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        // Real money and play money keep separate filter settings, so the filter state starts from
        // the set that matches the money type.
        BaseLobbyFilterSettings lobbyFilterSettings =
           (moneyType == PokerGameMoneyType.REAL)
              ? userSettings.rmLobbies().getHomeGameLobbySettings()
              : userSettings.pmLobbies().getHomeGameLobbySettings();

        return new PortLobbyHomeGamesViewState(activityState, moneyType, lobbyFilterSettings, sngBaseFilter);
    }

    @Override
    public void attachToView(IBaseLobbyViewContainer<PGHomeGameLobbyTableEntry> lobbyView)
    {
        super.attachToView(lobbyView);
        // The container must implement ILobbyPortHomeGamesviewContainer, or this cast fails. The
        // field must be set before setClubDetails runs, because that method calls the view without
        // a null check.
        this.lobbyView = (ILobbyPortHomeGamesviewContainer<PGHomeGameLobbyTableEntry>) lobbyView;
        setClubDetails();
    }

    private void setClubDetails() {
        if(activityState!=null && activityState.appContext().sessionState() !=null) {
            HashMap<Integer, UserClubs> clubDetailsMap = activityState.appContext().sessionState().backendDataState().getClubDetailsMap();
            lobbyView.setClubGameDetails(clubDetailsMap);
            }
    }

    @Override
    protected Predicate<PGHomeGameLobbyTableEntry> getFilterLessPredicate()
    {
        // Accepts every entry, so the unfiltered list is the full club table list.
        return new Predicate<PGHomeGameLobbyTableEntry>(){

            @Override
            public boolean apply(PGHomeGameLobbyTableEntry lobbyEntry) {
                return true;
            }
        };
    }

    @Override
    protected void updateEntryList(
            Predicate<PGHomeGameLobbyTableEntry> predicate,
            Comparator<PGHomeGameLobbyTableEntry> sortingComparator)
    {
        super.updateEntryList(predicate, sortingComparator);
        // Runs after the base class rebuilds the list, so the view always ends up with the saved
        // grid mode and filter re-applied.
        restoreFilterSetting();
    }

    private void restoreFilterSetting()
    {
         BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        PortHomeGamesLobbySettings homeGameLobbySettings ;
        if(moneyType == PokerGameMoneyType.REAL){
            homeGameLobbySettings= settings.rmLobbies().getPortHomeGameLobbySettings();
        }
        else
            homeGameLobbySettings= settings.pmLobbies().getPortHomeGameLobbySettings();


        // With no saved settings, the current grid flag and filter are kept and pushed to the view
        // unchanged.
        if(homeGameLobbySettings!=null){
            mIsGridView = homeGameLobbySettings.getIsGridSelected();
            mSelectedFilter = homeGameLobbySettings.getSavedFilter();
            // A saved filter with no club IDs is filled with every club. For example, if the map
            // holds clubs 7 and 9, clubIds becomes [7, 9]. A saved filter that already lists clubs
            // is left alone.
            if(mSelectedFilter!=null && mSelectedFilter.clubIds.size()==0)
                getDefaultClubsIds();
        }

        if(lobbyView!=null)
            lobbyView.gridViewSelected(mIsGridView,mSelectedFilter);
    }

    /**
     * Appends each club's ID to the selected filter; the caller has checked that this filter is
     * not null.
     */
    private void getDefaultClubsIds() {
        if(activityState!=null && activityState.appContext().sessionState() !=null) {
            HashMap<Integer,UserClubs> clubsMap =  activityState.appContext().sessionState().backendDataState().getClubDetailsMap();
            for (Map.Entry<Integer, UserClubs> each : clubsMap.entrySet()) {
                UserClubs club = each.getValue();
                mSelectedFilter.clubIds.add(club.getClubId());
            }
        }
    }

    /**
     * Saves the new view mode together with the current filter into the money type's settings. If
     * none exist yet, a new settings object is created, then the user settings are saved.
     */
    @Override
    public void isGridViewSelected(boolean isTrue)
    {
        mIsGridView = isTrue;
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        PortHomeGamesLobbySettings homeGameLobbySettings;
        if(moneyType == PokerGameMoneyType.REAL){
             homeGameLobbySettings= settings.rmLobbies().getPortHomeGameLobbySettings();
        }
        else
            homeGameLobbySettings= settings.pmLobbies().getPortHomeGameLobbySettings();

        if(homeGameLobbySettings==null)
            homeGameLobbySettings = new PortHomeGamesLobbySettings();
        homeGameLobbySettings.setIsGridView(isTrue);
        homeGameLobbySettings.setSavedFilter(mSelectedFilter);
        if(moneyType == PokerGameMoneyType.REAL){
            settings.rmLobbies().setPortHomeGameobbySettings(homeGameLobbySettings);
        }
        else
            settings.pmLobbies().setPortHomeGameobbySettings(homeGameLobbySettings);
        settings.save();
    }

    @Override
    public void onLobbyFilterClick() {
        // Delegates to the filter state, which handles the composite filter button.
        filterState.onFiltersCompositeButtonPressed();
    }

    /**
     * Keeps the filtered list and the filter the view applied, then saves only the filter. A
     * settings object that already exists keeps its stored grid flag.
     */
    @Override
    public void setFilteredRingTableList(List<PGHomeGameLobbyTableEntry> filteredLobbyEntries,
                                          PortBaseFilter mSelectedFilter) {
        this.filteredLobbyEntries = filteredLobbyEntries;
        this.mSelectedFilter = mSelectedFilter;
        BaseUserSettings settings = activityState.appContext().sessionState().userSettings();
        PortHomeGamesLobbySettings portHomeGameobbysettings;
        if(moneyType == PokerGameMoneyType.REAL){
            portHomeGameobbysettings= settings.rmLobbies().getPortHomeGameLobbySettings();
        }
        else
            portHomeGameobbysettings= settings.pmLobbies().getPortHomeGameLobbySettings();

        if(portHomeGameobbysettings==null)
            portHomeGameobbysettings = new PortHomeGamesLobbySettings();

        portHomeGameobbysettings.setSavedFilter(this.mSelectedFilter);
        if(moneyType == PokerGameMoneyType.REAL){
            settings.rmLobbies().setPortHomeGameobbySettings(portHomeGameobbysettings);
        }
        else
            settings.pmLobbies().setPortHomeGameobbySettings(portHomeGameobbysettings);
        settings.save();
    }

    @Override
    public void onLobbyFilterChanged() {
        filterState.onLobbyFilterHomeGameSettingsChanged();
    }

    @Override
    public void onMoreInfoClick()
    {
        activityState.appContext().factoryClub().primitiveFactory().getHomeGameLobbyDelegate().handleHomeGamesMoreInfoButtonPressed(activityState, null);
	}

    @Override
    public void initFilterSettings() {
        // Saves the filter state's current configuration as the money type's lobby filter
        // settings.
        saveFilterSettings();
    }

    @Override
    public void hideTopPanelViewTwo(boolean showTopPanel) {

        if (lobbyHomeGamesActivityState != null) {
            lobbyHomeGamesActivityState.hideTopPanelView(showTopPanel);
        }

    }

    @Override
    protected void saveFilterSettings()
    {
        // Builds the configuration from the filter state's current selections and saves it under
        // rmLobbies or pmLobbies according to the money type.
        BaseLobbyFilterSettings filterSettings = filterState.buildFilterConfig();
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        if(moneyType == PokerGameMoneyType.REAL){
            userSettings.rmLobbies().setHomeGameLobbySettings(filterSettings);
        }
        else
            userSettings.pmLobbies().setHomeGameLobbySettings(filterSettings);

        userSettings.save();
    }

    @Override
    public void onResume() {
        // Both subscriptions are made on every resume, and onPause removes both, so updates arrive
        // only while the screen is in the foreground.
        subscribeForLobbyUpdate();
        subscribeForClubLobbyUpdate();
    }

    @Override
    public void onPause() {
        unSubscribeFromLobbyUpdate();
        unsubscribeFromClubLobbyUpdate();
        if(lobbyView != null)
            lobbyView.showToast(null);

    }

    private void subscribeForLobbyUpdate()
    {
         // Any earlier updater is stopped and unregistered first, so repeated calls never leave
         // two updaters registered.
         unSubscribeFromLobbyUpdate();
        IPGPokerBackend.Domain dom;
        ArrayList<Integer> clubIds;
        HashMap<Integer, UserClubs> clubDetailsMap= activityState.appContext().sessionState().backendDataState().getClubDetailsMap();
        // Only the backend domain depends on the money type; in both cases the club IDs are every
        // key of the session's club map.
        if(moneyType == PokerGameMoneyType.REAL){
            dom = IPGPokerBackend.Domain.Real;
            clubIds = new ArrayList<>( clubDetailsMap.keySet());
        }
        else
        {
            dom = IPGPokerBackend.Domain.Play;
            clubIds = new ArrayList<>(clubDetailsMap.keySet());
        }
        // The updater is registered with the backend before startUpdate is called, so it is
        // already receiving messages when updates begin. This state is the listener for the
        // updates.
        this.lobbyUpdater = new PGPokerHomeGamesLobbyImpl(dom,clubDetailsMap);
        activityState.appContext().sessionState().backend().registerMessageHandler(lobbyUpdater);
        lobbyUpdater.startUpdate(clubIds, this);
    }



    /**
     * Safe to call when no subscription exists. The updater is stopped, then unregistered, then
     * cleared.
     */
    private void unSubscribeFromLobbyUpdate() {
        if(lobbyUpdater==null)
            return;
        lobbyUpdater.stopUpdate();
        activityState.appContext().sessionState().backend().unregisterMessageHandler(lobbyUpdater);
        lobbyUpdater = null;
    }

    @Override
    public void homeGameLobbyWasUpdated(List<PGHomeGameLobbyTableEntry> lobbyEntries) {
        // Every update from the updater goes straight to the base class's list handling.
        handleLobbyDataUpdate(lobbyEntries);
    }


    @Override
    protected void internalHandleLobbyItemClick(
            int tableIndex,
            PGHomeGameLobbyTableEntry rawItem)
    {
        GamesManager gamesManager = activityState.appContext().sessionState().gameManager();
        final boolean isPortraitEnabled = activityState.appContext().appConfig().isPortraitEnabled();
        NativeUtilityFactory.instance().isTablet();
        // When portrait is enabled and a landscape table is already open, an active-table dialog
        // is shown and no game is started.
        if (gamesManager.isLandscapeTableOpened()&& isPortraitEnabled)
        {
            final BasicMessagePopupPresenter successDialogPresenter =
                    BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table),
                            ResourcesManager.getString(RR_basepokerapp.string.ptm_spins_error_msg));

            activityState.showDialog(successDialogPresenter);
            return;
        }
        GamesManager.Result result  =
                gamesManager.startHomeGame(LobbyConverterUtils.toHomeGameTableEntry(rawItem),isPortraitEnabled,rawItem.getClubId());

        // ALREADY_ADDED counts as success, so tapping a table the games manager already holds
        // opens that table's screen again.
        if (result.errorCode == GamesManager.ErrorCode.OK || result.errorCode == GamesManager.ErrorCode.ALREADY_ADDED)
        {
            TableActivityState.OpeningData openingData = new TableActivityState.OpeningData(result.uniqueGameTableId);

            Class<?> tableStateClazz = TableActivityState.class;
            // Portrait mode uses PortTableActivityState as the base class; the factory then
            // resolves the concrete class to start.
            if(isPortraitEnabled){
                tableStateClazz = PortTableActivityState.class;
            }

            Class tableStateClass =
                    BaseActivityStateFactory.stateForBaseClass(tableStateClazz);
            activityState.startActivityState(tableStateClass, openingData);
        }
        else if (result.errorCode == GamesManager.ErrorCode.GAME_LIMIT_EXCEEDED)
        {
            final BasicMessagePopupPresenter successDialogPresenter =
                    BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error),
                            ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic));

            activityState.showDialog(successDialogPresenter);
        }
        else
        {
            // Any other error code gets a generic technical-error dialog.
            final BasicMessagePopupPresenter successDialogPresenter =
                    BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error),
                            ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message));
            activityState.showDialog(successDialogPresenter);
        }
    }



    @Override
    protected Predicate<PGHomeGameLobbyTableEntry> getDiscardPredicate() {
        return null;
    }

    @Override
    protected Comparator<PGHomeGameLobbyTableEntry> getDiscardSortingComparator() {
        return null;
    }


    @Override
    protected String filterResultCountString() {

        return ResourcesManager.getString(RR_basepokerapp.string.lobby_filter_result_count_tables_frmt);
    }

    private void subscribeForClubLobbyUpdate(){
        // The component is looked up by name. If it is absent, no subscription is made and the
        // handler reference stays null.
        PGCommonSessionMessagesHandlerComponent component = (PGCommonSessionMessagesHandlerComponent) activityState.appContext().sessionState().componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");
          if(component != null){
            clubUpdatesMessageHandler=  component.subscribeForUserClubUpdate(this);
          }
    }

    private void unsubscribeFromClubLobbyUpdate(){
        // The reference is cleared even when the component can no longer be found, so the next
        // onResume subscribes again.
        if(clubUpdatesMessageHandler != null){
            PGCommonSessionMessagesHandlerComponent component = (PGCommonSessionMessagesHandlerComponent) activityState.appContext().sessionState().componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");
            if( component != null){
                component.unsubscribeForUserClubUpdate();
            }
            clubUpdatesMessageHandler = null;
        }
    }

    @Override
    public void onUserClubUpdated(PGCommonSessionMessagesHandlerComponent component, boolean isChatMsg, UserClubs changedClub) {
        HashMap<Integer,UserClubs> clubsMap = null;
        // The view is refreshed only when session state is available and a view is attached.
        if( activityState!=null  && activityState.appContext().sessionState()!=null){
            clubsMap = activityState.appContext().sessionState().backendDataState().getClubDetailsMap();
            if(lobbyView!=null)
            lobbyView.updateLobbyClubFilterView(isChatMsg,clubsMap,changedClub);
        }
        // This always runs, and rebuilds the lobby updater from the current club map. For example,
        // after joining a club, that club's ID is added to the subscription.
        subscribeForLobbyUpdate();
    }

    @Override
    public void onClubNameApproved(PGCommonSessionMessagesHandlerComponent component, UserClubs changedClub) {
        // A club name change only refreshes the club filter view; the table subscription is left
        // as it is.
        if(lobbyView!= null)
            lobbyView.updateClubNameFilterView(changedClub);
    }

    @Override
    public String activityTitle() {
        return "Club Games";
    }

}
