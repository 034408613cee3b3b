/*
 * RecyclerView adapter that shows one cell per throw animation, with its icon and cost, and
 * reports taps as animation ids. Each bind uses the feature flag and the stored diamond balance to
 * decide whether a cell gets a click listener. Both setters redraw every cell, so a change to
 * either one refreshes all items.
 */
package com.zenrino.poker.table.ui.view.player_profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

import java.lang.ref.WeakReference;

public class ThrowAnimationsAdapter extends RecyclerView.Adapter<ThrowAnimationsAdapter.ThrowAnimationViewHolder> implements View.OnClickListener
{
    private ThrowAnimation[] throwAnimations;
    /**
     * Held weakly so the adapter does not keep the hosting context alive; cells are inflated only
     * while that context is still reachable.
     */
    private WeakReference<Context> contextWeakReference;
    private SelectionListener selectionListener;
    /**
     * Starts false, and the balance starts at zero, so no cell is clickable until notifyItemState
     * and setDiamondBalance run.
     */
    private boolean mIsFeatureEnabled;

    private long diamondBalance;

    public ThrowAnimationsAdapter(WeakReference<Context> contextWeakReference, SelectionListener selectionListener, ThrowAnimation[] throwAnimations)
    {
        this.contextWeakReference = contextWeakReference;
        this.throwAnimations = throwAnimations;
        this.selectionListener = selectionListener;
    }

    @Override
    public ThrowAnimationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (contextWeakReference.get() != null)
        {
            View v = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.port_throw_animation_item, parent, false);
            return new ThrowAnimationViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ThrowAnimationViewHolder holder, int position)
    {
        ThrowAnimation item = throwAnimations[position];
        // The id stored as the tag is what onClick sends to the listener, so it must stay an
        // Integer.
        holder.itemView.setTag(item.id);
        holder.animationCostTV.setText(String.valueOf(item.cost));
        holder.throwAnimationIV.setImageResource(item.icon);
        // Example: a balance of 1 and a cost of 1 enables the cell, while a balance of 0 disables
        // it. Clearing the listener matters because a recycled holder may still carry one from an
        // earlier bind.
        if(mIsFeatureEnabled && item.cost <= diamondBalance)
        {
            holder.itemView.setOnClickListener(this);
            holder.throwAnimationIV.setEnabled(true);
        }
        else
        {
            holder.throwAnimationIV.setEnabled(false);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount()
    {
        return throwAnimations.length;
    }

    class ThrowAnimationViewHolder extends RecyclerView.ViewHolder
    {

        ImageView throwAnimationIV;
        TextView animationCostTV;

        ThrowAnimationViewHolder(View itemView)
        {
            super(itemView);

            throwAnimationIV = (ImageView) itemView.findViewById(R.id.port_throw_animation_item_iv);
            animationCostTV = (TextView) itemView.findViewById(R.id.port_throw_animation_item_value_tv);
        }
    }

    public void notifyItemState(boolean isEnabled)
    {
        mIsFeatureEnabled = isEnabled;
        notifyDataSetChanged();
    }

    public void setDiamondBalance(long diamondBalance)
    {
        this.diamondBalance = diamondBalance;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
        if(selectionListener != null)
        {
           // Disabled cells have no listener, so only enabled items the balance can pay for reach
           // this point.
           selectionListener.onThrowAnimationSelected((Integer) v.getTag());
        }
    }

    public interface SelectionListener
    {
        void onThrowAnimationSelected(int animationId);
    }
}
