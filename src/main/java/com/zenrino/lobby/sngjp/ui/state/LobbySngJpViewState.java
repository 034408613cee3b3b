/*
 * Runs the jackpot sit-and-go lobby screen. It subscribes a backend updater that delivers entry
 * lists, keeps one selected entry and writes that entry's details into the view container. A play
 * click either goes to an optional outside listener or starts a local tournament registration. The
 * selection is stored per money type in user settings as one numeric key built from buy-in plus
 * fee and the win-up-to amount, and the grid/list choice and filter are stored the same way.
 * onResume and onPause must be paired so the updater is registered with and removed from the
 * backend. attachToView must run before any method that reaches showSngJpInfoContainer, because
 * that method uses lobbyView without a null check.
 */
package com.zenrino.lobby.sngjp.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.BaseSngJpLobbySettings;
import com.zenrino.context.settings.vo.user.PortSpinsLobbySettings;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.sngjp.model.PGPokerSngJpLobbyImpl;
import com.zenrino.lobby.sngjp.ui.container.ILobbySngJpViewContainer;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.session.TournamentRegistrationHelper;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

/**
 * Acts as the lobby data listener, the view container's click listener and the registration
 * helper's result listener, so the updater, the view and the helper all call back into this one
 * object.
 */
public class LobbySngJpViewState extends BaseLobbyViewState<PGSngJpLobbyEntry> implements PGPokerSngJpLobbyImpl.Listener, ILobbySngJpViewContainer.Listener<PGSngJpLobbyEntry>, TournamentRegistrationHelper.Listener {

    /**
     * Optional outside handler. When it is set, play clicks go to it instead of starting
     * registration here, and the more-info click goes to it instead of the delegate. Info and
     * close clicks are forwarded to it, and the local info panel is still toggled.
     */
    public interface ListenerSngJp extends BaseLobbyViewState.LobbyItemClickListener<PGSngJpLobbyEntry> {

        void onInfoButtonClick();
        void onMoreInfoButtonClick();
        void onInfoCloseButtonClick();

        void onPlayNowButtonClick(PGSngJpLobbyEntry selectedEntry);
        void onPlayUltraButtonClick(PGSngJpLobbyEntry selectedEntry);
    }

    protected ILobbySngJpViewContainer<PGSngJpLobbyEntry> lobbyView;

    private PGPokerSngJpLobbyImpl lobbyUpdater;
    private TournamentRegistrationHelper registrationHelper;

    private PGSngJpLobbyEntry lastSelectedEntry;

    /**
     * Combines two amounts into one long key: buy-in plus fee, plus win-up-to times 1,000,000. For
     * example, buy-in 100, fee 10 and win-up-to 5000 give 110 + 5,000,000,000 = 5,000,000,110.
     * Keys stay distinct while buy-in plus fee is below one million.
     */
    private final int winUpToAmountMultiplier = 1000 * 1000;

    /**
     * These two flags cache visibility so attachToView can apply the current state to a newly
     * attached view.
     */
    private boolean viewSngJpContainerVisible = false;
    private boolean viewSngJpInfoContainerVisible = false;

    private ListenerSngJp listenerSngJp;
    /**
     * Starts as true and is replaced by the saved setting on each list update, or by the view
     * through isGridViewSelected.
     */
    private boolean mIsGridView;
    /**
     * Stays null until a saved PortSpinsLobbySettings supplies a filter in
     * restoreLastSelectedEntry.
     */
    private PortBaseFilter mSelectedFilter;

    public LobbySngJpViewState(PokerActivityState activityState, PokerGameMoneyType moneyType) {
        super(activityState,  moneyType, null ,RR_basepokerapp.string.lobby_sng_jp_jackpots_not_found);
        mIsGridView = true;
    }

    @SuppressWarnings("unused")
    public void setListenerSngJp(ListenerSngJp listenerSngJp) { this.listenerSngJp = listenerSngJp; }

    @Override
    public void attachToView(IBaseLobbyViewContainer<PGSngJpLobbyEntry> lobbyView) {
        super.attachToView(lobbyView);
        // The view passed in must also implement ILobbySngJpViewContainer, or this cast throws
        // ClassCastException.
        this.lobbyView = (ILobbySngJpViewContainer) lobbyView;
        this.lobbyView.setSelectBuyInLabelText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_select_buyin));
        this.lobbyView.setWinUpToLabelText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_win_up_to));
        // The play button label depends on whether spins ultra is enabled in the app config.
        if (activityState.appContext().appConfig().isSpinsUltraEnabled()){
            this.lobbyView.setPlayNowButtonText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_spins));
        } else {
            this.lobbyView.setPlayNowButtonText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_now));
        }
        this.lobbyView.setPlayUltraButtonText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_ultra));



        // Package and promotion labels start empty and are filled only by setDataFromSelectedEntry
        // once an entry is selected.
        this.lobbyView.setPackageText(null);
        this.lobbyView.setPromotionTitle(null);
        this.lobbyView.setPromotionSubTitle(null);

        // Tablets show up to three rows and phones two.
        boolean tablet = NativeUtilityFactory.instance().isTablet();
        if (tablet) {
            this.lobbyView.setMaxVisibleRows(3);
        } else {
            this.lobbyView.setMaxVisibleRows(2);
        }

        // Reapplies the cached flag so a reattached view matches the state from before.
        this.lobbyView.setSngJpContainerVisible(this.viewSngJpContainerVisible);

        this.lobbyView.setSngJpInfoTitles(
                ResourcesManager.getString(RR_basepokerapp.string.common_more_info_button_text),
                ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_seats),
                ResourcesManager.getString(RR_basepokerapp.string.common_gameplay_speed),
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in),
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool),
                ResourcesManager.getString(RR_basepokerapp.string.sng_jp_table_bounty)
        );

        if (tablet)
            this.lobbyView.setSngJpInfoLeftMargin();

        // Only restores the info panel's visibility; its contents are filled later by
        // updateSngJpInfo.
        this.showSngJpInfoContainer(this.viewSngJpInfoContainerVisible);
    }

    /**
     * Stores the flag before touching the view, so a call made before attachToView is applied when
     * the view attaches.
     */
    protected void viewSetSngJpInfoContainerVisible(boolean visible) {
        this.viewSngJpContainerVisible = visible;
        if (this.lobbyView != null) {
            this.lobbyView.setSngJpContainerVisible(visible);
        }
    }

    private void setDataFromSelectedEntry(PGSngJpLobbyEntry selectedEntry) {

        // An entry missing from the filtered list falls back to position 0 instead of passing -1
        // to the view.
        int index = filteredLobbyEntries.indexOf( selectedEntry );
        if ( index < 0 ) {
            index = 0;
        }

        lobbyView.setSelectedListPosition(index);

        String winUpToString = null;

        // The formatter is chosen by currency code and by whether the entry is play money, so
        // amounts render in that entry's money style.
        boolean isPlayMoney =  selectedEntry.getMoneyType() == PokerGameMoneyType.PLAY;
        NumberFormatter formatter = numberFormatterMap.formatterForEntry( selectedEntry.getGameCurrencyCode(), isPlayMoney );
        winUpToString = formatter.format(selectedEntry.getWinUpToAmount());

        this.lobbyView.setTourneyName(selectedEntry.getName());
        this.lobbyView.setWinUpToValueText(winUpToString);
        this.lobbyView.setSngJpFlagWithSubLiquidityType(selectedEntry.getSubLiquidityType());


        String pkgString = null;
        String ttlString = null;
        String subTtlString = null;

        // Only ticket and package payouts set the package and promotion texts. Any other payout
        // type leaves all three null, which clears labels left from a previous selection.
        if (selectedEntry.getPayOutType() == MtctPayOutType.TICKET) {
            pkgString = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_payout_ticket);
            ttlString = selectedEntry.getPromotionTitle();
            subTtlString = selectedEntry.getPromotionSubTitle();

        } else if (selectedEntry.getPayOutType() == MtctPayOutType.PACKAGE) {
            pkgString = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_payout_package);
            ttlString = selectedEntry.getPromotionTitle();
            subTtlString = selectedEntry.getPromotionSubTitle();
        }

        lobbyView.setPackageText(pkgString);
        lobbyView.setPromotionTitle(ttlString);
        lobbyView.setPromotionSubTitle(subTtlString);

        // Refreshes the info panel as well, but only if it is currently visible.
        updateSngJpInfo();
    }



    /**
     * Needs a non-empty list, because the last fallback reads index 0. A current selection still
     * in the list is kept. Otherwise a key is built and the first entry with the same key is
     * chosen.
     */
    private void restoreLastSelectedEntry(List<PGSngJpLobbyEntry> filteredLobbyEntries) {
        if (lastSelectedEntry == null || !filteredLobbyEntries.contains( lastSelectedEntry ) ) {

            // -1 means no key. Keys built from non-negative amounts are zero or more, so the
            // search below is skipped.
            long lastSelectedKey = -1;

            // With no selection yet, as on the first update, the key comes from the settings saved
            // for this money type.
            if( lastSelectedEntry == null ) {

                BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
                BaseSngJpLobbySettings savedSettings;
                if ( moneyType == PokerGameMoneyType.REAL ) {
                    savedSettings = userSettings.rmLobbies().getSngJpSettings();
                } else {
                    savedSettings = userSettings.pmLobbies().getSngJpSettings();
                }

                if ( savedSettings != null ) {
                    lastSelectedKey = savedSettings.getLastSelectedBuyIn();
                }
            } else {
                // The selection is not in the new list, so its key is rebuilt to find an entry
                // with the same buy-in, fee and win-up-to in the fresh data.
                lastSelectedKey = (long)(lastSelectedEntry.getBuyIn() + lastSelectedEntry.getTourneyFee()) + lastSelectedEntry.getWinUpToAmount() * (long)winUpToAmountMultiplier;
            }

            if ( lastSelectedKey >= 0 ) {
                // The first matching entry wins, and the loop stops there.
                for ( PGSngJpLobbyEntry entry : filteredLobbyEntries ) {
                    long curEntryKey = (long)(entry.getBuyIn() + entry.getTourneyFee()) + entry.getWinUpToAmount() * (long)winUpToAmountMultiplier;
                    if ( curEntryKey == lastSelectedKey ) {
                        lastSelectedEntry = entry;
                        break;
                    }
                }
            }
        }

        // The grid flag and filter are reloaded from settings on every list update, replacing the
        // in-memory values.
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();

        if (userSettings != null) {
            PortSpinsLobbySettings portSpinsLobbySettings;
            if (moneyType == PokerGameMoneyType.REAL) {
                portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
            } else {
                portSpinsLobbySettings =  userSettings.pmLobbies().getPortSpinsLobbySettings();
            }

            if (portSpinsLobbySettings != null) {
                mIsGridView = portSpinsLobbySettings.getIsGridSelected();
                mSelectedFilter = portSpinsLobbySettings.getSavedSpinsFilter();
            }
        }

        // The view receives the grid flag and filter on every update, even when neither was saved.
        lobbyView.gridViewSelected(mIsGridView, mSelectedFilter);

        // If nothing matched, the first entry in the filtered order is selected.
        if (lastSelectedEntry == null || !filteredLobbyEntries.contains( lastSelectedEntry )) {
            lastSelectedEntry = filteredLobbyEntries.get(0);
        }
    }

    /**
     * Requires a non-null lastSelectedEntry. It replaces the stored settings object with one
     * holding the combined key, then calls save so the choice lasts beyond the session.
     */
    private void saveLastSelectedEntry() {
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        BaseSngJpLobbySettings savedSettings = new BaseSngJpLobbySettings((long)(lastSelectedEntry.getBuyIn() + lastSelectedEntry.getTourneyFee()) + lastSelectedEntry.getWinUpToAmount() * (long)winUpToAmountMultiplier);

        if ( moneyType == PokerGameMoneyType.REAL ) {
            userSettings.rmLobbies().setSngJpSettings(savedSettings);
        } else {
            userSettings.pmLobbies().setSngJpSettings(savedSettings);
        }

        userSettings.save();
    }

    @Override
    public void onResume() {
        subscribeForLobbyUpdate();
    }

    @Override
    public void onPause() {
        unSubscribeFromLobbyUpdate();
    }

    /**
     * Unsubscribing first means repeated onResume calls leave only one updater registered. A new
     * updater is created each time.
     */
    private void subscribeForLobbyUpdate() {
        unSubscribeFromLobbyUpdate();

        lobbyUpdater = new PGPokerSngJpLobbyImpl( this.activityState.appContext(), moneyType );
        activityState.appContext().sessionState().backend().registerMessageHandler( lobbyUpdater );
        lobbyUpdater.startUpdate( this );
    }

    /**
     * The updater is stopped before it is unregistered. Clearing the field marks the state as not
     * subscribed, so a second call does nothing.
     */
    private void unSubscribeFromLobbyUpdate() {

        if ( lobbyUpdater != null ) {
            lobbyUpdater.stopUpdate();
            activityState.appContext().sessionState().backend().unregisterMessageHandler( lobbyUpdater );
            lobbyUpdater = null;
        }
    }

    @Override
    protected Comparator<PGSngJpLobbyEntry> getDiscardSortingComparator() {
        return null;
    }

    @Override
    protected Predicate<PGSngJpLobbyEntry> getDiscardPredicate() {
        return null;
    }

    @Override
    protected Comparator<PGSngJpLobbyEntry> getFilterLessSortingComparator() {
        // Sorts ascending by buy-in plus fee, and breaks ties by win-up-to. For example, 110
        // against 55 gives a difference of 55, and Long.signum turns that into 1. Comparing in
        // long keeps the difference from being cut to int.
        return new Comparator<PGSngJpLobbyEntry>() {
            @Override
            public int compare(PGSngJpLobbyEntry lhs, PGSngJpLobbyEntry rhs) {
                long cmpLsh = lhs.getBuyIn() + lhs.getTourneyFee();
                long cmpRsh = rhs.getBuyIn() + rhs.getTourneyFee();
                long cmpResult = cmpLsh - cmpRsh;
                if ( cmpResult == 0 ) {
                    cmpResult = (long)lhs.getWinUpToAmount() - (long)rhs.getWinUpToAmount();
                }
                return Long.signum(cmpResult);
            }
        };
    }

    @Override
    protected String filterResultCountString() {
        return null;
    }

    @Override
    protected Predicate<PGSngJpLobbyEntry> getFilterLessPredicate() {
        // Accepts every entry, so the filter-less list holds all entries.
        return new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry input) {
                return true;
            }
        };
    }


    @Override
    protected void updateEntryList(Predicate<PGSngJpLobbyEntry> predicate, Comparator<PGSngJpLobbyEntry> cmp) {
        // The base class refreshes filteredLobbyEntries first. The code below depends on that list
        // being current.
        super.updateEntryList(predicate, cmp);

        // The jackpot container is shown only when there is at least one entry.
        this.viewSetSngJpInfoContainerVisible( this.filteredLobbyEntries.size() > 0 );

        // An empty list skips the restore, so the index-0 fallback there is never reached.
        if ( this.filteredLobbyEntries.size() > 0 ) {
            restoreLastSelectedEntry( filteredLobbyEntries );
            setDataFromSelectedEntry(this.lastSelectedEntry);
        }

    }

    /**
     * With 7 to 8 entries there are 4 per row, and with 9 to 10 entries there are 5. Any other
     * count, including 6 or fewer and 11 or more, gives 6. For example, 8 entries make two rows of
     * 4.
     */
    @Override
    protected int getMaxItemsInRow(List<?> filteredEntries) {
        int result = 6;
        int cnt = filteredEntries.size();

        if ( cnt > 6 && cnt < 9 ) {
            result = 4;
        } else if ( cnt > 8 && cnt < 11 ) {
            result = 5;
        }

        return result;
    }

    /**
     * This state keeps the top panel as it is, so both hide requests are ignored.
     */
    @Override
    public void hideTopPanelView(boolean hide) {
        // do nothing
    }

    @Override
    public void hideTopPanelViewTwo(boolean hide) {
        // do nothing
    }

    /**
     * The new list goes to the base class's shared lobby update handling.
     */
    @Override
    public void sngJpLobbyWasUpdated(List<PGSngJpLobbyEntry> entries) {
        handleLobbyDataUpdate( entries );

    }

    /**
     * Both buttons share one handler. The ultra flag passed by the view, not which method was
     * called, decides the route taken.
     */
    @Override
    public void onPlayNowButtonClick(boolean ultra) {
        onPlaySpinsOrUltraButtonClick(ultra, listenerSngJp);
    }

    @Override
    public void onPlayUltraButtonClick(boolean ultra) {
        onPlaySpinsOrUltraButtonClick(ultra, listenerSngJp);
    }

    /**
     * Requires lastSelectedEntry to be non-null. The entry's ultra flag is set before it is handed
     * on, so the receiver can tell which mode was chosen. While registrationHelper is non-null, a
     * registration is already running and local clicks are ignored.
     */
    private void onPlaySpinsOrUltraButtonClick(Boolean isUltra, ListenerSngJp listenerSngJp) {
        Tracker.trackSngJpPlayNowClicked( this.lastSelectedEntry );
        this.showSngJpInfoContainer(false);
        lastSelectedEntry.setUltraClicked(isUltra);
        if (listenerSngJp != null) {
            if (isUltra) {
                listenerSngJp.onPlayUltraButtonClick(lastSelectedEntry);
            } else {
                listenerSngJp.onPlayNowButtonClick(lastSelectedEntry);
            }
        } else if (registrationHelper == null) {
            SessionState sessionState = activityState.appContext().sessionState();
            boolean isPortraitEnabled = activityState.appContext().appConfig().isPortraitEnabled();
            GamesManager gmanager = sessionState.gameManager();
            NativeUtilityFactory.instance().isTablet();
            // With portrait enabled and a landscape table already open, an active-table message is
            // shown instead of registering.
            if (gmanager.isLandscapeTableOpened() && isPortraitEnabled) {
                BasicMessagePopupPresenter presenter =  BasicMessagePopupPresenter.okDialog(
                        ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table),
                        ResourcesManager.getString(RR_basepokerapp.string.ptm_spins_error_msg));
                activityState.showDialog(presenter);
            } else if (gmanager.canAddGameTable()) {
                // The helper reports its result through onRegistrationHelperFinished, which clears
                // the field again.
                this.registrationHelper = TournamentRegistrationHelper.forSngJp(activityState.appContext(), activityState, this.lastSelectedEntry ,this );
                this.registrationHelper.start();
            } else {
                BasicMessagePopupPresenter presenter = BasicMessagePopupPresenter.okDialog(
                        ResourcesManager.getString(RR_basepokerapp.string.common_error),
                        ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic));
                activityState.showDialog(presenter);
            }
        }
    }

    @Override
    public void onRegistrationHelperFinished(TournamentRegistrationHelper registrationHelper,
                                             TournamentRegistrationHelper.Result registrationResult,
                                             int tournamentId,
                                             int entryId) {
        // Clearing the helper first allows a new play click whatever the result was.
        this.registrationHelper = null;
        if( registrationResult == TournamentRegistrationHelper.Result.SUCCESS ) {
            Tracker.trackSngJpRegistered(this.lastSelectedEntry);
            // The table is opened by a game id built from the tournament id, not by the lobby
            // entry.
            String gameIdStr = GamesManager.buildUniqueSngJPGameId( tournamentId );

            TableActivityState.OpeningData tournamentTableOpeningData = new TableActivityState.OpeningData(gameIdStr);

            boolean isPortraitEnabled = this.activityState.appContext().appConfig().isPortraitEnabled();
            NativeUtilityFactory.instance().isTablet();
            // Portrait-enabled apps open the portrait table state. The factory then resolves which
            // class to start.
            Class targetState =  isPortraitEnabled ? PortTableActivityState.class :  TableActivityState.class;
            targetState = BaseActivityStateFactory.stateForBaseClass(targetState);

            this.activityState.startActivityState(targetState, tournamentTableOpeningData);

        } else if( registrationResult == TournamentRegistrationHelper.Result.CANCELED_SHOW_CASHIER ) {
            activityState.appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate()
                    .openCashier(activityState);
        }
    }


    /**
     * Shows the panel before filling it, because updateSngJpInfo writes data only while the
     * visible flag is true.
     */
    @Override
    public void onInfoButtonClick() {
        Tracker.trackAccessSngJpInfoPage();
        if ( listenerSngJp != null ) {
            listenerSngJp.onInfoButtonClick();
        }
        this.showSngJpInfoContainer( true );
        updateSngJpInfo();
    }


    /**
     * An outside listener takes the place of the default delegate, which opens the entry's
     * more-info URL. The info panel is hidden in both cases.
     */
    @Override
    public void onMoreInfoButtonClick() {
        if ( listenerSngJp != null ) {
            listenerSngJp.onMoreInfoButtonClick();
        } else {
            activityState.appContext().factoryClub().primitiveFactory().getSngJpLobbyDelegate()
                    .handleSngJpMoreInfoButtonPressed(activityState, this.lastSelectedEntry.getMoreInfoUrl());
        }

        this.showSngJpInfoContainer(false);
    }

    @Override
    public void onInfoCloseButtonClick() {
        if ( listenerSngJp != null ) {
            listenerSngJp.onInfoCloseButtonClick();
        }
        this.showSngJpInfoContainer( false );
    }

    /**
     * Selection driven by the view: same as onLobbyItemClick, but without tracking.
     */
    @Override
    public void setLastEntry(PGSngJpLobbyEntry selectedEntry) {
        this.lastSelectedEntry = selectedEntry;
        setDataFromSelectedEntry(this.lastSelectedEntry);
        saveLastSelectedEntry();
    }

    /**
     * The view's list replaces filteredLobbyEntries directly. The filter is stored in the
     * per-money-type settings, which are created if missing. mSelectedFilter itself is only
     * reloaded on the next list update.
     */
    @Override
    public void setFilteredSpinsTableList(List<PGSngJpLobbyEntry> lobbyEntries, PortBaseFilter tableFilter) {
        this.filteredLobbyEntries = lobbyEntries;
        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();

        PortSpinsLobbySettings portSpinsLobbySettings;
        if (moneyType == PokerGameMoneyType.REAL) {
            portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
        } else {
            portSpinsLobbySettings =  userSettings.pmLobbies().getPortSpinsLobbySettings();
        }

        if (portSpinsLobbySettings == null) {
            portSpinsLobbySettings = new PortSpinsLobbySettings();
            portSpinsLobbySettings.setSpinsFilter(tableFilter);
        } else if (portSpinsLobbySettings != null) {
            portSpinsLobbySettings.setSpinsFilter(tableFilter);
        }


        if ( moneyType == PokerGameMoneyType.REAL ) {
            userSettings.rmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
        } else {
            userSettings.pmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
        }
        userSettings.save();

    }

    /**
     * Same pattern as the filter: the in-memory flag is updated, the settings are created if
     * missing, and they are saved at once.
     */
    @Override
    public void isGridViewSelected(boolean isGridViewSelected) {

        mIsGridView = isGridViewSelected;

        BaseUserSettings userSettings = activityState.appContext().sessionState().userSettings();
        PortSpinsLobbySettings portSpinsLobbySettings;

        if (moneyType == PokerGameMoneyType.REAL) {
            portSpinsLobbySettings = userSettings.rmLobbies().getPortSpinsLobbySettings();
        } else {
            portSpinsLobbySettings =  userSettings.pmLobbies().getPortSpinsLobbySettings();
        }

        if (portSpinsLobbySettings == null) {
            portSpinsLobbySettings = new PortSpinsLobbySettings();
            portSpinsLobbySettings.setIsGridView(mIsGridView);
        } else if (portSpinsLobbySettings != null) {
            portSpinsLobbySettings.setIsGridView(mIsGridView);
        }


        if ( moneyType == PokerGameMoneyType.REAL ) {
            userSettings.rmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
        } else {
            userSettings.pmLobbies().setPortSpinsLobbySettings(portSpinsLobbySettings);
        }
        userSettings.save();
    }

    /**
     * Requires an attached lobbyView. The flag is stored as well so attachToView and
     * updateSngJpInfo can use it.
     */
    private void showSngJpInfoContainer(boolean visible) {
        this.viewSngJpInfoContainerVisible = visible;

        this.lobbyView.setSngJpInfoContainerVisible(visible);
    }

    private void updateSngJpInfo() {
        // Does nothing while the panel is hidden or nothing is selected, so it is cheap to call
        // after every selection change.
        if ( this.viewSngJpInfoContainerVisible && this.lastSelectedEntry != null ) {

            boolean isPlayMoney = lastSelectedEntry.getMoneyType() == PokerGameMoneyType.PLAY;
            NumberFormatter formatter = numberFormatterMap.formatterForEntry( lastSelectedEntry.getGameCurrencyCode(), isPlayMoney );


            String winUpToAmountString = formatter.format(lastSelectedEntry.getWinUpToAmount());
            String winUpToAmountTitle = String.format(
                    ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_summary), winUpToAmountString);

            String yesText = ResourcesManager.getString(RR_basepokerapp.string.common_yes);
            String noText = ResourcesManager.getString(RR_basepokerapp.string.common_no);
            // Bounty shows yes only for the BOUNTY_MTCT tournament type.
            String bountyValue = lastSelectedEntry.getTournyType() == MtctType.BOUNTY_MTCT ? yesText : noText;

            String seatsValue = String.format(ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_seat), lastSelectedEntry.getMaxSeats());
            // The buy-in shown is buy-in plus fee, matching the sort order and the selection key.
            String buyInValue = formatter.format(this.lastSelectedEntry.getBuyIn() + lastSelectedEntry.getTourneyFee());
            String speedValue = PGPokerData.valueToString(lastSelectedEntry.getSpeedType());
            String prizePool = formatter.format(lastSelectedEntry.getPrizePoolValue());

            lobbyView.showSngJpInfoWithData(lastSelectedEntry.getName(), winUpToAmountTitle, bountyValue, seatsValue, speedValue, buyInValue, prizePool);

            // Re-marks the panel as visible after the data has been written.
            this.showSngJpInfoContainer( true );
        }
    }

    @Override
    public String activityTitle() {

        BaseApplicationController appController = BaseApplicationController.instance();
        // Reads the config from the application controller singleton, not from activityState.
        boolean showUltra = appController.appContext().appConfig().isSpinsUltraEnabled();

        if (showUltra) {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot_title);
        } else {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot);
        }

    }

    /**
     * List tap: updates the view and saved settings, then records the position for tracking.
     */
    @Override
    public void onLobbyItemClick(int position, PGSngJpLobbyEntry selectedEntry) {
        lastSelectedEntry = selectedEntry;
        setDataFromSelectedEntry(lastSelectedEntry);
        saveLastSelectedEntry();
        Tracker.trackSelectSpins(lastSelectedEntry, position);
    }

    /**
     * Handled by onLobbyItemClick instead, so the base class hook does nothing here.
     */
    @Override
    protected void internalHandleLobbyItemClick(int itemId, PGSngJpLobbyEntry entry) {

    }

    /**
     * Removing the overlay means hiding the info panel.
     */
    @Override
    public void removeOverlayView() {
        this.showSngJpInfoContainer( false );
    }

    @Override
    public void lobbyDisconnected() {
        super.lobbyDisconnected();
        // After the base disconnect handling, an open info panel is closed, since its data may no
        // longer be current.
        if (viewSngJpInfoContainerVisible) {
            this.showSngJpInfoContainer( false );
        }
    }
}
