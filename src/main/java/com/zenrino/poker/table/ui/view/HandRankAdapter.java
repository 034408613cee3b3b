/*
 * Feeds a RecyclerView with hand-rank rows, each an image resource paired with a label held in the
 * nested HandRank value type. onCreateViewHolder inflates a row from the item layout, and the
 * holder looks up its image and text views once. onBindViewHolder then copies the HandRank at that
 * position into those views. setHandRankList can replace the whole list at any time and makes the
 * RecyclerView rebind every row.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class HandRankAdapter extends RecyclerView.Adapter<HandRankAdapter.HandRankViewHolder> {

    private List<HandRank> handRankList;
    /**
     * Only a weak reference to the context is kept, so the adapter does not keep the context
     * reachable by itself; inflating rows needs the context to still be reachable.
     */
    private WeakReference<Context> contextWeakReference;

    HandRankAdapter(WeakReference<Context> contextWeakReference, List<HandRank> handRankList){
        this.contextWeakReference = contextWeakReference;
        this.handRankList = handRankList;
    }
    public HandRankAdapter(WeakReference<Context> contextWeakReference) {
        this.contextWeakReference = contextWeakReference;
    }

    @Override public HandRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(contextWeakReference.get() == null){
            return null;
        }
        View view = LayoutInflater.from(contextWeakReference.get())
                .inflate(R.layout.port_handrank_item, parent, false);
        return new HandRankViewHolder(view);
    }

    @Override public void onBindViewHolder(HandRankViewHolder holder, int position) {
        holder.rankNameTV.setText(handRankList.get(position).handName);
        holder.rankImageView.setImageResource(handRankList.get(position).image);
    }

    @Override public int getItemCount() {
        return handRankList.size();
    }

    public void setHandRankList(List<HandRank> handRankList) {
        this.handRankList = handRankList;
        // notifyDataSetChanged makes the RecyclerView ask getItemCount again and rebind all
        // visible rows, since no finer change information is tracked here.
        notifyDataSetChanged();
    }

    class HandRankViewHolder extends RecyclerView.ViewHolder{
        ImageView rankImageView;
        TextView rankNameTV;

        HandRankViewHolder(View itemView) {
            super(itemView);
            // Both child views are found once per holder, so binding a recycled row needs no
            // further view lookups.
            rankImageView = (ImageView) itemView.findViewById(R.id.port_handrank_item_iv);
            rankNameTV = (TextView) itemView.findViewById(R.id.port_handrank_item_tv);
        }
    }

    public static class HandRank{
        @DrawableRes int image;
        String handName;
        public HandRank(@DrawableRes int image, String handName) {
            this.image = image;
            this.handName = handName;
        }
    }
}
