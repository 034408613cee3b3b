/*
 * Lays out four fixed slot views in portrait mode and fills them with mini table views that the
 * holder manager asks for. allocateTable or allocateWebView returns a MiniTableState that wraps a
 * newly inflated or recycled view. showTable or moveTable attaches that view to a slot,
 * setTableSelected moves the selection highlight, and returnTable detaches the view and recycles
 * non-web states through cache. Clicks on a mini table, its add-same-table action, the navigation
 * button and left swipes go to separately set listeners. Several of those listeners are called
 * without a null check, so they must be set before the matching user action.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.MiniTableState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.ui.utils.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class PortMiniTableViewContainerHolder extends ConstraintLayout implements ITableContainerHolder, View
        .OnClickListener, MiniTableListeners.AddSameTable {


    private ImageView navigationButton;
    View selectedTableArrow;
    /**
     * The four slot views in layout order, so slot index 0 to 3 maps to ptm_mini_table1 to
     * ptm_mini_table4; any other index throws ArrayIndexOutOfBoundsException.
     */
    private PortMiniTableViewContainer[] miniTableViews;
    ITableContainerHolder.Listener listener;
    /**
     * Stack of detached non-web states kept for reuse; returnTable pushes onto the end and
     * allocateTable pops from the end.
     */
    protected List<MiniTableState> cache = new ArrayList<>();
    FrameLayout infoPanel;
    MiniTableListeners.SwipeToHold swipeToHoldListener;
    IAddSameTable listenerIAddSameTable;
    IPortMiniTableViewContainerHolder containerHolderListener;
    IMiniTableButtonTable listenerButtonTable;
    public PortMiniTableViewContainerHolder(Context context, AttributeSet
            attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be found before listeners are attached, because setListeners dereferences
        // navigationButton and every slot.
        initViews();
        setListeners();
    }


    private void setListeners() {
        navigationButton.setOnClickListener(this);

        for (PortMiniTableViewContainer miniTableView : miniTableViews) {
            // Slot clicks land in onClick, which ignores them; selection instead comes from the
            // listener that allocateTable installs on each inflated mini table.
            miniTableView.setOnClickListener(this);
        }
    }

    private void initViews() {
        miniTableViews = new PortMiniTableViewContainer[]{
                findViewById(R.id.ptm_mini_table1),
                findViewById(R.id.ptm_mini_table2),
                findViewById(R.id.ptm_mini_table3),
                findViewById(R.id.ptm_mini_table4)
        };
        navigationButton = findViewById(R.id.ptm_navigation_btn);
        miniTableViews[2].setAlpha(1);
        // Layout preview only: with an empty cache, three tables are inflated with no tag or entry
        // and shown in slots 0 to 2, and the third one gets the selected highlight.
        if (isInEditMode()) {
            ITableViewContainer table;
            table = allocateTable(null, null, -1);
            showTable(0, table);

            table = allocateTable(null, null, -1);
            showTable(1, table);

            table = allocateTable(null, null, -1);

            setTableSelected(1, table, -1, null,
                    false, false, false, null);
            showTable(2, table);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ptm_navigation_btn) {
            listener.onTableMenuClicked();
        }
    }

    /**
     * Called from the per-table click listener with the state whose tag identifies the table to
     * the manager. listenerButtonTable is called without a null check, so
     * setMiniTableButtonClickListener must run before any mini table can be clicked.
     */
    protected void onMiniTableSelected(MiniTableState stateVo) {
        if (listener != null) {
            listener.onTableSelectedInHolder(this, stateVo.getTag());
        }
        listenerButtonTable.miniTableTableOnclick();
    }


    /**
     * Asks the manager to close the given web table entry; does nothing while no holder listener
     * is set.
     */
    protected void onMiniTableFoldSelected(IGameTableEntry entry) {
        if (listener != null) {
            listener.closeWebTable(true, entry);
        }
    }

    @Override
    public void changeMiniTableIcon(int index, ITableViewContainer table) {
        ((PortMiniTableViewContainer) ((MiniTableState) table).getContainer())
                .setCasinoWebIcon(true, index);
    }


    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAddSameTableListener(IAddSameTable listener){
        this.listenerIAddSameTable = listener;
    }

    public void setMiniTableButtonClickListener(IMiniTableButtonTable miniTableButtonTable) {
        this.listenerButtonTable = miniTableButtonTable;
    }

    @Override
    public void moveTable(int prevIndex, int newIndex, ITableViewContainer container,
                          IGameTableEntry gameTableEntry) {
        MiniTableState stateVo = (MiniTableState) container;
        PortMiniTableViewContainer miniTableViewContainer = (PortMiniTableViewContainer) stateVo.getContainer();
        ViewGroup parent = (ViewGroup) miniTableViewContainer.getParent();
        // The mini table is detached from whatever slot holds it before it is added to the target
        // slot, because Android will not add a view that still has a parent.
        if (parent != null)
            parent.removeView(miniTableViewContainer);
        miniTableViews[newIndex].addView(miniTableViewContainer);
        miniTableViewContainer.setVisibility(VISIBLE);
    }

    @Override
    public ITableViewContainer allocateTable(Object tag, IGameTableEntry gameEntry, int index) {
        // Reuse a cached state for non-web tables
        if (cache != null && cache.size() > 0 && (!(gameEntry instanceof WebGameTableEntry))) {
            // Popping reuses the view, its click listener and the state object itself; because
            // that listener captured this same object, later clicks report the new tag. Only tag,
            // game type and entry are refreshed, so gameEntry must be non-null on this path.
            MiniTableState stateVo = cache.remove(cache.size() - 1);
            stateVo.setTag(tag);
            stateVo.setPokerGameType(gameEntry.getPokerGameType());
            stateVo.setGameTableEntry(gameEntry);
            return stateVo;
        }
        // Inflated without attaching to this holder so that showTable can add it to a slot later;
        // it stays invisible until shown.
        PortMiniTableViewContainer view = (PortMiniTableViewContainer) LayoutInflater.from(getContext()).inflate(R
                        .layout.port_mini_table_view,
                this, false);
        view.setVisibility(INVISIBLE);
        final MiniTableState state = new MiniTableState(view, view.getTableView());
        state.setTag(tag);
        if (gameEntry != null) {
            state.setPokerGameType(gameEntry.getPokerGameType());
        }
        state.setGameTableEntry(gameEntry);
        // The second argument is a View visibility: INVISIBLE for web entries, VISIBLE otherwise.
        view.setCasinoWebIcon(false,gameEntry instanceof WebGameTableEntry?View.INVISIBLE:View.VISIBLE);
        view.setListener(new MiniTableListeners.Container() {
            @Override
            public void onMiniTableClicked() {
                onMiniTableSelected(state);
            }

            @Override
            public void onMiniTableFoldClicked() {
            }

            @Override
            public void onSwipeToHide() {
                PortMiniTableViewContainerHolder.this.onSwipeToHide();
            }
        });
        return state;
    }

    @Override
    public ITableViewContainer allocateWebView(Object tag, IGameTableEntry gameEntry) {
        // When gameEntry is a WebGameTableEntry the cache is skipped, so this always gets a new
        // view, then replaces its click listener with one bound to this state.
        final MiniTableState stateVo = (MiniTableState) allocateTable(tag, gameEntry, -1);
        PortMiniTableViewContainer view = (PortMiniTableViewContainer) stateVo.getContainer();
        view.setCasinoWebIcon(true,View.INVISIBLE);
        view.setListener(new MiniTableListeners.Container() {
            @Override
            public void onMiniTableClicked() {
                onMiniTableSelected(stateVo);
            }

            @Override
            public void onMiniTableFoldClicked() {
            }

            @Override
            public void onSwipeToHide() {
                PortMiniTableViewContainerHolder.this.onSwipeToHide();
            }
        });
        return stateVo;
    }

    @Override
    public void returnTable(ITableViewContainer container, IGameTableEntry gameEntry) {
        MiniTableState stateVo = (MiniTableState) container;
        PortMiniTableViewContainer view = (PortMiniTableViewContainer) stateVo.getContainer();
        // Clears the selection flag so a recycled view does not come back highlighted.
        view.isSelected = false;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        view.setVisibility(GONE);
        stateVo.setTag(null);
        // Web states are dropped instead of cached, so a later allocateTable never hands a web
        // table's view to a regular table.
        if (!(gameEntry instanceof WebGameTableEntry)) {
            cache.add(stateVo);
        }
    }

    @Override
    public void showTable(int slotIndex, ITableViewContainer container) {
        PortMiniTableViewContainer miniTableViewContainer = (PortMiniTableViewContainer) ((MiniTableState) container).getContainer();
        // The container must have no parent here, which holds for views just inflated by
        // allocateTable or detached by returnTable; moveTable handles a view already in a slot by
        // detaching it first.
        miniTableViews[slotIndex].addView(miniTableViewContainer);
        ViewGroup.LayoutParams lParams = miniTableViewContainer.getLayoutParams();
        // Forces the mini table to fill its slot whatever layout params it was inflated with.
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        miniTableViewContainer.setLayoutParams(lParams);
        miniTableViewContainer.setVisibility(VISIBLE);
    }

    @Override
    public void setTableSelected(int currentIndex, ITableViewContainer currentContainer, int previousIndex,
                                 ITableViewContainer previousContainer,
                                 boolean userSelection, boolean isInitialisationCall, boolean
                                         hideMiniTableTableArrow, IGameTableEntry
                                         gameTableEntry) {
        // The change listener fires on every call, even when currentIndex is negative and nothing
        // else happens.
        if (containerHolderListener != null) {
            containerHolderListener.onTableChanged();
        }
        if (currentIndex < 0) return;
        if (currentContainer != null) {
            MiniTableState stateVo = (MiniTableState) currentContainer;
            if (stateVo != null) {
                PortMiniTableViewContainer container = (PortMiniTableViewContainer) stateVo.getContainer();
                if (container != null) {
                    container.setMiniTableSelected(true);
                    // Every slot view receives the entry of the newly selected table, not only the
                    // selected one.
                    updateGameTableEntry(stateVo.getGameTableEntry());
                }
            }
        }
        // The previous highlight is cleared only when it belongs to a different container; if
        // previous and current are both table A, A stays highlighted.
        if (previousContainer != null
                && (currentContainer == null || (currentContainer != null
                && previousContainer != currentContainer))) {
            MiniTableState stateVo = (MiniTableState) previousContainer;
            if (stateVo != null) {
                PortMiniTableViewContainer container = (PortMiniTableViewContainer) stateVo
                        .getContainer();
                if (container != null) {
                    container.setMiniTableSelected(false);
                }
            }
        }
    }

    private void updateGameTableEntry(IGameTableEntry gameTableEntry) {
        for (PortMiniTableViewContainer card : miniTableViews) {
            card.setGameTableEntry(gameTableEntry);
        }
    }

    @Override
    public void showAddSameTableButton(int index, boolean show) {
        // Registers this holder as the add-same-table listener on every slot, so onAddSameTable
        // receives the tag from whichever slot is used.
        for (PortMiniTableViewContainer card : miniTableViews) {
            card.setAddSameTableListener(this);
        }
    }

    @Override
    public void onSwipeToHide() {
        hideMiniTableHolder();
    }

    @Override
    public void onAddSameTable(String tag) {
        // Neither listener is null-checked, so setMiniTableButtonClickListener and
        // setAddSameTableListener must both have been called first.
        listenerButtonTable.miniTableTableOnclick();
        listenerIAddSameTable.addSameTableOnclick(tag);
    }

    /**
     * These pass user choices to the holder listener without a null check, so setListener must
     * have run first; onOtherTableClicked and onSpinsClicked both report an SNG click.
     */
    public void addSimilarTable() {
        listener.onAddSameTableClicked(false);
    }

    public void onOtherTableClicked() {
        listener.onSngClicked(true);
    }

    public void onSpinsClicked() {
        listener.onSngClicked(true);
    }

    public void onFFClicked() {
        listener.onFastForwardClicked(true);
    }

    public void onCashClicked() {
        listener.onCashClicked(true);
    }

    /**
     * A swipe-to-hide from a mini table and a left swipe on the holder both end here; nothing
     * happens until enableSwipes stores a listener.
     */
    private void hideMiniTableHolder() {
        if (swipeToHoldListener != null) {
            swipeToHoldListener.onSwipeToHide();
        }
    }

    public void enableSwipes(MiniTableListeners.SwipeToHold swipeListener) {
        swipeToHoldListener = swipeListener;
        final GestureDetectorCompat
                detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeLeft() {
                hideMiniTableHolder();
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning true consumes every touch that reaches the holder's own touch
                // listener, so the rest of the gesture keeps arriving and the detector can
                // recognise the swipe.
                return true;
            }
        });
    }

    public void setInfoTabVisible(boolean visible) {
        // Has no effect while infoPanel is null; INVISIBLE keeps the panel's space in the layout.
        if (infoPanel != null)
            infoPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void isTileViewSelected(boolean isTileViewActive, List<TableContainerHolderManager.GameTableEntryVo>
            list, int selectedTab) {
        // INVISIBLE rather than GONE keeps the holder's space in the layout while the tile view is
        // shown.
        if (isTileViewActive) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }


    public void setContainerHolderListener(IPortMiniTableViewContainerHolder portMiniTableViewContainerHolder) {
        this.containerHolderListener = portMiniTableViewContainerHolder;
    }

    @Override
    public String getHolderId() {
        return "tableActivity_MiniTable";
    }

    @Override
    public boolean supportOneTableOnly() {
        // Returns false, so this holder does not declare itself limited to a single table.
        return false;
    }

    /**
     * Notified at the start of every setTableSelected call.
     */
    public interface IPortMiniTableViewContainerHolder {
        void onTableChanged();
    }


    public interface IAddSameTable {
        void addSameTableOnclick(String tag);
    }

    /**
     * Called on a mini table click and before each add-same-table request.
     */
    public interface IMiniTableButtonTable {
        void miniTableTableOnclick();
    }
}
