/*
 * Hosts the portrait big-table screens as stacked children of one RelativeLayout, with one visible
 * at a time and a 2x2 tile mode. allocateTable inflates a table container and adds it hidden. It
 * also builds a PokerActionHolderViewProvider for it and records that provider under the table
 * entry in a map shared with pokerActionTableHolder. setTableSelected makes a container visible
 * and slides the previous one out. Horizontal swipes go to the listener. isTileViewSelected
 * shrinks every table to a quarter-screen corner and fills the empty corners with add-table tiles,
 * or undoes that. The provider inflates each action panel from its ViewStub the first time it is
 * asked for.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigTableViewContainerState;
import com.zenrino.poker.table.ui.bigtable.BigWebTableViewContainerState;
import com.zenrino.poker.table.ui.bigtable.IBigTableViewContainerState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomDealPopUp;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.plate.portrait.PortOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionMuckShowOptionsButtonsView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionShowNotShowOptionsButtonView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionTurnOptionPanel;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.utils.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the holder contract, it receives the button callbacks of the add-table tiles it creates
 * in tile mode and forwards each one to the listener.
 */
public class PortBigSingleTableViewContainerHolder extends RelativeLayout
        implements ITableContainerHolder, PortAddTableTilingView.AddTableCallback {
    
    /**
     * Passed to every container in allocateTable, so it should be set before the first allocation.
     * The swipe handler and the tile callbacks read it at event time. getActivityState also casts
     * it to PokerActivityState.
     */
    ITableContainerHolder.Listener listener;
    /**
     * True while the 2x2 tile layout is shown. Swipes and the slide animation in setTableSelected
     * are disabled while it is set. It is updated only after displayTileView or removeTileView has
     * run, so those methods still see the previous mode.
     */
    private boolean isTileViewSelected;
    /**
     * Last positive width and height of the first tiled table, used as pivot coordinates for the
     * right and bottom tiles; both stay 0 until a measured size has been read.
     */
    private int width;
    private int height;
    /**
     * Top padding for new containers and for the rank and buy-in panels when they are inflated;
     * kept so that views created after setMarginTop still get it.
     */
    private int paddingForMiniTable;
    private TableContainerHolderManager tableContainerHolderManager;
    /**
     * Created in the constructor and given the provider map on each allocation; the map reference
     * it receives is always pokerActionHolderViewProviderList.
     */
    public PortPokerActionTableHolder pokerActionTableHolder;
    /**
     * Provider of the most recent allocateTable call only. setMarginTop adjusts just this
     * provider's inflated views, and returnTable does not clear it.
     */
    public PokerActionHolderViewProvider pokerActionHolderViewProvider;
    /**
     * Keyed by table entry, so allocating a second container for an equal entry replaces the
     * earlier provider in the map.
     */
    public HashMap<IGameTableEntry, IPokerActionTableViewProvider> pokerActionHolderViewProviderList =
            new HashMap<IGameTableEntry, IPokerActionTableViewProvider>();
    protected List<ITableViewContainer> cache = new ArrayList<ITableViewContainer>();
    
    //tileView data
    private List<PortAddTableTilingView> viewList = new ArrayList<PortAddTableTilingView>();

    /**
     * Only the constructor used for XML inflation exists, so this holder is meant to be declared
     * in a layout.
     */
    public PortBigSingleTableViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built with no provider list; it receives the map on the first allocateTable.
        pokerActionTableHolder = new PortPokerActionTableHolder(null);
    }
    
    public void setTableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager){
        this.tableContainerHolderManager = tableContainerHolderManager;
    }

    /**
     * Touch handling is installed after inflation and is skipped in the layout editor, where the
     * gesture detector and listener are not needed.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if ( isInEditMode() ) return;

        enableSwipes();
    }

    @Override
    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    /**
     * Inflates a table container with attachToRoot false so it gets this RelativeLayout's layout
     * params, then adds it as the top child. It is INVISIBLE until setTableSelected shows it, so
     * allocation alone never changes what the user sees. The returned state wraps the view; the id
     * argument is not used.
     */
    @Override
    public ITableViewContainer allocateTable(Object id, IGameTableEntry tableEntry, int position) {
        PortBigTableViewContainer mView = (PortBigTableViewContainer) LayoutInflater.from(getContext()).inflate(R.layout.ptm_table_container, this, false);
        // INVISIBLE, not GONE, so the container is still measured and laid out and has a size
        // before it is first shown.
        mView.setVisibility(INVISIBLE);
        mView.setListener(listener);
        // Applies the current padding here, because setMarginTop only reaches containers that are
        // already children.
        mView.setPaddingTopValue(paddingForMiniTable);
        this.addView(mView);

        // The provider looks up the seats layer and own-player plate inside mView at construction,
        // so the view must already be inflated.
        pokerActionHolderViewProvider = new PokerActionHolderViewProvider(mView);
        pokerActionHolderViewProvider.setGameMode(tableEntry.getGameMode());
        pokerActionHolderViewProvider.setTableContainerHolderManager(tableContainerHolderManager);
        pokerActionHolderViewProviderList.put(tableEntry, pokerActionHolderViewProvider);
        // Every allocation passes the same map instance, so the table holder sees all providers
        // registered so far.
        pokerActionTableHolder.setList(pokerActionHolderViewProviderList);

        mView.setTablePosition(position);
        mView.setIGameTableEntry(tableEntry);
        // SNG jackpot, pool and cash entries get a state built with the entry itself; any other
        // entry type gets a state without one.
        if ((tableEntry instanceof SngJpGameTableEntry) ||
                (tableEntry instanceof PoolGameTableEntry) ||
                (tableEntry instanceof CashGameTableEntry)) {
            return new BigTableViewContainerState(mView, tableEntry, tableContainerHolderManager);
        }
        else {
            return new BigTableViewContainerState(mView, tableContainerHolderManager);
        }
    }

    /**
     * Portrait big tables show no mini-table icons, so there is nothing to update.
     */
    @Override
    public void changeMiniTableIcon(int position, ITableViewContainer view) {
        // no implementation
    }

    /**
     * Showing happens in setTableSelected, so this call does nothing.
     */
    @Override
    public void showTable(int position, ITableViewContainer table) {

    }

    /**
     * Returns the shared table holder that owns the provider map, not a single provider.
     */
    public PortPokerActionTableHolder getPokerActionHolderViewProvider() {
        return pokerActionTableHolder;
    }

    @Override
    public void returnTable(ITableViewContainer tableContainer, IGameTableEntry tableEntry) {
        // The view is hidden with GONE and removed from this layout, and its provider is dropped
        // from the map.
        if(tableContainer instanceof BigWebTableViewContainerState) {
            ((RelativeLayout) ((IBigTableViewContainerState) tableContainer).getTableView()).setVisibility(GONE);
            removeView((View) ((IBigTableViewContainerState) tableContainer).getTableView());
        }
        else {
            PortBigTableViewContainer goneView = (PortBigTableViewContainer) ((BigTableViewContainerState)tableContainer).getTableView();
            goneView.setVisibility(GONE);
            removeView(goneView);
            IPokerActionTableViewProvider provider = pokerActionHolderViewProviderList.get(tableEntry);
            // The provider is removed only if it was built for this exact view. If an equal entry
            // was allocated again, the newer provider stays in the map even when an older
            // container is returned.
            if (provider instanceof PokerActionHolderViewProvider && ((PokerActionHolderViewProvider) provider).portBigTableViewContainer == goneView) {
                pokerActionHolderViewProviderList.remove(tableEntry);
            }
        }
    }

    /**
     * Makes showTable the visible table and, outside tile mode, animates the change from
     * hideTable. Direction comes from the positions: for example, pos 2 after currentPosition 1
     * uses the moving-right pair, while pos 1 after 2, or equal positions, uses the moving-left
     * pair.
     */
    @Override
    public void setTableSelected(int pos, ITableViewContainer showTable, int currentPosition, ITableViewContainer hideTable,
                                 boolean immediate, boolean tileViewClick, boolean subTabletype, IGameTableEntry ownerTableEntry) {

        // Reselecting the current table or selecting nothing leaves every view as it is.
        if (showTable == hideTable) {
            return;
        }
        if (showTable == null ) {
            return;
        }
        // Web-based table states are skipped here, so they get no position, visibility or
        // animation update.
        if(showTable instanceof BigWebTableViewContainerState) {
            // ignore
        }
        else {
            PortBigTableViewContainer showTableView = (PortBigTableViewContainer) ((BigTableViewContainerState) showTable).getTableView();
            showTableView.setTablePosition(pos);
            showTableView.setVisibility(VISIBLE);
            // Position and entry are set again on each selection because moveTable and tile mode
            // may have changed them since allocation.
            showTableView.setIGameTableEntry(ownerTableEntry);
            // With no previous table, or in tile mode, the new view just appears without a
            // transition. hideTable is cast to BigTableViewContainerState here, so it must be a
            // big-table state too.
            if (hideTable != null && showTable != hideTable && !isTileViewSelected ) {
                Animation goOutAnim;
                Animation comeInAnim;
                if (pos > currentPosition) {
                    comeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.port_table_movingright_in_anim);
                    goOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.port_table_movingright_out_anim);
                } else {
                    comeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.port_table_movingleft_in_anim);
                    goOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.port_table_movingleft_out_anim);
                }

                // Final so the animation listener can reach it after this method returns.
                final PortBigTableViewContainer oldTableView = (PortBigTableViewContainer) ((BigTableViewContainerState) hideTable).getTableView();
                goOutAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The old table is hidden only once its exit animation ends. Hiding it
                        // earlier would cut the slide short; it stays INVISIBLE rather than GONE,
                        // so it keeps its layout.
                        oldTableView.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Raised above the outgoing table so the incoming one draws on top during the
                // overlap.
                showTableView.bringToFront();
                showTableView.startAnimation(comeInAnim);
                oldTableView.startAnimation(goOutAnim);
            }
        }
    }

    /**
     * Web tables are not supported in this holder; callers receive null.
     */
    @Override
    public ITableViewContainer allocateWebView(Object id, IGameTableEntry tableEntry) {
        return null;
    }

    /**
     * Only the stored position changes. Child order, visibility and scale stay as they are.
     */
    @Override
    public void moveTable(int oldPosition, int newPosition, ITableViewContainer tableView, IGameTableEntry ownerTableEntry) {
        ((PortBigTableViewContainer)((BigTableViewContainerState)tableView).getTableView()).setTablePosition(newPosition);
    }

    /**
     * The add-same-table action is offered through the tile view callbacks instead, so this is a
     * no-op.
     */
    @Override
    public void showAddSameTableButton(int position, boolean show) {
        // no implementation
    }

    /**
     * Enters or leaves the tile layout for the given entries, with position marking the table
     * currently in focus. The flag is stored last so the helpers can tell a fresh entry into tile
     * mode from a refresh while already tiled.
     */
    @Override
    public void isTileViewSelected(boolean isTileView, List<TableContainerHolderManager.GameTableEntryVo> list, int position) {
        if (isTileView) {
            displayTileView(list, position);
        } else {
            removeTileView(list, position);
        }
        isTileViewSelected = isTileView;
    }

    /**
     * The listener is set on this layout, so it sees touches that no child consumed. Up and down
     * swipes are ignored.
     */
    protected void enableSwipes() {
        final GestureDetectorCompat swipesDetector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                // In tile mode a left swipe does nothing, so tiles cannot be paged. A swipe before
                // a listener is set is also dropped.
                if (listener != null && !PortBigSingleTableViewContainerHolder.this.isTileViewSelected)
                    listener.onSwipeToNextTableInHolder(PortBigSingleTableViewContainerHolder.this);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (listener != null && !PortBigSingleTableViewContainerHolder.this.isTileViewSelected)
                    listener.onSwipeToPreviousTableInHolder(PortBigSingleTableViewContainerHolder.this);
            }

            @Override
            public void onSwipeUp() {}

            @Override
            public void onSwipeDown() {}
        });
        // Each event is fed to the detector, since it needs the full down, move and up sequence to
        // recognize a swipe.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                swipesDetector.onTouchEvent(event);
                // Returning true claims the gesture at ACTION_DOWN. Without it the layout would
                // not receive the later move and up events, and the detector would never see a
                // complete swipe.
                return true;
            }
        });
    }

    /**
     * Undoes the tile layout for each entry that has a big-table container under this holder's id.
     * The focused table grows back from half to full size on top. The others snap to full scale
     * and fade in from transparent behind it. Finally all add-table tiles are removed.
     */
    private void removeTileView(final List<TableContainerHolderManager.GameTableEntryVo> list, int position) {

        for (int i = 0; i < list.size(); i++) {
            // The container map of each entry is looked up by this holder's id, so entries shown
            // only in other holders are skipped.
            ITableViewContainer iTableView = (ITableViewContainer) list.get(i).getContainers().get(getHolderId());
            if (iTableView != null) {
                if ( iTableView instanceof BigTableViewContainerState ) {
                    final PortBigTableViewContainer bigTableContainer = (PortBigTableViewContainer) ((BigTableViewContainerState) iTableView).getTableView();
                    // For example, with position 1 the second entry is raised and scaled from 0.5
                    // to 1.0. Entries 0, 2 and 3 are set to scale 1 at once and their alpha is
                    // animated from 0 to 1.
                    if (i == position) {
                        bigTableContainer.bringToFront();
                        ValueAnimator anim = ValueAnimator.ofFloat(0.5f, 1.0f);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float val = ((float) valueAnimator.getAnimatedValue());
                                bigTableContainer.setScaleX(val);
                                bigTableContainer.setScaleY(val);
                            }
                        });
                        anim.start();
                    } else {
                        // Scale is reset directly for tables that are not in focus; they are
                        // behind the focused one, so only their fade is animated.
                        bigTableContainer.setScaleX(1);
                        bigTableContainer.setScaleY(1);
                        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float val = ((float) valueAnimator.getAnimatedValue());
                                bigTableContainer.setAlpha(val);
                            }
                        });
                        anim.start();
                    }
                    // Hides the per-tile menu button that displayTileView turned on.
                    bigTableContainer.setMenuButton(false);
                }
            }
        }
        // The add-table tiles exist only in tile mode, so they are dropped once the tables are
        // full size again.
        clearAddTableViewList();
    }

    /**
     * Lays the tables out as a 2x2 grid by scaling each to 0.5 about a corner pivot, so index 0
     * stays top-left, 1 top-right, 2 bottom-left and 3 bottom-right. Entries past index 3 get no
     * new pivot. The first entry must have a BigTableViewContainerState under this holder's id,
     * because its view supplies the size.
     */
    private void displayTileView(final List<TableContainerHolderManager.GameTableEntryVo> list, int position){
        PortBigTableViewContainer temp = (PortBigTableViewContainer)((BigTableViewContainerState)list.get(0).getContainers().get(getHolderId())).getTableView();
        // A zero width or height means the view has not been laid out; the last measured value is
        // then kept.
        if(temp.getWidth() > 0)
            width = temp.getWidth();

        if(temp.getHeight() > 0)
            height = temp.getHeight();

        // Add-table tiles are created before the tables are styled, and they use the width and
        // height just read for their pivots.
        displayAddSimilarTableView(list);

        for(int i=0;i<list.size();i++) {
            ITableViewContainer iTableView = (ITableViewContainer) list.get(i).getContainers().get(getHolderId());
            if (iTableView != null) {
                if ( iTableView instanceof BigTableViewContainerState ) {
                    final PortBigTableViewContainer bigTableContainer = (PortBigTableViewContainer) ((BigTableViewContainerState) iTableView).getTableView();
                    // For example, with width 1080 and height 1920, index 3 pivots at (1080,
                    // 1920). Scaled by 0.5 it fills x 540 to 1080 and y 960 to 1920.
                    if(i == 0) {
                        bigTableContainer.setPivotX(0);
                        bigTableContainer.setPivotY(0);

                    } else if(i == 1) {
                        bigTableContainer.setPivotX(width);
                        bigTableContainer.setPivotY(0);
                    }
                    else if(i == 2) {
                        bigTableContainer.setPivotX(0);
                        bigTableContainer.setPivotY(height);
                    }
                    else if(i == 3) {
                        bigTableContainer.setPivotX(width);
                        bigTableContainer.setPivotY(height);
                    }

                    // Only when entering tile mode does the focused table shrink from 1.0 to 0.5
                    // on top. If tile mode is already on, every table is set to 0.5 at once and
                    // fades in instead.
                    if (i == position && !isTileViewSelected) {
                        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.5f);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float val = ((float) valueAnimator.getAnimatedValue());
                                bigTableContainer.setScaleX(val);
                                bigTableContainer.setScaleY(val);
                            }
                        });

                        bigTableContainer.bringToFront();
                        anim.start();
                    } else {
                        // Scale is set at once here and only alpha is animated, from 0 to 1.
                        bigTableContainer.setScaleX(0.5f);
                        bigTableContainer.setScaleY(0.5f);

                        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float val = ((float) valueAnimator.getAnimatedValue());
                                bigTableContainer.setAlpha(val);
                            }
                        });
                        anim.start();
                    }
                    // Made visible here because tables other than the selected one may be
                    // INVISIBLE after an earlier slide.
                    bigTableContainer.setVisibility(VISIBLE);
                    // Each tile shows its entry's background image and a menu button, and gets the
                    // entry it represents.
                    bigTableContainer.setTileView(((TableContainerHolderManager.GameTableEntryVo) list.get(i)).getEntry().getTableBackgroundImage());
                    bigTableContainer.setMenuButton(true);
                    bigTableContainer.setIGameTableEntry(list.get(i).getEntry());
                }
            }
        }
    }

    /**
     * Removes the tiles from this layout and from the list together. Going from the end backwards
     * keeps the remaining indices valid while items are removed.
     */
    private void clearAddTableViewList() {
        if (viewList != null) {
            for (int i = viewList.size() - 1; i >= 0; i--) {
                removeView(viewList.get(i));
                viewList.remove(i);
            }
        }
    }

    /**
     * Fills the empty grid slots with add-table tiles. For example, with two tables viewCount is 2
     * and the tiles take slots j = 2 and 3, bottom-left and bottom-right. With four or more tables
     * viewCount is zero or less and no tile is made.
     */
    private void displayAddSimilarTableView(List<TableContainerHolderManager.GameTableEntryVo> list) {
        int viewCount = 4 - list.size();
        // Tiles from an earlier call are removed first, so a repeated display does not stack a
        // second set.
        clearAddTableViewList();
        viewList = new ArrayList<PortAddTableTilingView>();
        boolean isFirst = true;
        String display_text_0, display_text_1, display_text_2;
        // Each tile is scaled to 0.5 like the tables, so a tile pivoted at a corner covers the
        // same quarter a table would.
        for (int i = 0; i < viewCount; i++) {

            PortAddTableTilingView view = (PortAddTableTilingView) LayoutInflater.from(getContext()).inflate(R.layout.ptm_add_table_tiling, this, false);
            viewList.add(view);

            view.setScaleX(0.5f);
            view.setScaleY(0.5f);

            // Only the first tile gets the buttons with labels for the first three tables;
            // getDisplayValueForTable returns null for an index with no entry. Later tiles are
            // shown without those labels.
            if (isFirst) {
                display_text_0 = getDisplayValueForTable(list, 0);
                display_text_1 = getDisplayValueForTable(list, 1);
                display_text_2 = getDisplayValueForTable(list, 2);
                view.displayButtonView(true, this, display_text_0, display_text_1, display_text_2);
            } else {
                view.displayButtonView(false, this,  null, null, null);
            }
            addView(view);
            // The grid slot follows after the existing tables, so the tile's corner pivot is
            // chosen by list.size() + i.
            int j = list.size() + i;
            if (j == 0) {
                view.setPivotX(0);
                view.setPivotY(0);
            }
            else if (j == 1) {
                view.setPivotX(width);
                view.setPivotY(0);
            }
            else if (j == 2) {
                view.setPivotX(0);
                view.setPivotY(height);
            }
            else if (j == 3) {
                view.setPivotX(width);
                view.setPivotY(height);
            }
            isFirst = false;
        }
    }
    /**
     * Builds a tile label from the formatted buy-in and the game-type title. It returns null when
     * index i is past the end or the element is null. SNG jackpot entries use the final buy-in,
     * cash entries the display buy-in and pool entries the maximum buy-in. Any other entry type
     * gets the title alone.
     */
    private String getDisplayValueForTable(List<TableContainerHolderManager.GameTableEntryVo> list, int i) {
        String displayText = null;
        // Fetched from the application session state on each call.
        NumberFormatterMap numberFormatterMap = BaseApplicationController.instance().appContext().sessionState().backendDataState().numberFormatterMap();
        if(list.size() > i
                && list.get(i) != null) {
            IGameTableEntry gameTableEntry = list.get(i).getEntry();
            // The formatter is chosen by currency code and by whether the table uses play money,
            // so play chips and real money are formatted separately.
            boolean isPlayChips = gameTableEntry.getGameMoneyType() == PokerGameMoneyType.PLAY;
            if((gameTableEntry instanceof SngJpGameTableEntry)) {
                displayText = numberFormatterMap.formatterForEntry(((SngJpGameTableEntry)gameTableEntry).getLobbyEntry().getGameCurrencyCode(), isPlayChips).format(((SngJpGameTableEntry)gameTableEntry).getLobbyEntry().getFinalBuyIn());
            } else if(gameTableEntry instanceof CashGameTableEntry) {
                displayText = numberFormatterMap.formatterForEntry(((CashGameTableEntry)gameTableEntry).getTableInfo().spec.currencyCode, isPlayChips).format(((CashGameTableEntry)gameTableEntry).getTableInfo().getDisplayBuyIn());
            }
            else if(gameTableEntry instanceof PoolGameTableEntry) {
                displayText = numberFormatterMap.formatterForEntry(((PoolGameTableEntry)gameTableEntry).getPoolInfo().spec.currencyCode, isPlayChips).format(((PoolGameTableEntry)gameTableEntry).getPoolInfo().maxBuyInAmount);
            }
            // Applied even when no amount was formatted, so unmatched entry types still get a
            // title.
            displayText = appendGameType(displayText, gameTableEntry);
        }
        return displayText;
    }

    /**
     * Appends a space first when an amount is given; with no amount the title stands alone.
     * Types without a case here, and SNG_JP entries of another class, get only that trailing space.
     */
    private String appendGameType(String blindAndAnte, IGameTableEntry entry) {
        // For example, a formatted amount of "5" becomes "5 " followed by the title, while null
        // becomes the empty string.
        blindAndAnte = blindAndAnte == null ? "" : blindAndAnte + " ";
        switch (entry.getTableEntryType()) {
            case MTCT_MTT:
                blindAndAnte = blindAndAnte + ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_mtt);
                break;
            case MTCT_SNG:
                blindAndAnte = blindAndAnte + ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sng);
                break;
            // The jackpot title is used when the lobby entry's ultra flag is true, and the regular
            // SNG jackpot title otherwise.
            case SNG_JP:
                if( entry instanceof SngJpGameTableEntry ) {
                    if(((SngJpGameTableEntry) entry).getLobbyEntry().getUltraClicked() == true) {
                        blindAndAnte = blindAndAnte + ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot_title);
                    } else {
                        blindAndAnte = blindAndAnte + ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_sngjp);
                    }
                }
                break;
            case FF:
                blindAndAnte = blindAndAnte + ResourcesManager.getString(RR_basepokerapp.string.ptm_ff);
                break;
            case CASH:
                blindAndAnte = blindAndAnte + ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_ring);
                break;
        }
        return blindAndAnte;
    }

    /**
     * The other-table and spins buttons both open the SNG flow with true; these tile callbacks use
     * the listener without a null check.
     */
    @Override
    public void onAddOtherTableClicked() {
        listener.onSngClicked(true);
    }

    @Override
    public void onSpinsClicked() {
        listener.onSngClicked(true);
    }

    @Override
    public void onFFClicked() {
        listener.onFastForwardClicked(true);
    }

    @Override
    public void onCashClicked() {
        listener.onCashClicked(true);
    }

    /**
     * Passes false and the tile position through to the listener's portrait add-same-table
     * handler.
     */
    @Override
    public void onAddSameTableClicked(int position) {
        listener.onAddSameTableClickedForPotrait(false, position);
    }

    /**
     * Fixed key under which each GameTableEntryVo stores this holder's container; both tile
     * methods look containers up with it.
     */
    @Override
    public String getHolderId() {
        return "tableActivity_BigTable";
    }

    @Override
    public boolean supportOneTableOnly() {
        return false;
    }

    /**
     * Stores the padding for later containers and panels. It pushes the padding to every existing
     * big-table child, then to the buy-in and rank panels of the latest provider, if they have
     * been inflated.
     */
    public void setMarginTop(int paddingTop) {

        this.paddingForMiniTable = paddingTop;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof PortBigTableViewContainer) {
                ((PortBigTableViewContainer) v).setPaddingTopValue(paddingTop);
            }
        }

        // Panels that are not inflated yet get the stored padding when their getter first inflates
        // them.
        if(pokerActionHolderViewProvider!= null && pokerActionHolderViewProvider.pokerActionbuyInInflatedView != null) {
            setMarginTopForView(pokerActionHolderViewProvider.pokerActionbuyInInflatedView, this.paddingForMiniTable);
        }

        if(pokerActionHolderViewProvider!= null && pokerActionHolderViewProvider.pokerActionRankInflatedView != null) {
            setMarginTopForView(pokerActionHolderViewProvider.pokerActionRankInflatedView, this.paddingForMiniTable);
        }
    }

    /**
     * Overwrites all four margins, so left, right and bottom become 0. The view's layout params
     * must be RelativeLayout params.
     */
    private void setMarginTopForView(View view, int paddingTop) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, paddingTop, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Gives the action handlers access to the panels of one table container. Most panels come from
     * ViewStubs, and a ViewStub can be inflated only once. Each getter therefore keeps the
     * inflated view in a field and returns that field on later calls.
     */
    private class PokerActionHolderViewProvider implements IPokerActionTableViewProvider {

        /**
         * The container this provider serves; returnTable compares it with the removed view before
         * dropping the provider from the map.
         */
        PortBigTableViewContainer portBigTableViewContainer;
        protected PortBigTableSeatPotView playerSeatsLayer;
        AppConsts.GameMode gameMode;
        IPokerActionRankView pokerActionRankView;
        View pokerActionRankInflatedView;
        IPokerActionGenericBuyInView pokerActionbuyInView;
        View pokerActionbuyInInflatedView;
        IPokerActionAutoOptionsPanelView autoOptionsPanelView;
        IPokerActionMuckShowButtonPanelView muckShowButtonPanelView;
        IPokerActionIamBackPanelView iamBackPanelView;
        IPokerActionTurnOptionPanelView turnOptionView;
        IPokerActionTimeBankView timeBankView;
        IPokerActionPostBlindPanelView postBlindPanelView;
        IDMPokerActionDMSliderpanelView pokerActionDMSliderpanelView;
        IDMCustomPayoutView pokerActionDMCustomPanelView;
        IPokerTableInfoPanelView tableInfoPanelView;
        IPokerActionShowDontShowButtonPanelView showNotShowButtonPanelView;
        PortOwnPlayerPlateView portOwnPlayerPlateView;
        IPortRabbitHunt portPokerRabbitHuntView;
        IShowPlayNow IShowPlayNow;
        IPortPokerUnRegisterText iUnRegisterTextView;
        IPokerActionInfoOnTableView infoOnTableView;
        IBigTablePlayAnotherTablePanelView playAnotherTablePanelView;
        IDMAcceptRejectExitView acceptRejectExitView;
        IDMCustomDealPopUp waitingForOtherPlayersView;
        IDMPokerActionSubmitCancelButtonPanelView submitCancelButtonPanelVIew;
        IDMPostDealCustomPayoutView postDealCustomView;
        IDMPostDealPayoutView postDealPositionBoxView;
        IDMPostDealSummaryView postDealSummaryView;
        IDMActionSubmitCustomSummaryView actionSubmitCustomSummaryView;
        IPokerTableActionAreaInfoPanelView actionAreaInfoView;
        private TableContainerHolderManager tableContainerHolderManager;
        IPokerActionToasterView tableToasterView;

        /**
         * Looks up the seats layer and the own-player plate once; the lazy getters below inflate
         * their stubs from these views.
         */
        public PokerActionHolderViewProvider(PortBigTableViewContainer mView) {
            portBigTableViewContainer = mView;
            View seats_potView = mView.findViewById(R.id.ptm_table_container_seats_layer);
            playerSeatsLayer = (PortBigTableSeatPotView) seats_potView.findViewById(R.id.big_table_seat_pot_view);
            portOwnPlayerPlateView = playerSeatsLayer.getOwnSeatView();
        }

        /**
         * Always true for this holder, so handlers can pick portrait behavior.
         */
        @Override
        public boolean isTablePortraitType() {
            return true;
        }

        @Override
        public TableContainerHolderManager getTableContainerHolderManager() {
            return tableContainerHolderManager;
        }

        /**
         * On first use the stub is inflated and the result is also handed to the container, so the
         * container can manage the same view.
         */
        @Override
        public IPortPokerUnRegisterText getUnRegisterTextView() {
            if (iUnRegisterTextView == null) {
                ViewStub stub = playerSeatsLayer.getUnregisterTextViewStub();
                View view =  stub.inflate();
                iUnRegisterTextView = (IPortPokerUnRegisterText)view;
                portBigTableViewContainer.setUnRegisterTextView(iUnRegisterTextView);
            }
            return iUnRegisterTextView;
        }

        @Override
        public IPortPokerActionRaiseButtonFunctionality getRaiseButtonView() {
            return portBigTableViewContainer.getRaiseBatView();
        }

        @Override
        public IPokerActionTimeBankView getTimeBankView() {
            return playerSeatsLayer.getTimeBankLayout();
        }

        /**
         * The rank panel is a stub in the container. It gets the holder's current top margin as it
         * is inflated, and setMarginTop can change that later.
         */
        @Override
        public IPokerActionRankView getRankView() {

            if (pokerActionRankView == null) {
                ViewStub viewStub = (ViewStub) portBigTableViewContainer.findViewById(R.id.ptm_table_container_winner_dialog);
                pokerActionRankInflatedView = viewStub.inflate();
                pokerActionRankView = (IPokerActionRankView)pokerActionRankInflatedView;
                setMarginTopForView(pokerActionRankInflatedView, paddingForMiniTable);
            }
            return pokerActionRankView;
        }

        /**
         * Inflated and margined like the rank panel, so both overlays sit below the same top
         * padding.
         */
        @Override
        public IPokerActionGenericBuyInView getpoolBuyInView() {
            if (pokerActionbuyInView == null) {
                ViewStub viewStub = (ViewStub) portBigTableViewContainer.findViewById(R.id.ptm_table_container_pool_buy_view);
                pokerActionbuyInInflatedView = viewStub.inflate();
                pokerActionbuyInView = (IPokerActionGenericBuyInView)pokerActionbuyInInflatedView;
                setMarginTopForView(pokerActionbuyInInflatedView, paddingForMiniTable);
            }
            return pokerActionbuyInView;
        }

        /**
         * Obtained from the own-player plate rather than a stub, and cached after the first call.
         */
        @Override
        public IPortRabbitHunt getPortRabbitHuntView() {
            if (portPokerRabbitHuntView == null) {
               portPokerRabbitHuntView = portOwnPlayerPlateView.getRabbitView();
            }
            return portPokerRabbitHuntView;
        }

        @Override
        public IShowPlayNow getIShowPlayNowView() {
            if (IShowPlayNow == null) {
                ViewStub stub = playerSeatsLayer.getShowPlayNowViewStub();
                View view =  stub.inflate();
                IShowPlayNow = (IShowPlayNow)view;
            }
            return IShowPlayNow;
        }

        /**
         * A null manager is ignored, so an earlier non-null manager is kept.
         */
        public void setTableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager){
            if(tableContainerHolderManager!=null)
                this.tableContainerHolderManager = tableContainerHolderManager;
        }

        public void setGameMode(AppConsts.GameMode gameMode) {this.gameMode = gameMode;}

        @Override
        public AppConsts.GameMode getGameMode() {return this.gameMode;}

        /**
         * The listener must also implement PokerActivityState, because it is cast on each call.
         */
        @Override
        public PokerActivityState getActivityState() {
            return ((PokerActivityState) listener);
        }

        /**
         * The turn, muck/show, show/don't-show, post-blind and auto-options panels are stubs
         * inside the own-player plate, so they appear within the player's own seat rather than
         * across the table.
         */
        @Override
        public IPokerActionTurnOptionPanelView getTurnActionView() {
            if (turnOptionView == null) {
                ViewStub viewStub = (ViewStub) portOwnPlayerPlateView.findViewById(R.id.ptm_table_bet_action_panel);
                turnOptionView = (PortPokerActionTurnOptionPanel)viewStub.inflate();
            }
            return turnOptionView;
        }

        /**
         * The inflated view is also registered with the container, so the container can manage the
         * I-am-back panel it shows.
         */
        @Override
        public IPokerActionIamBackPanelView getIamBackPanelView() {
            if (iamBackPanelView==null) {
                ViewStub viewStub = playerSeatsLayer.getIamBackViewStub();
                View stubView = viewStub.inflate();
                if (portBigTableViewContainer != null) {
                    portBigTableViewContainer.setiAmBackView(stubView);
                }
                iamBackPanelView = (IPokerActionIamBackPanelView) stubView;
            }
            return iamBackPanelView;
        }

        @Override
        public IPokerActionMuckShowButtonPanelView getMuckShowPanelView() {
            if (muckShowButtonPanelView == null) {
                ViewStub viewStub = (ViewStub) portOwnPlayerPlateView.findViewById(R.id.ptm_stub_table_muckshow_panel);
                muckShowButtonPanelView = (PortPokerActionMuckShowOptionsButtonsView)viewStub.inflate();
            }
            return muckShowButtonPanelView;
        }

        @Override
        public IPokerActionShowDontShowButtonPanelView getShowDontShowPanelView() {
            if (showNotShowButtonPanelView == null) {
                ViewStub viewStub = (ViewStub) portOwnPlayerPlateView.findViewById(R.id.ptm_stub_table_show_notShow_panel);
                showNotShowButtonPanelView = (PortPokerActionShowNotShowOptionsButtonView)viewStub.inflate();
            }
            return showNotShowButtonPanelView;
        }

        /**
         * This getter and the other ones that return null here cover panels this portrait layout
         * does not provide; callers get null from them.
         */
        @Override
        public IDMPokerActionDMSliderpanelView getDMSliderPanelView() {
           return null;
        }

        @Override
        public IDMCustomPayoutView getDMCustomPanelView() {
            return null;
        }

        @Override
        public IPokerActionPostBlindPanelView getPostBlindPanelView() {
            if (postBlindPanelView == null) {
                ViewStub viewStub = (ViewStub) portOwnPlayerPlateView.findViewById(R.id.ptm_stub_table_post_blind_panel);
                postBlindPanelView = (PortPokerActionPostBlindPanelView)viewStub.inflate();
            }
            return postBlindPanelView;
        }

        @Override
        public IPokerActionAutoOptionsPanelView getAutoOptionsPanelView() {

            PortBigSingleTableViewContainerHolder.this.getParent();
            if (autoOptionsPanelView == null) {
                ViewStub viewStub = (ViewStub) portOwnPlayerPlateView.findViewById(R.id.ptm_stub_table_auto_options_panel);
                autoOptionsPanelView = (PortPokerActionAutoOptionsPanelView)viewStub.inflate();
            }
            return autoOptionsPanelView;
        }

        @Override
        public IDMAcceptRejectExitView getDMAcceptRejectExitView() {
            return null;
        }

        @Override
        public IPokerTableInfoPanelView getTableInfoPanelView() {
            if (tableInfoPanelView == null) {
                ViewStub viewStub = (ViewStub) portBigTableViewContainer.findViewById(R.id.table_info_panel);
                View inflate_view = viewStub.inflate();
                tableInfoPanelView = (IPokerTableInfoPanelView)inflate_view;
            }

            return tableInfoPanelView;
        }

        @Override
        public IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView() {
            return null;
        }


        /**
         * Read from the seats layer on every call, not cached.
         */
        @Override
        public IPokerActionInfoOnTableView getInfoOnTableView() {
            return playerSeatsLayer.getGameIdentifierTextView();
        }

        /**
         * Taken from the seats layer once and reused.
         */
        @Override
        public IBigTablePlayAnotherTablePanelView getPlayAnotherTablePanelView() {
            if (playAnotherTablePanelView == null)
                playAnotherTablePanelView = playerSeatsLayer.getKothContainer();
            return playAnotherTablePanelView;
        }

        @Override
        public IDMPostDealPayoutView getDMPostDealPanelView() {
            return null;
        }

        @Override
        public IDMPostDealCustomPayoutView getDMPostDealCustomPanelView() {
            return null;
        }

        @Override
        public IDMPostDealSummaryView getDMPostDealSummaryView() {
            return null;
        }

        @Override
        public IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView() {
            return null;
        }

        @Override
        public IPokerTableActionAreaInfoPanelView getActionAreaInfoPanelView() {
            return null;
        }

        /**
         * No toaster view exists in this layout, so callers get null.
         */
        @Override
        public IPokerActionToasterView getTableToasterView() {
            return null;
        }
    }
}
