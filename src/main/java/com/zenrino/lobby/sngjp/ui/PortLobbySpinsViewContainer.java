/*
 * Runs the Spins lobby panel. It lists entries through a PortSpinsLobbyAdapter, filters them by
 * game type and buy-in, and launches the selected entry through the listener with an ultra flag.
 * updateTableList stores the raw list and rebuilds the buy-in options. Each onClick updates
 * portBaseFilter's game-type set and then calls onFilterList, which runs filterTableData and
 * passes the result to the listener and to prepareUiAfterFilter. The play buttons send
 * selectedPosition and selectedSngJpEntry, which are set separately by onItemClicked and
 * onItemSelected, so an entry must be selected before either button is pressed.
 */
package com.zenrino.lobby.sngjp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.BuyInData;
import com.zenrino.lobby.common.PortLobbyBaseViewContainer;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.sngjp.PortSpinsLobbyAdapter;
import com.zenrino.lobby.sngjp.ui.state.ILobbyPortSpinsViewContainer;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@ActivityIdTag("LobbySngJpActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class PortLobbySpinsViewContainer extends PortLobbyBaseViewContainer<PGSngJpLobbyEntry> implements PortLobbyCommonAdapter.LobbyAdapterListener<PGSngJpLobbyEntry>, ILobbyPortSpinsViewContainer<PGSngJpLobbyEntry> {

    /**
     * Sentinel stored in selectedbuyInList meaning any buy-in; it is also the label of the first
     * buy-in filter option built by prepareFilterAdapterData.
     */
    public static String DEFAULT_ALL = "0";

    protected Button playNowBtn;
    protected Button playUltraBtn;

    /**
     * Set only by onItemClicked, not by onItemSelected, and sent to the listener together with the
     * selected entry.
     */
    private int selectedPosition;
    private List<PGSngJpLobbyEntry> filteredTableList;
    /**
     * Latest list passed to updateTableList; it stays null until that first call, and onFilterList
     * does nothing while it is null.
     */
    private List<PGSngJpLobbyEntry> unfilteredlist;
    /**
     * Stored by onItemSelected; both play handlers dereference it, so they need a prior selection.
     */
    private PGSngJpLobbyEntry selectedSngJpEntry;
  
    private AppContext mContext;

    public PortLobbySpinsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mContext must be set here before onItemSelected runs, because that method reads the app
        // config from it.
        this.mContext = BaseApplicationController.instance().appContext();

        // Short deck is hidden in this lobby, and onClick has no short deck branch.
        filter_shortdeck.setVisibility(GONE);

        playNowBtn = (Button) findViewById(R.id.ptm_common_lobby_play_now_btn);
        playNowBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_spins));
        playNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play-spins button always reports ultra as false, and the ultra button always
                // reports true.
                onPlayNowClick(false);
            }
        });

        playUltraBtn = (Button) findViewById(R.id.ptm_common_lobby_play_ultra_btn);
        playUltraBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_ultra));
        // The same config check gates the button enabling in onItemSelected, so with ultra
        // disabled only play-now is ever shown.
        if (mContext.appConfig() != null && mContext.appConfig().isSpinsUltraEnabled()) {
            playUltraBtn.setVisibility(VISIBLE);
        } else {
            playUltraBtn.setVisibility(GONE);
        }
        playUltraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayUltraClick(true);
            }
        });
    }

    @Override
    protected void setFilterBarUi(PortBaseFilter portBaseFilter) {
        super.setFilterBarUi(portBaseFilter);
        // Maps each selected game type onto a toggle: easy, double and Texas hold'em share the
        // hold'em toggle, and both Omaha variants share the Omaha toggle. It only checks toggles
        // and never unchecks one.
        for (PokerGameType pgt : portBaseFilter.selectedPokerGameType) {
            switch (pgt) {
                case EASY_HOLDEM:
                case DOUBLE_HOLDEM:
                case TEXAS_HOLDEM:
                    filter_holdem.setChecked(true);
                    break;
                case OMAHA_HI_LOW:
                case OMAHA_HI:
                    filter_omaha.setChecked(true);
                    break;
                case SHORT_DECK:
                    filter_shortdeck.setChecked(true);
                    break;
                case ALL:
                    filter_all.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initFilterSettings() {
    }


    @Override
    protected int getBackgroundResourceId() {
        return R.drawable.spins_bg;
    }

    @Override
    protected PortLobbyCommonAdapter<PGSngJpLobbyEntry> getRecyclerViewAdapter() {
        PortSpinsLobbyAdapter adapter = new PortSpinsLobbyAdapter(getContext(), this);
        return adapter;
    }

    @Override
    protected boolean isSortOptionEnabled() {
        // Sorting is switched off for Spins, which is why sortLobbyItems is empty.
        return false;
    }

    @Override
    protected void sortLobbyItems(boolean ascending) {

    }

    @Override
    protected void onPlayNowClick(Boolean isUltraClicked) {
        // The ultra flag is written onto the shared entry object itself before the listener
        // receives the stored position and entry.
        selectedSngJpEntry.setUltraClicked(isUltraClicked);
        listener.onLobbyItemClick(selectedPosition, selectedSngJpEntry);
    }

    @Override
    protected void onPlayUltraClick(Boolean isUltraClicked) {
        selectedSngJpEntry.setUltraClicked(isUltraClicked);
        listener.onLobbyItemClick(selectedPosition, selectedSngJpEntry);
    }

    @Override
    public void onItemSelected(PGSngJpLobbyEntry entry, int position) {

        selectedSngJpEntry = entry;

        // With ultra enabled, SPINS_BOTH enables both buttons, SPINS_ULTRA enables only ultra, and
        // any other card type enables only play-now. With ultra disabled, the button states are
        // left untouched.
        if (mContext.appConfig() != null && mContext.appConfig().isSpinsUltraEnabled()) {
            if (selectedSngJpEntry.getCardType() == CardType.SPINS_BOTH) {

                enableButton(playUltraBtn);
                enableButton(playNowBtn);

            } else if (selectedSngJpEntry.getCardType() == CardType.SPINS_ULTRA) {

                enableButton(playUltraBtn);
                disableButton(playNowBtn);

            } else {

                enableButton(playNowBtn);
                disableButton(playUltraBtn);
            }
        }

        // The info panel is refreshed on every selection, whatever the config or card type.
        infoLayout.setInfoData(entry, numberFormatterMap);
    }

    private void enableButton(Button button) {
        button.setEnabled(true);
        // Pressed state plus white text form the enabled look, and disableButton reverses all
        // three settings.
        button.setPressed(true);
        button.setTextColor(Color.WHITE);
    }

    private void disableButton(Button button) {
        button.setEnabled(false);
        button.setPressed(false);
        button.setTextColor(Color.GRAY);
    }

    @Override
    public void onItemClicked(PGSngJpLobbyEntry entry, int position) {
        selectedPosition = position;
    }

    @Override
    public void updateTableList(List<PGSngJpLobbyEntry> eventsList) {
        // Keeps the caller's list reference rather than a copy, then rebuilds the buy-in options
        // from it.
        unfilteredlist = eventsList;
        setFilterAdapterData(prepareFilterAdapterData());
    }


    /**
     * Builds one buy-in option per distinct BuyInData, deduplicated through the HashSet by
     * BuyInData's own equality and kept in first-seen order. The options are then sorted, and an
     * "All" option is inserted at index 0. For example, buy-ins of 5, 2 and 5 give All, 2, 5.
     */
    private ArrayList<BuyInData> prepareFilterAdapterData() {
        ArrayList<BuyInData> buyInFilterValues = new ArrayList<BuyInData>();

        Set<BuyInData> set = new HashSet<BuyInData>();

        for (int index = 0; index < unfilteredlist.size(); index++) {
            boolean isPlayMoney = unfilteredlist.get(index).getMoneyType() == PokerGameMoneyType.PLAY;
            // The formatter depends on the currency and the play-money flag, so equal amounts in
            // different currencies get different text.
            NumberFormatter numberFormatter = getNumberFormatterMap().formatterForEntry(unfilteredlist.get(index).getGameCurrencyCode(), isPlayMoney);
            BuyInData buyInData = new BuyInData();
            final long buyInLong = unfilteredlist.get(index).getFinalBuyIn();
            buyInData.buyInText = numberFormatter.format(buyInLong);
            buyInData.buyInValue = buyInLong;
            buyInData.formatter = numberFormatter;

            if (set.add(buyInData)) {
                buyInFilterValues.add(buyInData);
            }
        }
        // Sorting happens before the "All" option is prepended, so "All" stays first and is not
        // ordered with the amounts.
        Collections.sort(buyInFilterValues);

        // Only the text is set, so its value and formatter keep their defaults.
        BuyInData allBuyinData = new BuyInData();
        allBuyinData.buyInText = DEFAULT_ALL;
        buyInFilterValues.add(0, allBuyinData);

        return buyInFilterValues;
    }

    @Override
    protected void onFilterList() {
        if (unfilteredlist != null) {
            filterTableData(unfilteredlist);
        }
    }

    /**
     * Both of these handlers cast listener to the Spins listener interface, so the listener must
     * implement it.
     */
    @Override
    protected void updateLobbyType(boolean isLobbyGrid) {
        ((ILobbyPortSpinsViewContainer.Listener) listener).isGridViewSelected(isLobbyGrid);
    }

    @Override
    protected void onMoreInfoClick() {
        ((ILobbyPortSpinsViewContainer.Listener) listener).onMoreInfoClick();
    }

    @Override
    protected void updateLobbyWithCachedConfigurations(List<PGSngJpLobbyEntry> sngJpLobbyEntryList) {
        // Cached entries go straight to the adapter without passing through filterTableData.
        adapter.updateDataList(sngJpLobbyEntryList);
    }

    @Override
    protected void onLobbyFilterChanged() {
    }

    /**
     * The three game toggles behave like radio buttons. Checking one adds its types, removes the
     * others' types and unchecks their views; unchecking the active one re-checks it. For example,
     * tapping Omaha leaves OMAHA_HI_LOW and OMAHA_HI in the set and removes TEXAS_HOLDEM and ALL.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ptm_lobby_filter_all) {

            boolean isChecked = ((ToggleButton) v).isChecked();
            if (isChecked) {
                portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.TEXAS_HOLDEM);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI_LOW);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI);

                filter_holdem.setChecked(false);
                filter_omaha.setChecked(false);
            } else {
                // Re-checking keeps one toggle active and leaves the filter set unchanged.
                filter_all.setChecked(true);
            }
        } else if (v.getId() == R.id.ptm_lobby_filter_holdem) {

            boolean isChecked = ((ToggleButton) v).isChecked();

            if (isChecked) {
                portBaseFilter.selectedPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.ALL);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI_LOW);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI);

                filter_all.setChecked(false);
                filter_omaha.setChecked(false);
            } else {
                filter_holdem.setChecked(true);
            }
        } else if (v.getId() == R.id.ptm_lobby_filter_omaha) {

            boolean isChecked = ((ToggleButton) v).isChecked();

            if (isChecked) {
                portBaseFilter.selectedPokerGameType.add(PokerGameType.OMAHA_HI_LOW);
                portBaseFilter.selectedPokerGameType.add(PokerGameType.OMAHA_HI);

                portBaseFilter.selectedPokerGameType.remove(PokerGameType.TEXAS_HOLDEM);
                portBaseFilter.selectedPokerGameType.remove(PokerGameType.ALL);

                filter_all.setChecked(false);
                filter_holdem.setChecked(false);

            } else {
                filter_omaha.setChecked(true);
            }
        } else if (v.getId() == R.id.ptm_lobby_common_filter_apply_btn) {
            if (listener != null) {
                listener.hideTopPanelViewTwo(false);
            }
            // Apply only hides the panel, since every toggle change has already refiltered through
            // the call at the end of this method.
            filterLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.ptm_lobby_common_filter_reset_btn) {
            filter_all.setChecked(true);
            filter_holdem.setChecked(false);
            filter_omaha.setChecked(false);

            setDefaultFilterAdapterItem();

            // Clearing before adding leaves exactly ALL and DEFAULT_ALL, which the first predicate
            // in createFilterPredicate accepts for every entry.
            portBaseFilter.selectedPokerGameType.clear();
            portBaseFilter.selectedbuyInList.clear();


            portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
            portBaseFilter.selectedbuyInList.add(DEFAULT_ALL);

        }
        // Runs for every click, including ids that no branch handles.
        onFilterList();
    }

    @Override
    public void gridViewSelected(boolean isLobbyGrid, PortBaseFilter portBaseFilter) {
        // The filter passed in is ignored; the container's own portBaseFilter is saved instead.
        setSavedFilterData(isLobbyGrid, this.portBaseFilter);
    }

    @Override
    public void setSelectedListPosition(int position) {
        // Adapter selection is updated first, then only carousel and grid modes scroll to the
        // position.
        adapter.onItemSelected(position);
        switch (lobbyViewMode) {
            case CAROUSAL:
                infiniteScrollAdapter.setInfinateScrollPosition(position);
                break;
            case GRID:
                gridRV.scrollToPosition(position);
                break;
            default:
                break;
        }
    }

    /**
     * Formats each entry's buy-in plus fee with that entry's formatter and keeps the entries its
     * predicate accepts. It also records each kept amount's text, then sends the kept list to the
     * listener and the UI.
     */
    private void filterTableData(List<PGSngJpLobbyEntry> entries) {

        filteredTableList = new ArrayList<PGSngJpLobbyEntry>();

        HashMap<Long, String> currencyBuyInMap = new HashMap<Long, String>();

        Set<String> selectedbuyInList = portBaseFilter.selectedbuyInList;
        Set<PokerGameType> selectedPokerGameType = portBaseFilter.selectedPokerGameType;

        for (PGSngJpLobbyEntry pgSngJpLobbyEntry : entries) {

            boolean isPlayMoney = pgSngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
            final NumberFormatter numberFormatter = numberFormatterMap.formatterForEntry(pgSngJpLobbyEntry.getGameCurrencyCode(), isPlayMoney);
            // The buy-in filter compares formatted text, not numbers: an entry with a buy-in of 95
            // and a fee of 5 matches a selected buy-in only if the selected string equals the
            // formatted 100.
            String buyInValue = numberFormatter.format(pgSngJpLobbyEntry.getBuyIn() + pgSngJpLobbyEntry.getTourneyFee());

            // The predicate is rebuilt for each entry because it captures that entry's buy-in
            // text.
            if (createFilterPredicate(buyInValue, selectedbuyInList, selectedPokerGameType).apply(pgSngJpLobbyEntry)) {
                filteredTableList.add(pgSngJpLobbyEntry);
                // Keyed by the raw sum, so if two entries have the same sum in different
                // currencies, the last one's text wins.
                currencyBuyInMap.put(pgSngJpLobbyEntry.getBuyIn() + pgSngJpLobbyEntry.getTourneyFee(), buyInValue);
            }

        }
        ((ILobbyPortSpinsViewContainer.Listener) listener).setFilteredSpinsTableList(filteredTableList, portBaseFilter);
        prepareUiAfterFilter(currencyBuyInMap, filteredTableList, false);
    }

    /**
     * This will create filter predicate from filter param.
     * There may be two filter category like buyInFilterList, gameFilterList. inside every list there could be more clause like Hold'em and omaha in gameFilterList.
     * Inside one list we will use ||(or) statement.
     * As we have two list so we will be using &&(and) type statement
     *
     * @param buyInValue            formatted buy-in of the entry being checked
     * @param selectedBuyInList     selected buy-in filter values
     * @param selectedPokerGameType selected game type filter values
     * @return predicate that accepts entries matching both filter categories
     */
    private Predicate<PGSngJpLobbyEntry> createFilterPredicate(final String buyInValue, final Set<String> selectedBuyInList, final Set<PokerGameType> selectedPokerGameType) {
        // Example: with buy-ins {"0"} and types {OMAHA_HI, OMAHA_HI_LOW}, the first two predicates
        // fail because ALL is absent. The third passes only for entries whose pokerType is an
        // Omaha type, so hold'em entries are dropped.
        List<Predicate<PGSngJpLobbyEntry>> orPredicateList = new ArrayList<Predicate<PGSngJpLobbyEntry>>();

        //0,all
        orPredicateList.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(final PGSngJpLobbyEntry entry) {
                // This predicate ignores the entry, so when both "All" markers are selected every
                // entry passes.
                return selectedBuyInList.contains(DEFAULT_ALL) && selectedPokerGameType.contains(PokerGameType.ALL);
            }
        });

        //buyin, all
        orPredicateList.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry entry) {
                return selectedPokerGameType.contains(PokerGameType.ALL) && selectedBuyInList.contains(buyInValue);
            }
        });

        //0, holdem/omaha
        orPredicateList.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry entry) {
                return selectedBuyInList.contains(DEFAULT_ALL) && selectedPokerGameType.contains(entry.getSpec().pokerType);
            }
        });
        //buyin, holdem/omaha
        orPredicateList.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry entry) {
                return selectedBuyInList.contains(buyInValue) && selectedPokerGameType.contains(entry.getSpec().pokerType);
            }
        });

        // The combined predicate is true as soon as any one of the four is true.
        return Predicates.or(orPredicateList);
    }
}
