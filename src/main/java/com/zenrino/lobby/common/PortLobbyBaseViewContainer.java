/*
 * Abstract base for a lobby screen that shows table items either in a grid RecyclerView or in a
 * horizontal carousel, with a filter panel made of game-type toggles and a buy-in grid, plus a
 * sort checkbox and a play-now button. After inflation, onFinishInflate binds every view, wires
 * the listeners and configures the grid and carousel. Subclasses supply the adapter, filtering,
 * sorting and click actions. updateViewsBasedOnMode moves one shared adapter between the grid and
 * an infinite-scroll wrapper. The current filter lives in portBaseFilter: buy-in selections update
 * it and then trigger onFilterList, and setSavedFilterData restores a saved mode and filter in a
 * fixed order.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.sngjp.ui.LobbySpinsViewContainer;
import com.zenrino.lobby.sngjp.ui.discretescrollview.DSVOrientation;
import com.zenrino.lobby.sngjp.ui.discretescrollview.DiscreteScrollView;
import com.zenrino.lobby.sngjp.ui.discretescrollview.InfiniteScrollAdapter;
import com.zenrino.lobby.sngjp.ui.discretescrollview.transform.ScaleTransformer;
import com.zenrino.lobby.sngjp.ui.instadotlib.InstaDotView;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class PortLobbyBaseViewContainer<DATA> extends ConstraintLayout implements IBaseLobbyViewContainer<DATA>, LobbyItemViewHolder.Listener<DATA>, PortLobbyCommonFilterView.PortLobbyCommonFilterViewListener, PortLobbyFilterAdapter.LobbyFilterAdapterListener, View.OnClickListener {

    /**
     * CAROUSAL shows the DiscreteScrollView and GRID shows the grid RecyclerView; the changer icon
     * flips between the two and updateViewsBasedOnMode applies the change.
     */
    public enum LobbyViewMode {
        CAROUSAL,
        GRID
    }

    // Layout Views
    protected TextView noTableFoundTextView;
    protected View progressView;
    protected TextView tableCountTV;
    protected RelativeLayout playNowParent;
    protected RecyclerView gridRV;
    protected View carousalLayout;
    protected DiscreteScrollView carousalView;
    protected TextView rangeMinTV;
    protected TextView rangeMaxTV;
    protected InstaDotView instaDotView;
    protected ImageView changerIV;
    protected ImageView filterIV;
    protected CheckBox sortIV;
    protected ImageView adBannerIV;
    protected View listAndGridLayout;
    protected Button playNowBtn;
    protected TextView convertedCurrenyTV;
    protected ImageButton infoButton;
    protected ImageButton flagImageBtn;
    protected PortLobbyCommonFilterView filterLayout;
    protected PortLobbyInfoView infoLayout;
    protected Button reset;
    protected Button apply;
    protected ToggleButton filter_all;
    protected ToggleButton filter_holdem;
    protected ToggleButton filter_omaha;
    protected ToggleButton filter_shortdeck;
    protected View gameTypeHSV;


    /**
     * One adapter instance backs both the grid and the carousel, so the selected position survives
     * a mode switch. It is created lazily by getAdapter, and setUpCarousal calls getAdapter during
     * inflation; code that reads this field directly (setNumberFormatterMap,
     * handleLobbyConfiguration) depends on that having happened.
     */
    protected PortLobbyCommonAdapter<DATA> adapter;
    /**
     * Carousel-only wrapper around the shared adapter, built lazily on first use and reused for
     * every later switch to carousel mode.
     */
    protected InfiniteScrollAdapter<LobbyBaseViewHolder<DATA>> infiniteScrollAdapter;
    protected IBaseLobbyViewContainer.Listener<DATA> listener;
    protected NumberFormatterMap numberFormatterMap;

    // Data
    protected PortBaseFilter portBaseFilter = new PortBaseFilter();
    /**
     * Buy-in grid inside the filter panel; it uses 5 columns on tablets and 4 on phones.
     */
    private GridView filterGridView;
    private PortLobbyFilterAdapter filterAdapter;

    // Constants
    public static int ALL = 1;

    //Flags
    public LobbyViewMode lobbyViewMode = LobbyViewMode.GRID;
    /**
     * Set once in onFinishInflate; it chooses the grid columns (3 or 2) and the buy-in filter
     * columns (5 or 4).
     */
    private boolean isTablet;

    //Public Constructor:-
    public PortLobbyBaseViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Life Cycle Methods
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In layout-editor previews the method returns here, so the factory, resources and
        // subclass adapter are never touched.
        if (isInEditMode()) {
            return;
        }
        isTablet = NativeUtilityFactory.instance().isTablet();
        // Views must be bound before listeners are attached and before the grid and carousel are
        // configured, because those steps dereference the fields filled here.
        initAndSetupViews();
        setupListeners();
        setUpGridRecyclerView();
        setUpCarousal();
    }

    // Initialise View Id's
    private void initAndSetupViews() {
        noTableFoundTextView = (TextView) findViewById(R.id.ptm_common_lobby_no_table_found_text);
        progressView = findViewById(R.id.ptm_common_lobby_progress_view);
        tableCountTV = (TextView) findViewById(R.id.ptm_lobby_common_filter_total_table_value);
        playNowParent = (RelativeLayout) findViewById(R.id.ptm_common_lobby_play_now_layout);

        gridRV = (RecyclerView) findViewById(R.id.ptm_common_lobby_grid_rv);

        carousalLayout = findViewById(R.id.ptm_common_lobby_carousal_parent);
        carousalView = findViewById(R.id.ptm_common_lobby_carousal);

        rangeMinTV = (TextView) findViewById(R.id.ptm_common_lobby_range_min);
        rangeMaxTV = (TextView) findViewById(R.id.ptm_common_lobby_range_max);

        instaDotView = findViewById(R.id.ptm_common_lobby_dots);

        changerIV = (ImageView) findViewById(R.id.ptm_common_lobby_changer_iv);
        filterIV = (ImageView) findViewById(R.id.ptm_common_lobby_filter_iv);
        sortIV = (CheckBox) findViewById(R.id.ptm_common_lobby_sort_iv);

        flagImageBtn = (ImageButton) findViewById(R.id.ptm_common_lobby_flag_img_btn);
        infoButton = (ImageButton) findViewById(R.id.ptm_lobby_info_btn);
        adBannerIV = (ImageView) findViewById(R.id.ptm_lobby_ad_banner);

        listAndGridLayout = findViewById(R.id.ptm_common_lobby_list_layout);
        playNowBtn = (Button) findViewById(R.id.ptm_common_lobby_play_now_btn);

        convertedCurrenyTV = (TextView) findViewById(R.id.ptm_lobby_play_now_converted_currency);

        infoLayout = (PortLobbyInfoView) findViewById(R.id.ptm_common_lobby_info_layout);
        filterLayout = (PortLobbyCommonFilterView) findViewById(R.id.ptm_common_lobby_filter_layout);

        gameTypeHSV = findViewById(R.id.ptm_lobby_category_hsv);
        filter_all = (ToggleButton) findViewById(R.id.ptm_lobby_filter_all);
        filter_holdem = (ToggleButton) findViewById(R.id.ptm_lobby_filter_holdem);
        filter_omaha = (ToggleButton) findViewById(R.id.ptm_lobby_filter_omaha);
        filter_shortdeck = (ToggleButton) findViewById(R.id.ptm_lobby_filter_shortdeck);

        // Filter controls are looked up inside filterLayout rather than the whole container,
        // because they live in that child view.
        filterGridView = filterLayout.findViewById(R.id.ptm_lobby_common_filter_selected_buy_in_grid_view);

        apply = filterLayout.findViewById(R.id.ptm_lobby_common_filter_apply_btn);
        apply.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_apply));
        reset = filterLayout.findViewById(R.id.ptm_lobby_common_filter_reset_btn);
        reset.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_reset));

        // The container itself is the adapter listener, so buy-in taps arrive in
        // filterBuyInSelectedData.
        filterAdapter = new PortLobbyFilterAdapter(getContext(), this);
        filterGridView.setNumColumns(isTablet ? 5 : 4);
        filterGridView.setAdapter(filterAdapter);

        findViewById(R.id.ptm_common_lobby_bg);

        // Init All Field and button text
        playNowBtn.setText(getString(RR_basepokerapp.string.lobby_sng_jp_play_now));
        filter_omaha.setText(getString(RR_basepokerapp.string.ptm_lobby_filter_omaha));
        filter_holdem.setText(getString(RR_basepokerapp.string.spins_filter_holdem));
        filter_all.setText(getString(RR_basepokerapp.string.spins_filter_all));
        filter_shortdeck.setText(getString(RR_basepokerapp.string.common_gametype_short_deck));

        // Initial state: the mode changer and info button are hidden, Apply is disabled and dimmed
        // to half opacity, and the play-now area is gone. prepareUiAfterFilter enables these
        // controls once a filter result contains at least one table.
        changerIV.setVisibility(INVISIBLE);
        infoButton.setVisibility(INVISIBLE);
        apply.setEnabled(false);
        apply.setAlpha(0.5f);
        playNowParent.setVisibility(GONE);

    }

    /**
     * Syncs the sort checkbox and the buy-in grid selection with the given filter, so restored
     * state appears in the filter bar.
     */
    protected void setFilterBarUi(PortBaseFilter portBaseFilter) {
        sortIV.setChecked(portBaseFilter.isFromMinToMax);
        filterAdapter.setSelectedBuyIns(portBaseFilter.selectedbuyInList);
    }

    // Resource Handlers
    private String getString(String key) {
        return ResourcesManager.getString(key);
    }

    @DrawableRes
    protected abstract int getBackgroundResourceId();

    // Setup Data
    private void setUpGridRecyclerView() {
        // Column count is 3 on tablets and 2 on phones.
        gridRV.setLayoutManager(new GridLayoutManager(getContext(), isTablet ? 3 : 2));
    }

    private void setUpCarousal() {
        carousalView.setOrientation(DSVOrientation.HORIZONTAL);
        carousalView.setItemTransitionTimeMillis(150);
        // Items are scaled between 80% and 105% by their distance from the centre, so the centred
        // item looks enlarged.
        carousalView.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .setMaxScale(1.05f)
                        .build()
        );
        // Fling sliding is turned off, so a fast swipe does not jump several items; the 3000
        // threshold only matters if fling sliding is enabled.
        carousalView.setSlideOnFling(false);
        carousalView.setSlideOnFlingThreshold(3000);
        // This is the first getAdapter call, so it creates the subclass adapter and links it to
        // the dot indicator.
        getAdapter().setDotLayout(instaDotView);

    }

    /**
     * The game-type toggles, Apply and Reset report to this container's onClick, which a concrete
     * subclass provides.
     */
    private void setupListeners() {
        filter_holdem.setOnClickListener(this);
        filter_omaha.setOnClickListener(this);
        filter_all.setOnClickListener(this);
        filter_shortdeck.setOnClickListener(this);
        apply.setOnClickListener(this);
        reset.setOnClickListener(this);
        filterLayout.setFilterViewListener(this);
        changerIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode and then tells the subclass about it (true means grid) before the
                // views are swapped.
                switch (lobbyViewMode) {
                    case CAROUSAL:
                        lobbyViewMode = LobbyViewMode.GRID;
                        break;
                    case GRID:
                        lobbyViewMode = LobbyViewMode.CAROUSAL;
                        break;
                }
                updateLobbyType(lobbyViewMode == LobbyViewMode.GRID);
                updateViewsBasedOnMode();
            }
        });

        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoLayout.setVisibility(VISIBLE);
            }
        });

        sortIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortLobbyItems(sortIV.isChecked());
            }
        });

        filterIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top panel is partly hidden while the filter panel is open; close, apply and
                // reset restore it by passing false.
                if(listener != null) listener.hideTopPanelViewTwo(true);
                filterLayout.setVisibility(VISIBLE);
            }
        });

        playNowBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play-now button always passes false; onPlayNowClick decides what that flag
                // means.
                onPlayNowClick(false);
            }
        });
        infoLayout.morInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreInfoClick();
            }
        });
    }

    // Set Listener
    @Override
    public void setListener(IBaseLobbyViewContainer.Listener<DATA> listener) {
        this.listener = listener;
    }

    // Setter for formatter map
    @Override
    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
        // The adapter must already exist here, which holds once onFinishInflate has run
        // setUpCarousal.
        this.numberFormatterMap = numberFormatterMap;
        this.adapter.setNumberFormatterMap(numberFormatterMap);
    }

    public NumberFormatterMap getNumberFormatterMap() {
        return numberFormatterMap;
    }

    public PortBaseFilter getPortBaseFilter() {
        return portBaseFilter;
    }

    /**
     * Intentionally empty: column counts come from isTablet in setUpGridRecyclerView.
     */
    @Override
    public void setMaxItemsInRow(int numItems) {
    }

    @Override
    public void setSpinnerVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the spinner keeps its layout space and neighbouring views
        // do not shift.
        progressView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setNoEntryText(String msg) {
        noTableFoundTextView.setText(msg);
    }

    @Override
    public void setNoEntryTextVisible(final boolean visible) {
    }

    /**
     * Forwards item taps to the registered listener; taps are dropped if no listener is set.
     */
    @Override
    public void onLobbyItemClick(int index, DATA item) {
        if (listener != null)
            listener.onLobbyItemClick(index, item);
    }

    @Override
    public void updateTableList(List<DATA> tableData) {
        // An empty list is ignored, so the items shown before stay on screen; a null list throws a
        // NullPointerException.
        if (!tableData.isEmpty()) {
            updateLobbyWithCachedConfigurations(tableData);
        }
    }

    protected abstract void onLobbyFilterChanged();

    @Override
    public void showToast(String toastMsg) {
        if (toastMsg != null) {
            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateFilterResultCount(String itemsCount, long noFiltWindows, long windowsMin) {
    }

    // Get Adapter
    private PortLobbyCommonAdapter<DATA> getAdapter() {
        // Lazy creation ensures getRecyclerViewAdapter is called at most once per container.
        if (adapter == null) {
            adapter = getRecyclerViewAdapter();
        }
        return adapter;
    }

    // Create RecyclerView Adapter
    protected abstract PortLobbyCommonAdapter<DATA> getRecyclerViewAdapter();

    // InfiniteScrollAdapter Handler
    private InfiniteScrollAdapter<LobbyBaseViewHolder<DATA>> getInfiniteScrollAdapter() {
        if (infiniteScrollAdapter == null)
            infiniteScrollAdapter = InfiniteScrollAdapter.wrap(getAdapter());
        return infiniteScrollAdapter;
    }

    protected void updateViewsBasedOnMode() {
        // Runs first so the sort checkbox visibility follows the mode set before this call.
        handleLobbyConfiguration();
        switch (lobbyViewMode) {
            case CAROUSAL:
                // The visibility check acts as a guard, so repeated calls in the same mode do not
                // rebind anything. The grid is detached from the adapter before the wrapper takes
                // it over, so the adapter is attached to one view at a time. The carousel then
                // starts at the adapter's selected position.
                if (carousalLayout.getVisibility() != VISIBLE) {
                    // Carousal View Init
                    gridRV.setVisibility(INVISIBLE);
                    gridRV.setAdapter(null);

                    carousalView.setAdapter(getInfiniteScrollAdapter());
                    getAdapter().setGrid(false);
                    carousalView.addOnItemChangedListener(getInfiniteScrollAdapter());
                    getInfiniteScrollAdapter().registerObserver();
                    getInfiniteScrollAdapter().setInfinateScrollPosition(getAdapter().getSelectedPosition());
                    changerIV.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tile_view_icon));
                    carousalLayout.setVisibility(VISIBLE);
                }
                break;
            case GRID:
                // This reverses the carousel setup: it removes the item listener, detaches the
                // wrapper and unregisters its observer before handing the raw adapter back to the
                // grid and scrolling to the same selected position.
                if (gridRV.getVisibility() != VISIBLE) {
                    // Grid View Init
                    carousalLayout.setVisibility(INVISIBLE);
                    carousalView.removeItemChangedListener(getInfiniteScrollAdapter());
                    carousalView.setAdapter(null);
                    getInfiniteScrollAdapter().unregisterObserver();

                    gridRV.setAdapter(getAdapter());
                    getAdapter().setGrid(true);
                    gridRV.scrollToPosition(getAdapter().getSelectedPosition());
                    changerIV.setImageDrawable(getContext().getResources().getDrawable(R.drawable.carousel_veiw_icon));
                    gridRV.setVisibility(VISIBLE);
                }
                break;
        }
    }


    // ------>    Filter handler method

    @Override
    public void onFilterCloseClick() {
        // Close and Apply both hide the panel and restore the top panel. Neither one filters here,
        // because filtering already ran on each buy-in tap.
        filterLayout.setVisibility(GONE);
        if(listener != null) listener.hideTopPanelViewTwo(false);

    }

    @Override
    public void onFilterApplyClick() {
        filterLayout.setVisibility(GONE);
        if(listener != null) listener.hideTopPanelViewTwo(false);
    }

    protected abstract void onFilterList();

    @Override
    public void onFilterResetClick() {
        // Reset only restores the top panel; the filter panel stays visible and clearing the
        // selections is left to other handlers.
        if(listener != null) listener.hideTopPanelViewTwo(false);
    }

    @Override
    public void filterBuyInSelectedData(BuyInData buyInData) {
        // Adds or removes the tapped buy-in by its display text, then asks the subclass to filter
        // again with the updated portBaseFilter.
        if (buyInData.iSSelected)
            portBaseFilter.selectedbuyInList.add(buyInData.buyInText);
        else
            portBaseFilter.selectedbuyInList.remove(buyInData.buyInText);
        onFilterList();
    }

    public void setFilterAdapterData(ArrayList<BuyInData> buyInDatas) {
        filterAdapter.updateFilterData(buyInDatas);
    }

    protected void setDefaultFilterAdapterItem() {
        filterAdapter.setDefaultFilterItem();
    }

    @Override
    public IFilterCompositeButtonView getFilterCompositeButtonView() {
        return null;
    }

    @Override
    public ILobbyFilterView getFilterView() {
        return null;
    }

    @Override
    public void hideFiltersResultCountContainer() {
    }

    /**
     * mapSet maps numeric values to their display labels. The range labels appear only when there
     * are at least two entries. For example, keys {10, 50, 200} put the label for 200 in the max
     * field and the label for 10 in the min field; with a single entry both labels are hidden.
     */
    protected void prepareUiAfterFilter(HashMap<Long, String> mapSet, List<DATA> tableList, boolean isListModeOn) {
        if (mapSet != null && mapSet.size() > 1) {
            long maxValue = Collections.max(mapSet.keySet());
            long minValue = Collections.min(mapSet.keySet());
            rangeMaxTV.setText(mapSet.get(maxValue));
            rangeMinTV.setText(mapSet.get(minValue));
            rangeMaxTV.setVisibility(VISIBLE);
            rangeMinTV.setVisibility(VISIBLE);

        } else {
            rangeMaxTV.setVisibility(GONE);
            rangeMinTV.setVisibility(GONE);
        }
        tableCountTV.setText(String.valueOf(tableList.size()));
        // An empty result shows the no-table text and hides play-now and the mode changer, and
        // disables and dims Apply. The ad banner is hidden in both branches.
        if (tableList.size() <= 0) {
            noTableFoundTextView.setVisibility(VISIBLE);
            changerIV.setVisibility(INVISIBLE);
            playNowBtn.setVisibility(INVISIBLE);
            adBannerIV.setVisibility(GONE);
            apply.setEnabled(false);
            apply.setAlpha(0.5f);
            playNowParent.setVisibility(GONE);
        } else {
            noTableFoundTextView.setVisibility(INVISIBLE);
            // Even when tables exist, the changer stays hidden if isListModeOn is true.
            changerIV.setVisibility(isListModeOn ? INVISIBLE : VISIBLE);
            playNowBtn.setVisibility(VISIBLE);
            adBannerIV.setVisibility(GONE);
            apply.setEnabled(true);
            apply.setAlpha(1f);
            playNowParent.setVisibility(VISIBLE);
        }
        // The subclass refreshes the adapter before the info and sort visibility are recomputed,
        // because those depend on the adapter's item count.
        updateLobbyWithCachedConfigurations(tableList);

        handleLobbyConfiguration();
    }

    private void handleLobbyConfiguration() {
        // Visibility is based on the adapter's item count, not on the list passed in. Sort shows
        // only when the subclass enables it, items exist and the mode is GRID.
        boolean hide = adapter.getItemCount() == 0;
        infoButton.setVisibility(hide ? GONE : VISIBLE);
        sortIV.setVisibility(isSortOptionEnabled() && !hide && lobbyViewMode == LobbyViewMode.GRID ? VISIBLE : GONE);
    }

    protected abstract boolean isSortOptionEnabled();

    protected abstract void onMoreInfoClick();

    protected abstract void onPlayNowClick(Boolean isPlayNow);

    protected abstract void onPlayUltraClick(Boolean isPlayUltra);

    protected abstract void updateLobbyWithCachedConfigurations(List<DATA> tableData);

    protected abstract void updateLobbyType(boolean isGridView);

    protected abstract void sortLobbyItems(boolean isCheckedSort);

    protected void setSavedFilterData(boolean isListModeOn, PortBaseFilter portBaseFilter) {
        // A list-mode flag of true restores GRID and false restores CAROUSAL.
        lobbyViewMode = isListModeOn ? LobbyViewMode.GRID : LobbyViewMode.CAROUSAL;
        // A null filter, or one with both its buy-in list and game-type list empty, falls back to
        // defaults added to the current filter. Any other filter replaces the field and is then
        // shared by reference, so later buy-in taps change that same object.
        if (portBaseFilter == null || (portBaseFilter.selectedbuyInList.size() == 0 && portBaseFilter.selectedPokerGameType.size() == 0)) {
            setDefaultFilterData();
        } else {
            this.portBaseFilter = portBaseFilter;
        }
        // Order matters: the filter bar is synced first, then the views are bound for the restored
        // mode, then the subclass filters the list using the restored selections.
        setFilterBarUi(this.portBaseFilter);
        updateViewsBasedOnMode();
        onFilterList();
    }

    /**
     * Checks the "all" toggle, resets the buy-in grid to its default item, and adds the ALL game
     * type and the DEFAULT_ALL buy-in to the current filter's lists.
     */
    protected void setDefaultFilterData() {
        filter_all.setChecked(true);
        setDefaultFilterAdapterItem();
        this.portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
        this.portBaseFilter.selectedbuyInList.add(LobbySpinsViewContainer.DEFAULT_ALL);
    }

    protected abstract void initFilterSettings();
}
