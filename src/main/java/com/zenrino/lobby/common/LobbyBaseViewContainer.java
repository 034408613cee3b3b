/*
 * Binds its child views by id in onFinishInflate, then forwards lobby calls to them. Every child
 * is optional: each setter checks for null and does nothing when the view is absent. Entries, the
 * number formatter and the row width pass through an ILobbyListWrapper built by the subclass,
 * which hides whether the list is a grid or a plain list. The adapter reports item clicks back
 * through onLobbyItemClick, and they are passed on to the listener given to setListener.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.lobby.ui.view.LobbyFilterResultCount;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.view.GridListView;

import java.util.List;

/**
 * A classic (landscape / tablet) lobby list: the list of entries (view id lobby_items_list),
 * a text shown when there is nothing to list, a progress spinner, the result count and,
 * optionally, the filter panel and filter buttons. Subclasses pick the adapter.
 */
public abstract class LobbyBaseViewContainer<T> extends RelativeLayout implements IBaseLobbyViewContainer<T>,
        LobbyItemViewHolder.Listener<T> {

    /**
     * The list view of the container behind one interface.
     */
    public interface ILobbyListWrapper<T> {
        void setEntries(List<T> entries);

        void setNumberFormatterMap(NumberFormatterMap numberFormatterMap);

        /**
         * Grid wrappers use this as the span count; plain list wrappers ignore it.
         */
        void setMaxItemsInRow(int maxItemsInRow);

        View getView();
    }

    /**
     * A GridListView (a RecyclerView) showing the entries in rows of setMaxItemsInRow cells.
     */
    public static class GridListViewWrapper<T> implements ILobbyListWrapper<T> {

        private final GridListView listView;
        private final LobbyItemArrayAdapter<T> adapter;
        private final GridLayoutManager layoutManager;

        /**
         * Starts with one column. The layout manager is kept so its span count can change later
         * through setMaxItemsInRow.
         */
        public GridListViewWrapper(GridListView listView, LobbyItemArrayAdapter<T> adapter) {
            this.listView = listView;
            this.adapter = adapter;
            this.layoutManager = new GridLayoutManager(listView.getContext(), 1);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(adapter);
        }

        @Override
        public void setEntries(List<T> entries) {
            adapter.setEntries(entries);
        }

        @Override
        public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
            adapter.setNumberFormatterMap(numberFormatterMap);
        }

        @Override
        public void setMaxItemsInRow(int maxItemsInRow) {
            // Clamped to at least 1, because GridLayoutManager rejects a span count below 1. For
            // example, 0 or -2 give one column and 3 gives three cells per row.
            layoutManager.setSpanCount(Math.max(1, maxItemsInRow));
        }

        @Override
        public View getView() {
            return listView;
        }
    }

    /**
     * A plain vertical RecyclerView list.
     */
    public static class RecyclerListWrapper<T> implements ILobbyListWrapper<T> {

        private final RecyclerView listView;
        private final LobbyItemArrayAdapter<T> adapter;

        /**
         * Installs a vertical LinearLayoutManager and the adapter here, so the list needs no
         * further setup before entries arrive.
         */
        public RecyclerListWrapper(RecyclerView listView, LobbyItemArrayAdapter<T> adapter) {
            this.listView = listView;
            this.adapter = adapter;
            listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
            listView.setAdapter(adapter);
        }

        @Override
        public void setEntries(List<T> entries) {
            adapter.setEntries(entries);
        }

        @Override
        public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
            adapter.setNumberFormatterMap(numberFormatterMap);
        }

        /**
         * A single-column list has no row width to change, so the call is ignored.
         */
        @Override
        public void setMaxItemsInRow(int maxItemsInRow) {
        }

        @Override
        public View getView() {
            return listView;
        }
    }

    /**
     * Null until setListener is called; clicks that arrive before then are dropped.
     */
    protected IBaseLobbyViewContainer.Listener<T> listener;
    protected NumberFormatterMap numberFormatterMap;
    /**
     * Null when the layout has no lobby_items_list or the subclass returns null; every use below
     * checks for that.
     */
    protected ILobbyListWrapper<T> listWrapper;

    protected TextView noTableFoundTextView;
    private View spinnerView;
    private LobbyFilterResultCount resultCountView;
    private ILobbyFilterView filterView;
    private IFilterCompositeButtonView compositeButtonView;
    /**
     * The toast currently shown, kept so the next showToast can cancel it.
     */
    private Toast toast;

    public LobbyBaseViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The wrapper of the list view found under lobby_items_list, or null when the subclass shows
     * its entries itself.
     */
    protected abstract ILobbyListWrapper<T> createListWrapper(View list);

    protected abstract LobbyItemArrayAdapter<T> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<T> listener);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Layout-editor previews skip the lookups and the subclass's wrapper creation.
        if (isInEditMode()) {
            return;
        }
        View list = findViewById(R.id.lobby_items_list);
        // Without lobby_items_list no wrapper is created, so updateTableList, setMaxItemsInRow and
        // the formatter forwarding do nothing.
        if (list != null) {
            listWrapper = createListWrapper(list);
        }
        noTableFoundTextView = (TextView) findViewById(R.id.lobby_no_entry_text);
        if (noTableFoundTextView == null) {
            // Falls back to a second id when lobby_no_entry_text is absent; with neither id
            // present, the no-entry setters do nothing.
            noTableFoundTextView = (TextView) findViewById(R.id.ptm_common_lobby_no_table_found_text);
        }
        spinnerView = findViewById(R.id.lobby_spinner);
        resultCountView = (LobbyFilterResultCount) findViewById(R.id.lobby_result_count);
        View filter = findViewById(R.id.lobby_filter_container);
        // instanceof leaves the field null when the id is missing or the view is of another type;
        // a cast would throw instead.
        if (filter instanceof ILobbyFilterView) {
            filterView = (ILobbyFilterView) filter;
        }
        View composite = findViewById(R.id.lobby_filter_composite_button);
        if (composite instanceof IFilterCompositeButtonView) {
            compositeButtonView = (IFilterCompositeButtonView) composite;
        }
        // Spinner and no-entry text start hidden until a caller shows them.
        setSpinnerVisible(false);
        setNoEntryTextVisible(false);
    }

    @Override
    public void setListener(IBaseLobbyViewContainer.Listener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void setNoEntryText(String text) {
        if (noTableFoundTextView != null) {
            noTableFoundTextView.setText(text);
        }
    }

    @Override
    public void setNoEntryTextVisible(boolean visible) {
        if (noTableFoundTextView != null) {
            noTableFoundTextView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
        // Stored in the field whether or not a wrapper exists, so subclasses that show entries
        // themselves can still read it.
        this.numberFormatterMap = numberFormatterMap;
        if (listWrapper != null) {
            listWrapper.setNumberFormatterMap(numberFormatterMap);
        }
    }

    @Override
    public void showToast(String text) {
        // The previous toast is cancelled first so rapid calls do not pile up; a null text only
        // hides the current one.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (text != null) {
            toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void setMaxItemsInRow(int maxCount) {
        if (listWrapper != null) {
            listWrapper.setMaxItemsInRow(maxCount);
        }
    }

    @Override
    public ILobbyFilterView getFilterView() {
        return filterView;
    }

    @Override
    public IFilterCompositeButtonView getFilterCompositeButtonView() {
        return compositeButtonView;
    }

    @Override
    public void setSpinnerVisible(boolean visible) {
        if (spinnerView != null) {
            spinnerView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void updateFilterResultCount(String filterCaption, long visibleCount, long totalCount) {
        if (resultCountView != null) {
            // Made visible again in case hideFiltersResultCountContainer hid it earlier.
            resultCountView.setVisibility(VISIBLE);
            resultCountView.updateValues(filterCaption, visibleCount, totalCount);
        }
    }

    @Override
    public void hideFiltersResultCountContainer() {
        if (resultCountView != null) {
            resultCountView.setVisibility(GONE);
        }
    }

    @Override
    public void updateTableList(List<T> entries) {
        // The entries go straight to the adapter through the wrapper; with no wrapper the call is
        // dropped.
        if (listWrapper != null) {
            listWrapper.setEntries(entries);
        }
    }

    @Override
    public void onLobbyItemClick(int position, T entry) {
        // The position and entry are passed unchanged from the adapter's callback to the
        // container's listener.
        if (listener != null) {
            listener.onLobbyItemClick(position, entry);
        }
    }
}
