package com.zenrino.ui.view.slot_view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Repeats another adapter's items maxFactor times in a row, so a reel can spin through them
 * several times. Position p shows item p % n of the inner adapter.
 */
public class CyclicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DEFAULT_MAX_FACTOR = 10;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private int maxFactor = DEFAULT_MAX_FACTOR;

    @SuppressWarnings("rawtypes")
    public CyclicAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
        });
    }

    public void setMaxFactor(int maxFactor) {
        this.maxFactor = Math.max(1, maxFactor);
        notifyDataSetChanged();
    }

    private int innerCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return innerCount() * maxFactor;
    }

    /**
     * Position of an item in the factor-th repetition counted from the end.
     *
     * @param indexOfItem 1-based index of the item in the inner adapter (0 or less means the first)
     * @param factor      1 = the last repetition, 2 = the one before, ... (capped at maxFactor)
     */
    public int getItemPositionRelativeToEndWithFactor(int indexOfItem, int factor) {
        int n = innerCount();
        if (n == 0) {
            return 0;
        }
        int repetition = Math.max(1, Math.min(factor, maxFactor));
        int offset = Math.max(0, Math.min(indexOfItem - 1, n - 1));
        return getItemCount() - repetition * n + offset;
    }

    @Override
    public int getItemViewType(int position) {
        int n = innerCount();
        return n == 0 ? 0 : inner.getItemViewType(position % n);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int n = innerCount();
        if (n > 0) {
            inner.onBindViewHolder(holder, position % n);
        }
    }
}
