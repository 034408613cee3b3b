/*
 * A RecyclerView adapter that shows the prize pool as rows, each holding one PrizePoolItem's label
 * and value. It keeps the context only through a WeakReference and uses it to inflate each row. It
 * keeps a reference to the list it is given, so the row count is always the list's current size.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrizePoolAdapter extends RecyclerView.Adapter<PrizePoolAdapter.PrizePoolViewHolder> {

    private WeakReference<Context> contextWeakReference;
    private List<PrizePoolItem> prizepoolList;

    PrizePoolAdapter(WeakReference<Context> contextWeakReference, List<PrizePoolItem> prizepoolList){
        this.contextWeakReference = contextWeakReference;
        this.prizepoolList = prizepoolList;
    }

    @Override
    public PrizePoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A row is inflated only while the weakly held context can still be reached; otherwise
        // this returns null.
        if (contextWeakReference.get() != null){
            View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.port_prizepool_item, parent, false);
            return new PrizePoolViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(PrizePoolViewHolder holder, int position) {
        // The position indexes straight into the list, so it must be below getItemCount.
        holder.valueTV.setText(prizepoolList.get(position).prizePoolValue);
        holder.labelTV.setText(prizepoolList.get(position).prizePoolLabel);
    }

    @Override
    public int getItemCount() {
        return prizepoolList.size();
    }

    class PrizePoolViewHolder extends RecyclerView.ViewHolder {

        TextView valueTV, labelTV;

        PrizePoolViewHolder(View itemView) {
            super(itemView);
            labelTV = itemView.findViewById(R.id.port_prizepool_item_label_tv);
            valueTV = itemView.findViewById(R.id.port_prizepool_item_value_tv);

        }
    }

    /**
     * A plain label/value pair. Its fields are package-private and are read directly by
     * onBindViewHolder. The constructor takes the label first and then the value.
     */
    public static class PrizePoolItem {

        String prizePoolLabel;
        String prizePoolValue;

        public PrizePoolItem(String prizePoolLabel, String prizePoolValue) {
            this.prizePoolLabel = prizePoolLabel;
            this.prizePoolValue = prizePoolValue;
        }
    }
}
