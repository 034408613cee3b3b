package com.zenrino.lobby.sngjp.ui.discretescrollview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.sngjp.LobbyRecyclerTileAdapter;

/**
 * Makes a carousel endless: it shows the wrapped adapter's items over and over, so the user can
 * keep scrolling either way. As the carousel's item listener it tells the wrapped lobby adapter
 * which real item is centred.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
        implements DiscreteScrollView.OnItemChangedListener<T> {

    /**
     * Enough rounds of the real list for any scrolling; the start sits in the middle.
     */
    private static final int ROUNDS = 1000;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;
    private boolean observing;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        InfiniteScrollAdapter<T> result = new InfiniteScrollAdapter<T>(adapter);
        result.registerObserver();
        return result;
    }

    /**
     * Follows the wrapped adapter's data changes.
     */
    public void registerObserver() {
        if (!observing) {
            wrapped.registerAdapterDataObserver(observer);
            observing = true;
        }
    }

    public void unregisterObserver() {
        if (observing) {
            wrapped.unregisterAdapterDataObserver(observer);
            observing = false;
        }
    }

    /**
     * The wrapped adapter's position for a position of this adapter.
     */
    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        return count == 0 ? 0 : position % count;
    }

    /**
     * Centres the carousel on the given real item, in the middle rounds so both ways stay open.
     */
    public void setInfinateScrollPosition(int realPosition) {
        int count = wrapped.getItemCount();
        if (recyclerView == null || count == 0) {
            return;
        }
        int safe = Math.max(0, Math.min(count - 1, realPosition));
        recyclerView.scrollToPosition(count <= 1 ? safe : (ROUNDS / 2) * count + safe);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        return count <= 1 ? count : count * ROUNDS;
    }

    @Override
    public void onCurrentItemChanged(T viewHolder, int adapterPosition) {
        if (wrapped.getItemCount() == 0 || adapterPosition < 0) {
            return;
        }
        int realPosition = getRealPosition(adapterPosition);
        if (wrapped instanceof PortLobbyCommonAdapter) {
            ((PortLobbyCommonAdapter<?>) wrapped).onItemSelected(realPosition);
        } else if (wrapped instanceof LobbyRecyclerTileAdapter) {
            ((LobbyRecyclerTileAdapter) wrapped).onItemSelected(realPosition);
        }
    }
}
