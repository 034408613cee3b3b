/*
 * Shows buy-in filter choices as a grid of toggle buttons, in which index 0 is the "All" choice,
 * and reports each change to FilterBuyInDataSelected. getView recycles cells, records each cell's
 * position in its holder and shows an item as checked when its flag is set or its text is in
 * selectedBuyIns. Choosing "All" clears every other choice; choosing any other item clears "All".
 */
package com.zenrino.lobby.sngjp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.zenrino.lobby.sngjp.ui.LobbySpinsViewContainer;
import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

    public class LobbySpinsFilterAdapter extends BaseAdapter implements View.OnClickListener {

        private Context mContext;

        private ArrayList<LobbySpinsViewContainer.BuyInData> mGridData = new ArrayList<LobbySpinsViewContainer.BuyInData>();
        /**
         * Buy-in texts that force a cell to appear checked whatever its own flag says.
         */
        private Set<String> selectedBuyIns = new HashSet<>();

        private FilterBuyInDataSelected mSelectbuyIn;

        public interface FilterBuyInDataSelected {
            void filterBuyInSelectedData(LobbySpinsViewContainer.BuyInData selectedBuyIn);
        }

        public LobbySpinsFilterAdapter(Context c, FilterBuyInDataSelected selectbuyIn) {
            mContext = c;
            this.mSelectbuyIn = selectbuyIn;
        }

        public void updateFilterData(ArrayList<LobbySpinsViewContainer.BuyInData> newGridData) {

            mGridData = newGridData;
            notifyDataSetChanged();
        }

        public void setSelectedBuyIns(Set<String> selectedBuyIns) {
            this.selectedBuyIns = selectedBuyIns;
        }

        public int getCount() {
            return mGridData.size();
        }

        public Object getItem(int position) {
            return mGridData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                holder = new ViewHolder();
                // onClick casts this inflated view to ToggleButton, so the layout's root must be
                // the toggle itself.
                convertView = inflater.inflate(R.layout.lobby_spins_filter_cell, null);
                holder.buyInValue = (ToggleButton) convertView.findViewById(R.id.lobby_filter_buy_in);
                convertView.setOnClickListener(this);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind because a recycled cell can show a different item than before.
            holder.position = position;
            holder.buyInValue.setChecked(mGridData.get(position).iSSelected);

            if(mGridData.get(position).buyInText== LobbySpinsViewContainer.DEFAULT_ALL)
            {
                holder.buyInValue.setText("All");
            }
            else {
                holder.buyInValue.setText(mGridData.get(position).buyInText);
            }
            if(selectedBuyIns.contains(mGridData.get(position).buyInText)){
                holder.buyInValue.setChecked(true);
            }
            // onClick reads the holder from this tag to find which item was tapped.
            convertView.setTag(holder);
            return convertView;

        }

        @Override
        public void onClick(View view) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            int position = viewHolder.position;
            mGridData.get(position).iSSelected = ((ToggleButton)view).isChecked();
            mSelectbuyIn.filterBuyInSelectedData(mGridData.get(position));
            // Turning "All" on resets the grid. Any other tap, including turning "All" off,
            // unchecks item 0 and reports it again, so turning "All" off reports item 0 twice.
            if(position == 0 && mGridData.get(0).iSSelected) {
                setDefaultFilterItem();
            }
            else{
                mGridData.get(0).iSSelected = false;
                mSelectbuyIn.filterBuyInSelectedData(mGridData.get(0));
                notifyDataSetChanged();
            }

        }
        /**
         * Leaves only item 0 selected and reports every item, so the listener sees the whole
         * reset.
         */
        public void setDefaultFilterItem(){
            for(int i=0;i<mGridData.size();i++) {
                mGridData.get(i).iSSelected = i == 0;
                mSelectbuyIn.filterBuyInSelectedData(mGridData.get(i));
            }
            notifyDataSetChanged();
        }

        /**
         * Same reset as setDefaultFilterItem, but the listener is not told.
         */
        public void setProxyFilterItem() {
            for(int i=0;i<mGridData.size();i++) {
                mGridData.get(i).iSSelected = i == 0;
            }
            notifyDataSetChanged();
        }

        /**
         * Holds a cell's toggle and the position it last showed.
         */
        public class ViewHolder {

            ToggleButton buyInValue;
            int position;
        }
    }
