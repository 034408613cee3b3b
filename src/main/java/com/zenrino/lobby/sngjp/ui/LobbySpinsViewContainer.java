/*
 * Presents the Spins lobby: tournament entries shown either as a grid or as an endlessly scrolling
 * carousel, with a game-type and buy-in filter panel, an info panel and play buttons. Entries
 * arrive through updateTableList and number formatters through setNumberFormatterMap.
 * gridViewSelected then builds the buy-in chips, restores or defaults the selection in
 * portBaseFilter, and runs FilterTableData. Every later filter change reruns FilterTableData over
 * the unfiltered list, and prepareUiAfterFilter pushes the result to both adapters and to the
 * listener. Taps on grid or carousel items return through the adapter callbacks, which update the
 * converted price and play label and can launch a game through the listener.
 */
package com.zenrino.lobby.sngjp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.sngjp.LobbyGridViewArrayAdapter;
import com.zenrino.lobby.sngjp.LobbyRecyclerTileAdapter;
import com.zenrino.lobby.sngjp.LobbySpinsFilterAdapter;
import com.zenrino.lobby.sngjp.ui.container.ILobbySngJpViewContainer;
import com.zenrino.lobby.sngjp.ui.discretescrollview.DSVOrientation;
import com.zenrino.lobby.sngjp.ui.discretescrollview.DiscreteScrollView;
import com.zenrino.lobby.sngjp.ui.discretescrollview.InfiniteScrollAdapter;
import com.zenrino.lobby.sngjp.ui.discretescrollview.transform.ScaleTransformer;
import com.zenrino.lobby.sngjp.ui.instadotlib.InstaDotView;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the callback target for the grid adapter, the buy-in chip adapter and the carousel tile
 * adapter, and reports user actions to the base container's listener, which every call site here
 * casts to ILobbySngJpViewContainer.Listener.
 */
@ActivityIdTag("LobbySngJpActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbySpinsViewContainer extends LobbyBaseViewContainer<PGSngJpLobbyEntry>
                 implements ILobbySngJpViewContainer<PGSngJpLobbyEntry>, LobbyGridViewArrayAdapter.SngjpLobbyData, LobbySpinsFilterAdapter.FilterBuyInDataSelected, LobbyRecyclerTileAdapter.SngjpDiscreetScrollLobbyData {

    /**
     * Sentinel buy-in text meaning any buy-in: it is the text of the first filter chip, and inside
     * selectedbuyInList it makes the buy-in test pass for every entry.
     */
    public static String DEFAULT_ALL = "0";

    private AppContext context;

    private View sngJpContainer;
    private TextView sngJpInfoTournamentName;
    private TextView sngJpInfoText;
    private ViewGroup sngJpInfoContainer;
    private RelativeLayout playNowParent;
    private TextView sngJpInfoPrizePoolTitle;
    private TextView sngJpInfoSeatsTitle;
    private TextView sngJpInfoBountyTitle;
    private TextView sngJpInfoBuyInTitle;
    private TextView sngJpInfoSpeedTitle;
    private TextView sngJpInfoPrizePoolValue;
    private TextView sngJpInfoSeatsValue;
    private TextView sngJpInfoBountyValue;
    private TextView sngJpInfoBuyInValue;
    private TextView sngJpInfoSpeedValue;
    private TextView sngJpInfoMoreInfo;
    private Button playNowButton;
    private Button playUltraButton;
    private View leftMarginView;
    private GridView mGridView;
    private GridView filterGridView;
    private ImageView filterCloseBtn;
    private DiscreteScrollView mCarousalPagerView;
    private LinearLayout mCarousalParent;
    private ImageView mChangerButton;
    private ImageView mFilterButton;
    private ImageButton infoButton;
    private InstaDotView dotsLayout;
    private ToggleButton gameHoldemButton;
    private ToggleButton gameOmahaButton;
    private ToggleButton gameAllButton;
    private ViewGroup gameFilterLyt;
    private TextView buyinFilterTitle;

    /**
     * True while the grid is shown instead of the carousel; it decides which adapter
     * setSelectedListPosition reads and which view setUpViews restores after filtering.
     */
    private boolean isGridSelected;
    private LinearLayout filterLyt;
    private TextView rangeMax;
    private TextView rangeMin;
    private ImageView mBannerView;
    /**
     * Last decoded banner; after a non-empty filter pass, prepareUiAfterFilter shows the banner
     * again only when this is non-null.
     */
    private Bitmap bitmap;
    /**
     * Position last passed to setSelectedListPosition; setUpViews uses it to place the carousel
     * and its dots when leaving the grid.
     */
    private int selectedPosition;

    private Button reset;
    private Button apply;
    private TextView filterTitle;
    private TextView gameTypeFilterTitle;

    private LobbySpinsFilterAdapter filterAdapter;
    /**
     * Counts grid taps in sendSelectedData and is never reset, so once it passes 1, any repeated
     * tap on the same position launches a game.
     */
    private int clickedValue = 0;
    /**
     * Position of the previous tap, or -1 before any selection; a tap launches only when it equals
     * the tapped position.
     */
    private int prevSelectedPosition = -1;

    private TextView tableFoundTitle;
    private TextView tableFoundValue;
    /**
     * Full list from updateTableList; every filter pass starts from this list, never from the
     * filtered one.
     */
    private List<PGSngJpLobbyEntry> unfilteredTableList = new ArrayList<PGSngJpLobbyEntry>();
    /**
     * Replaced with a new list on each FilterTableData pass, so anyone holding an older list keeps
     * the older result.
     */
    private List<PGSngJpLobbyEntry> filteredTableList;
    /**
     * Current selection of game types and buy-in texts; the toggles, chips and reset change it in
     * place, and gridViewSelected may replace it with the filter passed in.
     */
    PortBaseFilter portBaseFilter = new PortBaseFilter();

    /**
     * Tag values set on mChangerButton by setUpViews, naming the view currently shown: tile while
     * the grid is visible, carousal while the carousel is.
     */
    private static String TAG_TILE_VIEW = "tile";
    private static String TAG_CAROUSAL_VIEW = "carousal";
    private LobbyRecyclerTileAdapter tileAdapter;
    private boolean isTablet;

    public LobbySpinsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by setNumberFormatterMap; FilterTableData and prepareFilterData use it without a null
     * check, so it must be set before any filtering.
     */
    NumberFormatterMap mCurrencyCodeMap;
    private TextView convertedCurrency;
    private LobbyGridViewArrayAdapter gridViewArrayAdapter;
    /**
     * Wraps tileAdapter so the carousel scrolls endlessly; it is also registered to hear the
     * carousel's item changes.
     */
    InfiniteScrollAdapter infiniteScrollAdapter;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview, setup stops here, so no application state is read.
        if (isInEditMode()) {
            return;
        }

        context = BaseApplicationController.instance().appContext();

        isTablet = NativeUtilityFactory.instance().isTablet();
        sngJpContainer = findViewById(R.id.lobby_sng_jp_container);

        sngJpInfoContainer = (ViewGroup) findViewById(R.id.sng_jp_info_container);
        final ImageButton closeButton = (ImageButton) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoCloseButtonClick();
            }
        });

        sngJpInfoTournamentName = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_tourney_name);

        sngJpInfoText = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_text);
        sngJpInfoPrizePoolTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_prize_pool_title);
        sngJpInfoSeatsTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_seats_title);
        sngJpInfoBountyTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_bounty_title);
        sngJpInfoBuyInTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_buyin_title);
        sngJpInfoSpeedTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_speed_title);

        sngJpInfoPrizePoolValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_prize_pool_value);
        sngJpInfoSeatsValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_seats_value);
        sngJpInfoBountyValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_bounty_value);
        sngJpInfoBuyInValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_buyin_value);
        sngJpInfoSpeedValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_speed_value);
        sngJpInfoMoreInfo = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_more_info);
        // More info hands off to the listener, then closes the info panel through the same path as
        // the close button.
        sngJpInfoMoreInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onMoreInfoButtonClick();
                onInfoCloseButtonClick();
            }
        });

        leftMarginView = findViewById(R.id.lobby_sng_jp_info_padding_container);

        mGridView = (GridView) findViewById(R.id.lobby_items_list);
        filterLyt = (LinearLayout) findViewById(R.id.spins_filter_container);
        LinearLayout.LayoutParams lyrPrms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // The lobby grid has three columns on tablets and two on phones; the buy-in chip grid
        // further down uses five and four.
        if (isTablet)
            mGridView.setNumColumns(3);
        else {
            mGridView.setNumColumns(2);
        }
        filterLyt.setLayoutParams(lyrPrms);
        // The grid adapter receives this container as its SngjpLobbyData callback and also handles
        // the grid's item clicks.
        gridViewArrayAdapter = new LobbyGridViewArrayAdapter(getContext(), this);
        mGridView.setAdapter(gridViewArrayAdapter);
        mGridView.setOnItemClickListener(gridViewArrayAdapter);

        filterCloseBtn = (ImageView) filterLyt.findViewById(R.id.closeButton);
        filterTitle = (TextView) filterLyt.findViewById(R.id.lobby_spins_filter_title);
        gameTypeFilterTitle = (TextView) filterLyt.findViewById(R.id.text_selected_games);
        gameTypeFilterTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_selected_games));
        buyinFilterTitle = (TextView) filterLyt.findViewById(R.id.text_select_buyIn);
        buyinFilterTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_selected_buy_ins));
        filterGridView = (GridView) filterLyt.findViewById(R.id.buyIn_parent_gridview);
        tableFoundTitle = (TextView) filterLyt.findViewById(R.id.total_table_found);
        tableFoundValue = (TextView) filterLyt.findViewById(R.id.total_table_found_value);

        gameOmahaButton = (ToggleButton) findViewById(R.id.filter_omaha);
        gameAllButton = (ToggleButton) findViewById(R.id.filter_all);
        gameHoldemButton = (ToggleButton) findViewById(R.id.filter_holdem);

        gameOmahaButton.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_lobby_filter_omaha));
        gameHoldemButton.setText(ResourcesManager.getString(RR_basepokerapp.string.spins_filter_holdem));
        gameAllButton.setText(ResourcesManager.getString(RR_basepokerapp.string.spins_filter_all));

        // The count placeholder is filled with an empty string; the number itself goes into
        // tableFoundValue after each filter pass.
        tableFoundTitle.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.spins_total_table_found),""));
        apply = (Button) filterLyt.findViewById(R.id.lobby_filters_sorting_show_result_btn);
        apply.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_apply));
        reset = (Button) filterLyt.findViewById(R.id.lobby_filters_sorting_reset_filters_btn);
        reset.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_reset));

        // Every child of the game-type row, plus apply and reset, shares one click listener, which
        // ends by rerunning the filter.
        gameFilterLyt = (ViewGroup) findViewById(R.id.ptm_lobby_category_ll);
        for (int index = 0; index < gameFilterLyt.getChildCount(); ++index) {
            View nextChild = gameFilterLyt.getChildAt(index);
            nextChild.setOnClickListener(mGameTypeSelectorListener);
        }
        apply.setOnClickListener(mGameTypeSelectorListener);
        reset.setOnClickListener(mGameTypeSelectorListener);

        filterAdapter = new LobbySpinsFilterAdapter(getContext(), this);
        if(isTablet){
            filterGridView.setNumColumns(5);
        }else {
            filterGridView.setNumColumns(4);
        }
        filterGridView.setAdapter(filterAdapter);

        convertedCurrency = (TextView) findViewById(R.id.converted_currency);
        convertedCurrency.setVisibility(GONE);

        mCarousalPagerView = (DiscreteScrollView) findViewById(R.id.lobby_carousal);
        mCarousalParent = (LinearLayout) findViewById(R.id.carousal_parent);

        // The carousel runs horizontally with 150 ms transitions, scales neighbours down to 0.8
        // and the centre item up to 1.05, and does not slide on fling.
        mCarousalPagerView.setOrientation(DSVOrientation.HORIZONTAL);
        mCarousalPagerView.setItemTransitionTimeMillis(150);
        mCarousalPagerView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .setMaxScale(1.05f)
                .build());
        mCarousalPagerView.setSlideOnFling(false);
        mCarousalPagerView.setSlideOnFlingThreshold(3000);

        mChangerButton = (ImageView) findViewById(R.id.changerButton);
        mFilterButton = (ImageView) findViewById(R.id.filterButton);
        dotsLayout = (InstaDotView) findViewById(R.id.dots);
        // The tile adapter drives the page dots, and the infinite wrapper both feeds the carousel
        // and receives its item-change events.
        tileAdapter = new  LobbyRecyclerTileAdapter(this,isTablet,getContext());
        tileAdapter.setDotLayout(dotsLayout);
        infiniteScrollAdapter =  InfiniteScrollAdapter.wrap(tileAdapter);
        mCarousalPagerView.addOnItemChangedListener(infiniteScrollAdapter);
        mCarousalPagerView.setAdapter(infiniteScrollAdapter);
        rangeMax = (TextView) findViewById(R.id.range_max);
        rangeMin = (TextView) findViewById(R.id.range_min);

        mBannerView = (ImageView) findViewById(R.id.add_banner);
        mBannerView.setVisibility(GONE);

        infoButton = (ImageButton) findViewById(R.id.lobby_sng_jp_info_btn);
        // Info hides the top panel before asking the listener for details; onInfoCloseButtonClick
        // shows the top panel again.
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).hideTopPanelView(true);
                ((ILobbySngJpViewContainer.Listener) listener).onInfoButtonClick();
            }
        });


        playNowParent = (RelativeLayout) findViewById(R.id.playnow_parent);
        playNowButton = (Button) findViewById(R.id.lobby_sng_jp_play_now_btn);
        playNowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onPlayNowButtonClick(false);
                onInfoCloseButtonClick();
            }
        });

        playUltraButton = (Button) findViewById(R.id.lobby_sng_jp_play_ultra_btn);
        // The ultra button is made visible only when the Spins Ultra feature is enabled; its click
        // listener is attached either way.
        if(context.appConfig().isSpinsUltraEnabled()){
            playUltraButton.setVisibility(VISIBLE);
        }
        playUltraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onPlayUltraButtonClick(true);
                onInfoCloseButtonClick();
            }
        });

        // Play, info and view-switch controls start invisible and appear once prepareUiAfterFilter
        // finds at least one entry.
        playNowParent.setVisibility(INVISIBLE);
        infoButton.setVisibility(INVISIBLE);
        mChangerButton.setVisibility(INVISIBLE);
        mChangerButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the tag names the view the button switches to
                        boolean isTile = view.getTag().equals(TAG_CAROUSAL_VIEW);
                        // While the carousel is shown (tag carousal), isTile is true and the grid
                        // is shown next; while the grid is shown (tag tile), the carousel is shown
                        // next.
                        setUpViews(isTile);
                    }
                });
        // Opening the filter hides the top panel; the filter's close button restores the top panel
        // and hides the filter again.
        mFilterButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ILobbySngJpViewContainer.Listener) listener).hideTopPanelView(true);
                        filterLyt.setVisibility(VISIBLE);
                    }
                });
        filterCloseBtn.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ILobbySngJpViewContainer.Listener) listener).hideTopPanelView(false);
                        filterLyt.setVisibility(GONE);
                    }
                });
    }


    /**
     * Shared close path: restores the top panel, then tells the listener that the info panel
     * closed. Both play buttons, item taps and More info all end here.
     */
    private void onInfoCloseButtonClick() {
        ((ILobbySngJpViewContainer.Listener) listener).hideTopPanelView(false);
        ((ILobbySngJpViewContainer.Listener) listener).onInfoCloseButtonClick();
    }

    /**
     * Switches between grid (isTile true) and carousel, updating the changer icon and tag to
     * match, and reports the choice to the listener.
     */
    private void setUpViews(final boolean isTile) {
        if (isTile) {
            System.out.print("JOE Carousal Gone");
            mChangerButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.carousel_veiw_icon));
            mChangerButton.setTag(TAG_TILE_VIEW);
            isGridSelected = true;
            mGridView.setVisibility(VISIBLE);
            mCarousalParent.setVisibility(GONE);

            // The grid scrolls to the grid adapter's own selected position.
            if (gridViewArrayAdapter != null) {
                mGridView.smoothScrollToPosition(gridViewArrayAdapter.selectedPosition);
            }
        } else {
            System.out.print("JOE Carousal Visible");
            mChangerButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tile_view_icon));
            mChangerButton.setTag(TAG_CAROUSAL_VIEW);
            mGridView.setVisibility(GONE);
            mCarousalParent.setVisibility(VISIBLE);

            isGridSelected = false;

            // The carousel and its dots move to selectedPosition, so they match the item chosen
            // last.
            if (mCarousalPagerView != null && dotsLayout != null) {
                System.out.println("JOE " + selectedPosition);
                infiniteScrollAdapter.setInfinateScrollPosition(selectedPosition);
                mCarousalPagerView.invalidate();
                dotsLayout.onPageChange(selectedPosition);
            }
        }
        ((ILobbySngJpViewContainer.Listener) listener).isGridViewSelected(isGridSelected);
    }


    /**
     * Applies an outside selection to the grid, then updates the ultra button, converted price and
     * play label for that entry.
     */
    @Override
    public void setSelectedListPosition(int position) {
        selectedPosition = position;
        gridViewArrayAdapter.setLastSelectedItem(position);
        mGridView.setSelection(position);
        // On the first selection only, clickedValue is set to 2 and the position is recorded, so
        // the first tap on that same item launches. Example: selecting 4 gives clickedValue 2 and
        // prev 4; a tap on 4 makes clickedValue 3 with matching positions, so sendSelectedData
        // launches.
        if(prevSelectedPosition < 0) {
            clickedValue = 2;
            prevSelectedPosition = position;
        }
        System.out.println("JOE position "+position);
        // The entry is read from whichever adapter is showing, because grid and carousel positions
        // come from different adapters.
        PGSngJpLobbyEntry item;
        if (isGridSelected)
            item = (PGSngJpLobbyEntry) gridViewArrayAdapter.getItem(position);
        else
            item = tileAdapter.getItemSelected(position);
        // With Ultra enabled, the ultra button works only for entries whose card type is
        // SPINS_BOTH.
        if(context.appConfig().isSpinsUltraEnabled()) {
            if (item.getCardType() == CardType.SPINS_BOTH) {
                enablePlayUltraButton();
            } else {
                disablePlayUltraButton();
            }
        }
        setConvertedBuyInCurrency(item);
        setRegisterButtonValue(item);
    }

    /**
     * Enabling and disabling also set the pressed state and white or grey text, so the button
     * looks active or dimmed.
     */
    public void enablePlayUltraButton(){
        playUltraButton.setEnabled(true);
        playUltraButton.setPressed(true);
        playUltraButton.setTextColor(Color.WHITE);
    }
    public void disablePlayUltraButton(){
        playUltraButton.setEnabled(false);
        playUltraButton.setPressed(false);
        playUltraButton.setTextColor(Color.GRAY);
    }

    /**
     * Fills the info panel and shows it; any of the five detail values that is null or empty hides
     * its row.
     */
    @Override
    public void showSngJpInfoWithData(String tournamentName,
                                      String tournamentInfo,
                                      String prizeBounty,
                                      String seats,
                                      String speed,
                                      String buyInString,
                                      String prizePool) {

        sngJpInfoTournamentName.setText(tournamentName);
        sngJpInfoText.setText(tournamentInfo);

        updateSngJpInfoParams(prizeBounty, seats, speed, buyInString, prizePool);

        sngJpInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The short form passes empty strings, so all five detail rows are hidden and only the name
     * and text show.
     */
    @Override
    public void showSngJpInfoWithData(String tournamentName,
                                      String tournamentInfo) {
        showSngJpInfoWithData(tournamentName, tournamentInfo, "", "", "", "", "");
    }

    /**
     * Sets titles only; whether each row shows depends on its value in updateSngJpInfoParams.
     */
    @Override
    public void setSngJpInfoTitles(String moreInfoTitle, String seatsTitle, String speedTitle, String buyInTitle, String prizePoolTitle, String bountyTitle) {
        sngJpInfoBountyTitle.setText(bountyTitle);
        sngJpInfoBuyInTitle.setText(buyInTitle);
        sngJpInfoSeatsTitle.setText(seatsTitle);
        sngJpInfoSpeedTitle.setText(speedTitle);
        sngJpInfoPrizePoolTitle.setText(prizePoolTitle);
        sngJpInfoMoreInfo.setText(moreInfoTitle);
    }

    @Override
    protected LobbyBaseViewContainer.ILobbyListWrapper<PGSngJpLobbyEntry> createListWrapper(View view) {
        return null;
    }

    @Override
    public ILobbyFilterView getFilterView() {
        return null;
    }

    @Override
    public IFilterCompositeButtonView getFilterCompositeButtonView() {
        return null;
    }

    @Override
    protected LobbyItemArrayAdapter<PGSngJpLobbyEntry> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<PGSngJpLobbyEntry> listener) {
        return null;
    }

    /**
     * Call after updateTableList and setNumberFormatterMap: it rebuilds the chips, restores or
     * defaults the filter, shows the chosen view and filters.
     */
    @Override
    public void gridViewSelected(boolean isGridView,PortBaseFilter baseFilter) {
        isGridSelected = isGridView;
        // Chips are rebuilt from the full list, so every buy-in on offer can be picked, whatever
        // the current filter hides.
        filterAdapter.updateFilterData(prepareFilterData(unfilteredTableList));
        // A passed filter is adopted only if it selects some buy-in or game type; that same object
        // is then changed by later filter clicks.
        if(baseFilter!=null && (baseFilter.selectedbuyInList.size()!=0 || baseFilter.selectedPokerGameType.size()!=0)){
            portBaseFilter = baseFilter;
            setSpinsFilterUi(portBaseFilter);
        }
        else {

            // The default is Hold'em at any buy-in. These values are added to the existing
            // portBaseFilter sets, so earlier entries in those sets remain.
            gameHoldemButton.setChecked(true);
            filterAdapter.setProxyFilterItem();
            portBaseFilter.selectedPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
            portBaseFilter.selectedbuyInList.add(DEFAULT_ALL);
        }
        // The view is set before filtering; prepareUiAfterFilter calls setUpViews again when
        // entries remain.
        setUpViews(isGridSelected);
        FilterTableData(unfilteredTableList);
    }


    /**
     * Decodes the banner bytes and slides the image in. A null array hides the banner but keeps
     * any earlier bitmap; a failed decode sets bitmap to null, so later filter passes keep the
     * banner hidden.
     */
    public void sendBannerImage(byte[] imageArray){
       if (imageArray != null) {
           bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
           if (bitmap != null) {
               mBannerView.setVisibility(VISIBLE);
               Animation bottomUp = AnimationUtils.loadAnimation(getContext(),R.anim.slide_down);
               mBannerView.setImageBitmap(bitmap);
               mBannerView.startAnimation(bottomUp);
           } else{
               mBannerView.setVisibility(GONE);
           }
       } else {
           mBannerView.setVisibility(GONE);
       }

    }

    public void hideFiltersResultCountContainer() {
    }

    public void updateFilterResultCount(String gameType, long buyInLow, long buyInHi) {
    }

    @Override
    public void setMaxItemsInRow(int maxItemsInRow) {
    }

    @Override
    public void setMaxVisibleRows(int maxVisibleRows) {
    }

    @Override
    public void setPromotionTitle(String promoText) {

    }

    @Override
    public void setPromotionSubTitle(String promoSubText) {
    }

    @Override
    public void setWinUpToLabelText(String winUpToLabelText) {
    }

    @Override
    public void setWinUpToValueText(String winUpToValueText) {
    }

    @Override
    public void setSelectBuyInLabelText(String buyInText) {

    }
    /**
     * Mirrors a restored filter onto the controls: buy-ins go to the chip adapter, and each game
     * type checks its toggle. Both Omaha types map to the single Omaha toggle, other types match
     * no case, and toggles are only ever checked here, never unchecked.
     */
    private void setSpinsFilterUi(PortBaseFilter portBaseFilter) {
        filterAdapter.setSelectedBuyIns(portBaseFilter.selectedbuyInList);
        Set<PokerGameType> pokerGameTypes = portBaseFilter.selectedPokerGameType;

        for (PokerGameType g : pokerGameTypes) {
            switch (g) {
                case OMAHA_HI_LOW:
                    gameOmahaButton.setChecked(true);
                    break;
                case OMAHA_HI:
                    gameOmahaButton.setChecked(true);
                    break;
                case TEXAS_HOLDEM:
                    gameHoldemButton.setChecked(true);
                    break;
                case ALL:
                    gameAllButton.setChecked(true);
                    break;
            }
        }
    }
    /**
     * The same formatter map reaches both adapters and is kept here for price formatting; the tile
     * adapter is skipped while it is null.
     */
    @Override
    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap ) {
        gridViewArrayAdapter.setNumberFormatterMap(numberFormatterMap);
        mCurrencyCodeMap = numberFormatterMap;
        if(tileAdapter!=null)
            tileAdapter.setNumberFormatterMap(numberFormatterMap);
    }

    /**
     * Only stores the list; nothing is refiltered until gridViewSelected or a filter control runs
     * FilterTableData.
     */
    @Override
    public void updateTableList(List<PGSngJpLobbyEntry> unFilteredTableList) {
            unfilteredTableList = unFilteredTableList;
    }

    /**
     * Grid tap: records the entry with the listener, updates the price, and launches on a repeated
     * tap at the same position.
     */
    @Override
    public void sendSelectedData(PGSngJpLobbyEntry pgSngJpLobbyEntry, int position) {
        ((ILobbySngJpViewContainer.Listener) listener).setLastEntry(pgSngJpLobbyEntry);
        setConvertedBuyInCurrency(pgSngJpLobbyEntry);
        // Example without an earlier setSelectedListPosition: a first tap at 3 makes clickedValue
        // 1 and launches nothing; a second tap at 3 makes it 2 with prev 3, so it launches.
        clickedValue += 1;
        // Ultra-clicked entries start the ultra game, others play now. With the Ultra feature
        // enabled, a tap only closes the info panel, and launching is left to the two buttons.
        if(pgSngJpLobbyEntry.getUltraClicked()){
            if(clickedValue > 1 && prevSelectedPosition == position) {
                if(!context.appConfig().isSpinsUltraEnabled()) {
                    ((ILobbySngJpViewContainer.Listener) listener).onPlayUltraButtonClick(true);
                }
                onInfoCloseButtonClick();
            }
        }else {
            if (clickedValue > 1 && prevSelectedPosition == position) {
                if(!context.appConfig().isSpinsUltraEnabled()) {
                    ((ILobbySngJpViewContainer.Listener) listener).onPlayNowButtonClick(false);
                }
                onInfoCloseButtonClick();
            }
        }
        // Recorded after the check, so the comparison above sees the previous tap.
        prevSelectedPosition = position;
        setRegisterButtonValue(pgSngJpLobbyEntry);
    }

    /**
     * Hidden first, so a value from an earlier entry never stays. It is shown only for real-money
     * entries whose converter is multi-currency and returns non-empty text; the price is buy-in
     * plus fee, e.g. 1000 + 100 = 1100 game units before conversion.
     */
    private void setConvertedBuyInCurrency (PGSngJpLobbyEntry pgSngJpLobbyEntry){
        convertedCurrency.setVisibility(GONE);
        if (pgSngJpLobbyEntry != null && pgSngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.REAL) {
            long totalPrice = pgSngJpLobbyEntry.getBuyIn() + pgSngJpLobbyEntry.getTourneyFee();
            CurrencyConverter converter = ToolBox.converterForGame(context, pgSngJpLobbyEntry.getMoneyType(), pgSngJpLobbyEntry.getGameCurrencyCode());
            String convertedPrice = converter.gameToBalanceStr(totalPrice);
            if (converter.isMultiCurrency() && !convertedPrice.isEmpty()) {
                convertedCurrency.setText(convertedPrice);
                convertedCurrency.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * A carousel scroll only updates the price, the last entry and the play label; it never
     * launches.
     */
    @Override
    public void sendDiscreetScrollSelectedData(PGSngJpLobbyEntry pgSngJpLobbyEntry) {
        setConvertedBuyInCurrency(pgSngJpLobbyEntry);
        ((ILobbySngJpViewContainer.Listener) listener).setLastEntry(pgSngJpLobbyEntry);
        setRegisterButtonValue(pgSngJpLobbyEntry);
    }

    @Override
    public void setPackageText(String optionalCaption) {
    }

    /**
     * A carousel tile tap launches play now at once when Ultra is disabled, and it closes the info
     * panel either way.
     */
    public void sendSelectedDataTile(PGSngJpLobbyEntry pgSngJpLobbyEntry) {
        if(!context.appConfig().isSpinsUltraEnabled()) {
            ((ILobbySngJpViewContainer.Listener) listener).onPlayNowButtonClick(false);
        }
        onInfoCloseButtonClick();
    }

    @Override
    public void setSngJpContainerVisible(boolean isVisible) {
    }

    @Override
    public void setSngJpFlagWithSubLiquidityType(int subLiquidityType) {
    }

    @Override
    public void setSngJpInfoLeftMargin() {
    }

    /**
     * Each row's value text is set even when hidden, and title and value share one visibility. For
     * example, seats "" hides both seat views, while a non-empty speed shows both speed views.
     */
    private void updateSngJpInfoParams(String prizeBounty,
                                       String seats,
                                       String speed,
                                       String buyInString,
                                       String prizePool) {
        boolean shouldShowPrizePoolInfo = !StringUtils.isNullOrEmpty(prizePool);
        int prizePoolVisibility = shouldShowPrizePoolInfo ? View.VISIBLE : View.GONE;
        sngJpInfoPrizePoolValue.setText(prizePool);
        sngJpInfoPrizePoolValue.setVisibility(prizePoolVisibility);
        sngJpInfoPrizePoolTitle.setVisibility(prizePoolVisibility);

        boolean shouldShowBountyInfo = !StringUtils.isNullOrEmpty(prizeBounty);
        int prizeBountyVisibility = shouldShowBountyInfo ? View.VISIBLE : View.GONE;
        sngJpInfoBountyValue.setText(prizeBounty);
        sngJpInfoBountyValue.setVisibility(prizeBountyVisibility);
        sngJpInfoBountyTitle.setVisibility(prizeBountyVisibility);

        boolean shouldShowSeatsInfo = !StringUtils.isNullOrEmpty(seats);
        int seatsVisibility = shouldShowSeatsInfo ? View.VISIBLE : View.GONE;
        sngJpInfoSeatsValue.setText(seats);
        sngJpInfoSeatsValue.setVisibility(seatsVisibility);
        sngJpInfoSeatsTitle.setVisibility(seatsVisibility);

        boolean shouldShowBuyInInfo = !StringUtils.isNullOrEmpty(buyInString);
        int buyInInfoVisibility = shouldShowBuyInInfo ? View.VISIBLE : View.GONE;
        sngJpInfoBuyInValue.setText(buyInString);
        sngJpInfoBuyInValue.setVisibility(buyInInfoVisibility);
        sngJpInfoBuyInTitle.setVisibility(buyInInfoVisibility);

        boolean shouldShowSpeedInfo = !StringUtils.isNullOrEmpty(speed);
        int speedVisibility = shouldShowSpeedInfo ? View.VISIBLE : View.GONE;
        sngJpInfoSpeedValue.setText(speed);
        sngJpInfoSpeedValue.setVisibility(speedVisibility);
        sngJpInfoSpeedTitle.setVisibility(speedVisibility);

    }

    /**
     * A chip toggle adds or removes its formatted text; the set ignores duplicate adds and absent
     * removals. Each change refilters at once, not only on apply.
     */
    @Override
    public void filterBuyInSelectedData(BuyInData data) {
        if(data.iSSelected){
          portBaseFilter.selectedbuyInList.add(data.buyInText);
        }else {
            portBaseFilter.selectedbuyInList.remove(data.buyInText);
        }
        FilterTableData(unfilteredTableList);
    }

    /**
     * Builds a fresh filtered list and a map from each passing entry's raw total (buy-in plus fee)
     * to its formatted text for the range labels; equal totals share one key, and the later text
     * replaces the earlier one.
     */
    private void FilterTableData(List<PGSngJpLobbyEntry> unfilteredTableList) {

        filteredTableList = new ArrayList<PGSngJpLobbyEntry>();
         HashMap<Long, String> map =new HashMap<>();
        Set<String> buyInList = portBaseFilter.selectedbuyInList;
        Set<PokerGameType> pokerGameTypeList = portBaseFilter.selectedPokerGameType;
        for (final PGSngJpLobbyEntry sngJpLobbyEntry : unfilteredTableList) {
            String buyInString;
            boolean isPlayMoney = sngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
            // Uses the same formatter choice as the chips in prepareFilterData, because chips
            // match entries by this formatted text.
            NumberFormatter formatter = mCurrencyCodeMap.formatterForEntry( sngJpLobbyEntry.getGameCurrencyCode(), isPlayMoney);
            buyInString = formatter.format(sngJpLobbyEntry.getBuyIn()+ sngJpLobbyEntry.getTourneyFee());
            Predicate<PGSngJpLobbyEntry> filterPredicate = createFilterPredicate(buyInString, buyInList, pokerGameTypeList);

            if (filterPredicate.apply(sngJpLobbyEntry)) {
                filteredTableList.add(sngJpLobbyEntry);
                map.put((sngJpLobbyEntry.getBuyIn()+ sngJpLobbyEntry.getTourneyFee()),buyInString);
            }
        }
        prepareUiAfterFilter(map);
    }

    // An entry passes when both its buy-in and its game type match the selection, "all" matching any
    private Predicate<PGSngJpLobbyEntry> createFilterPredicate (final String buyInString, final Set<String> buyInList, final Set<PokerGameType> pokerGameTypeList) {
        // Example: with buy-ins {"0"} and types {TEXAS_HOLDEM}, a Hold'em entry passes the third
        // test, while an Omaha entry fails all four.
        List<Predicate<PGSngJpLobbyEntry>> predicates = new ArrayList<Predicate<PGSngJpLobbyEntry>>();
        predicates.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry input) {
                return buyInList.contains(DEFAULT_ALL) && pokerGameTypeList.contains(PokerGameType.ALL);
            }
        });

        predicates.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry input) {
                return pokerGameTypeList.contains(PokerGameType.ALL) && buyInList.contains(buyInString);
            }
        });
        predicates.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry input) {
                return buyInList.contains(DEFAULT_ALL) && pokerGameTypeList.contains(input.getSpec().pokerType);
            }
        });
        predicates.add(new Predicate<PGSngJpLobbyEntry>() {
            @Override
            public boolean apply(PGSngJpLobbyEntry input) {
                return  buyInList.contains(buyInString) && pokerGameTypeList.contains(input.getSpec().pokerType);
            }
        });
        // Predicates.or passes when any one of the four tests holds.
        return Predicates.or(predicates);

    }

    /**
     * The range labels need at least two distinct totals. Min and max are found on the raw long
     * keys and shown with their formatted text; for example, keys 100, 500 and 2000 show the texts
     * for 100 and 2000.
     */
    private void prepareUiAfterFilter( HashMap<Long, String> map) {
        if(map!=null && map.size()>1){
            long maxlimit = Collections.max(map.keySet());
            long minLimit = Collections.min(map.keySet());
            rangeMax.setText(map.get(maxlimit));
            rangeMin.setText(map.get(minLimit));
            rangeMax.setVisibility(VISIBLE);
            rangeMin.setVisibility(VISIBLE);
        }else{
            rangeMax.setVisibility(GONE);
            rangeMin.setVisibility(GONE);
        }
        tableFoundValue.setText(String.valueOf(filteredTableList.size()));
        // An empty result hides the lists, controls and banner and dims apply to half opacity; a
        // non-empty result restores them, showing the banner only if a bitmap was decoded.
        if (filteredTableList.size() <= 0) {
            noTableFoundTextView.setVisibility(VISIBLE);
            mCarousalParent.setVisibility(GONE);
            mGridView.setVisibility(GONE);
            mChangerButton.setVisibility(INVISIBLE);
            infoButton.setVisibility(INVISIBLE);
            playNowParent.setVisibility(INVISIBLE);
            mBannerView.setVisibility(GONE);
            apply.setEnabled(false);
            apply.setAlpha(0.5f);
        } else {
            noTableFoundTextView.setVisibility(INVISIBLE);
            setUpViews(isGridSelected);
            mChangerButton.setVisibility(VISIBLE);
            infoButton.setVisibility(VISIBLE);
            playNowParent.setVisibility(VISIBLE);
            mBannerView.setVisibility(bitmap != null ? VISIBLE : GONE);
            apply.setEnabled(true);
            apply.setAlpha(1f);
        }
        ((ILobbySngJpViewContainer.Listener) listener).setFilteredSpinsTableList(filteredTableList,portBaseFilter);
        // Both adapters get the same new list just handed to the listener, together with
        // portBaseFilter, so every view shows the current result.
        tileAdapter.updateSpinsTableEntry(filteredTableList);
        gridViewArrayAdapter.setTableData(filteredTableList);

    }
    /**
     * The three game toggles act as a radio group: checking one clears the others and their types,
     * and unchecking the checked one re-checks it, so one always stays selected. Calling
     * setChecked in code does not fire this click listener.
     */
    private View.OnClickListener mGameTypeSelectorListener = new View.OnClickListener() {
        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.filter_all) {
                boolean b = ((ToggleButton) v).isChecked();
                if (b) {
                    portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.TEXAS_HOLDEM);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI_LOW);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI);
                    gameHoldemButton.setChecked(false);
                    gameOmahaButton.setChecked(false);
                }else{
                    gameAllButton.setChecked(true);
                }
            }else if (v.getId() == R.id.filter_holdem) {
                boolean b = ((ToggleButton) v).isChecked();
                if (b) {
                    portBaseFilter.selectedPokerGameType.add(PokerGameType.TEXAS_HOLDEM);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.ALL);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI_LOW);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.OMAHA_HI);
                    gameAllButton.setChecked(false);
                    gameOmahaButton.setChecked(false);
                }else{
                    gameHoldemButton.setChecked(true);
                }
            } else if (v.getId() == R.id.filter_omaha) {
                boolean b = ((ToggleButton) v).isChecked();
                if (b) {
                    // The Omaha toggle covers both hi and hi-low entries.
                    portBaseFilter.selectedPokerGameType.add(PokerGameType.OMAHA_HI_LOW);
                    portBaseFilter.selectedPokerGameType.add(PokerGameType.OMAHA_HI);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.ALL);
                    portBaseFilter.selectedPokerGameType.remove(PokerGameType.TEXAS_HOLDEM);
                    gameAllButton.setChecked(false);
                    gameHoldemButton.setChecked(false);
                }else{
                    gameOmahaButton.setChecked(true);
                }
            } else if (v.getId() == R.id.lobby_filters_sorting_show_result_btn) {
                ((ILobbySngJpViewContainer.Listener) listener).hideTopPanelView(false);
                // Apply only closes the panel; the filter already ran on each change and runs once
                // more below.
                filterLyt.setVisibility(GONE);
            }else if (v.getId() == R.id.lobby_filters_sorting_reset_filters_btn) {
                gameHoldemButton.setChecked(false);
                gameAllButton.setChecked(true);
                gameOmahaButton.setChecked(false);
                filterAdapter.setDefaultFilterItem();
                portBaseFilter.selectedPokerGameType.clear();
                portBaseFilter.selectedbuyInList.clear();
                portBaseFilter.selectedPokerGameType.add(PokerGameType.ALL);
                portBaseFilter.selectedbuyInList.add(DEFAULT_ALL);

            }
            // Every click handled here, including apply, reruns the filter over the full list.
            FilterTableData(unfilteredTableList);
        }
    };

    /**
     * Builds the buy-in chips: one per distinct BuyInData the set accepts, sorted by raw total,
     * with the DEFAULT_ALL chip placed first. For example, totals 500, 100 and 500 give the chips
     * "0", 100 and 500.
     */
    private ArrayList<BuyInData> prepareFilterData (List<PGSngJpLobbyEntry> unfilteredTableList) {
        ArrayList<BuyInData> buyInList = new ArrayList<BuyInData>();
        Set<BuyInData> linkedHashSet = new HashSet<BuyInData>();
        for (int i=0; i<unfilteredTableList.size();i++){
            boolean isPlayMoney = unfilteredTableList.get(i).getMoneyType() == PokerGameMoneyType.PLAY;
            NumberFormatter formatter = mCurrencyCodeMap.formatterForEntry( unfilteredTableList.get(i).getGameCurrencyCode(), isPlayMoney);
            BuyInData buyInData = new BuyInData();
            buyInData.buyInText = formatter.format(unfilteredTableList.get(i).getBuyIn()+ unfilteredTableList.get(i).getTourneyFee());
            buyInData.buyInValue = unfilteredTableList.get(i).getBuyIn()+ unfilteredTableList.get(i).getTourneyFee();
            buyInData.formatter = formatter;
            if(linkedHashSet.add(buyInData))
                buyInList.add(buyInData);
        }
        Collections.sort(buyInList);
        // The any-buy-in chip has value 0 and no formatter, and it is inserted after sorting so it
        // stays first.
        BuyInData zeroBuyInData = new BuyInData();
        zeroBuyInData.buyInText = DEFAULT_ALL;
        buyInList.add(0,zeroBuyInData);

        return buyInList;
    }

    /**
     * One buy-in chip: its display text, selection flag, raw total, and the formatter that
     * produced the text.
     */
    public class BuyInData implements Comparable {
        public String buyInText;
        public boolean iSSelected;
        public long buyInValue;
        public NumberFormatter formatter;

        /**
         * Two chips are equal when their raw totals match and both have a formatter; the
         * formatters themselves are not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BuyInData that = (BuyInData) o;

            if (Double.compare(that.buyInValue, buyInValue) != 0) return false;
            return that.formatter != null && formatter != null;
        }

        /**
         * Mixes the raw total with the formatter's hash, so the formatter must be non-null when a
         * chip is hashed.
         */
        @Override
        public int hashCode() {
            long temp = Double.doubleToLongBits(buyInValue);
            int result = (int) (temp ^ (temp >>> 31));
            long temp1 = formatter.hashCode();
            result = 31 * result + (int) (temp1 ^ (temp1 >>> 32));
            return result;
        }

        /**
         * Orders chips ascending by raw total for the sort in prepareFilterData.
         */
        @Override
        public int compareTo(@NonNull Object o) {
            BuyInData item = (BuyInData) o;
            long a = buyInValue;
            long b = item.buyInValue;
            return a < b ? -1 : a > b ? 1 : 0;
        }
    }

    /**
     * Hides the lists and controls the way an empty filter result does. Passing false only hides
     * the no-table text; the other views return on the next non-empty filter pass.
     */
    public void setNoEntryTextVisible(boolean isVisible)  {
        if (isVisible) {
            noTableFoundTextView.setVisibility(VISIBLE);
            mCarousalParent.setVisibility(GONE);
            mGridView.setVisibility(GONE);
            mChangerButton.setVisibility(INVISIBLE);
            infoButton.setVisibility(INVISIBLE);
            playNowParent.setVisibility(INVISIBLE);
            mBannerView.setVisibility(GONE);
            apply.setEnabled(false);
            apply.setAlpha(0.5f);
        } else {
            noTableFoundTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setPlayNowButtonText(String text) {
        playNowButton.setText(text);
    }

    @Override
    public void setPlayUltraButtonText(String text) {
        playUltraButton.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_ultra));
    }

    @Override
    public void setTourneyName(String tourneyName) {
    }

    /**
     * INVISIBLE rather than GONE keeps the panel's space in the layout.
     */
    @Override
    public void setSngJpInfoContainerVisible(boolean isVisible) {
        sngJpInfoContainer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null entry or a missing formatter map leaves the labels unchanged. With Ultra enabled,
     * both buttons get fixed resource labels; otherwise play now reads the register text, then
     * "for", then the formatted buy-in plus fee.
     */
    private void setRegisterButtonValue (PGSngJpLobbyEntry pgSngJpLobbyEntry) {
        if (pgSngJpLobbyEntry == null) {
            return;
        }
        String buyInString;
        boolean isPlayMoney = pgSngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
        if(mCurrencyCodeMap!=null) {
            NumberFormatter formatter = mCurrencyCodeMap.formatterForEntry(pgSngJpLobbyEntry.getGameCurrencyCode(), isPlayMoney);
            buyInString = formatter.format(pgSngJpLobbyEntry.getBuyIn() + pgSngJpLobbyEntry.getTourneyFee());
            if(context.appConfig().isSpinsUltraEnabled()){
                playNowButton.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_spins));
                playUltraButton.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_ultra));
            } else {
                playNowButton.setText(String.format("%s for %s", ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in_register),buyInString));
            }
        }
    }
}
