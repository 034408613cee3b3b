/*
 * Hosts mini tables as tiles in a vertical LinearLayout inside a FrameLayout, with an info tab
 * pinned to the bottom. Each allocated table gets a MiniTableTile, which is both the container and
 * the view of a new MiniTableState; the state is returned as the ITableViewContainer. A tile joins
 * the column only on showTable and leaves it on returnTable. A tap reports the state's tag, the
 * allocating caller, to the holder's Listener, and selection recolors the tiles. Swipe detection
 * stays off until enableSwipes installs a gesture detector, which dispatchTouchEvent then feeds.
 */
package com.zenrino.poker.table.ui.minitable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.vo.Card;
import com.zenrino.utils.TimerUtils;

import java.util.List;

/**
 * The strip of mini tables on the landscape table screen: one small tile per open table showing
 * its name, the own cards, the own status and the time left to act. A tap selects the table; a
 * swipe to the left hides the strip.
 */
public class MiniTableViewContainerHolder extends FrameLayout implements ITableContainerHolder {

    /**
     * Semi-opaque tile backgrounds (alpha 160 of 255) for the selected and idle tile.
     */
    private static final int SELECTED_COLOR = Color.argb(160, 40, 120, 40);
    private static final int IDLE_COLOR = Color.argb(160, 30, 30, 30);

    /** One tile. */
    private class MiniTableTile extends LinearLayout implements MiniTableState.IMiniTableViewContainer,
            MiniTableState.IMiniTableView<Drawable>, TimerUtils.Callback {
        /**
         * text() adds them in this order, so the tile reads from top to bottom: name, cards,
         * status, countdown.
         */
        final TextView identifier;
        final TextView cards;
        final TextView status;
        final TextView timer;
        /**
         * Set by the MiniTableState constructor; null only until then.
         */
        MiniTableState state;
        /**
         * Absolute end time on the TimerUtils.timeStamp clock, read by onTimer on each tick.
         */
        private long finishTime;
        /**
         * Handle of the pending tick; only one is kept, so a new countdown can cancel the old
         * chain.
         */
        private TimerUtils.Cancelable tick;

        MiniTableTile(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(IDLE_COLOR);
            identifier = text(context);
            cards = text(context);
            status = text(context);
            timer = text(context);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener or a state a tap does nothing; otherwise it reports the
                    // state's tag, which allocateTable sets to the caller and returnTable clears.
                    if (listener != null && state != null) {
                        listener.onTableSelectedInHolder(MiniTableViewContainerHolder.this, state.getTag());
                    }
                }
            });
        }

        private TextView text(Context context) {
            TextView view = new TextView(context);
            view.setTextColor(Color.WHITE);
            addView(view);
            return view;
        }

        @Override
        public void setState(MiniTableState state) {
            this.state = state;
        }

        @Override
        public void setMiniTableSelected(boolean isSelected) {
            // Selection only changes the background color; the tile keeps no selected flag.
            setBackgroundColor(isSelected ? SELECTED_COLOR : IDLE_COLOR);
        }

        /**
         * Table entry, casino icon, table size, deck style and card styles are not drawn on a
         * tile, so these calls do nothing.
         */
        @Override
        public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        }

        @Override
        public void setCasinoWebIcon(boolean available, int gameType) {
        }

        @Override
        public void setTableSize(int size) {
        }

        @Override
        public void setMiniTableIdentifier(String text) {
            identifier.setText(text);
        }

        @Override
        public void setFourColorDeck(boolean enabled) {
        }

        @Override
        public void setCardBackUserSelected(GameOptions gameOptions) {
        }

        @Override
        public void setCardFrontUserSelected(GameOptions gameOptions) {
        }

        @Override
        public void setOwnCards(Card[] ownCards, boolean visible) {
            // Joins the toString of each non-null card with spaces and trims the trailing one;
            // hidden or null cards leave the text empty.
            StringBuilder text = new StringBuilder();
            if (visible && ownCards != null) {
                for (Card card : ownCards) {
                    if (card != null) {
                        text.append(card).append(' ');
                    }
                }
            }
            cards.setText(text.toString().trim());
        }

        /**
         * Seat drawables, deal-making status, the fold button and the deal-making bar are not
         * drawn on a tile.
         */
        @Override
        public void setPlayerData(int seat, Drawable[] seatDrawables) {
        }

        @Override
        public void setPlayerStatusText(String text) {
            status.setText(text);
        }

        @Override
        public void setDMPlayerStatusText() {
        }

        @Override
        public void setPlayerDealMakingTimeText(String msg, long finish, long duration, DealMakingDetailsVo details) {
            // Only the message is shown; finish time, duration and details are not used.
            status.setText(msg);
        }

        @Override
        public void miniTableSetupFoldButton(boolean enabled, Boolean checkChooser, String callAmount, boolean clickedFold) {
        }

        @Override
        public void animateProgressBar(long nowMillis, long finishTimeMillis) {
            // Cancels any running tick first, so a restart or a stop never leaves two chains
            // writing the same text.
            if (tick != null) {
                tick.cancel();
                tick = null;
            }
            // A negative now is the stop signal sent by MiniTableState.stopTimer.
            if (nowMillis < 0) {
                timer.setText(null);
                return;
            }
            finishTime = finishTimeMillis;
            // Draws the first value at once instead of a second later; onTimer then schedules the
            // rest.
            onTimer(null);
        }

        @Override
        public void onTimer(TimerUtils.Cancelable cancelable) {
            long left = finishTime - TimerUtils.timeStamp();
            // Once time is up the text clears and no tick is scheduled, which ends the chain.
            if (left <= 0) {
                timer.setText(null);
                tick = null;
                return;
            }
            // Rounds up to whole seconds: 1500 ms left shows 2s, 1000 shows 1s and 1 shows 1s, so
            // 0s is never shown.
            timer.setText((left + 999) / 1000 + "s");
            // Schedules the next tick one TimerUtils.SECOND later; animateProgressBar cancels
            // through the stored handle.
            tick = TimerUtils.delayMS(TimerUtils.SECOND, true, this);
        }

        @Override
        public void dmAnimateProgressBar(long finish, long duration, long total) {
        }

        @Override
        public MiniTableState.SeatDrawableSetup<Drawable> getDrawableSetup() {
            // Returns a new empty setup on each call, with every drawable null.
            return new MiniTableState.SeatDrawableSetup<Drawable>();
        }
    }

    private LinearLayout tiles;
    private TextView infoTab;
    private Listener listener;
    /**
     * Both stay null until enableSwipes; dispatchTouchEvent skips gesture detection while
     * swipeDetector is null.
     */
    private MiniTableListeners.SwipeToHold swipeListener;
    private GestureDetector swipeDetector;

    public MiniTableViewContainerHolder(Context context) {
        super(context);
        init();
    }

    public MiniTableViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiniTableViewContainerHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Tiles stack in a full-width column from the top; FrameLayout layers the info tab over it at
     * the bottom.
     */
    private void init() {
        tiles = new LinearLayout(getContext());
        tiles.setOrientation(LinearLayout.VERTICAL);
        addView(tiles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        infoTab = new TextView(getContext());
        infoTab.setTextColor(Color.WHITE);
        addView(infoTab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    /** The tab telling that the strip can be swiped in and out. */
    public void setInfoTabVisible(boolean visible) {
        infoTab.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A swipe to the left on the strip asks the listener to hide it. */
    public void enableSwipes(MiniTableListeners.SwipeToHold listener) {
        // Calling again replaces both the listener and the detector.
        this.swipeListener = listener;
        swipeDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts when it ends left of its start and is more horizontal than
                // vertical: velocityX -2000 with velocityY 300 hides the strip, a mostly downward
                // fling does not.
                if (e1 != null && e2 != null && e2.getX() < e1.getX() && Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (swipeListener != null) {
                        swipeListener.onSwipeToHide();
                    }
                    return true;
                }
                return false;
            }
        });
        // Consuming touches on the holder itself keeps the later events of a gesture begun on
        // empty strip space coming here, so the detector sees the whole fling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the children, so a swipe that starts on a tile is
        // caught too, while taps still reach the tile through super.
        if (swipeDetector != null) {
            swipeDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ITableViewContainer allocateTable(Object caller, IGameTableEntry table, int containerId) {
        // The tile plays both roles of the new state and is not in the column until showTable;
        // containerId is not used.
        MiniTableTile tile = new MiniTableTile(getContext());
        MiniTableState state = new MiniTableState(tile, tile);
        // The caller becomes the tag that a tap on the tile reports back.
        state.setTag(caller);
        state.setPokerGameType(table != null ? table.getPokerGameType() : null);
        state.setGameTableEntry(table);
        return state;
    }

    @Override
    public ITableViewContainer allocateWebView(Object caller, IGameTableEntry table) {
        // A web view gets the same kind of tile, with -1 as the unused container id.
        return allocateTable(caller, table, -1);
    }

    @Override
    public void returnTable(ITableViewContainer tableView, IGameTableEntry table) {
        // The cast expects a MiniTableState made by allocateTable here; any other
        // ITableViewContainer makes it throw.
        View tile = (View) ((MiniTableState) tableView).getContainer();
        tiles.removeView(tile);
        ((MiniTableState) tableView).setTag(null);
    }

    @Override
    public void moveTable(int containerSource, int containerDest, ITableViewContainer tableView, IGameTableEntry table) {
        View tile = (View) ((MiniTableState) tableView).getContainer();
        tiles.removeView(tile);
        // Removing first lowers the child count, then the index is clamped: moving to 7 among 3
        // other tiles appends at 3, and a negative index inserts at 0.
        tiles.addView(tile, Math.max(0, Math.min(containerDest, tiles.getChildCount())));
    }

    @Override
    public void setTableSelected(int targetContainer, ITableViewContainer targetTableView, int selectedContainerId,
                                 ITableViewContainer tableView, boolean isTableSelected, boolean doSwipe,
                                 boolean needShowLoading, IGameTableEntry table) {
        // Deselects the previous tile unless it is also the target, so selecting the same table
        // again leaves it selected.
        if (tableView instanceof MiniTableState && tableView != targetTableView) {
            ((MiniTableState) tableView).getContainer().setMiniTableSelected(false);
        }
        if (targetTableView instanceof MiniTableState) {
            ((MiniTableState) targetTableView).getContainer().setMiniTableSelected(true);
        }
    }

    @Override
    public void showTable(int containerId, ITableViewContainer tableView) {
        View tile = (View) ((MiniTableState) tableView).getContainer();
        // Adds the tile only once, because adding a view that already has a parent throws; later
        // calls only make it visible. The index is clamped as in moveTable.
        if (tile.getParent() == null) {
            tiles.addView(tile, Math.max(0, Math.min(containerId, tiles.getChildCount())));
        }
        tile.setVisibility(VISIBLE);
    }

    @Override
    public void changeMiniTableIcon(int opponentTableIcon, ITableViewContainer tableView) {
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public String getHolderId() {
        // Constant taken from ITableContainerHolder.
        return CONTAINER_ID_MINITABLE;
    }

    @Override
    public boolean supportOneTableOnly() {
        // The strip holds several tables at once.
        return false;
    }

    /**
     * Tile mode and the add-same-table button have no effect on the strip.
     */
    @Override
    public void isTileViewSelected(boolean isTileMode, List<TableContainerHolderManager.GameTableEntryVo> chooseTableEntries,
                                   int tileProposalSourceContainer) {
    }

    @Override
    public void showAddSameTableButton(int containerId, boolean isVisible) {
    }
}
