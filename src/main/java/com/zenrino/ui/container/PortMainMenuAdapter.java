/*
 * Shows the main menu items as a RecyclerView grid, one cell per item with a game-type image and a
 * "new" label. `setMainMenuList` replaces the whole list and rebinds every cell. Clicks go to the
 * optional `PortMainMenuClickListener` with the item's current position. The context is held
 * weakly, so cells are only inflated while that context is still reachable.
 */
package com.zenrino.ui.container;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PortMainMenuAdapter extends RecyclerView.Adapter<PortMainMenuAdapter.MainMenuViewHolder> {

    /**
     * Starts empty, so `getItemCount` is 0 until `setMainMenuList` runs. After that the adapter
     * keeps the caller's list object itself.
     */
    private List<PokerAppConfig.MainMenuItem> mainMenuItems = new ArrayList<>();
    private WeakReference<Context> contextWeakReference;
    private PortMainMenuClickListener portMainMenuClickListener;

    public PortMainMenuAdapter(WeakReference<Context> contextWeakReference) {
        this.contextWeakReference = contextWeakReference;
    }

    @NonNull
    @Override
    public MainMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates only while the weakly held context is still alive. If it has been collected,
        // this returns null instead of a holder.
        if (contextWeakReference.get() != null) {
            View itemView = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.main_menu_grid_item, viewGroup, false);
            return new MainMenuViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final MainMenuViewHolder mainMenuViewHolder, int i) {
        mainMenuViewHolder.bindData(mainMenuItems.get(i));
        // A new click listener is set on every bind. It reads the position at click time through
        // `getAdapterPosition`, because the bound index `i` can be stale after the list changes.
        // `NO_POSITION` (item removed or layout pending) makes the click a no-op.
        mainMenuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (portMainMenuClickListener != null) {
                    int adapterPosition = mainMenuViewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    portMainMenuClickListener.onMainMenuItemClick(adapterPosition, mainMenuItems.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainMenuItems.size();
    }

    class MainMenuViewHolder extends RecyclerView.ViewHolder {

        ImageView gameTypeIV;
        TextView isNewTV;

        public MainMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            gameTypeIV = itemView.findViewById(R.id.main_menu_item_type_iv);
            isNewTV = itemView.findViewById(R.id.main_menu_item_is_new_tv);
            // The label text is set once per holder. `bindData` only switches its visibility.
            isNewTV.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_item_new));
        }

        public void bindData(PokerAppConfig.MainMenuItem mainMenuItem) {
            if (mainMenuItem.isNew()) {
                isNewTV.setVisibility(View.VISIBLE);
            } else {
                // `INVISIBLE` keeps the label's space, so cells with and without the label keep
                // the same layout.
                isNewTV.setVisibility(View.INVISIBLE);
            }

            // Padding is cleared on every bind, so a recycled view never keeps earlier padding.
            gameTypeIV.setPadding(0, 0, 0, 0);

            // Maps the item's type id to its drawable. Any type id not listed throws
            // `IllegalStateException` with the item in the message.
            switch (mainMenuItem.getTypeId()) {
                case CASH:
                    gameTypeIV.setImageResource(R.drawable.main_menu_cashgames);
                    break;
                case FF:
                    gameTypeIV.setImageResource(R.drawable.main_menu_fastforward);
                    break;
                case TOURNAMENT:
                    gameTypeIV.setImageResource(R.drawable.main_menu_tournaments);
                    break;
                case TOURNAMENT_LIVE:
                    gameTypeIV.setImageResource(R.drawable.main_menu_pplive);
                    break;
                case SIT_AND_GO:
                    gameTypeIV.setImageResource(R.drawable.main_menu_sit_and_go);
                    break;
                case SPINS:
                    gameTypeIV.setImageResource(R.drawable.main_menu_spins);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + mainMenuItem);
            }
        }
    }

    /**
     * May be set at any time. While it is null, clicks are ignored.
     */
    void setPortMainMenuClickListener(PortMainMenuClickListener portMainMenuClickListener) {
        this.portMainMenuClickListener = portMainMenuClickListener;
    }

    interface PortMainMenuClickListener {
        void onMainMenuItemClick(int position, PokerAppConfig.MainMenuItem mainMenuItem);
    }

    /**
     * Replaces the list by reference and calls `notifyDataSetChanged`, so every visible cell is
     * rebound.
     */
    void setMainMenuList(List<PokerAppConfig.MainMenuItem> mainMenuItems) {
        this.mainMenuItems = mainMenuItems;
        notifyDataSetChanged();
    }
}
