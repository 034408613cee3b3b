/*
 * Portrait variant of the pool lobby state with no filter state of its own: every entry passes the
 * filter predicate, and pools are ordered by max buy-in, then big blind. The attached view reports
 * grid or list mode and the filter it applied, and each is merged into the per-money-type
 * PortFFLobbySettings and saved. Whenever a non-empty entry list is built, the saved mode and
 * filter are pushed back to the view, and top-panel hiding is forwarded to the owning
 * LobbyPoolActivityState.
 */
package com.zenrino.lobby.ff.ui.state;

import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.user.PortFFLobbySettings;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.PokerActivityState;
import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

public class LobbyPortPoolViewState extends LobbyPoolViewState  implements ILobbyPortPoolViewContainer.Listener<PGPoolLobbyEntry> {
    /**
     * Set in attachToView and used by restoreFilterSetting, so a view must be attached before a
     * non-empty entry list is built.
     */
    protected ILobbyPortPoolViewContainer<PGPoolLobbyEntry> lobbyView;

    /**
     * Grid mode until saved settings say otherwise; the filter stays null until restored.
     */
    private boolean mIsGridView = true;
    /**
     * Null when the activity state is not a LobbyPoolActivityState, which makes
     * hideTopPanelViewTwo do nothing.
     */
    LobbyPoolActivityState lobbyPoolActivityState;
    private PortBaseFilter mSelectedFilter;

    public LobbyPortPoolViewState(PokerActivityState pokerActivityState, PokerGameMoneyType moneyType, PGPoolLobbyEntry emptyLobbyEntry){
        // Null filter settings and isPort true make the parent skip building its filter state.
        super(pokerActivityState, moneyType,null , emptyLobbyEntry , true);
        if(pokerActivityState instanceof  LobbyPoolActivityState){
            this.lobbyPoolActivityState = (LobbyPoolActivityState) pokerActivityState;
        }

    }
    public static LobbyPortPoolViewState createViewState(PokerActivityState pokerActivityState, PokerGameMoneyType moneyType, PGPoolLobbyEntry emptyLobbyEntry){
        return new LobbyPortPoolViewState(pokerActivityState, moneyType,emptyLobbyEntry);
    }

    @Override
    public void attachToView(IBaseLobbyViewContainer<PGPoolLobbyEntry> view) {
        super.attachToView(view);
        // The cast requires the attached view to implement ILobbyPortPoolViewContainer.
        lobbyView = (ILobbyPortPoolViewContainer<PGPoolLobbyEntry>) view;
    }

    @Override
    protected Predicate<PGPoolLobbyEntry> getFilterLessPredicate() {
        return new Predicate<PGPoolLobbyEntry>() {
            @Override
            public boolean apply(PGPoolLobbyEntry item) {
                // Every entry passes; a narrowed list comes back from the view through
                // setFilteredFFTableList.
                return true;
            }
        };
    }

    @Override
    protected Comparator<PGPoolLobbyEntry> getDiscardSortingComparator() {
        return new Comparator<PGPoolLobbyEntry>() {
            @Override
            public int compare(PGPoolLobbyEntry object1, PGPoolLobbyEntry object2) {
                // Ascending max buy-in, with ties broken by ascending big blind: buy-ins 100 and
                // 200 give -100, while equal buy-ins with big blinds 4 and 2 give 2, so the big
                // blind 2 pool comes first.
                int maxBuyInSorting = object1.getMaxBuyInAmount() - object2.getMaxBuyInAmount();
                 return maxBuyInSorting == 0 ? (int) (object1.getBigBlind() - object2.getBigBlind()) : maxBuyInSorting;
            }
        };
    }

    @Override
    protected void updateEntryList(Predicate<PGPoolLobbyEntry> filterPredicate, Comparator<PGPoolLobbyEntry> comparatorPredicate) {
        super.updateEntryList(filterPredicate, comparatorPredicate);
        // loading pool saved filters list  to respective list view
          if (filteredLobbyEntries.size() > 0){
        restoreFilterSetting();
    }
    }

    private void restoreFilterSetting(){
        //getting saved selected filter list from settings
        BaseUserSettings userSettingsState =  activityState.appContext().sessionState().userSettings();
        PortFFLobbySettings savedPortFFLobbySettings = null;

        if(moneyType == PokerGameMoneyType.REAL){
            savedPortFFLobbySettings = userSettingsState.rmLobbies().getPortFFLobbySettings();
        }else{
            savedPortFFLobbySettings = userSettingsState.pmLobbies().getPortFFLobbySettings();
        }

        // With nothing saved, the current fields are sent as they are, which before any change
        // means grid mode and a null filter.
        if(savedPortFFLobbySettings != null){
            mIsGridView = savedPortFFLobbySettings.getIsGridSelected();
            mSelectedFilter = savedPortFFLobbySettings.getSavedFilter();
        }
        lobbyView.gridViewSelected(mIsGridView, mSelectedFilter);
    }


    @Override
    public void isGridViewSelected(boolean setGridList) {
        mIsGridView = setGridList;
        BaseUserSettings userSettingsState =  activityState.appContext().sessionState().userSettings();
        PortFFLobbySettings savedPortFFLobbySettings = null;
        if(moneyType == PokerGameMoneyType.REAL){
            savedPortFFLobbySettings = userSettingsState.rmLobbies().getPortFFLobbySettings();
        }else{
            savedPortFFLobbySettings = userSettingsState.pmLobbies().getPortFFLobbySettings();
        }

        // Read-modify-write: only the grid flag changes, so a saved filter survives, and a missing
        // settings object is created first.
        if(savedPortFFLobbySettings == null){
            savedPortFFLobbySettings = new PortFFLobbySettings();
        }
        savedPortFFLobbySettings.setIsGridView(mIsGridView);

        if(moneyType == PokerGameMoneyType.REAL){
            userSettingsState.rmLobbies().setPortFFLobbySettings(savedPortFFLobbySettings);
        }else{
            userSettingsState.pmLobbies().setPortFFLobbySettings(savedPortFFLobbySettings);
        }
        userSettingsState.save();
    }

    @Override
    public void setFilteredFFTableList(List<PGPoolLobbyEntry> filteredTableList, PortBaseFilter selectedFilterList) {
        // The view's list replaces filteredLobbyEntries, and the filter is stored beside the
        // existing grid flag in the same way as in isGridViewSelected.
        filteredLobbyEntries = filteredTableList;
        BaseUserSettings userSettingsState =  activityState.appContext().sessionState().userSettings();
        PortFFLobbySettings savedPortFFLobbySettings = null;

        if(moneyType == PokerGameMoneyType.REAL){
            savedPortFFLobbySettings = userSettingsState.rmLobbies().getPortFFLobbySettings();
        }else{
            savedPortFFLobbySettings = userSettingsState.pmLobbies().getPortFFLobbySettings();
        }
        if(savedPortFFLobbySettings == null){
            savedPortFFLobbySettings = new PortFFLobbySettings();
        }
        savedPortFFLobbySettings.setSavedFilter(selectedFilterList);

        if(moneyType == PokerGameMoneyType.REAL){
            userSettingsState.rmLobbies().setPortFFLobbySettings(savedPortFFLobbySettings);
        }else{
            userSettingsState.pmLobbies().setPortFFLobbySettings(savedPortFFLobbySettings);
        }
        userSettingsState.save();
    }


    @Override
    public void onMoreInfoClick() {
        // Handled by the pool lobby delegate with this activity state and a null second argument.
        activityState.appContext().factoryClub().primitiveFactory().getPoolLobbyDelegate().handlePoolMoreInfoButtonPressed(this.activityState, null);
    }

    @Override
    public void hideTopPanelViewTwo(boolean isVisible) {
        if(lobbyPoolActivityState != null){
          lobbyPoolActivityState.hideTopPanelView(isVisible);
        }
    }
}
